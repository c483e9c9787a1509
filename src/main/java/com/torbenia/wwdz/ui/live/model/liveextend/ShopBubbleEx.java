/*
 * Holds a shop bubble message extension with one notification type, which is 0 until set.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

public class ShopBubbleEx {

    /**
     * 消息推送类型
     */
    private int notifyType;

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }
}
