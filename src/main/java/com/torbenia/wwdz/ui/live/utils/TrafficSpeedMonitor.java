/*
 * Turns cumulative received-kilobyte counts into a rate by differencing against the previous
 * sample, keeping the last count and time between calls.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.net.TrafficStats;

public class TrafficSpeedMonitor {

    private long lastRxBytes = 0;
    private long lastSampleTime = 0;

    public String getRxSpeed(int sId) {
        long speed = 0;
        try {
            long nowTotalRxBytes = getRxKbytes(sId);
            long nowTimeStamp = System.currentTimeMillis();
            // Result is in kilobytes per second. For example, 1500 KB now against 1000 KB before,
            // 500 ms apart, gives 500*1000/500 = 1000. Any exception leaves speed at 0 and the
            // stored sample unchanged.
            speed = (nowTotalRxBytes - lastRxBytes) * 1000 / (nowTimeStamp - lastSampleTime);
            lastSampleTime = nowTimeStamp;
            lastRxBytes = nowTotalRxBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(speed);
    }

    /**
     * Returns 0 when per-uid counting is unsupported. Otherwise it returns the device-wide
     * received total, divided by 1024 in integer arithmetic.
     */
    public long getRxKbytes(int sId) {
        long rxBytes = TrafficStats.getUidRxBytes(sId);
        if (rxBytes == TrafficStats.UNSUPPORTED) {
            return 0;
        } else {
            return TrafficStats.getTotalRxBytes() / 1024;
        }
    }
}
