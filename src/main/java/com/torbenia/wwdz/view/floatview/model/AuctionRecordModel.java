/*
 * Holds the detail payload of an auction-record float view, with getters that turn server times
 * into milliseconds for display timing. getDuration chooses its stop time by showAnimation and
 * subtracts the server time, so the countdown follows the server clock rather than the device
 * clock. getAnimationTime substitutes a five-second default when the field is 0, and both
 * image-list getters return an empty list instead of null.
 */
package com.torbenia.wwdz.view.floatview.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AuctionRecordModel extends BaseSubTypeModel implements Serializable {
    public static final int SUB_VIEW_TYPE_0 = 0;
    public static final int SUB_VIEW_TYPE_1 = 1;
    public static final int SUB_VIEW_TYPE_2 = 2;
    private String anchorImgUrl;
    /**
     * Stored in seconds; getAnimationTime converts it to milliseconds and treats 0 as unset.
     */
    private int animationTime;
    private List<String> animationItemImageList;
    /**
     * Same seconds unit as systemTime, because getDuration subtracts one from the other; it
     * replaces expireTime as the stop time when showAnimation is 1.
     */
    private long animationOrderExpireTime;
    private String agentTraceInfo_;
    private String auctionRecordHalfUrl;
    private String auctionRecordPointUrl;
    private List<String> itemImageList;
    private String showText;
    private String showTitle;
    private String showDesc;
    /**
     * Only the value 1 is checked: it switches getDuration to animationOrderExpireTime, and any
     * other value uses expireTime.
     */
    private int showAnimation;
    //拍卖结束时间(秒)
    private long expireTime;
    //服务端时间,用来计算偏移量
    private long systemTime;

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    /**
     * Example: a stored 0 gives 5000 ms, and a stored 3 gives 3000 ms.
     */
    public int getAnimationTime() {
        return animationTime == 0 ? 5*1000 : animationTime*1000;
    }

    /**
     * Returns an empty list when the field is null, so callers can iterate without a check; a list
     * that was set is returned as the same reference.
     */
    public List<String> getAnimationItemImageList() {
        return animationItemImageList == null ? Collections.emptyList() : animationItemImageList;
    }

    public long getAnimationOrderExpireTime() {
        return animationOrderExpireTime;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAuctionRecordHalfUrl() {
        return auctionRecordHalfUrl;
    }

    public String getAuctionRecordPointUrl() {
        return auctionRecordPointUrl;
    }

    public List<String> getItemImageList() {
        return itemImageList == null ? Collections.emptyList() : itemImageList;
    }

    public String getShowText() {
        return showText;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public int getShowAnimation() {
        return showAnimation;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    /**
     * Milliseconds left until the stop time, counted from systemTime rather than the device clock.
     * Example: showAnimation 0, expireTime 1000 and systemTime 940 give 60 seconds, returned as
     * 60000. If the stop time is already past, the result is zero or negative.
     */
    public long getDuration() {
        long stopTime = showAnimation == 1 ? animationOrderExpireTime : expireTime;
        long delay = stopTime - systemTime;
        return delay * 1000;
    }

    public void setAnchorImgUrl(String anchorImgUrl) {
        this.anchorImgUrl = anchorImgUrl;
    }

    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    public void setAnimationItemImageList(List<String> animationItemImageList) {
        this.animationItemImageList = animationItemImageList;
    }

    public void setAnimationOrderExpireTime(long animationOrderExpireTime) {
        this.animationOrderExpireTime = animationOrderExpireTime;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAuctionRecordHalfUrl(String auctionRecordHalfUrl) {
        this.auctionRecordHalfUrl = auctionRecordHalfUrl;
    }

    public void setAuctionRecordPointUrl(String auctionRecordPointUrl) {
        this.auctionRecordPointUrl = auctionRecordPointUrl;
    }

    public void setItemImageList(List<String> itemImageList) {
        this.itemImageList = itemImageList;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }

    public void setShowAnimation(int showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
