/*
 * Starts FlutterHeartService only when the flutterHeartServiceEnable config flag is true and no
 * instance reports running. Any exception thrown along the way is caught and printed.
 */
package com.torbenia.wwdz.hybridflutter.container.heart;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torbenia.wwdz.config.ConfigUtil2;

public class HeartBeatStarter {

    public static void start(Context context) {
        try {
            // Defaults to false, so the service stays off unless the flag is set.
            boolean enabled = ConfigUtil2.getBoolean(context, "flutterHeartServiceEnable", false);
            if (!enabled) {
                return;
            }
            // Relies on the static flag that the service sets in onCreate.
            if (FlutterHeartService.isRunning()) {
                return;
            }
            Log.d("FlutterHeartManager", "FlutterHeartManager");
            if (context == null) {
                return;
            }

            Intent intent = new Intent(context, FlutterHeartService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
