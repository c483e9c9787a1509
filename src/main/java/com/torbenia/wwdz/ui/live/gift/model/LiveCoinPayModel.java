/*
 * Holds the coin recharge pay-info result, an order number and appleProductId, with plain setters
 * and getters that return the fields unchanged, possibly null.
 */
package com.torbenia.wwdz.ui.live.gift.model;

import java.io.Serializable;

public class LiveCoinPayModel implements Serializable {
    private String appleProductId;
    private String orderNo;

    public String getAppleProductId() {
        return appleProductId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
