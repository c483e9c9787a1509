/*
 * Binds a SalesReasonDialog by creating a SalesReasonDialogBinding for the given finder and
 * source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SalesReasonDialog_ViewBinder implements ViewBinder<SalesReasonDialog> {
  @Override
  public Unbinder bind(Finder finder, SalesReasonDialog target, Object source) {
    return new SalesReasonDialogBinding<>(target, finder, source);
  }
}
