/*
 * Runs the anchor's side of an appraisal live room: it fetches room data, pushes camera video
 * through TXLivePusher, joins the IM group and turns custom IM messages into chat rows, welcome
 * banners, counters and viewer-link requests. Control starts in initView, which opens a countdown
 * dialog; closing that dialog fetches room data. setRoomData then either pushes alone
 * (restartPush) or, during a viewer link, plays the viewer's stream and pushes into the small view
 * (startLinkPlay). A successful solo push calls isLoginIM, and event 1103 later builds the IM
 * manager, whose messages reach the main thread through messageHandler. The shared flags
 * isLinking, isAppraising, needImWelcome and isPausing decide which branch each of these calls
 * takes, and onDestroy tears down the player, handler, timer, views and pusher.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseLiveActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.gift.dispatch.GiftDispatcher;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.im.dialog.IMShutUpDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.dialog.InvoiceDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveBlackListReasonDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveCountDownDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveToolNewDialog;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.dialog.LaunchLmDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.NoIdentifyDialog;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyLiveBottomView;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyLiveTopView;
import com.torbenia.wwdz.ui.live.im.ChatListAdapter;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.EnterRoomMessage;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.ui.live.model.LiveToolData;
import com.torbenia.wwdz.ui.live.model.PushConfig;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.NetworkMonitor;
import com.torbenia.wwdz.ui.live.view.ConstraintHeightListView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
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

import top.zibin.luban.OnCompressListener;

public class IdentifyLiveRoomActivity extends BaseLiveActivity {
    /**
     * Shows the anchor's own camera while pushing alone, and the linked viewer's pulled stream
     * during a link (startLinkPlay plays into it).
     */
    @BindView(2131429499)
    TXCloudVideoView mVideoView;

    @BindView(2131429094)
    ConstraintHeightListView lvMsgGroup;

    @BindView(2131428095)
    IdentifyLiveTopView identifyLiveTopView;

    @BindView(2131428090)
    IdentifyLiveBottomView identifyLiveBottomView;

    @BindView(2131429228)
    GiftViewGroup leftGiftView;

    @BindView(2131428107)
    ImageView ivLiveBg;

    @BindView(2131428858)
    LiveSpecialView mLiveSpecialView;

    /**
     * Holds the anchor's camera preview only while linked with a viewer; restartPush hides it
     * again when solo pushing resumes.
     */
    @BindView(2132018121)
    TXCloudVideoView LMVideoView;

    @BindView(2131429216)
    LinearLayout llMsgLayout;

    @BindView(R.id.tv_msg_fail)
    TextView tvMsgFail;

    @BindView(R.id.tv_welcome)
    LiveWelcomeView tvWelcome;

    @BindView(R.id.v_live_state)
    View vLiveState;

    @BindView(R.id.view_gift_full)
    GiftFullScreenAnimationView viewGiftFull;

    // ---- 常量分组 ----
    private static final String TAG = "IdentifyLiveRoomActivity";
    /**
     * Intent extra keys written by toLiveRoom and read back in initView; a missing type extra
     * falls back to 0.
     */
    private static final String KEY_ROOM_ID = "room_id_key";
    private static final String KEY_TYPE = "type_key";
    /**
     * Handler message codes for messageHandler: MESSAGE_WELCOME carries one BodyBean for the
     * banner, MESSAGE_GROUP carries a list of TIMMessage from the IM listener.
     */
    private static final int MESSAGE_GROUP = 2;
    private static final int MESSAGE_WELCOME = 1;
    /**
     * Bound of pendingQueue; queueBodyBean checks the same limit of 100 before inserting.
     */
    private static final int QUEUE_CAPACITY = 100;
    /**
     * Period of queueTask, so queued entrants appear on the welcome banner at most one every two
     * seconds.
     */
    private static final int QUEUE_DELAY_MS = 2000;
    /**
     * Chat list trimming bounds used by addChatEntity: once the list holds more than 1000 rows it
     * drops the oldest down to 900 before appending.
     */
    private static final int CHAT_MSG_MAX = 1000;
    private static final int CHAT_MSG_TARGET = 900;
    private static final String IM_PREFIX = "IM消息解析-";
    private static final String ME_TEXT = "本平台倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号";
    /**
     * Passed both as the level string "-1" and as the sort index for rows that carry no real
     * level.
     */
    private static final int MSG_LEVEL = -1;
    private static final int DEFAULT_MSG_TYPE = 7;
    private static final String TEXT_CLEAR_CHAT = "主播清除了聊天记录";
    private static final int TYPE_TEXT_CLEAR = 12;       // 清除聊天记录样式类型
    private static final int TYPE_BUY = 4;              // 购买提示文本
    private static final String TEXT_BUY = "购买了 ";
    /**
     * Passed by endLinkDefault; because it is not 1, requestEndLink leaves tiFlag out of the
     * request.
     */
    private static final int AGREE_FLAG_NONE = 0;

    private static final String TEXT_APPRAISING = "正在鉴别";
    private static final String TEXT_APPLY_APPRAISAL = "申请鉴别";
    private static final String TEXT_APPRAISAL_DONE = "的宝贝已鉴别完成";

    /**
     * Latest entrant shown on the welcome banner; onWelcomeClick reads it to open the user dialog
     * for that person.
     */
    private EnterRoomMessage enterMessage;
    // ---- 成员变量 ----
    private String roomId;
    private String imGroupId;
    private String anchorUserId;
    private String imAccount;
    /**
     * Filled from the IM self profile in initUserData; the nickname falls back to the identifier
     * when empty.
     */
    protected String imIdentifier = "";
    protected String imNickName = "";
    protected String imFaceUrl;
    private String imSign;
    /**
     * Viewer stream URL taken from a DoAppraisalRequest IM message; startLinkPlay does nothing
     * while it is empty.
     */
    private String linkPlayUrl;
    private String linkUserId;
    private String pushUrl;
    /**
     * True while the pusher was last started in link mode; startPush sets it, and pause, resume,
     * refresh and IM wait-count handling all branch on it.
     */
    private boolean isLinking = false;
    private int saveType;
    private TXLivePlayer livePlayer = null;
    private TXLivePusher livePusher = null;
    private boolean isForbidden = false;
    /**
     * Entrants waiting for the welcome banner, filled on the main thread by queueBodyBean and
     * drained one item per tick by queueTask on the timer thread.
     */
    private final LinkedBlockingQueue pendingQueue = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
    private final Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so it only hands the item to sendWelcomeMessage, which moves
     * display work onto messageHandler.
     */
    private final TimerTask queueTask = new TimerTask() {
        @Override
        public void run() {
            // Takes one entry per tick; with five entrants queued and the 2000 ms period, the last
            // appears roughly 8 seconds after the first.
            if (!pendingQueue.isEmpty() && pendingQueue.size() > 0) {
                sendWelcomeMessage((BodyBean) pendingQueue.poll());
            }
        }
    };
    private final LiveHeatBeat heartBeat = new LiveHeatBeat();
    private DoPushModel roomModel;
    private final GiftDisplayController giftAnimator = new GiftDisplayController();
    private boolean isPushing = false;
    /**
     * When true, initUserData skips clearing the chat, showing the notice text and rejoining the
     * group; requestEndLink and the tool refresh set it before pushing again.
     */
    private boolean needImWelcome = false;
    private ChatListAdapter chatAdapter;
    private PushConfig pushConfig;
    /**
     * Backing list for the chat adapter; addChatEntity changes it and then hands it to the adapter
     * again.
     */
    private final ArrayList<TCChatEntity> chatEntities = new ArrayList();
    private LiveStatsCollector netStatusHelper;
    /**
     * Chooses the refresh endpoint in fetchRoomData and, with isLinking, the branch taken in
     * setRoomData; an "8203" failure resets it to false.
     */
    private boolean isAppraising = false;

    /**
     * Queue length shown in the bottom view; refreshed from room data and from the
     * appraisal-related IM messages.
     */
    private int waitNum = 0;
    private int notifyNum;
    private int notifyTotal;
    /**
     * Counts room-data failures whose message could not be parsed; the first such failure retries
     * with fetchRoomData(false), later ones only show a toast.
     */
    private int failCount = 0;
    /**
     * Set by pauseLive so that the next restartPush stops publishing and finishes the activity
     * instead of staying live.
     */
    private boolean isPausing = false;
    private LiveIMManager imManager;
    private NetworkMonitor receiverHelper;
    LaunchLmDialog launchDialog;
    private boolean isLinkBroken;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WELCOME:
                    if (tvWelcome != null) {
                        // Replaces enterMessage with each new entrant, so a banner tap always
                        // targets the most recent one.
                        IdentifyLiveRoomActivity.this.enterMessage = new EnterRoomMessage((BodyBean) msg.obj, 9001);
                        tvWelcome.showEnterMessage(enterMessage);
                    }
                    break;
                case MESSAGE_GROUP:
                    handleNewMessages((List) msg.obj);
                    break;
            }

        }
    };

    /**
     * Routes each received message: group messages are handled only when the peer equals the
     * room's imGroupId, while C2C messages are logged and handled unconditionally.
     */
    private boolean handleNewMessages(List<TIMMessage> msgs) {
        if (msgs != null && msgs.size() > 0) {
            for (TIMMessage msg : msgs) {
                String account = msg.getConversation().getPeer();
                TIMConversationType timType = msg.getConversation().getType();
                switch (timType) {
                    case Group:
                        if (!TextUtils.isEmpty(account) && account.equals(imGroupId)) {
                            handleCustomElement(msg);
                        }
                        break;
                    case C2C:
                        LogConfig.logInfo(TAG + "单聊了..." + msg);
                        handleCustomElement(msg);
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Scans the elements of one message and parses the first non-empty custom element's bytes as
     * GoodsDescModel JSON before dispatching it to handleImMessage.
     */
    private boolean handleCustomElement(TIMMessage msg) {
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            TIMElemType elemType = elem.getType();
            switch (elemType) {
                case Custom:
                    String json = "";
                    try {
                        byte[] bytes = ((TIMCustomElem) elem).getData();
                        if (bytes != null && bytes.length != 0) {
                            json = new String(bytes);
                            GoodsDescModel descModel = new Gson().fromJson(json, GoodsDescModel.class);
                            LogConfig.logInfo(TAG + descModel);
                            handleImMessage(descModel);
                        }
                        // Returns on the first custom element even when its data is empty, so
                        // later elements of the same message are not examined.
                        return true;
                    } catch (Exception e) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("roomId", roomId);
                        params.put("userId", AccountUtil.getInstance().getUserId2());
                        params.put("trackTime", WwdzDateUtils.getCurrentDateTime());
                        params.put("activity", TAG);
                        params.put("extra", json);
                        TrackUtil.get().report().uploadAndroidTrack("直播间IM自定义消息解析", params);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @OnClick({2131298277, 2131302046})
    public void click(View v) {
        int id = v.getId();
        if (id == 2131298277) {
            if (isPushing) {
                onExitRequest();
            } else {
                finish();
            }
        } else if (id == 2131302046 && !ClickFilter.isFastClick()) {
            fetchRoomData(true);
            needImWelcome = false;
            isLoginIM();
        }

    }

    @SuppressLint("NewApi")
    private void requestEndLink(String userId, int tiFlag) {
        Map<String, Object> param = new HashMap<>();
        param.put("anchorUserId", anchorUserId);
        param.put("roomId", roomId);
        param.put("userId", userId);
        // tiFlag is sent only for value 1, which the play listener and the type-999 selection
        // pass; the default end path sends no tiFlag.
        if (tiFlag == 1) {
            param.put("tiFlag", tiFlag);
        }
        WwdzNet.getInstance().createService(LiveAppraisalService.class).kickOut(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getCode() == 1001 && response.getData()) {
                            EventBusUtils.postEvent(new EventMessage(2018));
                            if (!needImWelcome) {
                                needImWelcome = true;
                            }
                            restartPush();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        if (response != null) {
                            ToastUtils.showToastText(IdentifyLiveRoomActivity.this, response.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds a system row: the argument becomes the row's content, with no name, icon or user id,
     * and -1 as level and sort index.
     */
    public void handleTextMsg(String nickName, int type) {
        handleTextMsg("", "", "", String.valueOf(MSG_LEVEL), nickName, MSG_LEVEL, type, "", "");
    }

    public void handleTextMsg(String name, String icon, String userId, String level, String content, int currency, int type, String badge, String badgeTag) {
        handleTextMsg(name, icon, "", "", userId, level, content, currency, type, badge, badgeTag);
    }

    /**
     * Builds one TCChatEntity from the given fields and queues it through notifyMsg; currency
     * becomes the sort index.
     */
    public void handleTextMsg(String name, String icon, String senderLabel, String extraText, String userId, String level, String content, int currency, int type, String badge, String badgeTag) {
        final TCChatEntity entity = new TCChatEntity();
        entity.setSenderLabel(senderLabel);
        entity.setGroupSendName(name);
        entity.setImageUrl(icon);
        entity.setExtraText(extraText);
        entity.setType(type);
        entity.setContent(content);
        entity.setLevelId(level);
        entity.setSortIndex(currency);
        entity.setBadgeImage(badge);
        entity.setBadgeTag(badgeTag);
        // Rows without a user id keep the entity's default, so onChatItemClick will not open the
        // user dialog for them.
        if (!TextUtils.isEmpty(userId)) {
            entity.setUserId(userId);
        }
        notifyMsg(entity);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1103:
                initUserData();
                break;
            case 1104:
                msgLayout(false);
                break;
            case 2000:
                pauseLive();
                break;
            case 2001:
                // Outside a link, 2001 repeats the permission check and countdown; during a link
                // it replays the viewer stream and restarts the small-view push.
                if (!isLinking) {
                    showCountDown();
                } else {
                    startLinkPlay();
                }
                break;
            case 2019:
                if (identifyLiveBottomView != null) {
                    // The event data must be a Boolean; false prefixes the queue label with the
                    // paused text and true clears the prefix before redrawing the count.
                    boolean isResume = (Boolean) event.getData();
                    identifyLiveBottomView.queuePrefix = !isResume ? "已暂停，" : "";
                    updateWaitNum(waitNum);
                }
                return;
        }

    }

    /**
     * Shows the chat list optimistically, then logs into IM with the account and signature taken
     * from the latest room data.
     */
    private void isLoginIM() {
        msgLayout(true);
        AccountUtil.getInstance().loginIM(imAccount, imSign);
    }

    /**
     * Configures the shared TXLivePlayer (creating it if stopPlayer cleared it) and starts playing
     * playUrl in videoView with the given play type.
     */
    public void initPullfolw(TXCloudVideoView videoView, String playUrl, int playType) {
        TXLivePlayConfig config = new TXLivePlayConfig();
        // Turns off automatic cache adjustment and pins both bounds to 5 seconds.
        config.setAutoAdjustCacheTime(false);
        config.setMinAutoAdjustCacheTime(5.0F);
        config.setMaxAutoAdjustCacheTime(5.0F);
        if (livePlayer == null) {
            livePlayer = new TXLivePlayer(this);
        }
        livePlayer.setConfig(config);
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                LogConfig.logInfo(TAG + "播放状态 " + event + " ========= isLiveLm:" + isLinking);
                // Events only matter during a link; any other event, or any event while solo,
                // clears isLinkBroken.
                if (isLinking) {
                    if (event == -2301 || event == 2006) {
                        ToastUtil.showToastMessage("当前连麦中断");
                        isLinkBroken = true;
                        // Events -2301 and 2006 end the link with flag 1 and report the event with
                        // the linked user's id.
                        endLink(1);
                        CommonUtil.reportLiveError(anchorUserId, event + "", "当前与用户连麦中断", roomId, linkUserId);
                    } else if (event == 2103 || event == 2104) {
                        ToastUtil.showToastMessage("连麦用户较卡");
                        CommonUtil.reportLiveError(anchorUserId, event + "", "当前连麦用户较卡", roomId, linkUserId);
                    } else {
                        isLinkBroken = false;
                    }
                } else {
                    isLinkBroken = false;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        startPlay(videoView, playUrl, playType);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initToolBar() {
        keepScreenOn();
        adjustForStatusBar(vLiveState);
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public void initView() {
        netStatusHelper = new LiveStatsCollector(this);
        ivLiveBg.setVisibility(View.VISIBLE);
        ivLiveBg.setBackgroundColor(Color.parseColor("#000000"));
        // finish only schedules closing, so the rest of this setup still runs on this call.
        if (!AccountUtil.checkLogin()) {
            finish();
        }
        roomId = getIntent().getStringExtra(KEY_ROOM_ID);
        saveType = getIntent().getIntExtra(KEY_TYPE, 0);
        registerMyReceiver();
        // The bottom bar's onDetail callback switches camera, and onFinishIdentify asks for
        // confirmation before ending the link with the default flag.
        identifyLiveBottomView.setOnIdentifyLiveBottomInterface(
                new IdentifyLiveBottomView.OnIdentifyLiveBottomInterface() {
                    @Override
                    public void onDetail() {
                        switchCamera();
                    }

                    @Override
                    public void onFinishIdentify() {
                        String msg = "确定关闭连线？";
                        CommonDialog dialog = CommonDialog.newInstance();
                        dialog.setBodyText(msg);
                        dialog.setRightButtonText("确认");
                        dialog.setLeftButtonText("关闭");
                        dialog.setRightClickListener(v -> handleEndLinkConfirm(v));
                        dialog.showDialog(IdentifyLiveRoomActivity.this);
                    }

                    private void handleEndLinkConfirm(View v) {
                        endLinkDefault();
                    }

                    @Override
                    public void toShare() {
                        showShareDialog();
                    }

                    @Override
                    public void onIdentifyItemSelected(String userId, int type) {
                        linkUserId = userId;
                        if (type == 0) {
                            NoIdentifyDialog dialog = NoIdentifyDialog.newInstance();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.add(dialog, "NoIdentifyDialog");
                            transaction.commitAllowingStateLoss();
                            // The reason listener is attached after the commit; the chosen text is
                            // sent with the same user id and type 0.
                            dialog.setListener(reasonText -> handleLinkResponse(userId, type, reasonText));
                        } else if (type == 999) {
                            endLink(1);
                            CommonUtil.reportLiveError(anchorUserId, "", "用户掉线，被踢出", roomId, AccountUtil.getInstance().getUserId2());
                        } else {
                            replyLinkRequest(userId, type, "");
                            IdentifyLiveBottomView identifyLiveBottomView = IdentifyLiveRoomActivity.this.identifyLiveBottomView;
                            if (identifyLiveBottomView != null) {
                                identifyLiveBottomView.dismissAnchorDialog();
                            }
                        }

                        // Tracked for every selection, including refusals and drops.
                        uploadLiveTrack("onIdentifyBtn");
                    }

                    private void handleLinkResponse(String userId, int type, String reasonText) {
                        replyLinkRequest(userId, type, reasonText);
                    }

                    @Override
                    public void tool() {
                        showToolDialog();
                    }
                });


        // The list's item clicks open the user dialog for the tapped row.
        if (lvMsgGroup != null) {
            chatAdapter = new ChatListAdapter(this, lvMsgGroup);
            chatAdapter.setLinkClickable(false);
            lvMsgGroup.setAdapter(chatAdapter);
            lvMsgGroup.setOnItemClickListener((parent, view, position, id) -> onChatItemClick(parent, view, position, id));
        }

        tvWelcome.setOnClickListener(v -> onWelcomeClick(v));

        // 初始化逐个礼物动画层级
        if (giftAnimator != null) {
            giftAnimator.setGroupView(leftGiftView);
            giftAnimator.setFullScreenView(viewGiftFull);
        }

        // Needs chatAdapter from the block above, because clearImListData calls it without a null
        // check.
        clearImListData();
        // First tick fires immediately and then every QUEUE_DELAY_MS until cancelTasks runs in
        // onDestroy.
        timer.schedule(queueTask, 0, QUEUE_DELAY_MS);
        // 显示开播倒计时
        showCountDown();
        initPlaceholder();
        dynamicChangeListviewH();

    }

    private void initPlaceholder() {
    }

    @SuppressLint("NewApi")
    private void showCountDown() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!PermissionUtil.requestPermissionsIfMissing(this, perms)) {
            return;
        }
        LiveCountDownDialog dialog = LiveCountDownDialog.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, "LiveCountDownDialog");
        transaction.commitAllowingStateLoss();
        dialog.setListener(new LiveCountDownDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Closing the countdown fetches room data with the current isAppraising (false on
                // first entry) and starts fetching the heartbeat settings.
                fetchRoomData(isAppraising);
                if (netStatusHelper == null) {
                    netStatusHelper = new LiveStatsCollector(IdentifyLiveRoomActivity.this);
                }
                netStatusHelper.getHeartBeatManager().fetchHeartBeatProperty();
            }
        });
    }

    /**
     * Ignores rapid repeat taps, then opens the user dialog for the sender of the tapped row.
     */
    private void onChatItemClick(AdapterView parent, View view, int position, long id) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (chatEntities != null && chatEntities.size() > 0) {
            // Uses the row position as an index into chatEntities, the same list last handed to
            // the adapter.
            TCChatEntity entity = (TCChatEntity) chatEntities.get(position);
            String imageUrl = entity.getImageUrl();
            String senderLabel = entity.getDisplayName();
            String groupSendName = entity.getUserId();
            String extraText = entity.getLevelId();
            // The user id is passed as the dialog's user, the display name as title and the level
            // id as level.
            if (!TextUtils.isEmpty(groupSendName)) {
                showShutUpDialog(groupSendName, imageUrl, senderLabel, extraText, true);
            }
        }
    }

    private void onWelcomeClick(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        if (enterMessage != null) {
            EnterRoomMessage message = enterMessage;
            String imageUrl = message.getBodyBean().getHeadImg();
            String senderLabel = message.getBodyBean().getNickName();
            String groupSendName = message.getBodyBean().getUserId();
            String extraText = message.getBodyBean().getUserLevel();
            if (!TextUtils.isEmpty(groupSendName)) {
                showShutUpDialog(groupSendName, imageUrl, senderLabel, extraText, false);
            }
        }
    }

    @SuppressLint("NewApi")
    private void showShutUpDialog(String userId, String imageUrl, String senderLabel, String extraText, boolean showGift) {
        if (isDestroyed()) {
            return;
        }

        IMShutUpDialog dialog = IMShutUpDialog.newInstance();
        dialog.setUserId(userId);
        dialog.setAvatarUrl(imageUrl);
        dialog.setTitle(senderLabel);
        dialog.setLevel(extraText);
        dialog.setBody("黑名单");
        dialog.setTipText("拉黑后用户不能发言");
        // Chat rows pass true and get the "发单" right button, while banner taps pass false and get
        // an empty right label with the other left style.
        dialog.setLeftButtonStyle(!showGift);
        dialog.setRightText(showGift ? "发单" : "");
        dialog.setShieldListener(model -> handleBlackShield(userId, model));
        dialog.setConfirmListener(v -> onSnapshotClick(userId, v));
        dialog.showDialog(this);
    }

    /**
     * Users already in the black list go to showBlockDialog, a positive ban count opens the reason
     * dialog, and zero or fewer shows the daily-limit toast.
     */
    private void handleBlackShield(String userId, LiveBlackShieldModel model) {
        if (model.isInBlackList()) {
            showBlockDialog(true, userId);
        } else if (model.getBanTimes() > 0) {
            LiveBlackListReasonDialog reasonDialog = LiveBlackListReasonDialog.newInstance(false, roomId, userId, model.getAlertText());
            reasonDialog.show(this);
        } else {
            ToastUtils.showToastText(this.mContext, "当日拉黑次数已达到上限");
        }
    }

    @SuppressLint("NewApi")
    private void showBlockDialog(boolean blocked, String userId) {
        if (isDestroyed()) {
            return;
        }
        LiveUtil.openLiveRoom(mContext, roomId, userId, "", true, 1);
    }

    private void onSnapshotClick(String userId, View v) {
        takeSnapshot(userId);
    }

    /**
     * Called from the timer thread; it only posts a MESSAGE_WELCOME message and does nothing once
     * onDestroy has nulled the handler.
     */
    private void sendWelcomeMessage(BodyBean item) {
        Handler handler = messageHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MESSAGE_WELCOME;
            msg.obj = item;
            handler.sendMessage(msg);
        }
    }

    /**
     * Defers the list change through the inherited mHandler instead of changing chatEntities on
     * the calling thread.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(() -> addChatEntity(entity));
    }

    /**
     * Trims before appending: at 1001 rows the loop removes the oldest until 900 remain, then the
     * new row makes 901; at exactly 1000 nothing is removed.
     */
    private void addChatEntity(TCChatEntity entity) {
        if (chatEntities.size() > CHAT_MSG_MAX) {
            while (chatEntities.size() > CHAT_MSG_TARGET) {
                chatEntities.remove(0);
            }
        }
        chatEntities.add(entity);
        chatAdapter.replaceEntities(chatEntities);
    }

    /**
     * Stops the welcome task and the timer thread; a cancelled Timer cannot be scheduled again, so
     * this only runs on destroy.
     */
    private void cancelTasks() {
        if (queueTask != null) {
            this.queueTask.cancel();
        }

        if (timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Recreates the IM manager for imGroupId, optionally resets the chat and joins the group, then
     * loads the own profile and registers the message listener.
     */
    private void initUserData() {
        imManager = new LiveIMManager(this);
        imManager.setGroupId(imGroupId);
        // On a fresh entry the chat is emptied, the platform notice is added as type 11 and the
        // group is joined; after a refresh or link end this step is skipped.
        if (!needImWelcome) {
            if (chatEntities != null) {
                chatEntities.clear();
            }
            handleTextMsg(ME_TEXT, 11);
            enterChatRoom();
        }

        if (imManager != null) {
            // Each returned profile overwrites the identifier, nickname and avatar, so with
            // several profiles the last one wins.
            imManager.fetchSelfProfile(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... profiles) {
                    for (Object userProfile : profiles) {
                        TIMUserProfile userInfo = (TIMUserProfile) userProfile;
                        imIdentifier = userInfo.getIdentifier();
                        imNickName = userInfo.getNickName();
                        IdentifyLiveRoomActivity.this.imFaceUrl = userInfo.getFaceUrl();
                        if (TextUtils.isEmpty(IdentifyLiveRoomActivity.this.imNickName)) {
                            IdentifyLiveRoomActivity.this.imNickName = IdentifyLiveRoomActivity.this.imIdentifier;
                        }
                    }
                }

                @Override
                public void onError(int i, String msg) {
                }
            });
        }

        if (imManager != null) {
            // The listener forwards the list as a MESSAGE_GROUP message so parsing happens on the
            // main thread; failures are reported rather than thrown.
            imManager.addMessageListener(new LiveIMManager.NewMessagesListener() {
                @Override
                public void onNewMessages(List<TIMMessage> list) {
                    try {
                        if (messageHandler != null) {
                            Message msg = messageHandler.obtainMessage();
                            msg.what = MESSAGE_GROUP;
                            msg.obj = list;
                            messageHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        IdentifyLiveRoomActivity.this.uploadCatchInfo(e);
                        LogConfig.logInfo(TAG + "  :" + e.getMessage());
                    }
                }
            });
        }
        // Reset so the next initUserData call, without a new request, does the full chat reset
        // again.
        needImWelcome = false;
    }

    /**
     * Joining the group shows the chat list on success; errors leave the current visibility
     * unchanged.
     */
    private void enterChatRoom() {
        if (imManager != null) {
            imManager.joinGroup(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... data) {
                    LogConfig.logInfo("IdentifyLiveRoomActivity" + "enterChatRoom  ==>> onSuccess");
                    msgLayout(true);
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    /**
     * Shows the end-of-live panel with cover, title and new follower count when it exists;
     * otherwise closes directly.
     */
    private void onExitRequest() {
        if (mLiveSpecialView != null) {
            if (roomModel != null) {
                mLiveSpecialView.setCoverAndTitle(roomModel.getAnchorHeadImg(), roomModel.getAnchorNick());
            }

            mLiveSpecialView.setNewConcernsNum(getNewConcernsNum());
            mLiveSpecialView.showLiveState();
        } else {
            finish();
        }
    }

    /**
     * Subtracts the fan count stored via WebUrls.setVipTabIndex when the solo push started from
     * the top view's current count; for example 130 now and 100 stored gives 30.
     */
    private int getNewConcernsNum() {
        try {
            if (identifyLiveTopView != null) {
                return identifyLiveTopView.getFansNum() - WebUrls.getVipTabIndex();
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
        }

        return 0;
    }

    /**
     * Does nothing before room data arrives; otherwise it tries the configured Flutter share page
     * and falls back to the native share dialog with role 9001 and the current watch count.
     */
    private void showShareDialog() {
        if (roomModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("entryId", String.valueOf(roomModel.getRoomId()));
        String url = WwdzConfigHelper.getConfig("IdentifyLiveShareWeexUrl", "");
        // A true result means the Flutter page handled sharing, so the native dialog is skipped.
        if (FlutterShareHelper.launchShareWithParams(getSupportFragmentManager(), 2, 2, url, params)) {
            return;
        }
        roomModel.setLiveRole(9001);
        roomModel.setWatchNum(identifyLiveTopView.getWatch());
        LiveShareDialog dialog = LiveShareDialog.newInstance(roomModel);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, "LiveShareDialog");
        transaction.commitAllowingStateLoss();

    }

    /**
     * Opens the tool dialog seeded with the current mute flag; mute changes go to setForbidden and
     * refresh reloads the room.
     */
    private void showToolDialog() {
        LiveToolData data = new LiveToolData(roomId, 2);
        data.setForbidden(isForbidden);
        LiveToolNewDialog toolDialog = LiveToolNewDialog.newInstance(data);
        toolDialog.show(this);
        toolDialog.setOnLiveToolInterface(new LiveToolNewDialog.LiveToolListener() {
            @Override
            public void onLiveStopRequested() {

            }

            @Override
            public void onNativeHalfDialog() {

            }

            @Override
            public void onForbiddenChanged(boolean isForbidden) {
                setForbidden(isForbidden);
            }

            @Override
            public void refresh() {
                ToastUtil.showToastMessage("已刷新");
                // Refresh is ignored during a link; otherwise it refetches in appraisal mode and
                // logs into IM again while keeping the existing chat.
                if (!isLinking) {
                    fetchRoomData(true);
                    needImWelcome = true;
                    isLoginIM();
                }
            }
        });
    }

    /**
     * Records the mute flag for the next tool dialog and applies group-wide mute through IM; with
     * no IM manager only the flag changes.
     */
    private void setForbidden(boolean forbbiden) {
        isForbidden = forbbiden;
        if (imManager != null) {
            imManager.setAllMuted(forbbiden, new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(Object... data) {
                    if (forbbiden) {
                        ToastUtil.showToastMessage("禁言成功");
                    } else {
                        ToastUtil.showToastMessage("解禁成功");
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (forbbiden) {
                        ToastUtil.showToastMessage("禁言失败");
                    } else {
                        ToastUtil.showToastMessage("解禁失败");
                    }
                }
            });
        }
    }

    private void hideSpecialView() {
        if (mLiveSpecialView != null) {
            mLiveSpecialView.showConnectError();
        }
    }

    /**
     * Marks the pause, requests a new IM signature, stops live output, stores the paused
     * preference and tells the server to close the room.
     */
    @SuppressLint("NewApi")
    private void pauseLive() {
        isPausing = true;
        AccountUtil.getInstance().requestImSign(1);
        // During a link the end-link request succeeds into restartPush, which sees isPausing and
        // then stops publishing; outside a link publishing stops and the activity finishes at
        // once.
        if (isLinking) {
            endLinkDefault();
        } else {
            stopRtmpPublish();
        }

        PreferenceUtil.getInstance().putBoolean("live_is_pause_apply_key", true);
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("roomId", roomId);
            param.put("saveType", saveType);
            WwdzNet.getInstance().createService(LiveAppraisalService.class).closeAppraisalLiveRoom(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> data) {
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> resultWrapper) {

                        }
                    });
        } catch (Exception e) {
            uploadCatchInfo(e);
            LogConfig.logInfo(TAG + e.getMessage());
        }

    }

    /**
     * Stops the pusher and clears its last frame, then finishes unless the activity is already
     * finishing.
     */
    public void stopRtmpPublish() {
        stopPusher(true);
        if (!isFinishing()) {
            finish();
        }

    }

    @SuppressLint("NewApi")
    private void requestRoomInfo(Map<String, Object> params) {
        if (netStatusHelper != null && params != null) {
            params.put("deviceInfo", netStatusHelper.toJsonString());
        }

        WwdzNet.getInstance().createService(LiveAppraisalService.class).doAppraisalPush(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> data) {
                        if (IdentifyLiveRoomActivity.this.isDestroyed()) {
                            return;
                        }

                        setRoomData(data.getData());
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> failData) {
                        if (IdentifyLiveRoomActivity.this.isDestroyed()) {
                            return;
                        }
                        if (failData != null) {
                            try {
                                // The failure message is read as "code,text": for "8203,busy" the
                                // appraisal flag is cleared, the connect error view is shown and
                                // "busy" is toasted.
                                String[] messageArr = failData.getMessage().split(",");
                                if (!ValueUtils.isEmptyArray(messageArr)
                                        && messageArr[0].equals("8203")) {
                                    isAppraising = false;
                                    hideSpecialView();
                                    ToastUtils.showToastText(IdentifyLiveRoomActivity.this, messageArr[1]);
                                }
                            } catch (Exception e) {
                                uploadCatchInfo(e);
                                ++failCount;
                                if (failCount > 1) {
                                    ToastUtils.showToastText(IdentifyLiveRoomActivity.this, failData.getMessage());
                                } else {
                                    fetchRoomData(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores the room model, binds both bars with role 9001, copies push, IM and queue fields into
     * members, then chooses between waiting, link play and a solo push.
     */
    private void setRoomData(DoPushModel data) {
        if (identifyLiveTopView == null) {
            return;
        }

        roomModel = data;
        roomModel.setHeartScene("2");
        identifyLiveTopView.bindRoomInfo(9001, roomModel);
        identifyLiveTopView.setVisibility(View.VISIBLE);
        identifyLiveBottomView.bind(9001, roomModel);
        identifyLiveBottomView.setVisibility(View.VISIBLE);
        pushUrl = roomModel.getPushUrl();
        llMsgLayout.setVisibility(View.VISIBLE);
        imGroupId = roomModel.getImGroupId();
        anchorUserId = String.valueOf(roomModel.getUserId());
        String.valueOf(roomModel.getRoomType());
        mLiveSpecialView.setLiveType(9001);
        imAccount = roomModel.getImAccount();
        imSign = roomModel.getImSign();
        waitNum = roomModel.getWaitNum();
        roomModel.getAppraisalDesc();
        notifyNum = roomModel.getNotifyNum();
        notifyTotal = roomModel.getNotifyTotal();
        // The result is true exactly when notifyNum is 0: with total 5 and num 0, 5 - 0 equals 5
        // and the buttons are enabled; with num 2, 3 differs from 5 and they are disabled.
        boolean silence = notifyTotal - notifyNum == notifyTotal;
        setBottomEnabled(silence);
        pushConfig = roomModel.getPushConfig();
        // An appraisal refresh while solo only redraws the queue; while linked with a known
        // appraisal user it replays the link; every other case, including the first fetch,
        // restarts the solo push.
        if (isAppraising && (!isLinking || !TextUtils.isEmpty(roomModel.getAppraisalUserId()))) {
            if (!isLinking) {
                updateWaitNum(waitNum);
            } else {
                startLinkPlay();
            }
        } else {
            restartPush();
        }

    }

    private void setBottomEnabled(boolean enabled) {
        if (identifyLiveBottomView != null) {
            identifyLiveBottomView.setButtonsEnabled(enabled);
        }

    }

    /**
     * Solo form of the queue display: the count is shown unchanged and not marked as linking.
     */
    private void updateWaitNum(int number) {
        updateBottomWait(number, false);
    }

    /**
     * update wait to appraisal info
     */
    private void updateBottomWait(int number, boolean linking) {
        LogConfig.logInfo(TAG + "当前数量" + number);
        if (identifyLiveBottomView != null) {
            identifyLiveBottomView.setQueueCount(number, linking);
        }

    }

    /**
     * Stops both pusher and player, plays the viewer's stream in the main view with play type 5,
     * then pushes the camera into the small view in link mode.
     */
    private void startLinkPlay() {
        if (TextUtils.isEmpty(linkPlayUrl)) {
            return;
        }

        stopPusher(true);
        stopPlayer();
        initPullfolw(mVideoView, linkPlayUrl, 5);
        // Quality falls back to 2 when the room data carried no push config.
        int videoQuality = pushConfig != null ? pushConfig.getVideoQuality() : 2;
        startPush(LMVideoView, pushUrl, videoQuality, true);
    }

    /**
     * Hides the link view, stops any viewer playback and the pusher, then pushes the camera into
     * the main view in solo mode.
     */
    private void restartPush() {
        if (LMVideoView != null) {
            LMVideoView.setVisibility(View.GONE);
        }
        stopPlayer();
        stopPusher(true);
        int quality = pushConfig != null ? pushConfig.getVideoQuality() : 2;
        startPush(mVideoView, pushUrl, quality, false);
        // Only reached after a successful push has started, so a pending pause ends the broadcast
        // right after it resumes.
        if (isPausing) {
            stopRtmpPublish();
        }
    }

    /**
     * Sets the link flag, makes sure a pusher exists, attaches the event listener, starts pushing
     * and then redraws the queue count.
     */
    private void startPush(TXCloudVideoView videoView, String pushUrl, final int videoQuality, boolean liveLm) {
        // Set before pushing so startPushWithConfig and the play listener see the new mode.
        isLinking = liveLm;
        if (!WwdzDeviceUtils.isCameraCanUse()) {
            Camera camera = Camera.open();
            if (camera != null) {
                camera.release();
            }
        }

        if (livePusher == null) {
            livePusher = new TXLivePusher(this);
        }
        livePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onNetStatus(Bundle bundle) {
                // Each network status callback attaches the current room model to the heartbeat
                // and reports the bundle under "push".
                if (heartBeat != null && netStatusHelper != null) {
                    heartBeat.setResult(roomModel);
                    netStatusHelper.reportBundleStats(heartBeat, bundle, "push");
                }
            }

            @Override
            public void onPushEvent(int code, Bundle bundle) {
                // Codes -1301 and -1302 are reported only in link mode; 1101 warns about the
                // network; 1002 only logs; -1307 and -1313 show the connect error view.
                if (code == -1301 || code == -1302) {
                    if (liveLm) {
                        CommonUtil.reportLiveError(anchorUserId, code + "", "主播发起连麦，推流失败", roomId, linkUserId);
                    }
                } else if (code == 1101) {
                    ToastUtil.showToastMessage("您当前的网络环境不佳，请尽快更换网络保证正常直播");
                } else if (code == 1002) {
                    TXCLog.d(TAG, "推流成功");
                } else if (code == -1307 || code == -1313) {
                    TXCLog.e(TAG, "[LivePusher] 推流失败[网络断开]");
                    hideSpecialView();
                } else if (mLiveSpecialView != null) {
                    mLiveSpecialView.setVisibility(View.GONE);
                }

                LogConfig.logInfo(TAG + "  :" + code);
            }
        });
        startPushWithConfig(videoView, pushUrl, videoQuality);
        // In link mode one waiting user is the linked one, so 3 waiting is shown as 2.
        if (!liveLm) {
            updateWaitNum(waitNum);
        } else {
            updateBottomWait(waitNum - 1, true);
        }

    }

    /**
     * start push config
     */
    private void startPushWithConfig(TXCloudVideoView videoView, String pushUrl, int videoQuality) {
        TXLivePushConfig configPush = new TXLivePushConfig();
        configPush.setAudioSampleRate(48000);
        configPush.setTouchFocus(false);
        if (!LiveUtil.isSpecialDevice() && pushConfig != null) {
            configPush.setMaxVideoBitrate(pushConfig.getMmaxVideoBitrate());
            configPush.setMinVideoBitrate(pushConfig.getMminvideoBitrate());
            configPush.setVideoBitrate(pushConfig.getMvideoBitrate());
            configPush.setVideoFPS(pushConfig.getFps());
            // A GOP of 0 or less from the server is replaced by 1.
            if (pushConfig.getGop() > 0) {
                configPush.setVideoEncodeGop(pushConfig.getGop());
            } else {
                configPush.setVideoEncodeGop(1);
            }
        }
        configPush.enableAEC(true);
        if (livePusher != null) {
            livePusher.setConfig(configPush);
            livePusher.setVideoQuality(videoQuality, false, false);
            int startPusherState = livePusher.startPusher(pushUrl);
            // A result of -5 shows the auth-failure toast, reports the URL and code through
            // reportErrorMap and closes the room.
            if (startPusherState == -5) {
                ToastUtil.showToastMessage("鉴权失败，请联系客服");
                Map<String, String> errorMap = new HashMap<>();
                errorMap.put("LmRoomPushFail", "推流错误码:" + startPusherState + ";推流地址:" + pushUrl);
                reportErrorMap(errorMap);
                finish();
            } else if (startPusherState == 0) {
                livePusher.startCameraPreview(videoView);
                videoView.setVisibility(View.VISIBLE);
                ivLiveBg.setVisibility(View.GONE);
                // Only a solo push logs into IM, stores the start time and stores the fan count
                // that getNewConcernsNum subtracts later; link pushes skip all three.
                if (!isLinking) {
                    isLoginIM();
                    recordLiveTime();
                    WebUrls.setVipTabIndex(roomModel.getFansNum());
                }
                isPushing = true;
            }

            LogConfig.logInfo(TAG + "startPusherState  :" + startPusherState);
        }

    }

    /**
     * record live time
     */
    private void recordLiveTime() {
        PreferenceUtil.getInstance().putLong("live_time_sp", System.currentTimeMillis());
    }

    /**
     * Reports the scene, linked user, network availability and a formatted upload time; any
     * failure while building or sending is reported as a caught exception.
     */
    private void uploadLiveTrack(String type) {
        try {
            boolean isNet = NetworkUtil.isNetworkAvailable(IdentifyLiveRoomActivity.this);
            Map<String, Object> map = new HashMap<>();
            map.put("scenes", type);
            map.put("lmUserId", linkUserId);
            map.put("netWorkEnable", isNet);
            map.put("uploadTime", WwdzDateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            TrackUtil.get().report().uploadLiveCheckInfo(map);
        } catch (Exception e) {
            uploadCatchInfo(e);
        }

    }

    @SuppressLint("NewApi")
    final void replyLinkRequest(String userId, int agreeFlag, String refuseReasonTitle) {
        if (isDestroyed()) {
            return;
        }

        // Remembered so a later endLink or error report targets this user even before the viewer's
        // stream arrives.
        this.linkUserId = userId;
        Map<String, Object> param = new HashMap<>();
        param.put("anchorUserId", anchorUserId);
        param.put("roomId", roomId);
        param.put("userId", userId);
        param.put("agreeFlag", agreeFlag);
        if (!TextUtils.isEmpty(refuseReasonTitle)) {
            param.put("refuseReason", refuseReasonTitle);
        }
        WwdzNet.getInstance().createService(LiveAppraisalService.class).doNotice(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> wrapper) {
                        // Any response code other than 1001 is ignored, and no toast is shown.
                        if (wrapper.getCode() != 1001) {
                            return;
                        }

                        // On agreement a 20-second wait dialog opens; the viewer's acceptance
                        // arrives later as a DoAppraisalRequest IM message, which dismisses it.
                        if (agreeFlag == 1) {
                            String msg = "正在等待用户连线...";
                            launchDialog = LaunchLmDialog.newInstance(msg, " 秒后无应答将自动取消", 20L, "取消", "取消连麦", true);
                            FragmentTransaction transaction = IdentifyLiveRoomActivity.this.getFragmentManager().beginTransaction();
                            transaction.add(launchDialog, "LaunchLmDialog");
                            transaction.commitAllowingStateLoss();
                            launchDialog.setListener(new LaunchLmDialog.ActionListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void onTimeout() {
                                    ToastUtil.showToastMessage("无人应答，已取消连线！");
                                    dismissLaunchDialog();
                                }

                                // Cancelling calls this method again with flag 0 and a fixed
                                // reason, which takes the else branch below when it succeeds.
                                @Override
                                public void onDetermine() {
                                    replyLinkRequest(userId, 0, "主播取消连麦");
                                    dismissLaunchDialog();
                                }
                            });
                        } else {
                            ToastUtils.showToastText(IdentifyLiveRoomActivity.this, "您已取消连线！");
                            EventBusUtils.postEvent(new EventMessage(2018));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> data) {
                        if (data != null) {
                            ToastUtils.showToastText(IdentifyLiveRoomActivity.this, data.getMessage());
                        }


                    }
                });
        // Runs as soon as the request is issued, before any response.
        uploadLiveTrack("doNotice");
    }

    final void dismissLaunchDialog() {
        if (launchDialog != null) {
            launchDialog.dismiss();
        }
    }

    /**
     * end link
     */
    private void endLink(int agreeFlag) {
        if (!TextUtils.isEmpty(linkUserId)) {
            if (NetworkUtil.isNetworkAvailable(IdentifyLiveRoomActivity.this)) {
                requestEndLink(linkUserId, agreeFlag);
            }

        }
    }

    private void endLinkDefault() {
        endLink(AGREE_FLAG_NONE);
    }

    @SuppressLint("NewApi")
    private void fetchRoomData(boolean isAppraising) {
        this.isAppraising = isAppraising;
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("roomId", roomId);
            param.put("saveType", saveType);
            if (this.isAppraising) {
                requestRoomInfoOnAppraisal(param);
            } else {
                requestRoomInfo(param);
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
            LogConfig.logInfo(TAG + e.getMessage());
        }

    }

    private void setFansNum(int fansNum) {
        if (identifyLiveTopView != null) {
            identifyLiveTopView.setFansNum(fansNum);
        }
    }

    /**
     * Stops playback with the last frame cleared, detaches the view and drops the player so
     * initPullfolw creates a fresh one.
     */
    private void stopPlayer() {
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer.setPlayerView(null);
            livePlayer = null;
        }
    }

    /**
     * Requires livePlayer set by initPullfolw; the view is shown only when startPlay returns 0.
     */
    private void startPlay(TXCloudVideoView videoView, String pullUrl, int playType) {
        livePlayer.setPlayerView(videoView);
        int playState = livePlayer.startPlay(pullUrl, playType);
        if (playState == 0) {
            videoView.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("NewApi")
    private void requestRoomInfoOnAppraisal(Map<String, Object> params) {
        if (netStatusHelper != null && params != null) {
            params.put("deviceInfo", netStatusHelper.toJsonString());
        }

        WwdzNet.getInstance().createService(LiveAppraisalService.class).doAppraisalPushRefresh(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> data) {
                        if (IdentifyLiveRoomActivity.this.isDestroyed()) {
                            return;
                        }

                        setRoomData(data.getData());
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> wrapper) {
                        if (IdentifyLiveRoomActivity.this.isDestroyed()) {
                            return;
                        }

                        if (wrapper != null) {
                            try {
                                String[] messageArr = wrapper.getMessage().split(",");
                                if (messageArr[0].equals("8203")) {
                                    isAppraising = false;
                                    hideSpecialView();
                                    ToastUtils.showToastText(IdentifyLiveRoomActivity.this, messageArr[1]);
                                }
                            } catch (Exception e) {
                                uploadCatchInfo(e);
                                ++failCount;
                                if (failCount > 1) {
                                    ToastUtils.showToastText(IdentifyLiveRoomActivity.this, wrapper.getMessage());
                                } else {
                                    fetchRoomData(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Adds room and user ids to the map, then reports it as JSON prefixed with "errorMsg:".
     */
    private void reportErrorMap(Map<String, String> errorMap) {
        errorMap.put("RoomId", roomId);
        errorMap.put("UserId", AccountUtil.getInstance().getUserId2());
        String error = JsonUtils.getGson().toJson(errorMap);
        CommonUtil.reportException("errorMsg:" + error);
    }

    /**
     * Fixes the chat list height at 150 dp.
     */
    private void dynamicChangeListviewH() {
        ViewGroup.LayoutParams params = lvMsgGroup.getLayoutParams();
        params.height = (int) CommonUtil.dp2px(150.0F);
        lvMsgGroup.setLayoutParams(params);
    }

    // Activity Result

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2333) {
                ImageCompressor.compressImage(this, data.getStringExtra("path"), new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        EventMessage msg = new EventMessage(3001);
                        msg.setData(file.getAbsolutePath());
                        EventBusUtils.postStickyEvent(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片压缩失败！");
                    }
                });
            } else if (requestCode == 2335) {
                List<String> photos = MediaSelectorUtils.getSelectedPaths(data);
                // An empty selection or a null first path shows the album failure toast instead.
                if (!ValueUtils.isEmptyCollection(photos) && photos.get(0) != null) {
                    String photo = (String) photos.get(0);
                    EventMessage msg = new EventMessage(3000);
                    msg.setData(photo);
                    EventBusUtils.postStickyEvent(msg);
                } else {
                    ToastUtil.showToastMessage("获取相册失败！");
                }
            }
        }
    }

    /**
     * Unregister the receiver
     */
    private void unregisterReceiver() {
        if (receiverHelper != null) {
            receiverHelper.unregister();
        }
    }

    /**
     * Registered in initView and released by unregisterReceiver from onDestroy.
     */
    private void registerMyReceiver() {
        receiverHelper = new NetworkMonitor(this);
        receiverHelper.register();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        TrackReporter.getInstance().reportUncaughtException("直播间鉴定主播端", ex, params);
        super.uncaughtException(thread, ex);
    }

    public void uploadCatchInfo(Throwable throwable) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间鉴定主播端", throwable, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        stopPlayer();
        // Pending messages are dropped and the field nulled, so the IM listener and the timer task
        // skip their posts from now on.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        if (imManager != null) {
            imManager.release();
            imManager = null;
        }

        if (giftAnimator != null) {
            giftAnimator.release();
        }

        cancelTasks();
        releaseViews();
        if (netStatusHelper != null) {
            netStatusHelper.getHeartBeatManager().stopHeartBeat();
        }

        stopPusher(true);
    }

    /**
     * Nulls the bar, panel and banner fields so later callbacks that null-check them, such as
     * setRoomData and updateBottomWait, become no-ops.
     */
    private void releaseViews() {
        if (identifyLiveTopView != null) {
            identifyLiveTopView.clearNotice();
            identifyLiveTopView = null;
        }

        if (identifyLiveBottomView != null) {
            identifyLiveBottomView.release();
            identifyLiveBottomView = null;
        }

        if (mLiveSpecialView != null) {
            mLiveSpecialView = null;
        }

        if (tvWelcome != null) {
            tvWelcome = null;
        }

        if (mVideoView != null) {
            mVideoView.onDestroy();
        }

        if (LMVideoView != null) {
            LMVideoView.onDestroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            onExitRequest();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LivePlayHelper.resetPlayer();
        if (!isLinking) {
            if (mVideoView != null) {
                mVideoView.onResume();
            }

            if (livePusher != null) {
                livePusher.resumePusher();
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isLinking) {
            if (mVideoView != null) {
                mVideoView.onPause();
            }

            if (livePusher != null) {
                livePusher.pausePusher();
            }

        }

    }

    /**
     * Shows either the chat list or the failure text, never both.
     */
    private void msgLayout(boolean isOk) {
        if (isOk) {
            lvMsgGroup.setVisibility(View.VISIBLE);
            tvMsgFail.setVisibility(View.GONE);
        } else {
            lvMsgGroup.setVisibility(View.GONE);
            tvMsgFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops preview and pushing, detaches the listener and drops the pusher so the next startPush
     * creates a new one.
     */
    private void stopPusher(boolean isClearLastFrame) {
        if (livePusher != null) {
            livePusher.stopCameraPreview(isClearLastFrame);
            livePusher.stopPusher();
            livePusher.setPushListener(null);
            livePusher = null;
        }
    }

    private void switchCamera() {
        if (livePusher != null) {
            livePusher.switchCamera();
        }
    }

    /**
     * Empties the list and pushes the empty list to the adapter; chatAdapter must already exist.
     */
    private void clearImListData() {
        if (chatEntities != null) {
            chatEntities.clear();
        }

        chatAdapter.replaceEntities(chatEntities);
    }

    /**
     * Snapshots the current push frame and opens the invoice dialog for the user; without a pusher
     * nothing happens.
     */
    private void takeSnapshot(final String userId) {
        if (livePusher != null) {
            livePusher.snapshot(bmp -> showInvoiceDialog(userId, bmp));
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492975;
    }

    @Override
    public String getPageTitle() {
        return "主播鉴定直播";
    }

    /**
     * Show invoice dialog with the snapshot
     */
    private void showInvoiceDialog(String userId, Bitmap bitmap) {
        String path = getExternalCacheDir().getAbsolutePath();
        ImageUtils.identityBitmap(bitmap);
        String filePath = ImageUtils.writeBitmapToFileWithQuality(path, bitmap, Bitmap.CompressFormat.PNG, "", 60);
        InvoiceDialog dialog = InvoiceDialog.newInstance(0, filePath, userId, roomId);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, "InvoiceDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 消息获取
     */
    @SuppressLint("NewApi")
    private void handleImMessage(GoodsDescModel goodsDesc) {

        // Needs a non-empty type string and a body; the type is parsed with parseIntSafe and
        // compared with each IMLiveMsgTypeEnum code in turn.
        if (!TextUtils.isEmpty(goodsDesc.getType()) && goodsDesc.getBody() != null) {
            BodyBean liveMsgBean = goodsDesc.getBody();
            int msgType = ValueUtils.parseIntSafe(goodsDesc.getType());
            if (msgType == IMLiveMsgTypeEnum.LiveTextMsg.getCode()) {
                // Only text messages with bizType 2 reach the chat; senders whose id is not all
                // digits are also reported for tracking.
                if (liveMsgBean.getBizType() == 2) {
                    handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), liveMsgBean.getText(), MSG_LEVEL, 0, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
                    if (!StringNumberUtil.isDigitsOnly(liveMsgBean.getUserId())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("sender", liveMsgBean.getUserId());
                        params.put("nickName", liveMsgBean.getNickName());
                        params.put("content", liveMsgBean.getText());
                        TrackUtil.get().report().uploadAndroidTrack(IM_PREFIX + "sender", params);
                    }

                }
            } else if (msgType == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {
                handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), "分享了直播间", MSG_LEVEL, DEFAULT_MSG_TYPE, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
            } else if (msgType == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {
                handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), "关注了直播间", MSG_LEVEL, DEFAULT_MSG_TYPE, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
            } else if (msgType == IMLiveMsgTypeEnum.RoomUserNum.getCode()) {
                if (!TextUtils.isEmpty(liveMsgBean.getNum())) {
                    int watchNum = ValueUtils.parseIntSafe(liveMsgBean.getNum());
                    setWatchNum(watchNum);
                }

            } else if (msgType == IMLiveMsgTypeEnum.RoomFansNum.getCode()) {
                if (!TextUtils.isEmpty(liveMsgBean.getNum())) {
                    setFansNum(ValueUtils.parseIntSafe(liveMsgBean.getNum()));
                }

            } else if (msgType == IMLiveMsgTypeEnum.RoomRobot.getCode()) {
                // Robot entrants go to the welcome banner queue, not to the chat.
                queueBodyBean(liveMsgBean);
            } else if (msgType == IMLiveMsgTypeEnum.ShareTop3.getCode()) {
                // not shown in this room
            } else if (msgType == IMLiveMsgTypeEnum.DoAppraisalRequest.getCode()) {

                // Flag 1 means the viewer accepted: their id and stream URL are stored, the wait
                // dialog closes and link playback starts; any other flag closes the dialog with a
                // busy toast.
                if (liveMsgBean.getAgreeFlag() == 1) {
                    linkUserId = liveMsgBean.getUserId();
                    linkPlayUrl = liveMsgBean.getAcceleratePlayUrl();
                    LogConfig.logInfo("连线了：" + linkPlayUrl);
                    dismissLaunchDialog();
                    startLinkPlay();
                    uploadLiveTrack("im2201message");
                } else {
                    dismissLaunchDialog();
                    ToastUtil.showToastMessage("用户正忙，已拒绝连线！");
                }
            } else if (msgType == IMLiveMsgTypeEnum.ApplyAppraisal.getCode()) {

                handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), TEXT_APPLY_APPRAISAL, MSG_LEVEL, DEFAULT_MSG_TYPE, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
                // The new queue length is shown as sent, even during a link, unlike startPush,
                // which subtracts one.
                waitNum = liveMsgBean.getWaitNum();
                if (!isLinking) {
                    updateWaitNum(waitNum);
                } else {
                    updateBottomWait(waitNum, true);
                }

                EventBusUtils.postEvent(new EventMessage(2018));
            } else if (msgType == IMLiveMsgTypeEnum.StartAppraisal.getCode()) {

                handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), TEXT_APPRAISING, MSG_LEVEL, DEFAULT_MSG_TYPE, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
            } else if (msgType == IMLiveMsgTypeEnum.AppraisalOver.getCode()) {

                handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), TEXT_APPRAISAL_DONE, MSG_LEVEL, DEFAULT_MSG_TYPE, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
                waitNum = liveMsgBean.getWaitNum();
                if (!isLinking) {
                    updateWaitNum(waitNum);
                } else {
                    updateBottomWait(waitNum, true);
                }

            } else if (msgType == IMLiveMsgTypeEnum.NoAppraisal.getCode()) {

                waitNum = liveMsgBean.getWaitNum();
                if (!isLinking) {
                    updateWaitNum(waitNum);
                } else {
                    updateBottomWait(waitNum, true);
                }

                EventBusUtils.postEvent(new EventMessage(2018));
            } else if (msgType == IMLiveMsgTypeEnum.BuyMsg.getCode()) {
                handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), TEXT_BUY + liveMsgBean.getTitle(), MSG_LEVEL, TYPE_BUY, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
            } else if (msgType == IMLiveMsgTypeEnum.LiveNotice.getCode()) {

                if (!isDestroyed()) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText(liveMsgBean.getNoticeMsg());
                    dialog.setRightButtonText("知道了");
                    dialog.setRightClickListener(v -> {
                    });
                    dialog.showDialog(this);
                }
            } else if (msgType == IMLiveMsgTypeEnum.ClearLiveRoomChatRecord.getCode()) {

                handleTextMsg(TEXT_CLEAR_CHAT, TYPE_TEXT_CLEAR);
            } else if (msgType == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {

                // Entrants with intoType 1 get a chat row naming the heat list; all others go to
                // the welcome banner queue.
                if (goodsDesc.getBody().getIntoType() == 1) {
                    handleTextMsg(liveMsgBean.getNickName(), liveMsgBean.getHeadImg(), liveMsgBean.getUserId(), liveMsgBean.getUserLevel(), "从热度榜进入直播间", MSG_LEVEL, DEFAULT_MSG_TYPE, liveMsgBean.getRankType(), liveMsgBean.getUserListLevel());
                } else {
                    queueBodyBean(liveMsgBean);
                }
            } else if (msgType == IMLiveMsgTypeEnum.LiveGroupMsg.getCode()) {
                try {
                    // Only messages from user "0" or from the current user are handled: bizType 6
                    // gifts whose roomId matches this room are dispatched to the animator, bizType
                    // 13 goes to LiveUtil.
                    if (!TextUtils.isEmpty(liveMsgBean.getUserId())
                            && (liveMsgBean.getUserId().equals("0") || liveMsgBean.getUserId().equals(AccountUtil.getInstance().getUserId2()))) {
                        if (liveMsgBean.getBizType() == 6) {
                            LiveGiftModel giftModel = GsonUtil.fromJson2(liveMsgBean.getExtend(), LiveGiftModel.class);
                            if (giftModel == null) {
                                return;
                            }

                            if (!TextUtils.isEmpty(roomId) && roomId.equals(giftModel.getRoomId())) {
                                GiftDispatcher.dispatchHostGift(giftAnimator, giftModel, liveMsgBean);
                            }
                        } else if (liveMsgBean.getBizType() == 13) {
                            LiveUtil.handleLiveGroupAction(IdentifyLiveRoomActivity.this, liveMsgBean);
                        }
                    }
                } catch (Exception e) {
                    uploadCatchInfo(e);
                }
            }

        }
    }

    /**
     * Checks the size before put, which blocks on a full queue; since this runs on one thread and
     * the timer only removes items, put does not wait.
     */
    private void queueBodyBean(BodyBean item) {
        try {
            if (pendingQueue != null && pendingQueue.size() < 100) {
                pendingQueue.put(item);
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
        }

    }

    /**
     * Updates both the top bar and the end-of-live panel so the panel shows the latest count.
     */
    private void setWatchNum(int watchNum) {
        if (identifyLiveTopView != null) {
            this.identifyLiveTopView.setWatchNum(watchNum);
        }

        if (mLiveSpecialView != null) {
            mLiveSpecialView.setWatchNum(watchNum);
        }

    }

    /**
     * Starts this screen with the room id and save type that initView reads.
     */
    public static void toLiveRoom(Context context, String roomId, int saveType) {
        Intent intent = new Intent(context, IdentifyLiveRoomActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_TYPE, saveType);
        context.startActivity(intent);
    }
}
