/*
 * Lets ButterKnife bind AuctionWinShopEntranceView: bind wraps the target, finder and source in an
 * AuctionWinShopEntranceViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinShopEntranceView_ViewBinder implements ViewBinder<AuctionWinShopEntranceView> {
    public AuctionWinShopEntranceView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, AuctionWinShopEntranceView target, Object source) {
        return new AuctionWinShopEntranceViewBinder<>(target, finder, source);
    }
}
