/*
 * Serializable answer to whether an item was already resold, with detail and publish links and a
 * message; the link getters turn empty values into "".
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HasResellModel implements Serializable {
    private static final long serialVersionUID = -3286228339286587125L;
    @SerializedName("hasResell")
    private Boolean hasResell;
    @SerializedName("itemDetailUrl")
    private String itemDetailUrl;
    @SerializedName("itemPublishUrl")
    private String itemPublishUrl;
    @SerializedName("msg")
    private String msg;

    /**
     * Returns the boxed value, so null means the key was absent or null.
     */
    public Boolean getHasResell() {
        return hasResell;
    }

    public String getItemDetailUrl() {
        return TextUtils.isEmpty(itemDetailUrl) ? "" : itemDetailUrl;
    }

    public String getItemPublishUrl() {
        return TextUtils.isEmpty(itemPublishUrl) ? "" : itemPublishUrl;
    }

    public String getMsg() {
        // An empty or missing msg falls back to a fixed Chinese notice.
        return TextUtils.isEmpty(msg) ? "您之前已经转卖过啦，请在【我发布的】上架中/已下架中查看！" : msg;
    }
}
