/*
 * Connects ButterKnife to VIPSelectedRookieAppraisalAuctionViewHolder: bind passes the holder,
 * finder and source to a new RookieAppraisalAuctionUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieAppraisalAuctionViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieAppraisalAuctionViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieAppraisalAuctionViewHolder view, Object source) {
        return new RookieAppraisalAuctionUnbinder<VIPSelectedRookieAppraisalAuctionViewHolder>(view, finder, source);
    }
}
