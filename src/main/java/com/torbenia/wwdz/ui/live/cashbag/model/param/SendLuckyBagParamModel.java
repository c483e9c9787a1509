/*
 * Request body for sendLuckyBag in LuckyBagService, written by Gson under the keys bagSize,
 * bagType and viewTime. All three fields are Strings, so amount, type and duration travel as text,
 * and nothing here checks their format.
 */
package com.torbenia.wwdz.ui.live.cashbag.model.param;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

/**
 * @Description 发送红包请求参数
 */
public class SendLuckyBagParamModel extends WwdzNetRequest {
    /**
     * 金额大小
     */
    @SerializedName("bagSize")
    private String bagSize;
    /**
     * 发送红包类型
     */
    @SerializedName("bagType")
    private String bagType;
    /**
     * 停留时长
     */
    @SerializedName("viewTime")
    private String viewTime;

    public String getBagSize() {
        return bagSize;
    }

    public String getBagType() {
        return bagType;
    }

    public String getViewTime() {
        return viewTime;
    }

    /**
     * Stored as given; no parsing or range check happens in this class.
     */
    public void setBagSize(String bagSize) {
        this.bagSize = bagSize;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
