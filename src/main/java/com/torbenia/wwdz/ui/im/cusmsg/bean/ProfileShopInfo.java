/*
 * Holds a shop's profile: id, name, avatar, the user id behind the shop and an int role, each
 * returned exactly as set.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class ProfileShopInfo implements Serializable {

    /**
     * role has no named constants here, and an unset role reads as 0; the string getters return
     * null when unset.
     */
    private int role;
    private String shopAvatar; //pgc头像
    private String shopId; //店铺tsid
    private String shopName; //店铺名称
    private String shopUserId; //店铺对应userId

    public int getRole() {
        return role;
    }

    public String getShopAvatar() {
        return shopAvatar;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }
}
