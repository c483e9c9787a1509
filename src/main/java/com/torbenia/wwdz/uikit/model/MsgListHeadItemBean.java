package com.torbenia.wwdz.uikit.model;

/**
 * One row of the message-center head (notices, logistics, interactions, system): title, latest
 * text, icon resource, jump url, unread count and the latest time in milliseconds.
 */
public class MsgListHeadItemBean {

    private String title;
    private String desc;
    private int imageR;
    private String jumpUrl;
    private int numMsg;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImageR() {
        return imageR;
    }

    public void setImageR(int imageR) {
        this.imageR = imageR;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getNumMsg() {
        return numMsg;
    }

    public void setNumMsg(int numMsg) {
        this.numMsg = numMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
