/*
 * Supplies the binder for AuctionTitleBarVIP by building an AuctionTitleBarVipBinder for the
 * target and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTitleBarVIP_ViewBinder implements ViewBinder<AuctionTitleBarVIP> {
    @Override
    public Unbinder bind(Finder finder, AuctionTitleBarVIP target, Object source) {
        return new AuctionTitleBarVipBinder<>(target, finder, source);
    }
}
