/*
 * Hands ButterKnife's bind request for SmsVerifyDialog to SmsVerifyDialogBinder and returns that
 * object as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SmsVerifyDialog_ViewBinder implements ViewBinder<SmsVerifyDialog> {
  @Override
  public Unbinder bind(Finder finder, SmsVerifyDialog target, Object source) {
    return new SmsVerifyDialogBinder<>(target, finder, source);
  }
}
