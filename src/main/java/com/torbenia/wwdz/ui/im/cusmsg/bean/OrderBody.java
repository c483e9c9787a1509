/*
 * Holds a basic order card: buyer id, order id, image, price and title, all strings with no
 * defaults, so unset fields read as null.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class OrderBody implements Serializable {

    private String buyerId;
    private String image;
    private String orderId;
    /**
     * Kept as a string rather than a number, so formatting such as decimal places stays exactly as
     * set.
     */
    private String price;
    private String title;

    public String getBuyerId() {
        return buyerId;
    }

    public String getImage() {
        return image;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
