/*
 * Holds the trade state of an auction item: prices, counts, status codes, flags, an order id and a
 * congratulation object. Every member is a plain field with a getter and setter that pass values
 * through. Prices stay strings, int codes and flags read 0 when unset, and booleans read false.
 * Any meaning of the codes is applied by the code that reads them.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class AuctionTradeBean implements Serializable {
    /**
     * Both price fields are strings; no numeric parsing or comparison happens here.
     */
    private String auctionPrice;
    private String auctionShareCharacters;
    //1拍卖 2寄售
    private int auctionStatus;
    /**
     * Int flags rather than booleans. Their values are not checked, so any int is kept.
     */
    private int bailFlag;
    /**
     * May be null when no congratulation data is set.
     */
    private CongratulationBean congratulation;
    private int countAuction;
    private String dealTips;
    //是否中拍
    private int hitFlag;
    private boolean offered;
    private String orderId;
    //订单的交易状态 0待付款 1待发货 2待收货（待计算运费） 3等待买家付款（待计算）4买家付款（发货） 6交易完成 7交易关闭 16取消交易 26退款完成
    private int orderStatus;
    private int partakeFlag;
    private int payFlag;
    private String price;
    //是否订阅
    private boolean remindFlag;
    /**
     * Expiry kept as a raw string; no date parsing or format check is done here.
     */
    private String  reserveExpiredAt;

    public String getAuctionPrice() {
        return auctionPrice;
    }

    public String getAuctionShareCharacters() {
        return auctionShareCharacters;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public int getBailFlag() {
        return bailFlag;
    }

    public CongratulationBean getCongratulation() {
        return congratulation;
    }

    public int getCountAuction() {
        return countAuction;
    }

    public String getDealTips() {
        return dealTips;
    }

    public int getHitFlag() {
        return hitFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPartakeFlag() {
        return partakeFlag;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public String getPrice() {
        return price;
    }

    public String getReserveExpiredAt() {
        return reserveExpiredAt;
    }

    public boolean isOffered() {
        return offered;
    }

    public boolean isRemindFlag() {
        return remindFlag;
    }

    public void setAuctionPrice(String auctionPrice) {
        this.auctionPrice = auctionPrice;
    }

    public void setAuctionShareCharacters(String auctionShareCharacters) {
        this.auctionShareCharacters = auctionShareCharacters;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public void setBailFlag(int bailFlag) {
        this.bailFlag = bailFlag;
    }

    public void setCongratulation(CongratulationBean congratulation) {
        this.congratulation = congratulation;
    }

    public void setCountAuction(int countAuction) {
        this.countAuction = countAuction;
    }

    public void setDealTips(String dealTips) {
        this.dealTips = dealTips;
    }

    public void setHitFlag(int hitFlag) {
        this.hitFlag = hitFlag;
    }

    public void setOffered(boolean offered) {
        this.offered = offered;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPartakeFlag(int partakeFlag) {
        this.partakeFlag = partakeFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemindFlag(boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public void setReserveExpiredAt(String reserveExpiredAt) {
        this.reserveExpiredAt = reserveExpiredAt;
    }
}
