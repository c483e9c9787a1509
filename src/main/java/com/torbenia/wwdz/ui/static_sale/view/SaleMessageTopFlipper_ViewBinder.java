package com.torbenia.wwdz.ui.static_sale.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SaleMessageTopFlipper_ViewBinder
        implements ViewBinder<SaleMessageTopFlipper> {
    @Override
    public Unbinder bind(Finder finder, SaleMessageTopFlipper target, Object source) {
        return new SaleMessageTopFlipperBinder<>(target, finder, source);
    }
}
