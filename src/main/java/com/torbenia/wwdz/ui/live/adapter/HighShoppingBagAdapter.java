/*
 * Binds a RecyclerView list of sale items and picks one holder class for the whole adapter from
 * listType: GoodsViewHolder for auction rows with a countdown, a bid count and server-described
 * buttons, or HotSellViewHolder for fixed-price rows with stock progress and alternating corner
 * badges. Button clicks lead to bidding, order confirmation, calendar reminders, explanation
 * requests, mystery box actions or URL jumps. submitOffer sends a bid and turns the returned state
 * into toasts or deposit, bond and credit dialogs, whose pay callbacks bid again through the
 * shared currentItem. For listType -1 an adapter timer posts event 8089 on each tick, and event
 * 8090 makes holders release their timers and unsubscribe.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.model.TrackViewData;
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
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.ui.live.userroomv2.view.AuctionBottomMysteryBoxView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveServiceTagView;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends RecyclerArrayAdapter, so item storage, getAllData and getContext come from the base
 * class. This class adds holder creation, a payload shortcut in onBindViewHolder, and the bid and
 * dialog flow that both holder types share.
 */
public class HighShoppingBagAdapter extends RecyclerArrayAdapter<ItemData> {
    /**
     * Created once per adapter with the constructor's roomId. GoodsViewHolder.setRemindCalendar
     * uses it for reminder requests and passes the item's own room id, parsed as an int.
     */
    private CalendarHelper calendarHelper;
    /**
     * Fixed at construction. -1 selects HotSellViewHolder and starts the animation tick, and any
     * other value gives GoodsViewHolder. needsHighlight and HotSellViewHolder's primary button
     * also branch on it, and -2 adds the ended-state rule to highlighting.
     */
    private final int listType;
    private final Activity activity;
    private final String roomId;
    /**
     * The list passed to the constructor. bindLiveItemNum and updateExplainState index it by data
     * position, so any position handed to them must lie within it.
     */
    private final ArrayList<ItemData> items;
    private OfferResultListener offerResultListener;
    private LiveAuctionDepositDialog depositDialog;
    /**
     * Item of the most recent submitOffer call. uploadOfferTask, retryOffer and showBondDialog
     * read it later from asynchronous callbacks, so if two offers overlap, all of them act on the
     * one submitted last.
     */
    private ItemData currentItem;
    private final String source;
    private EarnestMoneyTipView earnestMoneyTipView;
    /**
     * Created only when listType is -1. Other adapters keep it null, which is why stopCountdown
     * checks it for null.
     */
    private RxCountdownTimer countdownTimer;
    /**
     * Parsed again from the item on each submitOffer call and used only to compute that call's bid
     * price.
     */
    private float markupRange;
    private float startPrice;
    /**
     * Supplies the context and lifecycle for the ingot task in uploadOfferTask. The legacy offer
     * path uses the activity instead.
     */
    private final Fragment fragment;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (listType == -1) {
            viewHolder = new HotSellViewHolder(parent);
        } else {
            viewHolder = new GoodsViewHolder(parent);
        }

        return viewHolder;
    }

    public HighShoppingBagAdapter(ArrayList<ItemData> items, Activity activity, Fragment fragment, int listType, String roomId, String source, int sureWeight) {
        super(activity, items);
        this.items = items;
        this.activity = activity;
        this.listType = listType;
        this.fragment = fragment;
        this.roomId = roomId;
        this.source = source;
        AccountUtil.getInstance().isSeniorPlayer();
        calendarHelper = new CalendarHelper(activity, roomId);
        // Only listType -1 starts the repeating tick here, so HotSellViewHolders receive 8089
        // events from the moment the adapter exists. Other list types never create the timer.
        if (listType == -1) {
            countdownTimer = new RxCountdownTimer();
            startCountdown();
        }
    }

    /**
     * Optional. Every completed offer request, whether it succeeded or failed, reports code 3 to
     * it, except when a success response carries no data.
     */
    public void setOfferResultListener(OfferResultListener offerResultListener) {
        this.offerResultListener = offerResultListener;
    }

    /**
     * Row for auction-style items. It binds the image, tags, bid count, markup, action buttons,
     * mystery box info, highlight mask and auction status area. setData fixes the order in which
     * these run, and later steps may override earlier ones: the countdown can disable the button
     * that was set up before it.
     */
    class GoodsViewHolder extends BaseViewHolder<ItemData> {
        ImageView image;
        ImageView coverImage;
        TextView priceText;
        AuctionBottomMysteryBoxView mysteryBox;
        ImageView transitionImage;
        ConstraintLayout mysteryLayout;
        TextView mysteryText;
        TextView_ liveItemNum;
        LiveServiceTagView serviceTagView;
        TextView markupText;
        TextView countText;
        TextView statusText;
        TextView timeText;
        ImageView hammerIconView;
        LinearLayout statusLayout;
        LinearLayout timeLayout;
        TextView titleText;
        AuctionSiteStatusTiming auctionTiming;
        View highlightView;
        WwdzLottieAnimationView lottieView;
        ConstraintLayout buttonsLayout;
        ConstraintLayout primaryButton;
        TextView primaryButtonText;
        TextView secondaryButton;

        /**
         * Views are looked up once per holder. setData reassigns all per-item state, because
         * holders are recycled across items.
         */
        public GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_layout);
            serviceTagView = itemView.findViewById(R.id.service_tag_view);
            timeLayout = itemView.findViewById(R.id.ll_time);
            RelativeLayout container = itemView.findViewById(R.id.item_bg_container);
            highlightView = itemView.findViewById(R.id.bg_active_mask);
            buttonsLayout = itemView.findViewById(R.id.buttons_layout);
            markupText = itemView.findViewById(R.id.tv_info);
            statusText = itemView.findViewById(R.id.tv_time_title);
            statusLayout = itemView.findViewById(R.id.ll_live_start_layout);
            countText = itemView.findViewById(R.id.tv_wh_price_count);
            lottieView = itemView.findViewById(R.id.lottie_time);
            timeText = itemView.findViewById(R.id.tv_time);
            hammerIconView = itemView.findViewById(R.id.hammer_icon);
            auctionTiming = itemView.findViewById(R.id.auction_timing);
            Typeface arialBlackTypeface = ViewUtil.getBrownRegularTypeface();
            titleText = itemView.findViewById(R.id.tv_goods_title);
            titleText.getPaint().setFakeBoldText(true);
            image = itemView.findViewById(R.id.iv_goods);
            transitionImage = itemView.findViewById(R.id.iv_transition);
            priceText = itemView.findViewById(R.id.tv_price);
            primaryButton = itemView.findViewById(R.id.button_primary);
            primaryButtonText = itemView.findViewById(R.id.tv_primary);
            mysteryBox = itemView.findViewById(R.id.once_box);
            mysteryLayout = itemView.findViewById(R.id.cl_once_box);
            mysteryText = itemView.findViewById(R.id.mystery_text);
            liveItemNum = itemView.findViewById(R.id.tv_num_key);
            secondaryButton = itemView.findViewById(R.id.tv_secondary);
            coverImage = itemView.findViewById(R.id.iv_cover);
        }

        /**
         * Reports a named button click along with the item's image, jump URL and trace info. item
         * may be null, in which case only the name is sent. Any exception is printed and
         * swallowed, so analytics never breaks the click that called it.
         */
        private void trackElementClick(View view, String buttonName, ItemData item) {
            try {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName(buttonName);
                if (item != null) {
                    trackViewData.setImage(item.getImage());
                    trackViewData.setJumpUrl(item.getJumpUrl());
                    trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                }
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Requests an explanation of the item through LiveAskExplainUtils. On success it
         * broadcasts event 10021 over EventBus for other listeners. On failure it shows the server
         * message, or a fixed fallback toast when no response object came back.
         */
        private void askExplain(ItemData item) {
            LiveAskExplainUtils.askSubsidyExplain(activity, item.getRoomId(), item.getItemId(), 1, new LiveAskExplainUtils.ExplainCallback() {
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

        /**
         * First resets the time layout, hammer icon, time text and countdown view to a neutral
         * state, because a recycled holder may still show the previous item's status. Then
         * getAuctionIng selects the status text, price label and price color. 0 shows the planned
         * start text, 1 runs a countdown, 2 shows the hammer icon with the darker price color, 3
         * and 5 show fixed texts, and any other value hides the time text.
         */
        private void bindAuctionStatus(ItemData item) {
            Color.parseColor("#995C2415");
            int dark6e625d = Color.parseColor("#5C2415");
            Color.parseColor("#999E2E0E");
            int colorPrice = Color.parseColor("#9E2E0E");
            ViewUtils.setVisible(timeLayout, false);
            ViewUtils.setVisible(hammerIconView, false);
            ViewUtils.setVisible(timeText, true);
            ViewUtils.setVisible(auctionTiming, false);
            // Replaces any finish listener left from an earlier bind with a no-op. A countdown
            // started for a previous item on this holder therefore cannot disable the button now
            // bound to this item. Case 1 installs a real listener afterwards.
            auctionTiming.setCountdownListener(new CountdownFinishListener() {
                @Override
                public void onFinish() {
                }
            });
            switch (item.getAuctionIng()) {
                case 0:
                    SpanUtils timeTextSpan = new SpanUtils();
                    // A planned start string is shown in the numeral typeface. Otherwise a fixed
                    // placeholder text is shown, at the same size and color but in the default
                    // typeface.
                    if (ValueUtils.isNotEmptyText(item.getPlanStartTimeStr())) {
                        timeTextSpan.append(item.getPlanStartTimeStr());
                        timeTextSpan.setForegroundColor(Color.parseColor("#989CA8"));
                        timeTextSpan.setFontSize(ViewUtil.dpToPx(13.0F));
                        timeTextSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
                    } else {
                        timeTextSpan.append("即将开拍 ");
                        timeTextSpan.setForegroundColor(Color.parseColor("#989CA8"));
                        timeTextSpan.setFontSize(ViewUtil.dpToPx(13.0F));
                    }
                    timeText.setText(timeTextSpan.create());
                    ViewUtils.setVisible(timeLayout, true);
                    ViewUtils.setVisible(lottieView, false);
                    statusText.setText("即将开拍");
                    timeLayout.setBackground(getContext().getDrawable(R.drawable.shap_8_24dp_f6f6f8));
                    priceText.setTextColor(colorPrice);
                    setPriceText("起拍价", item.getSalePriceRmb());
                    break;
                case 1:
                    String priceTitle = "起拍价";
                    // Passes timeText in as the countdown's status label. timeDiff goes unchanged
                    // to AuctionSiteStatusTiming.startCountdown.
                    startAuctionCountdown(auctionTiming, timeText, item.getTimeDiff());
                    priceText.setTextColor(colorPrice);
                    // A non-zero getAuctionTime, the same value setData prints as the bid count,
                    // switches the label from the starting-price text to the current-price text.
                    // With zero bids, the price still carries the start-price label.
                    if (item.getAuctionTime() != 0) {
                        priceTitle = "当前价";
                    }
                    setPriceText(priceTitle, item.getSalePriceRmb());
                    break;
                case 2:
                    timeText.setText("已成拍");
                    priceText.setTextColor(dark6e625d);
                    ViewUtils.setVisible(hammerIconView, true);
                    setPriceText("成拍价", item.getSalePriceRmb());
                    break;
                case 3:
                    timeText.setText("已过期");
                    priceText.setTextColor(colorPrice);
                    setPriceText("当前价", item.getSalePriceRmb());
                    break;
                case 5:
                    timeText.setText("已结束");
                    priceText.setTextColor(colorPrice);
                    setPriceText("当前价", item.getSalePriceRmb());
                    break;
                // Any state outside 0, 1, 2, 3 and 5, including 4, still shows a price but hides
                // the status text entirely.
                default:
                    priceText.setTextColor(colorPrice);
                    setPriceText("当前价", item.getSalePriceRmb());
                    ViewUtils.setVisible(timeText, false);
                    break;
            }
        }

        /**
         * The visibility check returns early when the mask is already hidden. Unlike
         * showHighlight, hiding plays no animation.
         */
        private void hideHighlight() {
            if (!ViewUtils.isVisible(highlightView)) {
                return;
            }
            ViewUtils.setVisible(highlightView, false);
        }

        /**
         * The listener captures item, button and position, so a click acts on the values from the
         * last setData. An unclickable button only shows its toast, if it has one. Otherwise the
         * type selects the action: -10 and -9 need a mystery box id, -8 opens the jump URL, -7
         * asks for an explanation, and -6 or -5 open the jump URL or fall back to goods detail. -3
         * sets a reminder, -2 buys and -1 bids. Other types do nothing.
         */
        private void bindPrimaryButton(ItemData item, ItemOprBtn button, int position) {
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!button.isClickable()) {
                        if (ValueUtils.isNotEmptyText(button.getToast())) {
                            ToastUtils.showToastText(activity, button.getToast());
                        }
                        return;
                    }
                    int type = button.getType();
                    switch (type) {
                        case -10:
                            if (item.getMysteryBoxInfo() != null && ValueUtils.isNotEmptyText(item.getMysteryBoxInfo().getMysteryBoxId())) {
                                LiveBlindShotDialog.newInstance(item.getMysteryBoxInfo().getMysteryBoxId(), 0).show(getContext());
                            }
                            break;
                        case -9:
                            if (item.getMysteryBoxInfo() != null && ValueUtils.isNotEmptyText(item.getMysteryBoxInfo().getMysteryBoxId())) {
                                // Disables the button while the mystery box detail request is in
                                // flight, so repeated taps do not start more requests. Both
                                // callbacks re-enable it.
                                setButtonEnabled(false);
                                LiveRequestManager.showMysteryBoxResultDetail(getContext(), item.getMysteryBoxInfo().getMysteryBoxId(), "", "", new LiveRequestManager.MysteryBoxCallback() {
                                    @Override
                                    public void onFail() {
                                        setButtonEnabled(true);
                                    }
                                    @Override
                                    public void onSuccess() {
                                        setButtonEnabled(true);
                                    }
                                });
                            }
                            break;
                        case -8:
                            String menuJumpUrl = item.getJumpUrl();
                            if (!TextUtils.isEmpty(menuJumpUrl)) {
                                SchemeUtil.openUrl(activity, menuJumpUrl);
                            }
                            break;
                        case -7:
                            askExplain(item);
                            trackElementClick(primaryButton, "求讲解", item);
                            break;
                        case -6:
                        case -5:
                            String gotoUrl = item.getJumpUrl();
                            // An empty jump URL falls back to the goods detail route by item id.
                            // In that case no click is tracked.
                            if (TextUtils.isEmpty(gotoUrl)) {
                                WWDZRouterJump.toGoodsDetail(activity, String.valueOf(item.getItemId()), 1, null);
                                break;
                            } else {
                                trackElementClick(primaryButton, type == -5 ? "加一手去商详" : "立即购买去商详", item);
                                SchemeUtil.openUrl(activity, gotoUrl);
                                break;
                            }
                        case -3:
                            setRemindCalendar(button, position, item);
                            trackElementClick(primaryButton, "开拍提醒", item);
                            break;
                        case -2:
                            // Compares the seller id, as a string, with the logged-in user id and
                            // refuses a purchase of one's own item. Returning here also skips
                            // tracking.
                            if (TextUtils.equals(String.valueOf(item.getUserId()), AccountUtil.getInstance().getUserId2())) {
                                ToastUtil.showToastMessage("不可购买自己的商品!");
                                return;
                            }
                            showConfirmOrderDialog(String.valueOf(item.getItemId()));
                            trackElementClick(primaryButton, "立即购买", item);
                            break;
                        case -1:
                            // The same own-item check as for buying, applied to bids. After
                            // submitting, TrackUtil is configured for a price trace link before
                            // the click event is uploaded.
                            if (TextUtils.equals(String.valueOf(item.getUserId()), AccountUtil.getInstance().getUserId2())) {
                                ToastUtil.showToastMessage("不能对自己的拍品出价!");
                                return;
                            }
                            submitOffer(item);
                            TrackUtil.get().configTraceLink("priceTrace", "elementClick");
                            trackElementClick(primaryButton, "出价", item);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Handler for the secondary button. Only type -11 has an action: it opens the mystery box
         * when an id is present. An unclickable button shows its toast instead.
         */
        private void bindMysteryButton(ItemData item, ItemOprBtn button, int position) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!button.isClickable()) {
                        if (ValueUtils.isNotEmptyText(button.getToast())) {
                            ToastUtils.showToastText(activity, button.getToast());
                        }
                        return;
                    }
                    switch (button.getType()) {
                        case -11:
                            if (item.getMysteryBoxInfo() != null && ValueUtils.isNotEmptyText(item.getMysteryBoxInfo().getMysteryBoxId())) {
                                LiveRequestManager.openMysteryBox(getContext(), item.getMysteryBoxInfo().getMysteryBoxId(), null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Returns early if the mask is already visible, so rebinding the same item does not replay
         * the animation. Otherwise the cover image shrinks from 1.4x to normal size over 150 ms
         * while the mask fades in over 400 ms. Both animations run at the same time.
         */
        private void showHighlight() {
            if (ViewUtils.isVisible(highlightView)) {
                return;
            }

            ViewUtils.setVisible(highlightView, true);
            AnimatorSet scaleAnim = new AnimatorSet();
            scaleAnim.playTogether(
                    ObjectAnimator.ofFloat(coverImage, "scaleX", 1.4f, 1.0f),
                    ObjectAnimator.ofFloat(coverImage, "scaleY", 1.4f, 1.0f)
            );
            scaleAnim.setDuration(150);
            scaleAnim.start();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(highlightView, "alpha", 0, 1);
            alphaAnim.setDuration(400);
            alphaAnim.start();
        }

        /**
         * A timeDiff of zero or less means the deadline has passed. The row shows the closed text
         * and the primary button is disabled, and no countdown starts. For example, 0 or -500
         * takes this branch, while 60000 starts the timer.
         */
        private void startAuctionCountdown(AuctionSiteStatusTiming auctionTiming, TextView statusText, long timeDiff) {
            if (timeDiff <= 0) {
                statusText.setText("已截拍");
                ViewUtils.setVisible(auctionTiming, false);
                setButtonEnabled(false);
                return;
            }
            ViewUtils.setVisible(auctionTiming, true);
            statusText.setText("距截拍");
            auctionTiming.setBackgroundStyle(Color.parseColor("#F1E6E3"), Color.parseColor("#EBEBEC"),
                    (int) ScreenUtils2.dpToPxFloat(0.5f), ViewUtil.dpToPx(2.0F));
            auctionTiming.setTimeColor(Color.parseColor("#646A7D"));
            auctionTiming.setSHowMillisecond(false);
            auctionTiming.startCountdown(timeDiff);
            // Attached after startCountdown. It replaces the no-op listener from bindAuctionStatus
            // and, when the countdown runs out while the row is bound, repeats the closed-state
            // steps.
            auctionTiming.setCountdownListener(new CountdownFinishListener() {
                @Override
                public void onFinish() {
                    ViewUtils.setVisible(auctionTiming, false);
                    statusText.setText("已截拍");
                    setButtonEnabled(false);
                }
            });
        }

        /**
         * List-click analytics, using the row's data position as the sort index and the item title
         * as content. Exceptions are swallowed, as in trackElementClick.
         */
        private void trackListClick(View view, int dataPosition, ItemData item) {
            try {
                TrackListExtData trackListData = new TrackListExtData();
                trackListData.setSortIndex(dataPosition);
                trackListData.setContent(item.getTitle());
                trackListData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                TrackUtil.get().report().uploadListClick(view, trackListData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Decides whether the dimming mask shows. For listType -2, an item whose getAuctionIng is
         * 5 or that has no goods is masked. For -1, only the goods flag counts. Any other list
         * type never masks. The row click handler in setData ignores taps under the same
         * conditions as -2.
         */
        public boolean needsHighlight(ItemData item) {
            if (listType == -1) {
                return !item.isHasGoods();
            } else if (listType == -2) {
                return item.getAuctionIng() == 5 || !item.isHasGoods();
            }
            return false;
        }

        /**
         * Splits amount on dots so the integer part can be drawn larger than the decimals. For
         * example, "128.50" gives the label, the currency sign at 14dp, "128" at 20dp and ".50" at
         * 14dp, while "99" has one part and is drawn whole at 20dp. "99." also yields one part,
         * because split drops trailing empty strings. "1.2.3" shows only "1" and ".2". amount must
         * not be null.
         */
        public void setPriceText(String priceType, String amount) {
            SpanUtils priceSpan = new SpanUtils();
            String[] amountParts = amount.split("\\.");
            if (amountParts.length > 1) {
                priceSpan.append(priceType + activity.getString(R.string.auction_primary));
                priceSpan.setFontSize(ViewUtil.dpToPx(12.0F));
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
                priceSpan.append(activity.getString(R.string.rmb_unit));
                priceSpan.setFontSize(ViewUtil.dpToPx(14.0F));
                priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
                priceSpan.append(amountParts[0]);
                priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
                priceSpan.setFontSize(ViewUtil.dpToPx(20.0F));
                priceSpan.append("." + amountParts[1]);
                priceSpan.setFontSize(ViewUtil.dpToPx(14.0F));
                priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
            } else {
                priceSpan.append(priceType + activity.getString(R.string.auction_primary));
                priceSpan.setFontSize(ViewUtil.dpToPx(12.0F));
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
                priceSpan.append(activity.getString(R.string.rmb_unit));
                priceSpan.setFontSize(ViewUtil.dpToPx(14.0F));
                priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
                priceSpan.append(amount);
                priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
                priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
                priceSpan.setFontSize(ViewUtil.dpToPx(20.0F));
            }
            priceText.setText(priceSpan.create());
        }

        /**
         * Changes only the clickability and the gold or grey look; the click listener stays
         * attached. View.setOnClickListener makes a view clickable again, so a disable must come
         * after the listener is set. That is why setData binds buttons before bindAuctionStatus.
         */
        public void setButtonEnabled(boolean enabled) {
            if (enabled) {
                primaryButton.setClickable(true);
                primaryButton.setBackgroundResource(R.drawable.shap_gold_16);
                primaryButtonText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                primaryButton.setClickable(false);
                primaryButton.setBackgroundResource(R.drawable.shape_16dp_d4d5d9);
                primaryButtonText.setTextColor(Color.parseColor("#CBCDD3"));
            }
        }

        /**
         * Order matters here. Buttons are reset and rebound before bindAuctionStatus, so an
         * expired countdown can still disable them afterwards. updateExplainState runs last and
         * hides timeLayout again unless the item is being explained, so its result decides that
         * layout's visibility.
         */
        @Override
        public void setData(ItemData item) {
            if (item == null) {
                return;
            }
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(image.getContext(), item.getImage());
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), image);
            // Passes getDataPosition, which bindLiveItemNum uses to index items.
            bindLiveItemNum(liveItemNum, getDataPosition());
            String transitionName = TransitionHelper.getTransitionName(item.getImage(), 0);
            // Opens the full-size image browser through the framework fragment manager, but only
            // when the item has an image URL and the activity is present.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(item.getImage()) && activity != null) {
                        ImageBrowseDialog.newInstanceForUrl(item.getImage(), 0).show(activity.getFragmentManager(), "ImageBrowseDialog");
                    }
                }
            });
            if (ValueUtils.isNotEmptyCollection(item.getItemServiceTagList())) {
                serviceTagView.setData(item.getItemServiceTagList());
                ViewUtils.setVisible(serviceTagView, true);
            } else {
                ViewUtils.setVisible(serviceTagView, false);
            }
            // A count of zero hides the whole bid-count layout. Otherwise the count is printed
            // with a suffix.
            if (item.getAuctionTime() == 0) {
                ViewUtils.setVisible(statusLayout, false);
            } else {
                ViewUtils.setVisible(statusLayout, true);
                countText.setText(item.getAuctionTime() + "次出价");
            }
            if (ValueUtils.isNotEmptyText(item.getMarkupRangeStr())) {
                setMarkupText(item.getMarkupRangeStr());
            } else {
                markupText.setText("");
            }
            int radiusPx = ScreenUtils2.dpToPx(activity, 6.0F);
            TransitionHelper.bindTransitionData(transitionImage, transitionName, new TransitionExtendData().setRadius(radiusPx));
            titleText.setText(item.getTitle());
            List<ItemData.ItemOprBtn> buttons = item.getItemOprButtonList();
            boolean showPrimary = false;
            boolean showSecondary = false;
            // Resets the buttons to enabled with no listeners before reading the new item's list.
            // A recycled holder therefore keeps neither a disabled look nor a listener from an
            // earlier item.
            setButtonEnabled(true);
            secondaryButton.setClickable(true);
            primaryButton.setOnClickListener(null);
            secondaryButton.setOnClickListener(null);
            if (buttons != null && !buttons.isEmpty()) {
                // Each button of type -11 goes to the secondary slot, and every other type
                // overwrites the primary slot. When the list has several such buttons, the last
                // one is the one shown and wired.
                for (ItemData.ItemOprBtn button : buttons) {
                    if (button.getType() == -11) {
                        secondaryButton.setText(button.getName());
                        bindMysteryButton(item, button, getDataPosition());
                        showSecondary = true;
                    } else {
                        primaryButtonText.setText(button.getName());
                        primaryButton.setSelected(button.isClickable());
                        bindPrimaryButton(item, button, getDataPosition());
                        if (button.getType() == -1) {
                            ValueUtils.isNotEmptyText(item.getMarkupRangeStr());
                        }
                        showPrimary = true;
                    }
                }
            }
            // Hides the whole button row when neither slot got a button. Otherwise only the slots
            // that were filled are shown.
            if (!showPrimary && !showSecondary) {
                buttonsLayout.setVisibility(View.GONE);
            } else {
                buttonsLayout.setVisibility(View.VISIBLE);
                if (showSecondary) {
                    secondaryButton.setVisibility(View.VISIBLE);
                } else {
                    secondaryButton.setVisibility(View.GONE);
                }
                if (showPrimary) {
                    primaryButton.setVisibility(View.VISIBLE);
                } else {
                    primaryButton.setVisibility(View.GONE);
                }
            }
            // Style 1 is applied on every bind. With box info, the box view is shown and bound,
            // and the reminder line appears only when its description is non-empty. Without box
            // info, the box data is cleared so a recycled holder shows nothing stale.
            mysteryBox.setStyle(1);
            if (item.getMysteryBoxInfo() != null) {
                if (ValueUtils.isNotEmptyText(item.getMysteryBoxInfo().getMysteryRemindDesc())) {
                    mysteryLayout.setVisibility(View.VISIBLE);
                    mysteryText.setText(item.getMysteryBoxInfo().getMysteryRemindDesc());
                } else {
                    mysteryLayout.setVisibility(View.GONE);
                }
                mysteryBox.setVisibility(View.VISIBLE);
                mysteryBox.bindData(item.getMysteryBoxInfo());
            } else {
                mysteryLayout.setVisibility(View.GONE);
                mysteryBox.clearData();
                mysteryBox.setVisibility(View.GONE);
            }
            // Taps on items whose auction state is 5, items without goods and items without a jump
            // URL do nothing. Otherwise the list click is tracked before the URL opens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getAuctionIng() == 5 || !item.isHasGoods()) {
                        return;
                    }
                    String gotoUrl = item.getJumpUrl();
                    if (TextUtils.isEmpty(gotoUrl)) {
                        return;
                    }
                    trackListClick(itemView, getDataPosition(), item);
                    SchemeUtil.openUrl(activity, gotoUrl);
                }
            });
            if (needsHighlight(item)) {
                showHighlight();
            } else {
                hideHighlight();
            }
            bindAuctionStatus(item);
            updateExplainState(getDataPosition(), timeLayout, lottieView, statusText);
        }

        /**
         * Needs a numeric room id on the item. An empty id returns silently, and a non-numeric one
         * throws NumberFormatException, which the outer catch prints. On success the button model
         * is changed in place to a non-clickable type -4 with new text, and a partial notify with
         * the remind payload is posted. onBindViewHolder then refreshes only the button instead of
         * running setData. On failure the button stays as it was and a warning is logged.
         */
        public void setRemindCalendar(ItemOprBtn button, int position, ItemData item) {
            try {
                if (TextUtils.isEmpty(item.getRoomId())) {
                    return;
                }
                // This local shadows the adapter's roomId field. The reminder uses the item's
                // room, not the room given to the adapter.
                int roomId = Integer.parseInt(item.getRoomId());
                calendarHelper.remindItem(item.getItemId(), roomId, new CalendarHelper.CalendarCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showToastText(activity, "设置提醒成功");
                        try {
                            button.setName("已设置提醒");
                            button.setClickable(false);
                            button.setType(-4);
                            notifyItemChanged(position, "partial_update_remind_success");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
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
         * The parameter shadows the markupText view field, hence this.markupText when setting the
         * text. For example, "10" is shown as the label followed by the currency sign and "10" in
         * the darker numeral style.
         */
        public void setMarkupText(String markupText) {
            SpanUtils markupSpan = new SpanUtils();
            markupSpan.append("加价幅度 ");
            markupSpan.setForegroundColor(Color.parseColor("#646A7D"));
            markupSpan.setFontSize(ViewUtil.dpToPx(13.0F));
            markupSpan.append(getContext().getString(R.string.rmb_unit) + markupText);
            markupSpan.setForegroundColor(Color.parseColor("#373C43"));
            markupSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
            markupSpan.setFontSize(ViewUtil.dpToPx(13.0F));
            this.markupText.setText(markupSpan.create());
        }
    }

    /**
     * Row for fixed-price items. It binds the price, buttons, description, stock progress and two
     * badges: a hot-sales count in slideView and a low-stock count in stockLayout. Each holder
     * subscribes to EventBus in its constructor and unsubscribes only when an 8090 event arrives.
     * Its two timers drive the switching between the badges.
     */
    public class HotSellViewHolder extends BaseViewHolder<ItemData> {
        View slideView;
        LinearLayout timeLayout;
        ImageView image;
        ImageView coverImage;
        TextView priceText;
        TextView stockText;
        TextView referencePriceText;
        ConstraintLayout subsidyLayout;
        TextView primaryButton;
        TextView secondaryButton;
        LiveServiceTagView serviceTagView;
        TextView_ liveItemNum;
        TextView stockInfoText;
        ImageView stockIcon;
        RelativeLayout stockLayout;
        TextView statusText;
        View highlightView;
        ImageView transitionImage;
        ProgressBar stockProgress;
        TextView stockCountText;
        TextView titleText;
        TextView descriptionText;
        WwdzLottieAnimationView lottieView;
        WwdzLottieAnimationView hotLottie;
        TextView hotSalesText;
        /**
         * Times the 4-second hot-sales display before refreshStock may swap to the stock badge.
         * stopTimer disposes it.
         */
        RxCountdownTimer hotSellTimer;
        /**
         * Delays a badge's entry by 300 ms after the other badge starts leaving. setSlideState
         * disposes it before each restart, so only the latest request runs.
         */
        RxCountdownTimer slideTimer;
        /**
         * Built lazily by animateStockBadge but not started there. The 8089 handler starts it
         * while stockLayout is visible.
         */
        AnimatorSet stockAnimator;
        /**
         * Built lazily by animateHotSales. The 8089 handler starts it while slideView is visible.
         */
        AnimatorSet hotSellAnimator;
        Group marketPriceGroup;

        /**
         * Registers the holder on EventBus immediately, so every created holder, bound or not,
         * receives 8089 and 8090. The hot-sell lottie is loaded once here rather than on each
         * bind.
         */
        public HotSellViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_hot_sell_layout);
            EventBusUtils.register(this);
            Typeface arialBlackTypeface = ViewUtil.getBrownRegularTypeface();
            hotSellTimer = new RxCountdownTimer();
            slideTimer = new RxCountdownTimer();
            coverImage = itemView.findViewById(R.id.iv_cover);
            hotSalesText = itemView.findViewById(R.id.tv_hot_sell);
            lottieView = itemView.findViewById(R.id.lottie_hot_sell);
            slideView = itemView.findViewById(R.id.slide_view);
            hotLottie = itemView.findViewById(R.id.lottie_time);
            timeLayout = itemView.findViewById(R.id.ll_time);
            titleText = itemView.findViewById(R.id.tv_goods_title);
            highlightView = itemView.findViewById(R.id.bg_active_mask);
            titleText.getPaint().setFakeBoldText(true);
            primaryButton = itemView.findViewById(R.id.tv_hot_sell_primary);
            secondaryButton = itemView.findViewById(R.id.tv_hot_sell_secondary);
            image = itemView.findViewById(R.id.iv_goods);
            transitionImage = itemView.findViewById(R.id.iv_transition);
            stockText = itemView.findViewById(R.id.tv_stock);
            stockText.setTypeface(arialBlackTypeface);
            referencePriceText = itemView.findViewById(R.id.tv_market_reference_price);
            referencePriceText.setTypeface(arialBlackTypeface);
            marketPriceGroup = itemView.findViewById(R.id.group_market_price);
            priceText = itemView.findViewById(R.id.tv_price);
            subsidyLayout = itemView.findViewById(R.id.item_subsidy_layout);
            serviceTagView = itemView.findViewById(R.id.service_tag_view);
            stockProgress = itemView.findViewById(R.id.progress);
            stockCountText = itemView.findViewById(R.id.tv_count);
            liveItemNum = itemView.findViewById(R.id.tv_num_key);
            stockInfoText = itemView.findViewById(R.id.tv_stock_count);
            stockLayout = itemView.findViewById(R.id.layout_stock_info);
            stockIcon = itemView.findViewById(R.id.icon_stock_left);
            descriptionText = itemView.findViewById(R.id.tv_description);
            statusText = itemView.findViewById(R.id.tv_time_title);
            hotSalesText.setTypeface(ViewUtil.getArialBlackTypeface());
            LottieLoader loader = LottieLoader.create();
            loader.setUrl("lottie/lottie_live_hot_sell.json");
            loader.applyTo(lottieView);
        }

        /**
         * Posts to stockLayout so the animators are built after the pending layout pass. The icon
         * pulses 0.9→1.0→0.9 and the count 1→1.6→1, each over 400 ms, all in one set. The set
         * stays idle until the adapter tick starts it.
         */
        private void animateStockBadge() {
            if (stockLayout == null) {
                return;
            }
            stockLayout.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator bounceIconX = ObjectAnimator.ofFloat(stockIcon, "scaleX", 0.9f, 1.0f, 0.9f);
                    ObjectAnimator bounceIconY = ObjectAnimator.ofFloat(stockIcon, "scaleY", 0.9f, 1.0f, 0.9f);
                    ObjectAnimator scaleStockX = ObjectAnimator.ofFloat(stockInfoText, "scaleX", 1f, 1.6f, 1f);
                    ObjectAnimator scaleStockY = ObjectAnimator.ofFloat(stockInfoText, "scaleY", 1f, 1.6f, 1f);
                    bounceIconX.setDuration(400);
                    bounceIconY.setDuration(400);
                    scaleStockX.setDuration(400);
                    scaleStockY.setDuration(400);
                    if (stockAnimator == null) {
                        stockAnimator = new AnimatorSet();
                    }
                    stockAnimator.play(bounceIconX).with(bounceIconY).with(scaleStockX).with(scaleStockY);
                }
            });
        }

        /**
         * On enter, shows slideView and moves it 2dp up and left while it fades in over 400 ms. On
         * exit, moves it 2dp down and right while it fades out, and hides the view only when the
         * fade ends. Each run starts from translation 0, not from the previous offset. The
         * visibility guards make each direction a no-op when the badge is already in that state.
         */
        private void slideHighlight(boolean enter) {
            AnimatorSet slideAnimSet = new AnimatorSet();
            if (enter) {
                if (ViewUtils.isVisible(slideView)) {
                    return;
                }
                ViewUtils.setVisible(slideView, true);
                ObjectAnimator slideUpY = ObjectAnimator.ofFloat(slideView, "translationY", 0, ViewUtil.dpToPx(-2.0F));
                ObjectAnimator slideUpX = ObjectAnimator.ofFloat(slideView, "translationX", 0, ViewUtil.dpToPx(-2.0F));
                slideUpY.setDuration(400);
                slideUpX.setDuration(400);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(slideView, "alpha", 0, 1);
                fadeIn.setDuration(400);
                slideAnimSet.play(slideUpY).with(slideUpX).with(fadeIn);
                slideAnimSet.start();
            } else {
                if (!ViewUtils.isVisible(slideView)) {
                    return;
                }
                ObjectAnimator slideDownY = ObjectAnimator.ofFloat(slideView, "translationY", 0, ViewUtil.dpToPx(2.0F));
                ObjectAnimator slideDownX = ObjectAnimator.ofFloat(slideView, "translationX", 0, ViewUtil.dpToPx(2.0F));
                slideDownY.setDuration(400);
                slideDownX.setDuration(400);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(slideView, "alpha", 1, 0);
                fadeOut.setDuration(400);
                slideAnimSet.play(slideDownY).with(slideDownX).with(fadeOut);
                slideAnimSet.start();
                fadeOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewUtils.setVisible(slideView, false);
                    }
                });
            }
        }

        /**
         * Same pattern as slideHighlight, applied to stockLayout with 300 ms durations.
         */
        private void slideStock(boolean enter) {
            AnimatorSet slideAnimSet = new AnimatorSet();
            if (enter) {
                if (ViewUtils.isVisible(stockLayout)) {
                    return;
                }
                ViewUtils.setVisible(stockLayout, true);
                ObjectAnimator slideUpY = ObjectAnimator.ofFloat(stockLayout, "translationY", 0, ViewUtil.dpToPx(-2.0F));
                ObjectAnimator slideUpX = ObjectAnimator.ofFloat(stockLayout, "translationX", 0, ViewUtil.dpToPx(-2.0F));
                slideUpY.setDuration(300);
                slideUpX.setDuration(300);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(stockLayout, "alpha", 0, 1);
                fadeIn.setDuration(300);
                slideAnimSet.play(slideUpY).with(slideUpX).with(fadeIn);
                slideAnimSet.start();
            } else {
                if (!ViewUtils.isVisible(stockLayout)) {
                    return;
                }
                ObjectAnimator slideDownY = ObjectAnimator.ofFloat(stockLayout, "translationY", 0, ViewUtil.dpToPx(2.0F));
                ObjectAnimator slideDownX = ObjectAnimator.ofFloat(stockLayout, "translationX", 0, ViewUtil.dpToPx(2.0F));
                slideDownY.setDuration(300);
                slideDownX.setDuration(300);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(stockLayout, "alpha", 1, 0);
                fadeOut.setDuration(300);
                slideAnimSet.play(slideDownY).with(slideDownX).with(fadeOut);
                slideAnimSet.start();
                fadeOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewUtils.setVisible(stockLayout, false);
                    }
                });
            }
        }

        /**
         * Only a stock of 1 or 2 shows the stock badge. The hot badge leaves, the stock badge
         * enters after 300 ms, the count is written and its pulse is prepared. For example, stock
         * 2 shows "2". A stock of 0 or 3 only slides the stock badge out and leaves the hot badge
         * as it is.
         */
        private void bindStockInfo(ItemData item) {
            if (item.getStock() <= 2 && item.getStock() > 0) {
                setSlideState(false, true);
                stockInfoText.setText(item.getStock() + "");
                animateStockBadge();
            } else {
                slideStock(false);
            }
        }

        private void hideHighlight() {
            if (!ViewUtils.isVisible(highlightView)) {
                return;
            }
            ViewUtils.setVisible(highlightView, false);
        }

        /**
         * A null button skips the clickable and navigation checks and goes straight to the
         * list-type branch. Types -5 and -6 navigate to the jump URL, or to goods detail when it
         * is empty. Otherwise listType -1 opens the order confirmation and any other list type
         * places a bid, each after refusing the user's own item. Unlike in GoodsViewHolder, the
         * click is tracked before the action.
         */
        private void bindPrimaryButton(ItemData item, ItemOprBtn button) {
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (button != null && !button.isClickable()) {
                        if (ValueUtils.isNotEmptyText(button.getToast())) {
                            ToastUtils.showToastText(activity, button.getToast());
                        }
                        return;
                    }

                    if (button != null && (button.getType() == -5 || button.getType() == -6)) {
                        String gotoUrl = item.getJumpUrl();
                        if (TextUtils.isEmpty(gotoUrl)) {
                            WWDZRouterJump.toGoodsDetail(activity, String.valueOf(item.getItemId()), 1, null);
                        } else {
                            SchemeUtil.openUrl(activity, gotoUrl);
                        }
                        return;
                    }
                    if (listType == -1) {
                        if (TextUtils.equals(String.valueOf(item.getUserId()), AccountUtil.getInstance().getUserId2())) {
                            ToastUtil.showToastMessage("不可购买自己的商品!");
                            return;
                        }
                        trackElementClick(primaryButton, "立即购买", item);
                        showConfirmOrderDialog(String.valueOf(item.getItemId()));
                    } else {
                        if (TextUtils.equals(String.valueOf(item.getUserId()), AccountUtil.getInstance().getUserId2())) {
                            ToastUtil.showToastMessage("不能对自己的拍品出价!");
                            return;
                        }
                        trackElementClick(primaryButton, "出价", item);
                        submitOffer(item);
                    }
                }
            });
        }

        /**
         * Always tracks the click and requests an explanation, without checking whether the button
         * is clickable. Results are handled the same way as in GoodsViewHolder.askExplain.
         */
        private void bindSecondaryButton(ItemData item) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackElementClick(secondaryButton, "求讲解", item);
                    LiveAskExplainUtils.askSubsidyExplain(activity, item.getRoomId(), item.getItemId(), 1, new LiveAskExplainUtils.ExplainCallback() {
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
            });
        }

        private void showHighlight() {
            if (ViewUtils.isVisible(highlightView)) {
                return;
            }
            ViewUtils.setVisible(highlightView, true);
            AnimatorSet zoomAnim = new AnimatorSet();
            zoomAnim.playTogether(
                    ObjectAnimator.ofFloat(coverImage, "scaleX", 1.4f, 1.0f),
                    ObjectAnimator.ofFloat(coverImage, "scaleY", 1.4f, 1.0f)
            );
            zoomAnim.setDuration(150);
            zoomAnim.start();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(highlightView, "alpha", 0, 1);
            fadeIn.setDuration(400);
            fadeIn.start();
        }

        private void trackListClick(View view, int dataPosition, ItemData item) {
            try {
                TrackListExtData trackListData = new TrackListExtData();
                trackListData.setSortIndex(dataPosition);
                trackListData.setContent(item.getTitle());
                trackListData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                TrackUtil.get().report().uploadListClick(view, trackListData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void trackElementClick(View view, String buttonName, ItemData item) {
            try {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName(buttonName);
                if (item != null) {
                    trackViewData.setImage(item.getImage());
                    trackViewData.setJumpUrl(item.getJumpUrl());
                    trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                }
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posted to slideView, as in animateStockBadge. Prepares a 1→1.6→1 pulse of the hot-sales
         * count over 400 ms, which the 8089 tick starts.
         */
        private void animateHotSales() {
            if (slideView == null) {
                return;
            }
            slideView.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(hotSalesText, "scaleX", 1f, 1.6f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(hotSalesText, "scaleY", 1f, 1.6f, 1f);
                    scaleX.setDuration(400);
                    scaleY.setDuration(400);
                    if (hotSellAnimator == null) {
                        hotSellAnimator = new AnimatorSet();
                    }
                    hotSellAnimator.play(scaleX).with(scaleY);
                }
            });
        }

        /**
         * Stops only hotSellTimer. slideTimer and the adapter timer are handled separately in the
         * 8090 branch.
         */
        public void stopTimer() {
            if (hotSellTimer != null) {
                hotSellTimer.dispose();
            }
        }

        // 8089 replays the badge animations on each adapter tick; 8090 releases timers, animators and the subscription
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventBusCome(EventMessage msg) {
            if (msg == null) {
                return;
            }
            switch (msg.getCode()) {
                case 8089:
                    // A set replays only while its badge is on screen; a hidden badge's set stays
                    // idle.
                    if (stockAnimator != null && ViewUtils.isVisible(stockLayout)) {
                        stockAnimator.start();
                    }
                    if (hotSellAnimator != null && ViewUtils.isVisible(slideView)) {
                        hotSellAnimator.start();
                    }
                    break;
                case 8090:
                    if (stockAnimator != null) {
                        stockAnimator.cancel();
                    }
                    if (hotSellAnimator != null) {
                        hotSellAnimator.cancel();
                    }
                    if (slideTimer != null) {
                        slideTimer.dispose();
                    }
                    stopTimer();
                    // stopCountdown belongs to the adapter, so the first holder to handle 8090
                    // stops the shared tick for all holders.
                    stopCountdown();
                    EventBusUtils.unregister(this);
                    break;
            }
        }

        /**
         * The text is a prefix, the stock count and a unit suffix. Without goods, the count is
         * forced to 0 whatever getStock returns. With goods, the bar takes getProgressStock and
         * the badge cycle starts through bindHotSeller. Without goods, the hot timer stops and
         * both badges leave at once.
         */
        public void bindStockProgress(ItemData item) {
            ViewUtils.setVisible(stockProgress, true);
            SpanUtils stockSpan = new SpanUtils();
            stockSpan.append("剩 ");
            stockSpan.setFontSize(ViewUtil.dpToPx(12.0F));
            stockSpan.setForegroundColor(Color.parseColor("#646A7D"));
            stockSpan.append(item.isHasGoods() ? String.valueOf(item.getStock()) : "0");
            stockSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
            stockSpan.setFontSize(ViewUtil.dpToPx(12.0F));
            stockSpan.setForegroundColor(Color.parseColor("#646A7D"));
            stockSpan.append(" 件");
            stockSpan.setFontSize(ViewUtil.dpToPx(12.0F));
            stockSpan.setForegroundColor(Color.parseColor("#646A7D"));
            stockCountText.setText(stockSpan.create());
            if (item.isHasGoods()) {
                stockProgress.setProgress(item.getProgressStock());
                bindHotSeller(item);
            } else {
                stockProgress.setProgress(0);
                stopTimer();
                setSlideState(false, false);
            }
        }

        /**
         * With showHotSeller, the stock badge leaves and the hot badge enters after 300 ms. A
         * 4-second hotSellTimer, with 25 ms ticks that do nothing, then calls refreshStock, which
         * may swap in the stock badge. For example, with sales 36 and stock 1, badge "36" appears
         * at about 300 ms and is replaced by stock badge "1" at 4 s. Without showHotSeller, the
         * hot badge is hidden at once and stock is checked immediately.
         */
        public void bindHotSeller(ItemData item) {
            if (item.isShowHotSeller()) {
                setSlideState(true, true);
                hotSalesText.setText(String.valueOf(item.getLiveSales()));
                animateHotSales();
                if (hotSellTimer == null) {
                    return;
                }
                // Disposing first stops a countdown from an earlier bind of this recycled holder
                // from firing refreshStock with the old item.
                hotSellTimer.dispose();
                hotSellTimer.startMillisCountdown(itemView, 25L, new CountdownTask(4000L) {
                    @Override
                    public void onTicks(long timeMillis) {
                    }
                    @Override
                    public void onFinish() {
                        refreshStock(item);
                    }
                });
            } else {
                stopTimer();
                // slideView is hidden directly before slideHighlight(false), so that call's
                // visibility guard returns and no fade-out runs.
                ViewUtils.setVisible(slideView, false);
                slideHighlight(false);
                refreshStock(item);
            }
        }

        public void refreshStock(ItemData item) {
            bindStockInfo(item);
        }

        /**
         * Switches which badge shows. When showHotSell is true, the stock badge leaves at once
         * and, with delay, the hot badge enters after 300 ms. When it is false, the hot badge
         * leaves and, with delay, the stock badge enters after 300 ms. With delay false, both
         * badges leave in either case.
         */
        public void setSlideState(boolean showHotSell, boolean delay) {
            if (showHotSell) {
                slideStock(false);
                if (!delay) {
                    slideHighlight(false);
                    return;
                }

                if (slideTimer != null && delay) {
                    slideTimer.dispose();
                    slideTimer.startMillisCountdown(itemView, 25L, new CountdownTask(300L) {
                        @Override
                        public void onTicks(long timeMillis) {
                        }
                        @Override
                        public void onFinish() {
                            slideHighlight(true);
                        }
                    });
                }
            } else {
                slideHighlight(false);
                if (!delay) {
                    slideStock(false);
                    return;
                }
                if (slideTimer != null && delay) {
                    slideTimer.dispose();
                    slideTimer.startMillisCountdown(itemView, 25L, new CountdownTask(300L) {
                        @Override
                        public void onTicks(long timeMillis) {
                        }
                        @Override
                        public void onFinish() {
                            slideStock(true);
                        }
                    });
                }
            }
        }

        /**
         * Loads the image with a 6dp blur. The price is always drawn as the label, the currency
         * sign and the whole sale price string at 20dp, without the decimal split used for auction
         * rows. Only buttons of type -2 or -6 fill the primary slot and only -7 fills the
         * secondary slot; a later match overwrites an earlier one.
         */
        @Override
        public void setData(ItemData item) {
            if (item == null) {
                return;
            }
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(image.getContext(), item.getImage());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ViewUtil.dpToPx(6.0F));
            ImageLoader.load(builder.build(), image);
            bindLiveItemNum(liveItemNum, getDataPosition());
            String transitionName = TransitionHelper.getTransitionName(item.getImage(), 0);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(item.getImage()) && activity != null) {
                        ImageBrowseDialog.newInstanceForUrl(item.getImage(), 0).show(activity.getFragmentManager(), "ImageBrowseDialog");
                    }
                }
            });
            int radiusPx = ScreenUtils2.dpToPx(activity, 6.0F);
            TransitionHelper.bindTransitionData(transitionImage, transitionName, new TransitionExtendData().setRadius(radiusPx));
            SpanUtils priceSpan = new SpanUtils();
            priceSpan.append("直播价" + activity.getString(R.string.auction_primary));
            priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
            priceSpan.setFontSize(ViewUtil.dpToPx(12.0F));
            priceSpan.append(activity.getString(R.string.rmb_unit));
            priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
            priceSpan.setFontSize(ViewUtil.dpToPx(14.0F));
            priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceSpan.append(item.getSalePriceRmb());
            priceSpan.setForegroundColor(Color.parseColor("#CF142B"));
            priceSpan.setFontSize(ViewUtil.dpToPx(20.0F));
            priceSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
            priceText.setText(priceSpan.create());
            // Touches only timeLayout, hotLottie and statusText, which the later steps of this
            // bind leave alone.
            updateExplainState(getDataPosition(), timeLayout, hotLottie, statusText);
            titleText.setText(item.getTitle());
            List<ItemData.ItemOprBtn> buttons = item.getItemOprButtonList();
            boolean showPrimary = false;
            boolean showSecondary = false;
            if (buttons != null && !buttons.isEmpty()) {
                for (ItemData.ItemOprBtn button : buttons) {
                    if (button.getType() == -2 || button.getType() == -6) {
                        if (button.isClickable()) {
                            primaryButton.setTextColor(Color.parseColor("#F7F0E6"));
                            primaryButton.setBackgroundResource(R.drawable.shap_gold_16);
                        } else {
                            primaryButton.setTextColor(Color.parseColor("#CBCDD3"));
                            primaryButton.setBackgroundResource(R.drawable.shape_16dp_d4d5d9);
                        }
                        primaryButton.setText(button.getName());
                        bindPrimaryButton(item, button);
                        showPrimary = true;
                    } else if (button.getType() == -7) {
                        secondaryButton.setText(button.getName());
                        bindSecondaryButton(item);
                        showSecondary = true;
                    }
                }
            }
            if (showPrimary) {
                primaryButton.setVisibility(View.VISIBLE);
            } else {
                primaryButton.setVisibility(View.GONE);
            }
            if (showSecondary) {
                secondaryButton.setVisibility(View.VISIBLE);
            } else {
                secondaryButton.setVisibility(View.GONE);
            }
            // Rows without goods or without a jump URL ignore taps. Unlike auction rows, there is
            // no state-5 check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isHasGoods()) {
                        return;
                    }
                    String gotoUrl = item.getJumpUrl();
                    if (TextUtils.isEmpty(gotoUrl)) {
                        return;
                    }
                    trackListClick(itemView, getDataPosition(), item);
                    SchemeUtil.openUrl(activity, gotoUrl);
                }
            });
            if (ValueUtils.isNotEmptyText(item.getDescription())) {
                ViewUtils.setVisible(descriptionText, true);
                descriptionText.setText(item.getDescription());
            } else {
                ViewUtils.setVisible(descriptionText, false);
            }
            // The mask is the inverse of the goods flag, which is the same rule needsHighlight
            // applies for list type -1.
            if (item.isHasGoods()) {
                hideHighlight();
            } else {
                showHighlight();
            }
            bindStockProgress(item);
            if (ValueUtils.isNotEmptyCollection(item.getItemServiceTagList())) {
                serviceTagView.setData(item.getItemServiceTagList());
                ViewUtils.setVisible(serviceTagView, true);
            } else {
                ViewUtils.setVisible(serviceTagView, false);
            }
            // The subsidy layout stays hidden in both branches. Only a false subsidy flag fills
            // the stock number and the market reference price. The market price group hides when
            // that string is empty.
            if (item.isSubsidyFlag()) {
                subsidyLayout.setVisibility(View.GONE);
            } else {
                subsidyLayout.setVisibility(View.GONE);
                stockText.setText(item.getStock() + "");
                if (TextUtils.isEmpty(item.getMarketReferencePriceStr())) {
                    marketPriceGroup.setVisibility(View.GONE);
                } else {
                    marketPriceGroup.setVisibility(View.VISIBLE);
                    referencePriceText.setText(item.getMarketReferencePriceStr());
                }
            }
        }
    }

    // Posts the animation tick event every 1.4s and restarts itself
    public void startCountdown() {
        // Passes the adapter as the timer's owner, with a 25 ms tick interval. onTicks does
        // nothing, so only onFinish matters.
        countdownTimer.startMillisCountdown(this, 25L, new CountdownTask(1400L) {

            @Override
            public void onTicks(long timeMillis) {
            }

            @Override
            public void onFinish() {
                EventBusUtils.postEvent(new EventMessage<>(8089));
                // Restarting from onFinish chains 1400 ms rounds until stopCountdown disposes the
                // timer.
                startCountdown();
            }
        });
    }

    public void stopCountdown() {
        // The null check covers adapters whose listType is not -1, which never created the timer.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!ValueUtils.isNotEmptyCollection(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        String payload = payloads.get(0).toString();
        if (TextUtils.equals(payload, "partial_update_remind_success") && holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // Selection is cleared before the new state is applied, so an empty button list still
            // ends unselected.
            goodsViewHolder.primaryButton.setSelected(false);
            List<ItemData.ItemOprBtn> oprBtnList = getAllData().get(position).getItemOprButtonList();
            List<ItemData.ItemOprBtn> buttons = oprBtnList;
            if (buttons != null && !buttons.isEmpty()) {
                ItemData.ItemOprBtn button = oprBtnList.get(0);
                goodsViewHolder.primaryButtonText.setText(button.getName());
                goodsViewHolder.primaryButton.setSelected(button.isClickable());
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateExplainState(int position, LinearLayout container, WwdzLottieAnimationView lottieView, TextView statusText) {
        try {
            ViewUtils.setVisible(container, false);
            if (!ValueUtils.isNotEmptyCollection(items)) {
                return;
            }
            if (items.get(position).isInExplanation()) {
                container.setBackground(getContext().getDrawable(R.drawable.shap_4_14dp_eb3741));
                ViewUtils.setVisible(container, true);
                ViewUtils.setVisible(lottieView, true);
                statusText.setText("讲解中");
                LottieLoader loader = LottieLoader.create();
                loader.setUrl("lottie/lottie_explanation.json");
                loader.applyTo(lottieView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the bid price. When isFristOffer() is false, the price is the start price, or the
     * markup when the start price is 0 or less. When it is true, the price is the current sale
     * price plus the markup. For example, sale 250, markup 10 and isFristOffer true give 260, sent
     * as "26000". markupRange, startPrice and, in the second case, salePrice must parse as floats,
     * or NumberFormatException reaches the click handler.
     */
    private void submitOffer(ItemData item) {
        currentItem = item;
        markupRange = Float.parseFloat(item.getMarkupRange());
        startPrice = Float.parseFloat(item.getStartPrice());
        float price;
        if (!item.isFristOffer()) {
            price = startPrice > 0 ? startPrice : this.markupRange;
        } else {
            price = markupRange + Float.parseFloat(item.getSalePrice());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("itemId", currentItem.getItemId());
        params.put("platformType", 3);
        // Multiplied by 100 and formatted without grouping, for example 1234.5 becomes 123450.0
        // and then "123450".
        params.put("price", formatPrice(price * 100));
        params.put("roomId", roomId);
        params.put("source", "android_mall");

        OrderService service = WwdzNet.getInstance().createService(OrderService.class);

        // A remote config switch, off by default, selects the V2 offer API. The V2 path also
        // treats states 4 and 5 as success and uses currentItem for the ingot task. The legacy
        // path uses the captured item and accepts only state 1.
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            // doOnNext runs before the observer. A throw from uploadOfferTask ends the stream with
            // an error instead of reaching onSuccess.
            service.doLiveOfferV2(params)
                    .doOnNext(response -> uploadOfferTask(response))
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(activity) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> response) {
                            if (response.getData() == null) {
                                return;
                            }
                            DoLiveOffer offerResponse = response.getData();
                            // State 2 defers to handleGuaranteeType. State 3 replaces any open
                            // earnest-money tip. States 6 to 9 open the credit-pay dialog, whose
                            // callback resubmits the same item. Any other state only notifies the
                            // listener.
                            if (offerResponse.getState() == 1 || offerResponse.getState() == 4 || offerResponse.getState() == 5) {
                                ToastUtil.showToastMessage("出价成功");
                            } else if (offerResponse.getState() == 2) {
                                handleGuaranteeType(offerResponse, item);
                            } else if (offerResponse.getState() == 3) {
                                if (earnestMoneyTipView != null) {
                                    earnestMoneyTipView.dismissAll();
                                }
                                earnestMoneyTipView = EarnestMoneyTipView.showDialog(activity, offerResponse.getState(), offerResponse.getShowWindowText(), offerResponse.getUaranteePriceRule());
                            } else if (offerResponse.getState() == 6 || offerResponse.getState() == 7 || offerResponse.getState() == 8 || offerResponse.getState() == 9) {
                                WwdzBaseDialog dialog = CreditPayEarnestMoneyDialog.newInstance(offerResponse, item.getItemId())
                                        .setCallback(type -> resubmitOffer(item, type));
                                dialog.show(HighShoppingBagAdapter.this.getContext());
                            }
                            // Reached for every non-null result, including ones that opened a
                            // dialog, so the listener hears code 3 before the user acts on that
                            // dialog.
                            if (offerResultListener != null) {
                                offerResultListener.onOfferResult(3);
                            }
                        }
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoLiveOffer> response) {
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                            if (offerResultListener != null) {
                                offerResultListener.onOfferResult(3);
                            }
                        }
                        // Ignores the dialog's type and reruns submitOffer with the same item,
                        // which recomputes the price from that item's fields.
                        private void resubmitOffer(ItemData retryItem, int state) {
                            submitOffer(retryItem);
                        }
                    });
        } else {
            service.doLiveOffer(params)
                    .doOnNext(response -> uploadOfferTaskForItem(item, response))
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(activity) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> response) {
                            if (response.getData() == null) {
                                return;
                            }
                            DoLiveOffer offerResponse = response.getData();
                            if (offerResponse.getState() == 1) {
                                ToastUtil.showToastMessage("出价成功");
                            } else if (offerResponse.getState() == 2) {
                                handleGuaranteeType(offerResponse, item);
                            } else if (offerResponse.getState() == 3) {
                                if (earnestMoneyTipView != null) {
                                    earnestMoneyTipView.dismissAll();
                                }
                                earnestMoneyTipView = EarnestMoneyTipView.showDialog(activity, offerResponse.getState(), offerResponse.getShowWindowText(), offerResponse.getUaranteePriceRule());
                            } else if (offerResponse.getState() == 6 || offerResponse.getState() == 7 || offerResponse.getState() == 8 || offerResponse.getState() == 9) {
                                WwdzBaseDialog dialog = CreditPayEarnestMoneyDialog.newInstance(offerResponse, item.getItemId())
                                        .setCallback(type -> resubmitOffer(item, type));
                                dialog.show(HighShoppingBagAdapter.this.getContext());
                            }
                            if (offerResultListener != null) {
                                offerResultListener.onOfferResult(3);
                            }
                        }
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoLiveOffer> response) {
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                            if (offerResultListener != null) {
                                offerResultListener.onOfferResult(3);
                            }
                        }
                        private void resubmitOffer(ItemData retryItem, int state) {
                            submitOffer(retryItem);
                        }
                    });
        }
    }

    /**
     * On state 1, 4 or 5, reports an ingot task of type 2 for currentItem, using the fragment's
     * context and lifecycle. The raw response is cast to DoLiveOffer, which the V2 service call's
     * type guarantees.
     */
    private void uploadOfferTask(WwdzNetResponse response) throws Exception {
        if (response.getData() == null) {
            return;
        }

        if (((DoLiveOffer) response.getData()).getState() == 1 || ((DoLiveOffer) response.getData()).getState() == 4 || ((DoLiveOffer) response.getData()).getState() == 5) {
            IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("HighShoppingBagAdapter", fragment.getContext(), fragment.getLifecycle());
            taskRequest.setItemId(currentItem.getItemId());
            taskRequest.setType(2);
            taskRequest.execute();
        }
    }

    /**
     * Uses a default-locale NumberFormat with grouping turned off, so large values get no
     * separators. Fraction digits follow the format's defaults, for example 26000.0 becomes
     * "26000".
     */
    private static String formatPrice(float price) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(price);
    }

    private void dismissDepositDialog() {
        // Acts only on a dialog that is currently showing, and calls clearTag before close.
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.clearTag();
            depositDialog.close();
        }
    }

    /**
     * Adds the order dialog through a framework FragmentTransaction with commitAllowingStateLoss,
     * so a commit after the activity saved its state does not throw. The dialog receives the
     * adapter's source and roomId, not the item's room.
     */
    private void showConfirmOrderDialog(String itemId) {
        ConfirmTheOrderDialog dialog = ConfirmTheOrderDialog.newInstanceByItem(itemId, source, roomId);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(dialog, "ConfirmTheOrderDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Variant for the legacy path. It accepts state 1 only, uses the item captured at submit time,
     * and takes the activity as context and lifecycle. The activity must implement LifecycleOwner,
     * or the cast throws ClassCastException.
     */
    private void uploadOfferTaskForItem(ItemData item, WwdzNetResponse response) throws Exception {
        if (response.getData() == null) {
            return;
        }
        if (((DoLiveOffer) response.getData()).getState() == 1) {
            IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("HighShoppingBagAdapter", activity, ((LifecycleOwner) activity).getLifecycle());
            taskRequest.setItemId(item.getItemId());
            taskRequest.setType(2);
            taskRequest.execute();
        }
    }

    /**
     * Runs after a bond payment succeeds. It closes the deposit dialog and bids again on
     * currentItem, recomputing the price from that item's fields.
     */
    private void retryOffer() {
        dismissDepositDialog();
        submitOffer(currentItem);
    }

    private void onBondPaid(DoLiveOffer offerResponse) {
        showBondDialog(offerResponse);
    }

    private void showBondDialog(DoLiveOffer offerResponse) {
        // Does nothing without an activity or a current item. The pay-success listener is set
        // after commitAllowingStateLoss; the commit is only scheduled, so the listener is in place
        // before the dialog shows.
        if (activity == null || currentItem == null) {
            return;
        }
        LiveBondDialog dialog = LiveBondDialog.newInstance(offerResponse);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(dialog, "LiveBondDialog");
        transaction.commitAllowingStateLoss();
        dialog.setPaySuccessListener(() -> retryOffer());
    }

    private void handleGuaranteeType(DoLiveOffer offerResponse, ItemData item) {
        // Guarantee type 1 posts event 10016 and opens the deposit dialog, whose pay click opens
        // the bond dialog. Type 2 replaces any earnest-money tip with a new one whose confirm
        // button opens the bond dialog. Both paths end in retryOffer once the bond is paid. Other
        // types do nothing.
        if (offerResponse.getUaranteeType() == 1) {
            EventBusUtils.postEvent(new EventMessage<>(10016));
            depositDialog = LiveAuctionDepositDialog.newInstance()
                    .setItemId(item.getItemId())
                    .setEnterType(1)
                    .setOnClickPayListener(() -> onBondPaid(offerResponse));
            depositDialog.show(activity);
        } else if (offerResponse.getUaranteeType() == 2) {
            if (earnestMoneyTipView != null) {
                earnestMoneyTipView.dismissAll();
            }
            earnestMoneyTipView = EarnestMoneyTipView.showDialog(activity, offerResponse.getState(),
                    offerResponse.getShowWindowText(), offerResponse.getUaranteePriceRule());
            earnestMoneyTipView.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBondDialog(offerResponse);
                }
            });
        }
    }

    /**
     * Receives an int result code. The offer flow in this adapter only ever passes 3.
     */
    public interface OfferResultListener {
        void onOfferResult(int i);
    }

    /**
     * Reads the item from items by position, not from the bound item, so position must be the data
     * position. A null view or an empty list returns without changing visibility. An index beyond
     * the list throws IndexOutOfBoundsException, since nothing here catches it. An empty number
     * hides the view.
     */
    public void bindLiveItemNum(TextView_ itemNumView, int position) {
        if (ValueUtils.isEmptyObject(itemNumView) || ValueUtils.isEmptyCollection(items)) {
            return;
        }
        ItemData item = items.get(position);
        String num = item.getLiveItemNum();
        if (ValueUtils.isNotEmptyText(num)) {
            ViewUtils.setVisible(itemNumView, true);
            itemNumView.setText(item.getLiveItemNum());
        } else {
            ViewUtils.setVisible(itemNumView, false);
        }
    }
}
