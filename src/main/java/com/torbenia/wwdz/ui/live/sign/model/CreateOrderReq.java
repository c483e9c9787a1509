/*
 * Request body for claiming a sign-in reward, passed to receiveSignGift; Gson writes the three
 * fields under their @SerializedName keys, together with whatever WwdzNetRequest adds.
 */
package com.torbenia.wwdz.ui.live.sign.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class CreateOrderReq extends WwdzNetRequest {
    /**
     * A plain int, so it is sent as 0 unless setPlatformType is called.
     */
    @SerializedName("platformType")
    private int platformType;
    @SerializedName("ruleId")
    private String ruleId;
    @SerializedName("source")
    private String source;

    public int getPlatformType() {
        return platformType;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getSource() {
        return source;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
