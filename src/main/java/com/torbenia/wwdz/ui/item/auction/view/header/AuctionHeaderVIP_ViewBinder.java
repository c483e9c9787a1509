/*
 * ButterKnife ViewBinder for AuctionHeaderVIP: bind builds an AuctionHeaderVIPBinder over the
 * target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionHeaderVIP_ViewBinder implements ViewBinder<AuctionHeaderVIP> {
    @Override
    public Unbinder bind(Finder finder, AuctionHeaderVIP target, Object source) {
        return new AuctionHeaderVIPBinder<>(target, finder, source);
    }
}
