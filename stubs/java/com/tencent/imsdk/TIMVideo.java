// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** Video file of a video element. */
public class TIMVideo {
    private long duration;
    private String type = "";
    private String uuid = "";
    private String url = "";
    private String identifier = "";
    private long size;
    private int downloadFlag;

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    void addUrl(String url) {
        this.url = url;
    }

    void setDownloadFlag(int flag) {
        this.downloadFlag = flag;
    }

    void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    void setSize(long size) {
        this.size = size;
    }
}
