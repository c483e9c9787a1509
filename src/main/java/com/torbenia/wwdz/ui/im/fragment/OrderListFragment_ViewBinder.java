/*
 * Binds an OrderListFragment's views by passing the target, finder and source to a new
 * OrderListFragmentBinding, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderListFragment_ViewBinder implements ViewBinder<OrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderListFragment target, Object source) {
    return new OrderListFragmentBinding<>(target, finder, source);
  }
}
