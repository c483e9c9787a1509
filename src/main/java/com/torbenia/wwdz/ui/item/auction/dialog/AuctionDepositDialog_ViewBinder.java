package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view binding for the deposit dialog.
 */
public class AuctionDepositDialog_ViewBinder implements ViewBinder<AuctionDepositDialog> {

    @Override
    public Unbinder bind(Finder finder, AuctionDepositDialog target, Object source) {
        return new AuctionDepositDialog_ViewBinding<>(target, finder, source);
    }

}
