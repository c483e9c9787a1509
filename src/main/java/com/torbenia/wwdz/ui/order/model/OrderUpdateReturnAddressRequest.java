/*
 * Request body that pairs an order id with an address id, sent under the keys orderId and
 * addressId. Both are set in the constructor and can be replaced later through the setters.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public final class OrderUpdateReturnAddressRequest extends WwdzNetRequest {

    public OrderUpdateReturnAddressRequest(String orderId, String addressId) {
        this.orderId = orderId;
        this.addressId = addressId;
    }

    @SerializedName("addressId")
    private String addressId;

    @SerializedName("orderId")
    private String orderId;

    public String getAddressId() {
        return addressId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
