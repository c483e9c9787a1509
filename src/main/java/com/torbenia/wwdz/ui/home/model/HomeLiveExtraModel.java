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

    public void setExtra(String str) {
        this.extra = str;
    }

    public void setTabId(String str) {
        this.tabId = str;
    }
}
