/*
 * Serializable data for one interest card: cId, two titles, an ImageBean for the picture, and a
 * select flag read by SelectInterestContentViewHolder and its adapter.
 */
package com.torbenia.wwdz.ui.b2b.other.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class SelectInterestContentModel implements Serializable {

    private String cId;
    private String mainTitle;
    private String subTitle;
    private ImageBean image;
    /**
     * Defaults to false, so cards start unselected, unlike B2BRecommendProModel.
     */
    private boolean isSelect;

    public ImageBean getImage() {
        return image;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getcId() {
        return cId;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }
}
