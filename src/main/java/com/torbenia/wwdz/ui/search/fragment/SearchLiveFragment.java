/*
 * Lists live rooms matching the search keyword in a two-column staggered grid. onResume and
 * refreshIfVisible read the keyword from a SearchKeyCallback activity, and onRefresh runs
 * requestSearchLive(true). When a search page comes back empty, loadLiveList fetches a general
 * live list with its own pageIndex instead, and hasMore then steers onMoreShow to that list.
 * Refreshes requested while paused are held in pendingRefresh until the next onResume.
 */
package com.torbenia.wwdz.ui.search.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeNormalAdapter;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.live.manager.WwdzLiveListPlayManager;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.search.service.SearchLiveRequest;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.ui.search.view.SearchCoordinatorLayout;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class SearchLiveFragment extends BaseListFragment {

    /**
     * Makes the first onResume load even when no refresh is pending.
     */
    private boolean firstLoad = true;
    private String keyword;
    private Map<String, Object> trackDataMap;
    private WwdzLiveListPlayManager playManager;
    @Nullable
    private SearchCoordinatorLayout coordinatorLayout;
    private boolean pendingRefresh = false;
    private boolean visible = false;
    /**
     * Set once a general-list page comes back non-empty. Cleared by a search refresh or a search
     * failure, which sends paging back to the search request.
     */
    private boolean hasMore = false;

    /**
     * The keyword is stored under "cid_key" and read back in onViewCreated and getTrackDataMap.
     */
    public static SearchLiveFragment newInstance(String keyword) {
        SearchLiveFragment fragment = new SearchLiveFragment();
        Bundle args = new Bundle();
        args.putString("cid_key", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page counter for the general list only; the search request pages with the base class's
     * listPageIndex.
     */
    private int pageIndex = 1;

    /**
     * A refresh restarts at page 1, otherwise the page is advanced: after a refresh and two
     * load-mores the page is 3. When isEmpty is true, a GoodsDetailModel(9999) item is added
     * before the request. The request asks for 20 items under category id "-7".
     */
    private void loadLiveList(boolean isEmpty, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        if (isEmpty) {
            listAdapter.add(new GoodsDetailModel(9999));
        }

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pageIndex", pageIndex);
        dataMap.put("pageSize", 20);
        LiveHeadCategoryModel model = new LiveHeadCategoryModel();
        model.setCateId("-7");
        dataMap.put("pageResDetailVO", model);
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveListSearch(dataMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<GoodsDetailModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<ListData<GoodsDetailModel>> data) {
                        listAdapter.stopMore();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<GoodsDetailModel>> data) {
                        // Results arriving after the fragment is no longer enabled are dropped.
                        if (!isFragmentEnable()) {
                            return;
                        }
                        // Only code 1001 changes the list; the page index is passed to the adapter
                        // as a string.
                        if (data.getCode() == 1001) {
                            ((HomeNormalAdapter) listAdapter).setCurrentPageIndex(String.valueOf(pageIndex));
                            if (data.getData() != null && data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                                hasMore = true;
                                // On a refresh a GoodsDetailModel(10004) item is placed before the
                                // first page of general-list items.
                                if (isRefresh) {
                                    listAdapter.add(new GoodsDetailModel(10004));
                                }
                                listAdapter.addAll(data.getData().getDataList());
                            } else {
                                listAdapter.stopMore();
                            }
                        }
                    }
                });
    }

    /**
     * Pages with listPageIndex and listPageSize from the base class. On failure the server's
     * message is preferred for the error view, with a fixed text as fallback.
     */
    public void requestSearchLive(boolean isRefresh) {
        SearchLiveRequest request = new SearchLiveRequest();
        request.setPageIndex(listPageIndex);
        request.setPageSize(listPageSize);
        request.setKeyword(keyword);
        WwdzNet.getInstance().createService(SearchService.class)
                .getSearchLive(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<GoodsDetailModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<ListData<GoodsDetailModel>> data) {
                        hasMore = false;
                        emptyView.showErrorMessage((data != null && !TextUtils.isEmpty(data.getMessage()))
                                ? data.getMessage() : "服务器开小差，请稍后重试");
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<GoodsDetailModel>> data) {
                        boolean isEmpty = false;
                        emptyView.hide();
                        // A refresh clears the list and hasMore, so later paging starts from the
                        // search source again.
                        if (isRefresh) {
                            hasMore = false;
                            if (null != listAdapter) {
                                listAdapter.clear();
                            }
                        }
                        if (null != data.getData().getDataList()
                                && !data.getData().getDataList().isEmpty()) {
                            // Each result is given item type 1 and category id "-9" before being
                            // added.
                            for (GoodsDetailModel model : data.getData().getDataList()) {
                                model.setItemType(1);
                                model.setCateId("-9");
                            }
                            if (null != listAdapter) {
                                listAdapter.addAll(data.getData().getDataList());
                            }
                        } else {
                            //暂无搜索到直播
                            isEmpty = true;
                            if (null != listAdapter) {
                                listAdapter.stopMore();
                            }
                        }
                        // An empty search page starts the general list from page 1. Its isEmpty
                        // argument is true only when the adapter holds nothing: an empty first
                        // page adds the 9999 item, while an empty third page after 40 results does
                        // not.
                        if (isEmpty) {
                            loadLiveList(null != listAdapter && listAdapter.getCount() <= 0, true);
                        }
                    }
                });
    }

    /**
     * The keyword is re-read first; while the fragment is paused the reload is only marked pending
     * for onResume.
     */
    public void refreshIfVisible() {
        if (getActivity() instanceof SearchKeyCallback) {
            keyword = ((SearchKeyCallback) getActivity()).getInputShopSearchKey();
        }
        if (!visible) {
            pendingRefresh = true;
            LogConfig.logDebug("【直播】当前不在可见状态");
        } else {
            onRefresh();
        }
    }

    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        if (isActive) {
            if (null != playManager) {
                playManager.stopPlay();
            }
        } else {
            if (null != playManager) {
                playManager.scheduleCheck();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_live;
    }

    @Override
    public String getPageTitle() {
        return "直播";
    }

    /**
     * The map is created once and reused; it reports the keyword from the arguments, not one later
     * read from the activity.
     */
    @Override
    public Map<String, Object> getTrackDataMap() {
        if (null == trackDataMap) {
            trackDataMap = new HashMap<>();
        }
        if (null != getArguments()) {
            trackDataMap.put("keyWord", getArguments().getString("cid_key"));
        }
        return trackDataMap;
    }


    /**
     * Swipe-to-refresh is disabled, so loads come only from lifecycle callbacks, refreshIfVisible
     * and load-more.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getActivity() != null) {
            coordinatorLayout = getActivity().findViewById(R.id.searchCoordinatorLayout);
        }
        initRecyclerView(getRootView(), true, RecyclerViewEnum.STAG.getType(), 2);
        listAdapter = new HomeNormalAdapter(getContext(), true, this);
        ((HomeNormalAdapter) listAdapter).setNoMore(0);
        ((HomeNormalAdapter) listAdapter).setLayoutType(0);
        if (null != recyclerView && null != recyclerView.getSwipeToRefresh()) {
            recyclerView.getSwipeToRefresh().setEnabled(false);
        }
        recyclerView.setAdapter(listAdapter);


        // The cast relies on the staggered grid set up by initRecyclerView. Span 0 gets a 10dp
        // left inset and span 1 a 10dp right inset, giving both outer edges the same gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int spanPosition = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (spanPosition == 0) {
                    outRect.set(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f), 0, 0, 0);
                }
                if (spanPosition ==1) {
                    outRect.set(0,0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f), 0);
                }
            }
        });

        if (getActivity() != null) {
            UserAnchorFloatView floatView = getActivity().findViewById(R.id.iv_float_anchor);
            if (null != floatView) {
                floatView.attachToRecyclerView(recyclerView.getRecyclerView());
            }
        }
        // Created from this fragment's lifecycle and the inner RecyclerView, after the adapter and
        // decoration are in place.
        playManager = WwdzLiveListPlayManager.create(getLifecycle(), recyclerView.getRecyclerView());
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * While hasMore is set, pages come from the general list; otherwise the search request is
     * paged further.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        if (hasMore) {
            loadLiveList(false, false);
        } else {
            requestSearchLive(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment hidden so refreshIfVisible defers instead of loading.
        visible = false;
        setUserVisibleHint(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the deferred flag so onResume does not reload a second time.
        pendingRefresh = false;
        LogConfig.logDebug("【直播】加载");
        requestSearchLive(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // The keyword may have changed in the activity while paused, so it is read again before
        // any reload.
        if (getActivity() instanceof SearchKeyCallback) {
            keyword = ((SearchKeyCallback) getActivity()).getInputShopSearchKey();
        }
        if (firstLoad) {
            firstLoad = false;
            onRefresh();
        } else if (pendingRefresh) {
            onRefresh();
        }
        setUserVisibleHint(true);
        // Points the shared coordinator layout at this list each time this page comes back into
        // view.
        if (coordinatorLayout != null) {
            coordinatorLayout.setRefreshView(recyclerView);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume, giving a keyword when the activity does not implement
        // SearchKeyCallback.
        if (null != getArguments()) {
            keyword = getArguments().getString("cid_key");
        }
    }
}
