/*
 * Carries the data for choosing a bid price on an auction item: item pictures, the current highest
 * price, first-bid and bid-count texts, the list of offered prices and the cap settings. Each
 * offered price is a ShouldPriceBean with its own selection and kind flags, price text and notice.
 * The two list getters and the bean's notice getter turn null into an empty value, so views can
 * iterate over or display them without null checks.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AuctionShouldPriceModel implements Serializable {

    /**
     * 拍品图片
     */
    private List<String> auctionPicsShow;

    /**
     * 最高出价
     */
    private int lastPrice;

    /**
     * 最高出价文本
     */
    private String lastPriceStr;

    /**
     * 是否为起拍价
     */
    private boolean startPriceFlag;

    /**
     * 首次出价提示文本
     */
    private String firstAuctionText;

    /**
     * 竞拍次数
     */
    private String auctionCountsShow;

    /**
     * 可选出价列表
     */
    private List<ShouldPriceBean> shouldPrices;

    /**
     * 是否有封顶策略
     */
    private boolean isCapped;

    /**
     * 封顶价文本
     */
    private String cappedPriceStr;

    /**
     * 封顶价
     */
    private int cappedPrice;

    /**
     * 是否选择输入价格
     */
    private boolean otherPriceFlag;

    /**
     * When the field is null this returns Collections.emptyList(), which is immutable, so adding
     * to the result then throws UnsupportedOperationException. A non-null list is returned
     * directly, so a caller's changes to it change this model.
     */
    public List<String> getAuctionPicsShow() {
        return auctionPicsShow == null?Collections.emptyList():auctionPicsShow;
    }

    public int getCappedPrice() {
        return cappedPrice;
    }

    public void setCappedPrice(int cappedPrice) {
        this.cappedPrice = cappedPrice;
    }

    public boolean isOtherPriceFlag() {
        return otherPriceFlag;
    }

    public void setOtherPriceFlag(boolean otherPriceFlag) {
        this.otherPriceFlag = otherPriceFlag;
    }

    /**
     * The cap flag, cappedPrice and cappedPriceStr are stored separately. Nothing here keeps them
     * consistent, so a caller must check the flag itself before using the price.
     */
    public boolean isCapped() {
        return isCapped;
    }

    public void setCapped(boolean capped) {
        isCapped = capped;
    }

    public String getCappedPriceStr() {
        return cappedPriceStr;
    }

    public void setCappedPriceStr(String cappedPriceStr) {
        this.cappedPriceStr = cappedPriceStr;
    }

    public void setAuctionPicsShow(List<String> auctionPicsShow) {
        this.auctionPicsShow = auctionPicsShow;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getLastPriceStr() {
        return lastPriceStr;
    }

    public void setLastPriceStr(String lastPriceStr) {
        this.lastPriceStr = lastPriceStr;
    }

    public boolean isStartPriceFlag() {
        return startPriceFlag;
    }

    public void setStartPriceFlag(boolean startPriceFlag) {
        this.startPriceFlag = startPriceFlag;
    }

    public String getFirstAuctionText() {
        return firstAuctionText;
    }

    public void setFirstAuctionText(String firstAuctionText) {
        this.firstAuctionText = firstAuctionText;
    }

    public String getAuctionCountsShow() {
        return auctionCountsShow;
    }

    public void setAuctionCountsShow(String auctionCountsShow) {
        this.auctionCountsShow = auctionCountsShow;
    }

    /**
     * Follows the same null rule as getAuctionPicsShow: an immutable empty list when unset,
     * otherwise the stored list itself, shared with the caller.
     */
    public List<ShouldPriceBean> getShouldPrices() {
        return shouldPrices == null?Collections.emptyList():shouldPrices;
    }

    public void setShouldPrices(List<ShouldPriceBean> shouldPrices) {
        this.shouldPrices = shouldPrices;
    }

    /**
     * One selectable price option. Price and priceStr are both Strings and are set independently,
     * so nothing here ensures the display text matches the price.
     */
    public static class ShouldPriceBean implements Serializable{

        /**
         * 是否选中
         */
        private boolean isSelect;

        /**
         * 是否为其他状态
         */
        private boolean isOther;

        /**
         * 价格
         */
        private String price;

        /**
         * 价格文本
         */
        private String priceStr;

        /**
         * 描述
         */
        private String text;

        /**
         * 1=正常价格，2=封顶价格，3=自定义价格
         */
        private int cappedPriceFlag;

        /**
         * 拍品建议提示 如 延时xxx
         */
        private String noticeText;

        public int getCappedPriceFlag() {
            return cappedPriceFlag;
        }

        /**
         * Turns a null notice into an empty string, so a view can show it without a null check.
         */
        public String getNoticeText() {
            return noticeText == null ? "" : noticeText;
        }

        /**
         * Stores any int; nothing here checks it against the three listed kinds or against the
         * isOther flag.
         */
        public void setCappedPriceFlag(int cappedPriceFlag) {
            this.cappedPriceFlag = cappedPriceFlag;
        }

        public void setNoticeText(String noticeText) {
            this.noticeText = noticeText;
        }

        /**
         * Selection is kept per bean. Nothing here clears the other beans in the list, so a caller
         * wanting a single choice must deselect the rest itself.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isOther() {
            return isOther;
        }

        public void setOther(boolean other) {
            isOther = other;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelect() {
            return isSelect;
        }
    }
}
