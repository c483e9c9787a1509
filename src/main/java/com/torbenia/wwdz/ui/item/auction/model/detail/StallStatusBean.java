package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

/**
 * The seller's online ("stall") state carried with the shop of an auction detail. state 1 means
 * online; title is the status text shown next to it (OnlineTipsView.setStatus).
 */
public class StallStatusBean implements Serializable {

    private int state;
    private String title;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
