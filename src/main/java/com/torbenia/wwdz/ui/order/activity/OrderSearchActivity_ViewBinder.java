/*
 * ButterKnife ViewBinder that binds an OrderSearchActivity by returning a new
 * OrderSearchActivityBinding built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderSearchActivity_ViewBinder implements ViewBinder<OrderSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchActivity target, Object source) {
    return new OrderSearchActivityBinding<>(target, finder, source);
  }
}
