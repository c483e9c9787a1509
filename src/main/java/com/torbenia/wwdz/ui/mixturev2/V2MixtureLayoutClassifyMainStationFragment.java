/*
 * Shows a two-column staggered grid of goods for a category tab and pages through it with a
 * load-more footer and preloading. The parent calls requestPage with the tab bean and filter map
 * to get page one. After that the list advances itself through loadNextPage, which reuses the
 * stored tab and filters. requestPage sets pageIndex or increments it, and the failure callback in
 * loadData steps it back when a next-page load fails. On each successful first page, the response
 * data goes to the filter listener before the grid is refilled.
 */
package com.torbenia.wwdz.ui.mixturev2;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeNormalAdapter;
import com.torbenia.wwdz.ui.mixturev2.V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

@IgnorePageTrack
public class V2MixtureLayoutClassifyMainStationFragment extends BaseFragment {
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.refresh_layout)
    WwdzRefreshLayout refreshLayout;
    private HomeNormalAdapter adapter;
    @BindView(R.id.rv_auction)
    RecyclerView rvAuction;

    /**
     * Current page, starting at 1. It is reset to 1 on a refresh and incremented before each
     * next-page request, so it already names the page being fetched.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    private FacadeCategorySearchTabVOSBean tabBean;
    /**
     * Last filter map given to requestPage; loadNextPage resends it so later pages keep the same
     * filters.
     */
    private Map<String, Object> filterParams = new HashMap<>();
    private float alpha;
    private ImageView scrollButton;
    private V2MixtureLayoutClassifyFragment.OnFilterSelectedListener filterListener;

    /**
     * Subscribes to one page request, where isRefresh is true for page one. On success a first
     * page clears the adapter and resets no-more-data before adding items. On failure a first page
     * marks no more data, while a later page steps pageIndex back by one so the next load-more
     * asks for the same page again.
     */
    private void loadData(Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> observable, final boolean isRefresh) {
        observable.subscribe(new WwdzObserver<WwdzNetResponse<ListData<GoodsDetailModel>>>(getContext()) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ListData<GoodsDetailModel>> response) {
                dismissLoadingDialog();
                if (isRefresh) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);

                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<GoodsDetailModel>> wwdzNetResponse) {
                dismissLoadingDialog();
                emptyView.showContent();
                // Only first-page results reach the listener, so the parent receives filter items
                // once per refresh.
                if (isRefresh && filterListener != null) {
                    filterListener.onItemSelected(wwdzNetResponse.getData());
                }
                EventBusUtils.postEvent(new EventMessage<>(30010));
                refreshLayout.finishLoadMore();
                // Repackages the response as ResponseData with code 1001, which is the value the
                // check below takes as the list path.
                ResponseData<ListData<GoodsDetailModel>> response = new ResponseData<>();
                response.setCode(1001);
                response.setData(wwdzNetResponse.getData());
                response.setSuccess(wwdzNetResponse.isSuccess());
                try {
                    if (response.getCode() == 1001) {
                        if (isRefresh) {
                            adapter.clear();
                            refreshLayout.resetNoMoreData();
                        }

                        // A page with at least one item is appended. An empty first page shows the
                        // no-result view and stops paging.
                        if (response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                            emptyView.showContent();
                            adapter.addAll(response.getData().getDataList());
                            refreshLayout.finishLoadMore();
                        } else {
                            if (isRefresh) {
                                if (emptyView == null) {
                                    return;
                                }
                                emptyView.showNoResult();
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                // A later page came back empty, so loading ends with no delay,
                                // counted as a success, and no more data is marked.
                                refreshLayout.finishLoadMore(0, true, true);
                            }

                        }
                    } else {
                        if (emptyView == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(response.getMessage())) {
                            emptyView.showError(R.string.common_net_error);
                        } else {
                            emptyView.showError(response.getMessage());
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBecomeVisible() {
        // Scrolls back to the top whenever the parent tab becomes visible again; the null check
        // covers calls made before the view is bound.
        try {
            if (rvAuction != null) {
                rvAuction.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page with the stored tab and filters. Both callers pass false, which as
     * the refresh flag increments pageIndex, and the wait dialog is never shown from here.
     */
    public void loadNextPage(boolean showDIng) {
        requestPage(showDIng, tabBean, filterParams, false);
    }

    /**
     * showLoading works as the refresh flag: true resets pageIndex to 1, and false moves on to the
     * next page. The wait dialog appears only on a refresh with showWaitDialog set while
     * refreshLayout.isRefreshing() is false.
     */
    public void requestPage(boolean showLoading, FacadeCategorySearchTabVOSBean tab, Map<String, Object> filters, boolean showWaitDialog) {
        if (showWaitDialog && refreshLayout != null && showLoading && !refreshLayout.isRefreshing()) {
            showWaitDialog();
        }
        if (showLoading) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Stores the tab and filters so loadNextPage can repeat them.
        filterParams = filters;
        this.tabBean = tab;
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);

            // tabBean 不为空时，添加 tabView 和 type
            if (ValueUtils.isNotNull(tabBean)) {
                if (ValueUtils.hasText(tabBean.getTabView())) {
                    map.put("tabView", tabBean.getTabView());
                }

                // 根据 tabType 添加不同的 type 值
                if ("3".equals(tabBean.getTabType())) {
                    // Tab type 3 sends type 0 and tab type 1 sends type 3; any other tab type
                    // sends no type.
                    map.put("type", 0);
                }

                if ("1".equals(tabBean.getTabType())) {
                    map.put("type", 3);
                }
            }

            // Filter entries are merged flat into the request. An entry whose key matches one put
            // above replaces that value.
            map.putAll(filters);

            // The whole filter map is also sent again, nested under filterParam.
            map.put("filterParam", filters);
            // 有 fCid 时用作 facadeCategoryId
            if (map.containsKey("fCid")) {
                // A sub-category tag chosen in the header arrives as fCid and is sent as
                // facadeCategoryId.
                map.put("facadeCategoryId", map.get("fCid"));
            }

            // 没有 facadeCategoryId 时使用 tabBean 中的 facadeCategoryId
            if (!map.containsKey("facadeCategoryId") || ValueUtils.isNullOrEmpty(map.get("facadeCategoryId"))) {
                // When there is no fCid, or ValueUtils judges it null or empty, the tab's own
                // facadeCategoryId is used. For example, filters {orderType=1} send the tab's
                // category id, while {fCid=X} send X.
                map.put("facadeCategoryId", tabBean.getFacadeCategoryId());
            }

            // 发送请求
            Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> observable = WwdzNet.getInstance().createService(SearchService.class).categoryNew(map);
            loadData(observable, showLoading);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_mixture_classify_main_station;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.adapter = new HomeNormalAdapter(this.getContext(), false, null);
        adapter.setNoMore(0);
        adapter.setLayoutType(1);
        // Two vertical staggered columns; the item decoration below spaces them by span index.
        this.rvAuction.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.rvAuction.setAdapter(this.adapter);
        rvAuction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The left column gets 14 outside and 4 inside, and the right column the mirror.
                // Both edges get 14, the gap between columns is 4 + 4, and every item gets 9
                // below. All values pass through ScreenUtils2.dp2px.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (spanIndex == 0) {
                    outRect.set(ScreenUtils2.dp2px(14), 0, ScreenUtils2.dp2px(4), ScreenUtils2.dp2px(9));
                }

                if (spanIndex == 1) {
                    outRect.set(ScreenUtils2.dp2px(4), 0, ScreenUtils2.dp2px(14), ScreenUtils2.dp2px(9));
                }
            }
        });
        // The load-more footer and preloading near the end of the list both call
        // loadNextPage(false), so either one can advance pageIndex.
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage(false);
            }
        });
        this.refreshLayout.bindPreloadListener(this.rvAuction, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
                loadNextPage(false);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Receives each successful first-page response, before the grid is refilled.
     */
    public void setOnFilterListener(V2MixtureLayoutClassifyFragment.OnFilterSelectedListener listener) {
        filterListener = listener;
    }

    /**
     * Scrolls the grid to the first item. When the host is V2MixtureLayoutClassifyActivity, it
     * also expands that activity's app bar.
     */
    public void scrollToTopAndExpand() {
        rvAuction.scrollToPosition(0);
        if (getContext() instanceof V2MixtureLayoutClassifyActivity) {
            V2MixtureLayoutClassifyActivity activity = ((V2MixtureLayoutClassifyActivity) getContext());
            activity.setAppBarLayoutExpanded(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollButton != null) {
            scrollButton.setAlpha(alpha);
            scrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scrollToTopAndExpand();
                }
            });
        }
        FloatViewUtil.fetchFloatViewAnchor(getContext(), 9);
    }
}
