/*
 * Outgoing request built only through setters; it extends WwdzNetRequest and adds payment fields.
 * Each field has an explicit @SerializedName, so renaming a Java field does not change the JSON
 * key it is sent under.
 */
package com.torbenia.wwdz.ui.pay.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

import java.util.List;

public final class PayParamRequest extends WwdzNetRequest {
    @SerializedName("appType")
    private String appType;

    @SerializedName("combinedPayMethods")
    private List<CombinedMethods> combinedPayMethods;

    @SerializedName("ip")
    private String ip;

    @SerializedName("numberOfInstalment")
    private String numberOfInstalment;

    @SerializedName("openId")
    private String openId;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("password")
    private String password;

    /**
     * payMethod and platform are boxed Integer, so an unset value stays null, and Gson by default
     * leaves null fields out of the JSON instead of sending 0. The int setters autobox.
     */
    @SerializedName("payMethod")
    private Integer payMethod;

    @SerializedName("platform")
    private Integer platform;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCombinedPayMethods(List<CombinedMethods> combinedPayMethods) {
        this.combinedPayMethods = combinedPayMethods;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNumberOfInstalment(String numberOfInstalment) {
        this.numberOfInstalment = numberOfInstalment;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
