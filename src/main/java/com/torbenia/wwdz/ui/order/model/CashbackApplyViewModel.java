/*
 * Read-only result holding the cashback range text, filled by Gson; final, with no setters.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;

public final class CashbackApplyViewModel {
    @SerializedName("cashBackRange")
    private String cashBackRange;

    public String getCashBackRange() {
        return cashBackRange;
    }
}
