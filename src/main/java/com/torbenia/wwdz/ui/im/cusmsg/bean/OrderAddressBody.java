/*
 * Carries an order's buyer, seller, item and address details on top of the msgKey, serverUrl and
 * serverParam inherited from MsgCheckBody. Every field here is a string with plain accessors, so
 * unset values read as null. The inherited server getters differ: they return an empty string
 * instead.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class OrderAddressBody extends MsgCheckBody implements Serializable {
    private String buyerAddress; //买家地址
    private String buyerId; //买家id
    private String buyerName; //买家姓名
    private String buyerPhone; //买家真实手机号
    private String content; //提醒
    /**
     * IDs are strings, so they are kept exactly as given, including any leading zeros.
     */
    private String itemId; //item_id
    private String itemImage; //商品图片
    /**
     * itemInfo and sellerItemInfo are separate fields; no check here ties the seller's size to the
     * size the buyer wants.
     */
    private String itemInfo; //想要尺码
    private String itemName; //商品名

    private String orderId; //订单id
    /**
     * Nothing links buyerPhone and privatePhone: each must be set on its own, and setting one does
     * not fill the other.
     */
    private String privatePhone; //卖家可见手机号
    private String sellerId; //卖家id
    private String sellerItemInfo; //卖家尺码

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getContent() {
        return content;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrivatePhone() {
        return privatePhone;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerItemInfo() {
        return sellerItemInfo;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrivatePhone(String privatePhone) {
        this.privatePhone = privatePhone;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerItemInfo(String sellerItemInfo) {
        this.sellerItemInfo = sellerItemInfo;
    }
}
