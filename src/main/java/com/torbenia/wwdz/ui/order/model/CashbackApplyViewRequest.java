/*
 * Request body carrying only the order id, used to load the cashback application view.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class CashbackApplyViewRequest extends WwdzNetRequest {
    @SerializedName("orderId")
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
