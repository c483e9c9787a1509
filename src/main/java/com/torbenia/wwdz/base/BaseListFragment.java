/*
 * Fragment version of the paged-list base. initRecyclerView looks up list_view and empty_view
 * inside the given parent view, picks a layout manager, and routes pull-to-refresh and the empty
 * view's reload button to onRefresh. listPageIndex goes back to 1 on refresh and moves forward
 * from the adapter's more footer or from the preload scroll listener that openPreLoadMore
 * installs. A preload sets isLoadingMore, and no other preload starts until resetLoadingState,
 * finishLoading or resetLoadMore clears it. A separate scroll listener fades a back-to-top button
 * in and out, with scrollDistance and mBackToTopShow shared by every such listener of this
 * fragment.
 */
package com.torbenia.wwdz.base;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mobile.auth.R;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Fragment 基类，继承于 BaseFragment，自带一个 RecyclerView，
 * 使用的时候继承此 Fragment，完成对应接口，即可使用
 */
public abstract class BaseListFragment<T> extends BaseFragment
        implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set when a preload fires; while set, it blocks further preloads and onMoreShow's page step.
     */
    protected boolean isLoadingMore = false;
    protected boolean loadMoreEnabled = true;
    protected LoadMoreListener loadMoreListener;
    /**
     * Distance from the end, in items, at which scrolling starts a preload; at least 10 once
     * setPreloadCount has run.
     */
    protected int preloadCount = 10; // 预加载条数
    public EasyRecyclerView recyclerView = null;
    public EmptyView emptyView = null;

    /**
     * Sum of vertical scroll deltas in pixels since the last resetBackToTop; scrolling up
     * subtracts.
     */
    private int scrollDistance;
    /**
     * Whether the button is shown or fading in; a fade runs only when this changes.
     */
    private boolean mBackToTopShow = false;

    /**
     * 1-based page number for the next request.
     */
    public int listPageIndex = 1;
    public int listPageSize = 20;
    public RecyclerArrayAdapter<T> listAdapter = null;

    public void initRecyclerView(View parentView, boolean needPullToRefresh, int listViewType) {
        // Passes one span, so types other than 2 give a one-column grid or staggered layout.
        initRecyclerView(parentView, needPullToRefresh, listViewType, 1);
    }

    /**
     * 1.初始化列表为RecyclerView，列方向的数量为 spanCount
     * 2.listViewType = 1,表示初始化为GridListView，listViewType=2表示初始化为List
     * 3.这里统一加载下拉刷新和无数据相关的功能
     */
    public void initRecyclerView(View parentView, boolean needPullToRefresh
            , int listViewType, int spanCount) {
        recyclerView = parentView.findViewById(R.id.list_view);
        // 1 gives a grid, 2 a vertical list, and any other value a vertical staggered grid with
        // spanCount columns.
        if (listViewType == 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
        } else if (listViewType == 2){
            LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setRefreshingColorResources(R.color.colorAccent);

        if (needPullToRefresh) {
            recyclerView.setRefreshListener(this);
        }
        emptyView = parentView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            // The lambda defers to reloadData, which shows loading before refreshing.
            emptyView.setReloadClickListener(() -> this.reloadData());
            // Subclasses can skip the initial loading state by returning false from this hook.
            if (shouldShowLoadingOnEmpty()) {
                showLoading();
            }
        }
    }

    /**
     * EmptyView 加载 原来的刷新逻辑
     */
    private void reloadData() {
        this.showLoading();
        this.onRefresh();
    }

    @Override
    public void onMoreShow() {
        // Skips the page step while a preload is in flight, so a footer shown during that load
        // does not raise the page a second time.
        if (isLoadingMore) return;
        listPageIndex++;
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * 刷新，RecyclerView刷新监听
     */
    @Override
    public void onRefresh() {
        // Only resets paging; the fetch itself is up to overriding code.
        listPageIndex = 1;
    }

    public void showError(String errMessage) {
        if (emptyView != null) {
            emptyView.showError(errMessage);
        }
    }

    public void showContent() {
        if (emptyView != null) {
            emptyView.showContent();
        }
    }

    public void showEmpty(int errorCode) {
        if (emptyView != null) {
            emptyView.showEmpty(errorCode);
        }
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void setPreloadCount(int preloadCount) {
        try {
            // Keeps 80% of the count, rounded down, but never below 10: 30 gives 24, and 12 gives
            // 9, which becomes 10.
            this.preloadCount = (int) Math.max(Math.floor(preloadCount * 0.8f), 10);
        } catch (Exception e) {
        }
    }

    /**
     * 预加载更多的回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * 重置加载更多
     *
     * @param loadMoreEnabled 是否启用加载更多
     */
    public void resetLoadMore(boolean loadMoreEnabled) {
        // Clearing the in-flight flag first lets a re-enabled list preload on the next scroll.
        resetLoadingState();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * 打开预加载更多，根据剩余条数决定是否预加载
     *
     * @param recyclerView     列表
     * @param loadMoreListener 加载监听回调
     */
    public void openPreLoadMore(@NonNull RecyclerView recyclerView,
            LoadMoreListener loadMoreListener) {
        this.isLoadingMore = false;
        this.loadMoreListener = loadMoreListener;
        // Each call adds another listener to the list, and all of them share this fragment's
        // flags.
        addPreloadScrollListener(recyclerView);
    }

    public void resetLoadingState() {
        this.isLoadingMore = false;
    }

    /**
     * Ends a load: the pull-to-refresh spinner stops and the next preload may run.
     */
    public void finishLoading() {
        // recyclerView stays null until initRecyclerView has run, so the spinner is only stopped
        // once the list is set up.
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        resetLoadingState();
    }

    private void addPreloadScrollListener(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean shouldLoad = false;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids take the next branch.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Only the first span is read; -1 means no item of that span is on screen, so
                    // nothing is judged.
                    if (lastPositions[0] == -1) return; // 瀑布流不可见
                    // With 50 items and preloadCount 16, reaching position 34 or later triggers a
                    // load.
                    if (lastPositions[0] >= staggeredGridLayoutManager.getItemCount() - preloadCount) {
                        shouldLoad = true;
                    }
                }else if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - preloadCount) {
                        shouldLoad = true;
                    }
                }

                if (shouldLoad && !isLoadingMore && loadMoreListener != null && loadMoreEnabled) {
                    // Page and flag are updated before the callback, so onLoadMore sees the new
                    // page and later scroll events are ignored until the flag is cleared.
                    listPageIndex++;
                    isLoadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    protected boolean shouldShowLoadingOnEmpty() {
        return true;
    }

    /**
     * Hides the button at once, without a fade, and restarts the distance count from zero.
     */
    public void resetBackToTop(ImageView ivBackToTop) {
        scrollDistance = 0;
        ivBackToTop.setAlpha(0);
        mBackToTopShow = false;
    }

    public void addBackToTopScrollListener(RecyclerView mRlvContent, ImageView backToTop) {
        mRlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // The threshold is 1000dp converted to pixels, so it is in the same unit as
                // scrollDistance.
                boolean showFlag = scrollDistance > ScreenUtils2.dpToPx(getContext(), 1000);
                if (mBackToTopShow != showFlag) {
                    // Runs from 0 to 1 over 300 ms; the update listener turns this into alpha
                    // rising for show or falling for hide.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    valueAnimator.setDuration(300);
                    boolean finalShowFlag = showFlag;
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (ValueUtils.isNotEmptyObject(animation)) {
                                Float aFloat = (Float) animation.getAnimatedValue();
                                float alpha = !finalShowFlag ? 1 - aFloat : aFloat;
                                backToTop.setAlpha(alpha);
                            }
                        }
                    });
                    valueAnimator.start();
                    // Stored right after the start, so later scroll events on the same side of the
                    // threshold don't restart the fade.
                    mBackToTopShow = finalShowFlag;
                }
            }
        });
    }
}
