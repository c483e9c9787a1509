/*
 * Serializable model of a live card: cover image, title, subtitle with colour and icon, a
 * description, a live icon, a play URL, a room id, a jump link, a live flag, a type and a display
 * height. Every string getter maps null to an empty string, so bound text never shows null.
 * getCoverImage and getSubTitleIcon return the stored object and can be null. Numeric fields are
 * primitives and default to 0, except height.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import java.io.Serializable;

public class VIPSelectedDynamicLiveModel implements Serializable {

    private String agentTraceInfo_;
    private CoverImageBean coverImage;
    /**
     * Defaults to 204 for any instance whose height is never set; setHeight replaces it.
     */
    private int height = 204;
    private String jumpUrl;
    private String liveDes;
    /**
     * liveFlag and type are plain ints with no constants here, so 0 stands both for "unset" and
     * for whatever the sender means by 0.
     */
    private int liveFlag;
    private String liveIcon;
    /**
     * getPlayURL() returns an empty string both when the value is null and when it is empty, so
     * callers should test with isEmpty() rather than for null.
     */
    private String playURL;
    private String roomId;
    private String subTitle;
    /**
     * Colour text is returned as given or as an empty string. Parsing it, for example with a hex
     * colour parser, must handle the empty case.
     */
    private String subTitleColor;
    private SubTitleIconBean subTitleIcon;
    private String title;
    private int type;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public CoverImageBean getCoverImage() {
        return coverImage;
    }

    public int getHeight() {
        return height;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getLiveDes() {
        return liveDes == null ? "" : liveDes;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public String getLiveIcon() {
        return liveIcon == null ? "" : liveIcon;
    }

    public String getPlayURL() {
        return playURL == null ? "" : playURL;
    }

    public String getRoomId() {
        return roomId == null ? "" : roomId;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor == null ? "" : subTitleColor;
    }

    public SubTitleIconBean getSubTitleIcon() {
        return subTitleIcon;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCoverImage(CoverImageBean coverImage) {
        this.coverImage = coverImage;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLiveDes(String liveDes) {
        this.liveDes = liveDes;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setLiveIcon(String liveIcon) {
        this.liveIcon = liveIcon;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleIcon(SubTitleIconBean subTitleIcon) {
        this.subTitleIcon = subTitleIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The cover and subtitle icon beans have the same shape but are separate types, so one cannot
     * be passed where the other is expected. Width and height default to 0 when unset, and the url
     * getter turns null into an empty string.
     */
    public static class CoverImageBean {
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

    public static class SubTitleIconBean {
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
