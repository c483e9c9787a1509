/*
 * Describes a shop: its id, name, logo, description and sign, plus counters for followers, views
 * and sales over the last thirty days, each with a plain getter and setter. It implements
 * Serializable. Every getter returns the raw field, so String values may be null and int counters
 * read 0 when unset.
 */
package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

/**
 * 商铺实体数据
 */
public class ItemShopDetailVO implements Serializable {

    private String shopId;
    private String name;
    private String logo;
    private String description;
    /**
     * These four int fields have neither a getter nor a setter in this class, so they can only be
     * read or written from inside it or through reflection.
     */
    private int isAuthentication;
    private int authenticationStatus;
    private int authenticationType;
    private int guarantee;
    private int lastThirtyDaysSalesNumber;
    private int followers;
    private int viewNumbers;
    private String shopSign;

    public String getDescription() {
        return description;
    }

    public int getFollowers() {
        return followers;
    }

    public int getLastThirtyDaysSalesNumber() {
        return lastThirtyDaysSalesNumber;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopSign() {
        return shopSign;
    }

    public int getViewNumbers() {
        return viewNumbers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setLastThirtyDaysSalesNumber(int lastThirtyDaysSalesNumber) {
        this.lastThirtyDaysSalesNumber = lastThirtyDaysSalesNumber;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopSign(String shopSign) {
        this.shopSign = shopSign;
    }

    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }
}
