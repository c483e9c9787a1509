/*
 * Wraps one page of auction items: dataList holds the items, pageIndex and pageSize describe the
 * page, total gives the overall count, and expandField is kept as an untyped Object. Each
 * DataListBean keeps item text, prices and counts as strings, an int status and two separate
 * boolean share flags that are read and written through different accessor pairs.
 */
package com.torbenia.wwdz.ui.player.model;

import java.util.List;

public class BatchSendAuctionListModel {
    private List<DataListBean> dataList;
    /**
     * Declared as Object, so its shape is not fixed here and callers must inspect or cast it
     * before use.
     */
    private Object expandField;
    private int pageIndex;
    private int pageSize;
    /**
     * A long, while pageIndex and pageSize are ints.
     */
    private long total;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public Object getExpandField() {
        return expandField;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setExpandField(Object expandField) {
        this.expandField = expandField;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public static class DataListBean {

        /**
         * Prices and the bid count are kept as strings, and no numeric parsing happens in this
         * class.
         */
        private String appraisePriceStr;
        private String bidCount;
        private String description;
        /**
         * Read and written only through isHasShared and setHasShared.
         */
        private boolean hasShared;
        private String itemId;
        private String last;
        private String nowPrice;
        private int status;
        private String title;
        private String topImage;
        /**
         * A separate flag from hasShared, reached only through isShared and setSharedValue.
         */
        private boolean shareSwitch;

        public String getAppraisePriceStr() {
            return appraisePriceStr;
        }

        public String getBidCount() {
            return bidCount;
        }

        public String getDescription() {
            return description;
        }

        public String getItemId() {
            return itemId;
        }

        public String getLast() {
            return last;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTopImage() {
            return topImage;
        }

        public boolean isHasShared() {
            return hasShared;
        }

        public void setAppraisePriceStr(String appraisePriceStr) {
            this.appraisePriceStr = appraisePriceStr;
        }

        public void setBidCount(String bidCount) {
            this.bidCount = bidCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHasShared(boolean hasShared) {
            this.hasShared = hasShared;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setLast(String last) {
            this.last = last;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopImage(String topImage) {
            this.topImage = topImage;
        }

        /**
         * Returns shareSwitch, not hasShared, so the two flags can hold different values.
         */
        public boolean isShared() {
            return shareSwitch;
        }

        /**
         * Despite the parameter name, this writes shareSwitch; setHasShared never touches this
         * flag, and this method never touches hasShared.
         */
        public void setSharedValue(boolean hasShared) {
            this.shareSwitch = hasShared;
        }
    }
}
