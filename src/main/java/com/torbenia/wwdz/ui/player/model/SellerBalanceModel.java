/*
 * Holds a seller's balance figures, resale-commission amounts and merchant verification state. It
 * also has separate guide flags for the pingAn and Wx merchant channels and a nested bill button.
 * The class and BillButtonBean both implement Serializable, so the whole object graph can be
 * serialized together. Getters differ in null handling: some return the raw field, some map only
 * null to "", and some use TextUtils.isEmpty. getPingAnMerchantColor substitutes a fixed hex color
 * instead. Only part of the fields have setters.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SellerBalanceModel implements Serializable {

    private String balance;        //当前余额
    private String cumulative;    //累计收入
    private String complete;      //已完成
    private String pending;       //待完成
    /**
     * Has no inline note like its neighbours; its getter maps null to "".
     */
    private String merchantBalance;
    private String totalProfit;   //累计实现收益
    private String resellSettle;  //转卖返佣预计结算
    private String resell;        //转卖返佣金额
    private String resellTotal;     //累计转卖返佣金额
    private String profit;        //本月收益
    private String jumpUrl;
    /**
     * Int status code returned as stored, 0 when never set; the meaning of each code is not
     * defined in this class.
     */
    private int merchantStatus;         //商家审核状态
    private String merchantStatusDesc;  //商家审核状态的描述
    private String rejectReason;  //商家认证，审核驳回原因
    private String merchantColor;
    private boolean showMerchantGuide;  //是否展示商家认证的引导弹窗 true=展示
    private boolean producer;
    private String dialogContent;

    /**
     * Primitive flag like the other guide flags, so it reads false when never set.
     */
    private boolean showPingAnMerchantGuide;
    //平安支付商家信息
    private String pingAnJumpUrl;
    private int pingAnMerchantStatus;
    private String pingAnMerchantStatusDesc;
    private String pingAnMerchantColor;

    //微信支付商家信息
    private boolean showWxMerchantGuide;//是否展示商家认证的弹窗
    /**
     * Nested object that stays null when absent; getBillButton returns it with no default.
     */
    private BillButtonBean billButton;      //账单按钮信息

    /**
     * Must stay Serializable, or serializing a SellerBalanceModel whose billButton is non-null
     * fails with NotSerializableException.
     */
    public static class BillButtonBean implements Serializable{

        private String title;
        private String content;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public String getBalance() {
        return balance;
    }

    public String getCumulative() {
        return cumulative;
    }

    public String getComplete() {
        return complete;
    }

    public String getPending() {
        return pending;
    }

    /**
     * Never returns null: a null field becomes "".
     */
    public String getMerchantBalance() {
        return merchantBalance != null ? merchantBalance : "";
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public String getResellSettle() {
        return resellSettle;
    }

    public String getResell() {
        return resell;
    }

    public String getResellTotal() {
        return resellTotal;
    }

    public String getProfit() {
        return TextUtils.isEmpty(profit) ? "" : profit;
    }

    public String getJumpUrl() {
        return jumpUrl != null ? jumpUrl : "";
    }

    public int getMerchantStatus() {
        return merchantStatus;
    }

    public String getMerchantStatusDesc() {
        return merchantStatusDesc != null ? merchantStatusDesc : "";
    }

    public String getRejectReason() {
        return TextUtils.isEmpty(rejectReason) ? "" : rejectReason;
    }

    public String getMerchantColor() {
        return merchantColor != null ? merchantColor : "";
    }

    public boolean isShowMerchantGuide() {
        return showMerchantGuide;
    }

    public boolean isProducer() {
        return producer;
    }

    public String getDialogContent() {
        return dialogContent != null ? dialogContent : "";
    }

    /**
     * Returns the field unchanged, unlike getJumpUrl, so null is possible here.
     */
    public String getPingAnJumpUrl() {
        return pingAnJumpUrl;
    }

    public boolean isShowPingAnMerchantGuide() {
        return showPingAnMerchantGuide;
    }

    public int getPingAnMerchantStatus() {
        return pingAnMerchantStatus;
    }

    public String getPingAnMerchantStatusDesc() {
        return pingAnMerchantStatusDesc;
    }

    /**
     * Null or empty yields a fixed hex color string instead of "", so the caller always gets a
     * non-empty color value.
     */
    public String getPingAnMerchantColor() {
        return TextUtils.isEmpty(pingAnMerchantColor) ? "#EC6800" : pingAnMerchantColor;
    }

    public boolean isShowWxMerchantGuide() {
        return showWxMerchantGuide;
    }

    public BillButtonBean getBillButton() {
        return billButton;
    }

    /**
     * Setters cover the balance, resale, merchant and dialog fields; totalProfit, rejectReason,
     * the pingAn fields, showWxMerchantGuide and billButton have none here.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setMerchantBalance(String merchantBalance) {
        this.merchantBalance = merchantBalance;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setProducer(boolean producer) {
        this.producer = producer;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMerchantStatus(int merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public void setMerchantStatusDesc(String merchantStatusDesc) {
        this.merchantStatusDesc = merchantStatusDesc;
    }

    public void setMerchantColor(String merchantColor) {
        this.merchantColor = merchantColor;
    }

    public void setResellSettle(String resellSettle) {
        this.resellSettle = resellSettle;
    }

    public void setResell(String resell) {
        this.resell = resell;
    }

    public void setResellTotal(String resellTotal) {
        this.resellTotal = resellTotal;
    }

    public void setShowMerchantGuide(boolean showMerchantGuide) {
        this.showMerchantGuide = showMerchantGuide;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }
}
