package com.torbenia.wwdz.ui.order.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates to OrderEvaluateDialogBinding; the returned Unbinder undoes that binding.
 */
public class OrderEvaluateDialog_ViewBinder implements ViewBinder<OrderEvaluateDialog> {
  @Override
  public Unbinder bind(Finder finder, OrderEvaluateDialog target, Object source) {
    return new OrderEvaluateDialogBinding<>(target, finder, source);
  }
}
