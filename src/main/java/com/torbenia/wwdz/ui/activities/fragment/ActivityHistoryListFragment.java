/*
 * Shows a paged, refreshable list of ActivtyListItemBean entries fetched from
 * PromotionService.getHistoryList. newInstance stores a page type in the arguments, onViewCreated
 * reads it back, and initView builds the adapter with it and starts the first refresh.
 * Pull-to-refresh and load-more both go through loadHistory, which sends the base class's page
 * index and size along with the page type as sessionType. The response then clears or appends to
 * the adapter and decides between content, the empty view and stopping load-more.
 */
package com.torbenia.wwdz.ui.activities.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.activities.ActivityHistoryListAdapter;
import com.torbenia.wwdz.ui.activities.ActivtyListItemBean;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ActivityHistoryListFragment extends BaseListFragment {

    /**
     * Read from the page_type argument in onViewCreated. It both configures the adapter and is
     * sent as the sessionType request parameter.
     */
    private int pageType;
    private ActivityHistoryListAdapter adapter;

    public static ActivityHistoryListFragment newInstance(int pageType) {
        ActivityHistoryListFragment activityHistoryListFragment = new ActivityHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        activityHistoryListFragment.setArguments(bundle);
        return activityHistoryListFragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493381;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new ActivityHistoryListAdapter(getActivity(), this);
        adapter.setType(pageType);
        recyclerView.setAdapter(adapter);
        // Starts the first page load right after the adapter is attached, so the list fills
        // without any user action.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passing false keeps the items already in the adapter and appends the next page.
        loadHistory(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Passing true makes the success callback clear the adapter before adding the page. The
        // page index sent is whatever the base class holds after super.onRefresh().
        loadHistory(true);
    }


    private void loadHistory(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // listPageIndex and listPageSize come from BaseListFragment; all three values are sent as
        // strings.
        params.put("pageIndex", String.valueOf(listPageIndex));
        params.put("pageSize", String.valueOf(listPageSize));
        params.put("sessionType", String.valueOf(pageType));

        WwdzNet.getInstance().createService(PromotionService.class).getHistoryList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<ActivtyListItemBean>>>(getActivity()) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<ActivtyListItemBean>> result) {
                        // Uses the server's message when the response carries a non-empty one,
                        // otherwise a fixed fallback text. Nothing is shown when there is no empty
                        // view.
                        if (emptyView != null) {
                            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                emptyView.showError(result.getMessage());
                            } else {
                                emptyView.showError("数据加载失败");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<ActivtyListItemBean>> result) {
                        // Skips every UI update once the host activity is null or destroyed, so a
                        // late response does not touch a finished screen.
                        if (getActivity() != null && !getActivity().isDestroyed()) {

                            if (emptyView != null) {
                                // Content is shown first; the branches below may switch to the
                                // empty view afterwards.
                                emptyView.showContent();
                            }

                            if (result.getData() != null) {
                               if (isRefresh) {
                                    adapter.clear();
                                }
                                // An empty page on refresh means there are no items at all, so the
                                // empty view is shown. On load-more it only means the end has been
                                // reached, so paging stops.
                                if (result.getData().getDataList() == null || result.getData().getDataList().size() <= 0) {
                                    if (isRefresh) {
                                        if(emptyView!=null) {
                                            emptyView.showEmpty("暂无内容");
                                        }
                                    } else {
                                        adapter.stopMore();
                                    }
                                } else {
                                    adapter.addAll(result.getData().getDataList());

                                    // Stops paging once the adapter holds at least the reported
                                    // total. For example, with a total of 25 and a page size of
                                    // 10, paging stops after the third page brings the count to
                                    // 25.
                                    if(result.getData().getTotal() <= adapter.getCount()) {
                                        adapter.stopMore();
                                    }
                                }

                            } else {
                                // With no data object, the empty view is shown only when the
                                // adapter has nothing to display. Otherwise, or when there is no
                                // empty view, paging just stops and the existing items stay.
                                if (emptyView != null && (adapter.getAllData() == null || adapter.getAllData().isEmpty())) {
                                    emptyView.showEmpty("暂无内容");
                                } else {
                                    adapter.stopMore();
                                }
                            }

                            // Runs on every success path, including paths that only changed the
                            // empty view.
                            adapter.notifyDataSetChanged();
                        }
                    }

                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView and loadHistory depend on this value. getArguments() must be non-null, which
        // holds when the fragment was created through newInstance.
        pageType = getArguments().getInt("page_type");
    }

}
