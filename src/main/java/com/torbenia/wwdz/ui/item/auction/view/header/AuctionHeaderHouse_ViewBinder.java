package com.torbenia.wwdz.ui.item.auction.view.header;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AuctionHeaderHouse_ViewBinder implements ViewBinder<AuctionHeaderHouse> {
    /**
     * Hands the binding of this header's view fields to AuctionHeaderHouseViewBinder.
     */
    public Unbinder bind(Finder finder, AuctionHeaderHouse target, Object source) {
        return new AuctionHeaderHouseViewBinder<>(target, finder, source);
    }

}
