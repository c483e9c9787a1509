package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;

/**
 * One order-state cell of the seller / service order panel: the state type, its icon and label,
 * the order count, the orderType passed to the order list, and hasAuth (0: no permission).
 */
public class SellerShopOrderModel implements Serializable {
    private int type;
    private int resId;
    private String state;
    private int count;
    private String orderType;
    private int hasAuth;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(int hasAuth) {
        this.hasAuth = hasAuth;
    }
}
