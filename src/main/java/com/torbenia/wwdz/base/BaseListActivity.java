/*
 * Base screen for paged lists: initRecyclerView finds list_view and empty_view, chooses a layout
 * manager, and routes pull-to-refresh and the empty view's reload button to onRefresh. Paging
 * lives in listPageIndex. onRefresh puts it back to 1, and onMoreShow or the preload scroll
 * listener moves it forward. Preloading needs openPreLoadMore first. After that, a scroll near the
 * end raises the page and calls the LoadMoreListener once, and further loads wait until
 * finishLoadMore or resetLoadMore clears isLoadingMore. The show methods forward to the empty view
 * and do nothing when the layout has none.
 */
package com.torbenia.wwdz.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mobile.auth.R;
import com.torbenia.wwdz.view.EmptyView;

public abstract class BaseListActivity<T> extends BaseActivity implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Guards the preload listener: set when a preload fires, and cleared by finishLoadMore,
     * resetLoadMore and openPreLoadMore.
     */
    protected boolean isLoadingMore = false;
    /**
     * When false, scrolling never starts a preload, whatever isLoadingMore holds.
     */
    protected boolean loadMoreEnabled = true;
    protected LoadMoreListener loadMoreListener;
    /**
     * How many items from the end a scroll must reach to trigger a preload; setPreloadCount keeps
     * it at 10 or more.
     */
    protected int preloadCount = 10; // 预加载条数
    public EasyRecyclerView recyclerView = null;
    public EmptyView emptyView = null;

    /**
     * 1-based number of the page the next request should fetch.
     */
    public int listPageIndex = 1;
    public int listPageSize = 20;
    public RecyclerArrayAdapter<T> listAdapter;

    /**
     * Sets up the list without touching its layout manager. Unlike the three-argument form, its
     * reload button calls onRefresh without showing loading first, and it shows loading whether or
     * not shouldShowLoadingOnEmpty allows it.
     */
    public void initRecyclerView(boolean needPullToRefresh) {
        recyclerView = findViewById(R.id.list_view);
        if (needPullToRefresh) {
            recyclerView.setRefreshListener(this);
        }
        emptyView = findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    BaseListActivity.this.onRefresh();
                }
            });
            emptyView.showLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMoreShow() {
        // Advances the page each time the adapter shows its more footer, with no isLoadingMore
        // check.
        listPageIndex++;
    }
    @Override
    public void onMoreClick() {
    }

    @Override
    public void onRefresh() {
        // Only resets the page number; fetching data is left to overriding code.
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

    public void initRecyclerView(boolean needPullToRefresh, int listViewType) {
        // Passes one span, so type 1 gives a single-column grid and types other than 1 or 2 give a
        // single-column staggered grid.
        initRecyclerView(needPullToRefresh, listViewType, 1);
    }

    /**
     * 1.初始化列表为RecyclerView，列方向的数量为 spanCount
     * 2.listViewType = 1,表示初始化为GridListView，listViewType=2表示初始化为List
     * 3.这里统一加载下拉刷新和无数据相关的功能
     */
    public void initRecyclerView(boolean needPullToRefresh,
            int listViewType, int spanCount) {
        recyclerView = findViewById(R.id.list_view);
        // Any type other than 1 or 2 falls through to a vertical staggered grid with spanCount
        // columns.
        if (listViewType == 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
            recyclerView.setLayoutManager(layoutManager);
        } else if (listViewType == 2) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount,
                    StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setRefreshingColorResources(R.color.colorAccent);
        if (needPullToRefresh) {
            recyclerView.setRefreshListener(this);
        }
        emptyView = findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    // Shows the spinner before refreshing, so the empty view leaves its error or
                    // empty state at once.
                    showLoading();
                    BaseListActivity.this.onRefresh();
                }
            });
            if (shouldShowLoadingOnEmpty()) {
                emptyView.showLoading();
            }
        }
    }

    /**
     * Subclasses return false to keep the empty view out of the loading state when the list is set
     * up by the three-argument initRecyclerView.
     */
    protected boolean shouldShowLoadingOnEmpty() {
        return true;
    }

    public void setPreloadCount(int preloadCount) {
        try {
            // Keeps 80% of the given count, rounded down, with a floor of 10: 20 gives 16, and 10
            // gives 8, which becomes 10.
            this.preloadCount = (int) Math.max(Math.floor(preloadCount * 0.8f), 10);
        }catch (Exception e) {
        }
    }

    // 预加载更多的回调
    public interface LoadMoreListener {
        void onLoadMore();
    }
    /**
     * Also clears isLoadingMore, so re-enabling after a load allows the next preload at once.
     */
    public void resetLoadMore(boolean loadMoreEnabled) {
        finishLoadMore();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Each call registers another scroll listener on the given list.
     */
    public void openPreLoadMore(@NonNull RecyclerView recyclerView, LoadMoreListener loadMoreListener) {
        this.isLoadingMore = false;
        this.loadMoreListener = loadMoreListener;
        addPreloadScrollListener(recyclerView);
    }

    public void finishLoadMore() {
        this.isLoadingMore = false;
    }

    private void addPreloadScrollListener(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean shouldLoad = false;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is a LinearLayoutManager, so grids go through the second
                // branch and only staggered grids use this one.
                if (layoutManager instanceof StaggeredGridLayoutManager){
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Only the first span's last visible position is checked; -1 there means
                    // nothing is visible yet, so no load is judged.
                    if (lastPositions[0] == -1) return; // 瀑布流不可见
                    // With 40 items and preloadCount 10, a last visible position of 30 or more
                    // starts a load.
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
                    // The page is raised before the callback so onLoadMore reads the page it
                    // should fetch, and isLoadingMore is set first so continued scrolling does not
                    // trigger again.
                    listPageIndex++;
                    isLoadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }
}
