/*
 * ButterKnife's entry point for DeliveryListFragment, which hands binding to
 * DeliveryListFragmentBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.delivery.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryListFragment_ViewBinder implements ViewBinder<DeliveryListFragment> {
  @Override
  public Unbinder bind(Finder finder, DeliveryListFragment target, Object source) {
    return new DeliveryListFragmentBinder<>(target, finder, source);
  }
}
