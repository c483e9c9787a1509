/*
 * Gson-filled pair of clipboard content text and an integer type, read through getters only; when
 * a key is missing, the field stays null or zero.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

public final class ClipboardModel {
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
