/*
 * Supplies ButterKnife's binder for AuctionDetailStatusView: bind builds an
 * AuctionDetailStatusViewBinding from the view, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailStatusView_ViewBinder implements ViewBinder<AuctionDetailStatusView> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailStatusView auctionDetailStatusView, Object source) {
        return new AuctionDetailStatusViewBinding<>(auctionDetailStatusView, finder, source);
    }
}
