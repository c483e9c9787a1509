/*
 * Carries one order's message data: buyer, seller, item, order and payment ids, a payment button
 * type, remaining pay time, an int status and buyer and seller flags. It has only plain getters
 * and setters with no checks. isBuyer and isSeller are independent fields, so both or neither can
 * be true at once.
 */
package com.torbenia.wwdz.ui.im.model;

public class OrderMsgInfoModel {
    /**买家id*/
    private String buyerUserId;
    /**商品id*/
    private String itemId;
    /**订单id*/
    private String orderId;
    /**支付按钮类型*/
    private int payButtonType;
    /**支付标识*/
    private String payId;
    /**支付剩余时间*/
    private int payRemainingTime;
    /**卖家id*/
    private String sellerUserId;
    /**订单状态*/
    private int status;
    /**是否买家*/
    private boolean isBuyer;
    /**是否卖家*/
    private boolean isSeller;

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayButtonType() {
        return payButtonType;
    }

    public String getPayId() {
        return payId;
    }

    /**
     * An int with no unit fixed by this class; it defaults to 0 until set.
     */
    public int getPayRemainingTime() {
        return payRemainingTime;
    }

    public String getSellerUserId() {
        return sellerUserId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public boolean isSeller() {
        return isSeller;
    }

    /**
     * Boolean bean naming drops the "is" prefix, so setBuyer writes isBuyer and setSeller writes
     * isSeller.
     */
    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayButtonType(int payButtonType) {
        this.payButtonType = payButtonType;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayRemainingTime(int payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    public void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
