/*
 * Binding entry point for AuctionHeaderHouse; it passes target, finder and source to
 * AuctionHeaderHouseViewBinder and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionHeaderHouse_ViewBinder implements ViewBinder<AuctionHeaderHouse> {
    public Unbinder bind(Finder finder, AuctionHeaderHouse target, Object source) {
        return new AuctionHeaderHouseViewBinder<>(target, finder, source);
    }

}
