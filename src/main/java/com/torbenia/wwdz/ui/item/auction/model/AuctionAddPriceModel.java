/*
 * Holds the outcome of a price-offer or order-submit step on an auction item as plain fields with
 * getters and setters, and carries no logic beyond reading and writing them. The int state field
 * holds a result code of the same kind as the STATUE_ constants declared in the class. The many
 * String fields carry labels, tips and jump links for dialogs and buttons. Some String getters
 * turn a null field into an empty string while others pass null through, so a caller must check
 * which kind it uses before dereferencing the result. The class implements Serializable, so an
 * instance can be handed on whole wherever Java serialization is used.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import java.io.Serializable;

/**
 * 预拍按钮（下单，弹群活动等）封装类
 */
public class AuctionAddPriceModel implements Serializable {

    /**
     * Result code of the request; the STATUE_ constants below are the values this class names, and
     * a field that was never set reads as 0, which matches none of them.
     */
    private int state;

    /**
     * An int that was never set reads as 0, which is neither of the two values named in the
     * trailing note.
     */
    private int uaranteeType;//保证金校验结果。1：无需支付保证金 2：需支付保证金

    private int falseMaxDiscountAmt;

    private String shareDiscout;

    private String uaranteePriceStr;

    /**
     * Kept as an int, while the new-user cap further down is a String, so the two caps cannot be
     * compared without parsing.
     */
    private int maxDiscountAmt;//封顶优惠

    private String itemId;

    private String orderId;

    private String balanceMemo;

    private String showRuleTip;//降价规则框title

    private String showWindowText;

    private String zhimaSignRuleStr;//芝麻信用标题

    private String zhimaSignStatusStr;

    private String reduceUaranteeAmtStr;//弹框 总保证金优惠金额

    /**
     * Numeric counterpart of uaranteePriceStr; the two are set separately and nothing in this
     * class keeps them in step.
     */
    private int uaranteePrice;//订单传参用

    private boolean shareFlag;//邀请码优惠是否可用

    private String shareDiscountRuleLinkUrl; //邀请码规则跳转地址


    private boolean forwardToFollow;//是否需要去关注

    private String uaranteePriceRule;

    private String shouldPrice;//应缴多少保证金

    private String uaranteeAccountTip;

    private String activityPageUrl;//活动介绍 标题地址

    private String activityPageDetailUrl;//活动介绍地址

    private String selfPayReasonText;//自己付 原因

    private String selfPayBtnText;

    private String uaranteeAgreementText;//保证金协议 按钮文案

    private String uaranteeAgreementUrl;//保证金协议 协议

    private String appSignFeePayBtnText;

    private String appSignFeePayBtnTip;

    private String willDiscountAmt;//提示框用

    private String offerSuccessShowText;//提示框title

    /**
     * This one field is reached through two getter names and two setter names, and all four read
     * or write it.
     */
    private boolean isNeedRecharge;//判断 是否需要去充值 true:需要充值

    private String needRechargeBtnText;//判断 是否需要去充值 按钮文案

    private String deductMoneyText; //抵扣金额

    private String deductMoneyUrl; //抵扣金额跳转

    private String newUserMaxDiscountAmt;//新人可用优惠封顶金额

    private String failMessage; //提交下单： 失败文案

    private String willInviteDiscountHintMsg; //提交下单： 拒绝新用户优惠 封顶提醒文案

    private String inviteDiscountHintMsg; //提交下单： 新用户优惠封顶提醒文案

    private String popJumpUrl; //提交下单： 提交失败跳转链接

    private String explainMsg;

    private int itemActivityType;

    public static final int STATUE_SUCCESS = 1;

    public static final int STATUE_NEED_EARNEST = 2;

    public static final int STATUE_OFFER_FORBID = 3;

    public static final int STATUE_CAPPED_ORDER = 4;

    public static final int STATUE_SHARE_REDUCE = 5;

    /**
     * Shares the value 1 with STATUE_SUCCESS, so a state of 1 alone does not show which kind of
     * response it came from.
     */
    public static final int STATUE_HOUSE_SUCCESS = 1;  //房产专场返回成功

    public static final int STATUE_HOUSE_NEED_EARNEST = 201;  //房产专场返回需要保证金

    private String falseProgressRate;//爆单进度

    public String getActivityPageDetailUrl() {
        return activityPageDetailUrl;
    }

    public String getActivityPageUrl() {
        return activityPageUrl;
    }

    /**
     * Returns an empty string in place of null, so callers need no null check; every getter below
     * written with the same ternary follows this rule, while the plain ones can hand back null.
     */
    public String getAppSignFeePayBtnText() {
        return appSignFeePayBtnText == null ? "" : appSignFeePayBtnText;
    }

    public String getAppSignFeePayBtnTip() {
        return appSignFeePayBtnTip == null ? "" : appSignFeePayBtnTip;
    }

    public String getBalanceMemo() {
        return balanceMemo == null ? "" : balanceMemo;
    }

    public String getDeductMoneyText() {
        return deductMoneyText == null ? "" : deductMoneyText;
    }

    public String getDeductMoneyUrl() {
        return deductMoneyUrl == null ? "" : deductMoneyUrl;
    }

    public String getExplainMsg() {
        return explainMsg == null ? "" : explainMsg;
    }

    /**
     * Unlike the guarded getters, this returns null when the field was never set.
     */
    public String getFailMessage() {
        return failMessage;
    }

    public int getFalseMaxDiscountAmt() {
        return falseMaxDiscountAmt;
    }

    public String getFalseProgressRate() {
        return falseProgressRate;
    }

    public String getInviteDiscountHintMsg() {
        return inviteDiscountHintMsg;
    }

    public int getItemActivityType() {
        return itemActivityType;
    }

    /**
     * Null becomes an empty string here, while getOrderId below passes null through, so the two
     * ids need different checks.
     */
    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public int getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public String getNeedRechargeBtnText() {
        return needRechargeBtnText;
    }

    public String getNewUserMaxDiscountAmt() {
        return newUserMaxDiscountAmt == null ? "" : newUserMaxDiscountAmt;
    }

    public String getOfferSuccessShowText() {
        return offerSuccessShowText;
    }

    /**
     * May return null; no empty-string fallback is applied.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getPopJumpUrl() {
        return popJumpUrl;
    }

    public String getReduceUaranteeAmtStr() {
        return reduceUaranteeAmtStr == null ? "" : reduceUaranteeAmtStr;
    }

    public String getSelfPayBtnText() {
        return selfPayBtnText == null ? "" : selfPayBtnText;
    }

    public String getSelfPayReasonText() {
        return selfPayReasonText == null ? "" : selfPayReasonText;
    }

    public String getShareDiscountRuleLinkUrl() {
        return shareDiscountRuleLinkUrl;
    }

    public String getShareDiscout() {
        return shareDiscout == null ? "" : shareDiscout;
    }

    public String getShouldPrice() {
        return shouldPrice == null ? "" : shouldPrice;
    }

    public String getShowRuleTip() {
        return showRuleTip;
    }

    public String getShowWindowText() {
        return showWindowText;
    }

    public int getState() {
        return state;
    }

    public String getUaranteeAccountTip() {
        return uaranteeAccountTip;
    }

    public String getUaranteeAgreementText() {
        return uaranteeAgreementText == null ? "" : uaranteeAgreementText;
    }

    public String getUaranteeAgreementUrl() {
        return uaranteeAgreementUrl == null ? "" : uaranteeAgreementUrl;
    }

    /**
     * Plain int, so an unset value reads as 0 rather than null.
     */
    public int getUaranteePrice() {
        return uaranteePrice;
    }

    public String getUaranteePriceRule() {
        return uaranteePriceRule;
    }

    /**
     * Returns the raw field, which may be null, unlike getShouldPrice and the other guarded text
     * getters.
     */
    public String getUaranteePriceStr() {
        return uaranteePriceStr;
    }

    public int getUaranteeType() {
        return uaranteeType;
    }

    public String getWillDiscountAmt() {
        return willDiscountAmt == null ? "" : willDiscountAmt;
    }

    public String getWillInviteDiscountHintMsg() {
        return willInviteDiscountHintMsg == null ? "" : willInviteDiscountHintMsg;
    }

    public String getZhimaSignRuleStr() {
        return zhimaSignRuleStr == null ? "" : zhimaSignRuleStr;
    }

    public String getZhimaSignStatusStr() {
        return zhimaSignStatusStr == null ? "" : zhimaSignStatusStr;
    }

    public boolean isForwardToFollow() {
        return forwardToFollow;
    }

    /**
     * Returns the same field as isNeedRecharge() below.
     */
    public boolean isIsNeedRecharge() {
        return isNeedRecharge;
    }

    public boolean isNeedRecharge() {
        return isNeedRecharge;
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

    public void setAppSignFeePayBtnText(String appSignFeePayBtnText) {
        this.appSignFeePayBtnText = appSignFeePayBtnText;
    }

    public void setAppSignFeePayBtnTip(String appSignFeePayBtnTip) {
        this.appSignFeePayBtnTip = appSignFeePayBtnTip;
    }

    public void setBalanceMemo(String balanceMemo) {
        this.balanceMemo = balanceMemo;
    }

    public void setDeductMoneyText(String deductMoneyText) {
        this.deductMoneyText = deductMoneyText;
    }

    public void setDeductMoneyUrl(String deductMoneyUrl) {
        this.deductMoneyUrl = deductMoneyUrl;
    }

    public void setExplainMsg(String explainMsg) {
        this.explainMsg = explainMsg;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setFalseMaxDiscountAmt(int falseMaxDiscountAmt) {
        this.falseMaxDiscountAmt = falseMaxDiscountAmt;
    }

    public void setFalseProgressRate(String falseProgressRate) {
        this.falseProgressRate = falseProgressRate;
    }

    public void setForwardToFollow(boolean forwardToFollow) {
        this.forwardToFollow = forwardToFollow;
    }

    public void setInviteDiscountHintMsg(String inviteDiscountHintMsg) {
        this.inviteDiscountHintMsg = inviteDiscountHintMsg;
    }

    /**
     * Writes the same field as setNeedRecharge; whichever of the two is called last decides the
     * value.
     */
    public void setIsNeedRecharge(boolean isNeedRecharge) {
        this.isNeedRecharge = isNeedRecharge;
    }

    public void setItemActivityType(int itemActivityType) {
        this.itemActivityType = itemActivityType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMaxDiscountAmt(int maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    /**
     * Same effect as setIsNeedRecharge above.
     */
    public void setNeedRecharge(boolean isNeedRecharge) {
        this.isNeedRecharge = isNeedRecharge;
    }

    public void setNeedRechargeBtnText(String needRechargeBtnText) {
        this.needRechargeBtnText = needRechargeBtnText;
    }

    public void setNewUserMaxDiscountAmt(String newUserMaxDiscountAmt) {
        this.newUserMaxDiscountAmt = newUserMaxDiscountAmt;
    }

    public void setOfferSuccessShowText(String offerSuccessShowText) {
        this.offerSuccessShowText = offerSuccessShowText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPopJumpUrl(String popJumpUrl) {
        this.popJumpUrl = popJumpUrl;
    }

    public void setReduceUaranteeAmtStr(String reduceUaranteeAmtStr) {
        this.reduceUaranteeAmtStr = reduceUaranteeAmtStr;
    }

    public void setSelfPayBtnText(String selfPayBtnText) {
        this.selfPayBtnText = selfPayBtnText;
    }

    public void setSelfPayReasonText(String selfPayReasonText) {
        this.selfPayReasonText = selfPayReasonText;
    }

    public void setShareDiscountRuleLinkUrl(String shareDiscountRuleLinkUrl) {
        this.shareDiscountRuleLinkUrl = shareDiscountRuleLinkUrl;
    }

    public void setShareDiscout(String shareDiscout) {
        this.shareDiscout = shareDiscout;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShouldPrice(String shouldPrice) {
        this.shouldPrice = shouldPrice;
    }

    public void setShowRuleTip(String showRuleTip) {
        this.showRuleTip = showRuleTip;
    }

    public void setShowWindowText(String showWindowText) {
        this.showWindowText = showWindowText;
    }

    /**
     * No check against the STATUE_ constants is made; any int is stored as given.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setUaranteeAccountTip(String uaranteeAccountTip) {
        this.uaranteeAccountTip = uaranteeAccountTip;
    }

    public void setUaranteeAgreementText(String uaranteeAgreementText) {
        this.uaranteeAgreementText = uaranteeAgreementText;
    }

    public void setUaranteeAgreementUrl(String uaranteeAgreementUrl) {
        this.uaranteeAgreementUrl = uaranteeAgreementUrl;
    }

    public void setUaranteePrice(int uaranteePrice) {
        this.uaranteePrice = uaranteePrice;
    }

    public void setUaranteePriceRule(String uaranteePriceRule) {
        this.uaranteePriceRule = uaranteePriceRule;
    }

    public void setUaranteePriceStr(String uaranteePriceStr) {
        this.uaranteePriceStr = uaranteePriceStr;
    }

    /**
     * Stored unchecked, so a value outside those in the field's note is kept as it is.
     */
    public void setUaranteeType(int uaranteeType) {
        this.uaranteeType = uaranteeType;
    }

    public void setWillDiscountAmt(String willDiscountAmt) {
        this.willDiscountAmt = willDiscountAmt;
    }

    public void setWillInviteDiscountHintMsg(String willInviteDiscountHintMsg) {
        this.willInviteDiscountHintMsg = willInviteDiscountHintMsg;
    }

    public void setZhimaSignRuleStr(String zhimaSignRuleStr) {
        this.zhimaSignRuleStr = zhimaSignRuleStr;
    }

    /**
     * Null is accepted here; getZhimaSignStatusStr turns it back into an empty string on read.
     */
    public void setZhimaSignStatusStr(String zhimaSignStatusStr) {
        this.zhimaSignStatusStr = zhimaSignStatusStr;
    }
}
