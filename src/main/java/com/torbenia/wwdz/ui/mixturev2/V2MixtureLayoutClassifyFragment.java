/*
 * Hosts one category tab: builds a sort-and-tag filter header from the tab bean, puts a child list
 * fragment into fl_container chosen by tab type, and reloads that child whenever the header
 * reports a change. The tab bean, entry source and entry page must be set before initView runs, as
 * newInstance does; without a tab bean initView does nothing. Data flows from the header's filter
 * map into the child's request. The child's first-page result comes back through
 * OnFilterSelectedListener into applyFilterItem, which fills the header's filter items.
 * currentFragment is the link that loadChildData and onBecomeVisible dispatch on.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.mixturev2.V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean;
import com.torbenia.wwdz.ui.mixturev2.V2MixtureLayoutClassifyActionBarModel.FacadeFrontSubCategoryVOBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

@IgnorePageTrack
public class V2MixtureLayoutClassifyFragment extends BaseFragment {

    @BindView(R.id.filter_header)
    FilterHeaderLayout filterHeaderLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Child list shown in fl_container: the VIP-selected fragment for tab types 1 and 2, the
     * main-station fragment for 3, and null for any other type or before initView. While it is
     * null, loadChildData and onBecomeVisible return without doing anything.
     */
    private BaseFragment currentFragment;
    private FacadeCategorySearchTabVOSBean tabBean;
    /**
     * Entry page and source go only to the VIP-selected child's fetchPage; the main-station
     * request does not receive them.
     */
    private String entryPage;
    private String entrySource;

    /**
     * Sort options for tab type 1. Every option uses the key orderType, so the header's filter map
     * carries the chosen value under that one key. A value such as 4 sits at a different position
     * in each list, so values only make sense for their own tab type.
     */
    private List<FilterModel> createAuctionOrderFilters() {
        List<FilterModel> filters = new ArrayList<>();
        filters.add(new FilterModel("orderType", "4", "综合"));
        filters.add(new FilterModel("orderType", "1", "上新"));
        filters.add(new FilterModel("orderType", "5", "即将截拍"));
        return filters;
    }

    private List<FilterModel> createGoodsOrderFilters() {
        List<FilterModel> filters = new ArrayList<>();
        filters.add(new FilterModel("orderType", "0", "综合"));
        filters.add(new FilterModel("orderType", "1", "上新"));
        filters.add(new FilterModel("orderType", "4", "价格最高"));
        filters.add(new FilterModel("orderType", "3", "价格最低"));
        return filters;
    }

    private List<FilterModel> createListingOrderFilters() {
        List<FilterModel> filters = new ArrayList<>();
        filters.add(new FilterModel("orderType", "4", "综合"));
        filters.add(new FilterModel("orderType", "1", "最新上架"));
        filters.add(new FilterModel("orderType", "2", "价格最低"));
        filters.add(new FilterModel("orderType", "3", "价格最高"));
        return filters;
    }

    /**
     * Default sort options for tab type 2. The last entry is one header option with two tags,
     * values 3 and 4, both under orderType, so that single price option can carry either orderType
     * value.
     */
    private List<FilterModel> createPriceOrderFilters() {
        List<FilterModel> filters = new ArrayList<>();
        filters.add(new FilterModel("orderType", "0", "综合"));
        filters.add(new FilterModel("orderType", "1", "上新"));
        filters.add(new FilterModel("orderType", "2", "即将截拍"));
        FilterModel priceFilter = new FilterModel("orderType", "3", "价格");
        List<FilterModel> tags = new ArrayList<>();
        tags.add(new FilterModel("orderType", "3", "价格"));
        tags.add(new FilterModel("orderType", "4", "价格"));
        priceFilter.setTagList(tags);
        filters.add(priceFilter);
        return filters;
    }

    /**
     * Picks the sort list: 1 gives the auction list, 3 the listing list, and 2 the goods list when
     * the tab view is 4 or the price list otherwise. Any other type falls through to null, which
     * setupFilterHeader passes on to setNormalFilterData as is.
     */
    private List<FilterModel> getFiltersForTabType(String tabType) {
        switch (tabType) {
            case "1":
                return createAuctionOrderFilters();

            case "2":
                if (tabBean != null && "4".equals(tabBean.getTabView())) {
                    return createGoodsOrderFilters();
                }
                return createPriceOrderFilters();

            case "3":
                return createListingOrderFilters();
        }
        return null;
    }

    private void setupFilterHeader() {
        // bindLifecycle runs even when tabBean is null; every later step needs the bean.
        filterHeaderLayout.bindLifecycle(getContext());
        if (tabBean == null) {
            return;
        }
        String tabType = tabBean.getTabType();

        List<FilterModel> filters = getFiltersForTabType(tabType);
        // The flag is false for tab type 3 or tab view 4 and true otherwise. For example, type 2
        // with view 4 gets the goods list and false, and type 1 with a null view gets the auction
        // list and true.
        filterHeaderLayout.setNormalFilterData(filters, !("3".equals(tabType) || "4".equals(tabBean.getTabView())));
        List<FacadeFrontSubCategoryVOBean> tagList = tabBean.getFacadeFrontSubCategoryVO();
        List<FilterModel> filterTags = new ArrayList<>();
        if (ValueUtils.isNotEmpty(tagList)) {
            // Each sub-category becomes a tag under the key fCid, valued by its facade category id
            // and labelled by its name; the main-station request copies fCid into
            // facadeCategoryId. A null or empty list still sets an empty tag list.
            for (int i = 0; i < tagList.size(); i++) {
                FacadeFrontSubCategoryVOBean tab = tagList.get(i);
                filterTags.add(new FilterModel("fCid", tab.getFacadeCategoryId(), tab.getName()));
            }
        }
        filterHeaderLayout.setTagFilterData(filterTags);
    }

    private void onVipFilterSelected(final FilterItemsBean item) {
        applyFilterItem(item);
    }

    private void onMainStationFilterSelected(final FilterItemsBean item) {
        applyFilterItem(item);
    }

    private void onFilterHeaderCallback() {
        loadChildData(true);
    }


    /**
     * Stores the tab bean and the entry values through the setters on the new instance, not in an
     * arguments Bundle.
     */
    public static V2MixtureLayoutClassifyFragment newInstance(FacadeCategorySearchTabVOSBean bean, String entrySource, String entryPage) {
        V2MixtureLayoutClassifyFragment fragment = new V2MixtureLayoutClassifyFragment();
        fragment.setTabBean(bean);
        fragment.setEntrySource(entrySource);
        fragment.setEntryPage(entryPage);
        return fragment;
    }

    /**
     * 应用筛选项到筛选头部布局。
     *
     * @param item 要应用的筛选项。
     */
    private void applyFilterItem(final FilterItemsBean item) {
        // A filter item is applied only while hasFilterItems() is false. Once filter items are
        // set, later responses leave the header as it is.
        if (filterHeaderLayout != null && !filterHeaderLayout.hasFilterItems()) {
            // Items flagged isNoneBashuGoods use the 212_mix key, and all others use 212.
            filterHeaderLayout.setFilterItems(item, item.isNoneBashuGoods() ? "212_mix" : "212", false);
        }
    }

    /**
     * Forwards visibility to the current child, which handles it itself; the main-station child
     * scrolls its grid back to the top.
     */
    @Override
    public void onBecomeVisible() {
        if (currentFragment == null) {
            return;
        }
        if (currentFragment instanceof V2MixtureLayoutClassifyVIPSelectedFragment) {
            V2MixtureLayoutClassifyVIPSelectedFragment fragment = (V2MixtureLayoutClassifyVIPSelectedFragment) currentFragment;
            fragment.onBecomeVisible();
        } else if (currentFragment instanceof V2MixtureLayoutClassifyMainStationFragment) {
            V2MixtureLayoutClassifyMainStationFragment fragment = (V2MixtureLayoutClassifyMainStationFragment) currentFragment;
            fragment.onBecomeVisible();
        }
    }

    @Override
    public String getPageTitle() {
        // The tab's name serves as the page title when a bean is set; otherwise the base title is
        // used.
        if (tabBean != null) {
            return tabBean.getTabName();
        }
        return super.getPageTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_mixture_layout_classify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (tabBean == null) {
            return;
        }
        setupFilterHeader();
        // Tab types 1 and 2 share the VIP-selected child. Each child gets its filter listener
        // right after the replace commit and before the first load.
        if ("1".equals(tabBean.getTabType()) || "2".equals(tabBean.getTabType())) {
            currentFragment = new V2MixtureLayoutClassifyVIPSelectedFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, currentFragment, "vip_selected_fragment").commitAllowingStateLoss();
            V2MixtureLayoutClassifyVIPSelectedFragment vipFragment = (V2MixtureLayoutClassifyVIPSelectedFragment) currentFragment;
            vipFragment.setFilterListener(this::onVipFilterSelected);
        } else if ("3".equals(tabBean.getTabType())) {
            currentFragment = new V2MixtureLayoutClassifyMainStationFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, currentFragment, "main_station_fragment").commitAllowingStateLoss();
            V2MixtureLayoutClassifyMainStationFragment mainStationFragment = (V2MixtureLayoutClassifyMainStationFragment) currentFragment;
            mainStationFragment.setOnFilterListener(this::onMainStationFilterSelected);
        }

        // First load for the tab, with showLoading false. It must follow setupFilterHeader because
        // the child request reads the header's filter map.
        loadChildData(false);

        // Any later header change reloads the child's first page with showLoading true.
        filterHeaderLayout.setOnCallback(this::onFilterHeaderCallback);
    }

    /**
     * Always asks the child for a fresh first page (the leading true) with the header's current
     * filter map. showLoading is the last argument, which the main-station child treats as
     * showWaitDialog, so its wait dialog shows only on header-driven reloads and not on the
     * initial load.
     */
    public void loadChildData(boolean showLoading) {
        if (currentFragment == null) return;

        if (currentFragment instanceof V2MixtureLayoutClassifyVIPSelectedFragment) {
            V2MixtureLayoutClassifyVIPSelectedFragment fragment = (V2MixtureLayoutClassifyVIPSelectedFragment) currentFragment;
            fragment.fetchPage(true, tabBean, filterHeaderLayout.getFilterMap(), entrySource, entryPage, showLoading);
        } else if (currentFragment instanceof V2MixtureLayoutClassifyMainStationFragment) {
            V2MixtureLayoutClassifyMainStationFragment fragment = (V2MixtureLayoutClassifyMainStationFragment) currentFragment;
            fragment.requestPage(true, tabBean, filterHeaderLayout.getFilterMap(), showLoading);
        }
    }

    public void setEntryPage(String entryPage) {
        this.entryPage = entryPage;
    }

    public void setEntrySource(String entrySource) {
        this.entrySource = entrySource;
    }

    public void setTabBean(FacadeCategorySearchTabVOSBean tabBean) {
        this.tabBean = tabBean;
    }

    /**
     * Callback the children use to hand a filter-items result back to this fragment. It is
     * implemented here by onVipFilterSelected and onMainStationFilterSelected, and both end in
     * applyFilterItem.
     */
    public interface OnFilterSelectedListener {
        void onItemSelected(FilterItemsBean item);
    }
}
