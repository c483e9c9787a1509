/*
 * ButterKnife view binder that hands binding of the success dialog's views to its Unbinder class.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionMarketingReductionShareSuccessDialog_ViewBinder implements ViewBinder<AuctionMarketingReductionShareSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionMarketingReductionShareSuccessDialog target, Object source) {
        // Each bind call returns a new unbinder for the given target and source.
        return new AuctionMarketingReductionShareSuccessDialog_Unbinder<>(target, finder, source);
    }
}
