/*
 * Loads a paged goods feed into a two-column staggered grid, with pull-to-refresh and load-more.
 * loadFeed builds the request for one page and runs error-code dispatch and detail conversion on
 * an io thread. Back on the main thread, it either passes the data to showFeedData or settles the
 * refresh layout on failure. showFeedData takes the page index the server returns, clears the list
 * for page 1, syncs countdown items, appends the new items, and ends refresh or load-more with the
 * right no-more-data state. initView wires the adapter and listeners and then fetches page 1.
 */
package com.torbenia.wwdz.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * 流量类接口测试
 */
public class TestFeedActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    WwdzRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Holds the last page the server confirmed. Refresh sets it back to 1, and load-more requests
     * the page after it.
     */
    private int pageIndex = 1;
    /**
     * The adapter is created in initView, before initView's own loadFeed call and before the
     * listeners that call loadFeed are attached.
     */
    private WwdzFeedAdapter feedAdapter;

    private void loadFeed(int page) {
        try {
            CacheOptions cacheOptions = null;
            // Only the first page gets cache options: at most three entries, a maximum age of one
            // day (3600 × 24 × 1000 = 86,400,000 ms), and enabled set to false. Later pages pass
            // null.
            if (page == 1) {
                CacheOptions.Builder2 builder = CacheOptions.builder();
                builder.setMaxEntries(3);
                builder.setMaxAge(3600L * 24 * 1000);
                builder.setEnabled(false);
                cacheOptions = builder.build();
            }

            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("sceneId", "1");
            requestParams.put("tabType", "0");
            // The page number is sent as a string; page 2, for example, becomes "2".
            requestParams.put("pageIndex", "" + page);

            WwdzNet wwdzNet = WwdzNet.getInstance();
            // 获取服务地址，基于app接口
            String url = wwdzNet.getEnv().url + "/activitysearch/bashuhome/slimAll";
            // Response handling in flatMap runs after the switch to Schedulers.io().
            // observeOn(mainThread) then moves the observer callbacks onto the UI thread.
            WwdzNet.getInstance().createService(VIPSelectedService.class)
                    .getVIPSelectedRecommend(url, requestParams, cacheOptions)
                    .observeOn(Schedulers.io())
                    .flatMap(response -> {
                        //通用网络数据处理
                        if (response != null) {
                            //错误码类型分发处理逻辑
                            int code = response.getCode();
                            String apiPath = response.getApiPath();
                            String message = response.getMessage();

                            // dispatch uses the code, path and message to decide whether the rest
                            // of the handling runs. When it returns false, the response passes on
                            // without conversion.
                            boolean isDispatch = ErrorCodeRegistry.getInstance().dispatch(code, apiPath, message);
                            //需要执行后续业务逻辑处理
                            if (isDispatch) {
                                //网络数据成功
                                if (response.isSuccess()) {
                                    //先转换成功，再去判断业务是否成功
                                    if (response.isBizSuccess()) {
                                        //获取data数据
                                        VIPSelectedGoodsFeedModel feedModel = response.getData();

                                        //根据业务处理feed数据
                                        if (feedModel.getDataList() != null) {
                                            // The conversion runs on the io thread before the
                                            // main-thread observer sees the list, and its return
                                            // value is not used.
                                            VIPSelectedFeedDetailConverter.convertDetails(feedModel.getDataList());
                                        }
                                    }
                                }
                            }
                        }
                        // The response is emitted again whether or not it passed the checks above,
                        // so success or failure is decided later, in the observer.
                        return Observable.just(response);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(mContext) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                            //业务处理
                            if (feedAdapter.getCount() == 0 && page == 1) {
                                emptyView.hideLoading();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                            emptyView.hideLoading();
                            showFeedData(response.getData());
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building the request are only printed. Errors inside the
            // stream are delivered to the observer instead.
            e.printStackTrace();
        }
    }

    private void showFeedData(VIPSelectedGoodsFeedModel dataModel) {
        // A null or empty model only ends both spinners, leaving the list and pageIndex unchanged.
        if (ValueUtils.isNotEmptyObject(dataModel)) {
            refreshLayout.setPreloadCount(dataModel.getPageSize());
            // pageIndex follows the page the server reports, not the page that was requested. If
            // the server answers a request for page 3 with page 3, the next load-more asks for
            // page 4.
            pageIndex = dataModel.getPageIndex();

            // Page 1 resets the list before the new items arrive: it scrolls to the top, clears
            // the items, allows load-more again and releases the countdowns tied to the adapter.
            if (dataModel.getPageIndex() == 1) {
                recyclerView.scrollToPosition(0);
                feedAdapter.clear();
                refreshLayout.resetNoMoreData();

                //释放倒计时
                WwdzCountdownTimer.getInstance().releaseAdapter(feedAdapter);
            }

            if (ValueUtils.isNotEmptyCollection(dataModel.getDataList())) {
                for (int i = 0; i < dataModel.getDataList().size(); i++) {
                    // Items whose detail is a CountdownModel are synced before they reach the
                    // adapter. Null items fail this check but are still added with the rest of the
                    // list.
                    if (dataModel.getDataList().get(i) != null && dataModel.getDataList().get(i).getDetail() instanceof CountdownModel) {
                        ((CountdownModel) dataModel.getDataList().get(i).getDetail()).syncCountdownTime();
                    }
                }
                feedAdapter.addAll(dataModel.getDataList());
                if (dataModel.getPageIndex() == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // An empty page 1 ends the refresh and marks no more data. An empty later page
                // ends load-more with no delay, marked as a success, with the no-more-data flag
                // set.
                if (dataModel.getPageIndex() == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, true);
                }
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        feedAdapter = new WwdzFeedAdapter(mContext, null, getLifecycle());
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(feedAdapter);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. Old items are cleared only once page 1 data arrives,
                // so a failed refresh keeps them on screen.
                pageIndex = 1;
                loadFeed(pageIndex);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested without moving pageIndex ahead. showFeedData later
                // overwrites it with the page index the server reports.
                loadFeed(pageIndex + 1);
            }
        });

        //加载动画
        emptyView.showLoading();

        // The first load runs after both listeners are in place, with the loading animation
        // already showing. The loader is hidden by onSuccess, or by a page-1 failure while the
        // list is still empty.
        pageIndex = 1;
        loadFeed(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return 2131493084;
    }
}
