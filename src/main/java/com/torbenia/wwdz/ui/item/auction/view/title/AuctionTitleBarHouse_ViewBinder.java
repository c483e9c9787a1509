/*
 * Supplies the binder for AuctionTitleBarHouse: bind builds an AuctionTitleBarHouseBinder and
 * returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTitleBarHouse_ViewBinder implements ViewBinder<AuctionTitleBarHouse> {
    @Override
    public Unbinder bind(Finder finder, AuctionTitleBarHouse target, Object source) {
        return new AuctionTitleBarHouseBinder<>(target, finder, source);
    }
}
