package com.torbenia.wwdz.ui.live.userroom.activity;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveRiskWarningDialog;
import com.torbenia.wwdz.ui.live.dialog.ShoppingBagDialog;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.link.view.LiveBottomMsgLinkInfoVew;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.userroom.dialog.HeightBidSuccessDialog;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveWaitPayView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveSelfBidSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveOfferDisplayManager;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MmkvStore;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.base.TextView_;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements
        Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener,
        SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {

    /**
     * What identifies the delayed heartbeat in handler's queue, so scheduleHeartbeat can replace a
     * pending one.
     */
    private static final int MSG_SEND_HEART = 4;

    private String roomId;
    private String anchorId;
    private String anchorName;
    private String sourceType;
    private String invitationCode;
    private String hideRedPackageFlag;
    @Deprecated
    private int deprecatedFlag;

    @BindView(R.id.drawerLayout)
    LiveDrawLayout drawerLayout;

    private RelativeLayout liveContentLayout;
    private LinearLayout bottomContainer;

    private NewLiveRoomUserTopView topView;
    private NewLiveRoomUserBottomView bottomView;
    private LiveFansLevelUpgradeView fansLevelUpgradeView;
    private LiveSpecialView specialView;
    private LiveOfferDisplayManager audienceManager;
    private TextView_ hintTextView;
    private LiveWaitPayView waitPayView;
    private LiveBackLastRoomView backLastRoomView;
    private LiveQuickReplyListView quickReplyListView;
    private LiveRedPackageCenterView redPackageCenterView;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private LiveUserWelcomeAnimView secondWelcomeAnimView;
    private RoomTimer floatingView;

    /**
     * Created with the activity and never reassigned, so releaseViews only clears it.
     */
    private final GiftDisplayController giftDisplayController = new GiftDisplayController();
    private LiveGoodsCardManager roomManager;
    private WwdzLikeView likeView;

    private NewLiveMsgAdapter msgAdapter;
    private LiveUserLinkManager linkManager;
    protected LiveIMManager imManager;
    private LiveBottomMsgLinkInfoVew bottomLinkInfoView;
    private LiveNewResPosHelper resPosHelper;
    private GiftFullScreenAnimationView giftAnimationView;
    private LiveRiskWarningDialog riskWarningDialog;

    private DoPushModel doPushModel;
    private ShopNotifyBubble shopNotifyBubble2;

    // ===== State =====
    private boolean isAutoPlay = true;
    private boolean isFirstRun = true;
    private boolean isNewcomerExclusive;
    private boolean hasPendingRoom = false;
    private boolean firstFrameShown;
    private int liveCategory;
    private int pendingRetry;
    private int unreadCount = 0;
    private boolean couponReceived = false;
    /**
     * Three states, kept in step with msgAdapter.setTypeFiveFlag: false means a lottery is open
     * and this user has not joined, true means this user joined, and null means the lottery is
     * drawn or closed. Code that reads it must not treat null as false.
     */
    private Boolean hasShownGuide = Boolean.FALSE;
    private Boolean booleanFlag;

    // 高价商品入口
    private HighShoppingBagDialog highShoppingBagDialog;
    // 购物篮弹层
    private ShoppingBagDialog shoppingBagDialog;

    @BindView(R.id.lgvGuide)
    LiveGuideLottieView lgvGuide;

    @SuppressLint("HandlerLeak")
    private Handler handler;
    private UserHandTipView handTipView;
    long recordTime;

    class BodyPollTask extends TimerTask {
        @Override
        public void run() {
            // Each timer run posts at most one queued message, so the timer period caps the
            // delivery rate. An empty queue does nothing.
            if (bodyMessageQueue == null || bodyMessageQueue.isEmpty()) return;
            postBodyMessage((BodyBean) bodyMessageQueue.poll());
        }
    }

    /**
     * The pending bottom-space task is removed before views are nulled, so a late main-thread post
     * cannot run against released views. Views with a release or stop method are released before
     * their field is cleared.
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

    private void onCloseClick(View view) {
        handleExit(false);
    }

    private void leaveRoomChecked(boolean jumpToOtherRoom) {
        // During a link session, the exit confirmation must be accepted before the float tips
        // dialog appears. Cancelling it leaves the user in the room.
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
     * Any exception is reported and swallowed, and every step after the failing one is skipped for
     * this push.
     */
    private void bindRoomInfo(DoPushModel roomInfo) {
        try {
            isNewcomerExclusive = roomInfo.getIsNewcomerExclusiveLiveRoom();
            if (topView != null) {
                topView.updateRoomInfo(roomInfo, isFirstRun);
                topView.setVisibility(View.VISIBLE);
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
            // The wait-pay view shows only for a positive pending order count.
            setWaitPayVisible(ValueUtils.parseIntSafe(roomInfo.getWaitPayOrder()) > 0);

            requestRoomInfo(roomInfo.getRoomId());
            if (roomManager != null) {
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
            // Without room data, the follow state defaults to not followed.
            lotteryMsg.setFollow(doPushModel != null && doPushModel.getCollectShopFlag() == 1);
            resPosHelper.onLotteryMsg(lotteryMsg);
            lotteryMsg.setLotteryUIType(1);
            resPosHelper.showLotteryDialog(lotteryMsg);
            resPosHelper.updateLotteryEntry();
            handleTextMsg("主播开启了抽奖", 12);
        } else if ((lotteryMsg.getLotteryMsgType() == 1)
                && resPosHelper.getLotteryId().equals(lotteryMsg.getLotteryId())) {
            // 参与抽奖成功
            if (!TextUtils.isEmpty(lotteryMsg.getUserId())
                    && lotteryMsg.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
                isAi = true;
            }
            if (isAi) {
                // Stored in MMKV, so the joined id outlives this screen and is still readable when
                // the draw message arrives.
                MmkvStore.getInstance().putStringInStore("table_live", "sp_live_lottery_id", lotteryMsg.getUserLotteryId());
                hasShownGuide = true;
                msgAdapter.setTypeFiveFlag(true);
                msgAdapter.notifyDataSetChanged();
            }
            LiveCommentQuickAction quickAction = null;
            // The "我也抽奖" quick action goes only on another user's join line, only while isLinking,
            // and only in the false state. A null state (lottery over) must not offer it, which is
            // why null is checked before unboxing.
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
            msgAdapter.setTypeFiveFlag(null);
            msgAdapter.notifyDataSetChanged();
            String resultText = lotteryMsg.getLotteryType() == 4
                    ? "一元抽奖中奖了！" : "中奖了！";
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(),
                    bodyBean.getUserLevel(), bodyBean.getFansLevel(), resultText,
                    7,
                    bodyBean.getRankType(), bodyBean.getUserListLevel());
            // While the wait dialog is up, only the chat line is added. resPosHelper never
            // receives the result, and no result UI is shown.
            boolean isWaitDialogShowing = resPosHelper.isWaitDialogShowing();
            if (isWaitDialogShowing) {
                return;
            }
            // String.valueOf turns a null winner id into the text "null" instead of throwing, so a
            // missing winner falls through to the not-won UI type 3.
            boolean isWin = String.valueOf(lotteryMsg.getWinnerUserId()).equals(AccountUtil.getInstance().getUserId2());
            if (isWin) {
                lotteryMsg.setLotteryUIType(2);
            } else {
                lotteryMsg.setLotteryUIType(3);
            }
            resPosHelper.onLotteryMsg(lotteryMsg);
            // Only a user whose joined lottery id was stored at type 1 gets the full result view.
            // Everyone else only has the lottery entry refreshed.
            String storeLotteryId = MmkvStore.getInstance().getStringInStore("table_live", "sp_live_lottery_id", "");
            if (!TextUtils.isEmpty(storeLotteryId) && storeLotteryId.equals(lotteryMsg.getLotteryId())) {
                lotteryMsg.setRoomId(roomId);
                resPosHelper.showLotteryResult(lotteryMsg);
            } else {
                lotteryMsg.setRoomId(roomId);
                resPosHelper.refreshLottery(lotteryMsg);
            }
        } else if (lotteryMsg.getLotteryMsgType() == 3
                && lotteryMsg.getLotteryId().equals(resPosHelper.getLotteryId())) {
            hasShownGuide = null;
            msgAdapter.setTypeFiveFlag(null);
            msgAdapter.notifyDataSetChanged();
            resPosHelper.updateLotteryEntry();
        }
    }

    /**
     * 显示风险告知弹窗
     */
    private void showRiskWarningDialog() {
        if (isFinishing() || doPushModel == null) {
            return;
        }
        // Any earlier instance is dismissed first, so at most one risk dialog is attached.
        if (riskWarningDialog != null) {
            riskWarningDialog.dismiss();
        }
        riskWarningDialog = LiveRiskWarningDialog.newInstance(doPushModel.getRoomId(), doPushModel.getConsumeHint());
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(riskWarningDialog, "LiveRiskWarningDialog");
        // State-loss commit lets the dialog be added after onSaveInstanceState without throwing.
        // Such a dialog is not restored with the activity.
        ft.commitAllowingStateLoss();
    }

    /**
     * 重新在 5 秒后发送消息 {@link #MSG_SEND_HEART}。
     */
    private void scheduleHeartbeat() {
        if (handler != null) {
            // Removing the pending message first keeps at most one heartbeat queued, however often
            // this is called.
            handler.removeMessages(MSG_SEND_HEART);
            handler.sendEmptyMessageDelayed(MSG_SEND_HEART, 5000);
        }
    }

    private void showGuide(boolean isLivePlay) {
        // The clear-screen guide appears only when not in live play. lgvGuide must already be
        // bound here.
        if (!isLivePlay) {
            ViewUtils.setVisible(lgvGuide, true);
            lgvGuide.showLeftClearGuide(view -> dismissGuide(view));
        }
    }

    /**
     * 显示自己出价成功弹窗
     */
    private void showSelfBidSuccess(int bidType, BodyBean bidMsg) {
        // Bid success dialogs are suppressed while a room switch is pending.
        if (hasPendingRoom) {
            return;
        }
        ((WwdzBaseDialog) LiveSelfBidSuccessDialog.newInstance(bidMsg, roomId, invitationCode)).show(this);
    }

    private void adjustLayoutHeight(boolean isShareClick, int keyboardHeight) {
        try {
            // 实时获取底部按钮栏和快捷回复列表的实际高度
            int bottomLayoutHeight = ViewUtil.dpToPx(60.0F);
            int quickReplyHeight = ViewUtil.dpToPx(34.0F);

            // Measured heights are 0 before the first layout pass, so the dp defaults stand in
            // until then.
            if (bottomView != null && bottomView.getMeasuredHeight() > 0) {
                bottomLayoutHeight = bottomView.getMeasuredHeight();
            }
            if (quickReplyListView != null && ViewUtils.isVisible(quickReplyListView)) {
                if (quickReplyListView.getMeasuredHeight() > 0) {
                    quickReplyHeight = quickReplyListView.getMeasuredHeight();
                }
            } else {
                // A hidden quick reply list takes no space, so it adds nothing to the subtraction.
                quickReplyHeight = 0;
            }

            // 计算容器高度：键盘高度 - 底部按钮栏高度 - 快捷回复高度 + 小边距
            int containerHeight = keyboardHeight - bottomLayoutHeight - quickReplyHeight
                    + ViewUtil.dpToPx(8.0F);

            int defaultBottomMargin;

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

                if (roomManager != null && roomManager.isAnyViewVisible()) {
                    int bottomViewHeight = roomManager.getCardHeight(true);
                    // A visible card that reports height 0 still reserves 98dp, so the chat does
                    // not overlap it.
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

    private void openGoodsBag(int type) {
        showShoppingBagDialog(type, 0);
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom() {
        if (imManager != null) {
            imManager.joinGroup(new LiveIMManager.ActionCallback() {
                @Override
                public void onError(int code, String errInfo) {
                    LogConfig.logInfo("NewLiveUserRoomActivity" + "code:" + code + ";errInfo:" + errInfo);
                }

                @Override
                public void onSuccess(Object... args) {
                    // The enter-room request is sent only after the IM group join succeeds. A join
                    // error is only logged, so enterRoom is never called and nothing retries.
                    LogConfig.logInfo("NewLiveUserRoomActivity" + "enterChatRoom  ==>> onSuccess");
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
        lgvGuide.setOnHandTipLottieShowListener(()-> sendShopNotifyEvent2());
        lgvGuide.showHandTipGuide(view -> hideGuideLottie(view));
    }

    /**
     * 显示购物篮
     */
    private void showShoppingBagDialog(int kerType, int queryType) {
        Bundle params = new Bundle();
        params.putInt("KEY_TYPE", kerType);
        params.putInt("userType", 9002);
        // String concatenation turns a null roomId into the text "null" instead of leaving the
        // argument null.
        params.putString("roomId", "" + roomId);
        params.putString("invitationCode", invitationCode);
        params.putString("is_hide_red_package_layout_key", hideRedPackageFlag);

        LogConfig.logInfo("leix-openGoodsManager-liveCategory=="+liveCategory);
        // pendingRetry == 1 picks the high-price bag. Both branches pass the same bundle plus the
        // query type.
        if (pendingRetry == 1) {
            params.putInt("KEY_QUERY_TYPE", queryType);
            // 高价商品入口
            highShoppingBagDialog = new HighShoppingBagDialog();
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
        // Returns "" rather than null when the extra is absent or empty.
        if (mParams != null && !TextUtils.isEmpty(mParams.get("extraInfo"))) {
            return mParams.get("extraInfo");
        }
        return "";
    }

    /**
     * 显示高价出价成功弹窗
     */
    private void showHeightBidSuccess(BodyBean bidMsg) {
        // Same rule as the self-bid dialog: nothing is shown while a room switch is pending.
        if (hasPendingRoom) {
            return;
        }
        ((WwdzBaseDialog) HeightBidSuccessDialog.newInstance(bidMsg, roomId, invitationCode)).show(this);
    }

    /**
     * 获取外部传递的H5参数
     */
    private String getH5Params() {
        // Returns "" rather than null when the extra is absent or empty.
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
        MmkvStore.getInstance().putBoolean("is_first_live_30s", Boolean.TRUE);
    }

    private void hideBottomPanel() {
        showShareDialog(false);
    }

}
