/*
 * Holds one response as a tree of plain data holders. The root carries six independent section
 * objects: base data rows, basic shop entries, order entries, pay data, remind rows and a stall
 * bean. The types hold no logic beyond getters and setters. Every no-argument String getter turns
 * null into "", and every list getter turns null into a fresh empty list. Getters for nested
 * objects return the field as is, so callers still need a null check at each object level before
 * reading strings.
 */
package com.torbenia.wwdz.ui.seller.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. All six section fields start null and its getters return them unchanged, so a
 * section that was never filled comes back as null rather than as an empty object.
 */
public class QueryCsellerCentreInfoBean implements Serializable {

    private ShopBaseDataDTO shopBaseData;
    private ShopBaseInfoDTO shopBaseInfo;
    private ShopOrderDataDTO shopOrderData;
    private ShopPayDataDTO shopPayData;
    private ShopRemindDataDTO shopRemindData;
    /**
     * Its type is declared outside this file, so the null conventions of the nested DTOs here say
     * nothing about it; getStallData returns it as stored, possibly null.
     */
    private SellerStallDataBean stallData;


    public ShopBaseDataDTO getShopBaseData() {
        return shopBaseData;
    }

    public ShopBaseInfoDTO getShopBaseInfo() {
        return shopBaseInfo;
    }

    public ShopOrderDataDTO getShopOrderData() {
        return shopOrderData;
    }

    public ShopPayDataDTO getShopPayData() {
        return shopPayData;
    }


    public ShopRemindDataDTO getShopRemindData() {
        return shopRemindData;
    }

    public SellerStallDataBean getStallData() {
        return stallData;
    }

    public void setShopBaseData(ShopBaseDataDTO shopBaseData) {
        this.shopBaseData = shopBaseData;
    }

    public void setShopBaseInfo(ShopBaseInfoDTO shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public void setShopOrderData(ShopOrderDataDTO shopOrderData) {
        this.shopOrderData = shopOrderData;
    }

    public void setShopPayData(ShopPayDataDTO shopPayData) {
        this.shopPayData = shopPayData;
    }

    public void setShopRemindData(ShopRemindDataDTO shopRemindData) {
        this.shopRemindData = shopRemindData;
    }

    /**
     * Groups four labelled entries that share the ShopBaseInfo shape (text plus jump URL) with a
     * section title; any of the four entries can be null even though their strings never are.
     */
    public static class ShopBaseInfoDTO {
        private ShopBaseInfo avatarDecoration;
        private ShopBaseInfo creditScore;
        private ShopBaseInfo shopLogo;
        private ShopBaseInfo shopName;
        private String title;

        public ShopBaseInfo getAvatarDecoration() {
            return avatarDecoration;
        }

        public ShopBaseInfo getCreditScore() {
            return creditScore;
        }

        public ShopBaseInfo getShopLogo() {
            return shopLogo;
        }

        public ShopBaseInfo getShopName() {
            return shopName;
        }

        public String getTitle() {
            // Written as an if rather than the ternary used elsewhere, with the same result: null
            // becomes "", and any other value, including an empty string, is returned unchanged.
            if(title == null) {
                return "";
            }
            return title;
        }

        public void setAvatarDecoration(ShopBaseInfo avatarDecoration) {
            this.avatarDecoration = avatarDecoration;
        }

        public void setCreditScore(ShopBaseInfo creditScore) {
            this.creditScore = creditScore;
        }

        public void setShopLogo(ShopBaseInfo shopLogo) {
            this.shopLogo = shopLogo;
        }

        public void setShopName(ShopBaseInfo shopName) {
            this.shopName = shopName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Shared by all four entries of ShopBaseInfoDTO, so a change to its fields changes avatar
         * decoration, credit score, logo and name together.
         */
        public static class ShopBaseInfo {

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                if(jumpUrl == null) {
                    return "";
                }
                return jumpUrl;
            }

            public String getText() {
                if(text == null) {
                    return "";
                }
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }



    }
    /**
     * A titled list of remind rows, each row holding a description, a text and a jump URL.
     */
    public static class ShopRemindDataDTO {
        private List<RemindDataDTO> remindData;
        private String title;

        public List<RemindDataDTO> getRemindData() {
            // A null list yields a new empty ArrayList on every call, so items added to that
            // result are lost; once a list is set, the same instance is returned and changes to it
            // write through to this object.
            return remindData == null ? new ArrayList<>() : remindData;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setRemindData(List<RemindDataDTO> remindData) {
            this.remindData = remindData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * All three strings are defaulted to "" one by one, so a row can have text with an empty
         * jump URL, or the reverse.
         */
        public static class RemindDataDTO {
            private String feeDesc;
            private String feeText;
            private String jumpUrl;

            public String getFeeDesc() {
                return feeDesc == null ? "" : feeDesc;
            }

            public String getFeeText() {
                return feeText == null ? "" : feeText;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public void setFeeDesc(String feeDesc) {
                this.feeDesc = feeDesc;
            }

            public void setFeeText(String feeText) {
                this.feeText = feeText;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }



    /**
     * Its BaseDataInfoDTO is a different class from ShopBaseDataDTO.BaseDataInfoDTO of the same
     * simple name. This one has only jumpUrl, text and value, so a reference must name the outer
     * class to get the right one.
     */
    public static class ShopPayDataDTO {
        private List<BaseDataInfoDTO> baseDataInfo;
        private PanInfoDTO panInfo;

        private String title;

        public List<BaseDataInfoDTO> getBaseDataInfo() {
            return baseDataInfo == null ? new ArrayList<>() : baseDataInfo;
        }

        public PanInfoDTO getPanInfo() {
            // Returns null when no pan info was set; the getters of PanInfoDTO are null-safe only
            // once the object itself exists.
            return panInfo;
        }


        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setBaseDataInfo(List<BaseDataInfoDTO> baseDataInfo) {
            this.baseDataInfo = baseDataInfo;
        }

        public void setPanInfo(PanInfoDTO panInfo) {
            this.panInfo = panInfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Unlike the rows, it pairs its text with a separate jumpText label for the link.
         */
        public static class PanInfoDTO {
            private String jumpText;
            private String jumpUrl;
            private String text;
            public String getJumpText() {
                return jumpText == null ? "" : jumpText;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public void setJumpText(String jumpText) {
                this.jumpText = jumpText;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class BaseDataInfoDTO {
            private String jumpUrl;
            private String text;
            private String value;

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getValue() {
                // A stored "null" string is returned unchanged here, which differs from
                // ShopBaseDataDTO.BaseDataInfoDTO.getValue().
                return value == null ? "" : value;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Holds six order entries, each in its own nested class. AbnormalRecordsDTO, AfterSaleDTO and
     * ForPaymentDTO share one shape (jumpUrl, text, value). ForAllDTO lacks a value, and
     * ForGoodsDTO and ForSendDTO add an additional subtitle block.
     */
    public static class ShopOrderDataDTO {

        private AbnormalRecordsDTO abnormalRecords;
        private AfterSaleDTO afterSale;
        private ForAllDTO forAll;
        private ForGoodsDTO forGoods;
        private ForPaymentDTO forPayment;
        private ForSendDTO forSend;
        private String title;

        /**
         * The entry getters return their fields unchanged, so any of the six may be null while
         * getTitle never is.
         */
        public AbnormalRecordsDTO getAbnormalRecords() {
            return abnormalRecords;
        }

        public AfterSaleDTO getAfterSale() {
            return afterSale;
        }

        public ForAllDTO getForAll() {
            return forAll;
        }

        public ForGoodsDTO getForGoods() {
            return forGoods;
        }

        public ForPaymentDTO getForPayment() {
            return forPayment;
        }

        public ForSendDTO getForSend() {
            return forSend;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setAbnormalRecords(AbnormalRecordsDTO abnormalRecords) {
            this.abnormalRecords = abnormalRecords;
        }

        public void setAfterSale(AfterSaleDTO afterSale) {
            this.afterSale = afterSale;
        }

        public void setForAll(ForAllDTO forAll) {
            this.forAll = forAll;
        }

        public void setForGoods(ForGoodsDTO forGoods) {
            this.forGoods = forGoods;
        }

        public void setForPayment(ForPaymentDTO forPayment) {
            this.forPayment = forPayment;
        }

        public void setForSend(ForSendDTO forSend) {
            this.forSend = forSend;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Same shape as AfterSaleDTO and ForPaymentDTO but a separate type, so a field change in
         * one is not seen by the others.
         */
        public static class AbnormalRecordsDTO {
            private String jumpUrl;
            private String text;
            private String value;

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class ForGoodsDTO {
            private AdditionalDTO additional;
            private String jumpUrl;
            private String text;
            private String value;

            /**
             * May return null; the subtitle strings are defaulted only inside AdditionalDTO.
             */
            public AdditionalDTO getAdditional() {
                return additional;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setAdditional(AdditionalDTO additional) {
                this.additional = additional;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Same fields as ForSendDTO.AdditionalDTO but a separate type, so an instance of one
             * cannot be assigned where the other is expected.
             */
            public static class AdditionalDTO {
                private String subTitle;
                private String subTitleColor;

                public String getSubTitle() {
                    return subTitle == null ? "" : subTitle;
                }

                /**
                 * Returned as the raw string. Nothing here parses or checks its format, and an
                 * unset color comes back as "".
                 */
                public String getSubTitleColor() {
                    return subTitleColor == null ? "" : subTitleColor;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setSubTitleColor(String subTitleColor) {
                    this.subTitleColor = subTitleColor;
                }
            }
        }

        public static class AfterSaleDTO {
            private String jumpUrl;
            private String text;
            private String value;

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * The only order entry without a value field; it carries just a label and a jump URL.
         */
        public static class ForAllDTO {
            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class ForPaymentDTO {
            private String jumpUrl;
            private String text;
            private String value;

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Repeats ForGoodsDTO field for field, including its own nested AdditionalDTO, so keeping
         * the two alike takes edits in both places.
         */
        public static class ForSendDTO {
            private AdditionalDTO additional;
            private String jumpUrl;
            private String text;
            private String value;

            /**
             * Can be null; only the subtitle strings inside it are defaulted.
             */
            public AdditionalDTO getAdditional() {
                return additional;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setAdditional(AdditionalDTO additional) {
                this.additional = additional;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public static class AdditionalDTO {
                private String subTitle;
                private String subTitleColor;

                public String getSubTitle() {
                    return subTitle == null ? "" : subTitle;
                }

                public String getSubTitleColor() {
                    return subTitleColor == null ? "" : subTitleColor;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setSubTitleColor(String subTitleColor) {
                    this.subTitleColor = subTitleColor;
                }
            }
        }
    }

    /**
     * A titled list of rows that carry extra threshold data, unlike the rows of ShopPayDataDTO.
     */
    public static class ShopBaseDataDTO {
        private List<BaseDataInfoDTO> baseDataInfo;
        private String title;

        public List<BaseDataInfoDTO> getBaseDataInfo() {
            // Same rule as the other list getters here: a fresh empty list when unset, otherwise
            // the stored instance.
            return baseDataInfo == null ? new ArrayList<>() : baseDataInfo;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setBaseDataInfo(List<BaseDataInfoDTO> baseDataInfo) {
            this.baseDataInfo = baseDataInfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Besides text, value and jump URL, each row carries four threshold strings and a boolean
         * flag. Both value getters also treat the literal string "null" as missing.
         */
        public static class BaseDataInfoDTO {
            private String jumpUrl;
            private String text;
            /**
             * The threshold strings are each defaulted to "" on their own and, unlike value, do
             * not filter out the string "null".
             */
            private String thresholdIcon;
            private String thresholdJumpUrl;
            private String thresholdLocation;
            private String thresholdValue;
            private String value;
            /**
             * Separate from the text string. It is written by the boolean setText overload, read
             * by isText(), and defaults to false.
             */
            private boolean isText;

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getText() {
                return text == null ? "" : text;
            }

            public String getThresholdIcon() {
                return thresholdIcon == null ? "" : thresholdIcon;
            }

            public String getThresholdJumpUrl() {
                return thresholdJumpUrl == null ? "" : thresholdJumpUrl;
            }

            public String getThresholdLocation() {
                return thresholdLocation == null ? "" : thresholdLocation;
            }

            public String getThresholdValue() {
                return thresholdValue == null ? "" : thresholdValue;
            }

            public String getValue() {
                // Both a real null and the four-character string "null" map to "". For example,
                // value "null" gives "" while "0" gives "0". The null check runs first, so
                // TextUtils.equals only ever sees a non-null value here.
                return value == null || TextUtils.equals(value,"null") ? "" : value;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setThresholdIcon(String thresholdIcon) {
                this.thresholdIcon = thresholdIcon;
            }

            public void setThresholdJumpUrl(String thresholdJumpUrl) {
                this.thresholdJumpUrl = thresholdJumpUrl;
            }

            public void setThresholdLocation(String thresholdLocation) {
                this.thresholdLocation = thresholdLocation;
            }

            public void setThresholdValue(String thresholdValue) {
                this.thresholdValue = thresholdValue;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isText() {
                return isText;
            }

            /**
             * Overload of setText(String). A boolean argument writes isText, not the text label,
             * so setText(true) leaves getText() unchanged.
             */
            public void setText(boolean text) {
                isText = text;
            }

            /**
             * Same test as getValue() but returns the caller's fallback instead of "". With value
             * "12" and fallback "--" it gives "12"; with value null or "null" it gives "--". A
             * stored empty string is not replaced, and a null fallback comes back as null.
             */
            public String getValue(String value) {
                return this.value == null || TextUtils.equals(this.value,"null") ? value : this.value;
            }
        }
    }
}
