/*
 * Holds two playback flags, both false by default. Their setters return this so calls chain, e.g.
 * new LiveBackgroundPlayModel().setSupportBackground(true).setNeedFloatWindowView(true).
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveBackgroundPlayModel implements Serializable {
    private boolean isSupportBackground;//是否支持后台播放
    private boolean isNeedFloatWindowView;//是否关闭直播间的时候 需要展示悬浮窗直播视频

    public boolean isNeedFloatWindowView() {
        return isNeedFloatWindowView;
    }

    public boolean isSupportBackground() {
        return isSupportBackground;
    }

    public LiveBackgroundPlayModel setNeedFloatWindowView(boolean needFloatWindowView) {
        isNeedFloatWindowView = needFloatWindowView;
        return this;
    }

    public LiveBackgroundPlayModel setSupportBackground(boolean supportBackground) {
        isSupportBackground = supportBackground;
        return this;
    }
}
