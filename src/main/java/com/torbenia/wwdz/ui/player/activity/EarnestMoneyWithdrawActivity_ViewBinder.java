package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the activity's views by returning an EarnestMoneyWithdrawActivityBinder, which acts as the
 * Unbinder.
 */
public class EarnestMoneyWithdrawActivity_ViewBinder implements ViewBinder<EarnestMoneyWithdrawActivity> {
  @Override
  public Unbinder bind(Finder finder, EarnestMoneyWithdrawActivity target, Object source) {
    return new EarnestMoneyWithdrawActivityBinder<>(target, finder, source);
  }
}
