/*
 * Listens for battery-change broadcasts and logs every intent it receives. It passes the raw
 * EXTRA_LEVEL value to an optional listener.
 */
package com.torbenia.wwdz.ui.live.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.torbenia.wwdz.util.LogConfig;

public class BatteryReceiver extends BroadcastReceiver {

    public interface BatteryLevelListener {
        void onLevelChanged(int level);
    }
    /**
     * Set through setLevelListener. While it is null, level changes are dropped.
     */
    private BatteryLevelListener levelListener;

    public BatteryReceiver(Activity activity) {
    }

    public BatteryReceiver() {
    }

    public void setLevelListener(BatteryLevelListener levelListener) {
        this.levelListener = levelListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs every received intent, including ones with other actions.
        LogConfig.logInfo("BatteryReceiver--->" + intent.toString());
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 获取电池 level 和 scale
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Defaults to 100 when the extra is missing.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (levelListener != null) {
                // The level is passed on without dividing by scale, and it is 0 if the extra is
                // missing. For example, level 45 with scale 200 still arrives as 45.
                levelListener.onLevelChanged(level);
            }
        }
    }
}
