package com.torbenia.wwdz.ui.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of the mixed search result page.
 */
public class SearchMixtureTabModel implements Serializable {
    private String tabName;
    private int tabType;

    public String getTabName() {
        return tabName;
    }

    public int getTabType() {
        return tabType;
    }
}
