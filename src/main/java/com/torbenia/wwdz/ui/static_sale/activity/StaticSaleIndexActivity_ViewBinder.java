package com.torbenia.wwdz.ui.static_sale.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binding that looks up views and attaches click handlers; its unbind detaches them.
 */
public class StaticSaleIndexActivity_ViewBinder implements ViewBinder<StaticSaleIndexActivity> {
  @Override
  public Unbinder bind(Finder finder, final StaticSaleIndexActivity target, Object source) {
    return new StaticSaleIndexActivityBinding<>(target, finder, source);
  }
}
