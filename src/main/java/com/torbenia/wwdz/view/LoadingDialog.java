package com.torbenia.wwdz.view;

import android.content.Context;

/**
 * The common loading dialog, with a progress in percent as its message.
 */
public class LoadingDialog extends com.torbenia.wwdz.dialog.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * percent is 0 to 100; it is shown as "42%".
     */
    public void setProgress(int percent) {
        updateMessage(percent + "%");
    }
}
