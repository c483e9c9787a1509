/*
 * Wraps a list of goods entries, each a flat set of strings, ints, one flag and an integer list,
 * reached through getters and setters that store and return values exactly as given. The wrapper
 * and the nested entry type both implement Serializable, so an instance can go through Java
 * serialization as long as the concrete list objects assigned to its two list fields are
 * serializable too.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class PreviewLiveGoods implements Serializable {

    /**
     * Null until set. The getter returns the stored reference, not a copy, so changes a caller
     * makes to the returned list also change this object.
     */
    private List<Goods> dataList;

    public List<Goods> getDataList() {
        return dataList;
    }

    public void setDataList(List<Goods> dataList) {
        this.dataList = dataList;
    }

    /**
     * Must stay Serializable, because serializing the wrapper serializes every entry in dataList.
     * Adding a field of a non-serializable type here would make that fail with
     * NotSerializableException.
     */
    public static class Goods implements Serializable {

        private int bizType;
        private String image;
        private String itemId;
        private String markupRange;
        private String notifyTitle;
        /**
         * The only price-like field held as an int. salePrice, salePriceStr, startPrice and stock
         * are strings, so arithmetic or comparison on them needs parsing first. Int fields read 0
         * when never set.
         */
        private int originSalePrice;
        private String planStartTimeStr;
        private String salePrice;
        private String salePriceStr;
        /**
         * Defaults to false on a new instance. Its getter is named isSelected, following bean
         * naming for booleans, so bean-style tools see the property as selected.
         */
        private boolean selected;
        /**
         * Held and returned by reference and may be null. This class never reads the element
         * values.
         */
        private List<Integer> serviceMetas;
        private String startPrice;
        private String stock;
        private String title;
        private int type;
        private String userId;

        public int getBizType() {
            return bizType;
        }

        public String getImage() {
            return image;
        }

        public String getItemId() {
            return itemId;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getNotifyTitle() {
            return notifyTitle;
        }

        public int getOriginSalePrice() {
            return originSalePrice;
        }

        public String getPlanStartTimeStr() {
            return planStartTimeStr;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSalePriceStr() {
            return salePriceStr;
        }

        public List<Integer> getServiceMetas() {
            return serviceMetas;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getStock() {
            return stock;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setMarkupRange(String markupRange) {
            this.markupRange = markupRange;
        }

        public void setNotifyTitle(String notifyTitle) {
            this.notifyTitle = notifyTitle;
        }

        public void setOriginSalePrice(int originSalePrice) {
            this.originSalePrice = originSalePrice;
        }

        public void setPlanStartTimeStr(String planStartTimeStr) {
            this.planStartTimeStr = planStartTimeStr;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSalePriceStr(String salePriceStr) {
            this.salePriceStr = salePriceStr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setServiceMetas(List<Integer> serviceMetas) {
            this.serviceMetas = serviceMetas;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
