package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AuctionTopImageBanner_ViewBinder implements ViewBinder<AuctionTopImageBanner> {

    @Override
    public Unbinder bind(Finder finder, AuctionTopImageBanner target, Object source) {
        return new AuctionTopImageBanner_ViewBinding<>(target, finder, source);
    }
}
