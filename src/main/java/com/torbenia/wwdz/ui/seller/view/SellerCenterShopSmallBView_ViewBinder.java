/*
 * ButterKnife uses this ViewBinder to bind SellerCenterShopSmallBView, building a
 * SellerCenterShopSmallBViewBinder from target, finder and source on each bind.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterShopSmallBView_ViewBinder implements ViewBinder<SellerCenterShopSmallBView> {
    @Override
    public Unbinder bind(Finder finder, SellerCenterShopSmallBView target, Object source) {
        return new SellerCenterShopSmallBViewBinder<>(target, finder, source);
    }
}
