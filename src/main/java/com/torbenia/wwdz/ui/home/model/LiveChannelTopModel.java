/*
 * Carries the look and target of one top or tab entry in a live channel: colors, an image, a jump
 * target and a list of category ids. Colors stay raw strings here, with no parsing or fallback,
 * unlike the color getters in ShowTagModel.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class LiveChannelTopModel implements Serializable {
    private String backgroundColor;
    /**
     * A list of ids rather than a single id; it may be null when not provided.
     */
    private List<String> cateId;
    /**
     * This is com.torbenia.wwdz.model.ImageBean, a different type from the nested
     * BannerBean.ImageBean used by the feed item model.
     */
    private ImageBean image;
    private String jumpUrl;
    private String tabColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<String> getCateId() {
        return cateId;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTabColor() {
        return tabColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCateId(List<String> cateId) {
        this.cateId = cateId;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTabColor(String tabColor) {
        this.tabColor = tabColor;
    }
}
