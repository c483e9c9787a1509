/*
 * Extends BaseRAdapter with load-more triggering: each bind checks whether the bound position is
 * the preload point and, while the list is scrolling, calls the preload callback. Scroll state is
 * tracked by a listener added on attach.
 */
package com.torbenia.wwdz.ui.b2b.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 预加载的Adapter
 */
public abstract class PreloadAdapter<T> extends BaseRAdapter<T> {

    private OnPreloadInterface onPreloadInterface;

    /**
     * 提前多少个加载更多 调用OnPreloadInterface回调
     */
    private int preloadItemCount = 10;

    /**
     * 列表状态
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public PreloadAdapter(Context context) {
        super(context);
    }

    public void setOnPreload(OnPreloadInterface onPreloadInterface) {
        this.onPreloadInterface = onPreloadInterface;
    }

    public void setPreloadItemCount(int preloadItemCount) {
        this.preloadItemCount = preloadItemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        checkPreload(position);
    }

    /**
     * Fires only on an exact match with max(itemCount - 1 - preloadItemCount, 0), counting headers
     * and footers; with 30 rows and the default 10 that is position 19. It is skipped while idle,
     * so binds during the first layout or a data refresh do not trigger it, and it fires again
     * each time that row is bound during a scroll.
     */
    private void checkPreload(int position) {
        if (null == onPreloadInterface || scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int toLoadPosition = Math.max(getItemCount() - 1 - preloadItemCount, 0);
        if (position == toLoadPosition) {
            onPreloadInterface.onPreload();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public interface OnPreloadInterface {
        void onPreload();
    }

}
