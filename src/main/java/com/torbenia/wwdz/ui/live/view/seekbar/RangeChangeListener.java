package com.torbenia.wwdz.ui.live.view.seekbar;

/**
 * Told about a RangeSeekBar's values. isFromUser is true for changes made by dragging; isLeft
 * says which thumb the touch is on (this bar has only the left one).
 */
public interface RangeChangeListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
