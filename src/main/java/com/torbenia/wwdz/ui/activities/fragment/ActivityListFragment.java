/*
 * Shows a paged list of ActivtyListItemBean entries and delegates loading to
 * ActivityListMvpPresenter, with this fragment acting as its ActivityListView. onRefresh and
 * onMoreShow ask the presenter for a page using the page type, page index and page size, and the
 * presenter answers through showList or onError. showList clears the adapter on refresh, appends
 * each page, and stops load-more once the adapter reaches the reported total.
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
import com.torbenia.wwdz.ui.activities.ActivityListAdapter;
import com.torbenia.wwdz.ui.activities.ActivityListMvpPresenter;
import com.torbenia.wwdz.ui.activities.ActivtyListItemBean;
import com.torbenia.wwdz.ui.activities.ActivityListView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public class ActivityListFragment extends BaseListFragment implements ActivityListView {

    private int pageType;
    /**
     * Created and attached in onViewCreated. onRefresh and onMoreShow both call it, so it must
     * exist before either runs.
     */
    private ActivityListMvpPresenter presenter;
    private ActivityListAdapter adapter;

    public static ActivityListFragment newInstance(int pageType) {
        ActivityListFragment activityListFragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        activityListFragment.setArguments(bundle);
        return activityListFragment;
    }


    @Override
    protected int getLayoutId() {
        return 2131493382;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new ActivityListAdapter(getActivity(), this);
        adapter.setState(pageType);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onError(WwdzNetResponse<ListData<ActivtyListItemBean>> result) {
        // Unlike the history list, no error is shown when the failed response has no message.
        if (emptyView != null
                && result != null
                && !TextUtils.isEmpty(result.getMessage())) {
            emptyView.showError(result.getMessage());
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        presenter.loadActivities(getActivity(), false, pageType, listPageIndex, listPageSize);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to the first page after the base refresh, so every refresh requests page 1.
        listPageIndex = 1;
        presenter.loadActivities(getActivity(), true, pageType, listPageIndex, listPageSize);
    }

    @Override
    public void showList(WwdzNetResponse<ListData<ActivtyListItemBean>> result, boolean isRefresh) {
        if (getActivity() != null && !getActivity().isDestroyed()) {

            if (this.emptyView != null) {
                this.emptyView.showContent();
            }

            if (result.getData() != null) {
                if (isRefresh) {
                    this.adapter.clear();
                }

                // On refresh an empty page shows the empty view; on load-more it only ends paging.
                if (result.getData().getDataList() == null || result.getData().getDataList().size() <= 0) {
                    if (isRefresh) {
                        if (this.emptyView != null) {
                            this.emptyView.showEmpty("暂无内容");
                        }
                    } else {
                        this.adapter.stopMore();
                    }
                } else {
                    this.adapter.addAll(result.getData().getDataList());

                    // Paging stops when the item count reaches the reported total. For example,
                    // with a total of 12 and a page size of 10, paging stops after the second page
                    // brings the count to 12.
                    if (result.getData().getTotal() <= this.adapter.getCount()) {
                        this.adapter.stopMore();
                    }
                }
            } else {
                // A missing data object shows the empty view even when earlier pages are still in
                // the adapter, and load-more is not stopped on this path.
                if (this.emptyView != null) {
                    this.emptyView.showEmpty("暂无内容");
                }
            }

            this.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageType = getArguments().getInt("page_type");

        presenter = new ActivityListMvpPresenter();
        presenter.attachView(this, null);
    }
}
