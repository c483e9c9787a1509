/*
 * Shows a seller's customer-service sub-accounts as an always-expanded grouped list and opens an
 * editor to add one or change one. The list comes from ReportTypeService.employeeInfoList. It is
 * reloaded through onRefresh, which runs on swipe-to-refresh, on the empty view's reload button,
 * on every onResume and on event code 8006. A successful load fills the adapter, expands every
 * group and rebinds the child-click handler to that same list. Tapping the title fetches an
 * explanation text once, caches it in explainText, and shows it in a dialog.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.im.subaccount.adapter.EmployeeExpandableAdapter;
import com.torbenia.wwdz.ui.im.subaccount.model.EmployeeInfoModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.Serializable;
import java.util.List;

@Route(path = "/app/seller_sub_account")
public class SellerSubAccountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(2131297172)
    ExpandableListView elvSubAccount;
    @BindView(2131303401)
    EmptyView viewEmpty;
    @BindView(2131303539)
    SwipeRefreshLayout viewRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initView and filled only by the list request's onSuccess, which null-checks it
     * before use.
     */
    private EmployeeExpandableAdapter adapter;
    /**
     * Holds the explanation text after the first successful fetch; loadExplain reuses it while it
     * is non-empty.
     */
    private String explainText;

    /**
     * One handler serves two views: the add button opens the editor with no bundle, and a title
     * tap shows the explanation.
     */
    @OnClick({R.id.tv_title, 2131302493})
    public void click(View v) {
        int i = v.getId();
        // toolbar add button
        if (i == 2131302493) {
            openSubAccountEditor(null);
        } else if (i == R.id.tv_title) {
            loadExplain();
        }
    }

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("客服子账号", "添加");
        ViewUtil.setEndDrawableRes(tvTitle, 2131624194);
    }

    @Override
    public void initView() {
        viewRefresh.setOnRefreshListener(this);
        adapter = new EmployeeExpandableAdapter();
        // Hides the default expand arrow; groups are kept open by code, so the arrow would only
        // mislead.
        elvSubAccount.setGroupIndicator(null);
        // Returning true consumes every group click, so a tap cannot collapse a group that
        // onSuccess expanded.
        elvSubAccount.setOnGroupClickListener((parent, view, groupPosition, id) -> true);
        elvSubAccount.setAdapter(adapter);
        if (null != viewEmpty) {
            // Stays in the loading state until the first response arrives. The reload button goes
            // through onRefresh, the same path as a swipe.
            viewEmpty.showLoading();
            viewEmpty.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    SellerSubAccountActivity.this.onRefresh();
                }
            });
        }
        elvSubAccount.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At first visible position 0 that row is also child 0.
                // Pull-to-refresh is enabled only when the first row is visible and flush with the
                // top, so a downward swipe mid-list scrolls instead. An empty list (null child)
                // keeps it enabled.
                View firstView = absListView.getChildAt(firstVisibleItem);
                viewRefresh.setEnabled(firstVisibleItem == 0 && (firstView == null || (firstView.getTop() == 0)));
            }
        });
    }


    @Override
    public void onRefresh() {
        // Every refresh source ends here. Each call issues a fresh request without cancelling any
        // request still in flight.
        loadEmployeeList();
    }

    private void loadEmployeeList() {
        WwdzNet.getInstance().createService(ReportTypeService.class)
                .employeeInfoList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<EmployeeInfoModel>>>(this) {
                    // Finds the tapped employee in the list captured by onSuccess and passes it to
                    // the editor under "bundle_child_key". For example, groupPosition 1 and
                    // childPosition 0 read employeeInfoModels.get(1).getEmployeeList().get(0).
                    private boolean onChildClick(List<EmployeeInfoModel> employeeInfoModels, ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                        Bundle bundle = new Bundle();
                        Serializable serializable = (Serializable) employeeInfoModels.get(groupPosition).getEmployeeList().get(childPosition);
                        bundle.putSerializable("bundle_child_key", serializable);
                        openSubAccountEditor(bundle);
                        return false;
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<List<EmployeeInfoModel>> t) {
                        // Stops the spinner and shows the error state. The message comes from the
                        // response when there is one, otherwise from the fixed fallback text.
                        if (viewRefresh != null) {
                            viewRefresh.setRefreshing(false);
                        }
                        if (viewEmpty != null) {
                            viewEmpty.showError(t != null ? t.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<EmployeeInfoModel>> listWwdzNetResponse) {
                        if (viewRefresh != null) {
                            viewRefresh.setRefreshing(false);
                        }
                        if (viewEmpty != null) {
                            // Content is shown before the data check; the empty branch below then
                            // overrides it with the empty message.
                            viewEmpty.showContent();
                        }
                        // Treats both a null list and an empty list as "no sub-accounts".
                        if (ValueUtils.isNotEmptyCollection(listWwdzNetResponse.getData())) {
                            List<EmployeeInfoModel> employeeInfoModels = listWwdzNetResponse.getData();
                            if (adapter != null) {
                                adapter.setEmployeeGroups(employeeInfoModels);
                                // Expands groups only after setEmployeeGroups, so getGroupCount
                                // reflects the new data. For example, 3 groups expand indexes 0, 1
                                // and 2.
                                for (int i = 0; i < adapter.getGroupCount(); i++) {
                                    elvSubAccount.expandGroup(i);
                                }
                            }
                            // Replaced on every successful load, so its group and child positions
                            // always index the list the adapter was just given.
                            elvSubAccount.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
                                return onChildClick(employeeInfoModels, expandableListView, view, groupPosition, childPosition, id);
                            });
                        } else {
                            if (adapter != null) {
                                // Clears the groups so rows from an earlier load do not remain
                                // under the empty message.
                                adapter.setEmployeeGroups(null);
                            }
                            if (viewEmpty != null) {
                                viewEmpty.showEmpty("还没有添加子账号哦\n点击右上角开始添加");
                            }
                        }
                    }
                });
    }

    private void loadExplain() {
        // A cached non-empty text skips the network call entirely.
        if (!TextUtils.isEmpty(explainText)) {
            showExplainDialog(explainText);
        } else {
            WwdzNet.getInstance().createService(ReportTypeService.class)
                    .employeeInfoExplain()
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> t) {
                            ToastUtil.showErrorToast(wwdzNetErrorType, t);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> stringWwdzNetResponse) {
                            // Null data shows nothing and caches nothing. An empty string is
                            // stored and shown, but the isEmpty check fetches it again on the next
                            // tap.
                            if (null != stringWwdzNetResponse.getData()) {
                                explainText = stringWwdzNetResponse.getData();
                                showExplainDialog(explainText);
                            }
                        }
                    });
        }
    }

    /**
     * Builds a common dialog with one acknowledge action. The chained result is cast to
     * WwdzBaseDialog to reach show.
     */
    private void showExplainDialog(String explain) {
        ((WwdzBaseDialog) WwdzCommonDialog.newInstance()
                .setTitle("子账号说明")
                .setContent(explain)
                .setContentSize(14)
                .setContentGravity(Gravity.START)
                .setCommonAction("我知道了"))
                .show(this);
    }


    /**
     * The add button passes null here, and a child click passes a bundle holding the tapped
     * employee.
     */
    private void openSubAccountEditor(Bundle bundle) {
        SubAccountAddOrUpdateActivity.toSubAccountAddOrUpdate(this, bundle);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Only code 8006 triggers a reload; every other event is ignored.
        if (event.getCode() == 8006) {
            onRefresh();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one after initView, so changes made in the
        // editor appear on return.
        super.onResume();
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return 2131493065;
    }
}
