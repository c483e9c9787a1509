/*
 * Bottom toolbar of the live-room viewer screen. It inflates its layout, wires the chat,
 * shopping-bag, share, more-tools and gift buttons, and passes most actions to the
 * LiveUserRoomActions callback set through setOnLiveUserBottomInterface. A main-looper Handler
 * replays the like-button hand animation every 30 seconds, and each hand animation's finish
 * listener pushes queued likes into the WwdzLikeView canvas supplied by setLikeView. setData
 * stores the room and anchor ids that the gift, complaint and customer-service paths depend on,
 * and it restarts that timer. release drops the pending timer message and the guide-hiding
 * runnable.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BalanceChatModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.subaccount.utils.IMBalanceUtils;
import com.torbenia.wwdz.ui.live.dialog.LiveClaritySwitchDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveToolMoreDialog;
import com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.channel.LiveDetailModel;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserRoomActions;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.view.likeview.LikeBtnView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements AddLikeListener so that taps on likeBtn arrive in onLike.
 */
public class NewLiveRoomUserBottomView extends LinearLayout implements LikeBtnView.AddLikeListener {
    private ImageView shoppingBagImage;
    private WwdzLottieAnimationView shoppingBagAnim;
    private TextView shoppingBagCountText;
    private TextView chatButton;
    private WwdzLottieAnimationView bottomLinkView;
    private RelativeLayout shoppingContainer;
    private ImageView shareButton;
    private ImageView moreButton;
    private LikeBtnView likeBtn;
    private WwdzLottieAnimationView likeGuideView;
    /** 底部回调 */
    private LiveUserRoomActions bottomInterface;
    /** 主播id */
    private String userId;
    /** 直播间id */
    private String roomId;
    /**
     * Set by setData and opened as an H5 page from the more-tools complaint entry; when it is
     * empty, that entry does nothing.
     */
    private String complainUrl;
    /** 礼物面板 */
    LiveGiftPanelDialog giftDialog;
    /** 主播信息 */
    private DoPushModel pushModel;
    /** 画质数据 **/
    private List<LiveClarity> clarities;
    /** 连麦管理器 */
    private LiveUserLinkManager linkManager;
    // 画布
    private WwdzLikeView likeView;
    /** 直播间数据 **/
    private LiveDetailModel detailModel;
    private boolean hasPendingAction;

    /**
     * Delegates to the three-argument constructor with a defStyleAttr of 0, so inflation and
     * wiring happen in one place.
     */
    public NewLiveRoomUserBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLiveRoomUserBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Each tap moves the auto-like tick 30 seconds later, so the automatic hand animation plays
     * only after 30 seconds without taps. The tap then asks the callback to show the goods list.
     */
    @Override
    public void onLike(View v) {
        if (autoLikeHandler != null) {
            autoLikeHandler.removeMessages(9898);
            autoLikeHandler.sendEmptyMessageDelayed(9898, 30000);
        }
        if (bottomInterface != null) {
            bottomInterface.showGoodsList();
        }
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), 2131494241, this);
        ButterKnife.bind(this);

        shoppingBagImage = rootView.findViewById(R.id.shopping_button);
        shoppingBagAnim = rootView.findViewById(R.id.iv_anim_1);
        shoppingBagCountText = rootView.findViewById(R.id.tv_shopping_count);
        chatButton = rootView.findViewById(R.id.tv_custom_service);
        bottomLinkView = rootView.findViewById(R.id.iv_bottom_link);
        shoppingContainer = rootView.findViewById(R.id.rl_shopping);
        shoppingBagCountText.setTypeface(ViewUtil.getBrownRegularTypeface());
        shareButton = rootView.findViewById(R.id.live_share);
        moreButton = rootView.findViewById(R.id.live_more);
        likeBtn = rootView.findViewById(R.id.live_add_like);

        likeBtn.setAddLikeListener(this);
        likeGuideView = rootView.findViewById(R.id.animation_view_take_photo);

        bindClickListeners();
        initLikeAnimation();
    }

    /**
     * Chat and both shopping-bag views use the ClickFilter safe listener, while more and share go
     * through onViewClick, which runs its own quick-click check.
     */
    private void bindClickListeners() {
        ClickFilter.setSafeClickListener(chatButton, this::onChatAreaClick);
        ClickFilter.setSafeClickListener(shoppingBagAnim, this::onShoppingBagAnimClick);
        ClickFilter.setSafeClickListener(shoppingBagImage, this::onShoppingBagImageClick);
        moreButton.setOnClickListener(this::onViewClick);
        shareButton.setOnClickListener(this::onViewClick);
    }

    public WwdzLottieAnimationView getBottomLinkView() {
        return bottomLinkView;
    }

    /**
     * popTimes comes from remote config with a default of "5", and a preference counter records
     * how often the guide has shown. For example, with popTimes 5 and a counter of 2, the else
     * branch hides the count, plays the hand, and then shows the guide lottie, which is hidden
     * 1500 ms later, and stores 3. Once the counter reaches 5, the count shows at once and each
     * hand finish adds 5 likes.
     */
    private void initLikeAnimation() {
        int popTimes = ValueUtils.parseIntSafe(WwdzConfigHelper.getConfig("Live_Bullet_Like_PopTimes_Config_0902", "5"));
        int showAnimationNum = PreferenceUtil.getInstance().getIntOrDefault("have_show_like_animation_num", 0);
        if (showAnimationNum >= popTimes) {
            likeBtn.playHandAnimation(true);
            likeBtn.setOnLikeHandFinishListener(new LikeBtnView.HandFinishListener() {
                @Override
                public void onFinish() {
                    if (likeView != null) {
                        likeView.addQueuedLikes(5);
                    }
                }
            });
            likeBtn.setCountVisible(true);
            likeGuideView.setVisibility(GONE);
        } else {
            likeBtn.setCountVisible(false);
            likeBtn.playHandAnimation(true);
            likeBtn.setOnLikeHandFinishListener(new LikeBtnView.HandFinishListener() {
                @Override
                public void onFinish() {
                    if (likeGuideView != null) {
                        likeGuideView.setVisibility(VISIBLE);
                        LottieLoader loader = LottieLoader.create();
                        loader.setUrl("lottie/live_like_take_a_shot.json");
                        loader.setRepeatCount(0);
                        loader.applyTo(likeGuideView);

                        MainThreadUtils.postDelayed(hideLikeGuideRunnable, 1500);
                        // The counter is written inside the finish callback, so it advances only
                        // when the hand animation finishes and the guide view exists.
                        PreferenceUtil.getInstance().putInt("have_show_like_animation_num", showAnimationNum+1);
                    }
                }
            });
        }
    }

    /**
     * Cancels only the pending tick; a later setData, addLikeCount or onLike schedules it again.
     */
    public void stopLikeTimer(){
        if (autoLikeHandler != null) {
            autoLikeHandler.removeMessages(9898);
        }
    }

    /** 每30秒自动播放一次点赞手势动画 */
    private final Handler autoLikeHandler = new Handler(Looper.getMainLooper()) {
        // On a 9898 tick, the finish listener is reset to add 5 likes, which replaces the one-time
        // guide listener from initLikeAnimation, and the hand animation plays. The handler then
        // reposts itself 30 seconds later, so the loop runs until stopLikeTimer or release.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9898) {
                if (likeBtn != null) {
                    likeBtn.setOnLikeHandFinishListener(new LikeBtnView.HandFinishListener() {
                        @Override
                        public void onFinish() {
                            if (likeView != null) {
                                likeView.addQueuedLikes(5);
                            }
                        }
                    });
                    likeBtn.playHandAnimation(true);
                }
                // Removing before resending keeps at most one tick pending, even when onLike,
                // setData or addLikeCount queued one in the meantime.
                autoLikeHandler.removeMessages(9898);
                autoLikeHandler.sendEmptyMessageDelayed(9898, 30000);
            }
        }
    };

    /**
     * Runs 1500 ms after the guide lottie starts: it hides the guide, reveals the like count and
     * releases a burst of 20 queued likes instead of the regular 5.
     */
    private final Runnable hideLikeGuideRunnable = new Runnable() {
        @Override
        public void run() {
            if (likeGuideView != null) {
                likeGuideView.setVisibility(GONE);
            }
            if (likeBtn != null) {
                likeBtn.setCountVisible(true);
            }
            if (likeView != null) {
                likeView.addQueuedLikes(20);
            }
        }
    };

    /**
     * Tracks the click, then calls onPlayStop on the room callback.
     */
    private void onChatAreaClick(View view) {
        TrackUtil.get().report().uploadElement(view, "聊天区域", true, getContext());
        if (bottomInterface != null) {
            bottomInterface.onPlayStop();
        }
    }

    /**
     * The lottie and the static bag image share one path, so whichever is visible opens the cart
     * through onPlayStart.
     */
    private void onShoppingBagAnimClick(View view) {
        TrackUtil.get().report().uploadElement(view, "购物袋", true, getContext());
        notifyCartOpened();
    }

    private void onShoppingBagImageClick(View view) {
        TrackUtil.get().report().uploadElement(view, "购物袋", true, getContext());
        notifyCartOpened();
    }

    /**
     * The room callback is told first, and then the local list is re-marked. A null clarity
     * becomes "", which matches no entry, so selectClarity falls back to the "origin" item.
     */
    private void onClaritySelected(LiveClarity clarity) {
        if (bottomInterface != null) {
            bottomInterface.setClarity(clarity);
        }
        String selected = clarity != null ? clarity.getClarity() : "";
        selectClarity(selected);
    }

    private void onGiftPanelToggle(boolean isFullScreen) {
        if (bottomInterface != null) {
            bottomInterface.setFullScreen(isFullScreen);
        }
    }

    private void notifyCartOpened() {
        if (bottomInterface != null) {
            bottomInterface.onPlayStart();
        }
    }

    /**
     * The static image stays visible and the animation stays hidden until the composition loads.
     * On success the two swap, and on error nothing changes, so the static image remains.
     */
    private void playShoppingLottie(String url) {
        ViewUtils.setVisible(shoppingBagImage, true);
        ViewUtils.setShown(shoppingBagAnim, false);

        LottieLoader loader = LottieLoader.create();
        loader.setUrl(url);
        loader.setRepeatCount(0);
        loader.load(getContext(), new LottieLoader.LoadListener() {
            @Override
            public void onSuccess(LottieLoader loader, LottieResult<LottieComposition> composition) {
                if (shoppingBagAnim != null) {
                    ViewUtils.setShown(shoppingBagAnim, true);
                    loader.applyTo(shoppingBagAnim);
                    ViewUtils.setVisible(shoppingBagImage, false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Receives more and share from the manual listeners and iv_gift/iv_draw through ButterKnife;
     * iv_draw matches no branch. The gift branch needs roomId and userId, which setData fills, so
     * taps before setData do nothing.
     */
    @OnClick({R.id.iv_gift, R.id.iv_draw})
    public void onViewClick(View view) {
        if (ClickFilter.isQuickClick()) return;
        int id = view.getId();
        if (id == R.id.live_more) {
            TrackUtil.get().report().uploadElement(moreButton, "更多", true, getContext());
            showMoreTools();
        } else if (id == R.id.live_share) {
            TrackUtil.get().report().uploadElement(shareButton, "分享", true, getContext());
            if (bottomInterface != null) {
                bottomInterface.share();
            }
        } else if (id == R.id.iv_gift && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(userId)) {
            showGiftPanel();
            reportGiftClick();
        }
    }

    /**
     * 关闭礼物面板
     */
    public void closeGiftPanel() {
        if (giftDialog != null) {
            giftDialog.close();
        }
    }

    /**
     * The dialog is created once and reused, and the ids are set again on every open so that
     * values from the latest setData apply.
     */
    private void showGiftPanel() {
        if (giftDialog == null) {
            giftDialog = LiveGiftPanelDialog.newInstance();
        }
        giftDialog.setRoomId(roomId).setUserId(userId);
        ((WwdzBaseDialog) giftDialog).show(getContext());
        giftDialog.setOnGiftPanelInterface(new LiveGiftPanelDialog.OnGiftPanelInterface() {
            @Override
            public void onPanelVisibilityChanged(boolean isFullScreen) {
                onGiftPanelToggle(isFullScreen);
            }
        });
    }

    /**
     * 更多内容
     * 刷新，画质，举报，礼物
     */
    private void showMoreTools() {
        // A new dialog is built on every call, and its listener routes each tool to the room
        // callback or to a local dialog. It receives pushModel, the clarity list only when
        // non-empty, and the teen-mode flag only when detailModel is non-empty.
        LiveToolMoreDialog moreFragment = new LiveToolMoreDialog();
        moreFragment.setOnToolMoreInterface(new LiveToolMoreDialog.ToolMoreListener() {
            @Override
            public void onShare() {
                if (bottomInterface != null) {
                    bottomInterface.share();
                }
            }

            @Override
            public void onReport() {
                // The confirm dialog needs a live Activity, so nothing shows when the context has
                // none or it is finishing; its right button asks the callback to hide the input
                // panel.
                Activity activity = ActivityUtil.getActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText("若您在直播间内有卡顿等异常情况\n请上报帮忙我们快速改善问题");
                    dialog.setLeftButtonText("取消");
                    dialog.setRightButtonText("确认上报");
                    dialog.setRightClickListener(v -> {
                        if (bottomInterface != null) {
                            bottomInterface.hideInputPanel();
                        }
                    });
                    dialog.showDialog(activity);
                }
            }

            @Override
            public void onRecord() {
                // Switching clarity is refused with a toast while linkManager reports an active
                // link.
                if (linkManager != null && linkManager.isLinking()) {
                    showToast("连麦中不可切换");
                    return;
                }
                hasPendingAction = false;
                showClarityDialog();
            }

            @Override
            public void onComplain() {
                hasPendingAction = false;
                if (!TextUtils.isEmpty(complainUrl)) {
                    WWDZRouterJump.toWebH5(getContext(), complainUrl);
                }
            }

            @Override
            public void onNotifyFans() {
                hasPendingAction = false;
                // Resolves a customer-service route for the room, falling back to an IM chat with
                // the anchor.
                openServiceEntry();
            }

            @Override
            public void onSuspendLive() {
                if (bottomInterface != null) {
                    bottomInterface.showQuickReply();
                }
            }

            @Override
            public void onGift() {
                if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(userId)) {
                    showGiftPanel();
                    reportGiftClick();
                }
            }

            @Override
            public void onRefresh() {
                // While a link is active, the toast shows and the refresh callback is skipped.
                if (linkManager != null && linkManager.isLinking()) {
                    showToast("已刷新");
                    return;
                }
                hasPendingAction = false;
                if (bottomInterface != null) {
                    bottomInterface.onRefresh();
                }
                // This toast is shown after every refresh, but the 10-second wait it mentions is
                // not enforced here.
                showToast("亲，10秒之后可继续刷新哦");
            }
        });
        if (moreFragment.isAdded()) return;
        moreFragment.setRoomData(pushModel);
        if (!ValueUtils.isEmptyCollection(clarities)) {
            moreFragment.setClarity(clarities);
        }
        if (ValueUtils.isNotEmptyObject(detailModel)) {
            moreFragment.setTeenModeStatus(detailModel.isTeenModeStatus());
        }

        ((WwdzBaseDialog) moreFragment).show(getContext());
    }

    private void showToast(String content) {
        ToastUtils.showToast(App.getInstance(), content);
    }

    /**
     * 礼物点击埋点
     */
    private void reportGiftClick() {
        // Puts roomId and receiveUserId into the tracking "choose" field as JSON. If building the
        // JSON throws, the error is reported and the click is still uploaded without that field.
        TrackViewData viewData = new TrackViewData();
        try {
            JSONObject object = new JSONObject();
            object.put("roomId", roomId);
            object.put("receiveUserId", userId);
            viewData.setChoose(object.toString());
        } catch (Exception e) {
            reportError(e);
        }
        TrackUtil.get().report().uploadElementClick(shoppingBagImage, viewData);
    }

    /**
     * 联系卖家
     */
    private void getGoodsDesBody() {
        // Looks up the chat for the anchor's userId and opens the message screen with a ChatInfo
        // under "bundle_key"; a failure message is shown as a toast.
        IMBalanceUtils.fetchChatByShopUserId(userId, new IMApiCallback<BalanceChatModel>() {
            @Override
            public void onSuccess(BalanceChatModel balanceChatModel) {
                ChatInfo chatInfo = new ChatInfo(balanceChatModel.getChatId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key", chatInfo);
                WWDZRouterJump.toMessageActivity(getContext(), bundle);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage(message);
            }
        });
    }

    private void openServiceEntry() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // A successful non-empty route string is opened as a scheme, and a successful null result
        // stops here. A successful empty string or a failed request falls through to the IM chat;
        // for example, isOk true with result "" reaches getGoodsDesBody. A non-String result makes
        // the cast throw, and that exception is reported.
        UserNetEngine.loadCustomerServiceRoute(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean isOk, Object result) {
                try {
                    if (isOk) {
                        if (result == null) {
                            return;
                        }
                        String route = (String) result;
                        if (!TextUtils.isEmpty(route)) {
                            SchemeUtil.openUrl(getContext(), route);
                            return;
                        }
                    }
                    getGoodsDesBody();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportError(e);
                }
            }
        });
    }

    /**
     * pushModel must not be null because it is dereferenced at once. roomId is the room id passed
     * through String.valueOf, and the like count is parsed from upvoteNum.
     */
    public void setData(DoPushModel pushModel) {
        this.pushModel = pushModel;
        roomId = String.valueOf(pushModel.getRoomId());
        userId = pushModel.getUserId();
        pushModel.getRoomName();
        pushModel.getShopName();
        pushModel.getRoomImg();
        complainUrl = pushModel.getComplainUrl();
        pushModel.getLiveCategory();

        setLikeCount(ValueUtils.parseIntSafe(pushModel.getUpvoteNum()));
        onShopFlagChanged(pushModel.isShopOnFlag());

        // Starts the 30-second auto-like loop, so the automatic animation begins only once room
        // data has arrived, unless a tap or incoming likes started it earlier.
        if (autoLikeHandler != null) {
            autoLikeHandler.removeMessages(9898);
            autoLikeHandler.sendEmptyMessageDelayed(9898, 30000);
        }
    }

    private void onShopFlagChanged(boolean isChecked) {
    }

    /**
     * Likes arriving from the room push back the auto-like tick just as local taps do, then add to
     * the button's counter.
     */
    public void addLikeCount(int count) {
        if (autoLikeHandler != null) {
            autoLikeHandler.removeMessages(9898);
            autoLikeHandler.sendEmptyMessageDelayed(9898, 30000);
        }
        if (likeBtn != null) {
            likeBtn.increaseLikeNum(count);
        }
    }

    /**
     * 设置清晰度
     */
    public void selectClarity(String clarity) {
        // Every entry whose clarity equals the argument is selected and all others are cleared; if
        // nothing matched, the "origin" entry is selected. For example, with [hd, sd, origin] and
        // "fhd", all three are cleared and then origin is set.
        if (!ValueUtils.isEmptyCollection(clarities)) {
            boolean isSelected = false;
            LiveClarity mOrigin = null;
            for (LiveClarity item : clarities) {
                if (item.getClarity().equals(clarity)) {
                    item.setSelected(true);
                    isSelected = true;
                } else {
                    item.setSelected(false);
                }
                if ("origin".equals(item.getClarity())) {
                    mOrigin = item;
                }
            }
            if (!isSelected && mOrigin != null) {
                mOrigin.setSelected(true);
            }
        }
    }

    public void setClarity(List<LiveClarity> list) {
        // Only the first non-empty list is kept; later calls are ignored until refreshClarity
        // clears it.
        if (ValueUtils.isEmptyCollection(clarities)) {
            clarities = list;
        }
    }

    /**
     * The anchor changed the stream's clarities: the kept list is dropped, so the next setClarity
     * takes the new one.
     */
    public void refreshClarity() {
        clarities = null;
    }

    /**
     * @param count 购物车数量
     * @param type  购物袋样式，1为高级样式
     */
    public void updateShoppingEntry(int count, int type) {
        // The container's current layout params are copied and adjusted. Type 1 gets a 10 dp left
        // margin and dark, shader-free text, and any other type gets 5 dp and white gradient text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(shoppingContainer.getLayoutParams());
        if (type == 1) {
            shoppingBagImage.setImageResource(2131624325);
            params.setMargins(CommonUtil.dp2px(10.0F), 0, CommonUtil.dp2px(5.0F), 0);
            playShoppingLottie("lottie/live_high_shopping.json");
        } else {
            shoppingBagImage.setImageResource(2131624336);
            playShoppingLottie("lottie/live_shopping_new.json");
            params.setMargins(CommonUtil.dp2px(5.0F), 0, CommonUtil.dp2px(5.0F), 0);
        }
        shoppingContainer.setLayoutParams(params);

        if (type == 1) {
            shoppingBagCountText.getPaint().setShader(null);
            shoppingBagCountText.setTextColor(Color.parseColor("#181818"));
        } else {
            LiveUtil.setGradientColors(shoppingBagCountText, "#FFFFFF", "#E6FFFFFF");
            shoppingBagCountText.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Only type 0 with a count of zero or less shows the "购" label; type 1 with 0 shows a bold
        // "0". The count view is made visible only in the numeric branch.
        if (type == 0 && count <= 0) {
            shoppingBagCountText.setText("购");
        } else {
            shoppingBagCountText.setTypeface(ViewUtil.getBrownBoldTypeface());
            shoppingBagCountText.setText(String.valueOf(count));
            shoppingBagCountText.setVisibility(VISIBLE);
        }
    }

    /** 清晰度切换界面 */
    public void showClarityDialog() {
        // A fresh dialog is built per call and shown only when clarities is non-empty; otherwise
        // the call does nothing.
        LiveClaritySwitchDialog clarityFragment = new LiveClaritySwitchDialog();
        clarityFragment.setOnClaritySwitchListener(clarity -> onClaritySelected(clarity));
        if (clarityFragment.isAdded()) {
            return;
        }
        if (!ValueUtils.isEmptyCollection(clarities)) {
            clarityFragment.setClarity(clarities);
            ((WwdzBaseDialog) clarityFragment).show(getContext());
        }
    }

    /**
     * Tags the exception with the current roomId, which is null before setData.
     */
    public void reportError(Throwable e) {
        Map<String, Object> errParam = new HashMap<>();
        errParam.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货看播端", e, errParam);
    }

    /**
     * Until this is set, every queued-like burst from the hand and guide callbacks is skipped by
     * their null checks.
     */
    public void setLikeView(WwdzLikeView likeView) {
        this.likeView = likeView;
    }

    public void setLinkManager(LiveUserLinkManager linkManager) {
        this.linkManager = linkManager;
    }

    public void setDetailModel(LiveDetailModel data) {
        detailModel = data;
    }

    public void setOnLiveUserBottomInterface(
            LiveUserRoomActions bottomInterface) {
        this.bottomInterface = bottomInterface;
    }

    /**
     * 设置点数
     *
     * @param likeNum 点赞数
     */
    public void setLikeCount(int likeNum) {
        if (likeBtn != null) {
            likeBtn.setLikeNum(likeNum);
        }
    }

    /**
     * Clears every pending tick and the guide runnable. Without this call, the self-reposting
     * 30-second loop keeps running on the main looper after the view is gone.
     */
    public void release() {
        MainThreadUtils.removeCallbacks(hideLikeGuideRunnable);
        if (autoLikeHandler != null) autoLikeHandler.removeCallbacksAndMessages(null);
    }
}
