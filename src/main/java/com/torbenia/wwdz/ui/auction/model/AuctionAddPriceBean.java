/*
 * Extends DoOfferBaseModel with the discount and sharing details of a bid increase: discount
 * amounts held as strings, explanation and hint texts, activity and rule links, and a share flag.
 * Fields are read and written through plain accessors with no defaulting, so unset strings read as
 * null and shareFlag reads false.
 */
package com.torbenia.wwdz.ui.auction.model;

public class AuctionAddPriceBean extends DoOfferBaseModel {
    /**
     * Amounts are kept as strings, so any comparison or arithmetic needs parsing by the caller,
     * and a null value means the field was never set.
     */
    private String willDiscountAmt ;        //将会折扣的钱
    private String maxDiscountAmt ;         //最大可折扣钱
    private String newUserMaxDiscountAmt ;  //新人最大可折扣钱
    private String explainMsg ;             //说明提示
    private String activityPageUrl ;        //活动页面
    private String activityPageDetailUrl ;  //点击详情弹窗链接
    /**
     * Primitive, so it stays false unless a setter or the data source sets it; its note ties it to
     * whether the share button is shown.
     */
    private boolean shareFlag ;             //是否点击分享领取折扣，展示btnShare
    private String shareDiscountRuleLinkUrl ;   //分享折扣规则链接
    private String shareDiscout;  //分享折扣
    private String inviteDiscountHintMsg;//好友邀请折扣提示
    private String willInviteDiscountHintMsg;//好友尚未邀请折扣提示

    public String getActivityPageDetailUrl() {
        return activityPageDetailUrl;
    }

    public String getActivityPageUrl() {
        return activityPageUrl;
    }

    public String getExplainMsg() {
        return explainMsg;
    }

    /**
     * Unlike most fields here it has a getter but no setter, so it cannot be changed through this
     * class's methods.
     */
    public String getInviteDiscountHintMsg() {
        return inviteDiscountHintMsg;
    }

    public String getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public String getNewUserMaxDiscountAmt() {
        return newUserMaxDiscountAmt;
    }

    public String getShareDiscountRuleLinkUrl() {
        return shareDiscountRuleLinkUrl;
    }

    public String getWillDiscountAmt() {
        return willDiscountAmt;
    }

    public String getWillInviteDiscountHintMsg() {
        return willInviteDiscountHintMsg;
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

    public void setExplainMsg(String explainMsg) {
        this.explainMsg = explainMsg;
    }

    public void setMaxDiscountAmt(String maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    public void setNewUserMaxDiscountAmt(String newUserMaxDiscountAmt) {
        this.newUserMaxDiscountAmt = newUserMaxDiscountAmt;
    }

    public void setShareDiscountRuleLinkUrl(String shareDiscountRuleLinkUrl) {
        this.shareDiscountRuleLinkUrl = shareDiscountRuleLinkUrl;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setWillDiscountAmt(String willDiscountAmt) {
        this.willDiscountAmt = willDiscountAmt;
    }

    public void setWillInviteDiscountHintMsg(String willInviteDiscountHintMsg) {
        this.willInviteDiscountHintMsg = willInviteDiscountHintMsg;
    }
}
