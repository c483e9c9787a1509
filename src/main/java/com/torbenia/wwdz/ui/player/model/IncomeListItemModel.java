package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * One row of an income / balance / earnest-money ledger. The amount has no sign: isJust tells
 * income (+) from expense (-). color is the server's colour code: 1 red amount, 2 dark, other
 * values grey. id opens the record detail.
 */
public class IncomeListItemModel implements Serializable {
    private String id;
    private String memo;
    private String orderNo;
    private String money;
    private boolean just;
    private String time;
    private String payMethod;
    private String statusName;
    private int color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isJust() {
        return just;
    }

    public void setJust(boolean just) {
        this.just = just;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
