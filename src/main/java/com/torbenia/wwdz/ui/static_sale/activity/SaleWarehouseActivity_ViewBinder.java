/*
 * Returns a new SaleWarehouseActivityBinding, built from the target activity, finder and source,
 * as the ButterKnife Unbinder for SaleWarehouseActivity.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleWarehouseActivity_ViewBinder implements ViewBinder<SaleWarehouseActivity> {
  @Override
  public Unbinder bind(Finder finder, SaleWarehouseActivity target, Object source) {
    return new SaleWarehouseActivityBinding<>(target, finder, source);
  }
}
