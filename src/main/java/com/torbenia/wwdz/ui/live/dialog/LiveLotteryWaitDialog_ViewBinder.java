/*
 * Butter Knife ViewBinder for LiveLotteryWaitDialog; bind passes target, finder and source to a
 * new LiveLotteryWaitDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveLotteryWaitDialog_ViewBinder implements ViewBinder<LiveLotteryWaitDialog> {

    @Override
    public Unbinder bind(Finder finder, LiveLotteryWaitDialog target, Object source) {
        return new LiveLotteryWaitDialogBinder<>(target, finder, source);
    }

}
