/*
 * Pages through the user's sent red-package records and feeds them to LiveRedPackageRecordAdapter.
 * initView builds the list and starts the first refresh. Refreshing calls onRefresh and reaching
 * the list end calls onMoreShow; each calls loadRecords with a flag saying whether the page
 * replaces the list or extends it. Page index and size come from BaseListFragment fields, and
 * emptyView switches between content, empty and error states.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.liveredpackage.adapter.LiveRedPackageRecordAdapter;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.ui.live.liveredpackage.service.CouponService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRedPackageRecordFragment extends BaseListFragment {

    private LiveRedPackageRecordAdapter adapter;

    public static Fragment newInstance() {
        return new LiveRedPackageRecordFragment();
    }

    /**
     * The base handler runs first and loadRecords reads listPageIndex afterwards, so the request
     * carries whatever paging state the base class has set.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRecords(true);
    }

    /**
     * Sends the inherited page index and size to redBagRecord. isRefresh decides whether the
     * adapter is cleared and whether an empty page means "no data" or the end of paging.
     */
    private void loadRecords(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);

        WwdzNet.getInstance().createService(CouponService.class)
                .redBagRecord(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<RadBagPageModel.SendingCouponModel>>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<ListData<RadBagPageModel.SendingCouponModel>> responseObject) {
                        // A failure is reported only when the response carries a non-empty
                        // message; otherwise nothing is shown.
                        if (responseObject != null && !TextUtils.isEmpty(responseObject.getMessage())) {
                            LiveRedPackageRecordFragment.this.showError(responseObject.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<RadBagPageModel.SendingCouponModel>> response) {
                        // A response without data is treated as an error, using the server message
                        // or req_error when the message is empty. If emptyView is missing, the
                        // method returns before notifyDataSetChanged.
                        if (response.getData() == null) {
                            if (emptyView == null) return;
                            if (TextUtils.isEmpty(response.getMessage())) {
                                emptyView.showError(R.string.req_error);
                            } else {
                                emptyView.showError(response.getMessage());
                            }
                        } else {
                            if (emptyView != null) {
                                emptyView.showContent();
                            }
                            // Clearing happens only after a successful response, so a failed
                            // refresh keeps the old rows on screen.
                            if (isRefresh) {
                                adapter.clear();
                            }

                            ListData<RadBagPageModel.SendingCouponModel> data = response.getData();
                            if (data.getDataList() != null && data.getDataList().size() > 0) {
                                List<RadBagPageModel.SendingCouponModel> datas = data.getDataList();
                                adapter.addAll(datas);
                            } else {
                                // On refresh, an empty page means there are no records at all. On
                                // load-more, it means no further page exists, so stopMore ends
                                // paging.
                                if (isRefresh) {
                                    if (emptyView == null) return;
                                    emptyView.showEmpty(R.string.empty_no_data);
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        }
                        // Also runs after a data-less response when emptyView exists, leaving the
                        // adapter contents unchanged.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // The fragment is passed as the adapter's OnMoreListener, which is how reaching the end of
        // the list calls onMoreShow.
        adapter = new LiveRedPackageRecordAdapter(this.getActivity(), this);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_empty;
    }
}
