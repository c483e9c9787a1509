/*
 * Hands ButterKnife's bind request for SmsVerifyDialogNew to SmsVerifyDialogNewBinder and returns
 * that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SmsVerifyDialogNew_ViewBinder implements ViewBinder<SmsVerifyDialogNew> {
  @Override
  public Unbinder bind(Finder finder, SmsVerifyDialogNew target, Object source) {
    return new SmsVerifyDialogNewBinder<>(target, finder, source);
  }
}
