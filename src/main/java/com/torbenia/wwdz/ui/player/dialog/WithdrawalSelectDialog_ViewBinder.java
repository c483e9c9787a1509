/*
 * Binding for WithdrawalSelectDialog: bind returns a WithdrawalSelectDialogBinder, which injects
 * the target's views and unbinds them later.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WithdrawalSelectDialog_ViewBinder implements ViewBinder<WithdrawalSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, WithdrawalSelectDialog target, Object source) {
    return new WithdrawalSelectDialogBinder<>(target, finder, source);
  }
}
