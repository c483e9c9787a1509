/*
 * A Gson model of a resource entry with a description, an id, a type and a list of detail items.
 * Each detail item holds a button label, an image with its size, an interval, a link, a pop count,
 * a title and a trace string. No getter replaces null, so getDetail and every string may be null.
 * DetailBean has no setters for buttonName, intervalTime and title, so within this class they get
 * values only from parsing.
 */
package com.torbenia.wwdz.ui.me.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MineResourceModel {

    @SerializedName("desc")
    private String desc;
    @SerializedName("resourceId")
    private int resourceId;
    @SerializedName("type")
    private int type;
    @SerializedName("detail")
    private List<DetailBean> detail;

    public String getDesc() {
        return desc;
    }

    /**
     * Unlike MineIndexModel.getResources, this returns null rather than an empty list when detail
     * is missing, so loops need a null check.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DetailBean {

        @SerializedName("buttonName")
        private String buttonName;
        @SerializedName("imageUrl")
        private ImageUrlBean imageUrl;
        /**
         * Parsed as a long and 0 when the key is left out; this class does not fix its unit.
         */
        @SerializedName("intervalTime")
        private long intervalTime;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        /**
         * Kept as a String, so callers that compare counts must parse it and handle null or
         * non-numeric text themselves.
         */
        @SerializedName("popTimes")
        private String popTimes;
        @SerializedName("title")
        private String title;
        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getButtonName() {
            return buttonName;
        }

        public ImageUrlBean getImageUrl() {
            return imageUrl;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPopTimes() {
            return popTimes;
        }

        public String getTitle() {
            return title;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setImageUrl(ImageUrlBean imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPopTimes(String popTimes) {
            this.popTimes = popTimes;
        }

        /**
         * Width and height are ints that default to 0 when left out, so a caller computing a ratio
         * such as height / width must guard against dividing by zero.
         */
        public static class ImageUrlBean {

            @SerializedName("height")
            private int height;
            @SerializedName("url")
            private String url;
            @SerializedName("width")
            private int width;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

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
}
