/*
 * Shows one live-room auction item as a card: the image, the current price, a countdown, a bid
 * button, an optional grab-card toggle and an optional mystery-box strip. setGoodsData binds a
 * BodyBean, resets per-item state when the item id changes, fills in the price, starts the
 * countdown through setGoodsTime and may ask the server whether the user holds an auction card.
 * Countdown callbacks and a delayed timeoutRunnable move the bid button between its active "加一手"
 * state and its "截拍中" state, and the text of bidTextView itself serves as that state flag. A bid
 * click runs doOffer, which posts the price to one of two offer endpoints depending on a remote
 * switch. By the returned state it then refreshes the last price, shows deposit or credit dialogs
 * that resubmit the offer after payment, or shows an earnest-money tip. roomId must be set through
 * setRoomIdFromModel before the card query or an offer can carry it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipView;
import com.torbenia.wwdz.ui.community.view.ForceInterceptHorizontalRecyclerView;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.LiveAuctionCardInfo;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.live.dialog.LiveBondDialog;
import com.torbenia.wwdz.ui.live.model.DoLiveOffer;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.MysteryBoxInfoModel;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveAuctionDepositDialog;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserCountDownView;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveCardWaitBlindShotAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.NumberFormatUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.CustomMarqueeTextView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks one item at a time. itemId marks the current item, and most per-item flags are reset when
 * setGoodsData sees a different itemId.
 */
public class LiveUserGoodsAuctionView extends RelativeLayout {

    /**
     * 布局控件
     */
    private ImageView goodsImage;
    private ImageView transitionImage;
    private ImageView labelImage;
    private LiveGoodsTagsTitleView tagsTitleView;
    private TextView bidTextView;
    private TextView priceText;
    private ConstraintLayout bidLayout;
    private TextView markupText;
    /**
     * Text shown after "+" on markupText. It starts as "0" until setGoodsData copies the server's
     * markup string, and a checked grab card shows "+0" without changing this field.
     */
    private String markupRangeText = "0";
    private ConstraintLayout priceBgLayout;
    private View priceBgView;
    private LiveUserCountDownView countDownView;
    private WwdzLottieAnimationView bidLottieView;
    private ConstraintLayout grabCardLayout;
    private CheckBox grabCardCheckBox;
    private WwdzLottieAnimationView explanationLottie;
    private ForceInterceptHorizontalRecyclerView recyclerView;
    private LiveCardWaitBlindShotAdapter blindShotAdapter;
    private ConstraintLayout tipsLayout;
    private TextView tipsText;

    /**
     * 盲盒
     */
    private Group mysteryGroup;
    private ImageView boxImage;
    private TextView seqNoText;
    private CustomMarqueeTextView marqueeText;
    private TextView blindShotText;
    private View boxTopView;
    private View boxBgView;
    private ConstraintLayout boxLayout;

    /**
     * 竞价数据
     */
    private BodyBean goodsBody;
    private EarnestMoneyTipView earnestMoneyTip;
    private LiveAuctionDepositDialog depositDialog;
    private String roomId;
    private String itemId;
    /**
     * Integer last price parsed from the server string by setPrice or setPriceText. doOffer adds
     * markupRange to this value when the user bids.
     */
    private int currentPrice;
    /**
     * Increment added to currentPrice in doOffer. It is left out when the grab-card checkbox is
     * checked.
     */
    private int markupRange;
    /**
     * Copied from body.isFristOffer(). When false, the displayed price gets the "起" suffix,
     * doOffer posts startPrice if that is positive, and setBidBg keeps the grab-card row hidden.
     */
    private boolean firstOffer;
    private int startPrice;
    /**
     * Set only by setIfHasGrabAuctionCard and cleared by resetView. setGoodsData skips the card
     * query for a new item only when grabCardInitialized is true and this flag is false.
     */
    private boolean hasGrabCard;
    private boolean grabCardInitialized;
    /**
     * The server's answer from getAuctionCardInfo. It is reset to false for each new item, so the
     * grab-card row stays hidden until the query returns true.
     */
    private boolean hasAuctionCard;
    /**
     * Which bid-button style is applied: 0 disabled with the animation hidden, 1 the normal
     * animation, 2 the short animation shown next to the grab card. setBidBg uses it to avoid
     * reloading the same Lottie file.
     */
    private int bidState = 0;
    /**
     * Mystery-box layout applied: -1 none, 0 default, 1 winner. updateDefaultBox returns early at
     * 0, and resetView sets -1 to force the layout to be rebuilt.
     */
    private int boxStyle = -1;
    /**
     * External listener. Each countdown callback first does this view's own handling and then
     * forwards the event here.
     */
    private LiveUserCountDownView.TimerListener timerListener;
    private CustomOperateListener customOperateListener;
    private String auctionCardDesc;
    private ObjectAnimator priceAnimator;

    public LiveUserGoodsAuctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserGoodsAuctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_live_user_goods_auction2, this);
        TextView offerViewTitleText = view.findViewById(R.id.offer_view_title_text);
        offerViewTitleText.getPaint().setFakeBoldText(true);
        goodsImage = view.findViewById(R.id.goods_image);
        transitionImage = view.findViewById(R.id.transition_image);
        labelImage = view.findViewById(R.id.label_image);
        tagsTitleView = view.findViewById(R.id.tags_title_view);
        bidTextView = view.findViewById(R.id.bid_text_view);
        TextView priceTitleText = view.findViewById(R.id.price_title_text);
        priceText = view.findViewById(R.id.price_text);
        bidLayout = view.findViewById(R.id.bid_layout);
        markupText = view.findViewById(R.id.markup_text);
        countDownView = view.findViewById(R.id.count_down_view);
        priceBgLayout = view.findViewById(R.id.price_bg_layout);
        priceBgView = view.findViewById(R.id.price_bg_view);
        bidLottieView = view.findViewById(R.id.bid_lottie_view);
        boxTopView = view.findViewById(R.id.box_top_view);
        boxBgView = view.findViewById(R.id.box_bg_view);
        boxLayout = view.findViewById(R.id.box_layout);
        explanationLottie = view.findViewById(R.id.explanation_lottie);
        LottieLoader explanationLoader = LottieLoader.create();
        explanationLoader.setUrl("lottie/lottie_explanation.json");
        explanationLoader.applyTo(explanationLottie);
        recyclerView = view.findViewById(R.id.recyclerView);
        initRecycler();
        tipsLayout = view.findViewById(R.id.tips_layout);
        tipsText = view.findViewById(R.id.tips_text);
        mysteryGroup = view.findViewById(R.id.mystery_group);
        marqueeText = view.findViewById(R.id.marqueeText);
        seqNoText = view.findViewById(R.id.seq_no_text);
        boxImage = view.findViewById(R.id.box_image);
        blindShotText = view.findViewById(R.id.blind_shot_text);
        // Opens the blind-shot dialog only when the current item has mystery-box info with a
        // non-empty box id; otherwise the tap does nothing.
        blindShotText.setOnClickListener(v -> {
            if (goodsBody != null && goodsBody.getMysteryBoxInfo() != null
                    && ValueUtils.isNotEmptyText(goodsBody.getMysteryBoxInfo().getMysteryBoxId())) {
                ((WwdzBaseDialog) LiveBlindShotDialog.newInstance(goodsBody.getMysteryBoxInfo().getMysteryBoxId(), 0))
                        .show(getContext());
            }
        });

        grabCardLayout = view.findViewById(R.id.grab_card_layout);
        grabCardCheckBox = view.findViewById(R.id.grab_card_checkbox);
        grabCardCheckBox.setChecked(false);

        Typeface manBoldTypeface = ViewUtil.getBrownRegularTypeface();
        priceTitleText.setTypeface(manBoldTypeface);
        priceText.setTypeface(ViewUtil.getDinProMediumTypeface());

        markupText.setTypeface(manBoldTypeface);

        // Opens a full-screen browse of goodsImage's URL; see onImageClick for the early returns.
        goodsImage.setOnClickListener(this::onImageClick);

        countDownView.setTimerOnListener(new LiveUserCountDownView.TimerListener() {
            @Override
            public void onFinish() {
                LogConfig.logInfo("leix-结束回调");
                // 用户端
                MainThreadUtils.postDelayed(timeoutRunnable, 500);

                if (timerListener != null) {
                    timerListener.onFinish();
                }
            }

            @Override
            public void onLowTimeChanged(boolean inLowTime) {
                // Passes allZero as false, so from here low time can only select countDownState 1.
                // State 2 comes only from timeoutRunnable.
                updateCountDownStyle(inLowTime, false);
                if (timerListener != null) {
                    timerListener.onLowTimeChanged(inLowTime);
                }
            }

            @Override
            public void onTick(long second) {
                if (timerListener != null) {
                    timerListener.onTick(second);
                }
            }

            @Override
            public void onZeroChanged(boolean allZero) {
                // isGrabbing reads the button label. If the countdown reaches zero while the label
                // still says "加一手", setBidEnable(false) sets it to "截拍中" and disables the button.
                // If the digits become non-zero again, for example after a time extension, a "截拍中"
                // label is switched back to the active state.
                if (allZero) {
                    // 已经进入截拍中的状态，不需要让加一手按钮显示可点击样式
                    if (!isGrabbing()) {
                        setBidEnable(false);
                    }
                } else {
                    if (isGrabbing()) {
                        setBidEnable(true);
                    }
                }

                if (timerListener != null) {
                    timerListener.onZeroChanged(allZero);
                }
            }
        });

        // The checkbox decides whether the next bid is a zero-markup grab-card bid. onBidClick and
        // doOffer read isChecked() at submit time.
        grabCardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户点击‘拍卖卡’的逻辑
                if (isChecked) {
                    TrackUtil.get().report().uploadElement(buttonView, "抢拍卡打开", true, getContext());
                    // The first time the box is checked, the guide toast is shown and a preference
                    // flag is stored, so later checks do not show it again.
                    if (!PreferenceUtil.getInstance().getBooleanOrDefault("if_has_toast_grab_auction_guide", false)) {
                        ToastUtils.showToastText(getContext(), "您已使用金主特权-抢拍卡，此商品可0元加一手");
                        PreferenceUtil.getInstance().putBoolean("if_has_toast_grab_auction_guide", true);
                    }
                } else {
                    TrackUtil.get().report().uploadElement(buttonView, "抢拍卡关闭", true, getContext());
                }
                // Checked shows "+0" and unchecked shows "+" followed by markupRangeText.
                // markupRange and markupRangeText themselves are not changed.
                updateMarkupText(isChecked);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        recyclerView.setCanScrollBorder(true);
        blindShotAdapter = new LiveCardWaitBlindShotAdapter(null);
        blindShotAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(getContext(), 0, ViewUtil.dpToPx(10f));
        recyclerView.addItemDecoration(commonItemDecoration);
        commonItemDecoration.setShowLast(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(blindShotAdapter);
    }

    /**
     * Runs 500 ms after the countdown's onFinish. Only when every digit still reads zero does it
     * switch the button to "截拍中" and apply the all-zero countdown style (state 2).
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 需要检查countdown第一位的个十位数字都是0的情况
            boolean allFinished = isCountDownFinished();
            if (allFinished) {
                enterGrabbingState();
                updateCountDownStyle(true, true);
            }
        }
    };

    /**
     * Returns true when countDownView is null, which is the case after release has cleared it.
     */
    private boolean isCountDownFinished() {
        if (countDownView != null) {
            return countDownView.isAllZero();
        }

        return true;
    }

    /**
     * 截拍中的状态
     */
    private void enterGrabbingState() {
        // One-price item types never enter "截拍中"; their button stays as it is.
        if (goodsBody != null && LiveGoodsCardManager.onePriceTypes.contains(goodsBody.getType())) {
            return;
        }
        // Order matters: the helper call runs first, then setBidEnabled(false) is the last call on
        // bidLayout and leaves it disabled. The label becomes "截拍中", which isGrabbing later reads.
        setBidLayoutEnabled(true);
        setMarkupVisible(false);
        setBidText("截拍中");
        setBidBg(false);
        setBidEnabled(false);
        // Broadcasts event 2006 with FALSE on the event bus for other live-room components. Its
        // meaning is defined by the receivers.
        EventBusUtils.postEvent(new EventMessage<>(2006, Boolean.FALSE));
        LogConfig.logInfo("截拍中lalalalallalla");
    }

    /**
     * Last applied countdown style: -1 none (reset by resetBidState), 0 normal, 1 low time, 2 all
     * zero. It lets updateCountDownStyle skip repeated work.
     */
    private int countDownState = -1;
    /**
     * Picks one of three layouts from the two flags and returns early when that layout is already
     * applied. Example: onLowTimeChanged(true) gives state 1 with small-style backgrounds and no
     * top margin. The timeoutRunnable then calls (true, true) and gives state 2 with the big
     * backgrounds. A later onLowTimeChanged(false) gives state 0, the default countdown style with
     * a 4 dp top margin.
     */
    private void updateCountDownStyle(boolean inLowTime, boolean allZero) {
        // After release, countDownView is null and every style change is ignored.
        if (countDownView == null || priceBgLayout == null || priceBgView == null) {
            return;
        }

        if (!inLowTime && countDownState == 0) {
            return;
        }

        if (inLowTime && !allZero && countDownState == 1) {
            return;
        }

        if (allZero && countDownState == 2) {
            return;
        }

        // Low time with digits still running: the short backgrounds, with the countdown in its
        // small style.
        if (inLowTime && !allZero) {
            countDownState = 1;
            priceBgLayout.setBackgroundResource(R.drawable.live_user_goods_auction_short_layout_bg_short);
            priceBgView.setBackgroundResource(R.drawable.live_user_goods_auction_short_view_bg_short);
            countDownView.showSmallStyle();

            // 调整高度
            ViewGroup.MarginLayoutParams layoutParamsShort
                    = (ViewGroup.MarginLayoutParams) countDownView.getLayoutParams();
            layoutParamsShort.topMargin = 0;
            countDownView.setLayoutParams(layoutParamsShort);
        } else if (inLowTime) {
            countDownState = 2;
            priceBgLayout.setBackgroundResource(R.drawable.live_user_goods_auction_short_layout_bg_big);
            priceBgView.setBackgroundResource(R.drawable.live_user_goods_auction_short_view_bg_big);
            countDownView.showSmallStyle();

            // 调整高度
            ViewGroup.MarginLayoutParams layoutParamsShort
                    = (ViewGroup.MarginLayoutParams) countDownView.getLayoutParams();
            layoutParamsShort.topMargin = 0;
            countDownView.setLayoutParams(layoutParamsShort);
        } else {
            countDownState = 0;
            priceBgLayout.setBackgroundResource(R.drawable.live_user_goods_auction_short_layout_bg_big);
            priceBgView.setBackgroundResource(R.drawable.live_user_goods_auction_short_view_bg_big);
            countDownView.resetStyle();

            // 调整高度
            ViewGroup.MarginLayoutParams layoutParamsShort
                    = (ViewGroup.MarginLayoutParams) countDownView.getLayoutParams();
            layoutParamsShort.topMargin = ScreenUtils2.dpToPx(getContext(), 4);
            countDownView.setLayoutParams(layoutParamsShort);
        }
    }

    /**
     * The context is cast to Activity because the dialog is shown through the framework
     * FragmentManager. Nothing opens while no item is bound or the image URL is empty.
     */
    private void onImageClick(View view) {
        // 打开图片浏览界面
        Activity activity = (Activity) getContext();
        if (goodsBody == null || TextUtils.isEmpty(goodsBody.getImageUrl()) || activity == null) {
            return;
        }

        ImageBrowseDialog imageBrowseDialog = ImageBrowseDialog.newInstanceForUrl(goodsBody.getImageUrl(), 0);
        imageBrowseDialog.show(activity.getFragmentManager(), "ImageBrowseDialog");
    }

    /**
     * Restarts the countdown and clears the grab-card flags, bidState and boxStyle. The next
     * setGoodsData therefore queries the card again and rebuilds the button and box styles from
     * scratch.
     */
    public void resetView() {
        if (countDownView != null) {
            countDownView.restart();
        }

        grabCardInitialized = false;
        hasGrabCard = false;
        bidState = 0;
        boxStyle = -1;
    }

    public void setFirstOffer(boolean firstOffer) {
        this.firstOffer = firstOffer;
    }

    /**
     * Stops the countdown timer and drops the view reference so later countdown calls become
     * no-ops. It also removes any pending timeoutRunnable, so "截拍中" cannot be entered after
     * release.
     */
    public void release() {
        if (countDownView != null) {
            countDownView.cancelTimer();
            countDownView = null;
        }

        MainThreadUtils.removeCallbacks(timeoutRunnable);

        pauseTimer();
    }

    /**
     * Only the room id is read from the model. It must be set before getIfHasGrabAuctionCardInfo
     * or doOffer, which both send it; the card query returns without a request while it is empty.
     */
    public void setRoomIdFromModel(int index, DoPushModel doPushModel) {
        roomId = doPushModel.getRoomId();
    }

    @SuppressLint("SetTextI18n")
    public void setPrice(String lastPrice, String salePriceRmb, String itemId) {
        if (TextUtils.isEmpty(lastPrice)) {
            return;
        }

        // Drops prices for another item. Example: with itemId "A" bound, a late reply for "B"
        // returns here; with no itemId yet, any price is accepted.
        if (!TextUtils.isEmpty(this.itemId) && !this.itemId.equals(itemId)) {
            return;
        }

        // The "起" suffix is shown while no first offer exists, so the figure reads as a starting
        // price.
        String suffix = firstOffer ? "" : "起";
        priceText.setText(salePriceRmb + suffix);
        currentPrice = ValueUtils.parseIntSafe(lastPrice);
        LogConfig.logWarn("yjj setPrice mPrice " + currentPrice);
    }

    /**
     * Reports grabCardLayout's on-screen position so the host can move its guide bubble. It does
     * nothing while this view is not visible or no listener is set.
     */
    public void updateGuidePosition() {
        if (getVisibility() == View.VISIBLE && grabCardLayout != null && customOperateListener != null) {
            int[] location = new int[2];
            grabCardLayout.getLocationOnScreen(location);
            customOperateListener.updateGuidePosition(location);
        }
    }

    /**
     * Host callbacks for the grab-card guide. setBidBg calls showGrabGuide at most once per stored
     * preference flag, and calls onClear whenever the grab-card row is hidden.
     */
    public interface CustomOperateListener {
        void showGrabGuide(String desc, int[] location);
        void updateGuidePosition(int[] location);
        void onClear();
    }

    public void setCustomOperateListener(CustomOperateListener customOperateListener) {
        this.customOperateListener = customOperateListener;
    }

    @SuppressLint("NewApi")
    public void setGoodsData(BodyBean body) {
        cancelAnimator();
        if (body == null) {
            return;
        }
        // 标识样式重新初始化
        boolean singleRocket;
        // A new item (or none bound yet) resets the button style and hides the grab card.
        // setBidBg(true) with hasAuctionCard false takes the normal branch, so bidState becomes 1
        // and the normal animation loads.
        if (TextUtils.isEmpty(itemId) || !TextUtils.equals(itemId, body.getItemId())) {
            bidState = 0;
            singleRocket = true;
            hasAuctionCard = false;
            grabCardCheckBox.setChecked(false);
            grabCardLayout.setVisibility(View.GONE);
            bidTextView.setTextSize(18);
            markupText.setTextSize(15);
            setBidBg(true);
        } else {
            singleRocket = false;
        }

        int dpToPx4 = ViewUtil.dpToPx(4);
        this.goodsBody = body;
        // 抢拍商品会存在同个封面但是是不同件的情况
        TransitionExtendData tedata = new TransitionExtendData().setRadius(dpToPx4);
        // Binds the transition name from the image URL and index 0 so the image can animate into
        // ImageBrowseDialog with the given corner radius.
        TransitionHelper.bindTransitionData(transitionImage, TransitionHelper.getTransitionName(body.getImageUrl(), 0), tedata);

        // Stores the item id before setGoodsTime and getIfHasGrabAuctionCardInfo run, because both
        // compare or send itemId.
        setItemId(body.getItemId());
        body.getItemId();

        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), body.getImageUrl());
        requestBuilder.setBlurRadius(dpToPx4);
        // Memory cache is skipped so that a new item with the same cover URL still reloads the
        // image.
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), goodsImage);

        // The label image is loaded only when a label URL exists; otherwise it is hidden and its
        // drawable cleared so the last item's label is not shown.
        if (ValueUtils.isNotEmptyText(body.getImageLabel())) {
            labelImage.setVisibility(VISIBLE);
            ImageLoader.RequestBuilder requestBuilderLabel
                    = ImageLoader.RequestBuilder.fromContextUrl(getContext(), body.getImageLabel());
            requestBuilderLabel.setBlurRadius(dpToPx4);
            requestBuilderLabel.setSkipMemoryCache(true);
            requestBuilderLabel.clearPlaceholderAndError();
            ImageLoader.load(requestBuilderLabel.build(), labelImage);
        } else {
            labelImage.setVisibility(GONE);
            labelImage.setImageDrawable(null);
        }

        // Each bind copies these three values from the body. doOffer and setBidBg read them later.
        firstOffer = body.isFristOffer();
        startPrice = body.getStartPrice();
        markupRange = body.getMarkupRange();
        tagsTitleView.setTagsData(body);
        // Without a first offer the starting price is shown; otherwise the body's current price is
        // shown. In both cases salePriceRmb is the displayed text and the first argument sets
        // currentPrice.
        if (!firstOffer) {
            Log.d("xxx", "第一次展示的价格 " + body.getSalePriceRmb());
            setPrice(String.valueOf(startPrice), body.getSalePriceRmb(), body.getItemId());
        } else {
            Log.d("xxx", "不是一次展示的价格 " + body.getSalePriceRmb());
            setPrice(body.getPrice(), body.getSalePriceRmb(), body.getItemId());
        }
        setBidText("加一手");
        String markupRangeStr = body.getMarkupRangeStr();
        // The markup label is refreshed with the checkbox's current state, so a checked grab card
        // keeps showing "+0".
        markupRangeText = normalizeMarkup(markupRangeStr);
        updateMarkupText(grabCardCheckBox.isChecked());
        // Re-enables the button with its markup label, even if the previous bind had left it in
        // "截拍中". setGoodsTime may then switch it back.
        setBidLayoutEnabled(true);
        setMarkupVisible(true);
        setBidEnabled(true);

        bidLayout.setOnClickListener(this::onBidClick);

        // Must come after setItemId: setGoodsTime only starts the countdown when the body's id
        // matches itemId.
        setGoodsTime(body);
        priceBgLayout.setVisibility(VISIBLE);
        priceBgView.setVisibility(VISIBLE);

        // For a new item, the card query is skipped only when the host has reported through
        // setIfHasGrabAuctionCard(false) that the user has no grab card.
        if (singleRocket) {
            if (grabCardInitialized) {
                if (hasGrabCard) {
                    getIfHasGrabAuctionCardInfo();
                }
            } else {
                getIfHasGrabAuctionCardInfo();
            }
        }

        // Without mystery-box info the whole box group, tips and item list are hidden.
        if (goodsBody.getMysteryBoxInfo() != null) {
            mysteryGroup.setVisibility(VISIBLE);

            if (ValueUtils.isNotEmptyText(goodsBody.getMysteryBoxInfo().getTips())) {
                tipsLayout.setVisibility(VISIBLE);
                tipsText.setText(goodsBody.getMysteryBoxInfo().getTips());
            } else {
                tipsLayout.setVisibility(GONE);
            }

            if (ValueUtils.isNotEmptyCollection(goodsBody.getMysteryBoxInfo().getItemList())) {
                recyclerView.setVisibility(VISIBLE);
                blindShotAdapter.setNewData(goodsBody.getMysteryBoxInfo().getItemList());
            } else {
                recyclerView.setVisibility(GONE);
            }

            seqNoText.setText(goodsBody.getMysteryBoxInfo().getMysteryBoxSeqNo());

            // The winner layout needs a non-empty winner map, a template containing "%s", and a
            // non-empty number list under the current user's id. Any other case falls back to the
            // default layout.
            if (goodsBody.getMysteryBoxInfo().getWinnerList() != null
                    && ValueUtils.isNotEmptyCollection(goodsBody.getMysteryBoxInfo().getWinnerList().values())
                    && ValueUtils.isNotEmptyText(goodsBody.getMysteryBoxInfo().getTopSubTitleTemplate())
                    && goodsBody.getMysteryBoxInfo().getTopSubTitleTemplate().contains("%s")) {
                if (ValueUtils.isNotEmptyCollection(goodsBody.getMysteryBoxInfo()
                        .getWinnerList().get(AccountUtil.getInstance().getUserId2()))) {
                    updateWinnerBox(goodsBody.getMysteryBoxInfo());
                } else {
                    updateDefaultBox(goodsBody.getMysteryBoxInfo());
                }
            } else {
                updateDefaultBox(goodsBody.getMysteryBoxInfo());
            }
        } else {
            mysteryGroup.setVisibility(GONE);
            tipsLayout.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        }
    }

    /**
     * Applies the compact box layout (42×47 dp image, 34 dp bars) and hides the marquee. It
     * returns early when this layout is already applied.
     */
    private void updateDefaultBox(MysteryBoxInfoModel mysteryBoxInfo) {
        if (boxStyle == 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParamsBoxImage = boxImage.getLayoutParams();
        layoutParamsBoxImage.width = ViewUtil.dpToPx(42);
        layoutParamsBoxImage.height = ViewUtil.dpToPx(47);
        boxImage.setLayoutParams(layoutParamsBoxImage);

        ViewGroup.LayoutParams layoutParamsBoxView = boxTopView.getLayoutParams();
        layoutParamsBoxView.height = ViewUtil.dpToPx(34);
        boxTopView.setLayoutParams(layoutParamsBoxView);

        ViewGroup.LayoutParams layoutParamsBoxBg = boxBgView.getLayoutParams();
        layoutParamsBoxBg.height = ViewUtil.dpToPx(34);
        layoutParamsBoxBg.width = ViewUtil.dpToPx(103);
        boxBgView.setLayoutParams(layoutParamsBoxBg);
        boxBgView.setBackgroundResource(R.drawable.shape_rect_solid_f2e7e7_t_12_normal);

        ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) boxLayout.getLayoutParams();
        layoutParams.rightMargin = ViewUtil.dpToPx(124);
        boxLayout.setLayoutParams(layoutParams);

        ImageLoader.RequestBuilder requestBuilder
                = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.lottie_live_user2_blind_box_bg_normal);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), boxImage);
        marqueeText.setVisibility(GONE);
        boxStyle = 0;
    }

    /**
     * Applies the larger winner layout only when it is not already applied, but rebuilds the
     * marquee text on every call so new winning numbers show up.
     */
    private void updateWinnerBox(MysteryBoxInfoModel mysteryBoxInfo) {
        if (boxStyle != 1) {
            ViewGroup.LayoutParams layoutParamsBoxImage = boxImage.getLayoutParams();
            layoutParamsBoxImage.width = ViewUtil.dpToPx(44);
            layoutParamsBoxImage.height = ViewUtil.dpToPx(54);
            boxImage.setLayoutParams(layoutParamsBoxImage);

            ViewGroup.LayoutParams layoutParamsBoxView = boxTopView.getLayoutParams();
            layoutParamsBoxView.height = ViewUtil.dpToPx(50);
            boxTopView.setLayoutParams(layoutParamsBoxView);

            ViewGroup.LayoutParams layoutParamsBoxBg = boxBgView.getLayoutParams();
            layoutParamsBoxBg.height = ViewUtil.dpToPx(50);
            layoutParamsBoxBg.width = ViewUtil.dpToPx(105);
            boxBgView.setLayoutParams(layoutParamsBoxBg);
            boxBgView.setBackgroundResource(R.drawable.shape_rect_solid_f2e7e7_t_12);

            ViewGroup.MarginLayoutParams layoutParams
                    = (ViewGroup.MarginLayoutParams) boxLayout.getLayoutParams();
            layoutParams.rightMargin = ViewUtil.dpToPx(121);
            boxLayout.setLayoutParams(layoutParams);

            ImageLoader.RequestBuilder requestBuilder
                    = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.lottie_live_user2_blind_box_bg_winner);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), boxImage);
        }

        // Each entry is parsed as an integer, padded by NumberFormatUtil.padZero and joined with
        // "、". Every "%s" in the template is then replaced. Example: numbers "3" and "12" give
        // padZero(3) + "、" + padZero(12) in place of "%s".
        if (ValueUtils.isNotEmptyText(mysteryBoxInfo.getTopSubTitleTemplate())
                && mysteryBoxInfo.getTopSubTitleTemplate().contains("%s")) {
            List<String> winnerList = mysteryBoxInfo.getWinnerList().get(AccountUtil.getInstance().getUserId2());
            SpanUtils spanUtils = new SpanUtils();
            for (int i = 0; i < winnerList.size(); i++) {
                spanUtils.append(NumberFormatUtil.padZero(ValueUtils.parseIntSafe(winnerList.get(i))));
                if (i != winnerList.size() - 1) {
                    spanUtils.append("、");
                }
            }
            String text = mysteryBoxInfo.getTopSubTitleTemplate().replace("%s", spanUtils.create());
            marqueeText.setVisibility(VISIBLE);
            marqueeText.setNewText(text);
        } else {
            marqueeText.setVisibility(GONE);
            marqueeText.setNewText("");
        }
        boxStyle = 1;
    }

    /**
     * Asks the server whether the user holds an auction card for this room and item. Without both
     * ids no request is made. Failures are ignored, which leaves the grab-card row hidden.
     */
    private void getIfHasGrabAuctionCardInfo() {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(itemId)) {
            return;
        }

        final Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("itemId", itemId);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .getAuctionCardInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAuctionCardInfo>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAuctionCardInfo> response) {
                        // A reply that arrives after the button is disabled, for example in "截拍中",
                        // is dropped so that setBidBg(true) cannot restore the active style.
                        if (grabCardLayout == null || grabCardCheckBox == null
                                || bidTextView == null || markupText == null || !bidLayout.isEnabled()) {
                            return;
                        }

                        if (response.getData() != null) {
                            LiveAuctionCardInfo liveAuctionCardInfo = response.getData();
                            auctionCardDesc = liveAuctionCardInfo.getAuctionCardDesc();
                            hasAuctionCard = liveAuctionCardInfo.isHasAuctionCard();
                            // The box is unchecked before setBidBg(true) shows the card row, so a
                            // card always starts unused for each item.
                            grabCardCheckBox.setChecked(false);
                            setBidBg(true);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveAuctionCardInfo> response) {
                    }
                });
    }

    /**
     * Clears the countdown style memory and then, for the bound item with positive times, either
     * starts the countdown or enters "截拍中" right away.
     */
    public void setGoodsTime(BodyBean body) {
        resetBidState();
        long endTime = body.getEndTime();
        long nowTime = body.getCurrentTime();
        // Only acts when the body belongs to the bound item; setGoodsData guarantees this by
        // calling setItemId first.
        if (!TextUtils.isEmpty(itemId) && itemId.equals(body.getItemId())) {
            if (endTime > 0L && nowTime > 0L && countDownView != null) {
                countDownView.showCompact();
                // Already ended by the server clock: reset the per-item flags and switch straight
                // to "截拍中" without running a timer.
                if (endTime <= nowTime) {
                    resetView();
                    enterGrabbingState();
                } else {
                    countDownView.setFirst(false);
                    countDownView.setTimes(endTime, nowTime);
                    priceBgLayout.setVisibility(VISIBLE);
                    priceBgView.setVisibility(VISIBLE);
                    setBidLayoutEnabled(true);
                    // endTime is multiplied by 1000 here, so it is compared in milliseconds with
                    // the device clock. The button is re-activated only while that end is still
                    // ahead.
                    if (endTime * 1000 > System.currentTimeMillis()) {
                        LogConfig.logDebug("leix-setBidEnable(true)");
                        setBidEnable(true);
                    }
                }
            }
        }
    }

    /**
     * Forces the next updateCountDownStyle call to apply its layout even if the state number is
     * unchanged.
     */
    private void resetBidState() {
        countDownState = -1;
    }

    /**
     * Broadcasts event 2009 with the loading flag. doOffer sends true before the request and false
     * on every path that ends the bid flow.
     */
    private void sendBidLoading(boolean isLoading) {
        EventBusUtils.postEvent(new EventMessage<>(2009, Boolean.valueOf(isLoading)));
    }

    private void setMarkupVisible(boolean visible) {
        ViewUtils.setVisible(markupText, visible);
    }

    private void setBidText(String text) {
        bidTextView.setText(text);
    }

    private void setBidLayoutEnabled(boolean enabled) {
        ViewUtils.setViewEnabled(bidLayout, enabled);
    }

    private void setBidEnabled(boolean enabled) {
        bidLayout.setEnabled(enabled);
    }

    /**
     * Sets label, background and enabled state together. In contrast, setBidEnabled only toggles
     * the enabled flag.
     */
    private void setBidEnable(boolean enable) {
        if (enable) {
            setBidText("加一手");
            setBidBg(true);
            setBidEnabled(true);
        } else {
            setBidText("截拍中");
            setBidBg(false);
            setBidEnabled(false);
        }
    }

    /**
     * The parameter is the checkbox state: true shows "+0", false shows "+" with the stored markup
     * text.
     */
    private void updateMarkupText(boolean noMarkup) {
        if (noMarkup) {
            markupText.setText(String.format("+%1$s", "0"));
        } else {
            markupText.setText(String.format("+%1$s", markupRangeText));
        }
    }

    public void setTimerOnListener(LiveUserCountDownView.TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void pauseTimer() {
        if (countDownView != null) {
            countDownView.cancelTask();
        }
    }

    private void cancelAnimator() {
        if (priceAnimator != null) {
            priceAnimator.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setPriceText(String lastPrice, String salePriceRmb, String itemId, boolean newestPrice) {
        if (!TextUtils.isEmpty(lastPrice)) {
            if (TextUtils.isEmpty(this.itemId) || this.itemId.equals(itemId)) {
                String suffix = (firstOffer || !newestPrice) ? "" : "起";
                priceText.setText(salePriceRmb + suffix);
                currentPrice = ValueUtils.parseIntSafe(lastPrice);
                LogConfig.logWarn("yjj setPrice mPrice " + currentPrice);
            }
        }
    }

    /**
     * The host reports whether the user has a grab card. setGoodsData reads these flags for the
     * next new item, and resetView clears them.
     */
    public void setIfHasGrabAuctionCard(boolean succeed) {
        hasGrabCard = succeed;
        grabCardInitialized = true;
    }

    private void closeDialog() {
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.close();
        }
    }

    /**
     * The price and first-offer flag are read at click time and passed on, so a retry later
     * resubmits these same values. Tracking reports a zero-markup bid when the box is checked.
     */
    private void onBidClick(View view) {
        int priceParam = currentPrice;
        boolean fristOffer = this.firstOffer;
        doOffer(fristOffer, priceParam);
        if (grabCardCheckBox.isChecked()) {
            TrackUtil.get().report().uploadElement(view, "0元加一手", true, this.getContext());
        } else {
            TrackUtil.get().configTraceLink("priceTrace", "elementClick");
            TrackUtil.get().report().uploadElement(view, "出价", true, getContext());
        }
    }

    private String getInvitationCode() {
        if (!TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2())) {
            return AccountUtil.getInstance().getInvitationCode2();
        } else {
            return "";
        }
    }

    /**
     * Returns the server string unchanged, so markupRangeText is exactly the string from
     * getMarkupRangeStr.
     */
    private String normalizeMarkup(String markRangeStr) {
        return markRangeStr;
    }

    /**
     * Posts one offer and reacts to the returned state. Dialog callbacks can call it again with
     * the same arguments.
     */
    public void doOffer(boolean fristOffer, int priceParam) {
        LogConfig.logDebug("isFristOffer:" + fristOffer
                + "startPrice:" + startPrice
                + "priceParam:" + priceParam);

        // Example: firstOffer true, priceParam 100, markupRange 10 gives 110, or 100 with the grab
        // card checked. With firstOffer false and startPrice 50 it gives 50. With firstOffer false
        // and startPrice 0 it falls back to priceParam plus markup.
        int postPrice = (fristOffer || startPrice <= 0)
                ? priceParam + (grabCardCheckBox.isChecked() ? 0 : markupRange) : startPrice;

        // 提交显示加载动画
        sendBidLoading(true);
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("platformType", 3);
        map.put("price", postPrice);
        map.put("roomId", roomId);
        map.put("source", "android_mall");
        map.put("usedAuctionCard", grabCardCheckBox.isChecked());

        // A remote switch picks the newer offer endpoint. The branch returns so only one request
        // is sent.
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            WwdzNet.getInstance().createService(OrderService.class)
                .doLiveOfferV2(map)
                .doOnNext(response -> {
                    uploadTaskIfState(response);
                })
                .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> response) {
                        if (response.getData() != null) {
                            DoLiveOffer bidItem = response.getData();
                            // States 1, 4 and 5 are accepted: refresh the shown price without the
                            // "起" suffix. 2 and 10 need a deposit, 3 shows an earnest tip, and 6
                            // to 9 open the credit-pay dialog.
                            if (bidItem.getState() == 1 || bidItem.getState() == 4 || bidItem.getState() == 5) {
                                fetchLastPrice(false);
                                sendBidLoading(false);
                            } else if (bidItem.getState() == 2 || bidItem.getState() == 10) {
                                handleGuarantee(bidItem);
                            } else if (bidItem.getState() == 3) {
                                if (earnestMoneyTip != null) {
                                    earnestMoneyTip.dismissAll();
                                }

                                // Any earlier tip is dismissed first so only one earnest tip is
                                // shown at a time.
                                earnestMoneyTip = EarnestMoneyTipView.showDialog(LiveUserGoodsAuctionView.this.getContext(),
                                        bidItem.getState(), bidItem.getShowWindowText(),
                                        bidItem.getUaranteePriceRule());
                            } else if (bidItem.getState() == 6 || bidItem.getState() == 7
                                    || bidItem.getState() == 8 || bidItem.getState() == 9) {
                                ((WwdzBaseDialog) CreditPayEarnestMoneyDialog.newInstance(bidItem, itemId)
                                        .setCallback(payType -> retryDoOffer(fristOffer, priceParam, payType)))
                                        .show(LiveUserGoodsAuctionView.this.getContext());
                            }

                            // Ends the loading indicator for every non-null state, including the
                            // dialog cases where the user still has to act.
                            sendBidLoading(false);
                        } else {
                            // A reply without data refreshes the price with newestPrice true, so
                            // the suffix follows firstOffer again.
                            fetchLastPrice(true);
                            sendBidLoading(false);
                        }
                    }

                    // Resubmits with the values of the original click; the pay type from the
                    // dialog is not part of the request.
                    private void retryDoOffer(boolean isFristOffer, int priceParam, int payType) {
                        doOffer(isFristOffer, priceParam);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoLiveOffer> response) {
                        sendBidLoading(false);
                        fetchLastPrice(true);
                        if (response != null) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
            return;
        }
        // Older endpoint: same handling, except that only state 1 counts as accepted.
        WwdzNet.getInstance().createService(OrderService.class)
            .doLiveOffer(map)
            .doOnNext(response -> {
                uploadTaskIfPaid(response);
            })
            .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(getContext()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> response) {
                    if (response.getData() != null) {
                        DoLiveOffer bidItem = response.getData();
                        if (bidItem.getState() == 1) {
                            fetchLastPrice(false);
                            sendBidLoading(false);
                        } else if (bidItem.getState() == 2 || bidItem.getState() == 10) {
                            handleGuarantee(bidItem);
                        } else if (bidItem.getState() == 3) {
                            if (earnestMoneyTip != null) {
                                earnestMoneyTip.dismissAll();
                            }

                            earnestMoneyTip = EarnestMoneyTipView.showDialog(LiveUserGoodsAuctionView.this.getContext(),
                                    bidItem.getState(), bidItem.getShowWindowText(),
                                    bidItem.getUaranteePriceRule());
                        } else if (bidItem.getState() == 6 || bidItem.getState() == 7
                                || bidItem.getState() == 8 || bidItem.getState() == 9) {
                            ((WwdzBaseDialog) CreditPayEarnestMoneyDialog.newInstance(bidItem, itemId)
                                    .setCallback(payType -> retryDoOffer(fristOffer, priceParam, payType)))
                                    .show(LiveUserGoodsAuctionView.this.getContext());
                        }

                        sendBidLoading(false);
                    } else {
                        fetchLastPrice(true);
                        sendBidLoading(false);
                    }
                }

                private void retryDoOffer(boolean isFristOffer, int priceParam, int payType) {
                    doOffer(isFristOffer, priceParam);
                }

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoLiveOffer> response) {
                    sendBidLoading(false);
                    fetchLastPrice(true);
                    if (response != null) {
                        ToastUtil.showToastMessage(response.getMessage());
                    }
                }
            });
    }

    /**
     * The lifecycle comes from casting the context to LifecycleOwner, so the host context must
     * implement it. Only states 1, 4 and 5 upload the bid task, as type 2 for this item.
     */
    private void uploadTaskIfState(WwdzNetResponse<DoLiveOffer> response) throws Exception {
        if (response.getData() != null) {
            DoLiveOffer bidItem = response.getData();
            if (bidItem.getState() == 1 || bidItem.getState() == 4 || bidItem.getState() == 5) {
                // 上传出价任务
                final IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create(
                        "LiveUserGoodsAuctionView", getContext(), ((LifecycleOwner) getContext()).getLifecycle());
                request.setItemId(itemId);
                request.setType(2);
                request.execute();
            }
        }
    }

    /**
     * Same upload as uploadTaskIfState, but only for state 1, which matches the older endpoint's
     * accepted state.
     */
    private void uploadTaskIfPaid(WwdzNetResponse<DoLiveOffer> response) throws Exception {
        if (response.getData() != null) {
            DoLiveOffer bidItem = response.getData();
            if (bidItem.getState() == 1) {
                // 上传出价任务
                final IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create(
                        "LiveUserGoodsAuctionView", getContext(), ((LifecycleOwner) getContext()).getLifecycle());
                request.setItemId(itemId);
                request.setType(2);
                request.execute();
            }
        }
    }

    /**
     * Reads firstOffer and currentPrice at the time of the reply, not at the time of the click. A
     * price pushed in between is what the retry after payment will use.
     */
    private void handleGuarantee(DoLiveOffer bidItem) {
        boolean curIsFristOffer = firstOffer ? true : false;
        int curPriceParam = currentPrice;
        // Type 1 opens the bond payment right away. Type 2 first shows an earnest tip whose
        // confirm button opens it. Other types do nothing here.
        if (bidItem.getUaranteeType() == 1) {
            // 实时交保证金
            showBondDialog(curIsFristOffer, curPriceParam, bidItem);
        } else if (bidItem.getUaranteeType() == 2) {
            if (earnestMoneyTip != null) {
                earnestMoneyTip.dismissAll();
            }

            earnestMoneyTip = EarnestMoneyTipView.showDialog(getContext(),
                    bidItem.getState(), bidItem.getShowWindowText(),
                    bidItem.getUaranteePriceRule());
            earnestMoneyTip.setConfirmClickListener(view -> {
                onConfirmEarnest(curIsFristOffer, curPriceParam, bidItem, view);
            });
        }
    }

    /**
     * Opens the bond dialog and clears the loading state, since the offer now waits for payment.
     */
    private void onConfirmEarnest(boolean curIsFristOffer, int curPriceParam,
                                  DoLiveOffer bidItem, View view) {
        showBondDialog(curIsFristOffer, curPriceParam, bidItem);
        sendBidLoading(false);
    }

    /**
     * Adds LiveBondDialog as a fragment. A successful payment calls retryOffer with the captured
     * price and flag.
     */
    private void showBondDialog(boolean curIsFristOffer, int curPriceParam, DoLiveOffer bidItem) {
        LogConfig.logDebug("yjj curPrice:" + curPriceParam + "/mPrice:" + currentPrice
                + "/isFristOffer:" + curIsFristOffer);
        Activity activity = (Activity) getContext();
        if (activity != null) {
            LiveBondDialog bondDialog = LiveBondDialog.newInstance(bidItem);
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(bondDialog, "LiveBondDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            ft.commitAllowingStateLoss();
            bondDialog.setPaySuccessListener(() -> {
                retryOffer(curIsFristOffer, curPriceParam);
            });
        }
    }

    /**
     * Closes any open deposit dialog before resubmitting, so it does not stay on screen over the
     * new bid flow.
     */
    private void retryOffer(boolean curIsFristOffer, int curPriceParam) {
        closeDialog();
        doOffer(curIsFristOffer, curPriceParam);
    }

    /**
     * Applies the active or disabled button look. In the active look it also decides whether the
     * grab-card row appears, and it records the applied animation in bidState.
     */
    private void setBidBg(boolean enable) {
        if (enable) {
            bidLottieView.setVisibility(VISIBLE);
            bidLayout.setBackgroundResource(R.drawable.shape_solid_ff032f_corners_23_10);
            boolean notFirstOffer = !firstOffer;
            // The grab card is shown only when the user has one and a first offer already exists
            // (firstOffer true).
            if (hasAuctionCard && !notFirstOffer) {
                grabCardLayout.setVisibility(View.VISIBLE);
                // The guide is shown once, tracked by a preference flag, and only when a host
                // listener exists to show it.
                if ((!PreferenceUtil.getInstance().getBooleanOrDefault("if_has_show_grab_auction_guide", false))
                        && customOperateListener != null) {
                    final int[] location = new int[2];
                    grabCardLayout.getLocationOnScreen(location);
                    customOperateListener.showGrabGuide(auctionCardDesc, location);
                    PreferenceUtil.getInstance().putBoolean("if_has_show_grab_auction_guide", true);
                }

                bidTextView.setTextSize(15);
                markupText.setTextSize(12);
                // Loads the short animation only on a change into state 2, so repeated calls do
                // not restart it.
                if (bidState != 2) {
                    LottieLoader lottieLoader = LottieLoader.create();
                    lottieLoader.setUrl("lottie/live_bid_price_btn_bg_short.json");
                    lottieLoader.setFromFile(true);
                    lottieLoader.applyTo(bidLottieView);
                }
                bidState = 2;
            } else {
                grabCardLayout.setVisibility(View.GONE);
                bidTextView.setTextSize(18);
                markupText.setTextSize(15);
                // Loads the normal animation only on a change into state 1. onClear then tells the
                // host to remove any grab-card guide.
                if (bidState != 1) {
                    LottieLoader lottieLoader = LottieLoader.create();
                    lottieLoader.setUrl("lottie/live_bid_price_btn_bg.json");
                    lottieLoader.setFromFile(true);
                    lottieLoader.applyTo(bidLottieView);
                }

                bidState = 1;
                if (customOperateListener != null) {
                    customOperateListener.onClear();
                }
            }
        } else {
            // The disabled look hides the animation and card row, resets bidState to 0 and clears
            // the guide.
            grabCardLayout.setVisibility(View.GONE);
            bidLayout.setBackgroundResource(R.drawable.shape_solid_660116_corners_23_10);
            bidLottieView.setVisibility(GONE);
            bidState = 0;
            if (customOperateListener != null) {
                customOperateListener.onClear();
            }
        }
    }

    /**
     * The label text is the "截拍中" flag, set by enterGrabbingState and setBidEnable(false).
     */
    private boolean isGrabbing() {
        return "截拍中".contentEquals(bidTextView.getText());
    }

    /**
     * Reloads the item's last price from the endpoint picked by the same remote switch as doOffer.
     * needToastMsg is used as the newest-price flag on the newer path.
     */
    private void fetchLastPrice(boolean needToastMsg) {
        final Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            WwdzNet.getInstance().createService(AuctionServices.class)
                .getAuctionLastpriceV2(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                        if (response.getData() != null) {
                            AuctionLastPriceModel item = response.getData();
                            Log.d("xxx", "getAuctionLastpriceV2的价格 " + item.getSalePriceRmb());
                            // Passing needToastMsg as newestPrice means an accepted bid (false)
                            // shows the price without "起", while a failed or empty reply (true)
                            // keeps the suffix until a first offer exists.
                            setPriceText(String.valueOf(item.getLastPrice()),
                                    item.getSalePriceRmb(), itemId, needToastMsg);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionLastPriceModel> response) {
                        sendBidLoading(false);
                        if (response != null) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
            return;
        }
        // Older path: the price goes through setPrice, which only accepts prices for the bound
        // item and adds "起" by firstOffer alone.
        WwdzNet.getInstance().createService(OrderService.class)
            .getLiveAuctionLastprice(map)
            .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(getContext()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                    if (response.getData() != null) {
                        DoPushModel item = response.getData();
                        Log.d("xxx", "getLiveAuctionLastprice的价格 " + item.getSalePriceRmb());
                        setPrice(String.valueOf(item.getLastPrice()),
                                item.getSalePriceRmb(), itemId);
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> response) {
                    sendBidLoading(false);
                    if (response != null) {
                        ToastUtil.showToastMessage(response.getMessage());
                    }
                }
            });
    }

}
