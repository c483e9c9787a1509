package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.model;

import java.io.Serializable;
import java.util.List;

/**
 * Goods a seller can enter for a promotion activity: how many are entered (registered) and how
 * many more may be (remaining), whether the activity runs every day, the link for adding goods,
 * and one page of candidate goods.
 */
public class PromotionGoodSelectModel implements Serializable {
    private boolean everyDay;
    private int registered;
    private int remaining;
    private String jumpUrl;
    private EnrollGoodsItemListBean enrollGoodsItemList;

    public boolean isEveryDay() {
        return everyDay;
    }

    public int getRegistered() {
        return registered;
    }

    public int getRemaining() {
        return remaining;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public EnrollGoodsItemListBean getEnrollGoodsItemList() {
        return enrollGoodsItemList;
    }

    /** One page of candidate goods. */
    public static class EnrollGoodsItemListBean implements Serializable {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One candidate goods: title, images, prices and stock as text, the auction window
         * (compared with serverTime) and, on the "cannot enter" page, the reason.
         */
        public static class DataListBean implements Serializable {
            private String itemId;
            private String itemTitle;
            private String tagImage;
            private String topImage;
            private String currentPrice;
            private String salePrice;
            private String stockNum;
            private String appraisePriceStart;
            private String appraisePriceEnd;
            private long serverTime;
            private long auctionStartTime;
            private long auctionEndTime;
            private String refusalReason;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getTagImage() {
                return tagImage;
            }

            public void setTagImage(String tagImage) {
                this.tagImage = tagImage;
            }

            public String getTopImage() {
                return topImage;
            }

            public void setTopImage(String topImage) {
                this.topImage = topImage;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public String getAppraisePriceStart() {
                return appraisePriceStart;
            }

            public void setAppraisePriceStart(String appraisePriceStart) {
                this.appraisePriceStart = appraisePriceStart;
            }

            public String getAppraisePriceEnd() {
                return appraisePriceEnd;
            }

            public void setAppraisePriceEnd(String appraisePriceEnd) {
                this.appraisePriceEnd = appraisePriceEnd;
            }

            public long getServerTime() {
                return serverTime;
            }

            public void setServerTime(long serverTime) {
                this.serverTime = serverTime;
            }

            public long getAuctionStartTime() {
                return auctionStartTime;
            }

            public void setAuctionStartTime(long auctionStartTime) {
                this.auctionStartTime = auctionStartTime;
            }

            public long getAuctionEndTime() {
                return auctionEndTime;
            }

            public void setAuctionEndTime(long auctionEndTime) {
                this.auctionEndTime = auctionEndTime;
            }

            public String getRefusalReason() {
                return refusalReason;
            }

            public void setRefusalReason(String refusalReason) {
                this.refusalReason = refusalReason;
            }
        }
    }
}
