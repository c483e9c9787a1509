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
    private String shopLevel;
    private String shopFansCount;
    private String tags;
    private String shopId;
    private String userJumpUrl;
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    private String newAmount;
    private List<String> itemList;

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

    public String getShopLevel() {
        return shopLevel;
    }

    public String getShopFansCount() {
        return shopFansCount;
    }

    public String getTags() {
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

    public String getNewAmount() {
        return newAmount;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public static class GoodsItem implements Serializable {
    }
}
