/*
 * Runs the viewer side of a vertically swipeable appraisal live room. Each page that settles in
 * the pager receives one shared inflated room layout, and a room request then binds the anchor's
 * stream, header, bottom bar and chat. Room entry goes through enterRoomFlow, whose response
 * reaches onDoPushSuccess and setRoomData; setRoomData starts playback, IM login and group join,
 * appraisal-state queries and the follow-reminder thread. IM custom messages are parsed on the
 * main thread through uiHandler, while chat lines and entrance effects are fed from two bounded
 * queues drained by TimerTasks. When the anchor invites the viewer to link, the activity fetches
 * push and play URLs, publishes the local camera with TXLivePusher and plays the anchor with
 * TXLivePlayer, locking the pager until switchToPullStream returns to plain viewing.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseLiveActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.live.adapter.LiveViewPagerAdapter;
import com.torbenia.wwdz.ui.live.adapter.VerticalPagerAdapter;
import com.torbenia.wwdz.ui.live.dialog.BidSuccessDialog;
import com.torbenia.wwdz.ui.live.dialog.FollowDialog;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraisalEvaluteDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.LaunchLmDialog;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecord;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveAppraisalVO;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyLiveBottomView;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyLiveTopView;
import com.torbenia.wwdz.ui.live.im.ChatListAdapter;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.EnterRoomMessage;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.ImListenerParentModel;
import com.torbenia.wwdz.ui.live.model.LiveBlackDeFriendModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.ui.live.model.LiveIdentifyAppraisalModel;
import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.ui.live.model.PushConfig;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.utils.HeartBeatManager;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.view.ConstraintHeightListView;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.LiveIntroduceView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;
import com.torbenia.wwdz.ui.live.view.SlideScroller;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.gift.dispatch.GiftDispatcher;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.view.dialog.ResourcesDialogUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;


/**
 * Entry parameters arrive in mParams (roomId, sourceType, cateId, extraInfo, inviteCode,
 * overall_type). initView finishes the activity at once when the user is not logged in or mParams
 * is null.
 */
@Route(path = "/app/identify_slide_live_room")
public class IdentifySlideLiveRoomActivity extends BaseLiveActivity implements LiveInputListener, View.OnClickListener {


    @BindView(2131297132)
    LiveDrawLayout drawerLayout;
    /**
     * Not bound by annotation, because it lives inside pageRoot; initViews looks it up from that
     * shared layout.
     */
    LiveSuspendView suspendView;
    /**
     * Serves two roles. During a link it shows the local camera preview from startPushStream, and
     * during plain viewing switchToPullStream plays playUrl into it.
     */
    private TXCloudVideoView pushVideoView;
    /**
     * Shows the anchor's accelerated stream only while linked. switchToPullStream hides and
     * destroys it when the link ends.
     */
    private TXCloudVideoView pullVideoView;
    private ImageView coverImage;
    private IdentifyLiveTopView topView;
    private IdentifyLiveBottomView bottomView;
    private LinearLayout chatPanel;
    private ConstraintHeightListView chatList;
    private ChatListAdapter chatAdapter;
    private GiftViewGroup giftViewGroup;
    private GiftFullScreenAnimationView giftAnimView;
    private FrameLayout chatContainer;
    private LiveSpecialView specialView;
    /**
     * Last event code reported by the pusher listener in startPusher.
     */
    private int pushEventCode;
    private RelativeLayout pageRoot;
    private LiveWelcomeView welcomeView;
    private LiveIntroduceView introduceView;
    @BindView(R.id.lgv_guide)
    GuideLightView lgvGuide;
    private ViewPager infoPager;
    private View placeholderView;
    @BindView(R.id.lgv_guide_identify)
    GuideLightView lgvGuideIdentify;
    private List<View> pageViews;
    @BindView(R.id.vp)
    VerticalSlideViewPager mViewPager;
    private TextView loginTip;

    private VerticalPagerAdapter pagerAdapter;
    /**
     * One Timer is shared by ChatDispatchTask and GiftDispatchTask. stopTimers cancels it and both
     * reset methods create a new one, because a cancelled java.util.Timer rejects further schedule
     * calls.
     */
    private Timer timer;
    private ChatDispatchTask dispatchTask;
    private GiftDispatchTask pollTask;
    private String cateId;
    /**
     * Pager position last reported by onPageScrolled. onPageTransform treats the page whose view
     * id equals this value as the current page.
     */
    private int currentPageId;
    /**
     * Position whose page currently holds pageRoot. It starts at -1, so the first page to settle
     * at position 0 always differs from it and gets attached.
     */
    private int selectedPage = -1;
    /**
     * Previous positionOffsetPixels, used to infer scroll direction. It is -1 before the first
     * scroll callback.
     */
    private int lastOffsetPx = -1;
    private boolean isScrollingForward = true;
    /**
     * A value of -1 makes enterRoomFlow send a fresh room request with the source parameters. A
     * value of 0 or 1 is sent as nextFlag to the next-room request instead. onPageScrolled sets
     * it, and most other entry paths clear it back to -1.
     */
    private int slideDirection = -1;
    /**
     * True until setRoomData has bound a room. setRoomData runs its one-time bindings, playback
     * start and IM login only while this is true, and both reset methods set it back to true.
     */
    private boolean firstEnter = true;
    /**
     * While true, HeartbeatThread shows no follow reminder. It is set by any scroll, when a
     * reminder is shown and when the anchor is already followed.
     */
    private boolean isFollowed = false;
    /**
     * True while the pager is dragging or settling. Incoming IM batches and bid-success dialogs
     * are dropped in this window, and resetRoomState also quits the group then.
     */
    private boolean isPageScrolling = false;
    /**
     * Re-entry guard for enterRoomFlow. Only the call that raises it to 1 sends a request, and
     * onDoPushSuccess and onDoPushFail set it back to 0.
     */
    private int enterCount = 0;
    /**
     * Set once an IM signature has been requested, so isLoginIM only requests again if IMDataUtils
     * also reports the IM session as logged out.
     */
    private boolean imLoggedIn = false;
    /**
     * Set when a link invitation is accepted, so the room entered for the link does not fetch the
     * profile, join the group again or report leaving. setRoomData clears it right after its
     * isLoginIM call.
     */
    private boolean isGroupJoined = false;
    private final GiftDisplayController giftManager = new GiftDisplayController();
    private LiveStatsCollector heartHelper;
    /**
     * Most recent link invitation dialog, kept so dismissDialog can close it when the anchor
     * withdraws.
     */
    private LaunchLmDialog launchDialog;
    private TXLivePlayer player = null;
    /**
     * A single stats object that is refilled on every player net-status callback before it is
     * reported.
     */
    private final LiveHeatBeat heatBeat = new LiveHeatBeat();
    private NetworkMonitor broadcastHelper;
    /**
     * Link choice consumed by the next setRoomData: "1" accepts, "2" declines, and any other value
     * means plain playback. It starts from the overall_type parameter and is reset to "0" once
     * used.
     */
    private String overallType = "0";
    private JSONObject eventJson = new JSONObject();
    /**
     * Latest network type pushed by NetworkMonitor; it is attached to the playback statistics.
     */
    private int networkType;
    /**
     * Anchor stream resolution taken from play event 2009 while linked. Both values are 0 until
     * that event arrives.
     */
    private int anchorWidth;
    private int anchorHeight;
    /**
     * Label shown on the appraisal button. It comes from room data, falling back to the
     * free-appraisal text, and is updated by bizType 12 group messages.
     */
    private String appraisalCountText;
    private String quickPhrase;
    private String magnateRank;

    @Override
    public int getLayoutId() {
        return 2131493007;
    }

    @Override
    public String getPageTitle() {
        return "鉴定直播间";
    }

    /**
     * True once the user has scrolled the pager or dismissed the follow dialog. Together with
     * isFollowed it silences HeartbeatThread, and setRoomData clears it for each new room.
     */
    private boolean hasScrolled = false;

    @Override
    protected boolean isEventBusEnabled() {
        // Enabled so that receiveEvent gets the bus events that drive follow, share, room
        // switching and IM initialisation.
        return true;
    }

    @Override
    public void initToolBar() {
        keepScreenOn();
    }

    /**
     * Current room id. setRoomData replaces it with the server's id, and it is compared with ids
     * in IM messages and async responses so that data for a room already left is dropped.
     */
    private String roomId;
    private String sourceType;
    private String inviteCode;
    private String extraInfo;

    /**
     * IM group of the current room. handleImMessages only handles group messages whose peer equals
     * this id.
     */
    private String groupId;
    /**
     * Both come from requestAppraisal. The first is where the local camera is published and the
     * second is the anchor stream played during a link.
     */
    private String audiencePushUrl;
    private String audiencePlayUrl;
    /**
     * Normal viewing stream of the current room, played by switchToPullStream.
     */
    private String playUrl;
    private String anchorUserId;
    private String shopId;

    private DoPushModel roomModel;
    /**
     * Filled from the IM self profile in initUserData, and used in the enter and leave reports and
     * share messages.
     */
    protected String selfImUserId = "";
    protected String selfNickName = "";
    protected String selfFaceUrl = "";
    protected String selfCustomInfo;

    private HeartbeatThread heartbeatThread;
    /**
     * Bounded at 100 and recreated on each reset. It holds entrance and robot bodies that
     * GiftDispatchTask hands to the welcome view one at a time.
     */
    private LinkedBlockingQueue giftQueue;
    /**
     * Bounded at 100 and recreated on each reset. It holds history messages from
     * reportNotifyServer that ChatDispatchTask turns into chat lines.
     */
    private LinkedBlockingQueue chatQueue;
    /**
     * Backing list for the chat adapter. It is changed only inside uiHandler, on the main thread.
     */
    private final ArrayList<TCChatEntity> chatEntities = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        if (welcomeView != null) {
                            welcomeView.showEnterMessage(new EnterRoomMessage((BodyBean) msg.obj, 9002));
                            welcomeView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        uploadCatchInfo(e);
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    handleImMessages((List<TIMMessage>) msg.obj);
                    break;
                case 3:
                    TCChatEntity entity = (TCChatEntity) msg.obj;
                    // Trims in bulk instead of on every add. With 1001 entries, 101 of the oldest
                    // are removed to leave 900, and the new line makes 901, so trimming happens
                    // again only after about 100 more lines.
                    if (chatEntities.size() > 1000) {
                        while (chatEntities.size() > 900) {
                            chatEntities.remove(0);
                        }
                    }
                    chatEntities.add(entity);
                    if (chatAdapter != null) {
                        // The adapter receives the whole list each time, not only the new entry.
                        chatAdapter.replaceEntities(chatEntities);
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Whether the anchor is taking applications. It comes from room data and from AnchorStopApply
     * messages, and queryAppraisalStatus maps statuses differently when it is 0.
     */
    private int applyFlag = 1;
    /**
     * Set from AnchorKickOut messages, and required by showAppraisalEvaluteDialog.
     */
    private String appraiseId;
    private TXLivePusher pusher = null;
    /**
     * Link progress flags: the anchor pull has started, the push has connected, and the resolution
     * upload has gone through. The pusher's onNetStatus uploads only when the first two are true
     * and the third is false, and switchToPullStream clears all three.
     */
    private boolean pullSucceeded = false;
    private boolean pushSucceeded = false;
    private boolean uploadSucceeded = false;
    /**
     * Counts failed resolution uploads. uploadVideoSize stops trying once it exceeds 3.
     */
    private int uploadFailCount = 0;
    /**
     * Local push resolution read from the pusher's net-status bundle just before uploading.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Sender info for chat. It is filled by the heartbeat listener or fetchUserInfo, or built from
     * the account in onTextSend.
     */
    private LiveCommonMsgBaseInfoModel userBaseInfo;
    private PushConfig pushConfig;

    /**
     * Starts the follow-reminder thread only if none is running, so repeated calls from
     * setRoomData do not stack threads.
     */
    private void startHeartbeat() {
        if (heartbeatThread == null) {
            heartbeatThread = new HeartbeatThread();
            heartbeatThread.start();
        }
    }

    /**
     * True while linked with the anchor. It is set only by initPullfolw from its isConnect
     * argument, and it locks the pager, makes the back key ask for confirmation and turns event
     * 2001 into a status query.
     */
    private boolean isConnecting = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseRoomParams();
    }

    @Override
    public void initView() {
        // Without a login or route parameters there is nothing to show, so the activity closes
        // before any view or network work.
        if (!AccountUtil.checkLogin() || mParams == null) {
            finish();
            return;
        }
        initHeartHelper();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setIdentifySlideRoom(true);
        inviteCode = mParams.get("inviteCode");
        overallType = mParams.get("overall_type");
        pagerAdapter = new VerticalPagerAdapter(this, mViewPager);
        // Runs before setupPager so roomId and the source fields are set before the first page
        // settles and attachPageView calls enterRoomFlow.
        parseRoomParams();
        registerMyReceiver();
        setupPager();
        showGuideIfFirst();
    }

    private void showGuideIfFirst() {
        // The flag is written true only after both guide overlays have been tapped through. Until
        // then each visit shows the two-step guide again.
        boolean isFirst = PreferenceUtil.getInstance().getBooleanOrDefault("IS_FIRST_LIVE_IDENTIFY_KEY", false);
        if (!isFirst) {
            lgvGuide.setBgColor(Color.parseColor("#B3000000"));
            lgvGuideIdentify.setBgColor(Color.parseColor("#B3000000"));
            lgvGuide.setVisibility(View.VISIBLE);
            // The first tap hides this overlay and reveals the second. The second tap stores the
            // flag.
            lgvGuide.setOnClickListener(this::onGuideFirstClick);
            lgvGuideIdentify.setOnClickListener(this::onGuideSecondClick);
        }
    }

    private void onGuideFirstClick(View view) {
        lgvGuide.setVisibility(View.GONE);
        lgvGuideIdentify.setVisibility(View.VISIBLE);
    }

    private void onGuideSecondClick(View view) {
        lgvGuideIdentify.setVisibility(View.GONE);
        PreferenceUtil.getInstance().putBoolean("IS_FIRST_LIVE_IDENTIFY_KEY", true);
    }

    private void registerMyReceiver() {
        // Keeps networkType current for the playback statistics; onDestroy unregisters it.
        broadcastHelper = new NetworkMonitor(this);
        broadcastHelper.setListener(this::setNetworkType);
        broadcastHelper.register();
    }

    private void setNetworkType(int type) {
        networkType = type;
    }

    private void setupPager() {
        // Must run first, because the pager adapter and transformer rely on pageRoot and the room
        // views it inflates.
        initViews();
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                LogConfig.logInfo("LiveVerticalSlideRoomActivity---> 当前状态 ： " + state);
                // SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING both count as scrolling, so the
                // flag clears only when the pager goes idle.
                isPageScrolling = state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogConfig.logInfo("LiveVerticalSlideRoomActivity---> mCurrentId == " + position + ", positionOffset == " + positionOffset + ", positionOffsetPixels == " + positionOffsetPixels);
                hasScrolled = true;
                currentPageId = position;
                // An offset of 0 means the pager is at rest, so direction is updated only while
                // the page is moving.
                if (positionOffset != 0) {
                    if (lastOffsetPx == positionOffsetPixels) {
                        //防止onPageScrolled多次回调,导致滚动但不符合预期
                        return;
                    }
                    // For example, a previous offset of 120 followed by 340 means forward, giving
                    // slideDirection 1. A previous offset of 340 followed by 200 gives 0.
                    isScrollingForward = lastOffsetPx < positionOffsetPixels;//判断是否下滑
                    if (!isScrollingForward) {
                        slideDirection = 0;
                    } else {
                        slideDirection = 1;
                    }
                }
                lastOffsetPx = positionOffsetPixels;
                // Any scroll ends the follow reminder for this room, since the user is moving on.
                stopHeartbeat();
                isFollowed = true;
            }
        });
        // The transformer does the room switching: onPageTransform detaches the shared layout and
        // attaches it to the page that settles.
        mViewPager.setPageTransformer(false, (page, position) -> onPageTransform(page, position));
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 2002://关注
                followAnchor();
                break;
            case 2003://进入店铺
                WWDZRouterJump.toWebH5(IdentifySlideLiveRoomActivity.this, WebUrls.getShopUrl(shopId, 1));
                this.finish();
                break;
            case 2001://下滑触发进入新的直播间
                // While linked, a new-room trigger does not leave the link room; it only refreshes
                // the appraisal status.
                if (!isConnecting) {
                    slideDirection = -1;
                    stopPlayer();
                    resetRoomState();
                    enterRoomFlow(roomId);
                } else {
                    queryAppraisalStatus();
                }
                break;
            case 2007://分享页面
                shareRoom();
                break;
            case 2011:
                sendShareMsg();
                break;
            case 1104://直播间弹出底部提示
                msgLayout(false);
                break;
            case 1103://直播间初始化 初始化im
                initUserData();
                break;
            case 2017://获取鉴定状态
                // A count of -1000 puts the button into state -100. Any other value is passed as
                // the waiting count with state 0.
                int count = (Integer) event.getData();
                if (count == -1000) {
                    setAppraisalStatus(-100);
                } else {
                    setAppraisalState(0, count, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * true shows the chat list and hides the login prompt; false does the reverse.
     */
    private void msgLayout(boolean status) {
        if (status) {
            chatList.setVisibility(View.VISIBLE);
            loginTip.setVisibility(View.GONE);
        } else {
            chatList.setVisibility(View.GONE);
            loginTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prepares for a different room. It rebuilds the chat adapter and IM manager, stops the timer
     * tasks, hides the room views, and creates a fresh Timer and two empty queues of capacity 100.
     * The old group is quit and gifts are cleared only when a swipe is in progress.
     */
    private void resetRoomState() {
        firstEnter = true;
        initImManager();
        stopTimers();
        hideViews();
        timer = new Timer();
        giftQueue = new LinkedBlockingQueue<BodyBean>(100);
        chatQueue = new LinkedBlockingQueue<ImListenerModel>(100);
        if (isPageScrolling) {
            quitGroup();
            clearGiftView();
        }
    }

    // 连线前重置房间状态，不重建聊天
    private void resetForLink() {
        // Skips initImManager and quitGroup, so the current IM manager and group membership carry
        // over into the room entered for the link.
        firstEnter = true;
        stopTimers();
        hideViews();
        timer = new Timer();
        giftQueue = new LinkedBlockingQueue<BodyBean>(100);
        chatQueue = new LinkedBlockingQueue<ImListenerModel>(100);
    }

    /**
     * Hides every room view and clears the header notice. The views stay bound and are shown again
     * by later binding.
     */
    private void hideViews() {
        if (topView != null) {
            topView.clearNotice();
            topView.setVisibility(View.GONE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
        if (chatPanel != null) {
            chatPanel.setVisibility(View.GONE);
        }
        if (specialView != null) {
            specialView.setVisibility(View.GONE);
        }
        if (welcomeView != null) {
            welcomeView.setVisibility(View.GONE);
        }
        if (pushVideoView != null) {
            pushVideoView.setVisibility(View.GONE);
        }
        if (chatList != null) {
            chatList.setVisibility(View.GONE);
        }
        if (pullVideoView != null) {
            pullVideoView.setVisibility(View.GONE);
        }
        if (suspendView != null) {
            suspendView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the references so that async callbacks arriving during finish skip these views through
     * their null checks.
     */
    private void releaseViews() {
        if (topView != null) {
            topView.clearNotice();
            topView = null;
        }
        if (bottomView != null) {
            bottomView = null;
        }
        if (specialView != null) {
            specialView = null;
        }
        if (welcomeView != null) {
            welcomeView = null;
        }
    }


    /**
     * Created at most once, because both initView and initViews call it. The listener keeps the
     * latest non-null user base info for chat.
     */
    private void initHeartHelper() {
        if (heartHelper == null) {
            heartHelper = new LiveStatsCollector(this);
            heartHelper.getHeartBeatManager().setListener(new HeartBeatManager.BaseInfoListener() {
                @Override
                public void onBaseInfo(@Nullable LiveCommonMsgBaseInfoModel model) {
                    if (model != null) {
                        userBaseInfo = model;
                        LogConfig.logWarn("LiveUserRoomActivity OnHeartMsgCallBack data " + model.toString());
                    }
                }
            });
        }
    }

    @Override
    public void onCloseLive() {
    }


    private void exitClick(View view) {
        this.finish();
    }

    /**
     * While linked, leaving needs confirmation through a dialog whose left button closes the
     * activity; otherwise the activity closes at once.
     */
    private void confirmExit() {
        if (isConnecting) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContent("正在与主播连线，确认要退出？");
            dialog.setLeftButtonText("确认");
            dialog.setRightButtonText("关闭");
            dialog.setLeftClickListener(this::exitClick);
            dialog.showDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        quitGroup();
        releaseViews();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that confirmExit can ask for confirmation during a link.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportUncaughtException("直播间鉴定看播端", ex, map);
        super.uncaughtException(thread, ex);

    }

    public void uploadCatchInfo(Throwable ex) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间鉴定看播端", ex, map);
    }

    /**
     * Runs only on first entry. The result is kept only if the response's room id still matches
     * roomId, so a reply for a room already swiped away is ignored.
     */
    private void fetchUserInfo() {
        if (firstEnter) {
            LiveNetEngine.fetchRoomExtend(this, roomId, (success, data) -> {
                if (success) {
                    LiveEx liveEx = (LiveEx) data;
                    if (liveEx == null) {
                        return;
                    }
                    if (roomId.equals(liveEx.getRoomId())) {
                        userBaseInfo = liveEx.getUserBaseInfo();
                    }
                }
            });
        }
    }

    private void destroyVideoView() {
        if (pushVideoView != null) {
            pushVideoView.onDestroy();
        }
    }

    /**
     * Cancels both tasks and then the Timer itself. Callers that need the tasks again must create
     * a new Timer first.
     */
    private void stopTimers() {
        cancelPollTask();
        cancelFollowTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void cancelFollowTask() {
        if (dispatchTask != null) {
            dispatchTask.cancel();
            dispatchTask = null;
        }
    }

    /**
     * Setting stopped and interrupting wakes the thread out of its 30-second sleep, so the loop
     * ends at once instead of after the next check.
     */
    private void stopHeartbeat() {
        if (heartbeatThread != null) {
            heartbeatThread.stopped = true;
            heartbeatThread.interrupt();
            heartbeatThread = null;
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.stopPlay(true);
            player.setPlayerView(null);
            player = null;
        }
    }

    /**
     * With the keyboard shown, the chat container gets a 300dp bottom margin and the list shrinks
     * to 100dp. With it hidden, the margin is 5dp and the list is 120dp. The right margin is 120dp
     * in both cases.
     */
    private void adjustKeyboardLayout(boolean b) {
        int margin = b ? 300 : 5;
        int height = b ? 100 : 120;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(chatContainer.getLayoutParams());
        params.setMargins(0, 0, CommonUtil.dp2px(120), CommonUtil.dp2px(margin));
        chatContainer.setLayoutParams(params);
        ViewGroup.LayoutParams listParams = chatList.getLayoutParams();
        listParams.height = CommonUtil.dp2px(height);
        chatList.setLayoutParams(listParams);
    }


    /**
     * Every 30 seconds, checks whether the viewer has neither followed nor scrolled and, if so,
     * shows the follow dialog. showFollowDialog sets isFollowed, so at most one reminder appears
     * until setRoomData or an unfollow clears the flag.
     */
    private class HeartbeatThread extends Thread {
        private boolean stopped = false;

        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(30000);
                    if (!isFollowed && !hasScrolled) {
                        showFollowDialog();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Also called from HeartbeatThread, so it checks isFinishing first and commits with state loss
     * allowed.
     */
    private void showFollowDialog() {
        if (isFinishing()) {
            return;
        }
        // Marked before showing, so the reminder thread does not open a second dialog.
        isFollowed = true;
        FollowDialog mFollowDialog = FollowDialog.newInstance(roomModel);
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        mTransaction.add(mFollowDialog, "mFollowDialog");
        mTransaction.commitAllowingStateLoss();
        mFollowDialog.setListener(new FollowDialog.OnFollowListener() {
            @Override
            public void onFollow() {
                followAnchor();
            }

            @Override
            public void dismiss() {
                // Dismissing counts as a scroll, which keeps HeartbeatThread quiet for the rest of
                // this room.
                stopHeartbeat();
                hasScrolled = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the video view and player, reports leaving the room, then stops timers, the
        // reminder thread and the pusher before dropping the handler and IM manager.
        super.onDestroy();
        destroyVideoView();
        stopPlayer();
        reportNotifyServer(2, selfImUserId, roomId, false);
        unregisterReceiver();
        stopTimers();
        stopHeartbeat();
        stopRtmpPublish();
        // Pending posts are removed, and the null reference makes later posts from Timer or IM
        // threads no-ops.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (imManager != null) {
            imManager.release();
            imManager = null;
        }
        if (giftManager != null) {
            giftManager.release();
        }
        if (heartHelper != null) {
            heartHelper.getHeartBeatManager().stopHeartBeat();
        }
    }

    private void unregisterReceiver() {
        if (broadcastHelper != null) {
            broadcastHelper.unregister();
        }
    }

    @SuppressLint("NewApi")
    private void queryAppraisalStatus() {
        if (isDestroyed()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("anchorUserId", anchorUserId);
        params.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .selectUserAppraisaStatus(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAppraisalVO>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAppraisalVO> response) {
                        try {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                LiveAppraisalVO data = response.getData();
                                int appraisalStatus = data.getAppraisalStatus();
                                // The server no longer reports pushing, so the local link is torn
                                // down and playback returns to the room stream.
                                if (isConnecting && appraisalStatus != 2) {
                                    switchToPullStream();
                                    setAppraisalState(data.getAppraisalStatus(), data.getWaitNum(), "");
                                } else {
                                    if (applyFlag == 0) {
                                        //主播停止鉴定
                                        if (appraisalStatus != 0 && appraisalStatus != 1) {
                                            setAppraisalStatus(5);
                                        } else {
                                            setAppraisalStatus(0);
                                        }
                                    } else {
                                        setAppraisalState(data.getAppraisalStatus(), data.getWaitNum(), "");
                                    }
                                }
                            } else {
                                if (isConnecting) {
                                    switchToPullStream();
                                }
                                if (applyFlag == 0) {
                                    setAppraisalStatus(5);
                                } else {
                                    setAppraisalStatus(-100);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadCatchInfo(e);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveAppraisalVO> response) {
                    }
                });
    }

    /**
     * Ends any link and returns to plain viewing. It clears the link flags, stops publishing,
     * hides and destroys the anchor view, stops the player and shows the cover. It then plays
     * playUrl into pushVideoView with isConnect false, which also unlocks the pager.
     */
    private void switchToPullStream() {
        pullSucceeded = false;
        pushSucceeded = false;
        uploadSucceeded = false;
        stopRtmpPublish();
        if (pullVideoView != null) {
            pullVideoView.setVisibility(View.GONE);
            pullVideoView.onDestroy();
        }
        stopPlayer();
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setImageResource(2131623967);
        }
        initPullfolw(pushVideoView, playUrl, 1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2335:
                    // 图片选择结果回调
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (ValueUtils.isEmptyCollection(localMediaList) || localMediaList.get(0) == null) {
                        ToastUtil.showToastMessage("获取相册失败！");
                        return;
                    }
                    // Only the first selected item is used, and its compressed path is forwarded.
                    String imgPath = localMediaList.get(0).getCompressPath();
                    EventMessage eventMessage = new EventMessage<>(3000);
                    eventMessage.setData(imgPath);
                    EventBusUtils.postStickyEvent(eventMessage);
                    break;
                case 2333:
                    // The path extra is compressed first, and only the compressed file's path is
                    // posted.
                    ImageCompressor.compressImage(this, data.getStringExtra("path"), new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            EventMessage eventMessage = new EventMessage<>(3001);
                            eventMessage.setData(file.getAbsolutePath());
                            EventBusUtils.postStickyEvent(eventMessage);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToastMessage("图片压缩失败！");
                        }
                    });
                    break;
                default:
                    break;
            }

        }
    }

    private void parseRoomParams() {
        // Missing or empty parameters become empty strings, so later string use does not meet
        // null.
        roomId = getRoomIdParam();
        sourceType = getSourceTypeParam();
        cateId = getCateIdParam();
        extraInfo = getExtraInfoParam();
    }

    private String getRoomIdParam() {
        String roomId = "";
        if (mParams != null && !TextUtils.isEmpty(mParams.get("roomId"))) {
            roomId = mParams.get("roomId");
        }
        return roomId;
    }


    private String getSourceTypeParam() {
        String sourceType = "";
        if (mParams != null && !TextUtils.isEmpty(mParams.get("sourceType"))) {
            sourceType = mParams.get("sourceType");
        }
        return sourceType;
    }

    private String getExtraInfoParam() {
        String extra = "";
        if (mParams != null && !TextUtils.isEmpty(mParams.get("extraInfo"))) {
            extra = mParams.get("extraInfo");
        }
        return extra;
    }

    private String getCateIdParam() {
        String itemId = "";
        if (mParams != null && !TextUtils.isEmpty(mParams.get("cateId"))) {
            itemId = mParams.get("cateId");
        }
        return itemId;
    }


    @SuppressLint("NewApi")
    private void uploadVideoSize() {
        if (isDestroyed()) {
            return;
        }
        if (uploadFailCount > 3) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", AccountUtil.getInstance().getUserId2());
        params.put("anchorUserId", anchorUserId);
        params.put("width", videoWidth);
        params.put("height", videoHeight);
        params.put("anchorWidth", anchorWidth);
        params.put("anchorHeight", anchorHeight);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .commonAccess(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        uploadSucceeded = false;
                        uploadFailCount++;
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        try {
                            if (response.getCode() == 1001 && response.getData()) {
                                uploadSucceeded = true;
                            } else {
                                uploadSucceeded = false;
                                uploadFailCount++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadCatchInfo(e);
                        }
                    }
                });
    }

    /**
     * Fresh room request used when slideDirection is -1. Both callbacks return early once the
     * activity is destroyed.
     */
    private void requestLiveStatus(Map<String, Object> params) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .doAppraisalPlay(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                        if (isDestroyed()) {
                            return;
                        }
                        onDoPushSuccess(response);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                        if (isDestroyed()) {
                            return;
                        }
                        onDoPushFail(response);
                    }
                });
    }


    /**
     * The header's follow action goes through followAnchor, which also refreshes the room.
     */
    private void bindTopView(DoPushModel dopushModel) {
        if (topView != null) {
            topView.bindRoomInfo(9002, dopushModel);
            topView.setVisibility(View.VISIBLE);
            topView.setOnLiveTopInterface(() -> followAnchor());
        }
    }


    private void bindIntroduceData(DoPushModel dopushModel) {
        if (introduceView != null) {
            introduceView.setData(dopushModel);
            introduceView.setOnFollowInterface(new LiveIntroduceView.FollowListener() {
                @Override
                public void onFollow() {
                    followAnchor();
                }
            });
        }
    }

    //关注
    private void followAnchor() {
        // Follows when the current model says not followed (flag 0) and unfollows otherwise.
        final boolean followFlag = roomModel.getCollectShopFlag() == 0;
        FollowHelper.followOrUnfollow(this, followFlag, roomId, "LIVE", new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(Object... data) {
                slideDirection = -1;
                // Re-enters the same room with a fresh request, so roomModel and the follow flag
                // are reloaded from the server.
                enterRoomFlow(roomId);
                if (roomModel.getCollectShopFlag() == 0) {
                    ToastUtil.showToastMessage("关注成功");
                    isFollowed = true;
                } else {
                    ToastUtil.showToastMessage("已取消关注");
                    isFollowed = false;
                }
                stopHeartbeat();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage(message);
            }
        });
    }


    /**
     * When FlutterShareHelper reports that it opened the share page, the native dialog is skipped.
     */
    private void shareRoom() {

        if (roomModel == null) {
            return;
        }
        Map<String, String> mValueMap = new HashMap<>();
        mValueMap.put("entryId", String.valueOf(roomModel.getRoomId()));
        if (FlutterShareHelper.launchShareWithParams(getSupportFragmentManager(), 2, 2, WwdzConfigHelper.getConfig("IdentifyLiveShareWeexUrl", ""), mValueMap)) {
            return;
        }
        // The shared model is tagged with the viewer role and the header's current watch count
        // before the dialog reads it.
        roomModel.setLiveRole(9002);
        if (topView != null) {
            roomModel.setWatchNum(topView.getWatch());
        }
        LiveShareDialog dialog = LiveShareDialog.newInstance(roomModel);
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        mTransaction.add(dialog, "LiveShareDialog");
        mTransaction.commitAllowingStateLoss();

    }

    /**
     * Asks the server to announce the share in the IM group; the result is ignored.
     */
    private void sendShareMsg() {
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", selfNickName);
        params.put("headImg", selfFaceUrl);
        params.put("userId", selfImUserId);
        params.put("groupId", groupId);
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveImShareMsg(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_return_iv: {
                confirmExit();
            }
            break;
            case R.id.tv_chat_login:
                // Logs the IM session out first, so isLoginIM requests a new signature.
                AccountUtil.getInstance().logoutIM();
                isLoginIM();
                break;
            default:
                break;
        }
    }

    /**
     * Unlocks the pager and resets the entry guard, so the user can swipe on or retry after a
     * failed room request.
     */
    private void onDoPushFail(WwdzNetResponse<DoPushModel> response) {
        slideDirection = -1;
        enterCount = 0;
        if (mViewPager != null) {
            mViewPager.setSlide(true);
        }
        if (response != null) {
            ToastUtils.showToastText(this, response.getMessage());
        }
    }

    /**
     * Handles both fresh and next-room responses. Only code 1001 with data proceeds; it stores the
     * model, resets enterCount and closes any floating player. A live flag of 1 binds the room and
     * loads configs; any other value unlocks the pager and shows the end screen.
     */
    private void onDoPushSuccess(WwdzNetResponse<DoPushModel> response) {
        if (response.getCode() == 1001 && response.getData() != null) {
            DoPushModel data = response.getData();
            roomModel = data;
            roomModel.setHeartScene("1");
            bindIntroduceData(data);
            int status = data.getLiveingFlag();
            enterCount = 0;
            LivePlayHelper.closeFloat();
            LiveUtil.showSuspend(suspendView, roomModel.getHookMsg());
            if (status == 1) {
                fetchUserInfo();
                setRoomData(data);
                loadLiveConfigs(roomId);
            } else {
                slideDirection = -1;
                if (mViewPager != null) {
                    mViewPager.setSlide(true);
                }
                //直播已结束
                showEndScreen();
            }
        }
    }

    private void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }

    }

    private void pausePlayer() {
        if (player != null) {
            player.pause();
        }

    }

    /**
     * Closes the gift panel and, when both the special view and room model exist, shows the
     * anchor's cover and title and sets the button to state 5.
     */
    private void showEndScreen() {
        //直播已结束
        closeGiftDialog();
        if (specialView != null && roomModel != null) {
            LiveUtil.hideSuspend(suspendView);
            specialView.setUserType(2);
            specialView.setCoverAndTitle(roomModel.getAnchorHeadImg(), roomModel.getAnchorNick());
            specialView.showLiveState();
            setAppraisalStatus(5);
        }
    }

    private void resumePlayer() {
        if (player != null && !player.isPlaying()) {
            player.resume();
        }
    }

    @Override
    protected void onResume() {
        // Closes the floating player before the base resume when returning from the background.
        if (isInBackground()) {
            LivePlayHelper.closeFloat();
        }
        super.onResume();
        LivePlayHelper.resetPlayer();
        // After the first room has been bound, returning to the screen re-requests the current
        // room, so a room that ended in the meantime shows the end screen.
        if (!firstEnter && !TextUtils.isEmpty(roomId)) {
            slideDirection = -1;
            enterRoomFlow(roomId);
        }
        resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInBackground();
    }

    /**
     * Stops the preview and the push and detaches the listener. Setting pusher to null makes
     * startPusher build a fresh one next time.
     */
    public void stopRtmpPublish() {
        if (pusher != null) {
            pusher.stopCameraPreview(false);
            pusher.stopPusher();
            pusher.setPushListener(null);
            pusher = null;
        }
    }


    /**
     * Builds the pusher and its listener, then publishes the local camera to audiencePushUrl and
     * plays the anchor's audiencePlayUrl into pullVideoView in link mode.
     */
    private void startPusher() {
        if (!WwdzDeviceUtils.isCameraCanUse()) {
            Camera camera = Camera.open();
            if (camera != null) {
                camera.release();
            }
        }
        if (pusher == null) {
            pusher = new TXLivePusher(this);
        }
        pusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int eventCode, Bundle bundle) {
                pushEventCode = eventCode;
                if (eventCode == 1101) {
                    ToastUtil.showToastMessage("您当前的网络环境不佳，请尽快更换网络保证正常直播");
                } else if (eventCode == 1002) {
                    // Event 1002 marks the push as connected, which enables the resolution upload
                    // in onNetStatus.
                    pushSucceeded = true;
                } else if (eventCode == -1307 || eventCode == -1313) {
                    pushSucceeded = false;
                    CommonUtil.reportLiveError(anchorUserId, eventCode + "", "用户接受连麦，推流失败", roomId, AccountUtil.getInstance().getUserId2());
                }
                LogConfig.logInfo("LiveVerticalSlideRoomActivity--->   :" + eventCode);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                // The upload runs only when both streams are up, no upload has succeeded yet, and
                // the anchor resolution passes the check. An anchor at 1080x1920 fails both
                // comparisons and is never uploaded; at 720x1280 it passes. Before event 2009 both
                // values are 0, which passes.
                if (pullSucceeded && pushSucceeded && !uploadSucceeded && bundle != null && (anchorWidth <= 720 || anchorHeight <= 1280)) {
                    videoWidth = bundle.getInt("VIDEO_WIDTH");
                    videoHeight = bundle.getInt("VIDEO_HEIGHT");
                    uploadVideoSize();
                    LogConfig.logInfo("LiveVerticalSlideRoomActivity--->   Bundle:" + bundle.keySet());
                }

            }
        });
        // The push starts before the pull. The pull uses type 5 with isConnect true, which locks
        // the pager and sets isConnecting.
        startPushStream(pushVideoView, audiencePushUrl);
        initPullfolw(pullVideoView, audiencePlayUrl, 5, true);

    }

    /**
     * Returns false when no pusher exists, which the bottom view's torch handler turns into a
     * failure toast.
     */
    public boolean enableTorch(boolean isFlashOn) {
        if (pusher != null) {
            return pusher.turnOnFlashLight(isFlashOn);
        }
        return false;
    }

    /**
     * Clears pending handler messages, builds a new chat adapter carrying the magnate rank link
     * when known, empties the chat list and creates a new IM manager for groupId.
     */
    private void initImManager() {
        cancelHandlerMessages();
        if (chatList != null) {
            chatAdapter = new ChatListAdapter(this, chatList);
            chatAdapter.setLinkClickable(true);
            if (ValueUtils.isNotEmptyText(magnateRank)) {
                chatAdapter.setClickUrl(magnateRank);
            }
            chatList.setAdapter(chatAdapter);
        }
        clearImListData();
        imManager = new LiveIMManager(this);
        imManager.setGroupId(groupId);
    }

    private void initUserData() {
        initImManager();
        if (imManager != null) {
            imManager.addMessageListener(new LiveIMManager.NewMessagesListener() {
                @Override
                public void onNewMessages(List<TIMMessage> messages) {
                    // Batches that arrive mid-swipe are dropped, so messages from the old group do
                    // not appear while the next room loads.
                    if (isPageScrolling) {
                        return;
                    }
                    try {
                        if (uiHandler != null) {
                            Message msg = uiHandler.obtainMessage();
                            msg.what = 2;
                            msg.obj = messages;
                            uiHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Skipped while a link room is being entered, because the group joined before is kept.
        if (imManager != null && !isGroupJoined) {
            imManager.fetchSelfProfile(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... datas) {
                    try {
                        for (Object data : datas) {
                            // Each returned profile sets the identity fields and triggers the
                            // join, the notice line, the chat task and the enter report.
                            TIMUserProfile profile = (TIMUserProfile) data;
                            selfImUserId = profile.getIdentifier();
                            selfNickName = profile.getNickName();
                            selfFaceUrl = profile.getFaceUrl();
                            selfCustomInfo = TextFormatUtils.customInfoToString(profile.getCustomInfo());
                            if (TextUtils.isEmpty(selfNickName)) {
                                selfNickName = selfImUserId;
                            }
                            enterChatRoom();
                            // System notice line (type 11) shown at the top of the chat on each
                            // join.
                            handleTextMsg("玩物直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号", 11);
                            // Replaces any previous chat task. At one entry per 200 ms, at most
                            // five history lines appear per second.
                            cancelFollowTask();
                            dispatchTask = new ChatDispatchTask();
                            if (timer != null) {
                                timer.schedule(dispatchTask, 0, 200);
                            }
                            // Enter report with isHistory true, so the server's recent messages
                            // are queued for ChatDispatchTask.
                            reportNotifyServer(1, selfImUserId, roomId, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    LogConfig.logInfo("LiveVerticalSlideRoomActivity---> onError " + code + "   " + error);
                }
            });
        }
    }

    private void enterChatRoom() {
        if (imManager != null) {
            imManager.joinGroup(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... datas) {
                    try {
                        LogConfig.logInfo("LiveVerticalSlideRoomActivity---> enterChatRoom  ==>> onSuccess");
                        msgLayout(true);
                        Map<String, Object> params = new HashMap<>();
                        params.put("roomId", roomId);
                        // Tells the server the viewer entered after the group join succeeds, with
                        // sourceType sent empty.
                        params.put("sourceType", "");
                        LiveNetEngine.enterRoom(IdentifySlideLiveRoomActivity.this, params);
                    } catch (Exception e) {
                        uploadCatchInfo(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    LogConfig.logInfo("LiveVerticalSlideRoomActivity---> code:" + code + ";errInfo:" + error);
                    // Join failures are reported with their code and text through reportError,
                    // which adds room and user ids.
                    Map map = new HashMap<>();
                    map.put("ImUserjionGroupError", "code:" + code + ";errInfo:" + error);
                    reportError(map);
                }
            });
        }
    }

    private void cancelHandlerMessages() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the chat list, then either requests an IM signature when not logged in, or sets up
     * listeners and joins the group when logged in but not joined.
     */
    private void isLoginIM() {
        msgLayout(true);
        if (!imLoggedIn || !IMDataUtils.isLoggedIn()) {
            AccountUtil.getInstance().requestImSign(1);
            imLoggedIn = true;
        } else if (!isGroupJoined) {
            initUserData();
        }
    }

    /**
     * 离开需要退出群
     */
    private void quitGroup() {
        // The result is only logged.
        if (imManager != null) {
            imManager.quitGroup2(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... datas) {
                    LogConfig.logInfo("LiveVerticalSlideRoomActivity---> 退群成功");
                }

                @Override
                public void onError(int code, String error) {
                    LogConfig.logInfo("LiveVerticalSlideRoomActivity---> 退群失败 :code : " + code + " error: " + error);
                }
            });
        }
    }


    protected LiveIMManager imManager;

    //拉流连麦
    public void readyAcceptLink(int applyType, String itemId, String anchorId) {
        // Accepting (applyType 1) needs camera, storage and audio permissions. If any is denied,
        // the viewer returns to plain viewing, the button goes to -100 and a decline (flag 0) is
        // sent. A decline needs no permission.
        if (applyType == 1) {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, List<PermissionResult> results) {
                    if (allGranted) {
                        requestAppraisal(applyType, itemId, anchorId);
                    } else {
                        switchToPullStream();
                        setAppraisalStatus(-100);
                        requestAppraisal(0, itemId, anchorId);//先取消连麦
                        ToastUtils.showToastText(mContext, "请授予权限再开始连麦");
                    }
                }
            });
        } else {
            requestAppraisal(applyType, itemId, anchorId);
        }
    }

    @SuppressLint("NewApi")
    private void requestAppraisal(int flag, String roomId, String anchorId) {
        if (isDestroyed()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (heartHelper != null) {
            params.put("deviceInfo", heartHelper.toJsonString());
        }
        params.put("anchorUserId", anchorId);
        params.put("roomId", roomId);
        params.put("userId", AccountUtil.getInstance().getUserId2());
        params.put("agreeFlag", flag);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .requestAnchorAppraisal(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAppraisalVO>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAppraisalVO> response) {
                        try {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                LiveAppraisalVO data = response.getData();
                                // Server-issued URLs and encoder settings for this link, used by
                                // startPusher and startPushStream.
                                audiencePushUrl = data.getAudiencePushUrl();
                                audiencePlayUrl = data.getAudienceAcceleratePlayUrl();
                                pushConfig = data.getPushConfig();
                                // Any earlier pusher is stopped first, so startPusher never
                                // publishes twice.
                                stopRtmpPublish();
                                startPusher();
                                setAppraisalStatus(2);//推流中
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadCatchInfo(e);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveAppraisalVO> response) {
                    }
                });
    }

    /**
     * Keeps the current count label and passes -1 as the waiting count.
     */
    private void setAppraisalStatus(int state) {
        setAppraisalState(state, -1, appraisalCountText);
    }

    private void setAppraisalState(int state, int agreeCount, String tip) {
        if (bottomView != null) {
            bottomView.setIdentifyButtonState(state, agreeCount, tip);
        }
    }

    private void setWatchNum(int num) {
        if (topView != null) {
            topView.setWatchNum(num);
        }
    }

    private void setWatchNumStr(String numStr) {
        if (topView != null) {
            topView.setWatchNumStr(numStr);
        }
    }


    /**
     * The size check keeps put from blocking the main thread. Bodies beyond 100 are dropped.
     */
    private void enqueueGift(BodyBean bodyBean) {
        try {
            if (giftQueue != null && giftQueue.size() < 100) {
                giftQueue.put(bodyBean);
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
            LogConfig.logInfo("LiveVerticalSlideRoomActivity---> " + e.getMessage());
        }
    }

    private void clearGiftView() {
        if (giftManager != null) {
            giftManager.clear();
        }
    }

    public void closeGiftDialog() {
        if (bottomView != null) {
            bottomView.closeGiftPanel();
        }
    }

    private void clearImListData() {
        if (chatEntities != null) {
            chatEntities.clear();
        }
        chatAdapter.replaceEntities(chatEntities);
    }

    /**
     * Parses custom elements as JSON into GoodsDescModel and dispatches them. An empty payload
     * returns true at once and skips the remaining elements. A parse failure is tracked with the
     * raw payload instead of being thrown.
     */
    private boolean handleImMessage(TIMConversationType type, TIMMessage msg) {
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);
            switch (elem.getType()) {
                case Custom:
                    String data = "";
                    try {
                        byte[] bytes = ((TIMCustomElem) elem).getData();
                        if (bytes == null || bytes.length == 0) {
                            return true;
                        }
                        data = new String(bytes);
                        GoodsDescModel goodsDescModel = new Gson().fromJson(data, GoodsDescModel.class);
                        LogConfig.logInfo("LiveVerticalSlideRoomActivity---> " + goodsDescModel);
                        handleGoodsMessage(goodsDescModel, msg);
                    } catch (Exception e) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("roomId", roomId);
                        params.put("userId", AccountUtil.getInstance().getUserId2());
                        params.put("trackTime", WwdzDateUtils.getCurrentDateTime());
                        params.put("activity", "IdentifySlideLiveRoomActivity");
                        params.put("extra", data);
                        TrackUtil.get().report().uploadAndroidTrack("直播间IM自定义消息解析", params);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private boolean handleImMessages(List<TIMMessage> msg) {
        if (msg != null && msg.size() > 0) {
            for (TIMMessage item : msg) {
                String senderId = item.getConversation().getPeer();
                TIMConversationType conversationType = item.getConversation().getType();
                switch (conversationType) {
                    case C2C:
                        LogConfig.logInfo("LiveVerticalSlideRoomActivity---> 单聊了..." + item);
                        handleImMessage(conversationType, item);
                        break;
                    case Group:
                        if (!TextUtils.isEmpty(senderId) && senderId.equals(groupId)) {
                            handleImMessage(conversationType, item);
                        }
                        break;
                    case System:
                        break;
                    case Invalid:
                        break;
                }
            }
        }

        return false;
    }

    @SuppressLint("NewApi")
    private void handleGoodsMessage(GoodsDescModel goodsDescModel, TIMMessage msg) {
        if (isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(goodsDescModel.getType()) || goodsDescModel.getBody() == null) {
            return;
        }

        BodyBean bodyBean = goodsDescModel.getBody();

        int type = ValueUtils.parseIntSafe(goodsDescModel.getType());
        if (type == IMLiveMsgTypeEnum.LiveTextMsg.getCode()) {
            // Only text with bizType 2 becomes a chat line.
            if (bodyBean.getBizType() == 2) {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getText(), 0, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }
        } else if (type == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), "分享了直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (type == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), "关注了直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (type == IMLiveMsgTypeEnum.RoomUserNum.getCode()) {
            if (!TextUtils.isEmpty(bodyBean.getNum())) {
                setWatchNum(ValueUtils.parseIntSafe(bodyBean.getNum()));
            }
            if (!TextUtils.isEmpty(bodyBean.getWatchNumStr())) {
                setWatchNumStr(bodyBean.getWatchNumStr());
            }
        } else if (type == IMLiveMsgTypeEnum.RoomRobot.getCode()) {
            enqueueGift(bodyBean);
        } else if (type == IMLiveMsgTypeEnum.ShareTop3.getCode()) {

        } else if (type == IMLiveMsgTypeEnum.BuyMsg.getCode()) {
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), "购买了 " + bodyBean.getTitle(), 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (type == IMLiveMsgTypeEnum.InvoiceGoods.getCode()) {
            // The bid-success dialog is shown only to the buyer named in the message.
            if (bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
                showBidSuccess(type, bodyBean);
            }
        } else if (type == IMLiveMsgTypeEnum.DoAppraisalNotice.getCode()) {
            // timestamp is in seconds, so it is scaled to milliseconds. A notice whose age exceeds
            // 60 seconds is ignored: at 75,000 ms old it returns. A timestamp of 0 skips the age
            // check.
            long currentTimeMillis = System.currentTimeMillis();
            long timeMillis = msg.timestamp() * 1000;
            if (timeMillis != 0 && currentTimeMillis - timeMillis > 60 * 1000) {
                return;
            }
            if (bodyBean.getAgreeFlag() == 1) {
                // The invitation dialog counts down 20 seconds and then calls onTimeout.
                launchDialog = LaunchLmDialog.newInstance("主播向您发起连线，是否接受？", " 秒后无操作将自动取消", 20L, "不，现在忙", "接受连线");
                FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
                mTransaction.add(launchDialog, "LaunchLmDialog");
                mTransaction.commitAllowingStateLoss();
                launchDialog.setListener(new LaunchLmDialog.ActionListener() {
                    @Override
                    public void onTimeout() {
                        // A timeout is handled like a decline: a flag-0 reply is sent, and the
                        // button is reset when the invitation was for another room.
                        overallType = "2";
                        readyAcceptLink(0, bodyBean.getRoomId(), bodyBean.getAnchorId());   //取消连麦
                        if (!roomId.equals(bodyBean.getRoomId())) {
                            setAppraisalStatus(-100);
                        }
                    }

                    @Override
                    public void onDetermine() {
                        // Marks the link as accepted and keeps the group, resets the room state
                        // without rebuilding chat, and enters the invitation's room, where
                        // setRoomData calls readyAcceptLink(1, ...).
                        overallType = "1";
                        isGroupJoined = true;
                        resetForLink();
                        enterRoomFlow(bodyBean.getRoomId());
                        launchDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        // On decline, a status query runs when the invitation was for a different
                        // room.
                        overallType = "2";
                        readyAcceptLink(0, bodyBean.getRoomId(), bodyBean.getAnchorId());  //取消连麦
                        if (!roomId.equals(bodyBean.getRoomId())) {
                            queryAppraisalStatus();
                        }
                    }
                });
            } else {
                // Any agreeFlag other than 1 means the anchor withdrew, so the dialog closes and
                // the button resets.
                if (!TextUtils.isEmpty(bodyBean.getRefuseReason())) {
                    ToastUtil.showToastMessage("主播取消了您的鉴别，原因：" + bodyBean.getRefuseReason());
                }
                dismissDialog();
                setAppraisalStatus(-100);
            }

        } else if (type == IMLiveMsgTypeEnum.AnchorKickOut.getCode()) {
            // Kick-out from the current room ends the link. The evaluation dialog is skipped when
            // tiFlag is 1.
            if (roomId.equals(bodyBean.getRoomId())) {
                appraiseId = bodyBean.getAppraiseId();
                switchToPullStream();
                if (bodyBean.getTiFlag() != 1) {
                    showAppraisalEvaluteDialog();
                }
                setAppraisalStatus(-100);
            }
        } else if (type == IMLiveMsgTypeEnum.AnchorStopApply.getCode()) {
            applyFlag = bodyBean.getFlag();
            queryAppraisalStatus();
        } else if (type == IMLiveMsgTypeEnum.ApplyAppraisal.getCode()) {
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), " 申请鉴别", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (type == IMLiveMsgTypeEnum.AppraisalEnd.getCode()) {//鉴别结束 展示鉴定报告弹窗
            // A report dialog opens only for results belonging to the current room.
            if (bodyBean.getAppraisalResult() != null) {
                if (roomId.equals(bodyBean.getAppraisalResult().getRoomId())) {
                    showAppraiseReport(bodyBean.getAppraisalResult());
                }
            }
        } else if (type == IMLiveMsgTypeEnum.StartAppraisal.getCode()) {
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), " 正在鉴别", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
            queryAppraisalStatus();
        } else if (type == IMLiveMsgTypeEnum.AppraisalOver.getCode()) {
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), " 的宝贝已鉴别完成", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
            queryAppraisalStatus();
        } else if (type == IMLiveMsgTypeEnum.NoAppraisal.getCode()) {
            dismissDialog();
            queryAppraisalStatus();
        } else if (type == IMLiveMsgTypeEnum.ActivityToastMsg.getCode()) {
            // A toast with a receiver goes only to that user; without one it goes to everyone.
            if (!TextUtils.isEmpty(goodsDescModel.getBody().getReceiveUser())) {
                if (AccountUtil.getInstance().getUserId2().equals(goodsDescModel.getBody().getReceiveUser())) {
                    showTip(goodsDescModel.getBody().getTipsMsg());
                }
            } else {
                showTip(goodsDescModel.getBody().getTipsMsg());
            }
        } else if (type == IMLiveMsgTypeEnum.ClearLiveRoomChatRecord.getCode()) {
            // Clears chat only for this room's group, then re-adds the notice line and a line
            // saying the anchor cleared the chat.
            if (!TextUtils.isEmpty(goodsDescModel.getBody().getGroupId())) {
                if (goodsDescModel.getBody().getGroupId().equals(groupId)) {
                    clearImListData();
                    handleTextMsg("玩物直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号", 11);
                    handleTextMsg("主播清除了聊天记录", 12);
                }
            }
        } else if (type == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {
            // viewFlag 1 hides the entrance. intoType 1 becomes a chat line; any other type is
            // queued for the welcome view.
            if (goodsDescModel.getBody().getViewFlag() == 1) {
                return;
            }
            if (goodsDescModel.getBody().getIntoType() == 1) {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), "从热度榜进入直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else {
                enqueueGift(bodyBean);
            }
        } else if (type == IMLiveMsgTypeEnum.LiveSuspendMsg.getCode()) {
            if (roomId.equals(bodyBean.getRoomId())) {
                LiveUtil.showSuspend(suspendView, bodyBean.getHookMsg());
            }
        } else if (type == IMLiveMsgTypeEnum.LiveClose.getCode()) {
            if (roomId.equals(goodsDescModel.getBody().getRoomId())) {
                LiveUtil.hideSuspend(suspendView);
            }
        } else if (type == IMLiveMsgTypeEnum.LiveGroupMsg.getCode()) {
            // A userId of "0" addresses everyone; any other id must match the current user.
            if (TextUtils.isEmpty(bodyBean.getUserId())) {
                return;
            }
            if (!bodyBean.getUserId().equals("0")) {
                if (!bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
                    return;
                }
            }
            // bizType 6 is a gift animation, 11 a blacklist notice for this room, 13 is passed to
            // LiveUtil, and 12 an appraisal count update.
            if (bodyBean.getBizType() == 6) {
                GiftDispatcher.dispatchViewerGift(giftManager, bodyBean);
            } else if (bodyBean.getBizType() == 11) {  //用户被拉黑处理
                LiveBlackDeFriendModel model = GsonUtil.fromJson2(bodyBean.getExtend(), LiveBlackDeFriendModel.class);
                if (model != null && roomId.equals(model.getRoomId())) {
                    LiveUtil.handleBlackFriend(mContext, model);
                }
            } else if (bodyBean.getBizType() == 13) {
                LiveUtil.dispatchBizMessage(this, bodyBean);
            } else if (bodyBean.getBizType() == 12) {  //鉴定直播 更新鉴定状态
                LiveIdentifyAppraisalModel model = GsonUtil.fromJson2(bodyBean.getExtend(), LiveIdentifyAppraisalModel.class);
                if (model == null) {
                    return;
                }
                appraisalCountText = model.getAppraisalCountStr();

                // The new count label is shown only while the button is in state -100; other
                // states keep their display until they change.
                if (bottomView.getAppraisalStatus() == -100) {
                    if (!TextUtils.isEmpty(model.getAppraisalCountStr())) {
                        setAppraisalState(-100, -1, model.getAppraisalCountStr());
                    } else {
                        setAppraisalStatus(-100);
                    }
                }
            }
        }

    }


    /**
     * Runs on the Timer thread every 200 ms and takes at most one history message per run. The
     * resulting chat line reaches the list through uiHandler, on the main thread.
     */
    class ChatDispatchTask extends TimerTask {
        @Override
        public void run() {
            if (!chatQueue.isEmpty() && chatQueue.size() > 0) {
                ImListenerModel data = (ImListenerModel) chatQueue.poll();
                if (data != null && data.getUserBaseInfo() != null) {
                    handleTextMsg(data.getUserBaseInfo().getNickName(), data.getUserBaseInfo().getHeadImg(), "" + data.getUserBaseInfo().getUserLevel(), data.getMsg(), 0, data.getUserBaseInfo().getRankType(), data.getUserBaseInfo().getUserListLevel());
                }
            }
        }
    }

    /**
     * Routes a queued body to the main thread as what 1, where welcomeView shows it.
     */
    private void sendBodyMessage(BodyBean bodyBean) {
        if (uiHandler != null) {
            Message msgWelcome = uiHandler.obtainMessage();
            msgWelcome.what = 1;
            msgWelcome.obj = bodyBean;
            uiHandler.sendMessage(msgWelcome);
        }
    }


    /**
     * When a page scrolls above the viewport (position < 0) and is not current, its video
     * container is removed and the player stops. When the current page rests at position 0 and is
     * not the page already holding pageRoot, pageRoot is detached from its old parent, the pager
     * locks, room state resets and the layout is attached here, which enters the room.
     */
    private void onPageTransform(View page, float position) {

        ViewGroup item = (ViewGroup) page;

        LogConfig.logInfo("LiveVerticalSlideRoomActivity---> page.id == " + page.getId() + ", position == " + position);

        if (position < 0) {

            if (item.getId() != currentPageId) {

                View playerContainer = item.findViewById(R.id.item_video);

                if (playerContainer != null) {

                    if (playerContainer.getParent() != null) {
                        if (playerContainer.getParent() instanceof ViewGroup) {
                            stopPlayer();
                            ((ViewGroup) playerContainer.getParent()).removeView(playerContainer);

                        }
                    }
                }
            }
        }

        if (item.getId() == currentPageId) {

            if (position == 0) {
                if (currentPageId != selectedPage) {
                    if (pageRoot != null) {
                        if (pageRoot.getParent() != null) {
                            if (pageRoot.getParent() instanceof ViewGroup) {
                                stopPlayer();
                                ((ViewGroup) pageRoot.getParent()).removeView(pageRoot);
                            }
                        }
                    }
                    // The pager stays locked until the room response arrives; setRoomData or
                    // onDoPushFail unlocks it.
                    mViewPager.setSlide(false);
                    resetRoomState();
                    attachPageView(item, currentPageId);
                }
            }
        }
    }


    /**
     * System line with no sender, level -1 and the given display type.
     */
    public void handleTextMsg(String text, int type) {
        handleTextMsg("", "", String.valueOf(-1), text, type, "", "");
    }

    public void handleTextMsg(String senderName, String headImg, String userLevel, String text, int type, String rankType, String userListLevel) {
        handleTextMsg(senderName, headImg, "", "", userLevel, text, type, rankType, userListLevel);
    }

    /**
     * Builds the chat entity and posts it as what 3, so every caller, including Timer threads,
     * appends on the main thread.
     */
    public void handleTextMsg(String senderName, String headImg, String senderLable, String extraText, String userLevel, String text, int type, String rankType, String userListLevel) {
        TCChatEntity message = new TCChatEntity();
        message.setSenderLabel(senderLable);
        message.setGroupSendName(senderName);
        message.setImageUrl(headImg);
        message.setExtraText(extraText);
        message.setType(type);
        message.setContent(text);
        message.setSortIndex(-1);
        message.setLevelId(userLevel);
        message.setBadgeImage(rankType);
        message.setBadgeTag(userListLevel);
        notifyMsg(message);
    }

    private void notifyMsg(TCChatEntity item) {
        if (uiHandler != null) {
            Message msg = uiHandler.obtainMessage();
            msg.what = 3;
            msg.obj = item;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Nothing is shown when no appraisal id was received.
     */
    private void showAppraisalEvaluteDialog() {
        if (!TextUtils.isEmpty(appraiseId)) {
            AppraisalEvaluteDialog dialog = AppraisalEvaluteDialog.newInstance(appraiseId, roomId, anchorUserId);
            FragmentTransaction transaction = getFragmentManager().beginTransaction(); // 获取FragmentTransaction
            transaction.add(dialog, "AppraisalEvaluteDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    private void showAppraiseReport(IdentifyRecord result) {
        AppraiseReportDialog appraiseReportDialog = AppraiseReportDialog.createForAppraisal(result.getAppraisalId());
        FragmentTransaction transaction = getFragmentManager().beginTransaction(); // 获取FragmentTransaction
        transaction.add(appraiseReportDialog, "AppraiseReportDialog");
        transaction.commitAllowingStateLoss();
    }

    private void showBidSuccess(int type, BodyBean bodyBean) {
        // Bid dialogs are skipped mid-swipe, since the message may belong to the room being left.
        if (isPageScrolling) {
            return;
        }
        BidSuccessDialog bidSuccessDialog = BidSuccessDialog.newInstance(type, bodyBean, roomId, inviteCode);
        FragmentTransaction transaction = getFragmentManager().beginTransaction(); // 获取FragmentTransaction
        transaction.add(bidSuccessDialog, "BidSuccessDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs every 2500 ms and passes at most one entrance to the welcome view. A full queue of 100
     * therefore takes about 250 seconds to drain.
     */
    class GiftDispatchTask extends TimerTask {
        @Override
        public void run() {
            if (!giftQueue.isEmpty() && giftQueue.size() > 0) {
                BodyBean data = (BodyBean) giftQueue.poll();
                sendBodyMessage(data);
            }
        }
    }

    /**
     * Safe to call with no invitation shown yet; only the last dialog created is dismissed.
     */
    private void dismissDialog() {
        if (launchDialog != null) {
            launchDialog.dismiss();
        }
    }

    private void showTip(String tipsMsg) {
        if (TextUtils.isEmpty(tipsMsg)) {
            return;
        }
        ToastUtil.showToastMessage(tipsMsg);
    }


    @Override
    public void keyBoardShow(int i) {
        adjustKeyboardLayout(true);
    }

    @Override
    public void keyBoardHide() {
        adjustKeyboardLayout(false);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onTextSend(String msg, boolean tanmuOpen) {
        if (msg.length() == 0) { //空消息不发送
            return;
        }
        try {
            msg = WwdzDeviceUtils.getStrWithoutPhoneNums(msg);
            String text = msg;
            if (userBaseInfo == null) {
                String imgUrl = AccountUtil.getInstance().getAvatar2();
                String nickName = AccountUtil.getInstance().getUnick2();
                userBaseInfo = new LiveCommonMsgBaseInfoModel();
                userBaseInfo.setNickName(nickName);
                userBaseInfo.setHeadImg(imgUrl);
            }
            if (imManager != null && userBaseInfo != null) {
                imManager.sendCustomMessage(text, userBaseInfo, new LiveIMManager.ActionCallback() {
                    @Override
                    public void onSuccess(Object... datas) {
                        sendTextMsg(text);
                    }

                    @Override
                    public void onError(int code, String error) {
                        if (code == 10101) {
                            sendTextMsg(text);
                        }
                    }
                });
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
            e.printStackTrace();
        }
    }

    /**
     * Adds the viewer's own line locally, since the viewer's own messages are not expected back
     * through the listener.
     */
    private void sendTextMsg(String msg) {
        if (userBaseInfo == null) {
            return;
        }
        //发送消息广播出去
        try {
            handleTextMsg(userBaseInfo.getNickName(), userBaseInfo.getHeadImg(), userBaseInfo.getUserLevel() + "", msg, 0, userBaseInfo.getRankType(), userBaseInfo.getUserListLevel());
        } catch (Exception e) {
            uploadCatchInfo(e);
            e.printStackTrace();
        }
    }

    /**
     * Adds room and user ids to the caller's map and reports it as JSON.
     */
    private void reportError(Map map) {
        map.put("RoomId", roomId);
        map.put("UserId", AccountUtil.getInstance().getUserId2());
        CommonUtil.reportException("errorMsg:" + JsonUtils.getGson().toJson(map));
    }

    /**
     * Binds a room response. It always updates roomId, unlocks the pager, refreshes the header,
     * sets groupId and decides the follow reminder. Only on first entry does it bind the bottom
     * bar, choose link or plain playback from overallType, query appraisal status, log into IM and
     * start the entrance task.
     */
    private void setRoomData(DoPushModel dopushModel) {
        roomId = dopushModel.getRoomId();
        slideDirection = -1;
        hasScrolled = false;
        mViewPager.setSlide(true);
        bindTopView(dopushModel);
        groupId = dopushModel.getImGroupId();
        if (firstEnter) {
            if (bottomView != null) {
                bottomView.bind(9002, dopushModel);
                bottomView.setVisibility(View.VISIBLE);
            }

            playUrl = dopushModel.getPlayUrl();
            if (chatPanel != null) {
                chatPanel.setVisibility(View.VISIBLE);
            }
            shopId = String.valueOf(dopushModel.getShopId());
            anchorUserId = String.valueOf(dopushModel.getUserId());
            String.valueOf(roomModel.getRoomType());

            if (specialView != null) {
                specialView.setLiveType(9002);
            }

            if (TextUtils.isEmpty(dopushModel.getAppraisalCountStr())) {
                appraisalCountText = "免费鉴别";
            } else {
                appraisalCountText = dopushModel.getAppraisalCountStr();
            }
            // "1" starts the link flow, and "2" sends a decline and resets the button. Anything
            // else plays the room stream.
            if ("1".equals(overallType)) {
                readyAcceptLink(1, roomId, anchorUserId);
            } else if ("2".equals(overallType)) {
                readyAcceptLink(0, roomId, anchorUserId);
                setAppraisalStatus(-100);
            } else {
                switchToPullStream();
            }
            // Consumed here, so a later refresh of the same room falls back to plain playback.
            overallType = "0";
            queryAppraisalStatus();
            applyFlag = dopushModel.getApplyFlag();
            isLoginIM();
            isGroupJoined = false;
            startPollTask();
            //提示
            showTip(dopushModel.getTipsMsg());
        }
        firstEnter = false;
        // When not followed, a stored follow time for this room that falls on today suppresses the
        // reminder; otherwise the 30-second reminder thread starts. A followed room never shows
        // it.
        if (dopushModel.getCollectShopFlag() == 0) {
            if (roomModel != null && !TextUtils.isEmpty(roomModel.getRoomId())) {
                String followTime = PreferenceUtil.getInstance().getStringOrDefault(roomModel.getRoomId(), "");
                LogConfig.logInfo("LiveVerticalSlideRoomActivity---> 关注id 0 ： " + followTime);
                if (!TextUtils.isEmpty(followTime) && WwdzDateUtils.isToday(ValueUtils.parseLongSafe(followTime))) {
                    stopHeartbeat();
                    isFollowed = true;
                } else {
                    isFollowed = false;
                    startHeartbeat();
                }
            }
        } else {
            isFollowed = true;
        }
    }

    /**
     * Restarts the entrance task on the current Timer. It is skipped when no Timer exists, for
     * example after stopTimers without a reset.
     */
    private void startPollTask() {
        cancelPollTask();
        pollTask = new GiftDispatchTask();
        if (timer != null) {
            timer.schedule(pollTask, 0, 2500);
        }
    }

    /**
     * The chat panel sits 138dp above the bottom with the gift panel open and 70dp otherwise.
     */
    private void adjustChatLayout(boolean isChatMode) {
        int bottomMargin = isChatMode ? 138 : 70;
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, CommonUtil.dp2px(bottomMargin));
        chatPanel.setLayoutParams(params);
    }

    private void cancelPollTask() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * Adds the shared layout to the settled page, returns the inner pager to the room tab and
     * enters the room. selectedPage is updated afterwards so later transforms of the same page do
     * nothing.
     */
    private void attachPageView(ViewGroup item, int currentId) {
        item.addView(pageRoot);
        if (infoPager != null) {
            infoPager.setCurrentItem(0);
        }
        enterRoomFlow(roomId);
        selectedPage = currentId;
    }


    @SuppressLint("NewApi")
    private void enterRoomFlow(String roomId) {
        enterCount++;
        if (enterCount == 1) {
            try {
                Map<String, Object> params = new HashMap<>();
                if (slideDirection != -1) {
                    params.put("roomId", roomId);
                    params.put("nextFlag", "" + slideDirection);
                    requestDoPush(params);
                    if (!isGroupJoined) {
                        reportNotifyServer(2, selfImUserId, roomId, false);
                    }
                } else {
                    params.put("roomId", roomId);
                    params.put("sourceType", sourceType);
                    params.put("extraInfo", extraInfo);
                    params.put("cateId", cateId);
                    requestLiveStatus(params);
                }
            } catch (Exception e) {
                LogConfig.logInfo("LiveVerticalSlideRoomActivity---> " + e.getMessage());
            }
        }
    }

    /**
     * Next-room request for swipes. It shares the success and failure handling with
     * requestLiveStatus.
     */
    private void requestDoPush(Map<String, Object> params) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .doAppraisalPlayNext(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                        if (isDestroyed()) {
                            return;
                        }
                        onDoPushSuccess(response);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                        if (isDestroyed()) {
                            return;
                        }
                        onDoPushFail(response);
                    }
                });
    }


    /**
     * 通知消息来源
     *
     * @param type 类型 1：enter 2：leave
     */
    private void reportNotifyServer(int type, String userId, String liveId, boolean isHistory) {
        LogConfig.logInfo("leix-222222");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("platformType", 3);
        params.put("groupId", groupId);
        params.put("roomId", liveId);
        params.put("source", "android_mall");
        params.put("type", type);
        params.put("userId", userId);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitedCode", inviteCode);
        }
        // 请求服务器
        String roomId = "" + liveId;
        WwdzNet.getInstance().createService(LiveService.class).getNotifyServerRoom(params).subscribe(new WwdzObserver<WwdzNetResponse<ImListenerParentModel>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ImListenerParentModel> response) {
                if (IdentifySlideLiveRoomActivity.this.isFinishing()) {
                    return;
                }
                if (response.getData() != null && response.getData().getMsgList() != null && response.getData().getMsgList().size() > 0) {
                    if (isHistory) {
                        if (roomId.equals(IdentifySlideLiveRoomActivity.this.roomId)) {
                            List<ImListenerModel> resultList = response.getData().getMsgList();
                            try {
                                for (int i = 0; i < resultList.size(); i++) {
                                    // Stops adding once the queue holds 100, so put never blocks
                                    // here.
                                    if (chatQueue != null && chatQueue.size() < 100) {
                                        resultList.get(i).setRoomId(roomId);
                                        chatQueue.put(resultList.get(i));
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Thread.currentThread().interrupt();
                                uploadCatchInfo(e);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ImListenerParentModel> response) {
            }
        });
    }

    /**
     * Starts or restarts playback. isConnect decides link mode: it sets isConnecting, locks or
     * unlocks the pager, updates the header and bottom-bar link state, and changes how player
     * events are handled.
     */
    public void initPullfolw(TXCloudVideoView pullVideoView, String audiencePlayUrl, int type, boolean isConnect) {
        isConnecting = isConnect;
        if (mViewPager != null) {
            mViewPager.setSlide(!isConnect);
        }
        TXLivePlayConfig contig = new TXLivePlayConfig();
        // Automatic cache adjustment is off, and the minimum and maximum are both 5.
        contig.setAutoAdjustCacheTime(false);
        contig.setMinAutoAdjustCacheTime(5);
        contig.setMaxAutoAdjustCacheTime(5);
        if (player == null) {
            player = new TXLivePlayer(this);
        }
        player.setConfig(contig);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                LogConfig.logInfo("LiveVerticalSlideRoomActivity---> " + event);
                switch (event) {
                    //视频播放开始
                    case 2004:
                        // In link mode, event 2004 marks the anchor stream as started, which
                        // enables the resolution tracking below.
                        if (isConnect) {
                            pullSucceeded = true;
                        }
                        break;
                    //视频分辨率改变,"EVT_PARAM1":视频宽度,"EVT_PARAM2":视频高度
                    case 2009:
                        if (pullSucceeded && isConnect && bundle != null) {
                            anchorWidth = bundle.getInt("EVT_PARAM1");
                            anchorHeight = bundle.getInt("EVT_PARAM2");
                        }
                        break;
                    //错误事件 错误码
                    case -2301:
                    case 2006:
                        // On these events a plain viewer sees the end screen, while a linked
                        // viewer drops back to plain viewing and the event is reported.
                        if (!isConnect) {
                            showEndScreen();
                        } else {
                            switchToPullStream();
                            CommonUtil.reportLiveError(anchorUserId, event + "", "用户连麦过程中，主播 离开/断网/关掉app", roomId, AccountUtil.getInstance().getUserId2());
                        }
                        pullSucceeded = false;
                        break;
                    case 2101:
                    case 2102:
                    case 2106:
                    case 2107:
                    case 3001:
                    case 3002:
                    case 3003:
                        if (!isConnect) {
                            Map map = new HashMap();
                            map.put("PlayListenerError", event);
                            reportError(map);
                        }
                        break;
                    case 2103:
                        if (isConnect) {
                            ToastUtil.showToastMessage("主播当前网速不佳");
                            CommonUtil.reportLiveError(anchorUserId, event + "", "主播当前网速不佳", roomId, AccountUtil.getInstance().getUserId2());
                        }
                        break;
                    case 2104:
                        if (isConnect) {
                            ToastUtil.showToastMessage("主播当前网速不佳");
                            CommonUtil.reportLiveError(anchorUserId, event + "", "主播当前网速不佳", roomId, AccountUtil.getInstance().getUserId2());
                        } else {
                            ToastUtil.showToastMessage("当前网速不佳");
                        }
                        break;
                    // In plain viewing, any event not listed above hides the cover and the special
                    // view.
                    default:
                        if (!isConnect) {
                            if (coverImage != null) {
                                coverImage.setVisibility(View.GONE);
                            }
                            if (specialView != null) {
                                specialView.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                if (heatBeat != null && heartHelper != null) {
                    heatBeat.setResult(roomModel);
                    heatBeat.setNetWorkType(networkType);
                    heartHelper.reportBundleStats(heatBeat, bundle, "play");
                }
            }
        });
        if (topView != null) {
            topView.setShopCollected(isConnect);
        }
        if (bottomView != null) {
            bottomView.setIdentifying(isConnect);
        }
        startPlaying(pullVideoView, audiencePlayUrl, type);
    }

    /**
     * A return of 0 shows the surface and hides the cover; any other value is reported as a play
     * failure.
     */
    private void startPlaying(TXCloudVideoView pullVideoView, String audiencePlayUrl, int type) {
        player.setPlayerView(pullVideoView); // 设置videoView
        int startPlayState = player.startPlay(audiencePlayUrl, type);
        if (startPlayState == 0) {
            pullVideoView.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
        } else {
            Map map = new HashMap();
            map.put("LivePlayFail", startPlayState);
            reportError(map);
        }
    }

    /**
     * Encoder bitrates, frame rate and GOP come from pushConfig only with hardware encoding and a
     * config present. A GOP of 0 or less becomes 1, and the quality falls back to 4 without a
     * config. A start result of -5 shows a toast and is reported, and 0 starts the camera preview.
     */
    private void startPushStream(TXCloudVideoView videoView, String url) {
        TXLivePushConfig config = new TXLivePushConfig();
        config.setAudioSampleRate(48000);
        config.enableAEC(true);
        config.setTouchFocus(false);
        if (!LiveUtil.isSoftwareEncode() && pushConfig != null) {
            config.setMaxVideoBitrate(pushConfig.getMmaxVideoBitrate());
            config.setMinVideoBitrate(pushConfig.getMminvideoBitrate());
            config.setVideoBitrate(pushConfig.getMvideoBitrate());
            config.setVideoFPS(pushConfig.getFps());
            if (pushConfig.getGop() > 0) {
                config.setVideoEncodeGop(pushConfig.getGop());
            } else {
                config.setVideoEncodeGop(1);
            }
        }
        pusher.setConfig(config);
        int videoQuality = pushConfig != null ? pushConfig.getVideoQuality() : 4;
        pusher.setVideoQuality(videoQuality, true, false);
        int startPushState = pusher.startPusher(url);//开始推流
        if (startPushState == -5) {
            ToastUtil.showToastMessage("鉴权失败，请联系客服");
            // 上报
            Map map = new HashMap();
            map.put("LmRoomPushFail", "推流错误码:" + startPushState + ";推流地址:" + url);
            reportError(map);
        } else {
            if (startPushState == 0) {
                pusher.startCameraPreview(videoView);
                videoView.setVisibility(View.VISIBLE);
                // Toggles the camera once after the preview starts.
                switchCamera();
            }
        }
        LogConfig.logInfo("LiveVerticalSlideRoomActivity---> startPusherState  :" + startPushState);
    }


    /**
     * Applies room configs by key: the quick chat phrase, an optional notice image dialog, the
     * gift switch (the literal string "true"), the stored gift rank config and the magnate rank
     * link for the chat adapter. Unknown keys and null entries are skipped.
     */
    private void loadLiveConfigs(String roomId) {
        LiveNetEngine.fetchModeLiveConfig(this, roomId, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object data) {
                if (isSuccess) {
                    List<MoreLiveConfig> configs =
                            (List<MoreLiveConfig>) ((WwdzNetResponse) data).getData();
                    for (MoreLiveConfig config : configs) {
                        if (config == null) {
                            continue;
                        }
                        String key = config.getKey();
                        if ("CHAT_QUICK_PHRASE".equals(key)) {
                            quickPhrase = config.getValue();
                        } else if (TextUtils.equals("liveRoomTips", key)) {
                            MoreLiveConfig.LiveRightConfigBO bo = JsonUtils.fromJson(config.getValue(), MoreLiveConfig.LiveRightConfigBO.class);
                            if (bo != null && bo.getNeedNotice()) {
                                if (bo.getImage() != null && !TextUtils.isEmpty(bo.getImage().getUrl())) {
                                    List<BannerModel> images = new ArrayList<>();
                                    BannerModel bannerModel = new BannerModel();
                                    BannerModel.ImageBean img = new BannerModel.ImageBean();
                                    img.setUrl(bo.getImage().getUrl());
                                    bannerModel.setImg(img);
                                    images.add(bannerModel);
                                    ResourcesDialogUtil.create(IdentifySlideLiveRoomActivity.this, images);
                                }
                            }
                        } else if ("liveRewardSwitch".equals(key)) {
                            if (bottomView != null) {
                                bottomView.setGiftVisible(config.getValue().equals("true"));
                            }
                        } else if ("liveGiveGiftRank".equals(key)) {
                            PreferenceUtil.getInstance().putString("gift_config_key", config.getValue());
                        } else if ("liveMagnateRank".equals(key)) {
                            magnateRank = config.getValue();
                            if (chatAdapter != null) {
                                chatAdapter.setClickUrl(magnateRank);
                            }
                        }
                    }
                }
            }
        });
    }


    @SuppressLint("InflateParams")
    private void initViews() {
        // Inflated once with no parent, so onPageTransform can move this single layout from page
        // to page.
        pageRoot = (RelativeLayout) LayoutInflater.from(this).inflate(2131492975, null);
        infoPager = (ViewPager) pageRoot.findViewById(R.id.live_page_vp);
        placeholderView = pageRoot.findViewById(R.id.empty_view);
        pushVideoView = (TXCloudVideoView) pageRoot.findViewById(com.example.modelcommon.R.id.video_view);
        pullVideoView = (TXCloudVideoView) pageRoot.findViewById(R.id.tc_live_play_cloud_video_view);
        suspendView = pageRoot.findViewById(R.id.tc_live_play_suspend);
        adjustForStatusBar(pageRoot.findViewById(R.id.cover_container));
        ImageView sm_return_iv = (ImageView) pageRoot.findViewById(R.id.live_return_iv);
        coverImage = pageRoot.findViewById(R.id.live_cover_iv);
        infoPager.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
        pageViews = new ArrayList<>();

        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        View mCustomerLay = inflater.inflate(2131494139, null);
        View mRoomLay = inflater.inflate(2131494126, null);
        View mAboutLay = inflater.inflate(2131494141, null);
        // The inner pager holds the room page and the about page, with the room page first.
        pageViews.add(mRoomLay);
        pageViews.add(mAboutLay);
        infoPager.setAdapter(new LiveViewPagerAdapter(pageViews));
        introduceView = mCustomerLay.findViewById(R.id.layout_live_about_info);
        welcomeView = mRoomLay.findViewById(R.id.welcome_room);
        topView = mRoomLay.findViewById(R.id.top_user_anchor);
        bottomView = mRoomLay.findViewById(R.id.tc_live_play_operation_view);
        chatPanel = mRoomLay.findViewById(R.id.msg_layout);
        chatContainer = mRoomLay.findViewById(R.id.ll_chat);
        chatList = mRoomLay.findViewById(R.id.msg_list);
        loginTip = mRoomLay.findViewById(R.id.tv_chat_login);
        specialView = mRoomLay.findViewById(R.id.live_special_view);
        giftViewGroup = mRoomLay.findViewById(R.id.tc_live_play_gift_view);
        giftAnimView = mRoomLay.findViewById(R.id.live_gift_full_screen_view);
        giftAnimView.setVisibility(View.VISIBLE);

        if (giftManager != null) {
            giftManager.setGroupView(giftViewGroup);
            giftManager.setFullScreenView(giftAnimView);
        }

        SlideScroller scroller = new SlideScroller(this);
        // A 500 ms scroll duration applies to the vertical room pager.
        scroller.setScrollDuration(500);
        scroller.attachToPager(mViewPager);

        loginTip.setOnClickListener(this);
        sm_return_iv.setOnClickListener(this);

        bottomView.setOnIdentifyLiveUserBottomInterface(new IdentifyLiveBottomView.OnIdentifyLiveUserBottomInterface() {

            // onQuickPhraseClick, onChatLayoutChanged and onTorchToggled answer an older bottom view;
            // the bottom view here reports the user card, the gift panel and the sound switch.
            @Override
            public void onUserDetail() {
                // Tapping the user card opens the follow dialog.
                showFollowDialog();
            }

            @Override
            public void onGiftPanelStateChanged(boolean open) {
                onChatLayoutChanged(open);
            }

            @Override
            public void onSoundStateChanged(boolean close) {
                // Muting applies to whichever stream the player is playing.
                if (player != null) {
                    player.setMute(close);
                }
            }

            public void onQuickPhraseClick() {
                LiveUtil.openQuickPhrase(IdentifySlideLiveRoomActivity.this, quickPhrase);
            }

            public void onChatLayoutChanged(boolean isChatMode) {
                adjustChatLayout(isChatMode);
            }

            public void onTorchToggled(boolean on) {
                if (!enableTorch(on)) {
                    ToastUtil.showToastMessage("打开闪光灯失败");
                }
            }

            @Override
            public void toShare() {
                shareRoom();
            }
        });
        // Starts with the keyboard-hidden layout. The heartbeat properties are fetched once the
        // helper exists.
        adjustKeyboardLayout(false);
        initHeartHelper();
        heartHelper.getHeartBeatManager().fetchHeartBeatProperty();
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }


}
