package com.torbenia.wwdz.ui.webview.upload.cache;

/**
 * State of one running H5 media upload: status code and message (from H5CDNStatusEnum) and the
 * local file path.
 */
public class H5CDNTask {
    private int status;
    private String message;
    private String path;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
