/*
 * Carries a seller's profile for an item detail: identity, names, avatar, item count, level label
 * and image, and a jump link. It is a serializable bean whose getters return exactly what the
 * setters stored, with no defaults or conversion.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class CSellerInfoVOBean implements Serializable {

    private String userId;
    private String uname;
    private String cleanAvatar;
    private String cleanUnick;
    /**
     * itemCount and level are ints, so a missing value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int itemCount;
    private String userLevelImage;
    private String userLevelName;
    private int level;
    private String jumpUrl;

    /**
     * Unlike CShopInfoVOBean, these getters do no null-to-empty mapping, so unset strings come
     * back as null.
     */
    public String getUserId() {
        return userId;
    }

    public String getUname() {
        return uname;
    }

    public String getCleanAvatar() {
        return cleanAvatar;
    }

    public String getCleanUnick() {
        return cleanUnick;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getUserLevelImage() {
        return userLevelImage;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public int getLevel() {
        return level;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setCleanAvatar(String cleanAvatar) {
        this.cleanAvatar = cleanAvatar;
    }

    public void setCleanUnick(String cleanUnick) {
        this.cleanUnick = cleanUnick;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setUserLevelImage(String userLevelImage) {
        this.userLevelImage = userLevelImage;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
