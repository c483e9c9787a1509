package com.torbenia.wwdz.ui.im.message;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the unbinder that binds CommentViewHolder's annotated views.
 */
public class CommentViewHolder_ViewBinder implements ViewBinder<CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentViewHolder target, Object source) {
    return new CommentViewHolderUnbinder<>( target, finder, source);
  }
}
