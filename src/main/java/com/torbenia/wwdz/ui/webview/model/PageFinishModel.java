/*
 * Gson-filled carrier of one boolean read from the finishWebView key; it stays false when the key
 * is missing.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 页面关闭model
 */
public class PageFinishModel {

    @SerializedName("finishWebView")
    private boolean finishWebView;

    public boolean isFinishWebView() {
        return finishWebView;
    }
}
