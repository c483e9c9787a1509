/*
 * Butter Knife binder for OrderSearchFragment; bind returns a new unbinder built from the target,
 * finder and source, which the caller keeps for unbinding.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderSearchFragment_ViewBinder implements ViewBinder<OrderSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchFragment target, Object source) {
    return new OrderSearchFragmentUnbinder<>(target, finder, source);
  }
}
