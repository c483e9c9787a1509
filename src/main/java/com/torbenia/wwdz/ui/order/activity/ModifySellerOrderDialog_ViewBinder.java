/*
 * Butter Knife view binder for ModifySellerOrderDialog: bind returns a new
 * ModifySellerOrderDialogBinding built from target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ModifySellerOrderDialog_ViewBinder implements ViewBinder<ModifySellerOrderDialog> {
  @Override
  public Unbinder bind(Finder finder, ModifySellerOrderDialog target, Object source) {
    return new ModifySellerOrderDialogBinding<>(target, finder, source);
  }
}
