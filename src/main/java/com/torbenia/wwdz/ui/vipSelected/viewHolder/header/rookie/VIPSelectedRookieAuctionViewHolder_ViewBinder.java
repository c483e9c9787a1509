/*
 * Connects ButterKnife to VIPSelectedRookieAuctionViewHolder: bind hands the holder, finder and
 * source to a new RookieAuctionUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieAuctionViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieAuctionViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieAuctionViewHolder view, Object source) {
        return new RookieAuctionUnbinder<VIPSelectedRookieAuctionViewHolder>(view, finder, source);
    }
}
