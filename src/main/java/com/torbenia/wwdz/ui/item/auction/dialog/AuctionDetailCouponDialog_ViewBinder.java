/*
 * Butter Knife view binder for AuctionDetailCouponDialog: bind passes the target, finder and
 * source to a new AuctionDetailCouponDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailCouponDialog_ViewBinder implements ViewBinder<AuctionDetailCouponDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailCouponDialog target, Object source) {
        return new AuctionDetailCouponDialogBinder<>(target, finder, source);
    }
}
