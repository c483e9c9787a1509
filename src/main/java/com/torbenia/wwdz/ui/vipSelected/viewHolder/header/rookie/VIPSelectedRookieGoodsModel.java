/*
 * Holds one regular goods card of the rookie section, filled by Gson from the JSON keys named on
 * each field and read back through plain getters and setters. VIPSelectedRookieGoodsViewHolder
 * casts its bound item to this type and reads the image, the two price strings and the item and
 * shop ids. Those ids are longs, unlike in the live goods model.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VIPSelectedRookieGoodsModel extends VIPSelectedRookieBaseModel implements Serializable {
    @SerializedName("image")
    private String image;

    @SerializedName("itemId")
    private long itemId;

    /**
     * Prices stay strings as received; the view holder only puts ¥ in front of them and does no
     * arithmetic.
     */
    @SerializedName("originPrice")
    private String originPrice;

    @SerializedName("salePrice")
    private String salePrice;

    @SerializedName("shopId")
    private long shopId;

    @SerializedName("title")
    private String title;

    public String getImage() {
        return image;
    }

    public long getItemId() {
        return itemId;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public long getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
