/*
 * Gives ButterKnife its binding for SaleWarehouseBottomView by building a
 * SaleWarehouseBottomViewBinding for the target and source and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleWarehouseBottomView_ViewBinder implements ViewBinder<SaleWarehouseBottomView> {
    @Override
    public Unbinder bind(Finder finder, SaleWarehouseBottomView target, Object source) {
        return new SaleWarehouseBottomViewBinding<>(target, finder, source);
    }
}
