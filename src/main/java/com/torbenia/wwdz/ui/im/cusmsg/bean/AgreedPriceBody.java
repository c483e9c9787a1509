/*
 * Holds the data for a chat card that is either an agreed-price offer or a trade broadcast, on top
 * of whatever MsgCheckBody adds. Most members are plain accessors. getPriceShow is the one derived
 * value: it picks which price text to display. cardType, agreedType and status are plain ints,
 * read against the constants and the notes beside them. Because the class is Serializable, every
 * field type it holds, including the nested SharePointBean, must be Serializable too.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AgreedPriceBody extends MsgCheckBody implements Serializable {

    /**
     * The getter and setter keep the trailing underscore of this field name.
     */
    private String agentTraceInfo_;
    /**
     * Values for cardType. Since an unset int is 0, a body with no card type reads as
     * CARD_TYPE_AGREED.
     */
    public static final int CARD_TYPE_AGREED = 0; // 0-协议价卡片
    public static final int CARD_TYPE_GREET = 1; // 1-交易播报卡片
    private String agreedId;
    /**
     * No named constants exist for this field, and an unset value of 0 reads as the first case in
     * the note.
     */
    private int agreedType; // 0-销售报价；1-求购报价；2-交易播报
    /**
     * Unit price text that getPriceShow returns only when agreeingTotal is null or empty.
     */
    private String agreeingPrice;
    /**
     * Takes priority over agreeingPrice in getPriceShow whenever it holds at least one character.
     */
    private String agreeingTotal;
    private int androidVersion;
    private String buyerId;
    private int cardType; // 0-协议价卡片；1-交易播报卡片
    private String confirmTips; // 二次弹窗提示
    /**
     * Kept as text, so callers compare it with "0" or "1" as strings; it is null until set.
     */
    private String isSupportBargain; // 是否支持议价：0-不支持；1-支持（协议价支持议价，则可展示议价按钮，交易播报支持购买，才可展示购买按钮）
    private String itemId;
    private String itemImage;
    private String itemName;
    private int itemNum;
    private String itemPrice;
    private String jumpUrl;
    private String orderId;
    private String priceRange;
    private String sellerId;
    /**
     * Nested title and description pair; the getter returns null when it was never set.
     */
    private SharePointBean sharePoint;
    private String skuId;
    private String standardProduct;
    /**
     * Compare against the STATUS_AGREED_* constants below, which run from 0 to 7, wider than the
     * four values the note lists.
     */
    private int status; // 0-初始状态；1-成交状态；2-拒绝状态；3-卡片失效
    public static final int STATUS_AGREED_INIT = 0;
    public static final int STATUS_AGREED_SUCCESS = 1;
    public static final int STATUS_AGREED_REFUSE = 2;
    public static final int STATUS_AGREED_INVALID = 3;
    /**
     * Values 4 to 6 follow an order that was created from the card.
     */
    public static final int STATUS_AGREED_ORDER_WAIT_PAY = 4; // 已生成订单 待支付
    public static final int STATUS_AGREED_ORDER_HAS_PAY = 5; // 已生成订单 已支付
    public static final int STATUS_AGREED_ORDER_INVALID = 6; // 已生成订单 失效
    public static final int STATUS_AGREED_TELL_PRICE = 7; // 告知价格
    private String title;
    private String traceId;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAgreedId() {
        return agreedId;
    }

    public int getAgreedType() {
        return agreedType;
    }

    public String getAgreeingPrice() {
        return agreeingPrice;
    }

    public String getAgreeingTotal() {
        return agreeingTotal;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public int getCardType() {
        return cardType;
    }

    public String getConfirmTips() {
        return confirmTips;
    }

    public String getIsSupportBargain() {
        return isSupportBargain;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getItemImage() {
        return this.itemImage;
    }

    public String getItemName() {
        return this.itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getItemPrice() {
        return this.itemPrice;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPriceRange() {
        return priceRange;
    }

    /**
     * Returns agreeingTotal unless TextUtils.isEmpty finds it null or empty, else agreeingPrice,
     * which may itself be null. Example: total "198" and price "99" give "198"; total "" and price
     * "99" give "99"; both null give null.
     */
    public String getPriceShow() {
        if (!TextUtils.isEmpty(getAgreeingTotal())) {
            return getAgreeingTotal();
        }
        return getAgreeingPrice();
    }

    public String getSellerId() {
        return sellerId;
    }

    public SharePointBean getSharePoint() {
        return sharePoint;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStandardProduct() {
        return standardProduct;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAgreedId(String agreedId) {
        this.agreedId = agreedId;
    }

    public void setAgreedType(int agreedType) {
        this.agreedType = agreedType;
    }

    public void setAgreeingPrice(String agreeingPrice) {
        this.agreeingPrice = agreeingPrice;
    }

    public void setAgreeingTotal(String agreeingTotal) {
        this.agreeingTotal = agreeingTotal;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setConfirmTips(String confirmTips) {
        this.confirmTips = confirmTips;
    }

    public void setIsSupportBargain(String isSupportBargain) {
        this.isSupportBargain = isSupportBargain;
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

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStandardProduct(String standardProduct) {
        this.standardProduct = standardProduct;
    }

    /**
     * Accepts any int without checking it against the STATUS_AGREED_* range.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Implements Serializable on its own so that serializing the enclosing body, which holds it in
     * a field, does not fail on this member.
     */
    public static class SharePointBean implements Serializable {
        /**
         * sharePointDesc : 云南普洱茶丨一级普洱茶饼，口感醇厚回甘，经久耐泡！
         * sharePointTitle : 特级-宫廷熟茶
         */

        private String sharePointDesc;
        private String sharePointTitle;

        public String getSharePointDesc() {
            return sharePointDesc;
        }

        public String getSharePointTitle() {
            return sharePointTitle;
        }
    }
}
