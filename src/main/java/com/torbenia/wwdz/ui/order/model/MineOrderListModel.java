package com.torbenia.wwdz.ui.order.model;

import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's order list ("my orders"); the callers only use its row type, Order.
 */
public class MineOrderListModel implements Serializable {

    /**
     * One order row of the buyer's list. It counts down to the after-sale deadline the same way
     * ShopOrderModel does on the seller side.
     */
    public static class Order extends CountdownModel implements Serializable {
        private String orderId;
        private String payId;
        private int status;
        private int orderType;
        private String itemId;
        private String skuId;
        private int itemType;
        private String itemTitle;
        private String itemTopImage;
        private String itemPrice;
        private String skuProperties;
        private int number;
        private String realPrice;
        private String itemScoreStr;
        private String extraPriceStr;
        private String itemTreasureStr;
        private String shopId;
        private String shopName;
        private String shopJumpUrl;
        private int liveStatus;
        private int platformIdent;
        private String noSevenDayReturnServiceTip;
        private String activityCashBackTips;
        private String activityCashBackJumpUrl;
        private String addAddressText;
        private long exprireTime;
        private boolean afterSaleFlag;
        private int afterSaleType;
        private String afterSaleState;
        private String afterSaleStateDesc;
        private long afterSaleDeadline;
        private long serverTime;
        /** The row's buttons; empty when the server sends none. */
        private List<ButtonInfo> buttons = new ArrayList<>();
        private List<WwdzCommonTagView.CommonTagModel> viewTagList = new ArrayList<>();
        /** Server code of ShopJumpUrlTypeEnum (1 shop page, 2 H5 page, 3 no jump). */
        private int shopJumpUrlType;

        /** Countdown length in milliseconds: (afterSaleDeadline - serverTime) seconds. */
        @Override
        public long getDuration() {
            return (afterSaleDeadline - serverTime) * 1000;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /** Order type code (70: a special type shown differently). */
        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemTopImage() {
            return itemTopImage;
        }

        public void setItemTopImage(String itemTopImage) {
            this.itemTopImage = itemTopImage;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getSkuProperties() {
            return skuProperties;
        }

        public void setSkuProperties(String skuProperties) {
            this.skuProperties = skuProperties;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getItemScoreStr() {
            return itemScoreStr;
        }

        public void setItemScoreStr(String itemScoreStr) {
            this.itemScoreStr = itemScoreStr;
        }

        public String getExtraPriceStr() {
            return extraPriceStr;
        }

        public void setExtraPriceStr(String extraPriceStr) {
            this.extraPriceStr = extraPriceStr;
        }

        public String getItemTreasureStr() {
            return itemTreasureStr;
        }

        public void setItemTreasureStr(String itemTreasureStr) {
            this.itemTreasureStr = itemTreasureStr;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopJumpUrl() {
            return shopJumpUrl;
        }

        /** 1 while the seller is live. */
        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        /** 1 when the order goes through platform appraisal. */
        public int getPlatformIdent() {
            return platformIdent;
        }

        public void setPlatformIdent(int platformIdent) {
            this.platformIdent = platformIdent;
        }

        public String getNoSevenDayReturnServiceTip() {
            return noSevenDayReturnServiceTip;
        }

        public String getActivityCashBackTips() {
            return activityCashBackTips;
        }

        public void setActivityCashBackTips(String activityCashBackTips) {
            this.activityCashBackTips = activityCashBackTips;
        }

        public String getActivityCashBackJumpUrl() {
            return activityCashBackJumpUrl;
        }

        public void setActivityCashBackJumpUrl(String activityCashBackJumpUrl) {
            this.activityCashBackJumpUrl = activityCashBackJumpUrl;
        }

        public String getAddAddressText() {
            return addAddressText;
        }

        public void setAddAddressText(String addAddressText) {
            this.addAddressText = addAddressText;
        }

        /** Payment deadline, in seconds. */
        public long getExprireTime() {
            return exprireTime;
        }

        public void setExprireTime(long exprireTime) {
            this.exprireTime = exprireTime;
        }

        public boolean isAfterSaleFlag() {
            return afterSaleFlag;
        }

        /** 1 return and refund, other values refund only. */
        public int getAfterSaleType() {
            return afterSaleType;
        }

        public void setAfterSaleType(int afterSaleType) {
            this.afterSaleType = afterSaleType;
        }

        public String getAfterSaleState() {
            return afterSaleState;
        }

        public void setAfterSaleState(String afterSaleState) {
            this.afterSaleState = afterSaleState;
        }

        public String getAfterSaleStateDesc() {
            return afterSaleStateDesc;
        }

        public void setAfterSaleStateDesc(String afterSaleStateDesc) {
            this.afterSaleStateDesc = afterSaleStateDesc;
        }

        /** After-sale deadline, in server seconds (0: none). */
        public long getAfterSaleDeadline() {
            return afterSaleDeadline;
        }

        public void setAfterSaleDeadline(long afterSaleDeadline) {
            this.afterSaleDeadline = afterSaleDeadline;
        }

        /** Server time of the response, in seconds; the countdown runs from it. */
        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public List<ButtonInfo> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonInfo> buttons) {
            this.buttons = buttons;
        }

        /** Never null, the list binders call isEmpty() on it. */
        public List<WwdzCommonTagView.CommonTagModel> getViewTagList() {
            return viewTagList == null ? new ArrayList<>() : viewTagList;
        }

        /** The enum for the server code; unknown codes give NO_JUMP_URL. */
        public ShopJumpUrlTypeEnum getShopJumpUrlType() {
            for (ShopJumpUrlTypeEnum type : ShopJumpUrlTypeEnum.values()) {
                if (type.getCode() == shopJumpUrlType) {
                    return type;
                }
            }
            return ShopJumpUrlTypeEnum.NO_JUMP_URL;
        }
    }
}
