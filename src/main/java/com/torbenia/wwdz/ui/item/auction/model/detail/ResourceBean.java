/*
 * Groups resource data for an item detail: a shop-rank jump link, a reserve-price title and
 * description, a list of image URLs and a list of promotion rank entries. The outer getters return
 * fields exactly as set, so either list can be null, and each returned list is the bean's own
 * reference. Each PromotionRankInfoListBean entry bundles display text, several color strings,
 * icons, links, a rank number, a score and a trace string for one rank entry, again with no
 * defaults or conversion.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;
import java.util.List;

public class ResourceBean implements Serializable {

    private String shopRankJumpUrl;
    /**
     * reservePriceTitle and reservePriceDesc are stored separately and returned as given, so each
     * is null when unset.
     */
    private String reservePriceTitle;
    private String reservePriceDesc;

    /**
     * Unlike CShopInfoVOBean.getShopTagModels, nothing maps a null list to an empty one here, so
     * callers iterating it must handle null.
     */
    private List<PromotionRankInfoListBean> promotionRankInfoList;
    /**
     * A list of image URL strings. Like the rank list, it may be null, and edits to the returned
     * list change the bean's contents.
     */
    private List<String> resourceImgUrls;


    public String getShopRankJumpUrl() {
        return shopRankJumpUrl;
    }

    public String getReservePriceTitle() {
        return reservePriceTitle;
    }

    public List<String> getResourceImgUrls() {
        return resourceImgUrls;
    }

    public List<PromotionRankInfoListBean> getPromotionRankInfoList() {
        return promotionRankInfoList;
    }

    public String getReservePriceDesc() {
        return reservePriceDesc;
    }

    public void setShopRankJumpUrl(String shopRankJumpUrl) {
        this.shopRankJumpUrl = shopRankJumpUrl;
    }

    public void setReservePriceTitle(String reservePriceTitle) {
        this.reservePriceTitle = reservePriceTitle;
    }

    public void setResourceImgUrls(List<String> resourceImgUrls) {
        this.resourceImgUrls = resourceImgUrls;
    }

    public void setPromotionRankInfoList(List<PromotionRankInfoListBean> promotionRankInfoList) {
        this.promotionRankInfoList = promotionRankInfoList;
    }

    public void setReservePriceDesc(String reservePriceDesc) {
        this.reservePriceDesc = reservePriceDesc;
    }

    /**
     * Static element type for promotionRankInfoList. It is Serializable so that serializing a
     * ResourceBean with a non-empty list does not fail on its elements.
     */
    public static class PromotionRankInfoListBean implements Serializable {
        private String userId;
        private String rankCoverIcon;
        private String rankSmallIcon;
        private String title;
        private String content;
        /**
         * rankColor, iconColor and textColor are kept as raw strings; this class neither checks
         * nor parses their format.
         */
        private String rankColor;
        private String iconColor;
        private String textColor;
        private String iconUrl;
        /**
         * A per-entry link, distinct from jumpIcon, which holds an icon string. Both are returned
         * without null checks.
         */
        private String jumpUrl;
        private String activityCode;
        /**
         * rank is an int, so an entry without one reads as 0. score, by contrast, is a string and
         * reads as null when unset.
         */
        private int rank;
        private String score;
        private String shareImg;

        /**
         * The second group of colors (background, border, more and split line) follows the same
         * rule: stored and returned as strings, with no validation.
         */
        private String backgroundColor;
        private String borderColor;
        private String moreColor;
        private String splitLineColor;
        /**
         * guaranteeStr and shopRankUrl are plain strings. shopRankUrl is a separate field from the
         * outer bean's shopRankJumpUrl, and each is kept as given.
         */
        private String guaranteeStr;
        private String shopRankUrl;

        /**
         * The accessors for winIcon, detailContent and detailMoreContent come after the other
         * setters in the class. They behave the same way, returning exactly what was stored.
         */
        private String winIcon;
        private String detailContent;
        private String detailMoreContent;

        private String jumpIcon;
        /**
         * A trace string whose name ends in an underscore, matching the same-named field in
         * LiveBean; its accessors keep the underscore.
         */
        private String agentTraceInfo_;

        public String getRankCoverIcon() {
            return rankCoverIcon;
        }

        public String getRankSmallIcon() {
            return rankSmallIcon;
        }

        public String getContent() {
            return content;
        }

        public String getRankColor() {
            return rankColor;
        }

        public String getIconColor() {
            return iconColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public int getRank() {
            return rank;
        }

        public String getScore() {
            return score;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getMoreColor() {
            return moreColor;
        }

        public String getSplitLineColor() {
            return splitLineColor;
        }

        public String getGuaranteeStr() {
            return guaranteeStr;
        }

        public String getShopRankUrl() {
            return shopRankUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getJumpIcon() {
            return jumpIcon;
        }

        public void setRankCoverIcon(String rankCoverIcon) {
            this.rankCoverIcon = rankCoverIcon;
        }

        public void setRankSmallIcon(String rankSmallIcon) {
            this.rankSmallIcon = rankSmallIcon;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRankColor(String rankColor) {
            this.rankColor = rankColor;
        }

        public void setIconColor(String iconColor) {
            this.iconColor = iconColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setMoreColor(String moreColor) {
            this.moreColor = moreColor;
        }

        public void setSplitLineColor(String splitLineColor) {
            this.splitLineColor = splitLineColor;
        }

        public void setGuaranteeStr(String guaranteeStr) {
            this.guaranteeStr = guaranteeStr;
        }

        public void setShopRankUrl(String shopRankUrl) {
            this.shopRankUrl = shopRankUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setJumpIcon(String jumpIcon) {
            this.jumpIcon = jumpIcon;
        }

        public String getWinIcon() {
            return winIcon;
        }

        public void setWinIcon(String winIcon) {
            this.winIcon = winIcon;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public void setDetailContent(String detailContent) {
            this.detailContent = detailContent;
        }

        public void setDetailMoreContent(String detailMoreContent) {
            this.detailMoreContent = detailMoreContent;
        }

        public String getDetailMoreContent() {
            return detailMoreContent;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }
    }

}
