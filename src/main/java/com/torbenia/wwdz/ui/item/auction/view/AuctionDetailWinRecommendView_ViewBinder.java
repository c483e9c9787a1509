package com.torbenia.wwdz.ui.item.auction.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates to the unbinder's constructor, which does the actual view lookups.
 */
public class AuctionDetailWinRecommendView_ViewBinder implements ViewBinder<AuctionDetailWinRecommendView> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailWinRecommendView target, Object source) {
        return new AuctionDetailWinRecommendViewUnbinder<>(target, finder, source);
    }
}
