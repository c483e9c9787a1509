package com.torbenia.wwdz.ui.live.userroom.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.im.LiveMsgListener;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.TCChatEntity;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.liveredpackage.service.CouponService;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.ImListenerParentModel;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveIMListRecyclerView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveImOfflineView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.GlideImageUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback,
        LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, LiveMsgListener {

    // ---- UI 组件 ----
    private ImageView avatarImage;
    private NewLiveRoomUserTopView topView;
    private NewLiveRoomUserBottomView bottomView;
    private LiveIMListRecyclerView imListView;
    private TextView newMsgHint;
    private LiveImOfflineView imOfflineView;
    private NewLiveMsgAdapter msgAdapter;
    private LiveRedPackageCenterView redPackageCenterView;
    private LiveSpecialView specialView;
    private LiveUserLinkManager linkManager;
    @BindView
    LiveGuideLottieView lgvGuide;
    private Timer timer;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private ShopNotifyBubble shopNotifyBubble;

    // ---- 状态变量 ----
    private String roomId;
    private String groupId;
    private String anchorId;
    private String autoOpenFlag;
    private String autoOpenType;
    private String shoppingGold;
    protected String imUserId;
    protected String imNickName;
    protected String headImg;
    /**
     * Both values are reset together in scrollMsgToBottom.
     */
    private boolean autoScroll = true;
    private int unreadCount = 0;
    /**
     * Upper bound on queued history messages taken from one fetch. Items beyond it are skipped.
     */
    private static final int IM_MSG_QUEUE_MAX_SIZE = 100;
    private LinkedBlockingQueue imListenerQueue;

    @Deprecated
    private int deprecatedFlag;
    private String invitedUser;//邀请人
    private String invitationCode;//邀请码

    private boolean giftDialogClosed = false;

    long lastActiveTime;

    /**
     * 通知系统消息
     */
    private void notifyMsg(final TCChatEntity entity) {
        if (handler != null) {
            if (entity == null) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.obj = entity;
            handler.sendMessage(msg);
        }

    }

    private void showToast(String text) {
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
                // Jumps to the last item and resets the new-message state: the hint is hidden,
                // auto scroll is turned back on and the unread count goes to zero. A cast or
                // scroll error is caught so it cannot crash the caller.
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
        GlideImageUtil.getInstance().loadBlurred(avatarImage.getContext(), coverUrl, avatarImage, 40, 1);
    }

    private void setClarityList(List<LiveClarity> clarityList) {
        if (bottomView != null) {
            bottomView.setClarity(clarityList);
        }
    }

    private void showBottomTip(String tip) {
        if (bottomView != null) {
            bottomView.selectClarity(tip);
        }
    }

    private void setRedPackageCenterVisible(boolean visible) {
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
     * Sends the current IM identity and group. Both success and failure are ignored.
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
     * Invitation fields are sent only when non-empty. The roomId parameter shadows the field of
     * the same name.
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


        // Snapshot of the room id this request was made for. Concatenating with "" turns a null id
        // into the text "null", so the equals check below never throws.
        final String currentId = roomId + "";
        WwdzNet.getInstance().createService(LiveService.class)
                .getNotifyServerRoom(para)
                .subscribe(new WwdzObserver<WwdzNetResponse<ImListenerParentModel>>(this) {


                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ImListenerParentModel> imListenerParentEntityWwdzNetResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        ImListenerParentModel recentMsgListData = imListenerParentEntityWwdzNetResponse.getData();
                        // History is only queued when initSickerData is true and the reply holds a
                        // non-empty list. Otherwise the reply has no effect.
                        if (imListenerParentEntityWwdzNetResponse.getData() != null && imListenerParentEntityWwdzNetResponse.getData().getMsgList() != null && imListenerParentEntityWwdzNetResponse.getData().getMsgList().size() > 0 && initSickerData) {
                            // 房间已切换时丢弃旧房间的消息
                            if (!currentId.equals(NewLiveUserRoomActivity.this.roomId)) {
                                return;
                            }
                            List<ImListenerModel> mData = recentMsgListData.getMsgList();
                            try {
                                for (int i = 0; i < mData.size(); i++) {
                                    // Each item is checked against the cap before it is put, so
                                    // extra messages are skipped rather than waited on. For
                                    // example, with 95 queued and 10 fetched, 5 are added and 5
                                    // are dropped.
                                    if (imListenerQueue != null && imListenerQueue.size() < IM_MSG_QUEUE_MAX_SIZE) {
                                        (mData.get(i)).setRoomId(currentId);
                                        imListenerQueue.put(mData.get(i));
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restores the interrupt status that the caught exception cleared,
                                // so code further up the thread can still see it.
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
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem element = message.getElement(i);
                switch (element.getType()) {
                    case Custom: {
                        // Starts as "" so the failure report below carries whatever text was
                        // decoded, or "" if decoding never happened.
                        String json = "";
                        try {
                            byte[] data = ((TIMCustomElem) element).getData();
                            if (data == null || data.length == 0) {
                                // This returns from the whole method, not just this element, so
                                // any later elements of the same message are not handled.
                                return;
                            }
                            json = new String(data);
                            LogConfig.logDebug("NewLiveUserRoomActivityhandleImMsg-->>" + json);
                            GoodsDescModel model = new Gson().fromJson(json, GoodsDescModel.class);
                            LogConfig.logDebug("NewLiveUserRoomActivity" + model);
                            handleGoodsDesc(model);
                        } catch (Exception e) {
                            LogConfig.logInfo("NewLiveUserRoomActivityhandleImMsg失败-->>" + e.getMessage());
                            Map<String, Object> map = new HashMap<>();
                            map.put("roomId", roomId);
                            map.put("userId", AccountUtil.getInstance().getUserId());
                            map.put("trackTime", WwdzDateUtils.getCurrentDateTime());
                            map.put("activity", "NewLiveUserRoomActivity");
                            map.put("extra", json);
                            // Parse failures are reported with the room, user, time and raw text,
                            // then the loop goes on to the next element.
                            TrackUtil.get().report().uploadAndroidTrack("直播间IM自定义消息解析", map);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Covers failures while reading elements outside the per-element handler, so a bad
            // message cannot crash the IM callback.
            e.printStackTrace();
        }
    }

    /**
     * Shows either the message list or the offline view, never both. The list fades in over 300 ms
     * when shown, and the offline view gets a tap-to-refresh text.
     */
    private void msgLayout(boolean isShow) {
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
        // Returns "" rather than null when the params or the key are missing or empty. The two
        // getters below follow the same rule.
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
        ViewUtils.setVisible(lgvGuide, false);
        if (lgvGuide != null) {
            lgvGuide.releaseAnimations();
        }
        // Records under "is_first_live_60s" that the guide was dismissed, after its animations are
        // released.
        PreferenceUtil.getInstance().putBoolean("is_first_live_60s", Boolean.TRUE);
    }

    /**
     * 根据进入参数自动打开对应面板，打开后清空标记
     */
    private void handleAutoOpen(String status) {
        // Panels open only when status is "-1". A non-empty autoOpenType takes priority over
        // autoOpenFlag. Each handled branch clears its marker, so the panel opens once per entry.
        if ("-1".equals(status)) {
            if (!TextUtils.isEmpty(autoOpenType)) {
                if ("1".equals(autoOpenType)) {
                    openAutoPanel(0);
                    autoOpenType = "";
                } else if ("2".equals(autoOpenType)) {
                    topView.showShopPanel();
                    autoOpenType = "";
                } else if ("3".equals(autoOpenType)) {
                    topView.showFansPanel();
                    autoOpenType = "";
                } else if ("5".equals(autoOpenType)) {
                    topView.showAnchorPanel();
                    autoOpenType = "";
                } else if ("8".equals(autoOpenType)) {
                    topView.showTaskPanel();
                    autoOpenType = "";
                } else if ("7".equals(autoOpenType)) {
                    topView.showRankPanel();
                    autoOpenType = "";
                } else if ("9".equals(autoOpenType)) {
                    if (linkManager != null) {
                        linkManager.requestLink();
                    }
                    // The marker is cleared even when there is no link manager, so the link
                    // request is not retried later.
                    autoOpenType = "";
                }
            } else if ("true".equals(autoOpenFlag)) {
                openAutoPanel(0);
                autoOpenFlag = "";
            }
        } else if ("4".equals(autoOpenType)) {
            autoOpenType = "";
        }
    }

    private void hideSpecialView() {
        // The special view is hidden only while giftDialogClosed is still false.
        if (specialView != null && !giftDialogClosed) {
            specialView.setVisibility(View.GONE);
        }
    }

    private void openShopNotifyEvent() {
        // The event fires from a local copy, and the field is then cleared, so one bubble opens
        // its event at most once.
        ShopNotifyBubble bubble = shopNotifyBubble;
        if (bubble != null) {
            UserNetEngine.openEvent(this, bubble.getEventUrl(), shopNotifyBubble.getEventParamMap());
            shopNotifyBubble = null;
        }
    }

    private void setShopGold(String shoppingGold) {
        // A non-numeric value makes parseDouble throw. Zero or negative amounts are stored as "",
        // so "0.00" becomes "" and "12.5" is kept.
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

    private void loadShoppingGold() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", anchorId);
        WwdzNet.getInstance().createService(CouponService.class)
                .getShoppingGold(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> errorResponse) {
                        // A toast appears only when the server sent a non-empty message.
                        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
                            showToast(errorResponse.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {
                        // An empty reply leaves the previously stored gold value as it is.
                        if (!TextUtils.isEmpty(response.getData())) {
                            setShopGold(response.getData());
                        }
                    }
                });
    }
}
