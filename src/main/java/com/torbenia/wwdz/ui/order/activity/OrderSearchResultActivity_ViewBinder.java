/*
 * ButterKnife ViewBinder that binds an OrderSearchResultActivity by returning a new
 * OrderSearchResultActivityBinding for the target, finder and source.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderSearchResultActivity_ViewBinder implements ViewBinder<OrderSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchResultActivity target, Object source) {
    return new OrderSearchResultActivityBinding<>(target, finder, source);
  }
}
