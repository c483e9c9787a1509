/*
 * Butter Knife entry point for ConfirmTheOrderDialog: each bind call returns a fresh
 * ConfirmTheOrderDialogBinder over the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConfirmTheOrderDialog_ViewBinder implements ViewBinder<ConfirmTheOrderDialog> {
  @Override
  public Unbinder bind(Finder finder, ConfirmTheOrderDialog target, Object source) {
    return new ConfirmTheOrderDialogBinder<>(target, finder, source);
  }
}
