package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods a seller entered for a promotion activity, with their review state.
 */
public class PromotionGoodsCheckModel implements Serializable {
    private List<DataListBean> dataList;
    private int total;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One entered goods: the entry (activityItemId, activity / session), the goods (itemId, cid,
     * itemType: 3 auction, 53 a spike goods), its prices and stocks as text, the auction window
     * (compared with serverTime) and the refusal reason when the review failed.
     */
    public static class DataListBean implements Serializable {
        private long activityItemId;
        private long activityId;
        private String activityName;
        private String sessionType;
        private long sessionId;
        private String itemId;
        private String cid;
        private int itemType;
        private String itemTitle;
        private String tagImage;
        private String topImage;
        private String skuName;
        private String currentPrice;
        private String salePrice;
        private String spikePrice;
        private String activityPrice;
        private String stockNum;
        private String activityStock;
        private String skuStockUrl;
        private String appraisePriceStart;
        private String appraisePriceEnd;
        private long serverTime;
        private long auctionStartTime;
        private long auctionEndTime;
        private String refusalReason;

        public long getActivityItemId() {
            return activityItemId;
        }

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getSessionType() {
            return sessionType;
        }

        public void setSessionType(String sessionType) {
            this.sessionType = sessionType;
        }

        public long getSessionId() {
            return sessionId;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        public String getSkuName() {
            return skuName;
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

        public String getSpikePrice() {
            return spikePrice;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public String getActivityStock() {
            return activityStock;
        }

        public void setActivityStock(String activityStock) {
            this.activityStock = activityStock;
        }

        public String getSkuStockUrl() {
            return skuStockUrl;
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
