package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife view binder for VIPSelectedRookieAppraisalAuctionViewHolder. All view lookup goes to
 * RookieAppraisalAuctionUnbinder.
 */
public class VIPSelectedRookieAppraisalAuctionViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieAppraisalAuctionViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieAppraisalAuctionViewHolder view, Object source) {
        return new RookieAppraisalAuctionUnbinder<VIPSelectedRookieAppraisalAuctionViewHolder>(view, finder, source);
    }
}
