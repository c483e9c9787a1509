// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** Voice part of a message. The file stays where its path points; its URL is that file's URI. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private String uuid = "";
    private String url = "";
    private int downloadFlag;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path;
        if (uuid.isEmpty()) {
            uuid = IMServer.newId();
        }
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Hands over a download URL: the one set, else the local file's URI; an error when there is none. */
    public void getUrl(TIMValueCallBack<String> cb) {
        IMServer.answerUrl(url, path, cb);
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
}
