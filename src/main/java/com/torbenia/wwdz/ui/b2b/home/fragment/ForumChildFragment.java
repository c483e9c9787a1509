package com.torbenia.wwdz.ui.b2b.home.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.viewholder.RefreshViewHolder;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForumAdapter;
import com.torbenia.wwdz.ui.b2b.home.contact.ForumChildContact$Present;
import com.torbenia.wwdz.ui.b2b.home.contact.ForumChildView;
import com.torbenia.wwdz.ui.b2b.home.view.OnRecyclerViewScrollListener;
import com.torbenia.wwdz.ui.b2b.util.ForumVideoPlayUtil;
import com.torbenia.wwdz.ui.b2b.view.RVEmptyView;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public class ForumChildFragment extends BaseFragment implements ForumChildView, OnRefreshListener, OnLoadMoreListener {
    private ForumAdapter adapter;
    private boolean autoRefreshEnabled = true;
    private RefreshViewHolder binding;
    private LiftListener liftListener;
    /**
     * Holds the cursor returned by the last successful response; it is cleared whenever page 1 is
     * requested.
     */
    private String nextCursor;
    /**
     * A value of 1 means the pending response replaces the list; the index is incremented before
     * each next-page request and is not rolled back on failure.
     */
    private int pageIndex = 1;
    /**
     * Set when a next-page request starts, and cleared by both showData and showError.
     */
    private boolean loadingMore;
    private ForumChildContact$Present presenter;
    private String tabId = "";
    private String tabTitle;
    /**
     * Created at construction with the fragment's lifecycle, before any view exists; initView
     * attaches it to the RecyclerView.
     */
    private final ForumVideoPlayUtil videoPlayUtil = ForumVideoPlayUtil.create(getLifecycle());

    private void finishLoadMoreWithNoMoreData() {
        this.binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Page 1 is always sent with an empty cursor; later pages send the cursor from the last
     * showData.
     */
    private void requestPage() {
        if (this.pageIndex == 1) {
            this.nextCursor = "";
        }
        this.presenter.loadForumPage(getContext(), this.nextCursor);
    }

    /**
     * The adapter calls this through its preload callback, so it shares the loadingMore guard with
     * onLoadMore.
     */
    private void preloadNextPage() {
        loadNextPage();
    }

    /**
     * Does nothing before initView creates the adapter; otherwise it clears the rows and installs
     * an empty view padded 90dp from the top.
     */
    private void loadEmpty() {
        BaseRAdapter baseRAdapter = this.adapter;
        if (baseRAdapter != null) {
            baseRAdapter.cleanData();
            RVEmptyView noDataView = new RVEmptyView(getActivity());
            noDataView.setContentGravity(1);
            noDataView.setContentTopPadding(SizeUtils.dp2px(90.0f));
            this.adapter.setEmptyView(noDataView);
        }
    }

    /**
     * For example, after page 1 returned cursor c1, a load-more sets pageIndex to 2 and requests
     * with c1; a preload firing before the response arrives is ignored.
     */
    private void loadNextPage() {
        if (this.loadingMore) {
            return;
        }
        this.loadingMore = true;
        this.pageIndex++;
        requestPage();
    }

    public static ForumChildFragment newInstance() {
        return newInstanceWithTabId(null);
    }

    /**
     * Passing null stores a null tab id, and initView then overwrites the empty-string default
     * with that null.
     */
    public static ForumChildFragment newInstanceWithTabId(String tabId) {
        ForumChildFragment fragment = new ForumChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_tab_id", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike pull-to-refresh, this also scrolls to the top before reloading.
     */
    private void refreshFromStart() {
        this.pageIndex = 1;
        this.binding.recyclerView.scrollToPosition(0);
        requestPage();
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        RefreshViewHolder refreshViewHolder = this.binding;
        if (refreshViewHolder != null && refreshViewHolder.recyclerView != null) {
            this.videoPlayUtil.stopVideoPlay(true);
            this.binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        this.videoPlayUtil.setEnabled(isPageActive);
    }

    @Override
    public void showData(boolean success, Object result) {
        this.loadingMore = false;
        if (this.pageIndex == 1) {
            this.adapter.cleanData();
            this.binding.refreshLayout.finishRefresh();
            this.binding.refreshLayout.resetNoMoreData();
        } else {
            this.binding.refreshLayout.finishLoadMore();
        }
        if (success) {
            if (result != null) {
                // The cursor is stored before the list is checked, so an empty page still advances
                // it.
                BaseListData baseListData = (BaseListData)result;
                this.nextCursor = baseListData.getNext();
                if (!ValueUtils.isEmptyCollection(baseListData.getDataList())) {
                    this.adapter.addData(baseListData.getDataList());
                    // An end flag stops further load-more even though this page's items were
                    // added.
                    if (baseListData.isEnd()) {
                        finishLoadMoreWithNoMoreData();
                    }
                } else if (this.pageIndex == 1) {
                    loadEmpty();
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } else if (this.pageIndex == 1) {
                loadEmpty();
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else if (result != null && this.pageIndex == 1) {
            showError(ToastUtil.getResponseMessage((WwdzNetResponse)result));
        }
        // The launch trace is closed on every response, not just the first.
        ActivityLaunchedUtil.get().trace_time_end("Forum", null);
    }

    @Override
    public String getPageTitle() {
        // If setTabTitle was never called, string concatenation yields "null" followed by the
        // suffix.
        return this.tabTitle + "页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_children;
    }

    @Override
    protected void initView(Bundle bundle) {
        if (getArguments() != null) {
            this.tabId = getArguments().getString("param_tab_id");
        }
        this.binding = new RefreshViewHolder(getRootView());
        this.presenter = new ForumChildContact$Present();
        this.presenter.setView(this);
        this.presenter.setTabId(this.tabId);
        this.binding.refreshLayout.setOnRefreshListener(this);
        this.binding.refreshLayout.setOnLoadMoreListener(this);
        this.adapter = new ForumAdapter(this);
        this.adapter.setVideoAutoPlay(true);
        this.adapter.setVideoPlayUtil(this.videoPlayUtil);
        this.adapter.setOnPreload(() -> preloadNextPage());
        this.binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.videoPlayUtil.attachToRecyclerView(this.binding.recyclerView);
        // Crossing the scroll threshold is forwarded to the lift listener only when one has been
        // set.
        this.binding.recyclerView.addOnScrollListener(new OnRecyclerViewScrollListener(getContext()) {

            @Override
            public void onScrollThresholdCrossed(boolean lifted) {
                super.onScrollThresholdCrossed(lifted);
                if (ForumChildFragment.this.liftListener != null) {
                    ForumChildFragment.this.liftListener.onLift(lifted);
                }
            }
        });
        showLoading();
        requestPage();
        this.binding.emptyView.setReloadClickListener(new EmptyView.ReloadListener() {

            @Override
            public void reloadListener() {
                ForumChildFragment.this.binding.emptyView.showLoading();
                ForumChildFragment.this.pageIndex = 1;
                ForumChildFragment.this.requestPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, both refresh listeners are removed and the presenter is
        // given a null view.
        super.onDestroy();
        this.binding.refreshLayout.setOnRefreshListener(null);
        this.binding.refreshLayout.setOnLoadMoreListener(null);
        this.presenter.setView(null);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        this.autoRefreshEnabled = this.autoRefreshEnabled;
        this.pageIndex = 1;
        requestPage();
    }

    public void setLiftListener(LiftListener listener) {
        this.liftListener = listener;
    }

    public void setTabTitle(String title) {
        this.tabTitle = title;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        int code = eventMessage.getCode();
        if (code == 5001 || code == 5005 || code == 8079) {
            this.autoRefreshEnabled = false;
            refreshFromStart();
        }
    }

    @Override
    public void showContent() {
        this.binding.emptyView.showContent();
    }

    @Override
    public void showError(String message) {
        this.loadingMore = false;
        if (this.pageIndex == 1) {
            this.binding.refreshLayout.finishRefresh();
            this.binding.emptyView.showError(message);
            return;
        }
        ToastUtil.showToastMessage(message);
        this.binding.refreshLayout.finishLoadMore();
    }

    public void showLoading() {
        this.binding.emptyView.showLoading();
    }
}
