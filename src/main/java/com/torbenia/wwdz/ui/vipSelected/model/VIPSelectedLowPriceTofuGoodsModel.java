/*
 * Describes a goods block for display: its own title, subtitle styling, image, icon, jump link and
 * an itemList of entries, each with an image, prices, labels and a status. Unlike the sibling
 * models it has no @SerializedName annotations, so any name-based JSON mapping uses the field
 * names exactly as written, including the trailing underscore of agentTraceInfo_. Most getters
 * turn a null string into "" and a null list into an empty list, so view code can bind text
 * without null checks. The image and icon getters, and getSubTitleBgColor, still pass null
 * through.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VIPSelectedLowPriceTofuGoodsModel implements Serializable {
    private String agentTraceInfo_;
    private String detailId;
    private int height;
    /**
     * Refers to the nested ImageBean declared below, not the community model ImageBean that other
     * models in this package import.
     */
    private ImageBean image;
    private List<ItemListBean> itemList;
    private String jumpUrl;
    private long last;
    private long nowTime;
    private String portrait;
    private String subTitle;
    private String subTitleBgColor;
    private String subTitleColor;
    private SubTitleIconBean subTitleIcon;
    private String title;
    private int type;
    private int viewType;

    public String getAgentTraceInfo_() {
        // Each null-safe getter replaces only the returned value; the field itself stays null, so
        // a later setter call or serialization still sees null.
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public String getDetailId() {
        return detailId == null ? "" : detailId;
    }

    public int getHeight() {
        return height;
    }

    public ImageBean getImage() {
        return image;
    }

    public List<ItemListBean> getItemList() {
        // When itemList is null, a fresh ArrayList is built on every call and never stored, so
        // items added to that returned list are lost; call setItemList first to keep them. Once
        // the field is set, the stored list itself is returned, and changes made through it
        // persist.
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public long getLast() {
        return last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getSubTitleBgColor() {
        // Unlike the other string getters in this class, this one returns null when the value is
        // absent, so parsing it as a colour needs its own null check.
        return subTitleBgColor;
    }

    public String getSubTitleColor() {
        return subTitleColor == null ? "" : subTitleColor;
    }

    public SubTitleIconBean getSubTitleIcon() {
        // Returns null when no icon was set; the icon's own getUrl is null-safe, but reaching it
        // needs this object to exist first.
        return subTitleIcon;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleBgColor(String subTitleBgColor) {
        this.subTitleBgColor = subTitleBgColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleIcon(SubTitleIconBean subTitleIcon) {
        this.subTitleIcon = subTitleIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Width and height are primitive ints, so an absent dimension reads as 0; an aspect ratio
     * computed as width / height in int arithmetic then throws ArithmeticException.
     */
    public static class ImageBean {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * One entry of itemList. It keeps itemTitle and title, and salePrice and salePriceStr, as
     * independent strings; nothing here derives one from the other. All its string getters return
     * "" for null, while getImage can return null.
     */
    public static class ItemListBean {
        private ImageBean image;
        private String itemId;
        private String itemLabel;
        private String itemTitle;
        private String salePrice;
        private String salePriceStr;
        private int status;
        private String subTitle;
        private String subTitleBgColor;
        private String subTitleColor;
        private String title;

        public ImageBean getImage() {
            return image;
        }

        public String getItemId() {
            return itemId == null ? "" : itemId;
        }

        public String getItemLabel() {
            return itemLabel == null ? "" : itemLabel;
        }

        public String getItemTitle() {
            return itemTitle == null ? "" : itemTitle;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public String getSalePriceStr() {
            return salePriceStr == null ? "" : salePriceStr;
        }

        public int getStatus() {
            return status;
        }

        public String getSubTitle() {
            return subTitle == null ? "" : subTitle;
        }

        public String getSubTitleBgColor() {
            return subTitleBgColor == null ? "" : subTitleBgColor;
        }

        public String getSubTitleColor() {
            return subTitleColor == null ? "" : subTitleColor;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemLabel(String itemLabel) {
            this.itemLabel = itemLabel;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSubTitleBgColor(String subTitleBgColor) {
            this.subTitleBgColor = subTitleBgColor;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same shape and null handling as ImageBean but a separate type, so an ImageBean cannot be
     * passed where a SubTitleIconBean is expected even though the fields match.
     */
    public static class SubTitleIconBean {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
