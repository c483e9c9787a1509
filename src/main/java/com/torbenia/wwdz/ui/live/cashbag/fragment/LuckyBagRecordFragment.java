/*
 * Shows a paged list of lucky bag records for one room and opens a draw detail dialog when a bag
 * is tapped. newInstance stores the room id in the arguments, and initView reads it back before
 * wiring the model, adapter and click listener and then calling onRefresh. onRefresh and
 * onMoreShow both go through loadRecords, which requests a page using the base class's
 * listPageIndex and listPageSize. A refresh clears the adapter before appending rows, while
 * load-more only appends. Empty pages, null results and errors are reported through emptyView.
 */
package com.torbenia.wwdz.ui.live.cashbag.fragment;

import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.cashbag.adapter.LuckyBagSendRecordAdapter;
import com.torbenia.wwdz.ui.live.cashbag.dialog.DrawDetailDialog;
import com.torbenia.wwdz.ui.live.cashbag.model.param.PlayLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagCallback;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagModelImpl;

public class LuckyBagRecordFragment extends BaseListFragment {

    // Fields
    private String roomId;

    private LuckyBagSendRecordAdapter recordAdapter;

    private LuckyBagModelImpl luckyBagModel;

    /**
     * listId comes from the adapter's bag click and is passed on unchanged.
     */
    private void onDrawDetailRequested(String listId) {
        showDrawDetailDialog(listId);
    }


    /**
     * 展示领取详情
     */
    private void showDrawDetailDialog(String listId) {

        // The dialog receives the room id, the clicked list id and 0, and is added through the
        // platform FragmentManager with commitAllowingStateLoss, so the commit does not throw if
        // the activity has already saved its state.
        DrawDetailDialog dialog = DrawDetailDialog.newInstance(roomId, listId, 0);
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(dialog, "DrawDetailDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return 2131493495;
    }


    /**
     * The key "roomId_key" must match the one initView reads.
     */
    public static Fragment newInstance(String roomId) {
        LuckyBagRecordFragment fragment = new LuckyBagRecordFragment();
        Bundle args = new Bundle();
        args.putString("roomId_key", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isRefresh decides whether the adapter is cleared first and how an empty page is shown; the
     * page index and size are read as they are, without being changed here.
     */
    private void loadRecords(boolean isRefresh) {
        PlayLuckyBagParamModel paramModel = new PlayLuckyBagParamModel();
        paramModel.setRoomId(roomId);
        paramModel.setPageIndex(listPageIndex);
        paramModel.setPageSize(listPageSize);

        if (luckyBagModel != null) {
            luckyBagModel.queryLuckyBagRecord2(paramModel, new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... results) {
                    for (Object result : results) {
                        // A null result shows the empty state, and the adapter is notified in both
                        // branches.
                        if (result != null) {
                            ListData listData = (ListData) result;
                            if (emptyView != null) {
                                emptyView.showContent();
                            }
                            if (isRefresh) {
                                recordAdapter.clear();
                            }
                            if (listData.getDataList() != null
                                    && listData.getDataList().size() > 0) {
                                recordAdapter.addAll(listData.getDataList());
                            } else {
                                // For example, a refresh that returns 0 rows shows the empty
                                // image, while load-more returning 0 rows calls stopMore and keeps
                                // the rows already shown.
                                if (isRefresh) {
                                    showEmptyState();
                                }else {
                                    //关闭加载更多
                                    recordAdapter.stopMore();
                                }
                            }
                        } else {
                            showEmptyState();
                        }
                        // 绑定数据
                        recordAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (emptyView != null) {
                        emptyView.showError(msg);
                    }
                }
            });
        }
    }

    private void showEmptyState() {
        if (emptyView != null) {
            // The empty state has a blank message and its own image.
            emptyView.showEmpty("");
            emptyView.setEmptyViewImage(2131624421);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Relies on the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        roomId = getArguments().getString("roomId_key");

        luckyBagModel = new LuckyBagModelImpl(getContext());

        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());

        recordAdapter = new LuckyBagSendRecordAdapter(getActivity(), this);

        recyclerView.setAdapter(recordAdapter);

        // Bag taps from the adapter open the draw detail dialog for that listId.
        recordAdapter.setOnBagClickListener(listId -> {
            onDrawDetailRequested(listId);
        });

        // The first page is loaded through onRefresh, which clears the list before filling it.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the model is cleared, loadRecords skips the request because of its null check.
        if (luckyBagModel != null) {
            luckyBagModel = null;
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Load-more appends the next page without clearing.
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The swipe spinner is stopped before the request starts, not when it finishes.
        if (null != recyclerView && recyclerView.getSwipeToRefresh() != null) {
            recyclerView.getSwipeToRefresh().setRefreshing(false);
        }
        loadRecords(true);
    }
}
