/*
 * A final model from Gson with a boolean result, a message and a link; it has getters only, and
 * both strings are returned as stored and may be null.
 */
package com.torbenia.wwdz.ui.me.model;

import com.google.gson.annotations.SerializedName;

public final class IdentifyResult {
    @SerializedName("identifyResult")
    private boolean identifyResult;
    @SerializedName("link")
    private String link;
    @SerializedName("msg")
    private String msg;

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isIdentifyResult() {
        return identifyResult;
    }
}
