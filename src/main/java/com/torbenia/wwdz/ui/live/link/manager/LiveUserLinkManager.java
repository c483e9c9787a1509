/*
 * Runs a viewer's co-hosting link in a live room, from asking the server for the user's queue
 * status to pushing the user's own camera and microphone stream. A status reply picks a dialog or
 * a wait-view update. Once the server accepts the link, onLinkAccepted switches playback to the
 * link stream, blocks room sliding and starts a V2TXLivePusher that renders into the right link
 * window. Views, the listener, the room ID and the play URL arrive through setters after
 * construction, and each use null-checks them, so work done before a view is set skips that view.
 * endLink undoes the link: it stops the pusher, re-enables sliding, can restore the normal play
 * URL, and resets the link view and icon, while the host lifecycle pauses, resumes and releases
 * the pusher.
 */
package com.torbenia.wwdz.ui.live.link.manager;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonElement;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMode;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoEncoderParam;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoResolution;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.live2.impl.V2TXLiveUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.link.dialog.LiveLinkingOperateDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserApplyLinkDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserLinkAskStartDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserLinkInQueueDialog;
import com.torbenia.wwdz.ui.live.link.model.LiveCurrentLinkDetailModel;
import com.torbenia.wwdz.ui.live.link.model.LiveLinkReadyBean;
import com.torbenia.wwdz.ui.live.link.model.LiveUserAcceptLinkModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkPreCheckModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.link.view.LiveUserInRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.link.view.LiveUserOtherRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.link.view.LiveUserRightLinkView;
import com.torbenia.wwdz.ui.live.model.LivePushConfig;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.StringUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间-用户连麦管理
 */
public class LiveUserLinkManager implements LifecycleObserver {
    /**
     * Used by every network observer, dialog, toast, route, permission request and the pusher
     * constructor, so it must stay valid for the manager's whole lifetime.
     */
    private Context context;
    ///////////////////////////////////////////////////////////////////////////
    // 连麦用的播放，推流，View等相关的成员变量
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 推流器
     */
    private V2TXLivePusher pusher;
    /**
     * 当前直播间ID
     */
    private String roomId;
    /**
     * 连麦时禁止滑动切换直播间，结束连麦后恢复
     */
    private VerticalSlideViewPager slidePager;
    /**
     * 连麦时，本地推流画面是否显示在右侧连麦窗口
     */
    private boolean isLocalMainScreen = true;
    /**
     * The room's normal stream URL, which stopLink switches back to when asked to restart
     * playback. A null or empty value skips that restart.
     */
    private String playUrl;
    /**
     * 1为音视频连麦，其他不开启摄像头
     */
    private int applyType;
    /**
     * 右边连麦的view,分左右连麦
     */
    private LiveUserRightLinkView rightLinkView;
    /**
     * 同房间连麦，用户排麦view
     */
    private LiveUserInRoomWaitLinkView inRoomWaitView;
    /**
     * 跨房间排麦view
     */
    private LiveUserOtherRoomWaitLinkView otherRoomWaitView;
    /**
     * 主画面视图，与右侧连麦窗口互换显示推流和拉流画面
     */
    private TXCloudVideoView localVideoView;
    /**
     * 连麦出入口
     */
    private WwdzLottieAnimationView linkIconView;
    /**
     * 连麦窗口切换主副画面
     */
    private LivePlayerHelper streamSwitcher;
    /**
     * 连麦状态相关回调，包括主播挂断连麦，切换主副画面等
     */
    private LinkStateListener linkStateListener;

    /**
     * Registering as a lifecycle observer makes the annotated onResume, onStop and onDestroy
     * methods below run with the host, with no extra calls from the owner.
     */
    public LiveUserLinkManager(Context context, Lifecycle lifecycle) {
        this.context = context;
        // 监听lifecycle
        lifecycle.addObserver(this);
    }

    // 首次切回idle时播放一次动画，之后直接显示静态图
    private static boolean iconInitialized;
    /**
     * 主播连麦状态，更新icon状态，从idle切成inLink，从inLink切成idle
     */
    private void updateLinkIcon(boolean isLinking) {
        // linkIconView stays null until setLinkIconView is called, so icon updates made before
        // then are dropped.
        if (linkIconView == null) {
            return;
        }
        if (isLinking) {
            // 切成inLink
            LottieLoader loader = LottieLoader.create();
            loader.setUrl("lottie/live_link_ing_icon.json");
            loader.applyTo(linkIconView);
        } else {
            // 切成idle
            if (!iconInitialized) {
                LottieLoader loader = LottieLoader.create();
                loader.setUrl("lottie/live_link_icon.json");
                loader.setRepeatCount(0);
                loader.applyTo(linkIconView);
            } else {
                linkIconView.setImageResource(R.drawable.ic_video_link);
            }
            iconInitialized = true;
        }
    }

    /**
     * 结束连麦
     */
    private void finishLink(String roomId) {
        // Sends the current room ID to finishLiveLinkByUser. Only a success with non-null data
        // shows the toast and calls endLink(true), which also restores the normal play URL. Null
        // data leaves the local link running with no message, and a failure only shows an error
        // toast.
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .finishLiveLinkByUser(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        ToastUtils.showToastText(context, "您已结束连麦~");
                        endLink(true);
                    }
                });
    }

    /**
     * 配置推流参数
     */
    @SuppressWarnings("Duplicates")
    private void applyPushConfig(@Nullable LivePushConfig config) {
        // Returns early when no pusher exists. startLivePush creates the pusher before it calls
        // this method, so the early return only matters for other callers.
        if (pusher == null) {
            return;
        }
        // 1920x1080 is the default. It is used when the config is null, and also when the config's
        // index falls outside the enum's range.
        V2TXLiveDef.V2TXLiveVideoResolution resolution = V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080;
        if (config != null) {
            // 从后台获取配置
            if (ValueUtils.isObjectNotEmpty(V2TXLiveVideoResolution.values())
                    && config.getVideoResolutionV2() >= 0 && config.getVideoResolutionV2() < V2TXLiveVideoResolution.values().length) {
                resolution = V2TXLiveVideoResolution.values()[config.getVideoResolutionV2()];
            }
            V2TXLiveVideoEncoderParam param = new V2TXLiveVideoEncoderParam(resolution);
            // Frame rate and both bitrates are copied from the server config as they are, with no
            // range check here.
            param.videoFps = config.getFps();
            param.videoBitrate = config.getVideoBitrate();
            param.minVideoBitrate = config.getMinVideoBitrate();
            pusher.setVideoQuality(param);
        } else {
            // 写死配置
            V2TXLiveVideoEncoderParam param = new V2TXLiveVideoEncoderParam(resolution);
            // Fixed fallback when the server sends no push config: 24 fps, a target bitrate of
            // 3000 and a floor of 2500.
            param.videoFps = 24;
            param.videoBitrate = 3000;
            param.minVideoBitrate = 2500;
            pusher.setVideoQuality(param);

        }
    }

    /**
     * 主播图标连麦前预校验
     */
    private void checkLinkPrecondition(final int waitNum) {
        // Only requestLinkStatusForRoom calls this, for queue status -1, after it has disabled the
        // icon and the in-room wait view. Both callbacks re-enable them before anything else, so a
        // failed check restores clickability with no toast. waitNum is passed on unchanged to the
        // apply dialog.
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .preCheckLink(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveUserLinkPreCheckModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveUserLinkPreCheckModel> response) {
                        if (linkIconView != null) {
                            linkIconView.setEnabled(true);
                        }
                        if (inRoomWaitView != null) {
                            inRoomWaitView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveUserLinkPreCheckModel> response) {
                        if (linkIconView != null) {
                            linkIconView.setEnabled(true);
                        }
                        if (inRoomWaitView != null) {
                            inRoomWaitView.setEnabled(true);
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        // A passing check opens the apply dialog. A failing one shows a tips
                        // dialog whose text and buttons all come from the server model.
                        if (response.getData().isSuccess()) {
                            showApplyLinkDialog(waitNum);
                        } else {
                            showPreCheckTips(response.getData());
                        }
                    }
                });
    }

    /**
     * 预校验不通过时点击按钮的操作
     *
     * @param path   操作的路径
     * @param params 点击按钮操作的参数
     */
    private void handlePreCheckAction(String path, JsonElement params) {
        // path and params come from a pre-check button's link and param fields when that button's
        // action type is 2. A failure shows the error toast.
        WwdzNet.getInstance().createService(LiveService.class)
                .preCheckCommonRequest(path, params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        response.getData();
                    }
                });
    }

    /**
     * 接受连麦邀请
     */
    private void acceptLink() {
        // Only reached from requestLinkPermissions after every requested permission has been
        // granted. Only a success whose data reports isSuccess goes on to onLinkAccepted. Null
        // data or isSuccess false ends with no message.
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .acceptLiveLink(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveUserAcceptLinkModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveUserAcceptLinkModel> response) {
                        ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveUserAcceptLinkModel> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        if (response.getData().isSuccess()) {
                            ToastUtils.showToastText(context, "开始连麦");
                            onLinkAccepted(response.getData());
                        }
                    }
                });
    }

    /**
     * 邀请用户点确认，结束连麦
     */
    private void showEndLinkConfirm() {
        // The confirm button calls finishLink with the roomId field as it is at click time, not as
        // it was when the dialog was built. Cancel only dismisses.
        WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                .setContent("确定结束连麦？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        finishLink(roomId);
                    }
                });
        dialog.show(context);
    }

    /**
     * 邀请用户点确认，确认连麦，点击确认后便可以调用开始连麦接口
     */
    private void showLinkReadyDialog(LiveUserLinkQueueStatusModel queueStatusModel) {
        // Builds the ready-to-start dialog for queue status 1. bizTime is set to the current time,
        // and the server's invitingCountdown becomes the auto-cancel time. The confirm link comes
        // from the server, while the subtitle and cancel link are set to empty strings.
        LiveLinkReadyBean livelinkReadyBean = new LiveLinkReadyBean();
        livelinkReadyBean.setBizType(1);
        livelinkReadyBean.setTitle("连麦");
        livelinkReadyBean.setBizTime(System.currentTimeMillis());
        livelinkReadyBean.setSubTitle("");
        livelinkReadyBean.setAnchorNickName(queueStatusModel.getAnchorNickName());
        livelinkReadyBean.setAnchorAvatar(queueStatusModel.getAnchorAvatar());
        livelinkReadyBean.setTips("主播已接听您的视频连麦，是否开始？");
        livelinkReadyBean.setCancelBtnText("不，现在忙");
        livelinkReadyBean.setCancelBtnLink("");
        livelinkReadyBean.setConfirmBtnText("开始连麦");
        livelinkReadyBean.setAntoCancelTime(queueStatusModel.getInvitingCountdown());
        livelinkReadyBean.setConfirmBtnLink(queueStatusModel.getConfirmBtnLink());
        livelinkReadyBean.setRoomId(roomId);
        LiveUserLinkAskStartDialog dialog = LiveUserLinkAskStartDialog.newInstance(livelinkReadyBean);
        dialog.show(context);
    }

    /**
     * 排队中弹窗
     */
    private void showInQueueDialog(LiveUserLinkQueueStatusModel model) {
        // Shown for queue status 0. The dialog gets both the status model and the current room ID.
        LiveUserLinkInQueueDialog dialog = LiveUserLinkInQueueDialog.newInstance(model, roomId);
        dialog.show(context);
    }

    /**
     * 连麦中的操作弹窗
     */
    private void showLinkingOperateDialog() {
        // The camera-switch option is offered only when the pusher is pushing (isPushing() == 1),
        // the link is video (applyType 1) and the device has more than one camera. Any exception
        // from the camera count leaves it off.
        boolean canSwitchCamera = false;
        if (pusher != null && pusher.isPushing() == 1) {
            try {
                canSwitchCamera = applyType == 1 && Camera.getNumberOfCameras() > 1;
            } catch (Exception ignored) {
            }
        }
        // isLocalMainScreen is passed so the dialog reflects the current layout. The view-switch
        // option calls switchMainScreen directly, without the confirmation that the right link
        // view's switch button goes through.
        LiveLinkingOperateDialog linkingOperateDialog = LiveLinkingOperateDialog.newInstance(canSwitchCamera, applyType, isLocalMainScreen, 2)
                .setOnOperateListener(new LiveLinkingOperateDialog.OnOperateListener() {
                    @Override
                    public void onDisconnect() {
                        showEndLinkConfirm();
                    }

                    @Override
                    public void onSwitchMainView(boolean isLocalMainAudience) {
                        switchMainScreen(isLocalMainAudience);
                    }

                    @Override
                    public void onSwitchCamera() {
                        switchPusherCamera();
                    }
                });
        linkingOperateDialog.show(context);
    }

    /**
     * 点击图标申请连麦前校验完成后弹窗提示
     */
    private void showPreCheckTips(LiveUserLinkPreCheckModel preCheckModel) {
        // Title, text and both button labels come from the server. Each button maps its action
        // type the same way: 0 does nothing more, 1 routes to the link, and 2 calls
        // handlePreCheckAction with the link as the path and that button's param. For types 1 and
        // 2 an empty link does nothing, and unknown types do nothing.
        WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                .setTitle(preCheckModel.getTitle())
                .setContent(preCheckModel.getText())
                .setLeftAction(preCheckModel.getCancelBtnText())
                .setLeftActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        switch (preCheckModel.getCancelBtnActionType()) {
                            case 0:
                                //关闭弹窗
                                break;
                            case 1:
                                //跳转页面
                                if (ValueUtils.isStringNotEmpty(preCheckModel.getCancelBtnLink())) {
                                    RouteUtils.route(context, preCheckModel.getCancelBtnLink());
                                }
                                break;
                            case 2:
                                //请求接口
                                if (ValueUtils.isStringNotEmpty(preCheckModel.getCancelBtnLink())) {
                                    handlePreCheckAction(preCheckModel.getCancelBtnLink(), preCheckModel.getCancelBtnParam());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCommonAction(preCheckModel.getOkBtnText())
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        switch (preCheckModel.getOkBtnActionType()) {
                            case 0:
                                //关闭弹窗
                                break;
                            case 1:
                                //跳转页面
                                if (ValueUtils.isStringNotEmpty(preCheckModel.getOkBtnLink())) {
                                    RouteUtils.route(context, preCheckModel.getOkBtnLink());
                                }
                                break;
                            case 2:
                                //请求接口
                                if (ValueUtils.isStringNotEmpty(preCheckModel.getOkBtnLink())) {
                                    handlePreCheckAction(preCheckModel.getOkBtnLink(), preCheckModel.getOkBtnParam());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        dialog.show(context);
    }

    /**
     * 切换屏幕视图的确认弹窗
     */
    private void showScreenSwitchConfirm(final boolean isLocalMainScreen) {
        // The parameter shadows the field and is the layout being requested. true puts the local
        // picture in the small window, so the other party becomes the big one. Example: when the
        // field is true, the switch button calls this with false, so the text asks to make your
        // picture big, and confirming calls switchMainScreen(false).
        WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                .setContent(isLocalMainScreen ? "确认切换对方画面为大窗？" : "确认切换您的画面为大窗？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        switchMainScreen(isLocalMainScreen);
                    }
                });
        dialog.show(context);
    }

    /**
     * isInRoom picks between the in-room wait view and the cross-room view. If the chosen view is
     * not set, the update is skipped.
     */
    private void updateWaitView(boolean isInRoom, LiveUserLinkQueueStatusModel queueStatusModel) {
        if (isInRoom) {
            if (inRoomWaitView != null) {
                inRoomWaitView.showWaitState(queueStatusModel);
            }
        } else {
            if (otherRoomWaitView != null) {
                otherRoomWaitView.showQueueStatus(queueStatusModel);
            }
        }
    }

    /// 推流

    /**
     * 开始推流
     */
    @SuppressWarnings("Duplicates")
    private void startLivePush(TXCloudVideoView txcVideoView, LiveUserAcceptLinkModel model) {
        // The pusher is attached to the right link window passed in. That matches the true layout
        // in switchMainScreen, so the flag is reset to true for each new push.
        isLocalMainScreen = true;

        // applyType is stored because onResume and the operate dialog read it after the push has
        // started.
        applyType = model.getApplyType();
        String pushUrl = model.getPushUrl();
        // Only applyType 1 turns on the camera. Any other value gives an audio-only push.
        boolean isEnableCamera = model.getApplyType() == 1;

        // 停止旧的推流器
        if (pusher != null) {
            // Clearing the observer first means the old pusher's callbacks, such as the
            // first-frame visibility change, stop reaching this manager while it shuts down.
            pusher.setObserver(null);
            pusher.stopPush();
            pusher.stopCamera();
            pusher.stopMicrophone();
        }

        // 需要摄像头且摄像头当前不可用时，先尝试打开一次
        try {
            // When WwdzDeviceUtils reports the camera as unusable, the default camera is opened
            // and released at once. Any exception is only printed, and pusher setup goes on.
            if (isEnableCamera && !WwdzDeviceUtils.isCameraCanUse()) {
                Camera camera = Camera.open();
                if (camera != null) {
                    camera.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 创建pusher
        V2TXLiveMode liveMode = V2TXLiveUtils.parseLiveMode(pushUrl);
        // The live mode passed to the new pusher is derived from the push URL by
        // V2TXLiveUtils.parseLiveMode.
        pusher = new V2TXLivePusherImpl(context, liveMode);
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame();
                // The render view is also made visible before rendering starts, so this mostly
                // matters if something hid it in between.
                txcVideoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int err, String warning, Bundle bundle) {
                super.onError(err, warning, bundle);
            }

            @Override
            public void onPushStatusUpdate(V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
            }

            @Override
            public void onWarning(int err, String warning, Bundle bundle) {
                super.onWarning(err, warning, bundle);
            }
        });


        // 配置推流参数
        applyPushConfig(model.getPushConfig());
        // 开启摄像头，配置画面
        txcVideoView.setVisibility(View.VISIBLE);
        // Local preview starts in the right link window. switchMainScreen can later move it to the
        // main view.
        pusher.setRenderView(txcVideoView);
        if (isEnableCamera) {
            // Passes false as the front-camera flag, so a video link starts on the rear camera.
            pusher.startCamera(false);
        }
        // 开启麦克风
        pusher.startMicrophone();
        // The startPush result is only logged. The link state set up by onLinkAccepted stays as it
        // is whatever value comes back.
        int i = pusher.startPush(pushUrl);

        Log.i("LiveUserLinkManager", "连麦startPush return: " + i);
    }

    /**
     * 连麦状态停掉拉流和pusher，同时用playurl重新拉流
     */
    private void stopLink(boolean isRestartPlay) {
        // Sliding is re-enabled even when no pusher exists. stopPlayer runs only when a pusher
        // exists, but the restart below can still run without one.
        if (slidePager != null) {
            slidePager.setSlide(true);
        }
        if (pusher != null) {
            if (linkStateListener != null) {
                linkStateListener.stopPlayer();
            }
            pusher.stopCamera();
            pusher.stopMicrophone();
            // stopPush is called only while isPushing reports 1, and the reference is then dropped
            // so isLinking and the lifecycle hooks treat the push as gone.
            if (pusher.isPushing() == 1) {
                pusher.stopPush();
            }
            pusher = null;
        }
        // Restoring playback needs all three: the flag, a listener and a non-empty playUrl.
        // hideUserInfo is false here, the opposite of the value used when entering a link.
        if (isRestartPlay && linkStateListener != null && StringUtil.isNotEmpty(playUrl)) {
            linkStateListener.switchPlayUrl(playUrl, false);
        }
    }

    /**
     * Reads the current facing and switches to the other camera. The encoder mirror is then set
     * from the new facing, so the outgoing stream is mirrored only on the front camera.
     */
    private void switchPusherCamera() {
        if (pusher != null) {
            TXDeviceManager deviceManager = pusher.getDeviceManager();
            boolean newOrientation = !deviceManager.isFrontCamera();//获取新的摄像头方向
            deviceManager.switchCamera(newOrientation);
            pusher.setEncoderMirror(deviceManager.isFrontCamera());
        }
    }

    /**
     * 结束连麦，主动调用一次，把一些状态都清除
     *
     * @param isRestartPlay 是否用playurl再起来一个
     */
    public void endLink(boolean isRestartPlay) {
        // The push and playback are stopped before the link view is reset. setLinking(false)
        // reaches the listener only when a right link view is set. The icon always goes back to
        // idle.
        stopLink(isRestartPlay);
        if (rightLinkView != null) {
            rightLinkView.reset();
            if (linkStateListener != null) {
                linkStateListener.setLinking(false);
            }
        }
        updateLinkIcon(false);
    }

    /**
     * 隐藏排麦状态
     */
    public void resetWaitViews() {
        // Hides both the in-room and cross-room wait views. onLinkAccepted calls this once the
        // user is actually linked.
        if (inRoomWaitView != null) {
            inRoomWaitView.hideView();
        }
        if (otherRoomWaitView != null) {
            otherRoomWaitView.hide();
        }
    }

    /**
     * 当前是否在连麦
     */
    public boolean isLinking() {
        // Returns true if either the right link view reports linking or the pusher is pushing. An
        // unset view or a dropped pusher therefore counts as not linking only when both sides
        // agree.
        return (rightLinkView != null && rightLinkView.isLinking()) || (pusher != null && pusher.isPushing() == 1);
    }

    /**
     * 改变连麦按钮状态
     */
    public void setLinkIconEnabled(boolean enabled) {
        // Enables or disables the link icon through ViewUtils. Tap handling in
        // requestLinkStatusForRoom and checkLinkPrecondition also changes this same enabled state.
        ViewUtils.setEnabled(linkIconView, enabled);
    }

    /**
     * 拿当前连麦等待的状态
     *
     * @param isClick 是否用户点击
     * @param isInRoom 是否是当前房间
     */
    public void requestLinkStatus(final boolean isClick, final boolean isInRoom) {
        // Uses the current roomId field. Callers who need another room use
        // requestLinkStatusForRoom.
        this.requestLinkStatusForRoom(isClick, isInRoom, roomId);
    }

    /**
     * 获取指定房间的连麦排麦状态
     * 
     * @param isClick 是否用户点击
     * @param isInRoom 是否是当前房间
     * @param targetRoomId 目标房间ID
     */
    public void requestLinkStatusForRoom(final boolean isClick, final boolean isInRoom, String targetRoomId) {
        // A tap disables the icon and the in-room wait view to block repeat taps while the request
        // runs. Every response path re-enables them, except status -1, which hands that job to
        // checkLinkPrecondition.
        if (isClick) {
            if (linkIconView != null) {
                linkIconView.setEnabled(false);
            }
            if (inRoomWaitView != null) {
                inRoomWaitView.setEnabled(false);
            }
        }
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", targetRoomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .searchLinkQueueStatus(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveUserLinkQueueStatusModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveUserLinkQueueStatusModel> response) {
                        if (isClick) {
                            ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                        }
                        if (linkIconView != null) {
                            linkIconView.setEnabled(true);
                        }
                        if (inRoomWaitView != null) {
                            inRoomWaitView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveUserLinkQueueStatusModel> response) {
                        if (response.getData() != null) {
                            // Statuses handled on tap: -1 can apply, 0 is queued, 1 is ready to
                            // start, 2 is linked and -2 means applications are closed. Example: a
                            // tap returning 0 shows the queue dialog, updates the wait view, then
                            // re-enables both buttons. Any other value on tap only re-enables the
                            // buttons.
                            int queueStatus = response.getData().getQueueStatus();
                            if (isClick) {
                                if (queueStatus == -1) {
                                    // 未在任何队列中且主播当前允许连麦所以点击可以申请连麦
                                    if (linkIconView != null) {
                                        linkIconView.setEnabled(false);
                                    }
                                    if (inRoomWaitView != null) {
                                        inRoomWaitView.setEnabled(false);
                                    }
                                    // 申请连麦前先校验，校验结束后再恢复可点击
                                    checkLinkPrecondition(response.getData().getWaitNum());
                                    return;
                                } else if (queueStatus == 0) {
                                    // 排队中
                                    showInQueueDialog(response.getData());
                                    updateWaitView(isInRoom, response.getData());
                                } else if (queueStatus == 1) {
                                    // 连麦准备中
                                    showLinkReadyDialog(response.getData());
                                } else if (queueStatus == 2) {
                                    // 连麦状态下 退出按钮
                                    showLinkingOperateDialog();
                                } else if (queueStatus == -2) {
                                    // 如果队列服务关闭，提示用户等待主播打开
                                    ToastUtils.showToastText(context, "主播已关闭申请连麦入口，待打开入口后申请连麦吧～");
                                }
                            } else {
                                // 非点击只拿状态就行
                                updateWaitView(isInRoom, response.getData());
                            }
                        }

                        // 恢复按钮可点击
                        if (linkIconView != null) {
                            linkIconView.setEnabled(true);
                        }
                        if (inRoomWaitView != null) {
                            inRoomWaitView.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 断开连麦时，切换到原playUrl继续拉流
     */
    public void setPlayUrl(String playUrl) {
        // Stores the normal room stream URL. Only stopLink reads it, to restart playback after a
        // link ends.
        this.playUrl = playUrl;
    }

    /**
     * The host's listener for playback and link state. Each caller null-checks it, so link flows
     * still run without one.
     */
    public void setLinkStateListener(LinkStateListener linkStateListener) {
        this.linkStateListener = linkStateListener;
    }

    /**
     * Passes the ID on to the right link view and the in-room wait view if they are already set.
     * Views set later get it in their own setters, so the call order does not matter. The
     * cross-room wait view never receives it.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if (rightLinkView != null) {
            rightLinkView.setRoomId(roomId);
        }
        if (inRoomWaitView != null) {
            inRoomWaitView.setRoomId(this.roomId);
        }
    }

    /**
     * The caller's listener runs only when the user confirms. A null listener makes confirm do
     * nothing but dismiss.
     */
    public void showExitLinkConfirm(WwdzNewTipsDialog.OnTipsClickListener listener) {
        WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                .setContent("确定退出当前连麦直播间？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        if (listener != null) {
                            listener.onClick(dialog);
                        }
                    }
                });
        dialog.show(context);
    }

    /**
     * Opens the apply dialog with the current room ID and queue length. It is also reached after a
     * passing pre-check.
     */
    public void showApplyLinkDialog(int waitNum) {
        WwdzBaseDialog dialog1 = LiveUserApplyLinkDialog.newInstance(roomId, waitNum);
        dialog1.show(context);
    }

    /**
     * Any failed guard returns without changing state and without pushing, even though the server
     * accepted: no right view, no video view in it, an empty stream list, or an empty first entry.
     */
    public void onLinkAccepted(LiveUserAcceptLinkModel model) {
        if (rightLinkView == null || rightLinkView.getTxcVideoView() == null) {
            return;
        }

        List<LiveCurrentLinkDetailModel> otherStreamInfo = model.getOtherStreamInfo();
        if (ValueUtils.isCollectionEmpty(otherStreamInfo)) {
            return;
        }
        // Only the first remote stream entry is used, and any further entries are ignored.
        LiveCurrentLinkDetailModel otherLinkDetail = otherStreamInfo.get(0);
        if (ValueUtils.isObjectEmpty(otherLinkDetail)) {
            return;
        }
        String linkingPlayUrl = otherLinkDetail.getPlayUrl();

        // 停掉原来普通直播间的拉流
        if (linkStateListener != null) {
            linkStateListener.stopPlayer();
            // The old stream is stopped before switching to the link stream. hideUserInfo is true
            // for the link stream.
            linkStateListener.switchPlayUrl(linkingPlayUrl, true);
        }

        // 禁止滑动
        if (slidePager != null) {
            slidePager.setSlide(false);
        }

        // 切到连麦状态，顶起另一路视频和可以挂断连麦按钮，配置并拉这一路低延时流
        rightLinkView.showLinkingUser(model);
        if (linkStateListener != null) {
            linkStateListener.setLinking(true);
        }
        resetWaitViews();
        updateLinkIcon(true);
        // 开启当前用户推流
        startLivePush(rightLinkView.getTxcVideoView(), model);
    }

    /**
     * 接受连麦邀请 开启相机权限
     */
    public void requestLinkPermissions() {
        // Camera, storage read/write and audio are requested together for every link. acceptLink
        // runs only if all of them are granted, even when the application type is audio-only.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        PermissionUtil.requestPermissions(context, permissions, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllGranted, List<PermissionResult> permissionResults) {
                if (isAllGranted) {
                    acceptLink();
                } else {
                    ToastUtils.showToastText(context, "请授予权限开始连麦");
                }
            }
        });
    }

    /**
     * 互换本地推流画面与拉流画面所在的窗口
     */
    public void switchMainScreen(boolean isLocalMainScreen) {
        // true puts the pusher's preview in the right link window and the pulled stream in the
        // main view. false does the reverse. removeVideoView clears the pusher's target view
        // first. The field is updated even when the pusher or the stream switcher is absent.
        if (rightLinkView == null || rightLinkView.getTxcVideoView() == null) {
            return;
        }
        if (isLocalMainScreen) {
            // 本地画面显示在右侧连麦窗口
            rightLinkView.getTxcVideoView().removeVideoView();
            if (pusher != null) {
                pusher.setRenderView(rightLinkView.getTxcVideoView());
            }
            if (streamSwitcher != null) {
                streamSwitcher.setRenderView(localVideoView);
            }
        } else {
            // 本地画面显示在主画面窗口
            localVideoView.removeVideoView();
            if (pusher != null) {
                pusher.setRenderView(localVideoView);
            }
            if (streamSwitcher != null) {
                streamSwitcher.setRenderView(rightLinkView.getTxcVideoView());
            }
        }
        this.isLocalMainScreen = isLocalMainScreen;
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // 销毁LivePusher
        if(pusher != null) {
            pusher.stopCamera();
            pusher.stopMicrophone();
            if(pusher.isPushing() == 1) {
                pusher.stopPush();
            }
            pusher = null;
        }
    }

    /**
     * Nothing is paused here. The pusher is paused in onStop instead.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Audio always resumes while a pusher exists, but video resumes only for video links
        // (applyType 1). Audio-only pushes therefore never get video resumed.
        if (pusher != null) {
            pusher.resumeAudio();
            if (applyType == 1) {
                pusher.resumeVideo();
            }
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Audio and video are paused only while the pusher is actually pushing. onResume later
        // resumes audio, plus video for video links.
        if (pusher != null && pusher.isPushing() == 1) {
            pusher.pauseAudio();
            pusher.pauseVideo();
        }
    }

    /**
     * The main-screen view. switchMainScreen moves the pusher or the pulled stream into it.
     */
    public void setLocalVideoView(TXCloudVideoView localVideoView) {
        this.localVideoView = localVideoView;
    }

    /**
     * A tap goes through the fast-click filter, reports a tracking event, then requests status as
     * a tap for the current room.
     */
    public void setLinkIconView(WwdzLottieAnimationView iconView) {
        linkIconView = iconView;
        if (linkIconView != null) {
            linkIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElement(linkIconView, "连麦管理", true, context);
                    requestLinkStatus(true, true);
                }
            });
        }
    }

    /**
     * Renders the pulled link stream. Only switchMainScreen uses it, to move that stream between
     * the two windows.
     */
    public void setStreamSwitcher(LivePlayerHelper streamSwitcher) {
        this.streamSwitcher = streamSwitcher;
    }

    /**
     * Wait-state changes are forwarded to the listener. A tap does the same as tapping the link
     * icon, but without the tracking report.
     */
    public void setInRoomWaitView(LiveUserInRoomWaitLinkView inRoomWaitView) {
        this.inRoomWaitView = inRoomWaitView;
        if (this.inRoomWaitView != null) {
            this.inRoomWaitView.setRoomId(roomId);
            this.inRoomWaitView.setOnOperateListener(new LiveUserInRoomWaitLinkView.OperateListener() {
                @Override
                public void onWaitStateChanged(boolean hasWait) {
                    if (linkStateListener != null) {
                        linkStateListener.onWaitOperate(hasWait);
                    }
                }
            });
            this.inRoomWaitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }

                    requestLinkStatus(true, true);
                }
            });
        }

    }

    /**
     * Only updated by status requests with isInRoom false, and hidden by resetWaitViews.
     */
    public void setOtherRoomWaitView(LiveUserOtherRoomWaitLinkView otherRoomWaitView) {
        this.otherRoomWaitView = otherRoomWaitView;
    }

    /**
     * A container tap requests status as a tap. The switch button asks for confirmation of the
     * layout opposite to the current isLocalMainScreen.
     */
    public void setRightLinkView(LiveUserRightLinkView rightLinkView) {
        this.rightLinkView = rightLinkView;
        if (this.rightLinkView != null) {
            this.rightLinkView.setRoomId(roomId);
            this.rightLinkView.setOnOperateListener(new LiveUserRightLinkView.OnOperateListener() {
                @Override
                public void onContainerClick() {
                    requestLinkStatus(true, true);
                }

                @Override
                public void onSwitchClick() {
                    showScreenSwitchConfirm(!isLocalMainScreen);
                }
            });
        }
    }

    /**
     * The room pager. Sliding is turned off when a link starts and back on in stopLink.
     */
    public void setSlidePager(VerticalSlideViewPager slidePager) {
        this.slidePager = slidePager;
    }

    /**
     * Implemented by the host screen. stopPlayer runs before each stream switch and in stopLink.
     * switchPlayUrl gets hideUserInfo true when entering a link and false when restoring playUrl.
     */
    public interface LinkStateListener {

        /**
         * 连麦功能交互后的等待状态改变
         */
        void onWaitOperate(boolean hasWait);

        /**
         * 停掉原主流的视频流
         */
        void stopPlayer();

        /**
         * 切换拉流地址重新拉流
         */
        void switchPlayUrl(String playUrl, boolean hideUserInfo);

        /**
         * 是否在连麦
         */
        void setLinking(boolean isLinking);
    }
}
