/*
 * Describes a shop shown on an auction detail page: owner identity, avatar and avatar info, level
 * and tags, stall status, credit score, follower and sales counts, follow state, tag models and a
 * description-sign block. Most string getters turn null into an empty string, and the tag-list
 * getter turns null into an empty list, so views can bind them without null checks. The
 * nested-object getters for avatarInfo, stallStatus and shopDescSignVO still return null when
 * unset. The follower label falls back to a fixed text.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CShopInfoVOBean implements Serializable {

    private String userId;
    private String unick;
    private String avatar;
    private int level;
    private int tags;
    /**
     * getAvatarInfo returns this field unmapped, so it may be null, even though the nested bean's
     * own getters never return null.
     */
    private AvatarInfoBean avatarInfo;
    private String personalHomeJumpUrl;
    private StallStatusBean stallStatus;
    private String creditScore;
    private String followersName;
    private int followers;
    private int soldNum;
    private boolean whetherFollow;
    /**
     * The element type is the nested tag model of ShopVoBean, so this list shares its item type
     * with that bean.
     */
    private List<ShopVoBean.ShopTagModelsBean> shopTagModels;
    private ShopDescSignBean shopDescSignVO;

    /**
     * Null maps to "". An empty string stored through the setter is returned as is.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUnick() {
        return unick == null ? "" : unick;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * level, tags, followers and soldNum are ints, so unset values read as 0.
     */
    public int getLevel() {
        return level;
    }

    public int getTags() {
        return tags;
    }

    public String getPersonalHomeJumpUrl() {
        return personalHomeJumpUrl == null ? "" : personalHomeJumpUrl;
    }

    public AvatarInfoBean getAvatarInfo() {
        return avatarInfo;
    }

    public StallStatusBean getStallStatus() {
        return stallStatus;
    }

    public String getCreditScore() {
        return creditScore == null ? "" : creditScore;
    }

    public String getFollowersName() {
        // Returns the stored label only when ValueUtils.isNotEmptyText accepts it. Otherwise it
        // returns the fixed Chinese label for followers written in this method.
        if (ValueUtils.isNotEmptyText(followersName)) {
            return followersName;
        } else {
            return "粉丝";
        }
    }

    public int getFollowers() {
        return followers;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public boolean isWhetherFollow() {
        return whetherFollow;
    }

    public List<ShopVoBean.ShopTagModelsBean> getShopTagModels() {
        // A null list yields a new empty ArrayList on each call, so items added to that result are
        // not kept in the bean. A non-null list is returned as the field reference, so changes to
        // it do affect the bean.
        return shopTagModels == null ? new ArrayList<>() : shopTagModels;
    }

    public ShopDescSignBean getShopDescSignVO() {
        return shopDescSignVO;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public void setAvatarInfo(AvatarInfoBean avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public void setPersonalHomeJumpUrl(String personalHomeJumpUrl) {
        this.personalHomeJumpUrl = personalHomeJumpUrl;
    }

    public void setStallStatus(StallStatusBean stallStatus) {
        this.stallStatus = stallStatus;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public void setFollowersName(String followersName) {
        this.followersName = followersName;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setWhetherFollow(boolean whetherFollow) {
        this.whetherFollow = whetherFollow;
    }

    public void setShopTagModels(List<ShopVoBean.ShopTagModelsBean> shopTagModels) {
        this.shopTagModels = shopTagModels;
    }

    /**
     * Both getters map a null field to an empty string, so once an AvatarInfoBean exists, its
     * values can be read without null checks.
     */
    public static class AvatarInfoBean implements Serializable {
        private String avatar;
        private String icon;

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
