/*
 * Gson-mapped pair of strings read from the JSON keys "extra" and "tabId", with plain accessors;
 * each is null when its key is absent.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

public class HomeLiveExtraModel {
    @SerializedName("extra")
    String extra;
    @SerializedName("tabId")
    String tabId;

    public String getExtra() {
        return extra;
    }

    public String getTabId() {
        return tabId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
