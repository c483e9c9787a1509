/*
 * Supplies ButterKnife's binder for SaleMultipleSelectItemView: bind wraps the target, finder and
 * source in a new SaleMultipleSelectItemViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleMultipleSelectItemView_ViewBinder
        implements ViewBinder<SaleMultipleSelectItemView> {
    @Override
    public Unbinder bind(Finder finder, SaleMultipleSelectItemView target, Object source) {
        return new SaleMultipleSelectItemViewBinder<>(target, finder, source);
    }
}
