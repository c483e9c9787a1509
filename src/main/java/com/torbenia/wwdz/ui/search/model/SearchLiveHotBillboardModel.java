package com.torbenia.wwdz.ui.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * The live hot billboard on the search page.
 */
public class SearchLiveHotBillboardModel implements Serializable {

    public static class LeaderBoardItemDTOListBean implements Serializable {
    }
}
