/*
 * Wraps a list of order rows and a flag for showing a tab, and the outer getter swaps a null list
 * for an immutable empty one. Each OrderListBean row carries buyer and seller ids, item id, image,
 * name, price text, type, quantity, status text, creation time and a pass-through trace string.
 * getOrderCreatedTimeMillis scales the stored creation time by 1000.
 */
package com.torbenia.wwdz.ui.im.model;

import java.util.Collections;
import java.util.List;

public class OrderListModel {
    /**
     * 订单列表
     */
    private List<OrderListBean> orderList;
    /**
     * 是否显示tab
     */
    private boolean showTab;

    /**
     * A null list becomes Collections.emptyList(), so loops need no null check, but adding to that
     * result throws. A list that has been set is returned by reference.
     */
    public List<OrderListBean> getOrderList() {
        return orderList == null ? Collections.emptyList() : orderList;
    }

    public boolean isShowTab() {
        return showTab;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public void setShowTab(boolean showTab) {
        this.showTab = showTab;
    }

    /**
     * Declared static, so rows can be created and filled without an enclosing OrderListModel
     * instance.
     */
    public static class OrderListBean {
        /**
         * 买家用户id
         */
        private String buyerUserId;
        /**
         * 商品id
         */
        private String itemId;
        /**
         * 商品图
         */
        private String itemImage;
        /**
         * 商品名
         */
        private String itemName;
        /**
         * 商品价格
         */
        private String itemPriceValue;
        /**
         * 商品类型
         */
        private int itemType;
        /**
         * 数量
         */
        private int number;
        /**
         * 订单创建时间
         */
        private long orderCreatedTime;
        /**
         * 订单id
         */
        private String orderId;
        /**
         * 卖家用户id
         */
        private String sellerUserId;
        /**
         * 订单状态
         */
        private String statusValue;
        /**
         * 透传字段
         */
        private String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getBuyerUserId() {
            return buyerUserId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getItemName() {
            return itemName;
        }

        /**
         * The price stays text, and nothing here parses it as a number.
         */
        public String getItemPriceValue() {
            return itemPriceValue;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Defaults to 0 until set, and the setter accepts any int, including negatives.
         */
        public int getNumber() {
            return number;
        }

        public long getOrderCreatedTime() {
            return orderCreatedTime;
        }

        /**
         * Treats the stored time as seconds. For example, 1,600,000,000 becomes 1,600,000,000,000.
         */
        public long getOrderCreatedTimeMillis() {
            return orderCreatedTime * 1000;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSellerUserId() {
            return sellerUserId;
        }

        /**
         * The status is a String here, unlike the int status in OrderMsgInfoModel.
         */
        public String getStatusValue() {
            return statusValue;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setBuyerUserId(String buyerUserId) {
            this.buyerUserId = buyerUserId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPriceValue(String itemPriceValue) {
            this.itemPriceValue = itemPriceValue;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOrderCreatedTime(long orderCreatedTime) {
            this.orderCreatedTime = orderCreatedTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSellerUserId(String sellerUserId) {
            this.sellerUserId = sellerUserId;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }
    }
}
