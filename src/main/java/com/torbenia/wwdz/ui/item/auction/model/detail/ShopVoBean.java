/*
 * Holds one shop's display data as a mutable Serializable bean, with get/set pairs and three
 * nested Serializable beans for avatar, shop-tag and tag entries. Most getters in the outer class
 * return the stored value unchanged, so unset strings, lists and nested beans read as null and
 * unset ints as 0. Only getFollowersName supplies a fallback, while the AvatarInfoBean and
 * ShopTagModelsBean getters turn a null string into "" so callers can read those without null
 * checks.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Each field is a primitive, a String, a List or a nested bean that implements Serializable, so no
 * field's declared type blocks serializing an instance; a List passed to a setter must itself be
 * serializable for that to hold.
 */
public class ShopVoBean implements Serializable {
    private AvatarInfoBean avatarInfo;
    private int followers;
    private String followersName;
    private String guaranteeStr;
    private int itemCount;
    private int level;
    private String logo;
    private String name;
    private String shopFirstPageUrl;
    private String shopId;
    private int shopLabelCount;
    private int shopLevel;
    private String shopScore;
    private StallStatusBean stallStatus;
    private String userId;
    /**
     * shopTagModels and tags are separate lists of different bean types, each set and read on its
     * own; neither getter replaces null with an empty list.
     */
    private List<ShopTagModelsBean> shopTagModels;
    private List<TagsBean> tags;
    private ShopDescSignBean shopDescSignVO;

    public AvatarInfoBean getAvatarInfo() {
        return avatarInfo;
    }

    public int getFollowers() {
        return followers;
    }

    public String getFollowersName() {
        // Falls back to a fixed default label whenever ValueUtils.isNotEmptyText rejects the
        // stored text, so a bean whose followersName was never set still returns a label; the
        // field itself is not changed by this read.
        if (ValueUtils.isNotEmptyText(followersName)) return followersName;
        else return "粉丝";
    }

    public String getGuaranteeStr() {
        return guaranteeStr;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public ShopDescSignBean getShopDescSignVO() {
        return shopDescSignVO;
    }

    public String getShopFirstPageUrl() {
        return shopFirstPageUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopLabelCount() {
        return shopLabelCount;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public String getShopScore() {
        return shopScore;
    }

    /**
     * Returns the stored list instance itself, so changes a caller makes to it are visible through
     * this bean, and a null list is passed straight through.
     */
    public List<ShopTagModelsBean> getShopTagModels() {
        return shopTagModels;
    }

    public StallStatusBean getStallStatus() {
        return stallStatus;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The setters assign the given reference directly with no checks; a null passed in is stored
     * and later returned by the matching getter, except for getFollowersName, which substitutes
     * its label.
     */
    public void setAvatarInfo(AvatarInfoBean avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowersName(String followersName) {
        this.followersName = followersName;
    }

    public void setGuaranteeStr(String guaranteeStr) {
        this.guaranteeStr = guaranteeStr;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopFirstPageUrl(String shopFirstPageUrl) {
        this.shopFirstPageUrl = shopFirstPageUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLabelCount(int shopLabelCount) {
        this.shopLabelCount = shopLabelCount;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public void setShopTagModels(List<ShopTagModelsBean> shopTagModels) {
        this.shopTagModels = shopTagModels;
    }

    public void setStallStatus(StallStatusBean stallStatus) {
        this.stallStatus = stallStatus;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Avatar and icon strings whose getters never return null: a value never set or set to null
     * reads back as "".
     */
    public static class AvatarInfoBean implements Serializable {
        private String avatar;
        private String icon;

        public String getAvatar() {
            // Example: after setAvatar(null) the field holds null but getAvatar() returns "", so
            // callers cannot tell an explicit null from an empty string.
            return avatar==null?"":avatar;
        }

        public String getIcon() {
            return icon==null?"":icon;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Seven strings of styling and link data for one shop tag; every getter maps null to "", so a
     * tag with only content set reads its colours, icon and jump URL as empty strings that the
     * reader must still treat as absent.
     */
    public static class ShopTagModelsBean implements Serializable {
        private String adaptType;
        private String backgroundColor;
        private String borderColor;
        private String content;
        private String iconUrl;
        private String jumpUrl;
        private String textColor;

        public String getAdaptType() {
            return adaptType==null?"":adaptType;
        }

        public String getBackgroundColor() {
            return backgroundColor==null?"":backgroundColor;
        }

        public String getBorderColor() {
            return borderColor==null?"":borderColor;
        }

        public String getContent() {
            return content==null?"":content;
        }

        public String getIconUrl() {
            return iconUrl==null?"":iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl==null?"":jumpUrl;
        }

        public String getTextColor() {
            return textColor==null?"":textColor;
        }

        public void setAdaptType(String adaptType) {
            this.adaptType = adaptType;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Unlike the other two nested beans, TagsBean returns null for an unset icon or name, and type
     * reads 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    public static class TagsBean implements Serializable {
        private String icon;
        private String name;
        private int type;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
