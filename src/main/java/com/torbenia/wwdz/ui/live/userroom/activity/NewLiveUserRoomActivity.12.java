package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.warehouse.util.CouponDialogUtil;
import com.torbenia.wwdz.ui.live.adapter.VerticalPagerAdapter;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.im.LiveMessageRateLimiter;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.link.view.LiveBottomMsgLinkInfoVew;
import com.torbenia.wwdz.ui.live.manager.LiveCheckCollector;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveBackgroundPlayModel;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveFollowDialogHelper;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveWaitPayView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.QuickReplyDialog;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveLikeBatcher;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveOfferDisplayManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.manager.SidePanelManager;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.ui.live.utils.SpeedSampler;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 直播进房页
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler,
        LiveRoomCallback, LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {
    @BindView
    LiveGuideLottieView lgvGuide;
    @BindView
    VerticalSlideViewPager mViewPager;
    private String autoOpenFlag;
    long lastActiveTime;
    private boolean couponReceived = false;//是否已领取优惠券
    private ImageView closeView;
    private long enterTime;
    private NewLiveMsgAdapter msgAdapter;
    private NewLiveRoomUserTopView topView;
    private NewLiveRoomUserBottomView bottomView;
    private LiveWaitPayView waitPayView;
    private boolean isCoverShown;
    private RelativeLayout rootLayout;
    private View coverView;
    private boolean autoScroll = true;
    private RoomTimer floatingView;
    private final io.reactivex.disposables.a_2 compositeDisposable = new io.reactivex.disposables.a_2();
    private String roomId; // 直播间id
    private long lastRetryTime = -1L;
    private LiveStatsCollector liveHelper;
    private SpeedSampler autoReportTimer;
    private String anchorName;
    private String anchorId;
    private boolean isClosing = false;
    private LiveLikeBatcher anchorManager;
    private String clarityType = "clariity_default";
    private String backupClarity = "clariity_default";
    // 是否首次进入直播间
    private boolean isFirstRun = true;
    private CommonDialog commonDialog;
    protected String currentTitle;
    private boolean hasExited;
    private boolean hasPendingRoom = false;
    private String invitedUser;
    private String extraInfo;
    private String hideRedPackageFlag;
    private String deviceId;
    private boolean followed = false;
    private int pendingPosition = -1;
    protected WeakReference<Thread.UncaughtExceptionHandler> exceptionHandlerRef;
    protected Thread.UncaughtExceptionHandler defaultExceptionHandler;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private ShopNotifyBubble shopNotifyBubble;
    private ImMessagePollTask imTask;
    private Timer timer;
    private LinkedBlockingQueue bodyMessageQueue;
    private LinkedBlockingQueue imListenerQueue;
    private VerticalPagerAdapter pagerAdapter;
    private LiveGoodsCardManager roomManager;

    private Boolean hasShownGuide = false;

    private LiveBottomMsgLinkInfoVew bottomLinkInfoView;
    private LiveNewResPosHelper resPosHelper;
    private LiveUserLinkManager linkManager;// 用户连麦管理类
    private Boolean booleanFlag;
    private LivePlayerHelper exitHelper;
    private SidePanelManager msgListManager; // 侧边栏
    private LiveOfferDisplayManager audienceManager;
    private LivePreNoticeGuideView preNoticeGuideView; // 预告指引
    private LiveFollowDialogHelper followDialogHelper; // 关注弹窗帮助类
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper; // 预告提醒弹窗帮助类

    /**
     * 从消息队列取出一条 IM 消息并展示
     */
    class ImMessagePollTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own background thread, not the UI thread. The queue is null
            // until resetForSlide creates it, and empty ticks are skipped.
            if (null == imListenerQueue || imListenerQueue.isEmpty()) {
                return;
            }

            // The queue is raw, so the cast is needed. poll() returns null if another thread
            // drained the queue after the isEmpty check, and the null check below covers that.
            ImListenerModel itemModel = (ImListenerModel) imListenerQueue.poll();
            // Messages with no user info are dropped silently. Only one message is shown per timer
            // tick.
            if (itemModel != null && itemModel.getUserBaseInfo() != null) {
                handleTextMsg(itemModel.getUserBaseInfo().getNickName(),
                        itemModel.getUserBaseInfo().getHeadImg(),
                        itemModel.getUserBaseInfo().getUserLevel() + "",
                        itemModel.getUserBaseInfo().getFansLevel() + "",
                        itemModel.getMsg(), 0,
                        itemModel.getUserBaseInfo().getRankType(),
                        itemModel.getUserBaseInfo().getUserListLevel());
            }
        }
    }

    /**
     * 退出直播间并切换为悬浮窗播放
     */
    private void quitToFloatPlay(WwdzNewTipsDialog newTipsDialog) {
        //记录退出时开启悬浮播放
        PreferenceUtil.getInstance().putBoolean("sp_live_quit_start_float_play", Boolean.TRUE);
        //通知切换为悬浮窗播放
        LiveBackgroundPlayModel playModel = new LiveBackgroundPlayModel();
        // The float-play preference is written before the event is posted, so listeners already
        // see it set.
        playModel.setSupportBackground(true);
        playModel.setNeedFloatWindowView(true);
        EventBusUtils.postEvent(new EventMessage<>(3015, playModel));
        // 开启悬浮
        checkFloatPermission(true);
    }

    private void setWaitPayVisible(boolean isShow) {
        ViewUtils.setVisible(waitPayView, isShow);
        if (isShow) {
            // The view is cleared with empty data each time it is made visible.
            waitPayView.setData("");
        }
    }

    private void cancelWelcomeTask() {
        if (null != imTask) {
            // The task is nulled after cancel so a later call does nothing.
            imTask.cancel();
            imTask = null;
        }
    }

    private boolean isDialogShowing2() {
        // Both the wrapper and its inner dialog can be null before the first show.
        return commonDialog != null && commonDialog.getDialog() != null && commonDialog.getDialog().isShowing();
    }

    /**
     * 滑动切换直播间时重置状态
     */
    private void resetForSlide() {
        LogConfig.logInfo("NewLiveUserRoomActivityslideInit");
        isFirstRun = true;
        if (null != roomManager) {
            roomManager.resetAuctionViews();
        }
        if (null != anchorManager) {
            anchorManager.reset();
        }
        if (audienceManager != null) {
            audienceManager.resumeViews();
        }

        // 关注弹窗和预告提醒弹窗状态重置
        if (followDialogHelper != null) {
            // Release first, then drop any queued show, so the previous room's dialog cannot
            // appear in the new one.
            followDialogHelper.release();
            followDialogHelper.clearPending();
        }
        if (preNoticeTipsHelper != null) {
            preNoticeTipsHelper.release();
            preNoticeTipsHelper.cancelPendingShow();
        }
        if (linkManager != null) {
            linkManager.resetWaitViews();
            // Any link session from the previous room is ended when sliding away.
            linkManager.endLink(false);
        }
        if (bottomLinkInfoView != null) {
            bottomLinkInfoView.cancelHide();
        }
        if (preNoticeGuideView != null) {
            preNoticeGuideView.hide();
        }
        if (msgListManager != null) {
            msgListManager.reset();
        }
        // Both clarity fields go back to the same default value they start with.
        clarityType = "clariity_default";
        backupClarity = "clariity_default";
        showBottomTip("clariity_default");
        refreshTopView();
        initMsgAdapter();
        resetRoomManager();

        cancelTimers();
        resetViews();

        // A java.util.Timer cannot schedule again once cancelled, so cancelTimers() above must be
        // followed by a fresh instance before anything is scheduled.
        this.timer = new Timer();
        // Both queues are bounded at 100 entries. Past that, offer() returns false and put()
        // blocks, so producers must expect a full queue.
        this.bodyMessageQueue = new LinkedBlockingQueue(100);
        this.imListenerQueue = new LinkedBlockingQueue(100);
        this.autoScroll = true;

        LiveMessageRateLimiter.reset();

        // Group chat and stats are left only when a room was still pending.
        if (hasPendingRoom) {
            exitGroupChat();
            stopStats();
        }

        // The goods floating view is hidden only while the close button is visible.
        if (null != closeView && closeView.getVisibility() == View.VISIBLE) {
            showGoodsFloating(false);
        }

        if (!isFirstRun) {
            anchorName = "";
            extraInfo = "";
            invitedUser = "";
            autoOpenFlag = "";
        }
        if (bottomView != null) {
            bottomView.stopLikeTimer();
        }
        // Pending bottom-space updates from the previous room are removed.
        if (updateBottomSpaceTask != null) {
            MainThreadUtils.removeCallbacks(updateBottomSpaceTask);
        }
    }

    public void addCoverLayer(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            // The flag stops a second addView of the same coverView, which would throw because it
            // already has a parent. The view is inflated once and reused.
            if (!isCoverShown) {
                ViewGroup container = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
                if (coverView == null) {
                    coverView = LayoutInflater.from(activity).inflate(R.layout.window_room_user_mask, container, false);
                    coverView.findViewById(com.example.modelcommon.R.id.iv_close)
                            .setOnClickListener(v -> onCloseClick(v));
                }
                container.addView(coverView);
                isCoverShown = true;
            }
        }
    }

    @Override
    public boolean canShowSubsidyDialog() {
        // The subsidy dialog is allowed only when the flag is empty or exactly "false". "true",
        // "False" or any other value blocks it.
        return TextUtils.isEmpty(autoOpenFlag) || autoOpenFlag.equals("false");
    }

    public void clearCoverLayer(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            // removeView is called only while the cover is attached, matching addCoverLayer.
            if (isCoverShown) {
                ViewGroup container = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
                container.removeView(coverView);
                isCoverShown = false;
            }
        }
    }

    public void closeGiftDialog() {
        if (bottomView != null) {
            bottomView.closeGiftPanel();
        }
    }

    @Override
    public void curTime(long time) {
        lastActiveTime = time;
        LogConfig.logWarn("scheduleWelcomeTask--<<->>curTime:" + time);
        // This fires on every tick past 60, so showGuide is posted repeatedly. Posting to the
        // view's queue makes showGuide and initGuide run on the UI thread.
        if (time > 60) {
            boolean isFirstLiveOver1 = PreferenceUtil.getInstance().getBooleanOrDefault("is_first_live_60s", false);
            lgvGuide.post(() -> showGuide(isFirstLiveOver1));
        }
        // Once the bubble exists and 90 ticks have passed, the timer is stopped and lastActiveTime
        // is set to -1, so this branch ends the timed guide.
        if (shopNotifyBubble != null && time >= 90) {
            RoomTimer floatingView1 = floatingView;
            if (floatingView1 != null) {
                floatingView1.stop();
            }
            lastActiveTime = -1L;
            lgvGuide.post(() -> initGuide());
        }
    }

    @Override
    public void finish() {
        // Playback is paused only if the exit path has not already run.
        if (!hasExited && exitHelper != null) {
            exitHelper.pausePlayback();
        }

        NoticeQueue.resetNotices();
        exitGroupChat();

        releaseViews();
        stopCountdownTimer();


        super.finish();
    }

    @Override
    public long getLiveWatchTime() {
        return lastRetryTime;
    }


    public String getRoomId() {
        return roomId;
    }
    /**
     * @param isForeground:true=进入前台；false=切后台
     */
    @Override
    protected void onReturnFromBackground(boolean isForeground) {
        super.onReturnFromBackground(isForeground);
        if (isForeground) {
            if(resPosHelper != null){
                resPosHelper.resumeResTimer();
            }
        }
        LogConfig.logDebug("NewLiveUserRoomActivityA____onRestart isForeground" + isForeground);
    }

    public void handleTextMsg(String body, int type) {
        // Used for non-user lines: empty name and avatar, user level "-1", empty fans level and
        // rank.
        handleTextMsg("", "", String.valueOf(-1), "", body, type, "", "");
    }

    @Override
    public void initToolBar() {
        keepScreenOn();
    }

    @Override
    public void initView() {
        enterTime = System.currentTimeMillis();
        // This activity becomes the process-wide default crash handler. The previous handler is
        // kept here and restored in onDestroy, so both steps must stay paired.
        exceptionHandlerRef = new WeakReference<Thread.UncaughtExceptionHandler>(this);
        //设置该CrashHandler为程序的默认处理器
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // get() cannot be null here because the activity itself still holds a strong reference.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandlerRef.get());
        // When not logged in or when there are no params, only finish() runs and every helper
        // below stays null. All later null checks depend on this.
        if (!AccountUtil.checkLogin() || mParams == null) {
            finish();
        } else {
            LiveCheckCollector.clear();
            initCommonMsgLoader();
            exitHelper = new LivePlayerHelper();
            pagerAdapter = new VerticalPagerAdapter(this, mViewPager);
            initParams();
            initListeners();
            registerMyReceiver();
            showGuide();
            AccountUtil.getInstance().fetchShopGuideDetail();
            // The device id is read off the main thread, so deviceId stays null until this thread
            // finishes or fails. A failure is reported but never retried.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        deviceId = NetworkUtil.getDeviceId();
                    } catch (Exception e) {
                        uploadCatchInfo(e);
                    }
                }
            }).start();
            floatingView = new RoomTimer();
            floatingView.start(this);
            // 初始化关注弹窗帮助类
            initFollowDialog();
            // 初始化预告提醒弹窗帮助类
            initPreNoticeDialog();
            // 清空快捷回复缓存
            QuickReplyDialog.clearCachedMessage();
        }
    }

    @Override
    public void keyBoardHide() {
        isClosing = false;
        // Keyboard show and hide must toggle isClosing and the top views as a pair.
        adjustLayoutHeight(false, 0);
        if (resPosHelper != null) {
            resPosHelper.setUserTopVisible(false);
        }
        ViewUtils.setVisible(topView, true);
    }

    @Override
    public void keyBoardShow(int height) {
        isClosing = true;
        adjustLayoutHeight(true, height);
        if (resPosHelper != null) {
            resPosHelper.setUserTopVisible(true);
        }
        ViewUtils.setVisible(topView, false);
    }

    @Override
    public void onCloseLive() {
        handleExit(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts back the handler saved in initView. It is skipped when initView never ran past the
        // save.
        if (defaultExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
        }
        // 清理关注弹窗帮助类
        if (followDialogHelper != null) {
            followDialogHelper.release();
        }
        // 清理预告提醒弹窗帮助类
        if (preNoticeTipsHelper != null) {
            preNoticeTipsHelper.release();
        }
        if (autoReportTimer != null) {
            autoReportTimer.stop();
            autoReportTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (resPosHelper != null) {
            resPosHelper.release();
            resPosHelper = null;
        }
        // The disposable is disposed only once.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        stopCountdownTimer();
        if (null != liveHelper) {
            liveHelper.getHeartBeatManager().stop();
        }
        if (null != anchorManager) {
            anchorManager.cancel();
        }

        // 重置粉丝亲密度弹窗标识
        LiveFansIntimateDialog.isDialogShow = false;
        LiveMessageRateLimiter.reset(); // 退出时重置消息限流器
        // 重置通知队列
        NoticeQueue.resetNotices();
        // 释放资源
        releaseResources2();
        // Playback stops before the room messages are fetched and the monitors and timers are
        // released.
        stopLivePlayer(true);
        fetchNotifyRoomMsgs(2, currentTitle, roomId, false);
        releaseMonitors();
        cancelTimers();
    }

    /**
     * 点击消息快捷评论
     */
    @Override
    public boolean onItemChildClick(ViewGroup parent, View view, int position) {
        // Negative positions, such as clicks on no item, are ignored.
        if (position < 0) {
            return false;
        }
        TCChatEntity msg = msgAdapter.getItem(position);
        LiveCommentQuickAction quickAction = msg.getQuickAction();
        if (quickAction == null) {
            return false;
        }
        TrackViewData trackViewData = new TrackViewData();
        // Every branch falls through to the click report below. An unknown type is still reported,
        // just with no button name.
        switch (quickAction.getType()) {
            case 1:
                trackViewData.setButtonName("我也关注");
                // When already following, the quick action is marked done in the adapter instead
                // of sending another follow request.
                if (followed) {
                    ToastUtils.showToastText(this, "已关注");
                    msgAdapter.setTypeOneFlag(true);
                    msgAdapter.notifyDataSetChanged();
                    break;
                }
                toggleFollow("LIVE_BARRAGE");
                break;
            case 2:
                trackViewData.setButtonName("我也分享");
                hideBottomPanel();
                break;
            case 3:
                trackViewData.setButtonName("我也签到");
                // A null flag means the sign-in state is unknown and nothing happens. false means
                // already signed in. true opens the sign-in dialog.
                if (booleanFlag != null) {
                    if (!booleanFlag) {
                        msgAdapter.setTypeThreeFlag(Boolean.FALSE);
                        msgAdapter.notifyDataSetChanged();
                        ToastUtils.showToastText(this, "已签到");
                        break;
                    }
                    WwdzBaseDialog dialog = LiveSignInDialog.newInstance(roomId);
                    dialog.show(mContext);
                }
                break;
            case 4:
                trackViewData.setButtonName("我也领券");
                // After the coupon is claimed, the quick action is removed from this message only.
                if (couponReceived) {
                    ToastUtils.showToastText(this, "已领取");
                    msg.setQuickAction(null);
                    msgAdapter.notifyDataSetChanged();
                    break;
                }
                CouponDialogUtil.showReceiveCouponDialog(ActivityUtil.getActivity(this), "", anchorId, 1);
                break;
            case 5:
                trackViewData.setButtonName("我也抽奖");
                // null does nothing, false asks for a lottery reload, and true marks the action
                // done and removes it.
                if (hasShownGuide != null) {
                    if (!hasShownGuide) {
                        resPosHelper.reloadLotteryResource(); //触发一次数据刷新
                        break;
                    }
                    msg.setQuickAction(null);
                    msgAdapter.notifyDataSetChanged();
                    ToastUtils.showToastText(this, "已抽奖");
                    break;
                }
                break;
            case 6:
                trackViewData.setButtonName("+1");
                onTextSend(quickAction.getMessage(), true);
                break;
        }
        trackViewData.setObjectKey(ObjectUtil.getKeyAuto(this));
        TrackUtil.get().report().uploadElementClick(view, trackViewData);
        // Always returns false, whatever the branch.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and goes through the same exit path as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Params are re-read before retrying, so the retry uses the new intent's room.
        initParams();
        retryLive();
        // 清空快捷回复缓存
        QuickReplyDialog.clearCachedMessage();
        if (resPosHelper != null) {
            resPosHelper.removeBannerListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogConfig.logDebug("NewLiveUserRoomActivityA____onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogConfig.logInfo("NewLiveUserRoomActivityA____onRestart");
    }

    @Override
    protected void onResume() {
        if (isInBackground()) {
            CommonUtil.onAppForeground();
        }
        super.onResume();
        // Room data is reloaded only on a return to the room, never on the first resume, and only
        // when a room id is known. The pending slide position is cleared first.
        if (!isFirstRun && !TextUtils.isEmpty(roomId)) {
            pendingPosition = -1;
            LogConfig.logInfo("NewLiveUserRoomActivity调用onResume getRoomData方法");
            loadRoomData(roomId);
        }
        if (!isFirstRun) {
            stopGuideTimer();
        }
        LogConfig.logDebug("NewLiveUserRoomActivityA____onResume isFirstRun=" + isFirstRun);

    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseLiveRoomHelper();
        uploadLiveCheckData();
        // Resource timers pause only when the whole app went to the background, and they resume in
        // onReturnFromBackground.
        if (isInBackground()) {
            if (resPosHelper != null) {
                resPosHelper.pauseResTimer();
            }
        }
        LogConfig.logDebug("NewLiveUserRoomActivityA____onStop");
    }
}
