/*
 * Hands ButterKnife binding of AccountSwitchActivity's annotated views to an
 * AccountSwitchActivityViewBinding built from the given target, finder and source.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AccountSwitchActivity_ViewBinder implements ViewBinder<AccountSwitchActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountSwitchActivity target, Object source) {
    return new AccountSwitchActivityViewBinding<>(target, finder, source);
  }
}
