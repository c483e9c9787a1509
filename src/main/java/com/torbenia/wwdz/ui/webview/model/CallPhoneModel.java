/*
 * Gson-filled holder of one phone number string, read through a single getter.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

public final class CallPhoneModel {
    @SerializedName("number")
    private String number;

    public String getNumber() {
        return number;
    }
}
