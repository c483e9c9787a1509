/*
 * Assigns the three view fields of PhotoCameraFrameAdapter.ViewHolder by looking up each id in the
 * source as a required view of the stated type. unbind does nothing, so the fields keep their
 * views afterwards.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class PhotoCameraFrameViewBinder<T extends PhotoCameraFrameAdapter.ViewHolder> implements Unbinder {
  public PhotoCameraFrameViewBinder(T target, Finder finder, Object source) {
    target.viewSelected = finder.findRequiredViewAsType(source, R.id.view_selected, "field 'viewSelected'", View.class);
    target.tvFrameName = finder.findRequiredViewAsType(source, R.id.tv_frame_name, "field 'tvFrameName'", TextView.class);
    target.ivFrame = finder.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
