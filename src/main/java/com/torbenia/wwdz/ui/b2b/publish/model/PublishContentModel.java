package com.torbenia.wwdz.ui.b2b.publish.model;

import java.io.Serializable;

/**
 * Result of publishing a post: the text to toast and the page to open next.
 */
public class PublishContentModel implements Serializable {
    private String toast;
    private String url;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
