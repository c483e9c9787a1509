/*
 * Gson-filled holder of one investment id string, read-only, and left null when the JSON key is
 * absent.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

public class CoinDetailInvestmentModel {
    @SerializedName("investmentId")
    private String investmentId;

    public String getInvestmentId() {
        return investmentId;
    }
}
