/*
 * Connects ButterKnife to AuctionTopInfoHouse: bind passes the target, finder and source to a new
 * AuctionTopInfoHouseBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTopInfoHouse_ViewBinder implements ViewBinder<AuctionTopInfoHouse> {
    @Override
    public Unbinder bind(Finder finder, AuctionTopInfoHouse target, Object source) {
        return new AuctionTopInfoHouseBinder<>(target, finder, source);
    }
}
