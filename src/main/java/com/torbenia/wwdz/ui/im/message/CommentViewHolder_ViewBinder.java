/*
 * ButterKnife ViewBinder that returns a new CommentViewHolderUnbinder, built from the target,
 * finder and source, as the Unbinder for a CommentViewHolder.
 */
package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommentViewHolder_ViewBinder implements ViewBinder<CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentViewHolder target, Object source) {
    return new CommentViewHolderUnbinder<>( target, finder, source);
  }
}
