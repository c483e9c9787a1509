package com.torbenia.wwdz.ui.account.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to the unbinder, which looks up the views and attaches click listeners.
 */
public class SmsVerifyDialogNew_ViewBinder implements ViewBinder<SmsVerifyDialogNew> {
  @Override
  public Unbinder bind(Finder finder, SmsVerifyDialogNew target, Object source) {
    return new SmsVerifyDialogNewUnbinder<>(target, finder, source);
  }
}
