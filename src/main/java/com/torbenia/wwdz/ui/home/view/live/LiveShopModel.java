/*
 * Holds a live shop's room name, logo address and shop address, filled from JSON by Gson under the
 * serialized names and read by LiveInfoView.
 */
package com.torbenia.wwdz.ui.home.view.live;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills each field from the key in its SerializedName, so the key "liveRoomName" fills
 * roomName. Any absent key leaves its field null.
 */
public class LiveShopModel {

    /**
     * 直播间名称
     */
    @SerializedName("liveRoomName")
    private String roomName;

    /**
     * LOGO
     */
    @SerializedName("logoUrl")
    private String logoUrl;

    /**
     * 地址
     */
    @SerializedName("shopAddress")
    private String shopAddress;

    public String getRoomName() {
        return roomName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }
}
