/*
 * Describes a shop: its identity, rating and score strings, authentication and level codes, a jump
 * button, contact data, item and ranking lists, and several tag lists. The SerializedName
 * annotations show that its fields are bound from JSON by Gson. A few getters derive values:
 * isSwitchBC tests the identity type, getShopLevelText maps a level code to a label, and several
 * text and list getters replace null with empty values. Some list getters return the field
 * unchanged, so those can return null. The two nested beans hold a jump button and one promotion
 * ranking entry.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.goods.view.ShopServiceTagView;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewsDto;
import com.torbenia.wwdz.ui.order.model.ContactVO;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ShopVo implements Serializable {
    /**
     * Ratios, the score and the description are held as strings, not numbers, so any arithmetic on
     * them needs parsing by the caller.
     */
    private String guaranteeStr, userId, shopId, logo, description, name, shopSign, deliverySpeedRetio,
            customerServiceRetio, productFitRetio, shopFirstPageUrl, agentTraceInfo_, shopRankJumpUrl, shopAuthenticationUrl,
            shopScore, background;
    @SerializedName("sellerLevel")
    private String sellerLevel;
    /**
     * Each of these int codes reads 0 when its JSON key is absent. isSwitchBC and getShopLevelText
     * both treat 0 as an ordinary value.
     */
    private int followers, guarantee, isAuthentication, level, officeFlag, shopIdentityType, authenticationStatus,
            shopLabelCount, authenticationType, sellerLevelNum;
    @SerializedName("shopLevel")
    private int shopLevel;
    /**
     * Unlike the string URL fields, jumpUrl is a ButtonVOBean object. Its getter may return null,
     * but once the object exists its desc and link read as "" when they are null.
     */
    private ButtonVOBean jumpUrl;
    private boolean whetherDecorated;
    @SerializedName("pubish")
    private boolean pubish;
    /**
     * contact is returned as is and can be null.
     */
    private ContactVO contact;
    @SerializedName("shopItemVOS")
    private List<FollowShopNewsDto.ItemListBean> shopItemVOS;
    @SerializedName("promotionRankInfoList")
    private List<PromotionRankInfoListBean> promotionRankInfoList;
    private List<ShopInfoModel.TagsObj> tags;
    private List<ShopTagVo> shopTags;
    private List<ShopServiceTagView.GoodsShopServiceTagModel> topTags;
    /**
     * getShopTagModels, getShopTags and getPromotionRankInfoList return their fields unchanged and
     * can yield null. tags, topTags, tagsForSellerLayer and shopItemVOS are replaced by an
     * immutable empty list. shopTagModels has no setter, so it is filled only through
     * deserialization.
     */
    private List<WwdzCommonTagView.CommonTagModel> shopTagModels;
    @SerializedName("tagsForSellerLayer")
    private List<String> tagsForSellerLayer;

    /**
     * The result is true for every shopIdentityType except 1. For example, 2 gives true, 1 gives
     * false, and the default 0 of a missing key gives true.
     */
    public boolean isSwitchBC() {
        return shopIdentityType != 1;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    public ContactVO getContact() {
        return contact;
    }

    public String getCustomerServiceRetio() {
        return customerServiceRetio;
    }

    public String getDeliverySpeedRetio() {
        return deliverySpeedRetio;
    }

    public String getDescription() {
        // TextUtils.isEmpty treats both null and "" as empty, so this getter never returns null.
        // getLogo and getName follow the same rule.
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public int getFollowers() {
        return followers;
    }

    public int getGuarantee() {
        return guarantee;
    }

    public String getGuaranteeStr() {
        return guaranteeStr;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public ButtonVOBean getJumpUrl() {
        return jumpUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public int getOfficeFlag() {
        return officeFlag;
    }

    public String getProductFitRetio() {
        return productFitRetio;
    }

    public List<PromotionRankInfoListBean> getPromotionRankInfoList() {
        return promotionRankInfoList;
    }

    public String getSellerLevel() {
        return sellerLevel;
    }

    public int getSellerLevelNum() {
        return sellerLevelNum;
    }

    public String getShopAuthenticationUrl() {
        return shopAuthenticationUrl;
    }

    public String getShopFirstPageUrl() {
        return shopFirstPageUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isPubish() {
        return pubish;
    }

    public int getShopIdentityType() {
        return shopIdentityType;
    }

    public List<FollowShopNewsDto.ItemListBean> getShopItemVOS() {
        // A null field gives Collections.emptyList(), which is immutable. A non-null field is
        // returned as the live list, so edits by the caller change this model.
        return shopItemVOS == null ? Collections.emptyList() : shopItemVOS;
    }

    public int getShopLabelCount() {
        return shopLabelCount;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    //优店-3，精选店铺-4
    public String getShopLevelText() {
        // Any shopLevel other than 3 or 4, including the default 0 of a missing key, falls through
        // to an empty string. Callers can therefore hide the label by checking for "".
        switch (shopLevel) {
            case 4:
                return "精选店铺";
            case 3:
                return "优店";
        }

        return "";
    }

    public String getShopRankJumpUrl() {
        return shopRankJumpUrl;
    }

    public String getShopScore() {
        return shopScore;
    }

    public List<WwdzCommonTagView.CommonTagModel> getShopTagModels() {
        return shopTagModels;
    }

    public List<ShopTagVo> getShopTags() {
        return shopTags;
    }

    public List<ShopInfoModel.TagsObj> getTags() {
        // The same null-to-empty rule applies to getTagsForSellerLayer and getTopTags just below.
        return tags == null ? Collections.emptyList() : tags;
    }

    public List<String> getTagsForSellerLayer() {
        return tagsForSellerLayer == null ? Collections.emptyList() : tagsForSellerLayer;
    }

    public List<ShopServiceTagView.GoodsShopServiceTagModel> getTopTags() {
        return topTags == null ? Collections.emptyList() : topTags;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isWhetherDecorated() {
        return whetherDecorated;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setCustomerServiceRetio(String customerServiceRetio) {
        this.customerServiceRetio = customerServiceRetio;
    }

    public void setDeliverySpeedRetio(String deliverySpeedRetio) {
        this.deliverySpeedRetio = deliverySpeedRetio;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setGuarantee(int guarantee) {
        this.guarantee = guarantee;
    }

    public void setGuaranteeStr(String guaranteeStr) {
        this.guaranteeStr = guaranteeStr;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setJumpUrl(ButtonVOBean jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeFlag(int officeFlag) {
        this.officeFlag = officeFlag;
    }

    public void setProductFitRetio(String productFitRetio) {
        this.productFitRetio = productFitRetio;
    }

    public void setPromotionRankInfoList(List<PromotionRankInfoListBean> promotionRankInfoList) {
        this.promotionRankInfoList = promotionRankInfoList;
    }

    public void setPubish(boolean pubish) {
        this.pubish = pubish;
    }

    public void setSellerLevel(String sellerLevel) {
        this.sellerLevel = sellerLevel;
    }

    public void setSellerLevelNum(int sellerLevelNum) {
        this.sellerLevelNum = sellerLevelNum;
    }

    public void setShopAuthenticationUrl(String shopAuthenticationUrl) {
        this.shopAuthenticationUrl = shopAuthenticationUrl;
    }

    public void setShopFirstPageUrl(String shopFirstPageUrl) {
        this.shopFirstPageUrl = shopFirstPageUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopIdentityType(int shopIdentityType) {
        this.shopIdentityType = shopIdentityType;
    }

    public void setShopLabelCount(int shopLabelCount) {
        this.shopLabelCount = shopLabelCount;
    }

    public void setShopRankJumpUrl(String shopRankJumpUrl) {
        this.shopRankJumpUrl = shopRankJumpUrl;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public void setShopTags(List<ShopTagVo> shopTags) {
        this.shopTags = shopTags;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        // Only null is swapped for "". subtitle has no SerializedName, so Gson binds it under its
        // own field name. Where it is declared in the class makes no difference to that.
        return subtitle == null ? "" : subtitle;
    }

    private String subtitle;

    public void setTags(List<ShopInfoModel.TagsObj> tags) {
        this.tags = tags;
    }

    public void setTopTags(List<ShopServiceTagView.GoodsShopServiceTagModel> topTags) {
        this.topTags = topTags;
    }

    /**
     * The getters of ButtonVOBean map null desc or link to "", so callers get a string even when
     * the JSON omits either key.
     */
    public static class ButtonVOBean implements Serializable {
        private String desc;
        private String link;

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * One promotion ranking entry, with fields similar to ShopTagVo. It has no tagName, holds a
     * long score, and maps the JSON userId to the int userIdX. It also carries two detail texts
     * whose getters map null to "".
     */
    public static class PromotionRankInfoListBean implements Serializable {

        private String activityCode, iconColor, jumpIcon, jumpUrl, moreColor, rankColor, rankCoverIcon, rankSmallIcon,
                shareImg, splitLineColor, title, winIcon;
        private String detailContent;
        private String detailMoreContent;
        private long score;
        /**
         * The JSON key userId binds to this int field, while ShopVo and ShopTagVo keep userId as a
         * String. Gson can read the value only if it is an integer within int range.
         */
        @SerializedName("userId")
        private int userIdX;
        private int rank;

        public String getActivityCode() {
            return activityCode;
        }

        public String getDetailContent() {
            return detailContent == null ? "" : detailContent;
        }

        public String getDetailMoreContent() {

            return detailMoreContent == null ? "" : detailMoreContent;
        }

        public String getIconColor() {
            return iconColor;
        }

        public String getJumpIcon() {
            return jumpIcon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMoreColor() {
            return moreColor;
        }

        /**
         * rank and score are primitives and read 0 when they are missing from the JSON.
         */
        public int getRank() {
            return rank;
        }

        public String getRankColor() {
            return rankColor;
        }

        public String getRankCoverIcon() {
            return rankCoverIcon;
        }

        public String getRankSmallIcon() {
            return rankSmallIcon;
        }

        public long getScore() {
            return score;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getSplitLineColor() {
            return splitLineColor;
        }

        public String getTitle() {
            return title;
        }

        public int getUserIdX() {
            return userIdX;
        }

        public String getWinIcon() {
            return winIcon;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setIconColor(String iconColor) {
            this.iconColor = iconColor;
        }

        public void setJumpIcon(String jumpIcon) {
            this.jumpIcon = jumpIcon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMoreColor(String moreColor) {
            this.moreColor = moreColor;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRankColor(String rankColor) {
            this.rankColor = rankColor;
        }

        public void setRankCoverIcon(String rankCoverIcon) {
            this.rankCoverIcon = rankCoverIcon;
        }

        public void setRankSmallIcon(String rankSmallIcon) {
            this.rankSmallIcon = rankSmallIcon;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public void setSplitLineColor(String splitLineColor) {
            this.splitLineColor = splitLineColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserIdX(int userIdX) {
            this.userIdX = userIdX;
        }

        public void setWinIcon(String winIcon) {
            this.winIcon = winIcon;
        }
    }

}
