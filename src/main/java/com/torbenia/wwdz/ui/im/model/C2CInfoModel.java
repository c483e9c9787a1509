/*
 * Serializable container for chat info made of an item description and a group-info part, each a
 * nested bean. Their getters return null until set. The nested beans are serializable as well, so
 * the whole object graph serializes together.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class C2CInfoModel implements Serializable {

    private ItemInfoBean itemInfo;
    /**
     * May be null, since its getter substitutes nothing, unlike getTopImages.
     */
    private GroupInfoVOBean groupInfoVO;

    public GroupInfoVOBean getGroupInfoVO() {
        return groupInfoVO;
    }

    public ItemInfoBean getItemInfo() {
        return itemInfo;
    }

    public void setGroupInfoVO(GroupInfoVOBean groupInfoVO) {
        this.groupInfoVO = groupInfoVO;
    }

    public void setItemInfo(ItemInfoBean itemInfo) {
        this.itemInfo = itemInfo;
    }

    public static class ItemInfoBean implements Serializable{

        private String itemId;
        /**
         * Price is a long while salePrice is a String; they are set independently and nothing here
         * keeps them consistent.
         */
        private long price;
        private String salePrice;
        private String title;
        private int type; // 0 普通商品 2 定制商品
        private List<String> topImages;
        private String userId;


        public String getItemId() {
            return itemId;
        }

        public long getPrice() {
            return price;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Substitutes an immutable empty list for a null image list, so callers can iterate freely
         * but must not modify the result.
         */
        public List<String>  getTopImages() {
            return topImages == null ? Collections.emptyList() : topImages;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }


        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopImages(List<String> topImages) {
            this.topImages = topImages;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class GroupInfoVOBean implements Serializable {
        /**
         * Reads 0 until set.
         */
        private int blackStatus;

        public int getBlackStatus() {
            return blackStatus;
        }

        public void setBlackStatus(int blackStatus) {
            this.blackStatus = blackStatus;
        }
    }
}
