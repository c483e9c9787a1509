package com.torbenia.wwdz.ui.live.blindshoot.model;

import java.io.Serializable;

/**
 * Child goods of a live blind box: id, title, image, price text, how many of it go into the box
 * (size, a numeric string) and whether it is selected in the pick list. Serializable because the
 * shopping bag model holding a list of them is passed in bundles.
 */
public class BlindBoxChildGoodsModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String image;
    private String priceStr;
    private String size;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
