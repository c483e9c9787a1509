package com.torbenia.wwdz.ui.live.cashbag.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveCenterLuckyBagDialog_ViewBinder implements ViewBinder<LiveCenterLuckyBagDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveCenterLuckyBagDialog target, Object source) {
    return new LiveCenterLuckyBagDialog_ViewBinding<>(target, finder, source);
  }
}
