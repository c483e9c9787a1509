package com.torbenia.wwdz.ui.auction.model;

import com.torbenia.wwdz.model.result.ListData;

import java.io.Serializable;

/**
 * One page of the seller's auction list or auction drafts (ListData: rows, and auctionStartNumber, the number of
 * auctions the seller may still start).
 */
public class AuctionListModel extends ListData<AuctionListModel.DataListBean> {

    /** One auction (or draft) row. Serializable: it is handed to the share dialog in a Bundle. */
    public static class DataListBean implements Serializable {
        private long itemId;
        private String draftId;
        private String title;
        private String image;
        private int auctionStatus;
        private String currentPrice;
        private int auctionNumber;
        private boolean isTop;
        private boolean showReAuction;
        private Long expiredTime;
        private long start;
        private long last;
        private long updated;
        private String orderNum;
        private boolean showOnekeyPublish;

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getDraftId() {
            return draftId;
        }

        public void setDraftId(String draftId) {
            this.draftId = draftId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /** Auction state code, drives the row layout and the action buttons (4 = ended by the seller). */
        public int getAuctionStatus() {
            return auctionStatus;
        }

        public void setAuctionStatus(int auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getAuctionNumber() {
            return auctionNumber;
        }

        public void setAuctionNumber(int auctionNumber) {
            this.auctionNumber = auctionNumber;
        }

        /** Pinned to the top of the seller's list. */
        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }

        /** Shows the re-auction entry on the row. */
        public boolean isShowReAuction() {
            return showReAuction;
        }

        public void setShowReAuction(boolean showReAuction) {
            this.showReAuction = showReAuction;
        }

        /** Close time; null while the auction has none. */
        public Long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(Long expiredTime) {
            this.expiredTime = expiredTime;
        }

        /** Start time. */
        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        /** Time of the last state change (sold / unsold). */
        public long getLast() {
            return last;
        }

        public void setLast(long last) {
            this.last = last;
        }

        /** Last edit time of a draft. */
        public long getUpdated() {
            return updated;
        }

        public void setUpdated(long updated) {
            this.updated = updated;
        }

        /** Order number once the lot is sold; empty otherwise. */
        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        /** Local flag: the draft list is in one-key-publish mode. */
        public boolean isShowOnekeyPublish() {
            return showOnekeyPublish;
        }

        public void setShowOnekeyPublish(boolean showOnekeyPublish) {
            this.showOnekeyPublish = showOnekeyPublish;
        }
    }
}
