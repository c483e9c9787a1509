package com.torbenia.wwdz.ui.goods.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the unbinder that binds this dialog's annotated views from the given source.
 */
public class SelectWarehouseDialog_ViewBinder implements ViewBinder<SelectWarehouseDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectWarehouseDialog target, Object source) {
    return new SelectWarehouseDialogBinder<>(target, finder, source);
  }
}
