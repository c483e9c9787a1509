/*
 * Builds and drives the top bar of a live room viewer screen: shop avatar, room name, watch count,
 * follow and intimacy entries, rank label, service score, rotating notices, and a container for
 * side widgets such as the lucky bag and red package views. updateRoomInfo is the main entry
 * point: it requests the room's components, stores roomModel and roomId, and refreshes the avatar,
 * follow state, notices and activity views. Most later dialogs read roomId and roomModel from that
 * call, so they do nothing or fail until it has run. Lucky bags flow from setLuckyBagResource
 * through loadLuckyBagLeft and setLiveLeftLuckyBagData, then queryLuckyBag on a tap, which opens
 * either the center dialog or the draw detail dialog; grabbing goes through drawLuckyBag. Taps and
 * dialog callbacks are forwarded to the host through TopViewListener, and release cancels timers
 * and drops dialogs and the lucky bag model, after which lucky bag requests return early.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.live.cashbag.dialog.DrawDetailDialog;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LiveCenterLuckyBagDialog;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LuckyBagCountdownDialog;
import com.torbenia.wwdz.ui.live.cashbag.model.DrawLuckyBagModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagState;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagViewCode;
import com.torbenia.wwdz.ui.live.cashbag.model.param.PlayLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagCallback;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagModelImpl;
import com.torbenia.wwdz.ui.live.dialog.HotHourListDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveGoodsListDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveH5ListDialog;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.model.AppraisalLiveBean;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExpandFansEx;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveUserShopInfoDialog;
import com.torbenia.wwdz.ui.live.userroom.util.FansRoomCache;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.ui.live.view.LiveServiceScoreView;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.ui.warehouse.util.CouponDialogUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.lottie.LottieUrls;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class NewLiveRoomUserTopView extends RelativeLayout {
    private RelativeLayout rootContent, shopAvatarLayout;
    private ImageView shopAvatar;
    private TextView roomNameText, watchNumText, followTipText;
    private WwdzLottieAnimationView followLottie;
    private ImageView intimacyIcon;
    private TextView rankNameText;
    private LinearLayout componentsContainer;
    private NewFansView fansView;
    private NewLiveOperateResourceView operateResourceView;
    private NewBulletinView bulletinView;
    private NewLiveUserAppraisalDataView appraisalView;
    private NewLiveUserLeftLuckyBagView luckyBagView;
    private NewLiveRedPackageLeftTopView redPackageView;
    private LiveSignInDialog signInDialog;
    private LiveCenterLuckyBagDialog centerLuckyBagDialog;
    private LuckyBagCountdownDialog receiveDialog;
    private ImageView topLeftTagImage;
    private CountDownTimer countDownTimer;

    private LiveServiceScoreView serviceScoreView;
    private View rankDivider;
    private LiveNewRoomNoticeView noticeView;
    private LiveInfoRevealView infoRevealView;
    private LiveUserShopInfoDialog shopInfoDialog;
    private LiveH5ListDialog h5ListDialog;
    /**
     * May be null; every forward to it checks for null first, so events raised before
     * setOnLiveTopInterface are dropped.
     */
    private TopViewListener topListener;
    /**
     * Kept for the dialogs that are shown through show(context) rather than through an Activity.
     */
    private final Context context;
    /**
     * Created in the constructor and set to null by release; every lucky bag request method
     * returns early once it is null.
     */
    private LuckyBagModelImpl luckyBagModel;
    /**
     * Cleared at the start of each loadRoomComponents and set again by applyRankTag;
     * updateRankName changes it only while it is non-null.
     */
    private LiveRoomComponentsModel.LiveRankTag rankTag;
    /**
     * Starts true, so before the components response arrives showHourRankDialog opens one of the
     * native rank dialogs rather than the H5 list.
     */
    private boolean nativeRankSwitch = true;
    /**
     * Starts empty, so the H5 fallback in showHourRankDialog does nothing until applyRankTag
     * supplies a url; TextUtils.isEmpty also covers a null url.
     */
    private String h5RankUrl = "";
    private boolean heatRankV2;
    private String roomId;
    private int watchNum = 0;
    private String fansNum = "";
    private DoPushModel roomModel;
    /**
     * Makes the anchor reveal animation play at most once across repeated updateRoomInfo calls,
     * until resetAnimationState clears it.
     */
    private boolean anchorAnimPlayed;
    /**
     * Set by setPendingLuckyBagOpen and consumed by the next setLiveLeftLuckyBagData that receives
     * an active bag, which then opens that bag's dialog.
     */
    private boolean pendingLuckyBagOpen;

    /**
     * onActionTriggered receives "AVATAR" from the follow button and "SHOP_POP" from the shop
     * dialog action; toShare and onRankRefresh are raised by the lucky bag, rank and H5 list
     * dialogs.
     */
    public interface TopViewListener {
        void onActionTriggered(String action);
        void toShare();
        void onRankRefresh();
    }

    public NewLiveRoomUserTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lucky bag model is created before initViews so it is ready for requests as soon as the
     * view exists.
     */
    public NewLiveRoomUserTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        luckyBagModel = new LuckyBagModelImpl(context);
        initViews();
    }

    /**
     * Inflates the layout with this view as its root. The lucky bag and red package views are
     * built in code instead, and they enter componentsContainer only when setLuckyBagResource or
     * setRedPackageResource adds them.
     */
    private void initViews() {
        View rootView = inflate(getContext(), R.layout.view_live_top_new, this);
        rootContent = rootView.findViewById(R.id.rootContent);
        shopAvatarLayout = rootView.findViewById(R.id.shopAvatarLayout);
        shopAvatar = rootView.findViewById(R.id.shopAvatar);
        roomNameText = rootView.findViewById(R.id.roomNameText);
        watchNumText = rootView.findViewById(R.id.watchNumText);
        followLottie = rootView.findViewById(R.id.followLottie);
        topLeftTagImage = rootView.findViewById(R.id.topLeftTagImage);
        followTipText = rootView.findViewById(R.id.followTipText);

        intimacyIcon = rootView.findViewById(R.id.intimacyIcon);
        rankNameText = rootView.findViewById(R.id.rankNameText);
        serviceScoreView = rootView.findViewById(R.id.serviceScoreView);
        rankDivider = rootView.findViewById(R.id.rankDivider);
        componentsContainer = rootView.findViewById(R.id.componentsContainer);
        fansView = rootView.findViewById(R.id.fansView);
        operateResourceView = rootView.findViewById(R.id.operateResourceView);
        luckyBagView = new NewLiveUserLeftLuckyBagView(getContext());
        luckyBagView.setType(9002);
        redPackageView = new NewLiveRedPackageLeftTopView(getContext());
        bulletinView = rootView.findViewById(R.id.bulletinView);
        appraisalView = rootView.findViewById(R.id.appraisalView);
        noticeView = rootView.findViewById(R.id.noticeView);
        infoRevealView = rootView.findViewById(R.id.infoRevealView);
        infoRevealView.setMinSize(ViewUtil.dpToPx(0));
        infoRevealView.setMaxSize(ViewUtil.dpToPx(16));
        watchNumText.setTypeface(ViewUtil.getBrownRegularTypeface());
        bindClickListeners();
        // Top padding equal to the status bar height keeps the bar's content below the system
        // status bar.
        rootContent.setPadding(0, ViewUtil.statusBarHeight, 0, 0);
    }

    /**
     * The service score listener is not bound here, because it needs the tag that
     * updateServiceScore receives later.
     */
    private void bindClickListeners() {
        ClickFilter.setSafeClickListener(followLottie, v -> onFollowClick(v));
        ClickFilter.setSafeClickListener(rankNameText, v -> onHourRankClick(v));
        ClickFilter.setSafeClickListener(shopAvatarLayout, v -> onShopAvatarClick(v));
        ClickFilter.setSafeClickListener(intimacyIcon, v -> onIntimacyClick(v));
        ClickFilter.setSafeClickListener(fansView, v -> onFansRankClick(v));
    }

    /**
     * Only reports the tap and forwards "AVATAR"; the follow action itself is left to the
     * listener.
     */
    private void onFollowClick(View v) {
        TrackUtil.get().report().uploadElement(v, "关注", true, getContext());
        notifyTopAction("AVATAR");
    }

    private void onHourRankClick(View v) {
        TrackUtil.get().report().uploadElement(v, "小时榜", true, getContext());
        showHourRankDialog();
    }

    /**
     * Opens the shop info dialog for the current room, as a tap on the shop avatar does (without
     * the click report). Used when the room is entered with autoOpenType "2".
     */
    public void showShopPanel() {
        showShopInfoDialog(roomId);
    }

    /**
     * Opens the fans intimacy dialog on its first tab (intimacy level and fan tasks), as a tap on
     * the intimacy entry does (without the click report). Used for autoOpenType "8".
     */
    public void showTaskPanel() {
        if (!TextUtils.isEmpty(roomId)) {
            LiveFansIntimateDialog.newInstance().setTabType(0).setRoomId(roomId).show(context);
        }
    }

    private void onShopAvatarClick(View v) {
        TrackUtil.get().report().uploadElement(v, "店铺头像", true, getContext());
        showShopInfoDialog(roomId);
    }

    /**
     * Both steps need a room id, so a tap before updateRoomInfo has set roomId does nothing.
     * Otherwise the room is recorded in the fans cache, the tap is reported, and the intimacy
     * dialog opens on tab 0.
     */
    private void onIntimacyClick(View v) {
        if (!TextUtils.isEmpty(roomId)) {
            FansRoomCache.addRoomToFansList(roomId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            TrackUtil.get().report().uploadElement(v, "亲密度", true, getContext());
            LiveFansIntimateDialog.newInstance().setTabType(0).setRoomId(roomId).show(context);
        }
    }

    /**
     * Reports the tap and opens the intimacy dialog on tab 1, the same dialog showTaskPanel opens
     * on tab 0; the fans data is only read here and does not change which dialog opens.
     */
    private void onFansRankClick(View v) {
        TrackUtil.get().report().uploadElement(v, "粉丝榜", true, getContext());
        LiveExpandFansEx fansEx = fansView.getLiveExpandFansEx();
        if (fansEx != null) {
            fansEx.getLiveFansTab();
        }
        LiveFansIntimateDialog.newInstance().setRoomId(roomId).setTabType(1).show(context);
    }

    /**
     * Nulling the timer after cancelling it makes a second call a no-op.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Resets the animation state (preference flag and reveal view), cancels the timer, and drops
     * the lucky bag model so later queries return early. It then dismisses the held dialogs with
     * state loss allowed, because this can run after the activity has saved its state. Afterwards
     * redPackageView, appraisalView and noticeView are null, which turns setRedPackageResource,
     * setLiveUserAppraisalData, showNoticeIfNeeded and hideNotice into no-ops; bulletinView and
     * luckyBagView stay usable.
     */
    public void release() {
        resetAnimationState();
        clearAnimation();
        if (luckyBagModel != null) {
            luckyBagModel = null;
        }
        if (luckyBagView != null) {
            luckyBagView.cancelCountdown();
        }
        if (h5ListDialog != null) {
            h5ListDialog.destroy();
            h5ListDialog = null;
        }
        if (signInDialog != null) {
            if (signInDialog.isShowing()) {
                signInDialog.close();
            }
            signInDialog = null;
        }
        if (shopInfoDialog != null) {
            if (shopInfoDialog.isDialogShowing()) {
                shopInfoDialog.dismissAllowingStateLoss();
            }
            shopInfoDialog = null;
        }
        if (redPackageView != null) redPackageView = null;
        if (appraisalView != null) appraisalView = null;
        if (noticeView != null) {
            noticeView.cancelScheduledHide();
            noticeView = null;
        }
        if (infoRevealView != null) {
            infoRevealView.stop();
        }
    }

    /**
     * Called when the countdown dialog finishes. It asks for the bag's current status and clears
     * receiveDialog, because showLuckyBagReceiveDialog only builds a new countdown dialog while
     * the field is null.
     */
    private void onLuckyBagFinished(String drawActivityId) {
        queryLuckyBag(roomId, drawActivityId);
        receiveDialog = null;
    }

    /**
     * Builds a new dialog instance on every call and shows it for the current roomId.
     */
    public void showSignInDialog() {
        signInDialog = LiveSignInDialog.newInstance(roomId);
        if (signInDialog.isAdded()) {
            return;
        }
        signInDialog.setRoomId(roomId);
        signInDialog.show(context);
    }

    @SuppressLint("NewApi")
    public void openSignInDialog() {
        if (!TextUtils.isEmpty(roomId)) {
            showSignInDialog();
        }
    }

    /**
     * Opens the jump url carried by the tag that was bound most recently in updateServiceScore.
     */
    private void onServiceScoreClick(LiveRoomComponentsModel.ServiceScoreTag tag, View v) {
        TrackUtil.get().report().uploadElement(v, "标签区域", true, getContext());
        SchemeUtil.openUrl(getContext(), tag.getJumpUrl());
    }

    /**
     * Rebinds the click listener on every call so a tap opens the latest tag's url; a null tag
     * hides the score view.
     */
    public void updateServiceScore(LiveRoomComponentsModel.ServiceScoreTag tag) {
        if (tag != null && serviceScoreView != null) {
            serviceScoreView.setVisibility(VISIBLE);
            serviceScoreView.setData(tag);
            ClickFilter.setSafeClickListener(serviceScoreView, v -> onServiceScoreClick(tag, v));
        } else {
            if (serviceScoreView != null) {
                serviceScoreView.setVisibility(GONE);
            }
        }
    }

    public String getFansNum() {
        return fansNum;
    }

    public int getWatch() {
        return watchNum;
    }

    /**
     * Only stores the value; no view shows it here, and getFansNum returns it as given.
     */
    @SuppressLint("SetTextI18n")
    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    @SuppressLint("SetTextI18n")
    public void updateRoomInfo(DoPushModel model, boolean isResume) {
        try {
        Activity activity = ActivityUtil.getActivity(getContext());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
            // loadRoomComponents takes the id from the model directly, because roomId is assigned
            // only a few lines later.
            loadRoomComponents(model);

            roomModel = model;

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getShopImg());
            builder.setDontAnimate(true);
            builder.setPlaceholderRes(R.mipmap.icon_default_head);
            ImageLoader.load(builder.build(), shopAvatar);

            roomNameText.setText(model.getRoomName());

            // The numeric count is only stored and logged; the text shown comes from the separate
            // display string on the next line.
            setWatchNum(model.getWatchNum());
            setWatchNumStr(model.getWatchNumStr());

            setFansNum(model.getFansNum() + "");
            roomId = model.getRoomId();

            // A newcomer-exclusive room hides the follow tip, follow button and intimacy icon
            // whatever the collect flag is. Otherwise flag 0 shows the follow button, 1 shows the
            // intimacy icon, and any other value leaves them as they were.
            if (model.getIsNewcomerExclusiveLiveRoom()) {
                ViewUtils.setVisible(followTipText, false);
                ViewUtils.setVisible(followLottie, false);
                ViewUtils.setVisible(intimacyIcon, false);
            } else if (!TextUtils.isEmpty(String.valueOf(model.getCollectShopFlag())) && model.getCollectShopFlag() == 0) {
                setCollectState(false);
            } else if (model.getCollectShopFlag() == 1) {
                setCollectState(true);
            }

            if (!TextUtils.isEmpty(model.getTopLeftLiveTagImage())) {
                ImageLoader.RequestBuilder topTagBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getTopLeftLiveTagImage());
                topTagBuilder.setOverrideSize(-1, Integer.MIN_VALUE);
                topTagBuilder.clearPlaceholderAndError();
                ImageLoader.load(topTagBuilder.build(), topLeftTagImage);
                ViewUtils.setVisible(topLeftTagImage, true);
            } else {
                ViewUtils.setVisible(topLeftTagImage, false);
            }

            // Style 1 plays the reveal once; with style 1 on every push, only the first
            // updateRoomInfo after resetAnimationState shows it.
            if (model.getAnchorAreaAnimationStyle() == 1 && !anchorAnimPlayed) {
                infoRevealView.show();
                anchorAnimPlayed = true;
            }

            // The queue is reached through static calls and is emptied on every refresh, so
            // notices from an earlier push are dropped. On resume the visible notice is hidden and
            // the first newly queued notice is shown; without resume, notices are only queued and
            // wait for a later showNoticeIfNeeded call.
            NoticeQueue.clearNotices();
            if (isResume) {
            hideNotice();
            }
            if (!ValueUtils.isEmptyCollection(model.getNotices())) {
                NoticeQueue.enqueueAll(model.getNotices());
            }
            LogConfig.logInfo("通知栏数据--->" + model.getNotices() + "isResume=" + isResume);
            if (isResume) {
                showNoticeIfNeeded();
            }

            if (roomNameText != null) {
                roomNameText.setVisibility(View.VISIBLE);
            }
            // The operate resource view appears only when activities is non-empty, the same test
            // adjustRankDivider uses to place the divider.
            boolean hasActivities = ValueUtils.isNotEmptyCollection(model.getActivities());
            ViewUtils.setVisible(operateResourceView, hasActivities);
            if (hasActivities) {
                operateResourceView.setData(model.getActivities());
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportError(e);
        }
    }

    /**
     * Shows at most one notice per call and only while the notice view is hidden, so a visible
     * notice is never replaced. For example, with three queued notices and a hidden view, one call
     * shows the first and leaves two in the queue.
     */
    public void showNoticeIfNeeded() {
        if (noticeView != null && noticeView.getVisibility() != VISIBLE && !NoticeQueue.isEmpty()) {
            Notice notice = NoticeQueue.poll();
            if (notice != null) {
                noticeView.showNotice(notice.getMsg(), notice.getViewTime());
            }
        }
    }

    /**
     * The scheduled hide is cancelled first so that a pending timer does not act on the view after
     * it has been hidden here.
     */
    public void hideNotice() {
        if (noticeView != null) {
            noticeView.cancelScheduledHide();
            ViewUtils.setVisible(noticeView, false);
        }
    }

    /**
     * true shows the intimacy icon and hides the follow button and tip; false does the reverse. A
     * showing shop dialog gets the same state, and the follow animation is reloaded on every call,
     * even when it is being hidden.
     */
    public void setCollectState(boolean hasFollow) {
        if (shopInfoDialog != null && shopInfoDialog.isDialogShowing()) {
            shopInfoDialog.updateFollowState(hasFollow, true);
        }
        ViewUtils.setVisible(intimacyIcon, hasFollow);
        ViewUtils.setVisible(followLottie, !hasFollow);
        ViewUtils.setVisible(followTipText, !hasFollow);
        if (followLottie != null) {
            LottieLoader loader = LottieLoader.create();
            loader.setUrl(LottieUrls.jsonUrlFirst);
            loader.applyTo(followLottie);
        }
    }

    /**
     * Must run before side widgets are added again, because the lucky bag and red package views
     * are reused and Android's addView throws when a child already has a parent.
     */
    public void clearTopViews() {
        componentsContainer.removeAllViews();
    }

    public void addTopView(View view) {
        componentsContainer.addView(view);
    }

    /**
     * Adds the red package view to the container and routes its taps to the coupon dialog; calling
     * it again without clearTopViews would add the same child twice.
     */
    public void setRedPackageResource(LiveResource resource) {
        if (redPackageView != null) {
            redPackageView.setLiveResource(resource);
            redPackageView.setOnClickLiveResourceListener((resource1, roomId) -> onCouponClick(resource1, roomId));
            addTopView(redPackageView);
        }
    }

    /**
     * Needs roomModel from updateRoomInfo, since the coupon dialog is opened for the room owner's
     * user id.
     */
    private void onCouponClick(View v, String roomId) {
        TrackUtil.get().report().uploadElement(v, "优惠券", true, getContext());
        CouponDialogUtil.showReceiveCouponDialog(ActivityUtil.getActivity(getContext()), "", roomModel.getUserId() + "", 1);
    }

    /**
     * Resets and re-adds the lucky bag view, then asks for the room's current bag. A draw request
     * from the view opens the countdown dialog, and a tap on the bag queries its status.
     */
    public void setLuckyBagResource(LiveResource resource) {
        luckyBagView.reset();
        addTopView(luckyBagView);
        luckyBagView.setLuckyBagListener(new NewLiveUserLeftLuckyBagView.BagListener() {
            @Override
            public void onDrawRequested(long remaining, String drawActivityId) {
                showLuckyBagReceiveDialog(remaining, drawActivityId);
            }

            @Override
            public void onBagTapped(String luckyBagId) {
                queryLuckyBag(roomId, luckyBagId);
            }
        });
        loadLuckyBagLeft(roomId);
    }

    /**
     * Clearing anchorAnimPlayed lets the reveal animation play again on the next updateRoomInfo
     * that has style 1.
     */
    public void resetAnimationState() {
        clearFansRightsFlag();
        anchorAnimPlayed = false;
        if (infoRevealView != null) {
            infoRevealView.reset();
        }
    }

    /**
     * Writes false to the "sp_live_fans_rights_open" preference; resetAnimationState and release
     * both reach this call.
     */
    public void clearFansRightsFlag() {
        PreferenceUtil.getInstance().putBoolean("sp_live_fans_rights_open", Boolean.FALSE);
    }

    public void stopLuckyBagLeft() {
        if (luckyBagView != null) {
            luckyBagView.reset();
        }
    }

    /**
     * Errors are ignored, so the side view keeps its previous state. Each non-null result is cast
     * to LuckyBagLeftModel, and a failed cast or display error is caught and reported.
     */
    private void loadLuckyBagLeft(String roomId) {
        if (luckyBagModel != null) {
            PlayLuckyBagParamModel paramModel = new PlayLuckyBagParamModel();
            paramModel.setRoomId(roomId);
            luckyBagModel.getLivePlayLuckyBag2(paramModel, new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... result) {
                    try {
                        for (Object item : result) {
                            if (item != null) {
                                LuckyBagLeftModel baseModel = (LuckyBagLeftModel) item;
                                setLiveLeftLuckyBagData(baseModel);
                            }
                        }
                    } catch (Exception e) {
                        reportError(e);
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    /**
     * Attaches the current roomId, which is still null if no updateRoomInfo has run yet.
     */
    public void reportError(Throwable throwable) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货看播端", throwable, mapParams);
    }

    /**
     * A null model, or a bag whose state is Over, is ignored and leaves the view unchanged. Only
     * an active bag is shown, and only then is a pending open carried out and cleared.
     */
    public void setLiveLeftLuckyBagData(LuckyBagLeftModel baseModel) {
        boolean hasLuckyBag = luckyBagView != null && baseModel != null
                && baseModel.getBagState() != LuckyBagState.Over.getState();
        if (!hasLuckyBag) {
            return;
        }
        luckyBagView.setLuckyBagLeftData(baseModel);
        if (pendingLuckyBagOpen) {
            queryLuckyBag(roomId, baseModel.getLuckyBagId());
            pendingLuckyBagOpen = false;
        }
    }

    public void setLiveLeftLuckyBagState(int state) {
        if (luckyBagView != null) {
            luckyBagView.setTvLuckyBagLeftState(state);
        }
    }

    /**
     * The roomId parameter shadows the field, and the callbacks use the parameter. Each result
     * whose view code is Four opens the draw detail dialog; any other code opens or updates the
     * center dialog. An error shows its message as a toast.
     */
    public void queryLuckyBag(String roomId, String luckyBagId) {
        if (luckyBagModel == null) {
            return;
        }
        PlayLuckyBagParamModel paramModel = new PlayLuckyBagParamModel();
        paramModel.setRoomId(roomId);
        paramModel.setLuckyBagId(luckyBagId);
        luckyBagModel.getLuckyBagStatusAndInfo2(paramModel, new LuckyBagCallback() {
            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage(message);
            }

            @Override
            public void onSuccess(Object... result) {
                for (Object item : result) {
                    if (item != null) {
                        LuckyBagLeftModel model = (LuckyBagLeftModel) item;
                        int viewCode = model.getLuckyBagViewCode();
                        if (viewCode == LuckyBagViewCode.Four.getState()) {
                            showDrawDetailDialog(roomId, model.getLuckyBagId());
                        } else {
                            showLuckyBagCenterDialog(model);
                        }
                    }
                }
            }
        });
    }

    /**
     * While a center dialog is showing it is updated in place rather than stacked; otherwise a new
     * one is created. The interface is set again on whichever dialog is current, and an expired
     * bag triggers a new query, which then reuses that dialog.
     */
    private void showLuckyBagCenterDialog(LuckyBagLeftModel model) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && !activity.isDestroyed()) {
            if (centerLuckyBagDialog == null || centerLuckyBagDialog.getDialog() == null
                    || !centerLuckyBagDialog.getDialog().isShowing()) {
                centerLuckyBagDialog = LiveCenterLuckyBagDialog.newInstance(roomId, model);
                centerLuckyBagDialog.show(activity);
            } else {
                centerLuckyBagDialog.setData(model);
            }
            centerLuckyBagDialog.setOnLuckyBagInterface(new LiveCenterLuckyBagDialog.LuckyBagInterface() {
                @Override
                public void onGrabLuckyBag(String luckyBagId) {
                    drawLuckyBag(luckyBagId);
                }

                @Override
                public void share() {
                    shareRoom();
                }

                @Override
                public void openDetail(String luckyBagId) {
                    showDrawDetailDialog(roomId, luckyBagId);
                }

                @Override
                public void onLuckyBagExpired(String luckyBagId) {
                    queryLuckyBag(roomId, luckyBagId);
                }
            });
        }
    }

    /**
     * Skipped while a countdown or a center dialog is showing. A countdown dialog that exists but
     * is not showing also blocks a new one until its finish callback clears the field.
     */
    private void showLuckyBagReceiveDialog(long remainingMillis, String drawActivityId) {
        if (receiveDialog != null && receiveDialog.isShowing()) {
            return;
        }
        if (centerLuckyBagDialog != null && centerLuckyBagDialog.getDialog() != null
                && centerLuckyBagDialog.getDialog().isShowing()) {
            return;
        }
        if (receiveDialog == null) {
            receiveDialog = new LuckyBagCountdownDialog(getContext());
            receiveDialog.show(remainingMillis);
            receiveDialog.setListener(() -> onLuckyBagFinished(drawActivityId));
            try {
                receiveDialog.show();
            } catch (Exception e) {
                reportError(e);
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, where commit would throw.
     */
    private void showDrawDetailDialog(String roomId, String luckyBagId) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && !activity.isDestroyed()) {
            DrawDetailDialog dialog = DrawDetailDialog.newInstance(roomId, luckyBagId, 1);
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(dialog, "DrawDetailDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * On success the center dialog shows the amount for a win or the fail reason otherwise, and a
     * win also switches the side view to the Receive state. On error the message is toasted and
     * the dialog's animation is stopped.
     */
    private void drawLuckyBag(String luckyBagId) {
        if (luckyBagModel != null) {
            PlayLuckyBagParamModel paramModel = new PlayLuckyBagParamModel();
            paramModel.setRoomId(roomId);
            paramModel.setLuckyBagId(luckyBagId);
            luckyBagModel.drawLuckyBag2(paramModel, new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... result) {
                    for (Object item : result) {
                        if (item != null) {
                            DrawLuckyBagModel baseModel = (DrawLuckyBagModel) item;
                            if (centerLuckyBagDialog != null) {
                                centerLuckyBagDialog.drawLuckyBagSuccess(baseModel.isDrawResult(),
                                        baseModel.isDrawResult() ? baseModel.getDrawAmount() : baseModel.getFailReason());
                            }
                            if (baseModel.isDrawResult()) {
                                setLiveLeftLuckyBagState(LuckyBagState.Receive.getState());
                            }
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    ToastUtil.showToastMessage(message);
                    if (centerLuckyBagDialog != null) {
                        centerLuckyBagDialog.stopAnim();
                    }
                }
            });
        }
    }

    /**
     * Creates a new dialog on each open. The dismiss listener clears the field, so setCollectState
     * only pushes follow state into a dialog that is still open. The API check guards
     * Activity.isDestroyed, which exists only from API 17.
     */
    private void showShopInfoDialog(String roomId) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            shopInfoDialog = LiveUserShopInfoDialog.newInstance(9002, roomId);
            shopInfoDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    shopInfoDialog = null;
                }
            });
            shopInfoDialog.setActionListener(new LiveUserShopInfoDialog.ActionListener() {
                @Override
                public void onAction() {
                    notifyTopAction("SHOP_POP");
                }
            });
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(shopInfoDialog, "LiveUserShopInfoDialog");
            ft.commitAllowingStateLoss();
        }
    }

    private void notifyTopAction(String source) {
        if (topListener != null) {
            topListener.onActionTriggered(source);
        }
    }

    /**
     * Does nothing until applyRankTag has stored a tag, and the incoming tag must be non-null. The
     * new name is also written into the stored tag, so rank dialogs opened later get it; when
     * AdSwitch.enabled is set, the label is not updated.
     */
    public void updateRankName(LiveRoomComponentsModel.LiveRankTag tag) {
        if (rankTag != null) {
            rankTag.setRankName(tag.getRankName());
            if (rankNameText != null && !AdSwitch.enabled) {
                rankNameText.setVisibility(VISIBLE);
                rankNameText.setText(tag.getRankName());
            }
        }
    }

    public void hideFansView() {
        ViewUtils.setVisible(fansView, false);
    }

    /**
     * A null fans model hides the fans view, and a non-null one shows and fills it.
     */
    public void setFansViewData(LiveExpandFansEx fansEx) {
        if (fansView != null) {
            if (fansEx != null) {
                ViewUtils.setVisible(fansView, true);
                fansView.setData(fansEx);
            } else {
                ViewUtils.setVisible(fansView, false);
            }
        }
    }

    /**
     * No null check here; bulletinView comes from the layout and release does not clear it.
     */
    public void setBulletView(LiveEx.LiveAnnouncementBO bulletList) {
        bulletinView.setData(bulletList);
    }

    /**
     * The bulletin content is cleared before the view is hidden.
     */
    public void hideBulletin() {
        if (bulletinView != null) {
            bulletinView.clear();
        }
        ViewUtils.setVisible(bulletinView, false);
    }

    public void setLiveUserAppraisalData(AppraisalLiveBean appraisalBean) {
        if (appraisalView != null) {
            appraisalView.setContentData(appraisalBean);
        }
    }

    public void setBulletinVisible(boolean visible) {
        if (bulletinView != null) {
            bulletinView.refreshVisibility(visible);
        }
    }

    /**
     * Overrides View.clearAnimation; here it cancels the countdown timer, and release calls it for
     * that.
     */
    @Override
    public void clearAnimation() {
        cancelCountDown();
    }

    @SuppressLint("NewApi")
    public void setPendingLuckyBagOpen() {
        pendingLuckyBagOpen = true;
    }

    /**
     * Stores the native switch, the heat-rank flag and the H5 url that showHourRankDialog later
     * reads. A null tag hides the label but keeps the earlier switches; when AdSwitch.enabled is
     * set, the label is not made visible.
     */
    public void applyRankTag(LiveRoomComponentsModel.LiveRankTag tag) {
        rankTag = tag;
        if (rankTag != null) {
            nativeRankSwitch = rankTag.isRankNativeSwitch();
            heatRankV2 = rankTag.isShowHeatRankV2();
            h5RankUrl = rankTag.getH5Url();
            if (rankNameText != null && !AdSwitch.enabled) {
                rankNameText.setVisibility(VISIBLE);
                rankNameText.setText(rankTag.getRankName());
            }
        } else {
            if (rankNameText != null) {
                rankNameText.setVisibility(GONE);
            }
        }
    }

    /**
     * Places the divider below scoreResourceAnchor only when both a service score and activities
     * exist, and below topInfoAnchor otherwise. Needs roomModel to be set. RelativeLayout keeps
     * one BELOW rule, so each call replaces the previous anchor.
     */
    private void adjustRankDivider(boolean hasServiceScore) {
        boolean hasOperate = ValueUtils.isNotEmptyCollection(roomModel.getActivities());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankDivider.getLayoutParams();
        if (hasServiceScore && hasOperate) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.scoreResourceAnchor);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.topInfoAnchor);
        }
        rankDivider.setLayoutParams(layoutParams);
    }

    /**
     * Clears rankTag first, so a tag from the previous room is not used while the request is
     * pending. On failure the score and rank label are hidden; on success with data, both are
     * refreshed and the divider is placed. A response with null data changes nothing.
     */
    private void loadRoomComponents(DoPushModel model) {
        rankTag = null;
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", model.getRoomId());
        WwdzNet.getInstance().createService(LiveService.class).getLiveRoomCommonComponents(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveRoomComponentsModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveRoomComponentsModel> data) {
                        if (serviceScoreView != null) {
                            serviceScoreView.setVisibility(View.GONE);
                        }
                        if (rankNameText != null) {
                            rankNameText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveRoomComponentsModel> data) {
                        if (data.getData() != null) {
                            updateServiceScore(data.getData().getServiceScoreTag());
                            applyRankTag(data.getData().getLiveRankTag());
                            adjustRankDivider(data.getData().getServiceScoreTag() != null);
                        }
                    }
                });
    }

    /**
     * With the native switch on, the heat-rank flag picks the goods list dialog, which gets
     * rankTag, or otherwise the hourly list dialog, which gets roomModel. With the switch off, the
     * H5 list opens only when a url is stored; a destroyed or missing activity opens nothing.
     */
    @SuppressLint("NewApi")
    public void showHourRankDialog() {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && !activity.isDestroyed()) {
            if (nativeRankSwitch) {
                if (heatRankV2) {
                    LiveGoodsListDialog dialog = LiveGoodsListDialog.newInstance(9002,
                            roomModel != null ? roomModel.getRoomId() : "", rankTag);
                    dialog.setOnHourListener(new LiveGoodsListDialog.OnHourListener() {
                        @Override
                        public void onHourRankClick() {
                            if (topListener != null) topListener.onRankRefresh();
                        }

                        @Override
                        public void toShare() {
                            if (topListener != null) topListener.toShare();
                        }
                    });
                    dialog.show(getContext());
                } else {
                    HotHourListDialog dialog = HotHourListDialog.newInstance(9002, roomModel);
                    dialog.setOnHourListener(new HotHourListDialog.OnHourListener() {
                        @Override
                        public void onEnterRoom() {
                            if (topListener != null) topListener.onRankRefresh();
                        }

                        @Override
                        public void toShare() {
                            if (topListener != null) topListener.toShare();
                        }
                    });
                    dialog.show(getContext());
                }
            } else if (!TextUtils.isEmpty(h5RankUrl)) {
                showH5ListDialog(h5RankUrl);
            }
        }
    }

    private void shareRoom() {
        if (topListener != null) {
            topListener.toShare();
        }
    }

    /**
     * Opens the intimacy dialog on the fans tab, but only once a room id is known.
     */
    @SuppressLint("NewApi")
    public void showFansRankDialog() {
        if (!TextUtils.isEmpty(roomId)) {
            LiveFansIntimateDialog.newInstance().setTabType(1).setRoomId(roomId).show(context);
        }
    }

    @SuppressLint("NewApi")
    public void reportRoomEntry() {
        if (!TextUtils.isEmpty(roomId) && roomModel != null) {
            CouponDialogUtil.showReceiveCouponDialog(ActivityUtil.getActivity(getContext()), "", roomModel.getUserId() + "", 1);
        }
    }

    /**
     * Appends the anchor parameter with the right separator. For example, "a?b=1" becomes
     * "a?b=1&isAnchor=0" and "a" becomes "a?isAnchor=0". A held dialog is not reopened while it is
     * showing. Otherwise it is given the new url and refreshed rather than rebuilt.
     */
    private void showH5ListDialog(String url) {
        String loadUrl = url + (url.contains("?") ? "&" : "?") + "isAnchor=" + 0;
        if (h5ListDialog != null && h5ListDialog.isShowing()) {
            return;
        }
        if (h5ListDialog == null) {
            h5ListDialog = new LiveH5ListDialog();
            h5ListDialog.setUrl(loadUrl);
            h5ListDialog.setOnH5ListInterface(new LiveH5ListDialog.H5ListInterface() {
                @Override
                public void onShopClick() {
                    if (topListener != null) topListener.onRankRefresh();
                }

                @Override
                public void share() {
                    if (topListener != null) topListener.toShare();
                }
            });
            h5ListDialog.show(getContext());
        } else {
            h5ListDialog.resetUrl(loadUrl);
            h5ListDialog.refreshAndDelayShow();
        }
    }

    /**
     * Replaces any earlier listener; passing null silences every forwarded event.
     */
    public void setOnLiveTopInterface(TopViewListener listener) {
        this.topListener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setWatchNum(int num) {
        watchNum = num;
        LogConfig.logInfo("LiveRoomUserTopView 观看数：" + num);
    }

    /**
     * Sets the watch count text exactly as given, with no formatting.
     */
    public void setWatchNumStr(String numStr) {
        watchNumText.setText(numStr);
    }
}
