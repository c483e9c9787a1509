/*
 * Loads a live room's resources and popups, places the top-bar resource views on the user top view
 * by resource type, passes bottom resources to the pre-notice and link collaborators, and runs the
 * lottery banner and dialogs. Lottery data flows from loadResources through showResource and
 * requestLotteryInfo into bindLotteryMsg, then applyLotteryMsg, and prepareLotteryUi picks the
 * lottery dialog, the wait dialog or the result path. Lottery state is split between the
 * lotteryMsg field and two preference keys in the "table_live" store, the joined lottery id and
 * the animation flag, which hasActiveLottery and showLotteryResult read back. The roomId field is
 * set by loadResources and loadLiveExtendInfo and is used to drop extension replies for a room no
 * longer current. Collaborators come in through setters and are skipped while null, so they should
 * be set before resources load.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.dialog.LiveLotteryDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveLotteryWaitDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveSubsidyDialog;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.resource.model.DialogPopup;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;
import com.torbenia.wwdz.ui.live.resource.model.LiveResourceEntity;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveResTimeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveResourcesImageView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLotteryBannerView;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveNewResPosHelper {
    private final Context context;
    private String roomId;
    private NewLiveResTimeView resTimeView;
    private NewLotteryBannerView lotteryBannerView;
    private final NewLiveResourcesImageView resourcesImageView;
    private NewLiveRoomUserTopView userTopView;
    /**
     * The no-arg Handler is bound to the looper of the thread that builds this helper; it only
     * runs the delayed switch from the wait dialog to the lottery dialog, and closeLotteryDialogs
     * cancels that switch.
     */
    private final Handler handler = new Handler();
    /**
     * Latest lottery message, or null when there is none; hasActiveLottery and getLotteryId read
     * it, and reloadLotteryResource expects it to be set.
     */
    private LiveLotteryMsg lotteryMsg = null;
    private LiveLotteryWaitDialog lotteryWaitDialog = null;
    private LiveLotteryDialog lotteryDialog = null;
    private GiftFullScreenAnimationView giftAnimationView = null;
    /**
     * Only prepareLotteryUi reads this, to set the follow state on type-0 lottery messages.
     */
    private DoPushModel doPushModel = null;
    private LiveUserLinkManager userLinkManager = null;
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper = null;
    private LivePreNoticeGuideView preNoticeGuideView = null;

    /**
     * The timer, banner and image views are built here once and reused across loads; release nulls
     * the timer and banner views but not the final image view.
     */
    public LiveNewResPosHelper(Context context, NewLiveRoomUserTopView userTopView) {
        this.context = context;
        this.userTopView = userTopView;
        this.resTimeView = new NewLiveResTimeView(context);
        this.lotteryBannerView = new NewLotteryBannerView(context);
        this.resourcesImageView = new NewLiveResourcesImageView(context);
    }

    /**
     * Dispatches one top resource by type: 1 adds the lottery banner and fetches lottery info, 2
     * adds the timer view, 3 and 4 go to the red-package and lucky-bag slots, 5 adds the image
     * view, and any other type is ignored. Nothing happens once userTopView is null, as after
     * release.
     */
    private void showResource(LiveResource liveResource, List<DialogPopup> popupList, boolean autoShowLottery) {
        if (this.userTopView == null) {
            return;
        }
        int resourceType = liveResource.getResourceType();
        if (resourceType == 1) {
            addLotteryBanner();
            // A lottery popup in the response forces the lottery to be shown
            boolean hasLotteryPopup = ValueUtils.find(popupList, popup -> popup.getPopupType() == 1) != null;
            // hasLotteryPopup feeds both flags. For example, with autoShowLottery false and a
            // popup of type 1 in the list, the call is requestLotteryInfo(id, true, true); with no
            // such popup it is requestLotteryInfo(id, false, false).
            requestLotteryInfo(liveResource.getResourceBizId(), autoShowLottery || hasLotteryPopup, hasLotteryPopup);
        } else if (resourceType == 2) {
            this.resTimeView.setLiveResource(liveResource);
            // onResourceClicked ignores the view and id and always opens the sign-in dialog.
            this.resTimeView.setLiveResourceListener((view, resourceBizId) -> onResourceClicked(view, resourceBizId));
            this.userTopView.addTopView(this.resTimeView);
        } else if (resourceType == 3) {
            this.userTopView.setRedPackageResource(liveResource);
        } else if (resourceType == 4) {
            this.userTopView.setLuckyBagResource(liveResource);
        } else if (resourceType == 5) {
            this.resourcesImageView.setLiveResource(liveResource);
            this.userTopView.addTopView(this.resourcesImageView);
        }
    }

    /**
     * A null message clears the stored lottery id, so hasActiveLottery() turns false. flag is
     * passed through to the banner: showLotteryMsg gives TRUE, bindLotteryMsg gives FALSE. prepareUi
     * decides whether a dialog is picked and shown.
     */
    private void applyLotteryMsg(LiveLotteryMsg liveLotteryMsg, Boolean flag, boolean prepareUi) {
        // The field is set before the null check, so a null message clears both the field and the
        // persisted id.
        this.lotteryMsg = liveLotteryMsg;
        if (liveLotteryMsg == null) {
            PreferenceUtil.getInstance().putStringInStore("table_live", "sp_live_lottery_id", "");
            return;
        }
        // Type-2 messages leave the persisted id unchanged; every other type overwrites it with
        // the message's user lottery id.
        if (liveLotteryMsg.getLotteryMsgType() != 2) {
            PreferenceUtil.getInstance().putStringInStore("table_live", "sp_live_lottery_id", liveLotteryMsg.getUserLotteryId());
        }
        if (this.lotteryBannerView != null) {
            this.lotteryBannerView.bindData(liveLotteryMsg, flag);
        }
        if (prepareUi) {
            prepareLotteryUi(liveLotteryMsg);
        }
    }

    /**
     * Bottom resources of types 6 and 7 load a pre-notice, 8 asks the link manager for link
     * status, 9 asks for the link status of the room given by the resource's biz id, and any other
     * type is ignored; a null link manager skips 8 and 9.
     */
    private void handleBottomResource(LiveResource liveResource) {
        switch (liveResource.getResourceType()) {
            case 6:
            case 7:
                loadPreNotice(liveResource);
                break;
            case 8: {
                LiveUserLinkManager liveUserLinkManager = this.userLinkManager;
                if (liveUserLinkManager != null) {
                    liveUserLinkManager.requestLinkStatus(false, true);
                }
                break;
            }
            case 9: {
                LiveUserLinkManager liveUserLinkManager = this.userLinkManager;
                if (liveUserLinkManager != null) {
                    liveUserLinkManager.requestLinkStatusForRoom(false, false, liveResource.getResourceBizId());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs for every type-1 resource. It resets the banner and replaces its listener before adding
     * it to the top view, so a repeated load rebinds a single listener. Clicks and result-ready
     * events both fetch lottery info again with show set and fromPopup cleared.
     */
    private void addLotteryBanner() {
        this.lotteryBannerView.reset();
        this.lotteryBannerView.setOnBannerListener(new NewLotteryBannerView.BannerListener() {
            @Override
            public void onClick(View view, String lotteryId) {
                LiveNewResPosHelper.this.requestLotteryInfo(lotteryId, true, false);
            }

            @Override
            public void onResultReady(String lotteryId) {
                // When the countdown ends, fresh lottery info is requested, the wait dialog
                // switches to a fixed label, and an open lottery dialog is closed so the updated
                // result can be shown in its place.
                LiveNewResPosHelper.this.requestLotteryInfo(lotteryId, true, false);
                if (LiveNewResPosHelper.this.lotteryWaitDialog != null) {
                    LiveNewResPosHelper.this.lotteryWaitDialog.setTime("\u5f00\u5956\u4e2d");
                }
                if (LiveNewResPosHelper.this.lotteryDialog != null) {
                    LiveNewResPosHelper.this.lotteryDialog.close();
                }
            }

            @Override
            public void onCountdownTick(String time, long millis) {
                // Each tick puts the formatted time under a fixed label in the wait dialog and
                // passes both the text and the milliseconds to the lottery dialog.
                if (LiveNewResPosHelper.this.lotteryWaitDialog != null) {
                    LiveNewResPosHelper.this.lotteryWaitDialog.setTime("\u7b49\u5f85\u5f00\u5956\n" + time);
                }
                if (LiveNewResPosHelper.this.lotteryDialog != null) {
                    LiveNewResPosHelper.this.lotteryDialog.updateCountDown(time, millis);
                }
            }
        });
        this.userTopView.addTopView(this.lotteryBannerView);
    }

    public void showLotteryMsg(LiveLotteryMsg liveLotteryMsg) {
        // Always prepares and shows the dialog UI, and passes TRUE to the banner.
        applyLotteryMsg(liveLotteryMsg, Boolean.TRUE, true);
    }

    public void bindLotteryMsg(LiveLotteryMsg liveLotteryMsg, Boolean showLottery) {
        // Prepares dialog UI only when showLottery is true; the banner gets FALSE.
        applyLotteryMsg(liveLotteryMsg, Boolean.FALSE, showLottery);
    }

    public boolean hasActiveLottery() {
        // True only when the persisted id is non-empty, a message is held and its status is 0. For
        // example, a held message with status 1 gives false even if an id is stored.
        return (TextUtils.isEmpty(PreferenceUtil.getInstance().getStringInStore("table_live", "sp_live_lottery_id", "")) || this.lotteryMsg == null || this.lotteryMsg.getLotteryStatus() != 0) ? false : true;
    }

    public boolean isLotteryDialogShowing() {
        // True only when the dialog object exists, has a Dialog, and that Dialog is showing.
        return (this.lotteryDialog == null || this.lotteryDialog.getDialog() == null || !this.lotteryDialog.getDialog().isShowing()) ? false : true;
    }

    public boolean isWaitDialogShowing() {
        return (this.lotteryWaitDialog == null || this.lotteryWaitDialog.getDialog() == null || !this.lotteryWaitDialog.getDialog().isShowing()) ? false : true;
    }

    /**
     * Fetches pre-notice detail for the resource's biz id. Type 6 shows the tips with the
     * resource's countdown. Type 7 fills the guide view only when a guide view is set and the
     * stored guide timestamp for the current room does not fall on today. Failure and null data do
     * nothing.
     */
    private void loadPreNotice(final LiveResource resource) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", resource.getResourceBizId());
        // Type and countdown are copied into finals so the asynchronous callback can use them.
        final int resourceType = resource.getResourceType();
        final int countdown = resource.getCountdown();
        WwdzNet.getInstance().createService(LiveService.class).getPreNoticeDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<LivePreNoticeItemModel>>(this.context) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LivePreNoticeItemModel> wwdzNetResponse) {
                LivePreNoticeItemModel data = wwdzNetResponse.getData();
                if (data == null) {
                    return;
                }
                if (resourceType == 6) {
                    if (LiveNewResPosHelper.this.preNoticeTipsHelper != null) {
                        LiveNewResPosHelper.this.preNoticeTipsHelper.showNotice(data, countdown);
                    }
                } else if (resourceType == 7 && !TimeUtils.isToday(PreferenceUtil.getInstance().getLong("live_pre_notice_guide_show_time_stamp" + LiveNewResPosHelper.this.roomId)) && LiveNewResPosHelper.this.preNoticeGuideView != null) {
                    LiveNewResPosHelper.this.preNoticeGuideView.setRoomId(LiveNewResPosHelper.this.roomId);
                    LiveNewResPosHelper.this.preNoticeGuideView.setData(data);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LivePreNoticeItemModel> wwdzNetResponse) {
            }
        });
    }

    private void onResourceClicked(View view, String resourceBizId) {
        this.userTopView.showSignInDialog();
    }

    public void pauseResTimer() {
        if (this.resTimeView != null) {
            this.resTimeView.pauseCountdown();
        }
    }

    /**
     * Chooses a UI type from status and ids, then shows it. With status 0, a user lottery id equal
     * to the lottery id gives 4 and the wait dialog, while an empty or different one gives 1 and
     * the lottery dialog. With status 1, the current user being the winner gives 2 and any other
     * user gives 3. Types 2 and 3, and any type left by another status, go to showLotteryResult.
     */
    private void prepareLotteryUi(LiveLotteryMsg liveLotteryMsg) {
        if (liveLotteryMsg.getLotteryMsgType() == 0) {
            // A null push model counts as not following.
            liveLotteryMsg.setFollow(this.doPushModel != null && this.doPushModel.getCollectShopFlag() == 1);
        }
        if (liveLotteryMsg.getLotteryStatus() == 0) {
            if (TextUtils.isEmpty(liveLotteryMsg.getUserLotteryId()) || !liveLotteryMsg.getUserLotteryId().equals(liveLotteryMsg.getLotteryId())) {
                liveLotteryMsg.setLotteryUIType(1);
            } else {
                liveLotteryMsg.setLotteryUIType(4);
            }
        } else if (liveLotteryMsg.getLotteryStatus() == 1) {
            // The winner id is turned into a string so it can be compared with the account's
            // string user id.
            if (String.valueOf(liveLotteryMsg.getWinnerUserId()).equals(AccountUtil.getInstance().getUserId2())) {
                liveLotteryMsg.setLotteryUIType(2);
            } else {
                liveLotteryMsg.setLotteryUIType(3);
            }
        }
        if (liveLotteryMsg.getLotteryUIType() == 1) {
            showLotteryDialog(liveLotteryMsg);
        } else if (liveLotteryMsg.getLotteryUIType() == 4) {
            showWaitDialog(liveLotteryMsg);
        } else {
            showLotteryResult(liveLotteryMsg);
        }
    }

    /**
     * Creates the wait dialog on first use and shows or updates it. A message with the start-anim
     * flag schedules a switch to the lottery dialog 4000 ms later; this is posted before the
     * showing check, so it also runs when the dialog is only updated.
     */
    private void showWaitDialog(final LiveLotteryMsg liveLotteryMsg) {
        if (this.lotteryWaitDialog == null) {
            this.lotteryWaitDialog = new LiveLotteryWaitDialog();
        }
        if (liveLotteryMsg.isStartAnim()) {
            // After the draw animation, switch from the waiting dialog to the lottery dialog
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LiveNewResPosHelper.this.isWaitDialogShowing()) {
                        LiveNewResPosHelper.this.lotteryWaitDialog.close();
                    }
                    if (LiveNewResPosHelper.this.lotteryWaitDialog != null) {
                        LiveNewResPosHelper.this.lotteryWaitDialog.clearAnim();
                    }
                    LiveNewResPosHelper.this.showLotteryDialog(liveLotteryMsg);
                }
            }, 4000L);
        }
        // An already visible wait dialog only gets new data, so it is not shown twice.
        if (this.lotteryWaitDialog.getDialog() != null && this.lotteryWaitDialog.getDialog().isShowing()) {
            LogConfig.log("LiveResPosHelper dana-setLotteryData");
            this.lotteryWaitDialog.setLotteryData(liveLotteryMsg);
            return;
        }
        LogConfig.log("LiveResPosHelper dana-liveLotteryWaitDialog\uff1aisAdded=" + this.lotteryWaitDialog.isAdded() + "\uff0cisStateSaved="
                + this.lotteryWaitDialog.isStateSaved());
        // The dialog is shown only when it is not added and its state is not saved, which keeps
        // show from being called twice or after the dialog's state was saved.
        if (!this.lotteryWaitDialog.isAdded() && !this.lotteryWaitDialog.isStateSaved()) {
            LogConfig.log("LiveResPosHelper dana-setLotteryInfo");
            this.lotteryWaitDialog.setLotteryInfo(liveLotteryMsg);
            this.lotteryWaitDialog.setOnAnimListener(new LiveLotteryWaitDialog.LotteryAnimListener() {
                @Override
                public void onAnimEnd(LiveLotteryMsg msg) {
                }
            });
            this.lotteryWaitDialog.show(this.context);
        }
    }

    /**
     * Destroys the timer view and releases the banner, then drops view, dialog and model
     * references; after this showResource returns at once and the null checks elsewhere skip the
     * cleared views. The handler queue and the injected collaborators are left alone.
     */
    public void release() {
        if (this.resTimeView != null) {
            this.resTimeView.destroy();
            this.resTimeView = null;
        }
        if (this.lotteryBannerView != null) {
            this.lotteryBannerView.release();
            this.lotteryBannerView = null;
        }
        this.userTopView = null;
        this.lotteryWaitDialog = null;
        this.lotteryDialog = null;
        this.giftAnimationView = null;
        this.doPushModel = null;
    }

    /**
     * Detaches the banner listener so countdown and result events stop driving requests and
     * dialogs.
     */
    public void removeBannerListener() {
        if (this.lotteryBannerView != null) {
            this.lotteryBannerView.setOnBannerListener(null);
        }
    }

    public void reloadLotteryResource() {
        // Expects lotteryMsg to be set; it re-requests that lottery with show set and fromPopup
        // cleared.
        requestLotteryInfo(this.lotteryMsg.getLotteryId(), true, false);
    }

    /**
     * Clears the banner and the top view's animation, lucky-bag countdown and added views,
     * skipping whichever is null.
     */
    private void resetTopViews() {
        if (this.lotteryBannerView != null) {
            this.lotteryBannerView.reset();
        }
        if (this.userTopView != null) {
            this.userTopView.resetAnimationState();
            this.userTopView.stopLuckyBagLeft();
            this.userTopView.clearTopViews();
        }
    }

    public void resumeResTimer() {
        if (this.resTimeView != null) {
            this.resTimeView.resumeCountdown();
        }
    }

    public void setUserTopVisible(boolean visible) {
        if (this.userTopView != null) {
            this.userTopView.setBulletinVisible(visible);
        }
    }

    public void resetLotteryAnimFlag() {
        // With the flag false, the next matching showLotteryResult takes the animation path
        // through the wait dialog.
        PreferenceUtil.getInstance().putBooleanInStore("table_live", "sp_live_lottery_anim", Boolean.FALSE);
    }

    /**
     * After this, hasActiveLottery returns false and getLotteryId returns an empty string.
     */
    public void clearLotteryData() {
        this.lotteryMsg = null;
        clearLotteryId();
        resetLotteryAnimFlag();
    }

    public void clearLotteryId() {
        PreferenceUtil.getInstance().putStringInStore("table_live", "sp_live_lottery_id", "");
    }

    /**
     * Resets views, clears lottery state, closes dialogs and cancels the delayed switch, then
     * hides the fans view and bulletin. Unlike release it keeps all references, so the helper can
     * load again.
     */
    public void clearAll() {
        resetTopViews();
        clearLotteryData();
        closeLotteryDialogs();
        stopUserTopView();
        releaseUserTopView();
    }

    public void setDoPushModel(DoPushModel doPushModel) {
        this.doPushModel = doPushModel;
    }

    /**
     * Creates the lottery dialog on first use and shows it. The context must implement
     * LiveInputListener; if the cast fails the catch below swallows it and nothing is shown.
     */
    public void showLotteryDialog(LiveLotteryMsg liveLotteryMsg) {
        try {
            if (this.lotteryDialog == null) {
                this.lotteryDialog = new LiveLotteryDialog();
            }
            this.lotteryDialog.setOnTextSendListener((LiveInputListener) this.context);
            this.lotteryDialog.setOnDissmissListener(new LiveLotteryDialog.OnDismissListener() {
                @Override
                public void onLotteryDismiss(int i) {
                    // Dropping the reference on dismiss makes the next call build a new dialog;
                    // dismiss code 1 with a gift view set also plays the join animation.
                    LiveNewResPosHelper.this.lotteryDialog = null;
                    if (i != 1 || LiveNewResPosHelper.this.giftAnimationView == null) {
                        return;
                    }
                    LiveNewResPosHelper.this.giftAnimationView.playAnimation("lottie/live_new_lottery_join.json", true);
                }
            });
            // Showing goes ahead when no dialog is visible or the message is type 0, and even then
            // only if the dialog is not added and its state is not saved.
            if (this.lotteryDialog.getDialog() == null || !this.lotteryDialog.getDialog().isShowing() || liveLotteryMsg.getLotteryMsgType() == 0) {
                if (this.lotteryDialog.isAdded() || this.lotteryDialog.isStateSaved()) {
                    return;
                }
                this.lotteryDialog.setLotteryInfo(liveLotteryMsg);
                this.lotteryDialog.show(this.context);
            }
        } catch (Exception e) {
            // Any exception while setting up or showing is printed and dropped, so callers never
            // see it.
            e.printStackTrace();
        }
    }

    /**
     * Only type-2 messages act here: the current dialog is closed and dropped, so
     * showLotteryDialog builds a new one with the new data. Other types are ignored.
     */
    public void refreshLotteryDialog(LiveLotteryMsg liveLotteryMsg) {
        if (liveLotteryMsg.getLotteryMsgType() == 2) {
            if (this.lotteryDialog != null) {
                this.lotteryDialog.close();
                this.lotteryDialog = null;
            }
            showLotteryDialog(liveLotteryMsg);
        }
    }

    /**
     * Compares the persisted joined id with the message's lottery id. On a match with the
     * animation flag set, an open wait dialog is closed and the lottery dialog is shown. On a
     * match without it, start-anim is set and the wait dialog runs the 4000 ms switch. Without a
     * match, the lottery dialog is shown directly.
     */
    public void showLotteryResult(LiveLotteryMsg liveLotteryMsg) {
        String joinedLotteryId = PreferenceUtil.getInstance().getStringInStore("table_live", "sp_live_lottery_id", "");
        if (!TextUtils.isEmpty(joinedLotteryId) && joinedLotteryId.equals(liveLotteryMsg.getLotteryId())) {
            if (PreferenceUtil.getInstance().getBooleanInStore("table_live", "sp_live_lottery_anim", false)) {
                LogConfig.log("LiveResPosHelperdana-showLotteryResult--\u52a8\u753b\u6267\u884c\u8fc7");
                if (isWaitDialogShowing()) {
                    this.lotteryWaitDialog.close();
                }
                showLotteryDialog(liveLotteryMsg);
            } else {
                LogConfig.log("LiveResPosHelperdana-showLotteryResult--\u52a8\u753b\u6ca1\u6267\u884c\u8fc7");
                liveLotteryMsg.setStartAnim(true);
                showWaitDialog(liveLotteryMsg);
            }
        } else {
            showLotteryDialog(liveLotteryMsg);
        }
    }

    public void onLotteryMsgUpdate(LiveLotteryMsg liveLotteryMsg) {
        // Only type-2 updates have any effect, through refreshLotteryDialog.
        refreshLotteryDialog(liveLotteryMsg);
    }

    /**
     * The toast text is cleared after showing so it is not shown twice; without a lottery dialog
     * nothing happens.
     */
    public void showOneYuanParticipateToast(Context context) {
        if (this.lotteryDialog != null) {
            ToastUtils.showToast(context, this.lotteryDialog.getOneYuanParticipateToast());
            this.lotteryDialog.clearOneYuanParticipateToast();
        }
    }

    public void releaseUserTopView() {
        if (this.userTopView != null) {
            this.userTopView.hideBulletin();
        }
    }

    /**
     * Closes whichever lottery dialogs are showing, then removes every pending handler message,
     * including the delayed switch from the wait dialog.
     */
    public void closeLotteryDialogs() {
        if (this.isWaitDialogShowing()) {
            this.lotteryWaitDialog.close();
        }
        if (this.isLotteryDialogShowing()) {
            this.lotteryDialog.close();
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    public void stopUserTopView() {
        if (this.userTopView != null) {
            this.userTopView.hideFansView();
        }
    }

    /**
     * Stores roomId for the pre-notice key and the extension room check, then requests resources
     * and popups. On success the top views are cleared before the new ones are added, so repeated
     * loads do not stack views; null data leaves them cleared. Failure changes nothing.
     */
    public void loadResources(Context context, String roomId, boolean needPopup, final boolean autoShowLottery) {
        this.roomId = roomId;
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("needPopup", needPopup);
        WwdzNet.getInstance().createService(LiveService.class).getLiveResAndPopup(params).subscribe(new WwdzObserver<WwdzNetResponse<LiveResourceEntity>>(context) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LiveResourceEntity> wwdzNetResponse) {
                if (LiveNewResPosHelper.this.userTopView != null) {
                    LiveNewResPosHelper.this.userTopView.clearTopViews();
                }
                LiveResourceEntity data = wwdzNetResponse.getData();
                if (data != null) {
                    List<LiveResource> resourceList = data.getResourceList();
                    List<DialogPopup> popupList = data.getPopupList();
                    List<LiveResource> bottomResList = data.getBottomResList();
                    if (!ValueUtils.isEmpty(resourceList)) {
                        for (LiveResource resource : resourceList) {
                            // Each top resource gets the whole popup list, so a lottery popup
                            // affects every type-1 resource in the response.
                            LiveNewResPosHelper.this.showResource(resource, popupList, autoShowLottery);
                        }
                    }
                    if (ValueUtils.isNotEmpty(bottomResList)) {
                        for (LiveResource resource : bottomResList) {
                            LiveNewResPosHelper.this.handleBottomResource(resource);
                        }
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LiveResourceEntity> wwdzNetResponse) {
            }
        });
    }

    public String getLotteryId() {
        // Returns an empty string when no message is held.
        LiveLotteryMsg liveLotteryMsg = this.lotteryMsg;
        return liveLotteryMsg != null ? liveLotteryMsg.getLotteryId() : "";
    }

    /**
     * Fetches lottery info and, on success, tags the message with fromPopup. Only lottery types in
     * LOTTERY_TYPE_LIST are bound, with showLottery deciding whether dialogs appear, and then
     * posted as event 3014; other types and failures are dropped.
     */
    public void requestLotteryInfo(String lotteryId, final boolean showLottery, final boolean fromPopup) {
        Map<String, Object> params = new HashMap<>();
        params.put("lotteryId", lotteryId);
        LiveNetEngine.fetchLotteryInfo(this.context, params, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                if (success) {
                    LiveLotteryMsg liveLotteryMsg = (LiveLotteryMsg) result;
                    liveLotteryMsg.setFromPopup(fromPopup);
                    if (LiveLotteryMsg.LOTTERY_TYPE_LIST.contains(liveLotteryMsg.getLotteryType())) {
                        LiveNewResPosHelper.this.bindLotteryMsg(liveLotteryMsg, showLottery);
                        EventBusUtils.postEvent(new EventMessage<>(3014, liveLotteryMsg));
                    }
                }
            }
        });
    }

    /**
     * Sets roomId before requesting, so a newer call for another room replaces it. A success is
     * applied only when both the reply's room and the current roomId equal the requested room. For
     * example, a request for "A" followed by loadResources("B") before the reply leaves roomId
     * "B", and the "A" reply is ignored. A null result also does nothing.
     */
    public void loadLiveExtendInfo(final String roomId, final LiveInfoCallback callback) {
        this.roomId = roomId;
        LiveNetEngine.fetchRoomExtend(this.context, roomId, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                if (success) {
                    LiveEx liveEx = (LiveEx) result;
                    if (liveEx == null) {
                        return;
                    }
                    if (roomId.equals(liveEx.getRoomId()) && roomId.equals(LiveNewResPosHelper.this.roomId)) {
                        // Callbacks run in a fixed order: live info, user base info, hand-tip
                        // flag, drawer style, nudge guide.
                        if (callback != null) {
                            callback.onLiveInfo(liveEx);
                            callback.onUserBaseInfo(liveEx.getUserBaseInfo());
                            callback.onHandTipOpen(liveEx.isHandTipOpen());
                            callback.onDrawerStyle(liveEx.getLiveDrawerStyle());
                            callback.onNudgeGuide(liveEx.getNudgeGuideButton());
                        }
                        if (LiveNewResPosHelper.this.userTopView != null) {
                            LiveNewResPosHelper.this.userTopView.setFansViewData(liveEx.getLiveExpandFans());
                        }
                        if (LiveNewResPosHelper.this.userTopView != null) {
                            LiveNewResPosHelper.this.userTopView.setLiveUserAppraisalData(liveEx.getAppraisalLive());
                        }
                        if (liveEx.getSubsidyItemDialog() != null
                                && LiveNewResPosHelper.this.context instanceof SubsidyDialogCallback) {
                            LiveSubsidyDialog.show(LiveNewResPosHelper.this.context, liveEx.getRoomId(),
                                    liveEx.getSubsidyItemDialog(), (SubsidyDialogCallback) LiveNewResPosHelper.this.context);
                        }
                        if (LiveNewResPosHelper.this.userTopView != null && liveEx.getLiveAnnouncementBO() != null) {
                            LiveNewResPosHelper.this.userTopView.setBulletView(liveEx.getLiveAnnouncementBO());
                        }
                    }
                } else {
                    if (callback != null) {
                        // On failure the callback gets drawer style 1 before onFail.
                        callback.onDrawerStyle(1);
                        callback.onFail();
                    }
                }
            }
        });
    }

    public void setGiftAnimationView(GiftFullScreenAnimationView giftFullScreenAnimationView) {
        this.giftAnimationView = giftFullScreenAnimationView;
    }

    public void setPreNoticeGuideView(LivePreNoticeGuideView livePreNoticeGuideView) {
        this.preNoticeGuideView = livePreNoticeGuideView;
    }

    public void setPreNoticeTipsHelper(LivePreNoticeTipsDialogHelper livePreNoticeTipsDialogHelper) {
        this.preNoticeTipsHelper = livePreNoticeTipsDialogHelper;
    }

    public void setUserLinkManager(LiveUserLinkManager liveUserLinkManager) {
        this.userLinkManager = liveUserLinkManager;
    }

    /**
     * Receives room extension results from loadLiveExtendInfo: a success calls every method except
     * onFail, and a failure calls only onDrawerStyle with 1 and then onFail.
     */
    public interface LiveInfoCallback {
        void onDrawerStyle(int mode);

        void onFail();

        void onHandTipOpen(boolean isHandTipOpen);

        void onLiveInfo(LiveEx liveEx);

        void onNudgeGuide(ShopNotifyBubble shopNotifyBubble);

        void onUserBaseInfo(LiveCommonMsgBaseInfoModel liveCommonMsgBaseInfoModel);
    }
}
