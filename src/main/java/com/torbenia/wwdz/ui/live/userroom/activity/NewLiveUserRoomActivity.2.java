package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.event.FollowChangeEvent;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog;
import com.torbenia.wwdz.ui.live.dialog.ShoppingBagDialog;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.manager.LiveCheckCollector;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveCheckData;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.ui.live.model.LiveReturnBackModel;
import com.torbenia.wwdz.ui.live.model.StreamNewPlan;
import com.torbenia.wwdz.ui.live.player.LivePlayManager;
import com.torbenia.wwdz.ui.live.receiver.BatteryReceiver;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveFollowDialogHelper;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveIMListRecyclerView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MmkvStore;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import java.util.Timer;

/**
 * 直播间
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity
        implements Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener, SubsidyDialogCallback,
        RoomTimer.TimeListener, OnItemChildClickListener {
    @BindView
    LiveDrawLayout drawerLayout;

    @BindView
    LiveGuideLottieView lgvGuide;

    private boolean followed = false;
    private int currentIndex = -1;
    private String groupId;
    private LiveSuspendView suspendView;
    private int liveCategory;
    private final LiveCheckData checkData = new LiveCheckData();
    private LiveHeatBeat heartBeat = new LiveHeatBeat();
    private String pendingClarity = "";
    private RelativeLayout rootLayout;
    private TXCloudVideoView videoView;
    private ViewPager viewPager;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean hasPending = false;
    long lastActiveTime;

    protected LiveIMManager imManager;
    private LiveCommonMsgBaseInfoModel commonMsgInfo;
    private ShoppingBagDialog shoppingBagDialog;
    private HighShoppingBagDialog highShoppingBagDialog;
    private LiveQuickReplyListView quickReplyListView;
    private LiveSpecialView specialView;
    @Deprecated
    private int deprecatedFlag;
    private boolean giftDialogClosed = false;
    private String roomId;

    private LiveStatsCollector statsCollector;
    private LiveBackLastRoomView backLastRoomView;
    private ImageView goodsGuideView;
    private BodyPollTask bodyTask;
    private boolean isFirstRun = true;
    private CommonDialog commonDialog;
    private LivePlayerHelper playerHelper;
    private BatteryReceiver batteryReceiver;
    private NetworkMonitor networkMonitor;
    private ProgressBar progressBar;
    private Boolean booleanFlag;
    private LiveFollowDialogHelper followDialogHelper;
    private UserHandTipView handTipView;
    /**
     * Compared by value against this same literal in the error handling, so both must stay
     * identical.
     */
    private String clarityType = "clariity_default";
    private String backupClarity = "clariity_default";
    private boolean audioOnly;
    private int previousIndex = -1;
    private boolean isPlayerPrepared;
    private long enterTime;
    private boolean firstFrameShown;
    private NewLiveMsgAdapter msgAdapter;
    private LiveIMListRecyclerView imListView;
    private String backLiveRoute;
    private String anchorId;
    private Timer timer;
    private RxCountdownTimer countdownTimer;
    private StreamNewPlan streamPlan;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private LiveUserLinkManager linkManager;
    private int videoHeight;
    /**
     * -1 means no pending position.
     */
    private int pendingPosition = -1;
    private int networkType;
    private int videoWidth;
    /**
     * null is a valid third state, set by updateLotteryState.
     */
    private Boolean isParty = Boolean.FALSE;
    private DoPushModel doPushModel;
    private String phoneIp;
    private String agentTraceInfo;

    private void startPlay(String playUrl, boolean keepLinkUrl) {
        LiveUserLinkManager manager = linkManager;
        // The link manager's URL is left alone when keepLinkUrl is true or playUrl is null.
        if (manager != null && !keepLinkUrl && playUrl != null) {
            manager.setPlayUrl(playUrl);
        }
        LogConfig.logInfo("重新拉流地址=" + playUrl);
        checkData.setPlayUrl(playUrl);
        checkData.setJoinRoomTime(WwdzDateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        LivePlayerHelper.PlayerParamsBuilder playerParamsBuilder = new LivePlayerHelper.PlayerParamsBuilder(getLifecycle());
        playerParamsBuilder.setAudioOnly(audioOnly);
        playerParamsBuilder.setPushModel(doPushModel);
        playerParamsBuilder.setVideoView(videoView);
        // Params must be bound before startPlayback so the player uses this audio-only flag, model
        // and view.
        playerHelper.bindParams(playerParamsBuilder);
        initCommonMsgLoader();
        statsCollector.getTracker().setActive(true);
        int pushCode = playerHelper.startPlayback(playUrl, new V2TXLivePlayerObserver() {
            @Override
            public void onConnected(V2TXLivePlayer player, Bundle bundle) {
                super.onConnected(player, bundle);
                hideSpecialView();
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle bundle) {
                super.onError(player, code, msg, bundle);
                // Error code -8 resets clarity to the default before retrying, so the retry and
                // the bottom tip both use the default clarity rather than the one that failed.
                if (code == -8) {
                    if (!clarityType.equals("clariity_default")) {
                        NewLiveUserRoomActivity.this.clarityType = "clariity_default";
                    }
                    retryLive();
                    showBottomTip(clarityType);
                }
                // Runs on any error, not only -8. A pending clarity switch falls back to
                // backupClarity, and its pending state is cleared so sendPendingMsg will not
                // announce it on the next first frame.
                if (hasPending) {
                    fallbackClarity(switchDefinition(backupClarity));
                    showBottomTip(backupClarity);
                    hasPending = false;
                    pendingClarity = "";
                }
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
                super.onRenderVideoFrame(player, frame);
                hideSpecialView();
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
                if (statistics != null) {
                    videoWidth = statistics.width;
                    videoHeight = statistics.height;
                    if (handTipView != null) {
                        handTipView.setVideoSize(videoWidth, videoHeight);
                    }
                    // The heartbeat is recreated here if the field has been nulled, so the stats
                    // report below always has an object to fill.
                    if (heartBeat == null) {
                        heartBeat = new LiveHeatBeat();
                    }
                    LogConfig.logInfo("宽高-onNetStatus=" + videoWidth + " height=" + videoHeight);
                    initCommonMsgLoader();
                    heartBeat.setAgentTraceInfo(agentTraceInfo);
                    heartBeat.setClarityType(clarityType);
                    heartBeat.setNetWorkType(networkType);
                    heartBeat.setPhoneIp(phoneIp);
                    heartBeat.setResult(doPushModel);
                    statsCollector.reportPlayerStats(heartBeat, statistics, "play");
                }
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                hideSpecialView();
                if (firstPlay) {
                    try {
                        // The load duration is measured from enterTime, which loadVideoAndChatRoom
                        // sets. For example, entering at 1000 ms and first playing at 1850 ms
                        // reports "850".
                        if (!firstFrameShown) {
                            TrackReporter.getInstance()
                                    .reportLoadDuration(roomId, "step_3",
                                            String.valueOf(System.currentTimeMillis() - enterTime));
                        }
                        if (isCommonDialogShowing()) {
                            commonDialog.dismissAllowingStateLoss();
                        }
                        hideSpecialView();
                        switchCoverVisibility(false);
                        updateWatchTime(playUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadCatchInfo(e);
                    }
                    // This sits outside the try so a pending clarity switch is still announced
                    // even if the first-frame bookkeeping above throws.
                    sendPendingMsg();
                }
            }
        });
        // Background audio is on if either pref is set, while float play follows only the float
        // pref.
        boolean floatPlayAudio = MmkvStore.getInstance()
                .getBooleanOrDefault("sp_live_quit_start_float_play", false);
        boolean bgPlayAudio = MmkvStore.getInstance()
                .getBooleanOrDefault("sp_live_background_play_audio", false);
        // These are set after startPlayback has returned.
        playerHelper.setBackgroundPlayEnabled(floatPlayAudio || bgPlayAudio);
        playerHelper.setFloatPlayEnabled(floatPlayAudio);
        checkData.setCurRequestSceneLevel(LivePlayManager.getCurrentLevel());
        checkData.setRequestSceneLevel(LivePlayManager.getPendingLevel());
        checkData.setPauseState(LivePlayManager.isPaused());
        // The check report is sent after startPlayback returns, so it carries that call's result
        // code and the current scene levels.
        checkData.setPlayResultCode(pushCode);
        LiveCheckCollector.report(checkData);
    }

    private void releaseImAndDisposables() {
        if (imManager != null) {
            imManager.release();
            imManager = null;
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.d();
        }
    }

    private void showGoodsFloating(boolean show) {
        LogConfig.logInfo("商品引导动画：" + show + "/是否第一次：" + MmkvStore.getInstance()
                .getBooleanOrDefault("live_goods_floating_layer_sp", false));
        boolean showFlag = MmkvStore.getInstance().getBooleanOrDefault("live_goods_floating_layer_sp", false);
        // The guide shows only while the pref is unset and show is true. Every other call sets the
        // pref, so once hidden it never appears again.
        if (!showFlag && show) {
            ViewUtils.setVisible(goodsGuideView, true);
        } else {
            MmkvStore.getInstance().putBoolean("live_goods_floating_layer_sp", Boolean.TRUE);
            ViewUtils.setVisible(goodsGuideView, false);
        }
    }

    private void stopLivePlayer(boolean isStop) {
        // The player is only stopped while isPlayerPrepared is false. Once it is true, this call
        // does nothing.
        if (playerHelper != null && !isPlayerPrepared) {
            LogConfig.logInfo("测试-stopLivePlayer");
            playerHelper.stopPlay(isStop);
        }
    }

    private void stopCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Cancels both this activity's countdown and the one held by LiveUtil.
        LiveUtil.stopCountdown();
    }

    private void showLoading(boolean show) {
        if (show) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        } else {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
    }

    // 关注回调
    private void onFollowChanged(boolean followed) {
        // The follow dialog is dismissed only when the anchor was followed, not when unfollowed.
        if (followed) {
            if (followDialogHelper != null) {
                followDialogHelper.dismiss();
            }
        }
        // pendingPosition is reset before reloading the room so the reload does not act on an old
        // pending position.
        pendingPosition = -1;
        loadRoomData(roomId);
        if (followed) {
            ToastUtil.showToastMessage("关注成功");
            this.followed = true;
        } else {
            ToastUtil.showToastMessage("已取消关注");
            this.followed = false;
        }
        msgAdapter.setTypeOneFlag(this.followed);
        msgAdapter.notifyDataSetChanged();
        FollowChangeEvent followChangeEvent = new FollowChangeEvent();
        followChangeEvent.setFollowed(followed);
        followChangeEvent.setUserId(anchorId);
        // The event carries anchorId and the new state for other screens that show follow status.
        EventMessage<Object> msg = new EventMessage<>(6100);
        msg.setData(followChangeEvent);
        EventBusUtils.postEvent(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler;

    private void fallbackClarity(String qnType) {
        LogConfig.logInfo("当前状态--->Url=" + qnType);
        if (playerHelper != null) {
            int switchCode = playerHelper.switchUrl(qnType);
            // A non-zero result from switchUrl means the switch did not take. clarityType then
            // reverts to backupClarity so the tip and later heartbeats match what is actually
            // playing.
            if (switchCode != 0) {
                clarityType = backupClarity;
                showBottomTip(clarityType);
            }
        }
    }

    // 将取消计时器的操作封装起来
    private void cancelTimers() {
        cancelTimerTask();
        cancelWelcomeTask();
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so it is nulled for a fresh one
            // to be created.
            timer.cancel();
            timer = null;
        }
    }

    private void showGuide() {
        // The guide shows until the key is set. Otherwise a sticky event is posted so subscribers
        // registering later still receive it.
        boolean isShow = MmkvStore.getInstance().getBooleanOrDefault("is_first_live_up_and_down_key", false);
        if (!isShow) {
            ViewUtils.setVisible(lgvGuide, true);
            lgvGuide.showUpAndDownGuide(view -> onGuideClick(view));
        } else {
            EventBusUtils.postStickyEvent(new EventMessage<>(8045));
        }
    }

    private void sendPendingMsg() {
        // Both are needed: a pending flag with an empty clarity, or a clarity without the flag,
        // sends nothing.
        if (!TextUtils.isEmpty(pendingClarity) && hasPending) {
            onClaritySwitched(pendingClarity);
            pendingClarity = "";
            hasPending = false;
        }
    }

    private void cancelTimerTask() {
        if (bodyTask != null) {
            bodyTask.cancel();
            bodyTask = null;
        }
    }

    private boolean hasNextPlan() {
        return streamPlan != null && streamPlan.isNextNewPlan();
    }

    private void retryLive() {
        // State is reset and the old stream stopped before playRoom, with isFirstRun true and
        // pendingPosition -1, so the retry loads as a fresh entry.
        resetForSlide();
        stopLivePlayer(false);
        isFirstRun = true;
        pendingPosition = -1;
        LogConfig.logInfo("NewLiveUserRoomActivity调用liveRetry retry方法");
        playRoom(roomId, "liveRetry");
    }

    @SuppressLint("NewApi")
    private boolean handleImMessages(List<TIMMessage> messages) {
        // Always returns false, whatever was handled. C2C messages are always handled, group
        // messages only when their peer equals groupId, and other conversation types are ignored.
        // A null or empty list does nothing.
        if (messages != null && messages.size() > 0) {
            for (TIMMessage message : messages) {
                String peer = message.getConversation().getPeer();
                TIMConversationType type = message.getConversation().getType();
                switch (type) {
                    case C2C:
                        handleImCustomMsg(type, message);
                        break;
                    case Group:
                        if (!TextUtils.isEmpty(peer) && peer.equals(groupId)) {
                            handleImCustomMsg(type, message);
                        }
                        break;
                }
            }
        }
        return false;
    }

    private void dismissDialogs() {
        // isDestroyed exists only from API 17. Below that, dialogs are dismissed without the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (liveCategory == 1) {
            if (highShoppingBagDialog != null) {
                highShoppingBagDialog.dismissAllowingStateLoss();
                // The drawer is unlocked only when a dialog instance exists to dismiss.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } else {
            if (shoppingBagDialog != null) {
                shoppingBagDialog.dismissAllowingStateLoss();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    private boolean isDialogShowing() {
        // liveCategory 1 uses the high shopping bag dialog, and every other value uses the normal
        // one. This matches dismissDialogs.
        if (liveCategory == 1) {
            return highShoppingBagDialog != null && highShoppingBagDialog.getDialog() != null
                    && highShoppingBagDialog.getDialog().isShowing();
        } else {
            return shoppingBagDialog != null && shoppingBagDialog.getDialog() != null
                    && shoppingBagDialog.getDialog().isShowing();
        }
    }

    // 去做直播间页面加载
    private void loadVideoAndChatRoom(ViewGroup parentView, int index) {
        enterTime = System.currentTimeMillis();
        // rootLayout is added to the given parent, so it must not already have a parent.
        parentView.addView(rootLayout);
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        LogConfig.logInfo("leileix-loadVideoAndChatRoom " + isFirstRun);
        loadRoomData(roomId);
        currentIndex = index;
        resetLastRoom();
    }

    private void releaseMonitors() {
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        if (batteryReceiver != null) {
            // batteryReceiver is nulled after unregistering because unregistering the same
            // receiver twice throws IllegalArgumentException. networkMonitor is only stopped, not
            // nulled.
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    private void showShopCard() {
        giftDialogClosed = true;
        closeGiftDialog();
        if (doPushModel != null && specialView != null) {
            LiveUtil.hideSuspendView(suspendView);
            specialView.setUserType(1);
            specialView.setCoverAndTitle(doPushModel.getShopImg(), doPushModel.getShopName());
            specialView.showLiveState();
        }
    }

    // 获取上一个直播状态更新
    private void updateBackLiveView(DoPushModel doPushModel) {
        LiveReturnBackModel backLiveRoom = doPushModel.getBackLiveRoom();
        // The back view is shown only with a non-empty route. Otherwise backLiveRoute keeps its
        // previous value. doPushModel must be non-null.
        if (backLiveRoom != null && !TextUtils.isEmpty(backLiveRoom.getRouting())) {
            backLastRoomView.setVisibility(View.VISIBLE);
            backLastRoomView.showLastRoom(backLiveRoom.getDesc(), backLiveRoom.getImage());
            backLiveRoute = backLiveRoom.getRouting();
        } else {
            backLastRoomView.setVisibility(View.GONE);
            quickReplyListView.updatePadding(null, false);
        }
    }

    private void sendUserTextMsg(String content) {
        // Without base info nothing is sent. Exceptions from building the message are logged and
        // swallowed.
        if (commonMsgInfo == null) {
            return;
        }
        try {
            handleTextMsg(commonMsgInfo.getNickName(), commonMsgInfo.getHeadImg(), commonMsgInfo.getUserLevel() + "",
                    commonMsgInfo.getFansLevel() + "", content, 0, commonMsgInfo.getRankType(),
                    commonMsgInfo.getUserListLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLotteryState(LiveLotteryMsg lotteryMsg) {
        if (lotteryMsg != null) {
            int lotteryMsgType = lotteryMsg.getLotteryMsgType();
            // isParty is tri-state: 0 gives false, 1 gives true, and any other type or a null
            // message gives null. The adapter receives the Boolean as is.
            switch (lotteryMsgType) {
                case 0:
                    isParty = false;
                    break;
                case 1:
                    isParty = true;
                    break;
                default:
                    isParty = null;
                    break;
            }
        } else {
            isParty = null;
        }
        msgAdapter.setTypeFiveFlag(isParty);
        msgAdapter.notifyDataSetChanged();
        LogConfig.logInfo("live_Comment--->>抽奖 接口 isParty:" + isParty + ",lotteryMsg:" + (lotteryMsg == null));
    }

    // 关注
    private void toggleFollow(String bi) {
        if (doPushModel == null) {
            return;
        }
        // A collect flag of 0 means not yet followed, so this call follows. Any other value
        // unfollows. The same isFollow is passed to onFollowChanged, so the toast and state match
        // the request that was sent.
        boolean isFollow = doPushModel.getCollectShopFlag() == 0;
        FollowHelper.followShop(this, isFollow, roomId, bi, new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(Object... obj) {
                onFollowChanged(isFollow);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
            }
        });
    }

    private void postBodyMessage(BodyBean body) {
        // The handler is read once into a local so the null check and send use the same instance.
        // Messages use what = 1 with the body as obj.
        final Handler handler1 = handler;
        if (handler1 != null) {
            Message msg = handler1.obtainMessage();
            msg.what = 1;
            msg.obj = body;
            handler1.sendMessage(msg);
        }
    }

    private void scrollToLatestMsg() {
        if (imListView != null && msgAdapter != null && msgAdapter.getCount() > 0) {
            // Posting defers the scroll until after the list's pending layout.
            imListView.post(() -> scrollMsgToBottom());
        }
    }
}
