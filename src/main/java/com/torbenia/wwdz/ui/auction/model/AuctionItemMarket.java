/*
 * Market section of an item's details: an icon used when the price is updated, and a list of
 * same-style items, each holding an image path, an item id and a price as strings. The accessors
 * pass values through unchanged, so the list and every string may be null.
 */
package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拍品详情-市场
 *
 */
public class AuctionItemMarket implements Serializable {
    /**
     * 已更新时的图标
     */
    private String priceUpdateImage;
    //同款列表
    private List<SameItemBean> sameItem;

    public String getPriceUpdateImage() {
        return priceUpdateImage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<SameItemBean> getSameItem() {
        return sameItem;
    }

    public void setPriceUpdateImage(String priceUpdateImage) {
        this.priceUpdateImage = priceUpdateImage;
    }

    public void setSameItem(List<SameItemBean> sameItem) {
        this.sameItem = sameItem;
    }

    public static class SameItemBean implements Serializable {
        private String agentTraceInfo_;
        /**
         * 同款图片路径
         */
        private String image;
        /**
         * 同款ItemId
         */
        private String itemId;
        /**
         * 同款价格
         */
        private String price;

        public String getImage() {
            return image;
        }

        public String getItemId() {
            return itemId;
        }

        /**
         * The price is a string, so any formatting or arithmetic is left to the caller.
         */
        public String getPrice() {
            return price;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
