/*
 * ButterKnife ViewBinder for SelectWarehouseDialog; bind passes target, finder and source to a
 * SelectWarehouseDialogBinder and returns it.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectWarehouseDialog_ViewBinder implements ViewBinder<SelectWarehouseDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectWarehouseDialog target, Object source) {
    return new SelectWarehouseDialogBinder<>(target, finder, source);
  }
}
