/*
 * Gson-mapped result with two parts: publishing counts and their limits under amount, and
 * real-name verification display data under realName. Field names map to JSON keys through
 * @SerializedName, so a Java field can be renamed freely but changing an annotation value breaks
 * parsing. Both nested beans are Serializable as well, so the whole object can go through Java
 * serialization. Either part is null when its key is missing from the JSON.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeforeSaveTypeSelectedModel implements Serializable {

    /**
     * amount : {"curPublishCount":0,"curPublishMaxCount":12,"curPublishOnlineCount":0,"curPublishOnlineMaxCount":3,"limited":true}
     * realName : {"linkText":"去实名认证"}
     */

    @SerializedName("amount")
    private AmountBean amount;
    @SerializedName("realName")
    private RealNameBean realName;

    public AmountBean getAmount() {
        return amount;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }

    public RealNameBean getRealName() {
        return realName;
    }

    public void setRealName(RealNameBean realName) {
        this.realName = realName;
    }

    /**
     * Pairs each current count with its maximum, once overall and once for online items. Missing
     * keys leave the ints at 0 and limited at false, so an absent payload reads as no usage
     * against a limit of 0.
     */
    public static class AmountBean implements Serializable {
        /**
         * curPublishCount : 0
         * curPublishMaxCount : 12
         * curPublishOnlineCount : 0
         * curPublishOnlineMaxCount : 3
         * limited : true
         */

        @SerializedName("curPublishCount")
        private int curPublishCount;
        @SerializedName("curPublishMaxCount")
        private int curPublishMaxCount;
        @SerializedName("curPublishOnlineCount")
        private int curPublishOnlineCount;
        @SerializedName("curPublishOnlineMaxCount")
        private int curPublishOnlineMaxCount;
        /**
         * The class never derives limited from the counts. It holds only the value the JSON sent,
         * so it can disagree with the numbers.
         */
        @SerializedName("limited")
        private boolean limited;

        public int getCurPublishCount() {
            return curPublishCount;
        }

        public void setCurPublishCount(int curPublishCount) {
            this.curPublishCount = curPublishCount;
        }

        public int getCurPublishMaxCount() {
            return curPublishMaxCount;
        }

        public void setCurPublishMaxCount(int curPublishMaxCount) {
            this.curPublishMaxCount = curPublishMaxCount;
        }

        public int getCurPublishOnlineCount() {
            return curPublishOnlineCount;
        }

        public void setCurPublishOnlineCount(int curPublishOnlineCount) {
            this.curPublishOnlineCount = curPublishOnlineCount;
        }

        public int getCurPublishOnlineMaxCount() {
            return curPublishOnlineMaxCount;
        }

        public void setCurPublishOnlineMaxCount(int curPublishOnlineMaxCount) {
            this.curPublishOnlineMaxCount = curPublishOnlineMaxCount;
        }

        public boolean isLimited() {
            return limited;
        }

        public void setLimited(boolean limited) {
            this.limited = limited;
        }
    }

    /**
     * Display data for the real-name prompt: bar color, image, link text and link URL, plus
     * whether verification is done. Absent strings stay null and verified defaults to false.
     */
    public static class RealNameBean implements Serializable{
        /**
         * linkText : 去实名认证
         */

        @SerializedName("barColor")
        private String barColor;
        @SerializedName("image")
        private String image;
        @SerializedName("linkText")
        private String linkText;
        @SerializedName("linkUrl")
        private String linkUrl;
        @SerializedName("verified")
        private boolean verified;

        /**
         * barColor has a getter but no setter, so only deserialization fills it.
         */
        public String getBarColor() {
            return barColor;
        }

        public String getImage() {
            return image;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public boolean isVerified() {
            return verified;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }
    }
}
