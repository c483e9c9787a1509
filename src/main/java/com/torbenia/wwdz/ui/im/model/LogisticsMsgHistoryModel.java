package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * One past logistics message: title, content, creation time (milliseconds), and where a tap leads
 * (type with objectId, or jumpUrl; see MessageJumpHelper.jump).
 */
public class LogisticsMsgHistoryModel implements Serializable {

    private String msgTitle;
    private String msgContent;
    private long createdMillis;
    private int type;
    private String objectId;
    private String jumpUrl;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getCreatedMillis() {
        return createdMillis;
    }

    public int getType() {
        return type;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
