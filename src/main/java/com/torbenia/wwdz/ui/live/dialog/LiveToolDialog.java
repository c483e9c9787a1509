/*
 * Bottom-sheet panel of host tools for a live room: fan notice, mute-all, chat clearing, suspend,
 * record, refresh, coupon manager, lucky bag and lottery. initDialog reads the fragment arguments
 * to decide which rows are visible, then asks the server for notice and suspend quotas and fills
 * the counters when the answer arrives. A tap either forwards to the ToolListener, opens a URL, or
 * opens a CommonDialog whose confirm button runs the action. The fields isForbidden, noticeUsedUp
 * and suspendUsedUp carry state between these steps, so the click handler can refuse a used-up
 * tool or pick the right confirmation.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;

public class LiveToolDialog extends BaseDialogFragment {

    /**
     * Initial mute-all state comes from the arguments; forbidChat and cancelForbid flip it, and it
     * decides which confirmation the mute row opens.
     */
    private boolean isForbidden;
    private String roomId;
    /**
     * Written by updateNoticeView; while true, the notice row only shows a toast.
     */
    private boolean noticeUsedUp;
    /**
     * Only ever set to true, because updateSuspendView never clears it, so once a used-up quota is
     * seen the suspend row stays blocked for this dialog instance.
     */
    private boolean suspendUsedUp;
    private String suspendInfo;
    /**
     * Daily notice quota from the server, 0 until requestLiveNotifyNum succeeds; it is the
     * denominator in the label and the value the used count is compared with.
     */
    private int noticeTotal;
    private ToolListener listener;
    /**
     * Defaults to true; the quota callback checks it again, so a hidden suspend row stays hidden
     * after quota data arrives.
     */
    private boolean showSuspend;
    /**
     * A value of 1 makes the record row show a toast and keep the panel open instead of calling
     * stopRecord.
     */
    private int recordStatus;

    /**
     * Made INVISIBLE rather than GONE when the notice quota is used up, so the row keeps its
     * layout space.
     */
    @BindView(2131303223)
    View vToolNotice;
    @BindView(2131300183)
    RelativeLayout rlToolNotice;

    @BindView(2131300065)
    RelativeLayout rlLuckyBag;
    @BindView(2131299968)
    LinearLayout rlCouponManager;
    @BindView(2131300064)
    RelativeLayout rlLottery;
    @BindView(2131298690)
    ImageView ivToolNotice;
    @BindView(2131302906)
    TextView tvToolNotice;


    @BindView(2131302903)
    TextView tvToolForbidden;
    @BindView(2131302811)
    TextView tvSuspend;

    @BindView(2131299449)
    LinearLayout llToolRecord;
    @BindView(2131299448)
    LinearLayout llToolForbidden;
    @BindView(2131299450)
    LinearLayout llToolSuspend;

    @BindView(2131298688)
    ImageView ivToolForbidden;
    @BindView(2131298689)
    ImageView ivToolLiveSuspend;
    /**
     * Chooses optional rows: the coupon manager shows for 1 or 9000, and the lucky bag for 1, or
     * for 9000 when the config switch is on.
     */
    int roomType;
    /**
     * Set only when the server's lottery switch is on; while it is null or empty, tapping the
     * lottery row just dismisses the panel.
     */
    private String lotteryUrl;

    /**
     * Callbacks to the hosting screen; every call site checks for a null listener first, and
     * dismiss clears it.
     */
    public interface ToolListener {

        /**
         * 手动通知粉丝开播啦
         */
        void updateNoticeUsed(int usedNum);

        /**
         * 手动刷新直播间
         */
        void refresh();

        /**
         * 禁言
         *
         * @param forbidden 是否禁言 true：禁言
         */
        void setForbidden(boolean forbidden);

        /**
         * 清除聊天记录
         */
        void clearChat();

        /**
         * 录制
         */
        void stopRecord();

        /**
         * 福袋
         */
        void openLottery();
    }

    /**
     * The label has two lines with "used/total" on the second; with usedCount 2 and noticeTotal 5
     * it ends in "(2/5)".
     */
    private void updateNoticeText(int usedCount) {
        tvToolNotice.setText("每天可用\n一次(" + usedCount + "/" + noticeTotal + ")");
    }

    /**
     * With usedCount 0 and total 2 the label reads "直播挂起(0/2)".
     */
    private void updateSuspendText(int usedCount, int total) {
        tvSuspend.setText("直播挂起(" + usedCount + "/" + total + ")");
    }

    /**
     * Icon and label show the action the next tap performs, so a muted room offers "取消禁言" (cancel
     * the mute).
     */
    private void updateForbiddenView(boolean isForbidden) {
        if (isForbidden) {
            ivToolForbidden.setImageResource(R.mipmap.ic_live_tool_cancel_forbidden);
            tvToolForbidden.setText("取消禁言");
            return;
        }
        ivToolForbidden.setImageResource(R.mipmap.ic_live_tool_forbidden);
        tvToolForbidden.setText("全部禁言");
    }

    /**
     * Writes noticeUsedUp in both branches, so this method alone decides whether the notice row is
     * blocked.
     */
    private void updateNoticeView(boolean usedUp) {
        noticeUsedUp = usedUp;
        if (usedUp) {
            ivToolNotice.setImageResource(R.mipmap.ic_live_tool_notice_unable);
            vToolNotice.setVisibility(View.INVISIBLE);
            return;
        }
        ivToolNotice.setImageResource(R.mipmap.ic_live_tool_notice);
        vToolNotice.setVisibility(View.VISIBLE);
    }

    /**
     * The false branch only restores the icon and leaves suspendUsedUp as it was.
     */
    private void updateSuspendView(boolean usedUp) {
        if (usedUp) {
            suspendUsedUp = true;
            ivToolLiveSuspend.setImageResource(R.mipmap.ic_liver_tool_suspend_unable);
            return;
        }
        ivToolLiveSuspend.setImageResource(R.mipmap.ic_live_tool_suspend);
    }

    /**
     * The server result is read as the used count. With noticeTotal 3 and a result of 1,
     * usedCount is 1, the text shows "(1/3)" and the row stays enabled.
     */
    private void sendLiveNotice(View v) {
        // Each result is cast to Integer and applied in order, so with several results the last
        // one sets the counter; a non-Integer result throws ClassCastException.
        CommonUtil.sendLiveNotice(getContext(), roomId, new RequestCallback() {
            @Override
            public void onSuccess(Object... resultArr) {
                for (Object result : resultArr) {
                    Integer integer = (Integer) result;
                    if (listener != null) {
                        listener.updateNoticeUsed(integer);
                    }
                    // Overwritten right away by updateNoticeView, so the final value is the
                    // comparison below, not this true.
                    noticeUsedUp = true;
                    int usedCount = integer;
                    // With noticeTotal 1 and a result of 1 the row turns used up: grey icon,
                    // marker hidden, and later taps only toast.
                    updateNoticeView(usedCount == noticeTotal);
                    updateNoticeText(usedCount);
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the request's message is shown and the counters stay as they were.
                ToastUtil.showToastMessage(msg);
            }
        });
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Arguments must be present or this line throws; roomId may be null and is passed as is to
        // sendLiveNotice.
        roomId = getArguments().getString("tool_roomId_key");
        isForbidden = getArguments().getBoolean("tool_forbidden_key", false);
        // Falls back to the string resource when the key is missing.
        suspendInfo = getArguments().getString("tool_suspend_info_key", getString(R.string.tips_live_suspend));
        showSuspend = getArguments().getBoolean("show_suspend_key", true);
        roomType = getArguments().getInt("room_type_key");
        recordStatus = getArguments().getInt("key_record_status");
        getArguments().getInt("key_record_max_time");
        boolean showRecord = getArguments().getBoolean("show_record_key", false);

        // The config switch is read only for roomType 9000, so the lucky bag shows for other types
        // only when roomType is 1.
        boolean switchEnable = false;
        if (roomType == 9000) {
            switchEnable = WwdzConfigHelper.switchEnable("isLiveAssistantLuckyBay", false);
        }
        ViewUtils.setVisible(rlCouponManager, roomType == 1 || roomType == 9000);
        ViewUtils.setVisible(rlLuckyBag, roomType == 1 || switchEnable);
        ViewUtils.setVisible(llToolRecord, showRecord);
        boolean showForbidden = getArguments().getBoolean("show_forbidden_key", false);
        ViewUtils.setVisible(llToolForbidden, showForbidden);
        ViewUtils.setVisible(llToolSuspend, showSuspend);
        // Renders the argument state at once, before any network result arrives.
        updateForbiddenView(isForbidden);

        // Asynchronous; the quota views stay in their layout state until this callback runs.
        CommonUtil.requestLiveNotifyNum(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(Object... resultArr) {
                for (Object result : resultArr) {
                    ImListenerModel imListenerModel = (ImListenerModel) result;
                    ImListenerModel.NotifyFans notifyFans = imListenerModel.getNotifyFans();
                    ImListenerModel.HookLive hookLive = imListenerModel.getHookLive();

                    // Without notifyFans data the whole notice row is hidden, not just its
                    // counter.
                    if (notifyFans != null) {
                        // With total "3" and usedNum "3" the row is marked used up and reads
                        // "(3/3)".
                        noticeTotal = ValueUtils.parseIntSafe(notifyFans.getTotal());
                        int usedNum = ValueUtils.parseIntSafe(notifyFans.getUsedNum());
                        updateNoticeView(usedNum == noticeTotal);
                        updateNoticeText(usedNum);
                    } else {
                        ViewUtils.setVisible(rlToolNotice, false);
                    }
                    // The lottery row is only ever made visible here; when the switch is off, its
                    // visibility is left unchanged.
                    if (imListenerModel.isLotterySwitch()) {
                        ViewUtils.setVisible(rlLottery, true);
                        lotteryUrl = imListenerModel.getLotteryH5Url();
                    }

                    // The return leaves onSuccess entirely, so any further results are not
                    // processed.
                    if (!showSuspend) {
                        ViewUtils.setVisible(llToolSuspend, false);
                        return;
                    }
                    // Without hookLive data the suspend row is hidden.
                    if (hookLive != null) {
                        int usedNum = ValueUtils.parseIntSafe(hookLive.getUsedNum());
                        int total = ValueUtils.parseIntSafe(hookLive.getTotal());
                        // With usedNum 2 and total 2, suspendUsedUp becomes true for the rest of
                        // this instance.
                        updateSuspendView(usedNum == total);
                        updateSuspendText(usedNum, total);
                    } else {
                        ViewUtils.setVisible(llToolSuspend, false);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
            }
        });
    }

    /**
     * The numeric ids bind the views; dispatch then compares getId with the R.id constants below.
     */
    @OnClick({2131298687, 2131298690, 2131298688, 2131298692, 2131298686, 2131298689, 2131299968, 2131300065, 2131299449, 2131300064})
    public void click(View view) {
        switch (view.getId()) {
            // The panel dismisses whether or not a URL was opened.
            case R.id.rl_lottery:
                if (!TextUtils.isEmpty(lotteryUrl)) {
                    SchemeUtil.openUrl(getActivity(), lotteryUrl);
                }
                dismiss();
                break;
            // Unlike most rows, this one leaves the panel open.
            case R.id.rl_lucky_bag:
                if (listener != null) {
                    listener.openLottery();
                }
                break;
            case R.id.rl_coupon_manager:
                SchemeUtil.openUrl(getActivity(), RouteUtils.getRouteURL("/seller/couponManager"));
                dismiss();
                break;
            case R.id.rl_tool_refresh:
                if (listener != null) {
                    listener.refresh();
                }
                dismiss();
                break;
            // Any exception thrown while the confirmation is built or shown is caught and dropped,
            // so the tap then has no visible effect.
            case R.id.rl_tool_notice:
                try {
                    if (noticeUsedUp) {
                        ToastUtil.showToastMessage("今日已无可用次数");
                        return;
                    }
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setTitle("是否要发送开播通知？");
                    dialog.setBodyText("发送后粉丝将收到推送消息");
                    dialog.setRightButtonText("确定");
                    dialog.setLeftButtonText("取消");
                    // Confirming runs sendLiveNotice while this panel stays open, so its counter
                    // updates in place.
                    dialog.setRightClickListener(this::sendLiveNotice);
                    dialog.showDialog(getActivity());
                } catch (Exception ignore) {
                }
                break;
            case R.id.ll_tool_suspend:
                if (suspendUsedUp) {
                    ToastUtils.showToastText(getActivity(), "今日已无可用次数");
                    return;
                }
                // The panel dismisses right after showing the suspend confirmation, so that dialog
                // is on its own from here.
                WwdzBaseDialog dialogFragment = SuspendConfirmDialog.newInstance(suspendInfo);
                dialogFragment.show(getActivity());
                dismiss();
                break;
            case R.id.ll_tool_forbidden:
                // The current state picks the confirmation; isForbidden changes only when the user
                // confirms.
                if (isForbidden) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText("确定要取消禁言？");
                    dialog.setRightButtonText("确定");
                    dialog.setLeftButtonText("取消");
                    dialog.setRightClickListener(this::cancelForbid);
                    dialog.showDialog(getActivity());
                } else {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText("确定要禁言？");
                    dialog.setRightButtonText("确定");
                    dialog.setLeftButtonText("取消");
                    dialog.setRightClickListener(this::forbidChat);
                    dialog.showDialog(getActivity());
                }
                break;
            case R.id.ll_tool_chat_record:
                // This panel is not dismissed; confirming runs clearChatRecord.
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitle("是否要清除直播间聊天记录？");
                dialog.setBodyText("如遇到发广告等情况可先拉黑该用户，再清除聊天记录");
                dialog.setRightButtonText("确定");
                dialog.setLeftButtonText("取消");
                dialog.setRightClickListener(this::clearChatRecord);
                dialog.showDialog(getActivity());
                break;
            case R.id.ll_tool_record:
                // A status of 1 toasts and returns without dismissing; any other value calls
                // stopRecord and closes the panel.
                if (recordStatus == 1) {
                    ToastUtils.showToastText(getActivity(), "正在录制中！");
                    return;
                }
                if (listener != null) {
                    listener.stopRecord();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Local state and the view flip even without a listener, so the next tap offers to cancel the
     * mute.
     */
    private void forbidChat(View v) {
        if (listener != null) {
            listener.setForbidden(true);
        }
        isForbidden = true;
        updateForbiddenView(true);
    }

    private void cancelForbid(View v) {
        if (listener != null) {
            listener.setForbidden(false);
        }
        isForbidden = false;
        updateForbiddenView(false);
    }

    /**
     * Only forwards the request; no local state changes.
     */
    private void clearChatRecord(View v) {
        if (listener != null) {
            listener.clearChat();
        }
    }

    /**
     * Dismisses only when the fragment has a fragment manager, but always drops the listener, so a
     * notice result that arrives later no longer reaches the host.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    protected Dialog createDialog() {
        // Builds its own Dialog: no title bar, the tool layout as content, and a tap outside
        // cancels it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_live_tool);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with MATCH_PARENT width turns the window into a full-width sheet at
            // the bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        return dialog;
    }

}
