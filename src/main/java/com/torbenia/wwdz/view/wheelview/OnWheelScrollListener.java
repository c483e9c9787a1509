package com.torbenia.wwdz.view.wheelview;

/**
 * Told when the user starts moving a WheelView and when it has settled on an item again.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
