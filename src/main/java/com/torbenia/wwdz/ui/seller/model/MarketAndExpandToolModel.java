/*
 * Wraps a list of SellerCenterResourceModel entries together with a shop id and an integer shop
 * status, exposed through plain getters and setters.
 */
package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;
import java.util.List;

public class MarketAndExpandToolModel implements Serializable {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<SellerCenterResourceModel> list;
    private String shopId;
    /**
     * Defaults to 0 when unset, so 0 doubles as the missing value.
     */
    private int shopStatus;

    public List<SellerCenterResourceModel> getList() {
        return list;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setList(List<SellerCenterResourceModel> list) {
        this.list = list;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }
}
