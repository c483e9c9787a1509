package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ModifySellerOrderDialog_ViewBinder implements ViewBinder<ModifySellerOrderDialog> {
  @Override
  public Unbinder bind(Finder finder, ModifySellerOrderDialog target, Object source) {
    return new ModifySellerOrderDialogBinding<>(target, finder, source);
  }
}
