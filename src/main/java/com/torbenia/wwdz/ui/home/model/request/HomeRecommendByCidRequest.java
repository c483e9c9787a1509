/*
 * Serializable bean holding a cid and an item id, each mapped by Gson to a key of the same name;
 * unlike the other request beans here it does not extend WwdzNetRequest.
 */
package com.torbenia.wwdz.ui.home.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeRecommendByCidRequest implements Serializable {

    @SerializedName("cid")
    private String cid;
    @SerializedName("itemId")
    private String itemId;
    public HomeRecommendByCidRequest() {
    }

    public String getCid() {
        return cid;
    }
    public String getItemId() {
        return itemId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
