/*
 * Binds a DeliveryDialog by building a DeliveryDialogBinding from the target, finder and source,
 * and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryDialog_ViewBinder implements ViewBinder<DeliveryDialog> {
  @Override
  public Unbinder bind(Finder finder, DeliveryDialog target, Object source) {
    return new DeliveryDialogBinding<DeliveryDialog>(target, finder, source);
  }
}
