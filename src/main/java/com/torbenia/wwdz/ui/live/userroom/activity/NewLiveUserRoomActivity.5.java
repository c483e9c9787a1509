package com.torbenia.wwdz.ui.live.userroom.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.ui.home.service.ActivityCallback;
import com.torbenia.wwdz.ui.home.service.ActivityServiceImpl;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.live.dialog.SimpleImageDialog;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveCheckData;
import com.torbenia.wwdz.ui.live.model.LiveDefinitionModel;
import com.torbenia.wwdz.ui.live.model.PreLoadInfo;
import com.torbenia.wwdz.ui.live.model.PreLoadLiveRoom;
import com.torbenia.wwdz.ui.live.model.QuitLiveRoom;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.model.StreamNewPlan;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.userroom.util.ExplainViewUtils;
import com.torbenia.wwdz.ui.live.userroom.view.LiveImOfflineView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播间
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback,
        LiveInputListener, SubsidyDialogCallback,
        RoomTimer.TimeListener, OnItemChildClickListener {
    private Timer timer;
    private LiveImOfflineView imOfflineView;
    private ImageView closeView;
    private boolean isAutoPlay = true;
    private boolean isPlayerPrepared;
    private LiveGoodsCardManager roomManager;
    private boolean isFirstRun = true;
    private boolean hasPending = false;
    /**
     * This counts playRoom calls. Only the value 1 triggers a network request.
     */
    private int playCount = 0;
    private boolean firstFrameShown;
    private long enterTime;
    private String roomId;
    private ShopNotifyBubble shopNotifyBubble;
    private String anchorId;
    private String playUrl;
    private String backLiveRoute;
    private String h5Params;
    private LiveDefinitionModel definitionModel;
    private String invitationCode;
    protected String currentTitle;
    private String sourceType;
    private Boolean booleanFlag;
    private String shareTitle;
    private PreLoadInfo preLoadInfo;
    private String anchorName;
    private String avatarUrl;
    private String anchorAvatar;
    private String lastRoomId;
    private String extraInfo;
    private String pendingRouteUrl;
    private StreamNewPlan streamPlan;
    private int count;
    private CommonDialog commonDialog;
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper;
    long lastActiveTime;
    private final LiveCheckData checkData = new LiveCheckData();
    private boolean hasExited;
    private String currentCover = "";
    private String clarityType = "clariity_default";
    private String backupClarity = "clariity_default";
    private LiveUserWelcomeAnimView welcomeAnimView;
    private boolean isConnectingIM = false;
    private int unreadCount = 0;
    private long lastRetryTime = -1L;
    @Nullable
    private String errorMessage;
    /**
     * -1 means no index has been chosen yet.
     */
    private int currentIndex = -1;
    /**
     * -1 means a direct entry. 0 means sliding to the previous room and any other value means the
     * next room.
     */
    private int pendingPosition = -1;
    private boolean giftDialogClosed = false;

    private void onPendingPayClick(View view) {
        // 上报
        TrackUtil.get().report().uploadElement(view, "待付款", true, this);
        WWDZRouterJump.toOrderList(this, 1, "waitPay");
    }

    private void quitRoom(boolean hasExited) {
        // hasExited is recorded before the request so it is already set while the quit call is in
        // flight.
        this.hasExited = hasExited;
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        UserNetEngine.quitLiveRoom2(this, params, (success, obj) -> {
            try {
                if (success) {
                    QuitLiveRoom data = (QuitLiveRoom) obj;
                    // A routing URL from the server replaces finishing the activity. Any failure,
                    // or an exception while reading the reply, finishes instead.
                    if (!TextUtils.isEmpty(data.getRouting())) {
                        SchemeUtil.openUrl(this, data.getRouting());
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                uploadCatchInfo(e);
                finish();
            }
        });
    }

    private String switchDefinition(String definition) {
        // The current clarity is saved before it is overwritten so the previous choice can be
        // restored. It is saved even when the URL lookup below fails.
        backupClarity = clarityType;
        clarityType = definition;
        String url = playUrl;
        try {
            // Without a definition model the original playUrl is returned and currentCover keeps
            // its previous text. Unknown definitions also fall back to playUrl.
            if (definitionModel != null) {
                if ("lsd".equals(definition)) {
                    url = definitionModel.getLsd();
                    currentCover = "已切换流畅视频";
                } else if ("lhd".equals(definition)) {
                    url = definitionModel.getLhd();
                    currentCover = "已切换高清视频";
                } else if ("lud".equals(definition)) {
                    url = definitionModel.getLud();
                    currentCover = "已切换超清视频";
                } else {
                    url = playUrl;
                    currentCover = "已切换高清视频";
                }
            }
            return url;
        } catch (Exception e) {
            uploadCatchInfo(e);
            return playUrl;
        }
    }

    private void showFloatTipsDialog(boolean isFullPage) {
        boolean _isFullPage = isFullPage;
        boolean hasShownFloatTipsDialog = PreferenceUtil.getInstance().getBooleanOrDefault("sp_live_have_show_float_tips_dialog", false);
        boolean isOpenFloatPlay = PreferenceUtil.getInstance().getBooleanOrDefault("sp_live_quit_start_float_play", false);
        // The tip is offered only on a full-page exit, only once per install, and only while auto
        // float play is off. The "shown" flag is stored right after show(), whichever button the
        // user later picks.
        if (_isFullPage && !hasShownFloatTipsDialog && !isOpenFloatPlay) {
            WwdzNewTipsDialog.newInstance().setTitle("开启直播悬浮窗")
                    .setContent("退出直播间后，是否自动打开悬浮窗播放直播？您可在直播间-更多-播放设置中更改。")
                    .setLeftAction("取消")
                    .setCommonAction("开启")
                    .setFixHeight(false)
                    .setCanDismissOutSide(false)
                    .setLeftActionListener(dialog -> onPermissionDialogDismissed(dialog))
                    .setCommonActionListener(dialog -> quitToFloatPlay(dialog))
                    .show(this);
            PreferenceUtil.getInstance().putBoolean("sp_live_have_show_float_tips_dialog", Boolean.TRUE);
        } else {
            // Float permission is checked with true only for a full-page exit with auto float play
            // already enabled.
            checkFloatPermission(_isFullPage && isOpenFloatPlay);
        }
    }

    private void showRecommendDialog(boolean flag) {
        String resourceIds = ResourceIds.RESOURCE_IDS_46.getResourceIds();
        // flag selects resource 50 instead of 46. Only the first model and its first detail entry
        // are used. Errors are silently ignored.
        ActivityServiceImpl.loadResourceDetail(this, flag ? ResourceIds.RESOURCE_IDS_50.getResourceIds() : resourceIds, new ActivityCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    HomeRecommendTabModel homeRecommendTabModel = ((List<HomeRecommendTabModel>) obj).get(0);
                    List<HomeRecommendTabModel.DetailBean> detail = homeRecommendTabModel.getDetail();
                    SimpleImageDialog simpleImageDialog = SimpleImageDialog.newInstance(detail.get(0).getDialogImg().getUrl(),
                            detail.get(0).getJumpUrl());
                    simpleImageDialog.onTimeChanged(detail.get(0).getDialogImg().getWidth());
                    simpleImageDialog.showDialog(NewLiveUserRoomActivity.this);
                }
            }

            @Override
            public void onError(Object obj) {

            }
        });
    }

    private void onCloseClick2(View view) {
        // 上报
        TrackUtil.get().report().uploadElement(view, "关闭按钮", true, this);
        handleExit(true);
    }

    private void updateWatchTime(String msg) {
        try {
            // The same message twice in a row is ignored. TextUtils.equals treats two nulls as
            // equal, so a null message while errorMessage is still null does nothing.
            if (TextUtils.equals(msg, errorMessage)) return;
            this.errorMessage = msg;
            LogConfig.logDebug("initWatchTime");
            // elapsedRealtime is monotonic, so the stored time is unaffected by wall-clock
            // changes. -1 is the initial value.
            lastRetryTime = SystemClock.elapsedRealtime();
        } catch (Throwable e) {
            e.printStackTrace();
            uploadCatchInfo(e);
        }
    }

    private String getAdjacentRoomId() {
        String roomId = "";
        if (preLoadInfo == null) {
            return roomId;
        }
        // pendingPosition 0 selects the previous room and any other value selects the next one.
        // Returns "" when there is no preload info, no such room, or the room id is empty.
        if (pendingPosition == 0) {
            if (preLoadInfo.getPreviousLiveRoom() == null) {
                return "";
            }
            PreLoadLiveRoom previousLiveRoom = preLoadInfo.getPreviousLiveRoom();
            roomId = !TextUtils.isEmpty(previousLiveRoom.getRoomId()) ? previousLiveRoom.getRoomId() : roomId;
        } else {
            if (preLoadInfo.getNextLiveRoom() == null) {
                return "";
            }
            PreLoadLiveRoom nextLiveRoom = preLoadInfo.getNextLiveRoom();
            roomId = !TextUtils.isEmpty(nextLiveRoom.getRoomId()) ? nextLiveRoom.getRoomId() : roomId;
        }
        return roomId;
    }

    /**
     * 连接IM
     */
    private void connectIM() {
        // This guard stops overlapping logins. The flag is cleared in onError before the retry so
        // the recursive call is not blocked by it.
        if (isConnectingIM) {
            return;
        }
        isConnectingIM = true;
        imOfflineView.setData("正在连接\n请稍后...");
        if (!IMDataUtils.isImAvailable()) {
            isLoginIM();
        } else {
            AccountUtil.getInstance().loginIM(new LiveIMManager.ActionCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    isConnectingIM = false;
                    // The retry happens only when m.b() returns true and the error code is not
                    // classed as unrecoverable. Otherwise the user gets a tap-to-refresh message.
                    if (com.blankj.utilcode.util.m.b() && !ImConversationUtils.isUnrecoverableError(errCode)) {
                        connectIM();
                    } else {
                        imOfflineView.setData("消息连接失败\n请点击刷新");
                    }
                }

                @Override
                public void onSuccess(Object... objects) {
                    isLoginIM();
                }
            });
        }
    }

    private String getCateId() {
        // Returns an empty string, never null, when the page params or the cateId entry are
        // absent.
        if (mParams != null && !TextUtils.isEmpty(mParams.get("cateId"))) {
            return mParams.get("cateId");
        }
        return "";
    }

    private void onErrorRetryClick(View view) {
        showGoodsFloating(false);
    }

    private void sendShopNotifyEvent() {
        // Nothing is reported until a shop notify bubble has been received.
        if (shopNotifyBubble != null) {
            UserNetEngine.reportUserBehavior2(this, shopNotifyBubble.getEventUrl(), shopNotifyBubble.getEventParamMap());
        }
    }

    private void loadRoomData(String streamId) {
        // Load time is reported only until the first frame appears. The value is wall-clock
        // milliseconds since enterTime; for example, entering at 1000 and reaching here at 1350
        // reports "350".
        if (!firstFrameShown) {
            LogConfig.logInfo("lei-加载房间数据");
            TrackReporter.getInstance().reportLoadDuration(streamId, "step_1",
                    String.valueOf(System.currentTimeMillis() - enterTime));
        }
        playRoom(streamId, "");
    }

    private void requestRoomInfo(String streamId) {
        LiveRequestManager.getCurrentGoods(streamId).subscribe(new WwdzObserver<WwdzNetResponse<BodyBean>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BodyBean> bodyBeanWwdzNetResponse) {
                final BodyBean data = bodyBeanWwdzNetResponse.getData();
                // The result is applied only when the code is 1001 and roomId still equals the
                // requested streamId. A late reply for a room the user already slid away from is
                // ignored, though onLayoutRefresh below still runs.
                if (bodyBeanWwdzNetResponse.getCode() == 1001 && data != null && TextUtils.equals(roomId, streamId)) {
                    if (roomManager != null) {
                        if (bodyBeanWwdzNetResponse.getData() != null) {
                            roomManager.showGoods(data);
                            if (data.getType() == 7) {
                                showGoodsFloating(true);
                                ExplainViewUtils.setGoodsCardShown(true);
                            }
                        } else {
                            roomManager.hideAll();
                            roomManager.onLiveStateChanged(false);
                            if (closeView != null && closeView.getVisibility() == View.VISIBLE) {
                                showGoodsFloating(false);
                            }
                        }
                    }
                }
                onLayoutRefresh(data != null);
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<BodyBean> errorResponse) {
                roomManager.hideAll();
                roomManager.onLiveStateChanged(false);
                if (null != closeView && closeView.getVisibility() == View.VISIBLE) {
                    showGoodsFloating(false);
                }
            }
        });
    }

    /**
     * 请求房间的播放数据，只在本次计数为第一次时发出
     */
    private void playRoom(String streamId, String type) {

        if (roomManager != null) {
            roomManager.setInvitedCode(invitationCode);
        }
        playCount++;
        giftDialogClosed = false;
        currentCover = "";
        hasPending = false;
        // Only the first call after the counter starts sends the play request. Later calls still
        // reset the gift, cover and pending flags above but stop here, so a second request for the
        // same room needs playCount set back to 0 elsewhere.
        if (playCount == 1) {
            try {
                LogConfig.logDebug("leix-NetworkReceiver-->请求了");
                // pendingPosition other than -1 means this entry came from sliding to a
                // neighbouring room. -1 means a direct entry that goes through getLiveDoPlay
                // below.
                if (pendingPosition != -1) {
                    if (hasNextPlan()) {
                        LogConfig.logInfo("play-调用preLoadStream前");
                        isPlayerPrepared = slidePreloadRoom();
                        LogConfig.logInfo("play-调用preLoadStream后");
                    }
                    fetchNotifyRoomMsgs(2, currentTitle, streamId, false);
                    uploadLiveCheckData();
                }
                checkData.setUserId(AccountUtil.getInstance().getUserId2());
                checkData.setRoomId(streamId);
                checkData.setNextFlag(pendingPosition);
                if (pendingPosition != -1) {
                    // A slide entry has no source, so a sourceType left from the first entry must
                    // not be sent again.
                    sourceType = "";
                    Map<String, Object> params = new HashMap<>();
                    params.put("roomId", streamId);
                    params.put("nextFlag", "" + pendingPosition);
                    boolean isV2 = WwdzConfigHelper.switchEnable("key_live_play_click", true);
                    if (hasNextPlan() && isV2) {
                        // The adjacent room id must be read before preLoadInfo is cleared on the
                        // next line. Otherwise getAdjacentRoomId sees null and returns an empty
                        // string. preRoomId is sent only when slidePreloadRoom reported a prepared
                        // player.
                        if (isPlayerPrepared) {
                            params.put("preRoomId", getAdjacentRoomId());
                        }
                        preLoadInfo = null;
                        streamPlan = null;
                    }
                    WwdzNet.getInstance().createService(LiveService.class).getDoPlayNext(params)
                            .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {

                                    try {
                                        // This is the same first-frame rule as step_1. step_2
                                        // marks the doPlay reply arriving.
                                        if (!firstFrameShown) {
                                            TrackReporter.getInstance().reportLoadDuration(streamId, "step_2",
                                                    String.valueOf(System.currentTimeMillis() - enterTime));
                                        }
                                        LogConfig.logInfo("play-数据返回====");
                                        handleRoomInfoResponse(response, type);
                                    } catch (Exception e) {
                                        uploadCatchInfo(e);
                                    }


                                }

                                @Override
                                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> errorResponse) {
                                    handleEnterRoomFailure(errorResponse);
                                }

                                @Override
                                public void onBusinessFailure(Throwable throwable) {
                                    // Business failures are only reported with room and user ids.
                                    // The room is neither finished nor retried here.
                                    try {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("roomId", streamId);
                                        map.put("userId", AccountUtil.getInstance().getUserId2());
                                        map.put("throwable", throwable.toString());
                                        TrackUtil.get().report().uploadCommonLiveCheck("liveException", map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        uploadCatchInfo(e);
                                    }
                                }
                            });
                } else {
                    boolean isV2 = WwdzConfigHelper.switchEnable("key_live_play_click", true);
                    // The pending route is played once and then dropped. isPlayerPrepared records
                    // that the player was started before the doPlay reply arrived.
                    if (!TextUtils.isEmpty(pendingRouteUrl) && isV2) {
                        startLivePlayer(pendingRouteUrl, false);
                        pendingRouteUrl = null;
                        isPlayerPrepared = true;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("extraInfo", extraInfo);
                    if (!TextUtils.isEmpty(anchorName)) {
                        params.put("cateId", anchorName);
                        params.put("secondCateId", avatarUrl);
                        params.put("pageIndex", anchorAvatar);
                        params.put("pageSize", "20");
                        params.put("position", lastRoomId);
                    }
                    if (!TextUtils.isEmpty(sourceType)) {
                        params.put("sourceType", sourceType);
                    }
                    // suspendedWindowFlag is sent only when shareTitle is exactly "true", and then
                    // always as Boolean.TRUE.
                    if (!TextUtils.isEmpty(shareTitle) && shareTitle.equals("true")) {
                        params.put("suspendedWindowFlag", Boolean.valueOf(shareTitle));
                    }
                    if (!TextUtils.isEmpty(h5Params)) {
                        params.put("h5Params", h5Params);
                    }
                    params.put("roomId", streamId);
                    // actionType is 1 only on the first run before any frame has been shown. On
                    // the first run after a frame, or on any later run, it is 2. In the first-run
                    // case firstFrameShown is also cleared so the next timing report starts fresh.
                    if (isFirstRun) {
                        if (firstFrameShown) {
                            params.put("actionType", 2);
                            firstFrameShown = false;
                        } else {
                            params.put("actionType", 1);
                        }
                    } else {
                        params.put("actionType", 2);
                    }

                    LogConfig.logInfo("NewLiveUserRoomActivityA____doplayV2 isFirstRun=" + isFirstRun + " type=" + type);

                    WwdzNet.getInstance().createService(LiveService.class).getLiveDoPlay(params)
                            .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                                    handleRoomInfoResponse(response, type);
                                }

                                @Override
                                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> errorResponse) {
                                    handleEnterRoomFailure(errorResponse);
                                }
                            });


                }
            } catch (Exception e) {
                uploadCatchInfo(e);
                LogConfig.logInfo("NewLiveUserRoomActivity" + e.getMessage());
            }
        }
    }

    private void onReloadClick(View view) {
        showGoodsFloating(false);
    }

    /**
     * 从队列中取出一条IM消息并显示
     */
    class ImMessagePollTask extends TimerTask {
        @Override
        public void run() {
            // Each run takes at most one message, so the timer period sets how fast chat lines
            // appear. TimerTask runs on the Timer's background thread, not the UI thread.
            if (imListenerQueue == null || imListenerQueue.isEmpty()) {
                return;
            }
            final ImListenerModel poll = (ImListenerModel) imListenerQueue.poll();
            if (poll != null && poll.getUserBaseInfo() != null) {
                handleTextMsg(poll.getUserBaseInfo().getNickName(), poll.getUserBaseInfo().getHeadImg(), "" + poll.getUserBaseInfo().getUserLevel(), "" + poll.getUserBaseInfo().getFansLevel(), poll.getMsg(), 0, poll.getUserBaseInfo().getRankType(), poll.getUserBaseInfo().getUserListLevel());
            }
        }
    }

    /**
     * 从队列中取出一条消息体并处理
     */
    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            // This is the same one-item-per-tick rule as ImMessagePollTask, and it also runs on
            // the Timer thread.
            if (bodyMessageQueue == null || bodyMessageQueue.isEmpty()) {
                return;
            }
            postBodyMessage((BodyBean) bodyMessageQueue.poll());
        }
    }
}
