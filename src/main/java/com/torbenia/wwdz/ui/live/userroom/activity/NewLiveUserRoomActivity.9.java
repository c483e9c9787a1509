package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.link.view.LiveBottomMsgLinkInfoVew;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveDefinitionModel;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.receiver.BatteryReceiver;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveFollowDialogHelper;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveIMListRecyclerView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveOperateResourceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveWaitPayView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveOfferDisplayManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.utils.SpeedSampler;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.floatwindow.FloatPermissionManager;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MmkvStore;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import java.util.TimerTask;

@Route(
        path = "/live/userRoomRefactor"
)
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {

    @BindView
    LiveGuideLottieView lgvGuide;
    @BindView
    VerticalSlideViewPager mViewPager;
    private boolean isFirstRun = true;
    private TXCloudVideoView videoView;
    private LivePlayerHelper exitHelper;
    private TextView_ hintTextView;
    private boolean audioOnly;
    private NewLiveRoomUserTopView topView;
    private NewLiveRoomUserBottomView bottomView;
    private String roomId;
    private String groupId;
    private boolean followed = false;
    private NewLiveMsgAdapter msgAdapter;
    private LiveIMListRecyclerView imListView;
    private String anchorId;
    private ShopNotifyBubble shopNotifyBubble;
    private String coverUrl;
    private int pendingRetry;
    private boolean couponReceived = false;
    private DoPushModel doPushModel;
    private LiveSpecialView specialView;
    private String clarityType = "clariity_default";
    private LiveDefinitionModel definitionModel;
    private String playUrl;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private int batteryLevel;
    private BatteryReceiver batteryReceiver;
    private int liveCategory;
    private boolean slideUp = true;
    private LiveWaitPayView waitPayView;
    private boolean isPlayerPrepared;
    private int pendingPosition = -1;
    long lastActiveTime;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private LiveQuickReplyListView quickReplyListView;
    private NetworkMonitor liveSwitcher;
    private LiveUserWelcomeAnimView secondWelcomeAnimView;
    private RoomTimer floatingView;
    private LiveSuspendView suspendView;
    private int playCount = 0;
    private boolean autoScroll = true;
    private TextView newMsgHint;
    private int unreadCount = 0;
    private boolean isConnectingIM = false;
    private View containerView;
    private LinearLayout bottomContainer;
    private UserHandTipView handTipView;
    private LiveUserPriceView userPriceView;
    private SpeedSampler autoReportTimer;
    private RelativeLayout rootLayout;
    private int currentPosition = -1;
    private String sourceType;
    private LiveOperateResourceView operateResourceView;
    private String jumpUrl;
    private String agentTraceInfo;
    private LiveGoodsCardManager roomManager;
    private LiveUserLinkManager linkManager;
    private LiveBottomMsgLinkInfoVew bottomLinkInfoView;
    private LiveRedPackageCenterView redPackageCenterView;
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper;
    private LiveBackLastRoomView backLastRoomView;
    private LiveFansLevelUpgradeView fansLevelUpgradeView;
    private GiftViewGroup giftViewGroup;
    private LiveOfferDisplayManager audienceManager;
    private LiveFollowDialogHelper followDialogHelper;
    private String extraParam;
    private boolean extraFlag;

    /**
     * Each run delivers at most one queued body message. A missing or empty queue makes the tick a
     * no-op, so the timer can keep running before the queue exists.
     */
    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            if (bodyMessageQueue != null && !bodyMessageQueue.isEmpty()) {
                BodyBean bodyBean = (BodyBean) bodyMessageQueue.poll();
                postBodyMessage(bodyBean);
            }
        }
    }

    /**
     * Hides every room overlay before another room's data is bound. The video view stays visible
     * only while the player is prepared, so an already playing stream is not blanked during the
     * switch.
     */
    private void resetViews() {
        ViewUtils.setShown(bottomView, false);
        ViewUtils.setVisible(topView, false);
        ViewUtils.setVisible(bottomContainer, false);
        ViewUtils.setVisible(waitPayView, false);
        ViewUtils.setVisible(fansLevelUpgradeView, false);
        ViewUtils.setVisible(specialView, false);
        ViewUtils.setVisible(userPriceView, false);
        if (audienceManager != null) {
            audienceManager.dismiss();
        }
        if (roomManager != null) {
            roomManager.hide();
        }
        ViewUtils.setVisible(backLastRoomView, false);
        ViewUtils.setVisible(quickReplyListView, false);
        ViewUtils.setVisible(welcomeAnimView, false);
        ViewUtils.setVisible(secondWelcomeAnimView, false);
        if (!isPlayerPrepared) {
            ViewUtils.setVisible(videoView, false);
        }

        ViewUtils.setVisible(hintTextView, false);
        ViewUtils.setVisible(imListView, false);
        ViewUtils.setVisible(redPackageCenterView, false);
        ViewUtils.setVisible(suspendView, false);
    }

    private void updateGoodsNum(int size) {
        if (bottomView != null) {
            bottomView.setGoodsNum(size, pendingRetry);
        }
    }

    /**
     * Battery level is kept only in batteryLevel and logged. ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so the receiver gets the current level as soon as it is registered, not only on
     * the next change.
     */
    private void registerMyReceiver() {
        this.batteryReceiver = new BatteryReceiver(this);
        batteryReceiver.setLevelListener(new BatteryReceiver.BatteryLevelListener() {
            @Override
            public void onLevelChanged(int level) {
                batteryLevel = level;
                LogConfig.logInfo("当前手机电量：" + level);
            }
        });

        this.liveSwitcher = new NetworkMonitor(this);
        liveSwitcher.setListener(this::onNetworkChanged);
        liveSwitcher.register();

        IntentFilter batteryIntentFilter = new IntentFilter();
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(this.batteryReceiver, batteryIntentFilter);
    }

    /**
     * Once the activity is finishing nothing is touched. Otherwise the pending page and play count
     * are cleared and swiping is re-enabled, so a failed load never leaves the pager locked. A
     * toast appears only for a non-empty server message.
     */
    private void handleRoomInfoFailure(WwdzNetResponse<DoPushModel> response) {
        if (isFinishing()) {
            return;
        }
        this.pendingPosition = -1;
        this.playCount = 0;
        if (mViewPager != null) {
            this.mViewPager.setSlide(true);
        }
        if (response != null && ValueUtils.isNotEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
    }

    /**
     * Both hides the guide view and ends its guide, so a null guide view is skipped only for the
     * second step.
     */
    private void onGuideClick(View view) {
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.hideGuide();
        }
    }

    private void appendChatMessage(TCChatEntity entity) {
        if (imListView != null && msgAdapter != null) {
            imListView.canScrollVertically(1);
            if (msgAdapter != null) {
                ensureMsgListVisible();
                msgAdapter.add(entity);
                // When auto scroll is off, new messages are counted instead. The hint caps its
                // text, e.g. 99 unread shows "99条新消息" and 100 shows "99+条新消息".
                if (autoScroll) {
                    scrollToBottom();
                } else {
                    unreadCount++;
                    newMsgHint.setVisibility(View.VISIBLE);
                    newMsgHint.setText(unreadCount > 99 ? "99+条新消息" : unreadCount + "条新消息");
                }
            }
        }
    }

    /**
     * The response must be non-null, since getCode() is read without a check. The guide check and
     * play-count reset run for every response. Only code 1001 with non-null data is applied to the
     * room.
     */
    private void handleRoomInfoResponse(WwdzNetResponse<DoPushModel> response, String scene) {
        if (isFinishing()) {
            return;
        }

        checkGuideState();

        this.playCount = 0;

        if (response.getCode() == 1001 && null != response.getData()) {
            DoPushModel model = response.getData();

            // Only a flag of exactly 1 counts as followed; any other value is treated as not
            // followed.
            this.followed = model.getCollectShopFlag() == 1;

            msgAdapter.setTypeOneFlag(followed);
            this.doPushModel = model;
            this.definitionModel = model.getFlvTemplateUrl();
            this.doPushModel.setHeartScene("1");
            this.doPushModel.setSourceType(this.sourceType);

            int liveFlag = model.getLiveingFlag();
            roomId = model.getRoomId();
            if (linkManager != null) {
                linkManager.setRoomId(roomId);
            }
            if (handTipView != null) {
                handTipView.setLogTag(roomId);
            }
            
            // A live flag other than 1 takes the else branch. There the room is not played: the
            // pager is unlocked and the shop card is shown instead.
            if (liveFlag == 1) {
                // A room blocked by teen mode keeps swiping enabled so the user can move on. Its
                // content container is hidden behind the cover layer.
                if (model.isForbidByTeenMode()) {
                    if (null != exitHelper) {
                        exitHelper.setAudioMute(false);
                    }

                    mViewPager.setSlide(true);
                    containerView.setVisibility(View.GONE);
                    addCoverLayer(this);
                } else {
                    containerView.setVisibility(View.VISIBLE);
                    clearCoverLayer(this);
                    // The player is set up only on the first load. If it is already prepared, the
                    // new model is handed to the existing player instead of restarting the stream.
                    // This must run before applyRoomModel, which clears isFirstRun at its end.
                    if (isFirstRun) {
                        LogConfig.logInfo("play-调用正常播放前====");
                        playUrl = model.getPlayUrl();
                        if (!this.isPlayerPrepared) {
                            LogConfig.logInfo("play-正常播放加载=" + this.switchDefinition(this.clarityType));
                            this.startLivePlayer(this.switchDefinition(this.clarityType), false);
                        } else if (null != exitHelper) {
                            exitHelper.switchPushModel(doPushModel);
                        }
                        isPlayerPrepared = false;
                    }
                    initResPosHelper();
                    applyRoomModel(model, scene);
                    loadRoomConfig(model.getRoomId());
                }
            } else {
                this.pendingPosition = -1;
                if (mViewPager != null) {
                    this.mViewPager.setSlide(true);
                }
                this.showShopCard();
            }
            CommonUtil.saveCurrentLiveTime();

            LiveUtil.showHookMsg(suspendView, doPushModel.getHookMsg());
            updateBackLiveView(model);

            // True when the corner resource list is empty. The view is shown and filled only when
            // there is data.
            boolean IsCornerRes = ValueUtils.isEmptyCollection(doPushModel.getLowerRightCornerRes());
            ViewUtils.setVisible(operateResourceView, !IsCornerRes);
            if (!IsCornerRes) {
                operateResourceView.setData(doPushModel.getLowerRightCornerRes());
            }
            if (model.isInConnecting() && bottomLinkInfoView != null) {
                bottomLinkInfoView.loadCurrentLinkDetail(this, roomId);
            }

            // Reporting the slide direction is isolated so a tracking failure cannot abort room
            // setup. The exception is passed to uploadCatchInfo instead. slideUp selects "up" or
            // "down".
            try {
                agentTraceInfo = doPushModel.getAgentTraceInfo_();
                TrackUtil.get().report().uploadVideoSwitch(this, agentTraceInfo, slideUp ? "up" : "down");
            } catch (Exception e) {
                uploadCatchInfo(e);
            }
        }
    }

    private void updateRedPackagePrice(String price) {
        if (redPackageCenterView != null) {
            redPackageCenterView.setRedPackagePrice(price);
        }
    }

    private void removeAutoReportMessage() {
        Handler handler = this.handler;
        if (handler != null && handler.hasMessages(4)) {
            handler.removeMessages(4);
        }
    }

    /**
     * The click listener is set after callbacks and lifecycle are registered. A follow from the
     * popup is attributed to "POP_REMINDER".
     */
    private void initFollowDialog() {
        this.followDialogHelper = new LiveFollowDialogHelper(this);
        followDialogHelper.setHandler(mHandler);
        followDialogHelper.registerDialogCallbacks();
        followDialogHelper.registerLifecycle(this);

        followDialogHelper.setFollowClickListener(new LiveFollowDialogHelper.OnFollowClickListener() {
            @Override
            public void onFollowClick() {
                toggleFollow("POP_REMINDER");
            }
        });
    }

    private void onToggleClicked(boolean isLeave, View view) {
        leaveRoomChecked(isLeave);
    }

    /**
     * Room id, anchor and category are refreshed on every call. The block guarded by isFirstRun
     * runs only on the first model, because isFirstRun is cleared at the end.
     */
    private void applyRoomModel(DoPushModel t, String triggerSource) {
        this.roomId = t.getRoomId();
        if (bottomLinkInfoView != null) {
            bottomLinkInfoView.setRoomId(roomId);
        }
        if (handTipView != null) {
            handTipView.setLogTag(roomId);
        }
        this.pendingPosition = -1;
        this.mViewPager.setSlide(true);
        this.anchorId = t.getUserId() + "";
        couponReceived = t.isRedBagFlag();
        LogConfig.logWarn("anchorUserId >>>" + anchorId + ",roomId >>> " + roomId);

        String.valueOf(doPushModel.getRoomType());
        this.liveCategory = t.getLiveCategory();
        // Must be set before updateGoodsNum below, which passes pendingRetry on to the bottom
        // view.
        pendingRetry = t.getShopBagStyle();
        LogConfig.logInfo("leix-liveCategory==" + liveCategory);
        this.bindRoomInfo(t);
        this.loadCoverImage(t.getRoomImg());
        this.groupId = t.getImGroupId();

        if (isFirstRun) {
            // !!autoReport 是否需要自动上报：boolean  autoReportTime 多长时间上报一次：int
            if (t.isAutoReport()) {
                if (autoReportTimer != null && !autoReportTimer.isRunning()) {
                    // autoReportTime is in seconds and the timer takes milliseconds, e.g. 5 gives
                    // 5000 ms. The timer is started only if not already running and stopped only
                    // if running, so repeated models do not restart it.
                    autoReportTimer.setPeriod(1000L * t.getAutoReportTime());
                    autoReportTimer.start();
                }
            } else {
                if (autoReportTimer != null && autoReportTimer.isRunning()) {
                    autoReportTimer.stop();
                }
            }
            if (hintTextView != null) {
                hintTextView.setVisibility(View.VISIBLE);
                hintTextView.setText("ID " + t.getRoomId());
            }

            if (bottomView != null) {
                bottomView.setData(t);
                bottomView.setVisibility(View.VISIBLE);
            }

            updateGoodsNum(t.getGoodsNum());
            if (bottomContainer != null) {
                bottomContainer.setVisibility(View.VISIBLE);
            }
            this.coverUrl = String.valueOf(t.getShopId());

            if (specialView != null) {
                specialView.setLiveType(9002);
            }

            // The IM login flag is cleared before isLoginIM so the login attempt starts from a
            // not-connecting state.
            isConnectingIM = Boolean.FALSE;
            this.isLoginIM();
            audioOnly = false;
            this.loadShoppingGold();
            this.startImTimers();

            showToast(t.getTipsMsg());

            if (doPushModel.isConsumeFlag()) {
                showRiskWarningDialog();
            }
            handlePendingCommand("-1");
            if (!TextUtils.isEmpty(jumpUrl)) {
                ToastUtils.showToastText(this, jumpUrl);
            }
        }
        isFirstRun = Boolean.FALSE;
    }

    /**
     * The second margin value is 20 dp only while the offer fragment shows and the goods card does
     * not. In every other case it is 8 dp.
     */
    private void adjustGiftViewMargin(boolean isOfferFragmentShow) {
        int marginVertical = ViewUtil.dpToPx(8.0F);
        if (isOfferFragmentShow) {
            if (roomManager != null && roomManager.isShowing()) {
                marginVertical = ViewUtil.dpToPx(8.0F);
            } else {
                marginVertical = ViewUtil.dpToPx(20.0F);
            }
        }
        ViewUtil.setVerticalMargins(giftViewGroup, 0, marginVertical);
    }

    /**
     * When both guide flags are already set and there is no shop bubble, the activity timer is
     * stopped and lastActiveTime is set to -1. Otherwise the timer is (re)started.
     */
    private void checkGuideState() {
        boolean isFirstOpen60 = MmkvStore.getInstance().getBooleanOrDefault("is_first_live_60s", false);
        boolean isFirstOpen30 = MmkvStore.getInstance().getBooleanOrDefault("is_first_live_30s", false);
        LogConfig.logInfo("isFirstOpen30" + isFirstOpen30 + "/isFirstOpen60" + isFirstOpen60);
        if (isFirstOpen60 && isFirstOpen30 && shopNotifyBubble == null) {
            lastActiveTime = -1;
            if (floatingView != null) {
                floatingView.stop();
            }
        } else {
            // After at least 30 units of activity, the footprint guide is shown once, until the
            // 30s flag is stored. Below 30 the counter resets to -1. At 30 or more with no guide
            // view, or with the flag already set, the counter is kept as is.
            if (lastActiveTime >= 30 && lgvGuide != null) {
                if (!isFirstOpen30) {
                    ViewUtils.setVisible(lgvGuide, true);
                    lgvGuide.showRightFootprintGuide(view -> onFirstGuideClick(view));
                }
            } else {
                lastActiveTime = -1;
            }

            if (floatingView != null) {
                this.floatingView.start();
            }
        }
    }

    private void updateWatchNum(String str) {
        if (topView != null) {
            topView.setWatchNum(ValueUtils.parseIntSafe(str));
        }
    }

    /**
     * The float permission is requested at most once, tracked by the stored flag. On that first
     * request the room is not quit in this call. With the permission granted, leaving quits in
     * floating mode. Without it, or when not leaving, the room is quit normally.
     */
    private void checkFloatPermission(boolean isLeave) {
        String permissionType = "sp_live_have_check_once_float_permission";
        final boolean haveChecked = MmkvStore.getInstance().getBooleanOrDefault(permissionType, false);
        if (isLeave) {
            if (FloatPermissionManager.getInstance().hasPermission(this)) {
                quitRoom(true);
            } else if (!haveChecked) {
                FloatPermissionManager.getInstance().requestPermission(this);

                MmkvStore.getInstance().putBoolean(permissionType, Boolean.TRUE);
            } else {
                quitRoom(false);
            }
        } else {
            quitRoom(false);
        }
    }

    /**
     * The handler is set before showNotice so the helper can post through it. The lifecycle is
     * bound afterwards so the helper is released with the activity.
     */
    private void initPreNoticeDialog() {
        preNoticeTipsHelper = new LivePreNoticeTipsDialogHelper(this);
        preNoticeTipsHelper.setHandler(mHandler);
        preNoticeTipsHelper.showNotice();
        preNoticeTipsHelper.bindLifecycle(this);
    }

    private void onPermissionDialogDismissed(WwdzNewTipsDialog dialog) {
        checkFloatPermission(false);
    }

    private void updateWatchNumStr(String str) {
        if (topView != null) {
            topView.setWatchNumStr(str);
        }
    }

    private void resetRoomManager() {
        if (roomManager != null) {
            roomManager.clear();
        }
    }

}
