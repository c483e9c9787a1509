package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the OrderTimeOutAppealActivityBinding for the target. Unbinding goes through that
 * returned object.
 */
public class OrderTimeOutAppealActivity_ViewBinder implements ViewBinder<OrderTimeOutAppealActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderTimeOutAppealActivity target, Object source) {
    return new OrderTimeOutAppealActivityBinding<>(target, finder, source);
  }
}
