package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates view binding to BidRecordDialogBinder. The returned Unbinder releases the bound views.
 */
public class BidRecordDialog_ViewBinder implements ViewBinder<BidRecordDialog> {

    @Override
    public Unbinder bind(Finder finder, final BidRecordDialog target, Object source) {
        return new BidRecordDialogBinder<>(target, finder, source);
    }

}
