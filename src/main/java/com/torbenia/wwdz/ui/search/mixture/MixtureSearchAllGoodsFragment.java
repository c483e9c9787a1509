/*
 * Hosts the mixed search results screen: a related-shop strip on top, and a tab bar over a pager
 * of child result fragments. Tabs come from a remote configuration. When the request fails or
 * returns none, a built-in list is used instead, and each tab gets one child fragment created in
 * the same order. The keyword is taken from the host activity when a refresh or the first resume
 * runs, and then the shop strip reloads. Pull-to-refresh is forwarded to the visible child, and
 * resume flags keep a refresh deferred from the first resume from being lost if the fragment
 * pauses first.
 */
package com.torbenia.wwdz.ui.search.mixture;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.search.adapter.SearchGoodsPagerAdapter;
import com.torbenia.wwdz.ui.search.fragment.SearchKeyCallback;
import com.torbenia.wwdz.ui.search.fragment.SearchLiveFragment;
import com.torbenia.wwdz.ui.search.fragment.SearchShopFragment;
import com.torbenia.wwdz.ui.search.model.SearchMixtureTabModel;
import com.torbenia.wwdz.ui.search.model.SearchRelatedShop;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.ui.search.view.SearchCoordinatorLayout;
import com.torbenia.wwdz.ui.search.view.SearchRelatedShopView;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.DisableScrollViewPager;
import com.torbenia.wwdz.view.pull.WwdzPullToLoadingHomeViewImpl;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.example.modelcommon.R;

public class MixtureSearchAllGoodsFragment extends BaseFragment {

    /**
     * Sort order read from the arguments and passed to each goods child when tabs are built; it is
     * 0 if absent.
     */
    private int orderType;
    /**
     * Requested initial tab code, empty when none was given. It is sent with the related-shop
     * request and mapped to a pager index by indexOfTab.
     */
    private String searchTab = "";
    private String keyword = "";
    /**
     * Created lazily by getTrackDataMap and reused, so entries from earlier calls stay.
     */
    private Map<String, Object> trackDataMap;
    private String searchKeyFrom = "";
    // 各个tab容器
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Tabs shown in the bar; their count drives the adapter count and the off-screen page limit.
     */
    private List<SearchMixtureTabModel> tabModels;
    private boolean ignoreTabSelect;  // 是否忽略选择事件的回调
    /**
     * True between onResume and onPause; checked by deferRefresh.
     */
    private boolean resumed = false;
    /**
     * Makes the first resume post its refresh as a task instead of running it directly.
     */
    private boolean firstResume = true;
    /**
     * Set when a deferred refresh found the fragment paused, so the next onResume syncs the
     * keyword; syncKeyword clears it.
     */
    private boolean needRefresh = true;
    /**
     * Main-thread handler used to post deferRefresh after the first resume.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 最上面商店列表
    @BindView(R.id.shop_view)
    SearchRelatedShopView shopView;
    @BindView(R.id.layout_top)
    LinearLayout llTop;
    // app bar
    @BindView(R.id.search_coordinator)
    SearchCoordinatorLayout searchCoordinator;
    // tab
    @BindView(R.id.layout_tab)
    WTablayout layoutTab;
    // 多tab的容器
    @BindView(R.id.child_container)
    DisableScrollViewPager childContainer;

    @BindView(R.id.refresh_layout)
    SmartSwipeRefreshLayout refreshLayout;

    /**
     * The tab code is stored only when non-empty, so onViewCreated then falls back to an empty
     * string.
     */
    public static MixtureSearchAllGoodsFragment newInstance(int orderType, String searchTab, String searchKeyFrom) {
        MixtureSearchAllGoodsFragment fragment = new MixtureSearchAllGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("parameter_order_type", orderType);
        bundle.putString("searchKeyFrom", searchKeyFrom);
        if (!TextUtils.isEmpty(searchTab)) {
            bundle.putString("parameter_search_tab", searchTab);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        if (trackDataMap == null) {
            trackDataMap = new HashMap<>();
        }
        // The activity's current input is recorded under keyWord only when it differs from the
        // last synced keyword; otherwise any value left from an earlier call stays.
        if (getActivity() instanceof SearchKeyCallback && !TextUtils.equals(((SearchKeyCallback) getActivity()).getInputShopSearchKey() ,keyword)) {
            trackDataMap.put("keyWord", ((SearchKeyCallback) getActivity()).getInputShopSearchKey());
        }
        return trackDataMap;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadSearchTabs();
    }

    @Override
    public String getPageTitle() {
        return "全部";
    }

    @Override
    protected int getLayoutId() {
        return 2131493503;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        syncKeyword();
        // Before tabs load, the list is empty and the current item is 0, so the check 0 <= 0
        // returns early. The same guard stops an index past the created children.
        if (fragments.size() <= childContainer.getCurrentItem()) {
            return;
        }
        // Only the visible child is refreshed, each type through its own onRefresh.
        Fragment fragment = fragments.get(childContainer.getCurrentItem());
        if (fragment instanceof MixtureSearchGoodFragment) {
            ((MixtureSearchGoodFragment) fragment).onRefresh();
        } else if (fragment instanceof SearchLiveFragment) {
            ((SearchLiveFragment) fragment).onRefresh();
        } else if (fragment instanceof SearchShopFragment) {
            ((SearchShopFragment) fragment).onRefresh();
        } else if (fragment instanceof MixtureSearchStaticSaleFragment) {
            ((MixtureSearchStaticSaleFragment) fragment).onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // On the first resume the refresh is posted rather than run, and deferRefresh rechecks
        // that the fragment is still resumed when the task runs.
        if (firstResume) {
            firstResume = false;
            handler.post(this::deferRefresh);
            return;
        }
        // Later resumes sync only if a deferred refresh was skipped while paused.
        if (needRefresh) {
            syncKeyword();
        }
    }

    private void syncKeyword() {
        // Cleared first, so a pending resume-time refresh is consumed by any sync, including one
        // from pull-to-refresh.
        needRefresh = false;
        // The keyword is replaced only when the activity supplies a different one; the shop list
        // reloads either way.
        if (getActivity() instanceof SearchKeyCallback && !TextUtils.equals(((SearchKeyCallback) getActivity()).getInputShopSearchKey() ,keyword)) {
            this.keyword = ((SearchKeyCallback) getActivity()).getInputShopSearchKey();
        }
        loadRelatedShops();
    }

    /** 拉取最上方店铺关键词联想 */
    private void loadRelatedShops() {
        Map<String, Object> params = new HashMap<>();
        // Sends the synced keyword, plus the tab code when one was requested.
        params.put("keyword", keyword);
        if (!TextUtils.isEmpty(searchTab)) {
            params.put("searchTab", searchTab);
        }
        WwdzNet.getInstance().createService(SearchService.class).searchRelateShop(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SearchRelatedShop>>>(getContext()){
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<SearchRelatedShop>> response) {
                        // On failure the shop view is hidden, so shops from an earlier keyword
                        // don't stay visible.
                        shopView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<SearchRelatedShop>> response) {
                        // Success replaces the strip's data and shows it. Both outcomes end the
                        // refresh animation started by pull-to-refresh.
                        shopView.setData(response.getData());
                        shopView.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            this.orderType = getArguments().getInt("parameter_order_type", 0);
            this.searchTab = getArguments().getString("parameter_search_tab", "");
            // Bundle.getString returns the default when the key is missing or maps to null, so a
            // null source passed to newInstance becomes "8".
            this.searchKeyFrom = getArguments().getString("searchKeyFrom", "8");
        }
    }

    /** 更新 fragment 的跳转来源 */
    public void updateSearchKeyFrom(String searchKeyFrom) {
        // 遍历更新
        this.searchKeyFrom = searchKeyFrom;
        // Goods tabs restart their search with the new source, while live and shop tabs reload
        // only when visible.
        for (Fragment fragment : fragments) {
            if (fragment instanceof MixtureSearchGoodFragment) {
                ((MixtureSearchGoodFragment) fragment).resetSearch(this.searchKeyFrom);
            }else if (fragment instanceof SearchLiveFragment) {
                ((SearchLiveFragment) fragment).refreshIfVisible();
            }else if (fragment instanceof SearchShopFragment) {
                ((SearchShopFragment) fragment).refreshIfVisible();
            }else if (fragment instanceof MixtureSearchStaticSaleFragment) {
                ((MixtureSearchStaticSaleFragment) fragment).refreshSearchData(false);
            }
        }
    }

    private int indexOfTab(String tabType) {
        // Maps a tab code to a pager position. For example, "26" gives 1 and "2" gives 3, while
        // empty or unknown codes give 0; setupTabs later clamps the result to the tab count.
        switch (tabType) {
            case "0":
                return 2;
            case "26":
                return 1;
            case "3":
                return 4;
            case "2":
                return 3;
            default:
                break;
        }
        return 0;
    }

    /** 初始化tab列表 */
    private void loadSearchTabs() {
        // 拉取远端的tab配置
        WwdzNet.getInstance().createService(SearchService.class).getSearchTabs()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SearchMixtureTabModel>>>(getContext()){
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<SearchMixtureTabModel>> response) {
                        setupTabs(null);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<SearchMixtureTabModel>> response) {
                        setupTabs(response.getData());
                    }
                });
    }

    private void setupTabs(List<SearchMixtureTabModel> remoteTabs) {
        tabModels = new ArrayList<>();
        // A failed request passes null and an empty list is handled the same way, so both use the
        // built-in tabs; with AdSwitch.enabled only the first two are added.
        if (remoteTabs == null || remoteTabs.isEmpty()) {
            if (AdSwitch.enabled) {
                tabModels.add(new SearchMixtureTabModel("全部", 2));
                tabModels.add(new SearchMixtureTabModel("捡漏", 1));
            }else {
                tabModels.add(new SearchMixtureTabModel("全部", 2));
                tabModels.add(new SearchMixtureTabModel("捡漏", 1));
                tabModels.add(new SearchMixtureTabModel("直播", 3));
                tabModels.add(new SearchMixtureTabModel("卖家", 4));
            }
        }else {
            tabModels = remoteTabs;
        }
        List<TabData> tabList = new ArrayList<>(tabModels.size());
        for (SearchMixtureTabModel model : tabModels) {
            TabData tabData = new TabData();
            tabData.setText(model.getTabName());
            tabList.add(tabData);

            // Each tab type adds one child. createFragment reads fragments by the same position as
            // tabModels, so the two lists line up by index.
            int tabType = model.getTabType();
            switch (tabType){
                case 1: // 捡漏
                    fragments.add(MixtureSearchGoodFragment.newInstance(3, orderType, searchKeyFrom));
                    break;
                case 3: // 直播
                    fragments.add(SearchLiveFragment.newInstance(keyword));
                    break;
                case 4: // 卖家
                    fragments.add(SearchShopFragment.newInstance(keyword));
                    break;
                case 2: // 全部
                    fragments.add(MixtureSearchGoodFragment.newInstance(-1, orderType, searchKeyFrom));
                    break;
            }
        }
        // 为viewPager适配器
        SearchGoodsPagerAdapter goodsPagerAdapter = new SearchGoodsPagerAdapter(getChildFragmentManager(),
                new SearchGoodsPagerAdapter.PagerSource() {

                    @Override
                    public Fragment createFragment(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public CharSequence createPageTitle(int position) {
                        return tabModels.get(position).getTabName();
                    }

                    @Override
                    public int getCount() {
                        return tabModels.size();
                    }
                });
        // Passes the tab count as the off-screen page limit, so no page falls outside it.
        childContainer.setOffscreenPageLimit(tabModels.size());
        childContainer.setAdapter(goodsPagerAdapter);
        // tab关联viewPager
        layoutTab.addTabList(tabList);
        layoutTab.setupWithViewPager(childContainer);
        layoutTab.setOnTabSelectListener(this::onTabSelected);

        // 当前选中的tab
        int currentTabIndex = indexOfTab(searchTab);
        // 否则，默认选中
        if (currentTabIndex > tabModels.size() - 1) {
            currentTabIndex = 0;
        }

        // When starting on a tab other than the first, the next tab-selection callback is
        // swallowed so it does not scroll the coordinator; onTabSelected clears the flag.
        ignoreTabSelect = currentTabIndex != 0;
        childContainer.setCurrentItem(currentTabIndex, false);

        refreshLayout.setLoadingView(new WwdzPullToLoadingHomeViewImpl(getActivity()));
        // The pull gesture goes through onRefreshTriggered to onRefresh, which resyncs the keyword
        // and refreshes the visible child.
        refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
    }

    private void onTabSelected(int index) {
        if (ignoreTabSelect) {
            ignoreTabSelect = false;
            return;
        }

        // Scrolls the header to 44 dp, converted to pixels for the current screen density.
        searchCoordinator.smoothScrollTo(ScreenUtils2.dpToPx(getActivity(), 44.0F));
    }

    private void onRefreshTriggered(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    private void deferRefresh() {
        // If the fragment paused before the posted task ran, the sync is postponed to the next
        // onResume.
        if (!resumed) {
            needRefresh = true;
            return;
        }
        syncKeyword();
    }
}
