/*
 * Bundles an auction item's detail data with its latest price data into one serializable page
 * model. It can be built empty and filled through the setters, or in one step through the
 * two-argument constructor.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import java.io.Serializable;

public class AuctionDetailPageModel implements Serializable {

    /**
     * 拍品单页详情信息
     */
    private AuctionDetailModel detailModel;

    /**
     * 最后对拍品的最高价
     */
    private AuctionLastPriceModel lastPriceModel;

    public AuctionDetailPageModel() {
    }

    /**
     * Returns an empty string rather than null when the detail or its item object is absent, so
     * callers can use the result without a null check. When both are present it passes on whatever
     * the item object returns, which may itself be null.
     */
    public String getAgentTraceInfo_() {
        if (detailModel!=null&&detailModel.getItemVO()!=null){
            return detailModel.getItemVO().getAgentTraceInfo_();
        }
        return "";
    }

    public AuctionDetailModel getDetailModel() {
        return detailModel;
    }

    public AuctionLastPriceModel getLastPriceModel() {
        return lastPriceModel;
    }

    public void setDetailModel(AuctionDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    public void setLastPriceModel(AuctionLastPriceModel lastPriceModel) {
        this.lastPriceModel = lastPriceModel;
    }

    public AuctionDetailPageModel(AuctionDetailModel detailModel, AuctionLastPriceModel lastPriceModel) {
        this.detailModel = detailModel;
        this.lastPriceModel = lastPriceModel;
    }
}
