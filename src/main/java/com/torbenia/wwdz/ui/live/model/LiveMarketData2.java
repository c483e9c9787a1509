/*
 * Holds one auctioned market item and supplies CountdownModel with a remaining duration derived
 * from two stored timestamps. The duration is computed on each call rather than stored, so a
 * change to currentTime or pointTime takes effect the next time getDuration is read.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

public class LiveMarketData2 extends CountdownModel {

    private String agentTraceInfo_;

    /**
     * An int kept on its own; getDuration does not use it.
     */
    private int auctionTime;

    private String currentPrice;

    private String currentPriceStr;

    private long currentTime;

    private String itemId;

    private String itemImage;

    private String itemTitle;

    private long pointTime;

    private String routing;


    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public int getAuctionTime() {
        return auctionTime;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getCurrentPriceStr() {
        return currentPriceStr;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public long getDuration() {
        // The difference is multiplied by 1000, so pointTime 1060 and currentTime 1000 give 60000.
        // When pointTime is earlier than currentTime the result is negative, because nothing
        // clamps it. With both fields left at zero the result is 0.
        return (pointTime - currentTime) * 1000;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public long getPointTime() {
        return pointTime;
    }

    public String getRouting() {
        return routing;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAuctionTime(int auctionTime) {
        this.auctionTime = auctionTime;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setCurrentPriceStr(String currentPriceStr) {
        this.currentPriceStr = currentPriceStr;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }
}
