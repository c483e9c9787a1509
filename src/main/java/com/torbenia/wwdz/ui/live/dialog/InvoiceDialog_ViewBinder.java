/*
 * Creates an InvoiceDialogUnbinder from the target, finder and source and returns it as the
 * dialog's Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InvoiceDialog_ViewBinder implements ViewBinder<InvoiceDialog> {
  @Override
  public Unbinder bind(Finder finder, InvoiceDialog target, Object source) {
    return new InvoiceDialogUnbinder<>(target, finder, source);
  }
}
