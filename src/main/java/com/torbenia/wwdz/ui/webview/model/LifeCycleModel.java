/*
 * Gson-filled carrier of one event name string; it has no setter, so only deserialization fills
 * it.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: h5生命周期通知
 */
public class LifeCycleModel {
    @SerializedName("event")
    private String event;

    public String getEvent() {
        return event;
    }
}
