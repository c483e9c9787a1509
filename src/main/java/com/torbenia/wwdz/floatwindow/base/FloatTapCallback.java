/*
 * Listener invoked with no arguments when a floating view is tapped.
 */
package com.torbenia.wwdz.floatwindow.base;

public interface FloatTapCallback {
    void onTap();
}
