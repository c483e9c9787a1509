/*
 * ButterKnife binder that hands binding of SaleSameActivity's annotated views to a
 * SaleSameActivityBinding built from target, finder and source.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleSameActivity_ViewBinder implements ViewBinder<SaleSameActivity> {
  @Override
  public Unbinder bind(Finder finder, SaleSameActivity target, Object source) {
    return new SaleSameActivityBinding<>(target, finder, source);
  }
}
