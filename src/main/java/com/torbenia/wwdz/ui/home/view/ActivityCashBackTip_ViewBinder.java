package com.torbenia.wwdz.ui.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ActivityCashBackTip_ViewBinder implements ViewBinder<ActivityCashBackTip> {
  @Override
  public Unbinder bind(Finder finder, ActivityCashBackTip target, Object source) {
      return new ActivityCashBackTipBinding<>(target, finder, source);
  }
}
