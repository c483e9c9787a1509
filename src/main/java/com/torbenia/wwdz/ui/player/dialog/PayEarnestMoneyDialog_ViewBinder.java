/*
 * Binding for PayEarnestMoneyDialog: bind returns a PayEarnestMoneyDialogBinder, which fills the
 * target's views from source and later unbinds them.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayEarnestMoneyDialog_ViewBinder implements ViewBinder<PayEarnestMoneyDialog> {
  @Override
  public Unbinder bind(Finder finder, PayEarnestMoneyDialog target, Object source) {
    return new PayEarnestMoneyDialogBinder<>(target, finder, source);
  }
}
