package com.torbenia.wwdz.ui.item.auction.view.component;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AuctionTopInfoNewVIP_ViewBinder implements ViewBinder<AuctionTopInfoNewVIP> {
    @Override
    public Unbinder bind(Finder finder, AuctionTopInfoNewVIP target, Object source) {
        // Each bind call returns a new AuctionTopInfoNewVipBinder for the given target and source.
        return new AuctionTopInfoNewVipBinder<>(target, finder, source);
    }
}
