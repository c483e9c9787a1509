/*
 * Binds the like-row holder's fields by looking up each id in the source as a required view of the
 * matching class. These are the same ids that LikeViewHolder declares with @BindView. A missing id
 * or wrong view class makes construction fail, and unbind leaves the fields set.
 */
package com.torbenia.wwdz.ui.im.message;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LikeViewHolderUnbinder<T extends LikeViewHolder> implements Unbinder {
  public LikeViewHolderUnbinder(final T target, final Finder finder,
      final Object source) {
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The video view id comes from the picture library's R class, matching the holder's
    // annotation.
    target.ivVideo = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.clContainerContent = finder.findRequiredViewAsType(source, R.id.cl_container_content, "field 'clContainerContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
