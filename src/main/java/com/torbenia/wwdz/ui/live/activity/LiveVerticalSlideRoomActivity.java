/*
 * Runs the viewer side of a vertically swiped live-auction room. One inflated room layout
 * (rootLayout) is moved into whichever page of the outer VerticalSlideViewPager settles. Each move
 * resets the room state, fetches room data, starts TXLivePlayer on the chosen clarity URL and
 * joins the room's Tencent IM group. Incoming group messages and local chat lines go through
 * messageHandler, so the chat list and welcome banner change only on the main thread. A per-room
 * Timer drains two bounded queues: welcome banners and queued viewer lines. A handler-driven
 * heartbeat uploads player statistics. firstLoad gates the one-time setup for each room, and
 * requestCount lets only one room request run at a time.
 */
package com.torbenia.wwdz.ui.live.activity;

import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.adapter.LiveViewPagerAdapter;
import com.torbenia.wwdz.ui.live.adapter.VerticalPagerAdapter;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.dialog.BidSuccessDialog;
import com.torbenia.wwdz.ui.live.dialog.FollowDialog;
import com.torbenia.wwdz.ui.live.dialog.GoodsManagerDialog;
import com.torbenia.wwdz.ui.live.dialog.InputTextDialog;
import com.torbenia.wwdz.ui.live.dialog.SimpleImageDialog;
import com.torbenia.wwdz.ui.live.identifylive.model.HeartBeatPropertyModel;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.ChatListAdapter;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveDefinitionModel;
import com.torbenia.wwdz.ui.live.model.TaskResourceModel;
import com.torbenia.wwdz.ui.live.receiver.BatteryReceiver;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.utils.TrafficSpeedMonitor;
import com.torbenia.wwdz.ui.live.utils.SpeedSampler;
import com.torbenia.wwdz.ui.live.view.ConstraintHeightListView;
import com.torbenia.wwdz.ui.live.view.ImmediateShootingView;
import com.torbenia.wwdz.ui.live.view.LiveGoodsView;
import com.torbenia.wwdz.ui.live.view.LiveIntroduceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserRoomActions;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;
import com.torbenia.wwdz.ui.live.view.LiveRoomNoticeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveSwitchSharpnessView;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.view.ViewPagerScroller;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.uikit.ImLoginStatus;
import com.torbenia.wwdz.uikit.SensitiveWordStore;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.StringUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/**
 * Besides clicks, receives the text typed into InputTextDialog through onTextSend, which filters
 * it and sends it to the IM group.
 */
public class LiveVerticalSlideRoomActivity extends BaseActivity
    implements View.OnClickListener,
    InputTextDialog.OnTextSendListener {

  /**
   * Inner pager inside rootLayout; its adapter holds the two pages inflated in initLiveViews, and
   * attachRoomView moves it back to the first page on every room switch.
   */
  private ViewPager liveViewPager;
  private ImageView coverImage;
  private ProgressBar loadingBar;
  private NewLiveRoomUserTopView topView;
  private NewLiveRoomUserBottomView bottomView;
  private TXCloudVideoView videoView;
  private LinearLayout msgLayout;
  private FrameLayout msgFrame;
  private ConstraintHeightListView msgListView;
  private TextView msgFailText;
  private LiveGoodsView goodsView;
  private ImmediateShootingView upcomingTimeView;
  private TextView payTipText;
  private LiveUserPriceView priceView;
  private LiveSpecialView specialView;
  private LiveIntroduceView introduceView;
  private LiveRoomNoticeView noticeView;
  private LiveRedPackageCenterView redPackageView;
  private ImageView goodsHintImage;//解说商品提示
  /**
   * Room detail from the last successful load; share, follow, the follow dialog and the heartbeat
   * upload all read it, so it can belong to the previous room until a new response arrives.
   */
  private DoPushModel roomModel;
  /**
   * Starts from the launch parameters and is replaced by the id in every loaded room model, so
   * after a swipe it names the room now shown; async callbacks compare against it to drop replies
   * for a room already left.
   */
  private String roomId;
  private String anchorUserId;
  private String roomType;
  private String playUrl;
  private String imGroupId;
  protected LiveIMManager imManager;
  /**
   * Welcome banner texts in the form "level,nick" or "level,nick,text"; capacity 100, recreated
   * empty by resetRoomState and drained one item per tick by ChatMsgTask.
   */
  private LinkedBlockingQueue<String> pendingChatMsgs;
  /**
   * Viewer entries returned by the enter report, tagged with the room they came for; drained one
   * per tick by ImListenerTask and recreated empty on each room reset.
   */
  private LinkedBlockingQueue<ImListenerModel> imListenerQueue;
  /**
   * One Timer per room; stopTimers cancels it and resetRoomState makes a new one, since a
   * cancelled java.util.Timer cannot schedule again.
   */
  private Timer taskTimer;
  ChatMsgTask roomInfoTask;
  ImListenerTask listenerTask;
  /**
   * Red packet price handed to GoodsManagerDialog; updateBottomRedPrice sets it to a positive
   * number string or to an empty string.
   */
  private String redPacketPrice;//红包的钱
  private String shopId;
  private String invitationCode;
  /**
   * When this equals "1" and the user is not a new shop user, showRedPacketTip hides the coupon
   * tip instead of showing it.
   */
  private String couponReceive;
  private boolean shopNewUser;
  private NetworkMonitor networkMonitor;
  private BatteryReceiver batteryReceiver;
  /**
   * Latest player statistics as a JSON string, rebuilt by every onNetStatus callback and attached
   * to the room model before each heartbeat upload.
   */
  private String phoneInfoJson;
  private CommonDialog networkDialog;
  /**
   * Last state reported by NetworkMonitor; the listener treats -1 as a reload, 0 as no network, 1
   * as silent and any other value as mobile data.
   */
  private int networkType;//网络类型 4G WiFi
  private int batteryLevel;//电量
  private String netSpeed;
  private String phoneIp;
  private LiveDefinitionModel definitionModel;
  private GoodsManagerDialog goodsManagerDialog;
  private FollowPromptThread followPromptThread;
  private ChatListAdapter chatAdapter;
  private VerticalPagerAdapter pagerAdapter;
  /**
   * Position last reported by onPageScrolled; onPageTransform compares it with each page view's
   * id, so the match only works when a page's view id equals its position.
   */
  private int currentPageId;
  private RelativeLayout rootLayout;
  @BindView(R.id.lgv_guide)
  GuideLightView lgvGuide;//引导图
  @BindView(R.id.vp)
  VerticalSlideViewPager mViewPager;
  private String cateId;
  private String secondCateId;
  private String pageIndex;
  private String position;
  private String extendJson;
  private String sourceType;
  private LiveWelcomeView welcomeView;
  private LiveSwitchSharpnessView sharpnessView;
  /**
   * Page that currently hosts rootLayout. It starts at -1 so the first settled page always gets
   * the room attached, and it blocks a second attach when the transformer runs again at position
   * 0.
   */
  private int playingPageId = -1;
  /**
   * Pixel offset from the previous onPageScrolled call; comparing it with the new offset gives the
   * swipe direction.
   */
  private int lastScrollOffset = -1;
  private boolean scrollingForward = true;
  /**
   * -1 makes loadRoomData request the room by id with the detail POST. 0 (backward) or 1 (forward)
   * makes it ask the slide endpoint for the neighbouring room. Success, error and several explicit
   * resets put it back to -1.
   */
  private int nextFlag = -1;
  /**
   * True until the first onRoomLoaded for a room; while true, onRoomLoaded runs the one-time setup
   * (player, IM, goods, red packet). Later loads of the same room only refresh the top bar and
   * follow state.
   */
  private boolean firstLoad = true;
  /**
   * Set once the user follows, scrolls or has seen the follow dialog; FollowPromptThread only
   * shows the dialog while this is false.
   */
  private boolean followed = false;
  /**
   * True while the outer pager is dragging or settling. During that time incoming IM batches and
   * bid dialogs are dropped, and resetRoomState also leaves the group and reports a close.
   */
  private boolean pageDragging = false;
  /**
   * Records that an IM sign request was made; loginIm registers listeners directly only when this
   * and the SDK login status are both true.
   */
  private boolean imLoggedIn = false;
  /**
   * Guards loadRoomData: only the call that raises the count to 1 sends a request. For example,
   * two calls before a reply give counts 1 and 2, so only the first is sent. Both the success and
   * error handlers reset it to 0.
   */
  private int requestCount = 0;
  private String pageSize = "20";
  /**
   * Created once in initPullfolw and reused for every room; rooms switch by stopPlay and startPlay
   * on a new URL.
   */
  private TXLivePlayer livePlayer = null;
  /**
   * A single JSON object whose keys are overwritten on each statistics callback, never rebuilt.
   */
  private JSONObject netStatusJson = new JSONObject();
  /**
   * Toast text chosen by getPlayUrl for the clarity it selected; onPlayerSwitched shows it and
   * clears it.
   */
  private String switchTipText = "";
  /**
   * Clarity now in use: 1 selects the lhd URL, 2 the lud URL and -1 the base playUrl. getPlayUrl
   * writes it on every call, so any call changes the current selection.
   */
  private int sharpnessType = -1;//清晰度
  /**
   * Set when the user or the sharpness view asks for a clarity change, and cleared by
   * loadRoomData; while true, each successful play event can show the switch toast.
   */
  private boolean showSwitchTip = false;//切换清晰度提示
  /**
   * Set by showAnchorInfo and cleared by loadRoomData; while set, hideAnchorInfo leaves the
   * ended-room view visible even when later play events arrive.
   */
  private boolean liveEnded = false;
  /**
   * Any page scroll or dismissal of the follow dialog sets it, which stops the follow dialog from
   * appearing; onRoomLoaded clears it for each loaded room.
   */
  private boolean userScrolled = false;
  /**
   * Backing list of the chat adapter; only messageHandler adds to it, and it is trimmed when it
   * grows past 1000 entries.
   */
  private ArrayList<TCChatEntity> chatEntities = new ArrayList<>();
  /**
   * The four IM profile fields are filled from the SDK self profile in registerImListeners and are
   * reused in enter reports, welcome texts, viewer reports and locally echoed chat lines.
   */
  protected String imUserId = "";
  protected String imNickName = "";
  protected String imFaceUrl = "";
  protected String imCustomInfo = "";
  /**
   * Message codes used on messageHandler: welcome banner, IM message batch and single chat entry.
   */
  private final int msgWhatWelcome = 1;
  private final int msgWhatMsgList = 2;
  private final int msgWhatChat = 3;
  /**
   * System notice posted as a type-11 chat line after the user joins a room and again after the
   * anchor clears the chat.
   */
  private final String minSaleMsg = "玩物直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号";
  @SuppressLint("HandlerLeak")
  private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      // Turns a queued "level,nick[,text]" string into banner text with welcomeText and makes the
      // banner visible.
      case msgWhatWelcome:
        if (welcomeView != null) {
          welcomeView.setTextData(welcomeText((String) msg.obj));
          welcomeView.setVisibility(View.VISIBLE);
        }
        break;
      case msgWhatMsgList:
        onNewMessages((List<TIMMessage>) msg.obj);
        break;
      case msgWhatChat:
        TCChatEntity entity = (TCChatEntity) msg.obj;
        // Once the list holds more than 1000 entries, the oldest are removed down to 900 before
        // the new one is added. For example, 1001 entries lose 101 and end at 901 after the add.
        final int chatEntityMaxCount = 1000;
        if (chatEntities.size() > chatEntityMaxCount) {
          final int chatEntityKeepCount = 900;
          while (chatEntities.size() > chatEntityKeepCount) {
            chatEntities.remove(0);
          }
        }
        chatEntities.add(entity);
        if (chatAdapter != null) {
          chatAdapter.notifyDataSetChanged();
        }
        break;
      case 101010:
        // msg.obj must be a numeric string, or parseLong throws. Live data is uploaded only for
        // values 1 through 99; "50" uploads, while "0" and "150" do not. The upload's getPlayUrl
        // call also rewrites sharpnessType and switchTipText as a side effect.
        String netStr = (String) msg.obj;
        netSpeed = netStr;
        LogUtil.log("当前网速：" + netStr);
        if (Long.parseLong(netStr) > 0 && Long.parseLong(netStr) < 100) {
          CommonUtil.uploadLiveDataInfo(LiveVerticalSlideRoomActivity.this, networkType, batteryLevel, roomId, getPlayUrl(sharpnessType),
              netSpeed, phoneIp, false);
        }
        break;
      default:
        break;
      }
    }
  };
  // 自动上报定时器
  private SpeedSampler autoReportManager = new SpeedSampler(new TrafficSpeedMonitor(), messageHandler);
  /**
   * Becomes true after the first room's one-time setup; from then on, each new room load first
   * reports leaving the previous room.
   */
  private boolean enterSent = false;
  /**
   * Heartbeat period in seconds, replaced by the server value in loadHeartBeatConfig;
   * scheduleHeartBeat multiplies it by 1000, so 5 gives 5000 ms.
   */
  private int heartBeatInterval = 5;
  private HeartBeatTask heartBeatTask = new HeartBeatTask();

  @Override
  public void initToolBar() {
    keepScreenOn();
    setStatusBar();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    loadRoomParams();
    reloadRoom();
  }

  /**
   * Reloads the room whose id is in roomId. nextFlag is forced to -1 so loadRoomData uses the
   * detail POST with the launch category or extra info rather than asking for a neighbour.
   */
  private void reloadRoom() {
    resetRoomState();
    stopPlayer();
    firstLoad = true;
    nextFlag = -1;
    loadRoomData(roomId);
  }

  @Override
  public void initView() {
    if (!AccountUtil.isLogin() || mParams == null) {
      finish();
      return;
    }

    pagerAdapter = new VerticalPagerAdapter(this, mViewPager);
    loadRoomParams();
    setupViewPager();
    initPullfolw();
    registerNetworkReceiver();
    showGuideIfFirst();
    AccountUtil.getInstance().fetchShopGuideDetail();

    // The IP lookup runs off the main thread; until it finishes, phoneIp stays null in uploads and
    // statistics.
    new Thread(new Runnable() {
      @Override
      public void run() {
        phoneIp = NetworkUtil.getIpAddress();
      }
    }).start();
  }

  /**
   * Copies every launch parameter into fields; each getter below returns an empty string when
   * mParams is null or the value is empty.
   */
  private void loadRoomParams() {
    roomId = getRoomId2();
    invitationCode = getInvitationCode();
    cateId = getCateId();
    secondCateId = getSecondCateId();
    pageIndex = getPageIndex();
    position = getPosition();
    extendJson = getExtendJson();
    sourceType = getSourceType();
  }

  private String getRoomId2() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("roomId"))) {
      return mParams.get("roomId");
    }
    return "";
  }

  private String getCateId() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("cateId"))) {
      return mParams.get("cateId");
    }
    return "";
  }

  private String getSecondCateId() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("secondCateId"))) {
      return mParams.get("secondCateId");
    }
    return "";
  }

  private String getPageIndex() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("pageIndex"))) {
      return mParams.get("pageIndex");
    }
    return "";
  }

  private String getPosition() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("position"))) {
      return mParams.get("position");
    }
    return "";
  }

  private String getInvitationCode() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("invitationCode"))) {
      return mParams.get("invitationCode");
    }
    return "";
  }

  private String getExtendJson() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("extendJson"))) {
      return mParams.get("extendJson");
    }
    return "";
  }

  private String getSourceType() {
    if (mParams != null && !TextUtils.isEmpty(mParams.get("sourceType"))) {
      return mParams.get("sourceType");
    }
    return "";
  }

  private void registerNetworkReceiver() {
    // Network state comes from NetworkMonitor and the battery level from BatteryReceiver, as in
    // the other viewer rooms.
    networkMonitor = new NetworkMonitor(this);
    networkMonitor.setListener(new NetworkMonitor.NetworkStateListener() {
      @Override
      public void onStateChanged(int state) {
        // Each state 0 builds and shows a new dialog; a later successful play event dismisses only
        // the most recent one.
        networkType = state;
        LogUtil.log("NetworkReceiver-->" + state + "/" + firstLoad);
        // State -1 re-reads the launch parameters and reloads, which returns to the launched room
        // rather than the one reached by swiping.
        if (state == -1) {
          loadRoomParams();
          reloadRoom();
        } else if (state == 0) {
          networkDialog = new CommonDialog();
          networkDialog.setContent((CharSequence) "当前网络异常，请开启网络");
          networkDialog.setConfirmText("去开启");
          networkDialog.setRightClickListener(v -> openWifiSettings(v));
          networkDialog.showDialog(LiveVerticalSlideRoomActivity.this);
        } else if (state != 1) {
          ToastUtil.show("当前已切换到手机流量播放，请注意流量消耗");
        }
      }

      private void openWifiSettings(View view) {
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
      }
    });
    networkMonitor.register();
    batteryReceiver = new BatteryReceiver(this);
    batteryReceiver.setLevelListener(new BatteryReceiver.BatteryLevelListener() {
      @Override
      public void onLevelChanged(int power) {
        batteryLevel = power;
        LogUtil.log("当前手机电量：" + power);
      }
    });
    // Battery level arrives through the system battery-changed broadcast, which is delivered to
    // the receiver as soon as it is registered.
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.BATTERY_CHANGED");
    registerReceiver(batteryReceiver, filter);
  }

  /**
   * Reverses registerNetworkReceiver; fields are nulled so a second call does nothing.
   */
  private void unregisterNetworkReceiver() {
    if (networkMonitor != null) {
      networkMonitor.unregister();
      networkMonitor = null;
    }
    if (batteryReceiver != null) {
      unregisterReceiver(batteryReceiver);
      batteryReceiver = null;
    }
  }

  private void showGuideIfFirst() {
    // The preference defaults to false, so the guide overlay shows on every room open until the
    // user taps it once.
    if (!PreferenceUtil.getInstance().getBooleanOrDefault("is_first_live_key", false)) {
      lgvGuide.setBgColor(Color.parseColor("#B3000000"));
      lgvGuide.setVisibility(View.VISIBLE);
      lgvGuide.setOnClickListener(v -> onGuideClick(v));
    }
  }

  private void onGuideClick(View view) {
    lgvGuide.setVisibility(View.GONE);
    PreferenceUtil.getInstance().putBoolean("is_first_live_key", Boolean.valueOf(true));
  }

  /**
   * Builds rootLayout, the view that moves between pages. Only the second and third inflated
   * layouts become pages of the inner pager; the first is inflated only to reach the introduce
   * view. All later view lookups happen here, so every other method null-checks these fields.
   */
  @SuppressLint("InflateParams")
  private void initLiveViews() {
    rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_live_room, null);
    liveViewPager = rootLayout.findViewById(R.id.vp_live);
    View liveView = rootLayout.findViewById(R.id.v_live);
    videoView = rootLayout.findViewById(R.id.video_view);
    ImageView iv_live_finish_close = rootLayout.findViewById(R.id.iv_live_finish_close);
    noticeView = rootLayout.findViewById(R.id.lrnv_notice);
    redPackageView = rootLayout.findViewById(R.id.view_live_red_package_center);
    liveViewPager.setVisibility(View.VISIBLE);
    liveView.setVisibility(View.GONE);

    List<View> list = new ArrayList<>();

    getLayoutInflater();
    LayoutInflater inflater = LayoutInflater.from(this);
    View root1 = inflater.inflate(R.layout.module_live_view1, null);
    View root2 = inflater.inflate(R.layout.module_live_view2, null);
    View root3 = inflater.inflate(R.layout.module_live_view3, null);
    list.add(root2);
    list.add(root3);

    introduceView = root1.findViewById(R.id.liv_live_detail);

    welcomeView = root2.findViewById(R.id.tv_welcome_layout);
    sharpnessView = root2.findViewById(R.id.view_switch_sharpness);
    coverImage = root2.findViewById(R.id.iv_live_bg);
    loadingBar = root2.findViewById(R.id.pb_loading);
    topView = root2.findViewById(R.id.live_top_view);
    bottomView = root2.findViewById(R.id.live_bottom_view);
    msgLayout = root2.findViewById(R.id.ll_msg_layout);
    msgFrame = root2.findViewById(R.id.fl_live_msg);
    msgListView = root2.findViewById(R.id.lv_msg_group);
    msgFailText = root2.findViewById(R.id.tv_msg_fail);
    goodsView = root2.findViewById(R.id.fl_goods_layout);
    upcomingTimeView = root2.findViewById(R.id.fl_upcoming_time);
    payTipText = root2.findViewById(R.id.tv_live_dfk);
    priceView = root2.findViewById(R.id.lpv_price);
    specialView = root2.findViewById(R.id.live_special_view);
    goodsHintImage = root2.findViewById(R.id.iv_live_goods_hint);

    // Tapping empty space on the main page closes the bottom bar's gift panel.
    root2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (bottomView != null) {
          bottomView.closeGiftPanel();
        }
      }
    });

    liveViewPager.setAdapter(new LiveViewPagerAdapter(list));

    // Applies a 500 ms scroll animation to the outer room pager, not the inner one.
    ViewPagerScroller scroller = new ViewPagerScroller(this);
    int scrollDuration = 500;
    scroller.setScrollDuration(scrollDuration);//设置viewpager滑动速度
    scroller.attach(mViewPager);

    msgFailText.setOnClickListener(this);
    iv_live_finish_close.setOnClickListener(this);
    goodsHintImage.setOnClickListener(this);
    videoView.setOnClickListener(this);
    // Despite its name, the target opens the order list filtered to orders waiting for payment.
    ClickFilter.setSafeClickListener(payTipText, v -> openLoginPage(v));

    // The viewer bar's callbacks, named as NewLiveRoomUserBottomView fires them: share button,
    // refresh and report in the more panel, cart tap, chat area tap, clarity dialog.
    bottomView.setOnLiveUserBottomInterface(new LiveUserRoomActions() {
      @Override
      public void onPlayStart() {
        // Opens the goods manager for this room.
        showGoodsManager();
      }

      @Override
      public void onPlayStop() {
        // Opens the chat input dialog.
        showInputDialog();
      }

      @Override
      public void setFullScreen(boolean isFullScreen) {
      }

      @Override
      public void setClarity(LiveClarity liveClarity) {
        // Maps the clarity code to a type: "lhd" gives 1, "lud" gives 2 and anything else,
        // including a null clarity, gives -1. getPlayUrl then stores that type in sharpnessType.
        String clarity = liveClarity != null ? liveClarity.getClarity() : "";
        switchPlayUrl(getPlayUrl("lhd".equals(clarity) ? 1 : "lud".equals(clarity) ? 2 : -1));
        showSwitchTip = true;
      }

      @Override
      public void hideInputPanel() {
        // No upload is made before a speed value has arrived or while the last speed was "0";
        // otherwise the upload is sent with the flag set to true.
        if (netSpeed == null || netSpeed.equals("0")) {
          return;
        }
        CommonUtil.uploadLiveDataInfo(LiveVerticalSlideRoomActivity.this, networkType, batteryLevel, roomId,
            getPlayUrl(sharpnessType), netSpeed, phoneIp, true);
      }

      @Override
      public void showGoodsList() {
      }

      @Override
      public void showQuickReply() {
      }

      @Override
      public void onRefresh() {
        reloadRoom();
      }

      @Override
      public void share() {
        showLiveShare();
      }
    });

    sharpnessView.setOnSwitchLiveSharpnessInterface(new LiveSwitchSharpnessView.SwitchSharpnessListener() {
      @Override
      public void onSwitch() {
        // The sharpness prompt always switches to type 1 and asks for the switch toast.
        setSharpnessVisible(false);
        switchPlayUrl(getPlayUrl(1));
        showSwitchTip = true;
      }
    });

    // Applies the keyboard-hidden margins once at start-up, then requests the heartbeat
    // configuration.
    adjustForKeyboard(false);
    loadHeartBeatConfig();
  }

  private void openLoginPage(View view) {
    WWDZRouterJump.toOrderList(this, 1, "waitPay");
  }

  private void setSharpnessVisible(boolean isShow) {
    // A shown prompt hides itself after 30 seconds. hideSharpnessView checks visibility first, so
    // an earlier manual hide turns the delayed call into a no-op.
    final long delaySharpness = 30000L;
    if (isShow) {
      if (sharpnessView != null) {
        sharpnessView.setVisibility(View.VISIBLE);
        sharpnessView.postDelayed(() -> hideSharpnessView(), delaySharpness);
      }
    } else {
      if (sharpnessView != null) {
        sharpnessView.setVisibility(View.GONE);
      }
    }
  }

  private void hideSharpnessView() {
    if (sharpnessView.getVisibility() == View.VISIBLE) {
      setSharpnessVisible(false);
    }
  }

  /**
   * Passes the room to the introduce view and routes its follow button to followShop; called for
   * every successful load, ended rooms included.
   */
  private void bindIntroView(DoPushModel model) {
    if (introduceView != null) {
      introduceView.setData(model);
      introduceView.setOnFollowInterface(new LiveIntroduceView.FollowListener() {
        @Override
        public void onFollow() {
          followShop();
        }
      });
    }
  }

  private void showTaskDialog(boolean isGift) {
    String taskCode5; //观看直播间五分钟任务
    String taskCode3; //送商家金元素
    taskCode5 = ApiUrls.TASK_WATCH_LIVE_URL;
    taskCode3 = ApiUrls.TASK_SEND_CARD_URL;
    // isGift selects the card-sending task and otherwise the five-minute watch task. A dialog
    // appears only when the reply has code 1001 and the first detail of the first task has its
    // switch on; only the watch task is tracked.
    String taskCode = isGift ? taskCode3 : taskCode5;
    HttpClient.getInstance().get(taskCode,
        new ResponseCallback<ResponseData<List<TaskResourceModel>>>() {
          @Override
          public void onSuccess(Response<ResponseData<List<TaskResourceModel>>> response) {
            if (response.body().getCode() == 1001
                && response.body().getData().size() > 0
                && response.body().getData().get(0).getDetail() != null
                && response.body().getData().get(0).getDetail().size() > 0
                && ((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).isSwitchx()) {
              SimpleImageDialog simpleImageDialog = SimpleImageDialog
                  .newInstance(((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).getDialogImg().getUrl(),
                      ((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).getJumpUrl());
              simpleImageDialog.setWidth(((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).getDialogImg().getWidth());
              simpleImageDialog.showDialog(LiveVerticalSlideRoomActivity.this);
              //送金元素不需要打点
              if (!isGift) {
                Map<String, Object> customParams = new HashMap<>();
                customParams.put("taskTitle", "观看直播间五分钟");
                customParams.put("jumpUrl", ApiUrls.H5_HOST + "/card/detail?taskCode=5");

                Map<String, Object> params = new HashMap<>();
                params.put("data", customParams);
                TrackManager.getInstance().track((Context) LiveVerticalSlideRoomActivity.this, "30013", params);
              }
            }
          }
        });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Tapping the goods hint or the video hides the hint and records it as seen.
      case R.id.iv_live_finish_close:
        finish();
        break;
      case R.id.iv_live_goods_hint:
      case R.id.video_view:
        setGoodsHint(false);
        break;
      case R.id.tv_live_dfk:
        if (!ClickFilter.isFastClick()) {
          WWDZRouterJump.toOrderList(this, 1, "waitPay");
        }
        break;
      // Tapping the failure text resets the stored IM login and tries again.
      case R.id.tv_msg_fail:
        AccountUtil.getInstance().resetImLogin();
        loginIm();
        break;
      default:
        break;
    }
  }

  @Override
  public void finish() {
    // Reports an exit (type 5) and leaves the IM group before views are released. releaseViews
    // nulls the views, so callbacks that arrive later find null fields and do nothing.
    Map<String, Object> statData = new HashMap<>();
    statData.put("type", 5);//退出
    reportStat(statData);

    exitGroup();
    releaseViews();
    super.finish();
  }

  private void setupViewPager() {
    // initLiveViews must run first so rootLayout exists before any page can settle and receive it.
    initLiveViews();
    mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float offset, int offsetPixels) {
        LogUtil.log("LiveVerticalSlideRoomActivity---> mCurrentId == " + position + ", positionOffset == " + offset + ", positionOffsetPixels == " + offsetPixels);
        userScrolled = true; //用户滑动过了
        //更新当前滑动到的页面的id
        currentPageId = position;
        //判断当前是向前滑，还是向后滑
        if (offset != 0) {
          scrollingForward = lastScrollOffset < offsetPixels;
          if (scrollingForward == false) {
            nextFlag = 0;
          } else {
            nextFlag = 1;
          }
        }

        lastScrollOffset = offsetPixels;
        stopFollowPrompt();
        followed = true;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        LogUtil.log("LiveVerticalSlideRoomActivity---> 当前滑动状态 ： " + state);
        // Dragging and settling both count as moving; only the idle state clears the flag.
        if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_DRAGGING) {
          pageDragging = true;
        } else {
          pageDragging = false;
        }
      }
    });

    mViewPager.setSlidePageTransformer(false, (page, position) -> onPageTransform(page, position));
    mViewPager.setAdapter(pagerAdapter);
  }

  /**
   * Runs for every page on each scroll frame. A page left of the current position loses its
   * root_view child and playback stops. When the current page settles at position 0 and is not the
   * one playing, rootLayout moves there. Sliding stays disabled until the room request answers,
   * the room state is reset and the new room is attached.
   */
  private void onPageTransform(View page, float position) {
    ViewGroup pageRoot = (ViewGroup) page;
    LogUtil.log("LiveVerticalSlideRoomActivity---> page.id == " + page.getId() + ", position == " + position);
    if (position < 0 && pageRoot.getId() != currentPageId) {
      View contentViewTag = pageRoot.findViewById(R.id.root_view);
      if (contentViewTag != null && contentViewTag.getParent() != null && contentViewTag.getParent() instanceof ViewGroup) {
        stopPlayer();
        ((ViewGroup) contentViewTag.getParent()).removeView(contentViewTag);
      }
    }

    if (pageRoot.getId() == currentPageId && position == 0) {
      if (currentPageId != playingPageId) {
        if (rootLayout != null && rootLayout.getParent() != null && rootLayout.getParent() instanceof ViewGroup) {
          stopPlayer();
          ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
        }
        mViewPager.setSlide(false);
        resetRoomState();
        LogUtil.log("111-->loadVideoAndChatRoom");
        attachRoomView(pageRoot, currentPageId);
      }
    }
  }

  /**
   * Order matters here. stopTimers cancels the old Timer before a new one is created. The queues
   * are recreated empty, so old welcomes cannot reach the new room. initChat releases the old IM
   * manager and makes a new one bound to the group id still stored from the previous room. During
   * a swipe it also leaves the old group and reports a close (type 2).
   */
  private void resetRoomState() {
    firstLoad = true;
    if (goodsView != null) {
      goodsView.stopTimer();
    }
    initChat();
    clearGoodsView();
    stopTimers();
    resetGoodsView();
    hideRoomViews();
    taskTimer = new Timer();
    pendingChatMsgs = new LinkedBlockingQueue<>(100);
    imListenerQueue = new LinkedBlockingQueue<>(100);
    if (pageDragging) {
      exitGroup();
      Map<String, Object> statData = new HashMap<>();
      statData.put("type", 2);//关闭
      reportStat(statData);
      if (goodsHintImage != null && goodsHintImage.getVisibility() == View.VISIBLE) {
        setGoodsHint(false);
      }
    }
    if (!firstLoad) {
      cateId = "";
      extendJson = "";
    }
  }

  /**
   * The welcome banner is made INVISIBLE rather than GONE, so it keeps its space in the layout.
   */
  private void hideRoomViews() {
    if (topView != null) {
      topView.setVisibility(View.GONE);
    }
    if (bottomView != null) {
      bottomView.setVisibility(View.GONE);
    }
    if (msgLayout != null) {
      msgLayout.setVisibility(View.GONE);
    }
    if (payTipText != null) {
      payTipText.setVisibility(View.GONE);
    }
    if (specialView != null) {
      specialView.setVisibility(View.GONE);
    }
    if (priceView != null) {
      priceView.setVisibility(View.GONE);
    }
    if (goodsView != null) {
      goodsView.setVisibility(View.GONE);
    }
    if (upcomingTimeView != null) {
      upcomingTimeView.setVisibility(View.GONE);
    }
    if (welcomeView != null) {
      welcomeView.setVisibility(View.INVISIBLE);
    }
    if (videoView != null) {
      videoView.setVisibility(View.GONE);
    }
    if (msgListView != null) {
      msgListView.setVisibility(View.GONE);
    }
    if (redPackageView != null) {
      redPackageView.setVisibility(View.GONE);
    }
  }

  /**
   * Adds rootLayout to the settled page and shows the inner pager's first page before loading.
   * playingPageId is updated here, so later transformer calls at position 0 skip this page.
   */
  private void attachRoomView(ViewGroup root, int pageId) {
    root.addView(rootLayout);
    if (liveViewPager != null) {
      liveViewPager.setCurrentItem(0);
    }
    loadRoomData(roomId);
    playingPageId = pageId;
  }

  /**
   * Sends at most one request at a time (see requestCount). With a known swipe direction, it GETs
   * the slide endpoint with the current room id and nextFlag, for example "...roomId?nextFlag=1"
   * for forward, and clears sourceType. Otherwise it POSTs the detail endpoint with either
   * category paging parameters when cateId is set or extraInfo when only extendJson is set, plus
   * sourceType when present.
   */
  @SuppressLint("NewApi")
  private void loadRoomData(String roomId) {
    requestCount++;
    liveEnded = false;
    switchTipText = "";
    showSwitchTip = false;
    try {
      if (requestCount == 1) {
        LogUtil.log("NetworkReceiver-->请求了");
        if (nextFlag != -1) {
          sourceType = "";
          HttpClient.getInstance().get(ApiUrls.LIVE_ROOM_SLIDE_URL + roomId + "?nextFlag=" + nextFlag, new ResponseCallback<ResponseData<DoPushModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<DoPushModel>> response) {
              onRoomDataSuccess(response);
            }

            @Override
            public void onError(Response<ResponseData<DoPushModel>> response) {
              onRoomDataError(response);
            }
          });
        } else {
          Map<String, Object> params = new HashMap<>();
          if (!TextUtils.isEmpty(cateId)) {
            params.put("cateId", cateId);
            params.put("secondCateId", secondCateId);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("position", position);
          } else if (!TextUtils.isEmpty(extendJson)) {
            params.put("extraInfo", extendJson);
          }
          if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
          }
          HttpClient.getInstance().post(ApiUrls.LIVE_ROOM_DETAIL_URL + roomId, params, new ResponseCallback<ResponseData<DoPushModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<DoPushModel>> response) {
              onRoomDataSuccess(response);
            }

            @Override
            public void onError(Response<ResponseData<DoPushModel>> response) {
              onRoomDataError(response);
            }
          });
        }
      }
    } catch (Exception e) {
      LogUtil.log("LiveVerticalSlideRoomActivity---> " + e.getMessage());
    }
  }

  /**
   * Ignored while finishing. requestCount is cleared so the next load can send. Only code 1001
   * with data is used: a live flag of 1 loads the room, and any other flag re-enables swiping and
   * shows the ended-room view. The watch timer is reset for every accepted model.
   */
  private void onRoomDataSuccess(Response<ResponseData<DoPushModel>> response) {
    if (isFinishing()) {
      return;
    }
    requestCount = 0;
    if (response.body().getCode() == 1001 && response.body().getData() != null) {
      DoPushModel model = response.body().getData();
      roomModel = model;
      roomModel.setSourceType(sourceType);
      bindIntroView(model);
      int flag = model.getLiveingFlag();
      DensityUtil.resetWatchTime();
      if (flag == 1) {
        onRoomLoaded(model);
      } else {
        nextFlag = -1;
        if (mViewPager != null) {
          mViewPager.setSlide(true);
        }
        showAnchorInfo();
      }
    }
  }

  /**
   * Clears the swipe direction and the request guard and re-enables swiping, so the user can move
   * on after a failed load; the exception message, when present, is shown as a toast.
   */
  private void onRoomDataError(Response<ResponseData<DoPushModel>> response) {
    if (isFinishing()) {
      return;
    }
    nextFlag = -1;
    requestCount = 0;
    if (mViewPager != null) {
      mViewPager.setSlide(true);
    }
    if (response != null && response.getException() != null) {
      ToastUtil.show(response.getException().getMessage());
    }
  }

  /**
   * Loads a blurred copy of the room image into the cover behind the video, with blur values 40
   * and 1; an empty URL leaves the cover unchanged.
   */
  private void loadBackground(String url) {
    if (coverImage != null && !TextUtils.isEmpty(url)) {
      final int blurRadix = 40;
      final int blurFuzzy = 1;
      ImageLoader.getInstance().loadBlur(coverImage.getContext(), url, coverImage, blurRadix, blurFuzzy);
    }
  }

  /**
   * true shows the cover and hides the video without removing it from layout; false shows the
   * video, which happens on the successful play event.
   */
  private void toggleCoverView(boolean playError) {
    if (playError) {
      if (coverImage != null) {
        coverImage.setVisibility(View.VISIBLE);
      }
      if (videoView != null) {
        videoView.setVisibility(View.INVISIBLE);
      }
    } else {
      if (coverImage != null) {
        coverImage.setVisibility(View.GONE);
      }
      if (videoView != null) {
        videoView.setVisibility(View.VISIBLE);
      }
    }
  }

  private void onRoomLoaded(DoPushModel model) {
    // Every load of a room after the activity's first sends a type-2 event for the room being
    // left, before its ids are replaced and before the next IM login.
    if (firstLoad && enterSent) {
      reportImEvent(2, imUserId, roomId, false);
    }
    // After the leave report, the ids are replaced by the loaded room's values, so everything
    // below and every later callback works on the new room.
    roomId = model.getRoomId();
    nextFlag = -1;
    userScrolled = false;
    mViewPager.setSlide(true);
    anchorUserId = "" + model.getUserId();
    roomType = String.valueOf(roomModel.getRoomType());
    initTopView(model);
    loadBackground(model.getRoomImg());
    imGroupId = String.valueOf(model.getImGroupId());
    // Runs once per room: auto report, bottom bar, goods card, red packet, IM login, playback,
    // shop price and the welcome timer. A goods item of type 7 also shows the hint overlay.
    if (firstLoad) {
      if (model.isAutoReport()) {
        if (autoReportManager != null && !autoReportManager.isRunning()) {
          // The server period is in seconds; a value of 10 gives a 10000 ms sampling period.
          autoReportManager.setPeriod(model.getAutoReportTime() * 1000);
          autoReportManager.start();
        }
      } else if (autoReportManager != null && autoReportManager.isRunning()) {
        autoReportManager.stop();
      }
      if (bottomView != null) {
        bottomView.setData(model);
        bottomView.setVisibility(View.VISIBLE);
      }
      playUrl = model.getPlayUrl();
      if (msgLayout != null) {
        msgLayout.setVisibility(View.VISIBLE);
      }
      shopId = String.valueOf(model.getShopId());
      if (specialView != null) {
        specialView.setLiveType(9002);
      }
      if (goodsView != null) {
        goodsView.setRoomInfo(9002, roomModel, upcomingTimeView);
        if (model.getImLiveItemMsgParam() != null) {
          BodyBean itemParam = model.getImLiveItemMsgParam();
          goodsView.setGoodsData(itemParam);
          goodsView.setVisibility(View.VISIBLE);
          if (itemParam.getType() == 7) {
            setGoodsHint(true);
          }
        } else {
          goodsView.setVisibility(View.GONE);
          if (goodsHintImage != null && goodsHintImage.getVisibility() == View.VISIBLE) {
            setGoodsHint(false);
          }
        }
      }
      // A red packet is shown only when one exists and its flag is false; otherwise any coupon tip
      // in the top bar is cleared.
      if (model.getRedBag() != null && !model.isRedBagFlag()) {
        LiveRedPackageModel redBag = model.getRedBag();
        showRedPacketTip(ValueUtils.toInt(redBag.getRedBagType()), "" + redBag.getCouponId(), redBag.getStaticImg());
      } else {
        hideCouponTip();
      }
      if (!TextUtils.isEmpty(model.getCouponReceive())) {
        couponReceive = model.getCouponReceive();
      }
      shopNewUser = model.isShopNewUser();
      enterSent = true;
      loginIm();
      // startPlayer uses the clarity already in sharpnessType, so a room reached by swiping keeps
      // the previous room's clarity choice.
      startPlayer(getPlayUrl(sharpnessType));
      loadShopInfo();
      startWelcomeTask();
      showTip(model.getTipsMsg());
      setSharpnessVisible(false);
    }
    firstLoad = false;
    // A collect flag of 0 means not yet following. A stored timestamp under the room id that falls
    // on today suppresses the prompt; otherwise the 30-second follow prompt thread starts.
    if (model.getCollectShopFlag() == 0) {
      if (roomModel != null && !TextUtils.isEmpty(roomModel.getRoomId())) {
        String followTime = PreferenceUtil.getInstance().getStringOrDefault(roomModel.getRoomId(), "");
        LogUtil.log("LiveVerticalSlideRoomActivity---> 关注id 0 ： " + followTime);
        if (!TextUtils.isEmpty(followTime) && WwdzDateUtils.isToday(ValueUtils.toLong(followTime))) {
          stopFollowPrompt();
          followed = true;
        } else {
          followed = false;
          startFollowPrompt();
        }
      }
    } else {
      followed = true;
    }
  }

  /**
   * Rebinds the top bar listeners on every load. Its three callbacks follow the shop, share the
   * room and open the goods manager. Failures inside are only printed.
   */
  private void initTopView(DoPushModel model) {
    try {
      if (topView != null) {
        topView.updateRoomInfo(model, firstLoad);
        topView.setVisibility(View.VISIBLE);
        topView.setOnLiveTopInterface(new NewLiveRoomUserTopView.TopViewListener() {
          @Override
          public void onActionTriggered(String action) {
            followShop();
          }

          @Override
          public void toShare() {
            showLiveShare();
          }

          @Override
          public void onRankRefresh() {
            showGoodsManager();
          }
        });
      }
      definitionModel = model.getFlvTemplateUrl();
      setGoodsNumber(model.getGoodsNum());
      // setPayTipVisible(false) shows the tip, so a positive unpaid count, for example "2", shows
      // it and "0" hides it; an empty value leaves it unchanged.
      if (!TextUtils.isEmpty(model.getWaitPayOrder())) {
        if (ValueUtils.toInt(model.getWaitPayOrder()) > 0) {
          setPayTipVisible(false);
        } else {
          setPayTipVisible(true);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * true shows the chat list and hides the failure text, false the opposite, so exactly one of the
   * two is visible after a call.
   */
  private void setMsgListVisible(boolean listVisible) {
    if (listVisible) {
      if (msgListView != null) {
        msgListView.setVisibility(View.VISIBLE);
      }
      if (msgFailText != null) {
        msgFailText.setVisibility(View.GONE);
      }
    } else {
      if (msgListView != null) {
        msgListView.setVisibility(View.GONE);
      }
      if (msgFailText != null) {
        msgFailText.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Configures the single player once. It uses automatic cache between 1 and 3 seconds, 5
   * reconnect attempts 3 seconds apart, hardware decoding and the video view found in
   * initLiveViews, which must already exist. The listener drives cover, clarity and ended-room
   * views from play events.
   */
  public void initPullfolw() {
    if (livePlayer == null) {
      livePlayer = new TXLivePlayer(this);
    }
    livePlayer.setPlayListener(new ITXLivePlayListener() {
      @Override
      public void onPlayEvent(int event, Bundle param) {
        LogUtil.log("LiveVerticalSlideRoomActivity---> 当前状态：" + event);
        switch (event) {
          // This event falls back to the base playUrl by passing -1 to getPlayUrl.
          case -2307:
            switchPlayUrl(getPlayUrl(-1));
            break;
          // This event drops back to the base clarity and reloads the whole room.
          case -2301:
            if (sharpnessType != -1) {
              sharpnessType = -1;
            }
            reloadRoom();
            break;
          // Hardware decoding is turned off for this player from here on; no branch turns it back
          // on.
          case 2106:
            //硬解启动失败，采用软解
            hideAnchorInfo();
            if (livePlayer != null) {
              livePlayer.enableHardwareDecode(false);
            }
            break;
          case 2001:
          case 2002:
          case 2004:
            hideAnchorInfo();
            break;
          // Successful play: dismisses the network dialog, hides the ended view, shows the switch
          // toast when requested and swaps the cover for the video.
          case 2003:
            if (networkDialog != null) {
              networkDialog.dismissAllowingStateLoss();
            }
            hideAnchorInfo();
            onPlayerSwitched();
            toggleCoverView(false);
            break;
          case 2006:
            showAnchorInfo();
            break;
          // Moves the bottom bar's clarity selection to match sharpnessType: 1 gives "lhd", 2
          // gives "lud" and anything else gives "origin".
          case 2007:
            if (bottomView != null) {
              bottomView.selectClarity(sharpnessType == 1 ? "lhd" : sharpnessType == 2 ? "lud" : "origin");
            }
            break;
          default:
            hideAnchorInfo();
            break;
        }
      }

      @Override
      public void onNetStatus(Bundle status) {
        // Snapshots the player statistics and device details into netStatusJson and phoneInfoJson
        // for the next heartbeat. The CPU field is always written as 0, and any exception is
        // dropped.
        try {
          String szCPUUsage = status.getString("CPU_USAGE");
          int videoFps = status.getInt("VIDEO_FPS");
          int videoBitRate = status.getInt("VIDEO_BITRATE");
          int audioBitRate = status.getInt("AUDIO_BITRATE");
          int mNetSpeed = status.getInt("NET_SPEED");
          LogUtil.log("LiveVerticalSlideRoomActivity---> "
              + "当前cpu" + szCPUUsage
              + ";当前帧率" + videoFps
              + ";视频码率" + videoBitRate
              + ";音频码率" + audioBitRate
              + ";网速" + mNetSpeed
              + ";宽高" + status.getInt("VIDEO_WIDTH")
              + " x "
              + status.getInt("VIDEO_HEIGHT"));

          netStatusJson.put("cpu", 0);
          netStatusJson.put("fps", videoFps);
          netStatusJson.put("videoBitRate", videoBitRate);
          netStatusJson.put("audioBitRate", audioBitRate);
          netStatusJson.put("uploadSpeed", mNetSpeed);
          netStatusJson.put("operator", NetworkUtil.getOperatorName(App.getInstance()));
          netStatusJson.put("memoryNum", WwdzVersionUtils.getAvailMemory(App.getInstance()));
          netStatusJson.put("phoneIp", phoneIp);
          netStatusJson.put("netWorkType", NetworkUtil.getNetworkTypeName(networkType));

          phoneInfoJson = netStatusJson.toString();

          LogUtil.log("LiveVerticalSlideRoomActivity---> " + phoneInfoJson);
        } catch (Exception localException) {
        }
      }
    });
    TXLivePlayConfig config = new TXLivePlayConfig();
    config.setAutoAdjustCacheTime(true);
    config.setMinAutoAdjustCacheTime(1.0F);
    config.setMaxAutoAdjustCacheTime(3.0F);
    config.setConnectRetryCount(5);
    config.setConnectRetryInterval(3);
    livePlayer.setConfig(config);
    livePlayer.setPlayerView(videoView);
    livePlayer.enableHardwareDecode(true);
  }

  /**
   * Plays the URL as live FLV; returns true only when startPlay returns 0, and the callers in this
   * class ignore the result.
   */
  private boolean startPlayer(String url) {
    int result = livePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    LogUtil.log("当前状态Url" + url);
    if (result != 0) {
      return false;
    }
    return true;
  }

  /**
   * Picks the URL for the clarity type and stores the type and toast text as side effects. Without
   * definitionModel it uses playUrl. The result goes through DensityUtil.buildPlayUrl, and any
   * exception falls back to building from playUrl.
   */
  private String getPlayUrl(int type) {
    sharpnessType = type;
    String liveUrl = playUrl;
    try {
      if (definitionModel != null) {
        if (type == 1) {
          liveUrl = definitionModel.getLhd();
          switchTipText = "已切换高清视频";
        } else if (type == 2) {
          liveUrl = definitionModel.getLud();
          switchTipText = "已切换超清视频";
        } else {
          liveUrl = playUrl;
          switchTipText = "已切换超清视频";
        }
      }
      return DensityUtil.buildPlayUrl(this, liveUrl);
    } catch (Exception e) {
      return DensityUtil.buildPlayUrl(this, playUrl);
    }
  }

  /**
   * The log call runs getPlayUrl again, which refills switchTipText when definitionModel is set.
   * The toast therefore depends mostly on showSwitchTip, and it appears on each successful play
   * event until a new load clears that flag.
   */
  private void onPlayerSwitched() {
    LogUtil.log("当前状态--->切换成功--->Url=" + getPlayUrl(sharpnessType));
    if (!TextUtils.isEmpty(switchTipText) && showSwitchTip) {
      ToastUtil.show(switchTipText);
      switchTipText = "";
    }
  }

  /**
   * Stops the current stream before starting the new URL on the same player.
   */
  private void switchPlayUrl(String playUrl) {
    LogUtil.log("当前状态--->Url=" + playUrl);
    stopPlayer();
    startPlayer(playUrl);
  }

  /**
   * Marks the room as ended and shows the anchor cover and shop name in the special view; the end
   * report (type 6) is sent only when both the model and the view exist.
   */
  private void showAnchorInfo() {
    liveEnded = true;
    if (roomModel != null && specialView != null) {
      specialView.setUserType(1);
      specialView.setCoverAndTitle(roomModel.getAnchorHeadImg(), roomModel.getShopName());
      specialView.showLiveState();

      //房间结束打点
      Map<String, Object> statData = new HashMap<>();
      statData.put("type", 6);
      reportStat(statData);
    }
  }

  /**
   * Once liveEnded is set, later play events leave the ended view on screen until loadRoomData
   * clears the flag.
   */
  private void hideAnchorInfo() {
    if (specialView != null && liveEnded == false) {
      specialView.setVisibility(View.GONE);
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void receiveEvent(EventMessage messageEvent) {
    int code = messageEvent.getCode();
    switch (code) {
      case 2007:
        showLiveShare();
        break;
      case 2009:
        // The payload must be a Boolean; a true value also hides the goods hint and marks it as
        // seen.
        setLoadingVisible(((Boolean) messageEvent.getData()).booleanValue());
        if ((Boolean) messageEvent.getData()) {
          //加载中隐藏解说提示
          setGoodsHint(false);
        }
        break;
      case 2011:
        //上报直播间在线人数
        reportViewer();
        break;
      case 2013:
        if ((Boolean) messageEvent.getData() && !isDestroyed() && goodsManagerDialog != null) {
          goodsManagerDialog.dismissAllowingStateLoss();
        }
        break;
      case 3003:
        // An empty value or "-99999" hides the red packet and re-fetches the shop price; any other
        // value becomes the shown remaining amount.
        String restPacket = (String) messageEvent.getData();
        if (!TextUtils.isEmpty(restPacket) && !restPacket.equals("-99999")) {
          updateRedPacketPrice(restPacket);
          setRedPacketVisible(true);
        } else {
          if (bottomView != null && redPackageView != null) {
            setRedPacketVisible(false);
          }
          loadShopInfo();
        }
        break;
      case 1103:
        registerImListeners();
        break;
      case 1104:
        setMsgListVisible(false);
        break;
      case 2001:
        reloadRoom();
        break;
      case 2002:
        followShop();
        break;
      case 2003:
        // Opens the anchor's shop page and then closes this room, which also runs the exit report
        // and leaves the group.
        BusinessRouter.openUrl(this, AppConfig.getShopUrl(shopId, 1));
        finish();
        break;
      default:
        break;
    }
  }

  private void setLoadingVisible(boolean show) {
    if (show) {
      if (loadingBar != null) {
        loadingBar.setVisibility(View.VISIBLE);
      }
    } else {
      if (loadingBar != null) {
        loadingBar.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The parameter means hide: true hides the pay tip and false shows it.
   */
  private void setPayTipVisible(boolean hide) {
    if (hide) {
      if (payTipText != null) {
        payTipText.setVisibility(View.GONE);
      }
    } else {
      if (payTipText != null) {
        payTipText.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Sends the follow toggle for the current room. On code 1001 it reloads the room and toasts from
   * the collect flag of the model held before that reload: 0 means the shop is now followed and
   * anything else means it was unfollowed.
   */
  private void followShop() {
    try {
      StringBuilder sb = new StringBuilder(ApiUrls.LIVE_FOLLOW_URL);
      sb.append("?roomId=").append(roomId);
      HttpClient.getInstance().get(sb.toString(), new ResponseCallback<ResponseData<String>>() {
        @SuppressLint("NewApi")
        @Override
        public void onSuccess(Response<ResponseData<String>> response) {
          if (isDestroyed()) {
            return;
          }
          if (response.body().getCode() == 1001) {
            nextFlag = -1;
            loadRoomData(roomId);
            if (roomModel.getCollectShopFlag() == 0) {
              ToastUtil.show("已关注");
              followed = true;
            } else {
              ToastUtil.show("已取消关注");
              followed = false;
            }
            stopFollowPrompt();
          }
        }

        @Override
        public void onError(Response<ResponseData<String>> response) {
          super.onError(response);
        }
      });
    } catch (Exception e) {
      LogUtil.log("LiveVerticalSlideRoomActivity---> " + e.getMessage());
    }
  }

  private void pausePlayer() {
    if (livePlayer != null) {
      livePlayer.pause();
    }
  }

  private void resumePlayer() {
    if (livePlayer != null && !livePlayer.isPlaying()) {
      livePlayer.resume();
    }
  }

  /**
   * stopPlay(true) also clears the last frame from the view, so the next room does not show a
   * stale image.
   */
  private void stopPlayer() {
    if (livePlayer != null) {
      livePlayer.stopPlay(true);
    }
  }

  /**
   * Detaches the player from the destroyed view; the player object itself is kept.
   */
  private void releasePlayer() {
    if (videoView != null) {
      videoView.onDestroy();
    }
    if (livePlayer != null) {
      livePlayer.setPlayerView(null);
    }
  }

  /**
   * Releases and nulls the room views on finish; the others are only nulled.
   */
  private void releaseViews() {
    if (goodsView != null) {
      goodsView.resetCountDown();
      goodsView = null;
    }
    if (topView != null) {
      topView.release();
      topView.clearAnimation();
      topView = null;
    }
    if (bottomView != null) {
      bottomView.release();
      bottomView = null;
    }
    if (upcomingTimeView != null) {
      upcomingTimeView = null;
    }
    if (specialView != null) {
      specialView = null;
    }
    if (priceView != null) {
      priceView.release();
      priceView = null;
    }
    if (redPackageView != null) {
      redPackageView = null;
    }
    if (welcomeView != null) {
      welcomeView.clearAnimation();
      welcomeView = null;
    }
  }

  /**
   * Each call creates a new dialog and keeps only the latest in goodsManagerDialog, which event
   * 2013 dismisses. The viewer role 9002 and the current red packet price, possibly empty or null,
   * go in its arguments.
   */
  private void showGoodsManager() {
    goodsManagerDialog = new GoodsManagerDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("userType", 9002);
    bundle.putString("roomId", "" + roomId);
    bundle.putString("invitationCode", invitationCode);
    bundle.putString(GoodsManagerDialog.hideRedPackageKey, redPacketPrice);
    bundle.putString("shopId", shopId);
    goodsManagerDialog.setArguments(bundle);
    goodsManagerDialog.show(getSupportFragmentManager(), "GoodsManagerDialog");
  }

  @SuppressLint("NewApi")
  private void showInputDialog() {
    InputTextDialog mInputDialog = new InputTextDialog(this, R.style.InputDialog);
    mInputDialog.setOnTextSendListener(this);
    Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams attributes = mInputDialog.getWindow().getAttributes();
    attributes.width = defaultDisplay.getWidth();
    mInputDialog.getWindow().setAttributes(attributes);
    mInputDialog.setCancelable(true);
    mInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    mInputDialog.show();
  }

  /**
   * Dropped while the pager is moving, so a result from the room being left does not pop up over
   * the next one.
   */
  private void showBidSuccess(int type, BodyBean data) {
    if (pageDragging == true) {
      return;
    }
    BidSuccessDialog dialog = BidSuccessDialog.newInstance(type, data, roomId, invitationCode);
    FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
    mFragTransaction.add(dialog, "BidSuccessDialog");
    mFragTransaction.commitAllowingStateLoss();
  }

  /**
   * Marks the model with the viewer role and the top bar's current watch count before building the
   * share dialog.
   */
  private void showLiveShare() {
    if (roomModel == null) {
      return;
    }
    roomModel.setLiveRole(9002);
    if (topView != null) {
      roomModel.setWatchNum(topView.getWatch());
    }
    LiveShareDialog liveShareDialog = LiveShareDialog.newInstance(roomModel);
    FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
    mFragTransaction.add(liveShareDialog, "LiveShareDialog");
    mFragTransaction.commitAllowingStateLoss();
  }

  @SuppressLint("NewApi")
  private void showGuideShare(int couponSource, String couponId) {
    if (roomModel == null || isDestroyed()) {
      return;
    }
    String shareTitle = roomModel.getLiveShareCharacters();
    String shareDesc = roomModel.getShareDesc();
    String shareImg = roomModel.getShareImg();
    String cover = TextUtils.isEmpty(shareImg) ? roomModel.getRoomImg() : shareImg;
    final String shareUrl = roomModel.getH5LiveUrl();
    final String title = shareTitle;
    final String desc = shareDesc;
    GuideShopShareDialog guideShareDialog = GuideShopShareDialog.newInstance(couponSource, couponId);
    FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
    mFragTransaction.add(guideShareDialog, "GuideShopShareDialog");
    mFragTransaction.commitAllowingStateLoss();
    final String finalCover = cover;
    guideShareDialog.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
      @Override
      public void onShareClick() {
        if (!TextUtils.isEmpty(shareUrl)) {
          WxShareUtil.getInstance(LiveVerticalSlideRoomActivity.this).shareImageAsync(shareUrl, title, desc, finalCover, 1);
        }
      }
    });
  }

  /**
   * Only one prompt thread runs at a time; a second start while one exists does nothing.
   */
  private void startFollowPrompt() {
    if (followPromptThread == null) {
      followPromptThread = new FollowPromptThread();
      followPromptThread.start();
    }
  }

  /**
   * The stop flag ends the loop, and interrupt wakes a thread that is sleeping. Its
   * InterruptedException is caught, after which the loop sees the flag and exits.
   */
  private void stopFollowPrompt() {
    if (followPromptThread != null) {
      followPromptThread.setStopped(true);
      followPromptThread.interrupt();
      followPromptThread = null;
    }
  }

  /**
   * Setting followed first means the prompt thread will not show the dialog again on its next
   * pass.
   */
  private void showFollowDialog() {
    if (isFinishing() || isFinishing()) {
      return;
    }
    followed = true;
    FollowDialog followDialog = FollowDialog.newInstance(roomModel);
    FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
    mFragTransaction.add(followDialog, "mFollowDialog");
    mFragTransaction.commitAllowingStateLoss();
    followDialog.setListener(new FollowDialog.OnFollowListener() {
      @Override
      public void dismiss() {
        stopFollowPrompt();
        userScrolled = true;
      }

      @Override
      public void onFollow() {
        followShop();
      }
    });
  }

  @Override
  public void onResume() {
    if (isInBackground()) {
      DensityUtil.resetWatchTime();
    }
    super.onResume();
    if (!firstLoad && !TextUtils.isEmpty(roomId)) {
      nextFlag = -1;
      loadRoomData(roomId);
    }
    if (!firstLoad) {
      resumePlayer();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    pausePlayer();
    isInBackground();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (isInBackground()) {
      Map<String, Object> statData = new HashMap<>();
      statData.put("type", 7);//切后台
      reportStat(statData);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (messageHandler != null) {
      messageHandler.removeCallbacksAndMessages(null);
      messageHandler = null;
    }
    if (autoReportManager != null) {
      autoReportManager.stop();
    }

    exitChatRoom();
    stopPlayer();
    releasePlayer();
    reportImEvent(2, imUserId, roomId, false);
    unregisterNetworkReceiver();
    stopTimers();
    stopFollowPrompt();
  }

  /**
   * Shows the chat list at once. If an IM sign was already requested here and the SDK is still
   * logged in, it registers listeners directly; otherwise it requests a sign and records that.
   */
  private void loginIm() {
    setMsgListVisible(true);
    LogUtil.log("LiveVerticalSlideRoomActivity---> IM登录状态--->" + ImLoginStatus.isLogin());
    if (imLoggedIn && ImLoginStatus.isLogin()) {
      registerImListeners();
    } else {
      AccountUtil.getInstance().requestImSign(1);
      imLoggedIn = true;
    }
  }

  /**
   * Clears the shared entity list and hands it back to the adapter, so the visible list empties on
   * the next draw.
   */
  private void clearChatList() {
    if (chatEntities != null && chatAdapter != null) {
      chatEntities.clear();
      chatAdapter.replaceEntities(chatEntities);
    }
  }

  private void clearHandlerMessages() {
    if (messageHandler != null) {
      messageHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Every call discards pending handler messages, builds a fresh adapter for the list and replaces
   * the IM manager with a new one bound to the current imGroupId.
   */
  private void initChat() {
    clearHandlerMessages();
    if (msgListView != null) {
      chatAdapter = new ChatListAdapter(this, msgListView);
      msgListView.setAdapter(chatAdapter);
    }
    clearChatList();
    exitChatRoom();
    imManager = new LiveIMManager(this);
    imManager.setGroupId(imGroupId);
  }

  private void exitChatRoom() {
    if (imManager != null) {
      imManager.release();
      imManager = null;
    }
  }

  /**
   * Reinitialises the chat so listeners attach to a manager bound to the current group. After the
   * self profile arrives it joins the group, posts the system notice, restarts the 200 ms listener
   * task and reports entering (type 1), whose reply fills the listener queue.
   */
  private void registerImListeners() {
    initChat();
    if (imManager != null) {
      imManager.addMessageListener(new LiveIMManager.NewMessagesListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
          // Batches that arrive mid-swipe are dropped instead of being queued for the page being
          // left.
          if (pageDragging == true) {
            return;
          }
          try {
            if (messageHandler != null) {
              Message msg = messageHandler.obtainMessage();
              msg.what = msgWhatMsgList;
              msg.obj = msgs;
              messageHandler.sendMessage(msg);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
    if (imManager != null) {
      imManager.fetchSelfProfile(new LiveIMManager.ActionCallback() {
        @Override
        public void onError(int code, String error) {
          LogUtil.log("LiveVerticalSlideRoomActivity---> onError " + code + "   " + error);
        }

        @Override
        public void onSuccess(Object... args) {
          // Each returned profile repeats the join and report; every one overwrites the profile
          // fields.
          for (Object arg : args) {
            TIMUserProfile profile = (TIMUserProfile) arg;
            imUserId = profile.getIdentifier();
            imNickName = profile.getNickName();
            imFaceUrl = profile.getFaceUrl();
            imCustomInfo = TextFormatUtils.customInfoToString(profile.getCustomInfo());
            // Falls back to the IM identifier when the profile has no nickname.
            if (TextUtils.isEmpty(imNickName)) {
              imNickName = imUserId;
            }

            joinChatRoom();
            handleTextMsg(minSaleMsg, 11);

            cancelListenerTask();
            listenerTask = new ImListenerTask();
            if (taskTimer != null) {
              taskTimer.schedule(listenerTask, 0L, 200L);
            }

            reportImEvent(1, imUserId, roomId, true);
          }
        }
      });
    }
  }

  /**
   * A successful join shows the chat list and queues this user's own welcome banner.
   */
  private void joinChatRoom() {
    if (imManager != null) {
      imManager.joinGroup(new LiveIMManager.ActionCallback() {
        @Override
        public void onError(int code, String errf) {
          LogUtil.log("LiveVerticalSlideRoomActivity---> code:" + code + ";errInfo:" + errf);
        }

        @Override
        public void onSuccess(Object... objects) {
          LogUtil.log("LiveVerticalSlideRoomActivity---> enterChatRoom  ==>> onSuccess");
          setMsgListVisible(true);
          sendEnterMessage();
        }
      });
    }
  }

  /**
   * sourceType "2" adds the community entry text, "1" sends no banner, and any other value sends
   * the plain "level,nick" form with imCustomInfo as the level.
   */
  private void sendEnterMessage() {
    if ("2".equals(sourceType)) {
      enqueueChatMsg(imCustomInfo + "," + imNickName + ",从社区进入直播间");
    } else if (!"1".equals(sourceType)) {
      enqueueChatMsg(imCustomInfo + "," + imNickName);
    }
  }

  @SuppressLint("LongLogTag")
  @Override
  public void onTextSend(String msg, boolean canceled) {
    if (msg.length() == 0) {
      return;
    }
    try {
      if (StringUtil.containsSensitiveWord(SensitiveWordStore.getWords(), msg)) {
        ToastUtil.show("内容含有违禁词，请修改后再发！");
      } else {
        final String fromMsg = WwdzDeviceUtils.getStrWithoutPhoneNums(msg);
        if (imManager != null) {
          imManager.sendTextMessage(fromMsg, new LiveIMManager.ActionCallback() {
            @Override
            public void onSuccess(Object... objects) {
              handleTextMsg(imNickName, imFaceUrl, imCustomInfo, fromMsg, 0);
            }

            @Override
            public void onError(int i, String s) {
            }
          });
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void keyBoardShow() {
    adjustForKeyboard(true);
  }

  @Override
  public void keyBoardHide() {
    adjustForKeyboard(false);
  }

  /**
   * With the keyboard up, the chat frame sits 300 dp above the bottom and the list is 100 dp tall;
   * with it down, the values are 5 dp and 120 dp. The right margin is always 120 dp. A goods card
   * is hidden while typing and shown again afterwards. Any exception is dropped.
   */
  private void adjustForKeyboard(boolean isShow) {
    try {
      int usdpBot;
      int usdpTop;
      if (isShow) {
        usdpBot = 300;
        usdpTop = 100;
        if (goodsView.hasGoods()) {
          goodsView.setVisibility(View.GONE);
        }
      } else {
        usdpBot = 5;
        usdpTop = 120;
        if (goodsView.hasGoods()) {
          goodsView.setVisibility(View.VISIBLE);
        }
      }

      LinearLayout.LayoutParams frameLayout = new LinearLayout.LayoutParams(msgFrame.getLayoutParams());
      frameLayout.setMargins(0, 0, ScreenUtils2.dp2px(120.0F), ScreenUtils2.dp2px((float) usdpBot));
      msgFrame.setLayoutParams(frameLayout);

      ViewGroup.LayoutParams listLayout = msgListView.getLayoutParams();
      listLayout.height = ScreenUtils2.dp2px((float) usdpTop);
      msgListView.setLayoutParams(listLayout);
    } catch (Exception e) {
    }
  }

  /**
   * Resolves the sender's profile before showing a message. The room id is copied when the request
   * starts, and the reply is dropped if roomId has changed since, so lines from a room already
   * left never appear. Only the first profile in each returned list is used.
   */
  private void sendProfileMsg(String msgRoomId, String id, final String msg) {
    try {
      final String gid = new String("" + msgRoomId);
      if (imManager != null) {
        imManager.getUserProfile(id, new LiveIMManager.ActionCallback() {
          @Override
          public void onSuccess(Object... objects) {
            if (!gid.equals(roomId)) {
              return;
            }
            try {
              for (Object object : objects) {
                List<TIMUserProfile> array = (List<TIMUserProfile>) object;
                String faceUrl = array.get(0).getFaceUrl();
                String userName = array.get(0).getNickName();
                handleTextMsg(userName, faceUrl, TextFormatUtils.customInfoToString(array.get(0).getCustomInfo()), msg, 0);
              }
            } catch (Exception r) {
            }
          }

          @Override
          public void onError(int i, String s) {
          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Moves the entity onto the main thread; nothing is posted after onDestroy has nulled the
   * handler.
   */
  private void postChatEntity(TCChatEntity entity) {
    if (messageHandler != null && entity != null) {
      Message msg = messageHandler.obtainMessage();
      msg.what = msgWhatChat;
      msg.obj = entity;
      messageHandler.sendMessage(msg);
    }
  }

  /**
   * Replaces any running welcome task with one that shows at most one queued banner every 2500 ms,
   * starting immediately.
   */
  private void startWelcomeTask() {
    cancelWelcomeTask();
    roomInfoTask = new ChatMsgTask();
    if (taskTimer != null) {
      taskTimer.schedule(roomInfoTask, 0L, 2500L);
    }
  }

  /**
   * Cancels both timer tasks and then the Timer itself; afterwards scheduling needs the new Timer
   * that resetRoomState creates.
   */
  private void stopTimers() {
    cancelWelcomeTask();
    cancelListenerTask();
    if (taskTimer != null) {
      taskTimer.cancel();
      taskTimer = null;
    }
  }

  private void cancelWelcomeTask() {
    if (roomInfoTask != null) {
      roomInfoTask.cancel();
      roomInfoTask = null;
    }
  }

  private void cancelListenerTask() {
    if (listenerTask != null) {
      listenerTask.cancel();
      listenerTask = null;
    }
  }

  /**
   * Queued welcomes are "level,nick" or "level,nick,text"; the banner shows the nick and the text,
   * "进入直播间" when there is none.
   */
  private String welcomeText(String msg) {
    // The split limit of 3 keeps commas inside the text. "lv,nick,from X" gives "nick from X",
    // "lv,nick" gives "nick" followed by the default entry text, and a null message gives a
    // leading space and the default text.
    String[] parts = msg == null ? new String[0] : msg.split(",", 3);
    String nick = parts.length > 1 ? parts[1] : "";
    return nick + " " + (parts.length > 2 ? parts[2] : "进入直播间");
  }

  /**
   * The size is checked before put, so put does not wait for space; welcomes beyond 100 pending
   * are dropped, and nothing is queued while the queue is null.
   */
  private void enqueueChatMsg(String msg) {
    try {
      if (pendingChatMsgs != null && pendingChatMsgs.size() < 100) {
        pendingChatMsgs.put(msg);
      }
    } catch (Exception e) {
      LogUtil.log("LiveVerticalSlideRoomActivity---> " + e.getMessage());
    }
  }

  /**
   * Sends banner text to the main thread; welcomeText formats it there.
   */
  private void postWelcomeMsg(String text) {
    if (messageHandler != null) {
      Message msg = messageHandler.obtainMessage();
      msg.what = msgWhatWelcome;
      msg.obj = text;
      messageHandler.sendMessage(msg);
    }
  }

  /**
   * 发送弹幕文本信息
   */
  public void handleTextMsg(String text, int type) {
    handleTextMsg("", "", String.valueOf(-1), text, type);
  }

  /**
   * Leaves the prefix and sub-text empty; the level comes third here and fifth in the full
   * overload.
   */
  public void handleTextMsg(String nickName, String headImg, String level, String content, int type) {
    handleTextMsg(nickName, headImg, "", "", level, content, type);
  }

  /**
   * Every chat line goes through here and is posted to messageHandler, so the list is only changed
   * on the main thread. The sort index is always -1 here.
   */
  public void handleTextMsg(String nickName, String headImg, String prefix, String subText, String level, String content, int type) {
    TCChatEntity entity = new TCChatEntity();
    entity.setSenderLabel(prefix);
    entity.setGroupSendName(nickName);
    entity.setImageUrl(headImg);
    entity.setExtraText(subText);
    entity.setType(type);
    entity.setContent(content);
    entity.setSortIndex(-1);
    entity.setLevelId(level);
    postChatEntity(entity);
  }

  @SuppressLint("NewApi")
  private boolean onNewMessages(List<TIMMessage> msgs) {
    if (msgs != null && msgs.size() > 0) {
      for (TIMMessage msg : msgs) {
        String identifier = msg.getConversation().getPeer();
        TIMConversationType type = msg.getConversation().getType();
        switch (type) {
          case C2C:
            LogUtil.log("LiveVerticalSlideRoomActivity---> 单聊了..." + msg);
            handleElements(type, msg);
            break;
          case Group:
            if (!TextUtils.isEmpty(identifier) && identifier.equals(imGroupId)) {
              handleElements(type, msg);
            }
            break;
          default:
            break;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Text elements from groups are shown only after a profile lookup, and one-to-one text is
   * skipped. A custom element carries JSON parsed into a GoodsDescModel. An empty custom payload
   * returns true at once and skips the rest of the message's elements.
   */
  private boolean handleElements(TIMConversationType type, TIMMessage msg) {
    TIMElem elem;
    TIMTextElem e;
    TIMCustomElem ce;
    byte[] b;
    for (int i = 0; i < msg.getElementCount(); ++i) {
      elem = msg.getElement(i);
      switch (elem.getType()) {
        case Text:
          if (type != TIMConversationType.C2C) {
            String name = msg.getSender();
            e = (TIMTextElem) elem;
            sendProfileMsg(roomId, name, e.getText());
          }
          break;
        case Custom:
          ce = (TIMCustomElem) elem;
          b = ce.getData();
          if (b == null || b.length == 0) {
            return true;
          }
          String content = new String(b);
          LogUtil.log("LiveVerticalSlideRoomActivity---> " + content);
          GoodsDescModel model = new Gson().fromJson(content, GoodsDescModel.class);
          LogUtil.log("LiveVerticalSlideRoomActivity---> " + model);
          handleGoodsMsg(model);
          break;
        default:
          break;
      }
    }
    return false;
  }

  @SuppressLint("NewApi")
  private void handleGoodsMsg(GoodsDescModel model) {
    if (isDestroyed()) {
      return;
    }
    if (!TextUtils.isEmpty(model.getType()) && model.getBody() != null) {
      BodyBean body = model.getBody();
      int type = ValueUtils.toInt(model.getType());
      if (type == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {//竞拍成功
        // The winner gets the bid-success dialog and everyone else sees the offer in the price
        // view; in both cases a matching goods card is cleared and a type-6 chat line is added.
        if (AccountUtil.getInstance().getUserId2().equals(body.getUserId())) {
          showBidSuccess(type, body);
        } else if (priceView != null) {
          priceView.addOffer(type, body);
          priceView.setVisibility(View.VISIBLE);
        }
        if (goodsView != null) {
          goodsView.clearGoodsIfMatched(body);
        }
        handleTextMsg(body.getNickName(), body.getHeadImg(), "恭喜 ", null, body.getUserLevel(),
            "以 " + (ValueUtils.toInt(body.getPrice()) / 100) + " 元中拍!", 6);
        setGoodsHint(false);
      } else if (type == IMLiveMsgTypeEnum.ItemPutTopMsg.getCode() ||
          type == IMLiveMsgTypeEnum.SpikeItemMsg.getCode()) {
        if (goodsView != null) {
          goodsView.setGoodsData(body);
        }
        if (body.getType() == 7) {
          setGoodsHint(true);
        }
      } else if (type == IMLiveMsgTypeEnum.ItemOffTopMsg.getCode() ||
          type == IMLiveMsgTypeEnum.AuctionFailMsg.getCode() ||
          type == IMLiveMsgTypeEnum.CancelSpikeItemMsg.getCode()) {
        clearGoodsView();
        if (goodsView != null) {
          goodsView.clearGoodsIfMatched(body);
        }
        setGoodsHint(false);
      } else if (type == IMLiveMsgTypeEnum.PriceMsg.getCode()) {//竞拍中
        // A hidden goods card for a different item is replaced by the item being bid on. When the
        // item matches the card, its timer and price are updated.
        if (goodsView != null) {
          if (goodsView.getVisibility() == View.GONE && !goodsView.isCurrentGoods(body)) {
            goodsView.setGoodsData(body);
            goodsView.setVisibility(View.VISIBLE);
            if (body.getType() == 7) {
              setGoodsHint(true);
            }
          }
          if (goodsView.isCurrentGoods(body)) {
            goodsView.setFirstOffer(true);
            goodsView.setGoodsTime(body);
            goodsView.updatePrice(body.getPrice(), body.getPriceStr(), body.getItemId());
          }
        }
        if (priceView != null) {
          priceView.addOffer(type, body);
          priceView.setVisibility(View.VISIBLE);
        }
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "出价 " + (ValueUtils.toInt(body.getPrice()) / 100) + " 元", 4);
      } else if (type == IMLiveMsgTypeEnum.ItemNumMsg.getCode()) {
        setGoodsNumber(ValueUtils.toInt(body.getItemNum()));
      } else if (type == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {//用户分享直播间
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "分享了直播间", 7);
      } else if (type == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {//关注直播间
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "关注了直播间", 7);
      } else if (AccountUtil.getInstance().isShopUser() && type == IMLiveMsgTypeEnum.RoomUpperShop.getCode()) {
        handleTextMsg(body.getNickName(), body.getHeadImg(), "直播间太棒了！", "", body.getUserLevel(),
            "已上架到自己的店铺！", 10);
      } else if (type == IMLiveMsgTypeEnum.PayMsg.getCode()) {//竞拍商品付款
        if (priceView != null) {
          priceView.addOffer(type, body);
          priceView.setVisibility(View.VISIBLE);
        }
        if (AccountUtil.getInstance().getUserId2().equals(body.getUserId())) {
          loadShopInfo();
        }
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "付款成功", 4);
      } else if (type == IMLiveMsgTypeEnum.BuyMsg.getCode()) {//普通商品付款
        if (goodsView != null) {
          goodsView.updateStock(body.getStock(), body.getItemId());
        }
        if (priceView != null) {
          priceView.addOffer(type, body);
          priceView.setVisibility(View.VISIBLE);
        }
        if (AccountUtil.getInstance().getUserId2().equals(body.getUserId())) {
          loadShopInfo();
        }
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "付款成功", 4);
      } else if (type == IMLiveMsgTypeEnum.RoomUserNum.getCode()) {//在线人数更新
        if (!TextUtils.isEmpty(body.getNum())) {
          updateWatchNum(ValueUtils.toInt(body.getNum()));
        }
      } else if (type == IMLiveMsgTypeEnum.RoomFansNum.getCode()) {//关注人数更新
        if (!TextUtils.isEmpty(body.getNum())) {
          updateFansNum(ValueUtils.toInt(body.getNum()));
        }
      } else if (type == IMLiveMsgTypeEnum.RoomRobot.getCode()) {
        LogUtil.log("横幅消息2：" + body.getUserLevel() + "," + body.getNickName());
        enqueueChatMsg(body.getUserLevel() + "," + body.getNickName());
      } else if (type == IMLiveMsgTypeEnum.ShareTop3.getCode()) {
        // The share top 3 are not shown: the viewer top bar has no place for them.
      } else if (type == IMLiveMsgTypeEnum.InvoiceGoods.getCode()) {
        if (body.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
          showBidSuccess(type, body);
        }
      } else if (type == IMLiveMsgTypeEnum.SendCard.getCode()) {
        if (AccountUtil.getInstance().getUserId2().equals(model.getBody().getUserId())) {
          showTaskDialog(true);
        }
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "收到主播赠送的金元素", 4);
      } else if (type == IMLiveMsgTypeEnum.LiveAlert.getCode()) {//直播间公告
        // Notices for another room id are ignored.
        if (roomId.equals(body.getRoomId()) && noticeView != null) {
          noticeView.setVisibility(View.VISIBLE);
          noticeView.showNotice(body.getNoticeMsg(), 0);
        }
      } else if (type == IMLiveMsgTypeEnum.CreatLiveRedBagMsg.getCode()) {//发送红包
        if (!TextUtils.isEmpty(body.getCouponReceive())) {
          couponReceive = body.getCouponReceive();
        }
        showRedPacketTip(body.getRedBagType(), body.getCouponId(), body.getStaticImg());
        handleTextMsg("主播发送了" + body.getDiscount() + "元红包，速抢", 12);
      } else if (type == IMLiveMsgTypeEnum.LiveRedBagReceiveMsg.getCode()) {//领取红包
        handleTextMsg(body.getNickName(), body.getHeadImg(), body.getUserLevel(), "领到" + body.getDiscount() + "元红包", 7);
      } else if (type == IMLiveMsgTypeEnum.LiveRedBagOverMsg.getCode()) {//红包领完
        hideCouponTip();
        handleTextMsg("本轮红包已被领完", 12);
      } else if (type == IMLiveMsgTypeEnum.LiveRedBagCancelMsg.getCode()) {
        hideCouponTip();
      } else if (type == IMLiveMsgTypeEnum.ActivityToastMsg.getCode()) {
        // A named receiver limits the toast to that user; an empty receiver shows it to everyone.
        if (!TextUtils.isEmpty(model.getBody().getReceiveUser())) {
          if (AccountUtil.getInstance().getUserId2().equals(model.getBody().getReceiveUser())) {
            showTip(model.getBody().getTipsMsg());
          }
        } else {//通知所有人
          showTip(model.getBody().getTipsMsg());
        }
      } else if (type == IMLiveMsgTypeEnum.LiveClose.getCode()) {//直播房间结束
        if (roomId.equals(model.getBody().getRoomId())) {
          showAnchorInfo();
        }
      } else if (type == IMLiveMsgTypeEnum.ClearLiveRoomChatRecord.getCode()) {//清空直播间聊天记录
        if (!TextUtils.isEmpty(model.getBody().getGroupId()) && model.getBody().getGroupId().equals(imGroupId)) {
          clearChatList();
          handleTextMsg(minSaleMsg, 11);
          handleTextMsg("主播清除了聊天记录", 12);
        }
      } else if (type == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {//用户进入直播间
        if (model.getBody().getViewFlag() == 1) {
          return;
        }
        if (!TextUtils.isEmpty(imUserId) && imUserId.equals(body.getUserId())) {
          return;
        }
        if (model.getBody().getIntoType() == 1) {
          handleTextMsg(body.getNickName(),
              body.getHeadImg(),
              body.getUserLevel(),
              "从热度榜进入直播间", 7);
        } else if (model.getBody().getIntoType() == 0) {
          enqueueChatMsg(body.getUserLevel() + "," + body.getNickName());
        } else if (model.getBody().getIntoType() == 2) {
          enqueueChatMsg(body.getUserLevel() + "," + body.getNickName() + ",从社区进入直播间");
        }
      } else if (type == IMLiveMsgTypeEnum.LiveHourRanking.getCode()) {
        // Needs a matching group and a non-empty ranking; the top bar is updated only when the
        // rank property exists.
        if (imGroupId.equals(body.getGroupId()) && !TextUtils.isEmpty(body.getRanking()) && topView != null) {
          LiveRoomComponentsModel.LiveRankTag rankTag = new LiveRoomComponentsModel.LiveRankTag();
          rankTag.setRanking(body.getRanking());
          if (body.getLiveRankProperty() != null) {
            rankTag.setRankName(body.getLiveRankProperty().getRankName());
            topView.updateRankName(rankTag);
          }
        }
      } else if (type == IMLiveMsgTypeEnum.AbnormalStutter.getCode() && sharpnessType == -1) {//异常卡顿
        setSharpnessVisible(true);
      }
    }
  }

  /**
   * Shows the goods count on the bottom bar's shopping entry, with 0 as the second argument.
   */
  private void setGoodsNumber(int itemNumber) {
    if (bottomView != null) {
      bottomView.updateShoppingEntry(itemNumber, 0);
    }
  }

  private void resetGoodsView() {
    if (goodsView != null) {
      goodsView.resetCountDown();
    }
  }

  private void clearGoodsView() {
    if (goodsView != null) {
      goodsView.clearGoods();
    }
  }

  private void updateFansNum(int fans) {
    if (topView != null) {
      topView.setFansNum(String.valueOf(fans));
    }
  }

  private void updateWatchNum(int watchNum) {
    if (topView != null) {
      topView.setWatchNum(watchNum);
    }
  }

  // type: 1 进入直播间, 2 离开直播间
  private void reportImEvent(int type, String id, String roomId, boolean vistor) {
    String platformUrl = Builder.getEnvironment() != Builder.EnvironmentState.ONLINE
        && Builder.getEnvironment() != Builder.EnvironmentState.PRE
        ? "http://203.0.113.10:8085/v1/im/api/im/listener" : ApiUrls.IM_LISTENER_URL;
    final Map<String, Object> param = new HashMap<>();
    param.put("platformType", 3);
    param.put("groupId", imGroupId);
    param.put("roomId", roomId);
    param.put("source", "android_mall");
    param.put("type", type);
    param.put("userId", id);
    if (!TextUtils.isEmpty(invitationCode)) {
      param.put("invitationCode", invitationCode);
    }
    final String reportRoomId = new String("" + roomId);
    HttpClient.getInstance().post(platformUrl, param, new ResponseCallback<ResponseData<List<ImListenerModel>>>() {
      @Override
      public void onSuccess(Response<ResponseData<List<ImListenerModel>>> response) {
        if (isFinishing()) {
          return;
        }
        if (response.body().getData() != null && response.body().getData().size() > 0 && vistor
            && reportRoomId.equals(LiveVerticalSlideRoomActivity.this.roomId)) {
          List<ImListenerModel> list = response.body().getData();
          try {
            for (int i = 0; i < list.size(); i++) {
              // Entries past the queue's 100-item limit are dropped.
              if (imListenerQueue != null && imListenerQueue.size() < 100) {
                list.get(i).setRoomId(reportRoomId);
                imListenerQueue.put(list.get(i));
              }
            }
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onError(Response<ResponseData<List<ImListenerModel>>> response) {
      }
    });
  }

  /**
   * Leaves the group through the current manager; the result is only logged.
   */
  private void exitGroup() {
    if (imManager != null) {
      imManager.quitGroup2(new LiveIMManager.ActionCallback() {
        @Override
        public void onError(int i, String s) {
          LogUtil.log("LiveVerticalSlideRoomActivity---> 退群失败 :code : " + i + " error: " + s);
        }

        @Override
        public void onSuccess(Object... objects) {
          LogUtil.log("LiveVerticalSlideRoomActivity---> 退群成功");
        }
      });
    }
  }

  private void reportViewer() {
    StringBuilder sb = new StringBuilder(ApiUrls.LIVE_VIEWER_REPORT_URL);
    sb.append("?nickName=").append(imNickName).append("&headImg=").append(imFaceUrl)
        .append("&userId=").append(imUserId).append("&groupId=").append(imGroupId);
    HttpClient.getInstance().get(sb.toString(), new ResponseCallback<ResponseData<Object>>() {
      @Override
      public void onError(Response<ResponseData<Object>> response) {
      }

      @Override
      public void onSuccess(Response<ResponseData<Object>> response) {
      }
    });
  }

  /**
   * Adds the room, anchor, invitation code and watch duration to every room event and tracks it
   * under one event id; callers set only the type.
   */
  private void reportStat(Map<String, Object> customParams) {
    customParams.put("RoomId", roomId);
    customParams.put("liveUserId", anchorUserId);
    customParams.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
    customParams.put("duration", DensityUtil.getWatchDuration());
    TrackManager.getInstance().track((Context) this, "40001", customParams);
  }

  /**
   * Takes the server's interval for every returned model and starts the heartbeat loop only when
   * the switch flag is 1.
   */
  private void loadHeartBeatConfig() {
    CommonUtil.requestHeartBeatProperty(LiveVerticalSlideRoomActivity.this, new RequestCallback() {
      @Override
      public void onSuccess(Object... args) {
        for (Object arg : args) {
          HeartBeatPropertyModel model = (HeartBeatPropertyModel) arg;
          heartBeatInterval = model.getTimeRange();
          if (model.getSwitchFlag() == 1) {
            scheduleHeartBeat();
          }
        }
      }

      @Override
      public void onError(String error) {
      }
    });
  }

  /**
   * Uses mHandler, inherited by the activity, for the delay. Each successful upload schedules the
   * next one, so a failed upload ends the loop. An interval of 5 gives a 5000 ms delay.
   */
  private void scheduleHeartBeat() {
    if (mHandler != null) {
      mHandler.postDelayed(heartBeatTask, heartBeatInterval * 1000);
    }
  }

  /**
   * Does nothing before the first room model exists; it sends the latest statistics snapshot with
   * that model.
   */
  private void uploadPlayerInfo() {
    if (roomModel != null) {
      roomModel.setInfoData(phoneInfoJson);
      CommonUtil.uploadLiveHeartMsg(LiveVerticalSlideRoomActivity.this, roomModel, false, new RequestCallback() {
        @Override
        public void onSuccess(Object... args) {
          scheduleHeartBeat();
        }

        @Override
        public void onError(String error) {
        }
      });
    }
  }

  /**
   * New shop users always see the packet. Others see it only when couponReceive is not "1"; with
   * "1" the top bar's coupon views are cleared instead.
   */
  private void showRedPacketTip(int packageType, String couponId, String couponPic) {
    if (shopNewUser) {
      if (topView != null) {
        showTopRedPackage(packageType, couponId, couponPic);
      }
    } else if (!TextUtils.isEmpty(couponReceive) && couponReceive.equals("1")) {
      hideCouponTip();
    } else if (topView != null) {
      showTopRedPackage(packageType, couponId, couponPic);
    }
  }

  /**
   * The coupon red packet sits in the top bar's top-view row as a LiveResource (type, coupon id,
   * image). The row is cleared first: the packet view cannot be added twice.
   */
  private void showTopRedPackage(int packageType, String couponId, String couponPic) {
    Map<String, Object> resource = new HashMap<>();
    resource.put("resourceType", packageType);
    resource.put("resourceBizId", couponId);
    resource.put("resourceImg", couponPic);
    Gson gson = new Gson();
    // Gson turns the map into a LiveResource by field name before the top bar takes it.
    topView.clearTopViews();
    topView.setRedPackageResource(gson.fromJson(gson.toJson(resource), LiveResource.class));
  }

  /**
   * Hiding also clears the coupon tip in the top bar; showing touches only the centre view.
   */
  private void setRedPacketVisible(boolean isShow) {
    if (isShow) {
      if (redPackageView != null) {
        redPackageView.setVisibility(View.VISIBLE);
      }
    } else {
      if (redPackageView != null) {
        redPackageView.setVisibility(View.GONE);
      }
      hideCouponTip();
    }
  }

  private void updateRedPacketPrice(String restPacket) {
    if (redPackageView != null) {
      redPackageView.setRedPackagePrice(restPacket);
    }
  }

  private void hideCouponTip() {
    if (topView != null) {
      topView.clearTopViews();
    }
  }

  /**
   * The price is stored only when it parses as a positive number. A non-numeric string throws from
   * parseDouble. The viewer bottom bar shows no red packet price; the goods manager reads it.
   */
  private void updateBottomRedPrice(String redPacketPrice) {
    if (!TextUtils.isEmpty(redPacketPrice) && Double.parseDouble(redPacketPrice) > 0) {
      this.redPacketPrice = redPacketPrice;
    } else {
      this.redPacketPrice = "";
    }
  }

  /**
   * Asks for the red packet price with the anchor's user id as shopId. Only a 1001 reply with data
   * updates the price, and an error shows its exception message.
   */
  private void loadShopInfo() {
    HttpClient.getInstance().get(ApiUrls.SHOP_RED_PACKAGE_PRICE_URL + "?shopId=" + anchorUserId, new ResponseCallback<ResponseData<String>>() {
      @Override
      public void onSuccess(Response<ResponseData<String>> response) {
        if (response.body().getCode() == 1001
            && !TextUtils.isEmpty(response.body().getData())) {
          updateBottomRedPrice(response.body().getData());
        }
      }

      @Override
      public void onError(Response<ResponseData<String>> response) {
        ToastUtil.show(response.getException().getMessage());
      }
    });
  }

  private void showTip(String tip) {
    if (TextUtils.isEmpty(tip)) {
      return;
    }
    ToastUtil.show(tip);
  }

  /**
   * The hint shows only while the preference flag is still false. Any hide sets the flag for good,
   * so after the first dismissal later calls with true do nothing.
   */
  private void setGoodsHint(boolean isShow) {
    if (!PreferenceUtil.getInstance().getBooleanOrDefault("live_goods_floating_layer_sp", false) && isShow) {
      if (goodsHintImage != null) {
        goodsHintImage.setVisibility(View.VISIBLE);
      }
    } else {
      PreferenceUtil.getInstance().putBoolean("live_goods_floating_layer_sp", Boolean.valueOf(true));
      if (goodsHintImage != null) {
        goodsHintImage.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_live_vertical_slide_room;
  }

  @Override
  public boolean isEventBusEnabled() {
    return true;
  }

  /**
   * Posted on mHandler; each run uploads once, and the upload's success posts the next run.
   */
  private class HeartBeatTask implements Runnable {
    @Override
    public void run() {
      uploadPlayerInfo();
    }
  }

  /**
   * 定时把IM队列数据发送到聊天室
   */
  class ImListenerTask extends TimerTask {
    @Override
    public void run() {
      if (imListenerQueue.isEmpty() == false && imListenerQueue.size() > 0) {
        ImListenerModel listenerModel = imListenerQueue.poll();
        if (listenerModel != null) {
          sendProfileMsg(listenerModel.getRoomId(), listenerModel.getUserId(),
              listenerModel.getMsg());
        }
      }
    }
  }

  /**
   * 定时展示欢迎横幅
   */
  class ChatMsgTask extends TimerTask {
    @Override
    public void run() {
      if (pendingChatMsgs.isEmpty() == false && pendingChatMsgs.size() > 0) {
        postWelcomeMsg(pendingChatMsgs.poll().toString());
      }
    }
  }

  /**
   * Wakes every 30 seconds and shows the follow dialog while the user has neither followed nor
   * scrolled. It loops until stopFollowPrompt sets the flag, and showFollowDialog itself sets
   * followed to stop further dialogs.
   */
  private class FollowPromptThread extends Thread {
    private boolean stopped = false;

    @Override
    public void run() {
      while (!stopped) {
        //间隔多久弹窗
        final long followDelay = 30000L;
        try {
          Thread.sleep(followDelay);
          if (followed == false && userScrolled == false) {
            showFollowDialog();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }

    public void setStopped(boolean stopped) {
      this.stopped = stopped;
    }
  }
}
