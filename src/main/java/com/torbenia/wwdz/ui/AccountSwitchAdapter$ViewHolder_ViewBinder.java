package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AccountSwitchAdapter$ViewHolder_ViewBinder implements ViewBinder<AccountSwitchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AccountSwitchAdapter.ViewHolder target, Object source) {
    return new AccountSwitchAdapterViewHolderBinding<>(target, finder, source);
  }
}
