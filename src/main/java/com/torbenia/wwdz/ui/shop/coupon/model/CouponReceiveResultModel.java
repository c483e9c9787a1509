package com.torbenia.wwdz.ui.shop.coupon.model;

import java.io.Serializable;

/**
 * Result of taking a coupon: status is the receive state (see ReceiveState), msg the text to
 * toast, attention whether taking it also followed the shop.
 */
public class CouponReceiveResultModel implements Serializable {
    private int status;
    private String msg;
    private boolean attention;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isAttention() {
        return attention;
    }
}
