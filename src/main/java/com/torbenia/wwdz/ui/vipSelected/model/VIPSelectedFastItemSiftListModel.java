/*
 * Serializable model for a quick item selection card: a title, portrait, subtitle colour, link,
 * ids, two timing values, type numbers and a list of item beans taken from the low-price tofu
 * goods model. String getters replace null with an empty string, and getItemList replaces null
 * with a new empty list.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VIPSelectedFastItemSiftListModel implements Serializable {

    private String agentTraceInfo_;
    private String detailId;
    private List<VIPSelectedLowPriceTofuGoodsModel.ItemListBean> itemList;
    private String jumpUrl;
    /**
     * last and nowTime are primitive longs, so both read 0 when never set.
     */
    private long last;
    private long nowTime;
    private String portrait;
    private String subTitleColor;
    private String title;
    /**
     * type and viewType are separate ints with no constants here, and both default to 0.
     */
    private int type;
    private int viewType;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public String getDetailId() {
        return detailId == null ? "" : detailId;
    }

    public List<VIPSelectedLowPriceTofuGoodsModel.ItemListBean> getItemList() {
        // When itemList is null, this returns a fresh ArrayList on every call, so items added to
        // the result are lost; to store items, call setItemList. When a list is present, the same
        // instance is returned and changes to it are kept.
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public long getLast() {
        return last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public String getSubTitleColor() {
        return subTitleColor == null ? "" : subTitleColor;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setItemList(List<VIPSelectedLowPriceTofuGoodsModel.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
