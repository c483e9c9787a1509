/*
 * Binds the goods award dialog by constructing a SignInGoodsAwardBinding on it and returning that
 * as the Unbinder for later release.
 */
package com.torbenia.wwdz.ui.live.signin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SignInSuccessGoodsAwardDialog_ViewBinder implements ViewBinder<SignInSuccessGoodsAwardDialog> {
  @Override
  public Unbinder bind(Finder finder, SignInSuccessGoodsAwardDialog target, Object source) {
    return new SignInGoodsAwardBinding<>(target, finder, source);
  }
}
