/*
 * Holds a Gson-mapped response that groups appraisal order send entries with a warehouse name and
 * an integer sendSelf flag. Each field is bound to the JSON key of the same name through
 * SerializedName. Being Serializable, it can be passed as a Serializable extra.
 */
package com.torbenia.wwdz.ui.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppraisalOrderListModel implements Serializable {
    @SerializedName("appraisalOrderSendModels")
    private List<AppraisalOrderSendModel> appraisalOrderSendModels;
    @SerializedName("sendSelf")
    private int sendSelf;
    @SerializedName("warehouseName")
    private String warehouseName;

    public List<AppraisalOrderSendModel> getAppraisalOrderSendModels() {
        return appraisalOrderSendModels;
    }

    public int getSendSelf() {
        return sendSelf;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setAppraisalOrderSendModels(List<AppraisalOrderSendModel> appraisalOrderSendModels) {
        this.appraisalOrderSendModels = appraisalOrderSendModels;
    }

    public void setSendSelf(int sendSelf) {
        this.sendSelf = sendSelf;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
