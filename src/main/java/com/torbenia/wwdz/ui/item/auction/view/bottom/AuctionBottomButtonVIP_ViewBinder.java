package com.torbenia.wwdz.ui.item.auction.view.bottom;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind creates a new binder holding the target, finder and source view.
 */
public class AuctionBottomButtonVIP_ViewBinder implements ViewBinder<AuctionBottomButtonVIP> {

    @Override
    public Unbinder bind(Finder finder, AuctionBottomButtonVIP target, Object sourceView) {
        return new AuctionBottomButtonVipBinder<>(target, finder, sourceView);
    }
}
