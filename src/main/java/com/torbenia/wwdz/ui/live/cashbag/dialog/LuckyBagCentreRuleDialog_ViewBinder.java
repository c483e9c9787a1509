/*
 * Binds a LuckyBagCentreRuleDialog by passing the target, finder and source to
 * LuckyBagCentreRuleDialogUnbinder and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LuckyBagCentreRuleDialog_ViewBinder implements ViewBinder<LuckyBagCentreRuleDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagCentreRuleDialog target, Object source) {
    return new LuckyBagCentreRuleDialogUnbinder<>(target, finder, source);
  }
}
