/*
 * Holds a popup's action and explain text, a not-hint-day value, an invite hint and a first-time
 * flag, read from the JSON keys named by @SerializedName. The fields are package-private, not
 * private, so other classes in this package can read or change them directly without the setters.
 */
package com.torbenia.wwdz.ui.goods.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferAfterGetPopModel implements Serializable {

    @SerializedName("actionMsg")
    String actionMsg;
    @SerializedName("explainMsg")
    String explainMsg;
    /**
     * notHintDay is kept as a string and is never parsed here.
     */
    @SerializedName("notHintDay")
    String notHintDay;
    @SerializedName("willInviteDiscountHintMsg")
    String willInviteDiscountHintMsg;
    /**
     * firstFlag is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("firstFlag")
    boolean firstFlag;

    public String getActionMsg() {
        return actionMsg;
    }

    public String getExplainMsg() {
        return explainMsg;
    }

    public String getNotHintDay() {
        return notHintDay;
    }

    public String getWillInviteDiscountHintMsg() {
        return willInviteDiscountHintMsg;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public void setActionMsg(String actionMsg) {
        this.actionMsg = actionMsg;
    }

    public void setExplainMsg(String explainMsg) {
        this.explainMsg = explainMsg;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setNotHintDay(String notHintDay) {
        this.notHintDay = notHintDay;
    }

    public void setWillInviteDiscountHintMsg(String willInviteDiscountHintMsg) {
        this.willInviteDiscountHintMsg = willInviteDiscountHintMsg;
    }
}
