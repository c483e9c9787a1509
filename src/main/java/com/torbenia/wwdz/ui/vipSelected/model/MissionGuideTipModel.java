/*
 * Gson-mapped guide tip carrying text, a jump link, a guide type, trace info and an image link.
 * getType, getJumpUrl and getAgentTraceInfo_ turn null into an empty string, so callers can
 * compare them directly, while getTip and getImageUrl can still return null.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

public class MissionGuideTipModel {

    /**
     * tip : 信任APP，就要实名认证
     */

    @SerializedName("tip")
    private String tip;

    /**
     * type :
     */

    @SerializedName("jumpUrl")
    private String jumpUrl;

    /**
     * Reads the type field declared further down. Java allows a method to use a field declared
     * later, and Gson maps the field by its annotation wherever it sits.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type : trackPrepareView
     * agentTraceInfo_ : XXX
     *
     * 交互插件使用：
     * 弹图：“guideImageTip”
     * 气泡：“guideBubbleTip”
     * */

    @SerializedName("type")
    private String type; //引导类型

    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    @SerializedName("imageUrl")
    private String imageUrl;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
