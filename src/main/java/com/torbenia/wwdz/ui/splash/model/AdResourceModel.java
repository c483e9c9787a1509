/*
 * Gson-mapped model of an ad resource: top-level description, extra text, resource id and type,
 * plus a list of DetailBean creatives. Each DetailBean carries an image, a video and its button
 * image, a jump link, timing values and trace info. The nested AdvertImgBean holds the image url
 * and size. Gson fills the private fields by their SerializedName keys and the getters read them
 * back. Two getters convert on read: the start and end strings become longs, and getAdvertImgUrl
 * reaches into the nested image.
 */
package com.torbenia.wwdz.ui.splash.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public final class AdResourceModel {

    @SerializedName("desc")
    private String desc;
    @SerializedName("extra")
    private String extra;
    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("type")
    private int type;
    @SerializedName("detail")
    private List<DetailBean> detail;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One creative entry of the resource, as carried in the detail list.
     */
    public static class DetailBean {

        @SerializedName("advertImg")
        private AdvertImgBean advertImg;
        @SerializedName("advertVideo")
        private String advertVideo;
        @SerializedName("advertVideoButton")
        private AdvertImgBean advertVideoButton;
        @SerializedName("data")
        private int data;
        @SerializedName("duration")
        private int duration;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        /**
         * The JSON key itself ends in an underscore, so the field and its accessors keep that
         * spelling to match it.
         */
        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo_;
        /**
         * Kept as raw text; getEndTime converts it on each call rather than caching a number.
         */
        @SerializedName("end")
        private String endTime;
        @SerializedName("start")
        private String startTime;


        public AdvertImgBean getAdvertImg() {
            return advertImg;
        }

        /**
         * Returns "" only when the whole image object is missing. If the object exists but has no
         * "url" key, this still returns null.
         */
        public String getAdvertImgUrl() {
            return advertImg == null ? "" : advertImg.getUrl();
        }

        public String getAdvertVideo() {
            return advertVideo;
        }

        public AdvertImgBean getAdvertVideoButton() {
            return advertVideoButton;
        }
        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public int getData() {
            return data;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Conversion is delegated to ValueUtils.parseLongSafe on every call, so the result for
         * null or non-numeric text is whatever that helper returns.
         */
        public long getEndTime() {
            return ValueUtils.parseLongSafe(endTime);
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public long getStartTime() {
            return ValueUtils.parseLongSafe(startTime);
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setData(int data) {
            this.data = data;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /**
         * Lists only some fields: trace info and the start and end values are left out of the
         * text.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "jumpUrl='" + jumpUrl + '\'' +
                    ", duration=" + duration +
                    ", data=" + data +
                    ", advertImg=" + advertImg +
                    ", advertVideo='" + advertVideo + '\'' +
                    ", advertVideoButton=" + advertVideoButton +
                    '}';
        }

        /**
         * Used for both the ad image and the video button image, so both share this url-based
         * equality.
         */
        public static class AdvertImgBean {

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

            /**
             * Equality compares only url. For example, two beans with url "a.png" and sizes 100x50
             * and 200x80 are equal, because width and height are ignored.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                AdvertImgBean that = (AdvertImgBean) o;

                // Two beans whose urls are both null count as equal.
                return url != null ? url.equals(that.url) : that.url == null;
            }

            @Override
            public int hashCode() {
                // A null url hashes to 0, which stays consistent with equals treating two null
                // urls as equal.
                return url != null ? url.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "AdvertImgBean{" +
                        "width=" + width +
                        ", height=" + height +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
