/*
 * Bottom dialog that lists a live room's anchor tools in two grids, market tools and live tools,
 * loaded from AnchorNetEngine, and runs each tapped tool according to its tool type and biz type.
 * newInstance packs the room id, room type, mute flag and record status into the arguments, and
 * initView reads them back. initView then builds both adapters, shows a loading state, starts the
 * fetch and wires one click handler into both grids. A tap is first reported for tracking, then
 * either asks for confirmation, opens a route, opens a native half-screen dialog or runs at once.
 * Several outcomes are handed to the host through LiveToolListener. The isForbidden field is
 * shared state: it picks the mute confirmation text and is flipped when the mute tool runs, which
 * also restyles the live tool grid.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.LiveAnchorToolAdapter;
import com.torbenia.wwdz.ui.live.model.CurrencyToolResult;
import com.torbenia.wwdz.ui.live.model.LiveAnchorTool;
import com.torbenia.wwdz.ui.live.model.LiveToolData;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LivePreNoticeDialog;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

import java.util.HashMap;
import java.util.Map;

public class LiveToolNewDialog extends WwdzBaseBottomDialog {

    /**
     * May stay null: every call site checks it first, so the tools still run but no host callback
     * fires.
     */
    private LiveToolListener onLiveToolListener;

    /**
     * Callbacks for actions the dialog cannot finish itself; onLiveStopRequested fires only from
     * biz type 4, and only while recordStatus is not 1.
     */
    public interface LiveToolListener {
        /**
         * 原生半屏弹窗
         */
        void onNativeHalfDialog();

        /**
         * 刷新
         */
        void refresh();

        void onLiveStopRequested();

        /**
         * 禁言状态改变
         */
        void onForbiddenChanged(boolean forbidden);
    }

    @BindView(2131303401)
    WwdzEmptyView emptyView;
    @BindView(2131302002)
    TextView mTvMarketLabel;
    @BindView(2131300295)
    RecyclerView rvMarketTool;
    @BindView(2131301947)
    TextView mTvLiveToolLabel;
    @BindView(2131300291)
    RecyclerView rvLiveTool;
    @BindView(2131303343)
    ConstraintLayout contentView;

    /**
     * Only liveToolAdapter follows isForbidden through its muted style; liveMarketAdapter holds
     * the market tools and is never restyled.
     */
    LiveAnchorToolAdapter liveToolAdapter;
    LiveAnchorToolAdapter liveMarketAdapter;

    /**
     * These keys are written in newInstance and read back in initView, so the two must stay in
     * step.
     */
    public static final String KEY_ROOMID = "key_roomId";
    public static final String KEY_ROOM_TYPE = "key_room_type";
    public static final String KEY_FORBIDDEN = "key_forbidden";
    public static final String KEY_RECORD_STATUS = "key_record_status";
    String roomId;
    /**
     * Starts from the arguments and is flipped only by switchForbidden; both the confirmation text
     * and the grid style read it.
     */
    boolean isForbidden;
    /**
     * A value of 1 blocks the stop action in dealWithBizType.
     */
    int recordStatus;
    int roomType;

    /**
     * The values travel through fragment arguments rather than fields, so they are still there if
     * the system re-creates the fragment; data must not be null, because its getters are called
     * directly.
     */
    public static LiveToolNewDialog newInstance(LiveToolData data) {
        LiveToolNewDialog liveToolNewDialog = new LiveToolNewDialog();
        Bundle args = new Bundle();
        args.putString(KEY_ROOMID, data.getRoomId());
        args.putInt(KEY_ROOM_TYPE, data.getRoomType());
        args.putBoolean(KEY_FORBIDDEN, data.isForbidden());
        args.putInt(KEY_RECORD_STATUS, data.getRecordStatus());
        liveToolNewDialog.setArguments(args);
        return liveToolNewDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_tool_new;
    }

    @Override
    public void initView() {
        //初始化数据
        roomId = getArguments().getString(KEY_ROOMID);
        roomType = getArguments().getInt(KEY_ROOM_TYPE);
        recordStatus = getArguments().getInt(KEY_RECORD_STATUS);
        isForbidden = getArguments().getBoolean(KEY_FORBIDDEN);

        liveMarketAdapter = new LiveAnchorToolAdapter(getContext());
        // The market grid uses 4 columns and the live tool grid uses 5.
        initRecyclerView(rvMarketTool, liveMarketAdapter, 4);

        liveToolAdapter = new LiveAnchorToolAdapter(getContext());
        // The starting mute state is applied before any items load; later toggles go through
        // setAllMuted in switchForbiddenStyle instead.
        liveToolAdapter.setAllMutedSilently(isForbidden);
        initRecyclerView(rvLiveTool, liveToolAdapter, 5);

        // The loading state stays until the getToolData callback swaps in either the content or a
        // retry view.
        emptyView.showLoading();
        getToolData();

        // Both adapters share one click path that ends in dealWithTool.
        initAdapterListener();

    }

    private void initRecyclerView(RecyclerView recyclerView, LiveAnchorToolAdapter adapter, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(adapter);
    }

    private void initAdapterListener() {
        initAdapterListener(liveMarketAdapter);
        initAdapterListener(liveToolAdapter);
    }

    private void initAdapterListener(LiveAnchorToolAdapter adapter) {
        // A null adapter or a null tool is ignored without error.
        if (adapter == null) {
            return;
        }
        adapter.setOnToolClickListener(new LiveAnchorToolAdapter.OnToolClickListener() {
            @Override
            public void onToolClick(LiveAnchorTool.LiveTool tool) {
                if (tool == null) {
                    return;
                }
                dealWithTool(tool);
            }
        });
    }

    /**
     * 获取直播工具数据
     */
    public void getToolData() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> paramMap = new HashMap<>();
        AnchorNetEngine.getLiveAnchorToolData(getContext(), paramMap, (isSuccess, o) -> {
            if (isSuccess) {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // On success the payload is cast straight to LiveAnchorTool.
                LiveAnchorTool liveAnchorTool = (LiveAnchorTool) o;

                // Both adapters are cleared first, so a retry or a reload after currency tool
                // types 3 to 5 replaces the items instead of appending to them.
                liveToolAdapter.clear();
                liveMarketAdapter.clear();
                // Each section label is hidden when its list is empty, but addAll still receives
                // that list unchanged.
                if (ValueUtils.isNotEmptyCollection(liveAnchorTool.getMarketToolDataVOList())) {
                    mTvMarketLabel.setVisibility(View.VISIBLE);
                } else {
                    mTvMarketLabel.setVisibility(View.GONE);
                }
                if (ValueUtils.isNotEmptyCollection(liveAnchorTool.getLiveToolDataVOList())) {
                    mTvLiveToolLabel.setVisibility(View.VISIBLE);
                } else {
                    mTvLiveToolLabel.setVisibility(View.GONE);
                }

                liveMarketAdapter.addAll(liveAnchorTool.getMarketToolDataVOList());
                liveToolAdapter.addAll(liveAnchorTool.getLiveToolDataVOList());
            } else {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                // Retry shows loading again and calls getToolData again, so each failure offers
                // another retry.
                emptyView.showEmptyWithRetry("加载失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emptyView.showLoading();
                        getToolData();
                    }
                });
            }
        });
    }

    /**
     * 处理直播工具
     * @param bean 直播工具
     */
    private void dealWithTool(LiveAnchorTool.LiveTool bean) {
        if (bean == null) {
            return;
        }
        // Tracking runs before the switch, so every non-null tap is reported, even one whose tool
        // type matches no case.
        upLoadTrack(bean);
        // Type 1 asks for confirmation, 2 opens the jump route and closes, 3 opens a native
        // half-screen dialog and closes, and 4 runs at once; any other type does nothing after
        // tracking.
        switch (bean.getToolType()) {
            case 1:
                //禁言工具按当前禁言状态设置确认文案
                if (bean.getToolBizType() == 6) {
                    String doubleCheckDesc = isForbidden ? "确定要取消禁言？" : "确定要禁言？";
                    bean.setDoubleCheckDesc(doubleCheckDesc);
                }
                showCheckDialog(bean);
                break;
            case 2:
                SchemeUtil.openUrl(getContext(), bean.getJumpRoute());
                close();
                break;
            case 3:
                showNativeHalfDialog(bean);
                close();
                break;
            case 4:
                dealWithToast(bean);
                break;
         }
    }

    /**
     * 原生半屏弹窗处理
     * @param bean
     */
    private void showNativeHalfDialog(LiveAnchorTool.LiveTool bean) {
        // Biz type 5 goes to the host and 8 opens the pre-notice dialog; other biz types do
        // nothing, yet the caller still closes this dialog.
        switch (bean.getToolBizType()) {
            case 5:
                if (onLiveToolListener != null) {
                    onLiveToolListener.onNativeHalfDialog();
                }
                break;
            case 8:
                showPreNoticeDialog();
                break;
        }
    }

    /**
     * 处理Toast类型的工具
     * @param bean
     */
    private void dealWithToast(LiveAnchorTool.LiveTool bean) {
        // This is the same split the confirm button uses in showCheckDialog, so type 1 and type 4
        // tools end in the same handlers.
        if (bean.getToolBizType() == 1) {
            commonRequest(bean);
        } else {
            dealWithBizType(bean);
        }
    }

    /**
     * 根据直播间业务类型进行处理对应的操作
     * @param bean    直播工具
     **/
    private void dealWithBizType(LiveAnchorTool.LiveTool bean) {
        switch (bean.getToolBizType()) {
            // The mute toggle does not close the dialog, so the restyled grid stays on screen.
            case 6:
                switchForbidden(!isForbidden);
                break;
            case 2:
                if (onLiveToolListener != null) {
                    onLiveToolListener.refresh();
                }
                close();
                break;
            case 4:
                // While recording (status 1) only a toast shows and the dialog stays open;
                // otherwise the host is asked to stop and the dialog closes.
                if (recordStatus == 1) {
                    ToastUtils.showToastText(getActivity(), "正在录制中！");
                    return;
                }
                if (onLiveToolListener != null) {
                    onLiveToolListener.onLiveStopRequested();
                }
                close();
                break;
            case 3:
                startSuspend();
                close();
                break;
            case 7:
                LiveUtil.setToolFlag(true);
                close();
                break;
        }
    }

    /**
     * 显示二次确认弹窗
     * @param bean
     */
    private void showCheckDialog(LiveAnchorTool.LiveTool bean) {
        final WwdzNewTipsDialog wwdzTipsDialog = WwdzNewTipsDialog.newInstance();
        // A missing description becomes an empty string for Html.fromHtml. The "取消" action gets no
        // listener here, while "确定" runs the same branch as dealWithToast.
        wwdzTipsDialog
                .setTitle(bean.getDoubleCheckTitle())
                .setContent(Html.fromHtml(TextUtils.isEmpty(bean.getDoubleCheckDesc()) ? "" : bean.getDoubleCheckDesc()))
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        if (bean.getToolBizType() == 1) {
                            commonRequest(bean);
                        } else {
                            dealWithBizType(bean);
                        }
                    }
                }).show(getActivity());
    }

    /**
     * The host hears the new value first, while isForbidden still holds the old one; the field and
     * the grid style change afterwards.
     */
    private void switchForbidden(boolean forbidden) {
        if (onLiveToolListener != null) {
            onLiveToolListener.onForbiddenChanged(forbidden);
        }
        isForbidden = forbidden;
        switchForbiddenStyle(isForbidden);
    }

    private void switchForbiddenStyle(boolean forbidden) {
        if (liveToolAdapter != null) {
            liveToolAdapter.setAllMuted(forbidden);
        }
    }

    /**
     * 显示预告Dialog
     */
    private void showPreNoticeDialog() {
        LivePreNoticeDialog preNoticeDialog = LivePreNoticeDialog.newInstance();
        preNoticeDialog.show(getContext());
    }

    /**
     * 请求成功后显示SuspendDialog
     */
    private void startSuspend() {
        // The activity is captured before the request so the callback can show SuspendDialog on
        // it. The success payload is cast to Integer, and a failure shows nothing.
        Activity activity = getActivity();
        LiveNetEngine.startSuspend2(activity, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object o) {
                if (isSuccess) {
                    SuspendDialog.newInstance((Integer) o).show(activity);
                }
            }
        });
    }


    /**
     * Sends the tool's currency type as currencyToolbarType. On success, types 3, 4 and 5 reload
     * the tool list with the dialog left open, and 6 and 7 close it; every successful result then
     * toasts dealResult. Exceptions in the callback, such as a failed cast, are caught and
     * printed, and a failed request shows nothing.
     */
    private void commonRequest(LiveAnchorTool.LiveTool tool) {
        if (tool == null) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("currencyToolbarType", tool.getCurrencyToolType());
        AnchorNetEngine.handleCurrencyTool(getContext(), paramMap, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object o) {
                if (isSuccess) {
                    try {
                        if (tool.getCurrencyToolType() == 3
                                || tool.getCurrencyToolType() == 4
                                || tool.getCurrencyToolType() == 5) {
                            getToolData();
                        } else if (tool.getCurrencyToolType() == 6
                                || tool.getCurrencyToolType() == 7) {
                            close();
                        }
                        CurrencyToolResult result = (CurrencyToolResult) o;
                        ToastUtils.showToastText(getActivity(), result.getDealResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上报工具点击埋点
     */
    private void upLoadTrack(LiveAnchorTool.LiveTool bean) {
        if (bean != null) {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName(bean.getToolDesc());
            // The click is reported against rvLiveTool even when the tapped tool came from the
            // market grid.
            TrackUtil.get().report().uploadElementClick(rvLiveTool, trackViewData);
        }
    }

    @OnClick(2131298687)
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and only tv_end_live closes the dialog.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (v.getId() == R.id.tv_end_live) {
            close();
        }
    }


    /**
     * 注册回调函数
     * @param listener
     */
    public void setOnLiveToolInterface(LiveToolListener listener) {
        onLiveToolListener = listener;
    }

    @Override
    protected int getDialogHeight() {
        // Half the real screen height plus 180dp, e.g. a 2400px screen at density 3 gives 1200 +
        // 540 = 1740px.
        return ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(180);
    }

    @Override
    protected boolean canDismissOutSide() {
        return super.canDismissOutSide();
    }

    @Override
    protected boolean canCancel() {
        return super.canCancel();
    }
}
