/*
 * Shows a bottom sheet with the paged list of draw records for one lucky bag in one room.
 * newInstance stores both ids as fragment arguments, and initDialog reads them back, wires the
 * list and the empty view, then loads page one. refresh resets pageIndex to 1 and replaces the
 * list, while onMoreShow advances pageIndex and appends. Both go through loadRecords, whose
 * callback chooses between content, empty state, end of list and error, with pageIndex as the
 * state these paths share.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.cashbag.adapter.LuckyBagRecordAdapter;
import com.torbenia.wwdz.ui.live.cashbag.model.param.PlayLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagCallback;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagModelImpl;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.EmptyView;

public class LuckyBagReceiveRecordDialog extends BaseDialogFragment implements RecyclerArrayAdapter.OnMoreListener {

    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131299851)
    EasyRecyclerView recyclerView;

    private LuckyBagRecordAdapter recordAdapter;
    String roomId;
    String luckyBagId;
    /**
     * Next page to request, counting from 1. refresh sets it back to 1, onMoreShow raises it
     * before loading, and a failed page load lowers it again.
     */
    private int pageIndex = 1;
    private LuckyBagModelImpl model;

    /**
     * The bundle keys here must match the ones initDialog reads. Both ids are passed on to every
     * query.
     */
    public static LuckyBagReceiveRecordDialog newInstance(String roomId,String luckyBagId) {
        LuckyBagReceiveRecordDialog luckyBagReceiveRecordDialog = new LuckyBagReceiveRecordDialog();
        Bundle bundle = new Bundle();
        bundle.putString("room_Id_key",roomId);
        bundle.putString("lucky_Bag_Id_key", luckyBagId);
        luckyBagReceiveRecordDialog.setArguments(bundle);
        return luckyBagReceiveRecordDialog;
    }

    /**
     * Assumes the arguments were set through newInstance. Without them getArguments returns null
     * and the first getString throws.
     */
    @Override
    protected void initDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        roomId = bundle.getString("room_Id_key");
        luckyBagId = bundle.getString("lucky_Bag_Id_key");
        model = new LuckyBagModelImpl(getContext());
        // The dialog, which implements OnMoreListener, is handed to the adapter. onMoreShow below
        // is its load-more hook.
        recordAdapter=new LuckyBagRecordAdapter(getActivity(),this);
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setDisplayType(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The reload button restarts from page one and shows the loading state again while that
        // request runs.
        if (emptyView != null) {
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    refresh();
                    emptyView.showLoading();
                }
            });
            emptyView.showLoading();
        }
        // The first load is a reset load, so it clears the adapter and can show the empty or error
        // state.
        refresh();
    }
    private void refresh(){
        pageIndex = 1;
        loadRecords(true);
    }
    /**
     * A reset load fetches page one and replaces the current rows; otherwise the page in pageIndex
     * is appended. Each request asks for 20 rows, and nothing is sent once onDestroy has cleared
     * model.
     */
    private void loadRecords(final boolean reset) {
        PlayLuckyBagParamModel playLuckyBagParamModel=new PlayLuckyBagParamModel();
        playLuckyBagParamModel.setRoomId(roomId);
        playLuckyBagParamModel.setLuckyBagId(luckyBagId);
        playLuckyBagParamModel.setPageIndex(pageIndex);
        playLuckyBagParamModel.setPageSize(20);
        if (model != null) {
            model.queryUserDrawRecord2(playLuckyBagParamModel, new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... data) {
                    // Each non-null item is cast to ListData. A null item shows the empty state
                    // instead.
                    for (Object items : data) {
                        if (items != null) {
                            ListData result = (ListData) items;
                            if (emptyView != null) {
                                emptyView.showContent();
                            }
                            // Rows are cleared only on reset and only after a reply arrives, so a
                            // slow refresh keeps the old rows visible until then.
                            if (reset) {
                                recordAdapter.clear();
                            }
                            if (result.getDataList() != null && result.getDataList().size() > 0) {
                                recordAdapter.addAll(result.getDataList());
                            } else {
                                // 若是刷新导致的空数据，显示空数据的view
                                if (reset) {
                                    showEmptyState();
                                } else {
                                    // 上拉分页后无数据，停止加载更多
                                    recordAdapter.stopMore();
                                }
                            }
                        } else {
                            showEmptyState();
                        }
                        // The adapter is redrawn once per item in data, after whichever branch
                        // ran.
                        recordAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String message) {
                    // The pull-to-refresh spinner is stopped on failure in both modes.
                    recyclerView.setRefreshing(false);
                    if (reset) {
                        // The error view replaces the list only when there are no rows to keep;
                        // otherwise the old rows stay visible.
                        if (recordAdapter.getCount() == 0 && emptyView != null) {
                            emptyView.showError(message);
                        }
                    } else {
                        // Rolls pageIndex back so the next onMoreShow asks for the same page
                        // again. If page 3 fails, pageIndex returns to 2, and the next attempt
                        // raises it to 3.
                        pageIndex--;
                        recordAdapter.stopMore();
                    }
                }
            });
        }
    }

    /**
     * Used both for an empty first page and for a null reply item. It shows no message text, only
     * the empty image.
     */
    private void showEmptyState() {
        if (emptyView != null) {
            emptyView.showEmpty("");
            emptyView.setEmptyViewImage(2131624422);
        }
    }

    @OnClick(2131298457)
    public void click(View v) {
        // The check repeats the id given to @OnClick, so only that view dismisses the dialog.
        if (v.getId() == 2131298457) {
            dismiss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886325);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493443);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height follows the screen width, not its height. A screen 1080 px wide gives 1080 / 0.75
        // = 1440 px, truncated to int.
        lp.height = (int) (ScreenUtils2.getRealScreenWidth(getActivity()) / 0.75);
        window.setWindowAnimations(2131886873);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing model makes any later loadRecords call skip the request.
        if(model!=null){
            model=null;
        }
    }

    @Override
    public void onMoreShow() {
        // Advances the page before loading so the request asks for the next page; the error path
        // undoes this.
        pageIndex++;
        loadRecords(false);
    }

    /**
     * Tapping the load-more footer does nothing here; only onMoreShow loads further pages.
     */
    @Override
    public void onMoreClick() {

    }
}
