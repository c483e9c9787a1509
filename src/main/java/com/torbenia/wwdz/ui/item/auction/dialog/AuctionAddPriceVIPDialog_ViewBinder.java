/*
 * Butter Knife view binder for AuctionAddPriceVIPDialog: bind passes the target, finder and source
 * to a new AuctionAddPriceVIPDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionAddPriceVIPDialog_ViewBinder implements ViewBinder<AuctionAddPriceVIPDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionAddPriceVIPDialog target, Object source) {
        return new AuctionAddPriceVIPDialogBinder<>(target, finder, source);
    }
}
