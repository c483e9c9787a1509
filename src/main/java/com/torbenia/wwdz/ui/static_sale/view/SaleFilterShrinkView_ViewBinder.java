package com.torbenia.wwdz.ui.static_sale.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Passes target, finder and source to a new SaleFilterShrinkViewBinder, returned as the Unbinder.
 */
public class SaleFilterShrinkView_ViewBinder
        implements ViewBinder<SaleFilterShrinkView> {
    @Override
    public Unbinder bind(Finder finder, SaleFilterShrinkView target, Object source) {
        return new SaleFilterShrinkViewBinder<>(target, finder, source);
    }
}
