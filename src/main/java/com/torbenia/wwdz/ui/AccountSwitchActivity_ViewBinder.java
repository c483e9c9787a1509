package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AccountSwitchActivity_ViewBinder implements ViewBinder<AccountSwitchActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountSwitchActivity target, Object source) {
    return new AccountSwitchActivityViewBinding<>(target, finder, source);
  }
}
