package com.torbenia.wwdz.ui.account.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to the unbinder, which looks up the views and attaches click listeners.
 */
public class LoginInputSmsCodeDialog_ViewBinder implements ViewBinder<LoginInputSmsCodeDialog> {
  @Override
  public Unbinder bind(Finder finder, LoginInputSmsCodeDialog target, Object source) {
    return new LoginInputSmsCodeDialogUnbinder<>(target, finder, source);
  }
}
