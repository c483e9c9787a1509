/*
 * Butter Knife binder that hands binding of a LoginBindPhoneActivity to
 * LoginBindPhoneActivity_ViewBinder2, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginBindPhoneActivity_ViewBinder implements ViewBinder<LoginBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginBindPhoneActivity target, Object source) {
    return new LoginBindPhoneActivity_ViewBinder2<>(target, finder, source);
  }
}
