/*
 * Lists three coupon kinds, each with a fixed int code from 1 to 3 that getType returns.
 */
package com.torbenia.wwdz.ui.shop.coupon.model;

public enum CouponValue {
    REDUCTION(1),
    THRESHOLD(2),
    DISCOUNT(3);

    final int type;

    CouponValue(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
