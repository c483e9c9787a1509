package com.torbenia.wwdz.common.listener;

/**
 * Confirm / cancel buttons of a dialog.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
