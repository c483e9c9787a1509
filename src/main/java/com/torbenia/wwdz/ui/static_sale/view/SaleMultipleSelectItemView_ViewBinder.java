package com.torbenia.wwdz.ui.static_sale.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Passes target, finder and source to a new SaleMultipleSelectItemViewBinder, returned as the
 * Unbinder.
 */
public class SaleMultipleSelectItemView_ViewBinder
        implements ViewBinder<SaleMultipleSelectItemView> {
    @Override
    public Unbinder bind(Finder finder, SaleMultipleSelectItemView target, Object source) {
        return new SaleMultipleSelectItemViewBinder<>(target, finder, source);
    }
}
