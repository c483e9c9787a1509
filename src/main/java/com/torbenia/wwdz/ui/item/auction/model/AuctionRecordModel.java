/*
 * Represents one bid record for an auction item: the bidder's identity and avatar data, the bid
 * price as text, the creation time, level data and marker flags. It is a serializable holder with
 * plain accessors and no validation, so every value passes through exactly as the source supplies
 * it.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import java.io.Serializable;

public class AuctionRecordModel implements Serializable {
    /**
     * Stored as an int flag and returned as is; no range is enforced.
     */
    private int isUserCommision;
    /**
     * The price arrives and stays as text; nothing here parses or formats it. Sorting or comparing
     * bids by value needs the caller to convert it first.
     */
    private String price;
    private long created;
    private String uname;
    private String headImg;
    private String userId;
    private String recordId;
    /**
     * 标记当前最高价，把这一次出价置于灰色
     */
    private int maxFlag;

    /**
     * Level and levelName are set separately, and nothing here checks that the name belongs to the
     * level.
     */
    private String level;
    private String levelName;
    // 出价记录 上的主播邀请标记 用这个
    private int userLevel;
    //竞拍大厅 上的主播邀请标记 用这个
    private String whetherCommission;

    private String avatarFrame;

    public String getAvatarFrame() {
        return avatarFrame;
    }

    /**
     * Unlike the other setters, this one returns this so calls can be chained. Callers that ignore
     * the result still get the field set.
     */
    public AuctionRecordModel setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getWhetherCommission() {
        return whetherCommission;
    }

    public void setWhetherCommission(String whetherCommission) {
        this.whetherCommission = whetherCommission;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getIsUserCommision() {
        return isUserCommision;
    }

    public void setIsUserCommision(int isUserCommision) {
        this.isUserCommision = isUserCommision;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMaxFlag() {
        return maxFlag;
    }

    public void setMaxFlag(int maxFlag) {
        this.maxFlag = maxFlag;
    }
}
