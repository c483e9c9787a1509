/*
 * Holds the follow section of the home header: title, subtitle, jump address, shop avatar, a trace
 * string and a list of entry beans, each bound to a JSON key. It extends the empty header base, so
 * code can handle it through that common type. All getters return stored values, except that
 * getDataList replaces null with an empty list.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * 首页头部关注数据
 *
 */
public class VIPSelectedHeaderFollowModel extends VIPSelectedHeaderChildBaseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("shopAvatar")
    private String shopAvatar;
    @SerializedName("dataList")
    private List<VIPSelectedHeaderFollowModel.DataListBean> dataList;

    /**
     * agentTraceInfo_
     */
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getShopAvatar() {
        return shopAvatar;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    /**
     * Null becomes an immutable empty list, so iteration is always safe but adding throws; to
     * change the entries, pass a new list to setDataList.
     */
    public List<VIPSelectedHeaderFollowModel.DataListBean> getDataList() {
        return dataList == null ? Collections.emptyList() : dataList;
    }

    public void setDataList(List<VIPSelectedHeaderFollowModel.DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Serializable entry bean with no fields of its own, so each parsed entry carries no data.
     */
    public static class DataListBean implements java.io.Serializable {
    }
}
