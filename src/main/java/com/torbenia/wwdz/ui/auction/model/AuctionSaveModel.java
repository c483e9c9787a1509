/*
 * Holds the data of one auction item being saved and exposes it only through getters. Every String
 * getter turns null or empty into "", so callers can bind or concatenate the result without a null
 * check. isPay and getItemVO return the stored value as it is.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

public class AuctionSaveModel {

    private String itemId;

    private String image;

    private String title;

    private String uaranteePrice;

    private String startPrice;

    private String last;

    private String markupRange;

    private boolean isPay;

    private ItemVO itemVO;

    private String uaranteePriceStr;

    public AuctionSaveModel() {

    }

    /**
     * Unlike the String getters, this has no fallback and returns null when the nested object was
     * never set.
     */
    public ItemVO getItemVO() {
        return itemVO;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getItemId() {
        return TextUtils.isEmpty(itemId) ? "" : itemId;
    }

    public String getLast() {
        return TextUtils.isEmpty(last) ? "" : last;
    }

    public String getMarkupRange() {
        return TextUtils.isEmpty(markupRange) ? "" : markupRange;
    }

    public String getStartPrice() {
        return TextUtils.isEmpty(startPrice) ? "" : startPrice;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getUaranteePrice() {
        return TextUtils.isEmpty(uaranteePrice) ? "" : uaranteePrice;
    }

    public String getUaranteePriceStr() {
        return TextUtils.isEmpty(uaranteePriceStr) ? "" : uaranteePriceStr;
    }

    public boolean isPay() {
        return isPay;
    }

    /**
     * Prints the raw fields rather than the getters, so unset values show as null. image, title,
     * itemVO and uaranteePriceStr are not included.
     */
    @Override
    public String toString() {
        return "AuctionSaveModel{" +
                "isPay=" + isPay +
                ", itemId='" + itemId + '\'' +
                ", last='" + last + '\'' +
                ", markupRange='" + markupRange + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", uaranteePrice='" + uaranteePrice + '\'' +
                '}';
    }
}
