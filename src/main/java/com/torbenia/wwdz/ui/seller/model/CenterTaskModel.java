/*
 * Holds the display data for one task card: title and subtitle text, text colours, button text or
 * image, an icon and its integer type, a background image, a link and a trace string. Every method
 * reads or writes a single field with no validation, so whatever a caller stores is returned
 * unchanged.
 */
package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields, and changing them
 * alters it.
 */
public class CenterTaskModel implements Serializable {
    private String title;
    private String subTitle;
    /**
     * Colours are kept as raw strings and never parsed here, so a malformed value only fails
     * wherever a caller converts it.
     */
    private String subTitleColor;
    private String buttonText;
    private String buttonTextColor;
    /**
     * Both buttonText and buttonImg can be set at once; this class does not choose between them.
     */
    private String buttonImg;
    private String agentTraceInfo_;
    private String icon;
    /**
     * Defaults to 0 when unset; no allowed values are enforced.
     */
    private int iconType;
    private String bgImg;
    /**
     * Stored verbatim; no URL format is checked.
     */
    private String jumpUrl;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconType() {
        return iconType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getTitle() {
        return title;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setButtonImg(String buttonImg) {
        this.buttonImg = buttonImg;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
