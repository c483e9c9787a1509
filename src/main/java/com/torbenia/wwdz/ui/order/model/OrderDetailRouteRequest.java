/*
 * Request body for a single order id, sent under the JSON key orderId; the id is fixed in the
 * constructor and has no setter.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public final class OrderDetailRouteRequest extends WwdzNetRequest {

    public OrderDetailRouteRequest(String orderId) {
        this.orderId = orderId;
    }

    @SerializedName("orderId")
    private final String orderId;

    public String getOrderId() {
        return orderId;
    }
}
