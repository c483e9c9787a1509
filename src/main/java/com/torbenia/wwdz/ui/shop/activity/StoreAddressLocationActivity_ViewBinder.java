package com.torbenia.wwdz.ui.shop.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the activity's views through StoreAddressLocationActivityBinding, using the given finder
 * and source.
 */
public class StoreAddressLocationActivity_ViewBinder implements ViewBinder<StoreAddressLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreAddressLocationActivity target, Object source) {
    return new StoreAddressLocationActivityBinding<>(target, finder, source);
  }
}
