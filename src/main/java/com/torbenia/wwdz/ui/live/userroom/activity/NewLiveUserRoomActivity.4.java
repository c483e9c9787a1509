package com.torbenia.wwdz.ui.live.userroom.activity;

import android.app.FragmentTransaction;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.LiveClickLiveDurationModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.ui.live.model.PreLoadInfo;
import com.torbenia.wwdz.ui.live.model.PreLoadLiveRoom;
import com.torbenia.wwdz.ui.live.model.StreamNewPlan;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.QuickReplyDialog;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveLikeBatcher;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.HeartBeatManager;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveRoomHelper;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MmkvStore;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.view.dialog.ResourcesDialogUtil;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler,
    LiveRoomCallback, LiveInputListener, SubsidyDialogCallback,
    RoomTimer.TimeListener, OnItemChildClickListener {

    // ==================================================================
    // 业务参数（Intent 入参解析后缓存）
    // ==================================================================
    private String anchorId;
    private String anchorName;        // 列表标签（cateId）
    private String avatarUrl;         // 列表标签头像（secondCateId）
    private String anchorAvatar;      // 列表标签索引（pageIndex）
    private String lastRoomId;        // 列表位置（position）
    private String roomId;            // 房间 ID（roomId）
    private String extraInfo;         // 扩展信息（extraInfo）
    // ==================================================================
    // 页面视图
    // ==================================================================
    private NewLiveRoomUserTopView topView;
    private UserHandTipView handTipView;
    private LiveQuickReplyListView quickReplyListView;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private RelativeLayout rootLayout;
    private CommonDialog commonDialog;
    @BindView(R.id.drawer_layout)
    LiveDrawLayout drawerLayout;
    @BindView(R.id.view_pager)
    VerticalSlideViewPager mViewPager;

    private LiveStatsCollector liveHelper;
    private LiveRoomHelper exitHelper;
    private LiveCommonMsgBaseInfoModel commonMsgInfo;
    private PreLoadInfo preLoadInfo;
    private LiveUserLinkManager linkManager;
    private final GiftDisplayController giftController = new GiftDisplayController();
    // ==================================================================
    // IM
    // ==================================================================
    protected LiveIMManager imManager;
    private String fromSource;// 来源
    private String invitationCode;//邀请码
    private String invitedUser;//分享出去的id

    private String sourceType;
    private String h5Params;
    private String shareTitle;
    private String autoOpenFlag;
    private String jumpUrl;

    private DoPushModel doPushModel;

    private LinkedBlockingQueue bodyMessageQueue;
    private String pendingRouteUrl;

    private String quickPhraseConfig;
    private String magnateRankConfig;

    /**
     * -1 means no page has been loaded, so the first settle on any index, including 0, passes the
     * currentIndex check.
     */
    private int currentIndex = -1;
    // 0：上一个直播间，1：下一个直播间
    private int slideDirection = -1;
    private int currentPosition;
    @Deprecated
    private int legacyState;
    private boolean isRoomReady;
    private boolean isLoaded = false;

    private boolean isFirstResume = true;
    long enterTime;

    // ==================================================================
    // List adapter
    // ==================================================================
    private NewLiveMsgAdapter msgAdapter;

    /**
     * Runs on the timer's thread and drains at most one queued IM message per run. A message
     * without user info is still removed from the queue, so it is dropped rather than retried.
     */
    class ImMessagePollTask extends TimerTask {
        @Override
        public void run() {
            if (NewLiveUserRoomActivity.this.imListenerQueue != null && !NewLiveUserRoomActivity.this.imListenerQueue.isEmpty()) {
                ImListenerModel imListenerModel = (ImListenerModel) NewLiveUserRoomActivity.this.imListenerQueue.poll();
                if (imListenerModel != null && imListenerModel.getUserBaseInfo() != null) {
                    // The user and fans levels are turned into strings by concatenation, so they
                    // reach the message as text such as "3".
                    NewLiveUserRoomActivity.this.handleTextMsg(imListenerModel.getUserBaseInfo().getNickName(),
                        imListenerModel.getUserBaseInfo().getHeadImg(),
                        "" + imListenerModel.getUserBaseInfo().getUserLevel(), "" + imListenerModel.getUserBaseInfo().getFansLevel(),
                        imListenerModel.getMsg(), 0, imListenerModel.getUserBaseInfo().getRankType(), imListenerModel.getUserBaseInfo().getUserListLevel());
                }
            }
        }
    }

    /**
     * Drains at most one body message per timer run, which paces how fast queued messages are
     * displayed.
     */
    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            if (NewLiveUserRoomActivity.this.bodyMessageQueue != null && !NewLiveUserRoomActivity.this.bodyMessageQueue.isEmpty()) {
                NewLiveUserRoomActivity.this.postBodyMessage((BodyBean) NewLiveUserRoomActivity.this.bodyMessageQueue.poll());
            }
        }
    }

    /**
     * The collector is created at most once per activity. A null base info from the heartbeat is
     * ignored, so the last non-null value is kept.
     */
    private void initCommonMsgLoader() {
        if (this.liveHelper == null) {
            liveHelper = new LiveStatsCollector(this);
            this.liveHelper.getHeartBeatManager().setListener(new HeartBeatManager.BaseInfoListener() {
                @Override
                public void onBaseInfo(LiveCommonMsgBaseInfoModel liveCommonMsgBaseInfoModel) {
                    if (liveCommonMsgBaseInfoModel != null) {
                        commonMsgInfo = liveCommonMsgBaseInfoModel;
                    }
                }
            });
        }

    }

    private void showShareDialog(boolean z) {
        if (this.doPushModel == null) {
            return;
        }
        this.doPushModel.setLiveRole(9002);
        if (this.topView != null) {
            this.doPushModel.setWatchNum(this.topView.getWatch());
        }
        this.doPushModel.setCouponShare(z);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("entryId", String.valueOf(this.doPushModel.getRoomId()));
        hashMap.put("shareEndType", "liveShareEnd");
        // isFirstResume stays true when the Flutter share page is launched. It is set to false
        // only when the fallback native dialog is shown instead.
        this.isFirstResume = true;
        if (!FlutterShareHelper.launchShareWithParams(getSupportFragmentManager(), 2, 1, WwdzConfigHelper.getConfig("LiveShareWeexUrl", ""), hashMap)) {
            LiveShareDialog liveShareDialogNewInstance = LiveShareDialog.newInstance(this.doPushModel);
            FragmentTransaction fragmentTransactionBeginTransaction = getFragmentManager().beginTransaction();
            fragmentTransactionBeginTransaction.add(liveShareDialogNewInstance, "LiveShareDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, where a plain commit would throw.
            fragmentTransactionBeginTransaction.commitAllowingStateLoss();
            this.isFirstResume = false;

        }
    }

    private boolean isAutoPlay = true;

    /**
     * 读取页面入参
     */
    private void initParams() {
        roomId = getRoomIdParam();

        invitationCode = getInviteCode();
        invitedUser = getShareUserId();
        anchorName = getCateId();
        avatarUrl = getSecondCateIdParam();
        anchorAvatar = getPageIndexParam();
        lastRoomId = getPositionParam();
        extraInfo = getExtraInfo();
        sourceType = getSourceType();
        h5Params = getH5Params();
        shareTitle = getSuspendedWindowFlag();
        autoOpenFlag = getShowShoppingBagParam();
        fromSource = getOpenScene();

        jumpUrl = getTipMsg();

        pendingRouteUrl = getPlayUrl();

    }

    private int count;

    /**
     * 翻页回调
     */
    private void onPageScrolled2(View view, float f) {
        ViewGroup view2 = (ViewGroup) view;
        if (f < 0 && view2.getId() != count) {
            final View view3 = view2.findViewById(R.id.fl_video_container_);
            if (view3 != null && view3.getParent() != null && view3.getParent() instanceof ViewGroup) {
                LogConfig.logInfo("测试-1111111");
                stopLivePlayer(false);
                ((ViewGroup) view3.getParent()).removeView(view3);
            }
        }
        // Comparing against currentIndex keeps a page that settles again without a room change
        // from reloading.
        if (view2.getId() == count && f == 0 && count != currentIndex) {

            if (rootLayout != null && rootLayout.getParent() != null && rootLayout.getParent() instanceof ViewGroup) {
                LogConfig.logInfo("测试-222222");
                // The player is stopped before its view is removed, so playback never continues in
                // a detached view.
                stopLivePlayer(false);
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            // Vertical sliding is switched off before per-room state is cleared and the next room
            // is loaded.
            mViewPager.setSlide(false);
            resetForSlide();
            QuickReplyDialog.clearCachedMessage();
            if (resPosHelper != null) {
                resPosHelper.clearAll();
            }
            if (handTipView != null) {
                handTipView.reset();
            }

            if (msgAdapter != null) {
                msgAdapter.clearFlags();
            }

            stopCountdownTimer();

            initUserInfo();
            LogConfig.logDebug("111-->loadVideoAndChatRoom");
            loadVideoAndChatRoom(view2, count);
        }
    }

    /**
     * 释放直播间辅助对象
     */
    private void releaseLiveRoomHelper() {
        if (exitHelper != null) {
            exitHelper.stop();
        }
    }


    /**
     * Returns an empty string, never null, when the parameter is missing or empty. The other
     * parameter getters behave the same way.
     */
    private String getInviteCode() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("inviteCode"))) {
            return mParams.get("inviteCode");
        } else {
            return "";
        }
    }

    private String getShareUserId() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("shareUserId"))) {
            return mParams.get("shareUserId");
        } else {
            return "";
        }
    }

    // ==================================================================
    // 退出
    // ==================================================================
    private LiveNewResPosHelper resPosHelper;

    /**
     * Each back action closes only the outermost layer, in this order: drawer, then open dialogs,
     * then a lottery confirmation. Leaving happens only when none of these apply.
     */
    private void handleExit(boolean toKeepPage) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        if (isDialogShowing()) {
            //dismiss Dialog
            dismissDialogs();
            return;
        }
        if (resPosHelper != null && resPosHelper.hasActiveLottery()) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setBodyText("您当前正在参与抽奖\n是否确认离开？");
            commonDialog.setRightButtonText("再看看");
            commonDialog.setLeftButtonText("离开");
            // Only the left ("离开") button leaves through onToggleClicked. The right button just
            // closes the dialog and keeps the user in the room.
            commonDialog.setLeftClickListener(view -> onToggleClicked(toKeepPage, view));
            commonDialog.showDialog(this);
        } else {
            leaveRoomChecked(toKeepPage);
        }
    }

    private void onRefreshClick(View view) {
        scrollToLatestMsg();
    }

    /**
     * 按滑动方向播放预加载的直播间
     */
    private boolean tryPlayPreloadedRoom() {
        PreLoadInfo info = preLoadInfo;
        if (info == null) {
            return false;
        }
        int direction = slideDirection;
        if (direction == 0) {
            return playPreloadedRoom(info.getPreviousLiveRoom());
        }
        if (direction == 1) {
            return playPreloadedRoom(info.getNextLiveRoom());
        }
        return false;
    }

    /**
     * 拉取直播间配置并按 key 分发
     */
    private void loadRoomConfig(String liveRoomId) {
        LiveNetEngine.requestRoomConfig(this, liveRoomId, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                if (success) {
                    // Each config entry is handled by its key, independently of the others. Null
                    // entries and unknown keys are ignored, and nothing is applied when the
                    // request fails.
                    for (MoreLiveConfig config : (List<MoreLiveConfig>) ((WwdzNetResponse) result).getData()) {
                        if (config != null) {
                            String key = config.getKey();
                            if ("live_room_more".equals(key)) {
                                continue;
                            }
                            if ("UPVOTE_CONFIG".equals(key)) {
                                // The configured send interval is multiplied by 1000 and truncated
                                // to a long, so 1.5 becomes 1500. The same value goes to both the
                                // like batcher and the like view.
                                long interval = (long) (GsonUtil.parseObject(config.getValue(), LiveClickLiveDurationModel.class)
                                        .getSendInterval() * 1000.0F);
                                if (NewLiveUserRoomActivity.this.anchorManager != null) {
                                    NewLiveUserRoomActivity.this.anchorManager.setSendInterval(interval);
                                }
                                if (NewLiveUserRoomActivity.this.likeView != null) {
                                    NewLiveUserRoomActivity.this.likeView.setConfig(interval);
                                }
                                continue;
                            }
                            if ("buyerShow".equals(key)) {
                                MoreLiveConfig.Value value = JsonUtils.fromJson(config.getValue(),
                                        MoreLiveConfig.Value.class);
                                continue;
                            }
                            // The raw phrase config is kept in a field even when the list view
                            // does not exist yet, so it remains available to later readers of the
                            // field.
                            if ("CHAT_QUICK_PHRASE".equals(key)) {
                                NewLiveUserRoomActivity.this.quickPhraseConfig = config.getValue();
                                if (NewLiveUserRoomActivity.this.quickReplyListView != null) {
                                    NewLiveUserRoomActivity.this.quickReplyListView.setQuickPhrase(liveRoomId,
                                            NewLiveUserRoomActivity.this.quickPhraseConfig);
                                }
                                continue;
                            }
                            if (TextUtils.equals("liveRoomTips", key)) {
                                MoreLiveConfig.LiveRightConfigBO configBO = JsonUtils.fromJson(config.getValue(),
                                        MoreLiveConfig.LiveRightConfigBO.class);
                                // The tips banner is shown only when notice is requested and the
                                // image has a non-empty URL. It is wrapped as a single-item banner
                                // list.
                                if (configBO != null && configBO.getNeedNotice() && configBO.getImage() != null
                                        && !TextUtils.isEmpty(configBO.getImage().getUrl())) {
                                    List<BannerModel> list = new ArrayList<>();
                                    BannerModel model = new BannerModel();
                                    BannerModel.ImageBean bean = new BannerModel.ImageBean();
                                    bean.setUrl(configBO.getImage().getUrl());
                                    model.setImg(bean);
                                    list.add(model);
                                    ResourcesDialogUtil.showBannerDialog(NewLiveUserRoomActivity.this, list);
                                }
                                continue;
                            }
                            if ("template".equals(key)) {
                                List list = GsonUtil.parseArray(config.getValue(), LiveClarity.class);
                                NewLiveUserRoomActivity.this.setClarityList(list);
                                continue;
                            }
                            if ("liveRewardSwitch".equals(key)) {
                                continue;
                            }
                            if ("liveGiveGiftRank".equals(key)) {
                                // The gift rank config is written to persistent key-value storage
                                // rather than held in this activity.
                                MmkvStore.getInstance().putString("gift_config_key", config.getValue());
                                continue;
                            }
                            if ("liveGiftList".equals(key)) {
                                if (NewLiveUserRoomActivity.this.giftController != null) {
                                    String value = config.getValue();
                                    List list = null;
                                    // A malformed gift list is reported and leaves list null.
                                    // setGiftList is still called, in that case with null.
                                    try {
                                        list = GsonUtil.parseArray(value, GiftPanelModel.LiveGiftList.class);
                                    } catch (Exception e) {
                                        NewLiveUserRoomActivity.this.uploadCatchInfo(e);
                                    }
                                    NewLiveUserRoomActivity.this.giftController.setGiftList(
                                            NewLiveUserRoomActivity.this.getBaseContext(), list);
                                }
                                continue;
                            }
                            if ("liveMagnateRank".equals(key)) {
                                // Cached for the same reason as the quick phrases: the adapter may
                                // not exist when the config arrives.
                                NewLiveUserRoomActivity.this.magnateRankConfig = config.getValue();
                                if (NewLiveUserRoomActivity.this.msgAdapter != null) {
                                    NewLiveUserRoomActivity.this.msgAdapter.setMagnateRank(
                                            NewLiveUserRoomActivity.this.magnateRankConfig);
                                }
                                continue;
                            }
                            if ("nextNewPlan".equals(key)) {
                                String planJson = config.getValue();
                                NewLiveUserRoomActivity.this.streamPlan = GsonUtil.parseObject(planJson, StreamNewPlan.class);
                                if (NewLiveUserRoomActivity.this.streamPlan != null
                                        && NewLiveUserRoomActivity.this.streamPlan.isNextNewPlan()) {
                                    if (NewLiveUserRoomActivity.this.countdownTimer == null) {
                                        NewLiveUserRoomActivity.this.countdownTimer = RxCountdownTimer.create();
                                    }
                                    // 轮询间隔（秒），默认 30
                                    int intervalSeconds = 30;
                                    // The poll interval defaults to 30 seconds and takes the
                                    // plan's time only when it is above 1, so a time of 0 or 1
                                    // still polls every 30 seconds, while a time of 10 polls every
                                    // 10.
                                    if (NewLiveUserRoomActivity.this.streamPlan.getTime() > 1) {
                                        intervalSeconds = NewLiveUserRoomActivity.this.streamPlan.getTime();
                                    }
                                    // A one-element array gives the anonymous Runnable a counter
                                    // it can increment, since a captured local must be effectively
                                    // final.
                                    int[] requestCount = {0};
                                    // The same map is rewritten on every poll tick. It keeps the
                                    // roomId and plan of the room that started the poll, and adds
                                    // requestCount from the first tick on.
                                    Map trackParams = new HashMap<>();
                                    trackParams.put("roomId", liveRoomId);
                                    trackParams.put("nextNewPlan", planJson);
                                    trackParams.put("countdownTimer_code", NewLiveUserRoomActivity.this.countdownTimer.hashCode());
                                    trackParams.put("liveRoomActivity_code", hashCode());
                                    trackParams.put("trackStep", "startPool");
                                    // The timer is created once and reused for every room.
                                    // Cancelling it first keeps a repeated "nextNewPlan" config,
                                    // or a room switch, from leaving an older poll running beside
                                    // the new one.
                                    NewLiveUserRoomActivity.this.countdownTimer.cancel();
                                    TrackReporter.getInstance().report(trackParams);
                                    NewLiveUserRoomActivity.this.countdownTimer.startPolling(this, intervalSeconds, new Runnable() {
                                        @Override
                                        public void run() {
                                            trackParams.put("roomId", liveRoomId);
                                            trackParams.put("nextNewPlan", planJson);
                                            trackParams.put("countdownTimer_code",
                                                    NewLiveUserRoomActivity.this.countdownTimer.hashCode());
                                            trackParams.put("liveRoomActivity_code", hashCode());
                                            trackParams.put("trackStep", "pollCallback");
                                            trackParams.put("requestCount", ++requestCount[0]);
                                            // A tick is reported only when a request was actually
                                            // sent. Calls that the 5-second throttle skips are
                                            // neither counted in the report nor tracked.
                                            if (NewLiveUserRoomActivity.this.refreshPreLoadInfo()) {
                                                TrackReporter.getInstance().report(trackParams);
                                            }
                                        }
                                    });
                                }
                                continue;
                            }
                            if ("connectionStatus".equals(key)) {
                                // Only the exact string "true" enables connection. Any other
                                // value, including null, disables it.
                                boolean enabled = TextUtils.equals("true", config.getValue());
                                if (NewLiveUserRoomActivity.this.linkManager != null) {
                                    NewLiveUserRoomActivity.this.linkManager.setConnectionEnabled(enabled);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A room only counts as playable with a non-empty play URL. The player is started with false,
     * the same flag used when stopping on page change.
     */
    private boolean playPreloadedRoom(PreLoadLiveRoom room) {
        if (room != null && !TextUtils.isEmpty(room.getPlayUrl())) {
            LogConfig.logInfo("play-滑动预加载直播前=" + room.getPlayUrl());
            startLivePlayer(room.getPlayUrl(), false);
            LogConfig.logInfo("play-滑动预加载直播后=" + room.getPlayUrl());
            return true;
        }
        return false;
    }

    /**
     * 请求预加载信息，5 秒内重复调用时不请求
     */
    private boolean refreshPreLoadInfo() {
        // The return value means "request sent", not "request succeeded". On failure preLoadInfo
        // keeps its previous value, and on success it is replaced asynchronously, after this
        // method has returned.
        if (LiveUtil.isFastRequest(5000L)) {
            return false;
        }
        // Tracking is isolated in its own try block so that any exception while building the
        // report, for example with no countdown timer yet, cannot stop the preload request.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", roomId);
            map.put("countdownTimer_code", countdownTimer.hashCode());
            map.put("liveRoomActivity_code", hashCode());
            map.put("trackStep", "realRequest");
            TrackReporter.getInstance().report(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        UserNetEngine.requestPreLoadInfo(getBaseContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                if (success) {
                    NewLiveUserRoomActivity.this.preLoadInfo = (PreLoadInfo) result;
                }
            }
        });
        return true;
    }

    // ==================================================================
    // 直播间活动 / 混消费列表
    // ==================================================================
    private WwdzLikeView likeView;

    private LiveLikeBatcher anchorManager;

    private void onReloadClick2(View view) {
        connectIM();
    }

    /**
     * The queue is capped at 100 pending messages. Once 100 are waiting, or if the queue does not
     * exist, new messages are silently dropped.
     */
    private void enqueueBodyMsg(BodyBean bodyBean) {
        try {
            if (this.bodyMessageQueue != null && this.bodyMessageQueue.size() < 100) {
                this.bodyMessageQueue.put(bodyBean);
            }
        } catch (Exception e) {
            LogConfig.logInfo("NewLiveUserRoomActivity" + e.getMessage());
            uploadCatchInfo(e);
        }
    }

    private String getOpenScene() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("openScene"))) {
            return mParams.get("openScene");
        }
        return "";
    }

    private StreamNewPlan streamPlan;

    private void exitGroupChat() {
        if (this.imManager != null) {
            // Both outcomes of leaving the group are only logged. A failed quit is not retried.
            this.imManager.quitGroup2(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(final Object... params) {
                    LogConfig.logInfo("NewLiveUserRoomActivity退群成功");
                }

                @Override
                public void onError(final int code, final String s) {
                    LogConfig.logInfo("NewLiveUserRoomActivity退群失败 :code : " + code + " error: " + s);
                }
            });
        }
    }

    private RxCountdownTimer countdownTimer;

    /**
     * The play URL is percent-decoded because it arrives as an encoded route parameter.
     */
    private String getPlayUrl() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("playUrl"))) {
            return Uri.decode(mParams.get("playUrl"));
        }

        return "";
    }

}
