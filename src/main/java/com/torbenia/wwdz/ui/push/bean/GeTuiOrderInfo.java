package com.torbenia.wwdz.ui.push.bean;

/**
 * Payload for msgType 5 (buyer order) and 6 (seller order); the dispatcher opens the order detail
 * of orderId.
 */
public class GeTuiOrderInfo extends GeTuiBaseBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "GeTuiOrderInfo{" +
                "orderId='" + orderId + '\'' +
                '}';
    }
}
