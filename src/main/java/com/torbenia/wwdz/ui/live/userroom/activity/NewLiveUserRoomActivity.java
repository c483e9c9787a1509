package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.adapter.VerticalPagerAdapter;
import com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveRiskWarningDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveStoreCouponDialog;
import com.torbenia.wwdz.ui.live.dialog.ShoppingBagDialog;
import com.torbenia.wwdz.ui.live.fragment.FootLiveFragment;
import com.torbenia.wwdz.ui.live.fragment.FootLiveNewFragment;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.link.view.LiveBottomMsgLinkInfoVew;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.lottery.LotteryCouponDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.EnterRoomMessage;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveCheckData;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickActionEntity;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveDefinitionModel;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.ui.live.model.PreLoadInfo;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.model.StreamNewPlan;
import com.torbenia.wwdz.ui.live.receiver.BatteryReceiver;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveFollowDialogHelper;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveIMListRecyclerView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveImOfflineView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveOperateResourceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveWaitPayView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveLikeBatcher;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveOfferDisplayManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.manager.SidePanelManager;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBidPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveOtherBidSuccessView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePaySuccessView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.utils.SpeedSampler;
import com.torbenia.wwdz.ui.live.utils.TrafficSpeedMonitor;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {

    class ImMessagePollTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, not the UI thread, and takes at most one message per
            // tick, so the queue drains at the timer's rate. The isEmpty check is only a shortcut;
            // poll may still return null, which the next check covers.
            if (imListenerQueue != null && !imListenerQueue.isEmpty()) {
                ImListenerModel polld = (ImListenerModel) imListenerQueue.poll();
                // A polled message without user base info is dropped, not requeued. Levels are
                // passed as strings, so level 5 becomes "5".
                if (polld != null && polld.getUserBaseInfo() != null) {
                    handleTextMsg(polld.getUserBaseInfo().getNickName(), polld.getUserBaseInfo().getHeadImg(), polld.getUserBaseInfo().getUserLevel()+"", polld.getUserBaseInfo().getFansLevel()+"", polld.getMsg(),0,polld.getUserBaseInfo().getRankType(),polld.getUserBaseInfo().getUserListLevel());
                }
            }
        }
    }

    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            // Takes one body per tick on the timer thread, like ImMessagePollTask. The cast
            // assumes only BodyBean objects are queued.
            if(bodyMessageQueue!=null&&!bodyMessageQueue.isEmpty()){
                postBodyMessage((BodyBean)bodyMessageQueue.poll());
            }
        }
    }

    private NewLiveRoomUserTopView topView;
    private boolean firstFrameShown;
    private NewLiveRoomUserBottomView bottomView;
    private LiveFollowDialogHelper followDialogHelper;
    private TXCloudVideoView videoView;
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper;
    private LinearLayout bottomContainer;
    int retryCount;
    private RelativeLayout contentLayout;
    /**
     * Stays null until assigned and is handed to the adapter unchanged.
     */
    private Boolean booleanFlag;
    private LiveIMListRecyclerView imListView;
    private boolean isPlayerPrepared;
    private TextView newMsgHint;
    private int unreadCount;
    private List<LiveCommentQuickActionEntity> quickActionList;
    private LiveImOfflineView imOfflineView;
    private LiveDefinitionModel definitionModel;
    private UserHandTipView handTipView;
    private LiveGoodsCardManager roomManager;
    private LiveRiskWarningDialog riskWarningDialog;
    private int lastIndex;
    private LiveQuickReplyListView quickReplyListView;
    private int pageIndex;
    private ImageView closeView;
    private LiveStatsCollector statsCollector;
    private LiveBackLastRoomView backLastRoomView;
    private LiveWaitPayView waitPayView;
    private LivePlayerHelper playerHelper;
    private String lastRoomId;
    private LiveUserPriceView userPriceView;
    private LiveOperateResourceView operateResourceView;
    private LiveBidPriceView bidPriceView;
    private ShopNotifyBubble shopNotifyBubble;
    private LivePaySuccessView paySuccessView;
    private ShopNotifyBubble otherBidNotifyBubble;
    private LiveOtherBidSuccessView otherBidSuccessView;
    private LiveNewResPosHelper resPosHelper;
    private LiveOfferDisplayManager offerDisplayManager;
    private LiveFansLevelUpgradeView fansLevelUpgradeView;
    private ShoppingBagDialog shoppingBagDialog;
    private LiveSpecialView specialView;
    private HighShoppingBagDialog highShoppingBagDialog;
    private WwdzLikeView likeView;
    private boolean hasExited;
    protected WeakReference<Thread.UncaughtExceptionHandler> exceptionHandlerRef;
    private LiveLikeBatcher likeBatcher;
    private NewLiveMsgAdapter msgAdapter;
    protected Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private LiveUserLinkManager linkManager;
    protected com.torbenia.wwdz.ui.live.im.LiveIMManager imManager;
    private LiveCommonMsgBaseInfoModel commonMsgBaseInfo;
    private SidePanelManager msgListManager;
    private LiveStoreCouponDialog storeCouponDialog;
    private LiveBottomMsgLinkInfoVew bottomLinkInfoView;
    private long enterTime;
    private LiveRedPackageCenterView redPackageCenterView;
    private PreLoadInfo preLoadInfo;
    private GiftViewGroup giftViewGroup;
    protected String currentStreamId;
    private StreamNewPlan streamPlan;
    private GiftFullScreenAnimationView giftAnimationView;
    private boolean isAutoPlay;
    private LivePreNoticeGuideView preNoticeGuideView;
    private RxCountdownTimer countdownTimer;
    private DoPushModel doPushModel;
    /**
     * A raw queue shared between the code that fills it and the timer thread. LinkedBlockingQueue
     * makes offer and poll thread-safe. Elements must be BodyBean.
     */
    private LinkedBlockingQueue bodyMessageQueue;
    private boolean autoRefresh;
    private String roomId;
    /**
     * Elements must be ImListenerModel; see ImMessagePollTask.
     */
    private LinkedBlockingQueue imListenerQueue;
    @BindView
    LiveDrawLayout drawerLayout;
    private View containerView;
    private String anchorId;
    private Timer timer;
    private View coverView;
    private String anchorName;
    private BodyPollTask bodyTask;
    @BindView
    FrameLayout flNewFoot;
    @BindView
    FrameLayout flOldFoot;
    private LotteryCouponDialog lotteryCouponDialog;
    private String groupId;
    private ImMessagePollTask imTask;
    private String anchorAvatar;
    private int liveCategory;
    private String avatarUrl;
    private int errorCount;
    private String coverUrl;
    private String shareTitle;
    private RoomTimer roomTimer;
    private String agentTraceInfo;
    private String hideRedPackageFlag;
    private String invitedUser;
    private LiveSuspendView suspendView;
    private String extraInfo;
    private String autoOpenFlag;
    @BindView
    LiveGuideLottieView lgvGuide;
    private VerticalPagerAdapter pagerAdapter;
    private String backLiveRoute;
    private NetworkMonitor networkMonitor;
    @BindView
    VerticalSlideViewPager mViewPager;
    private int count;
    private String invitationCode;
    private BatteryReceiver batteryReceiver;
    private String h5Params;
    private CommonDialog commonDialog;
    private RelativeLayout rootLayout;
    private String pendingRouteUrl;
    private int networkType;
    private String fromSource;
    private int batteryLevel;
    private String liveRatio;
    private String networkSpeed;
    private String playUrl;
    @Deprecated
    private int deprecatedFlag;
    private String sourceType;
    private String deviceId;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private String shareWechatFlag;
    private LiveUserWelcomeAnimView secondWelcomeAnimView;
    private String pendingShareTitle;
    private FootLiveFragment footLiveFragment;
    private ViewPager viewPager;
    private FootLiveNewFragment footLiveNewFragment;
    private ImageView avatarImage;
    @Nullable
    private String errorMessage;
    private ProgressBar progressBar;
    private TextView_ hintTextView;
    private boolean autoScroll;
    /**
     * -1 means no page chosen yet; lastPosition and selectedPosition use the same marker.
     */
    private int currentIndex = -1;
    private int lastPosition = -1;
    private boolean isFirstResume = true;
    private int selectedPosition = -1;
    private boolean isFirstRun = true;
    private boolean followed = false;
    private boolean audioOnly = false;
    private int hintTextFlag = 0;
    private boolean multiViewResumed = true;
    private int pendingRetry = 0;
    private boolean isDrawerOpen = false;
    private boolean isBusyPopup = false;
    private boolean isRemind = false;
    private final GiftDisplayController giftDisplayController = new GiftDisplayController();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final LiveCheckData checkData = new LiveCheckData();
    /**
     * -1 means no time has been recorded yet.
     */
    private long lastActiveTime = -1L;
    private boolean isShowGuideLottieView = true;
    private boolean isClosing = false;

    private Runnable updateBottomSpaceTask = new Runnable() {
        @Override
        public void run() {
            // The runnable can still run after closing starts, so it returns early and leaves the
            // layout alone during teardown.
            if (isClosing) {
                return;
            }

            Integer maxHeight = 0;

            if (roomManager != null) {
                maxHeight = roomManager.getMaxHeight(true);
            }
            // 如果获取不到高度，使用默认值
            if (maxHeight == 0) {
                maxHeight = ViewUtil.dpToPx(98.0F);
            }
            // maxHeight is in pixels here, either from roomManager or converted from 98dp.
            ViewUtil.setVerticalMargins(bottomContainer, 0, maxHeight);
        }
    };

    private Boolean hasShownGuide = Boolean.FALSE;
    private LiveHeatBeat heartBeat = new LiveHeatBeat();
    private String currentTitle = "";
    /**
     * clarityType and backupClarity start from the same key. clarityType goes through
     * switchDefinition before it is uploaded.
     */
    private String clarityType = "clariity_default";
    private String backupClarity = "clariity_default";
    private boolean isLastRemind = false;
    private boolean isCoverShown = false;
    protected String pendingTitle;
    protected String pendingHeadImg;
    protected String pendingNickName;
    private int msgCount;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler;
    private SpeedSampler speedSampler;
    long lastRetryTime;
    private boolean allowRetry;

    public NewLiveUserRoomActivity() {
        new ArrayList<>();
        pendingTitle = "";
        pendingHeadImg = "";
        pendingNickName = "";
        msgCount = 0;
        // The no-argument Handler binds to the Looper of the thread that builds it, so with the
        // activity built on the main thread every case below runs on the UI thread. As an
        // anonymous inner class it holds the activity, so queued messages keep the activity
        // reachable until they are handled or removed.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // obj must be a BodyBean; it is shown as an enter-room message of type 9002.
                    case 1:
                        if (secondWelcomeAnimView != null) {
                            secondWelcomeAnimView.setVisibility(View.VISIBLE);
                            secondWelcomeAnimView.startAnim(new EnterRoomMessage((BodyBean) msg.obj, 9002));
                        }
                        break;
                    case 2: {
                        // obj must be a List and is handled as one batch of IM messages.
                        handleImMessages((List) msg.obj);
                    }
                    break;
                    case 3: {
                        // obj must be a TCChatEntity for what 3.
                        TCChatEntity entity = (TCChatEntity) msg.obj;
                        appendChatMessage(entity);
                    }
                    break;
                    case 4: {
                        scrollToLatestMsg();
                    }
                    break;
                    // 测得的网速，过慢时上报直播数据
                    case 101010:
                        // For what 101010 the payload must be a String. It is kept in networkSpeed
                        // so the upload below and later reports use the latest sample.
                        String speed = (String) msg.obj;
                        networkSpeed = speed;
                        LogConfig.logInfo("当前网速："+speed);
                        // Upload only when the sampled speed is strictly between 0 and 100, so
                        // "42" reports but "0" and "100" don't. speed must be a decimal integer
                        // string, or Long.parseLong throws here on the main thread.
                        if(Long.parseLong(speed)>0&&Long.parseLong(speed)<100){
                            CommonUtil.uploadLiveDataInfo(NewLiveUserRoomActivity.this, networkType, batteryLevel, roomId, switchDefinition(clarityType),
                                    networkSpeed, deviceId,false);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        speedSampler = new SpeedSampler(new TrafficSpeedMonitor(), mHandler);
        lastRetryTime = -1L;
        allowRetry = true;
    }

    private void initMsgAdapter() {
        // Pending handler messages are cleared before the adapter is replaced.
        cancelHandlerMessages();
        if (imListView != null) {
            msgAdapter = new NewLiveMsgAdapter(this);
            if (msgListManager != null) {
                msgListManager.setMsgAdapter(msgAdapter);
            }
            // State flags reach the new adapter only here, so they must already be set when this
            // runs.
            msgAdapter.setBooleanFlag(booleanFlag);
            msgAdapter.setFollowed(followed);
            msgAdapter.setGuideShown(hasShownGuide);
            msgAdapter.setOnItemChildClickListener(this);

            // Without a non-empty title the new adapter keeps its own default.
            if (ValueUtils.isNotEmpty(pendingShareTitle)) {
                msgAdapter.setShareTitle(pendingShareTitle);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Items fill from the bottom, so a short chat list sits at the bottom edge like a
            // message feed.
            layoutManager.setStackFromEnd(true);
            imListView.setLayoutManager(layoutManager);
            imListView.setAdapter(msgAdapter);
        }
        // These steps run even when imListView is null: IM data is cleared and a fresh
        // LiveIMManager replaces the old one.
        clearImListData();
        releaseResources2();
        imManager = new com.torbenia.wwdz.ui.live.im.LiveIMManager(this);
        // groupId must be set before this call, because the new manager only gets its current
        // value.
        imManager.setGroupId(groupId);
    }

    private void switchCoverVisibility(boolean visible) {
        if (visible) {
            if (avatarImage != null) avatarImage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the video view's layout size while the cover is
            // shown.
            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
        } else {
            if (avatarImage != null) avatarImage.setVisibility(View.GONE);
            if (videoView != null) videoView.setVisibility(View.VISIBLE);
        }
    }

    private void onNetworkChanged(int type) {
        if (isFinishing()) return;
        // Stored before branching so speed reports carry the latest network type.
        networkType = type;
        LogConfig.logInfo("NetworkReceiver-->" + type + "/" + isFirstRun);

        // -1 reinitialises parameters and retries playback, but only in the foreground. In the
        // background this event does nothing.
        if (type == -1) {
            if (!isInBackground()) {
                initParams();
                retryLive();
            }
        } else if (type == 0) {
            // A new dialog is built on every type 0 event.
            commonDialog = new CommonDialog();
            commonDialog.setContent("当前网络异常，请开启网络");
            commonDialog.setConfirmText("去开启");
            commonDialog.setConfirmListener(v -> openWifiSettings(v));
            commonDialog.showDialog(NewLiveUserRoomActivity.this);
        } else if (type != 1) {
            showToast("当前已切换到手机流量播放，请注意流量消耗");
        }
    }

}
