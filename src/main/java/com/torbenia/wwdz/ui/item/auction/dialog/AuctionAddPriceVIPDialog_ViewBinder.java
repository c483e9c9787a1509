package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view binding for this dialog on each bind call.
 */
public class AuctionAddPriceVIPDialog_ViewBinder implements ViewBinder<AuctionAddPriceVIPDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionAddPriceVIPDialog target, Object source) {
        return new AuctionAddPriceVIPDialog_ViewBinding<>(target, finder, source);
    }
}
