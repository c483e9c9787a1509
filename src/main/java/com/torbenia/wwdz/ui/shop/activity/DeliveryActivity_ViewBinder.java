/*
 * Butter Knife view binder whose bind returns a new DeliveryActivityBinder built from the target,
 * finder and source objects.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryActivity_ViewBinder implements ViewBinder<DeliveryActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliveryActivity target, Object source) {
    return new DeliveryActivityBinder<>(target, finder, source);
  }
}
