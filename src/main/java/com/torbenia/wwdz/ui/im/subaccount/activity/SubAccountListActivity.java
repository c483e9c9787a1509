/*
 * Shows the shop's customer-service sub-accounts as groups in an expandable list, with every group
 * kept open. The list comes from loadSubAccounts, which runs on start, on pull-to-refresh, on the
 * empty view's reload button and on event code 8006. Each load sets the EmptyView to an error or
 * empty state, or fills the adapter. Tapping an employee opens SubAccountAddOrUpdateActivity with
 * that employee in a bundle, while the "添加" title action opens it with a null bundle.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.im.subaccount.adapter.EmployeeExpandableAdapter;
import com.torbenia.wwdz.ui.im.subaccount.model.EmployeeInfoModel;
import com.torbenia.wwdz.view.EmptyView;

import java.io.Serializable;
import java.util.List;

/**
 * @功能描述：客服子账号
 */
public class SubAccountListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_refresh)
    SwipeRefreshLayout viewRefresh;
    @BindView(R.id.elv_sub_account)
    ExpandableListView elvSubAccount;
    @BindView(R.id.view_empty)
    EmptyView viewEmpty;

    private EmployeeExpandableAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_sub_account;
    }

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("客服子账号", "添加");
    }

    @Override
    public void initView() {
        viewRefresh.setOnRefreshListener(this);
        adapter = new EmployeeExpandableAdapter();
        // Removing the group indicator hides the expand arrow.
        elvSubAccount.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups opened in loadSubAccounts cannot be
        // collapsed.
        elvSubAccount.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        elvSubAccount.setAdapter(adapter);
        if (viewEmpty != null) {
            // A loading state shows until the first response hides it.
            viewEmpty.showLoading(); //展示加载框
            viewEmpty.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    //刷新
                    onRefresh();
                }
            });
        }
        // Pull-to-refresh is allowed only while the list is scrolled to its very top, so dragging
        // down inside the list scrolls it instead of refreshing.
        elvSubAccount.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt indexes visible children, not adapter positions. The test below uses
                // this view only when firstVisibleItem is 0, and then it is the first row.
                View firstVisibleItemView = listView.getChildAt(firstVisibleItem);
                // A null view, as with an empty list, counts as being at the top.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    viewRefresh.setEnabled(true);
                } else {
                    viewRefresh.setEnabled(false);
                }
            }
        });
        // This first call loads the list, because initView only sets up the views.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (viewRefresh != null) {
            // The spinner stops at once, before the request finishes, so the pull gesture gives no
            // loading feedback of its own.
            viewRefresh.setRefreshing(false);
        }
        loadSubAccounts();
    }

    private void loadSubAccounts() {
        HttpClient.getInstance()
                .get(ApiUrls.SUB_ACCOUNT_LIST,
                        new ResponseCallback<ResponseData<List<EmployeeInfoModel>>>() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onSuccess(Response<ResponseData<List<EmployeeInfoModel>>> response) {
                                if (viewEmpty != null) {
                                    viewEmpty.hideLoading();
                                }
                                // When the activity is finishing or the code is not 1001, the
                                // error view shows the server message and the list is left as it
                                // was.
                                if (isFinishing() || response.body().getCode() != 1001) {
                                    if (viewEmpty != null) {
                                        viewEmpty.showError(response.body().getMessage());
                                    }
                                    return;
                                }
                                // A null or empty list clears the adapter's groups and shows the
                                // hint to add an account from the top-right button.
                                if (response.body().getData() == null || response.body().getData().size() <= 0) {
                                    if (adapter != null) {
                                        adapter.setEmployeeGroups(null);
                                    }
                                    if (viewEmpty != null) {
                                        viewEmpty.showEmpty("还没有添加子账号哦\n点击右上角开始添加");
                                    }
                                    return;
                                }
                                List<EmployeeInfoModel> data = response.body().getData();
                                if (adapter != null) {
                                    adapter.setEmployeeGroups(data);
                                    // Every group is expanded after each load; combined with the
                                    // consumed group clicks, all employees stay visible.
                                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                                        elvSubAccount.expandGroup(i);
                                    }
                                }
                                // The listener is reset on each successful load and captures that
                                // load's data, so group and child positions map to the latest
                                // list.
                                elvSubAccount.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bundle_child_key",
                                            (Serializable) data.get(groupPosition).getEmployeeList().get(childPosition));
                                    openSubAccountEditor(bundle);
                                    return false;
                                });
                            }

                            @Override
                            public void onError(Response<ResponseData<List<EmployeeInfoModel>>> response) {
                                super.onError(response);
                                if (viewEmpty != null) {
                                    viewEmpty.showError(response.getException().getMessage());
                                }
                            }
                        });
    }

    @OnClick(R.id.tv_right_text)
    public void click(View view) {
        if (view.getId() == R.id.tv_right_text) {
            //打开子账号编辑
            openSubAccountEditor(null);
        }
    }

    @Override
    public void receiveEvent(EventMessage event) {
        // Event 8006 triggers a full reload through onRefresh.
        if (event.getCode() == 8006) {
            //子账号更新刷新
            onRefresh();
        }
    }

    private void openSubAccountEditor(Bundle bundle) {
        // The bundle is null when adding and holds "bundle_child_key" when an employee is tapped.
        SubAccountAddOrUpdateActivity.toSubAccountAddOrUpdate(this, bundle);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
