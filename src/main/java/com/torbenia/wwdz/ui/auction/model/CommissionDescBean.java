/*
 * Gson bean whose fields are bound to JSON keys by @SerializedName, with getters and setters for
 * every field but the last.
 */
package com.torbenia.wwdz.ui.auction.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CommissionDescBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("commissionRateLimit")
    private String commissionRateLimit;
    @SerializedName("clientWindowsDesc")
    private String clientWindowsDesc;
    @SerializedName("button1")
    private String button1;
    @SerializedName("button2")
    private String button2;
    /**
     * "switch" is a Java keyword, so the JSON key is mapped to mSwitch; a missing key leaves it
     * false.
     */
    @SerializedName("switch")
    private boolean mSwitch;
    /**
     * The field name drops a letter from its key "clientWindowsDesc2"; it has a getter but no
     * setter.
     */
    @SerializedName("clientWindowsDesc2")
    private String clientWindowsDes2;

    public String getCommissionRateLimit() {
        return commissionRateLimit;
    }

    public void setCommissionRateLimit(String commissionRateLimit) {
        this.commissionRateLimit = commissionRateLimit;
    }

    public String getClientWindowsDesc() {
        return clientWindowsDesc;
    }

    public void setClientWindowsDesc(String clientWindowsDesc) {
        this.clientWindowsDesc = clientWindowsDesc;
    }

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public String getButton2() {
        return button2;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    public boolean ismSwitch() {
        return mSwitch;
    }

    public void setmSwitch(boolean mSwitch) {
        this.mSwitch = mSwitch;
    }

    public String getClientWindowsDes2() {
        return clientWindowsDes2;
    }
}
