/*
 * Creates a StoreAddressLocationActivityBinding from the finder, target and source and returns it
 * as the activity's Unbinder.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StoreAddressLocationActivity_ViewBinder implements ViewBinder<StoreAddressLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreAddressLocationActivity target, Object source) {
    return new StoreAddressLocationActivityBinding<>(target, finder, source);
  }
}
