package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the Unbinder for a LiveLotteryWaitDialog by delegating to LiveLotteryWaitDialogBinder.
 */
public class LiveLotteryWaitDialog_ViewBinder implements ViewBinder<LiveLotteryWaitDialog> {

    @Override
    public Unbinder bind(Finder finder, LiveLotteryWaitDialog target, Object source) {
        return new LiveLotteryWaitDialogBinder<>(target, finder, source);
    }

}
