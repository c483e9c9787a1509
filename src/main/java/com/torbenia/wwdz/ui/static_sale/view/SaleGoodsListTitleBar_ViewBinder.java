/*
 * Supplies ButterKnife's binder for SaleGoodsListTitleBar: bind wraps the target, finder and
 * source in a new SaleGoodsListTitleBarBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleGoodsListTitleBar_ViewBinder
        implements
        ViewBinder<SaleGoodsListTitleBar> {
    @Override
    public Unbinder bind(Finder finder, SaleGoodsListTitleBar target, Object source) {
        return new SaleGoodsListTitleBarBinder<>(target, finder, source);
    }
}
