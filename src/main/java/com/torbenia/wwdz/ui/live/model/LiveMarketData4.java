/*
 * Mutable holder combining a person card with one item and its prices. Four getters (auction
 * price, item image, sale price, start price) turn a null field into an empty string, while the
 * rest return null as stored. Callers can therefore drop null checks for those four only.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveMarketData4 {

    private String agentTraceInfo_;

    private String auctionPrice;

    private String image;

    private String itemImg;

    private String itemTitle;

    private String jobTitle;

    private int liveingFlag;

    private String name;

    private String salePrice;

    private String startPrice;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAuctionPrice() {
        // Setters keep null as given and the mapping happens here on read, so
        // setAuctionPrice(null) followed by getAuctionPrice() yields "" rather than null.
        return auctionPrice == null ? "" : auctionPrice;
    }

    public String getImage() {
        return image;
    }

    public String getItemImg() {
        return itemImg == null ? "" : itemImg;
    }

    public String getItemTitle() {
        // Unlike the price and item-image getters, this returns null when the field is unset.
        return itemTitle;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getName() {
        return name;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public String getStartPrice() {
        return startPrice == null ? "" : startPrice;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAuctionPrice(String auctionPrice) {
        this.auctionPrice = auctionPrice;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }
}
