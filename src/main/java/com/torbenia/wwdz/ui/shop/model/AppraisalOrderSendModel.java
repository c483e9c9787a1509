/*
 * Describes one entry of the send list in AppraisalOrderListModel: an order id, a traceCode and a
 * warehouse id, each a string bound by SerializedName to the matching JSON key and left null when
 * that key is absent.
 */
package com.torbenia.wwdz.ui.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppraisalOrderSendModel implements Serializable {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("traceCode")
    private String traceCode;
    @SerializedName("warehouseId")
    private String warehouseId;

    public String getOrderId() {
        return orderId;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public String getWarehouseId() {
        return warehouseId;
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
