/*
 * Request body that carries one order id under the key orderId; it is set through setOrderId and
 * has no getter.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class RepairSupplyPricePayIdRequest extends WwdzNetRequest {
    @SerializedName("orderId")
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
