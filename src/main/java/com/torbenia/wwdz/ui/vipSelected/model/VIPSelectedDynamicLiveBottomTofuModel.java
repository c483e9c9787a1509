/*
 * Data for a tofu card under a live area, built on the shared header child base model: text
 * fields, a background colour string, two icon images and a link. Most string getters turn null
 * into an empty string so views can bind them directly. getBgColor, getIdentify, getImage and
 * getSmallIcon return what was stored, null included.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

public class VIPSelectedDynamicLiveBottomTofuModel extends VIPSelectedHeaderChildBaseModel {

    //社区贴
    public static final String IDENTIFY_COMMUNITY = "1";

    private String agentTraceInfo_;
    /**
     * Returned without a null default, so a colour parser given getBgColor() must handle null as
     * well as malformed text.
     */
    private String bgColor;
    private String detailId;
    /**
     * Compared against IDENTIFY_COMMUNITY. Since getIdentify() may return null,
     * IDENTIFY_COMMUNITY.equals(getIdentify()) is the form that cannot throw.
     */
    private String identify;
    /**
     * SmallIconBean is reused for the main image as well as for smallIcon, so both share one
     * width, height and url shape.
     */
    private SmallIconBean image;
    private String jumpUrl;
    private String name;
    private SmallIconBean smallIcon;
    private String subTitle;
    private String title;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getDetailId() {
        return detailId == null ? "" : detailId;
    }

    public String getIdentify() {
        return identify;
    }

    public SmallIconBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public SmallIconBean getSmallIcon() {
        return smallIcon;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setImage(SmallIconBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallIcon(SmallIconBean smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Size fields are primitive ints, so a missing width or height becomes 0, not null, and a
     * ratio computed from them must skip a zero width. getUrl() returns an empty string for a null
     * url.
     */
    public static class SmallIconBean {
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
