package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.adapter.LiveViewPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.FootLiveFragment;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.link.view.LiveBottomMsgLinkInfoVew;
import com.torbenia.wwdz.ui.live.link.view.LiveUserInRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.link.view.LiveUserOtherRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.link.view.LiveUserRightLinkView;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.LiveLikeIMBodyModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveIMListRecyclerView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveImOfflineView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveOperateResourceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserRoomActions;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveWaitPayView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.manager.GoodsManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveLikeBatcher;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveOfferDisplayManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.SidePanelManager;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBidPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBottomCardContainerView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBreatheView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveGrabAuctionGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveOtherBidSuccessView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePaySuccessView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveRoomHelper;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.base.TextView_;
import java.util.ArrayList;
import java.util.List;

/**
 * Viewer-side live room screen opened through this router path. It implements several callback
 * interfaces so that views, dialogs, IM and the room timer can call back into it.
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler,
        LiveRoomCallback, LiveInputListener, SubsidyDialogCallback,
        RoomTimer.TimeListener, OnItemChildClickListener {

    private String roomId;
    private String anchorId;
    private FootLiveFragment mFootLiveFragment;


    private boolean followed = false;
    private boolean firstFrameShown;

    private TXCloudVideoView videoView;

    /**
     * ButterKnife binds this outer vertical pager. It is a different view from viewPager, which is
     * found in the inflated root and holds the two inner pages. linkManager receives this outer
     * one.
     */
    @BindView(R.id.player_root_view_pager)
    VerticalSlideViewPager mViewPager;
    private RelativeLayout rootLayout;
    private ViewPager viewPager;
    private RelativeLayout liveContentLayout;

    private LinearLayout bottomContainer;


    /**
     * This is bound by ButterKnife and read by the inner page listener, so binding must finish
     * before the inner pager can change page.
     */
    @BindView(R.id.drawerLayout)
    LiveDrawLayout drawerLayout;
    private int currentIndex = -1;
    private LiveWaitPayView waitPayView;
    private NewLiveRoomUserTopView topView;
    private NewLiveRoomUserBottomView bottomView;
    private ImageView closeView;
    private LiveRoomHelper liveHelper;


    private ImageView avatarImage;
    private ProgressBar progressBar;
    private TextView_ hintTextView;

    private LivePlayerHelper exitHelper;
    private int pendingPosition = -1;


    private boolean isFirstRun = true;
    private LiveBackLastRoomView backLastRoomView;

    private LiveImOfflineView imOfflineView;
    private TextView newMsgHint;
    private LiveIMListRecyclerView imListView;

    private NewLiveMsgAdapter msgAdapter;
    private LiveQuickReplyListView quickReplyListView;
    private GoodsManager roomManager;
    private LiveOperateResourceView operateResourceView;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private LiveUserWelcomeAnimView secondWelcomeAnimView;
    private UserHandTipView handTipView;
    private boolean hasPendingRoom = false;
    protected LiveIMManager imManager;
    private int playCount = 0;
    private View containerView;
    private LiveNewResPosHelper resPosHelper;
    private boolean hasPending = false;
    private boolean autoScroll = true;
    private int unreadCount = 0;
    private LiveSuspendView suspendView;
    private boolean autoRefresh = false;
    private LiveBottomMsgLinkInfoVew bottomLinkInfoView;
    private LiveSpecialView specialView;
    private LiveRedPackageCenterView redPackageCenterView;
    private LivePreNoticeGuideView preNoticeGuideView;


    private LiveUserLinkManager linkManager;

    private LivePaySuccessView paySuccessView;
    private LiveOtherBidSuccessView otherBidSuccessView;
    private LiveFansLevelUpgradeView fansLevelUpgradeView;
    private GiftViewGroup giftViewGroup;
    private GiftFullScreenAnimationView giftFullScreenAnimationView;
    private final GiftDisplayController giftDisplayController = new GiftDisplayController();
    private LiveOfferDisplayManager audienceManager;
    private SidePanelManager msgListManager;
    private LiveBidPriceView bidPriceView;

    private LiveUserPriceView userPriceView;
    private WwdzLikeView likeView;
    private boolean isClosing = false;
    private LiveLikeBatcher anchorManager;

    /**
     * These are read by the data upload in hideInputPanel.
     */
    private int networkType;
    private int batteryLevel;
    @Deprecated
    private int deprecatedFlag;
    private String deviceId;
    long timestamp;

    /**
     * Holds the clarity-switch notice text, which setClarity builds.
     */
    private String currentCover = "";
    /**
     * 当前清晰度
     */
    private String clarityType = "clariity_default";


    /**
     * Inflates the room root and its two pager pages, then binds every view, manager and listener.
     * The link, goods, like and offer managers are created only while null, so a repeat call
     * reuses them and just rebinds them to the new views. msgListManager is built anew each time.
     * liveHelper must be set before this runs, and roomId and exitHelper are read at the moment of
     * the call.
     */
    @SuppressLint("InflateParams")
    private void initViewPagerChildView() {
        LogConfig.logInfo("NewLiveUserRoomActivitylei-initViewPagerChildView");
        // With a null parent, no root layout params are applied, so the caller must attach
        // rootLayout itself.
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
        // Add order fixes the page indices: index 0 is the room page and index 1 is the end page.
        // onPageSelected depends on this order.
        viewList.add(liveUserRoomLayoutV1Refactor);
        viewList.add(liveUserRoomLayoutV2Refactor);


        handTipView = liveUserRoomLayoutV1Refactor.findViewById(R.id.hand_tip_view);
        // roomId is read now, so it must be set before this method or the tag stays null.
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

        // Created once and tied to the activity lifecycle. Each call rebinds the freshly inflated
        // views.
        if (linkManager == null) {
            linkManager = new LiveUserLinkManager(this, getLifecycle());
        }
        bottomView.setLinkManager(linkManager);
        linkManager.setStreamSwitcher(exitHelper);
        linkManager.setLocalVideoView(videoView);
        linkManager.setLinkIconView(bottomView.getBottomLinkView());
        linkManager.setRightLinkView(rightLinkView);
        linkManager.setInRoomWaitView(inRoomWaitView);
        linkManager.setOtherRoomWaitView(otherRoomWaitView);
        linkManager.setSlidePager(mViewPager);
        // These callbacks null-check msgListManager because it is assigned only further down. A
        // callback fired before that sees null, or on a repeat call the previous instance.
        linkManager.setLinkStateListener(new LiveUserLinkManager.LinkStateListener() {
            @Override
            public void onWaitOperate(boolean b) {
                if (msgListManager != null) {
                    msgListManager.setGoodsVisible(b);
                }
            }

            @Override
            public void switchPlayUrl(String url, boolean isDefault) {
                startLivePlayer(url, isDefault);
            }

            @Override
            public void setLinking(boolean isLink) {
                if (msgListManager != null) {
                    msgListManager.setCardVisible(isLink);
                }
            }

            @Override
            public void stopPlayer() {
                stopLivePlayer(true);
            }
        });
        // Rebuilt on every call. roomManager is pointed at the new instance below.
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

        // Created once with the activity lifecycle. Later calls only swap in the new views.
        if (roomManager == null) {
            roomManager = GoodsManager.create(this, getLifecycle());
        }
        roomManager.setSidePanelManager(msgListManager);
        roomManager.setQuickReplyView(quickReplyListView);
        roomManager.setCardContainer(bottomCardContainer);
        LiveBreatheView view = liveUserRoomLayoutV1Refactor.findViewById(R.id.breatheView);
        roomManager.setBreatheView(view);
        LiveGrabAuctionGuideView grabAuctionGuideView = liveUserRoomLayoutV1Refactor.findViewById(R.id.liveGrabAuctionGuideView);
        roomManager.setGrabGuideView(grabAuctionGuideView);
        roomManager.setStateListener(new GoodsManager.GoodsStateListener() {
            @Override
            public void onStateChanged(boolean isCard, int scrollY) {
                // Card mode shrinks the content area to 110dp and non-card mode restores 160dp.
                // The adapter is notified afterwards so rows are laid out against the new height.
                if (isCard) {
                    LinearLayout.LayoutParams mImListLayout1 = (LinearLayout.LayoutParams) liveContentLayout.getLayoutParams();
                    mImListLayout1.height = ViewUtil.dpToPx(110.0F);
                    liveContentLayout.setLayoutParams(mImListLayout1);
                    // Removing before posting leaves at most one pending bottom-space update,
                    // however often the state flips. Posting runs it after the new height is
                    // applied.
                    MainThreadUtils.removeCallbacks(updateBottomSpaceTask);
                    MainThreadUtils.post(updateBottomSpaceTask);
                } else {
                    LinearLayout.LayoutParams mImListLayout2 = (LinearLayout.LayoutParams) liveContentLayout.getLayoutParams();
                    mImListLayout2.height = ViewUtil.dpToPx(160.0F);
                    liveContentLayout.setLayoutParams(mImListLayout2);
                    // While closing, the bottom margins are left as they are.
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
                onTextSend(text, true);
            }
        });

        // Shown and timeout both reserve quick-reply padding against backLastRoomView. Only hidden
        // clears it.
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
        // The batcher is built once. Each batch goes out over IM as a LiveClickLike message. If
        // imManager is null when a batch fires, nothing is sent, and send results are ignored.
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
        // The instance is obtained once. bindViews runs on every call so it always targets the
        // current views.
        if (audienceManager == null) {
            audienceManager = LiveOfferDisplayManager.getInstance(this);
        }
        audienceManager.bindViews(bidPriceView, userPriceView, fansLevelUpgradeView, paySuccessView, otherBidSuccessView);
        specialView = liveUserRoomLayoutV1Refactor.findViewById(R.id.special_view);
        giftViewGroup = liveUserRoomLayoutV1Refactor.findViewById(R.id.liveGiftSendViewGroup);
        giftFullScreenAnimationView = liveUserRoomLayoutV1Refactor.findViewById(R.id.giftFullScreenAnimationView);
        // 设置礼物显示相关的视图到控制器
        if (giftDisplayController != null) {
            giftDisplayController.setGroupView(giftViewGroup);
            giftDisplayController.setFullScreenView(giftFullScreenAnimationView);
        }

        preNoticeGuideView = liveUserRoomLayoutV1Refactor.findViewById(R.id.live_pre_notice_guide_view);
        preNoticeGuideView.setOnVisibleChangeListener(new LivePreNoticeGuideView.VisibleChangeListener() {
            @Override
            public void onVisibleChanged(boolean isVisible) {
                if (msgListManager != null) {
                    msgListManager.setMsgVisible(isVisible);
                }
            }
        });
        // If resPosHelper is still null here, it gets neither the guide view nor the link manager
        // from this method.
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

            // autoRefresh is true only on the end page. Drawer clearing applies on the last page.
            // With two pages both test the same page, but adding a page would split them.
            @Override
            public void onPageSelected(int position) {
                autoRefresh = position == 1;
                drawerLayout.setViewPageClear(position == viewList.size() - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ClickFilter.setSafeClickListener(imOfflineView, this::onReloadClick2);
        ClickFilter.setSafeClickListener(waitPayView, this::onPendingPayClick);
        ClickFilter.setSafeClickListener(containerView, this::onCloseClick2);
        ClickFilter.setSafeClickListener(videoView, this::onErrorRetryClick);
        ClickFilter.setSafeClickListener(closeView, this::onReloadClick);
        ClickFilter.setSafeClickListener(backLastRoomView, this::onSchemeClick);
        // One TrackViewData instance is shared by every hand-tip callback.
        TrackViewData trackData = new TrackViewData();
        trackData.setButtonName("双击拍一拍");
        handTipView.setHandTipListener((bean) -> requestHandTipStatus(trackData, bean));

        // 设置其他事件的监听器
        newMsgHint.setOnClickListener(v -> onRefreshClick(v));
        // Any drag or settle turns auto-scroll off and cancels the pending auto report. When the
        // list comes to rest at the bottom, auto-scroll resumes and the unread state is cleared.
        // When it rests elsewhere, auto-scroll stays off and the heartbeat is scheduled.
        imListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (imListView != null) {
                        // True when the list cannot scroll further down, meaning it is at its last
                        // row.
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

            // A null info yields empty clarity and tips strings, and the empty clarity is still
            // passed to switchDefinition. The notice is "已切换" plus tips plus "视频". For example,
            // tips "HD" gives "已切换HD视频".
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

            @Override
            public void hideInputPanel() {
                //收集数据
                CommonUtil.uploadLiveDataInfo(NewLiveUserRoomActivity.this, networkType, batteryLevel, roomId, switchDefinition(clarityType), deprecatedFlag + "", deviceId, true);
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

        // These run last, once every view and manager above is bound. liveHelper is dereferenced
        // without a check, so a null helper throws here after all the binding above has already
        // happened.
        adjustLayoutHeight(false, 0);
        initCommonMsgLoader();
        liveHelper.getHeartBeatManager().start();
    }
}
