/*
 * Connects the activity to its binder so that ButterKnife can bind its views and click handlers.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EarnestMoneyWithdrawActivity_ViewBinder implements ViewBinder<EarnestMoneyWithdrawActivity> {
  @Override
  public Unbinder bind(Finder finder, EarnestMoneyWithdrawActivity target, Object source) {
    return new EarnestMoneyWithdrawActivityBinder<>(target, finder, source);
  }
}
