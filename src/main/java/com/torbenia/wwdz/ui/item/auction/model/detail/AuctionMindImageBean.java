/*
 * Pairs an image URL string with a shrink flag for the item detail; both are returned as stored,
 * and shrink reads false when unset.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class AuctionMindImageBean implements Serializable {
    private String mindImage;
    private boolean shrink;

    public String getMindImage() {
        return mindImage;
    }

    public boolean isShrink() {
        return shrink;
    }
    public void setMindImage(String mindImage) {
        this.mindImage = mindImage;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }
}
