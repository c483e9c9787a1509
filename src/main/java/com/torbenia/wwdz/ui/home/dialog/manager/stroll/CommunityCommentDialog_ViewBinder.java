/*
 * Supplies ButterKnife's binder for CommunityCommentDialog: bind creates a
 * CommunityCommentDialogBinder over the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommunityCommentDialog_ViewBinder implements ViewBinder<CommunityCommentDialog> {
  @Override
  public Unbinder bind(Finder finder, CommunityCommentDialog target, Object source) {
    return new CommunityCommentDialogBinder<>(target, finder, source);
  }
}
