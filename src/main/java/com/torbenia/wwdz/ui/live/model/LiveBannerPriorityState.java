/*
 * Assigns each top-bar banner kind a fixed integer priority, read through getPriority.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * @Description: 直播间顶部栏
 */
public enum LiveBannerPriorityState {
    /**
     * Priorities are distinct but not in declaration order. They run from 2 for LIVE_LUCKY up to 7
     * for LIVE_HIGH_GOODS.
     */
    LIVE_COUPON(4),
    LIVE_LUCKY(2),
    LIVE_RESOURCE(3),
    LIVE_COUNT_DOWN(5),
    LIVE_LOTTERY(6),
    LIVE_HIGH_GOODS(7);

    final int priority;

    LiveBannerPriorityState(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
