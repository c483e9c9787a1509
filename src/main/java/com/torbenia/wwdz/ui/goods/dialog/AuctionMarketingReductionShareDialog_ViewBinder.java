package com.torbenia.wwdz.ui.goods.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AuctionMarketingReductionShareDialog_ViewBinder implements ViewBinder<AuctionMarketingReductionShareDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionMarketingReductionShareDialog target, Object source) {
        return new AuctionMarketingReductionShareDialog_Unbinder<>(target, finder, source);
    }
}
