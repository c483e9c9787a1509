/*
 * Binds BuyerOrderChildFragment's views for Butter Knife by returning a
 * BuyerOrderChildFragmentUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BuyerOrderChildFragment_ViewBinder implements ViewBinder<BuyerOrderChildFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyerOrderChildFragment target, Object source) {
    return new BuyerOrderChildFragmentUnbinder<>(target, finder, source);
  }
}
