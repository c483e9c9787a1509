/*
 * Shows a two-column staggered goods list for one selected tab and filter set, pages it from the
 * search service, and drives a back-to-top button. fetchPage builds the request map, moves
 * pageIndex and hands the Observable to subscribeList, whose observer either fills the adapter or
 * undoes the page step; reload repeats the last tab and filters for load-more and preload. The
 * host calls bindBackToTopButton after the views are bound. BackToTopScrollListener then adds
 * scroll deltas into scrollOffset, and its fade writes alpha, which onResume reapplies.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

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
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

@IgnorePageTrack
public class MixtureLayoutClassifyMainStationFragment extends BaseFragment{
    private HomeNormalAdapter adapter;
    @BindView(R.id.rvChanging)
    RecyclerView rvAuction; // 商品列表
    @BindView(R.id.refreshLayout)
    WwdzRefreshLayout refreshLayout; // 刷新布局
    @BindView(R.id.emptyView)
    EmptyView emptyView; // 自定义的空视图

    /**
     * 1-based: fetchPage sets it to 1 on refresh and increments it before a load-more request, and
     * a failed load-more decrements it back, so after a failure on page 3 the next load-more asks
     * for page 3 again.
     */
    public int pageIndex = 1; // 当前页码
    public int pageSize = 20; // 每页数据条数
    /**
     * Last filter map passed to fetchPage; reload reuses it together with selectedTab so load-more
     * keeps the same query.
     */
    private Map<String, Object> filterParams = new HashMap<>(); // 筛选参数
    private ImageView backToTopView; // 返回顶部按钮
    private   MixtureLayoutClassifyActionBarModel.SearchTab   selectedTab;
    /**
     * Receives the response data only after a successful refresh; load-more pages are not
     * forwarded to it.
     */
    private MixtureLayoutClassifyFragment.OnFilterItemListener dataListener; // 数据监听器

    /**
     * Current back-to-top alpha, written on each frame by AlphaUpdateListener and reapplied in
     * onResume so the button keeps the fade state it had.
     */
    float alpha = 0F; // 透明度
    /**
     * Sum of vertical scroll deltas added by BackToTopScrollListener, compared with 1000dp to
     * decide whether the button shows; scrollToTop sets it back to 0.
     */
    int scrollOffset; // 滚动偏移量


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mixture_classify_main_station;
    }

    //是否注册
    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

    /**
     * isPullNew marks a refresh (page 1) versus a load-more, and it decides whether the list is
     * cleared, whether dataListener is told, and how a failure or an empty page ends loading.
     */
    private void subscribeList(Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> subscribe,boolean isPullNew) {
        subscribe.subscribe(new WwdzObserver<WwdzNetResponse<ListData<GoodsDetailModel>>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<GoodsDetailModel>> response) {

                dismissLoadingDialog();
                // A failed refresh stops further loading by marking no more data; a failed
                // load-more rolls pageIndex back so the same page is requested next time.
                if (isPullNew) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<GoodsDetailModel>> response) {
                //隐藏加载框
                dismissLoadingDialog();
                emptyView.showContent();
                if (isPullNew) {
                    if (dataListener != null) {
                        dataListener.onFilterItemSelected(response.getData());
                    }
                }
                // Posted on every successful response, refresh or load-more, before the list is
                // updated.
                EventBusUtils.postEvent(new EventMessage<>(30010));
                refreshLayout.finishLoadMore();
                ResponseData<ListData<GoodsDetailModel>> defaultData = new ResponseData<>();
                defaultData.setCode(1001);
                defaultData.setData(response.getData());
                defaultData.setSuccess(response.isSuccess());
                try {
                    if (defaultData.getCode() == 1001) {
                        // A refresh replaces the list: old items are cleared and the no-more-data
                        // flag is reset before the new page is added.
                        if (isPullNew) {
                            // 如果是下拉刷新，清空列表
                            adapter.clear();
                            refreshLayout.resetNoMoreData();
                        }
                        // Null data, a null list and an empty list are all treated as an empty
                        // page.
                        if (defaultData.getData() == null || defaultData.getData().getDataList() == null || defaultData.getData().getDataList().size() <= 0) {
                            // An empty first page shows the no-result view; an empty later page
                            // keeps the existing items and ends loading with delay 0, success and
                            // no more data.
                            if (isPullNew) {
                                // 如果没有数据，显示空视图
                                if (emptyView == null) return;
                                emptyView.showNoResult();
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                        } else {
                            emptyView.showContent();
                            // 将数据添加到适配器
                            adapter.addAll(defaultData.getData().getDataList());
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        if (emptyView == null) return;
                        if (TextUtils.isEmpty(defaultData.getMessage())) {
                            emptyView.showError(R.string.loading_fail_wait_and_try);
                        } else {
                            emptyView.showError(defaultData.getMessage());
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
    protected void initView(Bundle savedInstanceState) {
        adapter = new HomeNormalAdapter(getContext(), false, null);
        adapter.setNoMore(0);
        adapter.setLayoutType(1);
        rvAuction.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvAuction.setAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Span 0 is the left column and span 1 the right: each gets 14dp on its outer side
                // and 4dp on its inner side, so the columns sit 8dp apart, with 9dp below every
                // item and none above.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                if (spanIndex == 0) {
                    outRect.set(ScreenUtils2.dp2px(14), 0, ScreenUtils2.dp2px(4), ScreenUtils2.dp2px(9));
                }
                if (spanIndex == 1) {
                    outRect.set(ScreenUtils2.dp2px(4), 0, ScreenUtils2.dp2px(14), ScreenUtils2.dp2px(9));
                }

            }
        };
        rvAuction.addItemDecoration(itemDecoration);

        // Load-more and preload both fetch the next page with the last tab and filters, and
        // neither shows the loading dialog.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reload(false);
            }
        });

        refreshLayout.bindPreloadListener(rvAuction, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
               reload(false);
            }
        });

    }

    /**
     * true restarts at page 1 and false fetches the next page; the tab and filters come from the
     * last fetchPage call.
     */
    public void reload(boolean refresh) {
        fetchPage(refresh, selectedTab, filterParams, false);
    }

    /**
     * Stores searchTab and filterParams for later reload calls, so a new query passes both. The
     * loading dialog shows only when asked for, on a refresh, and while the refresh layout is not
     * already refreshing.
     */
    public void fetchPage(boolean refresh, MixtureLayoutClassifyActionBarModel.SearchTab searchTab, Map<String, Object> filterParams, boolean needShowLoadingDialog) {
        if (needShowLoadingDialog) {
            if (refreshLayout != null && refresh && !refreshLayout.isRefreshing()) {
                showWaitDialog();
            }
        }
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        this.filterParams = filterParams;
        this.selectedTab = searchTab;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            if (ValueUtils.isNotEmptyObject(searchTab)) {
                if(ValueUtils.isNotEmptyText(searchTab.getTabView())) {
                    params.put("tabView", searchTab.getTabView());
                }
                // Tab type "3" sends type 0 and "1" sends type 3; other tab types send no type
                // field.
                if ("3".equals(searchTab.getTabType())) {
                    params.put("type", 0);
                }
                if ("1".equals(searchTab.getTabType())) {
                    params.put("type", 3);
                }
            }
            // 筛选内容
            params.putAll(filterParams);
            params.put("filterParam", filterParams);
            // A filter fCid overrides facadeCategoryId; when neither gives a non-empty value, the
            // tab's getFacadeCategoryId2 is used. For example, filters {fCid: 12} send
            // facadeCategoryId 12 whatever the tab holds.
            if (params.containsKey("fCid")) params.put("facadeCategoryId", params.get("fCid"));
            if (!params.containsKey("facadeCategoryId") || ValueUtils.isEmptyObject(params.get("facadeCategoryId"))) {
                params.put("facadeCategoryId", searchTab.getFacadeCategoryId2());
            }
            subscribeList(WwdzNet.getInstance().createService(SearchService.class).categoryNew(params),refresh);
        } catch (Exception e) {
        }
    }

    public RecyclerView getRecyclerView() {
        return rvAuction;
    }

    @Override
    public void onResume() {
        super.onResume();
        // backToTopView is null until bindBackToTopButton runs; reapplying the stored alpha lets a
        // returning page show the button as it last faded.
        if (backToTopView != null) {
            backToTopView.setAlpha(alpha);
            backToTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                }
            });
        }
        FloatViewUtil.fetchFloatViewAnchor(getContext(), 9);
    }

    /**
     * Takes the host's button, starts it invisible and attaches a BackToTopScrollListener, so
     * rvAuction must already be bound; a null view is ignored and nothing is attached.
     */
    public void bindBackToTopButton(ImageView imageView) {
        if (imageView == null) return;
        this.backToTopView = imageView;
        imageView.setAlpha(0f);
        rvAuction.addOnScrollListener(new BackToTopScrollListener(this, imageView));
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    public void setDataListener(MixtureLayoutClassifyFragment.OnFilterItemListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Jumps to the first item without smooth scrolling and zeroes scrollOffset, so the next scroll
     * event is measured from the top and fades the button out; inside
     * MixtureLayoutClassifyActivity it also expands the app bar.
     */
    public void scrollToTop() {
        rvAuction.scrollToPosition(0);
        scrollOffset = 0;
        if (getContext() instanceof MixtureLayoutClassifyActivity) {
            ((MixtureLayoutClassifyActivity) getContext()).setAppBarLayoutExpanded(true);
        }
    }
}
