/*
 * Bid state shown at the top and bottom of the auction page: whether a starting bid is allowed,
 * the last price as an int and as text, a delay notice, the suggested bid text, a first-bid hint,
 * and a list of suggested prices. The string getters except getFirstAuctionText replace null with
 * "", and the price list getter replaces null with an empty list.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 竞拍页顶部底部出价信息
 */
public class AuctionLastPrice implements Serializable {
    private boolean startPriceFlag;                            //是否可以起拍
    private int lastPrice;                                     //上次出价价格
    private String delayedString;                              //延时拍卖
    private String shouldPriceStr;                             //应该出价/底部上次出价
    private String lastPriceStr;                               //上次出价
    private String firstAuctionText;                           //首次出价提示文案
    private List<ShouldPriceModel> shouldPrices;               //应该出价

    public String getFirstAuctionText() {
        return firstAuctionText;
    }

    public void setFirstAuctionText(String firstAuctionText) {
        this.firstAuctionText = firstAuctionText;
    }

    public boolean isStartPriceFlag() {
        return startPriceFlag;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public String getDelayedString() {
        return delayedString == null ? "" : delayedString;
    }

    /**
     * Has no setter in this class, so the value only comes from filling the field directly; null
     * or empty gives "".
     */
    public String getShouldPriceStr() {
        return TextUtils.isEmpty(shouldPriceStr) ? "" : shouldPriceStr;
    }

    public String getLastPriceStr() {
        return TextUtils.isEmpty(lastPriceStr) ? "" : lastPriceStr;
    }

    public List<ShouldPriceModel> getShouldPrices() {
        // Collections.emptyList() is immutable, so adding to the result when no list was set
        // throws UnsupportedOperationException; once a list is set, that same list is returned and
        // changes to it show up in this model.
        return shouldPrices == null ? Collections.emptyList() : shouldPrices;
    }

    public void setStartPriceFlag(boolean startPriceFlag) {
        this.startPriceFlag = startPriceFlag;
    }

    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setDelayedString(String delayedString) {
        this.delayedString = delayedString;
    }

    public void setLastPriceStr(String lastPriceStr) {
        this.lastPriceStr = lastPriceStr;
    }

    public void setShouldPrices(List<ShouldPriceModel> shouldPrices) {
        this.shouldPrices = shouldPrices;
    }

}
