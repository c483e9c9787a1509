/*
 * Binding entry point for the lucky-bag panel dialog. bind does no work itself: it builds the
 * unbinder, whose constructor performs every lookup, and returns it so the caller can unbind
 * later.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LuckyBagPanelDialog_ViewBinder implements ViewBinder<LuckyBagPanelDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagPanelDialog target, Object source) {
    return new LuckyBagPanelDialogUnbinder<>(target, finder, source);
  }
}
