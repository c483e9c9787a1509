package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

/**
 * One auction in the group-send list: item id, picture, title, close time and shop.
 */
public class AuctionGroupSendBean implements Serializable {
    private String itemId;
    private String topImage;
    private String title;
    private long last;
    private String shopId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
