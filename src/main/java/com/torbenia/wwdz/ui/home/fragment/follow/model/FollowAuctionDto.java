/*
 * Carries one auction item for the follow feed: item and shop ids, title, logo, an image with its
 * size fields, price, auction count, a live flag and several tag lists. As a CountdownModel it
 * reports its remaining time through getDuration, which is computed from last and nowTime. The
 * getters for cardTags and preTags turn null into an empty list; every other list getter returns
 * its field as stored, which can be null.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FollowAuctionDto extends CountdownModel implements Serializable {

    private String title;

    private String logo;

    private int type;

    private String itemId;

    private String shopId;

    private String shopName;

    private String image;

    private int width;

    private int length;

    /**
     * Read together with nowTime in getDuration, so both must use the same unit and clock.
     */
    private long last;

    /**
     * Subtracted from last in getDuration; set it from the same time source as last, or the
     * duration is meaningless.
     */
    private long nowTime;

    private int auctionCount;

    private int imgMaxSize;

    private int imgMinSize;

    private String salePrice;

    private List<PreTagsBean> preTags;

    private int liveFlag;

    /**
     * Only stored and returned here; getDuration does not consult it.
     */
    private boolean showCountDown;

    private List<String> cardTags;

    /**
     * Returned exactly as set, like the four lists below, so readers must handle null themselves.
     */
    private List<WwdzCommonTagView.CommonTagModel> commonTags;

    private String agentTraceInfo_;

    /**
     * These tag lists have no null replacement in their getters, unlike cardTags and preTags.
     */
    private List<WwdzCommonTagView.CommonTagModel> priceTopTagList;
    private List<WwdzCommonTagView.CommonTagModel> titleLeftTagList;
    private List<WwdzCommonTagView.CommonTagModel> titleBelowTagList;
    private List<WwdzCommonTagView.CommonTagModel> imgBottomTagList;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public int getAuctionCount() {
        return auctionCount;
    }

    /**
     * Never returns null. A missing list becomes an immutable empty list, so callers can iterate
     * over it but must not add to it.
     */
    public List<String> getCardTags() {
        return cardTags == null ? Collections.emptyList() : cardTags;
    }

    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags;
    }

    @Override
    public long getDuration() {
        // Overrides CountdownModel. Example: last 1700 and nowTime 1640 give (1700 - 1640) * 1000
        // = 60000. If last is before nowTime the result is negative, and all the arithmetic is
        // done in long.
        return (last - nowTime) * 1000;
    }

    public String getImage() {
        return image;
    }

    public List<WwdzCommonTagView.CommonTagModel> getImgBottomTagList() {
        return imgBottomTagList;
    }

    public int getImgMaxSize() {
        return imgMaxSize;
    }

    public int getImgMinSize() {
        return imgMinSize;
    }

    public String getItemId() {
        return itemId;
    }

    public long getLast() {
        return last;
    }

    public int getLength() {
        return length;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public String getLogo() {
        return logo;
    }

    public long getNowTime() {
        return nowTime;
    }

    public List<PreTagsBean> getPreTags() {
        // Same rule as getCardTags: null becomes an immutable empty list.
        return preTags == null ? Collections.emptyList() : preTags;
    }

    public List<WwdzCommonTagView.CommonTagModel> getPriceTopTagList() {
        return priceTopTagList;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public List<WwdzCommonTagView.CommonTagModel> getTitleBelowTagList() {
        return titleBelowTagList;
    }

    public List<WwdzCommonTagView.CommonTagModel> getTitleLeftTagList() {
        return titleLeftTagList;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isShowCountDown() {
        return showCountDown;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAuctionCount(int auctionCount) {
        this.auctionCount = auctionCount;
    }

    /**
     * Storing null is allowed; getCardTags still hands out an empty list.
     */
    public void setCardTags(List<String> cardTags) {
        this.cardTags = cardTags;
    }

    public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> commonTags) {
        this.commonTags = commonTags;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgBottomTagList(List<WwdzCommonTagView.CommonTagModel> imgBottomTagList) {
        this.imgBottomTagList = imgBottomTagList;
    }

    public void setImgMaxSize(int imgMaxSize) {
        this.imgMaxSize = imgMaxSize;
    }

    public void setImgMinSize(int imgMinSize) {
        this.imgMinSize = imgMinSize;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Storing null is allowed; getPreTags still hands out an empty list.
     */
    public void setPreTags(List<PreTagsBean> preTags) {
        this.preTags = preTags;
    }

    public void setPriceTopTagList(List<WwdzCommonTagView.CommonTagModel> priceTopTagList) {
        this.priceTopTagList = priceTopTagList;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBelowTagList(List<WwdzCommonTagView.CommonTagModel> titleBelowTagList) {
        this.titleBelowTagList = titleBelowTagList;
    }

    public void setTitleLeftTagList(List<WwdzCommonTagView.CommonTagModel> titleLeftTagList) {
        this.titleLeftTagList = titleLeftTagList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * One pre-tag holding only an icon url; lists of it are exposed through getPreTags.
     */
    public static class PreTagsBean implements Serializable {
        /**
         * 图标url
         */
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
