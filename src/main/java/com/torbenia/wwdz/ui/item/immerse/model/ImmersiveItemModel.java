/*
 * Holds one item shown in the immersive detail view: shop, price, media, tags, auction state and
 * live-room data, plus a countdown length for the CountdownModel it extends. No constructor sets
 * the fields, and the setters cover only part of them. Most string and list getters turn null into
 * "" or a fresh empty list, but the chat and pay URLs, shop name, sku, hidden price, item id,
 * C-shop URL and live data come back raw. Prices are kept in hundredths and divided on read, and
 * the shop link is chosen from the shop type. Three nested classes carry property rows, tag
 * styling and live-room details.
 */
package com.torbenia.wwdz.ui.item.immerse.model;

import android.text.TextUtils;

import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：沉浸式详情模型
 **/
public class ImmersiveItemModel extends CountdownModel implements Serializable {
    private int userId;
    private String itemId;
    private String skuId;
    private String chatJumpUrl;
    private String payJumpUrl;
    private String shopId;
    private String shopName;
    private String shopLogo;
    private String shopImage;
    private int shopType;    // 店铺类型，1：C店
    private String cShopUrl; // C店h5
    private int shopUserId;  // 店铺类型为c店的时候，获取用户id
    /**
     * Stored in hundredths; getSalePrice divides by 100 with integer truncation, so 12345 reads as
     * 123, while setSalePrice stores its argument undivided.
     */
    private long salePrice;
    /**
     * Same scale as salePrice: setCurrentPrice(9900) makes getCurrentPrice return 99.
     */
    private long currentPrice;
    /**
     * Returned as stored, without the division applied to the two prices above.
     */
    private long markupRange;
    private String title;
    private String video;
    /**
     * All four lists may be null here; their getters substitute empty lists.
     */
    private List<String> detailImages;
    private List<ItemTagModelsDTO> showTagModels;
    private List<ItemTagModelsDTO> titleLeftTagModels;
    private List<ItemTagModelsDTO> priceRightItemTagModels;
    private int followed;
    private int type;
    private int hitFlag;
    /**
     * With lastMillTime, gives the countdown length in getDuration.
     */
    private long nowMillTime;
    private long lastMillTime;

    private int offerTimes;
    private int auctionStatus;
    private String jumpUrl;
    private String trace_id;
    private boolean myItem;
    private int payFlag;
    private boolean remindFlag;
    private String agentTraceInfo_;
    private boolean isSupportBargain;
    private boolean strictSelected;
    private String strictSelectedImg;
    private int level;
    private long start;
    private long last;
    private String hidePrice;
    /**
     * May be null; getWaterfallLiveVO returns it unchanged.
     */
    private WaterfallLiveVO waterfallLiveVO;
    private boolean needShopLevel;
    private boolean offered;

    public String getAgentTraceInfo_() {
        // Null reads as "", so callers can append it without a null check.
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public String getChatJumpUrl() {
        return chatJumpUrl;
    }

    public long getCurrentPrice() {
        // A value of 199 reads as 1: the remainder is dropped, not rounded.
        return currentPrice / 100;
    }

    public List<String> getDetailImages() {
        // On null a new empty list is returned each call, so items added to it are not kept in the
        // model.
        return detailImages == null ? new ArrayList<>() : detailImages;
    }

    @Override
    public long getDuration() {
        // Difference of the two timestamps in their own unit: now 1000 and last 61000 give 60000;
        // it turns negative once nowMillTime passes lastMillTime.
        return lastMillTime - nowMillTime;
    }

    public int getFollowed() {
        return followed;
    }

    public String getHidePrice() {
        return hidePrice;
    }

    public int getHitFlag() {
        return hitFlag;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Declared among the getters; like the other lists, its getter turns null into a new empty
     * list.
     */
    private List<ItemPropertyDTOS> itemPropertyDTOS;


    public List<ItemPropertyDTOS> getItemPropertyDTOS() {
        return itemPropertyDTOS == null ? new ArrayList<>() : itemPropertyDTOS;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public long getLast() {
        return last;
    }

    public long getLastMillTime() {
        return lastMillTime;
    }

    public int getLevel() {
        return level;
    }

    public long getMarkupRange() {
        return markupRange;
    }

    public long getNowMillTime() {
        return nowMillTime;
    }

    public int getOfferTimes() {
        return offerTimes;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public String getPayJumpUrl() {
        return payJumpUrl;
    }

    public List<ItemTagModelsDTO> getPriceRightItemTagModels() {
        return priceRightItemTagModels == null ? new ArrayList<>() : priceRightItemTagModels;
    }

    public long getSalePrice() {
        return salePrice / 100;
    }

    public String getShopId() {
        return shopId == null ? "" : shopId;
    }

    public String getShopImage() {
        return shopImage == null ? "" : shopImage;
    }

    public String getShopJumpUrl() {
        // Shop type 1 uses cShopUrl when it is non-empty, else a fixed community page with
        // shopUserId appended, so 42 ends the link with userId=42. Every other type builds a mall
        // shop page from the raw shopId field, so a null id is appended as the text "null".
        if (shopType == 1) {
            if(!TextUtils.isEmpty(cShopUrl)){
                return cShopUrl;
            }
            return "https://h5.shop.example/community-web/community/center?userId=" + shopUserId;
        }else{
            return "https://h5.shop.example/mall-web/shop/index?shopId=" + shopId;
        }
    }

    public String getShopLogo() {
        return shopLogo == null ? "" : shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public List<ItemTagModelsDTO> getShowTagModels() {
        return showTagModels == null ? new ArrayList<>() : showTagModels;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getStart() {
        return start;
    }

    public String getStrictSelectedImg() {
        return strictSelectedImg == null ? "" : strictSelectedImg;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<ItemTagModelsDTO> getTitleLeftTagModels() {
        return titleLeftTagModels == null ? new ArrayList<>() : titleLeftTagModels;
    }

    public String getTrace_id() {
        return trace_id == null ? "" : trace_id;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideo() {
        return video == null ? "" : video;
    }

    public WaterfallLiveVO getWaterfallLiveVO() {
        return waterfallLiveVO;
    }

    public boolean isCShop() {
        // Uses the same test as getShopJumpUrl, so both agree on which items count as C shops.
        return shopType == 1;
    }

    public boolean isMyItem() {
        return myItem;
    }

    public boolean isNeedShopLevel() {
        return needShopLevel;
    }

    public boolean isOffered() {
        return offered;
    }

    public boolean isRemindFlag() {
        return remindFlag;
    }

    public boolean isStrictSelected() {
        return strictSelected;
    }

    public boolean isSupportBargain() {
        return isSupportBargain;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public void setChatJumpUrl(String chatJumpUrl) {
        this.chatJumpUrl = chatJumpUrl;
    }

    /**
     * Takes the value in hundredths; passing back what getCurrentPrice returned would store one
     * hundredth of it.
     */
    public void setCurrentPrice(long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setHidePrice(String hidePrice) {
        this.hidePrice = hidePrice;
    }

    /**
     * Changing either timestamp changes getDuration at once, as nothing is cached.
     */
    public void setLastMillTime(long lastMillTime) {
        this.lastMillTime = lastMillTime;
    }

    public void setNeedShopLevel(boolean needShopLevel) {
        this.needShopLevel = needShopLevel;
    }

    public void setNowMillTime(long nowMillTime) {
        this.nowMillTime = nowMillTime;
    }

    public void setOfferTimes(int offerTimes) {
        this.offerTimes = offerTimes;
    }

    public void setOffered(boolean offered) {
        this.offered = offered;
    }

    public void setPayJumpUrl(String payJumpUrl) {
        this.payJumpUrl = payJumpUrl;
    }

    public void setRemindFlag(boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSupportBargain(boolean supportBargain) {
        isSupportBargain = supportBargain;
    }

    public void setWaterfallLiveVO(WaterfallLiveVO waterfallLiveVO) {
        this.waterfallLiveVO = waterfallLiveVO;
    }

    /**
     * May return null or empty; getShopJumpUrl is what applies the fallback.
     */
    public String getcShopUrl() {
        return cShopUrl;
    }

    public void setcShopUrl(String cShopUrl) {
        this.cShopUrl = cShopUrl;
    }

    /**
     * A category property with its name, value text and value ids; every getter turns null into ""
     * or a new empty list.
     */
    public static class ItemPropertyDTOS {
        private String categoryPropertyId;
        private String categoryPropertyName;
        private String categoryPropertyValue;
        private String itemId;
        private List<Integer> categoryPropertyValueIds;

        public String getCategoryPropertyId() {
            return categoryPropertyId == null ? "" : categoryPropertyId;
        }

        public String getCategoryPropertyName() {
            return categoryPropertyName == null ? "" : categoryPropertyName;
        }

        public String getCategoryPropertyValue() {
            return categoryPropertyValue == null ? "" : categoryPropertyValue;
        }

        public List<Integer> getCategoryPropertyValueIds() {
            return categoryPropertyValueIds == null ? new ArrayList<>() : categoryPropertyValueIds;
        }

        public String getItemId() {
            return itemId == null ? "" : itemId;
        }
    }

    /**
     * Text and styling for one tag: colours arrive as strings and are not parsed here, and every
     * string getter returns "" instead of null.
     */
    public static class ItemTagModelsDTO {
        private String backgroundColor;
        private String borderColor;
        private String content;
        private String description;
        private String jumpUrl;
        private String iconUrl;
        private String textColor;
        private int adaptType;

        public int getAdaptType() {
            return adaptType;
        }

        public String getBackgroundColor() {
            return backgroundColor == null ? "" : backgroundColor;
        }

        public String getBorderColor() {
            return borderColor == null ? "" : borderColor;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getIconUrl() {
            return iconUrl == null ? "" : iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl == null ? "" : jumpUrl;
        }

        public String getTextColor() {
            return textColor == null ? "" : textColor;
        }
    }

    /**
     * Live-room details for the item; unlike the other nested classes it has setters, and its
     * string getters return "" instead of null.
     */
    public static class WaterfallLiveVO {
        private String anchorHeadImg;
        private int liveFlag;
        private String playURL;
        private String roomId;
        private String roomImg;
        private String roomIntroduce;
        private String roomName;
        private String routeURL;
        private int visitNum;

        public String getAnchorHeadImg() {
            return anchorHeadImg == null ? "" : anchorHeadImg;
        }

        public int getLiveFlag() {
            return liveFlag;
        }

        public String getPlayURL() {
            return playURL == null ? "" : playURL;
        }

        public String getRoomId() {
            return roomId == null ? "" : roomId;
        }

        public String getRoomImg() {
            return roomImg == null ? "" : roomImg;
        }

        public String getRoomIntroduce() {
            return roomIntroduce == null ? "" : roomIntroduce;
        }

        public String getRoomName() {
            return roomName == null ? "" : roomName;
        }

        public String getRouteURL() {
            return routeURL == null ? "" : routeURL;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public void setAnchorHeadImg(String anchorHeadImg) {
            this.anchorHeadImg = anchorHeadImg;
        }

        public void setLiveFlag(int liveFlag) {
            this.liveFlag = liveFlag;
        }

        public void setPlayURL(String playURL) {
            this.playURL = playURL;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }

        public void setRoomIntroduce(String roomIntroduce) {
            this.roomIntroduce = roomIntroduce;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRouteURL(String routeURL) {
            this.routeURL = routeURL;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }
    }
}
