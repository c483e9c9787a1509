package com.torbenia.wwdz.ui.live.userroom.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveAuctionDepositDialog_ViewBinder implements ViewBinder<LiveAuctionDepositDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveAuctionDepositDialog target, Object source) {
        return new LiveAuctionDepositDialogUnbinder<>(target, finder, source);
    }
}
