/*
 * ButterKnife's binder for AuctionDetailWinRecommendView: bind only builds the Unbinder, whose
 * constructor performs every view lookup.
 */
package com.torbenia.wwdz.ui.item.auction.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailWinRecommendView_ViewBinder implements ViewBinder<AuctionDetailWinRecommendView> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailWinRecommendView target, Object source) {
        return new AuctionDetailWinRecommendViewUnbinder<>(target, finder, source);
    }
}
