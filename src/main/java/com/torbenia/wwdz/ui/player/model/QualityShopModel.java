/*
 * Carries a shop's profile plus two nested user records. Nothing in the class assigns its fields,
 * and its string getters replace null or empty values with "". The two ShopUserInfoModel getters
 * return the nested objects as stored, so either may be null and needs a check before use.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

public class QualityShopModel {
    private String description;
    private int isDecorated;
    private String logo;
    private String masterCheckTime;
    private String shopId;
    private String shopName;
    private ShopUserInfoModel shopUserInfo;
    private ShopUserInfoModel superiorIndirectHighPlayerInfo;

    /**
     * Same shape for both the shop user and the superior player record; each getter returns ""
     * instead of null or empty.
     */
    public static class ShopUserInfoModel {
        private String avatar;
        private String invitationCode;
        private String userName;

        public String getAvatar() {
            return TextUtils.isEmpty(avatar) ? "" : avatar;
        }

        public String getInvitationCode() {
            return TextUtils.isEmpty(invitationCode) ? "" : invitationCode;
        }

        public String getUserName() {
            return TextUtils.isEmpty(userName) ? "" : userName;
        }
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    /**
     * Integer flag returned as stored, 0 when never set.
     */
    public int getIsDecorated() {
        return isDecorated;
    }

    public String getLogo() {
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public String getMasterCheckTime() {
        return TextUtils.isEmpty(masterCheckTime) ? "" : masterCheckTime;
    }

    public String getShopId() {
        return TextUtils.isEmpty(shopId) ? "" : shopId;
    }

    public String getShopName() {
        return TextUtils.isEmpty(shopName) ? "" : shopName;
    }

    public ShopUserInfoModel getShopUserInfo() {
        return shopUserInfo;
    }

    public ShopUserInfoModel getSuperiorIndirectHighPlayerInfo() {
        return superiorIndirectHighPlayerInfo;
    }
}
