package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import androidx.core.view.GravityCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.manager.LiveCheckCollector;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveBackgroundPlayModel;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.LivePlayerHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.ViewUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The viewer side of a live room. It is reached through this route path and also acts as the
 * process-wide uncaught exception handler, input listener and timer listener.
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback,
        LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {
    @Deprecated
    private int deprecatedFlag = 0;
    private boolean autoScroll = true;
    private boolean isConnectingIM = false;
    private boolean isFirstResume = true;
    private Timer timer;
    private String anchorId;
    private String roomId;
    private String coverUrl;
    private String extraInfo;
    private String sourceType;
    private String anchorId2;
    private String jumpLink;
    long startTime;
    private LiveUserLinkManager linkManager;
    private LivePlayerHelper exitHelper;
    private LiveNewResPosHelper resPosHelper;
    protected LiveIMManager imManager;
    protected UncaughtExceptionHandler defaultExceptionHandler;
    private LinkedBlockingQueue imListenerQueue;
    private LinkedBlockingQueue bodyMessageQueue;
    private LiveCommonMsgBaseInfoModel commonMsgInfo;
    private DoPushModel doPushModel;

    @BindView
    LiveDrawLayout drawerLayout;
    private NewLiveRoomUserTopView topView;
    private LiveRedPackageCenterView redPackageCenterView;
    private LiveQuickReplyListView quickReplyListView;
    private NewLiveRoomUserBottomView bottomView;
    private LivePreNoticeGuideView preNoticeGuideView;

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
        // Event codes come from the EventBus, and any code not listed here is ignored. Data casts
        // assume each sender posts the matching type.
        switch (eventMessage.getCode()) {
            case 2001:
                retryLive();
                break;
            case 2002:
                toggleFollow("SHOP_POP");
                break;
            case 2003:
                WWDZRouterJump.toWebH5(this, WebUrls.getShopUrl(coverUrl, 1));
                // The shop page opens first, then the room closes, so the user lands on the shop
                // page.
                finish();
                break;
            case 2007:
                showFixedView(false);
                break;
            case 2013:
                // The data must be a non-null Boolean, because the cast unboxes it.
                if ((Boolean) eventMessage.getData()) {
                    dismissDialogs();
                }
                break;
            case 10009:
                if (topView != null) {
                    topView.setCollected(true);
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
                // Both connection events clear the connecting flag. This one hides the message
                // layout, while 1103 loads user data instead.
                isConnectingIM = false;
                msgLayout(false);
                break;
            case 1103:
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
                // The same Boolean drives both the loading state and the goods float: the float is
                // hidden only while loading is shown.
                showLoading((Boolean) eventMessage.getData());
                if ((Boolean) eventMessage.getData()) {
                    showGoodsFloating(false);
                }
                break;
            case 2011:
                // This is ignored until isFirstResume has been cleared.
                if (!isFirstResume) {
                    sendLiveImShareMsg();
                }
                break;
            case 3003: {
                String redPackageId = (String) eventMessage.getData();
                // an empty id or "-99999" hides the red package
                if (!TextUtils.isEmpty(redPackageId) && !redPackageId.equals("-99999")) {
                    setRedPackageId(redPackageId);
                    showRedPackageCenter(true);
                    // This break skips the hide path, so a valid id never triggers
                    // resetRedPackage.
                    break;
                }
                if (bottomView != null && redPackageCenterView != null) {
                    showRedPackageCenter(false);
                }
                // Runs even when the views are null, so the red package state is cleared
                // regardless of the UI.
                resetRedPackage();
                break;
            }
            case 3011:
                LiveUtil.openLink(this, jumpLink);
                break;
            case 3031:
            // Both codes close the link the same way.
            case 3035:
                if (linkManager != null) {
                    linkManager.closeLink();
                }
                break;
            case 3033:
                if (linkManager != null) {
                    linkManager.enterLink(true);
                }
                break;
            case 3034:
                if (linkManager != null) {
                    linkManager.requestLink(true, true);
                }
                break;
            case 3014:
                updateLotteryState((LiveLotteryMsg) eventMessage.getData());
                break;
            case 3015:
                // A payload of the wrong type throws ClassCastException, which is swallowed, so
                // the event does nothing.
                try {
                    LiveBackgroundPlayModel backgroundPlayModel = (LiveBackgroundPlayModel) eventMessage.getData();
                    if (null != exitHelper && null != backgroundPlayModel) {
                        exitHelper.setSupportBackground(backgroundPlayModel.isSupportBackground());
                        exitHelper.setNeedFloatWindowView(backgroundPlayModel.isNeedFloatWindowView());
                    }
                } catch (Exception e) {

                }
                break;
            case 10007:
                showFixedView(true);
                break;
            case 4004:
                // Comparing against the literal keeps a null payload from throwing.
                if ("liveShareEnd".equals((String) eventMessage.getData())) {
                    sendLiveImShareMsg();
                }
                break;
            case 3025:
                // A payload of the wrong type is swallowed, and the notice is left as it was.
                try {
                    String liveId = (String) eventMessage.getData();
                    if (null != preNoticeGuideView) {
                        preNoticeGuideView.updateNotice(liveId);
                    }
                } catch (Exception e) {

                }
                break;
            case 6105:
                resPosHelper.requestResPos(this);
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
        if (null != topView) {
            topView.showNotice();
        }
    }

    /**
     * Reports the crash to Bugly and to the tracker, tagged with roomId. It then hands the
     * throwable to the previous default handler. If defaultExceptionHandler is null, the crash is
     * only reported and no other handler runs.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        CrashReport.postCatchedException(e);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportUncaughtException("直播间卖货看播端", e, map);
        if (defaultExceptionHandler != null) {
            // The previous handler is put back before delegating, so any later uncaught exception
            // skips this activity's handler and is reported only once.
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
            defaultExceptionHandler.uncaughtException(t, e);
        }
    }

    public void uploadCatchInfo(Throwable e) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货看播端", e, map);
    }

    public void uploadLiveCheckData() {
        LiveCheckCollector.uploadAndClear();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onTextSend(String msg, boolean isCustomMessage) {
        if (msg.length() == 0) {
            return;
        }
        String msgWithoutPhoneNums;
        try {
            // Phone numbers are stripped once, and the same stripped text is used for both the IM
            // send and the local echo in the callback.
            msgWithoutPhoneNums = WwdzDeviceUtils.getStrWithoutPhoneNums(msg);
            // The sender profile is built on the first send from the account's avatar and
            // nickname, then cached. Later sends reuse it unchanged.
            if (commonMsgInfo == null) {
                String headImg = AccountUtil.getInstance().getAvatar2();
                String nickName = AccountUtil.getInstance().getUnick2();
                commonMsgInfo = new LiveCommonMsgBaseInfoModel();
                commonMsgInfo.setNickName(nickName);
                commonMsgInfo.setHeadImg(headImg);
            }
            if (imManager != null && commonMsgInfo != null) {
                // The message is echoed into the local list only from the callback, so it appears
                // after the IM call reports back, not straight away.
                imManager.sendCustomMessage(msgWithoutPhoneNums, commonMsgInfo, new LiveIMManager.ActionCallback() {
                    @Override
                    public void onError(int errCode, String extra) {
                        // Error 10101 still echoes the text locally. Any other error code drops it
                        // without showing anything.
                        if (errCode == 10101) {
                            sendUserTextMsg(msgWithoutPhoneNums);
                        }
                    }

                    @Override
                    public void onSuccess(Object... data) {
                        sendUserTextMsg(msgWithoutPhoneNums);
                    }
                });
                // The quick reply list is hidden only for custom messages, and only when imManager
                // exists.
                if (isCustomMessage) {
                    ViewUtils.setVisible(quickReplyListView, false);
                }
            }
        } catch (Exception e) {
            // Send failures are reported with roomId attached instead of being thrown to the
            // caller.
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

    /**
     * The overloads funnel into the last one. Missing senderLabel and extraText become "", and a
     * missing quickAction becomes null.
     */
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

    public void handleTextMsg(String groupSendName, String imageUrl, String senderLabel, String extraText, String levelId, String iconCode,
                              String content, int type, String listRanking, String iconRanking, LiveCommentQuickAction quickAction) {
        TCChatEntity tcChatEntity = new TCChatEntity();
        tcChatEntity.setSenderLabel(senderLabel);
        tcChatEntity.setGroupSendName(groupSendName);
        tcChatEntity.setImageUrl(imageUrl);
        tcChatEntity.setExtraText(extraText);
        tcChatEntity.setType(type);
        tcChatEntity.setContent(content);
        tcChatEntity.setSortIndex(-1);
        tcChatEntity.setLevelId(levelId);
        tcChatEntity.setIconCode(iconCode);
        tcChatEntity.setBadgeImage(listRanking);
        tcChatEntity.setBadgeTag(iconRanking);
        tcChatEntity.setQuickAction(quickAction);
        notifyMsg(tcChatEntity);
    }

    /**
     * Runs on the thread of the Timer that schedules it, not the UI thread. Each run takes at most
     * one queued message, so the timer period caps how fast comments appear.
     */
    class ImMessagePollTask extends TimerTask {

        @Override
        public void run() {
            // poll() does not block, so an empty queue just ends this run.
            if (imListenerQueue != null && !imListenerQueue.isEmpty()) {
                ImListenerModel model = (ImListenerModel) imListenerQueue.poll();
                // Entries that are null, or that have no user info, are dropped without a message.
                if (model != null && model.getUserBaseInfo() != null) {
                    // The numeric levels are turned into strings with + "". The message type is
                    // always 0 here.
                    handleTextMsg(model.getUserBaseInfo().getNickName(), model.getUserBaseInfo().getHeadImg(),
                            model.getUserBaseInfo().getUserLevel() + "", model.getUserBaseInfo().getFansLevel() + "",
                            model.getMsg(), 0, model.getUserBaseInfo().getRankType(), model.getUserBaseInfo().getUserListLevel());
                }
            }
        }
    }

    /**
     * Like ImMessagePollTask, this forwards at most one queued body per run, on the Timer's
     * thread.
     */
    class BodyPollTask extends TimerTask {

        @Override
        public void run() {
            if (bodyMessageQueue != null && !bodyMessageQueue.isEmpty()) {
                BodyBean model = (BodyBean) bodyMessageQueue.poll();
                postBodyMessage(model);
            }
        }
    }
}
