/*
 * Shows a paged, two-column feed of items for one classify tab and its filters, loaded from
 * ForSearchService.bashuCategoryMixedItem. fetchPage stores the tab and filter map, builds the
 * request from them and the page counter, and its observer either fills the adapter or shows an
 * error or empty state. Load-more, preload and the empty view's reload all go through requestData,
 * which repeats the last stored tab and filters. The first successful page also pushes filter
 * items back through filterCallback. A back-to-top button set from outside is faded by
 * ScrollListener, which shares scrollOffset with scrollToTop.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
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

/**
 * @Description: VIPSelectedFragment
 */
@IgnorePageTrack
public class MixtureLayoutClassifyVIPSelectedFragment extends BaseFragment {

    /**
     * isMixed must be set before initView runs, because initView passes it to the adapter's badge
     * flag.
     */
    public static MixtureLayoutClassifyVIPSelectedFragment newInstance(boolean isMixed, boolean preload){
        MixtureLayoutClassifyVIPSelectedFragment fragment = new MixtureLayoutClassifyVIPSelectedFragment();
        fragment.setMixed(isMixed);
        fragment.setPreload(preload);
        return fragment;
    }

    @BindView(R.id.rv_classify)
    TryCrashRecycleView rvClassify;
    @BindView(R.id.refresh_layout)
    WwdzRefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private WwdzFeedAdapter feedAdapter;

    private MixtureLayoutClassifyActionBarModel.SearchTab actionBarModel;

    /**
     * Starts empty and is replaced as a whole by each fetchPage call.
     */
    private Map<String, Object> filterParams = new HashMap<>();


    /**
     * Number of the page most recently requested; 1 marks the first page and decides whether a
     * response replaces or extends the list.
     */
    private int pageIndex = 1;

    private MixtureLayoutClassifyFragment.OnFilterItemListener filterCallback;
    /**
     * Running scroll distance in pixels, added to by ScrollListener and reset to 0 by scrollToTop.
     */
    int scrollOffset;
    float toolbarAlpha;
    private ImageView backToTopView;

    private boolean isMixed;

    /**
     * Forwards the active state to the adapter's stopPlayback on every change, once the adapter
     * exists.
     */
    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        if (feedAdapter != null) {
            feedAdapter.stopPlayback(isActive);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(Bundle savedInstanceState) {
        feedAdapter = new WwdzFeedAdapter(getContext(), null, getLifecycle());
        feedAdapter.setPriceFlag(false);
        feedAdapter.setBadgeFlag(isMixed);
        feedAdapter.setPaddingTop(ViewUtil.dpToPx(8.0F));
        feedAdapter.removeAllFooter();
        // Two columns that stack items vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvClassify.setLayoutManager(staggeredGridLayoutManager);
        rvClassify.setAdapter(feedAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                requestData(false);
            }
        });
        // Preload and load-more both call requestData(false), and each call moves pageIndex
        // forward by one.
        refreshLayout.bindPreloadListener(rvClassify, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
                requestData(false);
            }
        });

        //事件回调
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                // The loading state is shown before the request, and the request restarts from
                // page 1.
                emptyView.showLoading();
                requestData(true);
            }
        });
    }

    /**
     * Reuses the SearchTab and filters stored by the last fetchPage call. When those filters carry
     * no fCid, the fallback below reads the stored SearchTab without a null check, so fetchPage
     * must have run with a tab first.
     */
    public void requestData(boolean isRefresh) {
        fetchPage(isRefresh, actionBarModel, filterParams, false );
    }

    public void fetchPage(boolean isRefresh, MixtureLayoutClassifyActionBarModel.SearchTab actionBarModel, Map<String, Object> filterParams, boolean isPreload) {
        // The counter moves before the request is sent, and a failed later page moves it back.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        this.actionBarModel = actionBarModel;

        this.filterParams = filterParams;

        // Filters are sent twice: flattened at the top level and nested whole under filterParam.
        // Because putAll runs after the put, a filter entry keyed pageIndex would replace the
        // counter.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.putAll(filterParams);
        params.put("filterParam", filterParams);
        if (ValueUtils.isNotEmptyObject(actionBarModel) && ValueUtils.isNotEmptyText(actionBarModel.getTabView())) {
            params.put("tabView", actionBarModel.getTabView());
        }

        // Example: filters without fCid, facadeCategoryId2 0 and secondCategoryId "123" send fCid
        // "123"; facadeCategoryId2 45 sends "45" whatever the second id is.
        if (!params.containsKey("fCid") || ValueUtils.isEmptyObject(params.get("fCid"))){
            if (actionBarModel.getFacadeCategoryId2() == 0 && ValueUtils.isNotEmptyText(actionBarModel.getSecondCategoryId())) {
                params.put("fCid", String.valueOf(actionBarModel.getSecondCategoryId()));
            } else {
                params.put("fCid", String.valueOf(actionBarModel.getFacadeCategoryId2()));
            }
        }

        WwdzNet.getInstance()
                .createService(ForSearchService.class)
                .bashuCategoryMixedItem(params).doOnNext(result -> {
            if (null != result && null != result.getData() && null != result.getData().getDataList()) {
                VIPSelectedFeedDetailConverter.convertDetails(result.getData().getDataList());
            }
        }).subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedSearchResultModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<VIPSelectedSearchResultModel> response) {
                dismissLoadingDialog();
                // The same event code is posted on failure and, when refreshLayout is set, on
                // success.
                EventBusUtils.postEvent(new EventMessage<>(30010));
                // A failed first page ends paging and shows the error in the empty view. A failed
                // later page only rolls the counter back.
                if (pageIndex == 1) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                    if (null != emptyView) {
                        emptyView.showError(ToastUtil
                                .getErrorMessage(netErrorType, response));
                    }
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedSearchResultModel> response) {
                if (null != emptyView) {
                    emptyView.showContent();
                }
                if (refreshLayout != null) {
                    EventBusUtils.postEvent(new EventMessage<>(30010));
                    if (response.getData() != null) {
                        // Uses the response's page size as the preload count for the next trigger.
                        refreshLayout.setPreloadCount(response.getData().getPageSize());
                    }
                }
                // A first page replaces earlier content and re-enables loading more.
                if (pageIndex == 1) {
                    dismissLoadingDialog();
                    feedAdapter.clear();
                    refreshLayout.resetNoMoreData();
                }
                if (null != response.getData() && null != response.getData().getDataList() && response.getData().getDataList().size() >= 1) {
                    List<VIPSelectedFeedBaseModel> list = response.getData().getDataList();
                    for (int i = 0; i < list.size(); i++) {
                        // Countdown details are synced before the items reach the adapter.
                        if (null != list.get(i) && list.get(i).getDetail() instanceof CountdownModel) {
                            ((CountdownModel) list.get(i).getDetail()).syncCountdownTime();
                        }
                    }
                    feedAdapter.addAll(list);
                    refreshLayout.finishLoadMore();
                    // Only the first page sends filter items to the callback, with the response's
                    // isNoneBashuGoods flag copied onto them, and jumps the list to the top.
                    if (pageIndex == 1) {
                        if (null != filterCallback && response.getData().getFilterItems() != null) {
                            response.getData().getFilterItems().setNoneBashuGoods(response.getData().isNoneBashuGoods());
                            filterCallback.onFilterItemSelected(response.getData().getFilterItems());
                        }
                        rvClassify.scrollToPosition(0);
                    }

                    ActivityLaunchedUtil.get().trace_time_end("Classify", null);
                } else {
                    // With no items, a first page shows one VIPSelectedFeedBaseModel built with
                    // 9999 and ends paging. A later page calls SmartRefreshLayout's finishLoadMore
                    // with no delay, success and no more data.
                    if (pageIndex == 1) {
                        feedAdapter.clear();
                        feedAdapter.add(new VIPSelectedFeedBaseModel(9999));
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.finishLoadMore(0, true, true);
                    }
                }
            }
        });
    }

    public TryCrashRecycleView getRecyclerView(){
        return rvClassify;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_auction;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Applies the stored toolbarAlpha to the back-to-top button again and re-sets its click
     * listener each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (backToTopView != null) {
            backToTopView.setAlpha(toolbarAlpha);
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
     * Needs rvClassify already bound. A null view is ignored. The button starts fully transparent,
     * and every call adds another ScrollListener to the list.
     */
    public void setBackToTopView(ImageView backToTopView) {
        if (null == backToTopView) {
            return;
        }
        this.backToTopView = backToTopView;
        backToTopView.setAlpha(0);
        rvClassify.addOnScrollListener(new ScrollListener(this, backToTopView));
        this.backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    public void setFilterCallback(MixtureLayoutClassifyFragment.OnFilterItemListener filterCallback) {
        this.filterCallback = filterCallback;
    }

    public void setMixed(boolean isMixed) {
        this.isMixed = isMixed;
    }

    public void setPreload(boolean preload){

    }

    /**
     * Resetting scrollOffset restarts ScrollListener's distance count from zero. The app bar is
     * expanded only when the fragment's context is a MixtureLayoutClassifyActivity.
     */
    public void scrollToTop(){
        rvClassify.scrollToPosition(0);
        scrollOffset = 0;
        if (getContext() instanceof MixtureLayoutClassifyActivity) {
            ((MixtureLayoutClassifyActivity) getContext()).setAppBarLayoutExpanded(true);
        }
    }
}
