package com.torbenia.wwdz.util;

import com.torbenia.wwdz.ui.home.model.RecommendHeadTotalModel;

/**
 * The recommend head (/recommend/head) last received in this process. HomeRecommendFragment saves
 * each head it gets and, when one is held, builds its first page from it without asking the server
 * for the head again.
 */
public class RecommendCache {

    private static volatile RecommendHeadTotalModel head;

    public static boolean hasCache() {
        return head != null;
    }

    public static RecommendHeadTotalModel getCache() {
        return head;
    }

    public static void save(RecommendHeadTotalModel model) {
        head = model;
    }
}
