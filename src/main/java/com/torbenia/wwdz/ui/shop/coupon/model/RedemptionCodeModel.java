package com.torbenia.wwdz.ui.shop.coupon.model;

import java.io.Serializable;

/**
 * Result of redeeming a coupon code: the message to toast.
 */
public class RedemptionCodeModel implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
