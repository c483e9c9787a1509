/*
 * Lets ButterKnife bind AuctionWinParamsView: bind wraps the target, finder and source in an
 * AuctionWinParamsViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinParamsView_ViewBinder implements ViewBinder<AuctionWinParamsView> {
    public AuctionWinParamsView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, AuctionWinParamsView target, Object source) {
        return new AuctionWinParamsViewBinder<>(target, finder, source);
    }
}
