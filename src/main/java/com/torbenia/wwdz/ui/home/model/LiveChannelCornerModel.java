/*
 * Describes a live channel corner badge: an image, text and a jump URL. It uses the shared
 * com.torbenia.wwdz.model.ImageBean, not LiveBannerBean's nested one, and each getter returns its
 * field with no null guard.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class LiveChannelCornerModel implements Serializable {

    private ImageBean image;
    private String jumpUrl;
    private String text;

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getText() {
        return text;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
