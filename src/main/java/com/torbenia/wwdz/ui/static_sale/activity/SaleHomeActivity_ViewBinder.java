/*
 * Butter Knife view binder: bind returns a new SaleHomeActivityUnbinder built from the target,
 * finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleHomeActivity_ViewBinder implements ViewBinder<SaleHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, SaleHomeActivity target, Object source) {
    return new SaleHomeActivityUnbinder<>(target, finder, source);
  }
}
