/*
 * Adapts RecyclerView scroll callbacks to an AbsListView.OnScrollListener so a list-view style
 * listener, such as a preloader, can follow a RecyclerView. Scroll states are mapped one to one.
 * onScrolled reads the first visible position, a visible span and the adapter's item count from a
 * LinearLayoutManager or a StaggeredGridLayoutManager. The three int fields keep the last triple
 * that was forwarded, starting at zero, and onScroll fires only when at least one value differs
 * from it. The view argument passed on is always null.
 */
package com.torbenia.wwdz.util.glide.preload;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.util.LogConfig;

/**
 * Recycler 适配器
 */
public final class RecyclerToListViewScrollListener extends RecyclerView.OnScrollListener {

    /** 第一个可见位置 */
    private int firstVisiblePosition;
    /** 可见数量 */
    private int visibleCount;
    /** 项目数量 */
    private int itemCount;
    /**
     * Receives every translated callback; it is dereferenced without a null check, so the
     * constructor argument must not be null.
     */
    private AbsListView.OnScrollListener scrollListener;

    public RecyclerToListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any state other than the three RecyclerView constants is forwarded as Integer.MIN_VALUE.
        int s = Integer.MIN_VALUE;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                s = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                s = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                s = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
        }
        scrollListener.onScrollStateChanged(null, s);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // The span is last minus first, not an item count: first 3 and last 7 give 4. With
            // nothing visible, both positions are RecyclerView.NO_POSITION and the span is 0.
            int absVisibleItemCount = Math.abs(firstVisibleItemPosition - lastVisibleItemPosition);
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // Repeated onScrolled calls that leave all three values unchanged produce no onScroll.
            if ((firstVisibleItemPosition != firstVisiblePosition)
                    || (absVisibleItemCount != visibleCount)
                    || (totalItemCount != itemCount)) {
                scrollListener.onScroll(null, firstVisibleItemPosition, absVisibleItemCount, totalItemCount);
                // 赋值
                firstVisiblePosition = firstVisibleItemPosition;
                visibleCount = absVisibleItemCount;
                itemCount = totalItemCount;
            }
        }
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)
                    recyclerView.getLayoutManager();
            // Passing null lets the layout manager allocate an array with one entry per span. The
            // first position uses completely visible items, while the last uses partially visible
            // ones.
            int[] firstPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            if (firstPositions == null || firstPositions.length == 0 || lastPositions == null
                    || lastPositions.length == 0) {
                // 无可见项
                return;
            }
            int firstVisibleItemPosition = firstPositions[0];
            // The smallest value across spans is taken for the first position, the largest for the last.
            for (int item : firstPositions) {
                firstVisibleItemPosition = Math.min(item, firstVisibleItemPosition);
            }
            int lastVisibleItemPosition = lastPositions[0];
            for (int item : lastPositions) {
                lastVisibleItemPosition = Math.max(item, lastVisibleItemPosition);
            }
            LogConfig.logDebug(
                    "firstVisible: " + firstVisibleItemPosition + ", lastVisibleItemPosition: "
                            + lastVisibleItemPosition);
            int absVisibleItemCount = Math.abs(firstVisibleItemPosition - lastVisibleItemPosition);
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            if ((firstVisibleItemPosition != firstVisiblePosition)
                    || (absVisibleItemCount != visibleCount)
                    || (totalItemCount != itemCount)) {
                scrollListener.onScroll(null, firstVisibleItemPosition, absVisibleItemCount, totalItemCount);
                // 赋值
                firstVisiblePosition = firstVisibleItemPosition;
                visibleCount = absVisibleItemCount;
                itemCount = totalItemCount;
            }
        }
    }
}
