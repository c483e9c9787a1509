/*
 * Read-only holder that Gson fills from the entryStatus and tipMessage keys; it has no setters.
 */
package com.torbenia.wwdz.ui.pay.model;

import com.google.gson.annotations.SerializedName;

public final class LargeEntryModel {
    @SerializedName("entryStatus")
    private int entryStatus;

    @SerializedName("tipMessage")
    private String tipMessage;

    public int getEntryStatus() {
        return entryStatus;
    }

    public String getTipMessage() {
        return tipMessage;
    }
}
