/*
 * Binding for UnSignCreditDialog: bind returns an UnSignCreditDialogBinder, which wires its click
 * handler and unbinds it later.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UnSignCreditDialog_ViewBinder implements ViewBinder<UnSignCreditDialog> {
  @Override
  public Unbinder bind(Finder finder, UnSignCreditDialog target, Object source) {
    return new UnSignCreditDialogBinder<>(target, finder, source);
  }
}
