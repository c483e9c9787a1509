/*
 * Fills the view fields of a comment-row holder from a layout source in a single constructor call.
 * It uses the Butter Knife Finder to look up each view by id and cast it to the declared type.
 * Every lookup is required, so construction fails before the holder is used if the layout lacks
 * any of these ids or holds a view of another class.
 */
package com.torbenia.wwdz.ui.im.message;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class CommentViewHolderUnbinder<T extends CommentViewHolder> implements Unbinder {
  public CommentViewHolderUnbinder(final T target, final Finder finder,
      final Object source) {
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Unlike the other ids, this one comes from the picture library's R class, so the row layout
    // must use that library's id.
    target.ivVideo = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.clContainerContent = finder.findRequiredViewAsType(source, R.id.cl_container_content, "field 'clContainerContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
