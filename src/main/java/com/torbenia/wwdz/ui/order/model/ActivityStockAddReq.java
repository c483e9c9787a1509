/*
 * Plain request holder carrying an activity id, an item id and a stock value, each kept as a
 * string and mapped by Gson to JSON keys of the same names.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;

public class ActivityStockAddReq {
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("itemId")
    private String itemId;
    /**
     * Stock is text, so no parsing or range check happens here.
     */
    @SerializedName("stock")
    private String stock;

    public String getActivityId() {
        return activityId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getStock() {
        return stock;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
