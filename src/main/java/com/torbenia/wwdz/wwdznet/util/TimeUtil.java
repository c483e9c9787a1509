/*
 * Keeps the offset between the server clock and the device clock, and applies it to produce
 * request timestamps. The server value is read as epoch milliseconds, and getCurrentTime returns
 * adjusted epoch seconds as a string. For example, server 1000000 against local 999000 gives a
 * delta of 1000, which adds 1 second.
 */
package com.torbenia.wwdz.wwdznet.util;

import java.util.ArrayList;
import java.util.List;

public class TimeUtil {
    private static List<TimeListener> listeners = new ArrayList<>();

    private static volatile long deltaTime = 0;

    public static void syncServerTime(String serverTime) {
        try {
            // A non-numeric value throws here and is caught, leaving deltaTime and the listeners
            // untouched.
            long time = Long.parseLong(serverTime);
            deltaTime = time - System.currentTimeMillis();
            for (TimeListener listener : listeners) {
                listener.onTimeSync(time, deltaTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCurrentTime() {
        LogUtil.error("time","deltaTime:"+deltaTime+" curTime:"+System.currentTimeMillis());
        // Example: local 5000000 ms plus a delta of -2000 gives 4998000, which divides to "4998".
        return String.valueOf((System.currentTimeMillis() + deltaTime) / 1000);
    }

    public interface TimeListener {
        void onTimeSync(long time, long delta);
    }
}
