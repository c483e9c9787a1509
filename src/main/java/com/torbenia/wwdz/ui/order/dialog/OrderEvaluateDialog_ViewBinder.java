/*
 * Binds an OrderEvaluateDialog by creating an OrderEvaluateDialogBinding for the given finder and
 * source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderEvaluateDialog_ViewBinder implements ViewBinder<OrderEvaluateDialog> {
  @Override
  public Unbinder bind(Finder finder, OrderEvaluateDialog target, Object source) {
    return new OrderEvaluateDialogBinding<>(target, finder, source);
  }
}
