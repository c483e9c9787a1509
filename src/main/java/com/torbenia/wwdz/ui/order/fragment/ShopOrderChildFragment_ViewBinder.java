/*
 * Binds ShopOrderChildFragment's views by passing target, finder and source to
 * ShopOrderChildFragmentUnbinder, returned to release them later.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopOrderChildFragment_ViewBinder implements ViewBinder<ShopOrderChildFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopOrderChildFragment target, Object source) {
    return new ShopOrderChildFragmentUnbinder<>(target, finder, source);
  }
}
