/*
 * Binding for ShopBillDialog: bind returns a ShopBillDialogBinder, which injects the target's
 * views and unbinds them later.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopBillDialog_ViewBinder implements ViewBinder<ShopBillDialog> {
  @Override
  public Unbinder bind(Finder finder, ShopBillDialog target, Object source) {
    return new ShopBillDialogBinder<>(target, finder, source);
  }
}
