/*
 * Runnable that starts an AuctionWinDetailStatusTiming countdown. run creates the timing's
 * RxCountdownTimer on first use, disposes any running countdown and sets the unit labels. When
 * millis > 0 it starts a CountdownTickListener that ticks every 25 ms under one hour and every
 * 1000 ms otherwise.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;

class CountdownStarter implements Runnable {
    final AuctionWinDetailStatusTiming timing;
    final long millis;
    final boolean checkDelay;

    CountdownStarter(AuctionWinDetailStatusTiming timing, long millis, boolean checkDelay) {
        this.timing = timing;
        this.millis = millis;
        this.checkDelay = checkDelay;
    }

    @Override
    public void run() {
        if (timing.countdownTimer == null) {
            timing.countdownTimer = RxCountdownTimer.create();
        }

        timing.countdownTimer.dispose();
        boolean isText = timing.updateUnitLabels(millis);
        // Zero or negative millis only relabels and leaves the timer stopped, so no finish
        // callback follows.
        if (millis > 0) {
            timing.countdownTimer.startMillisCountdown(null, isText?25:1000, new CountdownTickListener(this, millis));
        }
    }
}
