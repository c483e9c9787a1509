/*
 * Gson-filled holder for an item id string and an integer type, read through getters only, with no
 * setters.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

public class AuctionPayModel {
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("type")
    private int type;

    public String getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }
}
