/*
 * Request body for applying for cashback on an order, sending the order id and the applicant's
 * text; this class offers setters only.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class CashbackApplyRequest extends WwdzNetRequest {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("applyText")
    private String applyText;


    public void setApplyText(String applyText) {
        this.applyText = applyText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
