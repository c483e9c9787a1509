/*
 * Reply of the batch-send judge call. Gson fills it from the keys named on each field, and it is
 * Serializable so Java serialization can carry it, for example in an Intent extra.
 */
package com.torbenia.wwdz.ui.shop.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BatchSendJudgeV2Response implements Serializable {
    @SerializedName("batchSendSelfTips")
    private String batchSendSelfTips;

    /**
     * The field name keeps the is prefix of its JSON key, so the accessor pair is isCanBatchSend
     * and setCanBatchSend, and a missing key reads as false.
     */
    @SerializedName("isCanBatchSend")
    private boolean isCanBatchSend;

    @SerializedName("platformIdent")
    private int platformIdent;

    /**
     * The field is boxed, unlike platformIdent, so an absent sendSelf reads as null rather than 0.
     * Callers that unbox it must check for null first.
     */
    @SerializedName("sendSelf")
    private Integer sendSelf;

    @SerializedName("warehouseId")
    private String warehouseId;

    @SerializedName("warehouseName")
    private String warehouseName;

    public String getBatchSendSelfTips() {
        return this.batchSendSelfTips;
    }

    public int getPlatformIdent() {
        return this.platformIdent;
    }

    public Integer getSendSelf() {
        return this.sendSelf;
    }

    public String getWarehouseId() {
        return this.warehouseId;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public boolean isCanBatchSend() {
        return this.isCanBatchSend;
    }

    public void setBatchSendSelfTips(String batchSendSelfTips) {
        this.batchSendSelfTips = batchSendSelfTips;
    }

    public void setCanBatchSend(boolean canBatchSend) {
        this.isCanBatchSend = canBatchSend;
    }

    public void setPlatformIdent(int platformIdent) {
        this.platformIdent = platformIdent;
    }

    public void setSendSelf(Integer sendSelf) {
        this.sendSelf = sendSelf;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
