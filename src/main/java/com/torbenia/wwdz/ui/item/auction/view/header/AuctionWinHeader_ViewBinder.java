/*
 * ButterKnife ViewBinder for AuctionWinHeader: bind builds an AuctionWinHeaderBinder over the
 * target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinHeader_ViewBinder implements ViewBinder<AuctionWinHeader> {
    @Override
    public Unbinder bind(Finder finder, AuctionWinHeader target, Object source) {
        return new AuctionWinHeaderBinder<>(target, finder, source);
    }
}
