/*
 * Holds the state of a share-for-discount task as Gson reads it from JSON: page URLs, an invite
 * count, discount amounts, a progress value, hint messages, a task id and three flags. Amounts,
 * count and progress are kept as strings, so nothing here parses, rounds or checks them. A caller
 * that needs numbers must parse the text itself and handle null or malformed values. Each field
 * has a plain getter and setter with no fallback, so an absent string key reads as null and an
 * absent flag as false.
 */
package com.torbenia.wwdz.ui.goods.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketingReductionShareModel implements Serializable {

    /**
     * Each annotation repeats its field name as the JSON key. Renaming a Java field leaves parsing
     * unchanged as long as the annotation keeps its key.
     */
    @SerializedName("activityPageUrl")
    private String activityPageUrl; //活动页 url
    @SerializedName("activityPageDetailUrl")
    private String activityPageDetailUrl; //活动页详情 url
    /**
     * The count is a string, not a number, so it may hold any text the server sends.
     */
    @SerializedName("beInviteUserCount")
    private String beInviteUserCount;
    @SerializedName("discountHintMsg")
    private String discountHintMsg;
    /**
     * The three flags are primitive booleans, so each reads false when its key is absent.
     */
    @SerializedName("helpFlag")
    private boolean helpFlag;
    @SerializedName("inviteDiscountHintMsg")
    private String inviteDiscountHintMsg;
    /**
     * The three amounts are kept as received. No relation between them is checked or enforced
     * here.
     */
    @SerializedName("maxDiscountAmt")
    private String maxDiscountAmt;
    @SerializedName("normalItemFlag")
    private boolean normalItemFlag;
    /**
     * The format of progressRate is not defined here, so whoever reads it has to parse it as text.
     */
    @SerializedName("progressRate")
    private String progressRate;
    @SerializedName("shareFlag")
    private boolean shareFlag;
    @SerializedName("surplusDiscountAmt")
    private String surplusDiscountAmt;
    @SerializedName("totalDiscountAmt")
    private String totalDiscountAmt;
    /**
     * The task id is returned and stored unchanged; no check is made on its form.
     */
    @SerializedName("userShareDiscountTaskId")
    private String userShareDiscountTaskId;

    public String getActivityPageDetailUrl() {
        return activityPageDetailUrl;
    }

    public String getActivityPageUrl() {
        return activityPageUrl;
    }

    public String getBeInviteUserCount() {
        return beInviteUserCount;
    }

    public String getDiscountHintMsg() {
        return discountHintMsg;
    }

    public String getInviteDiscountHintMsg() {
        return inviteDiscountHintMsg;
    }

    public String getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public String getSurplusDiscountAmt() {
        return surplusDiscountAmt;
    }

    public String getTotalDiscountAmt() {
        return totalDiscountAmt;
    }

    public String getUserShareDiscountTaskId() {
        return userShareDiscountTaskId;
    }

    public boolean isHelpFlag() {
        return helpFlag;
    }

    public boolean isNormalItemFlag() {
        return normalItemFlag;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    public void setActivityPageDetailUrl(String activityPageDetailUrl) {
        this.activityPageDetailUrl = activityPageDetailUrl;
    }

    public void setActivityPageUrl(String activityPageUrl) {
        this.activityPageUrl = activityPageUrl;
    }

    public void setBeInviteUserCount(String beInviteUserCount) {
        this.beInviteUserCount = beInviteUserCount;
    }

    public void setDiscountHintMsg(String discountHintMsg) {
        this.discountHintMsg = discountHintMsg;
    }

    public void setHelpFlag(boolean helpFlag) {
        this.helpFlag = helpFlag;
    }

    public void setInviteDiscountHintMsg(String inviteDiscountHintMsg) {
        this.inviteDiscountHintMsg = inviteDiscountHintMsg;
    }

    public void setMaxDiscountAmt(String maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    public void setNormalItemFlag(boolean normalItemFlag) {
        this.normalItemFlag = normalItemFlag;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setSurplusDiscountAmt(String surplusDiscountAmt) {
        this.surplusDiscountAmt = surplusDiscountAmt;
    }

    public void setTotalDiscountAmt(String totalDiscountAmt) {
        this.totalDiscountAmt = totalDiscountAmt;
    }

    public void setUserShareDiscountTaskId(String userShareDiscountTaskId) {
        this.userShareDiscountTaskId = userShareDiscountTaskId;
    }

}
