package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * A followed shop with its goods, as shown in the follow feed.
 */
public class FollowShopDto implements Serializable {
    private List<FollowShopDto.GoodsItem> itemList;
    private String shopId;
    private String userId;
    private String logo;
    private String shopName;
    private int liveingFlag;
    private String roomId;
    private String description;
    private boolean follow;

    public List<FollowShopDto.GoodsItem> getItemList() {
        return itemList;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopName() {
        return shopName;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getRoomId() {
        return roomId;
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

    /**
     * One goods cell of the followed shop's row. Type 3 is an auction.
     */
    public static class GoodsItem implements Serializable {
        private String itemId;
        private String image;
        private String title;
        private String salePrice;
        private int type;

        public String getItemId() {
            return itemId;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getType() {
            return type;
        }
    }
}
