/*
 * Builds and drives the top bar of a live room on a RelativeLayout: it inflates one layout and
 * then fills the shop avatar, room name, counters, room ID, rank tag, intimacy text, service
 * score, left lucky bag, banner, notice and flow status views. bindRoom is the main entry point.
 * It starts the lucky bag and room components requests, stores pushModel, roomType and roomId, and
 * then updates each view, so later taps that need those fields (shop dialog, intimacy dialog,
 * lucky bag dialogs) depend on a bind having run. The lucky bag flow runs as a chain: loadLuckyBag
 * feeds the left bag view, whose tick and click callbacks lead to the countdown dialog,
 * openLuckyBag, the center dialog or the draw detail dialog, and the center dialog calls back
 * through luckyBagInterface to draw or to open details. Room types 9001 and 9002 choose between
 * branches in many methods. release stops timers, countdowns and scrolling and drops the lucky bag
 * model, so any later lucky bag request returns at once.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.auction.view.AppraisalDataView;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.OnlineExpertsModel;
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
import com.torbenia.wwdz.ui.live.cashbag.view.LiveLeftLuckyBagView;
import com.torbenia.wwdz.ui.live.dialog.HotHourListDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveDetailShopDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveGoodsListDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveH5ListDialog;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.fans.view.AnimUpTextView;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageLeftTopView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveBannerPriorityState;
import com.torbenia.wwdz.ui.live.model.LiveFlowCardInfoEx;
import com.torbenia.wwdz.ui.live.model.LiveReminderMessage;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExHighItemModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.sign.dialog.SignInDialog;
import com.torbenia.wwdz.ui.live.userroom.view.LiveHighGoodsView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowCardView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowStatusView;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.NumberFormatUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides being a container, it implements View.OnClickListener; its onClick only re-registers the
 * shop entry tap for the shop entry layout id.
 */
public class LiveRoomTopView extends RelativeLayout implements View.OnClickListener {
    /**
     * -1 means not captured yet. The first setLayoutOffsetY stores offsetContainer's layout bottom
     * margin here, and every offset is then added to that base instead of piling up. Example: base
     * 20, offset 30 gives 50; a later offset 10 gives 30, not 60.
     */
    private int baseBottomMargin = -1;
    private final Context context;

    private RelativeLayout topContainer;
    private RelativeLayout shopEntryLayout;
    private ImageView shopAvatar;
    private TextView roomNameText;
    private TextView watchNumText;
    private TextView fansNumText;
    private TextView likeNumText;
    private TextView roomIdText;
    private JianBaoServiceView jianBaoServiceView;
    private LinearLayout onlineExpertsLayout;
    private OnlineExpertsView onlineExpertsView;
    private LiveHighGoodsView highGoodsView;
    private TextView rankTagText;
    private TextView platformRecoText;
    private ImageView moreImageView;
    private LiveServiceScoreView serviceScoreView;
    private AnimUpTextView intimacyText;
    private LiveRedPackageLeftTopView redPackageView;
    private LiveResourcesImageView floatResourceImageView;
    private AppraisalDataView appraisalDataView;

    private RelativeLayout offsetContainer;

    private DrawerLayout drawerLayout;
    /**
     * Stays true until a bindRoom call reaches its end without an exception, so intimacy is taken
     * from the bind only once per room; resetFirstBind sets it back.
     */
    private boolean firstBind = true;
    private LiveTopListener liveTopListener;
    /**
     * Defaults to true, so a rank tap before any rank tag has loaded opens a native dialog.
     * setLiveRankTag overwrites this switch, showHeatRankV2 and rankH5Url from the server tag.
     */
    private boolean rankNativeSwitch = true;
    private boolean showHeatRankV2;
    private LiveRoomComponentsModel.LiveRankTag liveRankTag;
    /**
     * Used only when the native switch is off; an empty or null value makes a rank tap do nothing.
     */
    private String rankH5Url = "";
    /**
     * Set late in bindRoom, after the lucky bag and components requests have started, and read by
     * dialog callbacks and reportError.
     */
    private String roomId;
    private LiveResourceBannerView resourceBannerView;

    /**
     * Kept after the first rank H5 tap and reused, so later taps reload its URL instead of
     * building a new dialog.
     */
    private LiveH5ListDialog h5ListDialog;
    private LiveDetailShopDialog detailShopDialog;
    private SignInDialog signInDialog;
    private BarrageViewGroup barrageViewGroup;
    private ImageView liveBallView;

    private MoreClickListener moreClickListener;
    private MoreLiveConfig.Value moreLiveConfigValue;
    /**
     * Non-null while a countdown dialog object exists. It is cleared only when that dialog is
     * tapped, and showCountdownLuckyBag builds a new one only when this is null.
     */
    private LuckyBagCountdownDialog luckyBagCountdownDialog;
    private LiveLeftLuckyBagView leftLuckyBagView;
    private DoPushModel pushModel;
    /**
     * Created in the constructor and set to null by release; each lucky bag request checks it and
     * returns early when it is null.
     */
    private LuckyBagModelImpl luckyBagModel;
    private int roomType;
    private List<OnlineExpertsModel> onlineExperts;

    /**
     * Last watch, fan and like counts passed to their setters, readable through getWatch and
     * getFansNum.
     */
    private int watchNum = 0;
    private int fansNum = 0;
    private int likeNum = 0;

    /**
     * Drives the platform recommendation countdown; cancelTimer stops it and clears it so at most
     * one runs at a time.
     */
    private RedPacketCountDown recoCountDownTimer;

    private LiveRoomNoticeView noticeView;

    private LiveFlowCardView flowCardView;
    private LiveFlowStatusView normalFloatView;
    private LiveFlowStatusView diagnosisFloatView;
    private LiveFlowStatusView warnFloatView;

    public LiveRoomTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lucky bag model is created before initViews so it exists before any bind can start a
     * request.
     */
    public LiveRoomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        luckyBagModel = new LuckyBagModelImpl(context);
        initViews();
    }

    /**
     * Inflates view_live_room_main_top with this view as the parent, then looks up each child by
     * id. The red package and float resource views are built in code, not found in the layout;
     * they reach the screen only when updateBanner adds them to resourceBannerView.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_live_room_main_top, this);
        topContainer = view.findViewById(R.id.rl_top_container);

        shopEntryLayout = view.findViewById(R.id.shop_entry_layout);
        ImageView shopEntryMark = view.findViewById(R.id.iv_shop_entry_mark);
        shopAvatar = view.findViewById(R.id.iv_shop_avatar);
        roomNameText = view.findViewById(R.id.tv_room_name);
        watchNumText = view.findViewById(R.id.tv_watch_num);
        fansNumText = view.findViewById(R.id.tv_fans_num);
        likeNumText = view.findViewById(R.id.tv_like_num);
        roomIdText = view.findViewById(R.id.tv_room_id);
        onlineExpertsLayout = view.findViewById(R.id.ll_online_experts);
        liveBallView = view.findViewById(R.id.iv_live_ball);
        onlineExpertsView = view.findViewById(R.id.online_experts_view);
        jianBaoServiceView = view.findViewById(R.id.jian_bao_view);
        barrageViewGroup = view.findViewById(R.id.barrage_view_group);

        rankTagText = view.findViewById(R.id.tv_rank_tag);
        platformRecoText = view.findViewById(R.id.tv_platform_reco);
        moreImageView = view.findViewById(R.id.iv_more);
        serviceScoreView = view.findViewById(R.id.service_view);
        intimacyText = view.findViewById(R.id.tv_intimacy);
        jianBaoServiceView.showStateView(4);
        appraisalDataView = view.findViewById(R.id.ad_v);
        leftLuckyBagView = view.findViewById(R.id.left_lucky_bag_view);
        noticeView = view.findViewById(R.id.notice_view);
        offsetContainer = view.findViewById(R.id.rl_live_top_offset_container);
        resourceBannerView = view.findViewById(R.id.live_resource_banner_view);

        highGoodsView = view.findViewById(R.id.live_high_goods_view);

        redPackageView = new LiveRedPackageLeftTopView(getContext());
        floatResourceImageView = new LiveResourcesImageView(getContext());

        // Tap handlers are registered here, before the flow card and status views are looked up;
        // those views get no handler in this class.
        initClickListeners();
        // Pushes the top container down by ViewUtil.statusBarHeight so its content starts below
        // that height.
        topContainer.setPadding(0, ViewUtil.statusBarHeight, 0, 0);
        flowCardView = view.findViewById(R.id.flow_card_view);
        normalFloatView = view.findViewById(R.id.normal_float_view);
        diagnosisFloatView = view.findViewById(R.id.diagnosis_float_view);
        warnFloatView = view.findViewById(R.id.warn_float_view);
    }

    /**
     * 加载福袋
     */
    private void loadLuckyBag(String roomId) {
        // After release the model is null and no request is made.
        if (luckyBagModel == null) {
            return;
        }
        PlayLuckyBagParamModel playLuckyBagParamModel = new PlayLuckyBagParamModel();
        playLuckyBagParamModel.setRoomId(roomId);
        // The callback receives a varargs array; each non-null item is handled as a
        // LuckyBagLeftModel.
        luckyBagModel.getLivePlayLuckyBag2(playLuckyBagParamModel, new LuckyBagCallback() {
            @Override
            public void onSuccess(Object... data) {
                try {
                    // Every item sets the visibility, so the last item in data decides whether the
                    // left lucky bag stays visible; a bag in the Over state stays hidden. An item of
                    // another type makes the cast fail, which is reported and hides the bag.
                    for (Object item : data) {
                        if (item != null) {
                            LuckyBagLeftModel luckyBagLeftModel = (LuckyBagLeftModel) item;
                            setLiveLeftLuckyBagData(luckyBagLeftModel);
                        } else {
                            setLuckyBagVisible(false);
                        }
                    }
                } catch (Exception e) {
                    reportError(e);
                    setLuckyBagVisible(false);
                }
            }

            // Any request error hides the left lucky bag rather than leaving stale data visible.
            @Override
            public void onError(String msg) {
                setLuckyBagVisible(false);
            }
        });
    }

    /**
     * The tapped view is ignored; the rank list choice depends only on the stored rank tag fields.
     */
    private void onRankClick(View view) {
        showHotRankList();
    }

    /**
     * The more listener is always told first. A configured link then takes priority and returns
     * before the drawer; the drawer opens from the start edge only when there is no link and
     * setDrawerLayout has given one.
     */
    private void onMoreClick2(View view) {
        if (moreClickListener != null) {
            moreClickListener.onMoreClick();
        }
        if (moreLiveConfigValue != null && !TextUtils.isEmpty(moreLiveConfigValue.getLink())) {
            SchemeUtil.openUrl(getContext(), moreLiveConfigValue.getLink());
            return;
        }
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Does nothing until bindRoom has set roomId. The dialog always gets room type 9001, whatever
     * this view's roomType is.
     */
    private void onIntimacyClick(View view) {
        if (!TextUtils.isEmpty(roomId)) {
            WwdzBaseDialog dialog = LiveFansIntimateDialog
                    .newInstance()
                    .setRoomId(roomId)
                    .setRoomType(9001);
            dialog.show(context);
        }
    }

    private void onGoodsClick(View view) {
        if (liveTopListener != null) {
            liveTopListener.goodsManager();
        }
    }

    /**
     * Opens the bag through a fresh status query, then drops the dialog reference so a later tick
     * can create a countdown dialog for another bag.
     */
    private void onCountdownLuckyBagClick(String luckyBagId) {
        openLuckyBag(roomId, luckyBagId);
        luckyBagCountdownDialog = null;
    }

    private void onShopEntryClick(View view) {
        showDetailShopDialog(roomId);
    }

    /**
     * The tag is captured when setServiceScore registers the handler, so a tap opens the jump URL
     * of the tag shown at that time.
     */
    private void onServiceScoreClick(LiveRoomComponentsModel.ServiceScoreTag safeServiceScoreTag, View view) {
        SchemeUtil.openUrl(getContext(), safeServiceScoreTag.getJumpUrl());
    }

    /**
     * Each handler goes through ClickFilter. The shop entry uses bindShopEntryClick, which onClick
     * also calls.
     */
    private void initClickListeners() {
        ClickFilter.setSafeClickListener(rankTagText, this::onRankClick);
        bindShopEntryClick();

        ClickFilter.setSafeClickListener(moreImageView, this::onMoreClick2);
        ClickFilter.setSafeClickListener(intimacyText, this::onIntimacyClick);
        ClickFilter.setSafeClickListener(highGoodsView, this::onGoodsClick);
    }

    /**
     * Returns when the view is not attached to a live Activity. If no center dialog is on screen,
     * a new one is created and shown; if one is showing, its data is replaced in place. The lucky
     * bag callbacks are attached in both cases.
     */
    private void showCenterLuckyBagDialog(LuckyBagLeftModel luckyBagLeftModel) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (centerLuckyBagDialog == null
                || centerLuckyBagDialog.getDialog() == null
                || !centerLuckyBagDialog.getDialog().isShowing()) {
            centerLuckyBagDialog = LiveCenterLuckyBagDialog.newInstance(roomId, luckyBagLeftModel);
            centerLuckyBagDialog.show(activity);
        } else {
            centerLuckyBagDialog.setData(luckyBagLeftModel);
        }
        centerLuckyBagDialog.setOnLuckyBagInterface(luckyBagInterface);
    }

    /**
     * Called from the left bag's tick callback, so it runs repeatedly. It skips when a countdown
     * dialog is already showing or when the center dialog is on screen, so the two bag dialogs
     * never stack.
     */
    private void showCountdownLuckyBag(long leftTime, String luckyBagId) {
        if (luckyBagCountdownDialog != null && luckyBagCountdownDialog.isShowing()) {
            return;
        }
        if (centerLuckyBagDialog != null
                && centerLuckyBagDialog.getDialog() != null
                && centerLuckyBagDialog.getDialog().isShowing()) {
            return;
        }
        // Only a null reference leads to a new dialog. A countdown dialog that closed without
        // being tapped keeps the field set and blocks new ones.
        if (luckyBagCountdownDialog == null) {
            luckyBagCountdownDialog = new LuckyBagCountdownDialog(getContext());
            // The overload taking leftTime is called before the listener is set and before the
            // no-argument show. Only that last show is wrapped; an exception from it is reported,
            // not thrown.
            luckyBagCountdownDialog.show(leftTime);
            luckyBagCountdownDialog.setListener(() -> onCountdownLuckyBagClick(luckyBagId));
            try {
                luckyBagCountdownDialog.show();
            } catch (Exception e) {
                reportError(e);
            }
        }
    }

    /**
     * Null until the first center dialog is built. Whether it is on screen is judged through
     * getDialog().isShowing(), since the object outlives its window.
     */
    LiveCenterLuckyBagDialog centerLuckyBagDialog;

    /**
     * Third argument is 0 for room type 9001 and 1 for any other type. The dialog is added through
     * a fragment transaction committed with commitAllowingStateLoss, so the commit does not throw
     * if the Activity has already saved its state.
     */
    private void showDrawDetailDialog(String roomId, String luckyBagId) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        DrawDetailDialog drawDetailDialog = DrawDetailDialog
                .newInstance(roomId, luckyBagId, roomType == 9001 ? 0 : 1);
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.add(drawDetailDialog, "DrawDetailDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Three outcomes. With the native switch on and showHeatRankV2 on, it opens
     * LiveGoodsListDialog with pushModel's room id, or "" before any bind. With the switch on and
     * V2 off, it opens HotHourListDialog. With the switch off, it opens the H5 list only when
     * rankH5Url is not empty.
     */
    @SuppressLint("NewApi")
    private void showHotRankList() {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (rankNativeSwitch) {
            if (showHeatRankV2) {
                LiveGoodsListDialog dialog = LiveGoodsListDialog.newInstance(
                        9001,
                        pushModel != null ? pushModel.getRoomId() : "",
                        liveRankTag);
                dialog.setOnHourListener(new LiveGoodsListDialog.OnHourListener() {
                    @Override
                    public void toShare() {
                        if (liveTopListener != null) {
                            liveTopListener.toShare();
                        }
                    }

                    // Hour rank taps in this dialog are deliberately not handled here.
                    @Override
                    public void onHourRankClick() {
                    }
                });
                dialog.show(getContext());
            } else {
                HotHourListDialog dialog = HotHourListDialog.newInstance(9001, pushModel);
                dialog.setOnHourListener(new HotHourListDialog.OnHourListener() {
                    // Entering another room from this list is not handled by this view.
                    @Override
                    public void onEnterRoom() {
                    }

                    @Override
                    public void toShare() {
                        if (liveTopListener != null) {
                            liveTopListener.toShare();
                        }
                    }
                });
                dialog.show(getContext());
            }
        } else {
            if (!TextUtils.isEmpty(rankH5Url)) {
                showH5List(rankH5Url);
            }
        }
    }

    /**
     * Shared by every center dialog. An expired bag is queried again through openLuckyBag, which
     * then picks the detail or center dialog from the fresh status.
     */
    private final LiveCenterLuckyBagDialog.LuckyBagInterface luckyBagInterface = new LiveCenterLuckyBagDialog.LuckyBagInterface() {
        @Override
        public void onLuckyBagExpired(String luckyBagId) {
            openLuckyBag(roomId, luckyBagId);
        }

        @Override
        public void share() {
            notifyShare();
        }

        @Override
        public void onGrabLuckyBag(String luckyBagId) {
            drawLuckyBag(luckyBagId);
        }

        @Override
        public void openDetail(String luckyBagId) {
            showDrawDetailDialog(roomId, luckyBagId);
        }
    };

    @SuppressLint("NewApi")
    private void bindShopEntryClick() {
        ClickFilter.setSafeClickListener(shopEntryLayout, view -> onShopEntryClick(view));
    }

    /**
     * Removes every banner with the coupon priority from the banner view.
     */
    public void hideRedPackage() {
        updateRedPackageVisible(false);
    }

    /**
     * The red package view gets the image and the anchor user id from pushModel as a string, then
     * joins the banner at coupon priority.
     */
    public void showRedPackage(String url) {
        if (redPackageView != null) {
            redPackageView.setImageUrl(url);
            redPackageView.setUserId("" + pushModel.getUserId());
            updateRedPackageVisible(true);
        }
    }

    /**
     * The show flag passed to the banner is false only for room type 9002. Hiding removes all
     * banners of the coupon priority, not just this view.
     */
    private void updateRedPackageVisible(boolean show) {
        updateBanner(show, roomType != 9002,
                LiveBannerPriorityState.LIVE_COUPON.getPriority(), redPackageView);
    }

    /**
     * 抽取福袋
     */
    private void drawLuckyBag(String luckyBagId) {
        // Returns without a request after release. On success, each non-null item is a
        // DrawLuckyBagModel: the center dialog gets the amount on a win or the fail reason
        // otherwise. Only a win moves the left bag view to the Receive state.
        if (luckyBagModel == null) {
            return;
        }
        PlayLuckyBagParamModel playLuckyBagParamModel = new PlayLuckyBagParamModel();
        playLuckyBagParamModel.setRoomId(roomId);
        playLuckyBagParamModel.setLuckyBagId(luckyBagId);
        luckyBagModel.drawLuckyBag2(playLuckyBagParamModel, new LuckyBagCallback() {
            @Override
            public void onSuccess(Object... data) {
                for (Object item : data) {
                    if (item != null) {
                        DrawLuckyBagModel drawLuckyBagModel = (DrawLuckyBagModel) item;
                        if (centerLuckyBagDialog != null) {
                            centerLuckyBagDialog.drawLuckyBagSuccess(drawLuckyBagModel.isDrawResult(),
                                    drawLuckyBagModel.isDrawResult() ?
                                            drawLuckyBagModel.getDrawAmount() : drawLuckyBagModel.getFailReason());
                        }
                        if (drawLuckyBagModel.isDrawResult()) {
                            setLiveLeftLuckyBagState(LuckyBagState.Receive.getState());
                        }
                    }
                }
            }

            // On failure the message is shown as a toast and the center dialog's animation is
            // stopped, so it does not spin forever.
            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
                if (centerLuckyBagDialog != null) {
                    centerLuckyBagDialog.stopAnim();
                }
            }
        });
    }

    /**
     * isAnchor is 1 for room type 9001 and 0 otherwise. It is joined with '&' when the URL already
     * has a '?' and with '?' when it does not. A dialog already showing is left as it is. An
     * existing hidden dialog gets the new URL and a refresh before it shows again.
     */
    private void showH5List(String url) {
        int isAnchor = roomType == 9001 ? 1 : 0;
        url = url + (url.contains("?") ? "&" : "?") + "isAnchor=" + isAnchor;
        if (h5ListDialog != null && h5ListDialog.isShowing()) {
            return;
        }
        if (h5ListDialog == null) {
            h5ListDialog = new LiveH5ListDialog();
            h5ListDialog.setUrl(url);
            h5ListDialog.setOnH5ListInterface(new LiveH5ListDialog.H5ListInterface() {
                @Override
                public void onShopClick() {
                }

                @Override
                public void share() {
                    if (liveTopListener != null) {
                        liveTopListener.toShare();
                    }
                }
            });
            h5ListDialog.show(getContext());
        } else {
            h5ListDialog.resetUrl(url);
            h5ListDialog.refreshAndDelayShow();
        }
    }

    private void notifyShare() {
        if (liveTopListener != null) {
            liveTopListener.toShare();
        }
    }

    /**
     * Shows the reminder as a barrage. Each item is inflated from item_live_risk_hint_barrage and
     * filled with msg. The speed value is passed through as given. isFinished answers true for
     * position 1. The group is made visible and then reset to start the barrage again.
     */
    private void setRiskHint(String msg) {
        if (barrageViewGroup != null) {
            barrageViewGroup.setBarrageConfig(new BarrageViewGroup.BarrageSource() {
                @Override
                public View createView(int pos) {
                    return inflate(getContext(), R.layout.item_live_risk_hint_barrage, null);
                }

                @Override
                public void bindView(View barrageView, int pos) {
                    TextView descText = barrageView.findViewById(R.id.tv_desc);
                    descText.setText(msg);
                }

                @Override
                public int getSpeed() {
                    return -2;
                }

                @Override
                public boolean isFinished(int pos) {
                    return pos == 1;
                }
            });
            barrageViewGroup.setVisibility(VISIBLE);
            barrageViewGroup.reset();
        }
    }

    /**
     * 加载房间内实时信息
     */
    private void loadRoomComponents(DoPushModel bean) {
        // The stored rank tag is cleared before the request, so updateRankName ignores pushed
        // names until the new tag arrives. A success with no data changes nothing. A failure hides
        // the service score and rank tag views.
        liveRankTag = null;
        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("roomId", bean.getRoomId());
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveRoomCommonComponents(mapParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveRoomComponentsModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveRoomComponentsModel> model) {
                        if (model.getData() != null) {
                            setServiceScore(model.getData().getServiceScoreTag());
                            setLiveRankTag(model.getData().getLiveRankTag());
                            //* 直播连接状态
                            if (liveTopListener != null) {
                                liveTopListener.onConnectionInfo(model.getData().getLiveConnectionInfo());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveRoomComponentsModel> wwdzNetResponse) {
                        if (serviceScoreView != null) {
                            serviceScoreView.setVisibility(GONE);
                        }
                        if (rankTagText != null) {
                            rankTagText.setVisibility(GONE);
                        }
                    }
                });
    }

    /**
     * Activity.isDestroyed exists only from API 17, hence the version check. No dialog is built
     * before a bind has set pushModel. The dismiss listener clears the field, so setShopCollected
     * and bindRoom reach only a dialog that is still open.
     */
    private void showDetailShopDialog(String roomId) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                || activity == null || activity.isDestroyed()) {
            return;
        }
        if (pushModel == null) {
            return;
        }
        detailShopDialog = LiveDetailShopDialog.newInstance(roomType, pushModel);
        detailShopDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                detailShopDialog = null;
            }
        });

        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.add(detailShopDialog, "LiveDetailShopDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 更新榜单样式
     */
    private void updateRankTagStyle(boolean flag) {
        Drawable dImg2 = ViewUtil.getDrawableById(R.drawable.ic_arrow_right);
        Drawable dImg;
        if (flag) {
            rankTagText.setBackgroundResource(R.drawable.icon_hot_bg_up);
            dImg = ViewUtil.getDrawableById(R.mipmap.icon_hot_tag1);
        } else {
            rankTagText.setBackgroundResource(R.drawable.icon_hot_bg_next);
            dImg = ViewUtil.getDrawableById(R.mipmap.icon_hot_tag2);
        }
        dImg.setBounds(0, 0, dImg.getMinimumWidth(), dImg.getMinimumHeight());
        dImg2.setBounds(0, 0, dImg2.getMinimumWidth(), dImg2.getMinimumHeight());
        rankTagText.setCompoundDrawables(dImg, null, dImg2, null);
    }

    /**
     * Forwards the follow state to the shop dialog only while one is open; otherwise the value is
     * dropped.
     */
    public void setShopCollected(boolean collect) {
        if (collect) {
            if (detailShopDialog != null) {
                detailShopDialog.updateFollowState(true);
            }
        } else {
            if (detailShopDialog != null) {
                detailShopDialog.updateFollowState(false);
            }
        }
    }

    /**
     * 通知推送的榜单名字
     */
    public void updateRankName(LiveRoomComponentsModel.LiveRankTag liveRankTag) {
        if (this.liveRankTag != null) {
            this.liveRankTag.setRankName(liveRankTag.getRankName());

            if (rankTagText != null) {
                rankTagText.setVisibility(View.VISIBLE);
                rankTagText.setText(liveRankTag.getRankName());
            }
        }
    }

    /**
     * A null model leaves the view unchanged. Once the start time is reached, the start icon is
     * required; if it is empty the method returns before the visibility update. Before the start,
     * the business icon is preferred, the start icon is used as the fallback, and a countdown of
     * the remaining time runs. Example: now 100 and start 160 give a countdown of 60 in the
     * model's units.
     */
    public void updateHighGoods(boolean isShow, LiveExHighItemModel model) {
        if (model == null) {
            return;
        }
        if (isShow) {
            String url;
            if (model.getNowTime() >= model.getPlanStartTime()) {
                if (TextUtils.isEmpty(model.getStartIconImg())) {
                    return;
                }
                url = model.getStartIconImg();
            } else {
                //* 未到开始时间，展示倒计时
                if (!TextUtils.isEmpty(model.getBusinessNoStartIconImg())) {
                    url = model.getBusinessNoStartIconImg();
                } else {
                    url = model.getStartIconImg();
                }
                long planStartTime = model.getPlanStartTime() - model.getNowTime();
                highGoodsView.setDefaultImgUrl(model.getStartIconImg());
                highGoodsView.showCountdown(planStartTime);
            }
            highGoodsView.loadImage(url);
        }
        ViewUtils.setVisible(highGoodsView, isShow);
    }

    /**
     * Makes the next bindRoom set intimacy again, and resets the fans rights preference to false.
     */
    public void resetFirstBind() {
        firstBind = true;
        clearFansRightsFlag();
    }

    /**
     * 更新房间信息
     */
    @SuppressLint("SetTextI18n")
    public void bindRoom(int mroomType, DoPushModel bean, boolean addRisk) {
        try {
            Activity activity = ActivityUtil.getActivity(getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
            //* 加载福袋
            loadLuckyBag(bean.getRoomId());
            loadRoomComponents(bean);
            // Appraisal data is loaded only for room type 9002, with the room category id passed
            // as a string.
            if (mroomType == 9002) {
                //* 加载鉴宝信息
                appraisalDataView.loadAppraisalData(bean.getRoomId(), "" + bean.getRoomCid(), null);
            }
            pushModel = bean;
            roomType = mroomType;
            roomIdText.setVisibility(VISIBLE);
            roomIdText.setText("ID" + bean.getRoomId());

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder
                    .fromContextUrl(getContext(), bean.getShopImg());
            builder.setDontAnimate(true);
            builder.setPlaceholderRes(R.mipmap.ic_png_headportrait);
            ImageLoader.load(builder.build(), shopAvatar);
            roomNameText.setText(bean.getRoomName());
            setWatchNum(bean.getWatchNum());
            setLikeNum(ValueUtils.parseIntSafe(bean.getUpvoteNum()));
            setFansNum(bean.getFansNum());
            roomId = bean.getRoomId();

            //* 是否收藏店铺标识
            boolean collectShopFlag = true;
            // String.valueOf never yields an empty string here, so for room type 9002 the flag is
            // simply whether getCollectShopFlag is non-zero; every other type counts as collected.
            if (roomType == 9002 && !TextUtils.isEmpty(String.valueOf(bean.getCollectShopFlag()))) {
                collectShopFlag = bean.getCollectShopFlag() != 0;
            }
            setShopCollected(collectShopFlag);

            //* 在线专家
            if (roomType == 9001) {
                onlineExpertsLayout.setVisibility(GONE);
                if (onlineExperts != null && onlineExperts.size() > 0) {
                    onlineExpertsView.setVisibility(VISIBLE);
                } else {
                    onlineExpertsView.setVisibility(GONE);
                }
            } else {
                onlineExpertsLayout.setVisibility(View.VISIBLE);
                onlineExpertsView.setVisibility(GONE);
            }
            //* 显示风控提示
            if (!TextUtils.isEmpty(bean.getReminder()) && addRisk) {
                setRiskHint(bean.getReminder());
            } else {
                barrageViewGroup.setVisibility(GONE);
            }
            //* 资源位
            if (!TextUtils.isEmpty(bean.getFloatImg())) {
                floatResourceImageView.bind(bean.getFloatImg(), bean.getFloatUrl());
            }
            if (addRisk) {
                addResourceView(!TextUtils.isEmpty(bean.getFloatImg()), LiveBannerPriorityState.LIVE_RESOURCE.getPriority(), floatResourceImageView);
            }
            if (highGoodsView != null) {
                // An icon flag of 1 shows the item and any other value hides it; a missing model
                // hides it too.
                LiveExHighItemModel model = bean.getLivePlayHighItemBO();
                if (model != null) {
                    updateHighGoods(model.getIconFlag() == 1, model);
                } else {
                    ViewUtils.setVisible(highGoodsView, false);
                }
            }

            if (redPackageView != null) {
                redPackageView.setType(mroomType);
            }
            if (detailShopDialog != null) {
                detailShopDialog.bindModel(bean);
            }
            // Only room type 9001 with the recommend flag set shows the countdown, which replaces
            // the room name. The recommend time is parsed as seconds. Every other case shows the
            // room name.
            if (mroomType == 9001) {
                if (bean.getLivePlayHourRankVO() != null && bean.getLivePlayHourRankVO().isRecommendFlag()) {
                    long countdownTime = ValueUtils.parseLongSafe(bean.getLivePlayHourRankVO().getRecommendTime());
                    setPlatformReco(countdownTime);
                } else {
                    if (platformRecoText != null) {
                        platformRecoText.setVisibility(GONE);
                    }
                    if (roomNameText != null) {
                        roomNameText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (platformRecoText != null) {
                    platformRecoText.setVisibility(View.GONE);
                }
                if (roomNameText != null) {
                    roomNameText.setVisibility(View.VISIBLE);
                }
            }
            // On the first bind the intimacy is set without animation, since reset is false.
            if (firstBind) {
                setIntimacy(bean.isShowIntimacy(), bean.getIntimacy(), false);
            }

            firstBind = false;
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setIntimacy(boolean isShowIntimacyText, int intimacyNum, boolean reset) {
        try {
            RelativeLayout.LayoutParams params = (LayoutParams) intimacyText.getLayoutParams();
            if (roomType == 9002) {
                int oldNum = intimacyNum;
                if (EditTextUtil.getText(intimacyText).length() >= 3) {
                    String old = EditTextUtil.getText(intimacyText).substring(3);
                    oldNum = ValueUtils.parseIntSafe(old);
                }
                if (reset && Math.abs(intimacyNum - oldNum) >= 3 && Math.abs(intimacyNum - oldNum) <= 30) {
                    intimacyText.animateText("亲密度", oldNum, intimacyNum);
                } else {
                    intimacyText.setText("亲密度" + intimacyNum);
                }
                params.setMargins(ViewUtil.dpToPx(10.0F), ViewUtil.dpToPx(10.0F), 0, 0);
            } else {
                intimacyText.setText("粉丝排行榜");
                params.setMargins(ViewUtil.dpToPx(10.0F), ViewUtil.dpToPx(10.0F), 0, 0);
            }
            intimacyText.requestLayout();
            ViewUtils.setVisible(intimacyText, isShowIntimacyText);
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }
    }

    /**
     * A null tag hides the view. Otherwise the tap handler is registered again, so it captures the
     * newest tag.
     */
    public void setServiceScore(LiveRoomComponentsModel.ServiceScoreTag tag) {
        if (tag != null) {
            if (serviceScoreView != null) {
                serviceScoreView.setVisibility(VISIBLE);
                serviceScoreView.setData(tag);
                ClickFilter.setSafeClickListener(serviceScoreView, view -> onServiceScoreClick(tag, view));
            }
        } else {
            if (serviceScoreView != null) {
                serviceScoreView.setVisibility(GONE);
            }
        }
    }

    /**
     * Writes false under the fans rights preference key. Both resetFirstBind and release call
     * this.
     */
    public void clearFansRightsFlag() {
        PreferenceUtil.getInstance().putBoolean("sp_live_fans_rights_open", Boolean.FALSE);
    }

    /**
     * Stops the notice, barrage, reco timer, bag countdown, banner scrolling and high goods
     * countdown. Dropping luckyBagModel makes loadLuckyBag, drawLuckyBag and openLuckyBag return
     * without a request. Dialogs already on screen are not dismissed here.
     */
    public void release() {
        if (noticeView != null) {
            noticeView.cancelNotice();
        }
        resetFirstBind();
        clearAnimation();
        clearFansRightsFlag();
        if (luckyBagModel != null) {
            luckyBagModel = null;
        }
        if (leftLuckyBagView != null) {
            leftLuckyBagView.cancelCountdown();
        }
        if (h5ListDialog != null) {
            h5ListDialog.destroy();
        }
        if (leftLuckyBagView != null) {
            leftLuckyBagView.cancelCountdown();
        }
        if (signInDialog != null) {
            signInDialog = null;
        }
        if (resourceBannerView != null) {
            resourceBannerView.stopAutoScroll();
        }
        if (highGoodsView != null) {
            highGoodsView.stopCountdown();
        }
    }

    /**
     * Overrides View.clearAnimation to stop the risk barrage and cancel the platform
     * recommendation countdown.
     */
    @Override
    public void clearAnimation() {
        if (barrageViewGroup != null) {
            barrageViewGroup.stop();
        }
        cancelTimer();
    }

    /**
     * Any running countdown is cancelled first. The seconds are turned into milliseconds: 90
     * becomes 90000. When the countdown finishes, the recommendation text is hidden and the room
     * name comes back.
     */
    public void setPlatformReco(long countdownTime) {
        cancelTimer();
        if (platformRecoText != null) {
            platformRecoText.setVisibility(View.VISIBLE);
        }
        if (roomNameText != null) {
            roomNameText.setVisibility(GONE);
        }
        recoCountDownTimer = new RedPacketCountDown(countdownTime * 1000L);
        recoCountDownTimer.setCallback(new RedPacketCountDown.CountDownListener() {
            @Override
            public void onTimeChanged(String leftTimeStr) {
                if (platformRecoText != null) {
                    platformRecoText.setText("平台推荐中" + leftTimeStr);
                }
            }

            @Override
            public void onFinish() {
                if (platformRecoText != null) {
                    platformRecoText.setVisibility(View.GONE);
                }
                if (roomNameText != null) {
                    roomNameText.setVisibility(View.VISIBLE);
                }
            }
        });
        recoCountDownTimer.start();
    }

    /**
     * Clearing the field after cancel lets a repeated call do nothing.
     */
    public void cancelTimer() {
        if (recoCountDownTimer != null) {
            recoCountDownTimer.cancel();
            recoCountDownTimer = null;
        }
    }

    public int getFansNum() {
        return fansNum;
    }

    public ImageView getMoreImageView() {
        return moreImageView;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public int getWatch() {
        return watchNum;
    }

    /**
     * Only toggles visibility; showRemindBall loads the image and sets the tap action.
     */
    public void setNativeLiveBallVisible(boolean isShow) {
        liveBallView.setVisibility(isShow ? VISIBLE : GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
        fansNumText.setText(fansNum + " 粉丝");
    }

    @SuppressLint("SetTextI18n")
    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
        watchNumText.setText(watchNum + " 观看");
        LogConfig.logInfo("LiveRoomTopView 观看数：" + watchNum);
    }

    /**
     * Only a larger value or zero is accepted, so out-of-order pushes cannot lower the count.
     * Example: with 500 shown, 480 is ignored and 0 clears it. Large numbers are shortened by
     * NumberFormatUtil.
     */
    @SuppressLint("SetTextI18n")
    public void setLikeNum(int num) {
        if (num == 0 || num > likeNum) {
            likeNum = num;
            likeNumText.setText(NumberFormatUtil.formatLargeNumber(num) + " 点赞");
        }
    }

    /**
     * The list is stored even when the view is missing, so the next bindRoom for room type 9001
     * can decide visibility from it.
     */
    public void setOnlineExperts(List<OnlineExpertsModel> beans) {
        onlineExperts = beans;
        if (beans != null && beans.size() > 0) {
            if (onlineExpertsView != null) {
                onlineExpertsView.setVisibility(VISIBLE);
                onlineExpertsView.setData(beans);
            }
        } else {
            if (onlineExpertsView != null) {
                onlineExpertsView.setVisibility(GONE);
            }
        }
    }

    /**
     * Always passes false as the show flag. Removing drops every banner with that priority; the
     * view is used only when adding.
     */
    public void addResourceView(boolean isAdd, int priority, View view) {
        updateBanner(isAdd, false, priority, view);
    }

    /**
     * Registers the shop entry tap again when the event comes from the shop entry layout; any
     * other id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shop_entry_layout) {
            bindShopEntryClick();
        }
    }

    /**
     * Adding places the view in the banner under the given priority. Removing ignores the view and
     * drops all banners of that priority.
     */
    public void updateBanner(boolean isAdd, boolean isShow, int priority, View view) {
        LogConfig.logInfo("LiveRoomTopViewlei-isAdd=" + isAdd + " isShow=" + isShow + " priority=" + priority + " view=" + view);
        if (resourceBannerView != null) {
            if (isAdd) {
                resourceBannerView.addBanner(isShow, priority, view);
            } else {
                resourceBannerView.removeBannersByPriority(isShow, priority);
            }
        }
    }

    public void stopBanner() {
        if (resourceBannerView != null) {
            resourceBannerView.clear();
        }
    }

    /**
     * The notice view is made visible before showing the message, with the display time taken from
     * the same body.
     */
    public void showNoticeMessage(BodyBean bean) {
        if (noticeView != null) {
            noticeView.setVisibility(VISIBLE);
            noticeView.showNotice(bean.getMsg(), bean.getViewTime());
        }
    }

    public void setInviteCount(String inviteCount) {
        if (leftLuckyBagView != null) {
            leftLuckyBagView.setInviteCount(inviteCount);
        }
    }

    /**
     * Implemented by the host. toShare is reached from the rank dialogs, the H5 list and the lucky
     * bag share action. onConnectionInfo gets room components data, and goodsManager is reached
     * from the high goods tap.
     */
    public interface LiveTopListener {
        void toShare();

        void onConnectionInfo(LiveRoomComponentsModel.LiveConnectionInfo connectionInfo);

        void goodsManager();
    }

    public void setOnLiveTopInterface(LiveTopListener liveTopListener) {
        this.liveTopListener = liveTopListener;
    }


    /**
     * The first call stores the layout's own bottom margin, and each offset is applied on top of
     * it.
     */
    public void setLayoutOffsetY(int offset) {
        LayoutParams params = (LayoutParams) offsetContainer.getLayoutParams();
        if (baseBottomMargin == -1) {
            baseBottomMargin = params.bottomMargin;
        }
        params.bottomMargin = baseBottomMargin + offset;
        offsetContainer.setLayoutParams(params);
    }

    public void setLiveLeftLuckyBagState(int state) {
        if (leftLuckyBagView != null) {
            leftLuckyBagView.setTvLuckyBagLeftState(state);
        }
    }

    public interface MoreClickListener {
        void onMoreClick();
    }

    public void setListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    // 更新左上角福袋信息
    public void setLiveLeftLuckyBagData(LuckyBagLeftModel luckyBagLeftModel) {
        boolean isShow = (leftLuckyBagView != null && luckyBagLeftModel != null)
                && luckyBagLeftModel.getBagState() != LuckyBagState.Over.getState();
        LogConfig.logInfo("@@@" + luckyBagLeftModel + "/" + isShow);
        setLuckyBagVisible(isShow);
        if (!isShow) {
            return;
        }
        leftLuckyBagView.setType(roomType);
        leftLuckyBagView.setLuckyBagLeftData(luckyBagLeftModel);
        leftLuckyBagView.setOnLeftLuckyBagInterface(new LiveLeftLuckyBagView.LuckyBagLeftListener() {
            @Override
            public void onTimeTick(long timeLeft, String luckyBagId) {
                showCountdownLuckyBag(timeLeft, luckyBagId);
            }

            @Override
            public void onBagClick(String luckyBagId) {
                if (roomType == 9001) {
                    showDrawDetailDialog(roomId, luckyBagId);
                } else {
                    openLuckyBag(roomId, luckyBagId);
                }
            }
        });
    }

    public void setLuckyBagVisible(boolean isVisible) {
        ViewUtils.setVisible(leftLuckyBagView, isVisible);
    }

    public void setMoreLiveConfigValue(MoreLiveConfig.Value value) {
        this.moreLiveConfigValue = value;
    }

    /**
     * A null tag hides the text but keeps the native switch, V2 flag and H5 URL from the previous
     * tag.
     */
    public void setLiveRankTag(LiveRoomComponentsModel.LiveRankTag liveRankTag) {
        this.liveRankTag = liveRankTag;
        if (liveRankTag != null) {
            rankNativeSwitch = liveRankTag.isRankNativeSwitch();
            showHeatRankV2 = liveRankTag.isShowHeatRankV2();
            rankH5Url = liveRankTag.getH5Url();

            updateRankTagStyle(true);
            if (rankTagText != null) {
                rankTagText.setVisibility(View.VISIBLE);
                rankTagText.setText(liveRankTag.getRankName());
            }
        } else {
            if (rankTagText != null) {
                rankTagText.setVisibility(GONE);
            }
        }
    }

    public void setFlowCardData(LiveFlowCardInfoEx liveFlowCardInfo) {
        flowCardView.setData(liveFlowCardInfo);
    }

    /**
     * Each of the three status views is shown with its data when the body has it, and hidden when
     * the body does not.
     */
    public void setFlowStatusData(BodyBean body) {
        if (body.getNormalFloat() != null) {
            normalFloatView.setVisibility(VISIBLE);
            normalFloatView.setData(body.getNormalFloat());
        } else {
            normalFloatView.setVisibility(GONE);
        }
        if (body.getDiagnosisFloat() != null) {
            diagnosisFloatView.setVisibility(VISIBLE);
            diagnosisFloatView.setData(body.getDiagnosisFloat());
        } else {
            diagnosisFloatView.setVisibility(GONE);
        }
        if (body.getWarnFloat() != null) {
            warnFloatView.setVisibility(VISIBLE);
            warnFloatView.setData(body.getWarnFloat());
        } else {
            warnFloatView.setVisibility(GONE);
        }
    }

    /**
     * Loads the image into the ball view through a Glide target. When the image is ready it plays
     * the enter animation, and a failed load hides the ball. This does not make the ball visible
     * itself, and the tap always opens the link even if the image failed.
     */
    public void showRemindBall(final Context context, LiveReminderMessage.RemindListBean remindListBean) {
        if (remindListBean == null) {
            return;
        }

        String url = remindListBean.getRemindImgUrl();
        ImageLoader.loadTarget(ImageLoader
                .RequestBuilder
                .fromContextUrl(context, url)
                .build(), new CustomViewTarget<ImageView, Drawable>(liveBallView) {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                liveBallView.setImageDrawable(resource);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.broadcast_showball_enter_anim);
                liveBallView.startAnimation(animation);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                liveBallView.setVisibility(GONE);
            }
        });
        liveBallView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemeUtil.openUrl(context, remindListBean.getRemindLinkUrl());
            }
        });
    }

    /**
     * Every report carries the current roomId, which is null before the first bind.
     */
    public void reportError(Throwable e) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货主播端", e, map);
    }

    /**
     * 打开福袋：已到查看详情阶段时展示抽奖详情，否则展示福袋弹窗
     */
    public void openLuckyBag(String roomId, String luckyBagId) {
        if (luckyBagModel == null) {
            return;
        }
        PlayLuckyBagParamModel playLuckyBagParamModel = new PlayLuckyBagParamModel();
        playLuckyBagParamModel.setRoomId(roomId);
        playLuckyBagParamModel.setLuckyBagId(luckyBagId);
        luckyBagModel.getLuckyBagStatusAndInfo2(playLuckyBagParamModel, new LuckyBagCallback() {
            @Override
            public void onSuccess(Object... data) {
                for (Object item : data) {
                    if (item != null) {
                        LuckyBagLeftModel luckyBagLeftModel = (LuckyBagLeftModel) item;
                        if (luckyBagLeftModel.getLuckyBagViewCode() == LuckyBagViewCode.Four.getState()) {
                            showDrawDetailDialog(roomId, luckyBagLeftModel.getLuckyBagId());
                        } else {
                            showCenterLuckyBagDialog(luckyBagLeftModel);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
            }
        });
    }
}
