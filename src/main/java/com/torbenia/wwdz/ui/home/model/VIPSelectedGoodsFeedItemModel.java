/*
 * Describes one goods card in the home VIP feed: item identity, title, image, seller, prices, bid
 * count, appraisal data, video and several placement-keyed tag lists, each bound to a JSON key
 * through @SerializedName. It extends CountdownModel and supplies the countdown length from the
 * server's end and current timestamps. Several getters fill in absent data: most tag lists become
 * an empty list, and the leak price and video become empty strings. The click target prefers the
 * item detail address over the plain jump address, and seller fields live in the nested
 * UserDTOBean.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView.CommonTagModel;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class VIPSelectedGoodsFeedItemModel extends CountdownModel implements Serializable {

    /**
     * Primitive, so an absent itemId reads as 0.
     */
    @SerializedName("itemId")
    private long itemId;
    @SerializedName("title")
    private String title;
    /**
     * An int code with no named constants in this class; it reads as 0 when absent.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("image")
    private BannerBean.ImageBean image;
    @SerializedName("userDTO")
    private UserDTOBean userDTO;

    @SerializedName("currentPrice")
    private String currentPrice;
    /**
     * Count of bids as an int, 0 when the key is missing.
     */
    @SerializedName("bidCount")
    private int bidCount;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("appraiseStatus")
    private int appraiseStatus;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * last, nowTime and lastT are protected so subclasses can read them directly; only last and
     * nowTime feed getDuration.
     */
    @SerializedName("last")
    protected long last;
    @SerializedName("nowTime")
    protected long nowTime;
    @SerializedName("lastT")
    protected long lastT;
    /**
     * Starts true, so the image shows unless a parsed or set false turns it off.
     */
    @SerializedName("isShowImage")
    private boolean isShowImage = true;
    private boolean isOffline;

    private String offLineItemJumpUrl;
    /**
     * agentTraceInfo_
     */
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    /**
     * Unlike most tag getters here, this returns the stored list unchanged, so callers must handle
     * null.
     */
    public List<CommonTagModel> getPicOnTagList() {
        return picOnTagList;
    }

    public void setPicOnTagList(List<CommonTagModel> picOnTagList) {
        this.picOnTagList = picOnTagList;
    }

    /**
     * Null becomes Collections.emptyList(), which can be iterated but throws
     * UnsupportedOperationException on add, so tags must be changed by passing a new list to the
     * setter. The title, price-right and card-middle getters follow the same rule.
     */
    public List<CommonTagModel> getImgBottomTagList() {
        return imgBottomTagList == null ? Collections.emptyList() : imgBottomTagList;
    }

    public void setImgBottomTagList(List<CommonTagModel> imgBottomTagList) {
        this.imgBottomTagList = imgBottomTagList;
    }

    public List<CommonTagModel> getTitleUpTagList() {
        return titleUpTagList == null ? Collections.emptyList() : titleUpTagList;
    }

    public void setTitleUpTagList(List<CommonTagModel> titleUpTagList) {
        this.titleUpTagList = titleUpTagList;
    }

    public List<CommonTagModel> getTitleLeftTagList() {
        return titleLeftTagList == null ? Collections.emptyList() : titleLeftTagList;
    }

    public void setTitleLeftTagList(List<CommonTagModel> titleLeftTagList) {
        this.titleLeftTagList = titleLeftTagList;
    }

    public List<CommonTagModel> getTitleBotTagList() {
        return titleBotTagList == null ? Collections.emptyList() : titleBotTagList;
    }

    public void setTitleBotTagList(List<CommonTagModel> titleBotTagList) {
        this.titleBotTagList = titleBotTagList;
    }

    public List<CommonTagModel> getPriceRightTagList() {
        return priceRightTagList == null ? Collections.emptyList() : priceRightTagList;
    }

    public void setPriceRightTagList(List<CommonTagModel> priceRightTagList) {
        this.priceRightTagList = priceRightTagList;
    }

    /**
     * Returned as stored and possibly null, unlike the card-middle getter below.
     */
    public List<CommonTagModel> getCardBottomTagList() {
        return cardBottomTagList;
    }

    public void setCardBottomTagList(List<CommonTagModel> cardBottomTagList) {
        this.cardBottomTagList = cardBottomTagList;
    }

    public List<CommonTagModel> getCardMiddleTagList() {
        return cardMiddleTagList == null ? Collections.emptyList() : cardMiddleTagList;
    }

    public void setCardMiddleTagList(List<CommonTagModel> cardMiddleTagList) {
        this.cardMiddleTagList = cardMiddleTagList;
    }

    /**
     * These tag lists are declared after their accessors, and the order of declaration has no
     * effect on how JSON keys map to fields.
     */
    @SerializedName("picOnTagList")
    private List<CommonTagModel> picOnTagList;

    @SerializedName("imgBottomTagList")
    private List<CommonTagModel> imgBottomTagList;

    @SerializedName("titleUpTagList")
    private List<CommonTagModel> titleUpTagList;

    @SerializedName("titleLeftTagList")
    private List<CommonTagModel> titleLeftTagList;

    @SerializedName("titleBotTagList")
    private List<CommonTagModel> titleBotTagList;

    @SerializedName("priceRightTagList")
    private List<CommonTagModel> priceRightTagList;

    @SerializedName("cardMiddleTagList")
    private List<CommonTagModel> cardMiddleTagList;

    @SerializedName("cardBottomTagList")
    private List<CommonTagModel> cardBottomTagList;


    public BannerBean.ImageBean getImage() {
        return image;
    }

    public boolean isShowImage() {
        return isShowImage;
    }

    public void setShowImage(boolean showImage) {
        isShowImage = showImage;
    }

    public void setImage(BannerBean.ImageBean image) {
        this.image = image;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getAppraiseStatus() {
        return appraiseStatus;
    }

    public void setAppraiseStatus(int appraiseStatus) {
        this.appraiseStatus = appraiseStatus;
    }

    public UserDTOBean getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOBean userDTO) {
        this.userDTO = userDTO;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Hidden, present and leak prices are strings as sent, so formatting and any arithmetic belong
     * to the caller.
     */
    @SerializedName("hidePrice")
    private String hidePrice;
    @SerializedName("presentPrice")
    private String presentPrice;
    @SerializedName("leakPriceStr")
    private String leakPriceStr;
    @SerializedName("maxRatio")
    private String maxRatio;
    @SerializedName("mixRatio")
    private String minRatio;

    @SerializedName("bargainOnlookersDesc")
    private String bargainOnlookersDesc;
    /**
     * Filled from the JSON key priceRight2TagList even though the Java name is bargainTags;
     * changing the key leaves this list null after parsing.
     */
    @SerializedName("priceRight2TagList")
    private List<CommonTagModel> bargainTags;

    public String getBargainOnlookersDesc() {
        return bargainOnlookersDesc;
    }

    /**
     * No fallback, so this is null whenever the key was absent.
     */
    public List<CommonTagModel> getBargainTags() {
        return bargainTags;
    }

    public String getHidePrice() {
        return hidePrice;
    }

    public void setHidePrice(String hidePrice) {
        this.hidePrice = hidePrice;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    /**
     * Only null is mapped to ""; an empty string passes through, so in both cases the caller
     * receives "".
     */
    public String getLeakPriceStr() {
        return leakPriceStr == null ? "" : leakPriceStr;
    }

    public void setLeakPriceStr(String leakPriceStr) {
        this.leakPriceStr = leakPriceStr;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    /**
     * Remaining time is the difference of the two server values, in whatever unit they share; for
     * example last 1,000,060,000 and nowTime 1,000,000,000 give 60,000. If last is behind nowTime
     * the result is negative, and if neither was set it is 0.
     */
    @Override
    public long getDuration() {
        return last - nowTime;
    }

    public boolean isHasRequestCountDown() {
        return hasRequestCountDown;
    }

    public void setHasRequestCountDown(boolean hasRequestCountDown) {
        this.hasRequestCountDown = hasRequestCountDown;
    }

    @SerializedName("hasRequestCountDown")
    private boolean hasRequestCountDown;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("video")
    private String video;

    // 详情地址
    @SerializedName("itemDetailUrl")
    private String itemDetailUrl;

    /**
     * Avatar addresses returned without a null fallback.
     */
    @SerializedName("wantUserAvatar")
    private List<String> wantUserAvatar;

    /**
     * Appraisal price bounds are kept as strings and returned unchanged, so any comparison between
     * them must parse first.
     */
    @SerializedName("appraisalTopPrice")
    private String appraisalTopPrice;
    @SerializedName("appraisalBottomPrice")
    private String appraisalBottomPrice;

    @SerializedName("isShowFeedback")
    private boolean isShowFeedback;

    /**
     * 鉴定师头像
     */
    @SerializedName("appraiserHeader")
    private String appraiserHeader;
    /**
     * 鉴定师名称
     */
    @SerializedName("appraiserName")
    private String appraiserName;

    @SerializedName("isDelayTag")
    private boolean isDelayTag;

    public void setDelayTag(boolean delayTag) {
        isDelayTag = delayTag;
    }

    public boolean isDelayTag() {
        return isDelayTag;
    }

    public boolean isShowFeedback() {
        return isShowFeedback;
    }

    public void setShowFeedback(boolean showFeedback) {
        isShowFeedback = showFeedback;
    }

    public String getAppraiserHeader() {
        return appraiserHeader;
    }

    public void setAppraiserHeader(String appraiserHeader) {
        this.appraiserHeader = appraiserHeader;
    }

    public String getAppraiserName() {
        return appraiserName;
    }

    public void setAppraiserName(String appraiserName) {
        this.appraiserName = appraiserName;
    }

    /**
     * Null becomes "", so callers can test whether a video exists with isEmpty alone.
     */
    public String getVideo() {
        return video == null ? "" : video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getWantUserAvatar() {
        return wantUserAvatar;
    }

    public void setWantUserAvatar(List<String> wantUserAvatar) {
        this.wantUserAvatar = wantUserAvatar;
    }

    public String getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(String maxRatio) {
        this.maxRatio = maxRatio;
    }

    public String getMinRatio() {
        return minRatio;
    }

    public void setMinRatio(String minRatio) {
        this.minRatio = minRatio;
    }

    public String getAppraisalTopPrice() {
        return appraisalTopPrice;
    }

    public void setAppraisalTopPrice(String appraisalTopPrice) {
        this.appraisalTopPrice = appraisalTopPrice;
    }

    public String getAppraisalBottomPrice() {
        return appraisalBottomPrice;
    }

    public void setAppraisalBottomPrice(String appraisalBottomPrice) {
        this.appraisalBottomPrice = appraisalBottomPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getLastT() {
        return lastT;
    }

    public void setLastT(long lastT) {
        this.lastT = lastT;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getOffLineItemJumpUrl() {
        return offLineItemJumpUrl;
    }

    public void setOffLineItemJumpUrl(String offLineItemJumpUrl) {
        this.offLineItemJumpUrl = offLineItemJumpUrl;
    }

    /**
     * Returns itemDetailUrl when it is non-empty and otherwise falls back to jumpUrl, which may be
     * null; for example itemDetailUrl "" with jumpUrl "a" returns "a". setJumpUrl changes only the
     * fallback, so its value stays hidden while itemDetailUrl holds text, and no setter here
     * changes itemDetailUrl.
     */
    public String getJumpUrl() {
        return !TextUtils.isEmpty(itemDetailUrl) ? itemDetailUrl : jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * The field is declared directly on this class, which lets
     * VIPSelectedFeedBaseModel.getAgentTraceInfo_ find it with getDeclaredField when this item is
     * that model's detail.
     */
    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    /**
     * Seller summary for the card, with avatar, nickname and user jump address, each a string
     * returned unchanged.
     */
    public static class UserDTOBean implements Serializable {

        @SerializedName("userAvatar")
        private String userAvatar;
        @SerializedName("userNick")
        private String userNick;
        @SerializedName("userJumpUrl")
        private String userJumpUrl;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserJumpUrl() {
            return userJumpUrl;
        }

        public void setUserJumpUrl(String userJumpUrl) {
            this.userJumpUrl = userJumpUrl;
        }
    }
}
