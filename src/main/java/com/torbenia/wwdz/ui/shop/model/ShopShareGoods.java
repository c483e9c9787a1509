/*
 * Holds a shop share payload: counts of auction and normal items, a share description, and one
 * page of ShareShopItem entries wrapped in ShareShopData. All values pass through plain accessors,
 * and the nested page is null until set.
 */
package com.torbenia.wwdz.ui.shop.model;

import java.util.List;

public class ShopShareGoods {

    private int auctionItemCount;
    private int normalItemCount;
    private String shareDescription;
    private ShareShopData shareShopItemList;

    public int getAuctionItemCount() {
        return auctionItemCount;
    }

    public int getNormalItemCount() {
        return normalItemCount;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public ShareShopData getShareShopItemList() {
        return shareShopItemList;
    }

    public void setAuctionItemCount(int auctionItemCount) {
        this.auctionItemCount = auctionItemCount;
    }

    public void setNormalItemCount(int normalItemCount) {
        this.normalItemCount = normalItemCount;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareShopItemList(ShareShopData shareShopItemList) {
        this.shareShopItemList = shareShopItemList;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * ShopShareGoods and cannot be created without one. pageIndex, pageSize and total have no
     * accessors; only dataList can be read.
     */
    public class ShareShopData {

        private List<ShareShopItem> dataList;
        private int pageIndex;
        private int pageSize;
        private long total;

        public List<ShareShopItem> getDataList() {
            return dataList;
        }

    }
}
