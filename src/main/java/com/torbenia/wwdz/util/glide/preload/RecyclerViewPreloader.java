/*
 * Drives Glide's ListPreloader from a RecyclerView by wrapping it in
 * RecyclerToListViewScrollListener and passing each onScrolled call through. Scroll state changes
 * are not forwarded, so the preloader only ever sees onScroll.
 */
package com.torbenia.wwdz.util.glide.preload;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

/**
 * 图片预加载.
 */
public final class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {

    /** 滚动监听 */
    private RecyclerToListViewScrollListener scrollListener;

    public RecyclerViewPreloader(RequestManager requestManager, ListPreloader.PreloadModelProvider<T> preloadModelProvider,
            ListPreloader.PreloadSizeProvider<T> preloadSizeProvider, int maxPreload) {
        // maxPreload caps how many items ahead ListPreloader requests images for.
        ListPreloader<T> listPreloader = new ListPreloader<>(requestManager, preloadModelProvider, preloadSizeProvider, maxPreload);
        scrollListener = new RecyclerToListViewScrollListener(listPreloader);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollListener.onScrolled(recyclerView, dx, dy);
    }
}
