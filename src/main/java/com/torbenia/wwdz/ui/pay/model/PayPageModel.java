/*
 * Serializable description of a payment page: payNo, title, the amount as a long and as moneyYuan
 * text, an expiry time, a PayWayModel channel list and an optional nested CombinedPay block.
 * Getters return the stored references, so a caller that changes the list from getPayChannelList
 * changes this object's list too. Serializing the page also serializes its combinedPay field,
 * which is why the nested class must be Serializable.
 */
package com.torbenia.wwdz.ui.pay.model;

import java.io.Serializable;
import java.util.List;

public class PayPageModel implements Serializable {
    private CombinedPay combinedPay;
    /**
     * agentTraceInfo_ and foldNum have getters but no setters, so only reflection can fill them.
     */
    private String agentTraceInfo_;
    private long expiredTime;
    private int foldNum;
    private long money;
    private String moneyYuan;
    private List<PayWayModel> payChannelList;
    private String payNo;
    private String title;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public CombinedPay getCombinedPay() {
        return combinedPay;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getFoldNum() {
        return foldNum;
    }

    public long getMoney() {
        return money;
    }

    public String getMoneyYuan() {
        return moneyYuan;
    }

    public List<PayWayModel> getPayChannelList() {
        return payChannelList;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getTitle() {
        return title;
    }

    public void setCombinedPay(CombinedPay combinedPay) {
        this.combinedPay = combinedPay;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setMoneyYuan(String moneyYuan) {
        this.moneyYuan = moneyYuan;
    }

    public void setPayChannelList(List<PayWayModel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must be Serializable because it is a field of PayPageModel; a non-null value of a
     * non-serializable type would make Java serialization of the page throw
     * NotSerializableException. Balances are kept as text, and extra lists PayHBWayModel options.
     */
    public static class CombinedPay implements Serializable {
        private String currentBalance;

        private String currentBalanceYuan;

        private List<PayHBWayModel> extra;

        private String payMethod;

        private String promotionDesc;

        public String getCurrentBalance() {
            return currentBalance;
        }

        public String getCurrentBalanceYuan() {
            return currentBalanceYuan;
        }

        public List<PayHBWayModel> getExtra() {
            return extra;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }

        public void setCurrentBalanceYuan(String currentBalanceYuan) {
            this.currentBalanceYuan = currentBalanceYuan;
        }

        public void setExtra(List<PayHBWayModel> extra) {
            this.extra = extra;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }
    }
}
