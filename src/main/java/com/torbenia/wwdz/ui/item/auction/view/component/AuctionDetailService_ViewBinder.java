/*
 * Binds an AuctionDetailService by returning a new AuctionDetailServiceUnbinder built from the
 * target, finder and source it receives.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailService_ViewBinder implements ViewBinder<AuctionDetailService> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailService target, Object source) {
        return new AuctionDetailServiceUnbinder<>(target, finder, source);
    }
}
