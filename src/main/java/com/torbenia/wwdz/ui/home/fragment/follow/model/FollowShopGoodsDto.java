package com.torbenia.wwdz.ui.home.fragment.follow.model;

import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import java.io.Serializable;
import java.util.List;

/**
 * A followed shop with its newly listed goods in the follow feed.
 */
public class FollowShopGoodsDto implements Serializable {
    private String logo;
    private int liveingFlag;
    private String roomId;
    private String shopName;
    private int shopLevel;
    private String shopFansCount;
    private List<ShopTagBean> tags;
    private String shopId;
    private String userJumpUrl;
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    private int newAmount;
    private List<GoodsItem> itemList;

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

    public int getShopLevel() {
        return shopLevel;
    }

    public String getShopFansCount() {
        return shopFansCount;
    }

    public List<ShopTagBean> getTags() {
        return tags;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserJumpUrl() {
        return userJumpUrl;
    }

    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags;
    }

    public int getNewAmount() {
        return newAmount;
    }

    public List<GoodsItem> getItemList() {
        return itemList;
    }

    /**
     * One newly listed item: type 3 is an auction, others are goods (51 also shows the status label).
     */
    public static class GoodsItem implements Serializable {
        private String itemId;
        private String image;
        private int type;
        private String salePrice;

        public String getItemId() {
            return itemId;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public String getSalePrice() {
            return salePrice;
        }
    }
}
