/*
 * Binds a LuckyBagBottomRuleDialog by passing the target, finder and source to
 * LuckyBagBottomRuleDialogUnbinder and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LuckyBagBottomRuleDialog_ViewBinder implements ViewBinder<LuckyBagBottomRuleDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagBottomRuleDialog target, Object source) {
    return new LuckyBagBottomRuleDialogUnbinder<>(target, finder, source);
  }
}
