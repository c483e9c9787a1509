/*
 * Holds what NewUploadMediaAsyncTask reports to its callback, chiefly the uploaded URLs in
 * media-list order. An empty string stands for a file that came back without a URL.
 */
package com.torbenia.wwdz.ui.shop.task;

import java.util.ArrayList;
import java.util.List;

public class UploadResult {
    private List<String> urls = new ArrayList<>();
    private List<Boolean> successFlags = new ArrayList<>();

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setSuccessFlags(List<Boolean> successFlags) {
        this.successFlags = successFlags;
    }

    public void setMessage(String message) {
    }

    public void setSuccess(Boolean success) {
    }
}
