/*
 * Serializable item summary whose six string getters replace null with an empty string, so callers
 * can use the image, url, id, price, text and type without null checks. Only null is replaced, and
 * an empty stored string passes through as it is. The two boolean flags start false and are
 * returned unchanged.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

public class ItemInfoModel implements Serializable {
    public String getImage() {
        return image == null ? "" : image;
    }

    public String getItemDetailUrl() {
        return itemDetailUrl == null ? "" : itemDetailUrl;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    /**
     * salePrice is a string, so any formatting comes stored with it; for example, null gives ""
     * and "12.50" gives "12.50".
     */
    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    private String image;
    private String itemDetailUrl;
    private String itemId;
    private String salePrice;
    private String text;
    private String type;
    private boolean whetherAuction;
    private boolean whetherDisplay;

    public boolean isWhetherAuction() {
        return whetherAuction;
    }

    public boolean isWhetherDisplay() {
        return whetherDisplay;
    }

    /**
     * Setters store their argument as given, null included; the null-to-empty rule lives only in
     * the getters, so the field itself may still hold null.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setItemDetailUrl(String itemDetailUrl) {
        this.itemDetailUrl = itemDetailUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWhetherAuction(boolean whetherAuction) {
        this.whetherAuction = whetherAuction;
    }

    public void setWhetherDisplay(boolean whetherDisplay) {
        this.whetherDisplay = whetherDisplay;
    }
}
