/*
 * Models a configuration entry with a description, a resource id, a type and a detail list. Each
 * DetailBean carries an id, time values, colour strings for a normal and a special state, and a
 * trace string. Every field is bound by @SerializedName and returned as stored, with no defaults
 * or validation, so absent keys yield null at every level.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 限时配置
 */
public class VIPSelectedTimingConfigModel implements Serializable {

    @SerializedName("desc")
    private String desc;

    /**
     * Returned as stored: null when the key is missing and an empty list when the JSON holds [],
     * so loops over getDetail() need a null check.
     */
    @SerializedName("detail")
    private List<DetailBean> detail;

    /**
     * resourceId and type are Integer wrappers, so a missing key gives null, and assigning either
     * to an int unboxes it and throws NullPointerException; check for null first.
     */
    @SerializedName("resourceId")
    private Integer resourceId;

    @SerializedName("type")
    private Integer type;

    public String getDesc() {
        return desc;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public Integer getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * All time values here, including refreshTimeSec, leftTime and pageDelayTimeForCoupon, arrive
     * as strings, so callers must convert them. Long.parseLong("30") gives 30, while null or text
     * that is not a number throws NumberFormatException.
     */
    public static class DetailBean {
        // 详情Id
        @SerializedName("detailId")
        private String detailId;

        // 刷新时间
        @SerializedName("refreshTimeSec")
        private String refreshTimeSec;

        // 剩余时间
        @SerializedName("leftTime")
        private String leftTime;

        // 一般态的 颜色
        @SerializedName("normalColor")
        private String normalColor;

        // 一般态的背景色
        @SerializedName("normalBgColor")
        private String normalBgColor;

        // 一般态的 字体颜色
        @SerializedName("normalTextColor")
        private String normalTextColor;

        // 特殊态的 颜色
        @SerializedName("specialColor")
        private String specialColor;

        // 特殊态的背景色
        @SerializedName("specialBgColor")
        private String specialBgColor;

        // 特殊态的 字体颜色
        @SerializedName("specialTextColor")
        private String specialTextColor;

        // 展示小时级别的时间
        @SerializedName("showHourSecondTime")
        private String showHourSecondTime;

        // 展示毫秒级别的时间
        @SerializedName("showMilliSecondTime")
        private String showMilliSecondTime;

        //弹券页延迟展示时间
        @SerializedName("pageDelayTimeForCoupon")
        private String pageDelayTimeForCoupon;

        /**
         * Uses the same agentTraceInfo_ key, trailing underscore included, as the other models in
         * this package; it is kept per detail entry and returned as stored.
         */
        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getLeftTime() {
            return leftTime;
        }

        /**
         * The normal and special states each have three separate colour strings (colour,
         * background, text). Nothing here chooses between the two states, so the caller picks the
         * set and must handle null for any absent one.
         */
        public String getNormalBgColor() {
            return normalBgColor;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public String getNormalTextColor() {
            return normalTextColor;
        }

        public String getPageDelayTimeForCoupon() {
            return pageDelayTimeForCoupon;
        }

        public String getRefreshTimeSec() {
            return refreshTimeSec;
        }

        /**
         * showHourSecondTime and showMilliSecondTime are strings, not booleans or numbers, so
         * reading them as a flag or a threshold is left to the caller.
         */
        public String getShowHourSecondTime() {
            return showHourSecondTime;
        }

        public String getShowMilliSecondTime() {
            return showMilliSecondTime;
        }

        public String getSpecialBgColor() {
            return specialBgColor;
        }

        public String getSpecialColor() {
            return specialColor;
        }

        public String getSpecialTextColor() {
            return specialTextColor;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setLeftTime(String leftTime) {
            this.leftTime = leftTime;
        }

        public void setNormalBgColor(String normalBgColor) {
            this.normalBgColor = normalBgColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }

        public void setNormalTextColor(String normalTextColor) {
            this.normalTextColor = normalTextColor;
        }

        public void setPageDelayTimeForCoupon(String pageDelayTimeForCoupon) {
            this.pageDelayTimeForCoupon = pageDelayTimeForCoupon;
        }

        public void setRefreshTimeSec(String refreshTimeSec) {
            this.refreshTimeSec = refreshTimeSec;
        }

        public void setShowHourSecondTime(String showHourSecondTime) {
            this.showHourSecondTime = showHourSecondTime;
        }

        public void setShowMilliSecondTime(String showMilliSecondTime) {
            this.showMilliSecondTime = showMilliSecondTime;
        }

        public void setSpecialBgColor(String specialBgColor) {
            this.specialBgColor = specialBgColor;
        }

        public void setSpecialColor(String specialColor) {
            this.specialColor = specialColor;
        }

        public void setSpecialTextColor(String specialTextColor) {
            this.specialTextColor = specialTextColor;
        }
    }
}
