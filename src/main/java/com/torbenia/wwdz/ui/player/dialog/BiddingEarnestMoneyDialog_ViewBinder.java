/*
 * ButterKnife view binder for the dialog: bind passes the target, finder and source to
 * BiddingEarnestMoneyDialogBinder, which becomes the returned Unbinder.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BiddingEarnestMoneyDialog_ViewBinder implements ViewBinder<BiddingEarnestMoneyDialog> {

    @Override
    public Unbinder bind(Finder finder, BiddingEarnestMoneyDialog target, Object source) {
        return new BiddingEarnestMoneyDialogBinder<>(target, finder, source);
    }
}
