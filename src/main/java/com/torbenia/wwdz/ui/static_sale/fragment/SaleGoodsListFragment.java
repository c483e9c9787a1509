/*
 * Shows a paged feed of sale goods in a recycler view, loaded from the sale goods service or from
 * a request that a SaleGoodsRequestCallback supplies. Builder-style setters fill fields before the
 * view exists, and initView reads them once to set up the filter header, the adapter, the
 * long-press feedback and the back-to-top button. Refresh and load-more both go through loadGoods.
 * loadGoods merges fixed query parameters with extraParams and converts item details on an io
 * thread. It then updates the adapter, the empty view and the load-more state on the main thread.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.VibrateUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleGoodsFeedView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleGoodsListFragment extends BaseListFragment {
    /**
     * Bound by SaleGoodsListFragmentUnbinder through the same id; it is made visible only when
     * filterList holds entries.
     */
    @BindView(2131303141)
    FilterHeaderLayout v_filter_header_layout;
    /**
     * Read from the "cid" argument in initView and sent as the "cid" request parameter; it stays
     * null when there is no such argument.
     */
    private String categoryId;
    /**
     * An empty value makes getPageTitle fall back to the base class title.
     */
    private String pageTitle = "";
    /**
     * When true, initView starts a refresh at once; the value is also passed to initRecyclerView.
     * It is read only in initView, so set it before the view is created.
     */
    private boolean autoRefresh = true;
    private WwdzFeedAdapter goodsAdapter;
    @BindView(2131298693)
    ImageView ivTop;
    /**
     * Turns on item tags in the adapter and registers the long-press feedback handler; it is read
     * only in initView.
     */
    private boolean feedbackEnabled = false;
    /**
     * Shown in the empty view when a refresh returns no data or an empty list; it is read when
     * each response arrives.
     */
    private String emptyText = "暂无货品";
    /**
     * When non-empty, initView shows the filter header with these entries and reloads on each
     * filter change.
     */
    private List<FilterModel> filterList = null;
    //请求其它参数
    private Map<String, Object> extraParams = null;
    /**
     * When set, it may supply the request observable and is notified as loads finish.
     */
    private SaleGoodsRequestCallback requestCallback = null;

    /**
     * Builds two sort entries: one with sortType "1", and a price entry with sortType "2" whose
     * tag list holds two entries with the same label and the values "2" and "3". Each call returns
     * a new list.
     */
    public static List<FilterModel> buildSortFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("sortType", "1", "销量"));
        FilterModel priceModel = new FilterModel("sortType", "2", "价格");
        List<FilterModel> tagList = new ArrayList<>();
        FilterModel priceAsc = new FilterModel("sortType", "2", "价格");
        FilterModel priceDesc = new FilterModel("sortType", "3", "价格");
        tagList.add(priceAsc);
        tagList.add(priceDesc);
        priceModel.setTagList(tagList);
        list.add(priceModel);
        return list;
    }

    /**
     * Creates the fragment with no arguments; callers chain the setters below to configure it
     * before it is shown.
     */
    public static SaleGoodsListFragment newInstance() {
        return new SaleGoodsListFragment();
    }

    public SaleGoodsListFragment setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public SaleGoodsListFragment setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    /**
     * Extra request params; a "cid" entry is also stored in the arguments.
     */
    public SaleGoodsListFragment setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
        // extraParams must not be null here. The cid value must be a String or the cast throws. It
        // goes into the arguments so that initView can read it as categoryId. setArguments throws
        // once the fragment's state is saved, so call this before adding the fragment.
        if (extraParams.containsKey("cid")) {
            // Existing arguments are kept and extended rather than replaced.
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putString("cid", (String) extraParams.get("cid"));
            setArguments(arguments);
        }
        return this;
    }

    public SaleGoodsListFragment setFilterList(List<FilterModel> filterList) {
        return this;
    }

    public SaleGoodsListFragment setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    public SaleGoodsListFragment setFeedbackEnabled(boolean feedbackEnabled) {
        this.feedbackEnabled = feedbackEnabled;
        return this;
    }

    @Override
    public String getPageTitle() {
        // Returns the set title unless it is null or empty, in which case the base class decides.
        if (!TextUtils.isEmpty(pageTitle)) {
            return pageTitle;
        }
        return super.getPageTitle();
    }

    @Override
    protected int getLayoutId() {
        return 2131493522;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A "cid" argument is only present if setExtraParams or the caller put it there.
        if (getArguments() != null) {
            categoryId = getArguments().getString("cid");
        }

        v_filter_header_layout.bindLifecycle(getContext());
        // With no filter entries the header is hidden and no filter callback is wired.
        if (ValueUtils.isNotEmptyCollection(filterList)) {
            ViewUtils.setVisible(v_filter_header_layout, true);
            v_filter_header_layout.setNormalFilterData(filterList, false);
            // Each filter change reports the selected tag hint as an element click and then
            // reloads through onRefresh.
            v_filter_header_layout.setOnCallback(new FilterHeaderLayout.FilterChangeCallback() {
                @Override
                public void onFilterChanged() {
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("分销采购筛选");
                    trackViewData.setContent(v_filter_header_layout.getSelectTagHint());
                    TrackUtil.get().report().uploadElementClick(v_filter_header_layout, trackViewData);
                    onRefresh();
                }
            });
        } else {
            ViewUtils.setVisible(v_filter_header_layout, false);
        }

        initRecyclerView(getRootView(), autoRefresh, 3, 2);

        // The adapter is created only here, so loadGoods and its response handlers rely on
        // initView having run.
        goodsAdapter = new WwdzFeedAdapter(getContext(), this, getLifecycle());
        goodsAdapter.setTagFlag(feedbackEnabled);
        goodsAdapter.setPriceFlag(true);
        goodsAdapter.setPaddingTop(ViewUtil.dpToPx(8.0F));
        if (feedbackEnabled) {
            // Registered only when feedbackEnabled is true.
            goodsAdapter.setItemLongClickListener(new ItemLongClickListener() {
                @Override
                public void onLongClick(int position) {
                    // StaticSaleGoodsFeedView sets this static flag when it handles the press
                    // itself; in that case the flag is cleared and no vibration happens here,
                    // otherwise the device vibrates for 80 ms.
                    if (StaticSaleGoodsFeedView.adapterLongClicked) {
                        StaticSaleGoodsFeedView.adapterLongClicked = false;
                    } else {
                        VibrateUtils.vibrate(80L);
                    }
                    // Leaves only the pressed item showing feedback: every other item that shows
                    // it is hidden and redrawn, and the pressed item is shown. Example: with
                    // feedback open on item 2, a long press on item 5 redraws items 2 and 5, and
                    // items that are neither open nor pressed are not redrawn. Every item detail
                    // must be a StaticSaleGoodsFeedItemModel or the cast throws.
                    for (int i = 0; i < goodsAdapter.getAllData().size(); i++) {
                        StaticSaleGoodsFeedItemModel feedItemModel = (StaticSaleGoodsFeedItemModel) goodsAdapter.getItem(i).getDetail();
                        if (feedItemModel.isShowFeedback() && i != position) {
                            feedItemModel.setShowFeedback(false);
                            goodsAdapter.notifyItemChanged(i);
                        } else if (i == position) {
                            feedItemModel.setShowFeedback(true);
                            goodsAdapter.notifyItemChanged(i);
                        }
                    }
                }
            });
        }
        recyclerView.setAdapter(goodsAdapter);
        // The first page is requested only after the adapter is attached, since the response
        // handlers use goodsAdapter.
        if (autoRefresh) {
            onRefresh();
        }
        // Preloading calls loadGoods with reset false, which appends the next page.
        openPreLoadMore(recyclerView.getRecyclerView(), new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadGoods(false);
            }
        });
        // ivTop goes to the base class scroll listener. Tapping it scrolls the list to the top,
        // resets the button, and then lets a host activity that implements ScrollToTopListener
        // scroll its own content.
        addBackToTopScrollListener(recyclerView.getRecyclerView(), ivTop);
        ivTop.setOnClickListener(v -> {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            resetBackToTop(ivTop);
            if (getActivity() instanceof ScrollToTopListener) {
                ((ScrollToTopListener) getActivity()).scrollToTop();
            }
        });
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Skips while a load-more is marked in progress, so a second page request does not start
        // while one is pending.
        if (isLoadingMore) {
            return;
        }
        loadGoods(false);
    }

    @Override
    public void onRefresh() {
        // The base class runs first; the reload then uses reset true, which clears the adapter on
        // success.
        super.onRefresh();
        loadGoods(true);
    }

    private void loadGoods(boolean reset) {
        Map<String, Object> params = new HashMap<>();
        // pageIndex and pageSize come from the base class paging fields.
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);
        // The defaults are sortType "2", searchType "1" and cid from categoryId, and putAll below
        // overwrites any of them. Example: extraParams {sortType: "3"} sends sortType "3".
        params.put("sortType", "2");
        params.put("searchType", "1");
        params.put("cid", categoryId);
        if (ValueUtils.isNotEmptyMap(extraParams)) {
            params.putAll(extraParams);
        }
        // the callback may supply its own request; otherwise the default list is loaded
        Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> call = requestCallback != null ? requestCallback.createRequest(params) : null;
        if (call == null) {
            SaleService request = WwdzNet.getInstance().createService(SaleService.class);
            call = request.getDistributedItems(params);
        }
        // The first observeOn moves the detail conversion inside flatMap onto an io thread. The
        // later observeOn(mainThread) delivers the result to the observer on the main thread,
        // where the adapter and views are touched.
        call.observeOn(Schedulers.io())
                .flatMap(feedModelWwdzNetResponse -> {
                    // Details are converted only for successful responses that carry a list. The
                    // same response object is passed on in every case, and WwdzObserver routes it
                    // to onSuccess or onFailure.
                    if (feedModelWwdzNetResponse != null && feedModelWwdzNetResponse.isSuccess() && feedModelWwdzNetResponse.isBizSuccess()) {
                        VIPSelectedGoodsFeedModel goodsFeedModel = feedModelWwdzNetResponse.getData();
                        if (goodsFeedModel != null && goodsFeedModel.getDataList() != null) {
                            VIPSelectedFeedDetailConverter.convertDetails(goodsFeedModel.getDataList());
                        }
                    }
                    return Observable.just(feedModelWwdzNetResponse);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> resp) {
                        // A failed refresh replaces the list area with an error message. A failed
                        // page load keeps the shown items, shows a toast and stops the adapter's
                        // more footer. resetLoadMore(false) runs in both cases.
                        if (reset) {
                            emptyView.showError(ToastUtil.getErrorMessage(errorType, resp));
                        } else {
                            ToastUtil.showErrorToast(errorType, resp);
                            goodsAdapter.stopMore();
                        }
                        resetLoadMore(false);
                        if (requestCallback != null) requestCallback.onRequestFinished(reset);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> wwdzNetResponse) {
                        // Content is shown first; the branches below may switch to the empty view.
                        emptyView.showContent();
                        if (wwdzNetResponse.getData() != null) {
                            // The preload count follows the page size that the server reports.
                            setPreloadCount(wwdzNetResponse.getData().getPageSize());
                            // On a refresh, resetLoadMore(true) runs and old items are cleared
                            // before adding. An empty first page shows emptyText, turns load-more
                            // off and returns before requestCallback is notified.
                            if (reset) {
                                resetLoadMore(true);
                                goodsAdapter.clear();
                                if (ValueUtils.isEmptyCollection(wwdzNetResponse.getData().getDataList())) {
                                    emptyView.showEmpty(emptyText);
                                    resetLoadMore(false);
                                    return;
                                }
                            }
                            // Items are appended to what is shown, and on a refresh the adapter
                            // was just cleared. Example: a refresh with 10 items and hasMore true
                            // leaves 10 items with load-more on; a next page with hasMore false
                            // appends its items, stops the footer and turns load-more off.
                            goodsAdapter.addAll(wwdzNetResponse.getData().getDataList());
                            resetLoadingState();
                            if (!wwdzNetResponse.getData().isHasMore()) {
                                goodsAdapter.stopMore();
                                resetLoadMore(false);
                            }
                        } else {
                            // For a successful response without data, an empty refresh shows
                            // emptyText and a page load only stops the footer.
                            if (reset) {
                                emptyView.showEmpty(emptyText);
                            } else {
                                goodsAdapter.stopMore();
                            }
                            resetLoadMore(false);
                        }
                        // Reached on every success path except the empty-refresh return above.
                        if (requestCallback != null) requestCallback.onRequestFinished(reset);
                    }
                });
    }

}
