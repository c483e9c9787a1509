package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife view binder for VIPSelectedRookieAuctionViewHolder. Lookup is delegated to
 * RookieAuctionUnbinder.
 */
public class VIPSelectedRookieAuctionViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieAuctionViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieAuctionViewHolder view, Object source) {
        return new RookieAuctionUnbinder<VIPSelectedRookieAuctionViewHolder>(view, finder, source);
    }
}
