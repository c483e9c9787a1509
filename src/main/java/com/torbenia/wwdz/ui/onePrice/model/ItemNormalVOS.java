/*
 * Wraps a list of items, each carrying price and stock data and a list of suggested bargain
 * prices. Most getters pass values through unchanged, including null. A few turn a missing value
 * into an empty string or empty list, and getLastBargainPriceStr wraps its text in full-width
 * parentheses.
 */
package com.torbenia.wwdz.ui.onePrice.model;

import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemNormalVOS {
    private List<ItemNormalVOSBean> itemNormalVOS;

    /**
     * Returns the stored list, which is null when never set, so callers must check before
     * iterating.
     */
    public List<ItemNormalVOSBean> getItemNormalVOS() {
        return itemNormalVOS;
    }

    public void setItemNormalVOS(List<ItemNormalVOSBean> itemNormalVOS) {
        this.itemNormalVOS = itemNormalVOS;
    }

    public static class ItemNormalVOSBean {
        private String image;
        private String itemId;
        private String price;
        private String skuId;
        private String shopUserId;
        private int stock; // 库存
        private boolean myItem;
        private String lastBargainPriceStr;
        private List<BargainReferenceValuesBean> bargainReferenceValues; //竞价推荐价

        public List<BargainReferenceValuesBean> getBargainReferenceValues() {
            // A null list becomes a new empty list that is not stored, so adding to it changes
            // nothing here.
            return bargainReferenceValues == null ? new ArrayList<>() : bargainReferenceValues;
        }

        public String getImage() {
            return image;
        }

        public String getItemId() {
            return itemId;
        }

        public String getLastBargainPriceStr() {
            // Wraps a non-empty value in full-width parentheses, so "120" becomes "（120）". Null or
            // empty text gives an empty string with no parentheses.
            return ValueUtils.isNotEmptyText(lastBargainPriceStr) ? "（" + lastBargainPriceStr + "）" : "";
        }

        /**
         * Unlike getShopUserId, this and the other plain String getters return null when unset.
         */
        public String getPrice() {
            return price;
        }

        public String getShopUserId() {
            return shopUserId != null ? shopUserId : "";
        }

        public String getSkuId() {
            return skuId;
        }

        public int getStock() {
            return stock;
        }

        public boolean isMyItem() {
            return myItem;
        }

        public void setBargainReferenceValues(List<BargainReferenceValuesBean> bargainReferenceValues) {
            this.bargainReferenceValues = bargainReferenceValues;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setLastBargainPriceStr(String lastBargainPriceStr) {
            this.lastBargainPriceStr = lastBargainPriceStr;
        }

        public void setMyItem(boolean myItem) {
            this.myItem = myItem;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * Holds one suggested bid. price is an int while priceY is separate text, and this class
     * neither converts between them nor checks that discount matches either of them.
     */
    public static class BargainReferenceValuesBean {
        private String describeText;
        private double discount;
        private int price;
        private String priceY;
        private boolean recommend;
        private String tipText;

        public String getDescribeText() {
            return describeText;
        }

        public double getDiscount() {
            return discount;
        }

        public int getPrice() {
            return price;
        }

        public String getPriceY() {
            return priceY;
        }

        public String getTipText() {
            return tipText;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setDescribeText(String describeText) {
            this.describeText = describeText;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceY(String priceY) {
            this.priceY = priceY;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }
    }
}
