/*
 * Shows one red packet's summary (amount claimed against the total, and its requirement memo)
 * above a paged list of its records, with both loaded for a couponId taken from the route
 * parameters. initView builds the list and adapter, reads couponId and then calls onRefresh, so
 * the first load works the same way as a pull-to-refresh. A refresh reloads the summary and the
 * first page of records, and reaching the list bottom fetches the next page through the same list
 * request. Paging relies on the base class's listPageIndex and listPageSize, while the adapter and
 * the empty view hold what is on screen.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.liveredpackage.adapter.LiveRedPackageDetailAdapter;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageRecordDetail;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.ui.live.liveredpackage.service.CouponService;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

@Route(path = "/app/live_red_package_detail")
public class LiveRedPackageDetail extends BaseListActivity {

    @BindView(R.id.rl_red_package_text)
    RelativeLayout rlRedPackageText;
    @BindView(R.id.tv_red_package_state)
    TextView tvRedPackageState;
    @BindView(R.id.tv_red_package_memo)
    TextView tvRedPackageMemo;

    private LiveRedPackageDetailAdapter adapter;
    /**
     * Stays null when the route parameters are missing or hold an empty couponId, and in that case
     * both requests send a null couponId.
     */
    private String couponId;

    @Override
    public int getLayoutId() {
        return 2131493000;
    }

    @Override
    public void initToolBar() {
        initStatusBar();
        setWhiteTitleBar("红包详情");
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        this.adapter = new LiveRedPackageDetailAdapter(this, this);
        recyclerView.setAdapter(this.adapter);

        // Read before onRefresh below, so that the very first requests already carry the id.
        if (mParams != null && !TextUtils.isEmpty(mParams.get("couponId"))) {
            this.couponId = mParams.get("couponId");
        }

        this.onRefresh();
    }

    /**
     * 加载下一页
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passes false so the page is appended to the adapter, using listPageIndex as it stands
        // after the base call.
        loadDetailList(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // The spinner is stopped at once because the two requests below are asynchronous and
        // neither of them turns it off.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // The summary and list requests are independent, so either can finish first or fail
        // without affecting the other.
        loadRedBagMsgDetail();
        loadDetailList(true);
    }

    private void loadRedBagMsgDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", this.couponId);
        WwdzNet.getInstance().createService(CouponService.class)
                .redBagMsgDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<RadBagPageModel.SendingCouponModel>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<RadBagPageModel.SendingCouponModel> result) {
                        // When the screen is gone or no data came back, the summary block is
                        // hidden rather than left showing stale amounts.
                        if (LiveRedPackageDetail.this.isDestroyed() || result.getData() == null) {
                            if (rlRedPackageText != null) {
                                rlRedPackageText.setVisibility(View.GONE);
                            }
                            return;
                        }
                        RadBagPageModel.SendingCouponModel data = result.getData();
                        if (rlRedPackageText != null) {
                            rlRedPackageText.setVisibility(View.VISIBLE);
                        }
                        // String concatenation of the getters, so a receive amount of 3.5 and a
                        // total of 10 give "已领取 3.5元/10元".
                        String redPackageState = "已领取 " + data.getReceiveMoney() + "元/" + data.getTotalMoney() + "元";
                        tvRedPackageState.setText(redPackageState);
                        tvRedPackageMemo.setText("要求:" + data.getMemo());
                    }

                    // A failed summary request changes nothing, so whatever the block showed
                    // before stays on screen.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<RadBagPageModel.SendingCouponModel> result) {

                    }
                });
    }

    private void loadDetailList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // Page position and size come from the base list class, so the same request serves both
        // refresh and load-more.
        params.put("pageIndex", this.listPageIndex);
        params.put("pageSize", this.listPageSize);
        params.put("couponId", this.couponId);
        WwdzNet.getInstance().createService(CouponService.class)
                .redBagDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<LiveRedPackageRecordDetail>>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<LiveRedPackageRecordDetail>> result) {
                        if (LiveRedPackageDetail.this.isDestroyed()) {
                            return;
                        }
                        // Content is shown first so that a page with items replaces an empty state
                        // left by an earlier refresh.
                        EmptyView emptyView = LiveRedPackageDetail.this.emptyView;
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        //下拉刷新
                        if (isRefresh) {
                            // Only a refresh clears the adapter, so each load-more page is
                            // appended after the rows already shown.
                            adapter.clear();
                        }
                        // Non-empty page: rows are appended; empty page: the empty view on
                        // refresh, otherwise stopMore ends paging.
                        if (result.getData() != null) {
                            if (result.getData().getDataList() != null && result.getData().getDataList().size() > 0) {
                                adapter.addAll(result.getData().getDataList());
                            } else {
                                if (isRefresh) {
                                    showEmptyView();
                                } else {
                                    //滑动到底部
                                    adapter.stopMore();
                                }
                            }
                        } else {
                            // With null data, a refresh shows the empty view only if one exists;
                            // otherwise, and on every load-more, paging is stopped.
                            if (isRefresh && LiveRedPackageDetail.this.emptyView != null) {
                                showEmptyView();
                            } else {
                                adapter.stopMore();
                            }
                        }
                        // Runs after every branch, so a clear with nothing added still redraws as
                        // an empty list.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<LiveRedPackageRecordDetail>> result) {
                        // Only a non-empty server message is toasted, and the list is left exactly
                        // as it was.
                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * Does nothing when the base class supplies no empty view.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.showEmpty("暂无记录");
            emptyView.setEmptyViewImage(2131624346);
        }
    }
}
