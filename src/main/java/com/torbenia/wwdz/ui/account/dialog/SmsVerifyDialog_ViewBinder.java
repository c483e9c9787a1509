package com.torbenia.wwdz.ui.account.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to the unbinder, which looks up the views and attaches click listeners.
 */
public class SmsVerifyDialog_ViewBinder implements ViewBinder<SmsVerifyDialog> {
  @Override
  public Unbinder bind(Finder finder, SmsVerifyDialog target, Object source) {
    return new SmsVerifyDialogUnbinder<>(target, finder, source);
  }
}
