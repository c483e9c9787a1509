/*
 * Shows a two-column staggered feed of goods fetched page by page from a configurable API path,
 * with pull-to-refresh, load-more and scroll preload. loadGoods merges requestParams with the page
 * number and calls VIPSelectedService. It converts item details on an IO thread, then passes the
 * data on the main thread to showGoodsPage, which replaces or appends items and settles the
 * refresh layout. pageIndex and loadingMore are shared between the load-more and preload listeners
 * and the response callbacks, so only one next-page request runs at a time. A scroll listener
 * keeps a running vertical offset to report back-to-top state and post an event, and an
 * empty-state adapter is appended when the first page yields nothing.
 */
package com.torbenia.wwdz.ui.nirvana;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.VibrateUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.feed.WwdzVIPSelectedGoodsViewHolder;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.home.view.HomeGridRecyclerView;
import com.torbenia.wwdz.ui.nirvana.listener.StateListener;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedEmptyAdapter;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NirvanaGoodsFragment extends BaseListFragment {

    /**
     * Bound by ButterKnife from the layout, so the three views are null until binding has run.
     */
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.recycle_view)
    HomeGridRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    WwdzRefreshLayout refreshLayout;
    /**
     * concatAdapter always holds feedAdapter first; emptyAdapter is appended after it only when
     * the first page is empty or fails with no items shown.
     */
    private WwdzFeedAdapter feedAdapter;
    private VIPSelectedEmptyAdapter emptyAdapter;
    private ConcatAdapter concatAdapter;
    /**
     * 1-based. Load-more and preload increment it before requesting, one request at a time, and a
     * failed later page rolls it back. showGoodsPage then overwrites it with the server's value.
     */
    private int pageIndex = 1;
    /**
     * Set by the load-more and preload listeners before they bump pageIndex, and cleared when any
     * page above 1 succeeds or fails, so a second trigger meanwhile is ignored.
     */
    private boolean loadingMore = false;
    /**
     * Replaced by a non-empty "url" argument in initView; long-press feedback and the idle-scroll
     * feedback check only run while the path still equals this default.
     */
    private String apiPath = "/activitysearch/bashuhome/slimAll";
    /**
     * Last value sent to scrollListener, kept so the listener is called only when the 300px
     * threshold is crossed.
     */
    private boolean showBackToTop = false;

    /**
     * Running sum of every dy from onScrolled, reset to 0 by onBecomeVisible.
     */
    private int scrollOffset;
    private StateListener scrollListener;

    /**
     * Extra request parameters copied into each request; setRequestParams stores the caller's map
     * itself, so later changes to it show up in later requests.
     */
    private Map<String, String> requestParams = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nirvana_goods;
    }

    @Override
    public String getPageTitle() {
        // Uses the "name" argument when arguments exist, which may be null if that key is absent.
        if (getArguments() != null) {
            return getArguments().getString("name");
        }
        return super.getPageTitle();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After onSaveInstanceState has run, the next initView skips all setup and the reload
        // once, then clears the flag.
        if (restoringState) {
            restoringState = false;
            return;
        }
        if (ValueUtils.isNotEmptyObject(getArguments())
                && ValueUtils.isNotEmptyText(getArguments().getString("url"))) {
            apiPath = getArguments().getString("url");
        }
        concatAdapter = new ConcatAdapter();
        feedAdapter = new WwdzFeedAdapter(getContext(), null, getLifecycle());

        // When the ad switch is on, items get 8dp top padding and the list a white background.
        if (AdSwitch.enabled) {
            feedAdapter.setPaddingTop(ViewUtil.dpToPx(8.0F));
            recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        feedAdapter.removeAllFooter();
        if ("/activitysearch/bashuhome/slimAll".equals(apiPath)) {
            feedAdapter.setItemLongClickListener(new ItemLongClickListener() {
                @Override
                public void onLongClick(int position) {
                    // Acts only with a non-empty recommendation config and a logged-in user: it
                    // vibrates for 80 ms and marks only the pressed goods item as showing
                    // feedback, clearing the flag on every other goods item. For example, a long
                    // press at 3 sets item 3 to true and the rest to false, and then the whole
                    // list rebinds.
                    if (ValueUtils.isNotEmptyCollection(NirvanaHomeFragment.configRecList) && AccountUtil.isLogin()) {
                        VibrateUtils.vibrate(80L);
                        for (int i = 0; i < feedAdapter.getAllData().size(); i++) {
                            if (feedAdapter.getItem(i).getDetail() instanceof VIPSelectedGoodsFeedItemModel) {
                                ((VIPSelectedGoodsFeedItemModel) feedAdapter.getItem(i).getDetail()).setShowFeedback(position == i);
                            }
                        }
                        feedAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Built here but added to concatAdapter only by the empty-result paths in onFailure and
        // showGoodsPage.
        emptyAdapter = new VIPSelectedEmptyAdapter(1);
        emptyAdapter.setTexts("暂无拍品", "过一会再来看看吧");
        concatAdapter.addAdapter(feedAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2
                , StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(concatAdapter);
        // With no item animator, the full notifyDataSetChanged after a long press redraws at once
        // instead of animating changes.
        recyclerView.setItemAnimator(null);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Caps cached holders of view type 1 at 9 in this list's own pool.
        recycledViewPool.setMaxRecycledViews(1, 9);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when the list settles. It needs the default path, a
                // recommendation config and a logged-in user. pageIndex must be above 2, meaning
                // the third page or later has been requested. The persisted "show_feedback" flag
                // must still be false.
                if ("/activitysearch/bashuhome/slimAll".equals(apiPath)
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && ValueUtils.isNotEmptyCollection(NirvanaHomeFragment.configRecList)
                        && pageIndex > 2 && AccountUtil.isLogin()
                        && !PreferenceUtil.getInstance().getBooleanOrDefault("show_feedback", false)
                        && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // Returns one position per span, two here, with -1 for a span that has no
                    // fully visible item.
                    int[] positions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPositions(null);
                    // 获取当前第一个完全玩显示的item
                    for (int position : positions) {
                        if (position > -1) {
                            // 显示反馈
                            RecyclerView.ViewHolder viewHolder =
                                    recyclerView.findViewHolderForAdapterPosition(position);
                            // The first goods holder found is released and the flag is persisted,
                            // so this check passes at most once until that preference is cleared.
                            if (viewHolder instanceof WwdzVIPSelectedGoodsViewHolder) {
                                ((WwdzVIPSelectedGoodsViewHolder) viewHolder).release();
                                PreferenceUtil.getInstance().putBoolean("show_feedback", true);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // Notifies only on a crossing. For example, an offset going from 250 to 320 sends
                // true, while going from 320 to 400 sends nothing.
                if (scrollListener != null && (showBackToTop != scrollOffset > 300)) {
                    scrollListener.onStateChanged(scrollOffset > 300);
                    showBackToTop = scrollOffset > 300;
                }
                // Posts event 50001 on every scroll callback, carrying true only when the summed
                // offset is exactly 0.
                if (scrollOffset == 0) {
                    EventBusUtils.postEvent(new EventMessage<>(50001, Boolean.TRUE));
                } else {
                    EventBusUtils.postEvent(new EventMessage<>(50001, Boolean.FALSE));
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                try {
                    // Draws a gradient when the first or second attached child is at layout
                    // position 1. It runs from the top of child 1 to the list's bottom, spans the
                    // screen width, and fades from white to #EFEFF0 over child 1's height before
                    // clamping. With fewer than two children, getChildAt returns null and the
                    // exception is caught below, so nothing is drawn.
                    if (parent.getChildLayoutPosition(parent.getChildAt(0)) == 1
                            || parent.getChildLayoutPosition(parent.getChildAt(1)) == 1) {
                        Paint paint = new Paint();
                        paint.setShader(new LinearGradient(0, parent.getChildAt(1).getTop(), 0, parent.getChildAt(1).getBottom(),
                                Color.parseColor("#FFFFFF"), Color.parseColor("#EFEFF0"), Shader.TileMode.CLAMP));
                        c.drawRect(0, parent.getChildAt(1).getTop(), ScreenUtils2.getRealScreenWidth(parent.getContext()),
                                parent.getBottom(), paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Listeners are installed before the first request so that its response can drive the
        // refresh layout.
        setupRefresh();
        emptyView.showLoading();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors pause and resume into the visibility hint.
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    private boolean restoringState = false;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Tells the next initView to skip rebuilding and reloading.
        restoringState = true;
    }

    public void refresh() {
        // Only resets the page; the old items stay until a page-1 response reaches showGoodsPage,
        // which clears them.
        pageIndex = 1;
        loadGoods(pageIndex);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setRecycledPool(RecyclerView.RecycledViewPool recycledPool) {
    }

    private void loadGoods(int index) {
        try {
            CacheOptions options = null;
            // Only page 1 gets cache options (3 entries, one day's age), built with caching
            // disabled; other pages pass null.
            if (index == 1) {
                options = CacheOptions.builder()
                        .setMaxEntries(3)
                        .setMaxAge(TimeUnit.DAYS.toMillis(1))
                        .setEnabled(false)
                        .build();
            }
            // A fresh map per call keeps pageIndex out of the shared requestParams.
            Map<String, String> params = new HashMap<>();
            params.putAll(requestParams);
            params.put("pageIndex", String.valueOf(index));

            // Full URL is the current environment's base URL plus apiPath.
            String url = WwdzNet.getInstance().getEnv().url + apiPath;
            WwdzNet.getInstance().createService(VIPSelectedService.class)
                    .getVIPSelectedRecommend(url, params, options)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(response -> {
                        if (response != null) {
                            int code = response.getCode();
                            String apiPath = response.getApiPath();
                            String message = response.getMessage();
                            if (ErrorCodeRegistry.getInstance().dispatch(code, apiPath, message) && response.isSuccess() && response.isBizSuccess()) {
                                VIPSelectedGoodsFeedModel goodsFeedModel = response.getData();
                                if (goodsFeedModel != null && goodsFeedModel.getDataList() != null) {
                                    VIPSelectedFeedDetailConverter.convertDetails(goodsFeedModel.getDataList());
                                }
                            }
                        }
                        return Observable.just(response);

                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> data) {
                            // On a failed later page, the flag is cleared and pageIndex is rolled
                            // back only if no newer request has changed it. For example, if page 3
                            // fails while pageIndex is 3, it becomes 2; if a refresh has meanwhile
                            // set it to 1, it is left alone.
                            if (index > 1) {
                                loadingMore = false;
                                if (pageIndex == index) {
                                    pageIndex = index - 1;
                                }
                            }
                            // A failed first page with no items shows the empty adapter, closes
                            // both indicators and marks no more data; any other failure only
                            // closes the load-more footer.
                            if (feedAdapter.getCount() == 0 && index == 1) {
                                emptyView.showContent();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                                if (!concatAdapter.getAdapters().contains(emptyAdapter)) {
                                    concatAdapter.addAdapter(emptyAdapter);
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> vipSelectedGoodsFeedModelWwdzNetResponse) {
                            // Page 1 never sets loadingMore, so only later pages clear it here.
                            if (index > 1) {
                                loadingMore = false;
                            }
                            emptyView.showContent();
                            // showGoodsPage does nothing when the data fails isNotEmptyObject.
                            showGoodsPage(vipSelectedGoodsFeedModelWwdzNetResponse.getData());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGoodsPage(VIPSelectedGoodsFeedModel data) {
        if (ValueUtils.isNotEmptyObject(data)) {
            // Preload distance follows the server's page size, and pageIndex adopts the server's
            // page number, overriding the local count.
            refreshLayout.setPreloadCount(data.getPageSize());
            pageIndex = data.getPageIndex();
            // For page 1, the old state is torn down before new items are added. The list scrolls
            // to the top, the empty adapter goes, items are cleared, the no-more-data state is
            // reset, and the adapter is released from the countdown timer.
            if (data.getPageIndex() == 1) {
                onBecomeVisible();
                concatAdapter.removeAdapter(emptyAdapter);
                feedAdapter.clear();
                refreshLayout.resetNoMoreData();
                WwdzCountdownTimer.getInstance().releaseAdapter(feedAdapter);
            }
            if (ValueUtils.isNotEmptyCollection(data.getDataList())) {
                for (int i = 0; i < data.getDataList().size(); i++) {
                    // Each countdown detail is synced before its item reaches the adapter,
                    // skipping null items.
                    if (data.getDataList().get(i) != null && data.getDataList().get(i).getDetail() instanceof CountdownModel) {
                        ((CountdownModel) data.getDataList().get(i).getDetail()).syncCountdownTime();
                    }
                }
                feedAdapter.addAll(data.getDataList());
                if (data.getPageIndex() == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // An empty first page shows the empty adapter and stops further loading. An empty
                // later page closes the footer, and passes noMoreData=true in
                // finishLoadMore(delay, success, noMoreData) when the server reports no more.
                if (data.getPageIndex() == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    if (!concatAdapter.getAdapters().contains(emptyAdapter)) {
                        concatAdapter.addAdapter(emptyAdapter);
                    }
                } else {
                    if (data.isHasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore(0, true, true);
                    }
                }
            }
            // Ends the "Nirvana" launch trace on every accepted response.
            ActivityLaunchedUtil.get().trace_time_end("Nirvana", null);
        }
    }

    private void setupRefresh() {
        // Both triggers share the loadingMore guard and increment pageIndex before requesting;
        // onFailure rolls the increment back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                pageIndex++;
                loadGoods(pageIndex);
            }
        });
        refreshLayout.bindPreloadListener(recyclerView, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                pageIndex++;
                loadGoods(pageIndex);
            }
        });
        // Keeps the footer right after the last item once no more data is flagged.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

    /**
     * Keeps the float view attached at most once per fragment instance.
     */
    private boolean anchorAttached = false;

    public boolean attachAnchorFloat(UserAnchorFloatView mUserAnchorFloatView) {
        // Returns true only on the first successful attach; it returns false if the list is not
        // bound, the view is null, there is no activity, or it is already attached.
        if (recyclerView != null && mUserAnchorFloatView != null && !anchorAttached && getActivity() != null) {
            mUserAnchorFloatView.attachToRecyclerView(recyclerView);
            anchorAttached = true;
            return true;
        }
        return false;
    }

    public void setRequestParams(Map<String, String> mRequestParams) {
        // A null map is ignored and the previous parameters stay in use.
        if (mRequestParams == null) return;
        requestParams = mRequestParams;
    }

    @Override
    public void onBecomeVisible() {
        // The flag resets even before the list exists; the offset is zeroed to match the jump to
        // the top, since it is only a sum of dy.
        showBackToTop = false;
        if (recyclerView == null) return;
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        // Forwards the active flag to the adapter's stopPlayback.
        if (feedAdapter != null) {
            feedAdapter.stopPlayback(active);
        }
    }
}
