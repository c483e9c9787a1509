/*
 * Carries the result of an offer step: an int state and uaranteeType, an order id, amounts, and
 * display texts and URLs for buttons, tips and agreements. It implements Serializable, and all its
 * fields are ints or Strings. Getters fall into two groups. Most text getters replace null or
 * empty with "", while the URL, rule and a few text getters return the raw value, which may be
 * null. Only some fields have setters, which let local code override the state, order id, uarantee
 * price fields, pay button tip and window text.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import java.io.Serializable;

public class DoOfferBaseModel implements Serializable {

    private int state;

    private String orderId;

    private String uaranteePrice;

    private String uaranteePriceStr;

    private int uaranteeType;

    private String deductMoneyUrl;

    private String deductMoneyText;

    private String selfPayBtnText;

    private String showRuleTip;

    private String uaranteePriceRule;

    private String reduceUaranteeAmtStr;

    private String selfPayReasonText;

    private String uaranteeAgreementText;

    private String uaranteeAgreementUrl;

    private String appSignFeePayBtnTip;

    private String appSignFeePayBtnText;

    private String zhimaSignRuleStr;

    private String zhimaSignStatusStr;

    private String showWindowText;

    public DoOfferBaseModel() {

    }

    /**
     * Returns the raw field with no empty fallback, unlike getAppSignFeePayBtnTip below, so
     * callers must handle null.
     */
    public String getAppSignFeePayBtnText() {
        return appSignFeePayBtnText;
    }

    public String getAppSignFeePayBtnTip() {
        return TextUtils.isEmpty(appSignFeePayBtnTip) ? "" : appSignFeePayBtnTip;
    }

    public String getDeductMoneyText() {
        return TextUtils.isEmpty(deductMoneyText) ? "" : deductMoneyText;
    }

    /**
     * Returns null when unset rather than "", so check the value before loading it.
     */
    public String getDeductMoneyUrl() {
        return deductMoneyUrl;
    }

    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public String getReduceUaranteeAmtStr() {
        return TextUtils.isEmpty(reduceUaranteeAmtStr) ? "" : reduceUaranteeAmtStr;
    }

    /**
     * Unlike the other fallbacks, an empty or null value is replaced by a fixed Chinese label
     * instead of "", so the button always has text.
     */
    public String getSelfPayBtnText() {
        return TextUtils.isEmpty(selfPayBtnText) ? "自行支付" : selfPayBtnText;
    }

    public String getSelfPayReasonText() {
        return TextUtils.isEmpty(selfPayReasonText) ? "" : selfPayReasonText;
    }

    public String getShowRuleTip() {
        return TextUtils.isEmpty(showRuleTip) ? "" : showRuleTip;
    }

    /**
     * Raw value, possibly null. setShowWindowText below is the only way shown here to change it.
     */
    public String getShowWindowText() {
        return showWindowText;
    }

    public int getState() {
        return state;
    }

    public String getUaranteeAgreementText() {
        return TextUtils.isEmpty(uaranteeAgreementText) ? "" : uaranteeAgreementText;
    }

    public String getUaranteeAgreementUrl() {
        return uaranteeAgreementUrl;
    }

    public String getUaranteePrice() {
        return TextUtils.isEmpty(uaranteePrice) ? "" : uaranteePrice;
    }

    public String getUaranteePriceRule() {
        return uaranteePriceRule;
    }

    public String getUaranteePriceStr() {
        return TextUtils.isEmpty(uaranteePriceStr) ? "" : uaranteePriceStr;
    }

    public int getUaranteeType() {
        return uaranteeType;
    }

    public String getZhimaSignRuleStr() {
        return zhimaSignRuleStr;
    }

    public String getZhimaSignStatusStr() {
        return TextUtils.isEmpty(zhimaSignStatusStr) ? "" : zhimaSignStatusStr;
    }

    public void setAppSignFeePayBtnTip(String appSignFeePayBtnTip) {
        this.appSignFeePayBtnTip = appSignFeePayBtnTip;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShowWindowText(String showWindowText) {
        this.showWindowText = showWindowText;
    }

    /**
     * state and uaranteeType are primitive ints, so an unset value reads as 0 rather than null.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setUaranteePrice(String uaranteePrice) {
        this.uaranteePrice = uaranteePrice;
    }

    public void setUaranteePriceRule(String uaranteePriceRule) {
        this.uaranteePriceRule = uaranteePriceRule;
    }

    public void setUaranteePriceStr(String uaranteePriceStr) {
        this.uaranteePriceStr = uaranteePriceStr;
    }

    public void setUaranteeType(int uaranteeType) {
        this.uaranteeType = uaranteeType;
    }
}
