/*
 * Plain data holder for one record's fields: an id, a creation value, a price, the user's id, name
 * and level details, avatar and frame images, and several flags, each read and written through its
 * getter and setter. Three getters put defaults in place of null or empty strings, so callers
 * never get null from them. The other getters return the stored value as it is, which may be null.
 */
package com.torbenia.wwdz.ui.auction.model.record;

import android.text.TextUtils;

public class Record {
    /**
     * Kept as a plain int. The setter's value comes back unchanged, with no unit conversion.
     */
    private int created;
    private String headImg;
    private String level;
    private String price;
    private String recordId;
    private String uname;
    private String userId;
    private int maxFlag;
    private int isUserCommision;
    private String userLevel;
    private String levelName;
         // 头像框
    private String avatarFrame;
    /**
     * Read through isBlack() and written through setBlack(), so the accessor names differ from the
     * field name.
     */
    private boolean isBlack;

    private String whetherCommission;
    
    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getCreated() {
        return created;
    }

    public String getHeadImg() {
        // A null or empty image URL becomes an empty string, so callers can pass the result on
        // without a null check.
        return TextUtils.isEmpty(headImg) ? "" : headImg;
    }

    public int getIsUserCommision() {
        return isUserCommision;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getMaxFlag() {
        return maxFlag;
    }

    public String getPrice() {
        return price;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUname() {
        return TextUtils.isEmpty(uname) ? "" : uname;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLevel() {
        // A null or empty level falls back to the string "-1", not to an empty string, unlike the
        // name and image getters.
        return TextUtils.isEmpty(userLevel) ? "-1" : userLevel;
    }

    public String getWhetherCommission() {
        return whetherCommission;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsUserCommision(int isUserCommision) {
        this.isUserCommision = isUserCommision;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMaxFlag(int maxFlag) {
        this.maxFlag = maxFlag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWhetherCommission(String whetherCommission) {
        this.whetherCommission = whetherCommission;
    }
}
