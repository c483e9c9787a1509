/*
 * Butter Knife entry point for AuctionDetailShopInfoWinView. bind hands the target, finder and
 * source to AuctionDetailShopInfoWinViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailShopInfoWinView_ViewBinder implements ViewBinder<AuctionDetailShopInfoWinView> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailShopInfoWinView target, Object source) {
        return new AuctionDetailShopInfoWinViewBinder<>(target, finder, source);
    }
}
