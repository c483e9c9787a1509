/*
 * Parameters for opening a share: ids, channels, scene, titles, images, a url, a free-form
 * extension map and an entry object of type T. The class has setters but no getters. Each field's
 * SerializedName fixes the JSON key under which Gson reads or writes it. The nested
 * ShareImageModel describes one image by pixel size and url, and DEFAULT_ATMOSPHERE is a prepared
 * instance of it.
 */
package com.torbenia.wwdz.ui.share.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class ShareParamModel<T> {

    /**
     * Built once when the class loads, 885 wide by 1545 high. Because ShareImageModel has setters,
     * a change made through this constant is seen by every later reader.
     */
    public static final ShareImageModel DEFAULT_ATMOSPHERE = new ShareImageModel(885, 1545, "https://cdn.share-assets.example/seller-admin/image/MTYwOTg0MDUwMTcyOQ==177_885x1545.png");

    @SerializedName("shareExt")
    private Map<String, Object> shareExt;
    /**
     * 调起的分享面板
     */
    @SerializedName("shareType")
    private String shareType;
    /**
     * 商品的物品id或活动的活动id
     */
    @SerializedName("entryId")
    private String entryId;
    /**
     * 该次分享具体使用哪些分享渠道
     */
    @SerializedName("channels")
    private String channels;
    @SerializedName("shareEndType")
    private String shareEndType;
    @SerializedName("shareScene")
    private String shareScene;
    @SerializedName("image")
    private String image;
    /**
     * A primitive, so it is false until set and, unlike the String fields, can never be null. Gson
     * omits null fields by default but always writes this one.
     */
    @SerializedName("onlyBanner")
    private boolean onlyBanner;
    @SerializedName("atmosphereImage")
    private String atmosphereImage;
    @SerializedName("shareUrl")
    private String shareUrl;
    /**
     * The type argument T decides what this holds; for example, ShareParamModel<String> keeps a
     * String here, written under the key entry.
     */
    @SerializedName("entry")
    private T entry;
    @SerializedName("mainTitle")
    private String mainTitle;
    @SerializedName("subTitle")
    private String subTitle;

    public void setAtmosphereImage(String atmosphereImage) {
        this.atmosphereImage = atmosphereImage;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setEntry(T entry) {
        this.entry = entry;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setOnlyBanner(boolean onlyBanner) {
        this.onlyBanner = onlyBanner;
    }

    public void setShareEndType(String shareEndType) {
        this.shareEndType = shareEndType;
    }

    public void setShareExt(Map<String, Object> shareExt) {
        this.shareExt = shareExt;
    }

    public void setShareScene(String shareScene) {
        this.shareScene = shareScene;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * A static nested class, so it can be created without a ShareParamModel instance, as
     * DEFAULT_ATMOSPHERE is.
     */
    public static class ShareImageModel {
        public ShareImageModel(int width, int height, String url) {
            this.width = width;
            this.height = height;
            this.url = url;
        }

        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        @SerializedName("url")
        private String url;

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
