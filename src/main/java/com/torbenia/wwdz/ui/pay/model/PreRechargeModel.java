/*
 * Holds recharge data: a balance as a long and as text, bail text, agreement texts and a URL, a
 * list of recharge amounts, PayWayModel channels and an ordering list of pay method codes. Unlike
 * PayPageModel it is not Serializable. Getters return the stored lists themselves.
 */
package com.torbenia.wwdz.ui.pay.model;

import java.util.List;

public class PreRechargeModel {
    private String bailRechargeAgreement;

    private String bailRechargeDeclare;

    private long balance;

    private String balanceYuan;

    private String buyerBail;

    /**
     * Amounts are Integer elements while balance is a long; unboxing a null element would throw
     * NullPointerException.
     */
    private List<Integer> buyerBailRechargeMoneyList;

    private String kaRechargeAgreementUrl;

    /**
     * kaRechargeAgreementUrl, payChannelList and signedRechargeAgreement have getters but no
     * setters, so only reflection can fill them.
     */
    private List<PayWayModel> payChannelList;

    /**
     * Integer pay method codes whose list order is the intended display order; null when absent.
     */
    private List<Integer> payMethodOrder;


    /**
     * Defaults to false when never filled.
     */
    private boolean signedRechargeAgreement;


    public String getBailRechargeAgreement() {
        return bailRechargeAgreement;
    }

    public String getBailRechargeDeclare() {
        return bailRechargeDeclare;
    }

    public long getBalance() {
        return balance;
    }

    public String getBalanceYuan() {
        return balanceYuan;
    }

    public String getBuyerBail() {
        return buyerBail;
    }

    public List<Integer> getBuyerBailRechargeMoneyList() {
        return buyerBailRechargeMoneyList;
    }

    public String getKaRechargeAgreementUrl() {
        return kaRechargeAgreementUrl;
    }

    public List<PayWayModel> getPayChannelList() {
        return payChannelList;
    }

    public List<Integer> getPayMethodOrder() {
        return payMethodOrder;
    }

    public boolean isSignedRechargeAgreement() {
        return signedRechargeAgreement;
    }

    public void setBailRechargeAgreement(String bailRechargeAgreement) {
        this.bailRechargeAgreement = bailRechargeAgreement;
    }

    public void setBailRechargeDeclare(String bailRechargeDeclare) {
        this.bailRechargeDeclare = bailRechargeDeclare;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBalanceYuan(String balanceYuan) {
        this.balanceYuan = balanceYuan;
    }

    public void setBuyerBail(String buyerBail) {
        this.buyerBail = buyerBail;
    }

    public void setBuyerBailRechargeMoneyList(List<Integer> buyerBailRechargeMoneyList) {
        this.buyerBailRechargeMoneyList = buyerBailRechargeMoneyList;
    }

    public void setPayMethodOrder(List<Integer> payMethodOrder) {
        this.payMethodOrder = payMethodOrder;
    }

}
