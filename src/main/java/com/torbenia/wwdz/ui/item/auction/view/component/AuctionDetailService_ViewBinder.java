package com.torbenia.wwdz.ui.item.auction.view.component;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife binder for AuctionDetailService. It hands the target and source to
 * AuctionDetailServiceUnbinder and returns it to the caller.
 */
public class AuctionDetailService_ViewBinder implements ViewBinder<AuctionDetailService> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailService target, Object source) {
        return new AuctionDetailServiceUnbinder<>(target, finder, source);
    }
}
