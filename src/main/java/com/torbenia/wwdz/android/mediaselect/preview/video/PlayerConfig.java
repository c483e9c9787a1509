/*
 * Holds playback settings that TxVodPlayerWrapper.applyConfig copies into the player. Only
 * hardware decoding has a setter. The other fields keep their defaults: three connect retries at
 * interval 3, up to 10 cache items, no cache folder, rotation 0 and render mode 1.
 */
package com.torbenia.wwdz.android.mediaselect.preview.video;

/**
 * 视频播放的配置
 */
public class PlayerConfig {
    private String cacheFolder;
    private int connectRetryCount = 3;
    private int connectRetryInterval = 3;
    private int maxCacheItems = 10;
    /**
     * applyConfig enables auto-rotate only when this value is 0.
     */
    private int rotation = 0; // 0表示使用正常手机方向
    private int renderMode = 1;
    private boolean hardwareDecode = false;

    public PlayerConfig() {
    }

    public String getCacheFolder() {
        return cacheFolder;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    public PlayerConfig setHardwareDecode(boolean hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
        return this;
    }
}
