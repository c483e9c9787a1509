package com.torbenia.wwdz.util.glide.preload;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片预加载.
 */
public final class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {

    /** 滚动监听 */
    private RecyclerToListViewScrollListener scrollListener;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only scroll offsets are forwarded; scroll state changes do not reach the adapter from
        // here.
        scrollListener.onScrolled(recyclerView, dx, dy);
    }
}
