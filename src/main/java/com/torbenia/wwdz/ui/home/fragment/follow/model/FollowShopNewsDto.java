package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * A followed shop's news card (with its items) in the follow feed.
 */
public class FollowShopNewsDto implements Serializable {
    private String logo;
    private int liveingFlag;
    private String roomId;
    private String shopName;
    private String snapshotDateStr;
    private String shopId;
    private String description;
    private String itemList;

    public String getLogo() {
        return logo;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getRoomId() {
        return roomId;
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

    public String getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
    }
}
