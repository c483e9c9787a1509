/*
 * Lighter item model for a live room's goods list. It holds identity, image, title, prices, stock,
 * sales count and auction status, with plain getters and setters. It is not Serializable, and its
 * getters do no null substitution, so every reference-typed value can come back null. Several
 * values held as numbers in LiveGoodsDetailModel are Strings here (itemId, last, nowTime, start),
 * and serviceMetas holds Integers instead of Strings. Moving data between the two models therefore
 * means converting types.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.List;

public class LiveGoodsModel {

    /**
     * Two independent first-offer flags, this one and isFristOffer below, each with its own
     * accessors; setting one does not change the other.
     */
    private boolean fristOffer;
    /**
     是否隐藏
     */
    private int hideStatus;
    /**
     图片
     */
    private String image;
    private boolean isFristOffer;
    /**
     货品ID
     */
    private String itemId;
    private List<String> itemServiceList;
    /**
     * last, nowTime and start are Strings here, so any timing arithmetic has to parse them first,
     * and an unset value is null rather than 0.
     */
    private String last;
    private String nowTime;
    private boolean offline;
    /**
     拍卖状态
     */
    private int openAuctionStatus;
    /**
     货品原价
     */
    private int originSalePrice;
    private String planStartTimeStr;
    private String pointTime;
    private String roomId;
    /**
     售价
     */
    private String salePrice;
    /**
     售价（字符串展示）
     */
    private String salePriceStr;
    /**
     * Integer elements, while the detail model keeps serviceMetas as Strings, so the lists cannot
     * be passed between the two unconverted.
     */
    private List<Integer> serviceMetas;
    private int soldNumber;
    private String start;
    /**
     * 起拍价
     */
    private String startPrice;
    private int stock;
    private String title;
    private boolean top;
    private int type;
    private String userId;

    public int getHideStatus() {
        return hideStatus;
    }

    public String getImage() {
        return image;
    }

    /**
     * The item id is a String here but a long in LiveGoodsDetailModel, so comparing ids across the
     * two models needs a conversion.
     */
    public String getItemId() {
        return itemId;
    }

    public List<String> getItemServiceList() {
        return itemServiceList;
    }


    public String getLast() {
        return last;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getOpenAuctionStatus() {
        return openAuctionStatus;
    }

    /**
     * The only price held as an int; the other prices here are Strings.
     */
    public int getOriginSalePrice() {
        return originSalePrice;
    }

    public String getPlanStartTimeStr() {
        return planStartTimeStr;
    }

    public String getPointTime() {
        return pointTime;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * salePrice and salePriceStr are stored and set apart, and neither is computed from the other,
     * so each has to be filled on its own.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceStr() {
        return salePriceStr;
    }

    public List<Integer> getServiceMetas() {
        return serviceMetas;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public String getStart() {
        return start;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returns null when no title is set, unlike the detail model's getTitle, which gives "".
     */
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFristOffer() {
        return fristOffer;
    }

    public boolean isIsFristOffer() {
        return isFristOffer;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isTop() {
        return top;
    }

    public void setFristOffer(boolean fristOffer) {
        this.fristOffer = fristOffer;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFristOffer(boolean isFristOffer) {
        this.isFristOffer = isFristOffer;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemServiceList(List<String> itemServiceList) {
        this.itemServiceList = itemServiceList;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOpenAuctionStatus(int openAuctionStatus) {
        this.openAuctionStatus = openAuctionStatus;
    }

    public void setOriginSalePrice(int originSalePrice) {
        this.originSalePrice = originSalePrice;
    }

    public void setPlanStartTimeStr(String planStartTimeStr) {
        this.planStartTimeStr = planStartTimeStr;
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

    public void setServiceMetas(List<Integer> serviceMetas) {
        this.serviceMetas = serviceMetas;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
