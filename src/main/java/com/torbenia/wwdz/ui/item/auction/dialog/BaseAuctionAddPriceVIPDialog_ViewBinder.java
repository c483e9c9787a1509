/*
 * Butter Knife view binder for BaseAuctionAddPriceVIPDialog. bind passes the target, finder and
 * source to BaseAuctionAddPriceVIPDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseAuctionAddPriceVIPDialog_ViewBinder implements ViewBinder<BaseAuctionAddPriceVIPDialog> {

    @Override
    public Unbinder bind(Finder finder, final BaseAuctionAddPriceVIPDialog target, Object source) {
        return new BaseAuctionAddPriceVIPDialogBinder<>(target, finder, source);
    }

}
