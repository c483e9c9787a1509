/*
 * Holds the share data returned for a reduction-share click: a title, text, image, target URLs, a
 * share type, a success image and a first-time flag. Each is bound by @SerializedName to a fixed
 * JSON key. Every getter returns the field as stored, so any string may be null when its key is
 * absent.
 */
package com.torbenia.wwdz.ui.goods.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketingReductionShareClickModel implements Serializable {
    @SerializedName("shareContent")
    private String shareContent;
    @SerializedName("shareImageUrl")
    private String shareImageUrl;
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("shareType")
    private String shareType;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("successImageUrl")
    private String successImageUrl;
    /**
     * A primitive boolean reads false when the key is missing, which looks the same as an explicit
     * false.
     */
    @SerializedName("firstFlag")
    private boolean firstFlag;
    /**
     * xcxShareUrl and shareType have getters but no setters, so only deserialization sets them.
     */
    @SerializedName("xcxShareUrl")
    private String xcxShareUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSuccessImageUrl() {
        return successImageUrl;
    }

    public String getXcxShareUrl() {
        return xcxShareUrl;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSuccessImageUrl(String successImageUrl) {
        this.successImageUrl = successImageUrl;
    }

}
