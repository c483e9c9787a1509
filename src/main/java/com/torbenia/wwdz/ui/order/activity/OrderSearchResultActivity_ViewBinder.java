package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the OrderSearchResultActivityBinding for the target. Unbinding goes through that
 * returned object.
 */
public class OrderSearchResultActivity_ViewBinder implements ViewBinder<OrderSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchResultActivity target, Object source) {
    return new OrderSearchResultActivityBinding<>(target, finder, source);
  }
}
