/*
 * Serializable card data with a title, two images and two page paths. Each getter turns null or
 * empty into an empty string, so readers never see null.
 */
package com.torbenia.wwdz.ui.share.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description 鉴定师名片 model
 */
public class GemmologistModel implements Serializable {
    private String title;//标题
    private String shareImage;//分享图片
    private String appraiserImg;//鉴定师头像
    private String miniPagePath;//分享参数
    private String pagePath;//H5 地址

    public String getAppraiserImg() {
        return TextUtils.isEmpty(appraiserImg) ? "" : appraiserImg;
    }

    public String getMiniPagePath() {
        return TextUtils.isEmpty(miniPagePath) ? "" : miniPagePath;
    }

    public String getPagePath() {
        return TextUtils.isEmpty(pagePath) ? "" : pagePath;
    }

    public String getShareImage() {
        return TextUtils.isEmpty(shareImage) ? "" : shareImage;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Setters store the value unchanged, null included, and the empty-string fallback is applied
     * only when reading; for example, setTitle(null) followed by getTitle() returns an empty
     * string.
     */
    public void setAppraiserImg(String appraiserImg) {
        this.appraiserImg = appraiserImg;
    }

    public void setMiniPagePath(String miniPagePath) {
        this.miniPagePath = miniPagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
