/*
 * Shows the anchor's queue of pending appraisal requests in a bottom sheet and lets the anchor
 * pause or resume new requests for the room. The list loads ten rows per page through loadList:
 * onRefresh resets to page one, onMoreShow moves to the next page, and each response updates the
 * title, the queue tip and the empty view. The pause state is held in four places: the paused
 * field, the button label, a stored preference and an event with code 2019. updatePauseStatus
 * sends the change to the server and puts all four back if the request fails. An event with code
 * 2018, delivered on the main thread, triggers a reload.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.adapter.AnchorIdentifyAdapter;
import com.torbenia.wwdz.ui.live.identifylive.model.AnchorIdentify;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorIdentifyDialog extends BaseDialogFragment implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receives the id and the int that the adapter reports through its onAction callback.
     */
    public interface OnIdentifyItemListener {
        void onItemClick(String id, int status);
    }

    @BindView(R.id.tvIdentifyListTitle)
    TextView tvIdentifyListTitle;
    @BindView(R.id.tvIdentifyPause)
    TextView tvIdentifyPause;
    @BindView(R.id.rvIdentifyList)
    EasyRecyclerView rvIdentifyList;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.tvIdentifyLineUpCount)
    TextView tvIdentifyLineUpCount;
    /**
     * Read from the arguments in initDialog and sent with both the list requests and the pause
     * requests.
     */
    private String roomId;
    /**
     * A 1-based page number. onRefresh resets it to 1, and onMoreShow increments it before each
     * further load.
     */
    private int pageIndex = 1;
    /**
     * True while the button reads "恢复申请", so the next tap resumes requests.
     */
    private boolean paused = false;
    /**
     * Created in initDialog. loadList appends rows to it and calls stopMore on it when paging
     * should end.
     */
    private AnchorIdentifyAdapter adapter;
    private OnIdentifyItemListener itemListener;

    @OnClick({R.id.iv_close, R.id.tvIdentifyPause})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tvIdentifyPause) {
            // Resuming needs no confirmation. The server call, the label, the preference and event
            // 2019 all switch to the open state at once, and the flip below then clears paused.
            if (paused) {
                // 更新申请状态为开启申请
                updatePauseStatus(1);
                updatePauseText(true);
                PreferenceUtil.getInstance().putBoolean("live_is_pause_apply_key", Boolean.TRUE);
                EventBusUtils.postEvent(new EventMessage<>(2019, Boolean.TRUE));
                ToastUtil.showToastMessage("恢复申请成功");
            } else {
                // 弹窗确认是否暂停申请
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle("确定要暂停申请吗？");
                commonDialog.setBodyText("暂时申请后，用户暂时不能申请鉴别，之后你可随时恢复申请");
                commonDialog.setRightButtonText("确定");
                commonDialog.setLeftButtonText("取消");
                commonDialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paused = false;
                    }
                } );
                commonDialog.setRightClickListener(view1 -> {
                    applyPause(view1);
                });
                commonDialog.showDialog(getActivity());
            }
            // Runs right after either branch, before any answer from the confirm dialog, so paused
            // tracks the requested state rather than the server's.
            paused = !paused;
        }
    }

    /**
     * Applies a confirmed pause: it sends flag 0, relabels the button to "恢复申请", and publishes
     * false through the preference and event 2019. The paused field was already set by click.
     */
    private void applyPause(View view) {
        updatePauseStatus(0);
        updatePauseText(false);
        ToastUtil.showToastMessage("暂停申请成功");
        PreferenceUtil.getInstance().putBoolean("live_is_pause_apply_key", Boolean.FALSE);
        EventBusUtils.postEvent(new EventMessage<>(2019, Boolean.FALSE));
    }

    /***
     * 暂停状态更新
     * @param flag 0暂停申请, 1恢复申请
     */
    private void updatePauseStatus(int flag) {
        // The request is fired without waiting for it. The caller has already updated the UI, so
        // only a failure needs handling here.
        Map<String, Object> param = new HashMap<>();
        param.put("flag", flag);
        param.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .doStopAppraisal(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // 请求失败时恢复到请求前的状态
                        boolean active = flag == 0;
                        // A failed pause (flag 0) leaves requests open, so active is true and
                        // paused is false. A failed resume (flag 1) gives active false and paused
                        // true.
                        paused = !active;
                        // Guards against the bound view being null when the response arrives.
                        if (tvIdentifyPause != null) {
                            updatePauseText(active);
                        }
                        PreferenceUtil.getInstance().putBoolean("live_is_pause_apply_key", Boolean.valueOf(active));
                        EventBusUtils.postEvent(new EventMessage<>(2019, Boolean.valueOf(active)));
                        ToastUtil.showToastMessage(flag == 0 ? "暂停申请失败" : "恢复申请失败");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        response.getData().booleanValue();
                    }
                });
    }

    /**
     * initDialog reads these arguments without a null check, so the dialog must be created through
     * this method.
     */
    public static AnchorIdentifyDialog newInstance(String roomId, boolean paused) {
        AnchorIdentifyDialog identifyDialog = new AnchorIdentifyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("room_id_key", roomId);
        bundle.putBoolean("isPause_key", paused);
        identifyDialog.setArguments(bundle);
        return identifyDialog;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_anchor_identify_layout);
        // Unlike the template dialog, this sheet closes on an outside touch and sits at the bottom
        // of the screen at full width.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so handleEvent only receives events between
        // these two points.
        EventBusUtils.register(this);
        roomId = getArguments().getString("room_id_key");
        boolean isPause = getArguments().getBoolean("isPause_key");
        // The argument is inverted here. A value of true gives paused false and the label "暂停申请",
        // which is the open state.
        paused = !isPause;
        updatePauseText(isPause);
        rvIdentifyList.setRefreshListener(this);
        if (emptyView != null) {
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    // Reloading from the empty view starts again at page one.
                    AnchorIdentifyDialog.this.onRefresh();
                }
            });
            // The loading state stays until the first response replaces it with content, empty or
            // error.
            emptyView.showLoading();
        }
        adapter = new AnchorIdentifyAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvIdentifyList.setLayoutManager(layoutManager);
        rvIdentifyList.setAdapter(adapter);
        adapter.setListener(new AnchorIdentifyAdapter.OnAnchorIdentifyListener() {
            @Override
            public void onAction(String id, int position) {
                if (itemListener != null) {
                    // Passes the adapter's id and int unchanged as the id and status arguments of
                    // onItemClick.
                    itemListener.onItemClick(id, position);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onImagePreview(View view, String url) {
                // The preview is skipped once the activity is gone or destroyed. It is shown
                // through the platform fragment manager, not the AndroidX one.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    ImageBrowseDialog.newInstanceForUrl(url, 0).show(getActivity().getFragmentManager()
                            , "ImageBrowseDialog");
                }
            }
        });
        // Starts the first load at page one.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage message) {
        // Any exception thrown by the refresh is logged with the class name instead of reaching
        // EventBus.
        try {
            switch (message.getCode()) {
                case 2018:
                    onRefresh();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogConfig.logInfo("AnchorIdentifyDialog" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Requests page pageIndex of roomId with a page size of 10. isRefresh decides whether the
     * adapter is cleared on success and whether a failure may show the error view.
     */
    private void loadList(boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("pageIndex", pageIndex);
        param.put("pageSize", 10);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryAppraisalList(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<AnchorIdentify>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<AnchorIdentify>> response) {
                        // On a failure, the error view replaces the list when the server returned
                        // a body or this is a refresh. A later page that fails without a body
                        // leaves the list unchanged.
                        if (emptyView != null && (response != null || isRefresh)) {
                            emptyView.showError(response != null ? response.getMessage() : "");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<AnchorIdentify>> response) {
                        // The adapter is cleared only once a successful response arrives, whatever
                        // its code, so the old rows stay visible while a refresh is in flight.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        // Only code 1001 is treated as a data response. Any other code shows the
                        // empty view with a queue of 0.
                        if (response.getCode() == 1001) {
                            if (response.getData() != null) {
                                // The queue tip uses the total reported by the server, not the
                                // number of rows loaded so far.
                                updateLineUpCount("" + response.getData().getTotal());
                                if (emptyView != null) {
                                    emptyView.showContent();
                                }
                                if (response.getData() != null) {
                                    // A page with rows is appended. An empty or missing list stops
                                    // further paging but keeps the content view.
                                    if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                                        adapter.addAll(response.getData().getDataList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.stopMore();
                                    }
                                } else {
                                    if (isRefresh && emptyView != null) {
                                        emptyView.showEmpty(R.string.empty_list_default);
                                    } else {
                                        adapter.stopMore();
                                    }
                                }
                            } else {
                                // With no data object, a later page just stops paging. On page 1
                                // it shows the empty view and a queue of 0.
                                if (pageIndex > 1) {
                                    adapter.stopMore();
                                    if (emptyView != null) {
                                        emptyView.showContent();
                                    }
                                } else {
                                    updateLineUpCount("0");
                                    if (emptyView != null) {
                                        emptyView.showEmpty(R.string.empty_list_default);
                                    }
                                }
                            }
                        } else {
                            updateLineUpCount("0");
                            if (emptyView != null) {
                                emptyView.showEmpty(R.string.empty_list_default);
                            }
                        }
                    }
                });
    }

    /***
     * 刷新排队人数
     * @param count
     */
    private void updateLineUpCount(String count) {
        // An empty count is shown as 0 in both the tip and the title.
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        // 更新标题
        updateTitle(count);
        // 排队人数提示
        String tip = "当前排队" + count + "人";
        // The estimate is two minutes per person. For a count of "12", the tip reads
        // "当前排队12人，预计用时24分钟".
        String lineUpCountTip = tip + "，预计用时" + (ValueUtils.parseIntSafe(count) * 2) + "分钟";
        // Index 4 is the length of the "当前排队" prefix, and endIndex drops the trailing "人". For
        // "12" the span therefore covers [4, 6), exactly the two digits.
        int startIndex = 4;
        int endIndex = tip.length() - 1;
        SpannableString spannableString = new SpannableString(lineUpCountTip);
        // The digits are drawn at 22 density-independent pixels (the true argument) and in the
        // color #FFEE4534.
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEE4534")), startIndex,
                endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvIdentifyLineUpCount.setText(spannableString);
    }

    private void updatePauseText(boolean paused) {
        // true shows "暂停申请", meaning requests are open and a tap pauses them; false shows "恢复申请".
        if (paused) {
            tvIdentifyPause.setText("暂停申请");
        } else {
            tvIdentifyPause.setText("恢复申请");
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTitle(String count) {
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        // For example, a count of "12" gives the title "等待鉴别(12)".
        tvIdentifyListTitle.setText("等待鉴别(" + count + ")");
    }

    @Override
    public void onMoreShow() {
        // Moves to the next page and loads it without clearing the adapter.
        pageIndex ++;
        loadList(false);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once rather than when the response arrives.
        if (rvIdentifyList != null && rvIdentifyList.getSwipeToRefresh() != null) {
            rvIdentifyList.getSwipeToRefresh().setRefreshing(false);
        }
        // Resetting to page 1 makes loadList(true) replace the list instead of appending to it.
        pageIndex = 1;
        loadList(true);
    }

    public void setItemListener(OnIdentifyItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
