/*
 * Holds one scheduled preview notice: id, shop and theme images, theme, the time both as text and
 * as seconds, a subscriber count and a warning message. Unlike the LiveOfficial models, its view
 * type is a plain field that callers set rather than a constant.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LivePreNoticeItemModel implements Serializable {
    /**
     * Starts at 0 and changes only through setAdapterViewType.
     */
    private int adapterViewType = 0;
    private String id;
    private String shopImg;
    private String themeImage;
    private String liveTheme;
    /**
     * previewTime and previewTimeSeconds are separate fields, and setting one leaves the other
     * untouched. A caller changing the time must set both to keep them in step.
     */
    private String previewTime;
    private long previewTimeSeconds;
    /**
     * A long, so counts past Integer.MAX_VALUE fit; defaults to 0.
     */
    private long subscribeNum;
    private String warningMsg;

    public int getAdapterViewType() {
        return adapterViewType;
    }

    public String getId() {
        return id;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public String getPreviewTime() {
        return previewTime;
    }

    public long getPreviewTimeSeconds() {
        return previewTimeSeconds;
    }

    public String getShopImg() {
        return shopImg;
    }

    public long getSubscribeNum() {
        return subscribeNum;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public String getWarningMsg() {
        return warningMsg;
    }

    public void setAdapterViewType(int adapterViewType) {
        this.adapterViewType = adapterViewType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setPreviewTime(String previewTime) {
        this.previewTime = previewTime;
    }

    public void setPreviewTimeSeconds(long previewTimeSeconds) {
        this.previewTimeSeconds = previewTimeSeconds;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setSubscribeNum(long subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setThemeImage(String themeImage) {
        this.themeImage = themeImage;
    }

    public void setWarningMsg(String warningMsg) {
        this.warningMsg = warningMsg;
    }

}
