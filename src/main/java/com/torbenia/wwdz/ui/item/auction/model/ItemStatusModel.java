/*
 * Holds a status snapshot of an auction item: two long values named last and nowMillTime, the
 * current price, the offer count and the status code. It is a serializable holder with plain
 * accessors. The status code is stored without checking it against the listed values.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import java.io.Serializable;

public class ItemStatusModel implements Serializable {

    private long last;
    /**
     * Unlike the int prices in the other models, the price is a long here. Narrowing it to int
     * would lose values above Integer.MAX_VALUE.
     */
    private long currentPrice;
    private int offerTimes;
    private int auctionStatus;//拍品状态：1-已售完 2-未开始 3-拍卖中 4-已下架
    private long nowMillTime;

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public long getLast() {
        return last;
    }

    public long getNowMillTime() {
        return nowMillTime;
    }

    public int getOfferTimes() {
        return offerTimes;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public void setCurrentPrice(long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setNowMillTime(long nowMillTime) {
        this.nowMillTime = nowMillTime;
    }

    public void setOfferTimes(int offerTimes) {
        this.offerTimes = offerTimes;
    }
}
