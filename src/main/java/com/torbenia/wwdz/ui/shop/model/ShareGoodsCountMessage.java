/*
 * Carries the number of auction items and normal items as a pair of ints, set together through the
 * constructor or separately through the setters. There is no no-argument constructor.
 */
package com.torbenia.wwdz.ui.shop.model;

public class ShareGoodsCountMessage {

    private int auctionItemCount;
    private int normalItemCount;

    public int getAuctionItemCount() {
        return auctionItemCount;
    }

    public int getNormalItemCount() {
        return normalItemCount;
    }

    public void setAuctionItemCount(int auctionItemCount) {
        this.auctionItemCount = auctionItemCount;
    }

    public void setNormalItemCount(int normalItemCount) {
        this.normalItemCount = normalItemCount;
    }

    public ShareGoodsCountMessage(int auctionItemCount, int normalItemCount) {
        this.auctionItemCount = auctionItemCount;
        this.normalItemCount = normalItemCount;
    }

}
