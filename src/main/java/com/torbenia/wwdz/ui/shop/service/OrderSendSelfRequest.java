/*
 * Request body for sendSelfForApprisalOrder in DeliveryService. It carries the order, its trace
 * code, address and warehouse, plus evidence text and images, and Gson writes each under its key.
 */
package com.torbenia.wwdz.ui.shop.service;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

import java.util.List;

public class OrderSendSelfRequest extends WwdzNetRequest {
    @SerializedName("addressId")
    private String addressId;

    /**
     * The two evidence fields have setters but no getters, so callers can write them into the JSON
     * but cannot read them back.
     */
    @SerializedName("evidenceDescription")
    private String evidenceDescription;

    @SerializedName("evidenceImages")
    private List<String> evidenceImages;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("traceCode")
    private String traceCode;

    @SerializedName("warehouseId")
    private String warehouseId;

    public String getAddressId() {
        return this.addressId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getTraceCode() {
        return this.traceCode;
    }

    public String getWarehouseId() {
        return this.warehouseId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setEvidenceDescription(String evidenceDescription) {
        this.evidenceDescription = evidenceDescription;
    }

    public void setEvidenceImages(List<String> evidenceImages) {
        this.evidenceImages = evidenceImages;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
