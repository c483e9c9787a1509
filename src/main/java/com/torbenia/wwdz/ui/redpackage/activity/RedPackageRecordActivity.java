/*
 * Paged list of red packet records. initView sets up a one-column grid and an adapter whose shop
 * mode follows the removeSpecialFans switch, then triggers a refresh. A refresh resets the page
 * index to 1 and replaces the list, while onMoreShow appends the next request's results. Both go
 * through rpPackets with listPageIndex and listPageSize. The success handler decides between
 * content, the empty view and stopping further loads, and the failure handler adjusts the page
 * index.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.redpackage.adapter.RedPackageRecordAdapter;
import com.torbenia.wwdz.ui.redpackage.model.RedpackageRecordModel;
import com.torbenia.wwdz.ui.redpackage.service.RedPackageService;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/red_package_record")
public class RedPackageRecordActivity extends BaseListActivity {
    private RedPackageRecordAdapter adapter;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("福袋记录");
    }

    @Override
    public void initView() {
        initRecyclerView(true);
        // A grid with a span of 1 lays the records out as a single vertical column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RedPackageRecordAdapter(this, this);
        // Uses the same config switch that hides the sharing options on the create screen.
        adapter.setShopMode(WwdzConfigHelper.switchEnable("removeSpecialFans", false));
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        // The base handling runs first, and loadRecords then reads listPageIndex as it stands
        // after that call.
        super.onMoreShow();
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to 1 here is what makes a refresh request the first page again.
        listPageIndex = 1;
        loadRecords(true);
    }

    private void loadRecords(final boolean isRefresh) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            WwdzNet.getInstance().createService(RedPackageService.class)
                    .rpPackets(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ListData<RedpackageRecordModel>>>(this) {
                        @Override
                        public void onSuccess(WwdzNetResponse<ListData<RedpackageRecordModel>> response) {
                            // Null data shows the "暂无内容" empty view without clearing the adapter.
                            if (null != response.getData()) {
                                if (null != emptyView) {
                                    emptyView.showContent();
                                }
                                if (isRefresh) {
                                    // On a refresh, old rows are cleared only after a non-null
                                    // response has arrived, so a failed refresh keeps what was
                                    // shown.
                                    adapter.clear();
                                }
                                if (null != response.getData().getDataList() && response.getData().getDataList().size() > 0) {
                                    adapter.addAll(response.getData().getDataList());
                                    // Loading stops once the adapter holds at least the server
                                    // total. For example, with a total of 25 and 25 rows loaded,
                                    // stopMore is called.
                                    if (response.getData().getTotal() <= adapter.getCount()) {
                                        adapter.stopMore();
                                    }
                                } else if (isRefresh) {
                                    if (null != emptyView) {
                                        emptyView.showEmpty("暂无内容");
                                    }
                                } else {
                                    adapter.stopMore();
                                }
                            } else {
                                if (null != emptyView) {
                                    emptyView.showEmpty("暂无内容");
                                }
                            }
                            // Runs on every success branch, including the empty ones.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<RedpackageRecordModel>> response) {
                            // A failed more-load lowers listPageIndex by one. A failed refresh
                            // pins it to 1 and shows the server message only when one is present.
                            if (!isRefresh) {
                                listPageIndex--;
                            } else {
                                listPageIndex = 1;
                                if (emptyView != null && response != null && !TextUtils.isEmpty(response.getMessage())) {
                                    emptyView.showError(response.getMessage());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building or subscribing is only logged, so the list and empty
            // view stay unchanged.
            LogConfig.logInfo(RedPackageRecordActivity.class.getSimpleName() + e.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_package_record;
    }
}
