/*
 * Shows the live tab of the home screen: a header filled from a live-tab request, and a tab strip
 * with a view pager whose pages are built from a category request. Loading starts once, through
 * tryLoadData, after the view exists and the fragment is user-visible; pull-to-refresh, the
 * empty-view reload and some EventBus codes load again. Each category becomes a web page, a
 * recommend page (cateId "-2") or a category list page, and fragments, categoryList and
 * h5TabIndexes stay index-aligned with the tabs. A category selection asked for before categories
 * arrive is stored and replayed when the tabs are built.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.base.CommonBaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.adapter.TabHomeLiveFragmentAdapter;
import com.torbenia.wwdz.ui.home.model.HomeLiveExtraModel;
import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.service.ActivityCallback;
import com.torbenia.wwdz.ui.home.service.ActivityServiceImpl;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.home.view.ShareShrinkView;
import com.torbenia.wwdz.ui.live.fragment.LivelistWebFragment;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.rechead.LiveRecommendHeaderView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabIndicator;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@IgnorePageTrack
public class HomeLiveNewFragement extends BaseFragment {

    @BindView(2131300607)
    WTablayout tabHeader;

    @BindView(2131299675)
    CustomViewPager liveContentNvp;

    @BindView(2131297182)
    EmptyView emptyView;

    @BindView(2131299873)
    SmartSwipeRefreshLayout refreshLayout;

    @BindView(2131300552)
    ShareShrinkView ssvShrink;

    @BindView(2131297451)
    UserAnchorFloatView floatWindowView;

    @BindView(2131296933)
    ScrollStateCoordinatorLayout clyBase;

    @BindView(2131297551)
    FrameLayout headViewContent;

    @BindView(2131296425)
    AppBarLayout appBarLayout;

    /**
     * Kept across view recreation, so initView reuses the same header and only moves it into the
     * new container.
     */
    LiveRecommendHeaderView headerView;
    private HomeLiveExtraModel extraModel;

    /**
     * Window y of the header container, recorded after header data arrives; onScrollChanged
     * compares against it to decide when pull-to-refresh may be re-enabled.
     */
    private int headTop;
    private TabHomeLiveFragmentAdapter tabAdapter;
    /**
     * Tab positions that hold web pages; passed to the pager and checked in the tab listener to
     * require login.
     */
    private final List<Integer> h5TabIndexes = new ArrayList<>();
    /**
     * Set before the requests are sent, so a failed request does not reset it; it is cleared by
     * onDestroyView, event 5005 and event 5001 when no pages exist.
     */
    protected boolean dataLoaded = false;
    /**
     * tryLoadData and event 5001 only send requests once this is true; initView sets it.
     */
    protected boolean viewCreated = false;
    /**
     * When non-negative, setupFragments uses it as the starting tab instead of the recommend tab,
     * then resets it to -1.
     */
    private int pendingTabIndex = -1;
    /**
     * 是否为下拉刷新触发的加载
     */
    private boolean forceRefresh = false;

    /**
     * 标记是否有待执行的分类选择
     */
    private boolean pendingCategorySelect = false;
    /**
     * Ids from the last selectCategory call; setupFragments also reads selectedCategoryId to
     * choose each list page's starting sub-category, and resetSelection clears both after the
     * selection is applied.
     */
    private String selectedCateId = "";
    private String selectedCategoryId = "";
    /**
     * Copy of the categories the current tabs were built from, used to detect changes and to map a
     * cateId to a tab index.
     */
    List<LiveHeadCategoryModel> categoryList = new ArrayList<>();
    /**
     * Pages in tab order; the same list is given to each new TabHomeLiveFragmentAdapter and
     * indexed by tab position throughout.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    public static HomeLiveNewFragement newInstance() {
        return new HomeLiveNewFragement();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homeliver_main;
    }


    @Override
    public String getPageTitle() {
        return "直播";
    }

    public void setExtraModel(HomeLiveExtraModel extraModel) {
        this.extraModel = extraModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An existing header may still sit in the old view's container; it is detached first
        // because Android throws when adding a view that already has a parent.
        if (headerView == null) {
            headerView = new LiveRecommendHeaderView(getContext());
        }
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        headViewContent.addView(headerView);
        updateShareVisibility();
        liveContentNvp.setNoScroll(false);
        // Must be set before tryLoadData, which returns early while the view is not marked
        // created.
        viewCreated = true;
        tryLoadData();
        setListeners();
        setupAppBarDrag();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view creation load again; viewCreated is left as it is.
        dataLoaded = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each child type receives the hidden flag through its own method; other page types, such
        // as web pages, get nothing.
        if (!hidden && isActuallyVisible()) {
            FloatViewUtil.fetchFloatViewAnchor(getContext(), 8);
        }
        // 将当前fragment的显隐状态传给子tab
        if (null != fragments && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof HomeLiveChildRecommendFragment) {
                    HomeLiveChildRecommendFragment homeLiveChildRecommendFragment = (HomeLiveChildRecommendFragment) fragment;
                    homeLiveChildRecommendFragment.onPageVisibleChanged(hidden);
                } else if (fragment instanceof HomeLiveChildNewFragment) {
                    HomeLiveChildNewFragment homeLiveChildNewFragment = (HomeLiveChildNewFragment) fragment;
                    homeLiveChildNewFragment.onHeaderVisibilityChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tryLoadData is called from initView, onResume and setUserVisibleHint; whichever call
        // first sees the view created and the fragment visible sends the requests.
        tryLoadData();
        onResumeUpdate();
        if (isUserVisible && isCurrentTab("live")) {
            FloatViewUtil.fetchFloatViewAnchor(getContext(), 8);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
        if (isVisibleToUser && isActuallyVisible()) {
            FloatViewUtil.fetchFloatViewAnchor(getContext(), 8);
        }
    }

    private void onResumeUpdate() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Codes 2020 and 2016 switch the pager to the tab whose cateId is "-2" or "-1", doing nothing
     * if that tab is absent or no adapter exists yet.
     */
    @Override
    protected void receiveEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 5005:
                dataLoaded = false;
                updateShareVisibility();
                break;
            // No break here: 1027 updates the share view and then runs the 2020 branch.
            case 1027:
                updateShareVisibility();
                // 继续切到推荐tab
            case 2020:
                if (tabAdapter == null) {
                    return;
                }
                int recommendIndex = tabAdapter.findCategoryIndex("-2");
                if (recommendIndex >= 0) {
                    liveContentNvp.setCurrentItem(recommendIndex);
                }
                break;
            case 2016:
                if (tabAdapter == null) {
                    return;
                }
                int recommendIndex3 = tabAdapter.findCategoryIndex("-1");
                if (recommendIndex3 >= 0) {
                    liveContentNvp.setCurrentItem(recommendIndex3);
                }
                break;
            // Forces tryLoadData to allow a reload if no pages were ever built, and re-requests
            // the header when the view exists; categories are not requested here.
            case 5001:
                if (fragments == null || fragments.size() == 0) {
                    dataLoaded = false;
                }
                if (viewCreated) {
                    requestLiveTab();
                }
                break;
            case 8045:
                FloatViewUtil.applyFloatChange(msg, floatWindowView, 8);
                break;
            case 8044:
                FloatViewUtil.hideFloatView(floatWindowView);
                break;
        }
    }

    /**
     * Compares cateIds position by position: old [-2, 5] against new [-2, 5] is unchanged, against
     * [-2, 6] or [-2] it is changed. An empty new list counts as unchanged so the current tabs
     * stay, and any exception while comparing counts as changed.
     */
    private boolean isCategoryChanged(List<LiveHeadCategoryModel> categories) {
        if (ValueUtils.isEmptyCollection(categories)) {
            return false;
        } else if (ValueUtils.isEmptyCollection(categoryList)) {
            return true;
        } else {
            boolean bChange = true;
            try {
                if (categoryList.size() == categories.size()) {
                    bChange = false;
                    for (int i = 0; i < categories.size(); i++) {
                        if (!categories.get(i).getCateId().equals(categoryList.get(i).getCateId())) {
                            bChange = true;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                bChange = true;
            }
            return bChange;
        }
    }

    private void applyCategories(List<LiveHeadCategoryModel> categories) {
        // Also rebuilds when the pager is not showing the current tabAdapter, such as a pager with
        // no adapter yet.
        if (isCategoryChanged(categories) || liveContentNvp.getAdapter() != tabAdapter) {
            setupFragments(categories);
        } else {
            // Same categories: the pages are kept and only the current one, if it is a list page,
            // is refreshed.
            int selectedIndex = tabHeader.getVPCurrentItem();
            BaseFragment baseFragment = fragments.get(selectedIndex);
            if (baseFragment instanceof BaseListFragment) {
                ((BaseListFragment) baseFragment).onRefresh();
            }
        }
    }

    /**
     * Both requests run independently; only the category response stops the refresh spinner and
     * builds the tabs.
     */
    private void loadData() {
        requestLiveTab();
        requestCategories();
    }

    private void resetSelection() {
        selectedCateId = "";
        selectedCategoryId = "";
    }

    private void setupAppBarDrag() {
        if (appBarLayout == null) {
            return;
        }

        // Posted so it runs after the app bar is laid out inside the CoordinatorLayout, when its
        // layout params carry a behavior.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                if (appBarLayout == null) {
                    return;
                }

                // 获取布局参数
                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                if (params == null || params.getBehavior() == null) {
                    return;
                }

                // 获取 Behavior
                AppBarLayout.Behavior behavior =
                        (AppBarLayout.Behavior) params.getBehavior();
                if (behavior == null) {
                    return;
                }

                // 设置滑动回调
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        // 允许滑动
                        return true;
                    }
                });
            }
        });
    }


    private void updateShareVisibility() {
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (configBean != null && configBean.getAndroidAb() != null) {
            // Only hides the share view when the config has an Android AB section and either its
            // live-tab flag is "1" or no user is logged in; nothing here makes it visible again.
            if ((TextUtils.equals("1", configBean.getAndroidAb().getLiveTabShowAb())) || !AccountUtil.isLogin()) {
                ssvShrink.setVisibility(View.GONE);
            }

        }
    }

    private void selectTab(int position) {
        if (tabHeader != null) {
            tabHeader.setCurrentTab(position);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.showEmpty(R.string.string_live_empty_follow);
        }
    }


    private void onScrollChanged(int scrollState) {
        int[] location = new int[2];
        headViewContent.getLocationInWindow(location);
        // Pull-to-refresh is re-enabled only when the header is back at or below its recorded top
        // and the scroll state is 4; otherwise any running refresh indicator is stopped.
        if (location[1] >= headTop && scrollState == 4) {
            if (!refreshLayout.isEnabled()) {
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(false);
            }
        } else {
            refreshLayout.setRefreshing(false);
        }
        int[] liveHomeViewPartRes = new int[2];
        tabHeader.getLocationInWindow(liveHomeViewPartRes);
        int[] globalRes = new int[2];
        clyBase.getLocationInWindow(globalRes);
        // Example: tab strip at window y 300 and base layout at y 100 gives 200 > 0, so the
        // pager's no-scroll flag is set; once the strip reaches the top of the base layout, the
        // difference is 0 and the flag is cleared.
        liveContentNvp.setNoScroll(liveHomeViewPartRes[1] - globalRes[1] > 0);
    }

    private void tryLoadData() {
        if (dataLoaded || !viewCreated || !getUserVisibleHint()) {
            return;
        }
        // dataLoaded is set before loadData runs, so repeated lifecycle calls cannot send the
        // requests twice; reload and pull-to-refresh call loadData directly and bypass this gate.
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        loadData();
    }

    private void requestLiveTab() {
        LiveService service = WwdzNet.getInstance().createService(LiveService.class);
        CacheOptions.Builder2 builder = CacheOptions.builder();
        // Response cache keeps at most 3 entries for 86400000 ms, that is 24 hours.
        builder.setMaxEntries(3);
        builder.setMaxAge(86400000L);
        service.getLiveTab(builder.build()).subscribe(new WwdzObserver<WwdzNetResponse<LiveTabModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LiveTabModel> model) {
                // The callback can arrive after the activity is gone; the header is then left
                // untouched.
                if (getActivity() == null || getActivity().isDestroyed() || model.getData() == null) {
                    return;
                }
                if (ValueUtils.isEmptyObject(model.getData())) {
                    showEmptyView();
                    return;
                }
                headerView.setHeaderData(model.getData());
                // Header content changes its height, so the app bar and coordinator are laid out
                // again.
                appBarLayout.requestLayout();
                clyBase.requestLayout();
                int[] location = new int[2];
                headViewContent.getLocationInWindow(location);
                // Read right after requesting layout, so the value is the container's position at
                // this moment.
                headTop = location[1];
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveTabModel> errorModel) {
                ToastUtil.showErrorToast(errorType, errorModel);
            }
        });
    }

    private void setListeners() {
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                if (emptyView != null) {
                    emptyView.showLoading();
                }
                loadData();
            }
        });
        ssvShrink.setOnShareInterface(this::onShareClick);
        clyBase.setScrollChangeListener(scrollState -> onScrollChanged(scrollState));
        // Marks the rebuild so a newly created recommend page drops its extra and starts from list
        // page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefresh = true;
                loadData();
            }
        });
    }

    /**
     * Tears down the previous tabs and pages, then builds one page per category in the same order,
     * so tab index i always maps to fragments index i.
     */
    private void setupFragments(List<LiveHeadCategoryModel> categories) {
        categoryList.clear();
        categoryList.addAll(categories);
        h5TabIndexes.clear();
        tabHeader.clearTabs();
        if (tabAdapter != null) {
            tabAdapter.removeFragments(getChildFragmentManager());
        }
        fragments.clear();

        for (int i = 0; i < categories.size(); i++) {
            LiveHeadCategoryModel liveHeadCategoryModel = categories.get(i);
            if (liveHeadCategoryModel != null) {
                //H5 页面
                if (!TextUtils.isEmpty(liveHeadCategoryModel.cateId)) {
                    if (ValueUtils.parseIntSafe(liveHeadCategoryModel.cateId) <= -3) {
                        if (!TextUtils.isEmpty(liveHeadCategoryModel.getH5url())) {
                            fragments.add(LivelistWebFragment.newInstance(liveHeadCategoryModel.getH5url()));
                            // 记录下来，以便后面的H5的tab位置下标使用
                            h5TabIndexes.add(i);
                            continue;
                        }
                    }
                } else {
                    //H5 页面
                    if (!TextUtils.isEmpty(liveHeadCategoryModel.getH5url())) {
                        fragments.add(LivelistWebFragment.newInstance(liveHeadCategoryModel.getH5url()));
                        // 记录下来，以便后面的H5的tab位置下标使用
                        h5TabIndexes.add(i);
                        continue;
                    }
                }
            }
            if ("-2".equals(categories.get(i).getCateId())) {
                WeakReference<HomeLiveChildRecommendFragment> childRecommendFragment = HomeLiveChildRecommendFragment.newInstance(categories.get(i), i, null);
                HomeLiveChildRecommendFragment newChildRecommendFragment = (HomeLiveChildRecommendFragment) childRecommendFragment.get();
                // forceRefresh is consumed only here, when a recommend page is created; otherwise
                // the recommend page gets the extra from extraModel.
                if (forceRefresh) {
                    newChildRecommendFragment.setExtra("");
                    newChildRecommendFragment.listPageIndex = 1;
                    forceRefresh = false;
                } else {
                    //推荐tab 传
                    if (extraModel != null) {
                        newChildRecommendFragment.setExtra(extraModel.getExtra());
                    }
                }
                newChildRecommendFragment.setScrollListener(new HomeLiveChildNewFragment.OnScrollThresholdListener() {
                    @Override
                    public void onScrollThresholdChanged(boolean isScrollUp) {
                        if (ssvShrink != null) {
                            ssvShrink.setExpanded(isScrollUp);
                        }
                    }
                });
                fragments.add(newChildRecommendFragment);
            } else {
                // Picks the starting sub-category for this list page; the loop does not stop at a
                // match, so the last matching entry wins, and with no match it stays 0.
                int selectVOIndex = 0;
                if (ValueUtils.isNotEmptyText(selectedCategoryId)) {
                    List<LiveHeadCategoryModel.CategoryVO> categoryVOList = liveHeadCategoryModel.getCategoryVOList();
                    if (categoryVOList != null && categoryVOList.size() > 0) {
                        if (ValueUtils.isNotEmptyText(selectedCategoryId)) {
                            for (int k = 0; k < categoryVOList.size(); k++) {
                                if (ValueUtils.equalsSafe(categoryVOList.get(k).getCategoryId(), selectedCategoryId)) {
                                    selectVOIndex = k;
                                }
                            }
                        }
                    }
                }



                WeakReference<HomeLiveChildNewFragment> childNewFragment = HomeLiveChildNewFragment.newInstance(categories.get(i), i, selectVOIndex);
                HomeLiveChildNewFragment homeLiveChildNewFragment = (HomeLiveChildNewFragment) childNewFragment.get();
                homeLiveChildNewFragment.setTopListener(new HomeLiveChildNewFragment.OnScrollThresholdListener() {
                    @Override
                    public void onScrollThresholdChanged(boolean isScrollUp) {
                        if (ssvShrink != null) {
                            ssvShrink.setExpanded(isScrollUp);
                        }
                    }
                });
                fragments.add(homeLiveChildNewFragment);
            }
        }
        // Built after the page list is complete, since the adapter receives the fragments and
        // categories lists.
        tabAdapter = new TabHomeLiveFragmentAdapter(getChildFragmentManager(), fragments, categories);
        int finalIndex = 0;
        // Starting tab: a pending index wins, else the "-2" tab, else position 0.
        if (pendingTabIndex >= 0) {
            finalIndex = pendingTabIndex;
            pendingTabIndex = -1;
        } else {
            // 找到推荐页的位置
            int recommendIndex = tabAdapter.findCategoryIndex("-2");
            if (recommendIndex >= 0) {
                finalIndex = recommendIndex;
            }
        }
        liveContentNvp.setAdapter(tabAdapter);
        liveContentNvp.setH5TabPosition(h5TabIndexes);
        // Removes the tab listener while the strip is bound to the pager; setupTabs installs a
        // fresh one afterwards.
        tabHeader.setOnTabSelectListener(null);
        tabHeader.setupWithViewPager(liveContentNvp);

        setupTabs(categories, finalIndex);
    }

    /**
     * Builds the tab strip entries from the category titles and images, then either replays a
     * stored category selection or selects defaultIndex.
     */
    private void setupTabs(List<LiveHeadCategoryModel> categories, int defaultIndex) {
        List<TabData> tabs = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            TabData tab = new TabData();
            if (categories.get(i).image != null && !TextUtils.isEmpty(categories.get(i).image.getUrl())) {
                tab.setImgUrl(categories.get(i).image.getUrl());
            }
            tab.setText(categories.get(i).title);
            tabs.add(tab);
        }
        WTablayout.TabConfig tabConfig = tabHeader.getConfig();
        tabConfig.selectedColor = Color.parseColor("#CF142B");
        tabConfig.unselectedColor = Color.parseColor("#63666C");
        //隐藏indicator
        tabHeader.setWKIndicator(new TabIndicator() {
            @Override
            protected void drawIndicator(Canvas canvas, int leftX, int tabWith) {

            }

            @Override
            public int getIndicatorWidth() {
                return 0;
            }
        });
        tabHeader.setConfig(tabConfig);
        tabHeader.addTabList(tabs);
        tabHeader.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // Selecting a web-page tab while checkLogin returns false stops here, so the share
                // and float views keep their current state.
                if (h5TabIndexes != null && h5TabIndexes.size() > 0) {
                    // h5 页面时候需要判断是否登陆
                    for (int i = 0; i < h5TabIndexes.size(); i++) {
                        if (position == h5TabIndexes.get(i) && !AccountUtil.checkLogin()) {
                            return;
                        }
                    }
                }
                // Web pages hide both the share view and the float view; other pages show the
                // float view only for a logged-in user and leave the share view as it is.
                BaseFragment baseFragment = fragments.get(position);
                if (baseFragment instanceof LivelistWebFragment) {
                    if (ssvShrink != null) {
                        ssvShrink.setVisibility(View.GONE);
                    }
                    if (floatWindowView != null) {
                        floatWindowView.setVisibility(View.GONE);
                    }
                } else {
                    if (floatWindowView != null) {
                        if (AccountUtil.isLogin()) {
                            floatWindowView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // A selection stored before categories arrived runs now that categoryList and fragments
        // are filled; it takes the place of selecting defaultIndex.
        if (pendingCategorySelect) {
            selectCategory(selectedCateId, selectedCategoryId);
            pendingCategorySelect = false;
        } else {
            selectTab(defaultIndex);
        }
    }

    private void requestCategories() {
        HomeService homeService = WwdzNet.getInstance().createService(HomeService.class);
        homeService.getLiveCateGory().subscribe(new WwdzObserver<WwdzNetResponse<List<LiveHeadCategoryModel>>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<LiveHeadCategoryModel>> model) {
                try {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // An empty or missing list shows the empty view and keeps any existing tabs;
                    // exceptions from building the tabs are caught and printed below.
                    if (ValueUtils.isEmptyCollection(model.getData())) {
                        showEmptyView();
                        return;
                    }
                    if (emptyView != null) {
                        emptyView.showContent();
                    }
                    if (model != null && model.getData() != null) {
                        applyCategories(model.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<LiveHeadCategoryModel>> errorModel) {
                try {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // The error view is shown only when the response carries a non-empty message;
                    // otherwise the view keeps its current state.
                    if (emptyView != null && errorModel != null && ValueUtils.isNotEmptyText(errorModel.getMessage())) {
                        emptyView.showError(errorModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void onShareClick() {
        requestLiveImage();
    }

    /**
     * 请求直播页分享图片资源
     */
    private void requestLiveImage() {
        // On success, the share image URL comes from the first resource entry; an empty list gives
        // an empty URL, a null result shows no dialog, and an error or thrown exception falls back
        // to the plain share dialog.
        try {
            ActivityServiceImpl.loadResourceDetail(getActivity(), ResourceIds.RESOURCE_IDS_39.getResourceIds(), new ActivityCallback() {
                @Override
                public void onSuccess(Object homeRecommendTabModels) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (homeRecommendTabModels != null) {
                        // The callback result is treated as a list of HomeRecommendTabModel
                        // without a type check.
                        List<HomeRecommendTabModel> recommendTabModels = (List<HomeRecommendTabModel>) homeRecommendTabModels;
                        if (recommendTabModels.size() > 0) {
                            String liveShareUrl = recommendTabModels.get(0).getDetail0Data().getHomeLiveImg().getUrl();
                            showShareDialogWithTitle(1006, liveShareUrl);
                        } else {
                            showShareDialogWithTitle(1006, "");
                        }
                    }
                }

                @Override
                public void onError(Object ex) {
                    showShareDialog(1006);
                }
            });
        } catch (Exception e) {
            showShareDialog(1006);
        }
    }

    /**
     * Ignored until initView has run.
     */
    public void selectTabIfVisible(int index) {
        if (viewCreated) {
            selectTab(index);
        }
    }

    /**
     * 选中指定分类tab及其子分类，分类尚未加载时延后执行
     *
     * @param categoryId 分类id
     */
    public void selectCategory(String categoryId, String selectCategoryId) {
        // Stored first so that, if categories are not loaded yet, setupFragments can use
        // selectedCategoryId for the starting sub-category and setupTabs can replay the call.
        selectedCateId = categoryId;
        selectedCategoryId = selectCategoryId;
        if (categoryList == null || categoryList.size() == 0) {
            pendingCategorySelect = true;
        } else {
            // The scan stops at the first category whose cateId matches; selectIndex stays 0 if
            // none matches. mainIndex is the sub-category position found in the categories scanned
            // up to that point, a later match replacing an earlier one.
            int selectIndex = 0;
            int mainIndex = -1;
            for (int i = 0; i < categoryList.size(); i++) {
                LiveHeadCategoryModel liveHeadCategoryModel = categoryList.get(i);
                if (liveHeadCategoryModel != null) {
                    List<LiveHeadCategoryModel.CategoryVO> categoryVOList = liveHeadCategoryModel.getCategoryVOList();
                    if (categoryVOList != null && categoryVOList.size() > 0) {
                        if (ValueUtils.isNotEmptyText(selectedCategoryId)) {
                            for (int k = 0; k < categoryVOList.size(); k++) {
                                if (ValueUtils.equalsSafe(categoryVOList.get(k).getCategoryId(), selectedCategoryId)) {
                                    mainIndex = k;
                                    break;
                                }
                            }
                        }
                    }
                    if (categoryId.equals(liveHeadCategoryModel.getCateId())) {
                        selectIndex = i;
                        break;
                    }
                }
            }
            // Only for the recommend tab: the page at the chosen index gets the extra from
            // extraModel, and an event with code 20001 carrying extraModel is posted.
            if ("-2".equals(categoryId)) {
                if (extraModel != null) {
                    BaseFragment baseFragment = fragments.get(selectIndex);
                    if (baseFragment instanceof HomeLiveChildRecommendFragment) {
                        HomeLiveChildRecommendFragment newChildRecommendFragment = (HomeLiveChildRecommendFragment) baseFragment;
                        newChildRecommendFragment.setExtra(extraModel.getExtra());
                    }
                    if (baseFragment instanceof HomeLiveChildNewFragment) {
                        HomeLiveChildNewFragment newChildRecommendFragment = (HomeLiveChildNewFragment) baseFragment;
                        newChildRecommendFragment.setExtra(extraModel.getExtra());
                    }
                    EventBusUtils.postEvent(new EventMessage<HomeLiveExtraModel>(20001, extraModel));
                }
            }
            // Sub-category selection applies only to list pages and only when a match was found.
            BaseFragment baseFragment = fragments.get(selectIndex);
            if (baseFragment instanceof HomeLiveChildNewFragment) {
                if (mainIndex > -1) {
                    HomeLiveChildNewFragment childNewFragment = (HomeLiveChildNewFragment) baseFragment;
                    childNewFragment.setSelectedCategory(mainIndex);
                }

            }
            selectTabIfVisible(selectIndex);
            // Clears the ids so later rebuilds start every list page at its first sub-category.
            resetSelection();
        }
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        try {
            int position = liveContentNvp.getCurrentItem();
            if (fragments == null) {
                return;
            }
            if (fragments.size() > position) {
                // Forwards visibility to the page under the current pager position; a failed cast
                // or any other exception is swallowed.
                CommonBaseFragment childFragment = (CommonBaseFragment) this.fragments.get(position);
                childFragment.onBecomeVisible();
            }
        } catch (Exception e) {

        }
    }
}
