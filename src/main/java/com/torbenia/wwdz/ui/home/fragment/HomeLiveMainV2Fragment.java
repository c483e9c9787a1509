/*
 * Hosts the live channel home page: a tab strip over a view pager whose child pages are built from
 * a category list fetched from the server. loadTabData zips the category request with a
 * channel-config request, hands the top activity models to LiveTabTopManager and passes the tabs
 * to updateCategories. updateCategories either rebuilds all child fragments and tabs in
 * setupFragments or only refreshes the current page. Loading is lazy: initialized, hasLoaded and
 * the user-visible hint are checked together, so the first fetch runs once the view exists and the
 * page is visible. A pending selectCateId, from arguments or the setter, is applied after the tabs
 * are built and then cleared.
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

public class HomeLiveMainV2Fragment extends BaseFragment {
    @BindView(2131299873)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(2131297055)
    CustomViewPager liveContentNvp;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.example.modelcommon.R.id.iv_more)
    ImageView mIvMore;
    @BindView(2131296425)
    AppBarLayout mAppBarLayout;
    @BindView(2131300607)
    WTablayout tabHeader;
    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131299538)
    WwdzLottieAnimationView mLottieTopRight;
    @BindView(2131296691)
    WwdzBubbleLayout mBubbleLottery;
    @BindView(2131297546)
    LiveChannelGuideView mLiveChannelGuideView;
    @BindView(2131297025)
    ConstraintLayout mCslTitleContainer;
    @BindView(2131303613)
    View mViewTopBg;
    @BindView(2131303344)
    View mViewContentBg;
    private TabHomeLiveFragmentAdapter pagerAdapter;
    private FeedMenuHelper feedMenuHelper;
    /**
     * Set only by a manual pull-to-refresh. The next rebuild in setupFragments consumes it to
     * reset the recommend page's paging, and it stays set if no recommend tab is built.
     */
    private boolean needRefresh = false;
    /**
     * 选中的品类ID
     */
    private String selectCateId;
    /**
     * Sub-category id paired with selectCateId; empty means none, and selectCategory resets it to
     * empty after use.
     */
    private String selectSubCateId = "";
    /**
     * 标记Fragment是否已经初始化
     */
    protected boolean initialized = false;
    /**
     * True once checkLazyLoad has started the first fetch. It is cleared in onDestroyView, and by
     * event 5001 when no fragments exist, so the fetch can run again.
     */
    protected boolean hasLoaded = false;
    /**
     * Category indices of tabs backed by LivelistWebFragment. They are rebuilt in setupFragments,
     * handed to the pager and checked by the tab-select listener.
     */
    private final List<Integer> h5TabPositions = new ArrayList<>();
    /**
     * Last category list applied by setupFragments; compared by isCategoriesChanged and searched
     * by selectCategory and notifyTabSelected.
     */
    private List<LiveHeadCategoryModel> categoryList = new ArrayList<>();
    private LiveTabTopManager liveTabTopManager;
    /**
     * Child pages in the order they were created from the category list; a null category entry
     * adds no page.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Written by the app bar offset listener; onNext uses its own local variable of the same name
     * instead.
     */
    private int verticalOffset;
    /**
     * Height in pixels for mViewTopBg, computed once in adaptView.
     */
    private int topBgHeight = 0;

    /**
     * Holds the tab-data subscriptions so onDestroy can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The empty view's reload button and pull-to-refresh both end in refreshData. Only
     * pull-to-refresh sets needRefresh, so only it resets the recommend page's paging on the next
     * rebuild.
     */
    private void setListeners() {
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                if (emptyView != null) {
                    emptyView.showLoading();
                }
                refreshData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 仅当用户手动下拉刷新时重置
                needRefresh = true;
                refreshData();
            }
        });
    }

    // 专门处理懒加载逻辑
    private void checkLazyLoad() {
        // 条件：已初始化、当前可见、尚未加载数据
        if (!hasLoaded && initialized && getUserVisibleHint() && !hasLoaded) {
            // Set before fetching so that repeated calls from setUserVisibleHint, onResume and
            // initView start only one load.
            hasLoaded = true;

            // 确保视图已经准备好
            if (emptyView != null) {
                emptyView.showLoading();
            }

            // 加载数据
            refreshData();
        }
    }

    /**
     * Decides whether the tab set must be rebuilt by comparing category ids position by position.
     * For example, old ids [-2, 1, 5] and new [-2, 1, 6] differ at index 2 and return true. The
     * same ids in the same order return false even if titles or images changed.
     */
    private boolean isCategoriesChanged(List<LiveHeadCategoryModel> newCategories) {
        // 如果新数组为空，认为没有变化（避免清空现有标签）
        if (ValueUtils.isEmptyCollection(newCategories)) {
            return false;
        }

        // 如果原数组为空但新数组不为空，认为有变化
        if (ValueUtils.isEmptyCollection(categoryList)) {
            return true;
        }

        // 如果数组长度不同，认为有变化
        if (categoryList.size() != newCategories.size()) {
            return true;
        }

        // 比较每个元素的ID
        try {
            for (int i = 0; i < newCategories.size(); i++) {
                // A null model or null cateId in the new list throws here and is treated as a
                // change.
                if (!newCategories.get(i).getCateId().equals(categoryList.get(i).getCateId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 如果比较过程中出现异常，认为数组有变化
            return true;
        }

        return false;
    }

    // 设置标签及选中监听
    private void setupTabs(List<LiveHeadCategoryModel> category, int indexPage) {
        // One TabData per category, in category order, so tab positions line up with categoryList
        // indices.
        List<TabData> tabDataList = new ArrayList<>();
        for (int i = 0; i < category.size(); i++) {
            TabData tabData = new TabData();
            // 设置带图片的tab
            if (category.get(i).image != null && !TextUtils.isEmpty(category.get(i).image.getUrl())) {
                tabData.setImgUrl(category.get(i).image.getUrl());
            }
            // Every occurrence of 推荐 is stripped from the title before it becomes the tab label.
            tabData.setText(category.get(i).title.replace("推荐", ""));
            tabDataList.add(tabData);
        }

        // 配置tab样式
        WTablayout.TabConfig config = tabHeader.getConfig();
        // Selected tabs are opaque white; unselected tabs are white at 0x99 alpha, about 60%
        // opacity.
        config.selectedColor = Color.parseColor("#FFFFFF");
        config.unselectedColor = Color.parseColor("#99FFFFFF");
        tabHeader.setConfig(config);

        // 设置指示器
        LineIndicator indicator = new LineIndicator(getContext());
        indicator.setColor(Color.parseColor("#FFFFFF"));
        tabHeader.setWKIndicator(indicator);

        // 添加tab数据并设置监听器
        tabHeader.addTabList(tabDataList);
        // On each selection the top area colors are updated from the category at that position,
        // using the list these tabs were built from.
        tabHeader.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                if (liveTabTopManager != null) {
                    LiveHeadCategoryModel categoryModel = category.get(position);
                    liveTabTopManager.updateColors(position, categoryModel.getCateId());
                }
                if (h5TabPositions != null && h5TabPositions.size() > 0) {
                    for (int i = 0; i < h5TabPositions.size(); i++) {
                        // For a recorded web tab position AccountUtil.checkLogin() is called, and
                        // the listener returns at once when it reports false.
                        if (position == h5TabPositions.get(i)) {
                            if (!AccountUtil.checkLogin()) {
                                return;
                            }
                        }
                    }
                }
            }
        });

        // 选择初始页面
        if (selectCateId != null) {
            selectCategory(selectCateId, selectSubCateId);
        } else {
            selectPage(indexPage);
        }
    }

    /**
     * Updates top colors only for page 0 when a category exists for it. Every other color update
     * comes from the tab-select listener.
     */
    private void notifyTabSelected(int indexPage) {
        if (indexPage == 0 && ValueUtils.isNotEmptyCollection(categoryList) && indexPage < categoryList.size()) {
            LiveHeadCategoryModel categoryModel = categoryList.get(indexPage);
            if (liveTabTopManager != null) {
                liveTabTopManager.updateColors(indexPage, categoryModel.getCateId());
            }
        }
    }

    /**
     * When the ids are unchanged nothing is rebuilt, and only the current page is refreshed,
     * provided it is a BaseListFragment. A pull-to-refresh with the same tabs therefore keeps
     * every fragment and leaves needRefresh set.
     */
    private void updateCategories(List<LiveHeadCategoryModel> category) {
        // 只有在分类发生变化时才重新设置fragments和标签
        if (isCategoriesChanged(category)) {
            setupFragments(category);
        } else {
            // 分类没有变化，只是更新数据
            int currentItem = tabHeader.getVPCurrentItem();
            if (fragments.get(currentItem) instanceof BaseListFragment) {
                ((BaseListFragment) fragments.get(currentItem)).onRefresh();
            }
        }
    }

    private void refreshData() {
        loadTabData();//刷新数据
    }

    public void setSelectCateId(String selectCateId) {
        this.selectCateId = selectCateId;
    }

    /**
     * Does nothing until initView sets initialized; setupTabs calls selectPage directly instead.
     */
    public void selectPageIfReady(int currentItem) {
        if (initialized) {
            selectPage(currentItem);
        }
    }

    /**
     * Switches pages without animation, then refreshes the top colors when the target is page 0.
     */
    private void selectPage(int currentItem) {
        if (liveContentNvp != null) {
            liveContentNvp.setCurrentItem(currentItem, false);
        }
        notifyTabSelected(currentItem);
    }

    /**
     * Finds the main tab whose cateId matches and, inside it, the sub-category matching subCateId.
     * For example, cateId "7" at index 3 with sub ids ["a","b"] and subCateId "b" gives index 3
     * and indexSub 1. An unknown cateId leaves index at 0. With no categories loaded it returns
     * early and keeps the stored subCateId, so setupTabs can apply the selection later.
     */
    public void selectCategory(String cateId, String subCateId) {
        this.selectSubCateId = subCateId;
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        int index = 0;
        int indexSub = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            LiveHeadCategoryModel categoryModel = this.categoryList.get(i);
            if (categoryModel == null) {
                continue;
            }
            // ❶ 通过 subCateId → categoryId 定位 indexSub
            List<LiveHeadCategoryModel.CategoryVO> categoryList = categoryModel.getCategoryVOList();
            if (TextUtils.equals(cateId, categoryModel.getCateId()) && categoryList != null && categoryList.size() > 0 && ValueUtils.isNotEmptyText(selectSubCateId)) {
                for (int j = 0; j < categoryList.size(); j++) {
                    String curr = categoryList.get(j).getCategoryId();
                    if (ValueUtils.equalsSafe(curr, selectSubCateId)) {
                        indexSub = j;
                        break;
                    }
                }
            }
            // ❷ 找到目标主 tab
            if (TextUtils.equals(cateId, categoryModel.getCateId())) {
                index = i;
                break;
            }
        }
        // ❸ 在切换主 tab 之前先把子 tab 的选择设好
        BaseFragment baseFragment = fragments.get(index);
        if (baseFragment instanceof HomeLiveChildNewFragment && indexSub > -1) {
            ((HomeLiveChildNewFragment) baseFragment).setSelectedCategory(indexSub);
        }
        // ❹ 再切页
        selectPageIfReady(index);
        // The pending selection is cleared even when selectPageIfReady did nothing.
        selectCateId = null;
        selectSubCateId = "";
    }

    @Override
    protected int getLayoutId() {
        return 2131493470;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void adaptView() {
        ViewUtil.addStatusBarTopMargin(mToolbar);
        ViewUtil.addStatusBarTopMargin(mCslTitleContainer);
        // Toolbar plus title bar plus status bar. For example, with dpToPx(48) = 144, dpToPx(52) =
        // 156 and a 72px status bar, the height is 372px.
        topBgHeight = ViewUtil.dpToPx(48) + ViewUtil.dpToPx(52) + ViewUtil.statusBarHeight;
        setTopBgHeight(Color.parseColor("#760D03"), Color.parseColor("#983712"), true);
    }

    /**
     * Returns without effect before the views are bound; otherwise it applies topBgHeight to the
     * background view's layout params.
     */
    private void setTopBgHeight(int startColor, int endColor, boolean isFragment) {
        if (mViewTopBg == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mViewTopBg.getLayoutParams();
        layoutParams.height = topBgHeight;
        mViewTopBg.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Arguments from newInstance seed the pending category before the first load.
            selectCateId = getArguments().getString("selectCateId");
        }
        adaptView();
        // Must be set before checkLazyLoad. The fetch it may start is subscribed before
        // feedMenuHelper and liveTabTopManager are created below, and onNext null-checks the
        // manager.
        initialized = true;
        // 检查是否需要立即加载
        checkLazyLoad();
        feedMenuHelper = new FeedMenuHelper(getContext());
        feedMenuHelper.setListener(new FeedMenuHelper.MenuActionListener() {

            @Override
            public void onSearchClick() {
                WWDZRouterJump.toSearch(getContext(), "2");
            }

            @Override
            public void onOtherItemClick() {
                loadTopImage();
            }
        });
        // The manager receives the fragment lifecycle along with the lottery animation, bubble and
        // guide views it drives; its color callback calls setTopBgHeight.
        liveTabTopManager = new LiveTabTopManager(getContext(), getLifecycle());
        liveTabTopManager.setLotteryAnimView(mLottieTopRight);
        liveTabTopManager.initBubble(mBubbleLottery);
        liveTabTopManager.setGuideView(mLiveChannelGuideView);
        liveTabTopManager.setColorListener(new LiveTabTopManager.OnTopOffsetListener() {
            @Override
            public void onColorChanged(int startColor, int endColor, boolean isFragment) {
                setTopBgHeight(startColor, endColor, false);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                HomeLiveMainV2Fragment.this.verticalOffset = verticalOffset;
            }
        });
        setListeners();
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Event 5001 reloads the tabs once initialized and re-arms lazy loading when no pages
        // exist. Events 2016 and 2020 jump to the pages with category ids -1 and -2, if the
        // adapter has them.
        switch (message.getCode()) {
            case 5001:
                if ((fragments == null || fragments.size() == 0)) {
                    hasLoaded = false; // 重置加载标志
                }
                // 已初始化时拉取数据
                if (initialized) {
                    loadTabData();
                }
                break;
            case 2016:
                if (pagerAdapter == null) {
                    return;
                }
                int indexAH = pagerAdapter.findCategoryIndex("-1");
                if (indexAH >= 0) {
                    liveContentNvp.setCurrentItem(indexAH);
                }
                break;
            case 2020:
                if (pagerAdapter == null) {
                    return;
                }
                int indexRecommen = pagerAdapter.findCategoryIndex("-2");
                if (indexRecommen >= 0) {
                    liveContentNvp.setCurrentItem(indexRecommen);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见性变化时检查懒加载
        checkLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 界面恢复可见时也检查一次
        checkLazyLoad();
    }

    private void handleEmptyTabs() {

    }

    @OnClick(com.example.modelcommon.R.id.iv_more)
    void onViewClick(View view) {
        int id = view.getId();
        if (id == com.example.modelcommon.R.id.iv_more) {
            if (feedMenuHelper != null) {
                feedMenuHelper.show(mIvMore);
            }
        }
    }

    /**
     * Passes the hidden flag to each child page through a type-specific method; pages of other
     * types receive nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
        if (feedMenuHelper != null) {
            feedMenuHelper.dismissMenu();
        }
    }

    /**
     * Clearing hasLoaded lets a recreated view load its tabs again through checkLazyLoad.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoaded = false;
    }

    /**
     * Disposes every subscription added in the onSubscribe of loadTabData.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }


    /**
     * zip emits only when both requests have emitted. Channel-config failures are replaced by a
     * default response. A failed category request reaches onError, which only stops the refresh
     * spinner and leaves the empty view as it was.
     */
    private void loadTabData() {
        Observable.zip(WwdzNet.getInstance().createService(HomeService.class).getLiveCateGory(),
                WwdzNet.getInstance().createService(HomeService.class).getLiveChannelConfig()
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
                        }),
                new BiFunction<WwdzNetResponse<List<LiveHeadCategoryModel>>, WwdzNetResponse<LiveChannelModel>, BiHomeLiveTabModel>() {
                    @Override
                    public BiHomeLiveTabModel apply(WwdzNetResponse<List<LiveHeadCategoryModel>> homeChannelTabResponse, WwdzNetResponse<LiveChannelModel> channelResponse) throws Exception {
                        BiHomeLiveTabModel biHomeLiveTabModel = new BiHomeLiveTabModel();
                        if (channelResponse.getData() != null) {
                            biHomeLiveTabModel.setChannelModel(channelResponse.getData());
                        } else {
                            biHomeLiveTabModel.setChannelModel(LiveTabTopManager.createDefaultChannel());
                        }
                        biHomeLiveTabModel.setTabList(homeChannelTabResponse.getData());
                        return biHomeLiveTabModel;
                    }
                }).subscribe(new Observer<BiHomeLiveTabModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering each subscription lets onDestroy dispose a request that is still in
                // flight.
                disposables.add(d);
            }

            @Override
            public void onNext(BiHomeLiveTabModel value) {
                try {
                    // The top, tab-top, mid and corner activity models reach the manager before
                    // the tabs are rebuilt, so setupFragments can pass getMidModel() to a new
                    // recommend page.
                    LiveChannelModel channelModel = value.getChannelModel();
                    if (channelModel != null && liveTabTopManager != null) {
                        liveTabTopManager.setTopModel(channelModel.getLiveChannelTopActivity());
                        liveTabTopManager.setTopModels(channelModel.getLiveChannelTopTabActivity());
                        liveTabTopManager.setMidModel(channelModel.getLiveChannelMidActivity());
                        liveTabTopManager.setCornerModel(channelModel.getLiveChannelCornerActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    // Null or empty tabs leave the existing pages untouched and return before the
                    // guide or lottery step.
                    if (value == null || ValueUtils.isEmptyCollection(value.getTabList())) {
                        handleEmptyTabs();
                        return;
                    } else {
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        updateCategories(value.getTabList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (liveTabTopManager != null) {
                    // Integer division applies. For example, with dpToPx(3) = 9 and a 72px status
                    // bar this is 72 + 4 = 76. This local shadows the field, and the same value is
                    // passed for all three offsets.
                    int verticalOffset = ViewUtil.statusBarHeight + ViewUtil.dpToPx(3) / 2;
                    liveTabTopManager.showGuideOrLottery(
                            verticalOffset,
                            verticalOffset,
                            verticalOffset
                    );
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 根据分类重建 fragments 与标签
    private void setupFragments(List<LiveHeadCategoryModel> category) {
        // Order matters: state, tabs and old child fragments are cleared before new pages are
        // created. Then the adapter, pager and tab strip are wired, and setupTabs runs last.
        categoryList.clear();
        categoryList.addAll(category);
        h5TabPositions.clear();
        tabHeader.clearTabs();
        if (pagerAdapter != null) {
            // Removes the previous adapter's pages from the child fragment manager before new ones
            // are created.
            pagerAdapter.removeFragments(getChildFragmentManager());
        }
        fragments.clear();
        for (int i = 0; i < category.size(); i++) {
            LiveHeadCategoryModel liveHeadCategoryModel = category.get(i);
            if (liveHeadCategoryModel != null) {
                // Pages are routed by id. -50, -2 and -51 get dedicated pages. Any other id that
                // parses to -3 or below and has an h5url becomes a web page. Everything else
                // becomes a category page opened on its last sub-category.
                if (ValueUtils.isNotEmptyText(liveHeadCategoryModel.cateId)) {
                    if (TextUtils.equals("-50", liveHeadCategoryModel.getCateId())) {
                        // 关注
                        LiveFollowV2Fragment liveFollowV2Fragment = LiveFollowV2Fragment.newInstance();
                        fragments.add(liveFollowV2Fragment);
                    } else if (TextUtils.equals("-2", liveHeadCategoryModel.getCateId())) {
                        // 推荐
                        LiveHeadCategoryModel headCategoryModel = category.get(i);
                        // The mid activity model from the manager goes to the recommend page, or
                        // null before the manager exists.
                        HomeLiveChildRecommendFragment homeLiveChildRecommendFragment = (HomeLiveChildRecommendFragment) HomeLiveChildRecommendFragment.newInstance(headCategoryModel, i, liveTabTopManager != null ? liveTabTopManager.getMidModel() : null).get();
                        // A pending manual refresh restarts this page's paging from page 1 with an
                        // empty extra, and the flag is consumed.
                        if (needRefresh) {
                            homeLiveChildRecommendFragment.setExtra("");
                            homeLiveChildRecommendFragment.listPageIndex = 1;
                            needRefresh = false;
                        }
                        fragments.add(homeLiveChildRecommendFragment);
                    } else if (TextUtils.equals("-51", liveHeadCategoryModel.getCateId())) {
                        // 官方
                        HomeLiveOfficialFragment baseFragment = HomeLiveOfficialFragment.newInstance();
                        fragments.add(baseFragment);
                    } else if (ValueUtils.parseIntSafe(liveHeadCategoryModel.cateId) <= -3 && !TextUtils.isEmpty(liveHeadCategoryModel.getH5url())) {
                        fragments.add(LivelistWebFragment.newInstance(liveHeadCategoryModel.getH5url()));
                        // 记录 web 页的位置
                        h5TabPositions.add(i);
                    } else {
                        // 普通品类：创建新版 Fragment
                        HomeLiveChildNewFragment homeChildFragment = (HomeLiveChildNewFragment) HomeLiveChildNewFragment.newInstance(
                                category.get(i), i,
                                getLastCategorySelect(category.get(i), selectSubCateId)).get();
                        fragments.add(homeChildFragment);
                    }
                } else {
                    if (ValueUtils.isNotEmptyText(liveHeadCategoryModel.getH5url())) {
                        fragments.add(LivelistWebFragment.newInstance(liveHeadCategoryModel.getH5url()));
                        h5TabPositions.add(i);
                    } else {
                        // 无品类 ID：创建新版 Fragment
                        HomeLiveChildNewFragment homeChildFragment = (HomeLiveChildNewFragment) HomeLiveChildNewFragment.newInstance(
                                category.get(i), i,
                                0
                        ).get();
                        fragments.add(homeChildFragment);
                    }
                }
            }
        }
        // ✅ 创建 pagerAdapter，将 category 列表传入
        pagerAdapter = new TabHomeLiveFragmentAdapter(getChildFragmentManager(), fragments, category);
        int startIndex = pagerAdapter.findCategoryIndex("-2");
        if (startIndex < 0) {
            startIndex = 0;
        }
        liveContentNvp.setAdapter(pagerAdapter);
        liveContentNvp.setH5TabPosition(h5TabPositions);

        // 清除之前的监听器，避免重复触发
        tabHeader.setOnTabSelectListener(null);
        // Binding to the pager happens before setupTabs, so the tab list and listener are added to
        // a strip already tied to the new adapter.
        tabHeader.setupWithViewPager(liveContentNvp);

        // 在ViewPager完全初始化后再设置tabs
        setupTabs(category, startIndex);
    }

    /***
     * 上一次选中tag
     */
    private int getLastCategorySelect(LiveHeadCategoryModel categoryModel, String headCateId) {
        int selectIndex = 0;
        if (ValueUtils.isNotEmptyText(headCateId) && categoryModel != null) {
            List<LiveHeadCategoryModel.CategoryVO> categoryVOList = categoryModel.getCategoryVOList();
            if (ValueUtils.isNotEmptyCollection(categoryVOList)) {
                for (int i = 0; i < categoryVOList.size(); i++) {
                    String categoryId = categoryVOList.get(i).getCategoryId();
                    String s = String.valueOf(headCateId);
                    boolean equals = ValueUtils.equalsSafe(categoryId, s);
                    if (equals) {
                        selectIndex = i;
                    }
                }
            }
        }
        return selectIndex;
    }

    /**
     * initView reads selectCateId back from these arguments.
     */
    public static HomeLiveMainV2Fragment newInstance(boolean isShowBack, String selectCateId) {
        HomeLiveMainV2Fragment mainChildFragment = new HomeLiveMainV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_show_iv_back", isShowBack);
        bundle.putString("selectCateId", selectCateId);
        mainChildFragment.setArguments(bundle);
        return mainChildFragment;
    }

    /**
     * Fetches the resource list and opens dialog 1006 with the first item's live image URL, or
     * with an empty string when the list is empty. An error callback or a thrown exception falls
     * back to showShareDialog(1006).
     */
    private void loadTopImage() {
        try {
            ActivityServiceImpl.loadResourceDetail(getActivity(), ResourceIds.RESOURCE_IDS_39.getResourceIds(), new ActivityCallback() {

                @Override
                public void onSuccess(Object data) {
                    // Success is ignored when the activity is gone or finishing, or when data is
                    // null; data is cast unchecked to a list.
                    if (getActivity() != null && !getActivity().isFinishing() && data != null) {
                        List<HomeRecommendTabModel> resourceDetailModelList = (List<HomeRecommendTabModel>) data;
                        if (resourceDetailModelList.size() > 0) {
                            String url = resourceDetailModelList.get(0).getDetail0Data().getHomeLiveImg().getUrl();
                            showShareDialogWithTitle(1006, url);
                        } else {
                            showShareDialogWithTitle(1006, "");
                        }
                    }
                }

                @Override
                public void onError(Object msg) {
                    showShareDialog(1006);
                }
            });
        } catch (Exception e) {
            showShareDialog(1006);
        }
    }

    @Override
    public String getPageTitle() {
        return "直播频道";
    }

}
