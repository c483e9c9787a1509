/*
 * Carries a buyer's deposit balance read from JSON through Gson field names: two display flags, a
 * frozen-amount note, frozen, available and total deposit amounts, and a URL. The amounts stay
 * strings, so their formatting comes from the JSON source and is left to the display code.
 */
package com.torbenia.wwdz.ui.player.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyerEarnestMoneyBalanceModel implements Serializable {

    /**
     * This flag and showCreditSign have getters but no setters, so they change only through
     * deserialization and are false when the keys are absent.
     */
    @SerializedName("isShowBalanceInfo")
    private boolean isShowBalanceInfo;
    @SerializedName("showCreditSign")
    private boolean showCreditSign;
    @SerializedName("frozenDesc")
    private String frozenDesc;
    @SerializedName("buyerFrozenBail")
    private String buyerFrozenBail;
    @SerializedName("buyerBail")
    private String buyerBail;
    @SerializedName("buyerBailTotal")
    private String buyerBailTotal;
    /**
     * Returned exactly as stored, so it may be null or empty.
     */
    @SerializedName("bailStateURL")
    private String bailStateURL;

    public boolean isShowBalanceInfo() {
        return isShowBalanceInfo;
    }

    public boolean isShowCreditSign() {
        return showCreditSign;
    }

    public String getFrozenDesc() {
        return frozenDesc;
    }

    public void setFrozenDesc(String frozenDesc) {
        this.frozenDesc = frozenDesc;
    }

    public String getBuyerFrozenBail() {
        return buyerFrozenBail;
    }

    public void setBuyerFrozenBail(String buyerFrozenBail) {
        this.buyerFrozenBail = buyerFrozenBail;
    }

    public String getBuyerBail() {
        return buyerBail;
    }

    public void setBuyerBail(String buyerBail) {
        this.buyerBail = buyerBail;
    }

    public String getBuyerBailTotal() {
        return buyerBailTotal;
    }

    public void setBuyerBailTotal(String buyerBailTotal) {
        this.buyerBailTotal = buyerBailTotal;
    }

    public String getBailStateURL() {
        return bailStateURL;
    }

    public void setBailStateURL(String bailStateURL) {
        this.bailStateURL = bailStateURL;
    }
}
