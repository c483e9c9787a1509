/*
 * Watches one-to-one instant messages from the Tencent IM SDK while its activity is in the
 * foreground and turns custom message payloads into link and appraisal prompts. Each custom
 * element is parsed from JSON into GoodsDescModel, dropped if too old, and dispatched on its
 * numeric type: appraisal invitations show a countdown dialog and report a refusal to the server,
 * while link notices show dialogs or toasts and post event-bus codes. The host Lifecycle drives
 * it: resume attaches the IM listener and re-arms the dialog, pause blocks new dialogs, and stop
 * detaches the listener. The field noticeCount is shared between message handling, the dialog
 * callbacks and these lifecycle hooks.
 */
package com.torbenia.wwdz.ui.live.link.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.activity.EarnestMoneyPayActivity;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.dialog.LaunchLmDialog;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveAppraisalVO;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserLinkAskStartDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserLinkSoonDialog;
import com.torbenia.wwdz.ui.live.link.model.LiveLinkReadyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.pay.activity.UnifyPayActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各界面主动发起的拍品鉴定、直播连线的全局性处理：
 * 1、给用户发起拍品鉴定;
 * 2、用户加入正在进行的连线中；
 */
public class LiveLinkGlobalManager implements TIMMessageListener, LifecycleObserver {

    /**
     * Host screen: supplies the fragment manager for the invitation dialog, the context for toasts
     * and link dialogs, and the observer context for the refusal request.
     */
    private Activity activity;

    /**
     * Last invitation dialog created, kept so a later refusal or withdrawal message can dismiss
     * it; it is not cleared after dismissal.
     */
    private LaunchLmDialog launchDialog = null;

    /**
     * Gate for the invitation dialog: 0 means armed, and the dialog is created only when an
     * invitation raises it to exactly 1. Pausing sets it to 1, so an invitation arriving while
     * paused raises it to 2 and shows nothing.
     */
    private int noticeCount = 0;

    /**
     * Queried by rearmNotice so that a refusal does not re-arm the gate while the screen is not
     * resumed.
     */
    private final Lifecycle lifecycle;

    /**
     * Registers itself as a lifecycle observer here, but the IM listener is only attached in
     * onResume.
     */
    public LiveLinkGlobalManager(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * Re-arms the connect dialog after a refusal or a closed dialog; while paused the count stays,
     * and onResume re-arms it.
     */
    private void rearmNotice() {
        // isAtLeast(RESUMED) holds only in the RESUMED state, since that is the highest lifecycle
        // state.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            noticeCount = 0;
        }
    }

    /**
     * Walks every element of one message and handles the custom ones; returns true when it stops
     * early (empty payload, stale message, payment screen) and false after finishing all elements.
     */
    private boolean handleCustomMessage(TIMConversationType type, TIMMessage message) {
        // Without an activity or fragment manager no dialog can be added, so the message is left
        // unhandled.
        if (activity == null || activity.getFragmentManager() == null) {
            return false;
        }

        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                TIMCustomElem custom = (TIMCustomElem) elem;
                byte[] data = custom.getData();
                // An empty payload ends the whole message, so any elements after it are skipped.
                if (data == null || data.length == 0) {
                    return true;
                }
                // Decodes with the platform default charset, which is UTF-8 on Android.
                String strData = new String(data);
                Gson gson = new Gson();
                GoodsDescModel model = gson.fromJson(strData, GoodsDescModel.class);
                LogConfig.logInfo("LiveLinkGlobalManager" + model);
                int msgType = ValueUtils.parseIntSafe(model.getType());
                BodyBean body = model.getBody();
                if (msgType == IMLiveMsgTypeEnum.DoAppraisalNotice.getCode()) {//鉴定拍品（包括连麦鉴定）
                    long currentMills = System.currentTimeMillis();
                    // The IM timestamp is in seconds and is scaled to milliseconds before
                    // comparing with the clock.
                    long timeStamp = ((long) message.timestamp()) * 1000;
                    // Invitations older than 60 s are ignored; a timestamp of 0 skips the check.
                    // For example, a message sent 75 s ago gives 75000 > 60000 and is dropped.
                    if(timeStamp != 0 && currentMills - timeStamp > 60 * 1000)  return true;

                    // Only fresh invitations are counted here; refusals reset the count.
                    if (body.getAgreeFlag() == 1) {
                        noticeCount ++;
                        //防止重复弹出连线弹窗
                        if(noticeCount ==1){
                            // Dialog text, a 20-second countdown, and refuse and accept button
                            // labels.
                            launchDialog = LaunchLmDialog.newInstance( "主播向您发起连线，是否接受？", " 秒后无操作将自动取消",
                                    20, "不，现在忙", "接受连线");
                            FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
                            fragmentTransaction.add(launchDialog,"LaunchLmDialog");
                            // Lets the dialog be added even after the activity has saved its
                            // state, at the cost of that transaction possibly not being restored.
                            fragmentTransaction.commitAllowingStateLoss();
                            // The callbacks capture this message's body, so a timeout or cancel
                            // reports the refusal for the room and anchor that sent this
                            // invitation.
                            launchDialog.setListener(new LaunchLmDialog.ActionListener() {
                                @Override
                                public void onTimeout() {
                                    // A timeout counts as a refusal: the gate is re-armed and
                                    // agreeFlag 0 is sent to the server.
                                    rearmNotice();
                                    sendAppraisalResult(body.getRoomId(), body.getAnchorId());
                                    LogConfig.logInfo("LaunchLmDialog--->20秒结束，已取消");
                                }

                                @Override
                                public void onDetermine() {
                                    // Accepting opens the room with index 1 and does not re-arm
                                    // the gate; the count stays at 1 until a refusal message, a
                                    // dialog refusal or the next onResume resets it.
                                    CommonUtil.openLiveRoomWithIndex(activity, body.getRoomId(), "", 1);
                                    if (launchDialog != null) {
                                        launchDialog.dismiss();
                                    }
                                }

                                @Override
                                public void cancel() {
                                    // Same path as a timeout: re-arm and report the refusal.
                                    rearmNotice();
                                    sendAppraisalResult(body.getRoomId(), body.getAnchorId());
                                    LogConfig.logInfo("LaunchLmDialog--->您已取消");
                                }
                            });
                        }
                    } else if (!TextUtils.isEmpty(body.getRefuseReason())) {
                        ToastUtil.showToastMessage("主播取消了您的鉴定，原因："+body.getRefuseReason());
                        rearmNotice();
                        if (launchDialog != null) {
                            launchDialog.dismiss();
                        }
                    }else {
                        rearmNotice();
                        if (launchDialog != null) {
                            launchDialog.dismiss();
                        }
                    }
                } else if (msgType == IMLiveMsgTypeEnum.LiveLink.getCode()) {//连线相关
                    long currentMills = System.currentTimeMillis();
                    long timeStamp = ((long) message.timestamp()) * 1000;
                    // Link notices have a shorter 20 s window; a message 25 s old gives 25000 >
                    // 20000 and is dropped.
                    if(timeStamp != 0 && currentMills - timeStamp > 20 * 1000)  return true;
                    // Copies the message body field by field into a bean that the link dialogs
                    // receive.
                    LiveLinkReadyBean bean = new LiveLinkReadyBean();
                    bean.setBizType(body.getBizType());
                    bean.setBizTime(body.getBizTime());
                    bean.setSubTitle(body.getSubTitle());
                    bean.setAnchorNickName(body.getAnchorNickName());
                    bean.setAnchorAvatar(body.getAnchorAvatar());
                    bean.setTips(body.getTips());
                    bean.setCancelBtnText(body.getCancelBtnText());
                    bean.setCancelBtnLink(body.getCancelBtnLink());
                    bean.setConfirmBtnText(body.getConfirmBtnText());
                    bean.setConfirmBtnLink(body.getConfirmBtnLink());
                    bean.setAntoCancelTime(body.getAntoCancelTime());
                    bean.setRoomId(body.getRoomId());
                    bean.setTitle(body.getTitle());
                    // Dispatches on bizType 1 to 5; any other value does nothing.
                    if (body.getBizType() == 1) {//创建连线时准备，前往页面
                        // No link prompt is shown over the payment screens.
                        if (activity instanceof UnifyPayActivity || activity instanceof EarnestMoneyPayActivity)
                            return true;
                        // Event code 3036 is posted before the dialog is shown.
                        EventBusUtils.postEvent(new EventMessage<Integer>(3036));
                        LiveUserLinkAskStartDialog.newInstance(bean).show(activity);
                    } else if (body.getBizType() == 3) {//通知用户等待主播太久，取消
                        // bizType 3 and 2 both post code 3031 and differ only in the toast text.
                        EventBusUtils.postEvent(new EventMessage<Integer>(3031));
                        ToastUtils.showToastText(activity, "直播间连麦因您长时间未回应已取消～");
                    } else if (body.getBizType() == 2) {//主播取消用户连线
                        EventBusUtils.postEvent(new EventMessage<Integer>(3031));
                        ToastUtils.showToastText(activity, "主播已取消对你的连麦邀请，稍后邀请您哦～");
                    } else if (body.getBizType() == 4) {//主播同意连线，迅速进入连线
                        if (activity instanceof UnifyPayActivity || activity instanceof EarnestMoneyPayActivity)
                            return true;
                        boolean canShow = false;
                        // The dialog is shown only inside NewLiveUserRoomActivity and only when
                        // its room differs from the notice's room. For example, a current room "A"
                        // and a notice for "B" shows it, and "A" with "A" does not; on any other
                        // screen nothing is shown.
                        if (activity instanceof NewLiveUserRoomActivity ) {
                            NewLiveUserRoomActivity newLiveUserRoomActivity = (NewLiveUserRoomActivity) activity;
                            if(!TextUtils.equals(newLiveUserRoomActivity.getRoomId(), bean.getRoomId()) ){
                                canShow = true;
                            }
                        }

                        if (canShow) {
                            LiveUserLinkSoonDialog.newInstance(bean).show(activity);
                        }
                    } else if (body.getBizType() == 5) {//主播取消拍品连线
                        // bizType 5 posts code 3035 with its own toast.
                        EventBusUtils.postEvent(new EventMessage<Integer>(3035));
                        ToastUtils.showToastText(activity, "连麦申请已被主播取消");
                    }
                }
            }
        }
        return false;
    }

    //不同意给用户进行的拍品鉴定
    @SuppressLint("NewApi")
    private void sendAppraisalResult(String roomId, String anchorUserId) {
        if (activity == null){
            return;
        }
        if (activity.isDestroyed())
            return;

        Map<String, Object> mapData = new HashMap<>();
        mapData.put("anchorUserId", anchorUserId);
        mapData.put("roomId", roomId);
        mapData.put("userId", AccountUtil.getInstance().getUserId2());
        mapData.put("agreeFlag", 0);
        // The response does not change any local state here; both callbacks leave noticeCount and
        // the dialog untouched.
        WwdzNet.getInstance().createService(LiveAppraisalService.class).requestAnchorAppraisal(mapData).subscribe(new WwdzObserver<WwdzNetResponse<LiveAppraisalVO>>(activity) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LiveAppraisalVO> start) {
                if (start.getCode() == 1001){
                    start.getData();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveAppraisalVO> start) {

            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        try {
            for (TIMMessage timMessage : list) {
                TIMConversationType type = timMessage.getConversation().getType();
                if (type == TIMConversationType.C2C) {
                    LogConfig.logInfo("LiveLinkGlobalManager单聊了..." + timMessage);
                    handleCustomMessage(type, timMessage);
                }
            }
        } catch (Exception e) {
            // Parse errors or missing body fields throw here, which also stops the rest of the
            // list from being processed.
            e.printStackTrace();
        }

        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public void onPause() {
        noticeCount = 1;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume() {
        // Re-arms the gate and attaches the listener each time the screen returns to the
        // foreground.
        noticeCount = 0;
        TIMManager.getInstance().addMessageListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @CallSuper
    public void onStop() {
        // Detaching here stops all message handling while the screen is not visible.
        TIMManager.getInstance().removeMessageListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onDestroy() {
    }
}
