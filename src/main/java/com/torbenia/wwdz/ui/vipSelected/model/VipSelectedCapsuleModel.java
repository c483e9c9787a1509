/*
 * Holds one entry's name, image, jump link, lottieImg string and trace string, plus a numeric
 * detailId, bound from JSON by @SerializedName on top of VIPSelectedHeaderChildBaseModel. Its
 * getters return the fields as stored, with no defaults.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

public class VipSelectedCapsuleModel extends VIPSelectedHeaderChildBaseModel {

    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    /**
     * detailId is an Integer here, while other models in this package keep detailId as a String,
     * so the values need conversion to be compared; it is null when absent.
     */
    @SerializedName("detailId")
    private Integer detailId;

    @SerializedName("image")
    private ImageBean image;

    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("lottieImg")
    private String lottieImg;

    @SerializedName("name")
    private String name;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLottieImg() {
        return lottieImg;
    }

    public String getName() {
        return name;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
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

    public void setLottieImg(String lottieImg) {
        this.lottieImg = lottieImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A nested ImageBean separate from the community model one, with Integer sizes that are null
     * when absent. width / height auto-unboxes and throws NullPointerException on null, and in
     * integer arithmetic 750 / 300 gives 2, so cast to double first to get 2.5.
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
