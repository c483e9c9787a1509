package com.torbenia.wwdz.ui.player.model;

/**
 * Section title row of the live lottery list (adapter type 3).
 */
public class LiveLotteryTitleModel implements LiveTypeCommonModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getAdapterType(int type) {
        return 3;
    }
}
