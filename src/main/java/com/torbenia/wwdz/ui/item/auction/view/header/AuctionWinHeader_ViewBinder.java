package com.torbenia.wwdz.ui.item.auction.view.header;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AuctionWinHeader_ViewBinder implements ViewBinder<AuctionWinHeader> {
    @Override
    public Unbinder bind(Finder finder, AuctionWinHeader target, Object source) {
        return new AuctionWinHeaderBinder<>(target, finder, source);
    }
}
