/*
 * Butter Knife view binder for SaleSelectPriceView: bind wraps the target, finder and source in a
 * SaleSelectPriceViewBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleSelectPriceView_ViewBinder implements ViewBinder<SaleSelectPriceView> {
  @Override
  public Unbinder bind(Finder finder, SaleSelectPriceView target, Object source) {
    return new SaleSelectPriceViewBinding<>(target, finder, source);
  }
}
