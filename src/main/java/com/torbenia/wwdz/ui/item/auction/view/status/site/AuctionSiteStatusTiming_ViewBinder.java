/*
 * Gives ButterKnife the binder for AuctionSiteStatusTiming, which fills its cell and divider
 * fields through AuctionSiteStatusTimingUnbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.status.site;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionSiteStatusTiming_ViewBinder implements ViewBinder<AuctionSiteStatusTiming> {
    @Override
    public Unbinder bind(Finder finder, AuctionSiteStatusTiming target, Object source) {
        return new AuctionSiteStatusTimingUnbinder<>(target, finder, source);
    }
}
