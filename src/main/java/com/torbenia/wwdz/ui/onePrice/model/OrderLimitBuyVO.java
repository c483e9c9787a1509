/*
 * Holds the order limit-buy payload returned by OnePriceServices.orderLimitBuy: limit count and
 * flag, pay count, an unpaid order id, toast and window texts, a route and a limit-item flag.
 * Every String getter returns an empty string in place of null, so callers can show or compare the
 * text without a null check. The int and boolean getters return the raw field, which is 0 or false
 * when never set.
 */
package com.torbenia.wwdz.ui.onePrice.model;

import java.io.Serializable;

public class OrderLimitBuyVO implements Serializable {
    /**
     * Fields have package access, so code in this package can read them directly and get null
     * where the getters would return an empty string.
     */
    int limitBuyNum;
    int limitBuyFlag;
    String buyToast;
    String plusToast;
    int payNum;
    String noPayOrderId;
    boolean isLimitItem;

    String route;
    String windowText;

    public String getBuyToast() {
        return buyToast == null ? "" : buyToast;
    }

    public int getLimitBuyFlag() {
        return limitBuyFlag;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public String getNoPayOrderId() {
        return noPayOrderId == null ? "" : noPayOrderId;
    }

    public int getPayNum() {
        return payNum;
    }

    public String getPlusToast() {
        return plusToast == null ? "" : plusToast;
    }

    public String getRoute() {
        return route == null ? "" : route;
    }

    public String getWindowText() {
        return windowText == null ? "" : windowText;
    }

    public boolean isLimitItem() {
        return isLimitItem;
    }

    public void setBuyToast(String buyToast) {
        this.buyToast = buyToast;
    }

    public void setLimitBuyFlag(int limitBuyFlag) {
        this.limitBuyFlag = limitBuyFlag;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public void setLimitItem(boolean limitItem) {
        isLimitItem = limitItem;
    }

    public void setNoPayOrderId(String noPayOrderId) {
        this.noPayOrderId = noPayOrderId;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public void setPlusToast(String plusToast) {
        this.plusToast = plusToast;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setWindowText(String windowText) {
        this.windowText = windowText;
    }
}
