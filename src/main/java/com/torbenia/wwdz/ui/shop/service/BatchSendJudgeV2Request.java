/*
 * Request body for batchSendJudgeV2 in DeliveryService. It holds the selected order ids and a send
 * code, which Gson writes under the keys orderIds and sendCode.
 */
package com.torbenia.wwdz.ui.shop.service;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

import java.util.List;

public class BatchSendJudgeV2Request extends WwdzNetRequest {
    @SerializedName("orderIds")
    private List<String> orderIds;

    /**
     * The field is a primitive, so an unset code is still serialized as 0 rather than left out.
     */
    @SerializedName("sendCode")
    private int sendCode;

    public List<String> getOrderIds() {
        return this.orderIds;
    }

    public int getSendCode() {
        return this.sendCode;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }
}
