/*
 * Describes the seller order-list screen: flags for after-sale, batch sending and search, an
 * after-sale parameter key, and a list of OrderListTabVO tabs. No setters exist, so outside
 * getInstance the fields are filled only by reflection such as Gson's, which maps the JSON keys
 * named in @SerializedName. The getters for numStr and for the tab list turn null into an empty
 * value.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * 卖家订单列表页面 - TAB VO
 */
public final class SellerOrderListTabVO {

    /**
     * 是否支持售后
     */
    @SerializedName("isSupportAfterSale")
    private boolean isSupportAfterSale;

    /**
     * 是否可以批量发货
     */
    @SerializedName("isCanBatchSend")
    private boolean isCanBatchSend;

    /**
     * 是否支持搜索
     */
    @SerializedName("isSupportSearch")
    private boolean isSupportSearch;

    /**
     * 售后传参参数Key
     */
    @SerializedName("afterSaleParamKey")
    private String afterSaleParamKey;

    /**
     * 订单列表TAB VO
     */
    @SerializedName("orderListTabVOList")
    private List<OrderListTabVO> orderListTabVOList;

    /**
     * One tab holding a label, a state key, an integer count, the count as text and a link;
     * getInstance builds a tab from a name and a state alone.
     */
    public static final class OrderListTabVO {

        /**
         * 订单类型Tab文本名
         */
        @SerializedName("tabName")
        private String tabName;

        /**
         * 订单类型
         */
        @SerializedName("tabState")
        private String tabState;

        /**
         * 数量（整型）
         */
        @SerializedName("number")
        private int number;

        /**
         * 数量（文案）
         */
        @SerializedName("numStr")
        private String numStr;

        /**
         * 跳转链接地址
         */
        @SerializedName("jumpUrl")
        private String jumpUrl;

        /**
         * 构造对象实例
         * @param tabName  String
         * @param itemState  String
         * @return SellerOrderListTabVO.OrderListTabVO
         */
        public static OrderListTabVO getInstance(String tabName, String itemState) {
            // The count starts at 0 and numStr at "", so the tab carries no count, and jumpUrl
            // stays null; getInstance("All", "0") gives tabName "All", tabState "0" and number 0.
            OrderListTabVO tabVO = new OrderListTabVO();
            tabVO.tabName = tabName;
            tabVO.tabState = itemState;
            tabVO.number = 0;
            tabVO.numStr = "";
            return tabVO;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getNumStr() {
            return numStr == null ? "" : numStr;
        }

        public int getNumber() {
            return number;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTabState() {
            return tabState;
        }

    }

    public boolean isSupportAfterSale() {
        return isSupportAfterSale;
    }

    public boolean isCanBatchSend() {
        return isCanBatchSend;
    }

    public boolean isSupportSearch() {
        return isSupportSearch;
    }

    public String getAfterSaleParamKey() {
        return afterSaleParamKey;
    }

    public List<OrderListTabVO> getOrderListTabVOList() {
        // A null list returns Collections.emptyList(), which is immutable, so adding to it throws
        // UnsupportedOperationException; a non-null list is returned by reference.
        return orderListTabVOList == null ? Collections.emptyList() : orderListTabVOList;
    }
}
