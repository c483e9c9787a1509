/*
 * Binding entry point for the draw-record dialog. bind builds the unbinder, whose constructor
 * performs the lookups and listener setup, and returns it so the caller can release the listener
 * later.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LuckyBagReceiveRecordDialog_ViewBinder implements ViewBinder<LuckyBagReceiveRecordDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagReceiveRecordDialog target, Object source) {
    return new LuckyBagReceiveRecordDialogUnbinder<>(target, finder, source);
  }
}
