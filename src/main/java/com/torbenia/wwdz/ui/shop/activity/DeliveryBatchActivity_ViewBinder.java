/*
 * Butter Knife view binder whose bind returns a new DeliveryBatchActivityBinder built from the
 * target, finder and source objects.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryBatchActivity_ViewBinder implements ViewBinder<DeliveryBatchActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliveryBatchActivity target, Object source) {
    return new DeliveryBatchActivityBinder<>(target, finder, source);
  }
}
