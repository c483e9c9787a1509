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
    private List<ItemListBean> itemList;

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

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * One new item of the shop. type 3 and 51 are auctions (countRecord = bids so far); the
     * adapter adds a type -1 entry as its "more" tile.
     */
    public static class ItemListBean implements Serializable {
        private String itemId;
        private String image;
        private String salePrice;
        private int type;
        private int countRecord;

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

        public int getCountRecord() {
            return countRecord;
        }
    }
}
