/*
 * Gson-filled pair of an event name and its params, with params kept as a raw string; both are
 * null when their keys are absent.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

public final class SendEventModel {
    @SerializedName("event")
    private String event;
    @SerializedName("params")
    private String params;

    public String getEvent() {
        return event;
    }

    public String getParams() {
        return params;
    }
}
