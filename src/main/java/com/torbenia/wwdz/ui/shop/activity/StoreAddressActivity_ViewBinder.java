/*
 * Creates a StoreAddressActivityBinding from the activity, finder and source, and returns it as
 * ButterKnife's Unbinder for that activity.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StoreAddressActivity_ViewBinder implements ViewBinder<StoreAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreAddressActivity target, Object source) {
    return new StoreAddressActivityBinding<>(target, finder, source);
  }
}
