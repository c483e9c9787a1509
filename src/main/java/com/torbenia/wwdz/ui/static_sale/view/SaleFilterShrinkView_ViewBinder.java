/*
 * Supplies ButterKnife's binder for SaleFilterShrinkView: bind wraps the target, finder and source
 * in a new SaleFilterShrinkViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleFilterShrinkView_ViewBinder
        implements ViewBinder<SaleFilterShrinkView> {
    @Override
    public Unbinder bind(Finder finder, SaleFilterShrinkView target, Object source) {
        return new SaleFilterShrinkViewBinder<>(target, finder, source);
    }
}
