/*
 * Butter Knife binder for LoginByPhoneActivity whose bind hands target, finder and source to a new
 * LoginByPhoneActivity_ViewBinder2.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginByPhoneActivity_ViewBinder implements ViewBinder<LoginByPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginByPhoneActivity target, Object source) {
    return new LoginByPhoneActivity_ViewBinder2<>(target, finder, source);
  }
}
