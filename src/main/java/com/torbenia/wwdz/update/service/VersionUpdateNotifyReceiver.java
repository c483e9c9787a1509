/*
 * Receives the broadcast sent when the install notification is tapped. If the action equals
 * UpdateNotificationHelper.RECEIVER_ACTION and a listener is set, it calls the listener's install
 * method.
 */
package com.torbenia.wwdz.update.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbenia.wwdz.util.ValueUtils;

public class VersionUpdateNotifyReceiver extends BroadcastReceiver{

    public interface InstallListener{
        void install();
    }

    private InstallListener listener;

    public void setListener(InstallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (ValueUtils.equalsSafe(intent.getAction(), UpdateNotificationHelper.RECEIVER_ACTION)) {
                // Exceptions thrown by the listener are printed instead of propagating to the
                // system.
                try {
                    if (ValueUtils.isNotEmptyObject(listener)) {
                        listener.install();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
