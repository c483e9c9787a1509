/*
 * Serializable banner entry. getJumpUrl maps null or empty to "", and getImgUrl gives "" only when
 * img itself is absent; otherwise it returns img's url as stored. ImgBean's fields have no
 * accessors.
 */
package com.torbenia.wwdz.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ImgBannerModel implements Serializable {
    private String jumpUrl;
    private ImgBean img;

    public String getImgUrl() {
        return img != null ? img.url : "";
    }

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public static class ImgBean implements Serializable {
        private String url;
        private int width;
        private int height;
    }
}
