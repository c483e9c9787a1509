/*
 * Supplies ButterKnife's binder for CommentLongClickDialogNew: bind creates a
 * CommentLongClickDialogBinder over the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommentLongClickDialogNew_ViewBinder implements ViewBinder<CommentLongClickDialogNew> {
  @Override
  public Unbinder bind(Finder finder, CommentLongClickDialogNew target, Object source) {
    return new CommentLongClickDialogBinder<>(target, finder, source);
  }
}
