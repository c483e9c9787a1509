/*
 * The contract the manager needs from any dialog: show, hide, a visibility check and a lifecycle
 * callback hookup.
 */
package com.torbenia.wwdz.dialog.manager;

import android.content.Context;

/**
 * 弹窗约束
 */
public interface DialogView {
    void setDialogLifecycleCallback(DialogLifecycleCallback callback);
    void showDialog(Context context);
    void hideDialog();
    boolean isDialogShowing();
}
