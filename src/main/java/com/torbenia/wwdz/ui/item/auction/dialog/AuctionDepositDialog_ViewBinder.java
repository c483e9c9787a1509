/*
 * Butter Knife view binder for AuctionDepositDialog: bind passes the target, finder and source to
 * a new AuctionDepositDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDepositDialog_ViewBinder implements ViewBinder<AuctionDepositDialog> {

    @Override
    public Unbinder bind(Finder finder, AuctionDepositDialog target, Object source) {
        return new AuctionDepositDialogBinder<>(target, finder, source);
    }

}
