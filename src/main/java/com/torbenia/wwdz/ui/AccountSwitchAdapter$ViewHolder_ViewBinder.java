/*
 * Lets ButterKnife bind the annotated views of an AccountSwitchAdapter view holder by returning an
 * AccountSwitchAdapterViewHolderBinding for the given target, finder and source.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AccountSwitchAdapter$ViewHolder_ViewBinder implements ViewBinder<AccountSwitchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AccountSwitchAdapter.ViewHolder target, Object source) {
    return new AccountSwitchAdapterViewHolderBinding<>(target, finder, source);
  }
}
