package com.torbenia.wwdz.ui.order.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates to SalesReasonDialogBinding; the returned Unbinder undoes that binding.
 */
public class SalesReasonDialog_ViewBinder implements ViewBinder<SalesReasonDialog> {
  @Override
  public Unbinder bind(Finder finder, SalesReasonDialog target, Object source) {
    return new SalesReasonDialogBinding<>(target, finder, source);
  }
}
