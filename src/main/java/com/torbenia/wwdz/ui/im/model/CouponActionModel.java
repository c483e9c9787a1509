package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * Result of sending or receiving a coupon in the chat. The callers only check that it is present
 * (null data means the server refused).
 */
public class CouponActionModel implements Serializable {

    private String couponId;

    public String getCouponId() {
        return couponId;
    }
}
