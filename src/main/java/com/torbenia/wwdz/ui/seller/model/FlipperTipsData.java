/*
 * Holds one tip entry for display: fee text and description, an icon URL, a link, placeholder text
 * and a string type. Each method gets or sets one field with no checks.
 */
package com.torbenia.wwdz.ui.seller.model;

/**
 * Does not implement Serializable, unlike the other model classes in this package.
 */
public class FlipperTipsData {
    private String feeDesc;
    private String feeText;
    private String iconUrl;
    private String jumpUrl;
    private String placeHolder;
    /**
     * type is a String here, unlike the int type fields of the sibling item classes.
     */
    private String type;

    public String getFeeDesc() {
        return feeDesc;
    }

    public String getFeeText() {
        return feeText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getType() {
        return type;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setType(String type) {
        this.type = type;
    }
}
