/*
 * Butter Knife view binder for BidRecordDialog. bind passes the target, finder and source to
 * BidRecordDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BidRecordDialog_ViewBinder implements ViewBinder<BidRecordDialog> {

    @Override
    public Unbinder bind(Finder finder, final BidRecordDialog target, Object source) {
        return new BidRecordDialogBinder<>(target, finder, source);
    }

}
