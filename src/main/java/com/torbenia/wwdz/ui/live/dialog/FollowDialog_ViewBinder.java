/*
 * Butter Knife entry point for FollowDialog: each bind call returns a new FollowDialogBinding over
 * the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowDialog_ViewBinder implements ViewBinder<FollowDialog> {
  @Override
  public Unbinder bind(Finder finder, FollowDialog target, Object source) {
    return new FollowDialogBinding<>(target, finder, source);
  }
}
