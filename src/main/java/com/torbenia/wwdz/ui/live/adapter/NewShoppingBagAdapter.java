/*
 * Builds the product-list cards for a live room and handles the actions taken on them: image
 * preview, opening an item's link, bidding, buying, asking for an explanation and setting a
 * calendar reminder. The adapter runs in one of three modes (live, auction or today), and each
 * card is shaped to its mode when it is bound. Bidding sends a request to OrderService, then
 * branches on the returned state into a success toast, a bond or earnest-money dialog, or a
 * credit-pay dialog, and some of these paths lead back into a new bid. The card animations are
 * timed through EventBus: in live mode the adapter posts code 8089 every 1400 ms, and each
 * registered holder replays the pulse animations it has already built. Posting code 8090 through
 * release() makes each registered holder stop its timers and animations, stop the adapter timer
 * and unregister from EventBus.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipView;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.item.auction.view.status.site.AuctionSiteStatusTiming;
import com.torbenia.wwdz.ui.live.common.CalendarHelper;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveBondDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult.ItemData;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult.ItemData.ItemOprBtn;
import com.torbenia.wwdz.ui.live.model.DoLiveOffer;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveAuctionDepositDialog;
import com.torbenia.wwdz.ui.live.userroom.util.LiveAskExplainUtils;
import com.torbenia.wwdz.ui.live.userroomv2.view.AuctionBottomMysteryBoxView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveServiceTagView;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.RecycleSpacesItemDecoration;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds ItemData rows into ViewHolder cards; which views appear and how actions behave depend on
 * the mode passed to the constructor.
 */
public class NewShoppingBagAdapter extends RecyclerArrayAdapter<ItemData> {
    /**
     * Mode values compared against the mode field in setData, isOfferDisabled and the constructor;
     * any other value binds only the parts of a card that every mode shares.
     */
    private static final int MODE_LIVE_SHOPPING_BAG = -1;
    private static final int MODE_AUCTION_SHOPPING_BAG = -2;
    private static final int MODE_TODAY_SHOPPING_BAG = -3;

    /**
     * Only closed through dismissBottomDialog, and only when it is non-null and showing.
     */
    private LiveAuctionDepositDialog bottomDialog;
    /**
     * The item of the most recent submitOffer call; refreshCurrentItem and reportIngotTaskOnOffer
     * read it, so a newer bid replaces it before an older response comes back.
     */
    private ItemData currentItem;
    /**
     * Parsed from the item's markup range on each submitOffer; it becomes the bid amount when
     * there is no positive start price and this is not the first-offer case.
     */
    private float markupRange;
    /**
     * Parsed from the item's start price on each submitOffer; when it is above zero it is the bid
     * amount for items not flagged as first offer.
     */
    private float startPrice;
    /**
     * The list the bind helpers (bindTitle, bindExplanationState, bindLiveItemNum,
     * updateTypeVisibility) index by data position, so it must line up with the positions the
     * adapter binds.
     */
    private final ArrayList<ItemData> items;
    /**
     * The last earnest-money tip shown; it is dismissed before a new one is shown, so at most one
     * of them is held here.
     */
    private EarnestMoneyTipView earnestMoneyTip;
    private final Activity activity;
    /**
     * One of the MODE_ constants; it is fixed at construction, so the whole list shares one layout
     * style.
     */
    private final int mode;
    private final Fragment fragment;
    private final String roomId;
    private final String sourceTag;
    /**
     * Created with the activity and the room id; setCalendarReminder uses it to add reminders.
     */
    private final CalendarHelper calendarHelper;

    /**
     * Created only in MODE_LIVE_SHOPPING_BAG, so stopCountdown checks for null before disposing
     * it.
     */
    private RxCountdownTimer countdownTimer;

    /**
     * Stores the collaborators, builds the calendar helper and, in live mode only, starts the
     * looping 8089 broadcast that drives the holders' pulse animations. mTabIndex is not read
     * here.
     */
    public NewShoppingBagAdapter(ArrayList<ItemData> items, Activity activity, Fragment fragment, int mode, String roomId, String sourceTag, int mTabIndex) {
        super(activity, items);
        new HashSet<>();
        new HashSet<>();
        this.items = items;
        this.activity = activity;
        this.mode = mode;
        this.fragment = fragment;
        this.roomId = roomId;
        this.sourceTag = sourceTag;
        // The typeface result is discarded and any exception is ignored, so this step can never
        // make construction fail.
        try {
            if (activity != null) {
                ViewUtil.getBrownRegularTypeface();
            }
        } catch (Exception ignored) {
        }
        this.calendarHelper = new CalendarHelper(activity, roomId);
        // Only live mode gets the periodic refresh; auction and today cards never receive the 8089
        // pulses from this adapter.
        if (mode == MODE_LIVE_SHOPPING_BAG) {
            this.countdownTimer = new RxCountdownTimer();
            startPeriodicRefresh();
        }
    }

    /**
     * Used by the doLiveOfferV2 path before the observer runs: states 1, 4 and 5 count as an
     * accepted bid and send a type 2 task upload for currentItem, using the fragment's context and
     * lifecycle. The fragment passed to the constructor must be non-null for this to work.
     */
    private void reportIngotTaskOnOffer(WwdzNetResponse<DoLiveOffer> response) throws Exception {
        if (response.getData() != null
                && (response.getData().getState() == 1
                || response.getData().getState() == 4
                || response.getData().getState() == 5)) {
            IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create("NewShoppingBagAdapter", fragment.getContext(), fragment.getLifecycle());
            request.setItemId(currentItem.getItemId());
            request.setType(2);
            request.execute();
        }
    }

    /**
     * Used by the older doLiveOffer path: only state 1 sends the type 2 task upload, for the item
     * passed in. Unlike the V2 variant it takes its context and lifecycle from the activity, which
     * therefore has to be a LifecycleOwner or the cast throws.
     */
    private void reportIngotTaskOnSuccess(ItemData data, WwdzNetResponse<DoLiveOffer> response) throws Exception {
        if (response.getData() != null) {
            if (response.getData().getState() == 1) {
                IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create("NewShoppingBagAdapter",
                        activity, ((LifecycleOwner) activity).getLifecycle());
                request.setItemId(data.getItemId());
                request.setType(2);
                request.execute();
            }
        }
    }

    /**
     * Receives the offer result; the shown code calls it with 3 after any failure and after any
     * response that carries data.
     */
    public interface OfferResultListener {
        void onResult(int result);
    }

    /**
     * Runs after the bond dialog reports payment success: it closes any open bottom dialog and
     * bids again on currentItem with fresh prices.
     */
    private void refreshCurrentItem() {
        dismissBottomDialog();
        submitOffer(currentItem);
    }

    /**
     * Does nothing without an activity or a current item; otherwise it shows the bond dialog built
     * from the offer response.
     */
    private void showLiveBondDialog(DoLiveOffer doLiveOffer) {
        if (activity != null && currentItem != null) {
            LiveBondDialog liveBondDialog = LiveBondDialog.newInstance(doLiveOffer);
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.add(liveBondDialog, "LiveBondDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the cost of that transaction being lost if the state is later
            // restored.
            transaction.commitAllowingStateLoss();
            // Registered after the commit; a successful payment re-runs the bid through
            // refreshCurrentItem.
            liveBondDialog.setPaySuccessListener(() -> refreshCurrentItem());
        }
    }

    /**
     * Used in the fallback branch of bindAuctionStatus: an empty bottom mark hides the explanation
     * strip; otherwise the strip is shown with a red background and a fixed label, and without the
     * Lottie animation.
     */
    private void updateItemMark(ViewHolder holder, ItemData itemData) {
        if (TextUtils.isEmpty(itemData.getItemImageBottomMark())) {
            ViewUtils.setVisible(holder.explanationLayout, false);
            return;
        }
        ViewUtils.setVisible(holder.explanationLayout, true);
        ViewUtils.setVisible(holder.explanationLottie, false);
        holder.explanationLayout.setBackground(activity.getDrawable(R.drawable.bg_live_shopping_bag_item_explanation_red));
        holder.actionLabel.setText("即将开拍");
    }

    /**
     * Called for offer states 2 and 10; guarantee types other than 1 and 2 do nothing.
     */
    private void handleGuaranteeType(DoLiveOffer doLiveOffer, ItemData itemData) {
        // Type 1 posts event 10016 and opens the bond dialog right away.
        if (doLiveOffer.getUaranteeType() == 1) {
            EventBusUtils.postEvent(new EventMessage<>(10016));
            showLiveBondDialog(doLiveOffer);
        } else if (doLiveOffer.getUaranteeType() == 2) {
            if (earnestMoneyTip != null) {
                earnestMoneyTip.dismissAll();
            }
            earnestMoneyTip = EarnestMoneyTipView.showDialog(activity, doLiveOffer.getState(), doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());
            earnestMoneyTip.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLiveBondDialog(doLiveOffer);
                }
            });
        }
    }

    /**
     * One card. Each holder owns its timers and animator sets and subscribes to EventBus when it
     * is created, so it keeps receiving 8089/8090 until an 8090 unregisters it.
     */
    public class ViewHolder extends BaseViewHolder<ItemData> {
        TextView hotSellCountText;
        WwdzLottieAnimationView hotSellLottie;
        View bubbleView;

        View boxView;
        ImageView sellIcon;
        LiveServiceTagView serviceTagView;
        TextView actionLabel;
        ImageView stockIconView;
        RelativeLayout stockBadge;
        TextView stockCountText;
        TextView_ liveItemNumText;

        LinearLayout extraLayout;
        TextView statusText;
        ProgressBar stockProgress;

        LinearLayout backgroundLayout;
        TextView titleText;
        ImageView coverImage;
        ImageView secondaryImage;
        TextView priceText;
        TextView markupText;
        RelativeLayout tagLayer;
        ImageView upperLeftMark;
        TextView countdownLabel;
        WwdzLottieAnimationView explanationLottie;
        LinearLayout explanationLayout;
        RelativeLayout actionLayout;
        TextView descriptionText;

        TextView stockText;
        AuctionSiteStatusTiming siteStatusView;
        ImageView soldIcon;

        LinearLayout auctionTimesLayout;
        TextView auctionTimesText;

        RecyclerView btnList;

        RelativeLayout stockLayout;
        TextView marketPriceText;
        TextView priceLabel;
        TextView remainingText;
        ProgressBar remainingProgress;
        RecyclerView secondBtnList;

        AuctionBottomMysteryBoxView mysteryBoxView;
        ConstraintLayout mysteryLayout;
        TextView mysteryRemindText;

        // ------ 动画用
        AnimatorSet iconAnimSet;
        /**
         * Built lazily by pulseTitle and played on each 8089 while the hot-sell bubble is visible;
         * the stock icon set is built by pulseStock in the same way.
         */
        AnimatorSet bubbleAnimSet;
        /**
         * Delays the appearance of the bubble or the stock badge by 300 ms in switchBadge; it is
         * disposed before each reuse, so only the latest switch takes effect.
         */
        RxCountdownTimer flashTimer;
        /**
         * Runs the 4000 ms hot-seller phase in bindHotSeller, after which the card falls back to
         * the stock state.
         */
        RxCountdownTimer hotSellTimer;

        /**
         * Inflates the card layout, looks up the views, sets up both button rows and creates this
         * holder's own timers.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_shopping_bag_item);
            // Registering here means every created holder takes part in the 8089 and 8090
            // broadcasts until it handles an 8090.
            EventBusUtils.register(this);

            hotSellCountText = itemView.findViewById(R.id.tvNumHotSell);
            hotSellLottie = itemView.findViewById(R.id.lvAnimHotSell);
            bubbleView = itemView.findViewById(R.id.clBubble);

            boxView = itemView.findViewById(R.id.cvBagBg);
            sellIcon = itemView.findViewById(R.id.ivSoldOut);
            serviceTagView = itemView.findViewById(R.id.livePreNotice);
            actionLabel = itemView.findViewById(R.id.tvLabel);
            stockIconView = itemView.findViewById(R.id.ivGoods);
            stockBadge = itemView.findViewById(R.id.vgIcon);
            stockCountText = itemView.findViewById(R.id.tvNum);
            liveItemNumText = itemView.findViewById(R.id.viewLiveItemNum);

            auctionTimesLayout = itemView.findViewById(R.id.llGoodsInfo);
            auctionTimesText = itemView.findViewById(R.id.tvTime);
            stockProgress = itemView.findViewById(R.id.pbGoodsInfoProgress);
            LinearLayout layout = itemView.findViewById(2131299267);
            backgroundLayout = itemView.findViewById(R.id.llItem);

            titleText = itemView.findViewById(R.id.tvGoodsTitle);
            coverImage = itemView.findViewById(R.id.ivGoodsPic);
            secondaryImage = itemView.findViewById(R.id.ivGoodsPicMine);
            priceText = itemView.findViewById(R.id.tvPrice);
            markupText = itemView.findViewById(R.id.tvAdRate);
            tagLayer = itemView.findViewById(R.id.rlTag);
            upperLeftMark = itemView.findViewById(R.id.ivGoodsPicTag);
            countdownLabel = itemView.findViewById(R.id.tvRecentlyAuction);
            explanationLottie = itemView.findViewById(R.id.lottieExplanation);
            explanationLayout = itemView.findViewById(R.id.llExplanation);
            actionLayout = itemView.findViewById(R.id.rlExplanation);
            descriptionText = itemView.findViewById(R.id.tvRemark);
            extraLayout = itemView.findViewById(R.id.llNum);
            stockText = itemView.findViewById(R.id.tvStock);
            siteStatusView = itemView.findViewById(R.id.auctionView);
            statusText = itemView.findViewById(R.id.tvAction);
            soldIcon = itemView.findViewById(R.id.ivActionStatus);
            btnList = itemView.findViewById(R.id.rvItemBtns);
            // Nested scrolling is turned off because this horizontal list sits inside the outer
            // list.
            btnList.setNestedScrollingEnabled(false);
            btnList.addItemDecoration(new RecycleSpacesItemDecoration(0, 24, 0, 0));
            stockLayout = itemView.findViewById(R.id.layoutStock);
            priceLabel = itemView.findViewById(R.id.tvMarketPrice);
            marketPriceText = itemView.findViewById(R.id.tvSetOutStartPriceShow);
            remainingText = itemView.findViewById(R.id.tvRemainPieceNumShow);
            remainingProgress = itemView.findViewById(R.id.PROGRESS);
            secondBtnList = itemView.findViewById(R.id.rvItemBtnsSecond);
            secondBtnList.setNestedScrollingEnabled(false);
            secondBtnList.addItemDecoration(new RecycleSpacesItemDecoration(0, 24, 0, 0));
            mysteryBoxView = itemView.findViewById(R.id.mAuctionBottomMysteryBoxView);
            mysteryLayout = itemView.findViewById(R.id.mysteryLayout);
            mysteryRemindText = itemView.findViewById(R.id.mysteryRemindText);

            // Each holder gets its own timers, so disposing one card's timers does not affect
            // another card.
            hotSellTimer = new RxCountdownTimer();
            flashTimer = new RxCountdownTimer();
            this.hotSellCountText.setTypeface(ViewUtil.getArialBlackTypeface());

            // The hot-sell animation is loaded once per holder, not on every bind.
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl("lottie/lottie_live_hot_sell.json");
            lottieLoader.applyTo(this.hotSellLottie);
        }

        /**
         * Rebinds every part of the card from data on each call, resetting views that earlier
         * items may have changed, then applies the mode-specific layout. A null item keeps the
         * base binding and changes nothing else.
         */
        @Override
        public void setData(ItemData data) {
            super.setData(data);
            if (data == null) {
                return;
            }

            // The 4 dp radius serves both as the load's blur radius and as the corner radius in
            // the transition data.
            int radius = CommonUtil.dp2px(4.0F);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(coverImage.getContext(), data.getImage());
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(radius);
            ImageLoader.load(requestBuilder.build(), coverImage);
            String transitionName = TransitionHelper.getTransitionName(data.getImage(), 0);
            // Tapping the cover opens a full-size preview of the item image; it does nothing when
            // the image URL is empty or there is no activity.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 大图预览
                    if (TextUtils.isEmpty(data.getImage()) || activity == null) {
                        return;
                    }
                    ImageBrowseDialog imageBrowseDialog = ImageBrowseDialog.newInstanceForUrl(
                            data.getImage(), 0);
                    imageBrowseDialog.show(activity.getFragmentManager(), "ImageBrowseDialog");
                }
            });
            // The transition data goes on the secondary image view under the name derived from the
            // cover URL.
            TransitionHelper.bindTransitionData(secondaryImage, transitionName,
                    new TransitionExtendData().setRadius(radius));

            // The upper-left mark image is shown only when a URL is present; otherwise it is
            // hidden, so a recycled card does not keep the previous item's mark.
            if (!TextUtils.isEmpty(data.getItemImageUpperLeftMark())) {
                ViewUtils.setVisible(upperLeftMark, true);
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(activity, data.getItemImageUpperLeftMark()).build(),
                        upperLeftMark);
            } else {
                ViewUtils.setVisible(upperLeftMark, false);
            }

            // These helpers read the item from the items list by data position, not from data, so
            // they depend on items and the adapter positions staying in step.
            bindTitle(this.titleText, getDataPosition());
            bindExplanationState(this, getDataPosition());
            bindLiveItemNum(this, getDataPosition());

            // Builds the markup line with SpanUtils: each style call applies to the segment
            // appended just before it, so the label is grey at 12 dp and the amount dark at 13 dp.
            SpanUtils markupHtml = new SpanUtils();
            markupHtml.append("加价幅度 ");
            markupHtml.setForegroundColor(Color.parseColor("#646A7D"));
            markupHtml.setFontSize(ViewUtil.dpToPx(12));
            markupHtml.append("¥" + data.getMarkupRangeStr());
            markupHtml.setForegroundColor(Color.parseColor("#373C43"));
            markupHtml.setFontSize(ViewUtil.dpToPx(13));
            markupHtml.setTypeface(ViewUtil.getBrownRegularTypeface());
            this.markupText.setText(markupHtml.create());

            // Both button rows share one button adapter fed with a shallow copy of the item's
            // button list; the ItemOprBtn objects are the item's own, so disabling or renaming a
            // button changes the item's data as well.
            List<ItemOprBtn> baseBtns = data.getItemOprButtonList();
            List<ItemOprBtn> itemBtns = new ArrayList<>();
            ShoppintBagItemBtnsAdapter btnsAdapter = null;
            // With no buttons, both rows are cleared so that a recycled card does not show the
            // previous item's buttons.
            if (baseBtns == null || baseBtns.isEmpty()) {
                this.secondBtnList.setAdapter(null);
                this.btnList.setAdapter(null);
            } else {
                for (ItemOprBtn itemData : baseBtns) {
                    itemBtns.add(itemData);
                }

                // The callback sends each button action back to this adapter: explain asks the
                // server and posts event 10021 on success, buy now opens the confirm-order dialog,
                // offer bids, and reminder sets a calendar entry.
                btnsAdapter = new ShoppintBagItemBtnsAdapter(activity, itemBtns, data, mode, new ShoppintBagItemBtnsAdapter.ItemActionCallback() {
                    @Override
                    public void onExplainClick(ItemData data) {
                        LiveAskExplainUtils.askSubsidyExplain(activity, data.getRoomId(), data.getItemId(),
                                1, new LiveAskExplainUtils.ExplainCallback() {
                            @Override
                            public void onExplainSuccess(WwdzNetResponse<Object> response) {
                                EventBusUtils.postEvent(new EventMessage<>(10021));
                            }

                            @Override
                            public void onExplainFailure(WwdzNetResponse<Object> response) {
                                if (response != null) {
                                    ToastUtils.showToastText(activity, response.getMessage());
                                } else {
                                    ToastUtils.showToastText(activity, "服务器开小差,请稍后重试～");
                                }
                            }
                        });
                    }

                    @Override
                    public void onBuyNowClick(ItemData data) {
                        showConfirmOrderDialog(data.getItemId());
                    }

                    @Override
                    public void onOfferClick(ItemData data) {
                        submitOffer(data);
                    }

                    @Override
                    public void onAuctionReminderClick(List<ItemOprBtn> baseBtns, int pos, ItemData data, ShoppintBagItemBtnsAdapter btnsAdapter) {
                        setCalendarReminder(btnsAdapter, baseBtns, pos, data);
                    }
                });

                // The copy has the same size as the non-empty source list, so in practice this
                // branch attaches the adapter and a horizontal layout manager to both rows; which
                // row is shown is decided later by mode.
                if (itemBtns.size() == 0) {
                    this.secondBtnList.setAdapter(null);
                    this.btnList.setAdapter(null);
                } else {
                    this.secondBtnList.setAdapter(btnsAdapter);
                    this.secondBtnList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    this.btnList.setAdapter(btnsAdapter);
                    this.btnList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                }
            }

            // A card tap opens its jump URL and reports the list click, unless the URL is empty or
            // isOfferDisabled reports the item as unavailable.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String jumpUrl = data.getJumpUrl();
                    if (TextUtils.isEmpty(jumpUrl) || isOfferDisabled(data)) {
                        return;
                    }
                    getOuter().reportListClick(itemView, getDataPosition(), data);
                    SchemeUtil.openUrl(activity, jumpUrl);
                }
            });

            // The mystery-box view gets style 0 on every bind; when the item has box info it is
            // shown with that data, and the reminder row appears only if its text is not empty.
            mysteryBoxView.setStyle(0);
            if (data.getMysteryBoxInfo() != null) {
                if (ValueUtils.isNotEmptyText(data.getMysteryBoxInfo().getMysteryRemindDesc())) {
                    mysteryLayout.setVisibility(View.VISIBLE);
                    mysteryRemindText.setText(data.getMysteryBoxInfo().getMysteryRemindDesc());
                } else {
                    mysteryLayout.setVisibility(View.GONE);
                }
                mysteryBoxView.setVisibility(View.VISIBLE);
                mysteryBoxView.bindData(data.getMysteryBoxInfo());
            } else {
                mysteryLayout.setVisibility(View.GONE);
                mysteryBoxView.clearData();
                mysteryBoxView.setVisibility(View.GONE);
            }

            // Service tags are shown only for a non-empty list and hidden otherwise.
            if (ValueUtils.isNotEmptyCollection(data.getItemServiceTagList())) {
                serviceTagView.setData(data.getItemServiceTagList());
                ViewUtils.setVisible(serviceTagView, true);
            } else {
                ViewUtils.setVisible(serviceTagView, false);
            }

            // Hidden by default; only live mode shows this layout again further down.
            ViewUtils.setVisible(this.extraLayout, false);
            // An unavailable item gets the sold-out overlay with its pop-in animation; an
            // available one hides the overlay again on rebind.
            if (isOfferDisabled(data)) {
                startPulseAnimation(this);
            } else {
                stopPulseAnimation(this);
            }

            // Each mode decides which button row is visible and how the price and stock are shown.
            switch (mode) {
                // Live mode hides the tag layer and the explanation block, uses the first button
                // row and shows the stock and hot-seller line.
                case MODE_LIVE_SHOPPING_BAG:
                    hideStockIcon(this);
                    ViewUtils.setVisible(actionLayout, false);
                    ViewUtils.setVisible(secondBtnList, false);
                    ViewUtils.setVisible(btnList, true);
                    ViewUtils.setVisible(extraLayout, true);
                    sellIcon.setImageResource(R.drawable.ic_label_live);
                    bindStockInfo(data);

                    if (ValueUtils.isNotEmptyText(data.getDescription())) {
                        ViewUtils.setVisible(descriptionText, true);
                        descriptionText.setText(data.getDescription());
                    } else {
                        ViewUtils.setVisible(descriptionText, false);
                    }

                    bindPriceText(this, "直播价", data.getSalePriceRmb());

                    // Subsidy items also get the stock progress block with market price and
                    // remaining count; all other items hide it.
                    if (data != null && data.isSubsidyFlag()) {
                        // Stock and original stock are turned into doubles through their text form
                        // so that the percentage below uses floating-point division.
                        double originStock = Double.parseDouble(String.valueOf(data.getOriginStock()));
                        double stock = Double.parseDouble(String.valueOf(data.getStock()));
                        priceLabel.setText(data.getSalePriceRmb());
                        if (TextUtils.isEmpty(data.getMarketReferencePriceStr())) {
                            marketPriceText.setVisibility(View.GONE);
                        } else {
                            marketPriceText.setVisibility(View.VISIBLE);
                            marketPriceText.setText("市场参考价" + "¥" + data.getMarketReferencePriceStr());
                        }
                        // Shows the share already sold: original stock 50 and stock 10 give (50 -
                        // 10) / 50 * 100 = 80. With an original stock of 0 and a stock of 0 the
                        // result is NaN, which the int cast turns into 0.
                        remainingProgress.setProgress((int) ((originStock - stock) / originStock * 100));

                        SpanUtils remaining = new SpanUtils();
                        remaining.append("剩 ");
                        remaining.setForegroundColor(Color.parseColor("#646A7D"));
                        remaining.append(String.valueOf(data.getStock()));
                        // Ten or fewer remaining items are drawn in red, higher counts in grey;
                        // for example 10 is red and 11 is grey.
                        remaining.setForegroundColor(stock <= 10 ? Color.parseColor("#CF142B") : Color.parseColor("#646A7D"));
                        remaining.append(" 件");
                        remaining.setForegroundColor(Color.parseColor("#646A7D"));
                        remainingText.setText(remaining.create());

                        stockLayout.setVisibility(View.VISIBLE);

                        // This sets the same title again from the items list.
                        bindTitle(titleText, getDataPosition());
                    } else {
                        stockLayout.setVisibility(View.GONE);
                    }

                    break;
                // Today mode only switches the tag layer according to the item type.
                case MODE_TODAY_SHOPPING_BAG:
                    updateTypeVisibility(this, getDataPosition());
                    break;
                // Auction mode uses the second button row and the auction price and status views;
                // it receives the copied button list and its adapter so that a finished countdown
                // can disable them.
                case MODE_AUCTION_SHOPPING_BAG:
                    bindAuctionView(this, getDataPosition(), data, itemBtns, btnsAdapter);
                    break;

            }
        }

        /**
         * Fades and nudges the hot-sell bubble in or out over 400 ms. Showing is skipped when it
         * is already visible, and hiding when it is already hidden, so repeated calls do not
         * restart the animation.
         */
        private void animateBubble(boolean isShow) {
            AnimatorSet animSet = new AnimatorSet();
            if (isShow) {
                // For the show case the view is made visible before the animation so the alpha
                // fade from 0 to 1 can be seen.
                if (ViewUtils.isVisible(bubbleView)) {
                    return;
                }

                ViewUtils.setVisible(bubbleView, true);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(bubbleView, "translationY", 0, ViewUtil.dpToPx(-2));
                ObjectAnimator translationX = ObjectAnimator.ofFloat(bubbleView, "translationX", 0, ViewUtil.dpToPx(-2));
                translationY.setDuration(400);
                translationX.setDuration(400);

                ObjectAnimator backAnim = ObjectAnimator.ofFloat(bubbleView, "alpha", 0, 1);
                backAnim.setDuration(400);
                animSet.play(translationY).with(translationX).with(backAnim);
                animSet.start();
            } else {
                if (!ViewUtils.isVisible(bubbleView)) {
                    return;
                }

                ObjectAnimator translationY = ObjectAnimator.ofFloat(bubbleView, "translationY", 0, ViewUtil.dpToPx(2));
                ObjectAnimator translationX = ObjectAnimator.ofFloat(bubbleView, "translationX", 0, ViewUtil.dpToPx(2));
                translationY.setDuration(400);
                translationX.setDuration(400);

                ObjectAnimator backAnim = ObjectAnimator.ofFloat(bubbleView, "alpha", 1, 0);
                backAnim.setDuration(400);
                animSet.play(translationY).with(translationX).with(backAnim);
                animSet.start();
                // The view is hidden only after the fade ends; it stays visible, but transparent,
                // while the animation runs.
                backAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewUtils.setVisible(bubbleView, false);
                    }
                });
            }
        }

        /**
         * Works like animateBubble for the low-stock badge, but over 300 ms.
         */
        private void animateStockBadge(boolean isShow) {
            AnimatorSet animSet = new AnimatorSet();

            if (isShow) {
                if (ViewUtils.isVisible(stockBadge)) {
                    return;
                }

                ViewUtils.setVisible(stockBadge, true);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(stockBadge, "translationY", 0, ViewUtil.dpToPx(-2));
                ObjectAnimator translationX = ObjectAnimator.ofFloat(stockBadge, "translationX", 0, ViewUtil.dpToPx(-2));
                translationY.setDuration(300);
                translationX.setDuration(300);

                ObjectAnimator backAnim = ObjectAnimator.ofFloat(stockBadge, "alpha", 0, 1);
                backAnim.setDuration(300);
                animSet.play(translationY).with(translationX).with(backAnim);
                animSet.start();
            } else {
                if (!ViewUtils.isVisible(stockBadge)) {
                    return;
                }

                ObjectAnimator translationY = ObjectAnimator.ofFloat(stockBadge, "translationY", 0, ViewUtil.dpToPx(2));
                ObjectAnimator translationX = ObjectAnimator.ofFloat(stockBadge, "translationX", 0, ViewUtil.dpToPx(2));
                translationY.setDuration(300);
                translationX.setDuration(300);

                ObjectAnimator backAnim = ObjectAnimator.ofFloat(stockBadge, "alpha", 1, 0);
                backAnim.setDuration(300);
                animSet.play(translationY).with(translationX).with(backAnim);
                animSet.start();

                backAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewUtils.setVisible(stockBadge, false);
                    }
                });
            }
        }


        /**
         * Only a stock of 1 or 2 shows the badge with its count and prepares the badge pulse; 0,
         * negative values and 3 or more hide the badge.
         */
        private void bindStockState(ViewHolder holder, ItemData data) {
            if (data.getStock() <= 2 && data.getStock() > 0) {
                switchBadge(false, true);

                holder.stockCountText.setText(data.getStock() + "");
                pulseStock();
            } else {
                animateStockBadge(false);
            }
        }

        /**
         * Builds the scale-up of the hot-sell count but does not start it; an 8089 event starts
         * bubbleAnimSet while the bubble is visible. Nothing happens if the bubble view is
         * missing.
         */
        private void pulseTitle() {
            if (bubbleView == null) {
                return;
            }

            // Posted to the view's queue so that the animator set is created on the UI thread
            // after the current layout pass.
            bubbleView.post(new Runnable() {
                @Override
                public void run() {
                    // 创建动画效果
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(hotSellCountText, "scaleX", 1f, 1.6f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(hotSellCountText, "scaleY", 1f, 1.6f, 1f);

                    // 设置动画持续时间
                    scaleX.setDuration(400);
                    scaleY.setDuration(400);

                    // 将动画添加到动画集中
                    if (bubbleAnimSet == null) {
                        bubbleAnimSet = new AnimatorSet();
                    }
                    // play() adds these animators to the existing set, which is created only once
                    // per holder.
                    bubbleAnimSet.play(scaleX).with(scaleY);
                }
            });
        }

        /**
         * Builds the pulse for the low-stock icon (0.9 to 1 and back) and the count (1 to 1.6 and
         * back), all 400 ms long; like pulseTitle it leaves starting to the 8089 handler.
         */
        private void pulseStock() {
            if (stockBadge == null) {
                return;
            }

            stockBadge.post(new Runnable() {
                @Override
                public void run() {
                    // 创建动画效果
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(stockIconView, "scaleX", 0.9f, 1f, 0.9f);
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(stockIconView, "scaleY", 0.9f, 1f, 0.9f);
                    ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(stockCountText, "scaleX", 1f, 1.6f, 1f);
                    ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(stockCountText, "scaleY", 1f, 1.6f, 1f);

                    // 设置动画持续时间
                    scaleX1.setDuration(400);
                    scaleY1.setDuration(400);
                    scaleX2.setDuration(400);
                    scaleY2.setDuration(400);

                    // 将动画添加到动画集中
                    if (iconAnimSet == null) {
                        iconAnimSet = new AnimatorSet();
                    }
                    // All four animators are tied with with(), so they start together when the set
                    // is started.
                    iconAnimSet.play(scaleX1).with(scaleY1).with(scaleX2).with(scaleY2);
                }
            });
        }

        /**
         * Stops a pending hot-seller phase so that its finish callback cannot rebind the stock
         * state.
         */
        public void cancelHotSellTimer() {
            if (hotSellTimer != null) {
                hotSellTimer.dispose();
            }
        }

        /**
         * Shows the remaining count, or 0 when the item has no goods, fills the stock progress and
         * then moves into the hot-seller or stock-badge sequence.
         */
        public void bindStockInfo(ItemData data) {
            SpanUtils stockRemaining = new SpanUtils();
            stockRemaining.append("剩 ");
            stockRemaining.setFontSize(ViewUtil.dpToPx(12));
            stockRemaining.setForegroundColor(Color.parseColor("#646A7D"));
            stockRemaining.append(data.isHasGoods() ? String.valueOf(data.getStock()) : "0");
            stockRemaining.setTypeface(ViewUtil.getBrownRegularTypeface());
            stockRemaining.setFontSize(ViewUtil.dpToPx(12));
            stockRemaining.setForegroundColor(Color.parseColor("#646A7D"));
            stockRemaining.append(" 件");
            stockRemaining.setFontSize(ViewUtil.dpToPx(12));
            stockRemaining.setForegroundColor(Color.parseColor("#646A7D"));
            stockText.setText(stockRemaining.create());

            ViewUtils.setVisible(stockProgress, true);
            // With goods the progress takes the item's progress value and the badge sequence
            // starts; without goods the progress is set to 0 and both the bubble and the badge are
            // hidden.
            if (data.isHasGoods()) {
                stockProgress.setProgress(data.getProgressStock());
                bindHotSeller(data);
            } else {
                stockProgress.setProgress(0);
                switchBadge(false, false);
            }
        }

        /**
         * Hot sellers show the sales bubble first and, after the 4000 ms timer ends, switch to the
         * stock state, so a seller with 2 left shows the bubble and then the badge. Other items go
         * straight to the stock state.
         */
        public void bindHotSeller(ItemData data) {
            if (data.isShowHotSeller()) {
                switchBadge(true, true);
                hotSellCountText.setText(String.valueOf(data.getLiveSales()));
                pulseTitle();

                // Any earlier countdown is disposed before a new one starts, so a rebind restarts
                // the 4000 ms phase and leaves only one pending finish callback.
                if (hotSellTimer != null) {
                    hotSellTimer.dispose();
                    hotSellTimer.startMillisCountdown(itemView, 25, new CountdownTask(4000) {
                        @Override
                        public void onFinish() {
                            bindStockFlag(data);
                        }

                        @Override
                        public void onTicks(long millisUntilFinished) {

                        }
                    });
                }
            } else {
                // The bubble is hidden before the stock state is applied, so the two indicators
                // are not shown together.
                animateBubble(false);
                bindStockFlag(data);
            }
        }

        /**
         * The step that runs when the hot-seller phase ends, or right away for items that are not
         * hot sellers.
         */
        public void bindStockFlag(ItemData data) {
            bindStockState(this, data);
        }

        /**
         * Keeps at most one of the bubble and the stock badge on screen: the other one is hidden
         * at once, and with reanim the chosen one appears after a 300 ms delay. Without reanim
         * both end up hidden.
         */
        public void switchBadge(boolean isHotSell, boolean reanim) {
            if (isHotSell) {
                animateStockBadge(false);
                if (!reanim) {
                    animateBubble(false);
                } else if (flashTimer != null && reanim) {
                    // Disposing first cancels any delayed show from an earlier switch, so a quick
                    // re-switch cannot show both indicators.
                    flashTimer.dispose();
                    flashTimer.startMillisCountdown(itemView, 25, new CountdownTask(300) {
                        @Override
                        public void onFinish() {
                            animateBubble(true);
                        }

                        @Override
                        public void onTicks(long millisUntilFinished) {

                        }
                    });
                }
            } else {
                // The bubble is hidden first in the stock branch as well, so the badge never
                // appears next to it.
                animateBubble(false);

                if (!reanim) {
                    animateStockBadge(false);
                } else if (flashTimer != null && reanim) {
                    flashTimer.dispose();
                    flashTimer.startMillisCountdown(itemView, 25, new CountdownTask(300) {
                        @Override
                        public void onFinish() {
                            animateStockBadge(true);
                        }

                        @Override
                        public void onTicks(long millisUntilFinished) {

                        }
                    });

                }
            }
        }

        /**
         * Gives the click handler access to the enclosing adapter's reportListClick.
         */
        final NewShoppingBagAdapter getOuter() {
            return NewShoppingBagAdapter.this;
        }

        /**
         * Delivered on the main thread because both branches touch views and animators.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventBusCome(EventMessage eventMessage) {
            if (eventMessage != null) {
                int code = eventMessage.getCode();
                // Code 8089, posted every 1400 ms by the adapter in live mode, replays each
                // prebuilt pulse while its indicator is visible.
                if (code == 8089) {
                    if (iconAnimSet != null && ViewUtils.isVisible(stockBadge)) {
                        iconAnimSet.start();
                    }
                    if (bubbleAnimSet != null && ViewUtils.isVisible(bubbleView)) {
                        bubbleAnimSet.start();
                    }
                } else if (code == 8090) {
                    if (iconAnimSet != null) {
                        iconAnimSet.cancel();
                    }
                    if (bubbleAnimSet != null) {
                        bubbleAnimSet.cancel();
                    }
                    if (flashTimer != null) {
                        flashTimer.dispose();
                    }
                    cancelHotSellTimer();
                    stopCountdown();
                    EventBusUtils.unregister(this);
                }
            }
        }
    }

    /**
     * Places a bid for the item and handles the server's answer by state. currentItem, markupRange
     * and startPrice are overwritten first, so later bond-payment retries apply to this item.
     * Price fields that are not numbers make Float.parseFloat throw before any request is sent.
     */
    private void submitOffer(ItemData itemData) {
        currentItem = itemData;
        this.markupRange = Float.parseFloat(itemData.getMarkupRange());
        this.startPrice = Float.parseFloat(itemData.getStartPrice());
        // The bid amount: for an item not flagged as first offer, start price 50 gives 50 and
        // start price 0 with markup 10 gives 10; for a flagged item, sale price 120 with markup 10
        // gives 130.
        float offerPrice = !itemData.isFristOffer() ? (startPrice > 0 ? startPrice : markupRange)
                : Float.parseFloat(itemData.getSalePrice()) + markupRange;

        Map<String, Object> map = new HashMap<>();
        map.put("itemId", currentItem.getItemId());
        map.put("platformType", 3);
        // Sent as a float scaled by 100, so 130 becomes 13000.0.
        map.put("price", offerPrice * 100);
        map.put("roomId", roomId);
        map.put("source", "android_mall");
        OrderService orderService = WwdzNet.getInstance().createService(OrderService.class);

        // A remote switch chooses between doLiveOfferV2 and doLiveOffer; the two paths differ in
        // which states count as an accepted bid.
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            // The ingot task is reported in doOnNext, before the observer's onSuccess runs.
            orderService.doLiveOfferV2(map).doOnNext(doLiveOfferWwdzNetResponse -> reportIngotTaskOnOffer(doLiveOfferWwdzNetResponse))
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(activity) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> data) {
                            // A response without data produces no toast, no dialog and no listener
                            // call.
                            if (data.getData() != null) {
                                DoLiveOffer doLiveOffer = data.getData();
                                if (doLiveOffer.getState() == 1 || doLiveOffer.getState() == 4 || doLiveOffer.getState() == 5) {
                                    ToastUtil.showToastMessage("出价成功");
                                } else if (doLiveOffer.getState() == 2 || doLiveOffer.getState() == 10) {
                                    handleGuaranteeType(doLiveOffer, itemData);
                                } else if (doLiveOffer.getState() == 3) {
                                    if (earnestMoneyTip != null) {
                                        earnestMoneyTip.dismissAll();
                                    }
                                    earnestMoneyTip = EarnestMoneyTipView.showDialog(activity, doLiveOffer.getState(),
                                            doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());//展示保证金规则
                                } else if (doLiveOffer.getState() == 6 || doLiveOffer.getState() == 7
                                        || doLiveOffer.getState() == 8 || doLiveOffer.getState() == 9) {
                                    ((WwdzBaseDialog) CreditPayEarnestMoneyDialog.newInstance(doLiveOffer, itemData.getItemId())
                                            .setCallback(result -> retrySubmit(itemData, result)))
                                            .show(activity);
                                }
                                // Runs after every handled state, including states that match none
                                // of the branches above.
                                if (resultListener != null) {
                                    resultListener.onResult(3);
                                }
                            }
                        }

                        // Shows the server message when there is one and still reports result 3,
                        // so the listener hears about failures too.
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoLiveOffer> error) {
                            if (error != null) {
                                ToastUtil.showToastMessage(error.getMessage());
                            }
                            if (resultListener != null) {
                                resultListener.onResult(3);
                            }
                        }

                        // The credit-pay dialog callback bids again on the same item; its int
                        // result is not used.
                        private void retrySubmit(ItemData item, int i) {
                            submitOffer(item);
                        }
                    });
        } else {
            // The older API counts only state 1 as an accepted bid, both for the ingot report and
            // for the success toast; states 4 and 5 match no branch here.
            orderService.doLiveOffer(map).doOnNext(doLiveOfferWwdzNetResponse -> reportIngotTaskOnSuccess(itemData, doLiveOfferWwdzNetResponse))
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(activity) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> data) {
                            if (data.getData() != null) {
                                DoLiveOffer doLiveOffer = data.getData();
                                if (doLiveOffer.getState() == 1) {
                                    ToastUtil.showToastMessage("出价成功");
                                } else if (doLiveOffer.getState() == 2 || doLiveOffer.getState() == 10) {
                                    handleGuaranteeType(doLiveOffer, itemData);
                                } else if (doLiveOffer.getState() == 3) {
                                    if (earnestMoneyTip != null) {
                                        earnestMoneyTip.dismissAll();
                                    }
                                    earnestMoneyTip = EarnestMoneyTipView.showDialog(activity, doLiveOffer.getState(),
                                            doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());//展示保证金规则
                                } else if (doLiveOffer.getState() == 6 || doLiveOffer.getState() == 7
                                        || doLiveOffer.getState() == 8 || doLiveOffer.getState() == 9) {
                                    ((WwdzBaseDialog) CreditPayEarnestMoneyDialog.newInstance(doLiveOffer, itemData.getItemId())
                                            .setCallback(result -> retrySubmit(itemData, result)))
                                            .show(activity);
                                }
                                if (resultListener != null) {
                                    resultListener.onResult(3);
                                }
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoLiveOffer> error) {
                            if (error != null) {
                                ToastUtil.showToastMessage(error.getMessage());
                            }
                            if (resultListener != null) {
                                resultListener.onResult(3);
                            }
                        }

                        // Same retry as in the V2 branch: a new bid on the same item with freshly
                        // parsed prices.
                        private void retrySubmit(ItemData item, int i) {
                            submitOffer(item);
                        }
                    });
        }
    }

    /**
     * The tag layer is the view these two helpers show and hide; auction mode shows it and live
     * mode hides it.
     */
    private void showStockIcon(@NonNull ViewHolder holder) {
        holder.tagLayer.setVisibility(View.VISIBLE);
    }

    private void hideStockIcon(@NonNull ViewHolder holder) {
        holder.tagLayer.setVisibility(View.GONE);
    }

    /**
     * clearTag runs before close.
     */
    private void dismissBottomDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.clearTag();
            bottomDialog.close();
        }
    }

    /**
     * Opens the confirm-order dialog for the item, using this adapter's source tag and room id;
     * the activity must be non-null.
     */
    private void showConfirmOrderDialog(String itemId) {
        ConfirmTheOrderDialog confirmTheOrderDialog = ConfirmTheOrderDialog.newInstanceByItem(itemId, sourceTag, roomId);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(confirmTheOrderDialog, "ConfirmTheOrderDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Today mode hides the tag layer first, then shows it only for type 7; type 6 and any other
     * type leave it hidden.
     */
    private void updateTypeVisibility(@NonNull ViewHolder holder, int itemPosition) {
        if (ValueUtils.isEmptyCollection(items)) {
            return;
        }

        holder.tagLayer.setVisibility(View.GONE);

        ItemData itemData = items.get(itemPosition);
        if (itemData.getType() == 6) {
            holder.tagLayer.setVisibility(View.GONE);
        } else if (itemData.getType() == 7) {
            holder.tagLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the sold-out overlay with a 150 ms icon scale from 1.4 to 1 and a 400 ms fade-in. A
     * card whose overlay is already visible is left alone, so rebinding does not replay the
     * effect.
     */
    private void startPulseAnimation(ViewHolder holder) {
        if (ViewUtils.isVisible(holder.boxView)) {
            return;
        }
        ViewUtils.setVisible(holder.boxView, true);

        AnimatorSet pulseAnimation = new AnimatorSet();
        pulseAnimation.playTogether(
                ObjectAnimator.ofFloat(holder.sellIcon, "scaleX", 1.4f, 1f),
                ObjectAnimator.ofFloat(holder.sellIcon, "scaleY", 1.4f, 1f)
        );
        pulseAnimation.setDuration(150);
        pulseAnimation.start();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.boxView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(400);
        alphaAnimator.start();
    }

    // 截拍倒计时，结束后禁用按钮
    private void bindCountdown(ViewHolder holder, int position, long timeDiff, List<ItemOprBtn> list, ShoppintBagItemBtnsAdapter btnsAdapter) {
        // A time difference of zero or less is treated as already closed: the status text changes,
        // the countdown view is hidden and every button is disabled without starting a timer.
        if (timeDiff <= 0L) {
            holder.statusText.setText("已截拍");
            ViewUtils.setVisible(holder.siteStatusView, false);
            disableButtons(list, btnsAdapter);
            return;
        }
        ViewUtils.setVisible(holder.siteStatusView, true);
        holder.siteStatusView.setBackgroundStyle(Color.parseColor("#F5F5F6"), Color.parseColor("#EBEBEC"),
                (int) ScreenUtils2.dp2px(0.5F), ViewUtil.dpToPx(2.0F));
        holder.siteStatusView.setTimeColor(Color.parseColor("#646A7D"));
        holder.siteStatusView.setSHowMillisecond(false);
        holder.siteStatusView.startCountdown(timeDiff);
        // When the countdown runs out the card switches to the same closed state that a
        // non-positive time difference gives.
        holder.siteStatusView.setCountdownListener(new CountdownFinishListener() {
            @Override
            public void onFinish() {
                ViewUtils.setVisible(holder.siteStatusView, false);
                holder.statusText.setText("已截拍");
                disableButtons(list, btnsAdapter);
            }
        });
    }

    /**
     * Tracking reports the item's position, title and trace info; exceptions are caught so a
     * tracking failure cannot break the card tap.
     */
    private void reportListClick(View view, int position, ItemData data) {
        try {
            TrackListExtData extData = new TrackListExtData();
            extData.setSortIndex(position);
            extData.setContent(data.getTitle());
            extData.setAgentTraceInfo_(data.getAgentTraceInfo_());
            TrackUtil.get().report().uploadListClick(view, extData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every button object as not clickable, then refreshes the button adapter if there is
     * one. The objects are shared with the item's data, so the disabled state stays after a
     * rebind.
     */
    public void disableButtons(List<ItemOprBtn> itemBtnLists, ShoppintBagItemBtnsAdapter btnsAdapter) {
        // 禁用所有按钮
        if (ValueUtils.isNotEmptyCollection(itemBtnLists)) {
            for (int i = 0; i < itemBtnLists.size(); i++) {
                itemBtnLists.get(i).setClickable(false);
            }
        }

        if (ValueUtils.isNotEmptyObject(btnsAdapter)) {
            btnsAdapter.notifyDataSetChanged();
        }
    }

    private void stopPulseAnimation(ViewHolder holder) {
        if (!ViewUtils.isVisible(holder.boxView)) {
            return;
        }
        ViewUtils.setVisible(holder.boxView, false);
    }

    /**
     * Interval of the live-mode refresh loop; each time it runs out, one 8089 pulse is posted.
     */
    private static final long SPLASH_DURATION = 1400;

    /**
     * Second argument passed to startMillisCountdown in startPeriodicRefresh.
     */
    private static final long SECOND_TIME_OFFSET = 25;

    /**
     * Asks CalendarHelper to remind the user about the item. On success the tapped button becomes
     * a disabled button with type -4 and the item keeps the changed list. An empty room id returns
     * early, and a room id that is not an int is caught by the outer try.
     */
    public void setCalendarReminder(ShoppintBagItemBtnsAdapter btnsAdapter, List<ItemOprBtn> list, int position, ItemData visibleItem) {
        try {
            if (TextUtils.isEmpty(visibleItem.getRoomId())) {
                return;
            }
            // The room id must parse as an int; otherwise the exception skips the reminder and is
            // only printed.
            int roomId = Integer.parseInt(visibleItem.getRoomId());
            calendarHelper.remindItem(visibleItem.getItemId(), roomId, new CalendarHelper.CalendarCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToastText(activity, "设置提醒成功");
                    try {
                        // UI更新
                        ItemOprBtn itemOprBtn = list.get(position);
                        // The button is changed in place and made unclickable, so it cannot be
                        // tapped twice.
                        itemOprBtn.setName("已设置提醒");
                        itemOprBtn.setClickable(false);
                        itemOprBtn.setType(-4);
                        // The updated list is stored on the item only when the adapter's items
                        // list is not empty.
                        if (ValueUtils.isNotEmptyCollection(items)) {
                            visibleItem.setItemOprButtonList(list);
                        }
                        if (btnsAdapter != null) {
                            btnsAdapter.notifyItemChanged(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failure only shows a toast and writes a warning; the button is left as it was.
                @Override
                public void onFailure() {
                    ToastUtils.showToastText(activity, "设置提醒失败");
                    LogConfig.logWarn("shoppingBagAdapter onSetCalendarFailed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every view type gets the same card holder; the layout differences come from mode at bind
     * time.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Set through setResultListener; the offer observers check it for null before calling it.
     */
    private OfferResultListener resultListener;

    public void setResultListener(OfferResultListener listener) {
        resultListener = listener;
    }

    /**
     * Releases the holders' timers, animators and event subscriptions: every holder handles event
     * 8090 that way.
     */
    public void release() {
        EventBusUtils.postEvent(new EventMessage<>(8090));
    }

    /**
     * Auction mode layout: shows the tag layer and the second button row, shows the bid count only
     * when it is not zero, and labels the price by whether any bid exists, then binds the auction
     * status.
     */
    public void bindAuctionView(ViewHolder holder, int position, ItemData data, List<ItemOprBtn> list, ShoppintBagItemBtnsAdapter defaultBtnsAdapter) {
        ViewUtils.setVisible(holder.siteStatusView, false);

        showStockIcon(holder);
        ViewUtils.setVisible(holder.secondBtnList, true);
        ViewUtils.setVisible(holder.btnList, false);
        holder.sellIcon.setImageResource(R.drawable.ic_label_live);
        // With zero bids the bid-count row is hidden; otherwise it shows the count, for example 3
        // with its suffix.
        if (data.getAuctionTime() == 0) {
            ViewUtils.setVisible(holder.auctionTimesLayout, false);
        } else {
            ViewUtils.setVisible(holder.auctionTimesLayout, true);
            holder.auctionTimesText.setText(String.valueOf(data.getAuctionTime()) + "次出价");
        }
        bindPriceText(holder, data.getAuctionTime() == 0 ? "起拍价" : "当前价", data.getSalePriceRmb());
        bindAuctionStatus(position, holder, data, list, defaultBtnsAdapter);
    }

    /**
     * Maps the auction state onto the status text: 0 shows the planned start or a default label, 1
     * runs the closing countdown, 2 shows the sold icon, 3 and 5 show end labels, and any other
     * value hides the status and shows the bottom-mark strip.
     */
    public void bindAuctionStatus(int position, ViewHolder holder, ItemData data, List<ItemOprBtn> list, ShoppintBagItemBtnsAdapter defaultBtnsAdapter) {
        ViewUtils.setVisible(holder.soldIcon, false);
        ViewUtils.setVisible(holder.statusText, true);

        // For state 0 an empty planned start time falls back to the fixed label; otherwise the
        // time is drawn in grey at 13 dp.
        if (data.getAuctionIng() == 0) {
            if (TextUtils.isEmpty(data.getPlanStartTimeStr())) {
                holder.statusText.setText("即将开拍");
            } else {
                SpanUtils planStartTime = new SpanUtils();
                planStartTime.append(data.getPlanStartTimeStr());
                planStartTime.setForegroundColor(Color.parseColor("#989CA8"));
                planStartTime.setFontSize(ViewUtil.dpToPx(13f));
                planStartTime.setTypeface(ViewUtil.getBrownRegularTypeface());
                holder.statusText.setText(planStartTime.create());
            }
        } else if (data.getAuctionIng() == 1) {
            // Only state 1 shows the countdown label and starts the timer, which disables the
            // buttons when it ends.
            holder.statusText.setText("距截拍");
            ViewUtils.setVisible(holder.countdownLabel, true);
            bindCountdown(holder, position, data.getTimeDiff(), list, defaultBtnsAdapter);
        } else if (data.getAuctionIng() == 2) {
            ViewUtils.setVisible(holder.soldIcon, true);
            holder.statusText.setText("已成拍");
            ViewUtils.setVisible(holder.countdownLabel, false);
        } else if (data.getAuctionIng() == 3) {
            ViewUtils.setVisible(holder.countdownLabel, false);
            holder.statusText.setText("已过期");
        } else if (data.getAuctionIng() == 5) {
            holder.statusText.setText("已结束");
            ViewUtils.setVisible(holder.countdownLabel, false);
        } else {
            // Any other state hides the status text and rebinds the price the same way
            // bindAuctionView does.
            ViewUtils.setVisible(holder.statusText, false);
            bindPriceText(holder, data.getAuctionTime() == 0 ? "起拍价" : "当前价", data.getSalePriceRmb());
            ViewUtils.setVisible(holder.countdownLabel, false);
            updateItemMark(holder, data);
        }
    }

    /**
     * Draws the title, currency symbol and price in red, with the integer part larger than the
     * decimals. A null holder returns early; the sale price must be non-null because it is split
     * directly.
     */
    public void bindPriceText(ViewHolder holder, String title, String mSalePrice) {
        if (holder == null) {
            return;
        }
        SpanUtils priceHtml = new SpanUtils();
        // Splits on a literal dot: "128.50" gives "128" and "50".
        String[] priceArray = mSalePrice.split("\\.");
        // With a decimal part, "128" is drawn at 20 dp and ".50" at 14 dp. A value such as "1.2.3"
        // shows only "1" and ".2"; a value with no dot is drawn whole at 20 dp.
        if (priceArray.length > 1) {
            priceHtml.append(title + activity.getString(R.string.live_room_goods_text));
            priceHtml.setFontSize(ViewUtil.dpToPx(12));
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
            priceHtml.append(activity.getString(R.string.currency_symbol));
            priceHtml.setFontSize(ViewUtil.dpToPx(14));
            priceHtml.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
            priceHtml.append(priceArray[0]);
            priceHtml.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
            priceHtml.setFontSize(ViewUtil.dpToPx(20));
            priceHtml.append("." + priceArray[1]);
            priceHtml.setFontSize(ViewUtil.dpToPx(14));
            priceHtml.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
        } else {
            priceHtml.append(title + activity.getString(R.string.live_room_goods_text));
            priceHtml.setFontSize(ViewUtil.dpToPx(12));
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
            priceHtml.append(activity.getString(R.string.currency_symbol));
            priceHtml.setFontSize(ViewUtil.dpToPx(14));
            priceHtml.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
            priceHtml.append(mSalePrice);
            priceHtml.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceHtml.setForegroundColor(Color.parseColor("#CF142B"));
            priceHtml.setFontSize(ViewUtil.dpToPx(20));
        }

        holder.priceText.setText(priceHtml.create());
    }

    /**
     * An unavailable item gets the sold-out overlay and ignores card taps. Live mode checks only
     * for goods; auction mode also treats auction state 5 as unavailable. Today mode always
     * returns false.
     */
    public boolean isOfferDisabled(ItemData item) {
        if (mode == MODE_LIVE_SHOPPING_BAG) {
            return !item.isHasGoods();
        } else if (mode == MODE_AUCTION_SHOPPING_BAG) {
            return item.getAuctionIng() == 5 || (!item.isHasGoods());
        }
        return false;
    }

    /**
     * Shows the live item number from the items list at this position when it is not empty, and
     * hides it otherwise; an empty list changes nothing.
     */
    public void bindLiveItemNum(@NonNull ViewHolder holder, int position) {
        if (ValueUtils.isEmptyObject(holder) || ValueUtils.isEmptyCollection(items)) {
            return;
        }

        if (ValueUtils.isNotEmptyText(items.get(position).getLiveItemNum())) {
            ViewUtils.setVisible(holder.liveItemNumText, true);
            holder.liveItemNumText.setText(items.get(position).getLiveItemNum());
        } else {
            ViewUtils.setVisible(holder.liveItemNumText, false);
        }

    }

    /**
     * Reads the title from the items list, not from the bound data; an empty list leaves the text
     * unchanged.
     */
    private void bindTitle(TextView titleText, int mDataPosition) {
        if (ValueUtils.isNotEmptyCollection(items)) {
            titleText.setText(items.get(mDataPosition).getTitle());
        }
    }

    /**
     * Resets the strip and background first so that recycled cards start from the normal look. An
     * item being explained gets a tinted background, the explanation animation, an orange strip
     * and a label; exceptions such as an index outside the list are caught and printed.
     */
    private void bindExplanationState(@NonNull ViewHolder holder, int itemPosition) {
        try {
            ViewUtils.setVisible(holder.explanationLayout, false);

            if (!ValueUtils.isNotEmptyCollection(items)) {
                return;
            }

            ItemData item = items.get(itemPosition);
            if (item.isInExplanation()) {
                holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FDF6F7"));

                ViewUtils.setVisible(holder.explanationLayout, true);
                ViewUtils.setVisible(holder.explanationLottie, true);

                LottieLoader lottie = LottieLoader.create();
                lottie.setUrl("lottie/lottie_explanation.json");
                lottie.applyTo(holder.explanationLottie);

                holder.explanationLayout.setBackground(activity.getDrawable(R.drawable.bg_live_shopping_bag_item_explanation_orange));
                holder.actionLabel.setText("讲解中");
            } else {
                holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 启动定时刷新
    public void startPeriodicRefresh() {
        // Each run posts 8089 when it finishes and then starts itself again, so the pulses repeat
        // every 1400 ms until stopCountdown disposes the timer.
        this.countdownTimer.startMillisCountdown(this, SECOND_TIME_OFFSET, new CountdownTask(SPLASH_DURATION) {
            @Override
            public void onFinish() {
                EventBusUtils.postEvent(new EventMessage<>(8089));
                startPeriodicRefresh();
            }

            @Override
            public void onTicks(long millisUntilFinished) {

            }
        });
    }

    /**
     * Disposes the live-mode refresh timer, which ends the 8089 loop; in other modes the timer is
     * null and this does nothing.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    /**
     * Only removes this adapter from WwdzCountdownTimer's second countdown, passing null as the
     * second argument; it starts nothing.
     */
    public void startCountdownListening() {
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, null);
    }
}
