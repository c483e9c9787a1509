package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates view binding to BidBtnGuideDialogBinder. The returned Unbinder releases the bound
 * views.
 */
public class BidBtnGuideDialog_ViewBinder implements ViewBinder<BidBtnGuideDialog> {

    @Override
    public Unbinder bind(Finder finder, final BidBtnGuideDialog target, Object source) {
        return new BidBtnGuideDialogBinder<>(target, finder, source);
    }

}
