package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * Earnest-money order created before paying; its orderId is what the pay step takes.
 */
public class ReadyPayEarnestMoneyModel implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
