/*
 * Holds the current price state of one auction item: numeric prices paired with their display
 * strings, the bid count and bid flags, start, end and current times, the status code and the
 * reserve-price notices. It is a plain serializable holder whose only logic is in getters and
 * setters. Values are stored as given, with no range checks and nothing keeping a number
 * consistent with its text. Only the getters for the delay text and the sale price text turn null
 * into an empty string; every other String getter can return null when the field was never set.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import java.io.Serializable;

public class AuctionLastPriceModel implements Serializable {

    /**
     * 起拍价
     */
    private int startPrice;

    /**
     * 起拍价显示文本
     */
    private String startPriceStr;

    /**
     * 应拍价
     */
    private int shouldPrice;

    /**
     * Has no description of its own. Its getter returns an empty string when it is null, unlike
     * the other price texts.
     */
    private String salePriceRmb;

    /**
     * 应拍价显示文本
     */
    private String shouldPriceStr;

    /**
     * 最低加价幅度
     */
    private int markupRange;

    /**
     * 加价幅度显示文本
     */
    private String markupRangeStr;

    /**
     * 当前最高价
     */
    private int lastPrice;

    /**
     * 当前最高价文本
     */
    private String lastPriceStr;

    /**
     * 出价次数
     */
    private int auctionCount;

    /**
     * 首次出价提示文本
     */
    private String currentPriceTips;

    /**
     * 是否有出价
     */
    private boolean hasAuction;

    /**
     * 第一次出价
     */
    private boolean isAuctionFirst;

    /**
     * 当前时间
     */
    private long currentTime;

    /**
     * 截拍时间(结束时间)
     */
    private long lastTime;

    /**
     * 开拍时间
     */
    private long startTime;

    /**
     * 拍品状态：1-已售完 2-未开始 3-拍卖中 4-已下架
     */
    private int auctionStatus;

    /**
     * 拍品延时中
     */
    private String delayedString;

    /**
     * 保留价标记：0未配置，1配置，2已过保留价
     */
    private int reservePriceFlag;

    /**
     * 最高出价用户id
     */
    private String lastPriceUserId;

    /**
     * 保留价拍品文案
     */
    private String reservePriceNoticeText;

    /**
     * 保留价失败拍品文本
     */
    private String reservePriceAuctionFailNoticeText;

    /**
     * 是否按起拍价出价
     */
    private boolean startPriceFlag;

    /**
     * Turns a null delay text into an empty string so a view can show it directly. The setter
     * still stores null as given.
     */
    public String getDelayedString() {
        return delayedString == null ? "" : delayedString;
    }

    public String getSalePriceRmb() {
        return salePriceRmb == null ? "" : salePriceRmb;
    }

    public void setSalePriceRmb(String salePriceRmb) {
        this.salePriceRmb = salePriceRmb;
    }

    public void setDelayedString(String delayedString) {
        this.delayedString = delayedString;
    }

    public String getLastPriceUserId() {
        return lastPriceUserId;
    }

    public String getReservePriceNoticeText() {
        return reservePriceNoticeText;
    }

    public void setLastPriceUserId(String lastPriceUserId) {
        this.lastPriceUserId = lastPriceUserId;
    }

    public void setReservePriceNoticeText(String reservePriceNoticeText) {
        this.reservePriceNoticeText = reservePriceNoticeText;
    }

    public String getReservePriceAuctionFailNoticeText() {
        return reservePriceAuctionFailNoticeText;
    }

    public void setReservePriceAuctionFailNoticeText(String reservePriceAuctionFailNoticeText) {
        this.reservePriceAuctionFailNoticeText = reservePriceAuctionFailNoticeText;
    }

    /**
     * Returns the stored code as is. The setter accepts any int, so values outside the four listed
     * states pass through unchanged.
     */
    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    /**
     * The getter and setter are named for the property auctionFirst rather than for the field
     * name. Under JavaBeans naming, the property therefore reads as auctionFirst.
     */
    public boolean isAuctionFirst() {
        return isAuctionFirst;
    }

    public int getReservePriceFlag() {
        return reservePriceFlag;
    }

    /**
     * Stores any int; nothing here checks it against the three listed states or moves it from one
     * state to another.
     */
    public void setReservePriceFlag(int reservePriceFlag) {
        this.reservePriceFlag = reservePriceFlag;
    }

    public void setAuctionFirst(boolean auctionFirst) {
        isAuctionFirst = auctionFirst;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartPriceStr() {
        return startPriceStr;
    }

    public void setStartPriceStr(String startPriceStr) {
        this.startPriceStr = startPriceStr;
    }

    public int getShouldPrice() {
        return shouldPrice;
    }

    public void setShouldPrice(int shouldPrice) {
        this.shouldPrice = shouldPrice;
    }

    public String getShouldPriceStr() {
        return shouldPriceStr;
    }

    public void setShouldPriceStr(String shouldPriceStr) {
        this.shouldPriceStr = shouldPriceStr;
    }

    public int getMarkupRange() {
        return markupRange;
    }

    public void setMarkupRange(int markupRange) {
        this.markupRange = markupRange;
    }

    public String getMarkupRangeStr() {
        return markupRangeStr;
    }

    public void setMarkupRangeStr(String markupRangeStr) {
        this.markupRangeStr = markupRangeStr;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    /**
     * Set independently of lastPriceStr, so a caller that changes one must also update the other
     * to keep the shown text matching the number. The same holds for the other number and text
     * pairs.
     */
    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getLastPriceStr() {
        return lastPriceStr;
    }

    public void setLastPriceStr(String lastPriceStr) {
        this.lastPriceStr = lastPriceStr;
    }

    public int getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(int auctionCount) {
        this.auctionCount = auctionCount;
    }

    public String getCurrentPriceTips() {
        return currentPriceTips;
    }

    public void setCurrentPriceTips(String currentPriceTips) {
        this.currentPriceTips = currentPriceTips;
    }

    public boolean isHasAuction() {
        return hasAuction;
    }

    public void setHasAuction(boolean hasAuction) {
        this.hasAuction = hasAuction;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Stored independently of currentTime and startTime. No remaining time and no order between
     * the three is computed or checked here.
     */
    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Has the same name as the flag in AuctionShouldPriceModel, but the two are separate fields
     * and nothing here copies one to the other.
     */
    public boolean isStartPriceFlag() {
        return startPriceFlag;
    }

    public void setStartPriceFlag(boolean startPriceFlag) {
        this.startPriceFlag = startPriceFlag;
    }
}
