// Stand-in for the Tencent live SDK (a device and renderer): live player settings. They are kept,
// but the stand-in player has no network buffer for them to tune.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float minAutoAdjustCacheTime;
    float maxAutoAdjustCacheTime;
    int connectRetryCount;
    int connectRetryInterval;

    public void setAutoAdjustCacheTime(boolean value) {
        autoAdjustCacheTime = value;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }
}
