/*
 * Plain Gson holder for a share's main title, subtitle and link. Getters return the stored strings
 * unchanged, so any key missing from the JSON comes back as null.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import com.google.gson.annotations.SerializedName;

public class AppraisalShareModel {
    @SerializedName("mainTitle")
    private String mainTitle;

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("subTitle")
    private String subTitle;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
