package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one balance / income record (NewIncomeItemDetailActivity). money has no sign: just
 * tells income from expense; color is the status colour code (1, 2, other). Amounts are yuan
 * strings. payMethodDetail lists the parts of a combined payment; channelFeeList and feeList
 * break the channel fee and the service fee down.
 */
public class SellerBalanceDetailModel implements Serializable {
    private int type;
    private String orderNo;
    private boolean lookOrder;
    private String itemId;
    private String itemName;
    private String jumpUrl;
    private boolean just;
    private String money;
    private String statusName;
    private String payMethod;
    private int color;
    private String creditPayTip;
    private String tradeMoney;
    private List<ItemCombinationpay> payMethodDetail;
    private String channelFee;
    private String channelFeeTitle;
    private List<FeeListBean> channelFeeList;
    private String fee;
    private List<FeeListBean> feeList;
    private String memo;
    private String tradeNo;
    private String time;
    private String surplusMoney;
    private String redBagId;
    private String remarks;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isLookOrder() {
        return lookOrder;
    }

    public void setLookOrder(boolean lookOrder) {
        this.lookOrder = lookOrder;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isJust() {
        return just;
    }

    public void setJust(boolean just) {
        this.just = just;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getCreditPayTip() {
        return creditPayTip;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public List<ItemCombinationpay> getPayMethodDetail() {
        return payMethodDetail;
    }

    public String getChannelFee() {
        return channelFee;
    }

    public String getChannelFeeTitle() {
        return channelFeeTitle;
    }

    public List<FeeListBean> getChannelFeeList() {
        return channelFeeList;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public List<FeeListBean> getFeeList() {
        return feeList;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSurplusMoney() {
        return surplusMoney;
    }

    public String getRedBagId() {
        return redBagId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** One part of a combined payment: the pay method and the amount paid with it. */
    public static class ItemCombinationpay implements Serializable {
        private String payMethodDesc;
        private String money;

        public String getPayMethodDesc() {
            return payMethodDesc;
        }

        public void setPayMethodDesc(String payMethodDesc) {
            this.payMethodDesc = payMethodDesc;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /** One fee line: text, amount, and an optional linked extra text. */
    public static class FeeListBean implements Serializable {
        private String description;
        private String fee;
        private String descExtra;
        private String extraUrl;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getDescExtra() {
            return descExtra;
        }

        public String getExtraUrl() {
            return extraUrl;
        }
    }
}
