/*
 * Runs the anchor side of a selling live room: it fetches push data from the server, streams the
 * camera through a V2TXLivePusher, joins the room's IM group and turns incoming custom messages
 * into chat lines, goods-card updates, dialogs and link-mic actions. Startup runs initView →
 * checkLowVersionNotify → showCountDownAndPush → requestPushInfo → setRoomData → startPush, and a
 * successful startPush logs in to IM; receiveEvent code 1103 then calls initUserData, which joins
 * the group and installs the message listener. IM callbacks reach the main thread through
 * uiHandler, while a Timer drains a bounded queue of entry and robot messages into the welcome
 * view every two seconds. pushModel, pusher and the refresh flags isPullRefresh, needRestartPush
 * and refreshInProgress are shared by these paths. closeRoom does its work only once per activity,
 * guarded by roomClosed.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.live2.impl.V2TXLiveUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseLiveActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.im.dialog.IMShutUpDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LuckyBagPanelDialog;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.dialog.InvoiceDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveBlackListReasonDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveCloseEncourageDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveCloseTipDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveCountDownDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveToolNewDialog;
import com.torbenia.wwdz.ui.live.dialog.PreviewGoodsRemindDialog;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.goodsmanager.GoodsManagerNewDialog;
import com.torbenia.wwdz.ui.live.handtip.BusinessHandTipView;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipInfo;
import com.torbenia.wwdz.ui.live.im.ChatListAdapter;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.LiveMessageRateLimiter;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.link.manager.LiveAnchorLinkManager;
import com.torbenia.wwdz.ui.live.link.model.LiveLinkRefuseExtendModel;
import com.torbenia.wwdz.ui.live.link.view.LiveAnchorRightLinkView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.EnterRoomMessage;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.LiveBehaviorMessageExt;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.ui.live.model.LiveCloseModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveFlowCardInfoEx;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.ui.live.model.LivePushConfig;
import com.torbenia.wwdz.ui.live.model.LiveReminderMessage;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.LiveSwitchModel;
import com.torbenia.wwdz.ui.live.model.LiveToolData;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.ui.live.model.liveextend.DialogContentEx;
import com.torbenia.wwdz.ui.live.model.liveextend.FansIntimacyEx;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExHighItemModel;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveMsgTipsEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveSwitchEx;
import com.torbenia.wwdz.ui.live.model.liveextend.SignSuccessEx;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.model.IMLiveExplainExpand;
import com.torbenia.wwdz.ui.live.userroom.model.IMTextMessageModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.BlindShootSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.utils.LiveRecordTimer;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.view.ConstraintHeightListView;
import com.torbenia.wwdz.ui.live.view.ImmediateShootingView;
import com.torbenia.wwdz.ui.live.view.LiveCreateGoodsProgressView;
import com.torbenia.wwdz.ui.live.view.LiveGoodsView;
import com.torbenia.wwdz.ui.live.view.LiveRoomBottomView;
import com.torbenia.wwdz.ui.live.view.LiveRoomTopView;
import com.torbenia.wwdz.ui.live.view.LiveSeekBarZoomView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveWeakNetworkView;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.gift.dispatch.GiftDispatcher;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.uikit.callback.CallbackUtils;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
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
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import io.reactivex.disposables.CompositeDisposable;
import top.zibin.luban.OnCompressListener;

/**
 * 直播间（卖货 -主播端）
 */
@Route(path = "/WwLive/room")
public class LiveRoomActivity extends BaseLiveActivity {

    /**
     * Passed as the live type to the top, bottom, special and goods views in setViewData, and used
     * as the type of each EnterRoomMessage that the welcome view shows.
     */
    private static final int LIVE_MESSAGE_TYPE_ENTER = 9001;
    /**
     * Capacity of messageQueue; enqueueRobotMessage checks the size against it before put, so a
     * full queue drops the new entry instead of blocking the caller inside
     * LinkedBlockingQueue.put.
     */
    private static final int MESSAGE_CAPACITY = 100;
    /**
     * Chat trimming bounds for addChatEntity: once the list holds more than iMCacheMaxSize
     * entries, the oldest are removed until iMCacheDeleteSize remain. For example, at 1001 entries
     * 101 are removed, and the added entry makes 901.
     */
    private static final int iMCacheMaxSize = 1000;
    private static final int iMCacheDeleteSize = 900;

    /**
     * Render target for the local camera preview; startPush and restartPush hand it to the pusher,
     * linkManager receives it in initView, and a tap on it toggles the zoom bar.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    @BindView(2131303182)
    View vLiveState;

    @BindView(2131298963)
    LiveRoomTopView liveTopView;

    @BindView(2131298858)
    LiveRoomBottomView liveBottomView;

    @BindView(2131299238)
    LinearLayout llMsgLayout;

    @BindView(2131298283)
    ImageView ivLiveClose;

    /**
     * Zoom bar whose progress setZoomListener maps to a camera zoom ratio; its reset action
     * switches between front and back camera.
     */
    @BindView(2131300396)
    LiveSeekBarZoomView liveSeekBar;
    /**
     * Shows queued entry and robot messages one at a time; a click opens the user dialog for the
     * user of the most recently shown EnterRoomMessage.
     */
    @BindView(2131303015)
    LiveWelcomeView tvWelcome;

    /**
     * Chat list whose height dynamicChangeListviewH fixes at 150dp; msgLayout shows it or the
     * failure text, never both.
     */
    @BindView(2131299549)
    ConstraintHeightListView lvMsgGroup;
    /**
     * Failure text shown by msgLayout(false); tapping it requests a refresh of the push data and
     * logs in to IM again.
     */
    @BindView(2131302046)
    TextView tvMsgFail;
    /**
     * Card for the goods on sale, filled by loadGoodsInfo and kept current by IM put-top, price,
     * stock, auction and blind-box messages.
     */
    @BindView(2131297377)
    LiveGoodsView lgvLayout;

    /**
     * Panel for the high-value goods explanation, set from the push data in setGoodsInfo and from
     * group messages of bizType 10.
     */
    @BindView(2131297557)
    LiveGoodsView highView;

    @BindView(2131298961)
    LiveSpecialView mLiveSpecialView;

    @BindView(2131297424)
    ImmediateShootingView rlUpcomingTimer;

    @BindView(2131303623)
    GiftViewGroup leftGiftView;

    @BindView(2131298269)
    ImageView ivLiveBg;

    @BindView(2131299543)
    LiveUserPriceView lpvPrice;

    @BindView(2131298866)
    LiveFansLevelUpgradeView liveFansUpgradeView;

    /**
     * Handed to linkManager in initView, which drives it for link-mic sessions.
     */
    @BindView(2131298854)
    LiveAnchorRightLinkView mLiveAnchorRightLinkView;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    // 生成商品进度
    @BindView(2131303422)
    LiveCreateGoodsProgressView viewGoodsProgress;
    @BindView(2131296694)
    BusinessHandTipView businessHandTipView;

    // 全屏礼物动画
    @BindView(2131303417)
    GiftFullScreenAnimationView viewGiftFull;

    /**
     * Shown by the pusher observer's warning handler and hidden again 10 seconds later.
     */
    @BindView(2131303635)
    LiveWeakNetworkView viewWeakNetwork;

    // 推流编码参数
    private int videoBitrate;
    /**
     * Legacy encoder settings copied from the push data in setRoomData; applyVideoQuality uses
     * them only when no new-style push config is present.
     */
    private int minVideoBitrate;
    private int fps;

    /**
     * Tracks the zoom bar state that toggleSeekBar flips; it starts true, matching the bar being
     * shown.
     */
    private boolean seekBarVisible = true;
    /**
     * Queues and plays gift animations; initView binds it to the side gift group and the
     * full-screen gift view, and onDestroy releases it.
     */
    protected GiftDisplayController giftManager = new GiftDisplayController();

    /**
     * Read from the "room_Id_key" intent extra; sent with push, close and report requests, and
     * compared with room ids in incoming messages so other rooms' notices and gifts are ignored.
     */
    private String roomId;
    /**
     * Used with isPlaybackMode: invoice requests fall back to it when there is no pusher, and a
     * LiveClose message for it shows the shop's special view.
     */
    protected String playRoomId = "";
    /**
     * IM group of the room from the push data; group messages whose peer differs from it are
     * dropped, and rank messages are applied only when their group id equals it.
     */
    protected String groupId;

    /**
     * Read from the "save_type_key" intent extra, default 0, and sent with the push, refresh and
     * close-room requests.
     */
    private int saveType;

    /**
     * Created in initUserData with groupId, used to join the group, fetch the own profile, mute
     * the room and receive messages; released and cleared in onDestroy.
     */
    LiveIMManager chatManager;

    /**
     * Disposed in onDestroy if not yet disposed.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // 广播监听
    private NetworkMonitor broadcastHelper;

    /**
     * Backing list of the chat adapter; addChatEntity appends and trims it, clearImListData
     * empties it, and onChatItemClick reads the tapped row by position, so the list and the
     * adapter must stay in step.
     */
    ArrayList<TCChatEntity> chatEntities = new ArrayList<>();

    ChatListAdapter chatAdapter;

    // 截图用途，-1 初始值，1商品，2发单
    private int snapshotPurpose = -1;
    /**
     * Title stored before an invoice snapshot and consumed when onSnapshotComplete opens the
     * InvoiceDialog, after which it is set to null.
     */
    private String pendingInvoiceTitle = "";

    // 主播推流需要的数据
    protected DoPushModel pushModel;

    // 推流配置
    private LivePushConfig pushConfig;

    // 打开商品管理dialog
    private GoodsManagerNewDialog goodsManagerDialog;

    // 预告弹窗 dialog
    private PreviewGoodsRemindDialog previewGoodsDialog;

    // 推流
    private V2TXLivePusher pusher = null;
    // 拉流
    private V2TXLivePlayer player = null;
    /**
     * Set once startPush succeeds; before that the close button finishes the activity directly,
     * after it the close button goes through onBackAction and the close-tip flow.
     */
    private boolean pushStarted = false;
    // 主播Id
    private String anchorUserId;

    // 推流地址
    private String pushUrl;
    // IM账号与签名
    private String imAccount;
    /**
     * IM account and signature copied from the push data in setRoomData and passed to loginIM by
     * isLoginIM.
     */
    private String imSign;
    // 刷新标识
    private boolean refreshInProgress = false;
    // 是否为刷新请求
    private boolean isPullRefresh = false;
    // 刷新后是否需要重新推流
    private boolean needRestartPush = false;
    /**
     * One-shot marker: when set, the next refresh request sends sourceType, after which both
     * fields are reset so later refreshes omit it.
     */
    private boolean hasSourceType = false;
    /**
     * Capture size from the latest push statistics, forwarded to the hand tip view so it can
     * position its hints.
     */
    protected float videoWidth;
    protected float videoHeight;
    /**
     * When true, invoices and LiveClose handling use playRoomId, and gift messages are dispatched
     * whatever their room id.
     */
    protected boolean isPlaybackMode = false;

    /**
     * Source type received from an anchor message of bizType 2; -1 means none pending.
     */
    private int sourceType = -1;
    // 重试次数
    private int retryCount = 0;
    // 是否关闭过房间
    private boolean roomClosed = false;
    /**
     * Lets setRoomData show the shop-guide share dialog only for the first push data received, not
     * for refreshes.
     */
    private boolean firstRoomData = true;
    // 幸运袋弹窗
    private LuckyBagPanelDialog luckyBagDialog;
    // 欢迎模块
    private EnterRoomMessage enterRoomMessage;
    /**
     * Receives the current pushModel on every statistics update before deviceMonitor reports the
     * pusher stats with it.
     */
    private final LiveHeatBeat heartBeat = new LiveHeatBeat();
    //抽奖模块
    private String lotteryId;

    // 设备信息监控
    private LiveStatsCollector deviceMonitor;

    // 录制计时
    private LiveRecordTimer recordTimer;

    // 标记心跳是否已启动（避免重复启动）
    private boolean deviceInfoStarted = false;

    private boolean imLoggedIn = false;

    /**
     * 是否禁言
     */
    private boolean isForbidden = false;

    /**
     * Main-thread handler for two message kinds: 1 carries a BodyBean for the welcome view, 2
     * carries a batch of IM messages. onDestroy removes its messages and nulls it, which makes
     * later posts from the timer or IM listener skip.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each shown entry replaces enterRoomMessage, so onWelcomeClick always acts on the
                // user last displayed.
                case 1:
                    if (tvWelcome != null) {
                        enterRoomMessage = new EnterRoomMessage((BodyBean) msg.obj, LIVE_MESSAGE_TYPE_ENTER);
                        tvWelcome.showEnterMessage(enterRoomMessage);
                    }
                    break;
                case 2:
                    // The batch arrives from the IM listener in initUserData after it passes
                    // LiveMessageRateLimiter, and is parsed here on the main thread.
                    List<TIMMessage> timMessages = (List<TIMMessage>) msg.obj;
                    handleIMMessages(timMessages);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Filled from the own IM profile in initUserData; the nickname falls back to the identifier
     * when empty.
     */
    protected String imUserId = "";
    protected String imNickName = "";
    protected String imFaceUrl;

    /**
     * Holds BodyBean entries for the welcome view; filled from the main thread by
     * enqueueRobotMessage and drained on the timer thread by timerTask.
     */
    private final LinkedBlockingQueue messageQueue = new LinkedBlockingQueue<>(MESSAGE_CAPACITY);
    /**
     * Single Timer thread; initTimer schedules timerTask on it every 2000 ms and cancelTimers
     * cancels both in onDestroy.
     */
    private final Timer timer = new Timer();
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Takes at most one entry per tick, so five queued entries are shown over five ticks,
            // the last about 8 seconds after the first; an empty queue makes the tick a no-op.
            if (messageQueue == null || messageQueue.isEmpty()) {
                return;
            }

            postWelcomeMessage((BodyBean) messageQueue.poll());
        }
    };

    /**
     * Filters a batch by conversation: C2C messages are always parsed, group messages only when
     * their peer equals groupId, and Invalid and System ones are skipped. The return value is
     * always false.
     */
    private boolean handleIMMessages(List<TIMMessage> timMessages) {
        if (timMessages != null && timMessages.size() > 0) {
            for (TIMMessage message : timMessages) {
                // For group conversations the peer is the group id, which is what the groupId
                // comparison below relies on.
                String sender = message.getConversation().getPeer();
                TIMConversationType conversationType = message.getConversation().getType();

                switch (conversationType) {
                    case Invalid:
                        break;
                    case C2C:
                        LogConfig.logInfo("LiveRoomActivity单聊了..." + message);
                        handleIMMessage(conversationType, message);
                        break;
                    case Group:
                        if (!TextUtils.isEmpty(sender) && sender.equals(groupId)) {
                            handleIMMessage(conversationType, message);
                        }
                        break;
                    case System:
                    default:
                        break;
                }
            }
        }
        // The boolean result is not used by the handler that calls this method.
        return false;
    }

    /**
     * Parses each custom element of a message as a GoodsDescModel and passes it to
     * handleCustomImMessage; other element types are skipped.
     */
    private boolean handleIMMessage(TIMConversationType conversationType, TIMMessage msg) {
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);
            TIMElemType elemType = elem.getType();
            switch (elemType) {
                case Custom:
                    String json = "";
                    try {
                        TIMCustomElem timCustomElem = (TIMCustomElem) elem;
                        byte[] data = timCustomElem.getData();
                        // An empty payload returns at once, which also skips any later elements in
                        // the same message.
                        if (data == null || data.length == 0) {
                            return true;
                        }

                        // Decodes the bytes with the platform default charset, which is UTF-8 on
                        // Android.
                        json = new String(data);

                        LogConfig.logInfo("LiveRoomActivity" + json);

                        // A payload that is not valid JSON for GoodsDescModel throws here and is
                        // reported below instead of reaching the handlers.
                        GoodsDescModel goodsDescModel = new Gson().fromJson(json, GoodsDescModel.class);

                        //处理自定义消息
                        handleCustomImMessage(goodsDescModel);

                    } catch (Exception parseError) {
                        // The report carries the raw JSON text so unparsable payloads can be seen
                        // together with the room, user and time.
                        Map<String, Object> body = new HashMap<>();
                        body.put("roomId", roomId);
                        body.put("userId", AccountUtil.getInstance().getUserId2());
                        body.put("trackTime", WwdzDateUtils.getCurrentDateTime());
                        body.put("activity", "LiveRoomActivity");
                        body.put("extra", json);
                        TrackUtil.get().report().uploadAndroidTrack("直播间IM自定义消息解析", body);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    private void unregisterReceiver() {
        if (broadcastHelper != null) {
            broadcastHelper.unregister();
        }
    }

    /**
     * Builds a fresh pusher and starts streaming to pushUrl with the back camera. On a zero result
     * it logs in to IM, records the start time, wires zoom and the goods progress view and starts
     * the device heartbeat once; on any other result it reports the code and URL.
     */
    private void startPush(TXCloudVideoView livePushView) {
        try {
            // When the helper reports the camera unusable, opening and releasing it once here is a
            // probe; a failure is only reported so streaming still goes ahead.
            if (!WwdzDeviceUtils.isCameraCanUse()) {
                Camera camera = Camera.open();
                camera.release();
            }
        } catch (Exception cameraError) {
            uploadCatchInfo(cameraError);
            cameraError.printStackTrace();
        }
        // Any previous pusher has its observer removed before stopping, so its late callbacks
        // cannot touch the new session.
        if (pusher != null) {
            pusher.setObserver(null);
            pusher.stopPush();
        }
        // The live mode is derived from the push URL, so the pusher is created for the protocol
        // that URL expects.
        V2TXLiveDef.V2TXLiveMode liveMode = V2TXLiveUtils.parseLiveMode(pushUrl);
        pusher = new V2TXLivePusherImpl(this, liveMode);

        // linkManager gets the new pusher so link-mic sessions use the current stream.
        if (linkManager != null) {
            linkManager.setPusher(((V2TXLivePusherImpl) pusher));
        }

        setPusherObserver();
        applyVideoQuality();
        livePushView.setVisibility(View.VISIBLE);
        pusher.setRenderView(livePushView);
        // false starts the back camera; restartPush instead keeps whichever camera was active.
        pusher.startCamera(false);
        pusher.startMicrophone();
        int startPush = pusher.startPush(pushUrl);
        LogConfig.logInfo("LiveRoomActivity 推流地址 : " + pushUrl + " , pushState : " + startPush);
        // A zero result from startPush is treated as success; anything else goes to the failure
        // report below.
        if (startPush == 0) {
            livePushView.setVisibility(View.VISIBLE);
            isLoginIM();
            recordLiveStartTime();
            WebUrls.setVipTabIndex(pushModel.getFansNum());
            setZoomListener();
            // When the goods progress view is closed, a dialog left in edit-dismiss state releases
            // its goods, an open dialog creates goods, and otherwise the goods manager is opened
            // at tab 0.
            viewGoodsProgress.setOnGoodsProgressInterface(new LiveCreateGoodsProgressView.GoodsProgressInterface() {
                @Override
                public void onClose() {
                    if (goodsManagerDialog != null && goodsManagerDialog.isEditDismiss()) {
                        goodsManagerDialog.releaseGoods();
                    } else if (goodsManagerDialog != null && goodsManagerDialog.isShowing()) {
                        goodsManagerDialog.createGoods();
                    } else {
                        showGoodsManager(0);
                    }
                }
            });
            pushStarted = true;

            // 启动周期性设备信息心跳
            if (!deviceInfoStarted) {
                if (deviceMonitor == null) {
                    deviceMonitor = new LiveStatsCollector(this);
                }
                deviceMonitor.getHeartBeatManager().fetchHeartBeatProperty();
                deviceInfoStarted = true;
            }
        } else {
            Map<String, Object> checkInfo = new HashMap<>();
            checkInfo.put("RoomPushFail", "推流错误码:" + startPush + ";推流地址:" + pushUrl);
            reportLiveCheck(checkInfo);
            // For result -5 the anchor sees the authentication-failure toast and the room closes,
            // since retrying would give the same result.
            if (startPush == -5) {
                ToastUtil.showToastMessage("鉴权失败，请联系客服");
                finish();
            }
        }

    }

    /**
     * Drops view references so the activity holds no stale views after destroy; only the top view
     * and the price view are released first, and the video view gets onDestroy.
     */
    private void releaseViews() {
        if (lgvLayout != null) {
            lgvLayout = null;
        }
        if (highView != null) {
            highView = null;
        }
        if (liveTopView != null) {
            liveTopView.release();
            liveTopView = null;
        }
        if (liveBottomView != null) {
            liveBottomView = null;
        }
        if (rlUpcomingTimer != null) {
            rlUpcomingTimer = null;
        }
        if (mLiveSpecialView != null) {
            mLiveSpecialView = null;
        }
        if (lpvPrice != null) {
            lpvPrice.release();
            lpvPrice = null;
        }
        if (liveFansUpgradeView != null) {
            liveFansUpgradeView = null;
        }
        if (tvWelcome != null) {
            tvWelcome = null;
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

    /**
     * Sets the encoder parameters on the current pusher. A new-style push config supplies
     * resolution index, fps and bitrates; otherwise 1920x1080 is used with the fps and bitrates
     * copied in setRoomData.
     */
    private void applyVideoQuality() {
        // 适配新的推流配置
        if (pushConfig != null && pushConfig.isNewPushConfig()) {
            if (pusher != null) {
                V2TXLiveDef.V2TXLiveVideoResolution videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080;
                // The index from the server picks a resolution enum entry only when it is in
                // range; e.g. an index of 99 or -1 keeps the 1920x1080 default.
                if (ValueUtils.isNotEmptyObject(V2TXLiveDef.V2TXLiveVideoResolution.values())
                        && pushConfig.getVideoResolutionV2() >= 0
                        && pushConfig.getVideoResolutionV2() < V2TXLiveDef.V2TXLiveVideoResolution.values().length) {
                    videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.values()[pushConfig.getVideoResolutionV2()];
                }

                V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(videoResolution);
                encoderParam.videoFps = pushConfig.getFps();
                encoderParam.videoBitrate = pushConfig.getVideoBitrate();
                encoderParam.minVideoBitrate = pushConfig.getMinVideoBitrate();
                // 设置视频质量
                pusher.setVideoQuality(encoderParam);
            }
        } else {
            if (pusher != null) {
                V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080);
                encoderParam.videoFps = fps;
                encoderParam.videoBitrate = videoBitrate;
                encoderParam.minVideoBitrate = minVideoBitrate;
                // 设置视频质量
                pusher.setVideoQuality(encoderParam);
            }
        }
    }

    /**
     * Registers the observer that reports push errors, forwards statistics, reacts to connection
     * state and weak-network warnings, and completes snapshots for goods and invoices.
     */
    private void setPusherObserver() {
        if (pusher == null) {
            return;
        }
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int errorCode, String errorMsg, Bundle bundle) {
                super.onError(errorCode, errorMsg, bundle);
                // Push errors are only reported with the room and anchor ids; the stream is not
                // restarted here.
                Map<String, Object> ids = new HashMap<>();
                ids.put("PushObserverError", errorCode);
                reportLiveCheck(ids);
            }

            /**
             * 当前采集画面的宽度/高度
             */
            @Override
            public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
                super.onStatisticsUpdate(statistics);
                // Statistics may arrive null, in which case the cached video size and the
                // heartbeat report are left unchanged.
                if (statistics == null) return;
                // 获取视频分辨率
                videoWidth = statistics.width;
                videoHeight = statistics.height;
                if (businessHandTipView != null) {
                    businessHandTipView.setVideoSize(videoWidth, videoHeight);
                }
                // 上报推流统计信息
                if (heartBeat != null && deviceMonitor != null) {
                    // Statistics are reported only after deviceMonitor exists, which startPush and
                    // initView ensure.
                    heartBeat.setResult(pushModel);
                    deviceMonitor.reportPusherStats(heartBeat, statistics, "push");
                }
            }

            /**
             * 推流器的状态通知，用来告诉您当前推流器的状态，包括：推流中断、推流成功建立、正在努力重连、推流断开，等等。
             *
             * @param status    直播推流状态码
             * @param msg       直播推流状态信息
             * @param extraInfo 直播推流状态辅助字段
             */
            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
                // Disconnect shows the connection-error state in the special view, a successful
                // connect hides that view, and reconnecting only shows a toast.
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected) {
                    TXCLog.e("LiveRoomActivity", "[LivePusher] 推流失败[网络断开]");
                    hideSpecialView();
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
                    if (mLiveSpecialView != null) {
                        mLiveSpecialView.setVisibility(View.GONE);
                    }

                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting) {
                    ToastUtils.showToastText(LiveRoomActivity.this, "网络异常，尝试重连中……");
                }
            }


            @Override
            public void onWarning(int code, String message, Bundle extra) {
                super.onWarning(code, message, extra);
                // 弱网提示，10秒后隐藏
                if (code == 1101) {
                    // Repeated warnings while the view is already visible return early, so only
                    // one hide is scheduled per showing.
                    try {
                        if (viewWeakNetwork.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        ViewUtils.setViewVisible(viewWeakNetwork, true);
                        // The view is hidden after 10000 ms through the base class handler.
                        mHandler.postDelayed(() -> hideWeakNetworkView(), 10000);
                    } catch (Exception e) {
                        uploadCatchInfo(e);
                    }
                }
            }

            private void hideWeakNetworkView() {
                ViewUtils.setViewVisible(viewWeakNetwork, false);
            }

            @Override
            public void onCaptureFirstVideoFrame() {
                // The first captured frame makes the preview visible and hides the special view.
                super.onCaptureFirstVideoFrame();
                TXCLog.d("LiveRoomActivity", "推流成功");
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.VISIBLE);
                }
                if (mLiveSpecialView != null) {
                    mLiveSpecialView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSnapshotComplete(Bitmap bitmap) {
                super.onSnapshotComplete(bitmap);
                // snapshotPurpose decides the use of the bitmap: 1 hands it to the goods dialog, 2
                // turns it into an invoice image, any other value drops it.
                if (snapshotPurpose == 1) {
                    if (goodsManagerDialog != null) {
                        goodsManagerDialog.getImage(bitmap);
                    }
                } else if (snapshotPurpose == 2) {
                    // The bitmap is written as a PNG with quality 60 into the external cache
                    // directory on a background thread and recycled there; the dialog is then
                    // opened with the saved file path.
                    RxUtils.executeAsync(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            String fileName = getExternalCacheDir().getAbsolutePath();
                            ImageUtils.identityBitmap(bitmap);
                            String writeBitmap = ImageUtils.writeBitmapToFileWithQuality(fileName, bitmap, Bitmap.CompressFormat.PNG, "", 60);
                            ImageUtils.recycleBitmaps(bitmap);
                            return writeBitmap;
                        }
                    }, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String path) {
                            InvoiceDialog dialog = InvoiceDialog.newInstance(0, path, pendingInvoiceTitle, roomId);
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction ft = manager.beginTransaction();
                            ft.add(dialog, "InvoiceDialog");
                            ft.commitAllowingStateLoss();
                            pendingInvoiceTitle = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            CallbackUtils.logError(this, e);
                        }
                    });
                }
                // Reset after every snapshot so a later snapshot without a new request is not
                // misused.
                snapshotPurpose = -1;
            }
        });
    }

    /**
     * Returns true when the first number in the total-memory text is at most 3, e.g. 2.5 gives
     * true and 3.7 false; text without a number makes parsing throw, which is reported and treated
     * as not low memory.
     */
    private boolean isLowMemoryDevice() {
        try {
            String ram = WwdzVersionUtils.getTotalMemory(App.getInstance());
            String s = StringNumberUtil.extractFirstNumber(ram);
            double v = Double.parseDouble(s);
            return v <= 3;
        } catch (Exception e) {
            uploadCatchInfo(e);
            return false;
        }
    }

    /**
     * Opens the user dialog for a viewer, wiring blacklist, invoice and gift-card actions; isAt is
     * true from the chat list, which adds the invoice button, and false from the welcome view.
     */
    private void showShutUpDialog(String userId, String faceUrl, String name, String userLevel, boolean isAt) {
        if (isDestroyed()) {
            return;
        }
        IMShutUpDialog shutUpDialog = IMShutUpDialog.newInstance();
        shutUpDialog.setRoomId(roomId);
        shutUpDialog.setUserId(userId);
        shutUpDialog.setAvatarUrl(faceUrl);
        shutUpDialog.setTitle(name);
        shutUpDialog.setLevel(userLevel);
        shutUpDialog.setBody("黑名单");
        shutUpDialog.setLeftButtonStyle(isAt ? false : true);
        shutUpDialog.setRightText(isAt ? "发单" : "");
        shutUpDialog.setShieldListener(blackShieldModel -> {
            handleBlackShield(userId, blackShieldModel);
        });
        shutUpDialog.setConfirmListener(view -> {
            requestInvoiceForUser(userId, view);
        });
        shutUpDialog.setGiveCardListener(view -> {
            showGiftDialog(userId, view);
        });
        shutUpDialog.showDialog(this);
    }

    /**
     * True only when the goods dialog exists and its inner Dialog is showing; the top view's goods
     * button uses it to avoid opening a second dialog.
     */
    private boolean isGoodsManagerShowing() {
        return goodsManagerDialog != null && goodsManagerDialog.getDialog() != null
                && goodsManagerDialog.getDialog().isShowing();
    }

    private void setLoadingVisible(boolean isVisible) {
        pbLoading.setVisibility(View.GONE);
    }

    private void setSeekBarVisible(boolean isVisible) {
        if (isVisible) {
            if (liveSeekBar != null) {
                liveSeekBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (liveSeekBar != null) {
                liveSeekBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The state is flipped after applying, so each call shows the bar if it was hidden and hides
     * it if it was shown.
     */
    private void toggleSeekBar() {
        setSeekBarVisible(!this.seekBarVisible);
        this.seekBarVisible = !this.seekBarVisible;
    }

    /**
     * Runs on the timer thread; posting message kind 1 moves the welcome update to the main
     * thread, and a null handler after destroy skips it.
     */
    private void postWelcomeMessage(BodyBean bodyBean) {
        Handler handler = uiHandler;
        if (null != handler) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = bodyBean;
            handler.sendMessage(msg);
        }
    }

    /**
     * Asks the pusher for a frame for the goods dialog; with manual selection on, the dialog gets
     * null and the anchor picks an image. An OutOfMemoryError also sends null so the dialog is not
     * left waiting.
     */
    private void snapshotForGoods() {
        if (pusher != null) {
            if (LiveUtil.isManualImageSelect()) {
                ToastUtil.showToastMessage("请手动选择商品图片");
                if (goodsManagerDialog != null) {
                    goodsManagerDialog.getImage(null);
                }
            } else {
                try {
                    snapshotPurpose = 1;
                    pusher.snapshot();
                } catch (OutOfMemoryError error) {
                    if (goodsManagerDialog != null) {
                        goodsManagerDialog.getImage(null);
                    }
                    error.printStackTrace();
                    TrackUtil.get().report().uploadTryCatch("主播截图OOM", new Throwable(error.getMessage()));
                }
            }
        }
    }

    /**
     * Opens the user dialog for the tapped chat row; fast repeated taps are ignored, and rows
     * without a user id, such as system notices, open nothing.
     */
    private void onChatItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (ValueUtils.isEmptyCollection(chatEntities)) {
            return;
        }
        TCChatEntity entity = chatEntities.get(position);
        String headImage = entity.getImageUrl();
        String name = entity.getDisplayName();
        String userId = entity.getUserId();
        String userLevel = entity.getLevelId();
        if (!TextUtils.isEmpty(userId)) {
            showShutUpDialog(userId, headImage, name, userLevel, true);
        }
    }

    /**
     * Uses the last shown entry message; nothing opens before any entry has been shown or when its
     * user id is empty.
     */
    private void onWelcomeClick(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (null != this.enterRoomMessage) {
            String headImage = this.enterRoomMessage.getBodyBean().getHeadImg();
            String name = this.enterRoomMessage.getBodyBean().getNickName();
            String userId = this.enterRoomMessage.getBodyBean().getUserId();
            String userLevel = this.enterRoomMessage.getBodyBean().getUserLevel();
            if (!TextUtils.isEmpty(userId)) {
                showShutUpDialog(userId, headImage, name, userLevel, false);
            }
        }
    }

    /**
     * Confirms before sending a gift card; only the confirm button calls sendGiftCard, which
     * dismisses the dialog and posts the request.
     */
    private void showGiftDialog(String userId, View view) {
        CommonDialog dialog = new CommonDialog();
        dialog.setBodyText("是否确认送ta金元素");
        dialog.setRightButtonText("确定");
        dialog.setLeftButtonText("取消");
        dialog.setRightClickListener(v -> sendGiftCard(dialog, userId, v));
        dialog.setLeftClickListener(v -> dialog.dismiss());
        dialog.showDialog(this);
    }

    /**
     * A user already on the blacklist opens the blacklist page, a user with remaining ban times
     * opens the reason dialog, and otherwise a toast tells the anchor the daily limit is reached.
     */
    private void handleBlackShield(String userId, LiveBlackShieldModel blackModel) {
        if (blackModel.isInBlackList()) {
            showUserBlacklistDialog(true, userId);
        } else if (blackModel.getBanTimes() > 0) {
            ((WwdzBaseDialog) LiveBlackListReasonDialog.newInstance(false, roomId, userId, blackModel.getAlertText()))
                    .show(this);
        } else {
            ToastUtils.showToastText(mContext, "当日拉黑次数已达到上限");
        }
    }

    /**
     * Starts the invoice flow for a chat user, passing the user id on as the invoice title.
     */
    private void requestInvoiceForUser(String userId, View view) {
        requestInvoiceSnapshot(userId);
    }

    /**
     * Runs on the main thread through notifyMsg, and the adapter always receives the whole list
     * after the trim and append.
     */
    private void addChatEntity(TCChatEntity chatEntity) {
        if (chatEntities.size() > iMCacheMaxSize) {
            while (chatEntities.size() > iMCacheDeleteSize) {
                chatEntities.remove(0);
            }
        }
        this.chatEntities.add(chatEntity);
        this.chatAdapter.replaceEntities(this.chatEntities);
    }

    /**
     * Sends the gift card from the current account to the chosen user in this room.
     */
    private void sendGiftCard(CommonDialog dialog, String userId, View view) {
        dialog.dismiss();
        postSendCard(roomId, AccountUtil.getInstance().getUserId2(), userId);
    }

    /**
     * Stops the stream and closes the room first; if the close model asks for it, the tip dialog
     * is replaced by the encourage dialog and the activity finishes when that closes, otherwise it
     * finishes at once.
     */
    private void closeRoomAndShowEncourage(LiveCloseModel closeModel, LiveCloseTipDialog tipDialog) {
        stopPushAndPull();
        closeRoom();
        if (closeModel.isShow()) {
            tipDialog.dismissAllowingStateLoss();
            LiveCloseEncourageDialog dialog = new LiveCloseEncourageDialog();
            closeModel.setShopId(String.valueOf(pushModel.getShopId()));
            dialog.setCloseModel(closeModel);
            dialog.setCloseListener(() -> {
                finish();
            });
            FragmentManager manager = getFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "LiveCloseEncourageDialog");
            ft.commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    /**
     * Puts the special view into its connection-error state; the push observer calls this on
     * disconnect.
     */
    private void hideSpecialView() {
        if (mLiveSpecialView != null) {
            mLiveSpecialView.showConnectError();
        }
    }

    /**
     * Stops any running stream, then needs camera, storage and microphone permissions; if any is
     * missing it returns, otherwise a countdown dialog runs and its dismissal requests the push
     * data and shows the zoom bar.
     */
    private void showCountDownAndPush() {
        stopPushAndPull();

        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        if (!PermissionUtil.requestPermissionsIfMissing(this, permissions)) {
            return;
        }
        LiveCountDownDialog countDownDialog = LiveCountDownDialog.newInstance();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(countDownDialog, "LiveCountDownDialog");
        ft.commitAllowingStateLoss();
        countDownDialog.setListener(new LiveCountDownDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // isPullRefresh is false on first entry, so the request is the doPush call that
                // later starts the stream.
                requestPushInfo(isPullRefresh);
                setSeekBarVisible(true);
            }
        });
    }


    /**
     * Adds the room id, anchor id and app version to the given map before uploading it, so callers
     * pass a fresh mutable map.
     */
    private void reportLiveCheck(Map<String, Object> map) {
        map.put("AnchorRoomId", roomId);
        map.put("AnchorUserId", anchorUserId);
        map.put("appVersion", WwdzVersionUtils.getInstance(App.getInstance()).getVersionName());
        TrackUtil.get().report().uploadLiveCheckInfo(map);
    }

    /**
     * Rebuilds the pusher while keeping the active camera, used after a refresh or when a link-mic
     * session is released. Only result -5 is handled, by reporting and closing the room.
     */
    private void restartPush(TXCloudVideoView livePushView) {
        boolean isFrontCamera = false;
        if (pusher != null) {
            TXDeviceManager deviceManager = pusher.getDeviceManager();
            if (deviceManager != null) {
                isFrontCamera = deviceManager.isFrontCamera();
            }
            pusher.setObserver(null);
            pusher.stopPush();
            pusher.setRenderView((TXCloudVideoView) null);
        }

        // Camera id 1 is probed for a front camera and 0 for a back camera, matching the camera
        // restarted below.
        int cameraId = isFrontCamera ? 1 : 0;
        try {
            if (!WwdzDeviceUtils.isCameraCanUse(cameraId)) {
                Camera camera = Camera.open(cameraId);
                camera.release();
            }
        } catch (Exception cameraError) {
            cameraError.printStackTrace();
        }

        V2TXLiveDef.V2TXLiveMode roomType = V2TXLiveUtils.parseLiveMode(pushUrl);
        pusher = new V2TXLivePusherImpl(this, roomType);
        if (linkManager != null) {
            linkManager.setPusher(((V2TXLivePusherImpl) pusher));
        }
        setPusherObserver();
        applyVideoQuality();
        mVideoView.setVisibility(View.VISIBLE);
        pusher.setRenderView(livePushView);
        pusher.startCamera(isFrontCamera);
        pusher.startMicrophone();
        int result = pusher.startPush(pushUrl);
        LogConfig.logInfo("重新推流地址" + pushUrl);

        if (result == -5) {
            ToastUtil.showToastMessage("鉴权失败，请联系客服");
            Map<String, Object> map = new HashMap<>();
            map.put("RoomPushFail", "推流错误码:" + result + ";推流地址:" + pushUrl);
            reportLiveCheck(map);
            finish();
        }
    }


    /**
     * Adds an entry for the welcome view unless 100 are already waiting, in which case it is
     * dropped.
     */
    private void enqueueRobotMessage(BodyBean bodyBean) {
        try {
            if (messageQueue != null && messageQueue.size() < MESSAGE_CAPACITY) {
                messageQueue.put(bodyBean);
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
        }
    }


    /**
     * Opens the blacklist page for the user unless the activity is already destroyed.
     */
    private void showUserBlacklistDialog(boolean isBlack, String userId) {
        if (isDestroyed()) {
            return;
        }
        LiveUtil.openLiveBlacklist(mContext, roomId, userId, "", true, 1);
    }

    /**
     * Stores the stream start time in milliseconds under "live_time_sp".
     */
    private void recordLiveStartTime() {
        PreferenceUtil.getInstance().putLong("live_time_sp", System.currentTimeMillis());
    }

    /**
     * Shows the shop cover and name in the special view in its live-state mode; requires pushModel
     * to be loaded.
     */
    private void showSpecialShop() {
        if (pushModel != null && mLiveSpecialView != null) {
            mLiveSpecialView.setUserType(1);
            mLiveSpecialView.setCoverAndTitle(pushModel.getShopImg(), pushModel.getShopName());
            mLiveSpecialView.showLiveState();
        }
    }


    /**
     * 请求直播当前商品
     */
    private void loadGoodsInfo(String roomId) {
        // Requests the goods on sale for the given room and shows or hides the goods card
        // accordingly.
        LiveRequestManager.getCurrentGoods(roomId).subscribe(new WwdzObserver<WwdzNetResponse<BodyBean>>(this) {

            @Override
            public void onFailure(@NonNull WwdzNetErrorType type,
                                  @Nullable WwdzNetResponse<BodyBean> response) {
                lgvLayout.setVisibility(View.GONE);
                lgvLayout.setShootingVisible(false);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BodyBean> bean) {
                BodyBean bodyBean = bean.getData();
                // Data is shown only for code 1001 and only if the activity's room id still equals
                // the requested one, so a late answer for an older room hides the card instead.
                if (bean.getCode() == 1001 && bodyBean != null
                        && TextUtils.equals(LiveRoomActivity.this.roomId, roomId)) {
                    lgvLayout.setVisibility(View.VISIBLE);
                    lgvLayout.setGoodsData(bodyBean);
                } else {
                    lgvLayout.setVisibility(View.GONE);
                    lgvLayout.setShootingVisible(false);
                }
            }
        });
    }

    // 赠送金元素
    @SuppressLint("NewApi")
    private void postSendCard(String roomId, String userId, String liveUserId) {
        // The current account is sent as "liveUserId" and the chosen viewer as "userId"; a success
        // toast appears only for code 1001 with data true, and failures are silent.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("liveId", roomId);
        paramsMap.put("liveUserId", userId);
        paramsMap.put("userId", liveUserId);
        OkHttpManager.getInstance().post("/api/live/wwdzlive/liveSendCard", paramsMap, new JsonCallback2<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> bodyBeanResponseData) {
                if (bodyBeanResponseData.getCode() == 1001 && bodyBeanResponseData.getData()) {
                    ToastUtil.showToastMessage("金元素成功赠送");
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, Throwable t) {
            }
        });
    }

    /**
     * 跳转直播页面
     */
    public static void toLiveRoom(String id, int type) {
        // Starts this activity through the router, passing the room id and save type in the extras
        // that initView reads.
        Bundle bundle = new Bundle();
        bundle.putString("room_Id_key", id);
        bundle.putInt("save_type_key", type);
        RouteUtils.navigation("/WwLive/room", bundle);
    }

    /**
     * Stops the record timer and marks recording as stopped in pushModel so later refreshes do not
     * restart it.
     */
    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.stopRecording();
        }
        if (pushModel != null) {
            pushModel.setRecordStatus(0);
        }
    }


    /**
     * 设置粉丝数
     */
    private void setFansNum(int fansNum) {
        if (liveTopView != null) {
            liveTopView.setFansNum(fansNum);
        }
    }

    /**
     * Cancels the welcome task and the Timer thread; a cancelled Timer cannot be scheduled again,
     * so initTimer must not run after this.
     */
    private void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Created in initView and shared with the bottom view; its release listener restarts the push,
     * and group messages of bizType 31 to 39 drive its refreshes.
     */
    private LiveAnchorLinkManager linkManager;

    /**
     * 设置商品数量
     */
    private void setGoodsNumber2(int number) {
        if (liveBottomView != null) {
            liveBottomView.setGoodsNumber(number);
        }
    }

    /**
     * 页面退出
     */
    private void onBackAction() {
        // Back and close go through this: a goods dialog in edit-dismiss state creates goods, an
        // open goods dialog is closed, and otherwise close data is fetched to show the close tip.
        // Without pushModel nothing happens.
        try {
            if (goodsManagerDialog != null && goodsManagerDialog.isEditDismiss()) {
                goodsManagerDialog.createGoods();
            } else if (goodsManagerDialog != null && goodsManagerDialog.isShowing()) {
                goodsManagerDialog.close();
            } else {
                if (pushModel != null) {
                    fetchCloseInfoAndShowTip(pushModel.getShopName(), pushModel.getShopImg(), liveTopView.getWatch());
                }
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
        }
    }

    /**
     * Zoom ratio is 1 at progress 1 and progress times 10 otherwise, e.g. progress 3 gives 30 and
     * progress 0 gives 0.
     */
    private void setZoomListener() {
        if (liveSeekBar != null) {
            liveSeekBar.setOnProgressChanged(new LiveSeekBarZoomView.ZoomProgressListener() {
                @Override
                public void onProgressChanged(int progress) {
                    // 计算实际的缩放比例
                    int realZoomLevel = (progress == 1) ? 1 : progress * 10;

                    // 应用到相机
                    if (pusher != null) {
                        pusher.getDeviceManager().setCameraZoomRatio(realZoomLevel);
                    }
                }

                @Override
                public void onResetClicked() {
                    switchCamera();
                }
            });
        }
    }

    /**
     * 获取关播数据并展示关播提示
     */
    private void fetchCloseInfoAndShowTip(String shopName, String shopImg, int watch) {
        // Fetches order and fan numbers for the close tip; on failure the tip still shows with 0
        // new fans and an empty model, but a success response without code 1001 or data shows
        // nothing.
        try {
            final LiveService liveService = WwdzNet.getInstance().createService(LiveService.class);
            liveService.getLiveOrder().subscribe(new WwdzObserver<WwdzNetResponse<LiveCloseModel>>(this) {
                @Override
                public void onFailure(@NonNull WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveCloseModel> response) {
                    showCloseTipDialog(shopName, shopImg, watch, 0, new LiveCloseModel());
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<LiveCloseModel> response) {
                    if (response.getCode() == 1001 && response.getData() != null) {
                        LiveCloseModel closeModel = response.getData();
                        closeModel.getOrderNum();
                        // The new-fans count is cast to int for the dialog.
                        int fansFollowNumber = (int) closeModel.getNewFansNumber();
                        showCloseTipDialog(shopName, shopImg, watch, fansFollowNumber, closeModel);
                    }
                }
            });
        } catch (Exception e) {
            uploadCatchInfo(e);
        }
    }

    /**
     * Restarts the record timer with the stored elapsed and maximum time, but only when pushModel
     * says recording is on.
     */
    private void resumeRecordTimer() {
        if (recordTimer != null && pushModel != null) {
            if (pushModel.getRecordStatus() == 1) {
                recordTimer.setMaxDuration(pushModel.getMaxRecordTime());
                recordTimer.startRecordTimer(pushModel.getRecordTime());
            }
        }
    }

    /**
     * Wraps the commission text in full-width brackets, e.g. text "X" gives "（X）"; null data or
     * empty text gives an empty string.
     */
    private String getCommissionText(BodyBean data) {
        if (data == null) {
            return "";
        }

        String commissionText = "";
        if (ValueUtils.isNotEmptyText(data.getCommissionInfo())) {
            commissionText = "（" + data.getCommissionInfo() + "）";
        }

        return commissionText;
    }

    /**
     * With isRefresh it resumes recording that was already on; without it, it switches recording
     * on only if it was off, so a second start does not reset the timer.
     */
    private void updateRecordTimer(boolean isRefresh) {
        if (recordTimer != null && pushModel != null) {
            if (isRefresh) {
                if (pushModel.getRecordStatus() == 1) {
                    recordTimer.setMaxDuration(pushModel.getMaxRecordTime());
                    recordTimer.startRecordTimer(pushModel.getRecordTime());
                }
            } else {
                if (pushModel.getRecordStatus() == 0) {
                    pushModel.setRecordStatus(1);
                    recordTimer.setMaxDuration(pushModel.getMaxRecordTime());
                    recordTimer.startRecordTimer(pushModel.getRecordTime());
                }
            }
        }
    }

    // 当前账号邀请码，为空时返回空串
    private final String getAccountId() {
        return TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2();
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        // Switches to the other camera and mirrors the encoder only when the front camera is now
        // active.
        if (pusher != null) {
            TXDeviceManager deviceMgr = pusher.getDeviceManager();
            deviceMgr.switchCamera(!deviceMgr.isFrontCamera());
            pusher.setEncoderMirror(deviceMgr.isFrontCamera());
        }
    }

    /**
     * 请求用户直播信息
     */
    @SuppressLint("NewApi")
    private void requestPushInfo(boolean isRefresh) {
        // Stores isRefresh in isPullRefresh, which setRoomData later reads to pick between
        // startPush and no new push. A refresh calls the refresh endpoint; otherwise doPush sends
        // device details.
        isPullRefresh = isRefresh;
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("roomId", roomId);
            paramsMap.put("saveType", saveType);
            // A pending source type is sent once and then cleared, so only the first refresh after
            // an anchor message of bizType 2 carries it.
            if (isPullRefresh) {
                if (hasSourceType) {
                    paramsMap.put("sourceType", sourceType);
                    sourceType = -1;
                    hasSourceType = false;
                }
                WwdzNet.getInstance().createService(LiveService.class)
                        .getLiveDoRefresh(paramsMap)
                        .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(LiveRoomActivity.this) {
                            @Override
                            public void onFailure(@NonNull WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> response) {
                                if (LiveRoomActivity.this.isDestroyed()) {
                                    return;
                                }
                                ToastUtil.showErrorToast(type, response);
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                                if (LiveRoomActivity.this.isDestroyed()) {
                                    return;
                                }
                                // Only code 1001 replaces pushModel; other codes leave the old
                                // data in place.
                                if (response.getCode() == 1001) {
                                    pushModel = response.getData();
                                    // Each new pushModel gets heart scene "2" before setRoomData
                                    // and the heartbeat use it.
                                    pushModel.setHeartScene("2");

                                    setRoomData(response.getData());
                                    if (!isRefresh) {
                                        resumeRecordTimer();
                                    }
                                }
                            }
                        });
            } else {
                // The first push request sends OS type, version, model and, when deviceMonitor
                // exists, total and available memory.
                paramsMap.put("deviceOsType", "1");
                paramsMap.put("deviceOsVersion", WwdzVersionUtils.getSystemVersion());
                paramsMap.put("deviceModel", WwdzVersionUtils.getSystemModel());
                if (null != deviceMonitor) {
                    paramsMap.put("deviceRam", deviceMonitor.getTotalMemMb());
                    paramsMap.put("deviceAvailableRam", deviceMonitor.getAvailMemMb());
                }
                WwdzNet.getInstance().createService(LiveService.class)
                        .doPush(paramsMap)
                        .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(LiveRoomActivity.this) {

                            @Override
                            public void onFailure(@NonNull WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> response) {
                                if (LiveRoomActivity.this.isDestroyed()) {
                                    return;
                                }
                                // retryCount starts at 0, so after the first and second failures
                                // the request is sent again and on the third the exit dialog
                                // appears; e.g. fail, fail, fail gives three attempts.
                                if (retryCount > 1) {
                                    WwdzNewTipsDialog.newInstance()
                                            .setTitle("提示")
                                            .setContent(ToastUtil.getErrorMessage(type, response))
                                            .setGravity(Gravity.CENTER)
                                            .setCommonAction("退出重试")
                                            .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                                                @Override
                                                public void onClick(WwdzNewTipsDialog dialog) {
                                                    finish();
                                                }
                                            })
                                            .show(mContext);
                                } else {
                                    requestPushInfo(false);
                                    retryCount++;
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                                if (LiveRoomActivity.this.isDestroyed()) {
                                    return;
                                }
                                // Any success resets the retry count, so a later failure gets the
                                // full retries again.
                                retryCount = 0;
                                if (response != null) {
                                    if (response.getData() != null) {
                                        pushModel = response.getData();
                                        pushModel.setHeartScene("2");

                                        setRoomData(response.getData());
                                        if (!isRefresh) {
                                            resumeRecordTimer();
                                        }
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
            LogConfig.logInfo("LiveRoomActivity" + e.getMessage());
        }
    }

    /**
     * 设置全员禁言
     */
    private void setIMForbidden(boolean isForbidden) {
        // The flag is stored before the server answers, so the next tool dialog shows the
        // requested state whichever way the call ends; the toasts report the actual result.
        this.isForbidden = isForbidden;
        if (chatManager != null) {
            chatManager.setAllMuted(isForbidden, new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... args) {
                    if (isForbidden) {
                        ToastUtil.showToastMessage("禁言成功");
                    } else {
                        ToastUtil.showToastMessage("解禁成功");
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (isForbidden) {
                        ToastUtil.showToastMessage("禁言失败");
                    } else {
                        ToastUtil.showToastMessage("解禁失败");
                    }
                }
            });
        }
    }

    // ============================================
    // Dialog 管理
    // ============================================

    private void showGoodsManager(int position) {
        // pushModel must be loaded; the dialog clears this field when dismissed, and its
        // create-goods callback triggers a pusher snapshot.
        goodsManagerDialog = GoodsManagerNewDialog.newInstance(pushModel.getRoomId(), position);
        goodsManagerDialog.show(this);
        goodsManagerDialog.setDialogDismissListener(() -> goodsManagerDialog = null);
        goodsManagerDialog.setOnCreateGoodInterface(() -> snapshotForGoods());
    }

    /**
     * With a pusher it either opens the invoice dialog without an image in manual mode or takes a
     * snapshot that onSnapshotComplete turns into one. Without a pusher, playback mode with a room
     * id opens it in mode 1.
     */
    private void requestInvoiceSnapshot(String title) {
        if (pusher != null) {
            if (LiveUtil.isManualImageSelect()) {
                ToastUtil.showToastMessage("请手动选择商品图片");
                InvoiceDialog dialog1 = InvoiceDialog.newInstance(0, "", title, roomId);
                FragmentManager manager = getFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(dialog1, "InvoiceDialog");
                ft.commitAllowingStateLoss();
            } else {
                try {
                    pendingInvoiceTitle = title;
                    snapshotPurpose = 2;
                    pusher.snapshot();
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    TrackUtil.get().report().uploadTryCatch("主播截图OOM", new Throwable(error.getMessage()));
                }
            }
        } else if (isPlaybackMode && !TextUtils.isEmpty(playRoomId)) {
            InvoiceDialog dialog = InvoiceDialog.newInstance(1, "", title, playRoomId);
            FragmentManager manager = getFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "InvoiceDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the shop-guide share dialog; when it closes, the shared content is chosen from the
     * config and pushModel.
     */
    private void showShareDialog(int shareType, String content) {
        if (pushModel == null || isDestroyed()) {
            return;
        }

        // The share image falls back to the room image when no share image is set.
        String shareImg = !TextUtils.isEmpty(pushModel.getShareImg()) ? pushModel.getShareImg() : pushModel.getRoomImg();
        String characters = pushModel.getLiveShareCharacters();
        GuideShopShareDialog shareDialog = GuideShopShareDialog.newInstance(shareType, content);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction sft = manager.beginTransaction();
        sft.add(shareDialog, "GuideShopShareDialog");
        sft.commitAllowingStateLoss();
        shareDialog.setDismissListener(new GuideShopShareDialog.ShareDismissListener() {
            @Override
            public void onShareDismiss() {
                ConfigBean config = ConfigUtil.getInstance().getConfigBean(LiveRoomActivity.this);
                boolean isEnablePic = false;
                // 分享链接
                if (config != null && config.getAndroidAb() != null) {
                    // Image sharing is used only when the config value is "0" and an H5 room URL
                    // exists; in every other case a mini-program share is built with the room id,
                    // invitation code and current user id.
                    isEnablePic = TextUtils.equals("0", config.getAndroidAb().getLiveShareImageType());
                }
                if (isEnablePic && !TextUtils.isEmpty(pushModel.getH5LiveUrl())) {
                    // 直播间分享图转图片分享
                    String shareWxImUrl = BaseUrls.getShareWxImUrl(pushModel.getH5LiveUrl());
                    WxShareUtil.getInstance(LiveRoomActivity.this).
                            shareImageAsync(shareWxImUrl, pushModel.getLiveShareCharacters(), pushModel.getShareDesc(), shareImg, 0);
                } else {
                    // 分享小程序
                    WxShareUtil.getInstance(LiveRoomActivity.this).shareMiniProgramAsync(shareImg,
                            "/pages/live/room?roomId=" + pushModel.getRoomId() + "&inviteCode=" + getAccountId() + "&shareUserId=" + AccountUtil.getInstance().getUserId2(),
                            "http://www.qq.com", characters);
                }
            }
        });
    }

    /**
     * Request 2333 compresses the returned image and posts its path as sticky event 3001; request
     * 2335 posts the first selected media path as sticky event 3000. Results other than OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2333) {
                String path = data.getStringExtra("path");
                ImageCompressor.compressImage(this, path, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        EventMessage eventMessage = new EventMessage(3001);
                        eventMessage.setData(file.getAbsolutePath());
                        EventBusUtils.postStickyEvent(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片压缩失败！");
                    }
                });
            } else if (requestCode == 2335) {
                List<String> paths = MediaSelectorUtils.getSelectedPaths(data);
                if (!ValueUtils.isEmptyCollection(paths) && paths.get(0) != null) {
                    String path = paths.get(0);
                    EventMessage eventMessage = new EventMessage(3000);
                    eventMessage.setData(path);
                    EventBusUtils.postStickyEvent(eventMessage);
                } else {
                    ToastUtil.showToastMessage("获取相册失败！");
                }
            }
        }
    }

    // =========================
    // 核心生命周期
    // =========================
    @Override
    protected void onDestroy() {
        // closeRoom does nothing if the room was already closed by the close flow, so both paths
        // can call it.
        super.onDestroy();
        // 关闭直播
        closeRoom();

        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (null != chatManager) {
            chatManager.release();
            chatManager = null;
        }
        if (null != giftManager) {
            giftManager.release();
        }


        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        unregisterReceiver();
        cancelTimers();
        releaseViews();
        LiveMessageRateLimiter.reset();
        //停止设备信息上报
        if (null != deviceMonitor) {
            deviceMonitor.getHeartBeatManager().stopHeartBeat();
        }
    }

    /**
     * 关闭直播
     */
    @SuppressLint("NewApi")
    private void closeRoom() {
        // roomClosed makes this run once: it stops recording and streaming, requests a new IM
        // signature and tells the server to close the room, whose answer is not used.
        if (roomClosed) {
            return;
        }
        Log.e("zhangsan", "closeRoom");
        roomClosed = true;
        stopRecordTimer();
        stopPushAndPull();
        AccountUtil.getInstance().requestImSign(1);
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("roomId", roomId);
            paramsMap.put("saveType", saveType);
            WwdzNet.getInstance().createService(LiveService.class)
                    .setLiveCloseRoom(paramsMap)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(LiveRoomActivity.this) {

                        @Override
                        public void onFailure(@NonNull WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                        }
                    });
        } catch (Exception ex) {
            uploadCatchInfo(ex);
        }

    }

    /**
     * 设置在线人数
     */
    private void setWatchNum(int number) {
        // Updates the watch count on both the top view and the special view.
        if (liveTopView != null) {
            liveTopView.setWatchNum(number);
        }
        if (mLiveSpecialView != null) {
            mLiveSpecialView.setWatchNum(number);
        }
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom() {
        // A successful join shows the chat list; a failure is reported with the error code and
        // text.
        if (chatManager != null) {
            chatManager.joinGroup(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... args) {
                    LogConfig.logInfo("LiveRoomActivity" + "enterChatRoom  ==>> onSuccess");
                    msgLayout(true);
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    LogConfig.logInfo("LiveRoomActivity" + "code " + errCode + "  errInfo " + errInfo);
                    Map<String, Object> map = new HashMap<>();
                    map.put("ImAnchorjionGroupError", "code:" + errCode + ";errInfo:" + errInfo);
                    reportLiveCheck(map);
                }
            });
        }
    }

    /**
     * 取消导流卡
     */
    public void cancelRedPackage() {
        if (liveTopView != null) {
            liveTopView.hideRedPackage();
        }
    }

    /**
     * 清空IM列表
     */
    public void clearImListData() {
        // Empties the list and gives the adapter the empty list so the rows disappear at once.
        if (chatEntities != null) {
            this.chatEntities.clear();
        }
        chatAdapter.replaceEntities(this.chatEntities);
    }

    /**
     * A tap on the video toggles the zoom bar, the close button goes through onBackAction once
     * streaming has started, and the failure text triggers a refresh unless tapped too fast.
     */
    @OnClick({R.id.video_view, 2131302046, 2131298283})
    public void click(View view) {
        int viewId = view.getId();
        if (viewId == com.example.modelcommon.R.id.video_view) {
            toggleSeekBar();
        } else if (viewId == R.id.iv_live_close) {
            if (pushStarted) {
                onBackAction();
            } else {
                finish();
            }
        } else if (viewId == R.id.tv_msg_fail) {//刷新
            if (ClickFilter.isFastClick()) {
                return;
            }
            // requestPushInfo(true) sets isPullRefresh, so the answer updates the views without
            // starting a new push.
            requestPushInfo(true);
            refreshInProgress = false;
            isLoginIM();
            setLoadingVisible(true);
        }
    }

    /**
     * 导流卡
     */
    public void disRedPackage(String picUrl) {
        if (liveTopView != null) {
            liveTopView.showRedPackage(picUrl);
        }
    }

    /**
     * 设置消息列表高度
     */
    public void dynamicChangeListviewH() {
        // Fixes the chat list at 150dp so new rows scroll within that height.
        ViewGroup.LayoutParams layoutParams = lvMsgGroup.getLayoutParams();
        layoutParams.height = CommonUtil.dp2px(150.0F);
        lvMsgGroup.setLayoutParams(layoutParams);
    }


    /**
     * 处理文字消息
     */
    public void handleTextMsg(String contet, int type) {
        // Shortcut for system lines: no sender, image or user id, level "-1" and commission -1, so
        // tapping such a row opens no user dialog.
        handleTextMsg("", "", "", String.valueOf(-1), "", contet, -1, type, "", "");
    }

    /**
     * 初始化IM消息列表
     */
    public void initImView() {
        // Binds the chat adapter with link clicks off and routes row taps to onChatItemClick.
        if (lvMsgGroup != null) {
            chatAdapter = new ChatListAdapter(this, lvMsgGroup);
            chatAdapter.setLinkClickable(false);
            lvMsgGroup.setAdapter(chatAdapter);
            lvMsgGroup.setOnItemClickListener((adapter, view, position, id) -> {
                onChatItemClick(adapter, view, position, id);
            });
        }
        dynamicChangeListviewH();
    }

    /**
     * First run is immediate, then every 2000 ms; it must be called only once, since scheduling
     * the same TimerTask again throws.
     */
    public void initTimer() {
        timer.schedule(timerTask, 0, 2000);
    }

    @Override
    public void initToolBar() {
        // Keeps the screen on and pads the top state bar and the bottom controls for the system
        // bars.
        keepScreenOn();
        adjustForStatusBar(vLiveState);
        adjustForNavigationBar(liveSeekBar);
        adjustForNavigationBar(rlUpcomingTimer);
    }


    /**
     * 进入直播间
     */
    public void initUserData() {
        // Sets up IM for the room. On first entry it clears the chat, posts the civility notice
        // and joins the group; during a refresh it only shows "refreshed". In both cases it
        // fetches the own profile and installs the message listener.
        chatManager = new LiveIMManager(this);
        chatManager.setGroupId(groupId);
        if (!refreshInProgress) {
            if (chatEntities != null) {
                this.chatEntities.clear();
            }

            handleTextMsg("玩物直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号", 11);
            enterChatRoom();
        } else {
            ToastUtil.showToastMessage("已刷新");
            setLoadingVisible(false);
        }

        if (chatManager != null) {
            chatManager.fetchSelfProfile(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... args) {
                    // If several profiles are returned, the last one's identifier, nickname and
                    // avatar remain.
                    for (int i = 0, len = args.length; i < len; ++i) {
                        TIMUserProfile profile = (TIMUserProfile) args[i];
                        imUserId = profile.getIdentifier();
                        imNickName = profile.getNickName();
                        imFaceUrl = profile.getFaceUrl();
                        if (TextUtils.isEmpty(imNickName)) {
                            imNickName = imUserId;
                        }
                    }
                }

                @Override
                public void onError(int errCode, String errInfo) {

                }
            });
        }

        if (chatManager != null) {
            chatManager.addMessageListener(new LiveIMManager.NewMessagesListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgs) {
                    try {
                        // Batches the rate limiter rejects are dropped before reaching the main
                        // thread.
                        if (LiveMessageRateLimiter.shouldAccept(msgs)) {
                            if (uiHandler != null) {
                                // 切到主线程处理消息
                                Message message = uiHandler.obtainMessage();
                                message.what = 2;
                                message.obj = msgs;
                                uiHandler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        LogConfig.logInfo("LiveRoomActivity" + "  :" + e.getMessage());
                        uploadCatchInfo(e);
                    }
                }
            });
        }

        // Cleared here so the next call after a refresh goes through the first-entry path again.
        refreshInProgress = false;
    }

    @Override
    public void initView() {
        // Builds views and listeners before any network work; the order matters because
        // registerMyReceiver, initImView and initTimer must run before checkLowVersionNotify leads
        // to the push.
        deviceMonitor = new LiveStatsCollector(this);
        ivLiveBg.setVisibility(View.VISIBLE);
        ivLiveBg.setBackgroundColor(Color.parseColor("#000000"));
        // finish does not return from this method, so setup still runs for a logged-out user until
        // the activity closes.
        if (!AccountUtil.checkLogin()) {
            finish();
        }
        roomId = getIntent().getStringExtra("room_Id_key");

        linkManager = new LiveAnchorLinkManager(this, getLifecycle());
        liveBottomView.bindLinkManager(linkManager);
        linkManager.setRightLinkView(mLiveAnchorRightLinkView);
        linkManager.setVideoView(mVideoView);
        linkManager.setReleaseListener(new LiveAnchorLinkManager.ReleaseListener() {
            @Override
            public void onRelease() {
                // When a link-mic session is released the stream is rebuilt on the same view so
                // the anchor's push continues.
                restartPush(mVideoView);
            }
        });
        linkManager.setRoomId(roomId);
        businessHandTipView.setLogTag(roomId);

        saveType = getIntent().getIntExtra("save_type_key", 0);
        liveTopView.setOnLiveTopInterface(new LiveRoomTopView.LiveTopListener() {
            @Override
            public void goodsManager() {
                if (!isGoodsManagerShowing()) {
                    showGoodsManager(1);
                }
            }

            @Override
            public void toShare() {
                openLiveShare(pushModel);
            }

            @Override
            public void onConnectionInfo(LiveRoomComponentsModel.LiveConnectionInfo liveConnectionInfo) {
                if (linkManager != null) {
                    linkManager.updateLinkCount(liveConnectionInfo);
                }
            }

        });

        // 初始化录制计时器
        recordTimer = new LiveRecordTimer(this, liveBottomView);

        // A started recording is switched on through updateRecordTimer(false); reaching the limit
        // only marks it stopped in pushModel.
        recordTimer.setCallback(new LiveRecordTimer.RecordTimerListener() {
            @Override
            public void onRecordStarted() {
                updateRecordTimer(false);
            }

            @Override
            public void onRecordLimitReached() {
                if (pushModel != null) {
                    pushModel.setRecordStatus(0);
                }
            }
        });

        liveBottomView.setOnLiveTopInterface(new LiveRoomBottomView.LiveTopListener() {
            @Override
            public void goodsManager() {
                showGoodsManager(0);
            }

            @Override
            public void share() {
                openLiveShare(pushModel);
            }

            @Override
            public void tool() {
                // The tool dialog is given the room, the current mute flag and, when pushModel
                // exists, the recording state.
                LiveToolData toolData = new LiveToolData(roomId, 1);
                // 同步禁言状态到弹窗
                toolData.setForbidden(isForbidden);
                if (pushModel != null) {
                    toolData.setRecordStatus(pushModel.getRecordStatus());
                }
                openTool(toolData, null);
            }

            @Override
            public void stopRecord() {
                stopRecordTimer();
            }
        });

        if (giftManager != null) {
            giftManager.setGroupView(leftGiftView);
            giftManager.setFullScreenView(viewGiftFull);
        }
        tvWelcome.setOnClickListener(view -> onWelcomeClick(view));

        registerMyReceiver();
        initImView();
        initTimer();
        clearImListData();
        AccountUtil.getInstance().fetchShopGuideDetail();
        // 查询是否下发有低版本机的提示
        checkLowVersionNotify();

    }

    /**
     * Both outcomes of the IM logout set imLoggedIn and log in with the room's IM account, so a
     * failed check does not block chat. Later calls go straight to loginIM.
     */
    public void isLoginIM() {
        // The chat list is shown before the login result arrives.
        msgLayout(true);
        if (!imLoggedIn) {
            AccountUtil.getInstance().logoutIMWithCallback(new LiveIMManager.ActionCallback() {

                @Override
                public void onSuccess(Object... args) {
                    imLoggedIn = true;
                    AccountUtil.getInstance().loginIM(imAccount, imSign);
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    imLoggedIn = true;
                    AccountUtil.getInstance().loginIM(imAccount, imSign);
                }
            });
        } else {
            AccountUtil.getInstance().loginIM(imAccount, imSign);
        }
    }

    /**
     * 更新IM状态
     */
    public void msgLayout(boolean flag) {
        // true shows the chat list and hides the failure text; false does the reverse.
        if (flag) {
            lvMsgGroup.setVisibility(View.VISIBLE);
            tvMsgFail.setVisibility(View.GONE);
        } else {
            lvMsgGroup.setVisibility(View.GONE);
            tvMsgFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加消息列表
     */
    public void notifyMsg(TCChatEntity entity) {
        // Posting to the main handler lets IM and timer paths add chat lines without touching the
        // adapter off the main thread.
        mHandler.post(() -> addChatEntity(entity));
    }

    /**
     * 直播间分享
     */
    public void openLiveShare(DoPushModel pushModel) {
        // The Flutter share is tried first; only when it does not launch does the native share
        // dialog open, with role 9001 and the current watch count set on the model.
        if (pushModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("entryId", String.valueOf(pushModel.getRoomId()));
        if (!FlutterShareHelper.launchShareWithParams(getSupportFragmentManager(), 2, 1,
                WwdzConfigHelper.getConfig("LiveShareWeexUrl", ""), params)) {
            pushModel.setLiveRole(9001);
            pushModel.setWatchNum(liveTopView.getWatch());
            LiveShareDialog dialog = LiveShareDialog.newInstance(pushModel);
            FragmentManager manager = getFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "LiveShareDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 幸运袋
     */
    public void openLuckyBag() {
        // The field is cleared when the dialog is dismissed, so event 10005 only dismisses a
        // dialog that is still open.
        luckyBagDialog = LuckyBagPanelDialog.newInstance(roomId);
        luckyBagDialog.setDialogDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                luckyBagDialog = null;
            }
        });
        luckyBagDialog.show(this);
    }

    /**
     * 直播管理工具
     */
    public void openTool(LiveToolData entity, LiveToolNewDialog.LiveToolListener onLiveToolInterface) {
        // Opens the tool dialog; refresh goes to the given listener or, when it is null, to
        // refreshRoomData(true); muting, the lucky bag and the stop-recording check are handled
        // here.
        LiveToolNewDialog dialog = LiveToolNewDialog.newInstance(entity);
        dialog.show(this);
        dialog.setOnLiveToolInterface(new LiveToolNewDialog.LiveToolListener() {
            @Override
            public void refresh() {
                if (onLiveToolInterface != null) {
                    onLiveToolInterface.refresh();
                } else {
                    refreshRoomData(true);
                }
            }

            @Override
            public void onForbiddenChanged(boolean isForbidden) {
                setIMForbidden(isForbidden);
            }

            @Override
            public void onNativeHalfDialog() {
                openLuckyBag();
            }

            @Override
            public void onLiveStopRequested() {
                if (recordTimer != null) {
                    // The maximum record time comes from pushModel, falling back to 10800 when no
                    // push data is loaded.
                    recordTimer.setMaxDuration(pushModel != null ? pushModel.getMaxRecordTime() : 10800);
                    recordTimer.startRecordCheck();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets the shared player helper, resumes the preview only if it is visible, and resumes
     * audio and video of an existing pusher.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LivePlayHelper.resetPlayer();
        if (mVideoView != null) {
            if (mVideoView.getVisibility() == View.VISIBLE) {
                mVideoView.onResume();
            }
        }
        if (pusher != null) {
            pusher.resumeAudio();
            pusher.resumeVideo();
        }
    }

    /**
     * Back is consumed and routed to onBackAction, so the activity closes only through the
     * close-tip flow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles bus events by code: 1103 sets up IM, 1104 shows the chat failure text, 2000 closes
     * and finishes, 2001 restarts the countdown push, 3030 and 3032 update link-mic state, 10002
     * and 10014 show or hide goods progress, 10004 opens sharing and 10005 dismisses the lucky
     * bag.
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == 1103) {
            initUserData();
            return;
        }

        if (eventMessage.getCode() == 1104) {
            msgLayout(false);
            return;
        }

        if (eventMessage.getCode() == 2000) {
            closeRoom();
            finish();
            return;
        }

        if (eventMessage.getCode() == 2001) {
            showCountDownAndPush();
            return;
        }

        if (eventMessage.getCode() == 3030) {
            if (linkManager != null) {
                String connectionStatus = (String) eventMessage.getData();
                linkManager.setLinkStatus(connectionStatus);
            }
            return;
        }

        if (eventMessage.getCode() == 3032) {
            if (linkManager != null) {
                linkManager.release();
                linkManager.fetchRoomComponents();
            }
            return;
        }

        if (eventMessage.getCode() == 10002) {
            int state = (int) eventMessage.getData();
            if (viewGoodsProgress != null) {
                viewGoodsProgress.setProgressState(state);
                viewGoodsProgress.setVisibility(View.VISIBLE);
            }
            return;
        }
        // 关闭商品进度
        if (eventMessage.getCode() == 10014) {
            if (viewGoodsProgress != null) {
                viewGoodsProgress.setVisibility(View.GONE);
            }
            return;
        }
        if (eventMessage.getCode() == 10004) {
            openLiveShare(pushModel);
            return;
        }
        if (eventMessage.getCode() == 10005) {
            if (luckyBagDialog != null) {
                luckyBagDialog.dismissAllowingStateLoss();
            }
        }
    }


    /**
     * 刷新直播间数据
     */
    public void refreshRoomData(boolean isRefresh) {
        // Marks a restart so setRoomData rebuilds the pusher, requests refresh data and sets
        // refreshInProgress for initUserData; the IM login is repeated only when isRefresh is
        // true.
        needRestartPush = true;
        requestPushInfo(true);
        refreshInProgress = true;
        if (isRefresh) {
            isLoginIM();
        }

        setLoadingVisible(true);
        updateRecordTimer(true);
    }

    /**
     * 注册设备监听
     */
    public void registerMyReceiver() {
        // Creates and registers the network monitor; onDestroy unregisters it through
        // unregisterReceiver.
        broadcastHelper = new NetworkMonitor(this);
        broadcastHelper.register();
    }


    /**
     * 设置商品信息
     */
    public void setGoodsInfo(DoPushModel pushModel) {
        // 加载当前商品
        loadGoodsInfo(pushModel.getRoomId());

        // Shows the high-explain panel when the push data carries it and hides it otherwise.
        if (pushModel.getHighItemIntroduceMsgVO() != null) {
            highView.setHighExplain(pushModel.getHighItemIntroduceMsgVO());
        } else {
            highView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置直播消息文案
     */
    public void setMsgLayout() {
        llMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置直播间数据
     */
    public void setRoomData(DoPushModel pushModel) {
        // Applies new push data: the first call may show the shop-guide share dialog, then views
        // are bound and stream and IM settings copied. A first push starts the stream; a refresh
        // that set needRestartPush rebuilds it once and clears the flag.
        if (firstRoomData) {
            String shopGuideText = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 5);
            if (!TextUtils.isEmpty(shopGuideText)) {
                showShareDialog(5, shopGuideText);
            }
            firstRoomData = false;
        }
        setViewData(LIVE_MESSAGE_TYPE_ENTER, pushModel);
        pushUrl = pushModel.getPushUrl();
        pushConfig = pushModel.getPushConfigVO();
        setMsgLayout();
        groupId = pushModel.getImGroupId();
        anchorUserId = String.valueOf(pushModel.getUserId());
        String.valueOf(pushModel.getRoomType());
        imAccount = pushModel.getImAccount();
        imSign = pushModel.getImSign();
        fps = pushModel.getFps();
        pushModel.getGop();
        pushModel.getVideoQuality();
        pushModel.getMmaxVideoBitrate();
        minVideoBitrate = pushModel.getMminVideoBitrate();
        videoBitrate = pushModel.getMvideoBitrate();
        // isPullRefresh is false only for the doPush path, so a refresh never calls startPush.
        if (!isPullRefresh) {
            startPush(mVideoView);
        }
        if (needRestartPush) {
            restartPush(mVideoView);
            needRestartPush = false;
        }
    }

    /**
     * 设置直播间控件数据
     */
    public void setViewData(int liveType, DoPushModel pushModel) {
        // Binds the top and bottom views and the goods card to the push data, shows or hides the
        // red packet, then loads the goods info.
        if (liveTopView != null) {
            liveTopView.stopBanner();
            liveTopView.bindRoom(LIVE_MESSAGE_TYPE_ENTER, pushModel, false);
            liveTopView.setVisibility(View.VISIBLE);
        }
        if (liveBottomView != null) {
            liveBottomView.bindRoom(liveType, pushModel);
            liveBottomView.setVisibility(View.VISIBLE);
        }
        if (mLiveSpecialView != null) {
            mLiveSpecialView.setLiveType(LIVE_MESSAGE_TYPE_ENTER);
        }

        if (mLiveSpecialView != null) {
            lgvLayout.setRoomInfo(LIVE_MESSAGE_TYPE_ENTER, pushModel, rlUpcomingTimer);
        }
        // A red bag in the data shows its static image; without one the packet is hidden.
        if (pushModel.getRedBag() != null) {
            disRedPackage(pushModel.getRedBag().getStaticImg());
        } else {
            cancelRedPackage();
        }

        setGoodsInfo(pushModel);
    }

    /**
     * 直播公告信息
     */
    public void showNotice(BodyBean bodyBean) {
        // Hands the notice to the top view when it still exists.
        if (liveTopView != null) {
            liveTopView.showNoticeMessage(bodyBean);
        }
    }

    /**
     * Stops camera, microphone and push and drops the pusher, removing the observer first so no
     * callback runs on a stopped session; the player is stopped only if it reports 1 for playing.
     */
    public void stopPushAndPull() {
        if (null != pusher) {
            pusher.stopCamera();
            pusher.stopMicrophone();
            pusher.setObserver(null);
            pusher.stopPush();
            pusher = null;
        }
        if (null != player) {
            if (player.isPlaying() == 1) {
                player.stopPlay();
            }
            player = null;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Closes the room and finishes before reporting, then passes the crash on to the base handler.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        closeRoom();
        finish();
        Map<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        TrackReporter.getInstance().reportUncaughtException("直播间卖货主播端", e, body);
        super.uncaughtException(t, e);
    }

    /**
     * Reports a caught error together with the room id.
     */
    public void uploadCatchInfo(Throwable e) {
        Map<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货主播端", e, body);
    }

    /**
     * Adds empty sender label and extra text and forwards to the full form.
     */
    public void handleTextMsg(String sendName, String headImg, String userId, String userLevel, String fansLevel, String content, int isCommission, int type,
                              String iconCode, String iconTag) {
        handleTextMsg(sendName, headImg, "", "", userId, userLevel, fansLevel, content, isCommission, type, iconCode, iconTag);
    }

    /**
     * Builds one chat row and hands it to notifyMsg; note the fansLevel argument fills the icon
     * code, isCommission the sort index, and iconCode and iconTag the badge image and tag.
     */
    public void handleTextMsg(String sendName, String headImg, String sendLable, String extraDesc, String userId, String userLevel, String fansLevel, String content, int isCommission, int type,
                              String iconCode, String iconTag) {


        TCChatEntity entity = new TCChatEntity();
        entity.setSenderLabel(sendLable);
        entity.setGroupSendName(sendName);
        entity.setImageUrl(headImg);
        entity.setExtraText(extraDesc);
        entity.setType(type);
        entity.setContent(content);
        entity.setLevelId(userLevel);
        entity.setIconCode(fansLevel);
        entity.setSortIndex(isCommission);
        entity.setBadgeImage(iconCode);
        entity.setBadgeTag(iconTag);
        // Rows without a user id keep none, which makes onChatItemClick ignore them.
        if (!TextUtils.isEmpty(userId)) {
            entity.setUserId(userId);
        }
        notifyMsg(entity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public String getPageTitle() {
        return "直播间_主播端";
    }


    /**
     * 展示关播提示弹窗
     */
    private void showCloseTipDialog(String shopName, String shopImg, int watch, int newFans, LiveCloseModel closeModel) {
        // Shows the close tip with the shop, watch count, new fans, order count and live time;
        // confirming closes the room through closeRoomAndShowEncourage.
        LiveCloseTipDialog closeTipDialog = LiveCloseTipDialog.newInstance(
                shopName,
                shopImg,
                watch,
                newFans,
                closeModel.getOrderNum(),
                closeModel.getLiveTime());

        closeTipDialog.setCloseListener(() -> {
            closeRoomAndShowEncourage(closeModel, closeTipDialog);
        });

        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(closeTipDialog, "GuideShopShareDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * 检查低版本机的提示，低内存设备先弹提示再开播
     */
    private void checkLowVersionNotify() {
        // Asks the server whether low-memory devices need a notice. Only when it is open, has
        // content and the device is low memory is a dialog shown first, whose confirmation starts
        // the countdown; failure and every other case start it directly.
        WwdzNet.getInstance().createService(LiveService.class)
                .getLowVersionNotify()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveSwitchModel>>(this) {
                    @Override
                    public void onFailure(@NonNull WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveSwitchModel> response) {
                        showCountDownAndPush();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveSwitchModel> response) {
                        if (
                                response.getCode() == 1001 && response.getData() != null
                                        && response.getData().isOpen()
                                        && !TextUtils.isEmpty(response.getData().getContent())
                        ) {
                            boolean isLowMemory = isLowMemoryDevice();
                            if (isLowMemory) {
                                CommonDialog dialog = CommonDialog.newInstance();
                                dialog.setBodyText(response.getData().getContent());
                                dialog.setRightButtonText("我知道了");
                                dialog.setRightClickListener(view -> onNotifyConfirm(view));
                                dialog.showDialog(LiveRoomActivity.this);
                            } else {
                                showCountDownAndPush();
                            }
                        } else {
                            showCountDownAndPush();
                        }
                    }

                    private void onNotifyConfirm(View v) {
                        showCountDownAndPush();
                    }
                });
    }

    /**
     * Dispatches one parsed custom IM message by its numeric type to chat lines, view updates,
     * dialogs, bus events and link-mic actions; messages without a type or body are ignored.
     */
    private void handleCustomImMessage(GoodsDescModel model) {
        IMTextMessageModel textMessageModel = new IMTextMessageModel();
        textMessageModel.setGroupId(groupId);
        textMessageModel.setRoomId(roomId);
        Log.d("xxx", "主播端IM " + model.getType() + "  数据为" + (model.getBody() == null ? "空" : "不为空"));

        if (!TextUtils.isEmpty(model.getType()) && model.getBody() != null) {
            BodyBean bodyBean = model.getBody();
            textMessageModel.setUserId(bodyBean.getUserId());
            // The type string is parsed safely and compared with the codes of IMLiveMsgTypeEnum in
            // order, so the first matching branch handles the message.
            int liveMsgType = ValueUtils.parseIntSafe(model.getType());
            if (liveMsgType == IMLiveMsgTypeEnum.LiveTextMsg.getCode()) {
                // 直播间消息
                if (bodyBean.getBizType() == 2) {
                    // Only text messages with bizType 2 become chat lines; other text messages are
                    // ignored.
                    handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), bodyBean.getText(), -1, 0,
                            bodyBean.getRankType(), bodyBean.getUserListLevel());
                }

            } else if (liveMsgType == IMLiveMsgTypeEnum.ItemPutTopMsg.getCode() || liveMsgType == IMLiveMsgTypeEnum.SpikeItemMsg.getCode()) {
                // 商品置顶
                Log.d("xxx", "主播端刷新库存变化");
                // The put-top or spike type is posted as event 9054 and the goods card shows the
                // body's goods.
                EventBusUtils.postEvent(new EventMessage<>(9054, liveMsgType));
                if (lgvLayout != null) {
                    lgvLayout.setGoodsData(bodyBean);
                }
                LogConfig.logDebug("LiveRoomActivity" + "商品置顶拉");
            } else if (liveMsgType == IMLiveMsgTypeEnum.StockChange.getCode()) {
                Log.d("xxx", "主播端库存变化 Stock：" + bodyBean.getStock() + "  OriginStock：" + bodyBean.getOriginStock());
                // Stock changes are only forwarded as event 9055 for other listeners.
                EventBusUtils.postEvent(new EventMessage<>(9055, bodyBean));
            } else if (liveMsgType == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {// 拍卖成功
                // A successful auction clears the card only if it shows the same goods, adds an
                // offer to the price view and posts a congratulation line.
                if (lgvLayout != null) {
                    lgvLayout.clearGoodsIfMatched(bodyBean);
                }
                if (lpvPrice != null) {
                    lpvPrice.addOffer(liveMsgType, bodyBean);
                }
                String commissionInfo = getCommissionText(bodyBean);
                // Prices arrive in cents and are divided by 100 with integer division, e.g.
                // "12345" shows 123 yuan.
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "恭喜 ", "以 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元中拍!" + commissionInfo, bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "", -1, 8,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.ItemOffTopMsg.getCode() || liveMsgType == IMLiveMsgTypeEnum.AuctionFailMsg.getCode() ||
                    liveMsgType == IMLiveMsgTypeEnum.CancelSpikeItemMsg.getCode()) {
                if (lgvLayout != null) {
                    lgvLayout.clearGoodsIfMatched(bodyBean);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
                // 出价
                EventBusUtils.postEvent(new EventMessage<>(9054, bodyBean));
                // The card is shown again for new goods only when it is hidden and not already
                // showing this goods, and the price is updated only when the card accepts it as
                // valid.
                if (lgvLayout != null) {
                    if (lgvLayout.getVisibility() == View.GONE && !lgvLayout.isCurrentGoods(bodyBean)) {
                        lgvLayout.setVisibility(View.VISIBLE);
                        lgvLayout.setGoodsData(bodyBean);
                    }
                    if (lgvLayout.checkPriceValid(bodyBean)) {
                        lgvLayout.setFirstOffer(true);
                        lgvLayout.setGoodsTime(bodyBean);
                        lgvLayout.updatePrice(bodyBean.getPrice(), bodyBean.getSalePriceRmb(), bodyBean.getItemId());
                    }
                }
                if (lpvPrice != null) {
                    lpvPrice.addOffer(liveMsgType, bodyBean);
                }
                String commissionInfo = getCommissionText(bodyBean);
                // The bid line uses the same cents-to-yuan division and passes the commission flag
                // on to the row.
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "出价 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元" + commissionInfo, bodyBean.getIsCommission(), 4,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
                LogConfig.logDebug("LiveRoomActivity" + "商品出价拉");
            } else if (liveMsgType == IMLiveMsgTypeEnum.ItemNumMsg.getCode()) {//商品数量
                // The goods count from the body updates the bottom view's goods badge.
                setGoodsNumber2(ValueUtils.parseIntSafe(bodyBean.getItemNum()));
            } else if (liveMsgType == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {//分享直播间
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "分享了直播间", -1, 7,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {//关注直播间
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "关注了直播间", -1, 7,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (AccountUtil.getInstance().isSeniorPlayer() && liveMsgType == IMLiveMsgTypeEnum.RoomUpperShop.getCode()) {//上架到店铺
                // The shop-listing line is shown only when the current account is a senior player.
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "直播间太棒了！", " 已上架到自己的店铺！ ", bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "", -1, 8,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.PayMsg.getCode()) {//付款
                if (lpvPrice != null) {
                    lpvPrice.addOffer(liveMsgType, bodyBean);
                }
                String commissionInfo = getCommissionText(bodyBean);
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "付款成功" + commissionInfo, -1, 4,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.BuyMsg.getCode()) {//买家购买
                if (lgvLayout != null) {
                    // Zero stock for the same goods hides the card; otherwise only the stock
                    // number is updated.
                    if (bodyBean.getStock() <= 0 && lgvLayout.resetIfSameItem(bodyBean)) {
                        lgvLayout.setVisibility(View.GONE);
                    } else {
                        lgvLayout.updateStock(bodyBean.getStock(), bodyBean.getItemId());
                    }
                }
                if (lpvPrice != null) {
                    lpvPrice.addOffer(liveMsgType, bodyBean);
                }
                String commissionInfo = getCommissionText(bodyBean);
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "付款成功" + commissionInfo, -1, 4,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.RoomUserNum.getCode()) {//获取人气值
                // Watch and like counts are updated only when the body carries them as non-empty
                // text.
                if (!TextUtils.isEmpty(bodyBean.getNum())) {
                    setWatchNum(ValueUtils.parseIntSafe(bodyBean.getNum()));
                }
                if (!TextUtils.isEmpty(bodyBean.getUpvoteNum())) {
                    if (liveTopView != null) {
                        liveTopView.setLikeNum(ValueUtils.parseIntSafe(bodyBean.getUpvoteNum()));
                    }
                }

            } else if (liveMsgType == IMLiveMsgTypeEnum.RoomFansNum.getCode()) {//粉丝数量
                if (!TextUtils.isEmpty(bodyBean.getNum())) {
                    setFansNum(ValueUtils.parseIntSafe(bodyBean.getNum()));
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.RoomRobot.getCode()) {//机器人发言
                // Robot speech goes to the welcome queue instead of the chat list.
                enqueueRobotMessage(bodyBean);
            } else if (liveMsgType == IMLiveMsgTypeEnum.ShareTop3.getCode()) {//分享前三名不处理
            } else if (liveMsgType == IMLiveMsgTypeEnum.SendCard.getCode()) {//赠送金元素
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "收到了主播赠送的金元素", bodyBean.getIsCommission(), 4,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveMsgTips.getCode()) {//直播间特殊发言提醒
                // With viewFlag 0 an empty viewer list shows the notice to everyone, and a
                // non-empty list shows it only if it contains the current user id; other flags
                // need the message's room id to equal this room.
                if (bodyBean.getViewFlag() == 0) {//文案对特定用户可见
                    LiveMsgTipsEx extend = GsonUtil.fromJson2(bodyBean.getExtend(), LiveMsgTipsEx.class);
                    List<Long> viewList = extend.getViewList();
                    if (ValueUtils.isEmptyCollection(viewList)) {
                        showNotice(bodyBean);
                        return;
                    }
                    // The current user id is parsed as a long to match the list, so a non-numeric
                    // id throws here.
                    if (viewList.contains(Long.parseLong(AccountUtil.getInstance().getUserId2()))) {
                        showNotice(bodyBean);
                    }
                } else {//全文案可见
                    if (TextUtils.isEmpty(roomId) || !roomId.equals(bodyBean.getRoomId())) {//非本房间发言
                        return;
                    }
                    showNotice(bodyBean);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.ShareEnterLiveRoom.getCode()) {//分享链接进入直播间
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "从分享进入直播间", -1, 7,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.SeniorPlayerMsg.getCode()) {//专家类型
                if (this.liveTopView != null) {
                    liveTopView.setOnlineExperts(bodyBean.getData());
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveNotice.getCode()) {//全局公告
                // Global notices open a dialog only while the activity is alive.
                if (isDestroyed()) {
                    return;
                }
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setBodyText(bodyBean.getNoticeMsg());
                dialog.setRightButtonText("知道了");
                dialog.setRightClickListener(view -> {
                });
                dialog.showDialog(this);
            } else if (liveMsgType == IMLiveMsgTypeEnum.ClearLiveRoomChatRecord.getCode()) {//清空聊天记录
                // After clearing, the civility notice and a clearing notice are added so the list
                // is never left empty.
                clearImListData();
                handleTextMsg("玩物直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号", 11);
                handleTextMsg("主播清除了聊天记录", 12);
            } else if (liveMsgType == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {//直播间有用户进入
                // Users entering from the heat list get a chat line; all other entries go to the
                // welcome queue.
                if (model.getBody().getIntoType() == 1) {
                    handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "从热度榜进入直播间", -1, 7,
                            bodyBean.getRankType(), bodyBean.getUserListLevel());
                } else {
                    enqueueRobotMessage(bodyBean);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveHourRankRecommend.getCode()) {//小时榜推荐
                // The recommendation time is applied only when the message's group is this room's
                // group.
                if (groupId.equals(bodyBean.getGroupId())) {
                    if (liveTopView != null) {
                        liveTopView.setPlatformReco(bodyBean.getRecommendTime());
                    }
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveFlowStatus.getCode()) {
                // 流量卡状态
                if (liveTopView != null) {
                    liveTopView.setFlowStatusData(bodyBean);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveH5ListRanking.getCode()) {
                // 排行榜位置变化
                if (groupId.equals(bodyBean.getGroupId()) && bodyBean.getLiveRankProperty() != null && liveTopView != null) {
                    // The rank data is copied into a LiveRankTag, the type the top view uses for
                    // its rank name.
                    DoPushModel.LivePlayHourRankVO vo = bodyBean.getLiveRankProperty();
                    LiveRoomComponentsModel.LiveRankTag liveRankTag = new LiveRoomComponentsModel.LiveRankTag();
                    liveRankTag.setRankSwitch(vo.isRankSwitch());
                    liveRankTag.setRankNativeSwitch(vo.isRankNativeSwitch());
                    liveRankTag.setRecommendFlag(vo.isRecommendFlag());
                    liveRankTag.setRecommendTime(vo.getRecommendTime());
                    liveRankTag.setRankName(vo.getRankName());
                    liveRankTag.setRanking(vo.getRanking());
                    liveRankTag.setH5Url(vo.getH5Url());
                    liveTopView.updateRankName(liveRankTag);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveClose.getCode()) {
                LogConfig.logInfo("当前房间id：" + isPlaybackMode + "/" + playRoomId + "/" + model.getBody().getRoomId());
                // Only in playback mode, and only when the closed room is the one being played, is
                // the shop's special view shown.
                if (isPlaybackMode && !TextUtils.isEmpty(playRoomId) && playRoomId.equals(model.getBody().getRoomId())) {
                    showSpecialShop();
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveH5GuideMessage.getCode()) {
                // With the native ball switch on, the first reminder is shown in the top view; an
                // empty reminder list shows nothing.
                LiveReminderMessage remindMsg = LiveReminderMessage.transform(bodyBean);
                if (WwdzConfigHelper.switchEnable("dynamicNativeLiveBallEnable", true)) {
                    if (liveTopView != null && !remindMsg.getRemindList().isEmpty()) {
                        liveTopView.setNativeLiveBallVisible(true);
                        liveTopView.showRemindBall(this, (LiveReminderMessage.RemindListBean) remindMsg.getRemindList().get(0));
                    }
                    return;
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.AdvertisingStartEndStop.getCode()) {
                String title = model.getBody().getTitle();
                String content = model.getBody().getContent();
                model.getBody().getDuration();
                // Shows the advert start, end or stop notice as a dialog with the body's title and
                // content.
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitle(title);
                dialog.setBodyText(content);
                dialog.setRightButtonText("我知道了");
                dialog.showDialog(this);
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveLuckyBagSendMsg.getCode()) {
                // 幸运袋发布成功
                if (model.getBody().getLuckyBagVO() != null && liveTopView != null) {
                    // The lucky bag data from the body is passed to the top view's lucky bag
                    // display.
                    LuckyBagLeftModel left = model.getBody().getLuckyBagVO();
                    liveTopView.setLiveLeftLuckyBagData(left);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveLuckyBagUserReceiveMsg.getCode()) {
                // 用户领取幸运袋
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "领取了现金" + bodyBean.getDiscount() + "元", -1, 7,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveH5GuideURL.getCode()) { // flutter 悬浮球
                try {
                    // With the native ball switch on, "hidden" and "destroy" hide the native ball
                    // while "show" changes nothing; a missing hybrid parameter ends handling.
                    BodyBean.HybridParams hyParam = bodyBean.getHybridParams();
                    if (hyParam == null) {
                        return;
                    }
                    String operate = hyParam.getOperate();
                    if (WwdzConfigHelper.switchEnable("dynamicNativeLiveBallEnable", true)) {
                        if (TextUtils.equals("show", operate)) {
                            Log.d("flutterball", "show");
                        } else if (TextUtils.equals("hidden", operate)) {
                            Log.d("flutterball", "hide");
                            liveTopView.setNativeLiveBallVisible(false);
                        } else if (TextUtils.equals("destroy", operate)) {
                            Log.d("flutterball", "destroy");
                            liveTopView.setNativeLiveBallVisible(false);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadCatchInfo(e);
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveCouponFinish.getCode()) {
                // 优惠券发放结束
                handleTextMsg(bodyBean.getContent(), 12);
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveCouponReceive.getCode()) {
                // 优惠券领取成功
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "领到" + bodyBean.getDiscount() + "元优惠券", -1, 7,
                        bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveAnchorMsg.getCode()) { // 主播端消息
                // Anchor messages are skipped once the activity is destroyed, since most of them
                // open dialogs.
                if (isDestroyed()) {
                    return;
                }
                // bizType 1 opens a dialog from the extend JSON, 2 triggers a refresh carrying a
                // source type, 3 and 4 open a goods preview replacing any open one, 5 delegates to
                // LiveUtil and 6 updates the flow card.
                if (bodyBean.getBizType() == 1) { // 弹窗
                    DialogContentEx bean = GsonUtil.fromJson2(bodyBean.getExtend(), DialogContentEx.class);
                    if (bean == null) {
                        return;
                    }
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setTitle(bean.getTitle());
                    dialog.setBodyText(bean.getContent());
                    dialog.setLeftButtonText(bean.getLeftButton());
                    dialog.setRightButtonText(bean.getButton());
                    dialog.setRightClickListener(view -> {
                    });
                    dialog.showDialog(this);
                } else if (bodyBean.getBizType() == 2) {
                    LiveSwitchEx liveSwitchEx = GsonUtil.fromJson2(bodyBean.getExtend(), LiveSwitchEx.class);
                    // The source type is sent with the next refresh request only, as
                    // requestPushInfo clears it after use.
                    sourceType = liveSwitchEx.getSourceType();
                    hasSourceType = true;
                    refreshRoomData(false);
                } else if (bodyBean.getBizType() == 3 || bodyBean.getBizType() == 4) {  // 商品预告
                    PreviewLiveGoods.Goods previewGoods = GsonUtil.fromJson2(bodyBean.getExtend(), PreviewLiveGoods.Goods.class);
                    previewGoods.setBizType(bodyBean.getBizType());
                    if (previewGoodsDialog != null && previewGoodsDialog.isShowing()) {
                        previewGoodsDialog.close();
                    }
                    previewGoodsDialog = PreviewGoodsRemindDialog.newInstance(previewGoods);
                    previewGoodsDialog.show(this);
                } else if (bodyBean.getBizType() == 5) {
                    DialogContentEx contentEx = GsonUtil.fromJson2(bodyBean.getExtend(), DialogContentEx.class);
                    LiveUtil.showDialogContent(this, contentEx);
                } else if (bodyBean.getBizType() == 6) {
                    LiveFlowCardInfoEx flowCardInfo = GsonUtil.fromJson2(bodyBean.getExtend(), LiveFlowCardInfoEx.class);
                    if (liveTopView != null) {
                        liveTopView.setFlowCardData(flowCardInfo);
                    }
                }
            } else if (liveMsgType == IMLiveMsgTypeEnum.LiveGroupMsg.getCode()) {
                try {
                    // A group message applies when its user id is "0" or the current user, or when
                    // its user id list contains the current user; the && binds tighter than the
                    // ||, so the list check works even when the user id is empty.
                    LogConfig.logWarn("LiveRoomActivity >>>> userId" + bodyBean.getUserId() + "account userId >>> " + AccountUtil.getInstance().getUserId2() + "bizType >>>>>" + bodyBean.getBizType());
                    if (!TextUtils.isEmpty(bodyBean.getUserId()) &&
                            (bodyBean.getUserId().equals("0") || bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2())) || bodyBean.getUserIdList().contains(AccountUtil.getInstance().getUserId2())) {
                        if (bodyBean.getBizType() == 3) {//签约成功
                            LogConfig.logWarn("bodyBean.getBizType() == 3 bodyBean.getExtend()" + bodyBean.getExtend());
                            SignSuccessEx signSuccessEx = GsonUtil.fromJson2(bodyBean.getExtend(), SignSuccessEx.class);
                            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), signSuccessEx.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                                    signSuccessEx.getMsg(), -1, 13, bodyBean.getRankType(), bodyBean.getUserListLevel());//签约成功消息
                        } else if (bodyBean.getBizType() == 6) {//直播间礼物消息
                            LiveGiftModel liveGiftModel = GsonUtil.fromJson2(bodyBean.getExtend(), LiveGiftModel.class);
                            if (liveGiftModel == null) {
                                return;
                            }
                            // A gift is dispatched when its room id equals this room, or in
                            // playback mode whatever its room.
                            if (!TextUtils.isEmpty(roomId) && roomId.equals(liveGiftModel.getRoomId()) || isPlaybackMode) {
                                LogConfig.logInfo("收到的礼物消息" + liveGiftModel);
                                GiftDispatcher.dispatchHostGift(giftManager, liveGiftModel, bodyBean);
                            }
                        } else if (bodyBean.getBizType() == 9) {
                            LogConfig.logWarn("LiveRoomActivity 直播 时高货商品左上角角标展示 >>>" + bodyBean.getExtend());
                            LiveExHighItemModel highShow = GsonUtil.fromJson2(bodyBean.getExtend(), LiveExHighItemModel.class);
                            if (highShow == null) {
                                return;
                            }
                            // Icon flag 1 shows the high-goods badge; any other value hides it.
                            boolean isShow = highShow.getIconFlag() == 1;
                            liveTopView.updateHighGoods(isShow, highShow);
                        } else if (bodyBean.getBizType() == 10) {
                            HighExplainEx highExplain = GsonUtil.fromJson2(bodyBean.getExtend(), HighExplainEx.class);
                            if (highView != null) {
                                highView.setHighExplain(highExplain);
                            }
                        } else if (bodyBean.getBizType() == 13) {
                            LiveUtil.handleBizMessage(this, bodyBean);
                        } else if (bodyBean.getBizType() == 18) {// 讲解消息
                            IMLiveExplainExpand explainExpand = GsonUtil.fromJson2(bodyBean.getExtend(), IMLiveExplainExpand.class);
                            // Explain messages need both the extend data and the sender base info;
                            // if either is missing nothing is shown.
                            if (explainExpand == null) {
                                return;
                            }
                            LiveCommonMsgBaseInfoModel msgBaseInfo = bodyBean.getUserBaseInfo();
                            if (msgBaseInfo == null) {
                                return;
                            }
                            handleTextMsg(msgBaseInfo.getNickName(), msgBaseInfo.getHeadImg(), explainExpand.getUserId(), String.valueOf(msgBaseInfo.getUserLevel()), String.valueOf(msgBaseInfo.getFansLevel()),
                                    explainExpand.content, -1, 0, bodyBean.getRankType(), bodyBean.getUserListLevel());
                        } else if (bodyBean.getBizType() == 19) { // 抽奖消息处理
                            LiveLotteryMsg lotteryMsg = GsonUtil.fromJson2(bodyBean.getExtend(), LiveLotteryMsg.class);
                            if (lotteryMsg == null) {
                                return;
                            }
                            // Type 0 records the lottery id and announces the lottery; types 1 and
                            // 2 produce lines only for that recorded id, e.g. with id A recorded a
                            // join for id B is ignored.
                            if (lotteryMsg.getLotteryMsgType() == 0) {
                                lotteryId = lotteryMsg.getLotteryId();
                                handleTextMsg("主播开启了抽奖", 12);
                            } else if (lotteryMsg.getLotteryMsgType() == 1 && !TextUtils.isEmpty(lotteryId) && lotteryId.equals(lotteryMsg.getLotteryId())) {
                                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), lotteryMsg.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                                        "参与抽奖成功", -1, 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
                            } else if (lotteryMsg.getLotteryMsgType() == 2 && !TextUtils.isEmpty(lotteryId) && lotteryId.equals(lotteryMsg.getLotteryId())) {
                                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), lotteryMsg.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                                        "中奖了！", -1, 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
                            }
                        } else if (bodyBean.getBizType() == 20) {// 手势引导提示
                            HandTipInfo bean = GsonUtil.fromJson2(bodyBean.getExtend(), HandTipInfo.class);
                            if (bean != null) {
                                // The hand tip view receives the sender info along with the parsed
                                // hint.
                                businessHandTipView.showHandTip(bodyBean.getUserBaseInfo(), bean);
                            }
                        } else if (bodyBean.getBizType() == 21) {// 引导正常消息
                            HandTipInfo bean = GsonUtil.fromJson2(bodyBean.getExtend(), HandTipInfo.class);
                            if (bean != null) {
                                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), bean.getContent(),
                                        -1, 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
                            }
                        } else if (bodyBean.getBizType() == 25) { // 粉丝亲密度提示
                            LiveCommonMsgBaseInfoModel msgBaseInfo = bodyBean.getUserBaseInfo();
                            FansIntimacyEx fansIntimacyEx = GsonUtil.fromJson2(bodyBean.getExtend(), FansIntimacyEx.class);
                            // The text line needs both the sender info and the parsed data; the
                            // upgrade animation also needs target level 3 or 4 and the price view
                            // not showing.
                            if (msgBaseInfo != null && fansIntimacyEx != null) {
                                // 1、显示文案
                                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                                        fansIntimacyEx.getContent(), -1, 7, bodyBean.getRankType(), bodyBean.getUserListLevel());

                                // 2、显示动画
                                if (fansIntimacyEx.getTargetFansLevel() >= 3 && fansIntimacyEx.getTargetFansLevel() <= 4
                                        && lpvPrice != null && !lpvPrice.isShowing()
                                        && liveFansUpgradeView != null) {
                                    liveFansUpgradeView.show(msgBaseInfo, fansIntimacyEx);
                                }
                            }
                        } else if (bodyBean.getBizType() == 26) {// 粉丝互动文案展示
                            LiveBehaviorMessageExt livebehaviorMessageExt = GsonUtil.fromJson2(bodyBean.getExtend(), LiveBehaviorMessageExt.class);
                            if (livebehaviorMessageExt != null) {
                                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), livebehaviorMessageExt.getUserId(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                                        livebehaviorMessageExt.getContent(), -1, 7, bodyBean.getRankType(), bodyBean.getUserListLevel());

                            }
                        } else if (bodyBean.getBizType() == 28) {
                            // 盲盒成功弹框
                            MysteryBoxListResultBean resultBean = GsonUtil.fromJson2(bodyBean.getExtend(), MysteryBoxListResultBean.class);
                            // The blind-box result from the extend JSON opens the success dialog.
                            BlindShootSuccessDialog.newInstance(resultBean, true).showDialog(this);
                        } else if (bodyBean.getBizType() == 29) {
                            // 盲盒，商品内容展示
                            BodyBean bodyBean1 = GsonUtil.fromJson2(bodyBean.getExtend(), BodyBean.class);
                            if (lgvLayout != null) {
                                lgvLayout.setGoodsData(bodyBean1);
                            }
                        } else if (bodyBean.getBizType() == 30) {
                            // 盲盒，移除商品内容
                            BodyBean bodyBean1 = GsonUtil.fromJson2(bodyBean.getExtend(), BodyBean.class);
                            if (lgvLayout != null) {
                                // Goods are removed only if the card shows the same blind-box
                                // goods.
                                lgvLayout.clearMysteryBoxIfMatched(bodyBean1);
                            }
                        } else if (bodyBean.getBizType() == 31) {
                            // 连麦：刷新连麦数据
                            if (linkManager != null) {
                                // Link-mic messages 31 to 39 refresh, stop or fetch link data
                                // through linkManager; cancellation and refusal toast the server
                                // text or a default before stopping the side link.
                                linkManager.fetchRoomComponents();
                            }
                        } else if (bodyBean.getBizType() == 35) {
                            // 连麦：对方取消
                            LiveLinkRefuseExtendModel liveLinkRefuseExtendModel = GsonUtil.fromJson2(bodyBean.getExtend(), LiveLinkRefuseExtendModel.class);
                            if (liveLinkRefuseExtendModel != null && ValueUtils.isNotEmptyText(liveLinkRefuseExtendModel.getToast())) {
                                ToastUtils.showToastText(this, liveLinkRefuseExtendModel.getToast());
                            } else {
                                ToastUtils.showToastText(this, "无人应答，已取消连麦～");
                            }
                            if (linkManager != null) {
                                linkManager.stopRightLink();
                                linkManager.fetchRoomComponents();
                            }
                        } else if (bodyBean.getBizType() == 37) {
                            // 连麦：被拒绝
                            LiveLinkRefuseExtendModel liveLinkRefuseExtendModel = GsonUtil.fromJson2(bodyBean.getExtend(), LiveLinkRefuseExtendModel.class);
                            if (liveLinkRefuseExtendModel != null && ValueUtils.isNotEmptyText(liveLinkRefuseExtendModel.getToast())) {
                                ToastUtils.showToastText(this, liveLinkRefuseExtendModel.getToast());
                            } else {
                                ToastUtils.showToastText(this, "用户正忙，已拒绝连麦");
                            }
                            if (linkManager != null) {
                                linkManager.stopRightLink();
                                linkManager.fetchRoomComponents();
                            }
                        } else if (bodyBean.getBizType() == 38) {
                            // 连麦：邀请
                            if (linkManager != null) {
                                linkManager.fetchCurrentLink();
                            }
                        } else if (bodyBean.getBizType() == 39) {
                            // 连麦：挂断后刷新数据
                            if (linkManager != null) {
                                linkManager.release();
                                linkManager.fetchRoomComponents();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling a group message is reported instead of escaping
                    // into the main-thread handler.
                    uploadCatchInfo(e);
                }
            }

        }
    }
}
