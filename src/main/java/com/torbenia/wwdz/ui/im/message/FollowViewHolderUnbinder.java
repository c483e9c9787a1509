/*
 * Binds the views of a follow-notice row onto the holder's fields, looking each one up by id in
 * the source. Every lookup is required and typed, so the row layout must hold each id with a
 * matching view class. Otherwise construction fails before the holder is filled.
 */
package com.torbenia.wwdz.ui.im.message;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class FollowViewHolderUnbinder<T extends FollowViewHolder> implements Unbinder {
  public FollowViewHolderUnbinder(final T target, final Finder finder,
      final Object source) {
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFollowUser = finder.findRequiredViewAsType(source, R.id.tv_follow_user, "field 'tvFollowUser'", TextView.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.clContainerContent = finder.findRequiredViewAsType(source, R.id.cl_container_content, "field 'clContainerContent'", ConstraintLayout.class);
  }

  /**
   * Releases nothing; the bound fields keep their views after this call.
   */
  @Override
  public void unbind() {
  }
}
