package com.torbenia.wwdz.ui.item.auction.view.component;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Supplies the view bindings that ButterKnife.bind(this) applies in
 * AuctionDetailShopInfoWinView.init.
 */
public class AuctionDetailShopInfoWinView_ViewBinder implements ViewBinder<AuctionDetailShopInfoWinView> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailShopInfoWinView target, Object source) {
        return new AuctionDetailShopInfoWinViewBinder<>(target, finder, source);
    }
}
