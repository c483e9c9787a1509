/*
 * Plain holder for appraisal-live display settings: a display time, an image and URL for a
 * platform identification entry, and a statistics text, each set and read through matching
 * accessors with no checks or defaults applied.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * 鉴定直播
 */
public class AppraisalLiveBean {
    /**
     * Primitive int, so an unset value reads as 0, while the three String fields read as null when
     * unset.
     */
    private int displayTime;
    private String showPlatformIdentImg;
    private String showPlatformIdentUrl;
    private String statisticalDisplayText;

    public int getDisplayTime() {
        return displayTime;
    }

    public String getShowPlatformIdentImg() {
        return showPlatformIdentImg;
    }

    public String getShowPlatformIdentUrl() {
        return showPlatformIdentUrl;
    }

    public String getStatisticalDisplayText() {
        return statisticalDisplayText;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setShowPlatformIdentImg(String showPlatformIdentImg) {
        this.showPlatformIdentImg = showPlatformIdentImg;
    }

    public void setShowPlatformIdentUrl(String showPlatformIdentUrl) {
        this.showPlatformIdentUrl = showPlatformIdentUrl;
    }

    public void setStatisticalDisplayText(String statisticalDisplayText) {
        this.statisticalDisplayText = statisticalDisplayText;
    }
}
