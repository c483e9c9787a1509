/*
 * Serializable banner entry holding a jump URL, an image URL with a nested image fallback, a
 * lottie value and a trace string.
 */
package com.torbenia.wwdz.model;

import android.text.TextUtils;

import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;

public class NewBannerModel implements Serializable {
    private String agentTraceInfo_;
    private String jumpUrl;
    private ImageBean image;
    private String imageUrl;
    private String lottieImg;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    /**
     * If imageUrl is null or empty and image is present, this copies image.url into imageUrl and
     * keeps it there, so once a URL has been copied a later setImage has no effect. It then
     * returns "" whenever ValueUtils.isEmptyText judges the value empty.
     */
    public String getImageUrl() {
        if (TextUtils.isEmpty(imageUrl) && image != null) {
            imageUrl = image.url;
        }
        return ValueUtils.isEmptyText(imageUrl) ? "" : imageUrl;
    }

    public String getJumpUrl() {
        return ValueUtils.isEmptyText(jumpUrl) ? "" : jumpUrl;
    }

    public String getLottieImg() {
        return lottieImg;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLottieImg(String lottieImg) {
        this.lottieImg = lottieImg;
    }

    public static class ImageBean implements Serializable {
        private String url;
        private int width;
        private int height;
    }
}
