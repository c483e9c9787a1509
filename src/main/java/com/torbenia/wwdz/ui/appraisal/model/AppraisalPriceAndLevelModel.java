/*
 * Holds the fee-button and share-button settings plus share description text for an appraisal
 * screen. Gson fills it from JSON keys that match the @SerializedName values. The outer object
 * only carries the two nested beans and two raw strings. The nested beans turn missing text into
 * defaults in their getters, so callers can set labels without null checks.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppraisalPriceAndLevelModel {
    @SerializedName("feeButton")
    private FeeButtonBean feeButton;

    @SerializedName("shareButton")
    private ShareButtonBean shareButton;

    @SerializedName("shareDescContent")
    private String shareDescContent;

    @SerializedName("shareDescTitle")
    private String shareDescTitle;

    /**
     * Returns null when the JSON had no feeButton object, so callers must check it before reading
     * its labels.
     */
    public FeeButtonBean getFeeButton() {
        return feeButton;
    }

    public ShareButtonBean getShareButton() {
        return shareButton;
    }

    /**
     * Returned as stored, so it may be null. ShareButtonBean has fields under the same keys, read
     * from its own nested JSON object and normalised to empty; those are separate values.
     */
    public String getShareDescContent() {
        return shareDescContent;
    }

    public String getShareDescTitle() {
        return shareDescTitle;
    }

    public void setFeeButton(FeeButtonBean feeButton) {
        this.feeButton = feeButton;
    }

    public void setShareButton(ShareButtonBean shareButton) {
        this.shareButton = shareButton;
    }

    public void setShareDescContent(String shareDescContent) {
        this.shareDescContent = shareDescContent;
    }

    public void setShareDescTitle(String shareDescTitle) {
        this.shareDescTitle = shareDescTitle;
    }

    /**
     * Fee button state. show is a plain boolean, so a missing key deserialises as false.
     */
    public static class FeeButtonBean {
        @SerializedName("descLevelOne")
        private String descLevelOne;

        @SerializedName("descLevelTwo")
        private String descLevelTwo;

        /**
         * Has no setter, so it only takes a value from deserialisation and stays 0 otherwise.
         */
        @SerializedName("payType")
        private int payType;

        @SerializedName("show")
        private boolean show;

        /**
         * A null or empty label falls back to a fixed default text, so the first line is never
         * empty.
         */
        public String getDescLevelOne() {
            return TextUtils.isEmpty(descLevelOne) ? "申请鉴别" : descLevelOne;
        }

        public String getDescLevelTwo() {
            return TextUtils.isEmpty(descLevelTwo) ? "" : descLevelTwo;
        }

        public int getPayType() {
            return payType;
        }

        public boolean isShow() {
            return show;
        }

        public void setDescLevelOne(String descLevelOne) {
            this.descLevelOne = descLevelOne;
        }

        public void setDescLevelTwo(String descLevelTwo) {
            this.descLevelTwo = descLevelTwo;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Share button state. All four text getters map null or empty to an empty string, while
     * getShareId and getShareUrl return the stored value, which may be null.
     */
    public static class ShareButtonBean {
        @SerializedName("descLevelOne")
        private String descLevelOne;

        @SerializedName("descLevelTwo")
        private String descLevelTwo;

        @SerializedName("shareDescContent")
        private String shareDescContent;

        @SerializedName("shareDescTitle")
        private String shareDescTitle;

        @SerializedName("shareId")
        private String shareId;

        @SerializedName("shareUrl")
        private String shareUrl;

        @SerializedName("show")
        private boolean show;

        public String getDescLevelOne() {
            return TextUtils.isEmpty(descLevelOne) ? "" : descLevelOne;
        }

        public String getDescLevelTwo() {
            return TextUtils.isEmpty(descLevelTwo) ? "" : descLevelTwo;
        }

        public String getShareDescContent() {
            return TextUtils.isEmpty(shareDescContent) ? "" : shareDescContent;
        }

        public String getShareDescTitle() {
            return TextUtils.isEmpty(shareDescTitle) ? "" : shareDescTitle;
        }

        public String getShareId() {
            return shareId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean isShow() {
            return show;
        }

        public void setDescLevelOne(String descLevelOne) {
            this.descLevelOne = descLevelOne;
        }

        public void setDescLevelTwo(String descLevelTwo) {
            this.descLevelTwo = descLevelTwo;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
