/*
 * Shows a paged, pull-to-refresh list of sending-list rows for one tab type, and reports the
 * selected rows and the empty state to the host activity. initView reads the tab type from the
 * arguments, wires the refresh layout and the adapter, and starts with refresh(), which resets the
 * page to 1 and replaces the list. Load-more raises the page and appends the next rows. Each
 * response either fills the adapter or switches to the empty view, and showEmptyState also passes
 * that state to the host's showSendBtn. The host receives these callbacks through SendTipListener,
 * which is set in onAttach.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.player.adapter.BatchSendTipNewAdapter;
import com.torbenia.wwdz.ui.player.model.SendingListModel;
import com.torbenia.wwdz.ui.player.service.NotifyService;
import com.torbenia.wwdz.ui.player.view.BatchSendTipEmptyView;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchSendTipNewFragment extends BaseFragment implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener {


    @BindView(R.id.rv_goods_tip_list)
    RecyclerView rvGoodsTipList;

    @BindView(R.id.view_empty)
    BatchSendTipEmptyView viewEmpty;

    @BindView(R.id.view_refresh)
    WwdzRefreshLayout viewRefresh;

    /**
     * Read from the "tabType_key" argument and sent as the "type" request parameter. It stays null
     * when the fragment has no arguments.
     */
    private String tabType;
    private BatchSendTipNewAdapter adapter;

    private SendTipListener sendTipListener;

    /**
     * 1-based number of the page most recently requested. refresh() sets it back to 1, and
     * onLoadMore raises it before the request is sent.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_send_tip_new;
    }

    @Override
    protected void initView(Bundle bundle) {
        if (getArguments() != null) {
            tabType = getArguments().getString("tabType_key");
        }

        viewRefresh.setOnRefreshListener(this);
        viewRefresh.setOnLoadMoreListener(this);
        adapter = new BatchSendTipNewAdapter(getContext());
        // Each selection change sends the host the full list of selected item ids, not only what
        // changed.
        adapter.setListener(new BatchSendTipNewAdapter.BatchSendTipListener() {
            @Override
            public void onShare(SendingListModel model) {
                ToastUtil.showToastMessage("\u8fd9\u662f\u5206\u4eab");
            }

            @Override
            public void onSelectionChanged() {
                if (sendTipListener != null) {
                    sendTipListener.setCurItemIdArray(getItemIds());
                }
            }
        });
        rvGoodsTipList.setAdapter(adapter);
        rvGoodsTipList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load runs as soon as the views are bound, without waiting for a pull gesture.
        refresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentActivity) {
            // The listener stays null when the activity is not a FragmentActivity. Every use
            // checks for null, so callbacks are then skipped.
            sendTipListener = (SendTipListener) activity;
        }
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        // The page advances before the request is sent, and a failed load-more moves it back.
        pageIndex++;
        loadSendingList(false);
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refresh();
    }

    /**
     * Requests one page of 20 rows for the current tab and page, then merges the result into the
     * adapter. With isRefresh true the new rows replace the old ones; with false they are
     * appended.
     */
    private void loadSendingList(boolean isRefresh) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", tabType);
        paramMap.put("pageIndex", pageIndex);
        // The page size is fixed at 20 here, and the no-more-data check below compares the running
        // total against it indirectly through the adapter count.
        paramMap.put("pageSize", 20);

        WwdzNet.getInstance().createService(NotifyService.class).massSendingList(paramMap).subscribe(new WwdzObserver<WwdzNetResponse<ListData<SendingListModel>>>(null) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<SendingListModel>> response) {
                // A failed load-more steps the page back. The empty view only shows when no rows
                // are listed or on refresh.
                if (!isRefresh) {
                    pageIndex--;
                }
                if (isRefresh || adapter.getItemCount() == 0) {
                    showEmptyState(true);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<SendingListModel>> response) {
                if (response.getData() != null) {
                    // On a non-empty page the list is shown. A refresh clears the old rows and
                    // re-enables load-more before the new rows are added.
                    if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                        showEmptyState(false);
                        if (isRefresh) {
                            adapter.clear();
                            viewRefresh.resetNoMoreData();
                        } else {
                            viewRefresh.finishLoadMore();
                        }
                        adapter.addAll(response.getData().getDataList());
                        // The adapter count covers every page appended so far. Example: total 45,
                        // pages of 20, 20 and 5 leave 45 rows, and 45 <= 45 turns load-more off.
                        if (response.getData().getTotal() <= adapter.getItemCount()) {
                            setNoMoreData();
                        }
                    } else {
                        //已加载到至底了~
                        if (isRefresh) {
                            // An empty first page shows the empty view. An empty later page only
                            // marks the end of the data and keeps the rows already listed.
                            showEmptyState(true);
                        } else {
                            setNoMoreData();
                        }

                    }

                } else {
                    //warn 数据空
                    showEmptyState(true);
                }
                // The adapter is redrawn after every successful response, including the empty and
                // null-data cases.
                adapter.notifyDataSetChanged();
            }


        });
    }

    /**
     * Shows either the empty view or the list, never both. isEmpty is passed on as the host's
     * hideSend flag.
     */
    private void showEmptyState(boolean isEmpty) {
        ViewUtils.setVisible(viewEmpty, isEmpty);
        ViewUtils.setVisible(rvGoodsTipList, !isEmpty);
        if (sendTipListener != null) {
            sendTipListener.showSendBtn(isEmpty);
        }
    }

    /**
     * Collects getItemId of each non-null selected model. It returns an empty list when there is
     * no adapter or nothing is selected. The order follows the iteration order of the selection
     * map.
     */
    private List<String> getItemIds() {
        List<String> list = new ArrayList<>();
        if (adapter == null || adapter.getSelectedItems() == null || adapter.getSelectedItems().size() <= 0) {
            return list;
        }
        Set<Map.Entry<String, SendingListModel>> set = adapter.getSelectedItems().entrySet();
        for (Map.Entry<String, SendingListModel> entry : set) {
            if (entry.getValue() != null) {
                list.add(entry.getValue().getItemId());
            }
        }
        return list;
    }

    /**
     * Turns off load-more on the refresh layout. resetNoMoreData on the next successful refresh
     * turns it back on.
     */
    private void setNoMoreData() {
        viewRefresh.finishLoadMoreWithNoMoreData();
    }

    private void refresh() {
        pageIndex = 1;
        loadSendingList(true);
    }

    /**
     * Stores the tab type under "tabType_key", the key that initView reads back.
     */
    public static Fragment newInstance(String tabType) {
        Fragment fragment = new BatchSendTipNewFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("tabType_key", tabType);
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * Implemented by the host activity. setCurItemIdArray receives the selected ids after each
     * change, and showSendBtn receives true when the list is empty.
     */
    public interface SendTipListener {
        void setCurItemIdArray(List<String> itemIds);

        void showSendBtn(boolean hideSend);
    }


}
