/*
 * Serializable share content, filled by Gson, that builds the parameter map for a share call.
 * getShareParams copies titles, images and the chosen link into a ShareParamModel, attaches a
 * ShareExplainEntry, and stores the Gson JSON of the whole model under one key. getShareSaltUrl
 * decides which link is shared.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.share.model.ShareParamModel;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShareContentModel implements Serializable {

    private static final long serialVersionUID = 40L;

    /**
     * Has no getter, so it only leaves this object through getShareParams.
     */
    @SerializedName("atmosphereImage")
    private String atmosphereImage;

    @SerializedName("explainHead")
    private String explainHead;

    @SerializedName("explainSecondLine")
    private String explainSecondLine;

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("image")
    private String image;

    @SerializedName("mainTitle")
    private String mainTitle;

    /**
     * Stored and exposed by its getter, but not copied into getShareParams.
     */
    @SerializedName("qrUrl")
    private String qrUrl;

    @SerializedName("shareSaltUrl")
    private String shareSaltUrl;

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("subTitle")
    private String subTitle;


    public String getExplainHead() {
        return explainHead;
    }

    public String getExplainSecondLine() {
        return explainSecondLine;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getImage() {
        return image;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    /**
     * Returns a new map on each call. The "json" entry is always present, and "androidDialogStyle"
     * is set to "true" only when the flag is set; when the flag is false that key is absent rather
     * than "false".
     */
    public Map<String, String> getShareParams(boolean isAndroidDialogStyle){
        Map<String, String> map = new HashMap<>();
        ShareParamModel<ShareContentModel.ShareExplainEntry> model = new ShareParamModel<>();
        model.setAtmosphereImage(atmosphereImage);
        model.setMainTitle(mainTitle);
        model.setSubTitle(subTitle);
        model.setImage(image);
        // Uses the salted link when present, otherwise the plain share URL.
        model.setShareUrl(getShareSaltUrl());
        ShareContentModel.ShareExplainEntry entry = new ShareContentModel.ShareExplainEntry();
        entry.setExplainHead(explainHead);
        entry.setExplainSecondLine(explainSecondLine);
        entry.setHeadUrl(headUrl);
        model.setEntry(entry);
        // Everything except the dialog flag travels inside this one JSON string.
        map.put("json", GsonUtil.toJson(model));
        if (isAndroidDialogStyle) {
            map.put("androidDialogStyle", "true");
        }
        return map;
    }

    /**
     * Falls back on both null and empty: with shareSaltUrl null and shareUrl "u" it returns "u".
     * If both are missing it returns shareUrl's null.
     */
    public String getShareSaltUrl() {
        return TextUtils.isEmpty(shareSaltUrl) ? shareUrl : shareSaltUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setExplainHead(String explainHead) {
        this.explainHead = explainHead;
    }

    public void setExplainSecondLine(String explainSecondLine) {
        this.explainSecondLine = explainSecondLine;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setShareSaltUrl(String shareSaltUrl) {
        this.shareSaltUrl = shareSaltUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    private static class ShareExplainEntry {

        public void setExplainHead(String explainHead) {

        }

        public void setExplainSecondLine(String explainSecondLine) {

        }

        public void setHeadUrl(String headUrl) {

        }
    }

}
