/*
 * Read-only result Gson fills from six keys: card number, company name, opening bank, a tips HTML
 * string and two tip image strings. There are no setters, and each getter returns null for a
 * missing key.
 */
package com.torbenia.wwdz.ui.pay.model;

import com.google.gson.annotations.SerializedName;

public final class TransferCardInfoModel {
    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("openingBank")
    private String openingBank;

    /**
     * Kept as the markup text received; nothing here parses or sanitizes it.
     */
    @SerializedName("tipsHtml")
    private String tipsHtml;

    @SerializedName("tipsImagePayWay")
    private String tipsImagePayWay;

    @SerializedName("tipsImageProgress")
    private String tipsImageProgress;

    public String getCardNo() {
        return cardNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public String getTipsHtml() {
        return tipsHtml;
    }

    public String getTipsImagePayWay() {
        return tipsImagePayWay;
    }

    public String getTipsImageProgress() {
        return tipsImageProgress;
    }
}
