package com.torbenia.wwdz.ui.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of the mixed search result page.
 */
public class SearchMixtureTabModel implements Serializable {
    private String tabName;
    private int tabType;

    /**
     * A tab built on the client, used when the server sends none.
     */
    public SearchMixtureTabModel(String tabName, int tabType) {
        this.tabName = tabName;
        this.tabType = tabType;
    }

    public String getTabName() {
        return tabName;
    }

    public int getTabType() {
        return tabType;
    }
}
