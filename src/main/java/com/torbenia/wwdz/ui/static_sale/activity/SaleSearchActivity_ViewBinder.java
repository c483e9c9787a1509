/*
 * Connects ButterKnife to SaleSearchActivity by creating a SaleSearchActivityBinding for each bind
 * call, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleSearchActivity_ViewBinder implements ViewBinder<SaleSearchActivity> {
    @Override
    public Unbinder bind(Finder finder, SaleSearchActivity target, Object source) {
        return new SaleSearchActivityBinding<>(target, finder, source);
    }
}
