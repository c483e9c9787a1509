package com.torbenia.wwdz.ui.live.cashbag.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LuckyBagReceiveRecordDialog_ViewBinder implements ViewBinder<LuckyBagReceiveRecordDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagReceiveRecordDialog target, Object source) {
    // Binding happens in the unbinder's constructor; keep the result to call unbind later.
    return new LuckyBagReceiveRecordDialogUnbinder<>(target, finder, source);
  }
}
