/*
 * Holds the stream-switch message extension: a source type that stays -1 until a value is set.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

/**
 * 直播间切流消息扩展信息
 */
public class LiveSwitchEx {

    /**
     * 数据来源
     */
    private int sourceType = -1;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
