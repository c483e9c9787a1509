/*
 * Holds one appraisal-auction card's data, filled by Gson from the JSON key in each annotation, on
 * top of the shared type, jump URL and timing fields of VIPSelectedRookieBaseModel.
 * VIPSelectedRookieAppraisalAuctionViewHolder reads it. salePrice and auctionCount drive the price
 * and bid-count texts, and the min and max recommended prices build the appraisal range. jumpUrl,
 * itemId and shopId choose where a tap leads. Prices stay strings and are shown as given after a ¥
 * sign.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VIPSelectedRookieAppraisalAuctionModel extends VIPSelectedRookieBaseModel implements Serializable {
    /**
     * A long here, where VIPSelectedRookieAuctionModel uses an int; the holder shows the bid count
     * only when it is above zero.
     */
    @SerializedName("auctionCount")
    private long auctionCount;
    @SerializedName("auctionTime")
    private long auctionTime;
    @SerializedName("image")
    private String image;
    @SerializedName("itemId")
    private long itemId;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * Only this max price decides whether the appraisal range is shown; when the min price is
     * empty the holder puts 0 in its place.
     */
    @SerializedName("maxRecommendSalePrice")
    private String maxRecommendSalePrice;
    @SerializedName("minRecommendSalePrice")
    private String minRecommendSalePrice;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("shopId")
    private long shopId;
    @SerializedName("title")
    private String title;

    public long getAuctionCount() {
        return auctionCount;
    }

    public long getAuctionTime() {
        return auctionTime;
    }

    public String getImage() {
        return image;
    }

    public long getItemId() {
        return itemId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMaxRecommendSalePrice() {
        return maxRecommendSalePrice;
    }

    public String getMinRecommendSalePrice() {
        return minRecommendSalePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public long getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setAuctionCount(long auctionCount) {
        this.auctionCount = auctionCount;
    }

    public void setAuctionTime(long auctionTime) {
        this.auctionTime = auctionTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMaxRecommendSalePrice(String maxRecommendSalePrice) {
        this.maxRecommendSalePrice = maxRecommendSalePrice;
    }

    public void setMinRecommendSalePrice(String minRecommendSalePrice) {
        this.minRecommendSalePrice = minRecommendSalePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
