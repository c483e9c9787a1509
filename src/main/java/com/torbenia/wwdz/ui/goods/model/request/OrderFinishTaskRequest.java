/*
 * Carries one string flag, isPayment, which Gson writes under that same JSON key when this object
 * is sent as a request body.
 */
package com.torbenia.wwdz.ui.goods.model.request;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class OrderFinishTaskRequest extends WwdzNetRequest {

    @SerializedName("isPayment")
    private String isPayment;

    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }
}
