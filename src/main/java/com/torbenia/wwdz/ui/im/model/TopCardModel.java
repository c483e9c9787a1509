/*
 * Carries the card shown at the top of a chat, as returned by IMApiService.getTopCardInfo: an int
 * type and a content payload kept as an unparsed Gson JsonElement. getContent turns that payload
 * back into JSON text, so it can then be read into one of the nested holders. ItemContent,
 * OrderContent and ItemC2cContent are plain field holders whose names line up with the goods,
 * order and C2C goods type values.
 */
package com.torbenia.wwdz.ui.im.model;

import com.google.gson.JsonElement;

public class TopCardModel {

    /**
     * Values for type; an unset type reads 0 and matches none of them.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_GOODS_C2C = 3;
    private int type;

    /**
     * A raw JsonElement accepts any JSON shape, so the payload survives deserialization whichever
     * nested holder its fields fit.
     */
    private JsonElement content;

    /**
     * Returns the JSON text of content through JsonElement.toString, or an empty string when the
     * field is null, so this never returns null. For example, an object holding itemId 12 comes
     * back as {"itemId":12}. A JsonNull, unlike a null field, comes back as the text null.
     */
    public String getContent() {
        return content == null ? "" : content.toString();
    }

    public int getType() {
        return type;
    }

    public void setContent(JsonElement content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Field holder for a goods card: title, image, id and two price strings, each null until set.
     */
    public static class ItemContent {

        private String itemTitle;
        private String itemImage;
        private String itemId;
        private String itemPrice;
        private String itemPriceValue;

        public String getItemId() {
            return itemId;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemPriceValue() {
            return itemPriceValue;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemPriceValue(String itemPriceValue) {
            this.itemPriceValue = itemPriceValue;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    }

    /**
     * Field holder for an order card: it has orderId in place of itemId and adds skuProperties,
     * keeping the same title, image and price strings.
     */
    public static class OrderContent {

        private String itemTitle;
        private String itemImage;
        private String itemPrice;
        private String itemPriceValue;
        private String skuProperties;
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemPriceValue() {
            return itemPriceValue;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getSkuProperties() {
            return skuProperties;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemPriceValue(String itemPriceValue) {
            this.itemPriceValue = itemPriceValue;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setSkuProperties(String skuProperties) {
            this.skuProperties = skuProperties;
        }
    }

    /**
     * Field holder for a C2C goods card: the goods fields plus cardStatus, orderId, jumpUrl and
     * sellerUserId, so one object can carry both item and order ids.
     */
    public static class ItemC2cContent {

        public static final int STATUS_ITEM = 1;//展示商品信息
        public static final int STATUS_ORDER = 2;//展示订单信息

        private String itemTitle;
        private String itemImage;
        private String itemId;
        private String itemPrice;
        private String itemPriceValue;
        /**
         * An unset cardStatus reads 0, which is neither STATUS_ITEM nor STATUS_ORDER.
         */
        private int cardStatus;
        private String orderId;
        private String jumpUrl;
        private String sellerUserId;

        public int getCardStatus() {
            return cardStatus;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemPriceValue() {
            return itemPriceValue;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSellerUserId() {
            return sellerUserId;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemPriceValue(String itemPriceValue) {
            this.itemPriceValue = itemPriceValue;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSellerUserId(String sellerUserId) {
            this.sellerUserId = sellerUserId;
        }
    }
}
