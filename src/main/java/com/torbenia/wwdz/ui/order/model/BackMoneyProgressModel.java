package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * Progress of a refund: the order, the refund state text, the amount, and the steps.
 */
public class BackMoneyProgressModel implements Serializable {
    private String orderId;
    private String refundProgress;
    private String refundPrice;
    private List<RefundInfos> refundInfos;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefundProgress() {
        return refundProgress;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public List<RefundInfos> getRefundInfos() {
        return refundInfos;
    }

    /** One refund step: state text and time (timestamp as text). */
    public static class RefundInfos implements Serializable {
        private String state;
        private String time;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
