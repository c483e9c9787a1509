/*
 * Supplies ButterKnife's binder for SaleMessageTopFlipper: bind wraps the target, finder and
 * source in a new SaleMessageTopFlipperBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleMessageTopFlipper_ViewBinder
        implements ViewBinder<SaleMessageTopFlipper> {
    @Override
    public Unbinder bind(Finder finder, SaleMessageTopFlipper target, Object source) {
        return new SaleMessageTopFlipperBinder<>(target, finder, source);
    }
}
