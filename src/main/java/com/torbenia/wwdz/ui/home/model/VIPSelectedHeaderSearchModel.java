/*
 * Carries the top search box of the header as a child model. It holds a title, subtitle, jump URL,
 * detail id and trace string, each read by Gson from the key named in its annotation.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * 顶部搜索框
 */
public class VIPSelectedHeaderSearchModel extends VIPSelectedHeaderChildBaseModel {

    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    /**
     * Boxed Integer: an absent key yields null, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("detailId")
    private Integer detailId;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("title")
    private String title;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
