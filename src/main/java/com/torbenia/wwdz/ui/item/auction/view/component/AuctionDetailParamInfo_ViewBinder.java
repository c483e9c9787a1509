/*
 * Lets ButterKnife bind AuctionDetailParamInfo by creating its Unbinder from the target view, the
 * finder and the source object.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailParamInfo_ViewBinder implements ViewBinder<AuctionDetailParamInfo> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailParamInfo target, Object source) {
        return new AuctionDetailParamInfoUnbinder<>(target, finder, source);
    }
}
