package com.torbenia.wwdz.ui.live.signin;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Maps SignInSuccessGoodsAwardDialog to SignInGoodsAwardBinding, which binds its views and clicks.
 */
public class SignInSuccessGoodsAwardDialog_ViewBinder implements ViewBinder<SignInSuccessGoodsAwardDialog> {
  @Override
  public Unbinder bind(Finder finder, SignInSuccessGoodsAwardDialog target, Object source) {
    return new SignInGoodsAwardBinding<>(target, finder, source);
  }
}
