/*
 * Entry point for ButterKnife binding of AuctionBottomMysteryBoxView: bind passes target, finder
 * and source to AuctionBottomMysteryBoxView_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionBottomMysteryBoxView_ViewBinder implements ViewBinder<AuctionBottomMysteryBoxView> {
    @Override
    public Unbinder bind(Finder finder, AuctionBottomMysteryBoxView target, Object source) {
        return new AuctionBottomMysteryBoxView_ViewBinder2<>(target, finder, source);
    }

}
