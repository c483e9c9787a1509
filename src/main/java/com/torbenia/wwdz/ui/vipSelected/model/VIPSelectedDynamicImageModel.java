/*
 * Gson model for a dynamic image card: a detail id, a trace string, a link, a memo text, an image
 * with its pixel size, and a display height.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VIPSelectedDynamicImageModel implements Serializable {


    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    @SerializedName("detailId")
    private Integer detailId;
    @SerializedName("image")
    private ImageBean image;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("memo")
    private String memo;
    /**
     * The class has a default constructor, so Gson runs this initializer before binding. A
     * response without a height key keeps 98, while an explicit value replaces it.
     */
    @SerializedName("height")
    private int height = 98;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public int getHeight() {
        return height;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Sizes are Integer, so a missing width or height reads as null. Code computing an aspect
     * ratio such as height / width must check both and also guard against a zero width.
     */
    public static class ImageBean {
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
