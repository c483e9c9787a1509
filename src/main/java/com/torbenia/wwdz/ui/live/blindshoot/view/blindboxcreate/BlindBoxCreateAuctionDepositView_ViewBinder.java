/*
 * Returns a new BlindBoxCreateAuctionDepositViewBinder for the target, finder and source, and uses
 * it as ButterKnife's Unbinder for BlindBoxCreateAuctionDepositView.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxCreateAuctionDepositView_ViewBinder
        implements ViewBinder<BlindBoxCreateAuctionDepositView> {
    @Override
    public Unbinder bind(Finder finder, BlindBoxCreateAuctionDepositView target, Object source) {
        return new BlindBoxCreateAuctionDepositViewBinder<>(target, finder, source);
    }
}
