/*
 * Connects ButterKnife to AuctionTopInfoNewVIP: bind passes the target, finder and source to a new
 * AuctionTopInfoNewVipBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTopInfoNewVIP_ViewBinder implements ViewBinder<AuctionTopInfoNewVIP> {
    @Override
    public Unbinder bind(Finder finder, AuctionTopInfoNewVIP target, Object source) {
        return new AuctionTopInfoNewVipBinder<>(target, finder, source);
    }
}
