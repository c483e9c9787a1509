/*
 * Carries a pop-up payload as an int type plus a string of data, with a nested bean of item fields
 * for an agreed-price pop-up. The type and the data are set independently, and nothing here checks
 * that they agree.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

public class IMPopWinModel implements Serializable {
    /**
     * The only named type value in this class; setType stores any other int just as readily.
     */
    public static final int TYPE_2 = 2;
    private String data;
    private int type;

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static and not Serializable, unlike the outer class. No field of the outer model refers to
     * it, so it is filled and passed around separately.
     */
    public static class AgreedPricePopBean {

        private String avatar;
        private String itemId;
        private String itemImageUrl;
        /**
         * The price is kept as a String, so no numeric parsing, rounding or currency formatting
         * happens in this bean.
         */
        private String itemPrice;
        private String skuId;
        private String standardProduct;
        private String traceId;

        public String getAvatar() {
            return avatar;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemImageUrl() {
            return itemImageUrl;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getStandardProduct() {
            return standardProduct;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImageUrl(String itemImageUrl) {
            this.itemImageUrl = itemImageUrl;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setStandardProduct(String standardProduct) {
            this.standardProduct = standardProduct;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }
    }

}
