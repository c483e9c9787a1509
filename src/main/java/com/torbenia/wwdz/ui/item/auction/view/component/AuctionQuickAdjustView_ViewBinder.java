/*
 * Butter Knife entry point for AuctionQuickAdjustView. bind passes the target, finder and source
 * to AuctionQuickAdjustViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionQuickAdjustView_ViewBinder implements ViewBinder<AuctionQuickAdjustView> {
    @Override
    public Unbinder bind(Finder finder, AuctionQuickAdjustView target, Object source) {
        return new AuctionQuickAdjustViewBinder<>(target, finder, source);
    }
}
