package com.torbenia.wwdz.ui.home.listener;

/**
 * Lets a pay result view report a tracking event; the argument is the view's event type.
 */
public interface PayResultListener {
    void onUploadEvent(int type);
}
