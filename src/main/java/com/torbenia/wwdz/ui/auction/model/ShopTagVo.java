/*
 * A plain holder for one shop tag or ranking entry: display strings for colors, icons, links and
 * titles, plus a float score and an int rank. It has no logic beyond getters and setters, and no
 * getter substitutes defaults, so a missing value reads as null or 0.
 */
package com.torbenia.wwdz.ui.auction.model;

public class ShopTagVo {

    /**
     * Colors are kept as raw strings, and nothing here parses or checks them, unlike
     * ServiceTagsBean.getTextColor. Callers must handle null or badly formed values themselves.
     */
    private String activityCode, iconColor, jumpIcon, jumpUrl, moreColor, rankColor, rankCoverIcon, rankSmallIcon,
            shareImg, splitLineColor, tagName, title, userId, winIcon;
    /**
     * The score here is a float and userId is a String, while ShopVo.PromotionRankInfoListBean
     * holds a long score and an int userIdX. Copying values between the two types needs
     * conversion, and a fractional score would be cut off.
     */
    private float score;
    private int rank;

    public String getActivityCode() {
        return activityCode;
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
     * As a primitive, rank reads 0 when it was never set, so an unset rank looks the same as an
     * explicit 0.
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

    public float getScore() {
        return score;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getSplitLineColor() {
        return splitLineColor;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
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

    public void setScore(float score) {
        this.score = score;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setSplitLineColor(String splitLineColor) {
        this.splitLineColor = splitLineColor;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinIcon(String winIcon) {
        this.winIcon = winIcon;
    }

}
