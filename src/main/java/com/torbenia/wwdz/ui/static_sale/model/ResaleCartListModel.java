/*
 * Gson-mapped holder of display strings, an amount, shop and item lists, a process picture, a pick
 * link, an order prefix and paging numbers. When the JSON lacked a field, string getters return an
 * empty string and list getters a fresh empty list. getProcessPic is the exception and returns the
 * raw value.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResaleCartListModel implements Serializable {


    /**
     * detailPageTopContent
     */
    @SerializedName("detailPageTopContent")
    private String detailPageTopContent;

    @SerializedName("gotoPickContent")
    private String gotoPickContent;

    @SerializedName("resaleAmount")
    private String resaleAmount;

    private List<ResaleShopVOListModel> resaleShopVOList;

    private List<ResaleItemVOListModel> resaleItemVOList;

    @SerializedName("processPic")
    private String processPic;

    @SerializedName("gotoPickLink")
    private String gotoPickLink;

    @SerializedName("placeOrderPrefix")
    private String placeOrderPrefix;

    /**
     * The paging ints stay 0 when absent from the JSON, and nothing here checks total, pageIndex
     * or pageSize against the lengths of the lists.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("pageIndex")
    private int pageIndex;

    @SerializedName("pageSize")
    private int pageSize;

    /**
     * baseContent
     */
    @SerializedName("baseContent")
    private String baseContent;
    /**
     * agentTraceInfo
     */
    @SerializedName("agentTraceInfo")
    private String agentTraceInfo;

    public String getDetailPageTopContent() {
        return detailPageTopContent == null ? "" :detailPageTopContent;
    }

    public String getGotoPickContent() {
        return gotoPickContent == null ? "" :gotoPickContent;
    }

    public String getResaleAmount() {
        return resaleAmount == null ? "" :resaleAmount;
    }

    public List<ResaleShopVOListModel> getResaleShopVOList() {
        // The empty list returned for a null field is not stored; call setResaleShopVOList to
        // attach items.
        return resaleShopVOList == null ? new ArrayList<>() :resaleShopVOList;
    }

    public List<ResaleItemVOListModel> getResaleItemVOList() {
        return resaleItemVOList == null ? new ArrayList<>() :resaleItemVOList;
    }

    /**
     * Has no null fallback and no setter, so it is null when the JSON lacked processPic.
     */
    public String getProcessPic() {
        return processPic;
    }

    public void setAgentTraceInfo(String agentTraceInfo) {
        this.agentTraceInfo = agentTraceInfo;
    }

    public void setBaseContent(String baseContent) {
        this.baseContent = baseContent;
    }

    public void setDetailPageTopContent(String detailPageTopContent) {
        this.detailPageTopContent = detailPageTopContent;
    }

    public void setGotoPickContent(String gotoPickContent) {
        this.gotoPickContent = gotoPickContent;
    }

    public void setResaleAmount(String resaleAmount) {
        this.resaleAmount = resaleAmount;
    }

    public void setResaleShopVOList(
        List<ResaleShopVOListModel> resaleShopVOList) {
        this.resaleShopVOList = resaleShopVOList;
    }

    public void setResaleItemVOList(
        List<ResaleItemVOListModel> resaleItemVOList) {
        this.resaleItemVOList = resaleItemVOList;
    }

    public String getGotoPickLink() {
        return gotoPickLink == null ? "" : gotoPickLink;
    }

    public void setGotoPickLink(String gotoPickLink) {
        this.gotoPickLink = gotoPickLink;
    }

    public String getPlaceOrderPrefix() {
        return placeOrderPrefix == null ? "" : placeOrderPrefix;
    }

    public void setPlaceOrderPrefix(String placeOrderPrefix) {
        this.placeOrderPrefix = placeOrderPrefix;
    }

    public int getTotal() {
        return total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAgentTraceInfo() {
        return agentTraceInfo == null ? "" : agentTraceInfo;
    }

    public String getBaseContent() {
        return baseContent == null ? "" :baseContent;
    }


}
