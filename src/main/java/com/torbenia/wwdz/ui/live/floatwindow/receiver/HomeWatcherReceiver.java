package com.torbenia.wwdz.ui.live.floatwindow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbenia.wwdz.util.LogConfig;

/**
 * Registered by FloatMonkService for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the
 * home or recent-apps key is pressed. The float window stays up when the user leaves the app that
 * way, so the key is only recorded (lastReason) and logged.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private String lastReason;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        lastReason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        LogConfig.logInfo("HomeWatcherReceiver reason=" + lastReason);
    }
}
