package com.torbenia.wwdz.uikit.model;

import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a shop's goods, as the chat goods picker lists them.
 */
public class GoodsListModel implements Serializable {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One item: id, title, cover, price, type (3: auction, with its bid count), and for sale
     * (distribution) items their tags, supply price tag and distributed count text.
     */
    public static class DataListBean implements Serializable {

        private String itemId;
        private String title;
        private String image;
        private String salePrice;
        private int type;
        private int auctionCount;
        private String tagIcon;
        private boolean saleItem;
        private String distributedNumDesc;
        private List<WwdzCommonTagView.CommonTagModel> itemTagModels;
        private List<WwdzCommonTagView.CommonTagModel> supplyPriceTagModel;
        /** The goods images; the list row shows the first. */
        private List<String> topImages;
        /** The highest price, shown instead of salePrice for type 3. */
        private String maxPrice;

        public List<String> getTopImages() {
            return topImages;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getType() {
            return type;
        }

        public int getAuctionCount() {
            return auctionCount;
        }

        public String getTagIcon() {
            return tagIcon;
        }

        public boolean isSaleItem() {
            return saleItem;
        }

        public String getDistributedNumDesc() {
            return distributedNumDesc;
        }

        public List<WwdzCommonTagView.CommonTagModel> getItemTagModels() {
            return itemTagModels;
        }

        public List<WwdzCommonTagView.CommonTagModel> getSupplyPriceTagModel() {
            return supplyPriceTagModel;
        }
    }
}
