/*
 * Butter Knife view binder for SaleMultipleSelectView: bind wraps the view, finder and source in a
 * SaleMultipleSelectViewBinding, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleMultipleSelectView_ViewBinder implements ViewBinder<SaleMultipleSelectView> {

  @Override
  public Unbinder bind(Finder finder, SaleMultipleSelectView saleMultipleSelectView, Object source) {
    return new SaleMultipleSelectViewBinding<>(saleMultipleSelectView, finder, source);
  }
}
