/*
 * Holds four text messages for a popup, each bound by @SerializedName to a JSON key of the same
 * name, with a plain getter and setter apiece. No getter replaces null, so a missing key reaches
 * callers as null. It implements neither Serializable nor Parcelable.
 */
package com.torbenia.wwdz.ui.goods.model;

import com.google.gson.annotations.SerializedName;

public class OfferAPricePopShareAfterPopModel {

    @SerializedName("actionMsg")
    private String actionMsg;
    @SerializedName("explainMsg")
    private String explainMsg;
    @SerializedName("hasInviteDiscountHintMsg")
    private String hasInviteDiscountHintMsg;
    @SerializedName("willInviteDiscountHintMsg")
    private String willInviteDiscountHintMsg;

    public String getActionMsg() {
        return actionMsg;
    }

    public String getExplainMsg() {
        return explainMsg;
    }

    public String getHasInviteDiscountHintMsg() {
        return hasInviteDiscountHintMsg;
    }

    public String getWillInviteDiscountHintMsg() {
        return willInviteDiscountHintMsg;
    }

    public void setActionMsg(String actionMsg) {
        this.actionMsg = actionMsg;
    }

    public void setExplainMsg(String explainMsg) {
        this.explainMsg = explainMsg;
    }

    public void setHasInviteDiscountHintMsg(String hasInviteDiscountHintMsg) {
        this.hasInviteDiscountHintMsg = hasInviteDiscountHintMsg;
    }

    public void setWillInviteDiscountHintMsg(String willInviteDiscountHintMsg) {
        this.willInviteDiscountHintMsg = willInviteDiscountHintMsg;
    }
}
