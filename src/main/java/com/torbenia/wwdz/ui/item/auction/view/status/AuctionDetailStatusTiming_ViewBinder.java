/*
 * ButterKnife view binder for AuctionDetailStatusTiming: bind returns an
 * AuctionDetailStatusTimingBinding built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailStatusTiming_ViewBinder implements ViewBinder<AuctionDetailStatusTiming> {
    @Override public Unbinder bind(Finder finder, AuctionDetailStatusTiming target, Object source) {
        return new AuctionDetailStatusTimingBinding<>(target, finder, source);
    }
}
