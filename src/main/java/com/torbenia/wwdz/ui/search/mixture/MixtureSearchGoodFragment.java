/*
 * Shows goods search results for one listing type in a two-column staggered feed, and switches to
 * a recommendation feed once a search page comes back empty. The first onResume calls resetSearch,
 * which syncs the keyword from the host activity and runs a refreshing loadSearchResults; filter
 * changes and onRefresh take the same path. Search paging uses the inherited listPageIndex, while
 * the recommendation feed tracks its own currentPage. isAddRecommendList decides which loader the
 * preload listener and onMoreShow call. The filter header adds its values to every search request
 * and receives the filter items returned by a refreshing search.
 */
package com.torbenia.wwdz.ui.search.mixture;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.classify.service.ForSearchService;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.search.fragment.SearchKeyCallback;
import com.torbenia.wwdz.ui.search.model.VIPSelectedSearchResultModel;
import com.torbenia.wwdz.ui.search.view.SearchCoordinatorLayout;
import com.torbenia.wwdz.ui.search.view.SearchResultEmptyHeaderView;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedRecommendModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拍品列表
 */
public class MixtureSearchGoodFragment extends BaseListFragment {

    /**
     * Holds the last recommendation page that was loaded. It is reset to 1 by resetSearch and by
     * each refreshing response, then overwritten with the pageIndex of each successful
     * recommendation response, so the next request asks for currentPage + 1.
     */
    private int currentPage = 1;//当前推荐流中页码
    /**
     * Once true, load-more requests go to the recommendation feed instead of search results. It is
     * cleared only when a refreshing search response arrives, not by resetSearch itself.
     */
    private boolean isAddRecommendList = false;//判断推荐流是否已经中加载
    /**
     * Filled in onViewCreated from the "type" argument, which newInstance stores from
     * supportListType. It selects the sort options, the request parameters and the search
     * endpoint.
     */
    private int type;//列表类型。-1：整体，0：一口价，3：竞拍，4：砍价
    private String keyword;
    /**
     * Sent with each search request. It is replaced by the argument in onViewCreated and by every
     * resetSearch call.
     */
    private String searchKeyFrom = "";
    /**
     * A header added above the recommendation feed when that feed follows an empty first page. It
     * is created once and reused, and each refreshing response removes it.
     */
    private RecyclerArrayAdapter.ItemView placeholderHeader;
    private WwdzFeedAdapter feedAdapter;
    @BindView(R.id.filter_header_layout)
    FilterHeaderLayout filterHeaderLayout;
    /**
     * Created lazily inside the header that showEmptyTip adds, so it stays null until the adapter
     * first builds that header.
     */
    private SearchResultEmptyHeaderView emptyHeaderView;
    private Map<String, Object> trackData;
    @Nullable
    private SearchCoordinatorLayout coordinatorLayout;
    /**
     * Sort options currently shown in the header; updatePriceFilter searches this list for the
     * price entry.
     */
    private List<FilterModel> filterModels;
    /**
     * Makes sure the initial search runs only once per view. initView clears it, so a recreated
     * view searches again on its next resume.
     */
    private boolean isInitData = false;

    @Override
    protected int getLayoutId() {
        return 2131493504;
    }


    /**
     * Packs the arguments that onViewCreated reads back: supportListType is stored under "type",
     * the second parameter under "order_type", and searchKeyFrom is stored as given.
     */
    public static MixtureSearchGoodFragment newInstance(int supportListType, int type, String searchKeyFrom) {
        MixtureSearchGoodFragment fragment = new MixtureSearchGoodFragment();
        Bundle args = new Bundle();
        args.putInt("type", supportListType);
        args.putInt("order_type", type);
        args.putString("searchKeyFrom", searchKeyFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The coordinator belongs to the host activity; if the activity has no such view it stays
        // null and onResume skips handing it the list.
        if (getActivity() != null)
            coordinatorLayout = getActivity().findViewById(R.id.search_coordinatorLayout);
        isInitData = false;
        initFilterHeader();
        // Sets up a staggered list with two columns. Its own swipe-to-refresh is disabled right
        // after, so this list does not start a refresh gesture itself.
        initRecyclerView(getRootView(), true, RecyclerViewEnum.STAG.getType(), 2);
        if (recyclerView != null && recyclerView.getSwipeToRefresh() != null) {
            recyclerView.getSwipeToRefresh().setEnabled(false);
        }
        feedAdapter = new WwdzFeedAdapter(getContext(), this, getLifecycle());
        feedAdapter.setPriceFlag(true);
        feedAdapter.setPaddingTop(ViewUtil.dpToPx(8f));
        feedAdapter.setNoMore(0);
        recyclerView.setAdapter(feedAdapter);
        if (getActivity() != null) {
            // Attaches the host activity's floating view to this list, but only when the activity
            // has one.
            UserAnchorFloatView view = getActivity().findViewById(R.id.float_view);
            if (view != null) {
                view.attachToRecyclerView(recyclerView.getRecyclerView());
            }
        }
        // Any filter or sort change restarts the search from page one with the current source
        // value.
        filterHeaderLayout.setOnCallback(new FilterHeaderLayout.FilterChangeCallback() {
            @Override
            public void onFilterChanged() {
                resetSearch(searchKeyFrom);
            }
        });
        // Preload trigger. While the recommendation feed is active, it fetches another page only
        // when currentPage is above 2 and otherwise just clears the loading state. Before that
        // feed appears, it fetches the next search page.
        openPreLoadMore(recyclerView.getRecyclerView(), new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 推荐流已经出现，现在显示的是推荐流
                if (isAddRecommendList) {
                    // For example, after the first recommendation response reports pageIndex 2,
                    // currentPage is 2, so preload does nothing and the next page comes from
                    // onMoreShow.
                    if (currentPage > 2) {
                        loadRecommendList(false, false);
                    } else {

                        resetLoadingState();
                    }
                } else {
                    loadSearchResults(false);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            if (type != 4) {
                getArguments().getInt("order_type");
            }
            // Uses "8" when the key is absent or maps to null.
            searchKeyFrom = getArguments().getString("searchKeyFrom", "8");
        }
    }

    private void initFilterHeader() {
        filterHeaderLayout.bindLifecycle(getContext());
        filterModels = buildFilterModels();
        if (type == 0) {
            // The fixed-price list (type 0) uses its own highlight colour for the selected sort
            // option.
            filterHeaderLayout.getNormalFilterLayout().setTextSelectColor(ViewUtil.getColorById(2131099965));
        }
        //默认选中第一个
        filterHeaderLayout.setNormalFilterDataWithIndex(filterModels, type == -1, 0);
        filterHeaderLayout.setTagFilterData(null);
    }

    //拍品整体
    private List<FilterModel> buildIntegratedFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "0", "综合"));
        // 可展开项
        FilterModel expand = new FilterModel("orderType", "3", "价格", Color.parseColor("#646A7D"), false);
        List<FilterModel> tags = new ArrayList<>();
        // 价格从低到高
        tags.add(new FilterModel("orderType", "3", "价格", Color.parseColor("#646A7D"), false));
        // 价格从高到低
        tags.add(new FilterModel("orderType", "4", "价格", Color.parseColor("#646A7D"), false));
        expand.setTagList(tags);
        list.add(expand);
        list.add(new FilterModel("orderType", "2", "即将截拍"));
        list.add(new FilterModel("orderType", "1", "上新"));
        return list;
    }

    //一口价
    private List<FilterModel> buildFixedPriceFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "4", "综合排序"));
        list.add(new FilterModel("orderType", "3", "价格最高"));
        list.add(new FilterModel("orderType", "2", "价格最低"));
        list.add(new FilterModel("orderType", "1", "最新上架"));
        return list;
    }

    //竞拍搜索
    private List<FilterModel> buildAuctionFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "0", "综合排序"));
        list.add(new FilterModel("orderType", "4", "价格最高"));
        list.add(new FilterModel("orderType", "3", "价格最低"));
        list.add(new FilterModel("orderType", "1", "最新上架"));
        return list;
    }

    /**
     * Maps type to its sort options: -1 gets the integrated set, 3 and 4 the auction set, and 0
     * the fixed-price set. Any other value gets an empty list.
     */
    public List<FilterModel> buildFilterModels() {
        if (type == -1) {
            return buildIntegratedFilters();
        }
        if (type == 3) {
            return buildAuctionFilters();
        }
        if (type == 0) {
            return buildFixedPriceFilters();
        }
        if (type == 4) {
            return buildAuctionFilters();
        }
        return new ArrayList<>();
    }

    //按价格筛选项的位置更新其状态
    private void updatePriceFilter(boolean isSelect) {
        if (filterModels != null) {
            int position = -1;
            for (int i = 0; i < filterModels.size(); i++) {
                FilterModel filterModel = filterModels.get(i);
                if ("价格".equals(filterModel.getHint())) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                filterHeaderLayout.setNormalFilterState(isSelect, position);
            }
        }
    }

    //设置搜索结果的条件数据
    private void applyFilterItems(FilterItemsBean filterItems) {
        if (filterHeaderLayout != null) {
            if (filterItems == null) {
                filterHeaderLayout.resetFilters();
            } else if (!filterHeaderLayout.hasFilterItems()) {
                filterHeaderLayout.setFilterItems(filterItems, filterItems.isNoneBashuGoods() ? "212_mix" : "212", false);
            }
        }
    }

    //显示空搜索结果提示
    private void showEmptyTip(String tip) {
        if (emptyHeaderView != null && feedAdapter != null && feedAdapter.getHeaderCount() > 0) {
            emptyHeaderView.setEmptyTip(tip);
        } else if (feedAdapter != null && feedAdapter.getHeaderCount() < 1 && !TextUtils.isEmpty(tip)) {
            feedAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    emptyHeaderView = new SearchResultEmptyHeaderView(getContext());
                    emptyHeaderView.setEmptyTip(tip);
                    return emptyHeaderView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
    }

    //加载搜索结果
    public void loadSearchResults(boolean isRefresh) {
        try {
            Map<String, Object> params = new HashMap<>(5);
            Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> searchResult;
            // Integrated, auction and bargain searches share one parameter shape that includes
            // keyword and searchKeyFrom. Other types send key and a fixed type of 0 instead.
            if (type == -1 || type == 3 || type == 4) {
                params.put("intergrationSearch", type == -1 ? "true" : "false");
                params.put("pageIndex", listPageIndex);
                params.put("pageSize", listPageSize);
                params.put("searchKeyFrom", searchKeyFrom);
                params.put("keyword", keyword);
            } else {
                params.put("pageIndex", listPageIndex);
                params.put("pageSize", listPageSize);
                params.put("key", keyword);
                params.put("type", 0);
            }
            Map<String, Object> map = filterHeaderLayout.getFilterMap();
            // Filter values are sent twice: as top-level parameters and nested under filterParam.
            // A filter key equal to an earlier key, such as pageIndex, replaces that value.
            params.putAll(map);
            params.put("filterParam", map);
            if (type == -1) {
                searchResult = WwdzNet.getInstance().createService(ForSearchService.class).bashuSearchMixedItem(params);
            } else if (type == 3) {
                searchResult = WwdzNet.getInstance().createService(ForSearchService.class).bashuMixedSearchV2(params);
            } else if (type == 4) {
                searchResult = WwdzNet.getInstance().createService(ForSearchService.class).bashuCutPriceSearch(params);
            } else {
                searchResult = WwdzNet.getInstance().createService(ForSearchService.class).convertItemSearch(params);
            }
            // Item details are converted on the emission path before the observer receives the
            // response.
            searchResult.doOnNext(wwdzNetResponse -> {
                        if (wwdzNetResponse != null && wwdzNetResponse.getData() != null && wwdzNetResponse.getData().getDataList() != null) {
                            VIPSelectedFeedDetailConverter.convertDetails(wwdzNetResponse.getData().getDataList());
                        }
                    })
                    .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedSearchResultModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPSelectedSearchResultModel> response) {
                            // On failure the error state is shown, and load-more is reset with
                            // false.
                            String errorMsg = ToastUtil.getErrorMessage(errorType, response);
                            showError(errorMsg);
                            resetLoadMore(false);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedSearchResultModel> response) {
                            showContent();
                            // isEmpty starts true only when the data object is missing; it is set
                            // true further down when the item list is empty.
                            boolean isEmpty = response.getData() == null;
                            if (!isEmpty) {
                                setPreloadCount(response.getData().getPageSize());
                                if (ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                                    for (GoodsDetailModel goodsDetailModel : response.getData().getDataList()) {
                                        if (goodsDetailModel.getItemType() == 1)
                                            goodsDetailModel.setCateId("-30");
                                    }
                                }

                                // A refresh resets the recommendation state, applies the price and
                                // filter state from the response, and clears old items and the
                                // placeholder header before the new page is added.
                                if (isRefresh) {
                                    resetLoadMore(true);
                                    isAddRecommendList = false;
                                    currentPage = 1;
                                    VIPSelectedSearchResultModel searchBean = response.getData();
                                    // The price icon state follows only the first page of a
                                    // refresh.
                                    if (response.getData().getPageIndex() == 1) {
                                        //更新价格图标的状态
                                        updatePriceFilter(!response.getData().isNoneBashuGoods());
                                    }
                                    //条件数据
                                    FilterItemsBean filterItems = searchBean.getFilterItems();
                                    if (filterItems != null) {
                                        // Copies the response flag into the filter items so
                                        // applyFilterItems can choose the mode string.
                                        filterItems.setNoneBashuGoods(response.getData().isNoneBashuGoods());
                                    }
                                    applyFilterItems(filterItems);
                                    feedAdapter.clear();
                                    if (placeholderHeader != null) {
                                        feedAdapter.removeHeader(placeholderHeader);
                                    }
                                }

                                //搜索结果列表数据
                                if (response.getData().getDataList() != null && !response.getData().getDataList().isEmpty()) {
                                    feedAdapter.addAll(response.getData().getDataList());
                                } else {
                                    isEmpty = true;
                                    //没有更多，关闭加载
                                    feedAdapter.stopMore();
                                }

                                if (isRefresh) {
                                    feedAdapter.pausePlayback();
                                }
                            } else {
                                // When the data object is missing, the same reset runs on refresh.
                                // The empty tip is then passed an empty string, which can only
                                // update an empty header that already exists and never adds a new
                                // one.
                                if (isRefresh) {
                                    resetLoadMore(true);
                                    isAddRecommendList = false;
                                    currentPage = 1;
                                    feedAdapter.clear();
                                    if (placeholderHeader != null) {
                                        feedAdapter.removeHeader(placeholderHeader);
                                    }
                                }
                                //空结果页提示
                                showEmptyTip("");
                                //没有更多，关闭加载
                                feedAdapter.stopMore();
                                isEmpty = true;
                            }
                            resetLoadingState();

                            //搜索结果为空时，加载推荐流
                            if ((isEmpty && currentPage == 1) && !isAddRecommendList) {
                                loadRecommendList(listPageIndex == 1, true);
                                isAddRecommendList = true;
                            }
                            //结束活动启动时长 监控
                            ActivityLaunchedUtil.get().trace_time_end("Search", null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both page counters and, when the host implements SearchKeyCallback, pulls the keyword
     * from it, clearing filter items only if the keyword changed. It then runs a refreshing
     * search, whose response clears isAddRecommendList.
     */
    public void resetSearch(String searchKeyFrom) {
        this.searchKeyFrom = searchKeyFrom;
        listPageIndex = 1;
        currentPage = 1;
        // 同步宿主页面的输入关键字
        if (getActivity() instanceof SearchKeyCallback) {
            SearchKeyCallback callback = ((SearchKeyCallback) getActivity());
            String inputKey = callback.getInputShopSearchKey();
            if (!TextUtils.equals(inputKey, keyword)) {
                keyword = inputKey;
                applyFilterItems(null);
            }
        }
        loadSearchResults(true);
    }

    @Override
    public void updateActiveState(boolean isVisibleToUser) {
        super.updateActiveState(isVisibleToUser);
        if (feedAdapter != null) {
            feedAdapter.stopPlayback(isVisibleToUser);
        }
    }

    @Override
    public String getPageTitle() {
        // Reads the argument directly instead of the type field. Type -1 and any unknown value
        // both fall through to 全部.
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            if (type == 0) {
                return "一口价";
            } else if (type == 3) {
                return "竞拍";
            } else if (type == 4) {
                return "砍价";
            }
        }
        return "全部";
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        if (trackData == null) {
            trackData = new HashMap<>();
        }
        // 从宿主页面获取关键字
        if (getActivity() instanceof SearchKeyCallback) {
            SearchKeyCallback callback = ((SearchKeyCallback) getActivity());
            trackData.put("keyWord", callback.getInputShopSearchKey());
        }
        return trackData;
    }

    @Override
    public void onResume() {
        // Marks the fragment visible before super.onResume; onPause marks it hidden after
        // super.onPause.
        setUserVisibleHint(true);
        super.onResume();
        // The first resume after initView runs the initial search; later resumes only register the
        // list with the coordinator again.
        if (!isInitData) {
            resetSearch(searchKeyFrom);
            isInitData = true;
        }
        if (coordinatorLayout != null) {
            coordinatorLayout.setRefreshView(recyclerView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetSearch(searchKeyFrom);
    }

    /**
     * Requests recommendation page currentPage + 1, with a scene id chosen by type and the keyword
     * in a JSON extra. isShowTip adds the placeholder header first, and isAddDivider puts a
     * VIPSelectedFeedBaseModel(10004) item before the results.
     */
    private void loadRecommendList(boolean isShowTip, boolean isAddDivider) {
        Map<String, Object> params = new HashMap<>();
        // For example, the first call after an empty search has currentPage 1 and so requests page
        // 2; the response's pageIndex then replaces currentPage.
        params.put("pageIndex", currentPage + 1);
        String sceneId = type == 4 ? "22200016" : "505007"; //505007：搜索结果页推荐流，22200016：砍价页的搜索结果页推荐流
        params.put("sceneId", sceneId);
        try {
            JSONObject extra = new JSONObject();
            extra.put("keyword", keyword);
            params.put("extra", extra.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isShowTip) {
            if (placeholderHeader == null) {
                placeholderHeader = new RecyclerArrayAdapter.ItemView() {

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return LayoutInflater.from(parent.getContext()).inflate(2131493945, null);
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                };
            }
            feedAdapter.addHeader(placeholderHeader);
        }
        Observable<WwdzNetResponse<VIPSelectedRecommendModel>> recommendResult = WwdzNet.getInstance().createService(VIPSelectedService.class).fetchSearchResultRecommend(params);
        // Detail conversion runs on the io scheduler, and only when the error registry dispatch
        // and both success checks pass. The response itself passes through unchanged before being
        // observed on the main thread.
        recommendResult.observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((Function<WwdzNetResponse<VIPSelectedRecommendModel>, ObservableSource<WwdzNetResponse<VIPSelectedRecommendModel>>>)
                        vipSelectedRecommendModelWwdzNetResponse -> {
                            if (vipSelectedRecommendModelWwdzNetResponse != null) {
                                int code = vipSelectedRecommendModelWwdzNetResponse.getCode();
                                String apiPath = vipSelectedRecommendModelWwdzNetResponse.getApiPath();
                                String msg = vipSelectedRecommendModelWwdzNetResponse.getMessage();
                                if (ErrorCodeRegistry.getInstance().dispatch(code, apiPath, msg) && vipSelectedRecommendModelWwdzNetResponse.isSuccess() && vipSelectedRecommendModelWwdzNetResponse.isBizSuccess()) {
                                    VIPSelectedRecommendModel tempData = vipSelectedRecommendModelWwdzNetResponse.getData();
                                    if (tempData.getDataList() != null) {
                                        VIPSelectedFeedDetailConverter.convertDetails(tempData.getDataList());
                                    }
                                }
                            }
                            return Observable.just(vipSelectedRecommendModelWwdzNetResponse);
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedRecommendModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPSelectedRecommendModel> response) {
                        // On failure, load-more is stopped and reset with false.
                        feedAdapter.stopMore();
                        resetLoadMore(false);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedRecommendModel> response) {
                        showContent();
                        // A non-empty list records the returned page index and appends the items.
                        // A missing or empty list stops load-more instead.
                        if (response.getData() != null && response.getData().getDataList() != null && !response.getData().getDataList().isEmpty()) {
                            setPreloadCount(response.getData().getPageSize());
                            currentPage = response.getData().getPageIndex();
                            if (isAddDivider) {
                                feedAdapter.add(new VIPSelectedFeedBaseModel(10004));
                            }
                            feedAdapter.addAll(response.getData().getDataList());
                            resetLoadingState();
                        } else {
                            feedAdapter.stopMore();
                            resetLoadMore(false);
                        }
                    }
                });

    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        if (isLoadingMore) {
            return;
        }
        // 推荐流已经出现，现在显示的是推荐流
        if (isAddRecommendList) {
            loadRecommendList(false, false);
        } else {
            loadSearchResults(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
