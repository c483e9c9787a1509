package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * One system message: title, content, creation time, and where a tap leads (type with objectId, or
 * jumpUrl).
 */
public class SystemMsgModel implements Serializable {

    private String msgTitle;
    private String msgContent;
    /** Creation time as sent by the server (milliseconds, as text). */
    private String created;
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

    public String getCreated() {
        return created;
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
