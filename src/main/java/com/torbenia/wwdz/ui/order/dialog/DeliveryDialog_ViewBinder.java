package com.torbenia.wwdz.ui.order.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class DeliveryDialog_ViewBinder implements ViewBinder<DeliveryDialog> {
  @Override
  public Unbinder bind(Finder finder, DeliveryDialog target, Object source) {
    // Binding of the dialog's annotated views goes to DeliveryDialogBinding, which is returned as
    // the Unbinder.
    return new DeliveryDialogBinding<DeliveryDialog>(target, finder, source);
  }
}
