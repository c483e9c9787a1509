/*
 * Shows the live channel page: a tab header over a pager with one child fragment per category,
 * plus a top area driven by the channel config. The first load runs once per view through
 * tryLoadData, which needs initView to have set pageReady and the fragment to be visible.
 * requestLiveData zips the category request with the config request, hands the config to
 * topManager, and passes the categories to handleTabList. handleTabList rebuilds the pager in
 * setupViewPager only when the category ids change; otherwise it refreshes the current child.
 * Event-bus codes switch to fixed category ids or trigger a reload.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.adapter.TabHomeLiveFragmentAdapter;
import com.torbenia.wwdz.ui.home.manager.FeedMenuHelper;
import com.torbenia.wwdz.ui.home.model.BiHomeLiveTabModel;
import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelMidModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.service.ActivityCallback;
import com.torbenia.wwdz.ui.home.service.ActivityServiceImpl;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.live.fragment.LiveFollowV2Fragment;
import com.torbenia.wwdz.ui.live.fragment.LivelistWebFragment;
import com.torbenia.wwdz.ui.live.manager.LiveTabTopManager;
import com.torbenia.wwdz.ui.live.view.LiveChannelGuideView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.tab.LineIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import com.luck.picture.lib.R;

public class HomeLiveMainV3Fragment extends BaseFragment {
    /**
     * Stays null until the first setupViewPager, so receiveEvent ignores tab-switch events that
     * arrive before categories have loaded.
     */
    private TabHomeLiveFragmentAdapter contentAdapter;
    /**
     * Set by pull-to-refresh and consumed once, when setupViewPager builds the "-2" fragment. If
     * the categories did not change, no rebuild happens and the flag stays true until the next
     * rebuild.
     */
    private boolean needRefresh = false;
    /**
     * Makes tryLoadData start at most one load per view. It is reset in onDestroyView, and by
     * event 5001 when no child fragments exist.
     */
    protected boolean dataLoaded = false;
    /**
     * Becomes true only in initView, so visibility callbacks that arrive before the views are
     * bound cannot start a request.
     */
    protected boolean pageReady = false;
    /**
     * Pager indices that hold LivelistWebFragment children, rebuilt on every setupViewPager and
     * handed to the pager through setH5TabPosition.
     */
    private final List<Integer> h5TabPositions = new ArrayList<>();
    /**
     * Copy of the categories the pager was last built from. isCategoryListChanged compares new
     * responses against it, and the tab listeners index into it.
     */
    private List<LiveHeadCategoryModel> categoryList = new ArrayList<>();
    /**
     * One child per non-null category, in list order. handleTabList and selectCategory index it
     * with pager positions.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    @BindView(2131296425)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(2131297025)
    ConstraintLayout mCslTitleContainer;
    @BindView(com.example.modelcommon.R.id.iv_back)
    ImageView mIvBack;
    @BindView(com.example.modelcommon.R.id.iv_more)
    ImageView mIvMore;
    @BindView(2131303613)
    View mViewTopBg;
    @BindView(2131299538)
    WwdzLottieAnimationView mLottieTopRight;
    @BindView(2131296691)
    WwdzBubbleLayout mBubbleLottery;
    @BindView(2131297546)
    LiveChannelGuideView mLiveChannelGuideView;
    @BindView(2131300607)
    WTablayout tabHeader;
    @BindView(2131297055)
    CustomViewPager liveContentNvp;
    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131299873)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(2131303344)
    View mViewContentBg;
    /**
     * Set in adaptView to 48dp + 52dp + status bar height. For example, at density 3 with a 72px
     * status bar this is 144 + 156 + 72 = 372px.
     */
    private int topBgHeight = 0;
    /**
     * Holds the zip subscriptions from requestLiveData. onDestroy disposes them so late responses
     * no longer reach this fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LiveTabTopManager topManager;
    private FeedMenuHelper headerMenuManager;
    /**
     * Latest vertical offset reported by the AppBarLayout. It is 0 when the bar is fully expanded
     * and negative as it collapses, and it shifts the guide and lottery position in onNext.
     */
    private int appBarOffset = 0;
    /**
     * Category requested through the arguments. setupTabs uses it on the first build, and
     * selectCategory then clears it.
     */
    private String selectCateId;
    /**
     * Sub-category id matched against CategoryVO ids. An empty value means no sub-category is
     * preselected.
     */
    private String selectedSubCateId = "";

    /**
     * initView shows the back icon when the boolean is true and hides it when false. selectCateId
     * picks the tab to open on the first build.
     */
    public static HomeLiveMainV3Fragment newInstance(boolean isHideActivityLottery, String selectCateId) {
        HomeLiveMainV3Fragment object = new HomeLiveMainV3Fragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_show_iv_back", isHideActivityLottery);
        args.putString("selectCateId", selectCateId);
        object.setArguments(args);
        return object;
    }

    /*
     * 获取直播频道分享图片
     * */
    private void fetchHomeLiveImage() {

        try {

            // Loads the resource details asynchronously. On success the share dialog opens with
            // the first model's live image as its title image; a callback error or a thrown
            // exception falls back to showShareDialog(1006).
            ActivityServiceImpl.loadResourceDetail(getActivity(), ResourceIds.RESOURCE_IDS_39.getResourceIds(), new ActivityCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The callback can arrive after the host activity has gone away, so it bails
                    // out before opening any dialog.
                    if (getActivity() == null || getActivity().isFinishing() || data == null) {
                        return;
                    }
                    List<HomeRecommendTabModel> homeRecommendTabModels = (List<HomeRecommendTabModel>) data;
                    if (homeRecommendTabModels.size() > 0) {
                        HomeRecommendTabModel model = homeRecommendTabModels.get(0);
                        String img = model.getDetail0Data().getHomeLiveImg().getUrl();
                        showShareDialogWithTitle(1006, img);
                        return;
                    }
                    //为空就传空图片
                    showShareDialogWithTitle(1006, "");
                }

                @Override
                public void onError(Object data) {
                    showShareDialog(1006);
                }
            });
        } catch (Exception e) {
            showShareDialog(1006);
        }
    }

    private void setupTabs(final List<LiveHeadCategoryModel> list, int selectIndex) {
        // Tabs are built in list order, so tab i matches category i. The title is always set; the
        // image URL is set only when it is non-empty.
        ArrayList<TabData> tabList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TabData tabData = new TabData();
            if (list.get(i).image != null && !TextUtils.isEmpty(list.get(i).image.getUrl())) {
                tabData.setImgUrl(list.get(i).image.getUrl());
            }
            tabData.setText(list.get(i).title);
            tabList.add(tabData);
        }

        WTablayout.TabConfig commonConfig = tabHeader.getConfig();
        // Selected tabs are opaque white and unselected ones white at alpha 0x99, about 60
        // percent.
        commonConfig.selectedColor = Color.parseColor("#FFFFFF");         //设置选中后的颜色
        commonConfig.unselectedColor = Color.parseColor("#99FFFFFF");       //设置未被选中的颜色
        tabHeader.setConfig(commonConfig);
        //设置tabLayout的下标
        LineIndicator indicator = new LineIndicator(getContext());
        indicator.setColor(Color.parseColor("#FFFFFF"));  //设置下标的颜色
        tabHeader.setWKIndicator(indicator);
        tabHeader.addTabList(tabList);

        // Replaces any earlier listener. On selection it recolors the top area using the cateId at
        // that position in the list passed to this method.
        tabHeader.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                if (topManager != null) {
                    LiveHeadCategoryModel model = list.get(position);
                    topManager.updateColors(position, model.getCateId());
                }
                if (h5TabPositions != null && h5TabPositions.size() > 0) {

                    for (int i = 0; i < h5TabPositions.size(); i++) {

                        if (position == h5TabPositions.get(i) && !AccountUtil.checkLogin()) {
                            return;
                        }
                    }
                }
            }
        });

        // clearSelection sets selectCateId to "", so later rebuilds use selectIndex instead.
        // When no category id matches, selectCategory falls back to index 0.
        if (!TextUtils.isEmpty(selectCateId)) {

            // selectCategory also applies selectedSubCateId and then clears both ids.
            selectCategory(selectCateId, selectedSubCateId);
        } else {

            // selectIndex is the "-2" position found in setupViewPager, or 0 when there is none.
            selectTab(selectIndex);
        }
    }

    /**
     * Only position 0 does anything here, and only when categoryList has entries: it recolors the
     * top area for that category. All other positions return without a change.
     */
    private void dispatchTabSelected(int position) {
        if (position == 0 && ValueUtils.isNotEmptyCollection(categoryList) && position < categoryList.size()) {
            LiveHeadCategoryModel model = categoryList.get(position);
            if (topManager != null) {
                topManager.updateColors(position, model.getCateId());
            }
        }
    }

    /**
     * Rebuilds the pager when the category ids differ or the pager has no adapter. Otherwise only
     * the visible child is refreshed, and only if it is a BaseListFragment.
     */
    private void handleTabList(List<LiveHeadCategoryModel> categories) {
        // A category list that is empty is never treated as changed, so a pager that already has
        // an adapter is kept as it is.
        if (isCategoryListChanged(categories) || liveContentNvp.getAdapter() == null) {
            setupViewPager(categories);
        } else {
            // Relies on fragments matching the pager positions, which holds because the category
            // ids are unchanged since the last rebuild.
            int position = tabHeader.getVPCurrentItem();
            BaseFragment fragment = fragments.get(position);
            if (fragment instanceof BaseListFragment) {
                ((BaseListFragment) fragment).onRefresh();
            }
        }
    }

    /**
     * Shared entry point for the empty-view retry, pull-to-refresh and tryLoadData.
     */
    private void reloadData() {
        requestLiveData();
    }

    private void clearSelection() {
        selectCateId = "";
        selectedSubCateId = "";
    }

    private void selectTab(int position) {
        if (liveContentNvp != null) {
            // Jumps without a smooth scroll.
            liveContentNvp.setCurrentItem(position, false);
        }
        dispatchTabSelected(position);
    }

    private void adaptView() {
        ViewUtil.addStatusBarTopMargin(mToolbar);
        ViewUtil.addStatusBarTopMargin(mCslTitleContainer);
        // Holds the header height used for the top background and for the guide position computed
        // in onNext.
        topBgHeight = ViewUtil.dpToPx(48.0F) + ViewUtil.dpToPx(52.0F) + ViewUtil.statusBarHeight;
    }

    private void setListeners() {
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                if (emptyView != null) {
                    // Shows the loading state before the request; a successful non-empty response
                    // switches it back to content.
                    emptyView.showLoading();
                }
                reloadData();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flags that the recommend fragment's paging should reset on the next rebuild.
                needRefresh = true;
                reloadData();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            boolean isHideActivityLottery = getArguments().getBoolean("extra_show_iv_back");
            // Any true value shows the back icon, and any false value hides it.
            mIvBack.setVisibility(isHideActivityLottery ? View.VISIBLE : View.GONE);
            selectCateId = getArguments().getString("selectCateId");
        }
        adaptView();
        // Must be set before tryLoadData, otherwise the initial load would be skipped here and
        // would wait for onResume or a visibility change.
        pageReady = true;
        tryLoadData();
        headerMenuManager = new FeedMenuHelper(getContext());
        headerMenuManager.setListener(new FeedMenuHelper.MenuActionListener() {
            @Override
            public void onSearchClick() {
                WWDZRouterJump.toSearch(getContext(), "2");
            }

            @Override
            public void onOtherItemClick() {
                fetchHomeLiveImage();
            }
        });
        topManager = new LiveTabTopManager(getContext(), getLifecycle());
        topManager.setLotteryAnimView(mLottieTopRight);

        topManager.initBubble(mBubbleLottery);
        topManager.setGuideView(mLiveChannelGuideView);
        // On every color change the top background is resized to topBgHeight.
        topManager.setColorListener(new LiveTabTopManager.OnTopOffsetListener() {
            @Override
            public void onColorChanged(int offset, int offsetY, boolean isChanged) {

                updateTopBgHeight(offset, offsetY, false);
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Stored only; it is read when onNext positions the guide or lottery view.
                appBarOffset = verticalOffset;
            }
        });
        setListeners();
    }

    @Override
    public void onDestroy() {
        if (null != disposables) {
            // Stops pending requests so that onNext cannot touch views after the fragment is
            // destroyed.
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets a recreated view load again the next time tryLoadData runs.
        dataLoaded = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden flag to each child according to its type; LivelistWebFragment
        // children get nothing.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof HomeLiveChildRecommendFragment) {
                    ((HomeLiveChildRecommendFragment) fragment).onPageVisibleChanged(hidden);
                } else if (fragment instanceof HomeLiveChildNewFragment) {
                    ((HomeLiveChildNewFragment) fragment).onHeaderVisibilityChanged(hidden);
                } else if (fragment instanceof HomeLiveOfficialFragment) {
                    ((HomeLiveOfficialFragment) fragment).onFragmentVisible(hidden);
                } else if (fragment instanceof LiveFollowV2Fragment) {
                    ((LiveFollowV2Fragment) fragment).onHintChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerMenuManager != null) {
            // Closes the menu popup so it does not stay open over a paused page.
            headerMenuManager.dismissMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoadData();
    }

    private void updateTopBgHeight(int offset, int offsetY, boolean isChanged) {
        if (mViewTopBg == null) {
            return;
        }
        // Applies topBgHeight regardless of the offsets passed in; returns early while the view is
        // unbound.
        ViewGroup.LayoutParams layoutParams = mViewTopBg.getLayoutParams();
        layoutParams.height = topBgHeight;
        mViewTopBg.setLayoutParams(layoutParams);
    }

    private void tryLoadData() {
        // Runs from initView, onResume and setUserVisibleHint. All three conditions must hold: the
        // view is ready, the data is not yet loaded, and the fragment is visible.
        if (dataLoaded || !pageReady) return;
        boolean visible = getUserVisibleHint();
        if (!visible) return;

        if (!dataLoaded) {
            // Set before the request so that repeat calls do not start a second load. A failed
            // request does not reset it, so retrying goes through the empty view or
            // pull-to-refresh.
            dataLoaded = true;
            if (emptyView != null) emptyView.showLoading();
            reloadData();
        }
    }

    @OnClick({com.example.modelcommon.R.id.iv_back, com.example.modelcommon.R.id.iv_more})
    void onViewClick(View view) {
        int id = view.getId();
        // The back icon finishes the host activity; the more icon opens the header menu anchored
        // to it.
        if (id == com.example.modelcommon.R.id.iv_back) {
            finishActivity();
        } else if (id == com.example.modelcommon.R.id.iv_more) {
            if (headerMenuManager != null) {
                headerMenuManager.show(mIvMore);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // Switches to the category with id "-1", if the current adapter contains it.
            case 2016:
                if (contentAdapter == null) {
                    return;
                }
                int followIndex = contentAdapter.findCategoryIndex("-1");
                if (followIndex >= 0) {
                    liveContentNvp.setCurrentItem(followIndex);
                }
                break;
            // Switches to the "-2" recommend category, if present.
            case 2020:
                if (contentAdapter == null) {
                    return;
                }
                int recommendIndex = contentAdapter.findCategoryIndex("-2");
                if (recommendIndex >= 0) {
                    liveContentNvp.setCurrentItem(recommendIndex);
                }
                break;
            case 5001:
                List<BaseFragment> containerList = fragments;
                if (containerList == null || containerList.size() == 0) {
                    // With no children the page counts as not loaded, so a later tryLoadData may
                    // also request.
                    dataLoaded = false;
                }
                if (pageReady) {
                    requestLiveData();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
    }

    private boolean isCategoryListChanged(List<LiveHeadCategoryModel> newList) {
        // The rules apply in order: an empty new list counts as unchanged, an empty old list
        // counts as changed, and different sizes count as changed. Otherwise the cateIds are
        // compared in order; for example, old [-2, 5] against new [-2, 7] counts as changed.
        if (ValueUtils.isEmptyCollection(newList)) {
            return false;
        }
        if (ValueUtils.isEmptyCollection(categoryList)) {
            return true;
        }
        if (categoryList.size() != newList.size()) {
            return true;
        }
        boolean isEquals = true;
        try {
            for (int i = 0; i < newList.size(); i++) {
                if (!newList.get(i).getCateId().equals(categoryList.get(i).getCateId())) {
                    isEquals = false;
                    break;
                }
            }
        } catch (Exception e) {
            // A null model or cateId during the comparison throws, and is treated as changed,
            // which forces a rebuild.
            isEquals = false;
        }
        return !isEquals;
    }

    private void setupViewPager(List<LiveHeadCategoryModel> categoryList) {
        // Copies the list because the old contents must be replaced and the field is compared
        // later.
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        h5TabPositions.clear();
        tabHeader.clearTabs();
        if (contentAdapter != null) {
            // Old children are detached from the child fragment manager before the list is cleared
            // and rebuilt.
            contentAdapter.removeFragments(getChildFragmentManager());
        }
        fragments.clear();
        int defaultIndex = 0;
        for (int ii = 0; ii < categoryList.size(); ii++) {
            LiveHeadCategoryModel model = categoryList.get(ii);
            if (model != null) {
                if (ValueUtils.isNotEmptyText(model.cateId)) {
                    // The child type depends on cateId: "-50" gives LiveFollowV2Fragment, "-2" the
                    // recommend child, "-51" HomeLiveOfficialFragment, and ids of -3 or below with
                    // an H5 URL a web page. Everything else gets HomeLiveChildNewFragment.
                    if (TextUtils.equals("-50", model.getCateId())) {
                        LiveFollowV2Fragment fragment = LiveFollowV2Fragment.newInstance();
                        fragments.add(fragment);
                    } else if (TextUtils.equals("-2", model.getCateId()) /*推荐f_tag*/) {
                        LiveHeadCategoryModel liveHeadCategoryModel = categoryList.get(ii);
                        // topManager has already received the new mid model in onNext before this
                        // rebuild, so the recommend child gets the current config.
                        LiveChannelMidModel midModel = topManager != null ? topManager.getMidModel() : null;
                        HomeLiveChildRecommendFragment fragment =
                                (HomeLiveChildRecommendFragment) HomeLiveChildRecommendFragment.newInstance(liveHeadCategoryModel, ii, midModel).get();
                        //下拉刷新后重置推荐页的分页
                        if (needRefresh) {
                            fragment.setExtra("");
                            fragment.listPageIndex = 1;
                            needRefresh = false;
                        }
                        fragments.add(fragment);
                    } else if (TextUtils.equals("-51", model.getCateId())) {
                        fragments.add(HomeLiveOfficialFragment.newInstance());
                    } else if (ValueUtils.parseIntSafe(model.cateId) <= -3 && !TextUtils.isEmpty(model.getH5url())) {
                        // Records the pager index of this web tab, for example "-7" with an H5 URL
                        // at index 3. A "-7" without a URL falls through to
                        // HomeLiveChildNewFragment.
                        fragments.add(LivelistWebFragment.newInstance(model.getH5url()));
                        h5TabPositions.add(ii);
                    } else {
                        int itemSelectedIndex = 0;

                        List<LiveHeadCategoryModel.CategoryVO> categoryVOList = model.getCategoryVOList();
                        // With no match, or no selectedSubCateId, the child opens at sub-category
                        // 0. Because the loop does not break, the last matching index wins.
                        if (ValueUtils.isNotEmptyText(selectedSubCateId) && null != categoryVOList && categoryVOList.size() > 0) {
                            if (ValueUtils.isNotEmptyText(selectedSubCateId)) {
                                for (int i = 0; i < categoryVOList.size(); i++) {
                                    if (ValueUtils.equalsSafe(categoryVOList.get(i).getCategoryId(), selectedSubCateId)) {
                                        itemSelectedIndex = i;
                                    }
                                }
                            }
                        }

                        HomeLiveChildNewFragment fragment =
                                (HomeLiveChildNewFragment) HomeLiveChildNewFragment.newInstance(categoryList.get(ii), ii, itemSelectedIndex).get();
                        fragments.add(fragment);
                    }
                } else {
                    // A category without a cateId becomes a web tab when it has an H5 URL, and
                    // otherwise a default child at sub-category 0.
                    if (ValueUtils.isNotEmptyText(model.getH5url())) {
                        fragments.add(LivelistWebFragment.newInstance(model.getH5url()));
                        h5TabPositions.add(ii);
                    } else {
                        HomeLiveChildNewFragment fragment =
                                (HomeLiveChildNewFragment) HomeLiveChildNewFragment.newInstance(categoryList.get(ii), ii, 0).get();
                        fragments.add(fragment);
                    }
                }
            }
        }
        contentAdapter = new TabHomeLiveFragmentAdapter(getChildFragmentManager(), fragments, categoryList);
        // The pager opens on the recommend tab when one exists, and on index 0 otherwise.
        int recommendIndex = contentAdapter.findCategoryIndex("-2");
        if (recommendIndex >= 0) {
            defaultIndex = recommendIndex;
        }
        liveContentNvp.setAdapter(contentAdapter);
        liveContentNvp.setH5TabPosition(h5TabPositions);
        // The old listener is detached before rebinding; setupTabs attaches a new one that uses
        // this list.
        tabHeader.setOnTabSelectListener(null);
        tabHeader.setupWithViewPager(liveContentNvp);
        setupTabs(categoryList, defaultIndex);
    }

    private void onEmptyData() {
    }

    private void requestLiveData() {
        Observable<WwdzNetResponse<List<LiveHeadCategoryModel>>> tabObservable =
                WwdzNet.getInstance().createService(HomeService.class).getLiveCateGory();
        // Any error from the config request is replaced by
        // LiveTabTopManager.createDefaultResponse(), so only a failure of the category request
        // reaches onError.
        Observable<WwdzNetResponse<LiveChannelModel>> topObservable =
                WwdzNet.getInstance().createService(HomeService.class)
                        .getLiveChannelConfig()
                        .onErrorReturn(new Function<Throwable, WwdzNetResponse<LiveChannelModel>>() {
                            @Override
                            public WwdzNetResponse<LiveChannelModel> apply(Throwable throwable) throws Exception {
                                return LiveTabTopManager.createDefaultResponse();
                            }
                        })
                        .onExceptionResumeNext(new Observable<WwdzNetResponse<LiveChannelModel>>() {
                            @Override
                            protected void subscribeActual(Observer<? super WwdzNetResponse<LiveChannelModel>> observer) {
                                observer.onNext(LiveTabTopManager.createDefaultResponse());
                                observer.onComplete();
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends WwdzNetResponse<LiveChannelModel>>>() {
                            @Override
                            public ObservableSource<? extends WwdzNetResponse<LiveChannelModel>> apply(Throwable throwable) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<WwdzNetResponse<LiveChannelModel>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<WwdzNetResponse<LiveChannelModel>> emitter) throws Exception {
                                        emitter.onNext(LiveTabTopManager.createDefaultResponse());
                                        emitter.onComplete();
                                    }
                                });
                            }
                        });

        // Combines the first emission of each request into one model. A null config payload is
        // replaced by the default channel.
        Observable.zip(tabObservable, topObservable, new BiFunction<WwdzNetResponse<List<LiveHeadCategoryModel>>, WwdzNetResponse<LiveChannelModel>, BiHomeLiveTabModel>
                () {
            @Override
            public BiHomeLiveTabModel apply(WwdzNetResponse<List<LiveHeadCategoryModel>> response1, WwdzNetResponse<LiveChannelModel> response2) throws Exception {
                BiHomeLiveTabModel biHomeLiveTabModel = new BiHomeLiveTabModel();
                if (response2.getData() != null) {
                    biHomeLiveTabModel.setChannelModel(response2.getData());
                } else {
                    biHomeLiveTabModel.setChannelModel(LiveTabTopManager.createDefaultChannel());
                }
                biHomeLiveTabModel.setTabList(response1.getData());
                return biHomeLiveTabModel;
            }

        }).subscribe(new Observer<BiHomeLiveTabModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onDestroy can cancel this request.
                disposables.add(d);
            }

            @Override
            public void onNext(BiHomeLiveTabModel data) {
                try {
                    // The config is applied before handleTabList, so a pager rebuilt below uses
                    // the new mid model.
                    LiveChannelModel topModel = data.getChannelModel();
                    if (topModel != null && topManager != null) {
                        topManager.setTopModel(topModel.getLiveChannelTopActivity());
                        topManager.setTopModels(topModel.getLiveChannelTopTabActivity());
                        topManager.setMidModel(topModel.getLiveChannelMidActivity());
                        topManager.setCornerModel(topModel.getLiveChannelCornerActivity());
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    // An empty or null tab list returns here. The pager, the empty view and the
                    // guide or lottery step below are then all left unchanged.
                    if (data == null || ValueUtils.isEmptyCollection(data.getTabList())) {
                        onEmptyData();
                        return;
                    }

                    if (emptyView != null) {
                        emptyView.showContent();
                    }
                    handleTabList(data.getTabList());
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                if (topManager != null) {
                    topManager.hasTopImage();
                    // For example, with topBgHeight 372, 52dp = 156 and appBarOffset -30,
                    // topHeight is 186. With a 72px status bar and 3dp = 9, height is 72 + 4 = 76,
                    // because of integer division.
                    int topHeight = topBgHeight - ViewUtil.dpToPx(52.0F) + appBarOffset;
                    int height = ViewUtil.statusBarHeight + ViewUtil.dpToPx(3.0F) / 2;
                    topManager.showGuideOrLottery(topHeight, topHeight, height);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only stops the refresh spinner; an empty view already in loading state stays
                // that way.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131493471;
    }

    @Override
    public String getPageTitle() {
        return "直播频道";
    }

    public void selectPage(int index) {
        // Calls made before initView are ignored.
        if (pageReady) {
            selectTab(index);
        }
    }

    public void selectCategory(String cateId, String selectedSubCateId) {

        // Stored before the early return, so a pager built later still preselects this
        // sub-category.
        this.selectedSubCateId = selectedSubCateId;
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        int index = 0;
        int itemSelectedIndex = -1;

        for (int i = 0; i < categoryList.size(); i++) {
            LiveHeadCategoryModel liveHeadCategoryModel = categoryList.get(i);

            if (null == liveHeadCategoryModel) {
                continue;
            }
            List<LiveHeadCategoryModel.CategoryVO> categoryVOList = liveHeadCategoryModel.getCategoryVOList();

            // Each category scanned before the match may set itemSelectedIndex; the first matching
            // sub-category within a category is taken.
            if (null != categoryVOList && categoryVOList.size() > 0 && ValueUtils.isNotEmptyText(this.selectedSubCateId)) {
                for (int j = 0; j < categoryVOList.size(); j++) {
                    if (ValueUtils.equalsSafe(categoryVOList.get(j).getCategoryId(), this.selectedSubCateId)) {
                        itemSelectedIndex = j;
                        break;
                    }
                }
            }

            if (TextUtils.equals(cateId, liveHeadCategoryModel.getCateId())) {
                index = i;
                break;
            }
        }
        // The position is used as an index into fragments, which relies on the children matching
        // the categories position by position.
        BaseFragment fragment = fragments.get(index);
        if (fragment instanceof HomeLiveChildNewFragment && itemSelectedIndex > -1) {
            ((HomeLiveChildNewFragment) fragment).setSelectedCategory(itemSelectedIndex);
        }
        selectPage(index);
        // Cleared after use, so later rebuilds go to the recommend or default tab rather than
        // repeating this jump.
        clearSelection();
    }
}
