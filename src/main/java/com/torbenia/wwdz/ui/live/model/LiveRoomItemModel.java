/*
 * Holds the data for one item shown in a live room: ids, title and image, price strings, stock and
 * sold counts, several status codes and timing values. Every field has a matching getter and
 * setter with no checks, so the object's content depends wholly on what its caller sets. Several
 * fields are typed Object and can hold any value, from null to a list or a number. Prices are kept
 * as Strings, so any arithmetic on them needs the caller to parse them first.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every non-null Object-typed field must hold a
 * serializable value when the object is written, or serialization throws NotSerializableException.
 */
public class LiveRoomItemModel implements Serializable {
    private Object buyEarnMoney;
    private Object buyLimit;
    private Object commissionRate;
    private int delayStatus;
    /**
     * delayTime, last, nowTime and start are stored as long, but their setters take int. Values
     * set through this class therefore stay within int range (up to 2147483647), while the getters
     * return long.
     */
    private long delayTime;
    private Object delayTimeList;
    private Object fristOffer;
    private int hideStatus;
    private String image;
    private Object isFristOffer;
    private String itemId;
    private Object itemServiceList;
    private long last;
    private String markupRange;
    private long nowTime;
    private boolean offline;
    private int openAuctionStatus;
    private String pointTime;
    private String roomId;
    private String salePrice;
    private String salePriceStr;
    private Object sellEarnMoney;
    private Object serviceMetas;
    private Object showBuyLimit;
    private int soldNumber;
    private long start;
    private String startPrice;
    private int stock;
    private String title;
    private boolean top;
    private int type;
    private String uaranteePrice;
    private String userId;

    /**
     * This getter and the other Object-typed ones return whatever was set, with no type. Callers
     * need an instanceof check before casting, because a wrong cast throws ClassCastException.
     */
    public Object getBuyEarnMoney() {
        return buyEarnMoney;
    }

    public Object getBuyLimit() {
        return buyLimit;
    }

    public Object getCommissionRate() {
        return commissionRate;
    }

    /**
     * delayStatus, hideStatus and openAuctionStatus are raw ints with no validation, and each
     * defaults to 0 until set.
     */
    public int getDelayStatus() {
        return delayStatus;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public Object getDelayTimeList() {
        return delayTimeList;
    }

    public Object getFristOffer() {
        return fristOffer;
    }

    public int getHideStatus() {
        return hideStatus;
    }

    public String getImage() {
        return image;
    }

    public Object getIsFristOffer() {
        return isFristOffer;
    }

    public String getItemId() {
        return itemId;
    }

    public Object getItemServiceList() {
        return itemServiceList;
    }

    public long getLast() {
        return last;
    }

    public String getMarkupRange() {
        return markupRange;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getOpenAuctionStatus() {
        return openAuctionStatus;
    }

    public String getPointTime() {
        return pointTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceStr() {
        return salePriceStr;
    }

    public Object getSellEarnMoney() {
        return sellEarnMoney;
    }

    public Object getServiceMetas() {
        return serviceMetas;
    }

    public Object getShowBuyLimit() {
        return showBuyLimit;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public long getStart() {
        return start;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUaranteePrice() {
        return uaranteePrice;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isTop() {
        return top;
    }

    public void setBuyEarnMoney(Object buyEarnMoney) {
        this.buyEarnMoney = buyEarnMoney;
    }

    public void setBuyLimit(Object buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setCommissionRate(Object commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setDelayStatus(int delayStatus) {
        this.delayStatus = delayStatus;
    }

    /**
     * The int argument is widened, so 300 is stored as 300L. A long outside int range must be cast
     * by the caller first, which can change it: 3000000000L cast to int becomes -1294967296.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDelayTimeList(Object delayTimeList) {
        this.delayTimeList = delayTimeList;
    }

    public void setFristOffer(Object fristOffer) {
        this.fristOffer = fristOffer;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFristOffer(Object isFristOffer) {
        this.isFristOffer = isFristOffer;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemServiceList(Object itemServiceList) {
        this.itemServiceList = itemServiceList;
    }

    /**
     * Uses the same int-to-long widening as setDelayTime. No ordering against start or nowTime is
     * checked.
     */
    public void setLast(int last) {
        this.last = last;
    }

    public void setMarkupRange(String markupRange) {
        this.markupRange = markupRange;
    }

    /**
     * Takes the value as given; this class never reads a clock and never compares nowTime with
     * start or last.
     */
    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOpenAuctionStatus(int openAuctionStatus) {
        this.openAuctionStatus = openAuctionStatus;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceStr(String salePriceStr) {
        this.salePriceStr = salePriceStr;
    }

    public void setSellEarnMoney(Object sellEarnMoney) {
        this.sellEarnMoney = sellEarnMoney;
    }

    public void setServiceMetas(Object serviceMetas) {
        this.serviceMetas = serviceMetas;
    }

    public void setShowBuyLimit(Object showBuyLimit) {
        this.showBuyLimit = showBuyLimit;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    /**
     * Like the other long timing fields, start defaults to 0 until set, and the int parameter
     * limits what can be stored this way to Integer.MAX_VALUE.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    /**
     * stock and soldNumber are separate ints. The setters allow negatives and keep no relation
     * between the two.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the string as given. Neither this field nor the other price strings are parsed or
     * format-checked.
     */
    public void setUaranteePrice(String uaranteePrice) {
        this.uaranteePrice = uaranteePrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
