package com.torbenia.wwdz.ui.player.model;

/**
 * Empty-hint row of the live lottery list (adapter type 2).
 */
public class LiveLotteryEmptyModel implements LiveTypeCommonModel {
    private String emptyText;

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public int getAdapterType(int type) {
        return 2;
    }
}
