package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * A link shared into a chat: title, sub title, image and link url (sent as a card message).
 */
public class IMShareModel implements Serializable {

    private String title;
    private String subTitle;
    private String imgUrl;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
