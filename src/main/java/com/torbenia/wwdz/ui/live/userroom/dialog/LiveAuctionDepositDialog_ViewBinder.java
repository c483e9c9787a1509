package com.torbenia.wwdz.ui.live.userroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveAuctionDepositDialog_ViewBinder implements ViewBinder<LiveAuctionDepositDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveAuctionDepositDialog target, Object source) {
        return new LiveAuctionDepositDialogUnbinder<>(target, finder, source);
    }
}
