package com.torbenia.wwdz.ui.live.gift.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binder that fills the view fields of LiveGiftPanelDialog from the given source.
 */
public class LiveGiftPanelDialog_ViewBinder implements ViewBinder<LiveGiftPanelDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveGiftPanelDialog target, Object source) {
    return new LiveGiftPanelDialogBinder<>(target, finder, source);
  }
}
