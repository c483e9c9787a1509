package com.torbenia.wwdz.view.wheelview;

/**
 * Told each time the item under the centre of a WheelView changes, while dragging, flinging or
 * through setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
