/*
 * Binds an AddActivityStockDialog by building an AddActivityStockDialogBinder from the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddActivityStockDialog_ViewBinder implements ViewBinder<AddActivityStockDialog> {
  @Override
  public Unbinder bind(Finder finder, AddActivityStockDialog target, Object source) {
    return new AddActivityStockDialogBinder<AddActivityStockDialog>(target, finder, source);
  }
}
