/*
 * Listener for floating-window events: show, hide, dismiss, drag, move, and changes to size,
 * single coordinates or gravity.
 */
package com.torbenia.wwdz.floatwindow.base;

public interface FloatWindowCallback {
    void onShow();

    void onHide();

    void onDragStart();

    void onDragMove(int x, int y);

    void onSizeChanged(int x, int y);

    void onXChanged(int x, int y);

    void onYChanged(int x, int y);

    void onGravityChanged(int gravity, int size);

    void onDismiss();

    void onMove(int x, int y);
}
