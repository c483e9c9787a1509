/*
 * Holds a seller ranking card: a background image, bottom button text, an update time string, a
 * link and a list of shops, each with a level image, an avatar and a name.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SellerRankingBody implements Serializable {

    private String backImg; //背景图
    private String floatContent; //底部按钮文案
    /**
     * The update time is kept as ready-made text, so no date parsing or formatting happens here.
     */
    private String lastTimeStr; //更新时间
    private String linkUrl; //跳转链接
    private List<ShopListBean> shopList;

    public String getBackImg() {
        return backImg;
    }

    public String getFloatContent() {
        return floatContent;
    }

    public String getLastTimeStr() {
        return lastTimeStr;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<ShopListBean> getShopList() {
        // A missing list reads as an immutable empty list. Iterating it is fine, but adding to the
        // result throws; set a mutable list first if it will be edited.
        return shopList == null ? Collections.emptyList() : shopList;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setFloatContent(String floatContent) {
        this.floatContent = floatContent;
    }

    public void setLastTimeStr(String lastTimeStr) {
        this.lastTimeStr = lastTimeStr;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * One entry in the shop list; its getters return null for unset fields, with no defaults.
     */
    public static class ShopListBean implements Serializable {
        private String levelImg; //等级图
        private String shopImg; //商家头像
        private String shopName; //商家名称

        public String getLevelImg() {
            return levelImg;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getShopName() {
            return shopName;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public void setShopImg(String shopImg) {
            this.shopImg = shopImg;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
