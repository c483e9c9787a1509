/*
 * Holds the home floating-window configuration: auction and customer-service switches, guide and
 * message texts, image and page addresses, group ids, a resource slot, a red-dot flag and a
 * pass-through trace string. Every member is a plain stored value exposed through getters and
 * setters, and only getFloatingText changes what it returns. The class is Serializable, so it and
 * its nested ResourceModel can be written out whole, and it is marked @Deprecated.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 首页悬浮窗配置Model
 */
@Deprecated
public class UserFloatWindowConfigModel implements Serializable {
    /**
     * Kept as a separate flag beside auctionSwitch; each has its own getter and setter, and
     * neither one reads or updates the other.
     */
    private boolean originAuctionSwitch;
    /** 竞拍开关 */
    private boolean auctionSwitch;

    /**  竞拍记录半屏地址 */
    private String auctionRecordHalfUrl;
    private String auctionRecordPointUrl;
    private String auctionImage;

    /** 客服 开关 */
    private boolean serviceSwitch;

    /**  客服指引开关 */
    private boolean serviceGuideSwitch;
    /**
     * Both group ids are primitive longs, so an id that was never set reads as 0 rather than null.
     */
    private long groupId;
    private long sellerGroupId;
    /**
     * These text fields are returned exactly as stored and may be null; only floatingText gets a
     * fallback in its getter.
     */
    private String messageText;
    private String newGuideText;
    private String guideText;
    private String floatingText;
    private String serviceText;
    /**  客服图片地址 */
    private String serviceImage;

    private String personalServiceUrl;
    private String clientOrderListUrl;
    private String showText;

    /**  资源位 */
    private ResourceModel resource;
    /**
     * Like the other primitive flags here, this starts false until it is assigned.
     */
    private boolean isShow;

    /**
     * 是否显示红点
     */
    private boolean redPoint;

    /**
     * 透传oc
     */
    private String agentTraceInfo_;

    /**
     * Returned as stored, so it is null when no trace info was set.
     */
    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getAuctionImage() {
        return auctionImage;
    }

    public String getAuctionRecordHalfUrl() {
        return auctionRecordHalfUrl;
    }

    public String getAuctionRecordPointUrl() {
        return auctionRecordPointUrl;
    }

    public String getClientOrderListUrl() {
        return clientOrderListUrl;
    }

    /**
     * Null and empty both come back as the same empty string, so callers can bind the result to a
     * text view without a null check; for example a null floatingText yields "".
     */
    public String getFloatingText() {
        return TextUtils.isEmpty(floatingText) ?  "" : floatingText;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGuideText() {
        return guideText;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getNewGuideText() {
        return newGuideText;
    }

    public String getPersonalServiceUrl() {
        return personalServiceUrl;
    }

    /**
     * Null when no resource slot was set, so callers must check it before reading its image or
     * jump address.
     */
    public ResourceModel getResource() {
        return resource;
    }

    public long getSellerGroupId() {
        return sellerGroupId;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getServiceText() {
        return serviceText;
    }

    public String getShowText() {
        return showText;
    }

    public boolean isAuctionSwitch() {
        return auctionSwitch;
    }

    public boolean isOriginAuctionSwitch() {
        return originAuctionSwitch;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public boolean isServiceGuideSwitch() {
        return serviceGuideSwitch;
    }

    public boolean isServiceSwitch() {
        return serviceSwitch;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAuctionRecordHalfUrl(String auctionRecordHalfUrl) {
        this.auctionRecordHalfUrl = auctionRecordHalfUrl;
    }

    public void setAuctionRecordPointUrl(String auctionRecordPointUrl) {
        this.auctionRecordPointUrl = auctionRecordPointUrl;
    }

    public void setAuctionSwitch(boolean auctionSwitch) {
        this.auctionSwitch = auctionSwitch;
    }

    public void setFloatingText(String floatingText) {
        this.floatingText = floatingText;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setNewGuideText(String newGuideText) {
        this.newGuideText = newGuideText;
    }

    public void setOriginAuctionSwitch(boolean originAuctionSwitch) {
        this.originAuctionSwitch = originAuctionSwitch;
    }

    public void setPersonalServiceUrl(String personalServiceUrl) {
        this.personalServiceUrl = personalServiceUrl;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void setSellerGroupId(long sellerGroupId) {
        this.sellerGroupId = sellerGroupId;
    }

    public void setServiceSwitch(boolean serviceSwitch) {
        this.serviceSwitch = serviceSwitch;
    }

    public void setServiceText(String serviceText) {
        this.serviceText = serviceText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * Serializable resource-slot entry holding an image bean, a jump address, an interval and a
     * trace string; its getters return the stored values unchanged.
     */
    public static class ResourceModel implements Serializable {
        private BannerBean.ImageBean img;
        private String jumpUrl;
        /**
         * The interval is kept as text, so any numeric use must parse it at the call site and
         * handle null or non-numeric content there.
         */
        private String intervalTime;

        private String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public BannerBean.ImageBean getImg() {
            return img;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setImg(BannerBean.ImageBean img) {
            this.img = img;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }


}
