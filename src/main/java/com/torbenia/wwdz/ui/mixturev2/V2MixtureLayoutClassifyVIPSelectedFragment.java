/*
 * Shows a paged feed of classified items in a two-column staggered grid, with pull-up loading,
 * preloading and an empty or error view. fetchPage builds the request from the tab, the filter map
 * and the category ids, and remembers them in fields. It then runs the search call, converts item
 * details on the way, and fills or extends the adapter. loadData replays the remembered query, so
 * load-more, preload and the reload button all reuse the last tab and filters. pageIndex is shared
 * by every path: a refresh resets it to 1, a load advances it, and a failed later page steps it
 * back.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.os.Bundle;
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
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.classify.service.ForSearchService;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.search.model.VIPSelectedSearchResultModel;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IgnorePageTrack
public class V2MixtureLayoutClassifyVIPSelectedFragment extends BaseFragment {

    @BindView(R2.id.rv_classify)
    V2TryCrashRecycleView rvClassify;
    @BindView(R2.id.refresh_layout)
    WwdzRefreshLayout refreshLayout;
    @BindView(R2.id.emptyView)
    EmptyView emptyView;

    private WwdzFeedAdapter feedAdapter;

    /**
     * Page requested last; 1 marks a fresh list, and that decides whether results replace or
     * extend the adapter.
     */
    private int pageIndex = 1;
    private float alpha;
    private V2MixtureLayoutClassifyFragment.OnFilterSelectedListener filterListener;
    private V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean tabBean;
    /**
     * Starts as an empty map so that a loadData call before any fetchPage can still flatten it
     * into the request.
     */
    private Map<String, Object> filterParams = new HashMap<>();
    private String firstCid;
    @Nullable
    private String categoryCid;
    private ImageView backToTopView;

    @Override
    protected int getLayoutId() {
        return 2131493502;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onBecomeVisible() {
        // The scroll to the top on becoming visible sits inside a try, so a failure here is only
        // logged.
        try {
            if (null != rvClassify) {
                rvClassify.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        // The base class handles the state first; the adapter then gets the same flag for its
        // playback.
        if (feedAdapter != null) {
            feedAdapter.stopPlayback(isActive);
        }
    }

    /**
     * Repeats the last fetchPage query; false asks for the next page, true starts again at page 1.
     */
    public void loadData(boolean isRefresh) {
        fetchPage(isRefresh, tabBean, filterParams, firstCid, categoryCid, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        feedAdapter = new WwdzFeedAdapter(getContext(), null, getLifecycle());
        feedAdapter.setPriceFlag(true);
        feedAdapter.setPaddingTop(ViewUtil.dpToPx(8.0F));
        feedAdapter.removeAllFooter();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rvClassify.setLayoutManager(staggeredGridLayoutManager);
        rvClassify.setAdapter(feedAdapter);
        // Pull-up load-more and the preload trigger both ask for the next page, and each call
        // advances pageIndex by one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        refreshLayout.bindPreloadListener(rvClassify, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
                loadData(false);
            }
        });

        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                // Reload shows the loading state first and restarts from page 1.
                emptyView.showLoading();
                loadData(true);
            }
        });

    }

    /**
     * The arguments overwrite the remembered query before the request is built, so a later
     * loadData repeats this one. filterParams must not be null because it is flattened into the
     * request.
     */
    public void fetchPage(boolean isRefresh,
                          V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean tabBean,
                          Map<String, Object> filterParams,
                          String firstCid,
                          String categoryCid,
                          boolean isFirstSelected) {
        // Example: after pages 1 and 2, a load-more asks for 3, while a refresh asks for 1
        // whatever came before.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        this.tabBean = tabBean;
        this.firstCid = firstCid;
        this.categoryCid = categoryCid;
        this.filterParams = filterParams;
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageIndex", pageIndex);
        // Filter entries are copied to the top level after pageIndex, so a filter keyed pageIndex
        // would replace the page. The whole map is then sent again under filterParam.
        data.putAll(filterParams);
        data.put("filterParam", filterParams);
        if (ValueUtils.isNotEmptyObject(tabBean) && ValueUtils.isNotEmptyText(tabBean.getTabView())) {
            data.put("tabView", tabBean.getTabView());
        }
        // Filters win over categoryCid. With filters {fCid: 12} and categoryCid 34, the request
        // keeps 12; with no fCid or an empty one, it sends 34.
        if ((!data.containsKey("fCid") || ValueUtils.isEmptyObject(data.get("fCid")))
                && ValueUtils.isNotEmptyText(categoryCid)) {
            data.put("fCid", categoryCid);
        }
        if (ValueUtils.isNotEmptyText(this.firstCid)) {
            data.put("firstFrontCid", this.firstCid);
        }
        WwdzNet.getInstance().createService(ForSearchService.class).bashuCategoryMixedItemV2(data)
                .doOnNext(wwdzNetResponse -> {
                    if (wwdzNetResponse != null
                            && wwdzNetResponse.getData() != null
                            && wwdzNetResponse.getData().getDataList() != null) {
                        VIPSelectedFeedDetailConverter.convertDetails(wwdzNetResponse.getData().getDataList());
                    }
                })
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedSearchResultModel>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedSearchResultModel> result) {
                        dismissLoadingDialog();
                        // The same event number is posted on success, so listeners hear about
                        // every finished request.
                        EventBusUtils.postEvent(new EventMessage<>(30010));
                        // A failed first page leaves an error view and stops further loading. A
                        // failed later page steps pageIndex back, so the next load-more asks for
                        // that page again: 3 fails, pageIndex returns to 2, and the retry asks for
                        // 3.
                        if (pageIndex == 1) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setNoMoreData(true);
                            if (null != emptyView) {
                                emptyView.showError(ToastUtil.getErrorMessage(type, result));
                            }
                        } else {
                            --pageIndex;
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedSearchResultModel> result) {
                        if (null != emptyView) {
                            emptyView.showContent();
                        }

                        if (null != refreshLayout) {
                            EventBusUtils.postEvent(new EventMessage<>(30010));
                            if (result.getData() != null) {
                                // The preload threshold follows the page size the server reports.
                                refreshLayout.setPreloadCount(result.getData().getPageSize());
                            }
                        }
                        // A first page replaces the list: old items are cleared and the
                        // no-more-data flag is reset before new items arrive.
                        if (pageIndex == 1) {
                            dismissLoadingDialog();
                            feedAdapter.clear();
                            refreshLayout.resetNoMoreData();
                        }
                        // An empty first page shows a single placeholder item built with 9999 and
                        // stops loading. An empty later page finishes at once with no more data.
                        // pageIndex is kept either way, and the return skips the launch timing
                        // below.
                        if (null == result.getData()
                                || null == result.getData().getDataList()
                                || result.getData().getDataList().size() < 1) {
                            if (pageIndex == 1) {
                                feedAdapter.clear();
                                feedAdapter.add(new VIPSelectedFeedBaseModel(9999));
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                            return;
                        }
                        List<VIPSelectedFeedBaseModel> list = result.getData().getDataList();
                        // Countdown items get their time synced before they are shown.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null && list.get(i).getDetail() instanceof CountdownModel) {
                                ((CountdownModel) list.get(i).getDetail()).syncCountdownTime();
                            }
                        }
                        feedAdapter.addAll(list);
                        refreshLayout.finishLoadMore();
                        // Only the first page passes filter items to the listener, after copying
                        // the response's isNoneBashuGoods value onto them, and it returns the list
                        // to the top.
                        if (pageIndex == 1) {
                            if (null != filterListener && null != result.getData().getFilterItems()) {
                                result.getData().getFilterItems().setNoneBashuGoods(result.getData().isNoneBashuGoods());
                                filterListener.onItemSelected(result.getData().getFilterItems());
                            }
                            rvClassify.scrollToPosition(0);
                        }
                        //添加首屏埋点
                        ActivityLaunchedUtil.get().trace_time_end("Classify", null);
                    }
                });


    }

    public void setFilterListener(V2MixtureLayoutClassifyFragment.OnFilterSelectedListener listener) {
        this.filterListener = listener;
    }

    /**
     * The app bar is expanded only when the hosting context is the classify activity; elsewhere
     * only the list scrolls.
     */
    public void scrollToTopAndExpand() {
        rvClassify.scrollToPosition(0);
        if (getContext() instanceof V2MixtureLayoutClassifyActivity) {
            ((V2MixtureLayoutClassifyActivity) getContext()).setAppBarLayoutExpanded(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back-to-top view is wired only when it has been set; the float view anchor is
        // fetched on every resume.
        if (backToTopView != null) {
            backToTopView.setAlpha(alpha);
            backToTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTopAndExpand();
                }
            });
        }
        FloatViewUtil.fetchFloatViewAnchor(getContext(), 9);
    }
}
