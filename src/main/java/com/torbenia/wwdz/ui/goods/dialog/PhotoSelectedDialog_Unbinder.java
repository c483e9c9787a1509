/*
 * Looks up four required views in source by id and class and stores them on the photo dialog: a
 * RecyclerView, an upload text, a close image and a title text. No listeners are attached, so
 * unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PhotoSelectedDialog_Unbinder<T extends PhotoSelectedDialog> implements Unbinder {
  public PhotoSelectedDialog_Unbinder(T target, Finder finder, Object source) {
    target.rvPhoto = finder.findRequiredViewAsType(source, 2131300305, "field 'rvPhoto'", RecyclerView.class);
    target.tvUpload = finder.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.photo_select_title = finder.findRequiredViewAsType(source, 2131299754, "field 'photo_select_title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
