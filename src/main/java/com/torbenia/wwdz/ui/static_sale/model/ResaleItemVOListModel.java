/*
 * Holds one resale item row: its identifiers, link targets, price text, stock, display text and
 * tag list, plus a selection flag and an offline flag. Most String getters return an empty string
 * in place of null, so callers can bind values without null checks, but raiseMax and raiseMin pass
 * null through unchanged. getItemTagList packs the stored tag list into a newly built
 * AuctionDetailModel, ItemVOBean and DynamicViewTagsBean chain so that the tags reach code
 * expecting that shape. The nested ItemTagListDTO is a separate plain holder of tag display
 * attributes with direct getters and setters.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Selection lives on each item here. ResaleShopVOListModel reads and writes this flag per item to
 * answer select-all, select every item and select a single item, so this flag is the per-item
 * source of truth for those operations.
 */
public class ResaleItemVOListModel implements Serializable {
    private String detailJumpUrl;
    private String distributedNum; // 转卖数量
    private String findSimilarContent;
    private String findSimilarJumpUrl;
    /**
     * Defaults to false, so a new item starts unselected until setSelect or a shop-level select
     * call changes it.
     */
    private boolean isSelect;
    private boolean offline;
    private String itemId; //商品id
    /**
     * May stay null until getItemTagList runs, which stores an empty list here in place of null.
     */
    private List<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> itemTagList;//标签列表
    private String jumpUrl; //商品跳转
    private String peerResale; //同行转卖数量
    /**
     * Unlike the other String fields, raiseMax and raiseMin have no setter in this class, and
     * their getters return the raw value, which may be null.
     */
    private String raiseMax;
    private String raiseMin;
    private String salePriceYuan;
    private String shopId;
    private String stock;//库存
    private String textColor;//字体颜色
    private String title;//商品标题
    private String topImage;//商品封面
    private String type;//商品类型

    public String getDistributedNum() {
        // Reads the field once into a local so that the null test and the returned value use the
        // same read; the other defaulting getters in this class follow the same pattern.
        String distributedNum = this.distributedNum;
        return distributedNum == null ? "" : distributedNum;
    }

    public String getFindSimilarContent() {
        String findSimilarContent = this.findSimilarContent;
        return findSimilarContent == null ? "" : findSimilarContent;
    }

    public String getFindSimilarJumpUrl() {
        String findSimilarJumpUrl = this.findSimilarJumpUrl;
        return findSimilarJumpUrl == null ? "" : findSimilarJumpUrl;
    }

    public String getDetailJumpUrl() {
        String detailJumpUrl = this.detailJumpUrl;
        return detailJumpUrl == null ? "" : detailJumpUrl;
    }

    public String getItemId() {
        String itemId = this.itemId;
        return itemId == null ? "" : itemId;
    }

    /**
     * Builds a new three-level wrapper on every call, so changes made to a returned
     * AuctionDetailModel do not carry over to the next call. Only the tag list reference is passed
     * into it. Example: with itemTagList null, the first call stores a new empty ArrayList in the
     * field and wraps it, and a later setItemTagList(x) makes subsequent calls wrap x.
     */
    public AuctionDetailModel getItemTagList() {
        AuctionDetailModel auctionDetailModel = new AuctionDetailModel();
        ItemVOBean itemVOBean = new ItemVOBean();
        ItemVOBean.DynamicViewTagsBean dynamicViewTagsBean = new ItemVOBean.DynamicViewTagsBean();
        // A getter with a side effect: the empty list is kept in the field, so after this call the
        // field stays non-null until setItemTagList(null) is called.
        if (null == itemTagList) {
            itemTagList = new ArrayList<>();
        }
        dynamicViewTagsBean.setAidItemDetailTitleUp(itemTagList);
        itemVOBean.setDynamicViewTags(dynamicViewTagsBean);
        auctionDetailModel.setItemVO(itemVOBean);
        return auctionDetailModel;
    }

    public String getJumpUrl() {
        String jumpUrl = this.jumpUrl;
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getPeerResale() {
        String peerResale = this.peerResale;
        return peerResale == null ? "" : peerResale;
    }

    /**
     * Returns null when unset, unlike the defaulting getters around it, so callers must check
     * before using the value.
     */
    public String getRaiseMax() {
        return raiseMax;
    }

    public String getRaiseMin() {
        return raiseMin;
    }

    public String getSalePriceYuan() {
        String salePriceYuan = this.salePriceYuan;
        return salePriceYuan == null ? "" : salePriceYuan;
    }

    public String getShopId() {
        String shopId = this.shopId;
        return shopId == null ? "" : shopId;
    }

    public String getStock() {
        String stock = this.stock;
        return stock == null ? "" : stock;
    }

    public String getTextColor() {
        String textColor = this.textColor;
        return textColor == null ? "" : textColor;
    }

    public String getTitle() {
        String title = this.title;
        return title == null ? "" : title;
    }

    public String getTopImage() {
        String topImage = this.topImage;
        return topImage == null ? "" : topImage;
    }

    public String getType() {
        String type = this.type;
        return type == null ? "" : type;
    }

    /**
     * Returns the stored flag as set through setOffline, with no derivation from other fields.
     */
    public boolean isOffline() {
        return offline;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDetailJumpUrl(String detailJumpUrl) {
        this.detailJumpUrl = detailJumpUrl;
    }

    public void setDistributedNum(String distributedNum) {
        this.distributedNum = distributedNum;
    }

    public void setFindSimilarContent(String findSimilarContent) {
        this.findSimilarContent = findSimilarContent;
    }

    public void setFindSimilarJumpUrl(String findSimilarJumpUrl) {
        this.findSimilarJumpUrl = findSimilarJumpUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Stores the given reference as is; a null passed here becomes an empty list on the next
     * getItemTagList call.
     */
    public void setItemTagList(List<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> itemTagList) {
        this.itemTagList = itemTagList;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setPeerResale(String peerResale) {
        this.peerResale = peerResale;
    }

    public void setSalePriceYuan(String salePriceYuan) {
        this.salePriceYuan = salePriceYuan;
    }

    /**
     * Also called for each item by selectItemAll and selectItemOnly in ResaleShopVOListModel,
     * which overwrite this flag in bulk.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Plain holder for one tag's display attributes. Unlike the outer class, its getters return
     * fields unchanged, so String values can be null and int values are 0 when never set.
     */
    public static class ItemTagListDTO {
        private int viewTagId;
        private int viewType;
        private String content;
        private int orderPriority;
        private int adaptType;
        private String jumpUrl;
        private int order;
        private String iconUrl;
        private String description;
        private String backgroundColor;
        private String traceName;
        private String textColor;
        private String borderColor;
        private String position1;
        private String position2;
        private String viewPage;

        public int getAdaptType() {
            return adaptType;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getOrder() {
            return order;
        }

        public int getOrderPriority() {
            return orderPriority;
        }

        public String getPosition1() {
            return position1;
        }

        public String getPosition2() {
            return position2;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTraceName() {
            return traceName;
        }

        public String getViewPage() {
            return viewPage;
        }

        public int getViewTagId() {
            return viewTagId;
        }

        public int getViewType() {
            return viewType;
        }

        public void setAdaptType(int adaptType) {
            this.adaptType = adaptType;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setOrderPriority(int orderPriority) {
            this.orderPriority = orderPriority;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTraceName(String traceName) {
            this.traceName = traceName;
        }

        public void setViewPage(String viewPage) {
            this.viewPage = viewPage;
        }

        public void setViewTagId(int viewTagId) {
            this.viewTagId = viewTagId;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

}
