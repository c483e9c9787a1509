/*
 * Callbacks a dialog view fires when it is shown and when it is hidden.
 */
package com.torbenia.wwdz.dialog.manager;

/**
 * 弹窗生命周期回调
 */
public interface DialogLifecycleCallback {
    void onShow();
    void onHide();
}
