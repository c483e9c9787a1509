/*
 * Shows the preview page for a scheduled live broadcast, with one layout for the anchor and
 * another for viewers. Each resume calls loadRoomData, which picks one of two LiveService requests
 * and passes a usable reply through handleRoomResponse into bindPreviewData. bindPreviewData
 * stores the DoPushModel, anchorType and shopId that the click handlers, share, goods management
 * and the countdown read later. Clicks start reminder subscription, follow, cancel, share,
 * settings and start-live flows, most of them asynchronous network or permission calls that check
 * isDestroyed before they touch views. Outcomes go out to other screens as EventBus messages, and
 * an incoming event with code 2008 closes the page.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.live.adapter.PreviewGoodsAdapter;
import com.torbenia.wwdz.ui.live.common.CalendarHelper;
import com.torbenia.wwdz.ui.live.common.SubscribeLivePreNoticeHelper;
import com.torbenia.wwdz.ui.live.goodsmanager.activity.GoodsManageNewActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveRoomActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveSettingActivity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.LiveCountDownView;
import com.torbenia.wwdz.ui.live.view.LiveDescView;
import com.torbenia.wwdz.ui.share.LiveShareDialog;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * Registered with ARouter under this path and opened with string params (roomId, previewId, type,
 * room_is_setting_success) that initView reads from mParams. All screen state below is null or
 * default until the first successful room load.
 */
@Route(path = "/WwLive/preview")
public class LivePreviewActivity extends BaseActivity {
    /**
     * Several views come in pairs with and without "Live" in the name. bindPreviewData fills both
     * fan counts with the same text, and isFollowShop shows or hides both follow buttons together,
     * so a change to one of a pair usually belongs on the other.
     */
    @BindView(2131301895)
    TextView tvLivePreviewName;
    @BindView(2131301893)
    TextView tvLivePreviewFans;
    @BindView(2131301894)
    TextView tvLivePreviewFollow;
    @BindView(2131302249)
    TextView tvPreviewName;
    @BindView(2131302257)
    TextView tvPreviewTitle;
    @BindView(2131302246)
    TextView tvPreviewFans;
    @BindView(2131302247)
    TextView tvPreviewFollow;
    @BindView(2131302250)
    TextView tvPreviewShare;
    @BindView(2131302253)
    TextView tvPreviewSubscribe;
    @BindView(2131302255)
    TextView tvPreviewTime;
    @BindView(2131302256)
    TextView tvPreviewTimeText;
    @BindView(2131298825)
    LiveDescView ldvDesc;
    @BindView(2131296781)
    LiveCountDownView cdvPreviewTime;
    @BindView(2131298437)
    ImageView ivPreviewHead;
    @BindView(2131298438)
    ImageView ivPreviewImage;
    @BindView(2131298303)
    ImageView ivLivePreviewHead;
    @BindView(2131298165)
    ImageView ivIconPreviewShare;
    @BindView(2131299286)
    LinearLayout llPreview;
    @BindView(2131299288)
    LinearLayout llPreviewShopOrFollow;
    @BindView(2131299287)
    LinearLayout llPreviewAnchorLayout;
    @BindView(2131299290)
    LinearLayout llPreviewUserLayout;
    @BindView(2131300043)
    RelativeLayout rlLivePreviewHead;
    @BindView(2131300105)
    RelativeLayout rlPreviewBottom;
    @BindView(2131302248)
    TextView tvPreviewGoodsManager;
    @BindView(2131300269)
    HorizontalRecyclerView rvGoods;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131302243)
    TextView tvPreviewImage;
    @BindView(2131301939)
    TextView tvRoomId;
    @BindView(2131301669)
    TextView tvIconPreviewYouli;
    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131302245)
    TextView tvPreviewDeposit;

    // 房间号
    private String roomId;
    /**
     * When non-empty, reminders go through subscribe2 and the id is added to the getLiveDoPlay
     * request. When empty, reminders use the device calendar and success is announced with roomId
     * instead.
     */
    private String previewId;
    // 是否已经设置过了直播间
    private boolean roomSettingSuccess;
    /**
     * Created in initView and used only when previewId is non-empty.
     */
    private SubscribeLivePreNoticeHelper subscribeHelper;
    /**
     * Built with roomId in initView, so roomId has to be read from the params before this helper
     * is created.
     */
    private CalendarHelper calendarHelper;
    /**
     * Created by initGoodsList during initView. bindPreviewData refills it only for viewers of
     * anchorType 1 rooms.
     */
    private PreviewGoodsAdapter goodsAdapter;
    // 是否未关注该店铺
    boolean notFollowShop;
    /**
     * Parsed from the "type" param and left at 0 when that param is absent. A value of 9001 takes
     * the same branch as being the room's own user, and any value other than 9002 hides the follow
     * buttons.
     */
    private int liveRole;
    /**
     * Replaced on every successful load. showShareDialog and openUserPage return early while it is
     * still null.
     */
    private DoPushModel doPushModel;
    /**
     * Set from the model in bindPreviewData and used to build the shop page link. It stays null
     * until the first load binds.
     */
    private String shopId;
    // 是否使用主播身份预览
    private boolean anchorPreview = false;
    // 预约开播状态是否已经同步
    private boolean appointmentSynced = false;
    // 用户是否已预约过开播
    private boolean appointmentLive;
    /**
     * Copied from the model on each bind. A value of 2 switches to the checkLiveState start flow,
     * opens the user page from the head tap, skips the Flutter share, and hides goods management.
     */
    private int anchorType;

    /**
     * 直播预约/日历提醒
     */
    private void subscribeRemind() {
        // Once onSubscribeSuccess has set appointmentLive, a repeat tap only shows a toast.
        // Otherwise a preview id selects the server subscription, and without one the device
        // calendar entry is used.
        if (appointmentLive) {
            ToastUtils.showToastText(this, "已设置过当前直播的提醒,请勿重复操作");
        } else if (ValueUtils.isNotEmptyText(previewId)) {
            // Each of the five callbacks calls onSubscribeSuccess, so every outcome reported here
            // produces the same toast, button text and event post.
            subscribeHelper.subscribe2(previewId, new SubscribeLivePreNoticeHelper.SubscribeCallback() {
                @Override
                public void onEventInserted() {
                    onSubscribeSuccess();
                }

                @Override
                public void onSubscribed() {
                    onSubscribeSuccess();
                }

                @Override
                public void onInsertFailed() {
                    onSubscribeSuccess();
                }

                @Override
    public void onRequestFailed() { onSubscribeSuccess();
                }

                @Override
                public void onAlreadySubscribed() {
                    onSubscribeSuccess();
                }
            });
        } else {
            // Only onSuccess updates the screen. On failure the code logs a warning and leaves
            // appointmentLive false, so the button can be tapped again.
            calendarHelper.subscribeCalendar(new CalendarHelper.CalendarCallback() {
                @Override
                public void onSuccess() {
                    onSubscribeSuccess();
                }

                @Override
                public void onFailure() {
                    LogConfig.logWarn(LivePreviewActivity.class.getSimpleName() + "onSetCalendarFailed");
                }
            });
        }
    }


    /**
     * 取消预展
     */
    private void cancelPreview() {
        // Sends only roomId to cancelEstimated. The page closes only when the reply code is 1001
        // and the Boolean data is true. The failure callback is empty, so a failed request leaves
        // the page unchanged with no message.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", roomId);
            WwdzNet.getInstance().createService(LiveService.class).cancelEstimated(map).
                    subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                            // The reply can arrive after the activity is destroyed. Showing a
                            // toast or calling finish then would act on a page the user has
                            // already left.
                            if (isDestroyed()) {
                                return;
                            }
                            if (booleanWwdzNetResponse.getCode() == 1001 && booleanWwdzNetResponse.getData()) {
                                ToastUtil.showToastMessage("已取消预展");
                                // Posts the event with code 2010 before finish. confirmStartLive
                                // sends the same event when it leaves for the live room.
                                postPreviewCancelled();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> booleanWwdzNetResponse) {

                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo(LivePreviewActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 直播店铺关注
     */
    private void followShop() {
        // On success the shop is always marked followed, whichever direction notFollowShop
        // requested. Errors produce a toast only when the message is non-empty.
        try {
            // 关注或取消关注
            FollowHelper.followOrUnfollow(this, notFollowShop, roomId, "LIVE", new FollowHelper.FollowCallback() {
                @Override
                public void onError(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToastText(App.getInstance(), msg);
                    }
                }

                @Override
                public void onSuccess(Object... params) {
                    ToastUtil.showToastMessage("关注成功");
                    isFollowShop(true);
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo(LivePreviewActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 打开直播设置
     */
    private void openLiveSetting() {
        try {
            // Fetches the current room from getLiveRoom rather than reusing doPushModel. The
            // anchorType in the reply, not the field, chooses the settings screen. Both screens
            // are opened with 0 and the fresh model.
            WwdzNet.getInstance().createService(LiveService.class).getLiveRoom().
                    subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> doPushModelWwdzNetResponse) {
                            if (doPushModelWwdzNetResponse != null && ValueUtils.isNotEmptyText(doPushModelWwdzNetResponse.getMessage())) {
                                ToastUtil.showToastMessage(doPushModelWwdzNetResponse.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> wwdzNetResponse) {
                            if (isDestroyed()) {
                                return;
                            }
                            if (wwdzNetResponse.getCode() == 1001 && wwdzNetResponse.getData() != null) {
                                if (wwdzNetResponse.getData().getAnchorType() == 2) {
                                    IdentifyLiveSettingActivity.goIdentifyLiveSettingActivity(LivePreviewActivity.this, 0, wwdzNetResponse.getData());
                                } else {
                                    LiveSettingActivity.goLiveSettingActivity(0, wwdzNetResponse.getData());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo(LivePreviewActivity.class.getSimpleName() + e.getMessage());
        }
    }


    /**
     * 检查当前登录账号是否已经在直播
     */
    private void checkLiveState() {
        // Reached only from confirmStartLive when anchorType is 2. If the reply has liveingFlag 1
        // and livedeviceFlag false, a blocking dialog is shown. Otherwise camera and storage
        // permissions are requested, without RECORD_AUDIO, before opening
        // IdentifyLiveRoomActivity. Unlike the other start path, this path neither posts an event
        // nor finishes the page. Failures and exceptions are swallowed.
        try {
            WwdzNet.getInstance().createService(LiveService.class).getLiveRoomState().
                    subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                        }
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                DoPushModel data = response.getData();
                                //liveingFlag 直播中标识 1：在直播中
                                int liveingFlag = data.getLiveingFlag();
                                //是否是当前设备开播 false：否
                                boolean livedeviceFlag = data.isLivedeviceFlag();
                                if (liveingFlag == 1 && !livedeviceFlag) {
                                    CommonDialog dialog = CommonDialog.newInstance();
                                    dialog.setBodyText("当前账号正在直播，暂时无法进入！");
                                    dialog.setRightButtonText("我知道了");
                                    dialog.showDialog(LivePreviewActivity.this);
                                } else {
                                    PermissionUtil.requestPermissions(LivePreviewActivity.this,
                                            new String[]{
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                                            new PermissionCallback() {
                                                @Override
                                                public void onResult(boolean allGranted, List<PermissionResult> results) {
                                                    if (allGranted) {
                                                        IdentifyLiveRoomActivity.toLiveRoom(LivePreviewActivity.this, roomId, 0);
                                                    } else {
                                                        PermissionUtil.showDeniedDialog(LivePreviewActivity.this, results);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 初始化预展数据
     */
    private void loadRoomData(String roomId) {
        // Runs on every onResume, so the screen is refetched each time it returns to the
        // foreground. The roomId parameter hides the field of the same name, and onResume passes
        // the field. roomSettingSuccess chooses between getLiveRoom with no arguments and
        // getLiveDoPlay with roomId and an optional previewId. Both replies go through the same
        // handlers.
        try {
            if (roomSettingSuccess) {
                WwdzNet.getInstance().createService(LiveService.class).getLiveRoom()
                        .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                            @Override
                            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                                showLoadFailure(response);
                            }
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                                if (isDestroyed()) {
                                    return;
                                }
                                handleRoomResponse(response);
                            }
                        });
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("roomId", roomId);
                if (ValueUtils.isNotEmptyText(previewId)) {
                    map.put("previewId", previewId);
                }
                WwdzNet.getInstance().createService(LiveService.class).getLiveDoPlay(map)
                        .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                            @Override
                            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                                showLoadFailure(response);
                            }
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                                if (isDestroyed()) {
                                    return;
                                }
                                handleRoomResponse(response);
                            }
                        });
            }
        } catch (Exception e) {
            LogConfig.logInfo(LivePreviewActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 上下架管理
     */
    private void openGoodsManage() {
        // Needs doPushModel to be loaded, and takes the room id from the model rather than from
        // the roomId field.
        GoodsManageNewActivity.toGoodsManage(doPushModel.getRoomId(), 3);
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsList() {
        // The goods strip scrolls horizontally. The adapter is set empty here and filled later by
        // bindPreviewData.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(manager);
        goodsAdapter = new PreviewGoodsAdapter(this);
        rvGoods.setAdapter(goodsAdapter);
    }

    @SuppressLint("NewApi")
    private void showStartTimeArrived() {
        // Called right away by bindPreviewData when the start time has already passed, or later
        // from the countdown's onFinish. The guard covers a timer that fires after the page has
        // been destroyed.
        if (isDestroyed()) {
            return;
        }
        if (null != cdvPreviewTime) {
            cdvPreviewTime.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so this reads as (non-empty user id equal to the logged-in id)
        // or liveRole 9001. For example, with model user 123 and logged-in "123" the anchor text
        // shows even when liveRole is 0. Unlike bindPreviewData, anchorPreview is not part of this
        // check.
        if (!TextUtils.isEmpty(String.valueOf(doPushModel.getUserId())) && String.valueOf(doPushModel.getUserId()).equals(AccountUtil.getInstance().getUserId2())
                || liveRole == 9001) {
            //当开播时间到了,且是主播,立即开播
            tvPreviewTimeText.setText("开播时间已到，立即开播吧！");
            // The estimated start time is formatted with the pattern "MM月dd日 HH:mm" and shown in
            // place of the countdown, which was hidden above.
            tvPreviewTime.setText("直播时间：" + WwdzDateUtils
                    .formatTimestamp(this.doPushModel.getEstimatedTime(), "MM月dd日 HH:mm"));
            tvPreviewTime.setVisibility(View.VISIBLE);
            ldvDesc.setVisibility(View.INVISIBLE);
        } else {
            //用户消费者角色
            tvPreviewTimeText.setText("稍等一下，主播马上就来～");
            // For viewers the subscribe button is disabled once the start time is reached, so no
            // reminder can be booked for a broadcast that is already due.
            tvPreviewSubscribe.setText("等待开播");
            tvPreviewSubscribe.setEnabled(false);
        }
    }


    /**
     * Sizes the cover to half the real screen height and makes its container 10 dp taller. For a
     * 2400 px screen at density 3, the image is 1200 px and the container is 1230 px. Odd heights
     * truncate, so 2401 px gives a 1200 px image.
     */
    private void adjustImageHeight() {
        ViewGroup.LayoutParams layoutParams = rlPreviewBottom.getLayoutParams();
        ViewGroup.LayoutParams ivImgParams = ivPreviewImage.getLayoutParams();

        final int screenHeight = ScreenUtils2.getRealScreenHeight(this);
        final double expectImgHeight = screenHeight / 2.0;

        layoutParams.height = (int) (CommonUtil.dipToPxSafe(this, 10) + expectImgHeight);
        ivImgParams.height = (int) expectImgHeight;

        rlPreviewBottom.setLayoutParams(layoutParams);
        ivPreviewImage.setLayoutParams(ivImgParams);
    }

    /**
     * Used only by showShareDialog. Other places compare anchorType with 2 directly.
     */
    private boolean isIdentifyAnchor() {
        return anchorType == 2;
    }

    /**
     * 确认开播
     */
    private void confirmStartLive(View view) {
        // The view argument is unused and exists only so this method fits the dialog's click
        // listener. Other anchor types need all four permissions, including RECORD_AUDIO. After
        // they are granted, the code opens LiveRoomActivity, posts the 2010 event and closes this
        // page.
        if (anchorType == 2) {
            checkLiveState();
        } else {
            PermissionUtil.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<PermissionResult> results) {
                            if (allGranted) {
                                LiveRoomActivity.toLiveRoom(roomId, 0);
                                postPreviewCancelled();
                                finish();
                            } else {
                                PermissionUtil.showDeniedDialog(LivePreviewActivity.this, results);
                            }
                        }
                    });
        }
    }

    /**
     * 取消预展
     */
    private void confirmCancel(View view) {
        // Adapts cancelPreview to the dialog listener signature. The view argument is ignored.
        cancelPreview();
    }

    /**
     * Leaves the loading state even though no data was bound. A toast appears only when the reply
     * carries a non-empty message.
     */
    private void showLoadFailure(WwdzNetResponse<DoPushModel> response) {
        emptyView.showContent();
        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
            ToastUtil.showToastMessage(response.getMessage());
        }
    }

    private void handleRoomResponse(WwdzNetResponse<DoPushModel> response) {
        // A reply with a code other than 1001, or with null data, binds nothing. On the first load
        // the empty view then keeps showing its loading state.
        if (response.getCode() == 1001 && response.getData() != null) {
            bindPreviewData(response.getData());
        }
    }

    /**
     * liveRole is written onto the model before it is handed to either share path. For anchorType
     * 2, short-circuiting skips the Flutter share entirely. Otherwise the Flutter share is tried
     * with the configured "LiveShareWeexUrl", and LiveShareDialog is the fallback when it returns
     * false. commitAllowingStateLoss lets the dialog be added even after the activity state is
     * saved, without throwing.
     */
    private void showShareDialog() {
        if (doPushModel == null) {
            return;
        }
        doPushModel.setLiveRole(liveRole);
        Map<String, String> map = new HashMap<>();
        map.put("entryId", String.valueOf(doPushModel.getRoomId()));
        if (isIdentifyAnchor() || !FlutterShareHelper.launchShareWithParams(getSupportFragmentManager(),
                        2, 1,
                        WwdzConfigHelper.getConfig("LiveShareWeexUrl", ""), map)) {
            LiveShareDialog shareDialog = LiveShareDialog.newInstance(doPushModel);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(shareDialog, "LiveShareDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Confirming runs cancelPreview through confirmCancel. The left button only closes the dialog.
     */
    private void showCancelDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setBodyText("确定要取消预展？");
        dialog.setRightButtonText("确定");
        dialog.setLeftButtonText("取消");
        dialog.setRightClickListener(view -> confirmCancel(view));
        dialog.showDialog(this);
    }

    /**
     * The log line is written before the destroyed check, so it appears even when the page is
     * gone. Setting appointmentLive here is what makes later taps on subscribeRemind show the
     * "already set" toast. Besides the reminder state, the code also marks the shop followed.
     */
    private void onSubscribeSuccess() {
        LogConfig.logWarn(LivePreviewActivity.class.getSimpleName() + "onSetCalendarSuccess");
        if (isDestroyed()) {
            return;
        }
        ToastUtil.showToastMessage("预约成功");
        isFollowShop(true);
        appointmentLive = true;
        updateSubscribeText(true);
        if (ValueUtils.isNotEmptyText(previewId)) {
            // With a preview id, event code 3025 carries that id. Otherwise, code 8025 carries
            // roomId.
            EventBusUtils.postEvent(new EventMessage<>(3025, previewId));
        } else {
            EventMessage<Object> eventMessage = new EventMessage<>(8025);
            eventMessage.setData(roomId);
            EventBusUtils.postEvent(eventMessage);
        }
    }

    private void postPreviewCancelled() {
        // Posted both when a preview is cancelled and when the page leaves to start a live
        // broadcast.
        EventBusUtils.postEvent(new EventMessage<>(2010));
    }

    /**
     * 预展数据绑定
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    private void bindPreviewData(final DoPushModel doPushModel) {
        // The anchor layout is chosen for the room's own user, for liveRole 9001, or for an anchor
        // preview. Every other user gets the viewer layout. ldvDesc is set twice in the anchor
        // branch, and its final state is INVISIBLE.
        if (isDestroyed()) {
            return;
        }
        emptyView.showContent();
        this.doPushModel = doPushModel;
        anchorType = doPushModel.getAnchorType();
        if (!TextUtils.isEmpty(String.valueOf(doPushModel.getUserId())) && String.valueOf(doPushModel.getUserId()).equals(AccountUtil.getInstance().getUserId2())
                || liveRole == 9001 || anchorPreview) {
            //是主播开播
            ldvDesc.setVisibility(View.GONE);
            rlLivePreviewHead.setVisibility(View.GONE);
            tvPreviewTitle.setVisibility(View.VISIBLE);
            ivPreviewHead.setVisibility(View.VISIBLE);
            tvPreviewName.setVisibility(View.VISIBLE);
            llPreviewAnchorLayout.setVisibility(View.VISIBLE);
            llPreviewUserLayout.setVisibility(View.GONE);
            llPreviewShopOrFollow.setVisibility(View.GONE);
            ldvDesc.setVisibility(View.INVISIBLE);
        } else {
            //是消费者
            ldvDesc.setVisibility(View.VISIBLE);
            ldvDesc.setMaxLines(5);
            rlLivePreviewHead.setVisibility(View.VISIBLE);
            tvPreviewTitle.setVisibility(View.INVISIBLE);
            ivPreviewHead.setVisibility(View.INVISIBLE);
            tvPreviewName.setVisibility(View.INVISIBLE);
            llPreview.setVisibility(View.INVISIBLE);
            llPreviewShopOrFollow.setVisibility(View.INVISIBLE);
            llPreviewAnchorLayout.setVisibility(View.GONE);
            llPreviewUserLayout.setVisibility(View.VISIBLE);

            // The commission badge and the goods list are filled only for viewers of anchorType 1
            // rooms.
            if (doPushModel.getAnchorType() == 1) {
                if (AccountUtil.getInstance().isSeniorPlayer()) {
                    // 高级玩家可以看见返佣
                    String commissionRate = doPushModel.getCommissionRate();
                    // If the rate lacks a percent sign, one is appended. For example, "12" becomes
                    // "赚12%" and "12%" stays as it is. Zero or empty rates hide the badge.
                    if (CommonUtil.isNonZeroPercent(commissionRate)) {
                        if (!commissionRate.contains("%")) {
                            commissionRate = commissionRate + "%";
                        }
                        tvIconPreviewYouli.setText("赚" + commissionRate);
                        tvIconPreviewYouli.setBackgroundResource(2131624475);
                        tvIconPreviewYouli.setVisibility(View.VISIBLE);
                    } else {
                        tvIconPreviewYouli.setVisibility(View.GONE);
                    }
                } else {
                    // Non-senior players get fixed badge text and a different background.
                    // Visibility is not changed here, so it keeps whatever state the view already
                    // had.
                    tvIconPreviewYouli.setText("有礼");
                    tvIconPreviewYouli.setBackgroundResource(2131624476);
                }
                List<PreviewLiveGoods.Goods> list = doPushModel.getPreviewLiveItemList();
                // Clearing first means each resume replaces the goods list rather than appending
                // duplicates to it.
                goodsAdapter.clear();
                goodsAdapter.addAll(list);
            }
        }

        // 封面图
        ImageLoader.RequestBuilder imgBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivPreviewImage.getContext(), doPushModel.getRoomImg());
        imgBuilder.clearPlaceholderAndError();
        imgBuilder.setOverrideSize(Integer.MIN_VALUE, ScreenUtils2.dpToPx(tvPreviewTitle.getContext(), 400));
        // The cover is decoded again on every reload instead of being reused from memory, with its
        // height fixed at 400 dp.
        imgBuilder.setSkipMemoryCache(true);
        ImageLoader.load(imgBuilder.build(), ivPreviewImage);

        //预展主播头像
        ImageLoader.RequestBuilder headBuilder = ImageLoader.RequestBuilder.fromContextUrl(tvPreviewTitle.getContext(), doPushModel.getAnchorHeadImg());
        headBuilder.setDontAnimate(true);
        headBuilder.setPlaceholderColor(Color.WHITE);
        headBuilder.setRadiusPx(ScreenUtils2.dpToPx(tvPreviewTitle.getContext(), 3));
        headBuilder.setErrorRes(2131624298);
        ImageLoader.load(headBuilder.build(), ivPreviewHead);

        //消费者角色店铺图标
        String headUrl = anchorType == 2 ? doPushModel.getAnchorHeadImg() : doPushModel.getShopImg();

        ImageLoader.RequestBuilder livePreHeadBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivLivePreviewHead.getContext(), headUrl);
        livePreHeadBuilder.setDontAnimate(true);
        livePreHeadBuilder.setRadiusPx(ScreenUtils2.dpToPx(tvPreviewTitle.getContext(), 1));
        livePreHeadBuilder.setErrorRes(2131624298);
        ImageLoader.load(livePreHeadBuilder.build(), ivLivePreviewHead);

        //预展主播昵称
        String anchorNick = doPushModel.getAnchorNick();
        tvPreviewName.setText(anchorNick);

        //消费者角色店铺展示昵称
        tvLivePreviewName.setText(doPushModel.getRoomName());

        //预展分享标题
        String roomName = doPushModel.getRoomName();
        tvPreviewTitle.setText(roomName);

        //消费者角色查看详情
        ldvDesc.setTvLiveTitle(roomName);
        ldvDesc.setTvLiveDesc(doPushModel.getRoomIntroduce());
        ldvDesc.setTvLiveAddress(doPushModel.getSourcePlace());

        //粉丝数
        String fansStr = TextUtils.isEmpty(doPushModel.getFansDesc()) ? "粉丝" : doPushModel.getFansDesc();
        // For example, 12 active fans with an empty fans description gives "12 粉丝".
        String text = doPushModel.getActiveFansNum() + " " + fansStr;
        tvPreviewFans.setText(text);
        tvLivePreviewFans.setText(text);

        shopId = String.valueOf(doPushModel.getShopId());

        //是否关注
        isFollowShop((liveRole != 9002) || (TextUtils.isEmpty(String.valueOf(doPushModel.getCollectShopFlag())) || doPushModel.getCollectShopFlag() != 0));

        // The server's appointment flag is applied only on the first bind. Later reloads from
        // onResume then cannot overwrite the appointmentLive that onSubscribeSuccess set locally.
        if (!appointmentSynced) {
            appointmentLive = doPushModel.isAppointmentLive();
            updateSubscribeText(appointmentLive);
            appointmentSynced = true;
        }
        shopId = String.valueOf(doPushModel.getShopId());

        //是有开播时间的
        if (doPushModel.getEstimatedTime() > 0) {
            // An estimated time of 0 or less skips both the countdown and the arrived state. A
            // time equal to the server's now still starts a countdown. For example, 1000 < 2000
            // goes straight to showStartTimeArrived.
            if (doPushModel.getEstimatedTime() < doPushModel.getNowTime()) {
                //已经到了开播时间
                showStartTimeArrived();
            } else {
                //未到开播时间
                tvPreviewTimeText.setText("开播倒计时");
                cdvPreviewTime.setFirst(false);
                // The countdown runs from the server's nowTime, not the device clock, so a wrong
                // phone clock does not shift the remaining time.
                cdvPreviewTime.startCountDown(doPushModel.getEstimatedTime(), doPushModel.getNowTime());
                cdvPreviewTime.setVisibility(View.VISIBLE);
                tvPreviewTime.setVisibility(View.GONE);
                //直播预热时间到了监听器
                cdvPreviewTime.setTimerOnListener(new LiveCountDownView.TimerListener() {
                    @Override
                    public void onFinish() {
                        showStartTimeArrived();
                    }

                    @Override
                    public void onTick(boolean fast) {
                    }
                });
            }
        }

        // Only the share text and icon and the goods manager entry depend on anchorType here.
        // Everything else was set above.
        if (anchorType == 2) {
            // 鉴定师主播
            tvPreviewGoodsManager.setVisibility(View.GONE);
            tvPreviewShare.setText("分享直播");
            ivIconPreviewShare.setVisibility(View.INVISIBLE);
        } else {
            tvPreviewGoodsManager.setVisibility(View.VISIBLE);
            tvPreviewShare.setText("分享");
            ivIconPreviewShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes only the label. Whether a tap is accepted depends on appointmentLive and, for viewers
     * after the start time, on the enabled state.
     */
    private void updateSubscribeText(boolean subscribed) {
        if (subscribed) {
            tvPreviewSubscribe.setText("已预约");
        } else {
            tvPreviewSubscribe.setText("开播提醒");
        }
    }

    /**
     * Reached only from the head tap when anchorType is 2. The user id is turned into a string for
     * the appraiser page link.
     */
    private void openUserPage() {
        if (doPushModel != null) {
            WWDZRouterJump.toWebH5(this, WebUrls.getAppraiserUrl(doPushModel.getUserId() + ""));
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource this activity is built from.
        return 2131492999;
    }

    @OnClick({R.id.tv_preview_subscribe, 2131300043, R.id.tv_preview_subscribe1, R.id.tv_live_preview_cancel, 2131301894, 2131302247, 2131302248, R.id.tv_preview_share, R.id.iv_icon_preview_share, R.id.tv_live_preview_shop, R.id.iv_preview_setting})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_preview_goods_manager:
                //直播商品管理
                openGoodsManage();
                break;
            case R.id.tv_preview_subscribe: //直播开播预约
                subscribeRemind();
                break;
            case R.id.tv_preview_subscribe1: //立即开播
                // The local copy shadows the field for this check. A broadcast already marked live
                // stops the flow with a toast before the confirmation dialog is built.
                DoPushModel doPushModel = this.doPushModel;
                if (doPushModel != null && doPushModel.getLiveingFlag() == 1) {
                    ToastUtil.showToastMessage("您正在直播哦");
                    return;
                }
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setBodyText("确定要立即开播？");
                dialog.setRightButtonText("确定");
                dialog.setLeftButtonText("取消");
                // The method reference works because confirmStartLive takes the clicked View, as
                // the listener expects.
                dialog.setRightClickListener(this::confirmStartLive);
                dialog.showDialog(this);
                break;
            case R.id.tv_live_preview_cancel: //取消预展
                showCancelDialog();
                break;
            case R.id.rl_live_preview_head: //用户点击头像
                // For other anchor types, tapping the head does nothing.
                if (anchorType == 2) {
                    openUserPage();
                }
                break;
            case R.id.tv_preview_share: //直播分享
            case R.id.iv_icon_preview_share:
                showShareDialog();
                break;
            case R.id.tv_live_preview_follow:
            case R.id.tv_preview_follow://店铺关注
                followShop();
                break;
            case R.id.tv_live_preview_shop:
                // Uses the shopId captured by the last bind. Before the first load it is still
                // null.
                WWDZRouterJump.toWebH5(this, WebUrls.getShopUrl(shopId, 1));
                break;
            case R.id.iv_preview_setting:
                openLiveSetting();
                break;
        }
    }

    @Override
    public void initToolBar() {
        // Applies the title bar color and title, then a back icon and white title text over it.
        setTitleBarColor(2131100182, "即将开播");
        ivBack.setImageResource(2131624286);
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void initView() {
        // Reads all route params before any data request. Loading itself starts in onResume, so
        // emptyView stays in its loading state until the first reply. roomId must be read before
        // CalendarHelper is created.
        if (!AccountUtil.checkLogin()) {
            finish();
        }
        if (emptyView != null) {
            emptyView.showLoading();
        }

        roomId = mParams.get("roomId");
        previewId = mParams.get("previewId");
        subscribeHelper = new SubscribeLivePreNoticeHelper(mContext);
        calendarHelper = new CalendarHelper(mContext, roomId);

        // 直播角色
        if (mParams != null && !TextUtils.isEmpty(mParams.get("type"))) {
            liveRole = ValueUtils.parseIntSafe(mParams.get("type"));
        }

        //当前是否已经设置了直播权限（权限设置成功则不在请求getLiveDoPlay接口）
        if (mParams != null && !TextUtils.isEmpty(mParams.get("room_is_setting_success"))) {
            // Boolean.parseBoolean returns true only for "true" in any letter case. Any other
            // text, such as "1" or "yes", gives false.
            roomSettingSuccess = Boolean.parseBoolean(mParams.get("room_is_setting_success"));
        }

        try {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle && !TextUtils.isEmpty(bundle.getString("isAnchorPreview"))) {
                // The flag comes from intent extras rather than mParams. Any exception while
                // reading it resets the flag to false.
                anchorPreview = Boolean.parseBoolean(bundle.getString("isAnchorPreview"));
            }
        } catch (Exception e) {
            anchorPreview = false;
        }
        tvRoomId.setText(roomId);
        // The image sizing and the goods adapter have to be ready before bindPreviewData writes
        // into them.
        adjustImageHeight();
        initGoodsList();
    }

    /**
     * 是否关注店铺
     *
     * @param isFollow true为关注，false为未关注
     */
    public void isFollowShop(boolean isFollow) {
        // This is the only place notFollowShop is written, so the flag and the visibility of both
        // follow buttons always change together.
        notFollowShop = !isFollow;
        if (isFollow) {
            tvPreviewFollow.setVisibility(View.GONE);
            tvLivePreviewFollow.setVisibility(View.GONE);
        } else {
            tvPreviewFollow.setVisibility(View.VISIBLE);
            tvLivePreviewFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2335) {
                List<String> result = MediaSelectorUtils.getSelectedPaths(data);
                // An empty selection or a null first entry shows a toast, and nothing is posted.
                if (ValueUtils.isEmptyCollection(result) || result.get(0) == null) {
                    ToastUtil.showToastMessage("获取相册失败！");
                    return;
                }
                String path = result.get(0);
                EventMessage<String> eventMessage = new EventMessage<>(3000);
                eventMessage.setData(path);
                EventBusUtils.postStickyEvent(eventMessage);
            } else if (requestCode == 2333) {
                String path = data.getStringExtra("path");
                ImageCompressor.compressImage(this, path, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        EventMessage<String> eventMessage = new EventMessage<>(3001);
                        eventMessage.setData(file.getAbsolutePath());
                        EventBusUtils.postStickyEvent(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片压缩失败！");
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish cannot run showStartTimeArrived on a destroyed page.
        if (null != cdvPreviewTime) {
            cdvPreviewTime.cancelCountDown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, so changes made in the settings or goods
        // screens show up without a manual refresh.
        loadRoomData(roomId);
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Only code 2008 is handled, and it closes the page. All other codes are ignored.
        if (eventMessage.getCode() == 2008) {
            finish();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
