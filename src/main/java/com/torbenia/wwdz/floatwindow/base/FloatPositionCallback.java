/*
 * Listener for position updates and for start, end and cancel events.
 */
package com.torbenia.wwdz.floatwindow.base;

public interface FloatPositionCallback {

    void onPositionChanged(int x, int y);

    void onStart();

    void onEnd();

    void onCancel();
}
