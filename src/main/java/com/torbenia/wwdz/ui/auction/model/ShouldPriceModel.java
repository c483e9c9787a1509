package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One suggested bid in AuctionLastPrice.shouldPrices. price is the amount sent back to the
 * server (in hundredths, as the offer request takes it); priceStr is the display text.
 */
public class ShouldPriceModel implements Serializable {

    private String price;       //出价金额(分)
    private String priceStr;    //出价金额文本
    private String text;        //描述
    private boolean isSelect;   //是否选中(本地)

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceStr() {
        return TextUtils.isEmpty(priceStr) ? "" : priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getText() {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
