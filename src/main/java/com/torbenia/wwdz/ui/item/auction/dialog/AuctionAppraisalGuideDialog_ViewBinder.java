package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view binding for the appraisal guide dialog.
 */
public class AuctionAppraisalGuideDialog_ViewBinder implements ViewBinder<AuctionAppraisalGuideDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionAppraisalGuideDialog target, Object source) {
        return new AuctionAppraisalGuideDialog_ViewBinding<>(target, finder, source);
    }
}
