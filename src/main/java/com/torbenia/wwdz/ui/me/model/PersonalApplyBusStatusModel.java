/*
 * A final model from Gson with a URL, a description and a limit flag; nothing is replaced, so both
 * strings may be null.
 */
package com.torbenia.wwdz.ui.me.model;

import com.google.gson.annotations.SerializedName;

public final class PersonalApplyBusStatusModel {
    @SerializedName("applyShopUrl")
    private String applyShopUrl;
    @SerializedName("desc")
    private String desc;
    @SerializedName("limit")
    private boolean limit;

    public String getApplyShopUrl() {
        return applyShopUrl;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isLimit() {
        return limit;
    }
}
