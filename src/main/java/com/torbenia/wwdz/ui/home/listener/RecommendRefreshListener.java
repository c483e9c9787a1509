package com.torbenia.wwdz.ui.home.listener;

/**
 * Told when the recommend page (or its header) asks its host to refresh.
 */
public interface RecommendRefreshListener {
    void onRefresh();
}
