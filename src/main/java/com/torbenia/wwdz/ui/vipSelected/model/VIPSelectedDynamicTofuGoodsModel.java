/*
 * Gson model for a goods tofu card: an image, titles, a sale price held both as an int and as a
 * display string, a link, two timing values and a display height. Every getter returns the stored
 * value unchanged, so the string fields and the image can be null.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.community.model.ImageBean;

import java.io.Serializable;

public class VIPSelectedDynamicTofuGoodsModel implements Serializable {

    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    /**
     * The initializer runs in the default constructor before Gson binds fields, so a payload
     * without height keeps 98.
     */
    @SerializedName("height")
    private int height = 98;
    @SerializedName("image")
    private ImageBean image;
    @SerializedName("intercept")
    private String intercept;
    @SerializedName("itemTitle")
    private String itemTitle;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * Primitive longs, so a missing last or nowTime becomes 0. A caller computing a difference
     * such as last - nowTime gets 0 when both are absent and cannot tell that apart from a real
     * zero.
     */
    @SerializedName("last")
    private long last;
    @SerializedName("nowTime")
    private long nowTime;
    /**
     * salePrice and salePriceStr are independent fields, and setting one never updates the other.
     * Code that changes the price has to set both to keep them consistent.
     */
    @SerializedName("salePrice")
    private int salePrice;
    @SerializedName("salePriceStr")
    private String salePriceStr;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("title")
    private String title;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public int getHeight() {
        return height;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getIntercept() {
        return intercept;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLast() {
        return last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getSalePriceStr() {
        return salePriceStr;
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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setIntercept(String intercept) {
        this.intercept = intercept;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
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

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceStr(String salePriceStr) {
        this.salePriceStr = salePriceStr;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
