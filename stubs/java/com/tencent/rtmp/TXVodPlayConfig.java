// Stand-in for the Tencent live SDK (a device and renderer): video-on-demand player settings, kept
// as given.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    boolean autoRotate;
    String cacheFolderPath;
    int maxCacheItems;
    int connectRetryCount;
    int connectRetryInterval;

    public void setAutoRotate(boolean value) {
        autoRotate = value;
    }

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }
}
