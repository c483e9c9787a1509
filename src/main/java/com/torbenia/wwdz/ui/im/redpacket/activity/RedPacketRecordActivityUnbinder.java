/*
 * Binds the red-packet record screen's title and title-bar right image, and routes clicks on that
 * image to the activity's onViewClick. The view ids come from the modelcommon module's R class.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class RedPacketRecordActivityUnbinder<T extends RedPacketRecordActivity> implements Unbinder {
  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View rightImageView;

  public RedPacketRecordActivityUnbinder(final T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivTitleRightImage'", ImageView.class);
    view = rightImageView = target.ivTitleRightImage;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
  }

  @Override
  public void unbind() {
    // Clearing the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding does not keep it alive.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
