/*
 * ButterKnife entry point that creates an ActivityCashBackTipBinding for the given target, finder
 * and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ActivityCashBackTip_ViewBinder implements ViewBinder<ActivityCashBackTip> {
  @Override
  public Unbinder bind(Finder finder, ActivityCashBackTip target, Object source) {
      return new ActivityCashBackTipBinding<>(target, finder, source);
  }
}
