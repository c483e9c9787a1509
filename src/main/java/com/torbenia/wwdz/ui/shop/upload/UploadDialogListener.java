package com.torbenia.wwdz.ui.shop.upload;

/**
 * Told when UploadProgressTask shows its progress dialog and when the upload is over and the
 * dialog should go away (the listener dismisses it).
 */
public interface UploadDialogListener {
    void onDialogShow();

    void onDialogDismiss();
}
