/*
 * Carries a section heading: title text and colour, a "more" label and colour, an image, a link
 * and an integer type, all stored and returned unchanged. It is the base of the preview, story and
 * wonderful section models. They add a dataList but keep this class's getAdapterViewType.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class LiveOfficialTitleModel implements Serializable ,LiveOfficialCommonModel {
    private ImageBean image;
    private String jumpUrl;
    /**
     * Colours are kept as strings, and nothing here parses or checks them.
     */
    private String moreColor;
    private String moreDesc;
    private String title;
    private String titleColor;
    /**
     * Separate from getAdapterViewType: this one comes from the setter and defaults to 0, while
     * the view type is fixed.
     */
    private int type;

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMoreColor() {
        return moreColor;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getType() {
        return type;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMoreColor(String moreColor) {
        this.moreColor = moreColor;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getAdapterViewType() {
        // The preview, story and wonderful section models inherit this, so they and a bare title
        // all report 3.
        return 3;
    }
}
