/*
 * Implements ButterKnife's ViewBinder for OrderDetailLoadingView by returning a new
 * OrderDetailLoadingViewBinder built from the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderDetailLoadingView_ViewBinder implements ViewBinder<OrderDetailLoadingView> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailLoadingView target, Object source) {
    return new OrderDetailLoadingViewBinder<>(target, finder, source);
  }
}
