package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

/**
 * Body of the shared link card (custom message type 2231): title, sub title, image and link.
 */
public class SchoolCardBody implements Serializable {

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
