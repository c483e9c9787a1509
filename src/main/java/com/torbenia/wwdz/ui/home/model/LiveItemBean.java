/*
 * Serializable row data for one live item: an image string, a sale price kept as text, and a
 * title, each returned exactly as stored.
 */
package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;

public class LiveItemBean implements Serializable {
    private String image;
    /**
     * A String, so any formatting or currency text arrives with the value and is not computed
     * here.
     */
    private String salePrice;
    private String title;

    public String getImage() {
        return image;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
