/*
 * Binds a SalesReasonTipDialog by creating a SalesReasonTipDialogBinding for the given finder and
 * source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SalesReasonTipDialog_ViewBinder implements ViewBinder<SalesReasonTipDialog> {
  @Override
  public Unbinder bind(Finder finder, SalesReasonTipDialog target, Object source) {
    return new SalesReasonTipDialogBinding<>(target, finder, source);
  }
}
