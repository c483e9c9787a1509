package com.torbenia.wwdz.wwdznet.view;

/**
 * How WwdzObserver shows a request to the user: DIALOG shows a loading dialog and toasts errors,
 * DIALOG_NOT_TOAST shows the dialog only, TOAST toasts errors, TOAST_ALL also toasts the message
 * of a successful response.
 */
public enum NetNotifyStyle {
    DIALOG,
    DIALOG_NOT_TOAST,
    TOAST,
    TOAST_ALL
}
