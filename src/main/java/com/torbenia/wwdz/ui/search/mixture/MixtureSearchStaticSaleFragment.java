/*
 * Loads a paged feed of goods for the current search keyword and filters it by price range, tag,
 * sort order and evaluation flag. On first resume it takes the keyword from the host through
 * SearchKeyCallback and loads the first page. Each filter change resets the page index to 1 and
 * reloads, and preloading or onMoreShow fetch the following pages. Item details are converted on
 * an IO thread, and the adapter receives them on the main thread. A long press marks one card to
 * show feedback, and an item decoration paints a gradient behind the list from its second visible
 * item down.
 */
package com.torbenia.wwdz.ui.search.mixture;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.VibrateUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.search.fragment.SearchKeyCallback;
import com.torbenia.wwdz.ui.search.view.SearchCoordinatorLayout;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectView;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleGoodsFeedView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The filter bar calls onFilterChanged through this listener on every selection.
 */
public class MixtureSearchStaticSaleFragment extends BaseListFragment implements SaleMultipleSelectView.FilterChangeListener {

    @BindView(R.id.ll_sale_multiple_sale)
    SaleMultipleSelectView ll_sale_multiple_sale;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private WwdzFeedAdapter feedAdapter;
    @Nullable
    private SearchCoordinatorLayout searchLayout;
    /**
     * Reset in initView so that the next onResume loads once for each new view.
     */
    private boolean hasLoaded = false;
    /**
     * Starts from the "extra_keyword" argument. refreshSearchData overwrites it with the host's
     * joined key whenever the host implements SearchKeyCallback.
     */
    private String keyword = "";
    /**
     * Filter values as the bar last sent them; null or empty ones are left out of the request.
     */
    private String minPrice;
    private String maxPrice;
    private String itemTag;
    private String sortType;
    private String hasEvaluation;

    @Override
    protected int getLayoutId() {
        return 2131493505;
    }

    @Override
    protected void initView(Bundle bundle) {
        if (getActivity() != null) {
            // Can stay null; onResume checks it before handing over the list.
            searchLayout = getActivity().findViewById(R.id.search_layout_search);
        }
        if (getArguments() != null) {
            keyword = getArguments().getString("extra_keyword");
        }
        hasLoaded = false;
        initRecyclerView(getRootView(), true, RecyclerViewEnum.STAG.getType(), 2);
        if (this.recyclerView != null && this.recyclerView.getSwipeToRefresh() != null) {
            // Turns off the list's own swipe refresh; reloads come from the filters, the empty
            // view's reload button or onRefresh.
            this.recyclerView.getSwipeToRefresh().setEnabled(false);
        }
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                try {
                    // Draws only while the item at adapter position 1 is the first or second
                    // child. With fewer than two children the lookups throw, and the catch skips
                    // drawing for that frame.
                    if (parent.getChildLayoutPosition(parent.getChildAt(0)) == 1 ||
                            parent.getChildLayoutPosition(parent.getChildAt(1)) == 1) {
                        //位置为1的条目在顶部可见时，从第二个子视图上方绘制渐变背景
                        Paint paint = new Paint();
                        // The gradient runs from white to a light grey over the second child's
                        // height, and CLAMP keeps the grey below it.
                        LinearGradient linearGradient = new LinearGradient(0, parent.getChildAt(1).getTop(), 0,
                                parent.getChildAt(1).getBottom(), Color.parseColor("#FFFFFF"),
                                Color.parseColor("#EFEFF0"), Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                        // The rectangle starts 8 dp above the second child, spans the real screen
                        // width and reaches the list's bottom.
                        c.drawRect(0, parent.getChildAt(1).getTop() - ViewUtil.dpToPx(8),
                                ScreenUtils2.getRealScreenWidth(parent.getContext()), parent.getBottom(), paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        feedAdapter = new WwdzFeedAdapter(getContext(), this, getLifecycle());
        feedAdapter.setTagFlag(true);
        feedAdapter.setPriceFlag(true);
        feedAdapter.setPaddingTop(ViewUtil.dpToPx(8));
        feedAdapter.setNoMore(0);
        feedAdapter.setItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onLongClick(int position) {

                // When the static flag is set, it is cleared and the vibration is skipped;
                // otherwise the device vibrates for 80 ms.
                if (StaticSaleGoodsFeedView.adapterLongClicked) {
                    StaticSaleGoodsFeedView.adapterLongClicked = false;
                } else {
                    VibrateUtils.vibrate(80);
                }

                // Only the pressed position gets setShowFeedback(true), and every other sale item
                // is set to false, so at most one card shows feedback. Each item is cast to
                // VIPSelectedFeedBaseModel.
                for (int i = 0; i < feedAdapter.getAllData().size(); i++) {
                    if (((VIPSelectedFeedBaseModel) feedAdapter.getItem(i)).getDetail() instanceof StaticSaleGoodsFeedItemModel) {
                        ((StaticSaleGoodsFeedItemModel) ((VIPSelectedFeedBaseModel) feedAdapter.getItem(i)).getDetail()).setShowFeedback(position == i);
                    }
                }
                // Redraws the whole list, because any card's flag may have changed.
                feedAdapter.notifyDataSetChanged();
            }

        });
        this.recyclerView.setAdapter(feedAdapter);
        if (getActivity() != null) {
            UserAnchorFloatView userAnchorFloatView = getActivity().findViewById(R.id.m_float_view);
            if (userAnchorFloatView != null) {
                // Attaches the host's floating view, when there is one, to the inner list.
                userAnchorFloatView.attachToRecyclerView(this.recyclerView.getRecyclerView());
            }
        }
        // Preloading fetches the next page without a loading view and without clearing items.
        openPreLoadMore(this.recyclerView.getRecyclerView(), new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(false, false);
            }
        });
        mEmptyView.setReloadClickListener(this::reloadData);
        ll_sale_multiple_sale.setSaleFilterSelectViewInterface(this);
        // The filter options request runs alongside the first page request that onResume starts.
        loadFilterList();
        onViewReady();
    }

    private void reloadData() {
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadPage(false, false);
    }

    private void loadPage(boolean refreshFlag, boolean showLoadingView) {
        requestSearchPage(refreshFlag, showLoadingView, false);
    }

    private void requestSearchPage(boolean isRefresh, boolean showLoadingView, boolean fromFilter) {
        // The request carries the current page index and size, a fixed searchType of 1, and the
        // keyword. sortType and filterParam are added only when non-empty.
        String filterParam = buildFilterParam();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", listPageIndex);//查询页数
        paramsMap.put("pageSize", listPageSize);//页码大小
        paramsMap.put("searchType", 1);
        if (ValueUtils.isNotEmptyText(sortType)) {
            paramsMap.put("sortType", sortType);
        }

        if (ValueUtils.isNotEmptyText(filterParam)) {
            paramsMap.put("filterParam", filterParam);
        }

        paramsMap.put("keyword", keyword);


        SaleService saleService = WwdzNet.getInstance().createService(SaleService.class);
        saleService.searchStaticSaleItem(paramsMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading view shows at subscribe time only when the caller asks for
                        // it, as on first load and on filter changes.
                        if (showLoadingView) {
                            mEmptyView.showLoading();
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    // Details of successful responses are converted here on the IO thread; failed
                    // responses pass through unchanged.
                    if (response != null && response.isSuccess() && response.isBizSuccess()) {
                        VIPSelectedGoodsFeedModel model = response.getData();
                        if (model != null && model.getDataList() != null) {
                            VIPSelectedFeedDetailConverter.convertDetails(model.getDataList());
                        }
                    }
                    return Observable.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        // Paging stops. A refresh replaces the content with the error message,
                        // while a page load only shows a toast and keeps the loaded items.
                        feedAdapter.stopMore();
                        if (isRefresh) {
                            mEmptyView.showError(ToastUtil.getErrorMessage(type, response));
                        } else {
                            ToastUtil.showErrorToast(type, response);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        mEmptyView.showContent();
                        if (response.getData() != null) {
                            if (isRefresh) {
                                // A refresh clears the old items before adding the new page.
                                feedAdapter.clear();
                                if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                    feedAdapter.stopMore();
                                    mEmptyView.showEmpty("暂无相关商品");
                                    // An empty refresh caused by a filter change with itemTag
                                    // "310138" makes the bar apply its default selection after 500
                                    // ms.
                                    if (fromFilter && TextUtils.equals("310138", itemTag)) {
                                        MainThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ll_sale_multiple_sale != null) {
                                                    ll_sale_multiple_sale.applyDefaultSelection();
                                                }
                                            }
                                        }, 500);

                                    }
                                    return;
                                }
                            }
                            // Appends this page's items after the existing ones.
                            feedAdapter.addAll(response.getData().getDataList());
                            resetLoadingState();
                        } else {
                            // Null data stops paging. On a refresh it shows the empty view, and
                            // for the same filter tag the default selection is applied at once.
                            feedAdapter.stopMore();
                            if (isRefresh) {
                                if (fromFilter && TextUtils.equals("310138", itemTag)) {
                                    ll_sale_multiple_sale.applyDefaultSelection();
                                }
                                mEmptyView.showEmpty("暂无相关商品");
                            }
                        }
                    }

                });
    }

    /**
     * 构建筛选参数
     */
    public String buildFilterParam() {
        // Price bounds go through parseIntSafe and are sent as numbers, while the tag and
        // evaluation flag go as strings. With no value set it returns "", so the request leaves
        // out filterParam.
        try {
            JSONObject jsonObject = new JSONObject();
            if (ValueUtils.isNotEmptyText(minPrice)) {
                jsonObject.put("minAppraisalPrice", (ValueUtils.parseIntSafe(minPrice)));
            }
            if (ValueUtils.isNotEmptyText(maxPrice)) {
                jsonObject.put("maxAppraisalPrice", (ValueUtils.parseIntSafe(maxPrice)));
            }
            if (ValueUtils.isNotEmptyText(itemTag)) {
                jsonObject.put("itemTag", itemTag);
            }
            if (ValueUtils.isNotEmptyText(hasEvaluation)) {
                jsonObject.put("hasEvaluationOrVideo", hasEvaluation);
            }
            if (jsonObject.length() == 0) {
                return "";
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void dismissSaleFilter() {
        if (ll_sale_multiple_sale != null) {
            ll_sale_multiple_sale.resetPopup();
        }
    }

    @Override
    public void onFilterChanged(String itemTag, String startValue, String endValue, String sortType, String hasVideoEvaluation, boolean fromFilter) {
        // Stores all five values, goes back to page 1 and refreshes with the loading view;
        // fromFilter decides whether an empty result resets the bar.
        this.minPrice = startValue;
        this.maxPrice = endValue;
        this.itemTag = itemTag;
        this.sortType = sortType;
        this.hasEvaluation = hasVideoEvaluation;
        listPageIndex = 1;
        requestSearchPage(true, true, fromFilter);
    }

    public void loadFilterList() {
        // Fetches the filter options; a failure is ignored and the bar stays as it was.
        WwdzNet.getInstance().createService(SaleService.class)
                .searchStaticSaleFilter()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<List<ListDistributedCategoriesModel.FilterListDTO>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<ListDistributedCategoriesModel.FilterListDTO>> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<ListDistributedCategoriesModel.FilterListDTO>> response) {
                        if (ValueUtils.isNotEmptyCollection(response.getData())) {
                            // Non-empty options reset the stored filters and the page index so
                            // that both match the bar's new data; no reload is started here.
                            resetFilters();
                            listPageIndex = 1;
                            ll_sale_multiple_sale.setFilterData(response.getData(), false, null);
                            ViewUtils.setViewVisible(ll_sale_multiple_sale, ValueUtils.isNotEmptyCollection(response.getData()));
                        }
                    }
                });
    }

    public void refreshSearchData(boolean showLoadingView) {
        if (getActivity() instanceof SearchKeyCallback) {
            // Reads the host's key on each refresh so that a changed search is picked up; a host
            // without the callback leaves the keyword unchanged.
            this.keyword = ((SearchKeyCallback) getActivity()).getInputShopSearchKey();
        }
        loadPage(true, showLoadingView);
    }

    // 重置筛选项到默认值
    private void resetFilters() {
        // Uses empty strings, which the isNotEmptyText checks skip in the same way as null.
        minPrice = "";
        maxPrice = "";
        sortType = "";
        hasEvaluation = "";
        itemTag = "";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshSearchData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume for this view; later resumes only hand the list to the
        // search layout again.
        if (!hasLoaded) {
            refreshSearchData(true);
            hasLoaded = true;
        }
        if (searchLayout != null) {
            searchLayout.setRefreshView(this.recyclerView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the filter popup whenever the fragment stops.
        dismissSaleFilter();
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        // Becoming active closes the filter popup, and each state change is passed on to the
        // adapter's playback.
        if (active) {
            dismissSaleFilter();
        }
        if (feedAdapter != null) {
            feedAdapter.stopPlayback(active);
        }
    }
}
