package com.torbenia.wwdz.ui.order.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AddActivityStockDialog_ViewBinder implements ViewBinder<AddActivityStockDialog> {
  @Override
  public Unbinder bind(Finder finder, AddActivityStockDialog target, Object source) {
    // Binding of the dialog's annotated views goes to AddActivityStockDialogBinder, which is
    // returned as the Unbinder.
    return new AddActivityStockDialogBinder<AddActivityStockDialog>(target, finder, source);
  }
}
