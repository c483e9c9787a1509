/*
 * Holds the summary for a live session that has closed: cover image, duration text, view, score,
 * new-fan and order counts, a quote, a show flag, and the data for sharing the result. Only
 * getLiveTime changes what it returns, turning a null or empty time into an empty string; every
 * other getter returns the raw field. shareType is a String, so a caller picks the share link by
 * comparing text values such as "1".
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

public class LiveCloseModel {

    private String liveImage;
    private String liveTime;
    /**
     * View, score and fan counts are longs, while the order count below is an int, so the order
     * count alone is bounded by the int range.
     */
    private long viewNumber;
    private long liveScore;
    private long newFansNumber;
    private int orderNum;
    private String quotes;

    //是否展示内容
    private boolean show;

    private String shareImage;
    private String shareTitle;
    /**
     * Kept as a String, so callers must compare text; a null type matches none of the listed
     * values.
     */
    private String shareType; //1 则分享路径取：shareUrl、2、3（财富号）则取值：shopShareUrl
    private String shareUrl;
    private String shopShareUrl; //如果shareType 为2、3 走此链接
    private String shopId; //店铺id

    public String getLiveImage() {
        return liveImage;
    }

    public long getLiveScore() {
        return liveScore;
    }

    public String getLiveTime() {
        // TextUtils.isEmpty treats both null and "" as empty, so a null time comes back as "" and
        // callers can use the result without a null check.
        return TextUtils.isEmpty(liveTime) ? "" : liveTime;
    }

    public long getNewFansNumber() {
        return newFansNumber;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getQuotes() {
        return quotes;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopShareUrl() {
        return shopShareUrl;
    }

    public long getViewNumber() {
        return viewNumber;
    }

    public boolean isShow() {
        return show;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public void setLiveScore(long liveScore) {
        this.liveScore = liveScore;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setNewFansNumber(long newFansNumber) {
        this.newFansNumber = newFansNumber;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setQuotes(String quotes) {
        this.quotes = quotes;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopShareUrl(String shopShareUrl) {
        this.shopShareUrl = shopShareUrl;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setViewNumber(long viewNumber) {
        this.viewNumber = viewNumber;
    }
}
