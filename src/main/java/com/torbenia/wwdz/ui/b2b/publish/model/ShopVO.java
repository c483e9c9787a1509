/*
 * Read-only shop summary with id, name and logo; it has no setters, and each getter may return
 * null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

public class ShopVO {

    private String shopId;
    private String name;
    private String logo;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }
}
