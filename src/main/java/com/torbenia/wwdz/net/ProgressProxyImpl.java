/*
 * Connects the network layer's loading display to LoadingDialogManager. Showing opens a dialog
 * with the given message, and dismissing calls dismissAll.
 */
package com.torbenia.wwdz.net;

import android.content.Context;

import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.wwdznet.view.loading.LoadingDisplay;

public class ProgressProxyImpl implements LoadingDisplay {
    @Override
    public void dismissLoading() {
        LoadingDialogManager.dismissAll();
    }

    @Override
    public void showLoading(Context context, String msg) {
        LoadingDialogManager.showWithMessage(context, msg);
    }
}
