/*
 * Binds a LiveGiftPanelDialog by returning a new LiveGiftPanelDialogBinder for it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.gift.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGiftPanelDialog_ViewBinder implements ViewBinder<LiveGiftPanelDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveGiftPanelDialog target, Object source) {
    return new LiveGiftPanelDialogBinder<>(target, finder, source);
  }
}
