/*
 * Gives ButterKnife its binding for SaleShopItemTopView by building a SaleShopItemTopViewBinding
 * for the target and source and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleShopItemTopView_ViewBinder implements ViewBinder<SaleShopItemTopView> {

    @Override
    public Unbinder bind(Finder finder, SaleShopItemTopView target, Object source) {
        return new SaleShopItemTopViewBinding<>(target, finder, source);
    }
}
