/*
 * Holds a serial number and an amount, both strings read from JSON by Gson, and exposes them
 * through getters only.
 */
package com.torbenia.wwdz.ui.me.model;

import com.google.gson.annotations.SerializedName;

public class AccountTransferModel {

    /**
     * 流水号
     */
    @SerializedName("serialNo")
    private String serialNo;

    @SerializedName("tranAmount")
    private String tranAmount;

    public String getSerialNo() {
        return serialNo;
    }

    public String getTranAmount() {
        return tranAmount;
    }
}
