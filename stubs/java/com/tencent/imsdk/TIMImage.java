// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** One size of an image of an image element. */
public class TIMImage {
    private TIMImageType type = TIMImageType.Original;
    private String uuid = "";
    private String url = "";
    private long size;
    private long width;
    private long height;

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    void setType(TIMImageType type) {
        this.type = type;
    }

    void setSize(long size) {
        this.size = size;
    }

    void setWidth(long width) {
        this.width = width;
    }

    void setHeight(long height) {
        this.height = height;
    }

    void setUrl(String url) {
        this.url = url;
    }
}
