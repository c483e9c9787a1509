/*
 * A Butter Knife view binder: bind creates an AuctionDetailShopInfoVipBinder for the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailShopInfoVIP_ViewBinder implements ViewBinder<AuctionDetailShopInfoVIP> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailShopInfoVIP target, Object source) {
        return new AuctionDetailShopInfoVipBinder<>(target, finder, source);
    }
}
