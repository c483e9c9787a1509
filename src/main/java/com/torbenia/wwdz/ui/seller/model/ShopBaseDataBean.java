/*
 * Describes one data cell of the shop's base data: label text, a value with a threshold, a font
 * size, a jump URL and reporting keys. All of these are plain fields with getters and setters and
 * no defaults. ShopSellerCenterInfoBean.ShopBaseDataListBean holds a list of these cells.
 */
package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;

public class ShopBaseDataBean implements Serializable {

    /**
     * agentTraceInfo_ : xxx
     * fontSize : xxx
     * jumpUrl : xxx
     * reportKey : xxx
     * text : xxx
     * isText : xxx
     * thresholdValue : xxx
     * value : xxx
     */

    private String agentTraceInfo_;
    private int fontSize;
    private String jumpUrl;
    private String reportKey;
    private String text;
    private String thresholdValue;
    private String value;
    /**
     * fontSize and isText are primitives, so when unset they read 0 and false rather than null.
     */
    private boolean isText;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getReportKey() {
        return reportKey;
    }

    public String getText() {
        return text;
    }

    public String getThresholdValue() {
        return thresholdValue;
    }

    public String getValue() {
        return value;
    }

    public boolean isText() {
        return isText;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThresholdValue(String thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Overloads setText(String) but writes isText, not text. Java picks the overload from the
     * argument's static type, so setText(true) changes isText and setText("x") changes text.
     */
    public void setText(boolean text) {
        isText = text;
    }
}
