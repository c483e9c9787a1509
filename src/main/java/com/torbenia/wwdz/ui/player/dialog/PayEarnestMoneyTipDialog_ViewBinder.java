package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands field and click binding to PayEarnestMoneyTipDialogBinder; keep it in step with the
 * annotated members.
 */
public class PayEarnestMoneyTipDialog_ViewBinder implements ViewBinder<PayEarnestMoneyTipDialog> {
  @Override
  public Unbinder bind(Finder finder, PayEarnestMoneyTipDialog target, Object source) {
    return new PayEarnestMoneyTipDialogBinder<>(target, finder, source);
  }
}
