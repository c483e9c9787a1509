/*
 * Reports whether a call comes within 500 ms of the last unthrottled call, using one static time
 * shared by all callers.
 */
package com.torbenia.wwdz.config.util;

/**
 * 节流控制：距上次记录不足500毫秒的重复调用返回 true。
 */
public class ClickThrottle {

    private static long lastCallTime;
    public static boolean isRapidRepeat() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastCallTime;
        // A zero or negative gap counts as no repeat and resets the stored time.
        if (0 < diff && diff < 500) {
            return true;
        }
        lastCallTime = currentTime;
        return false;
    }
}
