package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * A live room card in the follow feed (shop, room, theme and red bag).
 */
public class FollowLivingDto implements Serializable {
    private String liveSmallPicture;
    private int liveFlag;
    private int watchNum;
    private String liveTheme;
    private String roomId;
    private String shopLogo;
    private int liveingFlag;
    private String shopName;
    private String snapshotDateStr;
    private String shopId;
    private String description;
    private String roomImg;
    private boolean redBagFlag;
    private RedBagBean redBag;
    private String sourcePlace;

    public String getLiveSmallPicture() {
        return liveSmallPicture;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSnapshotDateStr() {
        return snapshotDateStr;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDescription() {
        return description;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public boolean isRedBagFlag() {
        return redBagFlag;
    }

    public RedBagBean getRedBag() {
        return redBag;
    }

    public String getSourcePlace() {
        return sourcePlace;
    }

    public static class RedBagBean implements Serializable {
        private String dynamicImg;

        public String getDynamicImg() {
            return dynamicImg;
        }
    }
}
