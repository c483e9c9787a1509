package com.torbenia.wwdz.ui.static_sale.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point for SaleWarehouseBottomView. It returns a SaleWarehouseBottomViewBinding
 * for the target and source.
 */
public class SaleWarehouseBottomView_ViewBinder implements ViewBinder<SaleWarehouseBottomView> {
    @Override
    public Unbinder bind(Finder finder, SaleWarehouseBottomView target, Object source) {
        return new SaleWarehouseBottomViewBinding<>(target, finder, source);
    }
}
