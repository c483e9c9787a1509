package com.torbenia.wwdz.ui.order.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binder for the fragment's annotated views; the returned Unbinder releases those bindings.
 */
public class OrderSearchFragment_ViewBinder implements ViewBinder<OrderSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchFragment target, Object source) {
    return new OrderSearchFragment_ViewBinding<>(target, finder, source);
  }
}
