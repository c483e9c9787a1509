/*
 * bind connects a SaleSelectTopView to its views by returning a new SaleSelectTopViewBinding,
 * which also serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleSelectTopView_ViewBinder implements ViewBinder<SaleSelectTopView> {
  @Override
  public Unbinder bind(Finder finder, SaleSelectTopView target, Object source) {
    return new SaleSelectTopViewBinding<>(target, finder, source);
  }
}
