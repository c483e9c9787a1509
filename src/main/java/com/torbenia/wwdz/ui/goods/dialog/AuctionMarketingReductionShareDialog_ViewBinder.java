/*
 * ButterKnife view binder that hands binding of the share sheet's views to its matching Unbinder
 * class.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionMarketingReductionShareDialog_ViewBinder implements ViewBinder<AuctionMarketingReductionShareDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionMarketingReductionShareDialog target, Object source) {
        // Each call builds a new unbinder for this target and source.
        return new AuctionMarketingReductionShareDialog_Unbinder<>(target, finder, source);
    }
}
