/*
 * Holds one float, the send interval for the live duration tracking event; being Serializable, it
 * can be written with Java serialization.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

/**
 * 直播计时自定义事件
 **/
public class LiveClickLiveDurationModel implements Serializable {
    private float sendInterval;

    public float getSendInterval() {
        return sendInterval;
    }

    public void setSendInterval(float sendInterval) {
        this.sendInterval = sendInterval;
    }
}
