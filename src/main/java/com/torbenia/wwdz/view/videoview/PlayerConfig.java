/*
 * Holds the settings that PlayerController.applyConfig copies into a TXVodPlayConfig and onto the
 * player: retry count and interval, cache size and folder, rotation, render mode and hardware
 * decoding. Only hardwareDecode has a setter, and it returns this for chaining; every other field
 * keeps its default.
 */
package com.torbenia.wwdz.view.videoview;

import com.tencent.rtmp.TXLiveConstants;

public class PlayerConfig {

    /**
     * 重连次数
     */
    private int connectRetryCount = 3;

    /**
     * 重连间隔
     */
    private int connectRetryInterval = 3;

    /**
     * 缓存个数
     */
    private int maxCacheItems = 10;

    /**
     * 缓存目录
     */
    private String cacheFolderPath;

    /**
     * 展示模式，是否自动旋转
     * {@link com.tencent.rtmp.TXLiveConstants#RENDER_ROTATION_PORTRAIT}
     * {@link com.tencent.rtmp.TXLiveConstants#RENDER_ROTATION_LANDSCAPE}
     */
    private int orientation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;


    /**
     * 展示模式
     * {@link com.tencent.rtmp.TXLiveConstants#RENDER_MODE_FULL_FILL_SCREEN}
     * {@link com.tencent.rtmp.TXLiveConstants#RENDER_MODE_ADJUST_RESOLUTION}
     */
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;

    /**
     * 是否硬解
     */
    private boolean hardwareDecode = false;

    /**
     * Defaults to null, and applyConfig passes it unchanged to the player config.
     */
    public String getCacheFolderPath() {
        return cacheFolderPath;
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

    /**
     * applyConfig turns this into auto-rotate, which is on only for RENDER_ROTATION_PORTRAIT.
     */
    public int getOrientation() {
        return orientation;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    /**
     * Returns this so calls can be chained onto a new PlayerConfig.
     */
    public PlayerConfig setHardwareDecode(boolean hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
        return this;
    }
}
