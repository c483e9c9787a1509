/*
 * Holds one entry of a titled two-column header block, read by Gson from JSON. It adds a trace
 * string, detail id, jump URL, Lottie URL, name, sold tips and two nested Serializable beans (a
 * corner flag and a sized image) to VIPSelectedHeaderChildBaseModel. Gson writes the fields
 * directly through their @SerializedName keys, so the setters play no part in parsing. A nested
 * bean stays null when its JSON object is absent, so check getCornerFlagBean() and getImage()
 * before reading from them.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 双列组件（有标题）
 */
public class VIPSelectedHeaderMultiStableModel extends VIPSelectedHeaderChildBaseModel {

    /**
     * The JSON key keeps the trailing underscore. The Java field can be renamed without changing
     * parsing as long as this annotation still names that key.
     */
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    /**
     * The field name differs from its JSON key "cornerFlag", so only this annotation links the
     * two.
     */
    @SerializedName("cornerFlag")
    private CornerFlagBean cornerFlagBean;
    /**
     * Boxed Integer: a missing "detailId" leaves null rather than 0, and auto-unboxing a null into
     * an int throws NullPointerException.
     */
    @SerializedName("detailId")
    private Integer detailId;
    @SerializedName("idleSoldTips")
    private String idleSoldTips;
    @SerializedName("image")
    private ImageBean image;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("lottieUrl")
    private String lottieUrl;
    @SerializedName("name")
    private String name;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public CornerFlagBean getCornerFlagBean() {
        return cornerFlagBean;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public String getIdleSoldTips() {
        return idleSoldTips;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public String getName() {
        return name;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCornerFlagBean(CornerFlagBean cornerFlagBean) {
        this.cornerFlagBean = cornerFlagBean;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Here "detailId" is typed String, while the outer model types the same key as Integer. Code
     * comparing the two ids must convert one side first.
     */
    public static class CornerFlagBean implements Serializable {
        @SerializedName("detailId")
        private String detailId;
        @SerializedName("image")
        private String image;
        @SerializedName("lottieUrl")
        private String lottieUrl;

        public String getDetailId() {
            return detailId;
        }

        public String getImage() {
            return image;
        }

        public String getLottieUrl() {
            return lottieUrl;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLottieUrl(String lottieUrl) {
            this.lottieUrl = lottieUrl;
        }
    }

    /**
     * Width and height are boxed and may each be null. A caller deriving an aspect ratio, for
     * example 750 wide by 375 high giving 2.0, must check both for null first.
     */
    public static class ImageBean implements Serializable {
        @SerializedName("height")
        private Integer height;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private Integer width;

        public Integer getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public Integer getWidth() {
            return width;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }
    }
}
