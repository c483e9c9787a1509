/*
 * Creates the ButterKnife binding object that wires BuyerOrderActivity's views when the binder is
 * asked to bind.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BuyerOrderActivity_ViewBinder implements ViewBinder<BuyerOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyerOrderActivity target, Object source) {
    return new BuyerOrderActivityBinding<>(target, finder, source);
  }
}
