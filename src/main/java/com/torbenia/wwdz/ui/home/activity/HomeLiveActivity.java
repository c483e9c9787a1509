/*
 * Shows live-stream categories as a tab strip over a swipeable pager, with one page per category.
 * initView reads optional category ids from the launching intent, wires reload and pull-to-refresh
 * to getHeadModelData, and requests the category list. On success, showCategories rebuilds the
 * pages, adapter and tabs from scratch. setupTabs then styles the tabs, selects the starting one
 * and clears the intent ids, so later reloads start at the first tab.
 */
package com.torbenia.wwdz.ui.home.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.ui.home.adapter.TabHomeLiveFragmentAdapter;
import com.torbenia.wwdz.ui.home.fragment.HomeLiveChildNewFragment;
import com.torbenia.wwdz.ui.home.fragment.HomeLiveChildRecommendFragment;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.live.fragment.LivelistWebFragment;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabIndicator;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

@Route(path = "/WwLive/list_page")
public class HomeLiveActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cly_base)
    ScrollStateCoordinatorLayout clyBase;
    @BindView(R.id.tab_header)
    WTablayout tabHeader;
    @BindView(R.id.live_content_nvp)
    CustomViewPager liveContentNvp;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.refresh_layout)
    SmartSwipeRefreshLayout refreshLayout;

    /**
     * Copy of the last loaded category list, emptied and refilled on each successful load.
     */
    private final List<LiveHeadCategoryModel> categoryModels = new ArrayList<>();
    /**
     * Indexes of tabs whose page is a web fragment; they are handed to the pager through
     * setH5TabPosition.
     */
    private final List<Integer> h5TabPositions = new ArrayList<>();
    /**
     * Pages in tab order; fragments.get(i) belongs to category i because every category adds
     * exactly one page.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private TabHomeLiveFragmentAdapter adapter;
    /**
     * Intent-supplied ids, used only to choose the starting tab and sub-category on the first
     * load; clearCateIds empties them afterwards.
     */
    private String firstCateId;
    private String secondCateId;
    private String extraInfo;

    @Override
    public int getLayoutId() {
        return 2131492972;
    }

    @Override
    public String getPageTitle() {
        return "推荐直播";
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("推荐直播");
    }

    @Override
    public void initView() {
        // firstCateId and extraInfo are tested with TextUtils.isEmpty, so a missing extra behaves
        // like an empty one.
        if (getIntent() != null) {
            firstCateId = getIntent().getStringExtra("firstCateId");
            secondCateId = getIntent().getStringExtra("secondCateId");
            extraInfo = getIntent().getStringExtra("extraInfo");
        }
        liveContentNvp.setNoScroll(false);
        setupListeners();
        getHeadModelData();
    }

    private void setupListeners() {
        // Retrying from the error or empty state shows the loading state first and then repeats
        // the same request.
        emptyView.setReloadClickListener(() -> {
            if (emptyView != null) {
                emptyView.showLoading();
            }
            getHeadModelData();
        });
        refreshLayout.setOnRefreshListener(this::getHeadModelData);
    }

    /**
     * Both callbacks stop the refresh spinner, and any exception thrown inside them is printed
     * rather than passed on.
     */
    public void getHeadModelData() {
        WwdzNet.getInstance().createService(HomeService.class)
                .getLiveCateGory().subscribe(new WwdzObserver<WwdzNetResponse<List<LiveHeadCategoryModel>>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<List<LiveHeadCategoryModel>> response) {
                try {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (emptyView != null) {
                        emptyView.showError(ToastUtil.getErrorMessage(wwdzNetErrorType, response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<LiveHeadCategoryModel>> response) {
                try {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // When the list is reported empty, the empty state is shown and the existing
                    // pages and tabs are left untouched; only a non-empty list rebuilds them.
                    if (ValueUtils.isEmptyCollection(response.getData())) {
                        if (emptyView != null) {
                            emptyView.showEmpty(2131820825);
                        }
                    } else {
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        if (response.getData() != null) {
                            showCategories(response.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 为每个分类创建对应的页面并重新绑定 ViewPager 与 tab
    private void showCategories(List<LiveHeadCategoryModel> data) {
        // A reload replaces all pages and tabs rather than merging them with the old ones.
        categoryModels.clear();
        categoryModels.addAll(data);
        h5TabPositions.clear();
        fragments.clear();
        tabHeader.clearTabs();
        // Defaults to the first tab. If several categories match firstCateId, the last match wins:
        // matches at 1 and 4 select tab 4.
        int currentTabIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            LiveHeadCategoryModel liveHeadCategoryModel = data.get(i);
            if (!TextUtils.isEmpty(firstCateId) && firstCateId.equals(liveHeadCategoryModel.getCateId())) {
                currentTabIndex = i;
            }

            // A web page needs an empty cateId or one parsing to -3 or lower, plus a non-empty
            // h5url. For example, cateId "-5" with a url becomes a web page and its index joins
            // h5TabPositions. "-2" is above -3 and goes to the recommend branch, and an empty
            // cateId without a url drops through to the generic child page.
            if (liveHeadCategoryModel != null &&
                    (TextUtils.isEmpty(liveHeadCategoryModel.cateId) ||
                            (ValueUtils.parseIntSafe(liveHeadCategoryModel.cateId) <= -3)) //针对h5页面的各类情况的兼容，大于-3的为完整数据的页面
                    && !TextUtils.isEmpty(liveHeadCategoryModel.getH5url())) {
                //H5页面也当做fragment展示在里头
                fragments.add(LivelistWebFragment.newInstance(liveHeadCategoryModel.getH5url()));
                h5TabPositions.add(i);
            } else if ("-2".equals(liveHeadCategoryModel.getCateId())) {
                // The recommend page gets the category, its index and a null third argument;
                // extraInfo is passed on only when it is non-empty.
                HomeLiveChildRecommendFragment homeLiveChildRecommendFragment = (HomeLiveChildRecommendFragment) HomeLiveChildRecommendFragment.newInstance(data.get(i), i, null).get();
                if (!TextUtils.isEmpty(extraInfo)) {
                    homeLiveChildRecommendFragment.setExtra(extraInfo);
                }
                fragments.add(homeLiveChildRecommendFragment);
            } else {
                // Sub-category index to open. It stays 0 when secondCateId is absent or matches
                // nothing, and the last matching entry wins.
                int secondPosition = 0;
                // 二级分类id有传参，取对应id对应的下标
                if (ValueUtils.isNotEmptyText(secondCateId)) {
                    List<LiveHeadCategoryModel.CategoryVO> secondCategories = liveHeadCategoryModel.getCategoryVOList();
                    if(secondCategories != null && secondCategories.size() > 0){
                        for(int itemIndex = 0; itemIndex < secondCategories.size(); itemIndex ++){
                            LiveHeadCategoryModel.CategoryVO itemData = secondCategories.get(itemIndex);
                            if(ValueUtils.equalsSafe(itemData.getCategoryId(),secondCateId)){
                                secondPosition = itemIndex;
                            }
                        }
                    }
                }

                HomeLiveChildNewFragment homeLiveChildNewFragment =
                        (HomeLiveChildNewFragment) HomeLiveChildNewFragment.newInstance(data.get(i), i, secondPosition).get();
                fragments.add(homeLiveChildNewFragment);
            }
        }
        // On reload, the previous adapter is asked to remove its fragments from the fragment
        // manager before a new adapter replaces it.
        if (adapter != null) {
            adapter.removeFragments(getSupportFragmentManager());
        }
        adapter = new TabHomeLiveFragmentAdapter(getSupportFragmentManager(), fragments, data);
        liveContentNvp.setAdapter(adapter);
        liveContentNvp.setH5TabPosition(h5TabPositions);
        // The select listener is cleared before the tabs are linked to the new pager and is set
        // again in setupTabs once the new tabs exist.
        tabHeader.setOnTabSelectListener(null);
        tabHeader.setupWithViewPager(liveContentNvp);
        setupTabs(data, currentTabIndex);
    }

    private void setupTabs(List<LiveHeadCategoryModel> data, int currentTabIndex) {
        List<TabData> tabDataList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TabData tabData = new TabData();
            LiveHeadCategoryModel category = data.get(i);
            if (category.image != null && !TextUtils.isEmpty(category.image.getUrl())) {
                tabData.setImgUrl(category.image.getUrl());
            }
            tabData.setText(category.title);
            tabDataList.add(tabData);
        }
        // Selected and unselected colours are set on the config before the tabs are added; the
        // custom indicator draws nothing and reports a width of 0.
        WTablayout.TabConfig config = tabHeader.getConfig();
        config.selectedColor = Color.parseColor("#CF142B");
        config.unselectedColor = Color.parseColor("#63666C");
        tabHeader.setWKIndicator(new TabIndicator() {
            @Override
            protected void drawIndicator(Canvas canvas, int indicatorWidth, int indicatorHeight) {

            }

            @Override
            public int getIndicatorWidth() {
                return 0;
            }
        });
        tabHeader.setConfig(config);
        tabHeader.addTabList(tabDataList);
        tabHeader.setOnTabSelectListener(index -> {
            if (h5TabPositions != null && h5TabPositions.size() > 0) {
                for (int i = 0; i < h5TabPositions.size(); i++) {
                    if (index == h5TabPositions.get(i) && !AccountUtil.checkLogin()) {
                        return;
                    }
                }
            }
        });
        // The start tab is chosen before the ids are cleared, so a later refresh computes
        // currentTabIndex 0 and secondPosition 0.
        tabHeader.setCurrentTab(currentTabIndex);
        clearCateIds();
    }

    private void clearCateIds() {
        firstCateId = "";
        secondCateId = "";
    }

}
