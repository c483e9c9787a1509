/*
 * Serializable bundle of texts and links for a face-to-face prompt: content, message, two button
 * titles, a right-button link, a jump link, and a rule text with its link. Every getter replaces
 * null with "" using a plain null check, so an empty or blank string stored by a setter comes back
 * as it is, and null never reaches the caller.
 */
package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;

public class Face2faceInfoModel implements Serializable{
    private String content;
    private String jumpUrl;
    private String leftButtonTitle;
    private String message;
    private String rightButtonTitle;
    private String rightButtonUrl;
    private String ruleText;
    private String ruleUrl;

    /**
     * For example, after setContent(null) this returns "", and after setContent(" ") it returns
     * the single space.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getLeftButtonTitle() {
        return leftButtonTitle == null ? "" : leftButtonTitle;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getRightButtonTitle() {
        return rightButtonTitle == null ? "" : rightButtonTitle;
    }

    public String getRightButtonUrl() {
        return rightButtonUrl == null ? "" : rightButtonUrl;
    }

    public String getRuleText() {
        return ruleText == null ? "" : ruleText;
    }

    public String getRuleUrl() {
        return ruleUrl == null ? "" : ruleUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLeftButtonTitle(String leftButtonTitle) {
        this.leftButtonTitle = leftButtonTitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRightButtonTitle(String rightButtonTitle) {
        this.rightButtonTitle = rightButtonTitle;
    }

    /**
     * Stored without checks; getRightButtonUrl returns "" if this was set to null.
     */
    public void setRightButtonUrl(String rightButtonUrl) {
        this.rightButtonUrl = rightButtonUrl;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}
