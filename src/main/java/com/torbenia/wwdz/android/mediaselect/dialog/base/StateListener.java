package com.torbenia.wwdz.android.mediaselect.dialog.base;

/**
 * onShow runs on every onStart; onHide runs when the dialog is dismissed.
 */
public interface StateListener {
    void onShow();
    void onHide();
}
