package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view binding for the coupon dialog.
 */
public class AuctionDetailCouponDialog_ViewBinder implements ViewBinder<AuctionDetailCouponDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailCouponDialog target, Object source) {
        return new AuctionDetailCouponDialog_ViewBinding<>(target, finder, source);
    }
}
