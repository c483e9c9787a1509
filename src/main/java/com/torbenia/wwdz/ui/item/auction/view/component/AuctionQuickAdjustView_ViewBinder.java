package com.torbenia.wwdz.ui.item.auction.view.component;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Supplies the view bindings that ButterKnife.bind(this) applies in AuctionQuickAdjustView.init.
 */
public class AuctionQuickAdjustView_ViewBinder implements ViewBinder<AuctionQuickAdjustView> {
    @Override
    public Unbinder bind(Finder finder, AuctionQuickAdjustView target, Object source) {
        return new AuctionQuickAdjustViewBinder<>(target, finder, source);
    }
}
