package com.torbenia.wwdz.model;

import java.io.Serializable;

/**
 * One goods card of the new-user benefit banner (BannerModel.productItems). Prices arrive as
 * display text; itemCommonJumpUrl is copied in from the banner before the cards are filled.
 */
public class NewUserEnjoyGoodsModel implements Serializable {
    private int itemId;
    private int shopId;
    private String image;
    private String title;
    private String salePrice;
    private String originPrice;
    private String itemCommonJumpUrl;

    public int getItemId() {
        return itemId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getItemCommonJumpUrl() {
        return itemCommonJumpUrl;
    }

    public void setItemCommonJumpUrl(String itemCommonJumpUrl) {
        this.itemCommonJumpUrl = itemCommonJumpUrl;
    }
}
