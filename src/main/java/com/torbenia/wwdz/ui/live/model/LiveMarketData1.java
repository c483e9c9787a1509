/*
 * Plain mutable holder for one market item's trace info, image, title and prices. Getters return
 * exactly what the setters stored, nulls included.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveMarketData1 {

    private String agentTraceInfo_;

    private String itemImage;

    private String itemTitle;

    private String salePrice;

    /**
     * Kept apart from salePrice. Nothing here derives one from the other, so callers set each one
     * separately.
     */
    private String salePriceStr;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceStr() {
        return salePriceStr;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceStr(String salePriceStr) {
        this.salePriceStr = salePriceStr;
    }
}
