/*
 * Holds one live-auction goods card of the rookie section, mapped by Gson from the named JSON
 * keys; the countdown and common jump fields its view holder reads come from
 * VIPSelectedRookieBaseModel. Unlike VIPSelectedRookieGoodsModel, the item id here is a string and
 * the shop id an int, and the class is not Serializable.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.google.gson.annotations.SerializedName;

public class VIPSelectedRookieLiveGoodsModel extends VIPSelectedRookieBaseModel {

    /**
     * VIPSelectedRookieLiveGoodsViewHolder shows its tvGoodsPriceQi label only when this count is
     * 0.
     */
    @SerializedName("auctionCount")
    private int auctionCount;
    @SerializedName("auctionTime")
    private int auctionTime;
    @SerializedName("image")
    private String image;
    @SerializedName("itemId")
    private String itemId;
    /**
     * This is the second choice for a click, after the common jump URL and before opening the live
     * room by roomId.
     */
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * Put into the route map as a string when neither jump URL is set.
     */
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("title")
    private String title;

    public int getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(int auctionCount) {
        this.auctionCount = auctionCount;
    }

    public int getAuctionTime() {
        return auctionTime;
    }

    public void setAuctionTime(int auctionTime) {
        this.auctionTime = auctionTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
