/*
 * Timer task for a CountdownStarter's countdown. Each tick formats the remaining time with the
 * timing view's formatTime and writes the three fields. It then runs updateDelayState or, when
 * checkDelay is off or MessageTypes.isSpecialGift is true for the auction id, slides the side
 * panel out. On finish it zeroes the fields and calls the timing's countdownListener.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.msgtype.MessageTypes;
import com.torbenia.wwdz.view.base.timer.CountdownTask;

class CountdownTickListener extends CountdownTask {
    final CountdownStarter starter;

    CountdownTickListener(CountdownStarter countdownStarter, long j) {
        super(j);
        starter = countdownStarter;
    }

    @Override
    public void onTicks(long j) {
        String formatTime = starter.timing.formatTime(j);
        // Falls back to 00 in every field when the text is empty or does not split into exactly
        // three parts.
        if (!TextUtils.isEmpty(formatTime) && formatTime.split(":").length == 3) {
            starter.timing.setDoingText(formatTime.split(":"));
        } else {
            starter.timing.resetTimeText();
        }
        if (!starter.checkDelay || MessageTypes.isSpecialGift(starter.timing.auctionId)) {
            starter.timing.slideOut();
            starter.timing.timingStarted = true;
            return;
        }
        starter.timing.updateDelayState(j);
    }

    @Override
    public void onFinish() {
        starter.timing.resetTimeText();
        if (starter.timing.countdownListener != null) {
            starter.timing.countdownListener.onFinish();
        }
    }
}
