/*
 * Creates a new StaticSaleIndexActivityBinding on each bind call, and that constructor does all
 * the view lookups and listener setup. The binding is returned as the Unbinder to call later.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StaticSaleIndexActivity_ViewBinder implements ViewBinder<StaticSaleIndexActivity> {
  @Override
  public Unbinder bind(Finder finder, final StaticSaleIndexActivity target, Object source) {
    return new StaticSaleIndexActivityBinding<>(target, finder, source);
  }
}
