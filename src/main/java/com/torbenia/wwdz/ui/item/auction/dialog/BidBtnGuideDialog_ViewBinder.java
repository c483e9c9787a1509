/*
 * Butter Knife view binder for BidBtnGuideDialog. bind passes the target, finder and source to
 * BidBtnGuideDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BidBtnGuideDialog_ViewBinder implements ViewBinder<BidBtnGuideDialog> {

    @Override
    public Unbinder bind(Finder finder, final BidBtnGuideDialog target, Object source) {
        return new BidBtnGuideDialogBinder<>(target, finder, source);
    }

}
