/*
 * Hands ButterKnife's bind request for LoginInputSmsCodeDialog to LoginInputSmsCodeDialogBinder
 * and returns that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginInputSmsCodeDialog_ViewBinder implements ViewBinder<LoginInputSmsCodeDialog> {
  @Override
  public Unbinder bind(Finder finder, LoginInputSmsCodeDialog target, Object source) {
    return new LoginInputSmsCodeDialogBinder<>(target, finder, source);
  }
}
