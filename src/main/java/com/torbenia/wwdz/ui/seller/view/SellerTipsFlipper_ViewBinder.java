/*
 * Binding entry for SellerTipsFlipper. bind passes finder, target and source to a new
 * SellerTipsFlipperBinder and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerTipsFlipper_ViewBinder implements ViewBinder<SellerTipsFlipper> {
    @Override
    public Unbinder bind(Finder finder, SellerTipsFlipper target, Object source) {
        return new SellerTipsFlipperBinder<>(target,finder,source);
    }
}
