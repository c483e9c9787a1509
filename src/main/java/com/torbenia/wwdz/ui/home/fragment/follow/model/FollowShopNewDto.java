package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop card (with goods items) in the follow feed or shop recommendations.
 */
public class FollowShopNewDto implements Serializable {
    private List<FollowShopNewDto.ItemListBean> itemList;
    private String shopId;
    private String logo;
    private String shopName;
    private String description;
    private boolean follow;
    private String roomId;
    private int liveingFlag;
    private String snapshotDateStr;
    private String userId;

    public List<FollowShopNewDto.ItemListBean> getItemList() {
        return itemList;
    }

    public String getShopId() {
        return shopId;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getSnapshotDateStr() {
        return snapshotDateStr;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * One goods cell of the shop row. Type 3 is an auction; the adapter adds a type -1 "more" cell.
     */
    public static class ItemListBean implements Serializable {
        private String itemId;
        private String image;
        private String salePrice;
        private int type;

        public String getItemId() {
            return itemId;
        }

        public String getImage() {
            return image;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
