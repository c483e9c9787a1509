/*
 * Holds a live-room card of the rookie section as Gson reads it from the JSON keys named on each
 * field, and exposes every field through a getter and setter. It has no logic of its own, so any
 * rule about these values lives in the code that reads them.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.google.gson.annotations.SerializedName;

public class VIPSelectedRookieLiveModel extends VIPSelectedRookieBaseModel {

    @SerializedName("advert")
    private String advert;
    @SerializedName("fansNum")
    private int fansNum;
    @SerializedName("image")
    private String image;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * liveNum, liveStatus and shopId are boxed, so they stay null when their key is absent from
     * the JSON, while fansNum and roomId fall back to 0. Callers that unbox them must check for
     * null first.
     */
    @SerializedName("liveNum")
    private Integer liveNum;
    @SerializedName("liveStatus")
    private Integer liveStatus;
    @SerializedName("liveTheme")
    private String liveTheme;
    /**
     * This price is kept as the received string, like the prices in the goods models.
     */
    @SerializedName("maxRecommendSalePrice")
    private String maxRecommendSalePrice;
    /**
     * roomId is a long here, as it is in VIPSelectedRookieLiveGoodsModel, where it is the last
     * fallback target of a click.
     */
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("shopId")
    private Integer shopId;
    @SerializedName("title")
    private String title;

    public String getAdvert() {
        return advert;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Integer getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(Integer liveNum) {
        this.liveNum = liveNum;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public String getMaxRecommendSalePrice() {
        return maxRecommendSalePrice;
    }

    public void setMaxRecommendSalePrice(String maxRecommendSalePrice) {
        this.maxRecommendSalePrice = maxRecommendSalePrice;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
