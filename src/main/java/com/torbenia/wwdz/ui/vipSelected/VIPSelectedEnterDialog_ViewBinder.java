package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding entry point that hands the dialog to VIPSelectedEnterDialogBinder.
 */
public class VIPSelectedEnterDialog_ViewBinder implements ViewBinder<VIPSelectedEnterDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedEnterDialog target, Object source) {
    return new VIPSelectedEnterDialogBinder<>(target, finder, source);
  }
}
