package com.torbenia.wwdz.ui.live.floatwindow;

/**
 * What FloatWindowManager asks of the service that owns the live float window (FloatMonkService).
 */
public interface FloatWindowCallback {
    /**
     * Shows an IM notice for the given conversation while the float window is up.
     */
    void showMessage(String conversationId);

    /**
     * Removes the float window.
     */
    void closeFloatWindow();
}
