/*
 * Returns a new BlindBoxCreateAuctionTimeViewBinder for the target, finder and source, and uses it
 * as ButterKnife's Unbinder for BlindBoxCreateAuctionTimeView.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxCreateAuctionTimeView_ViewBinder
        implements ViewBinder<BlindBoxCreateAuctionTimeView> {
    @Override
    public Unbinder bind(Finder finder, BlindBoxCreateAuctionTimeView target, Object source) {
        return new BlindBoxCreateAuctionTimeViewBinder<>(target, finder, source);
    }
}
