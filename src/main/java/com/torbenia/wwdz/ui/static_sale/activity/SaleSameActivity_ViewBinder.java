package com.torbenia.wwdz.ui.static_sale.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns a new SaleSameActivity_ViewBinding for the given target, finder and source.
 */
public class SaleSameActivity_ViewBinder implements ViewBinder<SaleSameActivity> {
  @Override
  public Unbinder bind(Finder finder, SaleSameActivity target, Object source) {
    return new SaleSameActivity_ViewBinding<>(target, finder, source);
  }
}
