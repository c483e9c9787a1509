/*
 * Connects ButterKnife to SaleSearchResultActivity by creating a SaleSearchResultActivityBinding
 * for each bind call, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleSearchResultActivity_ViewBinder implements ViewBinder<SaleSearchResultActivity> {
    @Override
    public Unbinder bind(Finder finder, SaleSearchResultActivity target, Object source) {
        return new SaleSearchResultActivityBinding<>(target, finder, source);
    }
}
