/*
 * Shows one tab of the follow feed as a paged list that starts in follow mode and falls through to
 * recommend mode once the follow list runs dry. initView reads the tab config from the arguments,
 * chooses a linear or two-column layout from the feed type, wires the adapter, scroll tracking and
 * load-more, then loads the first page. loadList is the single request path: the network callback
 * posts its work to the main thread, updates the adapter, the EmptyView and the paging cursors,
 * and may switch modes and chain the next request. The mode flag, lastId and recommendDarenId are
 * shared between requests, and resetPaging puts all three back before a refresh.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.HomeFollowChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.HomeFollowLayoutManager;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowConfigModel;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowListModel;
import com.torbenia.wwdz.ui.home.fragment.follow.view.OnIndexChangedListener;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowEmptyStateFactory;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendGoodsHolder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeFollowChildFragment extends BaseListFragment {

    /**
     * Also assigned explicitly in initView from the root view.
     */
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Created in initView, so every method that touches it must run after initView.
     */
    HomeFollowChildAdapter adapter;
    /**
     * Taken from the arguments; it is the value passed to the adapter's setRecommendType.
     */
    private int defaultTabType;

    private FollowConfigModel.ModuleDtoBean moduleConfig;
    /**
     * Copied from the config's type; 5 selects a linear list, and 6 or 7 turn on the skeleton
     * loading view.
     */
    private int feedType;

    public HomeFollowChildFragment() {
        ViewUtil.getScreenWidth();
    }

    // true 为关注模式，false 为推荐模式
    boolean isFollowMode = true;

    // 加载关注或推荐列表
    private void loadList(boolean refresh) {


        // listPageIndex and listPageSize come from the base list fragment; the mode decides which
        // extra key is added below.
        Map<String, Object> params = new HashMap<>();
        params.put("type", feedType);
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);

        Observable<WwdzNetResponse<FollowListModel>> observable;

        // Follow requests carry the lastId cursor, and recommend requests carry viewRecDaren
        // instead.
        if (isFollowMode) {
            params.put("lastId", lastId);
            observable = WwdzNet.getInstance().createService(HomeFollowNetService.class).getFollowList(params);
        } else {
            params.put("viewRecDaren", recommendDarenId);
            observable = WwdzNet.getInstance().createService(HomeFollowNetService.class).getRecommendList(params);
        }
        observable.subscribe(new WwdzObserver<WwdzNetResponse<FollowListModel>>(getContext()) {


            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<FollowListModel> response) {

                // All UI work is posted to the main thread and skipped once the fragment is no
                // longer enabled.
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFragmentEnable()) {
                                return;
                            }

                            resetLoadMore(false);
                            updateParentState(false);

                            // Shows the server's message when a response body exists, otherwise a
                            // fixed fallback text.
                            emptyView.showError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<FollowListModel> response) {

                // Calls getModuleDtoObject on each item on the callback's thread, before the
                // main-thread work; the return value is not used.
                if (ValueUtils.isNotEmptyObject(response.getData()) && ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                    for (DataListBean data : response.getData().getDataList()) {

                        data.getModuleDtoObject();
                    }

                }

                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFragmentEnable()) {
                                return;
                            }

                            if (response.isSuccess()) {


                                // recommendDarenId becomes 1 only when follow mode gets an empty
                                // first page. For example, an empty response at listPageIndex 1
                                // sets it to 1, which the recommend requests that follow then send
                                // as viewRecDaren; an empty page 3 leaves it at 0.
                                if (isFollowMode) {
                                    if ((ValueUtils.isEmptyObject(response.getData()) || ValueUtils.isEmptyCollection(response.getData().getDataList())) && listPageIndex == 1) {
                                        recommendDarenId = 1;
                                    } else {
                                        recommendDarenId = 0;
                                    }
                                    if (ValueUtils.isNotEmptyObject(response.getData())) {
                                        // Saves the cursor that the next follow-mode request sends
                                        // as lastId.
                                        lastId = response.getData().getLastId();
                                    }

                                }

                                if (ValueUtils.isNotEmptyObject(response.getData())) {
                                    // Takes the preload threshold from the page size the server
                                    // reports.
                                    setPreloadCount(response.getData().getPageSize());
                                }

                                // A refresh replaces the list: countdowns tied to the adapter,
                                // headers and items are cleared before the new page is added.
                                if (refresh) {
                                    resetLoadMore(true);
                                    updateParentState(true);

                                    emptyView.showContent();

                                    WwdzCountdownTimer.getInstance().removeSecondCountdown(adapter, null);

                                    if (adapter.getHeaderCount() > 0) {
                                        adapter.removeAllHeader();
                                    }
                                    adapter.clear();

                                    if (ValueUtils.isEmptyObject(response.getData()) || ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                        // An empty first page gets the empty-state header, and the
                                        // mode switch below then appends recommendations after it.
                                        adapter.addHeader(new FollowEmptyStateFactory());
                                    }
                                }

                                if (ValueUtils.isNotEmptyObject(response.getData()) && ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                                    adapter.addAll(response.getData().getDataList());
                                    resetLoadingState();
                                } else {
                                    // Follow mode ran out, so a type 999 marker item is appended
                                    // and the fragment switches to recommend mode. The page index
                                    // restarts at 0, and resetLoadingState comes before
                                    // onMoreShow, whose request is skipped while isLoadingMore is
                                    // set. The result is that the first recommend page is
                                    // requested at once.
                                    if (isFollowMode) {
                                        // 关注模式，接口不返回数据标识接下来切换到推荐模式
                                        DataListBean dataListBean = new DataListBean();
                                        dataListBean.setType(999);
                                        adapter.addItem(dataListBean);
                                        isFollowMode = false;

                                        listPageIndex = 0;
                                        resetLoadingState();
                                        onMoreShow();
                                    } else {
                                        // An empty recommend page ends the feed, so load-more is
                                        // stopped.
                                        adapter.stopMore();
                                        resetLoadMore(false);
                                    }
                                }


                            } else {
                                // A non-success response collapses the parent's header and shows
                                // the server's message in the empty view.
                                updateParentState(false);
                                resetLoadMore(false);
                                emptyView.showEmpty(response.getMessage());
                            }

                            // Runs for both success and non-success responses, but not when the
                            // fragment was disabled or an exception was thrown earlier.
                            ActivityLaunchedUtil.get().trace_time_end("Follow", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
    }


    /**
     * Argument keys written by newInstance and read back in initView and getPageTitle.
     */
    private static final String PARAM_DEFAULT_TAB_TYPE = "param_default_tab_type";
    private static final String PARAM_CONFIG_MODEL_DTO = "param_config_model_dto";

    /**
     * Triggered by the empty view's reload button; shows the loading state, then refreshes through
     * onRefresh.
     */
    private void reloadData3() {
        emptyView.showLoading();
        onRefresh();
    }

    /**
     * Every full reload goes through here, so follow mode and both cursors are reset before the
     * first page is requested as a refresh.
     */
    private void resetPaging() {
        isFollowMode = true;
        lastId = 0;
        recommendDarenId = 0;
        loadList(true);
    }

    /**
     * The config is stored as a Serializable, so ModuleDtoBean must stay serializable.
     */
    public static HomeFollowChildFragment newInstance(int defaultTabType, FollowConfigModel.ModuleDtoBean configModel) {
        HomeFollowChildFragment fragment = new HomeFollowChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_DEFAULT_TAB_TYPE, defaultTabType);
        bundle.putSerializable(PARAM_CONFIG_MODEL_DTO, configModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Visits only the children currently attached to the layout manager and calls destroyAdapter
     * on each RecommendGoodsHolder among them. Exceptions are printed and swallowed so destruction
     * can continue.
     */
    private void releaseViewHolders() {
        try {
            if (recyclerView != null && adapter != null) {

                RecyclerView.LayoutManager lm = recyclerView.getRecyclerView().getLayoutManager();
                if (lm != null) {
                    for (int i = 0; i < lm.getChildCount(); i++) {
                        View view = lm.getChildAt(i);
                        if (view != null) {
                            RecyclerView.ViewHolder holder = recyclerView.getRecyclerView().getChildViewHolder(view);
                            if (holder instanceof RecommendGoodsHolder) {
                                ((RecommendGoodsHolder) holder).destroyAdapter();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the parent is a HomeFollowFragmentNew: it always notifies the parent's
     * refresh layout, and it also collapses the header when success is false.
     */
    final void updateParentState(boolean success) {
        if (getParentFragment() instanceof HomeFollowFragmentNew) {
            ((HomeFollowFragmentNew) getParentFragment()).notifyRefreshLayout();

            if (!success) {
                ((HomeFollowFragmentNew) getParentFragment()).collapseHeader();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_follow_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String source = "";
        if (getArguments() != null) {
            // Without the argument, defaultTabType keeps its current value, 0 on a fresh instance.
            defaultTabType = getArguments().getInt(PARAM_DEFAULT_TAB_TYPE, defaultTabType);
            moduleConfig = (FollowConfigModel.ModuleDtoBean) getArguments().getSerializable(PARAM_CONFIG_MODEL_DTO);
            if (moduleConfig != null) {
                feedType = moduleConfig.getType();
                source = moduleConfig.getConfigName();

                trackParams.put("type", "" + moduleConfig.getType());
                trackParams.put("configName", moduleConfig.getConfigName());
            }
        }

        recyclerView = getRootView().findViewById(R.id.recyclerView);


        // Feed type 5 gets a single-column list; every other type gets a two-column staggered grid
        // with 9.5dp side padding and 8dp top padding.
        if (feedType == 5) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            StaggeredGridLayoutManager flowLayoutManager = new HomeFollowLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the grid from moving items between spans to close gaps.
            flowLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(flowLayoutManager);
            recyclerView.setRecyclerPadding(ViewUtil.dpToPx(9.5f), ViewUtil.dpToPx(8), ViewUtil.dpToPx(9.5f), 0);
        }


        emptyView = getRootView().findViewById(R.id.emptyView);
        emptyView.setReloadClickListener(() -> {
            reloadData3();
        });

        emptyView.setShowSkeleton(feedType == 6 || feedType == 7);


        adapter = new HomeFollowChildAdapter(this, this);
        adapter.setRecommendType(defaultTabType);
        // Receives the config's type, or -1 when there is no config.
        adapter.setRecommendCount(moduleConfig != null ? moduleConfig.getType() : -1);
        adapter.addExtraMap("cur", new String[]{source});
        // Registering the adapter as a lifecycle observer lets it follow this fragment's lifecycle
        // events.
        getLifecycle().addObserver(adapter);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps a running vertical offset: scrolling down 30px and then up 10px leaves 20.
                // Each change is reported to scrollListener.
                scrollOffset += dy;
                if (scrollListener != null) {
                    scrollListener.onIndexChanged(scrollOffset);
                }
            }
        });


        if (getParentFragment() != null && getParentFragment() instanceof HomeFollowFragmentNew) {
            UserAnchorFloatView floatView = ((HomeFollowFragmentNew) getParentFragment()).getFloatView();
            if (floatView != null) {
                // The parent's float view, when present, is attached to the inner RecyclerView.
                floatView.attachToRecyclerView(recyclerView.getRecyclerView());
            }
        }

        //模拟刷新数据，首次进入都做一次数据刷新处理
        emptyView.showLoading();
        // The first page is loaded as a refresh in follow mode.
        resetPaging();

        openPreLoadMore(recyclerView.getRecyclerView(), new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Calls loadList directly, so this path does not pass through onMoreShow's
                // isLoadingMore check.
                loadList(false);
            }
        });
    }

    /**
     * Follow-mode paging cursor, reset to 0 by resetPaging.
     */
    long lastId;
    /**
     * Either 0 or 1 after a follow response; it is sent only in recommend mode.
     */
    long recommendDarenId;


    @Override
    public void onDestroy() {
        // The visible holders' adapters are released before the base class tears the fragment
        // down.
        releaseViewHolders();
        super.onDestroy();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();

        // Prevents a second load-more request while one is already in flight.
        if (this.isLoadingMore) {
            return;
        }

        loadList(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Every refresh restarts in follow mode with cleared cursors.
        resetPaging();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Set by the owner to receive the accumulated scrollOffset.
     */
    private OnIndexChangedListener scrollListener;

    public void setScrollListener(OnIndexChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 计算滑动增量
     */
    private int scrollOffset = 0;


    /**
     * 滑动到顶部
     */
    public void scrollToTopAndRefresh(boolean refresh) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // Position 0 means no accumulated scroll, so the offset is zeroed to keep later
            // onScrolled sums correct.
            scrollOffset = 0;

            if (refresh) {
                // Skips starting another request while the swipe layout is already refreshing.
                if (!recyclerView.getSwipeToRefresh().isRefreshing()) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onBecomeVisible() {
        // Does nothing when ClickFilter.isFastClick reports a fast repeat.
        if (!ClickFilter.isFastClick()) {
            scrollToTopAndRefresh(true);
        }
    }

    @Override
    public String getPageTitle() {
        // Reads the config from the arguments instead of the moduleConfig field, so it works even
        // before initView has run. It returns null when there are no arguments or no config.
        if (getArguments() != null) {
            FollowConfigModel.ModuleDtoBean dtoBean = (FollowConfigModel.ModuleDtoBean) getArguments().getSerializable(PARAM_CONFIG_MODEL_DTO);
            if (dtoBean != null) {
                return dtoBean.getConfigName();
            }
        }

        return null;
    }
}
