/*
 * Callback receiving the new current position when it changes.
 */
package com.torbenia.wwdz.ui.home.callback;

public interface PositionListener {
    void onPositionChanged(int currentPosition);
}
