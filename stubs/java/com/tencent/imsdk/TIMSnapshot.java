// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** Cover image of a video element. */
public class TIMSnapshot {
    private String type = "";
    private long width;
    private long height;
    private long size;
    private String uuid = "";
    private String url = "";
    private int downloadFlag;

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    void setSize(long size) {
        this.size = size;
    }

    void addUrl(String url) {
        this.url = url;
    }

    void setDownloadFlag(int flag) {
        this.downloadFlag = flag;
    }
}
