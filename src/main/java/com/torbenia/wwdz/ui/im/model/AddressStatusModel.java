/*
 * Carries an address status together with an order id and a message key, stored in plain fields
 * with getters and setters. It extends the constants class, so callers can compare its status with
 * the inherited STATUS_ codes.
 */
package com.torbenia.wwdz.ui.im.model;

public class AddressStatusModel extends AddressMsgModel{

    private int status; //[0-未发货地址未确定2-未发货，地址填写中或修改3-失效 1-发货后地址已确定]
    private String orderId;
    private String msgKey;

    public String getMsgKey() {
        return msgKey;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
