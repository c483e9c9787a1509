package com.torbenia.wwdz.ui.static_sale.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the view binding for SaleWarehouseActivity from the given source.
 */
public class SaleWarehouseActivity_ViewBinder implements ViewBinder<SaleWarehouseActivity> {
  @Override
  public Unbinder bind(Finder finder, SaleWarehouseActivity target, Object source) {
    return new SaleWarehouseActivity_ViewBinding<>(target, finder, source);
  }
}
