package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to LiveSendGoodsDialogUnbinder, which also attaches the click listeners.
 */
public class LiveSendGoodsDialog_ViewBinder implements ViewBinder<LiveSendGoodsDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveSendGoodsDialog target, Object source) {
    return new LiveSendGoodsDialogUnbinder<>(target, finder, source);
  }
}
