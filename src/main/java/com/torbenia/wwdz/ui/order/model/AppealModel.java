/*
 * Serializable holder for an appeal's price, title and explanation, filled by Gson from the
 * annotated keys; getters return the stored values unchanged, null included.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppealModel implements Serializable {
    /**
     * The price is kept as text, so no numeric parsing or rounding happens in this class.
     */
    @SerializedName("appealPrice")
    String appealPrice;
    @SerializedName("appealTitle")
    String appealTitle;
    @SerializedName("explain")
    String explain;

    public String getAppealPrice() {
        return appealPrice;
    }

    public String getAppealTitle() {
        return appealTitle;
    }

    public String getExplain() {
        return explain;
    }

    public void setAppealPrice(String appealPrice) {
        this.appealPrice = appealPrice;
    }

    public void setAppealTitle(String appealTitle) {
        this.appealTitle = appealTitle;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
