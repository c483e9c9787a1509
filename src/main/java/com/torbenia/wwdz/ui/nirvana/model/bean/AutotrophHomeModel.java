/*
 * Holds one home-feed card: a detail id, a title, a jump link, a trace string, and a nested image
 * with url, width and height. Its string getters return an empty string in place of null, so
 * callers can use them without null checks. getImg is the exception and returns null when no image
 * was set.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

public class AutotrophHomeModel extends VIPSelectedHeaderChildBaseModel {

    private String agentTraceInfo_;
    /**
     * This is a primitive int, so it reads 0 when never set.
     */
    private int detailId;
    private ImgDTO img;
    private String jumpUrl;
    private String title;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public int getDetailId() {
        return detailId;
    }

    public ImgDTO getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setImg(ImgDTO img) {
        this.img = img;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Width and height are plain ints that read 0 when absent, and only url is guarded against
     * null.
     */
    public static class ImgDTO {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url == null ? "" : url;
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
