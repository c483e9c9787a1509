package com.torbenia.wwdz.ui.live.cashbag.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LuckyBagCentreRuleDialog_ViewBinder implements ViewBinder<LuckyBagCentreRuleDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagCentreRuleDialog target, Object source) {
    return new LuckyBagCentreRuleDialog_ViewBinding<>(target, finder, source);
  }
}
