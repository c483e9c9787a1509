/*
 * Request body for the batch self-send call for appraisal orders. It sends one
 * AppraisalOrderSendModel per order in codeParamList together with a warehouseId, and Gson writes
 * each under the key shown.
 */
package com.torbenia.wwdz.ui.shop.service;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.shop.model.AppraisalOrderSendModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

import java.util.List;

public class BatchSendSelfForApprisalOrderRequest extends WwdzNetRequest {
    /**
     * Gson writes the list as a JSON array in its list order.
     */
    @SerializedName("codeParamList")
    private List<AppraisalOrderSendModel> codeParamList;

    @SerializedName("warehouseId")
    private String warehouseId;

    public List<AppraisalOrderSendModel> getCodeParamList() {
        return this.codeParamList;
    }

    public String getWarehouseId() {
        return this.warehouseId;
    }

    public void setCodeParamList(List<AppraisalOrderSendModel> codeParamList) {
        this.codeParamList = codeParamList;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
