/*
 * A network request body that holds one order id, which Gson writes under the key orderId; the
 * class has a setter but no getter.
 */
package com.torbenia.wwdz.ui.order.model.parma;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class OrderParamModel extends WwdzNetRequest {

    private static final long serialVersionUID = 8413049011178321102L;

    @SerializedName("orderId")
    private String orderId;


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
