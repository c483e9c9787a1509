/*
 * ButterKnife ViewBinder that binds an OrderTimeOutAppealActivity by returning a new
 * OrderTimeOutAppealActivityBinding for the target, finder and source.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderTimeOutAppealActivity_ViewBinder implements ViewBinder<OrderTimeOutAppealActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderTimeOutAppealActivity target, Object source) {
    return new OrderTimeOutAppealActivityBinding<>(target, finder, source);
  }
}
