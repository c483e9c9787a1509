/*
 * Serializable holder for an icon image, a link URL, a background image, a list of content strings
 * and an arrow flag, with plain getters and setters.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.List;

public class LiveFlowStatusModel implements Serializable {

    private String iconImage;
    private String linkUrl;
    private String bgrImage;
    private List<String> contentList;
    private boolean showArrow;

    public String getBgrImage() {
        return bgrImage;
    }

    /**
     * Unlike IMHistoryMsgModel.getMessageList, this returns null when the list was never set, so
     * callers must check for null. Otherwise it returns the stored list itself, so changes made
     * through it affect this model.
     */
    public List<String> getContentList() {
        return contentList;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setBgrImage(String bgrImage) {
        this.bgrImage = bgrImage;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
