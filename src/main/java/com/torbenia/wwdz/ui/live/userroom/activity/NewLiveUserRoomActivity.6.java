package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.live.fragment.FootLiveFragment;
import com.torbenia.wwdz.ui.live.fragment.FootLiveNewFragment;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipExtraInfo;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipStatusInfo;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.LiveMessageRateLimiter;
import com.torbenia.wwdz.ui.live.im.LiveMsgItemListener;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickActionEntity;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LiveStatsCollector;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.StringChecker;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Room page reached through the "/live/userRefactor" route. It is also registered as an uncaught
 * exception handler.
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, LiveMsgItemListener {
    protected WeakReference<Thread.UncaughtExceptionHandler> exceptionHandlerRef;
    protected Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private final GiftDisplayController giftController = new GiftDisplayController();
    protected String currentStreamId;
    @BindView
    LiveDrawLayout drawerLayout;
    @BindView
    FrameLayout flNewFoot;
    @BindView
    FrameLayout flOldFoot;
    @BindView
    LiveGuideLottieView lgvGuide;
    int drawerMode;
    private BodyPollTask bodyTask;
    private ImMessagePollTask imTask;
    private Timer timer;
    private NewLiveMsgAdapter msgAdapter;
    protected LiveIMManager imManager;
    private String roomId;
    private String anchorId;
    private GiftFullScreenAnimationView giftAnimationView;
    private boolean isFirstRun = true;
    private boolean firstFrameShown;
    private LiveStatsCollector liveHelper;
    private LiveNewResPosHelper resPosHelper;
    private String backLiveRoute;
    private LiveUserLinkManager linkManager;
    private DoPushModel doPushModel;
    private String fromSource;
    private List<LiveCommentQuickActionEntity> quickActionList;
    @Deprecated
    private int deprecatedFlag;
    private boolean hasPendingRoom = false;
    private String extraInfo;
    private int playCount = 0;
    private int currentIndex = -1;
    private Boolean signInAbled;
    private NewLiveRoomUserTopView topView;
    private boolean autoRefresh = false;
    private String sourceType;
    private LiveGoodsCardManager roomManager;
    private FootLiveFragment footLiveFragment;
    private FootLiveNewFragment footLiveFragment2;
    private LiveCommonMsgBaseInfoModel commonMsgInfo;
    private LiveBackLastRoomView backLastRoomView;
    private LiveQuickReplyListView quickReplyListView;
    private UserHandTipView handTipView;
    /**
     * -1 means no retry time is recorded.
     */
    private long lastRetryTime = -1L;
    private LivePlayerHelper exitHelper;
    private int count;
    @Nullable
    private String errorMessage;
    private String clarityType = "clariity_default";
    protected String imUserId;
    protected String imNickName;
    protected String headImg;
    private ShopNotifyBubble shopNotifyBubble;
    private int errorCount;
    private LivePreNoticeGuideView preNoticeGuideView;
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    long lastActiveTime;

    /**
     * Drains the IM listener queue one entry per run. Entries without user info are discarded.
     */
    class ImMessagePollTask extends TimerTask {
        @Override
        public void run() {
            if (imListenerQueue == null || imListenerQueue.isEmpty()) {
                return;
            }
            ImListenerModel listenerModel = (ImListenerModel) imListenerQueue.poll();
            if (listenerModel != null && listenerModel.getUserBaseInfo() != null) {
                handleTextMsg(listenerModel.getUserBaseInfo().getNickName(),
                        listenerModel.getUserBaseInfo().getHeadImg(),
                        listenerModel.getUserBaseInfo().getUserLevel() + "",
                        listenerModel.getUserBaseInfo().getFansLevel() + "",
                        listenerModel.getMsg(),
                        0,
                        listenerModel.getUserBaseInfo().getRankType(),
                        listenerModel.getUserBaseInfo().getUserListLevel());
            }
        }
    }

    /**
     * Drains the body message queue one entry per run.
     */
    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            if (bodyMessageQueue == null || bodyMessageQueue.isEmpty()) {
                return;
            }
            NewLiveUserRoomActivity.this.postBodyMessage((BodyBean) bodyMessageQueue.poll());

        }
    }


    private void stopStats() {
        if(giftController!=null){
            giftController.clear();
        }
    }

    private void clearImListData() {
        if (msgAdapter != null) {
            msgAdapter.clear();
        }
    }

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
        // Source "4" marks this load as sent from that source. The value is cleared right after
        // use, so only the first load carries the flag and later loads see an empty source.
        boolean isMaSend = "4".equals(fromSource);
        resPosHelper.loadLiveResources(this, roomId, TextUtils.isEmpty(fromSource), isMaSend);
        if(isMaSend){
            fromSource = "";
        }
        resPosHelper.setDoPushModel(doPushModel);
        // Live info and the foot panel setup load only on the first run. The resource load above
        // repeats on every call.
        if (isFirstRun) {
            // Closes the drawer before live info loads, so the foot panel set up by onFootType
            // starts closed.
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
            resPosHelper.loadLiveInfo(roomId, new LiveNewResPosHelper.OnLiveInfoListener() {
                @Override
                public void onShopNotifyBubble(ShopNotifyBubble bubble) {
                    shopNotifyBubble = bubble;
                    checkGuideState();
                }

                @Override
                public void onLiveEx(LiveEx liveEx) {
                    quickActionList = liveEx.getQuickActionList();
                    signInAbled = liveEx.isSignInAbled();
                    // Applies the sign-in flag from the live extension and redraws the whole list,
                    // since existing entries may render differently.
                    msgAdapter.setTypeThreeFlag(signInAbled);
                    msgAdapter.notifyDataSetChanged();
                    showLotteryCoupon(liveEx.getLotteryCouponPopup());
                    // The auction card state is applied only when the goods card manager exists
                    // and the response carries a card.
                    if (roomManager != null && liveEx.getAuctionCard() != null) {
                        roomManager.setGrabCard(liveEx.getAuctionCard().isHasAuctionCard());
                    }
                }

                @Override
                public void onFootType(int mode) {
                    drawerMode = mode;
                    // Mode 1 selects the new foot fragment, and any other value selects the old
                    // one. Only the matching container is left visible.
                    if (drawerMode == 1) {
                        // The new fragment and its drawer listener are set up only once. Later
                        // mode-1 callbacks just update the room id and refresh.
                        if (footLiveFragment2 == null) {
                            drawerLayout.setNewDrawLayout(true);
                            footLiveFragment2 = (FootLiveNewFragment) getSupportFragmentManager().findFragmentById(R.id.foot_live_new);
                            footLiveFragment2.setDrawerListener(new FootLiveNewFragment.DrawerListener() {
                                @Override
                                public void onChildTouchView(View touchView) {
                                    drawerLayout.setChildCanTouchView(touchView);
                                }

                                @Override
                                public void onEdgeChanged(boolean isEnd) {
                                    // While the inner view has not reached its edge, the drawer
                                    // intercepts touches. At the edge it hands interception to the
                                    // left side instead.
                                    drawerLayout.setInterceptTouch(!isEnd);
                                    drawerLayout.setInterceptLeft(isEnd);
                                }

                                @Override
                                public void onCloseDrawer() {
                                    drawerLayout.setInterceptTouch(false);
                                    drawerLayout.closeDrawers();
                                }

                                @Override
                                public void onReleaseTouch() {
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
                public void onHandTipEnable(boolean isHandTipOpen) {
                    handTipView.setEnableDoubleTap(isHandTipOpen);
                }

                @Override
                public void onCommonMsgBaseInfo(LiveCommonMsgBaseInfoModel commonMsgInfo) {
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
            topView.reset();
        }
    }


    /**
     * Returns "" rather than null when the parameter is absent or empty, as do the other parameter
     * getters below.
     */
    private String getRoomIdParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("roomId"))) {
            String path = mParams.get("roomId");
            try {
                // Keeps only the part before the first dot, for example "123.45" gives "123". Any
                // failure yields "", the same as a missing parameter.
                return path.contains(".") ? path.substring(0, path.indexOf(".")) : path;
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private void onSchemeClick(View itemView) {
        SchemeUtil.handleScheme(itemView.getContext(), backLiveRoute);
        // After jumping back to the previous room's route, the back view is hidden and the quick
        // reply list is cleared.
        backLastRoomView.hide();
        if (quickReplyListView != null) {
            quickReplyListView.update(null, false);
        }
    }

    private void initUserInfo() {
        // Seeds the local sender info from the account. onCommonMsgBaseInfo later replaces it with
        // the server's version.
        commonMsgInfo = new LiveCommonMsgBaseInfoModel();
        String avatar = AccountUtil.getInstance().getAvatar();
        String nickName = AccountUtil.getInstance().getNickName();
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
        errorMessage = "";
        // -1 matches the field's initial value and means no retry time is recorded.
        lastRetryTime = -1;
    }


    private String getPositionParam() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("position"))) {
            return mParams.get("position");
        }
        return "";
    }


    private void requestHandTipStatus(TrackViewData jsonElementClick, HandTipExtraInfo extraInfo) {
        // The click is reported before the request, so it is counted even when the request fails.
        TrackUtil.get().report().uploadElementClick(handTipView, jsonElementClick);
        LiveNetEngine.updateHandTipStatus(roomId, extraInfo).subscribe(new WwdzObserver<WwdzNetResponse<HandTipStatusInfo>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<HandTipStatusInfo> response) {
                HandTipStatusInfo data = response.getData();
                // Missing response data counts as closed and turns double tap off. A failed
                // request leaves the current state unchanged.
                boolean isOpen = data != null && data.isHandTipOpen();
                handTipView.setEnableDoubleTap(isOpen);
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<HandTipStatusInfo> errorResponse) {

            }
        });
    }

    private void stopGuideTimer() {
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
                List<TCChatEntity> trimmedList = msgAdapter.getAllData().subList(0, 500);
                msgAdapter.clear();
                msgAdapter.add(trimmedList);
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
        // Posted as a sticky event so subscribers that register later still receive the dismissal.
        EventBusUtils.postStickyEvent(new EventMessage<>(8045));
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.stopAnimation();
        }
        // Records under this key that the swipe guide has been dismissed.
        PreferenceUtil.get().put("is_first_live_up_and_down_key", Boolean.TRUE);
    }


    private void startImTimers() {

        // Cancels any running task before scheduling a new one, so repeated calls never leave two
        // body pollers on the timer. If the timer is null, the new task is created but never runs.
        cancelTimerTask();
        bodyTask = new BodyPollTask();
        if (timer != null) {
            // Takes one body message every 2500 ms, starting immediately.
            timer.schedule(bodyTask, 0, 2500);
        }
    }

    private void initUserData() {
        initMsgAdapter();
        if (imManager != null) {
            imManager.addMessageListener(new LiveIMManager.NewMessagesListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgs) {
                    // Incoming messages are dropped entirely while a room switch is pending, so
                    // nothing from the previous room reaches the new list.
                    if (hasPendingRoom) {
                        return;
                    }
                    try {
                        if (LiveMessageRateLimiter.shouldAccept(msgs)) {
                            if (handler != null) {
                                // Messages that pass the rate limiter go to the handler as what =
                                // 2, so they are processed on the handler's thread rather than on
                                // the IM callback thread.
                                Message msg = handler.obtainMessage();
                                msg.what = 2;
                                msg.obj = msgs;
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
                    // Only the first two failures (errorCount 1 and 2) reset and retry the IM
                    // login; from the third on it stops retrying. A successful fetch resets the
                    // count to 0.
                    if (errorCount < 3) {
                        AccountUtil.getInstance().resetIM();
                        AccountUtil.getInstance().loginIM(1);
                    }
                }

                @Override
                public void onSuccess(Object... args) {
                    errorCount = 0;
                    for (int i = 0, len = args.length; i < len; i++) {
                        TIMUserProfile profile = (TIMUserProfile) args[i];
                        imUserId = profile.getIdentifier();
                        imNickName = profile.getNickName();
                        headImg = profile.getFaceUrl();
                        currentStreamId = StringChecker.parseCustomInfo(profile.getCustomInfo());
                        // Falls back to the IM user id when the profile has no nickname, so chat
                        // entries are never shown with an empty name.
                        if (TextUtils.isEmpty(imNickName)) {
                            imNickName = imUserId;
                        }
                        enterChatRoom();
                        handleTextMsg("\u73a9\u7269\u76f4\u64ad\u5021\u5bfc\u6587\u660e\u76f4\u64ad\uff0c\u8bda\u4fe1\u4ea4\u6613\uff0c\u5c06\u4f1a\u5bf9\u5185\u5bb9\u8fdb\u884c24\u5c0f\u65f6\u5728\u7ebf\u5de1\u67e5\u3002\u4efb\u4f55\u4f20\u64ad\u8fdd\u6cd5\u3001\u8fdd\u89c4\u3001\u4f4e\u4fd7\u3001\u66b4\u529b\u7b49\u4e0d\u826f\u4fe1\u606f\u5c06\u4f1a\u5c01\u505c\u8d26\u53f7", 11);
                        // The welcome task is cancelled before the IM poller starts, so the two
                        // never run together.
                        cancelWelcomeTask();
                        imTask = new ImMessagePollTask();
                        if (timer != null) {
                            // Polls the IM queue on the timer thread after a 2000 ms delay, then
                            // every 200 ms, taking at most one message per tick (about five per
                            // second), so a burst of chat is spread out instead of landing at
                            // once.
                            timer.schedule(imTask, 2000, 200);
                        }
                        fetchNotifyRoomMsgs(1, imUserId, roomId, true);

                    }
                }
            });
        }
    }


    private void isLoginIM() {
        LogConfig.log("NewLiveUserRoomActivity" + "IM登录状态--->" + IMDataUtils.isIMLogin());
        // When IM is not logged in, this only starts the login. initUserData runs here only when
        // the login is already in place.
        if (!IMDataUtils.isIMLogin()) {
            AccountUtil.getInstance().loginIM(1);
        } else {
            initUserData();
        }
    }
}
