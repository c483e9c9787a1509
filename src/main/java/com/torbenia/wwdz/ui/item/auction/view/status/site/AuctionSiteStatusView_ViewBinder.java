/*
 * Gives ButterKnife the binder for AuctionSiteStatusView, which fills its fields through
 * AuctionSiteStatusViewUnbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.status.site;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionSiteStatusView_ViewBinder implements ViewBinder<AuctionSiteStatusView> {
    @Override
    public Unbinder bind(Finder finder, AuctionSiteStatusView target, Object source) {
        return new AuctionSiteStatusViewUnbinder<>(target, finder, source);
    }
}
