// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** File part of a message. The file stays where its path points; its URL is that file's URI. */
public class TIMFileElem extends TIMElem {
    private String path = "";
    private String uuid = "";
    private String url = "";
    private String fileName = "";
    private long fileSize;
    private int downloadFlag;

    public TIMFileElem() {
        type = TIMElemType.File;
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

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
