/*
 * Butter Knife view binder for AuctionAppraisalGuideDialog: bind passes the target, finder and
 * source to a new AuctionAppraisalGuideDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionAppraisalGuideDialog_ViewBinder implements ViewBinder<AuctionAppraisalGuideDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionAppraisalGuideDialog target, Object source) {
        return new AuctionAppraisalGuideDialogBinder<>(target, finder, source);
    }
}
