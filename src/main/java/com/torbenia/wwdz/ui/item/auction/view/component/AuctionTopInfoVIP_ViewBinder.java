/*
 * Connects ButterKnife to AuctionTopInfoVIP: bind passes the target, finder and source to a new
 * AuctionTopInfoVipBinder and returns it.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTopInfoVIP_ViewBinder implements ViewBinder<AuctionTopInfoVIP> {
    @Override
    public Unbinder bind(Finder finder, AuctionTopInfoVIP target, Object source) {
        return new AuctionTopInfoVipBinder<>(target, finder, source);
    }
}
