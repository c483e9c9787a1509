package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ConfirmTheOrderDialog_ViewBinder implements ViewBinder<ConfirmTheOrderDialog> {
  @Override
  public Unbinder bind(Finder finder, ConfirmTheOrderDialog target, Object source) {
    return new ConfirmTheOrderDialogBinder<>(target, finder, source);
  }
}
