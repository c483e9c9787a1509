/*
 * Binds an AuctionDetailShopInfoHouse by returning a new AuctionDetailShopInfoHouseBinder made
 * from the target, finder and source it is given.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailShopInfoHouse_ViewBinder implements ViewBinder<AuctionDetailShopInfoHouse> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailShopInfoHouse target, Object source) {
        return new AuctionDetailShopInfoHouseBinder<>(target, finder, source);
    }
}
