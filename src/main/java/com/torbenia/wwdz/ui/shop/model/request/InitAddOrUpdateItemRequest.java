/*
 * Request body for the item add-or-update next-step call in UserItemService. Gson writes each
 * field under its @SerializedName key, and because the fields are primitives with setters only, an
 * unset itemType or scene is still sent as 0.
 */
package com.torbenia.wwdz.ui.shop.model.request;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public final class InitAddOrUpdateItemRequest extends WwdzNetRequest {
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("scene")
    private int scene;
    @SerializedName("cid")
    private String cid;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
