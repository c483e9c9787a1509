/*
 * Request body with shipping details for one or more orders, filled field by field through setters
 * and serialized under the SerializedName keys. It holds an address id, carrier company, logistics
 * number, trace code, send code, evidence text and images, one order id or a list of them, and a
 * list of code parameters. The evidence fields have setters but no getters, so they only leave
 * this object as part of the request.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.shop.model.AppraisalOrderSendModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

import java.util.List;

public class OrderSendOuRequest extends WwdzNetRequest {

    @SerializedName("addressId")
    private String addressId;
    @SerializedName("company")
    private String company;
    @SerializedName("evidenceDescription")
    private String evidenceDescription;
    @SerializedName("evidenceImages")
    private List<String> evidenceImages;
    @SerializedName("logisticsNum")
    private String logisticsNum;
    @SerializedName("orderId")
    private String orderId;
    /**
     * An int, so it defaults to 0 and is always present in the JSON. With Gson's default settings
     * the unset object fields, which stay null, are left out instead.
     */
    @SerializedName("sendCode")
    private int sendCode;
    @SerializedName("traceCode")
    private String traceCode;
    /**
     * Sits beside orderId with no check between them; either, both or neither may be set.
     */
    @SerializedName("orderIds")
    private List<String> orderIds;

    /**
     * Holds AppraisalOrderSendModel entries; setCodeParamList stores the passed list itself.
     */
    @SerializedName("codeParamList")
    private List<AppraisalOrderSendModel> codeParamList;

    public String getAddressId() {
        return addressId;
    }

    public void setCodeParamList(List<AppraisalOrderSendModel> codeParamList) {
        this.codeParamList = codeParamList;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<AppraisalOrderSendModel> getCodeParamList() {
        return codeParamList;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEvidenceDescription(String evidenceDescription) {
        this.evidenceDescription = evidenceDescription;
    }

    public void setEvidenceImages(List<String> evidenceImages) {
        this.evidenceImages = evidenceImages;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
