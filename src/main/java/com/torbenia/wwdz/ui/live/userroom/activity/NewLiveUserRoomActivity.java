package com.torbenia.wwdz.ui.live.userroom.activity;

import com.torbenia.wwdz.util.TextFormatUtils;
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import androidx.drawerlayout.widget.DrawerLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.event.FollowChangeEvent;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.manager.LiveCheckCollector;
import com.torbenia.wwdz.ui.live.model.LiveReturnBackModel;
import com.torbenia.wwdz.ui.live.player.LivePlayManager;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import android.app.FragmentTransaction;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.userroom.dialog.HeightBidSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveSelfBidSuccessDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import java.util.HashMap;
import java.util.Map;
import android.net.Uri;
import android.view.Gravity;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.LiveClickLiveDurationModel;
import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.ui.live.model.PreLoadLiveRoom;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.QuickReplyDialog;
import com.torbenia.wwdz.ui.live.utils.HeartBeatManager;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.dialog.ResourcesDialogUtil;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.ui.home.service.ActivityCallback;
import com.torbenia.wwdz.ui.home.service.ActivityServiceImpl;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.live.dialog.SimpleImageDialog;
import com.torbenia.wwdz.ui.live.model.QuitLiveRoom;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.util.ExplainViewUtils;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.patch.tinker.util.ForegroundState;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.tencent.imsdk.TIMUserProfile;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipExtraInfo;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipStatusInfo;
import com.torbenia.wwdz.ui.live.im.LiveMessageRateLimiter;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.provider.Settings;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.liveredpackage.service.CouponService;
import com.torbenia.wwdz.ui.live.model.ImListenerParentModel;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import android.util.Log;
import com.torbenia.wwdz.ui.item.auction.model.LiveAuctionCardInfo;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipInfo;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.LiveBehaviorMessageExt;
import com.torbenia.wwdz.ui.live.model.LiveBlackDeFriendModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.ui.live.model.liveextend.ClarityChangeEx;
import com.torbenia.wwdz.ui.live.model.liveextend.CommentGuideEx;
import com.torbenia.wwdz.ui.live.model.liveextend.FansIntimacyEx;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.model.liveextend.IntimacyChangeEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExpandFansEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveMsgTipsEx;
import com.torbenia.wwdz.ui.live.model.liveextend.ShopCouponEx;
import com.torbenia.wwdz.ui.live.model.liveextend.SignSuccessEx;
import com.torbenia.wwdz.ui.live.resource.model.LiveResourceExt;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFansLevelUpgradeDialog;
import com.torbenia.wwdz.ui.live.userroom.model.IMLiveExplainExpand;
import com.torbenia.wwdz.ui.live.userroom.model.IMTextMessageModel;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.BlindShootSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveSendGoodsDialog;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.ui.live.gift.dispatch.GiftDispatcher;
import com.torbenia.wwdz.util.ToastUtils;
import android.content.IntentFilter;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;
import com.torbenia.wwdz.ui.live.lottery.model.LotteryCoupon;
import com.torbenia.wwdz.ui.live.model.channel.LiveDetailModel;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import com.torbenia.wwdz.ui.live.adapter.LiveViewPagerAdapter;
import com.torbenia.wwdz.ui.live.link.view.LiveUserInRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.link.view.LiveUserOtherRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.link.view.LiveUserRightLinkView;
import com.torbenia.wwdz.ui.live.model.LiveLikeIMBodyModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserRoomActions;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBottomCardContainerView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBreatheView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveGrabAuctionGuideView;
import com.torbenia.wwdz.util.ClickFilter;
import android.app.Activity;
import android.view.KeyEvent;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.ui.warehouse.util.CouponDialogUtil;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.model.LiveBackgroundPlayModel;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.NetworkUtil;
import androidx.core.view.GravityCompat;
import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.WwdzDeviceUtils;

/**
 * The interfaces it implements supply keyboard, close, text-send, subsidy, timer and chat
 * item-click callbacks, and it also acts as the process-wide uncaught-exception handler that
 * initView installs. Most fields hold per-room state that resetForSlide and applyRoomModel reset
 * or refill each time the pager lands on a new room. View fields point into the single rootLayout
 * that initViewPagerChildView inflates and that moves from page to page.
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {

    /**
     * Runs on the Timer thread every 200 ms after a 2000 ms delay, as initUserData schedules it,
     * and moves at most one stored history message per tick into the chat list, so a full backlog
     * of 100 drains in about 20 s. It never touches views itself: handleTextMsg ends in notifyMsg,
     * which posts to the main-thread handler.
     */
    class ImMessagePollTask extends TimerTask {
        @Override
        public void run() {
            // The queue is null until resetForSlide first creates it, and it is replaced for every
            // new room, so messages still queued for the previous room are dropped along with the
            // old queue.
            if (imListenerQueue != null && !imListenerQueue.isEmpty()) {
                // The queue is a raw LinkedBlockingQueue that fetchNotifyRoomMsgs fills only with
                // ImListenerModel, hence the cast. poll returns null instead of blocking if the
                // queue was emptied after the check.
                ImListenerModel polld = (ImListenerModel) imListenerQueue.poll();
                if (polld != null && polld.getUserBaseInfo() != null) {
                    // The levels are ints turned into strings by concatenation. Type 0 is the same
                    // chat line type that dispatchImMessage uses for live text messages.
                    handleTextMsg(polld.getUserBaseInfo().getNickName(), polld.getUserBaseInfo().getHeadImg(), polld.getUserBaseInfo().getUserLevel()+"", polld.getUserBaseInfo().getFansLevel()+"", polld.getMsg(),0,polld.getUserBaseInfo().getRankType(),polld.getUserBaseInfo().getUserListLevel());
                }
            }
        }
    }

    /**
     * Drains bodyMessageQueue at one BodyBean every 2500 ms, scheduled by startImTimers with no
     * initial delay. Robot and user-entry IM messages feed the queue, so entry banners come at a
     * steady pace instead of all at once; the main-thread handler shows each one in
     * secondWelcomeAnimView.
     */
    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            if(bodyMessageQueue!=null&&!bodyMessageQueue.isEmpty()){
                // postBodyMessage only posts handler message 1, so no view code runs here on the
                // Timer thread.
                postBodyMessage((BodyBean)bodyMessageQueue.poll());
            }
        }
    }         // 扩展信息（extraInfo）
    // ==================================================================
    // 页面视图
    // ==================================================================
    private NewLiveRoomUserTopView topView;

    /**
     * Set to true by the bottom bar's refresh action and by group bizType 5, just before
     * retryLive. While true, the load-duration steps are not reported, and the next first-run
     * doPlay request sends actionType 2 and clears the flag; while false, a first-run request
     * sends actionType 1.
     */
    private boolean firstFrameShown;
    private NewLiveRoomUserBottomView bottomView; // 预告指引
    private LiveFollowDialogHelper followDialogHelper;

    /**
     * Player render target. It is hidden while the blurred cover shows, and resetViews leaves it
     * visible across a room switch when a preloaded stream is already playing.
     */
    private TXCloudVideoView videoView; // 关注弹窗帮助类
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper;

    /**
     * Container whose bottom margin updateBottomSpaceTask and adjustLayoutHeight move, so that it
     * sits above the goods card or the soft keyboard.
     */
    private LinearLayout bottomContainer;
    private int retryCount = 0;
    private RelativeLayout contentLayout;
    /**
     * Sign-in state behind the chat adapter's type-three flag. It is filled from
     * LiveEx.isSignInAbled and set to FALSE when a bizType 3 message says the current user signed
     * in. TRUE lets other users' sign-in lines offer the 我也签到 action; null, before LiveEx arrives,
     * offers nothing.
     */
    private Boolean booleanFlag;
    private LiveIMListRecyclerView imListView;
    /**
     * True when a stream started before the room data arrived, either a preloaded neighbour or the
     * route's playUrl. handleRoomInfoResponse then skips its own startPlay and sets the flag back
     * to false. While it is true, stopLivePlayer leaves the player alone and resetViews keeps the
     * video view visible.
     */
    private boolean isPlayerPrepared;
    private TextView newMsgHint;
    /**
     * Counts chat lines that arrived while autoScroll was off. The hint shows the count, and
     * anything above 99 shows as 99+. scrollMsgToBottom and reaching the bottom reset it to 0.
     */
    private int unreadCount = 0;
    /**
     * Server list of message type and bizType pairs that may carry a quick action.
     * dispatchImMessage attaches an action only when this list contains a
     * LiveCommentQuickActionEntity equal to the incoming pair.
     */
    private List<LiveCommentQuickActionEntity> quickActionList;

    private LiveImOfflineView imOfflineView;
    /**
     * Per-clarity stream URLs from the room model's FLV template. switchDefinition reads lsd, lhd
     * or lud from it and otherwise falls back to playUrl.
     */
    private LiveDefinitionModel definitionModel;
    private UserHandTipView handTipView;
    /**
     * Goods card manager for the bottom card area (goods, auction, breathe and grab-card views).
     * initViewPagerChildView creates it once, and only releaseViews destroys it.
     */
    private LiveGoodsCardManager roomManager;
    private LiveRiskWarningDialog riskWarningDialog;
    private int lastIndex;
    private LiveQuickReplyListView quickReplyListView;
    private int pageIndex;//是否已领取优惠券
    private ImageView closeView;

    private LiveStatsCollector statsCollector;
    private LiveBackLastRoomView backLastRoomView;
    private LiveWaitPayView waitPayView;
    /**
     * Same object as exitHelper, both assigned in initView; this name is used where the stream is
     * started, switched or stopped.
     */
    private LivePlayerHelper playerHelper;      // 列表标签索引（pageIndex）
    private String lastRoomId;

    private LiveUserPriceView userPriceView;
    private LiveOperateResourceView operateResourceView;
    private LiveBidPriceView bidPriceView;
    /**
     * Nudge bubble delivered by loadLiveExtendInfo. While non-null it keeps checkGuideState
     * restarting the room timer, and in curTime a value of 90 or more triggers the hand-tip guide.
     * Its event URL is reported when that guide shows and when the bottom bar opens the bag.
     */
    private ShopNotifyBubble shopNotifyBubble;

    private LivePaySuccessView paySuccessView;
    private ShopNotifyBubble otherBidNotifyBubble;
    private LiveOtherBidSuccessView otherBidSuccessView;

    // ==================================================================
    // 退出
    // ==================================================================
    private LiveNewResPosHelper resPosHelper;
    private LiveOfferDisplayManager offerDisplayManager;
    // 粉丝等级升级
    private LiveFansLevelUpgradeView fansLevelUpgradeView;
    // 购物篮弹层
    private ShoppingBagDialog shoppingBagDialog;
    /**
     * Overlay for a room whose live has ended or closed, shown by showShopCard. Player callbacks
     * hide it through hideSpecialView unless giftDialogClosed says the ended state was shown on
     * purpose.
     */
    private LiveSpecialView specialView;

    // 高价商品入口
    private HighShoppingBagDialog highShoppingBagDialog;

    // ==================================================================
    // 直播间活动 / 混消费列表
    // ==================================================================
    private WwdzLikeView likeView;
    /**
     * Set by quitRoom. finish pauses playback only while this is false, so the floating-window
     * exit path (quitRoom(true)) leaves the stream playing.
     */
    private boolean hasExited;
    /**
     * initView installs this activity, through this reference, as the default handler for uncaught
     * exceptions on every thread.
     */
    protected WeakReference<Thread.UncaughtExceptionHandler> exceptionHandlerRef;
    private LiveLikeBatcher likeBatcher;

    // ==================================================================
    // List adapter
    // ==================================================================
    private NewLiveMsgAdapter msgAdapter;

    /**
     * Default handler that was in place before initView. onDestroy restores it, and
     * uncaughtException passes crashes on to it after reporting them.
     */
    protected Thread.UncaughtExceptionHandler defaultExceptionHandler;


    /**
     * Link-mic manager, created once with the activity lifecycle. Through the LinkStateListener
     * set in initViewPagerChildView it can switch the played URL and stop the player.
     */
    private LiveUserLinkManager linkManager;
    // ==================================================================
    // IM
    // ==================================================================
    protected LiveIMManager imManager;
    private LiveCommonMsgBaseInfoModel commonMsgBaseInfo;
    /**
     * Controls the chat side panel's goods, card and message visibility for link-mic and
     * pre-notice states.
     */
    private SidePanelManager msgListManager;
    /**
     * At most one store coupon dialog is kept: a new bizType 15 message dismisses the one showing,
     * and its dismiss listener clears this field.
     */
    private LiveStoreCouponDialog storeCouponDialog;

    private LiveBottomMsgLinkInfoVew bottomLinkInfoView;
    /**
     * Start time for the load-duration trace (step_1 to step_3). Set in initView and again
     * whenever a room is loaded into a page.
     */
    private long enterTime;
    private LiveRedPackageCenterView redPackageCenterView;
    /**
     * Neighbour rooms returned by the nextNewPlan polling. A swipe reads one of them through
     * tryPlayPreloadedRoom and getAdjacentRoomId, then playRoom clears it so it is not reused for
     * the next room.
     */
    private PreLoadInfo preLoadInfo;
    private GiftViewGroup giftViewGroup;
    /**
     * Filled from the IM profile's custom info in initUserData.
     */
    protected String currentStreamId;

    /**
     * nextNewPlan config of the current room. While isNextNewPlan is true, swipes try the
     * preloaded stream first and ask the server with preRoomId.
     */
    private StreamNewPlan streamPlan;
    private GiftFullScreenAnimationView giftAnimationView;

    // ===== State =====
    private boolean isAutoPlay = true;
    private LivePreNoticeGuideView preNoticeGuideView;

    /**
     * Countdown that polls refreshPreLoadInfo. It is created once and disposed before each
     * restart, so a room has at most one poll running.
     */
    private RxCountdownTimer countdownTimer;

    /**
     * Room model of the current room, set from each successful room response. A LiveClose message
     * for this room sets it to null, which makes share and follow return early.
     */
    private DoPushModel doPushModel;
    /**
     * Entry and robot messages waiting for BodyPollTask. Capacity is 100, matching the size check
     * in enqueueBodyMsg, so the put there never blocks the main thread.
     */
    private LinkedBlockingQueue bodyMessageQueue;
    /**
     * True while the inner pager shows page 1. While it is true, bizType 7 follow prompts are
     * ignored.
     */
    private boolean autoRefresh = false;        // 列表位置（position）
    private String roomId;
    /**
     * History messages from fetchNotifyRoomMsgs waiting for ImMessagePollTask. It is created with
     * capacity 100, and producers stop at IM_MSG_QUEUE_MAX_SIZE.
     */
    private LinkedBlockingQueue imListenerQueue;

    /**
     * ButterKnife-bound drawer holding the footprint panel. handleExit closes it first, and it is
     * locked closed while a shopping bag dialog is open.
     */
    @BindView(2131297131)
    LiveDrawLayout drawerLayout;
    private View containerView;

    // ==================================================================
    // 业务参数（Intent 入参解析后缓存）
    // ==================================================================
    private String anchorId;
    /**
     * Single Timer thread that runs both poll tasks. resetForSlide replaces it for every room,
     * after cancelTimers has cancelled the old one.
     */
    private Timer timer;
    private View coverView;
    private String anchorName;
    private BodyPollTask bodyTask;
    /**
     * Host of the newer footprint fragment; onDrawerStyle shows it for mode 1 and hides flOldFoot.
     */
    @BindView(2131297396)
    FrameLayout flNewFoot;
    @BindView(2131297399)
    FrameLayout flOldFoot;

    /**
     * At most one lottery coupon dialog is kept: showLotteryCoupon closes a showing one before
     * creating the next.
     */
    private LotteryCouponDialog lotteryCouponDialog;
    /**
     * IM group of the current room, taken from the room model. handleImMessages drops group
     * messages whose peer differs, and the LiveGroupMsg and ranking branches compare against it.
     */
    private String groupId;
    /**
     * History poll task. It is cancelled and recreated after every successful IM profile fetch, so
     * only one runs at a time.
     */
    private ImMessagePollTask imTask;         // 列表标签头像（secondCateId）
    private String anchorAvatar;

    /**
     * Room category from the room model, updated by ItemNumMsg. 1 makes dismissDialogs and
     * isDialogShowing act on the high-price bag dialog; which dialog opens is decided by
     * pendingRetry instead.
     */
    private int liveCategory;        // 列表标签（cateId）
    private String avatarUrl;
    /**
     * Consecutive IM profile failures. A re-sign is requested only while fewer than 3 have
     * happened, and a success resets the count.
     */
    private int errorCount;
    private String coverUrl;
    private String shareTitle;
    private RoomTimer roomTimer;
    /**
     * Trace info from the room model, sent with each heartbeat and with the video-switch report.
     */
    private String agentTraceInfo;
    /**
     * Passed to the shopping bag dialogs as is_hide_red_package_layout_key.
     */
    private String hideRedPackageFlag;//邀请码
    /**
     * shareUserId parameter, sent as invitedUser with room notifications when non-empty.
     */
    private String invitedUser;

    /**
     * Send-gift suspend view; its hook text comes from the room model and from LiveSuspendMsg for
     * this room.
     */
    private LiveSuspendView suspendView;            // 房间 ID（roomId）
    private String extraInfo;
    /**
     * isShowShoppingBag parameter. The string "true" opens the bag once on the first room load and
     * is then cleared; canShowSubsidyDialog also reads it.
     */
    private String autoOpenFlag;

    @BindView(2131303470)
    LiveGuideLottieView lgvGuide;
    private VerticalPagerAdapter pagerAdapter;
    /**
     * Routing of the previous room, used when the back-to-last-room entry is tapped.
     */
    private String backLiveRoute;
    private NetworkMonitor networkMonitor;

    @BindView(2131303695)
    VerticalSlideViewPager mViewPager;

    /**
     * Position of the page the pager last selected. transformPage loads a room only into the page
     * whose id equals this value.
     */
    private int count;// 来源
    /**
     * inviteCode parameter, sent with bag dialogs, bid dialogs, the goods card and room
     * notifications.
     */
    private String invitationCode;
    private BatteryReceiver batteryReceiver;
    private String h5Params; //用户是否正在拖动或惯性滑动
    /**
     * Network-error dialog. A new instance is made for each offline report, and the first video
     * frame dismisses the one showing.
     */
    private CommonDialog commonDialog;
    /**
     * Shared room layout inflated once in initViewPagerChildView. transformPage detaches it from
     * the old page and loadVideoAndChatRoom adds it to the new one, so only one page at a time
     * holds the room views.
     */
    private RelativeLayout rootLayout;
    /**
     * Decoded playUrl parameter. The first doPlay request starts playback from it before the room
     * data arrives, then clears it.
     */
    private String pendingRouteUrl;

    /**
     * Last code from NetworkMonitor, sent with live data uploads and heartbeats.
     */
    private int networkType;
    /**
     * openScene parameter. "4" makes resource loading run in its send mode once and is then
     * cleared; an empty value is passed as a separate flag.
     */
    private String fromSource;
    /**
     * Last level from BatteryReceiver, sent with live data uploads.
     */
    private int batteryLevel;
    private String liveRatio;
    /**
     * Last speed string from handler message 101010, sent with live data uploads.
     */
    private String networkSpeed;
    /**
     * Default stream URL from the room model; switchDefinition returns it for the default clarity
     * or when no template is known.
     */
    private String playUrl;
    @Deprecated
    private int deprecatedFlag = 0;//分享出去的id

    /**
     * sourceType parameter. It is sent with doPlay and enterRoom and copied into the room model,
     * and it is cleared on a swipe, so rooms reached by swiping report none.
     */
    private String sourceType;
    /**
     * Holds the result of NetworkUtil.getIpAddress, filled on a background thread in initView; it
     * can still be null when the first upload runs.
     */
    private String deviceId;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private String shareWechatFlag;
    /**
     * Target of queued entry messages shown by handler message 1.
     */
    private LiveUserWelcomeAnimView secondWelcomeAnimView;
    private String pendingShareTitle;
    private FootLiveFragment footLiveFragment;
    private ViewPager viewPager;
    private FootLiveNewFragment footLiveNewFragment;

    // ---- UI 组件 ----
    private ImageView avatarImage;
    /**
     * Holds the stream URL last passed to updateWatchTime. resetLastRoom clears it so the next
     * room's first frame is timed again.
     */
    @Nullable
    private String errorMessage;
    private ProgressBar progressBar;
    private TextView_ hintTextView;
    /**
     * True while the chat list should follow new lines. Dragging or stopping away from the bottom
     * turns it off, and returning to the bottom turns it on.
     */
    private boolean autoScroll = true;

    /**
     * Page index of the loaded room. transformPage skips reloading when the settled page equals
     * it.
     */
    private int currentIndex = -1;
    private int lastPosition = -1;

    /**
     * Set to false only when the native share dialog is used. Event 2011 sends the IM share
     * message only while it is false, so a share through the Flutter path does not send it.
     */
    private boolean isFirstResume = true;
    /**
     * Page the pager last selected. onPageScrollStateChanged compares it with the scrolled page to
     * decide whether the cover layer comes back.
     */
    private int selectedPosition = -1;
    // 是否首次进入直播间
    private boolean isFirstRun = true;
    /**
     * Whether the current user follows the room: set from collectShopFlag, from the follow result
     * and from the user's own FavRoomMsg. It is mirrored into the adapter's type-one flag.
     */
    private boolean followed = false;
    private boolean audioOnly = false;
    private int hintTextFlag = 0;
    private boolean multiViewResumed = true;
    /**
     * Holds the room's shopBagStyle. 1 opens the high-price bag dialog, and the value is also
     * passed to the bottom bar's shopping entry.
     */
    private int pendingRetry = 0;
    private boolean isDrawerOpen = false;
    private boolean isBusyPopup = false;
    private boolean isRemind = false;

    /**
     * Gift controller bound to the gift views in initViewPagerChildView; viewer gifts (bizType 6)
     * are dispatched to it and releaseViews clears it. giftController is a separate instance.
     */
    private final GiftDisplayController giftDisplayController = new GiftDisplayController();
    /**
     * Cleared, and still usable, whenever the IM manager is released; disposed for good in
     * onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One check record reused for every start. startPlay and playRoom fill it and add it to
     * LiveCheckCollector, and onStop and swipes upload and clear the collector.
     */
    private final LiveCheckData checkData = new LiveCheckData();
    /**
     * Last value from curTime, or -1 after a reset. checkGuideState shows the right-footprint
     * guide when it is 30 or more.
     */
    private long lastActiveTime = -1L;
    private boolean isShowGuideLottieView = true;
    /**
     * True while the soft keyboard is up. It stops updateBottomSpaceTask and the card listener
     * from moving bottomContainer under the keyboard layout.
     */
    private boolean isClosing = false;

    /**
     * Posted whenever the goods card shows. It puts bottomContainer just above the card, using the
     * card height, or 98dp when the manager is missing or reports 0.
     */
    private Runnable updateBottomSpaceTask = new Runnable() {
        @Override
        public void run() {
            if (isClosing) {
                return;
            }

            Integer maxHeight = 0;

            if (roomManager != null) {
                maxHeight = roomManager.getCardHeight(true);
            }
            // 如果获取不到高度，使用默认值
            if (maxHeight == 0) {
                maxHeight = ViewUtil.dpToPx(98.0F);
            }
            // Margins are (top 0, bottom maxHeight), so with a 300px card the container sits 300px
            // above the bottom edge.
            ViewUtil.setVerticalMargins(bottomContainer, 0, maxHeight);
        }
    };
    /**
     * Lottery state for the adapter's type-five flag. FALSE: a lottery is open and the current
     * user has not joined. TRUE: the user joined. null: no lottery, or it ended. Only FALSE lets
     * others' join lines offer 我也抽奖.
     */
    private Boolean hasShownGuide = Boolean.FALSE;
    /**
     * Heartbeat payload refilled on every statistics update before liveHelper reports it.
     */
    private LiveHeatBeat heartBeat = new LiveHeatBeat();
    private String currentTitle = "";
    /**
     * Selected clarity key. The string "clariity_default" is the default key as written; any key
     * other than lsd, lhd or lud plays playUrl.
     */
    private String clarityType = "clariity_default";
    /**
     * Clarity to return to when a switch fails. switchDefinition saves the old key here before
     * changing clarityType.
     */
    private String backupClarity = "clariity_default";
    private boolean isLastRemind = false;
    /**
     * Guards addCoverLayer and clearCoverLayer so the mask is added to the content view at most
     * once and removed only if present.
     */
    private boolean isCoverShown = false;
    protected String pendingTitle;
    protected String pendingHeadImg;
    protected String pendingNickName;
    private int msgCount;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler;
    /**
     * Same object as autoReportTimer. applyRoomModel starts it with the room's auto-report period
     * and onDestroy stops it.
     */
    private SpeedSampler speedSampler;
    /**
     * elapsedRealtime of the first frame of the current stream, or -1 before one. getLiveWatchTime
     * returns it.
     */
    private long lastRetryTime = -1L;
    private boolean allowRetry;

    /**
     * Builds the main-thread handler that every off-thread path posts to, and the speed sampler.
     * Nothing here needs the Context, which is not ready during construction.
     */
    public NewLiveUserRoomActivity() {
        new ArrayList<>();
        pendingTitle = "";
        pendingHeadImg = "";
        pendingNickName = "";
        msgCount = 0;
        // The no-argument Handler binds to the Looper of the thread that builds it, so with the
        // activity built on the main thread every case below runs on the UI thread. As an
        // anonymous inner class it holds the activity, so queued messages keep the activity
        // reachable until they are handled or removed. The IM and chat code posts to it as handler.
        handler = uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes: 1 entry banner, 2 TIM batch, 3 chat line, 4 scroll back to the
                // latest line, 101010 measured speed.
                switch (msg.what) {
                    case 1:
                        // Fed by BodyPollTask through postBodyMessage. 9002 is the same code this
                        // class passes as userType, liveRole and live type elsewhere.
                        if (secondWelcomeAnimView != null) {
                            secondWelcomeAnimView.setVisibility(View.VISIBLE);
                            secondWelcomeAnimView.showEnterMessage(new EnterRoomMessage((BodyBean) msg.obj, 9002));
                        }
                        break;
                    case 2: {
                        // Batch from the IM listener in initUserData; handling it here keeps
                        // parsing and view updates on the main thread.
                        handleImMessages((List) msg.obj);
                    }
                    break;
                    case 3: {
                        // From notifyMsg. Every chat line that handleTextMsg builds enters the
                        // adapter here.
                        TCChatEntity entity = (TCChatEntity) msg.obj;
                        appendChatMessage(entity);
                    }
                    break;
                    case 4: {
                        // Sent by scheduleHeartbeat 5000 ms after the list stops away from the
                        // bottom. It returns the list to the newest line unless a new scroll
                        // removed the message first.
                        scrollToLatestMsg();
                    }
                    break;
                    // 测得的网速，过慢时上报直播数据
                    case 101010:
                        String speed = (String) msg.obj;
                        networkSpeed = speed;
                        LogConfig.logInfo("当前网速："+speed);
                        // The speed string must parse as a long. A value strictly between 0 and
                        // 100, such as "57", triggers an automatic upload (last argument false);
                        // "0" or "150" do not. lookupDefinitionUrl reports the current clarity's
                        // URL without changing clarity state.
                        if(Long.parseLong(speed)>0&&Long.parseLong(speed)<100){
                            CommonUtil.uploadLiveDataInfo(NewLiveUserRoomActivity.this, networkType, batteryLevel, roomId, lookupDefinitionUrl(clarityType),
                                    networkSpeed, deviceId,false);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The sampler is built with mHandler, the base class handler, not the handler above.
        // applyRoomModel starts or stops it from the room's autoReport settings.
        autoReportTimer = speedSampler = new SpeedSampler(new TrafficSpeedMonitor(), mHandler);
        lastRetryTime = -1L;
        allowRetry = true;
    }

    /**
     * Starts a fresh chat session for a room: drops pending handler messages, builds a new adapter
     * with the current follow, sign-in and lottery flags, clears the list, then replaces the IM
     * manager for groupId. initUserData calls it before adding listeners, so listeners always
     * attach to the new manager.
     */
    private void initMsgAdapter() {
        // Pending TIM batches or chat lines meant for the previous adapter are dropped here
        // instead of being appended to the new one; this also drops a pending scroll-back message.
        cancelHandlerMessages();
        if (imListView != null) {
            msgAdapter = new NewLiveMsgAdapter(this);
            if (msgListManager != null) {
                msgListManager.setMsgAdapter(msgAdapter);
            }
            msgAdapter.setTypeThreeFlag(booleanFlag);
            msgAdapter.setTypeOneFlag(followed);
            msgAdapter.setTypeFiveFlag(hasShownGuide);
            msgAdapter.setItemChildClickListener(this);

            // The magnate rank scheme may already be known from an earlier room's config;
            // loadRoomConfig sets it again when it arrives.
            if (ValueUtils.isNotEmpty(magnateRankConfig)) {
                msgAdapter.setClickScheme(magnateRankConfig);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // stackFromEnd keeps a short list anchored to the bottom, next to the input bar.
            layoutManager.setStackFromEnd(true);
            imListView.setLayoutManager(layoutManager);
            imListView.setAdapter(msgAdapter);
        }
        clearImListData();
        releaseImAndDisposables();
        // When reached from applyRoomModel through the IM login, groupId already holds the new
        // room's group, because applyRoomModel sets it before calling isLoginIM.
        imManager = new com.torbenia.wwdz.ui.live.im.LiveIMManager(this);
        imManager.setGroupId(groupId);
    }

    /**
     * true shows the blurred cover over the video; false, called on the first frame, shows the
     * video. The video becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private void switchCoverVisibility(boolean visible) {
        if (visible) {
            if (avatarImage != null) avatarImage.setVisibility(View.VISIBLE);
            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
        } else {
            if (avatarImage != null) avatarImage.setVisibility(View.GONE);
            if (videoView != null) videoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reacts to codes from NetworkMonitor. Nothing runs once the activity is finishing.
     */
    private void onNetworkChanged(int type) {
        if (isFinishing()) return;
        networkType = type;
        LogConfig.logInfo("NetworkReceiver-->" + type + "/" + isFirstRun);

        // -1 re-reads the route parameters and restarts the room unless the app is in the
        // background; 0 asks the user to turn networking on; any other value except 1 gets a
        // mobile-data notice.
        if (type == -1) {
            if (!isInBackground()) {
                initParams();
                retryLive();
            }
        } else if (type == 0) {
            // A new dialog is made for each offline report; isCommonDialogShowing reads this
            // field, so the first video frame dismisses the latest one.
            commonDialog = new CommonDialog();
            commonDialog.setContent("当前网络异常，请开启网络");
            commonDialog.setConfirmText("去开启");
            commonDialog.setConfirmListener(v -> openWifiSettings(v));
            commonDialog.showDialog(NewLiveUserRoomActivity.this);
        } else if (type != 1) {
            showToast("当前已切换到手机流量播放，请注意流量消耗");
        }
    }
    private String pendingClarity = "";
    private boolean hasPending = false;
    private LiveCommonMsgBaseInfoModel commonMsgInfo;//邀请码

    private boolean giftDialogClosed = false;
    private ImageView goodsGuideView;
    private int previousIndex = -1;
    private int videoHeight;
    private int pendingPosition = -1;
    private int videoWidth;
    private Boolean isParty = Boolean.FALSE;
    private String phoneIp;

    /**
     * Starts the given URL on the shared player and records the attempt in checkData. keepLinkUrl
     * false also stores the URL on the link manager as the stream to return to; link-mic switches
     * pass their isDefault flag here so that stored URL is left alone.
     */
    private void startPlay(String playUrl, boolean keepLinkUrl) {
        LiveUserLinkManager manager = linkManager;
        if (manager != null && !keepLinkUrl && playUrl != null) {
            manager.setPlayUrl(playUrl);
        }
        LogConfig.logInfo("重新拉流地址=" + playUrl);
        checkData.setPlayUrl(playUrl);
        checkData.setJoinRoomTime(WwdzDateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The builder takes the activity lifecycle so the helper can follow it; audio-only mode,
        // room model and render view are set again on every start.
        LivePlayerHelper.PlayerParamsBuilder playerParamsBuilder = new LivePlayerHelper.PlayerParamsBuilder(getLifecycle());
        playerParamsBuilder.setAudioOnly(audioOnly);
        playerParamsBuilder.setPushModel(doPushModel);
        playerParamsBuilder.setVideoView(videoView);
        playerHelper.bindParams(playerParamsBuilder);
        // liveHelper must exist before the heartbeat line below, and the statistics callback
        // reuses it.
        initCommonMsgLoader();
        liveHelper.getHeartBeatManager().setFirstUpload(true);
        // The return code is stored in checkData as the play result, next to the scene levels from
        // LivePlayManager.
        int pushCode = playerHelper.startPlayback(playUrl, new V2TXLivePlayerObserver() {
            @Override
            public void onConnected(V2TXLivePlayer player, Bundle bundle) {
                super.onConnected(player, bundle);
                // Connection, rendered frames and playing each hide the ended overlay, unless
                // giftDialogClosed keeps it on screen.
                hideSpecialView();
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle bundle) {
                super.onError(player, code, msg, bundle);
                // On error -8 the clarity goes back to the default key and the room is reloaded
                // from scratch through retryLive.
                if (code == -8) {
                    if (!clarityType.equals("clariity_default")) {
                        NewLiveUserRoomActivity.this.clarityType = "clariity_default";
                    }
                    retryLive();
                    showBottomTip(clarityType);
                }
                // A clarity switch that has not reached its first frame is undone here. Example:
                // after switching lsd to lhd, backupClarity is lsd; switchDefinition("lsd")
                // returns the lsd URL and sets backupClarity to lhd, the next line puts lsd back,
                // and fallbackClarity plays it.
                if (hasPending) {
                    String previousClarity = backupClarity;
                    String previousUrl = switchDefinition(previousClarity);
                    // Resetting the backup to the clarity being restored means that if the restore
                    // also fails, fallbackClarity stays on that clarity instead of going back to
                    // the failed one.
                    backupClarity = previousClarity;
                    fallbackClarity(previousUrl);
                    showBottomTip(previousClarity);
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
                // Each statistics update carries the video size for the hand-tip view and a full
                // heartbeat (trace info, clarity, network type, IP, room model) reported with the
                // scene "play".
                if (statistics != null) {
                    videoWidth = statistics.width;
                    videoHeight = statistics.height;
                    if (handTipView != null) {
                        handTipView.setVideoSize(videoWidth, videoHeight);
                    }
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
                    liveHelper.reportPlayerStats(heartBeat, statistics, "play");
                }
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                hideSpecialView();
                // Only the first playing callback of a stream does this work; later ones just hide
                // the overlay.
                if (firstPlay) {
                    try {
                        // step_3 of the load trace is skipped while firstFrameShown marks a
                        // refresh.
                        if (!firstFrameShown) {
                            TrackReporter.getInstance()
                                    .reportLoadDuration(roomId, "step_3",
                                            String.valueOf(System.currentTimeMillis() - enterTime));
                        }
                        // A network-error dialog still open from an outage is dismissed once video
                        // actually plays.
                        if (isCommonDialogShowing()) {
                            commonDialog.dismissAllowingStateLoss();
                        }
                        hideSpecialView();
                        // Shows the video instead of the blurred cover.
                        switchCoverVisibility(false);
                        // playUrl here is this method's parameter, the URL just started. Watch
                        // time restarts only when that URL differs from the last one timed.
                        updateWatchTime(playUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadCatchInfo(e);
                    }
                    // Shows the clarity-switch notice now that the new stream has produced a
                    // frame.
                    sendPendingMsg();
                }
            }
        });
        // Background audio is allowed when either the float-on-exit or the background-play
        // preference is set; floating playback needs the float preference.
        boolean floatPlayAudio = PreferenceUtil.getInstance()
                .getBooleanOrDefault("sp_live_quit_start_float_play", false);
        boolean bgPlayAudio = PreferenceUtil.getInstance()
                .getBooleanOrDefault("sp_live_background_play_audio", false);
        playerHelper.setBackgroundPlayEnabled(floatPlayAudio || bgPlayAudio);
        playerHelper.setFloatPlayEnabled(floatPlayAudio);
        // The scene levels and pause state are read after playback starts so the record shows the
        // player state at that moment.
        checkData.setCurRequestSceneLevel(LivePlayManager.getCurrentLevel());
        checkData.setRequestSceneLevel(LivePlayManager.getPendingLevel());
        checkData.setPauseState(LivePlayManager.isPaused());
        checkData.setPlayResultCode(pushCode);
        LiveCheckCollector.add(checkData);
    }

    /**
     * Releases the IM manager and clears pending subscriptions; clear(), unlike dispose(), leaves
     * the CompositeDisposable usable for the next room.
     */
    private void releaseImAndDisposables() {
        if (imManager != null) {
            imManager.release();
            imManager = null;
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * Shows the goods guide only when asked to and only until the guide has been dismissed once.
     * Any call with false, or any call after that, writes the preference and hides it. Example:
     * first show(true) shows it; show(false) records it; a later show(true) hides it.
     */
    private void showGoodsFloating(boolean show) {
        LogConfig.logInfo("商品引导动画：" + show + "/是否第一次：" + PreferenceUtil.getInstance()
                .getBooleanOrDefault("live_goods_floating_layer_sp", false));
        boolean showFlag = PreferenceUtil.getInstance().getBooleanOrDefault("live_goods_floating_layer_sp", false);
        if (!showFlag && show) {
            ViewUtils.setVisible(goodsGuideView, true);
        } else {
            PreferenceUtil.getInstance().putBoolean("live_goods_floating_layer_sp", Boolean.TRUE);
            ViewUtils.setVisible(goodsGuideView, false);
        }
    }

    /**
     * Skipped while isPlayerPrepared is true, so a stream started early for the next room is not
     * stopped by the room teardown. isStop is passed through to the helper.
     */
    private void stopLivePlayer(boolean isStop) {
        if (playerHelper != null && !isPlayerPrepared) {
            LogConfig.logInfo("测试-stopLivePlayer");
            playerHelper.stopPlay(isStop);
        }
    }

    /**
     * Stops the preload polling countdown and the shared LiveUtil countdown together.
     */
    private void stopCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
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
        if (followed) {
            if (followDialogHelper != null) {
                followDialogHelper.dismissDialog();
            }
        }
        // -1 makes playRoom use doPlay for the same room rather than doPlayNext.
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
        // Other screens learn about the change through event 6100 carrying a FollowChangeEvent.
        FollowChangeEvent followChangeEvent = new FollowChangeEvent();
        followChangeEvent.setFollowed(followed);
        followChangeEvent.setUserId(anchorId);
        EventMessage<Object> msg = new EventMessage<>(6100);
        msg.setData(followChangeEvent);
        EventBusUtils.postEvent(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler;

    /**
     * Switches the running player to the URL for the new clarity. A non-zero result means the
     * switch failed at once, so clarityType goes back to backupClarity and the bottom bar
     * re-selects it.
     */
    private void fallbackClarity(String qnType) {
        LogConfig.logInfo("当前状态--->Url=" + qnType);
        if (playerHelper != null) {
            int switchCode = playerHelper.switchUrl(qnType);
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
            timer.cancel();
            timer = null;
        }
    }

    /**
     * First run of the activity: shows the up-and-down swipe guide unless it was seen before;
     * otherwise posts sticky event 8045 at once.
     */
    private void showGuide() {
        boolean isShow = PreferenceUtil.getInstance().getBooleanOrDefault("is_first_live_up_and_down_key", false);
        if (!isShow) {
            ViewUtils.setVisible(lgvGuide, true);
            lgvGuide.showUpAndDownGuide(view -> onGuideClick(view));
        } else {
            EventBusUtils.postStickyEvent(new EventMessage<>(8045));
        }
    }

    /**
     * Runs on the first frame after a clarity switch. It shows the 已切换 notice once, then clears
     * the pending state so later frames do not repeat it.
     */
    private void sendPendingMsg() {
        if (!TextUtils.isEmpty(currentCover) && hasPending) {
            onClaritySwitched(currentCover);
            currentCover = "";
            hasPending = false;
        }
    }

    private void cancelTimerTask() {
        if (bodyTask != null) {
            bodyTask.cancel();
            bodyTask = null;
        }
    }

    /**
     * True when the room config enabled nextNewPlan; swipes then try the preloaded neighbour and
     * send preRoomId.
     */
    private boolean hasNextPlan() {
        return streamPlan != null && streamPlan.isNextNewPlan();
    }

    /**
     * Reloads the current room from scratch: per-room reset, player stop (skipped while
     * isPlayerPrepared), first-run state and the doPlay path.
     */
    private void retryLive() {
        resetForSlide();
        stopLivePlayer(false);
        // resetForSlide already sets this; it is set again so the response is treated as a first
        // load and starts the stream.
        isFirstRun = true;
        pendingPosition = -1;
        LogConfig.logInfo("NewLiveUserRoomActivity调用liveRetry retry方法");
        playRoom(roomId, "liveRetry");
    }

    /**
     * Runs on the main thread from handler message 2. C2C messages always pass; group messages
     * pass only when the peer is the current groupId, so late messages from a previous room's
     * group are dropped.
     */
    @SuppressLint("NewApi")
    private boolean handleImMessages(List<TIMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (TIMMessage message : messages) {
                String peer = message.getConversation().getPeer();
                TIMConversationType type = message.getConversation().getType();
                switch (type) {
                    case C2C:
                        handleImMsg(type, message);
                        break;
                    case Group:
                        if (!TextUtils.isEmpty(peer) && peer.equals(groupId)) {
                            handleImMsg(type, message);
                        }
                        break;
                }
            }
        }
        // The result is not used by the handler; false is returned in every case.
        return false;
    }

    /**
     * Closes whichever shopping bag dialog matches liveCategory and unlocks the drawer. On API 17
     * and above a destroyed activity is left alone, because fragment transactions would fail.
     */
    private void dismissDialogs() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (liveCategory == 1) {
            if (highShoppingBagDialog != null) {
                highShoppingBagDialog.dismissAllowingStateLoss();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } else {
            if (shoppingBagDialog != null) {
                shoppingBagDialog.dismissAllowingStateLoss();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    /**
     * True when the bag dialog for the current liveCategory has a showing Dialog; handleExit
     * closes it before leaving.
     */
    private boolean isDialogShowing() {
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
        // transformPage has already removed rootLayout from its previous parent; ViewGroup.addView
        // throws for a view that still has a parent.
        parentView.addView(rootLayout);
        if (viewPager != null) {
            // Each room opens on the inner pager's first page, the room layout.
            viewPager.setCurrentItem(0);
        }
        LogConfig.logInfo("leileix-loadVideoAndChatRoom " + isFirstRun);
        loadRoomData(roomId);
        currentIndex = index;
        resetLastRoom();
    }

    /**
     * Called from onDestroy. The battery receiver is nulled after unregistering because
     * unregistering a receiver twice throws.
     */
    private void releaseMonitors() {
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    /**
     * Shows the ended-room card from the room model's shop image and name. giftDialogClosed is set
     * first so player callbacks do not hide the card again; the gift panel is closed and the
     * suspend view hidden.
     */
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
        // Shows the back-to-last-room entry when the room model carries a routing for it;
        // onSchemeClick opens that routing. Otherwise the entry is hidden and the quick reply
        // padding reset.
        LiveReturnBackModel backLiveRoom = doPushModel.getBackLiveRoom();
        if (backLiveRoom != null && !TextUtils.isEmpty(backLiveRoom.getRouting())) {
            backLastRoomView.setVisibility(View.VISIBLE);
            backLastRoomView.showLastRoom(backLiveRoom.getDesc(), backLiveRoom.getImage());
            backLiveRoute = backLiveRoom.getRouting();
        } else {
            backLastRoomView.setVisibility(View.GONE);
            quickReplyListView.updatePadding(null, false);
        }
    }

    /**
     * Local echo of the user's own message after sending; it needs the sender info from
     * commonMsgInfo, so nothing is added before that exists.
     */
    private void sendUserTextMsg(String content) {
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

    /**
     * Handles event 3014 from the lottery UI: message type 0 means not joined (FALSE), 1 joined
     * (TRUE), any other type or a null message means no lottery (null). The result drives the
     * adapter's type-five flag.
     */
    private void updateLotteryState(LiveLotteryMsg lotteryMsg) {
        if (lotteryMsg != null) {
            int lotteryMsgType = lotteryMsg.getLotteryMsgType();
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
        // hasShownGuide and isParty hold the same value after this line.
        hasShownGuide = isParty;
        msgAdapter.setTypeFiveFlag(isParty);
        msgAdapter.notifyDataSetChanged();
        LogConfig.logInfo("live_Comment--->>抽奖 接口 isParty:" + isParty + ",lotteryMsg:" + (lotteryMsg == null));
    }

    // 关注
    private void toggleFollow(String scene) {
        if (doPushModel == null) {
            return;
        }
        boolean isFollow = doPushModel.getCollectShopFlag() == 0;
        // roomId is the id given to the follow request; a success runs onFollowChanged with the
        // direction chosen here.
        FollowHelper.followOrUnfollow(this, isFollow, roomId, scene, new FollowHelper.FollowCallback() {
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

    /**
     * Called on the Timer thread by BodyPollTask.
     */
    private void postBodyMessage(BodyBean body) {
        // A local copy is taken because onDestroy sets the field to null, and this may run
        // concurrently on the Timer thread.
        final Handler handler1 = handler;
        if (handler1 != null) {
            Message msg = handler1.obtainMessage();
            msg.what = 1;
            msg.obj = body;
            handler1.sendMessage(msg);
        }
    }

    /**
     * Posted to the list so the scroll happens after the new row is laid out; an empty list is not
     * scrolled.
     */
    private void scrollToLatestMsg() {
        if (imListView != null && msgAdapter != null && msgAdapter.getCount() > 0) {
            imListView.post(() -> scrollMsgToBottom());
        }
    }

    /**
     * Handler code 4; the main handler treats it as scroll back to the newest chat line.
     */
    private static final int MSG_SEND_HEART = 4;

    /**
     * Chat content panel whose height switches between 110dp and 160dp with the goods card and
     * keyboard state.
     */
    private RelativeLayout liveContentLayout; // 侧边栏
    /**
     * Singleton offer display manager bound to the bid, price, upgrade, pay and other-bid views;
     * IM bid, pay and buy messages are queued into it.
     */
    private LiveOfferDisplayManager audienceManager;
    /**
     * Room timer that reports elapsed values to curTime; checkGuideState and curTime stop and
     * start it.
     */
    private RoomTimer floatingView;
    private ShopNotifyBubble shopNotifyBubble2;
    private boolean isNewcomerExclusive;
    private boolean hasPendingRoom = false;
    /**
     * Room model's isRedBagFlag; while true, coupon lines get no 我也领券 action and tapping one shows
     * 已领取.
     */
    private boolean couponReceived = false;
    long recordTime;

    /**
     * Called from finish. It destroys managers and drops view references; updateBottomSpaceTask is
     * removed from the main queue and nulled so no posted run reaches released views.
     */
    private void releaseViews() {
        if (roomManager != null) {
            roomManager.destroy();
            roomManager = null;
        }
        if (bottomLinkInfoView != null) {
            bottomLinkInfoView.cancelHide();
        }
        if (updateBottomSpaceTask != null) {
            MainThreadUtils.removeCallbacks(updateBottomSpaceTask);
            updateBottomSpaceTask = null;
        }

        if (topView != null) {
            topView.release();
            topView = null;
        }
        if (bottomView != null) {
            bottomView.release();
            bottomView = null;
        }
        if (fansLevelUpgradeView != null) {
            fansLevelUpgradeView = null;
        }
        if (specialView != null) {
            specialView = null;
        }
        if (audienceManager != null) {
            audienceManager.release();
            audienceManager = null;
        }
        if (hintTextView != null) {
            hintTextView = null;
        }
        if (waitPayView != null) {
            waitPayView = null;
        }
        if (backLastRoomView != null) {
            backLastRoomView = null;
        }
        if (quickReplyListView != null) {
            quickReplyListView = null;
        }
        if (redPackageCenterView != null) {
            redPackageCenterView = null;
        }
        if (welcomeAnimView != null) {
            welcomeAnimView = null;
        }
        if (secondWelcomeAnimView != null) {
            secondWelcomeAnimView = null;
        }
        if (floatingView != null) {
            floatingView.stop();
            floatingView = null;
        }
        if (giftDisplayController != null) {
            giftDisplayController.clear();
        }

        if (likeView != null) {
            likeView.cancelPending();
        }
        if (shoppingBagDialog != null) {
            shoppingBagDialog.onDestroy();
            shoppingBagDialog = null;
        }
        if (highShoppingBagDialog != null) {
            highShoppingBagDialog.onDestroy();
            highShoppingBagDialog = null;
        }
        if (lgvGuide != null) {
            lgvGuide.releaseAnimations();
        }
    }

    /**
     * Close button on the teen-mode cover layer; passes false, so leaving never goes through the
     * floating-window prompt.
     */
    private void onCloseClick(View view) {
        handleExit(false);
    }

    /**
     * During a link-mic session the user confirms ending it first; the flag then reaches
     * showFloatTipsDialog, where true allows the floating-window path.
     */
    private void leaveRoomChecked(boolean jumpToOtherRoom) {
        if (linkManager != null && linkManager.isLinking()) {
            linkManager.showExitLinkConfirm(new WwdzNewTipsDialog.OnTipsClickListener() {
                @Override
                public void onClick(WwdzNewTipsDialog dialog) {
                    showFloatTipsDialog(jumpToOtherRoom);
                }
            });
        } else {
            showFloatTipsDialog(jumpToOtherRoom);
        }
    }

    /**
     * Binds the room model to the top view and the goods card. Any exception is reported rather
     * than thrown, so a bad field does not stop the rest of handleRoomInfoResponse.
     */
    private void bindRoomInfo(DoPushModel roomInfo) {
        try {
            isNewcomerExclusive = roomInfo.getIsNewcomerExclusiveLiveRoom();
            if (topView != null) {
                topView.updateRoomInfo(roomInfo, isFirstRun);
                topView.setVisibility(View.VISIBLE);
                // The top view's follow action calls toggleFollow with its action string as the
                // scene; toShare opens the share dialog through hideBottomPanel; onRankRefresh
                // opens the goods bag.
                topView.setOnLiveTopInterface(new NewLiveRoomUserTopView.TopViewListener() {
                    @Override
                    public void onActionTriggered(String action) {
                        toggleFollow(action);
                    }

                    @Override
                    public void toShare() {
                        hideBottomPanel();
                    }

                    @Override
                    public void onRankRefresh() {
                        openGoodsBag(0);
                    }
                });
            }
            // Any pending payment count above 0, e.g. "2", shows the pending-payment entry; other
            // values hide it.
            setWaitPayVisible(ValueUtils.parseIntSafe(roomInfo.getWaitPayOrder()) > 0);

            // Fetches the currently explained goods for this room to fill the goods card.
            requestRoomInfo(roomInfo.getRoomId());
            if (roomManager != null) {
                // The card manager receives the room model with the viewer code 9002 and the
                // high-price explain info.
                roomManager.updateFromPush(9002, doPushModel);
                roomManager.showHighExplain(roomInfo.getHighItemIntroduceMsgVO());
            }

        } catch (Exception e) {
            uploadCatchInfo(e);
            e.printStackTrace();
        }
    }

    /**
     * 抽奖消息处理，按抽奖消息类型 0～3 分别处理。
     *
     * @param bodyBean body 消息
     */
    private void handleLotteryMsg(BodyBean bodyBean, boolean isLinking) {
        // The extend JSON is parsed into a lottery message. A parse failure, a missing resource
        // helper or a lottery type outside LOTTERY_TYPE_LIST ends handling with no chat line.
        LiveLotteryMsg lotteryMsg = GsonUtil.fromJson2(bodyBean.getExtend(), LiveLotteryMsg.class);
        if (lotteryMsg == null) {
            return;
        }
        if (resPosHelper == null) {
            return;
        }
        if (!LiveLotteryMsg.LOTTERY_TYPE_LIST.contains(lotteryMsg.getLotteryType())) {
            return;
        }

        int lotteryMsgType = lotteryMsg.getLotteryMsgType();
        boolean isAi = false;
        if (lotteryMsgType == 0) {
            // 主播开启抽奖 — 展示引导弹窗
            hasShownGuide = false;
            msgAdapter.setTypeFiveFlag(false);
            msgAdapter.notifyDataSetChanged();
            lotteryMsg.setFollow(doPushModel != null && doPushModel.getCollectShopFlag() == 1);
            resPosHelper.bindLotteryMsg(lotteryMsg, false);
            lotteryMsg.setLotteryUIType(1);
            resPosHelper.showLotteryDialog(lotteryMsg);
            resPosHelper.reloadLotteryResource();
            handleTextMsg("主播开启了抽奖", 12);
        } else if ((lotteryMsg.getLotteryMsgType() == 1)
                && resPosHelper.getLotteryId().equals(lotteryMsg.getLotteryId())) {
            // 参与抽奖成功
            if (!TextUtils.isEmpty(lotteryMsg.getUserId())
                    && lotteryMsg.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
                // The joiner is the current user: the user's lottery id is stored so the type-2
                // result can tell a participant from a bystander, and the flag becomes TRUE.
                isAi = true;
            }
            if (isAi) {
                PreferenceUtil.getInstance().putStringInStore("table_live", "sp_live_lottery_id", lotteryMsg.getUserLotteryId());
                hasShownGuide = true;
                msgAdapter.setTypeFiveFlag(true);
                msgAdapter.notifyDataSetChanged();
            }
            LiveCommentQuickAction quickAction = null;
            // The 我也抽奖 action goes only on another user's join line, only when the caller's
            // isContain allows it (passed as isLinking), and only while the current user has not
            // joined (FALSE, not null).
            if (!isAi && isLinking && hasShownGuide != null && !hasShownGuide) {
                quickAction = new LiveCommentQuickAction(5, "我也抽奖");
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(),
                    bodyBean.getUserLevel(), bodyBean.getFansLevel(), "参与抽奖成功",
                    7,
                    bodyBean.getRankType(), bodyBean.getUserListLevel(), quickAction);
        } else if (lotteryMsg.getLotteryMsgType() == 2
                && resPosHelper.getLotteryId().equals(lotteryMsg.getLotteryId())) {
            // 中奖消息
            hasShownGuide = null;
            // A draw result ends the lottery for the quick actions, so the flag becomes null.
            msgAdapter.setTypeFiveFlag(null);
            msgAdapter.notifyDataSetChanged();
            String resultText = lotteryMsg.getLotteryType() == 4
                    ? "一元抽奖中奖了！" : "中奖了！";
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(),
                    bodyBean.getUserLevel(), bodyBean.getFansLevel(), resultText,
                    7,
                    bodyBean.getRankType(), bodyBean.getUserListLevel());
            // While the waiting dialog is open, the chat line is still added but the result UI is
            // left to that dialog.
            boolean isWaitDialogShowing = resPosHelper.isWaitDialogShowing();
            if (isWaitDialogShowing) {
                return;
            }
            // The winner id is compared as text with the current user's id, so a numeric id
            // matches its string form.
            boolean isWin = String.valueOf(lotteryMsg.getWinnerUserId()).equals(AccountUtil.getInstance().getUserId2());
            if (isWin) {
                // UI type 2 is used for the winner and 3 for everyone else.
                lotteryMsg.setLotteryUIType(2);
            } else {
                lotteryMsg.setLotteryUIType(3);
            }
            resPosHelper.bindLotteryMsg(lotteryMsg, false);
            String storeLotteryId = PreferenceUtil.getInstance().getStringInStore("table_live", "sp_live_lottery_id", "");
            // A stored id equal to this lottery means the current user joined (stored in the
            // type-1 branch), so the full result is shown; otherwise only the resource view is
            // updated.
            if (!TextUtils.isEmpty(storeLotteryId) && storeLotteryId.equals(lotteryMsg.getLotteryId())) {
                lotteryMsg.setRoomId(roomId);
                resPosHelper.showLotteryResult(lotteryMsg);
            } else {
                lotteryMsg.setRoomId(roomId);
                resPosHelper.onLotteryMsgUpdate(lotteryMsg);
            }
        } else if (lotteryMsg.getLotteryMsgType() == 3
                && lotteryMsg.getLotteryId().equals(resPosHelper.getLotteryId())) {
            // Type 3 ends the lottery without a result: the flag goes back to null and the
            // resource entry reloads.
            hasShownGuide = null;
            msgAdapter.setTypeFiveFlag(null);
            msgAdapter.notifyDataSetChanged();
            resPosHelper.reloadLotteryResource();
        }
    }

    /**
     * 显示风险告知弹窗
     */
    private void showRiskWarningDialog() {
        if (isFinishing() || doPushModel == null) {
            return;
        }
        // Only one risk dialog is kept; a new room model replaces the previous one.
        if (riskWarningDialog != null) {
            riskWarningDialog.dismiss();
        }
        riskWarningDialog = LiveRiskWarningDialog.newInstance(doPushModel.getRoomId(), doPushModel.getConsumeHint());
        // Added through the platform fragment manager with commitAllowingStateLoss, so it can show
        // even after the activity state was saved.
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(riskWarningDialog, "LiveRiskWarningDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * 重新在 5 秒后发送消息 {@link #MSG_SEND_HEART}。
     */
    private void scheduleHeartbeat() {
        if (handler != null) {
            // Removing first keeps at most one pending message 4, so each new idle stop restarts
            // the 5 s wait.
            handler.removeMessages(MSG_SEND_HEART);
            handler.sendEmptyMessageDelayed(MSG_SEND_HEART, 5000);
        }
    }

    private void showGuide(boolean isLivePlay) {
        // curTime passes the is_first_live_60s preference; the left-clear guide shows only while
        // it is unset, and dismissGuide then sets it.
        if (!isLivePlay) {
            ViewUtils.setVisible(lgvGuide, true);
            lgvGuide.showLeftClearGuide(view -> dismissGuide(view));
        }
    }

    /**
     * 显示自己出价成功弹窗
     */
    private void showSelfBidSuccess(int bidType, BodyBean bidMsg) {
        // Suppressed while hasPendingRoom is set, as is the high-price variant.
        if (hasPendingRoom) {
            return;
        }
        ((WwdzBaseDialog) LiveSelfBidSuccessDialog.newInstance(bidMsg, roomId, invitationCode)).show(this);
    }

    /**
     * Sizes the chat panel and the bottom container. With the keyboard up (isShareClick true) the
     * panel is 110dp and the container is lifted by the keyboard gap; otherwise the panel is 160dp
     * and the container sits above a visible goods card. Errors are reported, not thrown.
     */
    private void adjustLayoutHeight(boolean isShareClick, int keyboardHeight) {
        try {
            // 实时获取底部按钮栏和快捷回复列表的实际高度
            int bottomLayoutHeight = ViewUtil.dpToPx(60.0F);
            int quickReplyHeight = ViewUtil.dpToPx(34.0F);

            // Measured heights replace the 60dp and 34dp defaults once the views have been laid
            // out; a hidden quick reply list counts as 0.
            if (bottomView != null && bottomView.getMeasuredHeight() > 0) {
                bottomLayoutHeight = bottomView.getMeasuredHeight();
            }
            if (quickReplyListView != null && ViewUtils.isVisible(quickReplyListView)) {
                if (quickReplyListView.getMeasuredHeight() > 0) {
                    quickReplyHeight = quickReplyListView.getMeasuredHeight();
                }
            } else {
                quickReplyHeight = 0;
            }

            // 计算容器高度：键盘高度 - 底部按钮栏高度 - 快捷回复高度 + 小边距
            int containerHeight = keyboardHeight - bottomLayoutHeight - quickReplyHeight
                    + ViewUtil.dpToPx(8.0F);

            int defaultBottomMargin;

            // Example: a keyboard of 900px, a bar of 180px, hidden quick replies (0) and 8dp at
            // 24px give a bottom margin of 744px, which lifts the chat above the keyboard.
            if (isShareClick) {
                // 固定较小高度
                LinearLayout.LayoutParams contentParams =
                        (LinearLayout.LayoutParams) liveContentLayout.getLayoutParams();
                contentParams.height = ViewUtil.dpToPx(110.0F);
                liveContentLayout.setLayoutParams(contentParams);
                defaultBottomMargin = 0;
            } else {
                // 标准高度 + 根据底部商品卡片动态计算底部边距
                LinearLayout.LayoutParams contentParams =
                        (LinearLayout.LayoutParams) liveContentLayout.getLayoutParams();
                contentParams.height = ViewUtil.dpToPx(160.0F);
                liveContentLayout.setLayoutParams(contentParams);

                // Same rule as updateBottomSpaceTask: the card height when the card shows, 98dp if
                // it reports 0, and 0 when no card is visible.
                if (roomManager != null && roomManager.isAnyViewVisible()) {
                    int bottomViewHeight = roomManager.getCardHeight(true);
                    defaultBottomMargin = bottomViewHeight != 0
                            ? bottomViewHeight
                            : ViewUtil.dpToPx(98.0F);
                } else {
                    // 底部商品卡片未显示时使用0dp
                    defaultBottomMargin = 0;
                }
            }

            // 设置底部容器边距
            ViewUtil.setVerticalMargins(bottomContainer, 0,
                    !isShareClick ? defaultBottomMargin : containerHeight);

        } catch (Exception e) {
            uploadCatchInfo(e);
        }
    }

    /**
     * Opens the bag with query type 0; the subsidy dialog path uses -1 instead.
     */
    private void openGoodsBag(int type) {
        showShoppingBagDialog(type, 0);
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom() {
        if (imManager != null) {
            // Joining the group must succeed before the enterRoom call. On error only a log line
            // is written, and the list stays as it was.
            imManager.joinGroup(new LiveIMManager.ActionCallback() {
                @Override
                public void onError(int code, String errInfo) {
                    LogConfig.logInfo("NewLiveUserRoomActivity" + "code:" + code + ";errInfo:" + errInfo);
                }

                @Override
                public void onSuccess(Object... args) {
                    LogConfig.logInfo("NewLiveUserRoomActivity" + "enterChatRoom  ==>> onSuccess");
                    // Shows the chat list with a fade and hides the offline tip.
                    msgLayout(true);
                    // 调用进房接口
                    Map<String, Object> enterParamsMap = new HashMap<>();
                    enterParamsMap.put("roomId", roomId);
                    enterParamsMap.put("sourceType", sourceType);
                    LiveNetEngine.enterRoom(NewLiveUserRoomActivity.this, enterParamsMap);
                }
            });
        }
    }

    /**
     * 初始化直播间用户侧指引
     */
    private void initGuide() {
        ViewUtils.setVisible(lgvGuide, true);
        // Showing the hand-tip lottie reports the nudge bubble's event; tapping it hides the
        // guide.
        lgvGuide.setOnHandTipLottieShowListener(()-> sendShopNotifyEvent());
        lgvGuide.showHandTipGuide(view -> hideGuideLottie(view));
    }

    /**
     * 显示购物篮
     */
    private void showShoppingBagDialog(int kerType, int queryType) {
        Bundle params = new Bundle();
        params.putInt("KEY_TYPE", kerType);
        params.putInt("userType", 9002);
        params.putString("roomId", "" + roomId);
        params.putString("invitationCode", invitationCode);
        params.putString("is_hide_red_package_layout_key", hideRedPackageFlag);

        LogConfig.logInfo("leix-openGoodsManager-liveCategory=="+liveCategory);
        // pendingRetry holds shopBagStyle: 1 picks the high-price dialog, any other value the
        // standard one. Both get the same arguments.
        if (pendingRetry == 1) {
            params.putInt("KEY_QUERY_TYPE", queryType);
            // 高价商品入口
            highShoppingBagDialog = new HighShoppingBagDialog();
            // The dismiss listener clears the field and unlocks the drawer, so isDialogShowing
            // sees no dialog and swiping the drawer works again.
            highShoppingBagDialog.setDialogDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    highShoppingBagDialog = null;
                    if (drawerLayout != null) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
            });
            highShoppingBagDialog.setArguments(params);
            highShoppingBagDialog.show(this);
        } else {
            params.putInt("KEY_QUERY_TYPE", queryType);
            shoppingBagDialog = new ShoppingBagDialog();
            shoppingBagDialog.setDialogDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    shoppingBagDialog = null;
                    if (drawerLayout != null) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
            });
            shoppingBagDialog.setArguments(params);
            // The standard dialog goes through the support fragment manager, the high-price one
            // through its own show(this).
            shoppingBagDialog.show(getSupportFragmentManager(), "ShoppingBagDialog");
        }
        //禁用滑动
        LogConfig.logInfo("LOCK_MODE_LOCKED_CLOSED");
        //drawer在关闭状态下不可以滑动打开,打开状态下任意滑动都可以关闭
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 获取外部传递的渠道参数
     */
    private String getExtraInfo() {
        // Missing or empty parameters give "", never null; every parameter getter below follows
        // this rule.
        if (mParams != null && !TextUtils.isEmpty(mParams.get("extraInfo"))) {
            return mParams.get("extraInfo");
        }
        return "";
    }

    /**
     * 显示高价出价成功弹窗
     */
    private void showHeightBidSuccess(BodyBean bidMsg) {
        if (hasPendingRoom) {
            return;
        }
        ((WwdzBaseDialog) HeightBidSuccessDialog.newInstance(bidMsg, roomId, invitationCode)).show(this);
    }

    /**
     * 获取外部传递的H5参数
     */
    private String getH5Params() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("h5Params"))) {
            return mParams.get("h5Params");
        } else {
            return "";
        }
    }

    /**
     * 引导窗消失点击事件
     */
    private void onFirstGuideClick(View v) {
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.releaseAnimations();
        }
        //标记
        PreferenceUtil.getInstance().putBoolean("is_first_live_30s", Boolean.TRUE);
    }

    private void hideBottomPanel() {
        // Opens the share dialog without coupon sharing.
        showShareDialog(false);
    }

    /**
     * Stats collector created lazily by initCommonMsgLoader; it owns the heartbeat manager used
     * for player stats and for the user's base info.
     */
    private LiveStatsCollector liveHelper;

    /**
     * Same object as playerHelper; this name is used for pausing on finish, stopping in onStop,
     * the mute and float flags, and the link manager's stream switcher.
     */
    private LivePlayerHelper exitHelper;
    /**
     * A separate GiftDisplayController from giftDisplayController; it preloads gift animations
     * from liveGiftList and is cleared by stopStats.
     */
    private final GiftDisplayController giftController = new GiftDisplayController();
    /**
     * tipMsg parameter; applyRoomModel shows it as a toast on the first load.
     */
    private String jumpUrl;

    /**
     * CHAT_QUICK_PHRASE config for the quick reply list.
     */
    private String quickPhraseConfig;
    /**
     * liveMagnateRank config, handed to the chat adapter as its click scheme.
     */
    private String magnateRankConfig;//向上还是向下划--true为向上，false为向下
    /**
     * Direction of the last swipe: 0 toward the previous room, 1 toward the next, -1 before any
     * swipe.
     */
    private int slideDirection = -1;
    /**
     * Page currently under the finger, from onPageScrolled.
     */
    private int currentPosition = -1;
    @Deprecated
    private int legacyState;
    private boolean isRoomReady;
    private boolean isLoaded = false;

    /**
     * Creates the stats collector once. Its heartbeat manager then keeps commonMsgInfo current
     * with the base info it fetches; null results are ignored.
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

    private void showShareDialog(boolean couponShare) {
        if (this.doPushModel == null) {
            return;
        }
        // The model is marked with the viewer role and the current watch count before either share
        // path reads it.
        this.doPushModel.setLiveRole(9002);
        if (this.topView != null) {
            this.doPushModel.setWatchNum(this.topView.getWatch());
        }
        this.doPushModel.setCouponShare(couponShare);
        Map<String, String> shareParams = new HashMap<>();
        shareParams.put("entryId", String.valueOf(this.doPushModel.getRoomId()));
        shareParams.put("shareEndType", "liveShareEnd");
        // Stays true if the Flutter share opens; only the native fallback sets it to false, which
        // is what event 2011 checks.
        this.isFirstResume = true;
        // launchShareWithParams returns false when it cannot show the Flutter share, for example
        // without a configured LiveShareWeexUrl; the native dialog is then added.
        if (!FlutterShareHelper.launchShareWithParams(getSupportFragmentManager(), 2, 1, WwdzConfigHelper.getConfig("LiveShareWeexUrl", ""), shareParams)) {
            LiveShareDialog liveShareDialogNewInstance = LiveShareDialog.newInstance(this.doPushModel);
            FragmentTransaction fragmentTransactionBeginTransaction = getFragmentManager().beginTransaction();
            fragmentTransactionBeginTransaction.add(liveShareDialogNewInstance, "LiveShareDialog");
            fragmentTransactionBeginTransaction.commitAllowingStateLoss();
            this.isFirstResume = false;

        }
    }

    /**
     * 读取页面入参
     */
    private void initParams() {
        // Field and parameter pairs are read as written: anchorName takes cateId, avatarUrl
        // secondCateId, anchorAvatar pageIndex, lastRoomId position, shareTitle
        // suspendedWindowFlag, autoOpenFlag isShowShoppingBag, fromSource openScene, jumpUrl
        // tipMsg and pendingRouteUrl playUrl. playRoom sends them back under the parameter names.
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

    /**
     * 翻页回调
     */
    private void transformPage(View page, float position) {
        // Called for every page on every scroll frame. Pages get their position as id, and count
        // holds the selected page.
        ViewGroup pageGroup = (ViewGroup) page;
        // A page moving off above (position < 0) that is not the target gives up its video
        // container, and the player stops, so audio does not continue from a page leaving the
        // screen.
        if (position < 0 && pageGroup.getId() != count) {
            final View videoContainer = pageGroup.findViewById(R.id.fl_video_container_);
            if (videoContainer != null && videoContainer.getParent() != null && videoContainer.getParent() instanceof ViewGroup) {
                LogConfig.logInfo("测试-1111111");
                stopLivePlayer(false);
                ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
            }
        }
        // The room loads only when the target page is exactly settled (position 0) and is not
        // already the loaded one; that keeps this from running on each frame.
        if (pageGroup.getId() == count && position == 0 && count != currentIndex) {

            if (rootLayout != null && rootLayout.getParent() != null && rootLayout.getParent() instanceof ViewGroup) {
                LogConfig.logInfo("测试-222222");
                stopLivePlayer(false);
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            // Swiping is locked until the room response or failure re-enables it, so one request
            // finishes before the next swipe.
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

            // Sender info is reset from the account for the new room, before the heartbeat fills
            // in the server version.
            initUserInfo();
            LogConfig.logDebug("111-->loadVideoAndChatRoom");
            loadVideoAndChatRoom(pageGroup, count);
        }
    }

    /**
     * 释放直播间辅助对象
     */
    private void releaseLiveRoomHelper() {
        // onStop stops the shared player helper.
        if (exitHelper != null) {
            exitHelper.stop();
        }
    }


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

    /**
     * Back key, close button and the bottom bar's quit action pass true; the cover layer's close
     * passes false. Each call handles only the first of: an open drawer, an open bag dialog, an
     * active lottery (which asks first), then leaving.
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
        // The left button, 离开, leaves with the same flag; the right one, 再看看, just closes the
        // prompt.
        if (resPosHelper != null && resPosHelper.hasActiveLottery()) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setBodyText("您当前正在参与抽奖\n是否确认离开？");
            commonDialog.setRightButtonText("再看看");
            commonDialog.setLeftButtonText("离开");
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
        // Plays the neighbour in the swipe direction from the last preload; false when there is no
        // preload, no direction or no URL.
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
        LiveNetEngine.fetchModeLiveConfig(this, liveRoomId, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                if (success) {
                    // Each entry is handled by the first key check that matches; unknown keys fall
                    // through with nothing done.
                    for (MoreLiveConfig config : (List<MoreLiveConfig>) ((WwdzNetResponse) result).getData()) {
                        if (config != null) {
                            String key = config.getKey();
                            if ("live_room_more".equals(key)) {
                                continue;
                            }
                            if ("UPVOTE_CONFIG".equals(key)) {
                                // The send interval comes in seconds as a float; e.g. 1.5 gives
                                // 1500 ms for the like batcher and the like view.
                                long interval = (long) (GsonUtil.fromJson2(config.getValue(), LiveClickLiveDurationModel.class)
                                        .getSendInterval() * 1000.0F);
                                if (NewLiveUserRoomActivity.this.anchorManager != null) {
                                    NewLiveUserRoomActivity.this.anchorManager.setIntervalMillis(interval);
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
                            if ("CHAT_QUICK_PHRASE".equals(key)) {
                                NewLiveUserRoomActivity.this.quickPhraseConfig = config.getValue();
                                if (NewLiveUserRoomActivity.this.quickReplyListView != null) {
                                    NewLiveUserRoomActivity.this.quickReplyListView.loadQuickReplies(liveRoomId,
                                            NewLiveUserRoomActivity.this.quickPhraseConfig);
                                }
                                continue;
                            }
                            if (TextUtils.equals("liveRoomTips", key)) {
                                // The tip image is shown as a one-banner resource dialog only when
                                // needNotice is set and an image URL is present.
                                MoreLiveConfig.LiveRightConfigBO configBO = JsonUtils.fromJson(config.getValue(),
                                        MoreLiveConfig.LiveRightConfigBO.class);
                                if (configBO != null && configBO.getNeedNotice() && configBO.getImage() != null
                                        && !TextUtils.isEmpty(configBO.getImage().getUrl())) {
                                    List<BannerModel> list = new ArrayList<>();
                                    BannerModel model = new BannerModel();
                                    BannerModel.ImageBean bean = new BannerModel.ImageBean();
                                    bean.setUrl(configBO.getImage().getUrl());
                                    model.setImg(bean);
                                    list.add(model);
                                    ResourcesDialogUtil.create(NewLiveUserRoomActivity.this, list);
                                }
                                continue;
                            }
                            if ("template".equals(key)) {
                                // template gives the clarity list shown in the bottom bar.
                                List list = GsonUtil.fromJsonList(config.getValue(), LiveClarity.class);
                                NewLiveUserRoomActivity.this.setClarityList(list);
                                continue;
                            }
                            if ("liveRewardSwitch".equals(key)) {
                                continue;
                            }
                            if ("liveGiveGiftRank".equals(key)) {
                                PreferenceUtil.getInstance().putString("gift_config_key", config.getValue());
                                continue;
                            }
                            if ("liveGiftList".equals(key)) {
                                if (NewLiveUserRoomActivity.this.giftController != null) {
                                    String value = config.getValue();
                                    List list = null;
                                    try {
                                        // A parse failure is reported, and preload then receives a
                                        // null list.
                                        list = GsonUtil.fromJsonList(value, GiftPanelModel.LiveGiftList.class);
                                    } catch (Exception e) {
                                        NewLiveUserRoomActivity.this.uploadCatchInfo(e);
                                    }
                                    NewLiveUserRoomActivity.this.giftController.preloadAnimations(
                                            NewLiveUserRoomActivity.this.getBaseContext(), list);
                                }
                                continue;
                            }
                            if ("liveMagnateRank".equals(key)) {
                                NewLiveUserRoomActivity.this.magnateRankConfig = config.getValue();
                                if (NewLiveUserRoomActivity.this.msgAdapter != null) {
                                    NewLiveUserRoomActivity.this.msgAdapter.setClickScheme(
                                            NewLiveUserRoomActivity.this.magnateRankConfig);
                                }
                                continue;
                            }
                            if ("nextNewPlan".equals(key)) {
                                String planJson = config.getValue();
                                // A plan with isNextNewPlan starts polling for neighbour rooms so
                                // a swipe can start a stream before the server answers.
                                NewLiveUserRoomActivity.this.streamPlan = GsonUtil.fromJson2(planJson, StreamNewPlan.class);
                                if (NewLiveUserRoomActivity.this.streamPlan != null
                                        && NewLiveUserRoomActivity.this.streamPlan.isNextNewPlan()) {
                                    if (NewLiveUserRoomActivity.this.countdownTimer == null) {
                                        NewLiveUserRoomActivity.this.countdownTimer = RxCountdownTimer.create();
                                    }
                                    // 轮询间隔（秒），默认 30
                                    int intervalSeconds = 30;
                                    // time is used only when above 1; e.g. 5 polls every 5 s,
                                    // while 0 or 1 keeps the 30 s default.
                                    if (NewLiveUserRoomActivity.this.streamPlan.getTime() > 1) {
                                        intervalSeconds = NewLiveUserRoomActivity.this.streamPlan.getTime();
                                    }
                                    // One-element array so the callback can count requests; the
                                    // same trackParams map is reused and updated on each tick.
                                    int[] requestCount = {0};
                                    Map trackParams = new HashMap<>();
                                    trackParams.put("roomId", liveRoomId);
                                    trackParams.put("nextNewPlan", planJson);
                                    trackParams.put("countdownTimer_code", NewLiveUserRoomActivity.this.countdownTimer.hashCode());
                                    trackParams.put("liveRoomActivity_code", hashCode());
                                    trackParams.put("trackStep", "startPool");
                                    // Disposing first means a new config for another room replaces
                                    // the old poll instead of adding a second one.
                                    NewLiveUserRoomActivity.this.countdownTimer.dispose();
                                    TrackReporter.getInstance().reportPreload(trackParams);
                                    NewLiveUserRoomActivity.this.countdownTimer.startSecondCountdown(this, intervalSeconds, new Runnable() {
                                        @Override
                                        public void run() {
                                            trackParams.put("roomId", liveRoomId);
                                            trackParams.put("nextNewPlan", planJson);
                                            trackParams.put("countdownTimer_code",
                                                    NewLiveUserRoomActivity.this.countdownTimer.hashCode());
                                            trackParams.put("liveRoomActivity_code", hashCode());
                                            trackParams.put("trackStep", "pollCallback");
                                            trackParams.put("requestCount", ++requestCount[0]);
                                            // refreshPreLoadInfo itself skips calls within 5 s of
                                            // the last one; the poll reports only ticks that
                                            // really sent a request.
                                            if (NewLiveUserRoomActivity.this.refreshPreLoadInfo()) {
                                                TrackReporter.getInstance().reportPreload(trackParams);
                                            }
                                        }
                                    });
                                }
                                continue;
                            }
                            if ("connectionStatus".equals(key)) {
                                // Only the exact string "true" enables the link icon.
                                boolean enabled = TextUtils.equals("true", config.getValue());
                                if (NewLiveUserRoomActivity.this.linkManager != null) {
                                    NewLiveUserRoomActivity.this.linkManager.setLinkIconEnabled(enabled);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private boolean playPreloadedRoom(PreLoadLiveRoom room) {
        // Plays only when the neighbour has a URL; a true result tells playRoom the stream is
        // already running (isPlayerPrepared).
        if (room != null && !TextUtils.isEmpty(room.getPlayUrl())) {
            LogConfig.logInfo("play-滑动预加载直播前=" + room.getPlayUrl());
            startPlay(room.getPlayUrl(), false);
            LogConfig.logInfo("play-滑动预加载直播后=" + room.getPlayUrl());
            return true;
        }
        return false;
    }

    /**
     * 请求预加载信息，5 秒内重复调用时不请求
     */
    private boolean refreshPreLoadInfo() {
        // A shared LiveUtil throttle: a second call within 5000 ms returns false and sends
        // nothing.
        if (LiveUtil.isFastRequest(5000L)) {
            return false;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", roomId);
            // Called from the countdown callback, where countdownTimer exists, so hashCode is
            // taken without a null check.
            map.put("countdownTimer_code", countdownTimer.hashCode());
            map.put("liveRoomActivity_code", hashCode());
            map.put("trackStep", "realRequest");
            TrackReporter.getInstance().reportPreload(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        UserNetEngine.loadNextLivePlayInfo(getBaseContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                if (success) {
                    // Only a successful response replaces preLoadInfo; a failure keeps the
                    // previous one.
                    NewLiveUserRoomActivity.this.preLoadInfo = (PreLoadInfo) result;
                }
            }
        });
        return true;
    }

    /**
     * Like batcher: the bottom bar's like button adds to it, and it sends batched LiveClickLike
     * messages through the current IM manager; resetForSlide resets it and onDestroy cancels it.
     */
    private LiveLikeBatcher anchorManager;

    private void onReloadClick2(View view) {
        // Tapping the offline tip reconnects IM.
        connectIM();
    }

    private void enqueueBodyMsg(BodyBean bodyBean) {
        try {
            // Messages beyond 100 are dropped. Because the queue's capacity is also 100, put never
            // blocks the main thread.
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

    private void exitGroupChat() {
        if (this.imManager != null) {
            // Leaving the group only logs its result; finish and resetForSlide call it without
            // waiting.
            this.imManager.quitGroup2(new LiveIMManager.ActionCallback() {
                @Override
                public void onSuccess(final Object... params) {
                    LogConfig.logInfo("NewLiveUserRoomActivity退群成功");
                }

                @Override
                public void onError(final int code, final String message) {
                    LogConfig.logInfo("NewLiveUserRoomActivity退群失败 :code : " + code + " error: " + message);
                }
            });
        }
    }

    private String getPlayUrl() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("playUrl"))) {
            // The URL arrives percent-encoded in the route parameters, so it is decoded before
            // playing.
            return Uri.decode(mParams.get("playUrl"));
        }

        return "";
    }
    private int playCount = 0;

    private String currentCover = "";
    private boolean isConnectingIM = false;

    private void onPendingPayClick(View view) {
        // 上报
        TrackUtil.get().report().uploadElement(view, "待付款", true, this);
        WWDZRouterJump.toOrderList(this, 1, "waitPay");
    }

    /**
     * hasExited true keeps playback running through finish for the floating window. On success the
     * server may route elsewhere; that path does not call finish here, while every other outcome
     * finishes.
     */
    private void quitRoom(boolean hasExited) {
        this.hasExited = hasExited;
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        UserNetEngine.quitLiveRoom2(this, params, (success, obj) -> {
            try {
                if (success) {
                    QuitLiveRoom data = (QuitLiveRoom) obj;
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

    /**
     * Returns the URL for a clarity key and records the switch: backupClarity takes the old key,
     * clarityType the new one, and currentCover the notice. Example: "lud" returns the template's
     * lud URL with 已切换超清视频; an unknown key returns playUrl. Without a template, only the keys
     * change.
     */
    private String switchDefinition(String definition) {
        backupClarity = clarityType;
        clarityType = definition;
        String url = playUrl;
        try {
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

    /**
     * Looks up the play URL for a definition without changing the saved clarity state or the
     * notice text.
     */
    private String lookupDefinitionUrl(String definition) {
        String savedBackup = backupClarity;
        String savedClarity = clarityType;
        String savedCover = currentCover;
        // switchDefinition rewrites backupClarity, clarityType and currentCover; the values saved
        // above are put back so a speed upload does not disturb a pending switch.
        String url = switchDefinition(definition);
        backupClarity = savedBackup;
        clarityType = savedClarity;
        currentCover = savedCover;
        return url;
    }

    /**
     * Decides how leaving works. The first time a leave with the flag set happens without the
     * float-on-exit preference, the user is asked once; later, the floating-window path is taken
     * only when both the flag and the preference are set.
     */
    private void showFloatTipsDialog(boolean isFullPage) {
        boolean _isFullPage = isFullPage;
        boolean hasShownFloatTipsDialog = PreferenceUtil.getInstance().getBooleanOrDefault("sp_live_have_show_float_tips_dialog", false);
        boolean isOpenFloatPlay = PreferenceUtil.getInstance().getBooleanOrDefault("sp_live_quit_start_float_play", false);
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
            // Written right after showing, so the prompt appears at most once per install even if
            // it is dismissed with no choice.
            PreferenceUtil.getInstance().putBoolean("sp_live_have_show_float_tips_dialog", Boolean.TRUE);
        } else {
            checkFloatPermission(_isFullPage && isOpenFloatPlay);
        }
    }

    private void showRecommendDialog(boolean flag) {
        String resourceIds = ResourceIds.RESOURCE_IDS_46.getResourceIds();
        // true (from SendCard) loads RESOURCE_IDS_50, false RESOURCE_IDS_46. The first detail of
        // the first tab is shown as an image dialog, and errors show nothing.
        ActivityServiceImpl.loadResourceDetail(this, flag ? ResourceIds.RESOURCE_IDS_50.getResourceIds() : resourceIds, new ActivityCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null && !((List<HomeRecommendTabModel>) data).isEmpty()) {
                    HomeRecommendTabModel homeRecommendTabModel = ((List<HomeRecommendTabModel>) data).get(0);
                    List<HomeRecommendTabModel.DetailBean> detail = homeRecommendTabModel.getDetail();
                    SimpleImageDialog simpleImageDialog = SimpleImageDialog.newInstance(detail.get(0).getDialogImg().getUrl(),
                            detail.get(0).getJumpUrl());
                    simpleImageDialog.setWidth(detail.get(0).getDialogImg().getWidth());
                    simpleImageDialog.showDialog(NewLiveUserRoomActivity.this);
                }
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    private void onCloseClick2(View view) {
        // 上报
        TrackUtil.get().report().uploadElement(view, "关闭按钮", true, this);
        // Close button inside the room layout; reports the tap and leaves with the floating-window
        // option.
        handleExit(true);
    }

    /**
     * Starts watch timing when a new stream URL plays its first frame. A repeat of the same URL
     * keeps the earlier start time.
     */
    private void updateWatchTime(String msg) {
        try {
            if (TextUtils.equals(msg, errorMessage)) return;
            this.errorMessage = msg;
            LogConfig.logDebug("initWatchTime");
            // elapsedRealtime is not affected by wall-clock changes, so getLiveWatchTime stays
            // monotonic.
            lastRetryTime = SystemClock.elapsedRealtime();
        } catch (Throwable e) {
            e.printStackTrace();
            uploadCatchInfo(e);
        }
    }

    private String getAdjacentRoomId() {
        // Room id of the preloaded neighbour in the swipe direction (0 previous, anything else
        // next); "" when there is no preload or neighbour. playRoom sends it as preRoomId.
        String roomId = "";
        if (preLoadInfo == null) {
            return roomId;
        }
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
        // A reconnect already in progress is not started again. The flag is cleared on a logout
        // error, by events 1103 and 1104, and in applyRoomModel.
        if (isConnectingIM) {
            return;
        }
        isConnectingIM = true;
        imOfflineView.setData("正在连接\n请稍后...");
        // When IM is not available the login check runs directly; otherwise the old IM session is
        // logged out first and then logged in again.
        if (!IMDataUtils.isImAvailable()) {
            isLoginIM();
        } else {
            AccountUtil.getInstance().logoutIMWithCallback(new LiveIMManager.ActionCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    isConnectingIM = false;
                    // A logout error is retried only while the network is up and the code is
                    // outside the range checked by isCodeInRange6014To7508; otherwise the failure
                    // tip is shown.
                    if (com.blankj.utilcode.util.NetworkUtils.isConnected() && !ImConversationUtils.isCodeInRange6014To7508(errCode)) {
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
        if (mParams != null && !TextUtils.isEmpty(mParams.get("cateId"))) {
            return mParams.get("cateId");
        }
        return "";
    }

    private void onErrorRetryClick(View view) {
        // Tapping the video hides the goods guide and records it as seen.
        showGoodsFloating(false);
    }

    private void sendShopNotifyEvent() {
        // Reports the nudge bubble's event but keeps the bubble, unlike openShopNotifyEvent.
        if (shopNotifyBubble != null) {
            UserNetEngine.reportUserBehavior(this, shopNotifyBubble.getEventUrl(), shopNotifyBubble.getEventParamMap());
        }
    }

    /**
     * Entry point for loading or reloading a room's data; step_1 of the load trace is reported
     * unless firstFrameShown marks a refresh.
     */
    private void loadRoomData(String streamId) {
        if (!firstFrameShown) {
            LogConfig.logInfo("lei-加载房间数据");
            TrackReporter.getInstance().reportLoadDuration(streamId, "step_1",
                    String.valueOf(System.currentTimeMillis() - enterTime));
        }
        playRoom(streamId, "");
    }

    /**
     * Fetches the goods currently shown in a room. A result is applied only when the code is 1001,
     * data exists and roomId still equals the requested room, so a late reply for a previous room
     * is ignored.
     */
    private void requestRoomInfo(String streamId) {
        LiveRequestManager.getCurrentGoods(streamId).subscribe(new WwdzObserver<WwdzNetResponse<BodyBean>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BodyBean> bodyBeanWwdzNetResponse) {
                final BodyBean data = bodyBeanWwdzNetResponse.getData();
                if (bodyBeanWwdzNetResponse.getCode() == 1001 && data != null && TextUtils.equals(roomId, streamId)) {
                    if (roomManager != null) {
                        if (bodyBeanWwdzNetResponse.getData() != null) {
                            roomManager.showGoods(data);
                            // Type 7 goods also show the floating goods guide and mark the card as
                            // shown for ExplainViewUtils.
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
                // A failed request hides all cards and marks the live state off, and the goods
                // guide is hidden if the close view is showing.
                if (roomManager != null) {
                    roomManager.hideAll();
                    roomManager.onLiveStateChanged(false);
                }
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
        // Only the call that makes playCount 1 sends a request. handleRoomInfoResponse and
        // handleRoomInfoFailure set it back to 0, so calls made while a request is in flight, such
        // as from onResume, are dropped.
        playCount++;
        // A new request clears the ended-room hold and any pending clarity notice.
        giftDialogClosed = false;
        currentCover = "";
        hasPending = false;
        if (playCount == 1) {
            try {
                LogConfig.logDebug("leix-NetworkReceiver-->请求了");
                // A swipe (pendingPosition 0 or 1) asks doPlayNext for the neighbour of the room
                // still in roomId.
                if (pendingPosition != -1) {
                    if (hasNextPlan()) {
                        LogConfig.logInfo("play-调用preLoadStream前");
                        // With nextNewPlan active, the preloaded neighbour stream starts before
                        // the server answers.
                        isPlayerPrepared = tryPlayPreloadedRoom();
                        LogConfig.logInfo("play-调用preLoadStream后");
                    }
                    // Type 2 notifies leaving the room being swiped away from, the same type
                    // onDestroy sends.
                    fetchNotifyRoomMsgs(2, currentTitle, streamId, false);
                    // Check records from the previous room are uploaded before new ones are added.
                    uploadLiveCheckData();
                }
                checkData.setUserId(AccountUtil.getInstance().getUserId2());
                checkData.setRoomId(streamId);
                checkData.setNextFlag(pendingPosition);
                if (pendingPosition != -1) {
                    // Rooms reached by swiping carry no source type.
                    sourceType = "";
                    Map<String, Object> params = new HashMap<>();
                    params.put("roomId", streamId);
                    params.put("nextFlag", "" + pendingPosition);
                    boolean isV2 = WwdzConfigHelper.switchEnable("key_live_play_click", true);
                    if (hasNextPlan() && isV2) {
                        if (isPlayerPrepared) {
                            // preRoomId tells the server which neighbour is already playing; it is
                            // sent only when the preloaded stream actually started.
                            params.put("preRoomId", getAdjacentRoomId());
                        }
                        // The preload belongs to the room being left; clearing it stops the new
                        // room from reusing it, and the new room's config starts fresh polling.
                        preLoadInfo = null;
                        streamPlan = null;
                    }
                    WwdzNet.getInstance().createService(LiveService.class).getDoPlayNext(params)
                            .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {

                                    try {
                                        // step_2 of the load trace, timed from enterTime, is
                                        // skipped while firstFrameShown marks a refresh.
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
                                    // A failed request re-enables swiping and resets playCount so
                                    // the next playRoom can send again.
                                    handleRoomInfoFailure(errorResponse);
                                }

                                @Override
                                public void onBusinessFailure(Throwable throwable) {
                                    // Business failures only report a check event; playCount is
                                    // not reset on this path.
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
                    // On entry, a playUrl passed with the route starts at once, if the
                    // key_live_play_click switch allows it, and is used only once.
                    if (!TextUtils.isEmpty(pendingRouteUrl) && isV2) {
                        startPlay(pendingRouteUrl, false);
                        pendingRouteUrl = null;
                        isPlayerPrepared = true;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("extraInfo", extraInfo);
                    // The category paging parameters are sent only when the route came from a
                    // category list (cateId present).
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
                    // The suspended-window flag is sent only when the parameter is the text
                    // "true".
                    if (!TextUtils.isEmpty(shareTitle) && shareTitle.equals("true")) {
                        params.put("suspendedWindowFlag", Boolean.valueOf(shareTitle));
                    }
                    if (!TextUtils.isEmpty(h5Params)) {
                        params.put("h5Params", h5Params);
                    }
                    params.put("roomId", streamId);
                    // actionType 1 is the first load of a room; 2 is sent for later loads and for
                    // a first-run request after a refresh.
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

                    // Entry and reload path, including retries, onResume and follow changes; the
                    // response goes through the same handler as doPlayNext.
                    WwdzNet.getInstance().createService(LiveService.class).getLiveDoPlay(params)
                            .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                                    handleRoomInfoResponse(response, type);
                                }

                                @Override
                                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> errorResponse) {
                                    handleRoomInfoFailure(errorResponse);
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
     * Footprint drawer style from loadLiveExtendInfo; mode 1 uses the newer fragment.
     */
    int drawerMode;
    /**
     * Sign-in value from LiveEx, assigned together with booleanFlag.
     */
    private Boolean signInAbled;
    private FootLiveNewFragment footLiveFragment2;
    /**
     * IM identity from the profile; imNickName falls back to the id when empty. They are sent with
     * share messages.
     */
    protected String imUserId;
    protected String imNickName;
    protected String headImg;


    private void stopStats() {
        // Clears the preloading gift controller when a pending room leaves its group in
        // resetForSlide.
        if(giftController!=null){
            giftController.clear();
        }
    }

    private void clearImListData() {
        // Empties the chat list; used for a new adapter and when the anchor clears the chat.
        if (msgAdapter != null) {
            msgAdapter.clear();
        }
    }

    /**
     * Creates the resource helper once and reloads resources on every room response. The live
     * extend info is fetched only on a room's first load.
     */
    private void initResPosHelper() {
        if (resPosHelper == null) {
            resPosHelper = new LiveNewResPosHelper(this, topView);
            resPosHelper.setGiftAnimationView(giftAnimationView);
            resPosHelper.setPreNoticeTipsHelper(preNoticeTipsHelper);
            resPosHelper.setUserLinkManager(linkManager);
            if (preNoticeGuideView != null) {
                resPosHelper.setPreNoticeGuideView(preNoticeGuideView);
            }
        }
        // openScene "4" selects the send mode of loadResources once and is then cleared, so
        // reloads of the room do not repeat it.
        boolean isMaSend = "4".equals(fromSource);
        resPosHelper.loadResources(this, roomId, TextUtils.isEmpty(fromSource), isMaSend);
        if(isMaSend){
            fromSource = "";
        }
        resPosHelper.setDoPushModel(doPushModel);
        // Extend info arrives once per room: the drawer closes and the callbacks below fill the
        // nudge bubble, quick actions, sign-in and lottery state, drawer style, hand tip and
        // sender info.
        if (isFirstRun) {
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
            resPosHelper.loadLiveExtendInfo(roomId, new LiveNewResPosHelper.LiveInfoCallback() {
                @Override
                public void onNudgeGuide(ShopNotifyBubble bubble) {
                    shopNotifyBubble = bubble;
                    checkGuideState();
                }

                @Override
                public void onLiveInfo(LiveEx liveEx) {
                    // quickActionList is read by dispatchImMessage for every later message of this
                    // room.
                    quickActionList = liveEx.getQuickActionList();
                    booleanFlag = signInAbled = liveEx.isSignInAbled();
                    msgAdapter.setTypeThreeFlag(signInAbled);
                    msgAdapter.notifyDataSetChanged();
                    // A null lottery coupon popup only closes a dialog that is already showing.
                    showLotteryCoupon(liveEx.getLotteryCouponPopup());
                    if (roomManager != null && liveEx.getAuctionCard() != null) {
                        roomManager.setGrabCard(liveEx.getAuctionCard().isHasAuctionCard());
                    }
                }

                @Override
                public void onDrawerStyle(int mode) {
                    // Both fields get the drawer style; the drawer listener reads drawerType.
                    drawerType = drawerMode = mode;
                    if (drawerMode == 1) {
                        if (footLiveFragment2 == null) {
                            // The newer fragment is looked up and its listener wired only once;
                            // later rooms just update its room id and refresh it.
                            drawerLayout.setNewDrawLayout(true);
                            footLiveFragment2 = (FootLiveNewFragment) getSupportFragmentManager().findFragmentById(R.id.foot_live_new);
                            footLiveFragment2.setDrawerListener(new FootLiveNewFragment.FootLiveDrawerListener() {
                                @Override
                                public void onHeadViewReady(View touchView) {
                                    drawerLayout.setChildCanTouchView(touchView);
                                }

                                @Override
                                public void onLastPageSelected(boolean isEnd) {
                                    // Until the footprint list reaches its last page the drawer
                                    // keeps touches; on the last page it lets left swipes through.
                                    drawerLayout.setInterceptTouch(!isEnd);
                                    drawerLayout.setInterceptLeft(isEnd);
                                }

                                @Override
                                public void onCloseRequested() {
                                    drawerLayout.setInterceptTouch(false);
                                    drawerLayout.closeDrawers();
                                }

                                @Override
                                public void onDataLoaded() {
                                    drawerLayout.setInterceptTouch(false);
                                }
                            });
                        }
                        ViewUtils.setVisible(flNewFoot, true);
                        ViewUtils.setVisible(flOldFoot, false);
                        footLiveFragment2.setRoomId(roomId);
                        footLiveFragment2.refreshData();
                    } else {
                        drawerLayout.setNewDrawLayout(false);
                        if (footLiveFragment == null) {
                            footLiveFragment = (FootLiveFragment) getSupportFragmentManager().findFragmentById(R.id.foot_live);
                        }
                        ViewUtils.setVisible(flNewFoot, false);
                        ViewUtils.setVisible(flOldFoot, true);
                    }
                }

                @Override
                public void onHandTipOpen(boolean isHandTipOpen) {
                    // The server decides whether double-tap sends a hand tip in this room; bizType
                    // 22 and the hand-tip request can change it later.
                    handTipView.setEnableDoubleTap(isHandTipOpen);
                }

                @Override
                public void onUserBaseInfo(LiveCommonMsgBaseInfoModel commonMsgInfo) {
                    // Replaces the sender info used for the local echo of sent messages.
                    NewLiveUserRoomActivity.this.commonMsgInfo = commonMsgInfo;
                }

                @Override
                public void onFail() {
                }
            });
        }

    }

    private void resetTopView() {
        if (topView != null) {
            topView.resetAnimationState();
        }
    }


    /**
     * A room id with a dot keeps only the part before it; e.g. "12345.6" gives "12345", and a
     * value without a dot is used whole.
     */
    private String getRoomIdParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("roomId"))) {
            String path = mParams.get("roomId");
            try {
                return path.contains(".") ? path.substring(0, path.indexOf(".")) : path;
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private void onSchemeClick(View itemView) {
        // Opens the previous room's routing, hides the entry for good and resets the quick reply
        // padding.
        SchemeUtil.openUrl(itemView.getContext(), backLiveRoute);
        backLastRoomView.setHidden(true);
        if (quickReplyListView != null) {
            quickReplyListView.updatePadding(null, false);
        }
    }

    /**
     * Sets sender info from the account for the new room; onTextSend falls back to other account
     * fields if this is still null.
     */
    private void initUserInfo() {
        commonMsgInfo = new LiveCommonMsgBaseInfoModel();
        String avatar = AccountUtil.getInstance().getUserInfo().getAvatar();
        String nickName = AccountUtil.getInstance().getUserInfo().getUnick();
        commonMsgInfo.setNickName(nickName);
        commonMsgInfo.setHeadImg(avatar);
    }

    private String getPageIndexParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("pageIndex"))) {
            return mParams.get("pageIndex");
        }
        return "";
    }

    private void resetLastRoom() {
        // Clears the timed URL and the start time, so the next room's first frame starts timing
        // even when the URL repeats.
        errorMessage = "";
        lastRetryTime = -1;
    }


    private String getPositionParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("position"))) {
            return mParams.get("position");
        }
        return "";
    }


    private void requestHandTipStatus(TrackViewData jsonElementClick, HandTipExtraInfo extraInfo) {
        // Reports the double-tap, then sends the hand tip with its extra info. The response's open
        // state decides whether double-tap stays enabled, and failures change nothing.
        TrackUtil.get().report().uploadElementClick(handTipView, jsonElementClick);
        LiveNetEngine.requestHandTip(roomId, extraInfo).subscribe(new WwdzObserver<WwdzNetResponse<HandTipStatusInfo>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<HandTipStatusInfo> response) {
                HandTipStatusInfo data = response.getData();
                boolean isOpen = data != null && data.isHandTipOpen();
                handTipView.setEnableDoubleTap(isOpen);
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<HandTipStatusInfo> errorResponse) {

            }
        });
    }

    private void stopGuideTimer() {
        // Calls stop on the shared player helper, the same call onStop makes.
        if (exitHelper != null) exitHelper.stop();
    }

    private String getSecondCateIdParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("secondCateId"))) {
            return mParams.get("secondCateId");
        }
        return "";
    }

    // Keeps the chat list bounded: above 1000 entries it is cut back to the first 500
    private void trimMessageList() {
        try {
            if (msgAdapter.getAllData().size() > 1000) {
                List<TCChatEntity> trimmedList = new ArrayList<>(msgAdapter.getAllData().subList(0, 500));
                msgAdapter.clear();
                msgAdapter.addAll(trimmedList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getShowShoppingBagParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("isShowShoppingBag"))) {
            return mParams.get("isShowShoppingBag");
        }
        return "";
    }

    private void onGuideDismiss(View view) {
        // Sticky event 8045 lets screens created later still see that the swipe guide is finished.
        EventBusUtils.postStickyEvent(new EventMessage<>(8045));
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.stopAnimation();
        }
        PreferenceUtil.getInstance().putBoolean("is_first_live_up_and_down_key", Boolean.TRUE);
    }


    private void startImTimers() {

        // Replaces any earlier body task; a null timer, before resetForSlide has run, leaves the
        // queue undrained.
        cancelTimerTask();
        bodyTask = new BodyPollTask();
        if (timer != null) {
            timer.schedule(bodyTask, 0, 2500);
        }
    }

    private void initUserData() {
        // Fresh adapter and IM manager first, so the listener and profile callback below attach to
        // this room's manager.
        initMsgAdapter();
        if (imManager != null) {
            imManager.addMessageListener(new LiveIMManager.NewMessagesListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgs) {
                    // Messages are ignored while another room is pending.
                    if (hasPendingRoom) {
                        return;
                    }
                    try {
                        // The rate limiter may reject a whole batch; resetForSlide and onDestroy
                        // reset it.
                        if (LiveMessageRateLimiter.shouldAccept(msgs)) {
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.what = 2;
                                msg.obj = msgs;
                                // Posted as handler message 2, so parsing and view work run on the
                                // main thread.
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadCatchInfo(e);
                    }
                }
            });
        }
        if (imManager != null) {
            imManager.fetchSelfProfile(new LiveIMManager.ActionCallback() {
                @Override
                public void onError(int code, String desc) {
                    LogConfig.log("NewLiveUserRoomActivity" + "onError " + code + "   " + desc);
                    errorCount++;
                    // The first two failures reset the IM login and request a new signature; from
                    // the third on, the failure is only logged.
                    if (errorCount < 3) {
                        AccountUtil.getInstance().resetImLogin();
                        AccountUtil.getInstance().requestImSign(1);
                    }
                }

                @Override
                public void onSuccess(Object... args) {
                    // A success resets the failure count and applies each returned profile.
                    errorCount = 0;
                    for (int i = 0, len = args.length; i < len; i++) {
                        TIMUserProfile profile = (TIMUserProfile) args[i];
                        imUserId = profile.getIdentifier();
                        imNickName = profile.getNickName();
                        headImg = profile.getFaceUrl();
                        // Custom profile info is turned into text for currentStreamId.
                        currentStreamId = TextFormatUtils.customInfoToString(profile.getCustomInfo());
                        if (TextUtils.isEmpty(imNickName)) {
                            imNickName = imUserId;
                        }
                        // The group is joined only after the profile is known, so the enterRoom
                        // call follows a successful join.
                        enterChatRoom();
                        // A fixed system notice line (type 11) opens the chat of each room.
                        handleTextMsg("\u73a9\u7269\u76f4\u64ad\u5021\u5bfc\u6587\u660e\u76f4\u64ad\uff0c\u8bda\u4fe1\u4ea4\u6613\uff0c\u5c06\u4f1a\u5bf9\u5185\u5bb9\u8fdb\u884c24\u5c0f\u65f6\u5728\u7ebf\u5de1\u67e5\u3002\u4efb\u4f55\u4f20\u64ad\u8fdd\u6cd5\u3001\u8fdd\u89c4\u3001\u4f4e\u4fd7\u3001\u66b4\u529b\u7b49\u4e0d\u826f\u4fe1\u606f\u5c06\u4f1a\u5c01\u505c\u8d26\u53f7", 11);
                        // The old history task is cancelled before a new one is scheduled, so only
                        // one drains imListenerQueue.
                        cancelWelcomeTask();
                        imTask = new ImMessagePollTask();
                        if (timer != null) {
                            // A 2000 ms delay, then one stored message every 200 ms.
                            timer.schedule(imTask, 2000, 200);
                        }
                        // Type 1 with initSickerData true loads the room's recent messages into
                        // imListenerQueue.
                        fetchNotifyRoomMsgs(1, imUserId, roomId, true);

                    }
                }
            });
        }
    }


    /**
     * Not logged in: a new signature is requested, and event 1103 later calls initUserData, while
     * event 1104 shows the offline tip. Logged in: the room session starts now.
     */
    private void isLoginIM() {
        LogConfig.log("NewLiveUserRoomActivity" + "IM登录状态--->" + IMDataUtils.isIMLogin());
        if (!IMDataUtils.isIMLogin()) {
            AccountUtil.getInstance().requestImSign(1);
        } else {
            initUserData();
        }
    }
    private String autoOpenType;
    private String shoppingGold;
    /**
     * Upper bound for imListenerQueue fills, equal to the capacity resetForSlide gives the queue.
     */
    private static final int IM_MSG_QUEUE_MAX_SIZE = 100;

    /**
     * 通知系统消息
     */
    private void notifyMsg(final TCChatEntity entity) {
        // Called from any thread; the chat line is handed to the main thread as message 3.
        final Handler handler1 = handler;
        if (handler1 != null) {
            // A null entity is not posted, so the adapter never receives null.
            if (entity == null) {
                return;
            }
            Message msg = handler1.obtainMessage();
            msg.what = 3;
            msg.obj = entity;
            handler1.sendMessage(msg);
        }

    }

    private void showToast(String text) {
        // Empty or null text shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtil.showToast(text);
    }

    private void scrollMsgToBottom() {
        LogConfig.logWarn("lvMsgGroup >> msgScrollToBottom");
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) imListView.getLayoutManager();
            if (layoutManager != null) {
                // Jumps to the newest line, hides the new-message hint, turns following back on
                // and resets the unread count.
                layoutManager.scrollToPositionWithOffset(msgAdapter.getCount() - 1, 0);
                newMsgHint.setVisibility(View.GONE);
                autoScroll = true;
                unreadCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadCoverImage(String coverUrl) {
        if (avatarImage == null || TextUtils.isEmpty(coverUrl)) {
            return;
        }
        // Loads the cover blurred (values 40 and 1 are passed to the loader) into the view shown
        // before the first frame.
        GlideImageUtil.getInstance().loadBlurred(avatarImage.getContext(), coverUrl, avatarImage, 40, 1);
    }

    private void setClarityList(List<LiveClarity> clarityList) {
        if (bottomView != null) {
            // The bottom bar shows the clarity list from the template config.
            bottomView.setClarity(clarityList);
        }
    }

    private void showBottomTip(String tip) {
        if (bottomView != null) {
            // Selects the clarity key in the bottom bar; it is also used to show a reverted or
            // default clarity.
            bottomView.selectClarity(tip);
        }
    }

    private void setRedPackageCenterVisible(boolean visible) {
        // Shows or hides the red package center view; event 3003 drives it.
        if (visible) {
            if (redPackageCenterView != null) {
                redPackageCenterView.setVisibility(View.VISIBLE);
            }
        } else {
            if (redPackageCenterView != null) {
                redPackageCenterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tells the server this user shared the room; results are ignored. Events 2011 and 4004
     * trigger it.
     */
    private void sendLiveImShareMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", imNickName);
        map.put("headImg", headImg);
        map.put("userId", imUserId);
        map.put("groupId", groupId);
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveImShareMsg(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> objectWwdzNetResponse) {

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> objectWwdzNetResponse) {

                    }
                });
    }

    /**
     * Notifies the server about a user in a room: type 1 on entry, type 2 on leaving. Only an
     * entry call with initSickerData true uses the response, filling imListenerQueue with recent
     * messages.
     */
    private void fetchNotifyRoomMsgs(int type, String userId, String roomId, boolean initSickerData) {
        Map<String, Object> para = new HashMap<>();
        para.put("platformType", 3);
        para.put("groupId", groupId);
        para.put("roomId", roomId);
        para.put("source", "android_mall");
        para.put("type", type);
        para.put("userId", userId);
        if (!TextUtils.isEmpty(invitationCode)) {
            para.put("invitedCode", invitationCode);
        }
        if (!TextUtils.isEmpty(invitedUser)) {
            para.put("invitedUser", invitedUser);
        }
        LogConfig.logInfo("邀请人" + invitedUser + "/" + invitationCode);


        // The room id is captured at call time so a late response can be checked against the room
        // now shown.
        final String currentId = roomId + "";
        WwdzNet.getInstance().createService(LiveService.class)
                .getNotifyServerRoom(para)
                .subscribe(new WwdzObserver<WwdzNetResponse<ImListenerParentModel>>(this) {


                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ImListenerParentModel> imListenerParentEntityWwdzNetResponse) {
                        // No work after the activity started finishing.
                        if (isFinishing()) {
                            return;
                        }
                        ImListenerParentModel recentMsgListData = imListenerParentEntityWwdzNetResponse.getData();
                        // Only non-empty message lists are used, and only for calls that asked for
                        // them.
                        if (imListenerParentEntityWwdzNetResponse.getData() != null && imListenerParentEntityWwdzNetResponse.getData().getMsgList() != null && imListenerParentEntityWwdzNetResponse.getData().getMsgList().size() > 0 && initSickerData) {
                            // 房间已切换时丢弃旧房间的消息
                            if (!currentId.equals(NewLiveUserRoomActivity.this.roomId)) {
                                return;
                            }
                            List<ImListenerModel> mData = recentMsgListData.getMsgList();
                            try {
                                for (int i = 0; i < mData.size(); i++) {
                                    // Messages beyond IM_MSG_QUEUE_MAX_SIZE are skipped; each
                                    // queued message is tagged with the room it belongs to.
                                    if (imListenerQueue != null && imListenerQueue.size() < IM_MSG_QUEUE_MAX_SIZE) {
                                        (mData.get(i)).setRoomId(currentId);
                                        imListenerQueue.put(mData.get(i));
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // put is interruptible; the interrupt flag is restored so callers
                                // further up can still see it.
                                Thread.currentThread().interrupt();
                                uploadCatchInfo(e);
                            }
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ImListenerParentModel> errorResponse) {

                    }
                });
    }

    /**
     * 解析 IM 自定义消息，解析失败时上报
     */
    private void handleImMsg(TIMConversationType type, TIMMessage message) {
        try {
            // Only custom elements carry room messages; other element types are skipped.
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem element = message.getElement(i);
                switch (element.getType()) {
                    case Custom: {
                        String json = "";
                        try {
                            byte[] data = ((TIMCustomElem) element).getData();
                            // An empty custom element ends handling of the whole message,
                            // including any elements after it.
                            if (data == null || data.length == 0) {
                                return;
                            }
                            // new String uses the platform default charset, UTF-8 on Android.
                            json = new String(data);
                            LogConfig.logDebug("NewLiveUserRoomActivityhandleImMsg-->>" + json);
                            // A message that does not parse is reported with its raw JSON for the
                            // custom-message track and otherwise ignored.
                            GoodsDescModel model = new Gson().fromJson(json, GoodsDescModel.class);
                            LogConfig.logDebug("NewLiveUserRoomActivity" + model);
                            dispatchImMessage(model);
                        } catch (Exception e) {
                            LogConfig.logInfo("NewLiveUserRoomActivityhandleImMsg失败-->>" + e.getMessage());
                            Map<String, Object> map = new HashMap<>();
                            map.put("roomId", roomId);
                            map.put("userId", AccountUtil.getInstance().getUserId2());
                            map.put("trackTime", WwdzDateUtils.getCurrentDateTime());
                            map.put("activity", "NewLiveUserRoomActivity");
                            map.put("extra", json);
                            TrackUtil.get().report().uploadAndroidTrack("直播间IM自定义消息解析", map);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void msgLayout(boolean isShow) {
        // true shows the chat list with a 300 ms fade and hides the offline tip; false does the
        // reverse and shows the reconnect text.
        ViewUtils.setVisible(imListView, isShow);
        ViewUtils.setVisible(imOfflineView, !isShow);
        if (!isShow) {
            imOfflineView.setData("消息连接失败\n请点击刷新");
        } else {
            ObjectAnimator animation = ObjectAnimator.ofFloat(imListView, "alpha", 0f, 1f);
            animation.setDuration(300);//设置动画时间
            animation.start();
        }
    }

    private String getTipMsg() {
        if (null == mParams || null == mParams.get("tipMsg") || "".equals(mParams.get("tipMsg"))) {
            return "";
        } else {
            return mParams.get("tipMsg");
        }
    }

    private String getSourceType() {
        if (null == mParams || null == mParams.get("sourceType") || "".equals(mParams.get("sourceType"))) {
            return "";
        } else {
            return mParams.get("sourceType");
        }
    }

    private String getSuspendedWindowFlag() {
        if (null == mParams || null == mParams.get("suspendedWindowFlag") || "".equals(mParams.get("suspendedWindowFlag"))) {
            return "";
        } else {
            return mParams.get("suspendedWindowFlag");
        }
    }

    private void dismissGuide(View view) {
        // Marks the left-clear guide seen (is_first_live_60s) and releases its animations.
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.releaseAnimations();
        }
        PreferenceUtil.getInstance().putBoolean("is_first_live_60s", Boolean.TRUE);
    }

    /**
     * 根据进入参数自动打开对应面板，打开后清空标记
     */
    private void handleAutoOpen(String status) {
        // Applies the auto-open request once on the first room load ("-1" from applyRoomModel): 1
        // opens the bag, 2 and 5 the shop panel, 3 the fans rank, 7 the hour rank, 8 the task
        // panel, 9 link status. Each value is cleared after use.
        if ("-1".equals(status)) {
            if (!TextUtils.isEmpty(autoOpenType)) {
                if ("1".equals(autoOpenType)) {
                    openGoodsBag(0);
                    autoOpenType = "";
                } else if ("2".equals(autoOpenType)) {
                    topView.showShopPanel();
                    autoOpenType = "";
                } else if ("3".equals(autoOpenType)) {
                    topView.showFansRankDialog();
                    autoOpenType = "";
                } else if ("5".equals(autoOpenType)) {
                    topView.showShopPanel();
                    autoOpenType = "";
                } else if ("8".equals(autoOpenType)) {
                    topView.showTaskPanel();
                    autoOpenType = "";
                } else if ("7".equals(autoOpenType)) {
                    topView.showHourRankDialog();
                    autoOpenType = "";
                } else if ("9".equals(autoOpenType)) {
                    if (linkManager != null) {
                        linkManager.requestLinkStatus(true, true);
                    }
                    autoOpenType = "";
                }
            } else if ("true".equals(autoOpenFlag)) {
                openGoodsBag(0);
                autoOpenFlag = "";
            }
        } else if ("4".equals(autoOpenType)) {
            autoOpenType = "";
        }
    }

    private void hideSpecialView() {
        // giftDialogClosed keeps the ended-room card on screen while stream callbacks keep coming
        // in.
        if (specialView != null && !giftDialogClosed) {
            specialView.setVisibility(View.GONE);
        }
    }

    private void openShopNotifyEvent() {
        // Reports the bubble's event and clears the bubble, so it is reported at most once.
        ShopNotifyBubble bubble = shopNotifyBubble;
        if (bubble != null) {
            UserNetEngine.reportUserBehavior(this, bubble.getEventUrl(), shopNotifyBubble.getEventParamMap());
            shopNotifyBubble = null;
        }
    }

    private void setShopGold(String shoppingGold) {
        // The value must be numeric; e.g. "12.5" is kept, while "0" or "" clear it. A non-numeric
        // value throws.
        if (!TextUtils.isEmpty(shoppingGold) && Double.parseDouble(shoppingGold) > 0) {
            this.shoppingGold = shoppingGold;
        } else {
            this.shoppingGold = "";
        }
    }

    private void openWifiSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Fetches the user's shopping gold for the anchor's shop; a failure shows the server message,
     * and a non-empty result goes through setShopGold.
     */
    private void loadShoppingGold() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", anchorId);
        WwdzNet.getInstance().createService(CouponService.class)
                .getShoppingGold(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> errorResponse) {
                        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
                            showToast(errorResponse.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {
                        if (!TextUtils.isEmpty(response.getData())) {
                            setShopGold(response.getData());
                        }
                    }
                });
    }
    private boolean paused = false;
    private int screenWidth;
    private int screenHeight;

    long lastTime;

    private void dispatchImMessage(GoodsDescModel goodsDescModel) {
        // IM batches already posted can arrive after destroy; they are ignored.
        if (isDestroyed()) {
            return;
        }
        IMTextMessageModel imTextMessageModel = new IMTextMessageModel();
        imTextMessageModel.setRoomId(roomId);
        imTextMessageModel.setGroupId(groupId);
        // 缺少type或body字段时不处理
        if (TextUtils.isEmpty(goodsDescModel.getType()) || goodsDescModel.getBody() == null) {
            return;
        }
        BodyBean bodyBean = goodsDescModel.getBody();
        imTextMessageModel.setUserId(bodyBean.getUserId());

        // The type string is parsed to the enum code that selects the branch below.
        int msgType = ValueUtils.parseIntSafe(goodsDescModel.getType());

        LiveCommentQuickActionEntity entity = new LiveCommentQuickActionEntity(msgType, bodyBean.getBizType());

        // isContain is true when the server listed this type and bizType pair as allowed to carry
        // a quick action.
        boolean isContain = !ValueUtils.isEmptyCollection(quickActionList) && quickActionList.contains(entity);
        Log.d("xxx", "IM  " + msgType);
        if (msgType == IMLiveMsgTypeEnum.LiveTextMsg.getCode()) {
            // 过滤业务类型
            if (bodyBean.getBizType() != 2) {
                return;
            }
            String text = bodyBean.getText();
            CommentGuideEx commentGuideEx = bodyBean.getExtendInfo();
            LiveCommentQuickAction action = null;
            // The +1 action is attached when the sender marked the comment for quick reply and the
            // pair is allowed; tapping it sends the same text.
            if (commentGuideEx != null && commentGuideEx.isQuickReply() && isContain) {
                action = new LiveCommentQuickAction(6, "+1");
                action.setMessage(text);
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), text, 0, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (msgType == IMLiveMsgTypeEnum.LiveClickLike.getCode()) {
            // 点赞数量
            if (likeView != null) {
                // Likes from others feed the like animation queue and the bottom bar's count.
                likeView.addQueuedLikes(ValueUtils.parseIntSafe(bodyBean.getNum()));
            }
            if (bottomView != null) {
                bottomView.addLikeCount(ValueUtils.parseIntSafe(bodyBean.getNum()));
            }
        } else if (msgType == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {
            // The current user's win shows a bid-success dialog, the self one for liveItemType 0
            // and the high-price one otherwise, plus the pending-payment entry. Others' wins go to
            // the offer display queue.
            if (AccountUtil.getInstance().getUserId2().equals(bodyBean.getUserId())) {
                if (bodyBean.getLiveItemType() == 0) {
                    showSelfBidSuccess(msgType, bodyBean);
                } else {
                    showHeightBidSuccess(bodyBean);
                }
                setWaitPayVisible(true);
            } else {
                if (audienceManager != null) {
                    audienceManager.enqueueOffer(msgType, bodyBean);
                }

            }
            if (bodyBean.isUsedAuctionCard()) {
                // The price is divided by 100 with integer division, so "12345" is shown as 123.
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "恭喜", null, bodyBean.getUserLevel(), bodyBean.getFansLevel(), "通过抢拍卡以 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元中拍！", 6, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "恭喜", null, bodyBean.getUserLevel(), bodyBean.getFansLevel(), "以 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元中拍！", 6, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }

            // A finished auction hides the goods guide.
            showGoodsFloating(false);
            onLayoutRefresh(false);
        } else if (msgType == IMLiveMsgTypeEnum.ItemPutTopMsg.getCode() || msgType == IMLiveMsgTypeEnum.SpikeItemMsg.getCode()) {
            // Event 9054 lets other views track the pinned goods before the card shows it.
            EventBusUtils.postEvent(new EventMessage<>(9054, goodsDescModel));

            if (roomManager != null) {
                roomManager.showGoods(bodyBean);
                if (bodyBean.getType() == 7) {
                    showGoodsFloating(true);
                    ExplainViewUtils.setGoodsCardShown(true);
                }
            }
            onLayoutRefresh(true);
        } else if (msgType == IMLiveMsgTypeEnum.StockChange.getCode()) {
            Log.d("uuu", "库存变化了 Stock:" + bodyBean.getStock() + "  OriginStock" + bodyBean.getOriginStock() + "  LiveSales" + bodyBean.getLiveSales());
            EventBusUtils.postEvent(new EventMessage<>(9055, bodyBean));
        } else if (msgType == IMLiveMsgTypeEnum.ItemOffTopMsg.getCode() || msgType == IMLiveMsgTypeEnum.AuctionFailMsg.getCode() || msgType == IMLiveMsgTypeEnum.CancelSpikeItemMsg.getCode()) {
            EventBusUtils.postEvent(new EventMessage<>(9056, goodsDescModel));
            // Only a message for the item on the card clears the auction views, removes the goods
            // and hides the card; other items just get event 9056.
            if (roomManager != null && roomManager.isSameItem(bodyBean)) {
                resetRoomManager();
                roomManager.removeGoods(bodyBean);
                // 去除悬浮购物车
                roomManager.restoreVisibility(false);
                ExplainViewUtils.setGoodsCardShown(false);
                showGoodsFloating(false);
                onLayoutRefresh(false);
            }
        } else if (msgType == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
            EventBusUtils.postEvent(new EventMessage<>(9054, bodyBean));
            if (roomManager != null) {
                // The card switches to the bid's goods when no card is visible or when the bid is
                // for a pinned item.
                if (!roomManager.isAnyViewVisible() || (roomManager.isAnyViewVisible() && roomManager.isAnyViewVisible() && bodyBean.isTop())) {
                    roomManager.showGoods(bodyBean);
                    if (bodyBean.getType() == 7) {
                        showGoodsFloating(true);
                        ExplainViewUtils.setGoodsCardShown(true);
                    }
                }
                // For auction goods the card updates the countdown and the current price.
                if (roomManager.isAuctionGoods(bodyBean)) {
                    roomManager.setAuctionState(true);
                    roomManager.updateAuctionTime(bodyBean);
                    Log.d("xxx", "IM的" + bodyBean.getSalePriceRmb());
                    roomManager.updateAuctionStatus(bodyBean.getPrice(), bodyBean.getSalePriceRmb(), bodyBean.getItemId());
                }
            }
            if (audienceManager != null) {
                audienceManager.enqueueOffer(msgType, bodyBean);
            }
            if (bodyBean.isUsedAuctionCard()) {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "通过抢拍卡以相同价格 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元出价", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "出价 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }
        } else if (msgType == IMLiveMsgTypeEnum.ItemNumMsg.getCode()) {
            // The category from this message also changes which bag dialog dismissDialogs closes;
            // category 1 counts official consignment goods instead of itemNum.
            liveCategory = bodyBean.getLiveCategory();
            // 更新商品数量
            updateGoodsNum(liveCategory == 1 ? bodyBean.getOfficialConsignmentGoodsNum() : ValueUtils.parseIntSafe(bodyBean.getItemNum()));

        } else if (msgType == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {
            // 分享直播间
            boolean isMine = bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2());
            // 我也分享 goes only on other users' share lines, and only when allowed.
            LiveCommentQuickAction action = !isMine && isContain ? new LiveCommentQuickAction(2, "我也分享") : null;
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "分享了直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (msgType == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {
            // 关注直播间
            boolean isMine = bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2());
            // The user's own follow message also marks the room followed.
            if (isMine) {
                followed = true;
                msgAdapter.setTypeOneFlag(followed);
                msgAdapter.notifyDataSetChanged();
            }
            // 我也关注 is offered only on others' lines while the current user does not follow.
            LiveCommentQuickAction action = !isMine && !followed && isContain ? new LiveCommentQuickAction(1, "我也关注") : null;
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "关注了直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (AccountUtil.getInstance().isShopUser() && msgType == IMLiveMsgTypeEnum.RoomUpperShop.getCode()) {// 上架商品
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "直播间太棒了！", "", bodyBean.getUserLevel(), bodyBean.getFansLevel(), "已上架到自己的店铺！", 10, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.PayMsg.getCode()) {
            // 付款成功
            if (audienceManager != null) {
                audienceManager.enqueueOffer(msgType, bodyBean);
            }
            // The current user's own payment refreshes the shopping gold.
            if (AccountUtil.getInstance().getUserId2().equals(bodyBean.getUserId())) {
                loadShoppingGold();
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "付款成功", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.BuyMsg.getCode()) {
            // 购买成功
            if (roomManager != null) {
                // Out of stock for the bought goods hides the card; otherwise stock, original
                // stock and sales are updated.
                if (bodyBean.getStock() <= 0 && roomManager.isBuyGoods(bodyBean)) {
                    roomManager.restoreVisibility(false);
                } else {
                    roomManager.updateOnePrice(bodyBean.getStock(), bodyBean.getOriginStock(), bodyBean.getLiveSales(), bodyBean.getItemId());
                }
            }
            if (audienceManager != null) {
                audienceManager.enqueueOffer(msgType, bodyBean);
            }
            if (AccountUtil.getInstance().getUserId2().equals(bodyBean.getUserId())) {
                loadShoppingGold();
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "付款成功", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.RoomUserNum.getCode()) {
            // Watch count, its display text and the like count are each updated only when present.
            if (!TextUtils.isEmpty(bodyBean.getNum())) {
                updateWatchNum(bodyBean.getNum());
            }

            if (!TextUtils.isEmpty(bodyBean.getWatchNumStr())) {
                updateWatchNumStr(bodyBean.getWatchNumStr());
            }

            if (!TextUtils.isEmpty(bodyBean.getUpvoteNum()) && bottomView != null) {
                bottomView.setLikeCount(ValueUtils.parseIntSafe(bodyBean.getUpvoteNum()));
            }
        } else if (msgType == IMLiveMsgTypeEnum.RoomRobot.getCode()) {
            // Robot entries are queued for the paced entry banners.
            enqueueBodyMsg(bodyBean);
        } else if (msgType == IMLiveMsgTypeEnum.ShareTop3.getCode()) {
            // 不处理

        } else if (msgType == IMLiveMsgTypeEnum.InvoiceGoods.getCode()) {
            // 主播开单商品
            if (bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
                // Only the user the anchor opened the order for sees the send-goods dialog.
                LiveSendGoodsDialog liveSendGoodsDialog = LiveSendGoodsDialog.newInstance(bodyBean, roomId);
                liveSendGoodsDialog.show(this);
            }
        } else if (msgType == IMLiveMsgTypeEnum.SendCard.getCode()) {
            // 收到主播赠送的金元素
            if (AccountUtil.getInstance().getUserId2().equals(goodsDescModel.getBody().getUserId())) {
                // The receiver sees the RESOURCE_IDS_50 dialog; everyone gets the chat line.
                showRecommendDialog(true);
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "收到主播赠送的金元素", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.LiveMsgTips.getCode()) {
            // viewFlag 1 means the tip is not displayed.
            if (goodsDescModel.getBody().getViewFlag() == 1) {
                return;
            }

            // 处理公告
            if (bodyBean.getViewFlag() == 0) {
                // Every tip is queued; it is shown now when it has no user list or when the list
                // contains the current user.
                try {
                    List<Long> userIdList = GsonUtil.fromJson2(bodyBean.getExtend(), LiveMsgTipsEx.class).getViewList();
                    Notice notice = new Notice();
                    notice.setMsg(bodyBean.getMsg());
                    notice.setPriority(bodyBean.getPriority());
                    notice.setViewTime(bodyBean.getViewTime());
                    NoticeQueue.enqueue(notice);
                    // A user id that does not parse as a long throws here; the exception is
                    // reported and the notice not shown.
                    if (ValueUtils.isEmptyCollection(userIdList)) {
                        showNotice();
                    } else {
                        // 仅指定用户可见
                        if (userIdList.contains(Long.parseLong(AccountUtil.getInstance().getUserId2()))) {
                            showNotice();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    uploadCatchInfo(e);
                }
            }
        } else if (msgType == IMLiveMsgTypeEnum.ActivityToastMsg.getCode()) {
            //判断接收用户是否为当前用户，若为当前用户进行浮层显示
            if (TextUtils.isEmpty(goodsDescModel.getBody().getReceiveUser())) {
                // A tip with no receiver is shown to everyone; otherwise only the receiver sees
                // it.
                showToast(goodsDescModel.getBody().getTipsMsg());
            } else if (AccountUtil.getInstance().getUserId2().equals(goodsDescModel.getBody().getReceiveUser())) {
                showToast(goodsDescModel.getBody().getTipsMsg());
            }

        } else if (msgType == IMLiveMsgTypeEnum.LiveClose.getCode()) {
            // Only a close for this room shows the ended card; clearing the model makes later
            // share and follow return early.
            if (roomId.equals(goodsDescModel.getBody().getRoomId())) {
                showShopCard();
                doPushModel = null;
            }
        } else if (msgType == IMLiveMsgTypeEnum.ClearLiveRoomChatRecord.getCode()) {
            // Only clears for this room's group, then re-adds the system notice and a line saying
            // the anchor cleared the chat.
            if (!TextUtils.isEmpty(goodsDescModel.getBody().getGroupId()) && goodsDescModel.getBody().getGroupId().equals(groupId)) {
                clearImListData();
                // 添加提示性语言
                handleTextMsg("示例直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号", 11);
                // 主播手动清除
                handleTextMsg("主播清除了聊天记录", 12);
            }
        } else if (msgType == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {
            // 处理入场消息
            if (goodsDescModel.getBody().getViewFlag() == 1) {
                return;
            }
            // User entries go into the paced entry banner queue.
            enqueueBodyMsg(bodyBean);
            // 从热度榜进入
            if (goodsDescModel.getBody().getIntoType() == 1) {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "从热度榜进入直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }

        } else if (msgType == IMLiveMsgTypeEnum.LiveH5ListRanking.getCode()) {
            // 直播间榜单类型变化
            if (!groupId.equals(bodyBean.getGroupId())) {
                return;
            }
            if (bodyBean.getLiveRankProperty() == null || topView == null) {
                return;
            }
            DoPushModel.LivePlayHourRankVO rank = bodyBean.getLiveRankProperty();
            // The rank VO from the message is copied field by field into the tag the top view
            // reads.
            LiveRoomComponentsModel.LiveRankTag tag = new LiveRoomComponentsModel.LiveRankTag();
            tag.setRankSwitch(rank.isRankSwitch());
            tag.setRankNativeSwitch(rank.isRankNativeSwitch());
            tag.setRecommendFlag(rank.isRecommendFlag());
            tag.setRecommendTime(rank.getRecommendTime());
            tag.setRankName(rank.getRankName());
            tag.setRanking(rank.getRanking());
            tag.setH5Url(rank.getH5Url());
            topView.updateRankName(tag);
        } else if (msgType == IMLiveMsgTypeEnum.AbnormalStutter.getCode()) {
            // 不处理
        } else if (msgType == IMLiveMsgTypeEnum.LiveLuckyBagSendMsg.getCode()) {
            // 发送直播间现金袋
            if (goodsDescModel.getBody().getLuckyBagVO() != null && topView != null) {
                // The top view shows the remaining lucky bag data.
                LuckyBagLeftModel leftModel = goodsDescModel.getBody().getLuckyBagVO();
                topView.setLiveLeftLuckyBagData(leftModel);
            }
        } else if (msgType == IMLiveMsgTypeEnum.LiveLuckyBagUserAchieveMsg.getCode()) {
            // 不处理

        } else if (msgType == IMLiveMsgTypeEnum.LiveLuckyBagUserReceiveMsg.getCode()) {
            // 用户领取直播间现金袋
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "领取了现金" + bodyBean.getDiscount() + "元", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.LiveSuspendMsg.getCode()) {
            // 悬浮文案 刷新指定直播间悬浮控制组件文案
            if (this.roomId.equals(bodyBean.getRoomId())) {
                // Only hook text for this room updates the suspend view.
                String hookMsg = bodyBean.getHookMsg();
                LiveUtil.setSuspendHookMsg(suspendView, hookMsg);
            }

        } else if (msgType == IMLiveMsgTypeEnum.LiveCouponFinish.getCode()) {
            // 优惠券领完
            handleTextMsg(bodyBean.getContent(), 12);
        } else if (msgType == IMLiveMsgTypeEnum.LiveCouponReceive.getCode()) {
            // 优惠券领取
            boolean isMine = bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2());
            // 我也领券 goes only on others' lines, only while the user has not received the coupon
            // (couponReceived) and only when allowed.
            LiveCommentQuickAction action = !isMine && !couponReceived && isContain ? new LiveCommentQuickAction(4, "我也领券") : null;
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "领到" + bodyBean.getDiscount() + "元优惠券", 7, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (msgType == IMLiveMsgTypeEnum.LiveGroupMsg.getCode()) {
            // 只处理发给所有人("0")、当前用户或包含当前用户的消息
            if ((TextUtils.isEmpty(bodyBean.getUserId())
                    || !(bodyBean.getUserId().equals("0") || bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId2())))
                    && !bodyBean.getUserIdList().contains(AccountUtil.getInstance().getUserId2())) {
                // Example: userId "0" or the current user's id passes; userId "42" passes only
                // when userIdList contains the current id; otherwise the message is dropped.
                return;
            }
            if (bodyBean.getBizType() == 1) {
                // A clarity change toast and a clarity refresh, unless the smooth clarity "lsd" is
                // already selected.
                if (!clarityType.equals("lsd")) {
                    ClarityChangeEx clarityChangeEx = GsonUtil.fromJson2(bodyBean.getExtend(), ClarityChangeEx.class);
                    ToastUtils.showToast(this ,clarityChangeEx.getMsg());
                    if (bottomView != null){
                        bottomView.refreshClarity();
                    }
                }
            }else if(bodyBean.getBizType() == 3) {
                // 连续签到成功消息
                SignSuccessEx signSuccessEx = GsonUtil.fromJson2(bodyBean.getExtend(), SignSuccessEx.class);
                // The current user's own sign-in turns the sign-in flag off, so later sign-in
                // lines offer no action.
                boolean isSelf = signSuccessEx.isCurrentUser();
                if (isSelf) {
                    booleanFlag = Boolean.FALSE;
                    msgAdapter.setTypeThreeFlag(booleanFlag);
                    msgAdapter.notifyDataSetChanged();
                }
                LiveCommentQuickAction action = booleanFlag != null && booleanFlag && !isSelf && isContain ? new LiveCommentQuickAction(3, "我也签到") : null;
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                        signSuccessEx.getMsg(), 13, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
            }else if(bodyBean.getBizType() == 4){
                IntimacyChangeEx intimacyChangeEx = GsonUtil.fromJson2(bodyBean.getExtend(),IntimacyChangeEx.class);
                // An intimacy change is announced with event 8048.
                EventBusUtils.postEvent(new EventMessage<>(8048));
            }else if(bodyBean.getBizType() == 5){
                // The server forces a reload: marked as a refresh (actionType 2, no load trace)
                // before retryLive.
                this.firstFrameShown = true;
                retryLive();
            }else if(bodyBean.getBizType() == 6){
                // Viewer gifts go to the gift controller bound to the gift views.
                GiftDispatcher.dispatchViewerGift(giftDisplayController, bodyBean);
            }else if (bodyBean.getBizType() == 7 && !isConnectingIM && !autoRefresh) {
                // Follow prompts are skipped while IM is reconnecting or while the inner pager
                // shows page 1.
                if (followDialogHelper != null) {
                    followDialogHelper.handleFollowMessage(bodyBean.getExtend(), roomId);
                }
            } else if (bodyBean.getBizType() == 8) {
                // 直播间入场动画
                if (welcomeAnimView != null) {
                    welcomeAnimView.setVisibility(View.VISIBLE);
                    // The entry animation shows the extend value as a single image.
                    welcomeAnimView.showSingleImage(bodyBean.getExtend());
                }
            } else if (bodyBean.getBizType() == 9) {
                // 不处理
            } else if (bodyBean.getBizType() == 10) {
                HighExplainEx highExplainEx = GsonUtil.fromJson2(bodyBean.getExtend(), HighExplainEx.class);
                if (roomManager != null) {
                    roomManager.showHighExplain(highExplainEx);
                }
            } else if (bodyBean.getBizType() == 11) {
                LiveBlackDeFriendModel liveBlackDeFriendModel = GsonUtil.fromJson2(bodyBean.getExtend(), LiveBlackDeFriendModel.class);
                // Only a black or de-friend notice for this room is handled.
                if (liveBlackDeFriendModel != null && roomId.equals(liveBlackDeFriendModel.getRoomId())) {
                    LiveUtil.handleBlackDeFriend(mContext, liveBlackDeFriendModel);
                }
            } else if (bodyBean.getBizType() == 13) {
                LiveUtil.handleDrawMessage(this,bodyBean);
            } else if (bodyBean.getBizType() == 14) {
                LiveExpandFansEx liveExpandFansEx = GsonUtil.fromJson2(bodyBean.getExtend(), LiveExpandFansEx.class);
                if (topView != null) {
                    topView.setFansViewData(liveExpandFansEx);
                }
            } else if (bodyBean.getBizType() == 15) {
                ShopCouponEx shopCouponEx = GsonUtil.fromJson2(bodyBean.getExtend(), ShopCouponEx.class);
                // A new store coupon replaces a showing one.
                if (storeCouponDialog != null && storeCouponDialog.isShowing()) {
                    storeCouponDialog.dismissAllowingStateLoss();
                }
                storeCouponDialog = LiveStoreCouponDialog.newInstance(shopCouponEx, true);
                storeCouponDialog.setDialogDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        storeCouponDialog = null;
                    }
                });
                storeCouponDialog.show(this);
            } else if (bodyBean.getBizType() == 17) {
                LiveEx.LiveAnnouncementBO liveAnnouncementBO = GsonUtil.fromJson2(bodyBean.getExtend(), LiveEx.LiveAnnouncementBO.class);
                if (topView!=null&& liveAnnouncementBO!=null){
                    topView.setBulletView(liveAnnouncementBO);
                }
            } else if (bodyBean.getBizType() == 18) {
                IMLiveExplainExpand liveExplainExpand = GsonUtil.fromJson2(bodyBean.getExtend(), IMLiveExplainExpand.class);
                if (liveExplainExpand == null) {
                    return;
                }
                // Explain messages need both the parsed extend and the sender's base info; either
                // missing drops the line.
                LiveCommonMsgBaseInfoModel commonMsgInfo = bodyBean.getUserBaseInfo();
                if (commonMsgInfo == null) {
                    return;
                }
                handleTextMsg(commonMsgInfo.getNickName(),
                        commonMsgInfo.getHeadImg(),
                        String.valueOf(commonMsgInfo.getUserLevel()),
                        String.valueOf(commonMsgInfo.getFansLevel()),
                        liveExplainExpand.content, 0, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (bodyBean.getBizType() == 19) {
                // Lottery messages get the quick-action allowance as their second argument.
                handleLotteryMsg(bodyBean, isContain);
            } else if (bodyBean.getBizType() == 21) {
                HandTipInfo handTipInfo = GsonUtil.fromJson2(bodyBean.getExtend(), HandTipInfo.class);
                if (handTipInfo != null) {
                    handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(),
                            bodyBean.getFansLevel(), handTipInfo.getContent(), 7, bodyBean.getRankType(),
                            bodyBean.getUserListLevel());
                }
            } else if (bodyBean.getBizType() == 22) {
                HandTipStatusInfo info = GsonUtil.fromJson2(bodyBean.getExtend(), HandTipStatusInfo.class);
                boolean doubleTapEnable = info != null && info.isHandTipOpen();
                // The server turns double-tap hand tips on or off; a null payload turns them off.
                handTipView.setEnableDoubleTap(doubleTapEnable);
            } else if (bodyBean.getBizType() == 23) {
                LiveUtil.handleBizMessage(this, bodyBean);
            } else if (bodyBean.getBizType() == 24) {//抢拍卡
                LiveAuctionCardInfo info = GsonUtil.fromJson2(bodyBean.getExtend(), LiveAuctionCardInfo.class);
                if (roomManager != null && info != null) {
                    // Grab-card availability for the goods card.
                    roomManager.setGrabCard(info.isHasAuctionCard());
                }
            } else if (bodyBean.getBizType() == 25) {//粉丝升级
                LiveCommonMsgBaseInfoModel userIdModel = bodyBean.getUserBaseInfo();
                FansIntimacyEx fansIntimacyEx = GsonUtil.fromJson2(bodyBean.getExtend(), FansIntimacyEx.class);
                if (userIdModel == null || fansIntimacyEx == null) {
                    return;
                }
                handleTextMsg(bodyBean.getNickName(),
                        bodyBean.getHeadImg(),
                        bodyBean.getUserLevel(),
                        bodyBean.getFansLevel(),
                        fansIntimacyEx.getContent(),
                        7, bodyBean.getRankType(), bodyBean.getUserListLevel());
                // 目标粉丝等级为3或4时才展示升级提示
                if (fansIntimacyEx.getTargetFansLevel() < 3 || fansIntimacyEx.getTargetFansLevel() > 4) {
                    return;
                }
                // The target user gets a dialog; others see the upgrade banner only while no price
                // view is showing.
                if (AccountUtil.getInstance().getUserId2().equals(fansIntimacyEx.getTargetUserId())) {
                    // 展示弹框
                    WwdzBaseDialog dialog = LiveFansLevelUpgradeDialog.newInstance().setRoomId(roomId).setFansIntimacyEx(fansIntimacyEx);
                    dialog.show(mContext);
                } else {
                    if (audienceManager != null && !audienceManager.isPriceViewShowing()) {
                        if (fansLevelUpgradeView != null) {
                            fansLevelUpgradeView.show(userIdModel, fansIntimacyEx);

                        }
                    }
                }
            } else if (bodyBean.getBizType() == 26) {
                LiveBehaviorMessageExt behaviorMessageExt = GsonUtil.fromJson2(bodyBean.getExtend(), LiveBehaviorMessageExt.class);
                if (behaviorMessageExt != null) {
                    handleTextMsg(bodyBean.getNickName(),
                            bodyBean.getHeadImg(),
                            bodyBean.getUserLevel(),
                            bodyBean.getFansLevel(),
                            behaviorMessageExt.getContent(),
                            7,
                            bodyBean.getRankType(),
                            bodyBean.getUserListLevel());
                }
            } else if (bodyBean.getBizType() == 27) {
                LiveResourceExt liveResourceExt = GsonUtil.fromJson2(bodyBean.getExtend(), LiveResourceExt.class);
                if (liveResourceExt != null) {
                    // A resource change reloads the room's resources in normal mode.
                    resPosHelper.loadResources(this, roomId, false, false);
                }
            } else if (bodyBean.getBizType() == 28) {
                BlindShootSuccessDialog successDialog = BlindShootSuccessDialog.newInstance(GsonUtil.fromJson2(bodyBean.getExtend(), MysteryBoxListResultBean.class), true);
                successDialog.showDialog(this);
            }else if (bodyBean.getBizType() == 29) {//刷新显示的商品
                // The extend carries a BodyBean: 29 shows it on the card, 30 removes it if it is
                // the item on the card.
                BodyBean mBodyBean = GsonUtil.fromJson2(bodyBean.getExtend(), BodyBean.class);
                if (mBodyBean != null && roomManager != null) {
                    roomManager.showGoods(mBodyBean);
                }
            }else if (bodyBean.getBizType() == 30) {//关闭显示的商品
                BodyBean mBodyBean = GsonUtil.fromJson2(bodyBean.getExtend(), BodyBean.class);
                if (mBodyBean != null && roomManager != null) {
                        if (roomManager.isSameItem(mBodyBean)) {
                            resetRoomManager();
                            roomManager.removeGoods(mBodyBean);
                            roomManager.restoreVisibility(false);
                        }
                }
            } else if (bodyBean.getBizType() == 34) {
                // Both 34 and 40 refresh the link status without the first flag set; 41 asks for
                // link permissions.
                if (linkManager != null) {
                    linkManager.requestLinkStatus(false, true);
                }
            } else if (bodyBean.getBizType() == 40) {
                if (linkManager != null) {
                    linkManager.requestLinkStatus(false, true);
                }
            } else if (bodyBean.getBizType() == 41) {
                if (linkManager != null) {
                    linkManager.requestLinkPermissions();
                }
            }
        }
    }
    /**
     * Direction sent with the video-switch report: "up" while true, "down" otherwise.
     */
    private boolean slideUp = true;
    /**
     * Same object as networkMonitor; its listener calls onNetworkChanged.
     */
    private NetworkMonitor liveSwitcher;
    /**
     * Same object as speedSampler; onDestroy stops it and nulls the field.
     */
    private SpeedSampler autoReportTimer;
    private String extraParam;
    private boolean extraFlag;

    /**
     * Hides every overlay before a new room loads.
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
            audienceManager.hideViews();
        }
        if (roomManager != null) {
            roomManager.hideAll();
        }
        ViewUtils.setVisible(backLastRoomView, false);
        ViewUtils.setVisible(quickReplyListView, false);
        ViewUtils.setVisible(welcomeAnimView, false);
        ViewUtils.setVisible(secondWelcomeAnimView, false);
        // A stream started early for the next room stays visible; otherwise the video is hidden
        // until the new first frame.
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
            // The bottom bar gets the goods count and the shopBagStyle value.
            bottomView.updateShoppingEntry(size, pendingRetry);
        }
    }

    private void registerMyReceiver() {
        // Registers the battery receiver and the network monitor; releaseMonitors in onDestroy
        // undoes both.
        this.batteryReceiver = new BatteryReceiver(this);
        batteryReceiver.setLevelListener(new BatteryReceiver.BatteryLevelListener() {
            @Override
            public void onLevelChanged(int level) {
                batteryLevel = level;
                LogConfig.logInfo("当前手机电量：" + level);
            }
        });

        this.networkMonitor = this.liveSwitcher = new NetworkMonitor(this);
        liveSwitcher.setListener(this::onNetworkChanged);
        liveSwitcher.register();

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering.
        IntentFilter batteryIntentFilter = new IntentFilter();
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(this.batteryReceiver, batteryIntentFilter);
    }

    /**
     * True while the network-error dialog is on screen.
     */
    private boolean isCommonDialogShowing() {
        return commonDialog != null && commonDialog.getDialog() != null && commonDialog.getDialog().isShowing();
    }

    private void handleRoomInfoFailure(WwdzNetResponse<DoPushModel> response) {
        // After a failed room request playCount goes back to 0 so the next call can send;
        // pendingPosition -1 means a retry uses doPlay, and swiping is unlocked.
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

    private void onGuideClick(View view) {
        // Hides the up-and-down guide without writing is_first_live_up_and_down_key.
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.hideGuide();
        }
    }

    /**
     * Tap on the hand-tip guide lottie: hides the guide and drops its animations. No preference is
     * written here; the guide view records nothing for the hand tip either.
     */
    private void hideGuideLottie(View view) {
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.releaseAnimations();
        }
    }

    /**
     * A new chat line brings the message list back when it was hidden (e.g. after the IM
     * offline view was shown).
     */
    private void ensureMsgListVisible() {
        if (imListView != null && imListView.getVisibility() != View.VISIBLE) {
            msgLayout(true);
        }
    }

    /**
     * Announces a clarity switch once the first frame of the new stream is shown (sendPendingMsg).
     * The text is the notice setClarity/switchDefinition built, e.g. "已切换高清视频".
     */
    private void onClaritySwitched(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            ToastUtils.showToast(this, notice);
        }
    }

    /**
     * The red package is gone (empty id or "-99999"): the amount shown in the centre view is
     * cleared.
     */
    private void resetRedPackage() {
        updateRedPackagePrice("");
    }

    private void appendChatMessage(TCChatEntity entity) {
        // Adds one line on the main thread. While following, it scrolls to the new line; otherwise
        // it counts the line as unread and updates the hint.
        if (imListView != null && msgAdapter != null) {
            imListView.canScrollVertically(1);
            if (msgAdapter != null) {
                ensureMsgListVisible();
                msgAdapter.add(entity);
                if (autoScroll) {
                    scrollMsgToBottom();
                } else {
                    unreadCount++;
                    newMsgHint.setVisibility(View.VISIBLE);
                    // Example: the 100th unread line shows 99+条新消息, the 5th shows 5条新消息.
                    newMsgHint.setText(unreadCount > 99 ? "99+条新消息" : unreadCount + "条新消息");
                }
            }
        }
    }

    /**
     * Applies a successful room response. Code 1001 with data is required; anything else only
     * resets playCount and checks the guides.
     */
    private void handleRoomInfoResponse(WwdzNetResponse<DoPushModel> response, String scene) {
        if (isFinishing()) {
            return;
        }

        // Guide state is re-checked before the response is applied, since the nudge bubble may
        // have arrived.
        checkGuideState();

        this.playCount = 0;

        if (response.getCode() == 1001 && null != response.getData()) {
            DoPushModel model = response.getData();

            // collectShopFlag 1 means the user follows the room.
            this.followed = model.getCollectShopFlag() == 1;

            msgAdapter.setTypeOneFlag(followed);
            this.doPushModel = model;
            this.definitionModel = model.getFlvTemplateUrl();
            // Heart scene "1" and the entry source are stored on the model for the heartbeat.
            this.doPushModel.setHeartScene("1");
            this.doPushModel.setSourceType(this.sourceType);

            int liveFlag = model.getLiveingFlag();
            // The server's room id replaces the current one, which matters after doPlayNext, where
            // the request named the previous room.
            roomId = model.getRoomId();
            if (linkManager != null) {
                linkManager.setRoomId(roomId);
            }
            if (handTipView != null) {
                handTipView.setLogTag(roomId);
            }
            
            // liveingFlag 1 is a running live; any other value shows the ended card and unlocks
            // swiping.
            if (liveFlag == 1) {
                // In teen mode the stream is not started: audio is unmuted on the helper, swiping
                // is allowed and the cover layer is added.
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
                    // Only a first load starts playback; later reloads keep the running stream.
                    if (isFirstRun) {
                        LogConfig.logInfo("play-调用正常播放前====");
                        playUrl = model.getPlayUrl();
                        // If a preloaded or route stream is already playing, it is kept and the
                        // helper only gets the new room model.
                        if (!this.isPlayerPrepared) {
                            LogConfig.logInfo("play-正常播放加载=" + this.switchDefinition(this.clarityType));
                            this.startPlay(this.switchDefinition(this.clarityType), false);
                        } else if (null != exitHelper) {
                            exitHelper.switchPushModel(doPushModel);
                        }
                        // Cleared here so a later stop for this room is no longer skipped.
                        isPlayerPrepared = false;
                    }
                    // Resource helper, room setup and config run for every response;
                    // applyRoomModel itself limits the one-time work to the first load.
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
            // These run for ended rooms too, as long as the response succeeded.
            CommonUtil.saveCurrentLiveTime();

            LiveUtil.showHookMsg(suspendView, doPushModel.getHookMsg());
            updateBackLiveView(model);

            // The lower-right resource view shows only when the model has corner resources.
            boolean IsCornerRes = ValueUtils.isEmptyCollection(doPushModel.getLowerRightCornerRes());
            ViewUtils.setVisible(operateResourceView, !IsCornerRes);
            if (!IsCornerRes) {
                operateResourceView.setData(doPushModel.getLowerRightCornerRes());
            }
            // An ongoing link-mic session loads its details into the bottom link info view.
            if (model.isInConnecting() && bottomLinkInfoView != null) {
                bottomLinkInfoView.loadCurrentLinkDetail(this, roomId);
            }

            try {
                // The trace info from the model is reported with the swipe direction.
                agentTraceInfo = doPushModel.getAgentTraceInfo_();
                TrackUtil.get().report().uploadVideoSwitch(this, agentTraceInfo, slideUp ? "up" : "down");
            } catch (Exception e) {
                uploadCatchInfo(e);
            }
        }
    }

    private void updateRedPackagePrice(String price) {
        // Empty price text clears the amount shown in the center view.
        if (redPackageCenterView != null) {
            redPackageCenterView.setRedPackagePrice(price);
        }
    }

    private void removeAutoReportMessage() {
        // Cancels a pending scroll back (message 4) when the user starts scrolling again.
        Handler handler = this.handler;
        if (handler != null && handler.hasMessages(4)) {
            handler.removeMessages(4);
        }
    }

    private void initFollowDialog() {
        // The helper shows follow prompts for bizType 7 messages and calls toggleFollow with scene
        // POP_REMINDER when its button is tapped.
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
        // Leave chosen from the lottery prompt; the flag from handleExit is passed on unchanged.
        leaveRoomChecked(isLeave);
    }

    /**
     * Binds a room model. Fields needed on every reload are set first; everything inside the
     * isFirstRun block runs once per room, and isFirstRun is then cleared.
     */
    private void applyRoomModel(DoPushModel t, String triggerSource) {
        this.roomId = t.getRoomId();
        if (bottomLinkInfoView != null) {
            bottomLinkInfoView.setRoomId(roomId);
        }
        if (handTipView != null) {
            handTipView.setLogTag(roomId);
        }
        // pendingPosition goes back to -1 and swiping is unlocked, so the next swipe can request
        // again.
        this.pendingPosition = -1;
        this.mViewPager.setSlide(true);
        this.anchorId = t.getUserId() + "";
        // The red bag flag decides whether coupon lines offer 我也领券.
        couponReceived = t.isRedBagFlag();
        LogConfig.logWarn("anchorUserId >>>" + anchorId + ",roomId >>> " + roomId);

        String.valueOf(doPushModel.getRoomType());
        this.liveCategory = t.getLiveCategory();
        // shopBagStyle decides which bag dialog opens.
        pendingRetry = t.getShopBagStyle();
        LogConfig.logInfo("leix-liveCategory==" + liveCategory);
        this.bindRoomInfo(t);
        this.loadCoverImage(t.getRoomImg());
        // groupId must be set before isLoginIM below, which builds the IM manager for this group.
        this.groupId = t.getImGroupId();

        if (isFirstRun) {
            // !!autoReport 是否需要自动上报：boolean  autoReportTime 多长时间上报一次：int
            if (t.isAutoReport()) {
                if (autoReportTimer != null && !autoReportTimer.isRunning()) {
                    // The report time is given in seconds; e.g. 10 gives a 10000 ms period. A
                    // running sampler is not restarted.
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
            // coverUrl holds the shop id; event 2003 builds the shop URL from it.
            this.coverUrl = String.valueOf(t.getShopId());

            if (specialView != null) {
                specialView.setLiveType(9002);
            }

            // Clears a stale reconnect flag so the login and the bizType 7 check are not blocked.
            isConnectingIM = Boolean.FALSE;
            this.isLoginIM();
            audioOnly = false;
            this.loadShoppingGold();
            // Starts the entry banner drain on the new room's timer.
            this.startImTimers();

            showToast(t.getTipsMsg());

            // Rooms flagged as consumption rooms show the risk notice.
            if (doPushModel.isConsumeFlag()) {
                showRiskWarningDialog();
            }
            // Route auto-open actions run once the room is set up.
            handleAutoOpen("-1");
            if (!TextUtils.isEmpty(jumpUrl)) {
                ToastUtils.showToastText(this, jumpUrl);
            }
        }
        isFirstRun = Boolean.FALSE;
    }

    private void adjustGiftViewMargin(boolean isOfferFragmentShow) {
        // Gift views get an 8dp bottom margin by default; in full-screen mode without a visible
        // goods card they get 20dp.
        int marginVertical = ViewUtil.dpToPx(8.0F);
        if (isOfferFragmentShow) {
            if (roomManager != null && roomManager.isAnyViewVisible()) {
                marginVertical = ViewUtil.dpToPx(8.0F);
            } else {
                marginVertical = ViewUtil.dpToPx(20.0F);
            }
        }
        ViewUtil.setVerticalMargins(giftViewGroup, 0, marginVertical);
    }

    /**
     * Decides whether the room timer keeps running. When both first-run guides were seen and no
     * nudge bubble is waiting, the timer stops; otherwise it restarts, and at 30 or more the
     * right-footprint guide shows if still unseen.
     */
    private void checkGuideState() {
        boolean isFirstOpen60 = PreferenceUtil.getInstance().getBooleanOrDefault("is_first_live_60s", false);
        boolean isFirstOpen30 = PreferenceUtil.getInstance().getBooleanOrDefault("is_first_live_30s", false);
        LogConfig.logInfo("isFirstOpen30" + isFirstOpen30 + "/isFirstOpen60" + isFirstOpen60);
        // Nothing is left to guide, so the elapsed value is reset and the timer stopped.
        if (isFirstOpen60 && isFirstOpen30 && shopNotifyBubble == null) {
            lastActiveTime = -1;
            if (floatingView != null) {
                floatingView.stop();
            }
        } else {
            // A value under 30 resets the count; 30 or more shows the footprint guide unless
            // is_first_live_30s is set.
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

    private void updateWatchNum(String watchNum) {
        if (topView != null) {
            // The watch count string is parsed before being shown.
            topView.setWatchNum(ValueUtils.parseIntSafe(watchNum));
        }
    }

    private void checkFloatPermission(boolean isLeave) {
        // With leaving allowed and a device that supports the floating window, the user leaves
        // into it. Without support, the permission is asked once and the user stays in the room;
        // after that, leaving skips the floating window.
        String permissionType = "sp_live_have_check_once_float_permission";
        final boolean haveChecked = PreferenceUtil.getInstance().getBooleanOrDefault(permissionType, false);
        if (isLeave) {
            if (FloatWindowManager.getInstance().isFloatSupported(this)) {
                quitRoom(true);
            } else if (!haveChecked) {
                FloatWindowManager.getInstance().checkFloatPermission(this);

                PreferenceUtil.getInstance().putBoolean(permissionType, Boolean.TRUE);
            } else {
                quitRoom(false);
            }
        } else {
            quitRoom(false);
        }
    }

    private void initPreNoticeDialog() {
        // The helper shows pre-notice tips, posts through mHandler and follows the activity
        // lifecycle.
        preNoticeTipsHelper = new LivePreNoticeTipsDialogHelper(this);
        preNoticeTipsHelper.setHandler(mHandler);
        preNoticeTipsHelper.registerListeners();
        preNoticeTipsHelper.bindLifecycle(this);
    }

    private void onPermissionDialogDismissed(WwdzNewTipsDialog dialog) {
        // Declining the floating-window prompt leaves without it.
        checkFloatPermission(false);
    }

    private void updateWatchNumStr(String watchNumStr) {
        if (topView != null) {
            topView.setWatchNumStr(watchNumStr);
        }
    }

    private void resetRoomManager() {
        // Clears the auction views on the goods card.
        if (roomManager != null) {
            roomManager.resetAuctionViews();
        }
    }
    /**
     * Pixel offset of the previous scroll frame, used to tell the swipe direction.
     */
    private int lastOffsetPixels = -1;//上一次的偏移像素
    /**
     * True while the offset grows between frames, i.e. moving toward the next room.
     */
    private boolean scrollForward = true;//手指滑动方向--1向上，0向下
    /**
     * True while dragging or settling.
     */
    private boolean isUserScrolling = false;

    private boolean topFlag;

    private String pendingRoomInfo;
    private String trackSource;
    /**
     * Drawer style read by the drawer listener; 1 makes the drawer grab touches while open.
     */
    int drawerType;

    /**
     * True while the teen-mode cover layer should be shown for the current room.
     */
    private boolean coverLayerShown;
    /**
     * Remembers at drag start whether the cover was shown, so it can return if the drag lands on
     * the same page.
     */
    private boolean restoreCoverLayer;
    private BodyPollTask pollTask;

    /**
     * Builds the room views, then wires the vertical pager, the drawer and the bottom bar detail;
     * initView calls it once.
     */
    private void initListeners() {
        //初始化vp子控件
        initViewPagerChildView();

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The cover layer is removed while dragging so the neighbour page is visible, and
                // put back only if the drag settles on the same page.
                NewLiveUserRoomActivity.this.isUserScrolling = (state == ViewPager.SCROLL_STATE_DRAGGING) || (state == ViewPager.SCROLL_STATE_SETTLING);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    restoreCoverLayer = coverLayerShown;
                    //item开始滑动--清除墩底布
                    clearCoverLayer(NewLiveUserRoomActivity.this);
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滑动结束--添加墩底布
                    if (currentPosition == selectedPosition && restoreCoverLayer) {
                        addCoverLayer(NewLiveUserRoomActivity.this);
                    }

                    if (selectedPosition != currentPosition) {
                        restoreCoverLayer = false;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracks the page under the finger and, for each new offset, the direction of the
                // swipe.
                NewLiveUserRoomActivity.this.currentPosition = position;

                if (positionOffset != 0.0F) {
                    // Repeated frames with the same offset give no direction information.
                    if (lastOffsetPixels == positionOffsetPixels) {
                        return;
                    }

                    //判断是向上还是向下滑动
                    scrollForward = lastOffsetPixels < positionOffsetPixels;
                    // Example: offset 120 then 300 means forward (1, next room); 300 then 120
                    // means back (0, previous room).
                    if (!scrollForward) {
                        slideDirection = 0;
                    } else {
                        slideDirection = 1;
                    }
                    // The room the slide lands on is asked relative to this one (nextFlag).
                    pendingPosition = slideDirection;
                }
                // Saved on every frame, including the zero-offset ones, so the next comparison
                // starts from here.
                lastOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected page is recorded so scroll-state handling and transformPage can
                // compare against it.
                selectedPosition = position;
                // The page transformer loads the room into the page whose id (its position) is the
                // selected one; the pager settles on the middle page, so this is where a room loads.
                count = position;
                restoreCoverLayer = false;
            }
        });
        // The page transformer, not onPageSelected, loads the room, once the page is fully
        // settled.
        mViewPager.setPageTransformer(false, (page, position) -> transformPage(page, position));
        mViewPager.setAdapter(pagerAdapter);
        // With the ad switch on, the drawer is locked closed and handles room swipes itself.
        if (AdSwitch.enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.setIdentifySlideRoom(true);
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                LogConfig.logInfo("足迹-slideOffset=" + slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // With the newer drawer style the drawer takes touches while open, and the
                // footprint fragment is told it is shown or hidden.
                if (drawerType == 1) {
                    drawerLayout.setInterceptTouch(true);
                    if (footLiveFragment != null) {
                        LogConfig.logInfo("足迹-onDrawerOpened");
                        footLiveFragment.onFootprintShown();
                    }
                }

                // The dialog manager's tag marks the drawer as open; it is removed on close.
                LiveAppDialogManager.getInstance().addTag("draw_layout_view");
                TrackUtil.get().report().uploadViewSwitch(NewLiveUserRoomActivity.this,
                        FootLiveFragment.class.getName(), trackSource,
                        true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (drawerType == 1) {
                    drawerLayout.setInterceptTouch(false);
                    if (footLiveFragment != null) {
                        LogConfig.logInfo("足迹-onDrawerClosed");
                        footLiveFragment.onFootprintHidden();
                    }
                }
                LiveAppDialogManager.getInstance().removeTag("draw_layout_view");
                TrackUtil.get().report().uploadViewSwitch(NewLiveUserRoomActivity.this,
                        FootLiveFragment.class.getName(), trackSource,
                        false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                LogConfig.logInfo("足迹-newState=" + newState);
            }
        });

        // The bottom bar gets the live detail once; errors are printed only.
        LiveNetEngine.fetchDetail(this, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object info) {
                if (success) {
                    try {
                        LiveDetailModel liveDetailModel = (LiveDetailModel) info;
                        if (bottomView != null) {
                            bottomView.setDetailModel(liveDetailModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showLotteryCoupon(LotteryCoupon lotteryCoupon) {
        // A showing coupon dialog is closed before a new one; null only closes.
        if (lotteryCouponDialog != null && lotteryCouponDialog.isShowing()) {
            lotteryCouponDialog.close();
        }
        if (lotteryCoupon != null) {
            lotteryCouponDialog = LotteryCouponDialog.newInstance(lotteryCoupon);
            lotteryCouponDialog.show(this);
        }
    }

    private void cancelHandlerMessages() {
        // Removes every pending message and callback on the main handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Declared here but never given a value in this class.
     */
    private FootLiveFragment mFootLiveFragment;
    private GiftFullScreenAnimationView giftFullScreenAnimationView;
    long timestamp;


    /**
     * Inflates the shared room layout once and wires every room view to its helper. The inner
     * pager holds two pages: index 0 the room, index 1 the live-end layout; helpers created here
     * outlive room switches.
     */
    @SuppressLint("InflateParams")
    private void initViewPagerChildView() {
        LogConfig.logInfo("NewLiveUserRoomActivitylei-initViewPagerChildView");
        // Inflated without a parent because transformPage and loadVideoAndChatRoom move it between
        // pager pages.
        rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.live_activity_new_user_room_refactor, null);
        viewPager = rootLayout.findViewById(R.id.vp);
        videoView = rootLayout.findViewById(com.example.modelcommon.R.id.video_view);
        suspendView = rootLayout.findViewById(R.id.lsv_sendgift);
        View statusBarView = rootLayout.findViewById(R.id.v_status);
        adjustForStatusBar(statusBarView);
        redPackageCenterView = rootLayout.findViewById(R.id.view_red_package_center);
        viewPager.setVisibility(View.VISIBLE);
        containerView = rootLayout.findViewById(R.id.youthing);
        List<View> viewList = new ArrayList<>();
        //多个布局填充
        LayoutInflater layoutRefactor = getLayoutInflater().from(this);
        View liveUserRoomLayoutV1Refactor = layoutRefactor.inflate(R.layout.live_include_user_room_refactor, null);
        View liveUserRoomLayoutV2Refactor = layoutRefactor.inflate(R.layout.live_include_user_room_live_end_refactor, null);
        viewList.add(liveUserRoomLayoutV1Refactor);
        viewList.add(liveUserRoomLayoutV2Refactor);


        handTipView = liveUserRoomLayoutV1Refactor.findViewById(R.id.hand_tip_view);
        handTipView.setLogTag(roomId);
        operateResourceView = liveUserRoomLayoutV1Refactor.findViewById(R.id.operateResourceView);
        backLastRoomView = liveUserRoomLayoutV1Refactor.findViewById(R.id.backLastRoomView);
        welcomeAnimView = liveUserRoomLayoutV1Refactor.findViewById(R.id.welcomeAnimView);
        secondWelcomeAnimView = liveUserRoomLayoutV1Refactor.findViewById(R.id.fakeWelcomeAnimView);
        avatarImage = liveUserRoomLayoutV1Refactor.findViewById(R.id.iv_avatar);
        //loading
        progressBar = liveUserRoomLayoutV1Refactor.findViewById(com.example.modelcommon.R.id.pb_loading);
        hintTextView = liveUserRoomLayoutV1Refactor.findViewById(R.id.hintText);
        topView = liveUserRoomLayoutV1Refactor.findViewById(R.id.viewTop);
        bottomView = liveUserRoomLayoutV1Refactor.findViewById(R.id.viewBottom);
        LiveUserRightLinkView rightLinkView = liveUserRoomLayoutV1Refactor.findViewById(R.id.view_right_link);
        LiveUserInRoomWaitLinkView inRoomWaitView = liveUserRoomLayoutV1Refactor.findViewById(R.id.view_in_room_link);
        LiveUserOtherRoomWaitLinkView otherRoomWaitView = liveUserRoomLayoutV1Refactor.findViewById(R.id.view_out_room_link);

        // The link manager is created once and reused for every room.
        if (linkManager == null) {
            linkManager = new LiveUserLinkManager(this, getLifecycle());
        }
        bottomView.setLinkManager(linkManager);
        // exitHelper is already assigned when initView calls this, so the link manager gets the
        // shared player helper.
        linkManager.setStreamSwitcher(exitHelper);
        linkManager.setLocalVideoView(videoView);
        linkManager.setLinkIconView(bottomView.getBottomLinkView());
        linkManager.setRightLinkView(rightLinkView);
        linkManager.setInRoomWaitView(inRoomWaitView);
        linkManager.setOtherRoomWaitView(otherRoomWaitView);
        linkManager.setSlidePager(mViewPager);
        // Link-mic events: a waiting request shows goods in the side panel, a link shows the card,
        // and the manager can switch the played URL or stop the player.
        linkManager.setLinkStateListener(new LiveUserLinkManager.LinkStateListener() {
            @Override
            public void onWaitOperate(boolean hasWait) {
                if (msgListManager != null) {
                    msgListManager.setGoodsVisible(hasWait);
                }
            }

            @Override
            public void switchPlayUrl(String url, boolean isDefault) {
                // isDefault becomes keepLinkUrl, so switching back to the default stream does not
                // overwrite the stored return URL.
                startPlay(url, isDefault);
            }

            @Override
            public void setLinking(boolean isLink) {
                if (msgListManager != null) {
                    msgListManager.setCardVisible(isLink);
                }
            }

            @Override
            public void stopPlayer() {
                // Link-mic stops the player with isStop true; isPlayerPrepared still applies.
                stopLivePlayer(true);
            }
        });
        msgListManager = new SidePanelManager(this);
        bottomLinkInfoView = liveUserRoomLayoutV1Refactor.findViewById(R.id.view_link_info);
        bottomContainer = liveUserRoomLayoutV1Refactor.findViewById(R.id.bottomContainer);
        liveContentLayout = liveUserRoomLayoutV1Refactor.findViewById(R.id.livecontent);
        msgListManager.setPanel(liveContentLayout);
        // 直播聊天室
        imListView = liveUserRoomLayoutV1Refactor.findViewById(R.id.im_listView);
        newMsgHint = liveUserRoomLayoutV1Refactor.findViewById(R.id.new_msg_hint);
        imOfflineView = liveUserRoomLayoutV1Refactor.findViewById(R.id.tips);
        LiveBottomCardContainerView bottomCardContainer = liveUserRoomLayoutV1Refactor.findViewById(R.id.bottom_card_container);
        quickReplyListView = liveUserRoomLayoutV1Refactor.findViewById(R.id.listViewQuickReply);

        // The card manager is created once; its listener below resizes the chat for the card.
        if (roomManager == null) {
            roomManager = LiveGoodsCardManager.create(this, getLifecycle());
        }
        roomManager.setSidePanelManager(msgListManager);
        roomManager.setQuickReplyView(quickReplyListView);
        roomManager.setCardContainer(bottomCardContainer);
        LiveBreatheView view = liveUserRoomLayoutV1Refactor.findViewById(R.id.breatheView);
        roomManager.setBreatheView(view);
        LiveGrabAuctionGuideView grabAuctionGuideView = liveUserRoomLayoutV1Refactor.findViewById(R.id.liveGrabAuctionGuideView);
        roomManager.setGrabGuideView(grabAuctionGuideView);
        // A shown card shrinks the chat panel to 110dp and posts the bottom space update; no card
        // restores 160dp and a zero margin unless the keyboard is up.
        roomManager.setStateListener(new LiveGoodsCardManager.GoodsStateListener() {
            @Override
            public void onStateChanged(boolean isCard, int scrollY) {
                if (isCard) {
                    LinearLayout.LayoutParams mImListLayout1 = (LinearLayout.LayoutParams) liveContentLayout.getLayoutParams();
                    mImListLayout1.height = ViewUtil.dpToPx(110.0F);
                    liveContentLayout.setLayoutParams(mImListLayout1);
                    // Removing before posting keeps at most one pending update.
                    MainThreadUtils.removeCallbacks(updateBottomSpaceTask);
                    MainThreadUtils.post(updateBottomSpaceTask);
                } else {
                    LinearLayout.LayoutParams mImListLayout2 = (LinearLayout.LayoutParams) liveContentLayout.getLayoutParams();
                    mImListLayout2.height = ViewUtil.dpToPx(160.0F);
                    liveContentLayout.setLayoutParams(mImListLayout2);
                    if (!isClosing) {
                        ViewUtil.setVerticalMargins(bottomContainer, 0, 0);
                    }
                }
                if (msgAdapter != null) {
                    msgAdapter.notifyDataSetChanged();
                }
            }
        });

        quickReplyListView.setOnItemTextClick(new LiveQuickReplyListView.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                // A tapped quick reply is sent as text and hides the list.
                onTextSend(text, true);
            }
        });

        // The quick reply padding follows the back-to-last-room entry: none when hidden, next to
        // it when shown or timed out.
        backLastRoomView.setStatusChangeListener(new LiveBackLastRoomView.StatusChangeListener() {
            @Override
            public void onHidden() {
                if (quickReplyListView != null) {
                    quickReplyListView.updatePadding(null, false);
                }
            }

            @Override
            public void onShown() {
                if (quickReplyListView != null) {
                    quickReplyListView.updatePadding(backLastRoomView, true);
                }
            }

            @Override
            public void onTimeout() {
                if (quickReplyListView != null) {
                    quickReplyListView.updatePadding(backLastRoomView, true);
                }
            }
        });
        closeView = liveUserRoomLayoutV1Refactor.findViewById(R.id.close);
        waitPayView = liveUserRoomLayoutV1Refactor.findViewById(R.id.pendingPayView);
        userPriceView = liveUserRoomLayoutV1Refactor.findViewById(R.id.liveUserPriceView);
        // The like view shows floating icons chosen from the nine given here.
        likeView = liveUserRoomLayoutV1Refactor.findViewById(R.id.v_wwdz_like);
        if (bottomView != null) {
            bottomView.setLikeView(likeView);
        }
        //点赞烟花按钮
        likeView.addIcons(
                R.mipmap.live_icon_bottom_like_1,
                R.mipmap.live_icon_bottom_like_2,
                R.mipmap.live_icon_bottom_like_3,
                R.mipmap.live_icon_bottom_like_4,
                R.mipmap.live_icon_bottom_like_5,
                R.mipmap.live_icon_bottom_like_6,
                R.mipmap.live_icon_bottom_like_7,
                R.mipmap.live_icon_bottom_like_8,
                R.mipmap.live_icon_bottom_like_9
        );
        // The batcher is created once and sends through the IM manager current at send time;
        // results are ignored.
        if (anchorManager == null) {
            LiveLikeBatcher batcher = LiveLikeBatcher.create();
            batcher.setListener(new LiveLikeBatcher.LikeSender() {
                @Override
                public void send(LiveLikeIMBodyModel likeBody) {
                    if (imManager != null) {
                        imManager.sendCommonMessage(String.valueOf(IMLiveMsgTypeEnum.LiveClickLike.getCode()), likeBody, new LiveIMManager.ActionCallback() {
                            @Override
                            public void onSuccess(Object... params) {
                            }

                            @Override
                            public void onError(int code, String errInfo) {

                            }
                        });
                    }
                }
            });
            anchorManager = batcher;
        }
        bidPriceView = liveUserRoomLayoutV1Refactor.findViewById(R.id.bid_view);
        paySuccessView = liveUserRoomLayoutV1Refactor.findViewById(R.id.pay_view);
        otherBidSuccessView = liveUserRoomLayoutV1Refactor.findViewById(R.id.other_view);
        fansLevelUpgradeView = liveUserRoomLayoutV1Refactor.findViewById(R.id.fans_lev_up_view);
        if (audienceManager == null) {
            // Shared singleton bound to this layout's offer views.
            audienceManager = LiveOfferDisplayManager.getInstance(this);
        }
        audienceManager.bindViews(bidPriceView, userPriceView, fansLevelUpgradeView, paySuccessView, otherBidSuccessView);
        specialView = liveUserRoomLayoutV1Refactor.findViewById(R.id.special_view);
        giftViewGroup = liveUserRoomLayoutV1Refactor.findViewById(R.id.liveGiftSendViewGroup);
        giftFullScreenAnimationView = liveUserRoomLayoutV1Refactor.findViewById(R.id.giftFullScreenAnimationView);
        // 设置礼物显示相关的视图到控制器
        if (giftDisplayController != null) {
            // The gift controller is given the group and full-screen views before any gift
            // arrives.
            giftDisplayController.setGroupView(giftViewGroup);
            giftDisplayController.setFullScreenView(giftFullScreenAnimationView);
        }

        preNoticeGuideView = liveUserRoomLayoutV1Refactor.findViewById(R.id.live_pre_notice_guide_view);
        // While the pre-notice guide is visible, the side panel hides messages accordingly.
        preNoticeGuideView.setOnVisibleChangeListener(new LivePreNoticeGuideView.VisibleChangeListener() {
            @Override
            public void onVisibleChanged(boolean isVisible) {
                if (msgListManager != null) {
                    msgListManager.setMsgVisible(isVisible);
                }
            }
        });
        // When the resource helper already exists, it gets the new views too.
        if (resPosHelper != null) {
            resPosHelper.setPreNoticeGuideView(preNoticeGuideView);
            resPosHelper.setUserLinkManager(linkManager);
        }

        LiveViewPagerAdapter pagerAdapter = new LiveViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1, the live-end layout, sets autoRefresh and tells the drawer the last page
                // is active.
                autoRefresh = position == 1;
                drawerLayout.setViewPageClear(position == viewList.size() - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Click handlers as wired: offline tip reconnects IM, pending-pay opens orders,
        // containerView leaves with the floating option, video and close view hide the goods
        // guide, back entry opens the last room.
        ClickFilter.setSafeClickListener(imOfflineView, this::onReloadClick2);
        ClickFilter.setSafeClickListener(waitPayView, this::onPendingPayClick);
        ClickFilter.setSafeClickListener(containerView, this::onCloseClick2);
        ClickFilter.setSafeClickListener(videoView, this::onErrorRetryClick);
        ClickFilter.setSafeClickListener(closeView, this::onReloadClick);
        ClickFilter.setSafeClickListener(backLastRoomView, this::onSchemeClick);
        TrackViewData trackData = new TrackViewData();
        trackData.setButtonName("双击拍一拍");
        // Double-tap on the hand-tip view sends a hand tip with this track data.
        handTipView.setHandTipListener((bean) -> requestHandTipStatus(trackData, bean));

        // 设置其他事件的监听器
        newMsgHint.setOnClickListener(v -> onRefreshClick(v));
        // Keeps autoScroll in step with the user's position: any scroll turns it off and cancels
        // the pending return; stopping away from the bottom schedules a return in 5 s; stopping at
        // the bottom resumes following.
        imListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (imListView != null) {
                        // canScrollVertically(1) false means the list is at its bottom.
                        boolean state = !imListView.canScrollVertically(1);
                        if (!state) {
                            autoScroll = false;
                            scheduleHeartbeat();
                        } else {
                            newMsgHint.setVisibility(View.GONE);
                            autoScroll = true;
                            unreadCount = 0;
                        }
                    }
                } else {
                    autoScroll = false;
                    removeAutoReportMessage();
                }
            }
        });
        // 底部列表的交互监听器
        bottomView.setOnLiveUserBottomInterface(new LiveUserRoomActions() {
            // Bottom bar actions as wired: share opens the share dialog, showQuickReply leaves,
            // showGoodsList sends a like, onPlayStart reports the nudge and opens the bag,
            // hideInputPanel uploads live data, onPlayStop opens the anchor page, setFullScreen
            // moves the gift views.
            @Override
            public void share() {
                hideBottomPanel();

            }

            @Override
            public void showQuickReply() {
                handleExit(true);
            }

            @Override
            public void showGoodsList() {
                if (anchorManager != null) {
                    anchorManager.addLike();
                }
                if (likeView != null) {
                    likeView.addDefaultIcon();
                }
            }

            // Example: info with clarity "lud" and tips "超清" gets the lud URL and the notice
            // 已切换超清视频, shown on the first frame by sendPendingMsg; an immediate switch failure
            // reverts the clarity.
            @Override
            public void setClarity(LiveClarity info) {
                //区分不同码率
                String clarityStr = info != null ? info.getClarity() : "";
                String clarityTips = info != null ? info.getTips() : "";
                String definition = switchDefinition(clarityStr);
                currentCover = "已切换" + clarityTips + "视频";
                hasPending = true;
                fallbackClarity(definition);
            }

            // Refresh marks the reload so it sends actionType 2 and skips the load trace.
            @Override
            public void onRefresh() {
                firstFrameShown = true;
                retryLive();
            }

            @Override
            public void onPlayStart() {
                sendShopNotifyEvent();
                openGoodsBag(0);
            }

            // Manual upload: same data as the automatic speed upload, with true as the last
            // argument.
            @Override
            public void hideInputPanel() {
                //收集数据
                CommonUtil.uploadLiveDataInfo(NewLiveUserRoomActivity.this, networkType, batteryLevel, roomId, lookupDefinitionUrl(clarityType), networkSpeed, deviceId, true);
            }

            @Override
            public void onPlayStop() {
                LiveUtil.openAnchorPage(NewLiveUserRoomActivity.this, anchorId);
            }

            @Override
            public void setFullScreen(boolean isFullScreen) {
                adjustGiftViewMargin(isFullScreen);
            }
        });

        // Starting layout: no keyboard, 160dp chat panel.
        adjustLayoutHeight(false, 0);
        initCommonMsgLoader();
        // The heartbeat properties are fetched once the collector exists.
        liveHelper.getHeartBeatManager().fetchHeartBeatProperty();
    }

    /**
     * 退出直播间并切换为悬浮窗播放
     */
    private void quitToFloatPlay(WwdzNewTipsDialog newTipsDialog) {
        //记录退出时开启悬浮播放
        PreferenceUtil.getInstance().putBoolean("sp_live_quit_start_float_play", Boolean.TRUE);
        //通知切换为悬浮窗播放
        LiveBackgroundPlayModel playModel = new LiveBackgroundPlayModel();
        // Event 3015 with support for background play and a float window is also received by this
        // activity, setting the flags on exitHelper before the exit.
        playModel.setSupportBackground(true);
        playModel.setNeedFloatWindowView(true);
        EventBusUtils.postEvent(new EventMessage<>(3015, playModel));
        // 开启悬浮
        checkFloatPermission(true);
    }

    private void setWaitPayVisible(boolean isShow) {
        // An empty value is passed to setData each time the entry shows.
        ViewUtils.setVisible(waitPayView, isShow);
        if (isShow) {
            waitPayView.setData("");
        }
    }

    private void cancelWelcomeTask() {
        // Cancels the history poll task.
        if (null != imTask) {
            imTask.cancel();
            imTask = null;
        }
    }

    private boolean isDialogShowing2() {
        return commonDialog != null && commonDialog.getDialog() != null && commonDialog.getDialog().isShowing();
    }

    /**
     * 滑动切换直播间时重置状态
     */
    private void resetForSlide() {
        LogConfig.logInfo("NewLiveUserRoomActivityslideInit");
        // Makes the next room response start the stream and run applyRoomModel's one-time setup.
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
            // Follow and pre-notice prompts of the old room are released and pending shows
            // cancelled.
            followDialogHelper.release();
            followDialogHelper.clearPending();
        }
        if (preNoticeTipsHelper != null) {
            preNoticeTipsHelper.release();
            preNoticeTipsHelper.cancelPendingShow();
        }
        // Any link-mic session is ended without the flag endLink(true) uses from events.
        if (linkManager != null) {
            linkManager.resetWaitViews();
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
        // Each room starts on the default clarity.
        clarityType = "clariity_default";
        backupClarity = "clariity_default";
        showBottomTip("clariity_default");
        resetTopView();
        // New adapter and IM manager for the coming room.
        initMsgAdapter();
        resetRoomManager();

        // Both poll tasks and the old Timer are cancelled before new ones are created.
        cancelTimers();
        resetViews();

        this.timer = new Timer();
        this.bodyMessageQueue = new LinkedBlockingQueue(100);
        this.imListenerQueue = new LinkedBlockingQueue(100);
        this.autoScroll = true;

        // The message rate limit starts fresh for the new room.
        LiveMessageRateLimiter.reset();

        // A pending room leaves its group and clears preloaded gifts.
        if (hasPendingRoom) {
            exitGroupChat();
            stopStats();
        }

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
        if (updateBottomSpaceTask != null) {
            MainThreadUtils.removeCallbacks(updateBottomSpaceTask);
        }
    }

    public void addCoverLayer(Activity activity) {
        // Adds the teen-mode mask over the window's content view; it is inflated once and reused.
        // Its close button leaves without the floating option.
        if (activity != null && activity.getWindow() != null) {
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

    /**
     * The subsidy dialog may show only when no auto-open bag flag was passed, or it was "false",
     * so it does not compete with an auto-opened bag.
     */
    @Override
    public boolean canShowSubsidyDialog() {
        return TextUtils.isEmpty(autoOpenFlag) || autoOpenFlag.equals("false");
    }

    public void clearCoverLayer(Activity activity) {
        // Removes the mask if it was added; isCoverShown prevents a second removal.
        if (activity != null && activity.getWindow() != null) {
            if (isCoverShown) {
                ViewGroup container = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
                container.removeView(coverView);
                isCoverShown = false;
            }
        }
    }

    public void closeGiftDialog() {
        // Closes the gift panel in the bottom bar; showShopCard calls it.
        if (bottomView != null) {
            bottomView.closeGiftPanel();
        }
    }

    @Override
    public void curTime(long time) {
        lastActiveTime = time;
        LogConfig.logWarn("scheduleWelcomeTask--<<->>curTime:" + time);
        if (time > 60) {
            boolean isFirstLiveOver1 = PreferenceUtil.getInstance().getBooleanOrDefault("is_first_live_60s", false);
            // Posted through lgvGuide so guide work runs on the UI thread.
            lgvGuide.post(() -> showGuide(isFirstLiveOver1));
        }
        if (shopNotifyBubble != null && time >= 90) {
            RoomTimer floatingView1 = floatingView;
            if (floatingView1 != null) {
                floatingView1.stop();
            }
            // -1 resets the guide count after the timer stops.
            lastActiveTime = -1L;
            lgvGuide.post(() -> initGuide());
        }
    }

    @Override
    public void finish() {
        // Pauses playback unless the floating-window exit keeps it running, then resets notices,
        // leaves the group and releases views before the base finish.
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
        // Current room id; changes with each room response.
        return roomId;
    }
    /**
     * @param isForeground:true=进入前台；false=切后台
     */
    @Override
    protected void onReturnFromBackground(boolean isForeground) {
        // Returning to the foreground resumes the resource timer that onStop paused.
        super.onReturnFromBackground(isForeground);
        if (isForeground) {
            if(resPosHelper != null){
                resPosHelper.resumeResTimer();
            }
        }
        LogConfig.logDebug("NewLiveUserRoomActivityA____onRestart isForeground" + isForeground);
    }

    /**
     * System line with no sender, level "-1" and the given type (11 notice, 12 system text).
     */
    public void handleTextMsg(String body, int type) {
        handleTextMsg("", "", String.valueOf(-1), "", body, type, "", "");
    }

    @Override
    public void initToolBar() {
        keepScreenOn();
    }

    @Override
    public void initView() {
        enterTime = System.currentTimeMillis();
        // The activity becomes the default crash handler; the previous one is kept for restoring
        // and delegating.
        exceptionHandlerRef = new WeakReference<Thread.UncaughtExceptionHandler>(this);
        //设置该CrashHandler为程序的默认处理器
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandlerRef.get());
        // Without a login or route parameters the activity finishes at once.
        if (!AccountUtil.checkLogin() || mParams == null) {
            finish();
        } else {
            LiveCheckCollector.clear();
            initCommonMsgLoader();
            // playerHelper (playback) and exitHelper (leave/float settings) are the same helper.
            playerHelper = exitHelper = new LivePlayerHelper();
            // The vertical pager adapter is created before initListeners sets it on the pager.
            pagerAdapter = new VerticalPagerAdapter(this, mViewPager);
            initParams();
            initListeners();
            registerMyReceiver();
            showGuide();
            AccountUtil.getInstance().fetchShopGuideDetail();
            // The IP lookup runs off the main thread; a failure is reported and deviceId stays
            // null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        deviceId = NetworkUtil.getIpAddress();
                    } catch (Exception e) {
                        uploadCatchInfo(e);
                    }
                }
            }).start();
            // The room timer starts counting for the guides.
            floatingView = new RoomTimer();
            floatingView.start();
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
        // The previous crash handler is restored so this activity is not kept as the default
        // handler.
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
        // Both handlers are cleared and nulled, so later posts from Timer threads find no handler.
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
        // Disposed, not cleared, since nothing is added after destroy.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        stopCountdownTimer();
        if (null != liveHelper) {
            liveHelper.getHeartBeatManager().stopHeartBeat();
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
        releaseImAndDisposables();
        // Stops the player with isStop true unless a prepared stream skips it.
        stopLivePlayer(true);
        // Type 2 tells the server the user left the room.
        fetchNotifyRoomMsgs(2, currentTitle, roomId, false);
        releaseMonitors();
        cancelTimers();
    }

    /**
     * 点击消息快捷评论
     */
    @Override
    public boolean onItemChildClick(ViewGroup parent, View view, int position) {
        // A negative position has no row and is ignored.
        if (position < 0) {
            return false;
        }
        TCChatEntity msg = msgAdapter.getItem(position);
        LiveCommentQuickAction quickAction = msg.getQuickAction();
        if (quickAction == null) {
            return false;
        }
        TrackViewData trackViewData = new TrackViewData();
        // Each quick action is tracked under its button name after it runs; the method always
        // returns false.
        switch (quickAction.getType()) {
            case 1:
                trackViewData.setButtonName("我也关注");
                // Already following: the toast confirms it and the adapter flag is refreshed
                // instead of sending a request.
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
                // While sign-in is unknown (null) nothing happens; FALSE means already signed in;
                // TRUE opens the sign-in dialog.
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
                // Already received: the action is removed from this line.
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
                // FALSE (open lottery, not joined) reloads the lottery resource; TRUE removes the
                // action; null does nothing.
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
                // +1 sends the original text of that line and hides the quick replies.
                onTextSend(quickAction.getMessage(), true);
                break;
        }
        trackViewData.setObjectKey(ObjectUtil.getKeyAuto(this));
        TrackUtil.get().report().uploadElementClick(view, trackViewData);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same exit handling as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        // Marks the app as in the foreground again before the base resume.
        if (isInBackground()) {
            ForegroundState.setState(true);
        }
        super.onResume();
        // Returning to a room that was already set up reloads its data through doPlay; the first
        // resume is skipped because the first load is still running.
        if (!isFirstRun && !TextUtils.isEmpty(roomId)) {
            pendingPosition = -1;
            LogConfig.logInfo("NewLiveUserRoomActivity调用onResume getRoomData方法");
            loadRoomData(roomId);
        }
        if (!isFirstRun) {
            // Stops the shared player helper on later resumes, as onStop does.
            stopGuideTimer();
        }
        LogConfig.logDebug("NewLiveUserRoomActivityA____onResume isFirstRun=" + isFirstRun);

    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseLiveRoomHelper();
        uploadLiveCheckData();
        if (isInBackground()) {
            if (resPosHelper != null) {
                resPosHelper.pauseResTimer();
            }
        }
        LogConfig.logDebug("NewLiveUserRoomActivityA____onStop");
    }
    private String anchorId2;
    private String jumpLink;
    long startTime;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_live_user_room_activity;
    }

    @Override
    @SuppressLint("NewApi")
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 2001:
                // 2001 reloads the room.
                retryLive();
                break;
            case 2002:
                toggleFollow("SHOP_POP");
                break;
            case 2003:
                // 2003 opens the shop page for the stored shop id and leaves the room.
                WWDZRouterJump.toWebH5(this, WebUrls.getShopUrl(coverUrl, 1));
                finish();
                break;
            case 2007:
                showShareDialog(false);
                break;
            case 2013:
                // 2013 dismisses the bag dialog when the data is true.
                if ((Boolean) eventMessage.getData()) {
                    dismissDialogs();
                }
                break;
            case 10009:
                // 10009 marks the room followed on the top view and in the model.
                if (topView != null) {
                    topView.setCollectState(true);
                }
                if (doPushModel != null) {
                    doPushModel.setCollectShopFlag(1);
                }
                break;
            case 10025:
                ((WwdzBaseDialog) LiveFansIntimateDialog.newInstance()
                        .setTabType(0)
                        .setRoomId(roomId))
                        .show(mContext);
                break;
            case 10015:
                openGoodsBag(1);
                break;
            case 1104:
                // 1104 means IM login failed: the reconnect flag clears and the offline tip shows.
                isConnectingIM = false;
                msgLayout(false);
                break;
            case 1103:
                // 1103 means IM login succeeded: the room session starts.
                isConnectingIM = false;
                initUserData();
                break;
            case 8029:
                if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case 8047:
                showShareDialog(true);
                break;
            case 10016:
                if (isDialogShowing()) {
                    dismissDialogs();
                }
                break;
            case 2009:
                // 2009 shows or hides loading and hides the goods guide while loading.
                showLoading((Boolean) eventMessage.getData());
                if ((Boolean) eventMessage.getData()) {
                    showGoodsFloating(false);
                }
                break;
            case 2011:
                // 2011 sends the share message only after the native share dialog.
                if (!isFirstResume) {
                    sendLiveImShareMsg();
                }
                break;
            case 3003: {
                // 3003 carries the red package id.
                String redPackageId = (String) eventMessage.getData();
                // an empty id or "-99999" hides the red package
                if (!TextUtils.isEmpty(redPackageId) && !redPackageId.equals("-99999")) {
                    updateRedPackagePrice(redPackageId);
                    setRedPackageCenterVisible(true);
                    break;
                }
                if (bottomView != null && redPackageCenterView != null) {
                    setRedPackageCenterVisible(false);
                }
                resetRedPackage();
                break;
            }
            case 3011:
                // 3011 opens jumpLink.
                LiveUtil.openLink(this, jumpLink);
                break;
            case 3031:
            case 3035:
                // 3031 and 3035 end a link-mic session with the true flag.
                if (linkManager != null) {
                    linkManager.endLink(true);
                }
                break;
            case 3033:
                if (linkManager != null) {
                    linkManager.requestLinkPermissions();
                }
                break;
            case 3034:
                if (linkManager != null) {
                    linkManager.requestLinkStatus(true, true);
                }
                break;
            case 3014:
                updateLotteryState((LiveLotteryMsg) eventMessage.getData());
                break;
            case 3015:
                try {
                    // 3015 sets the background and float flags on the player helper; a bad payload
                    // is ignored.
                    LiveBackgroundPlayModel backgroundPlayModel = (LiveBackgroundPlayModel) eventMessage.getData();
                    if (null != exitHelper && null != backgroundPlayModel) {
                        exitHelper.setSupportBackground(backgroundPlayModel.isSupportBackground());
                        exitHelper.setNeedFloatWindowView(backgroundPlayModel.isNeedFloatWindowView());
                    }
                } catch (Exception e) {

                }
                break;
            case 10007:
                showShareDialog(true);
                break;
            case 4004:
                // 4004 sends the share message only for the liveShareEnd result.
                if ("liveShareEnd".equals((String) eventMessage.getData())) {
                    sendLiveImShareMsg();
                }
                break;
            case 3025:
                try {
                    String liveId = (String) eventMessage.getData();
                    if (null != preNoticeGuideView) {
                        // 3025 hides the pre-notice guide if it shows that notice.
                        preNoticeGuideView.hideIfNoticeMatches(liveId);
                    }
                } catch (Exception e) {

                }
                break;
            case 6105:
                // 6105 reloads the room's resources in normal mode.
                resPosHelper.loadResources(this, roomId, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public String getPageTitle() {
        return "直播间_用户端";
    }

    public void showNotice() {
        // Shows the next queued notice on the top view when there is one.
        if (null != topView) {
            topView.showNoticeIfNeeded();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        CrashReport.postCatchedException(e);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportUncaughtException("直播间卖货看播端", e, map);
        if (defaultExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
            defaultExceptionHandler.uncaughtException(t, e);
        }
    }

    public void uploadCatchInfo(Throwable e) {
        // Reports a caught exception with the current room id.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货看播端", e, map);
    }

    public void uploadLiveCheckData() {
        // Uploads and clears the collected check records.
        LiveCheckCollector.uploadAndClear();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onTextSend(String msg, boolean isCustomMessage) {
        // Empty text is not sent.
        if (msg.length() == 0) {
            return;
        }
        String msgWithoutPhoneNums;
        try {
            msgWithoutPhoneNums = WwdzDeviceUtils.getStrWithoutPhoneNums(msg);
            // Without sender info yet, one is built from the account so the message has a name and
            // avatar.
            if (commonMsgInfo == null) {
                String headImg = AccountUtil.getInstance().getAvatar2();
                String nickName = AccountUtil.getInstance().getUnick2();
                commonMsgInfo = new LiveCommonMsgBaseInfoModel();
                commonMsgInfo.setNickName(nickName);
                commonMsgInfo.setHeadImg(headImg);
            }
            if (imManager != null && commonMsgInfo != null) {
                imManager.sendCustomMessage(msgWithoutPhoneNums, commonMsgInfo, new LiveIMManager.ActionCallback() {
                    @Override
                    public void onError(int errCode, String extra) {
                        // 10101 still shows the message locally; other errors show nothing.
                        if (errCode == 10101) {
                            sendUserTextMsg(msgWithoutPhoneNums);
                        }
                    }

                    @Override
                    public void onSuccess(Object... data) {
                        sendUserTextMsg(msgWithoutPhoneNums);
                    }
                });
                // Messages sent from a quick reply hide the quick reply list.
                if (isCustomMessage) {
                    ViewUtils.setVisible(quickReplyListView, false);
                }
            }
        } catch (Exception e) {
            uploadCatchInfo(e);
            e.printStackTrace();
        }
    }

    @Override
    public void openShoppingBagFromSubsidyDialog() {
        showShoppingBagDialog(0, -1);
    }

    private void onLayoutRefresh(boolean needRefresh) {

    }

    public void handleTextMsg(String groupSendName, String imageUrl, String levelId, String iconCode,
                              String content, int type, String listRanking, String iconRanking) {
        handleTextMsg(groupSendName, imageUrl, levelId, iconCode, content, type, listRanking, iconRanking, null);
    }

    public void handleTextMsg(String groupSendName, String imageUrl, String levelId, String iconCode,
                              String content, int type, String listRanking, String iconRanking, LiveCommentQuickAction quickAction) {
        handleTextMsg(groupSendName, imageUrl, "", "", levelId, iconCode, content, type, listRanking, iconRanking, quickAction);
    }

    public void handleTextMsg(String groupSendName, String imageUrl, String senderLabel, String extraText, String levelId, String iconCode,
                              String content, int type, String listRanking, String iconRanking) {
        handleTextMsg(groupSendName, imageUrl, senderLabel, extraText, levelId, iconCode, content, type, listRanking, iconRanking, null);
    }

    /**
     * Builds the chat entity and hands it to notifyMsg, so it can be called from the Timer thread;
     * views are touched only in the main handler.
     */
    public void handleTextMsg(String groupSendName, String imageUrl, String senderLabel, String extraText, String levelId, String iconCode,
                              String content, int type, String listRanking, String iconRanking, LiveCommentQuickAction quickAction) {
        TCChatEntity tcChatEntity = new TCChatEntity();
        tcChatEntity.setSenderLabel(senderLabel);
        tcChatEntity.setGroupSendName(groupSendName);
        tcChatEntity.setImageUrl(imageUrl);
        tcChatEntity.setExtraText(extraText);
        tcChatEntity.setType(type);
        tcChatEntity.setContent(content);
        // Sort index -1 is set on every line built here.
        tcChatEntity.setSortIndex(-1);
        tcChatEntity.setLevelId(levelId);
        tcChatEntity.setIconCode(iconCode);
        tcChatEntity.setBadgeImage(listRanking);
        tcChatEntity.setBadgeTag(iconRanking);
        tcChatEntity.setQuickAction(quickAction);
        // Reaches the adapter through handler message 3 in appendChatMessage.
        notifyMsg(tcChatEntity);
    }
}
