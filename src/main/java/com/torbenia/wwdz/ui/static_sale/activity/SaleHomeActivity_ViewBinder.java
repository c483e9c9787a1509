package com.torbenia.wwdz.ui.static_sale.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SaleHomeActivity_ViewBinder implements ViewBinder<SaleHomeActivity> {
  /**
   * Binding is delegated to SaleHomeActivityUnbinder, built from target, finder and source.
   */
  @Override
  public Unbinder bind(Finder finder, SaleHomeActivity target, Object source) {
    return new SaleHomeActivityUnbinder<>(target, finder, source);
  }
}
