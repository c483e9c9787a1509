/*
 * Holds the withdrawal page state as mutable strings and a password flag, with two getters that
 * replace missing values by defaults.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

public class WithdrawDetailModel {

    /**
     * forbidWithdrawReasons and forbidWithdrawDesc have no setters in this class, so here they are
     * only read.
     */
    private String forbidWithdrawReasons;
    private String forbidWithdrawDesc;
    private String money;
    private boolean hasPassword;
    private String cardNo;
    private String bankNameAndCardNo;
    private String dailyLimitState;
    private String withdrawState;
    private String withdrawDesc;

    public String getForbidWithdrawReasons() {
        return forbidWithdrawReasons;
    }

    public String getForbidWithdrawDesc() {
        return forbidWithdrawDesc;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing amount reads as "0.00", while
     * "12.50" is returned unchanged.
     */
    public String getMoney() {
        return TextUtils.isEmpty(money) ? "0.00" : money;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    /**
     * A null or empty card number comes back as "", so callers never get null from this getter.
     */
    public String getCardNo() {
        return TextUtils.isEmpty(cardNo) ? "" : cardNo;
    }

    public String getBankNameAndCardNo() {
        return bankNameAndCardNo;
    }

    public String getDailyLimitState() {
        return dailyLimitState;
    }

    public String getWithdrawState() {
        return withdrawState;
    }

    public String getWithdrawDesc() {
        return withdrawDesc;
    }

    public void setWithdrawDesc(String withdrawDesc) {
        this.withdrawDesc = withdrawDesc;
    }

    public void setWithdrawState(String withdrawState) {
        this.withdrawState = withdrawState;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankNameAndCardNo(String bankNameAndCardNo) {
        this.bankNameAndCardNo = bankNameAndCardNo;
    }

    public void setDailyLimitState(String dailyLimitState) {
        this.dailyLimitState = dailyLimitState;
    }

    /**
     * Returns the same field as isHasPassword, so either accessor reads the value stored by
     * setHasPassword.
     */
    public boolean getHasPassword() {
        return hasPassword;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
