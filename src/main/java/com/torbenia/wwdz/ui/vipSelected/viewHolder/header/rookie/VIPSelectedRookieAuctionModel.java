/*
 * Holds one plain auction card's data, filled by Gson from the JSON keys in the annotations, on
 * top of the type, jump URL and timing fields of VIPSelectedRookieBaseModel.
 * VIPSelectedRookieAuctionViewHolder reads it: image, salePrice and auctionCount fill the card.
 * jumpUrl, itemId and shopId choose where a tap leads. Unlike
 * VIPSelectedRookieAppraisalAuctionModel, it carries no recommended price range.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VIPSelectedRookieAuctionModel extends VIPSelectedRookieBaseModel implements Serializable {
    /**
     * An int here; the holder shows the count only when it is above zero and otherwise shows that
     * there are no bids.
     */
    @SerializedName("auctionCount")
    private int auctionCount;
    @SerializedName("auctionTime")
    private long auctionTime;
    @SerializedName("image")
    private String image;
    @SerializedName("itemId")
    private long itemId;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("shopId")
    private long shopId;
    @SerializedName("title")
    private String title;

    public int getAuctionCount() {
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

    public String getSalePrice() {
        return salePrice;
    }

    public long getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setAuctionCount(int auctionCount) {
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
