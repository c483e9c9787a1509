/*
 * Gson-bound reply to a push submission: an int code, 0 when absent, plus a url and a tip. The url
 * and tip getters turn null or empty into "".
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SubmitPushDataModel {
    @SerializedName("code")
    private int code;
    @SerializedName("url")
    private String url;
    @SerializedName("tip")
    private String tip;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getTip() {
        return TextUtils.isEmpty(tip) ? "" : tip;
    }
}
