/*
 * Answers ButterKnife's ViewBinder lookup for AuctionBottomButtonVIP by building an
 * AuctionBottomButtonVipBinder from the target, finder and source view.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionBottomButtonVIP_ViewBinder implements ViewBinder<AuctionBottomButtonVIP> {

    @Override
    public Unbinder bind(Finder finder, AuctionBottomButtonVIP target, Object sourceView) {
        return new AuctionBottomButtonVipBinder<>(target, finder, sourceView);
    }
}
