/*
 * Shows a live-room goods card that is bound to one item by setGoodsData and renders its image,
 * title, price, stock or countdown, and an optional mystery box section; the card's button either
 * places an auction bid, opens an order dialog, or triggers a mystery box action. The itemId field
 * acts as a filter, so pushed price, stock and time updates for any other item are ignored. The
 * idle and lastPrice fields record whether an item is bound and the highest price message accepted
 * so far. A bid posts an in-flight event, sends the offer, and then either refreshes the price
 * through getNewPrice or shows an earnest money tip whose confirm button opens a bond dialog that
 * re-bids after payment. setRoomInfo should run before setGoodsData, because sourceType and roomId
 * shape the buttons, the status text and the request parameters.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipView;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.live.blindshoot.dialog.BlindBoxNumDialog;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveBondDialog;
import com.torbenia.wwdz.ui.live.model.DoLiveOffer;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.MysteryBoxInfoModel;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserCountDownView;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class LiveGoodsView extends ConstraintLayout {
    private WwdzLottieAnimationView lottieView;
    private ImageView goodsImage;
    private ImageView explainImage;
    private TextView titleText;
    private TextView statusText;
    private TextView bidButton;
    private TextView priceTag;
    private TextView priceText;
    private LiveUserCountDownView countDownView;
    private ImageView countDownIcon;
    /**
     * Highest price accepted by checkPriceValid for the bound item; every bind, clear and reset
     * sets it back to 0, so the first price message after any of these passes the check unless its
     * price is below zero.
     */
    long lastPrice = 0;
    /**
     * Starts true, becomes false in setGoodsData, and returns to true in the clear and reset
     * methods; hasGoods and isCurrentGoods read it.
     */
    boolean idle = true;
    /**
     * Item filter used by updatePrice, updateStock, setGoodsTime and checkPriceValid; none of the
     * clear methods reset it, so it keeps the last bound id after the card is hidden.
     */
    private String itemId;
    private BodyBean goodsBean;

    private String roomId;
    private int sourceType;
    private ImmediateShootingView shootingView;
    private String invitationCode;
    private EarnestMoneyTipView earnestMoneyTipView;
    /**
     * Copied from the bound item; before the first offer it keeps the "起" suffix on the price and
     * makes submitOffer bid the start price.
     */
    private boolean firstOffer;
    /**
     * Set only in setGoodsData, not by setItemId; isCurrentGoods compares against this field
     * rather than itemId.
     */
    private String currentItemId;
    private int startPrice;
    private int markupRange;
    /**
     * Last price parsed by updatePrice; the bid button passes it to submitOffer as the base for
     * the next bid, and showBondDialog captures it for the re-bid.
     */
    private int currentPrice;
    /**
     * Item id from the last setHighExplain call whose view flag was 1; a later non-1 call with the
     * same id hides the card.
     */
    private String highExplainItemId;
    private TextView stockText;
    private ConstraintLayout mysteryBoxLayout;
    private CardView cardContainer;
    private TextView topTitleText;
    private TextView seqNoText;
    private TextView topSubTitleText;
    private ImageView mysteryIconLeft;
    private ImageView mysteryIconRight;
    private LinearLayout probabilityLayout;
    private TextView probabilityText;
    /**
     * Null when the bound item has no mystery box, so clearMysteryBoxIfMatched cannot match a box
     * from an earlier item.
     */
    private String mysteryBoxId;
    private int mysteryBoxStatus;

    /**
     * Only the attribute-set constructors exist, so the view is created from XML; init inflates
     * the layout and starts the card hidden.
     */
    public LiveGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setGoodsTop(boolean isTop) {

    }

    /**
     * 设置推送类型、房间信息及抢拍View
     *
     * @param triggerType 触发类型
     * @param model       拍卖信息
     * @param shootingView 直播间竞拍抢拍View
     */
    public void setRoomInfo(int triggerType, DoPushModel model, ImmediateShootingView shootingView) {
        // Compared with 9001 in setGoodsData and with 9002 in setGoodsTime to choose between
        // showing the bid button and showing the status text.
        sourceType = triggerType;
        this.shootingView = shootingView;
        // model must be non-null; roomId goes into bid requests, error reports and the order
        // dialog.
        roomId = model.getRoomId();
    }

    /**
     * 更新竞拍价格
     *
     * @param price      价格
     * @param salePrice  价格（显示）
     * @param targetItem 商品id
     */
    @SuppressLint("SetTextI18n")
    public void updatePrice(String price, String salePrice, String targetItem) {
        // An empty price leaves both the shown text and currentPrice untouched, even when
        // salePrice is present.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        // Accepted when no item is bound yet or the target matches. For example, with salePrice
        // "¥100" and firstOffer false the text becomes "¥100起"; after the first offer it is just
        // "¥100".
        if (TextUtils.isEmpty(itemId) || itemId.equals(targetItem)) {
            priceText.setText(salePrice + (!firstOffer ? "起" : ""));
            currentPrice = ValueUtils.parseIntSafe(price);
        }
    }

    /**
     * 更新库存
     *
     * @param stock   库存
     * @param itemId  商品id
     */
    @SuppressLint("SetTextI18n")
    public void updateStock(int stock, String itemId) {
        // Unlike updatePrice, this requires a bound item, so stock pushes that arrive before
        // setGoodsData are dropped.
        if (!TextUtils.isEmpty(this.itemId) && this.itemId.equals(itemId)) {
            stockText.setText("库存：" + stock + "件");
        }
    }

    /**
     * 控制抢拍是否展示
     *
     * @param visible true展示，false不展示
     */
    public void setShootingVisible(boolean visible) {
        // shootingView stays null until setRoomInfo, so calls before then do nothing.
        if (shootingView != null) {
            if (visible)
                shootingView.setVisibility(VISIBLE);
            else
                shootingView.setVisibility(GONE);
        }
    }

    /**
     * 上报异常
     *
     * @param throwable 异常
     */
    public void reportError(Throwable throwable) {
        // roomId is null if setRoomInfo was never called, and the report still goes out with that
        // value.
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        TrackReporter.getInstance().reportException("直播间卖货主播端", throwable, param);
    }

    /**
     * 重置竞拍剩余时间
     */
    public void resetCountDown() {
        // Cancels the countdown task only; stopTimer calls restart on the same view instead.
        if(countDownView != null) {
            countDownView.cancelTask();
        }
    }

    /**
     * 提交发价
     *
     * @param price 上一口价
     */
    public void submitOffer(int price) {
        // The in-flight flag is posted before the request. Most outcomes below post false, but the
        // deposit tip for states 2 and 10 posts false only when its confirm button is tapped.
        postPriceEvent(true);
        // Before the first offer, with a start price set, the opening bid is the start price
        // whatever was passed in: with startPrice 300 the bid is 300. Otherwise the bid is price
        // plus markupRange: 500 with a markup of 50 gives 550.
        if (firstOffer || startPrice <= 0) {
            price = price + markupRange;
        } else {
            price = startPrice;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("platformType", 3);
        map.put("price", price);
        map.put("roomId", roomId);
        map.put("source", "android_mall");
        // One remote switch picks the endpoint pair, matching the one used in getNewPrice. The V2
        // branch treats states 1, 4 and 5 as accepted, while the older branch accepts only 1.
        // doOnNext runs the task upload before the observer sees the response.
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            WwdzNet.getInstance().createService(OrderService.class).doLiveOfferV2(map)
                    .doOnNext(this::uploadIngotTaskOnState)
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoLiveOffer> response) {
                            // After a failure the in-flight flag is cleared and the price is
                            // fetched again, because the bid may have been based on a stale price;
                            // the server message is shown when one is present.
                            postPriceEvent(false);
                            getNewPrice();
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> response) {
                            if (response.getData() != null) {
                                DoLiveOffer doLiveOffer = response.getData();
                                // An accepted bid refreshes the shown price from the server
                                // instead of using the submitted value.
                                if (doLiveOffer.getState() == 1 || doLiveOffer.getState() == 4 || doLiveOffer.getState() == 5) {
                                    getNewPrice();
                                    postPriceEvent(false);
                                } else if (doLiveOffer.getState() == 2 || doLiveOffer.getState() == 10) {
                                    // Any earlier tip is dismissed first, so earnestMoneyTipView
                                    // refers to only one tip at a time.
                                    if (earnestMoneyTipView != null) {
                                        earnestMoneyTipView.dismissAll();
                                    }
                                    earnestMoneyTipView = EarnestMoneyTipView.showDialog(LiveGoodsView.this.getContext(), doLiveOffer.getState(), doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());
                                    // Confirming opens the bond dialog, whose pay-success callback
                                    // re-submits the bid through offerWithPrice.
                                    earnestMoneyTipView.setConfirmClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showBondDialog(doLiveOffer);
                                            postPriceEvent(false);
                                        }
                                    });
                                } else if (doLiveOffer.getState() == 3) {
                                    if (earnestMoneyTipView != null) {
                                        earnestMoneyTipView.dismissAll();
                                    }
                                    // State 3 shows the tip without a confirm action and clears
                                    // the in-flight flag at once.
                                    earnestMoneyTipView = EarnestMoneyTipView.showDialog(LiveGoodsView.this.getContext(), doLiveOffer.getState(), doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());
                                    postPriceEvent(false);
                                }
                            } else {
                                // A response with no data is handled like an accepted bid: the
                                // price is refreshed and the flag cleared. Any other state in the
                                // data posts nothing here.
                                getNewPrice();
                                postPriceEvent(false);
                            }
                        }
                    });
        } else {
            WwdzNet.getInstance().createService(OrderService.class).doLiveOffer(map)
                    .doOnNext(this::uploadIngotTaskOnSuccess)
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoLiveOffer>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoLiveOffer> response) {
                            postPriceEvent(false);
                            getNewPrice();
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoLiveOffer> response) {
                            if (response.getData() != null) {
                                DoLiveOffer doLiveOffer = response.getData();
                                if (doLiveOffer.getState() == 1) {
                                    getNewPrice();
                                    postPriceEvent(false);
                                } else if (doLiveOffer.getState() == 2 || doLiveOffer.getState() == 10) {
                                    if (earnestMoneyTipView != null) {
                                        earnestMoneyTipView.dismissAll();
                                    }
                                    earnestMoneyTipView = EarnestMoneyTipView.showDialog(LiveGoodsView.this.getContext(), doLiveOffer.getState(), doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());
                                    earnestMoneyTipView.setConfirmClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // This branch also dismisses the tip itself before
                                            // opening the bond dialog; the V2 branch above does
                                            // not.
                                            if (earnestMoneyTipView != null) {
                                                earnestMoneyTipView.dismissAll();
                                            }
                                            showBondDialog(doLiveOffer);
                                            postPriceEvent(false);
                                        }
                                    });
                                } else if (doLiveOffer.getState() == 3) {
                                    if (earnestMoneyTipView != null) {
                                        earnestMoneyTipView.dismissAll();
                                    }
                                    earnestMoneyTipView = EarnestMoneyTipView.showDialog(LiveGoodsView.this.getContext(), doLiveOffer.getState(), doLiveOffer.getShowWindowText(), doLiveOffer.getUaranteePriceRule());
                                    postPriceEvent(false);
                                }
                            } else {
                                getNewPrice();
                                postPriceEvent(false);
                            }
                        }
                    });
        }

    }

    /**
     * 任务上报
     *
     * @param doLiveOfferWwdzNetResponse 上报对象
     */
    private void uploadIngotTaskOnSuccess(WwdzNetResponse<DoLiveOffer> doLiveOfferWwdzNetResponse) throws Exception {
        // Runs in doOnNext, so an exception here, such as the ClassCastException thrown when the
        // context is not a LifecycleOwner, turns the response into an error on the stream. Only
        // state 1 triggers the upload, matching the older endpoint's notion of an accepted bid.
        if (doLiveOfferWwdzNetResponse.getData() != null) {
            if (doLiveOfferWwdzNetResponse.getData().getState() == 1) {
                IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest
                        .create("LiveGoodsView", getContext(), ((LifecycleOwner) getContext()).getLifecycle());
                taskRequest.setItemId(itemId);
                taskRequest.setType(2);
                taskRequest.execute();
            }
        }
    }

    /**
     * 任务上报
     *
     * @param doLiveOfferWwdzNetResponse 上报对象
     */
    private void uploadIngotTaskOnState(WwdzNetResponse<DoLiveOffer> doLiveOfferWwdzNetResponse) throws Exception {
        // Same upload as uploadIngotTaskOnSuccess, but it fires for states 1, 4 and 5 so that it
        // matches what the V2 branch counts as accepted.
        if (doLiveOfferWwdzNetResponse.getData() != null) {
            if (doLiveOfferWwdzNetResponse.getData().getState() == 1
                    || doLiveOfferWwdzNetResponse.getData().getState() == 4
                    || doLiveOfferWwdzNetResponse.getData().getState() == 5) {
                IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest
                        .create("LiveGoodsView", getContext(), ((LifecycleOwner) getContext()).getLifecycle());
                taskRequest.setItemId(itemId);
                taskRequest.setType(2);
                taskRequest.execute();
            }
        }
    }

    /**
     * 商品匹配时将状态改为空闲状态并隐藏
     *
     * @param cancelModel 撤回对象
     */
    public void clearGoodsIfMatched(BodyBean cancelModel) {
        // cancelModel must be non-null. On a match the card hides but keeps itemId and
        // currentItemId, so isCurrentGoods can return true for this item afterwards.
        if (!TextUtils.isEmpty(itemId) && TextUtils.equals(itemId, cancelModel.getItemId())) {
            idle = true;
            lastPrice = 0;
            setVisibility(GONE);
            stopTimer();
            setShootingVisible(false);
        }
    }

    /**
     * Hides the card and returns it to idle whatever item it shows, as clearGoodsIfMatched does on
     * a match.
     */
    public void clearGoods() {
        // itemId, currentItemId and goodsBean are left as they were, so later updates for the same
        // item still pass the itemId filter while the card is hidden.
        idle = true;
        lastPrice = 0;
        setVisibility(GONE);
        stopTimer();
        setShootingVisible(false);
    }

    /**
     * True while an item set by setGoodsData has not been cleared or reset.
     */
    public boolean hasGoods() {
        return !idle;
    }

    /**
     * 盲盒匹配时收起直播窗口
     *
     * @param cancelModel 底部直播卡片信息模型
     */
    public void clearMysteryBoxIfMatched(BodyBean cancelModel) {
        // Null-safe on every step. Because mysteryBoxId is cleared when the bound item has no box,
        // a cancel can only match the box of the current binding.
        if (cancelModel != null && !TextUtils.isEmpty(mysteryBoxId)
                && cancelModel.getMysteryBoxInfo() != null
                && TextUtils.equals(mysteryBoxId, cancelModel.getMysteryBoxInfo().getMysteryBoxId())) {
            idle = true;
            lastPrice = 0;
            setVisibility(GONE);
            stopTimer();
            setShootingVisible(false);
        }
    }

    /**
     * 设置当前讲解商品
     *
     * @param bodyBean 商品信息
     */
    @SuppressLint("NewApi")
    public void setGoodsData(BodyBean bodyBean) {
        // A null bean is ignored and leaves the previous binding in place.
        if (bodyBean != null) {
            // Price and countdown views are made visible and the probability row is hidden up
            // front; the type checks and updateMysteryBox below hide whatever the item does not
            // use.
            idle = false;
            lastPrice = 0;
            setVisibility(VISIBLE);
            priceTag.setVisibility(VISIBLE);
            priceText.setVisibility(VISIBLE);
            countDownIcon.setVisibility(VISIBLE);
            countDownView.setVisibility(VISIBLE);
            probabilityLayout.setVisibility(View.GONE);
            goodsBean = bodyBean;
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl("lottie/lottie_explanation.json");
            lottieLoader.applyTo(lottieView);
            // The explain image gets a transition name made from the image URL and index 0.
            TransitionHelper.bindTransitionName(explainImage,
                    TransitionHelper.getTransitionName(goodsBean.getImageUrl(), 0));
            // itemId is set before updatePrice, updateStock and setGoodsTime run below, because
            // each of them filters on it.
            setItemId(bodyBean.getItemId());
            currentItemId = bodyBean.getItemId();
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), bodyBean.getImageUrl()).build(), goodsImage);
            firstOffer = bodyBean.isFristOffer();
            startPrice = bodyBean.getStartPrice();
            markupRange = bodyBean.getMarkupRange();
            String title = bodyBean.getTitle();
            // Auction types with a non-null delayTime get an inline image prefix in the HTML
            // title; which of two image tags is used depends on whether delayTime is zero.
            if (LiveGoodsCardManager.auctionTypes.contains(bodyBean.getType()) && bodyBean.getDelayTime() != null) {
                if (bodyBean.getDelayTime() == 0) {
                    title = "<img src='2131624445'> <span>" + bodyBean.getTitle() + "</span>";
                } else {
                    title = "<img src='2131624299'> <span>" + bodyBean.getTitle() + "</span>";
                }
            }
            TextFormatUtils.setHtmlText(titleText, title);
            // One-price items show the sale price as is. Auction items go through updatePrice with
            // the last price once an offer exists, or with the start price before one exists;
            // startPrice 300 makes currentPrice 300 and appends "起".
            if (LiveGoodsCardManager.onePriceTypes.contains(bodyBean.getType())) {
                priceText.setText(bodyBean.getSalePriceRmb());
            } else {
                if (firstOffer) {
                    updatePrice(bodyBean.getPrice(), bodyBean.getSalePriceRmb(), bodyBean.getItemId());
                } else {
                    updatePrice(String.valueOf(startPrice), bodyBean.getSalePriceRmb(), bodyBean.getItemId());
                }
            }
            // Outside source type 9001 the label and visibility of the bid button follow the item
            // type and the status text is hidden. Under 9001 the button is hidden and a red status
            // text is shown instead.
            if (sourceType != 9001) {
                if (LiveGoodsCardManager.auctionTypes.contains(bodyBean.getType())) {
                    setAuctionBid("加一手\n+" + bodyBean.getMarkupRangeStr());
                    bidButton.setVisibility(VISIBLE);
                } else {
                    bidButton.setVisibility(GONE);
                }
                if (LiveGoodsCardManager.onePriceTypes.contains(bodyBean.getType())) {
                    setAuctionBid("购买");
                    bidButton.setVisibility(VISIBLE);
                } else {
                    bidButton.setVisibility(GONE);
                }
                statusText.setVisibility(GONE);
            } else {
                if (LiveGoodsCardManager.auctionTypes.contains(bodyBean.getType())) {
                    statusText.setText("竞拍中");
                }
                if (LiveGoodsCardManager.onePriceTypes.contains(bodyBean.getType())) {
                    statusText.setText("秒杀中...");
                }
                statusText.setVisibility(VISIBLE);
                bidButton.setVisibility(GONE);
                statusText.setTextColor(Color.parseColor("#FFEA3131"));
            }
            // The listener captures this bean, so a click always acts on the item that was bound
            // when it was set.
            bidButton.setOnClickListener(v -> onGoodsButtonClick(bodyBean, v));
            // One-price items have no countdown and show stock instead; other items start the
            // countdown through setGoodsTime, which needs the itemId set above.
            if (LiveGoodsCardManager.onePriceTypes.contains(bodyBean.getType())) {
                resetCountDown();
                countDownIcon.setVisibility(GONE);
                countDownView.setVisibility(GONE);
                stockText.setVisibility(VISIBLE);
                updateStock(bodyBean.getStock(), bodyBean.getItemId());
            } else {
                setGoodsTime(bodyBean);
                countDownIcon.setVisibility(VISIBLE);
                countDownView.setVisibility(VISIBLE);
                stockText.setVisibility(GONE);
            }
            //盲盒相关逻辑
            updateMysteryBox(bodyBean.getMysteryBoxInfo(), bodyBean.getType());
        }
    }

    /**
     * 更新盲盒UI处理
     *
     * @param mysteryBoxInfoModel 盲盒信息model（包含在直播卡片信息model中）
     * @param currentCardType     当前卡片类型
     */
    private void updateMysteryBox(MysteryBoxInfoModel mysteryBoxInfoModel, int currentCardType) {
        // The right margin of both the box layout and the card is 65dp when a box is present and
        // 108dp otherwise, converted to pixels.
        boolean haveMysteryBox = ValueUtils.isNotEmptyObject(mysteryBoxInfoModel);
        //根据是否有盲盒调整卡片右边距
        ViewGroup.MarginLayoutParams mysteryBoxLayoutParams = (ViewGroup.MarginLayoutParams) mysteryBoxLayout.getLayoutParams();
        mysteryBoxLayoutParams.rightMargin = ViewUtil.dpToPx(haveMysteryBox ? 65 : 108);
        mysteryBoxLayout.setLayoutParams(mysteryBoxLayoutParams);
        ViewGroup.MarginLayoutParams cardContainerLayoutParams = (ViewGroup.MarginLayoutParams) cardContainer.getLayoutParams();
        cardContainerLayoutParams.rightMargin = ViewUtil.dpToPx(haveMysteryBox ? 65 : 108);
        cardContainer.setLayoutParams(cardContainerLayoutParams);
        //盲盒相关视图显隐
        ViewUtils.setVisible(mysteryBoxLayout, haveMysteryBox);
        ViewUtils.setVisible(mysteryIconLeft, haveMysteryBox);
        ViewUtils.setVisible(mysteryIconRight, haveMysteryBox);
        if (haveMysteryBox) {
            mysteryBoxId = mysteryBoxInfoModel.getMysteryBoxId();
            mysteryBoxStatus = mysteryBoxInfoModel.getMysteryBoxStatus();
            // Statuses 0, 1 and 3 change the layout only for blind box card types. Price and
            // countdown are hidden, the button follows the box's button text, and the probability
            // row shows the value followed by "%".
            if (mysteryBoxStatus == 0 || mysteryBoxStatus == 1 || mysteryBoxStatus == 3) {
                if (LiveGoodsCardManager.blindBoxTypes.contains(currentCardType)) {
                    //盲盒----倒计时会隐藏
                    priceText.setVisibility(View.GONE);
                    priceTag.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    countDownIcon.setVisibility(View.GONE);
                    countDownView.setVisibility(View.GONE);
                    //按钮状态展示与隐藏
                    if (!TextUtils.isEmpty(mysteryBoxInfoModel.getbButtonText())) {
                        setAuctionBid(mysteryBoxInfoModel.getbButtonText());
                        bidButton.setVisibility(VISIBLE);
                    } else {
                        bidButton.setVisibility(GONE);
                    }
                    probabilityLayout.setVisibility(View.VISIBLE);
                    probabilityText.setText(mysteryBoxInfoModel.getProbability() + "%");
                }
            } else if (mysteryBoxStatus == 2) {
                priceTag.setVisibility(View.VISIBLE);
                countDownIcon.setVisibility(VISIBLE);
                probabilityLayout.setVisibility(View.GONE);
                countDownView.setVisibility(View.VISIBLE);
            } else if (mysteryBoxStatus == 4) {
                ViewUtils.setVisible(mysteryBoxLayout, false);
                priceText.setVisibility(VISIBLE);
                if (goodsBean != null) {
                    priceText.setText(goodsBean.getPriceStr());
                }
                priceTag.setVisibility(View.VISIBLE);
                statusText.setVisibility(GONE);
                countDownIcon.setVisibility(GONE);
                countDownView.setVisibility(GONE);
                //按钮状态展示与隐藏
                if (!TextUtils.isEmpty(mysteryBoxInfoModel.getbButtonText())) {
                    setAuctionBid(mysteryBoxInfoModel.getbButtonText());
                    bidButton.setVisibility(VISIBLE);
                } else {
                    bidButton.setVisibility(GONE);
                }
                probabilityLayout.setVisibility(View.GONE);
            } else if (mysteryBoxStatus == 5) {
                ViewUtils.setVisible(mysteryBoxLayout, false);
                priceText.setVisibility(VISIBLE);
                if (goodsBean != null) {
                    priceText.setText(goodsBean.getPriceStr());
                }
                priceTag.setVisibility(View.VISIBLE);
                statusText.setVisibility(GONE);
                countDownIcon.setVisibility(GONE);
                countDownView.setVisibility(GONE);
                //按钮状态展示与隐藏
                if (!TextUtils.isEmpty(mysteryBoxInfoModel.getbButtonText())) {
                    setAuctionBid(mysteryBoxInfoModel.getbButtonText());
                    bidButton.setVisibility(VISIBLE);
                } else {
                    bidButton.setVisibility(GONE);
                }
                probabilityLayout.setVisibility(View.GONE);
            } else {
                setVisibility(GONE);
            }
            // Header texts are written for every present box, even when the card was just hidden.
            // The subtitle is only overwritten when it is non-empty, so an earlier subtitle can
            // remain.
            seqNoText.setText(mysteryBoxInfoModel.getMysteryBoxSeqNo());
            ViewUtils.setVisible(seqNoText, !TextUtils.isEmpty(mysteryBoxInfoModel.getMysteryBoxSeqNo()));
            topTitleText.setText(mysteryBoxInfoModel.getTopTitle());
            if (!TextUtils.isEmpty(mysteryBoxInfoModel.getbTopSubTitle())) {
                topSubTitleText.setText(mysteryBoxInfoModel.getbTopSubTitle());
            }
        } else {
            mysteryBoxId = null;
        }
    }


    /**
     * 点击商品信息的交易按钮的处理逻辑，比如拍卖出价、秒杀、盲盒下单
     *
     * @param bodyBean 卡片信息model
     * @param v        点击的View
     */
    private void onGoodsButtonClick(BodyBean bodyBean, View v) {
        // Auction types bid from currentPrice and one-price types open the order dialog. Otherwise
        // the mystery box button type decides: 10 and 13 open the count dialog, 11 shows the
        // result, and any other value does nothing.
        if (LiveGoodsCardManager.auctionTypes.contains(bodyBean.getType())) {
            submitOffer(currentPrice);
        } else if (LiveGoodsCardManager.onePriceTypes.contains(bodyBean.getType())) {
            showConfirmOrder(bodyBean.getItemId());
        } else {
            if (goodsBean != null && goodsBean.getMysteryBoxInfo() != null) {
                int buttonType = goodsBean.getMysteryBoxInfo().getbButtonType();
                switch (buttonType) {
                    case 10:
                    case 13:
                        showBlindBoxDialog(mysteryBoxId, goodsBean.getMysteryBoxInfo().getbButtonType());
                        break;
                    case 11:
                        openLiveRequest(mysteryBoxId);
                        break;
                }
            }

        }
    }

    private void openLiveRequest(String mysteryBoxId){
        // Shows the mystery box result for the given id through LiveRequestManager.
        LiveRequestManager.showMysteryBoxResult(getContext(), mysteryBoxId);
    }

    /**
     * 展示盲盒弹框
     */
    private void showBlindBoxDialog(String mysteryBoxId, int buttonType) {
        // Nothing opens when no box id is stored.
        if (!TextUtils.isEmpty(mysteryBoxId)) {
            BlindBoxNumDialog blindBoxNumDialog = BlindBoxNumDialog.newInstance(mysteryBoxId, buttonType);
            ((WwdzBaseDialog) blindBoxNumDialog).show(getContext());
        }
    }

    /**
     * 更新商品竞拍时长
     */
    public void setGoodsTime(BodyBean bodyBean) {
        // Runs only for the bound item when both timestamps are positive. An end time before the
        // current time (end 1000, current 2000) stops the timer and shows the closing state at
        // once; otherwise the countdown starts.
        long endTime = bodyBean.getEndTime();
        long currentTime = bodyBean.getCurrentTime();
        if (!TextUtils.isEmpty(itemId) && itemId.equals(bodyBean.getItemId()) && endTime > 0 && currentTime > 0) {
            countDownView.showCompact();
            countDownView.setMinuteHidden(false);
            if (endTime < currentTime) {
                stopTimer();
                showSnapping();
            } else {
                countDownView.setFirst(false);
                countDownView.setTimes(endTime, currentTime);
                countDownView.setVisibility(VISIBLE);
                // Under source type 9002 a running countdown brings back the bid button and hides
                // the status text.
                if (sourceType == 9002) {
                    bidButton.setVisibility(VISIBLE);
                    statusText.setVisibility(GONE);
                }
                if (shootingView != null) {
                    shootingView.showCountDown(endTime, currentTime);
                }
                // A new listener replaces the old one on each call. The low-time flag toggles the
                // shooting view, and reaching zero shows the closing state.
                countDownView.setTimerOnListener(new LiveUserCountDownView.TimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onLowTimeChanged(boolean lowTime) {
                        setShootingVisible(lowTime);
                    }

                    @Override
                    public void onZeroChanged(boolean zero) {}

                    @Override
                    public void onFinish() {
                        showSnapping();
                    }
                });
            }
        }
    }

    /**
     * 展示截拍中状态
     */
    private void showSnapping() {
        // The button is hidden and the status text turns grey. An event with code 2006 and FALSE
        // is posted, and the shooting view is hidden.
        bidButton.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        statusText.setText("截拍中");
        statusText.setTextColor(Color.parseColor("#FF737373"));
        EventBusUtils.postEvent(new EventMessage<>(2006, Boolean.FALSE));
        LogConfig.logInfo("截拍中lalalalallalla");
        if (shootingView != null) {
            shootingView.setVisibility(View.GONE);
        }
    }

    /**
     * 查询最新价格
     */
    private void getNewPrice() {
        // Uses the same switch as submitOffer. Failure clears the in-flight flag, while success
        // only updates the price, because submitOffer clears the flag itself after calling here.
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastpriceV2(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionLastPriceModel> response) {
                            postPriceEvent(false);
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                            if (response.getData() != null) {
                                AuctionLastPriceModel doPushModel = response.getData();
                                // The current itemId is passed as the target, so the filter in
                                // updatePrice always accepts the result, for whichever item is
                                // bound when the response arrives.
                                updatePrice(String.valueOf(doPushModel.getLastPrice()), doPushModel.getSalePriceRmb(), itemId);
                            }
                        }
                    });
        } else {
            WwdzNet.getInstance().createService(OrderService.class).getLiveAuctionLastprice(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                            postPriceEvent(false);
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                            if (response.getData() != null) {
                                DoPushModel doPushModel = response.getData();
                                updatePrice(String.valueOf(doPushModel.getLastPrice()), doPushModel.getSalePriceRmb(), itemId);
                            }
                        }
                    });
        }

    }

    /**
     * 初始化
     */
    private void init() {
        // The layout is inflated into this view. Tapping the goods image opens the image browser,
        // and the card stays hidden until setGoodsData.
        View view = View.inflate(getContext(), R.layout.view_goods_live, this);
        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        lottieView = view.findViewById(R.id.lottie_view);
        goodsImage = view.findViewById(R.id.iv_goods_image);
        explainImage = view.findViewById(R.id.iv_explain_image);
        titleText = view.findViewById(R.id.title_text);
        statusText = view.findViewById(R.id.tv_flash_sale_status);
        bidButton = view.findViewById(R.id.bid_text);
        priceText = view.findViewById(R.id.price_text);
        priceTag = view.findViewById(R.id.price_tag);
        countDownView = view.findViewById(R.id.countdown_time_view);
        countDownIcon = view.findViewById(R.id.icon_countdown);
        stockText = view.findViewById(R.id.tv_stock);
        mysteryBoxLayout = view.findViewById(R.id.cl_mystery_box);
        cardContainer = view.findViewById(R.id.card_container);
        topTitleText = view.findViewById(R.id.text_top_title);
        seqNoText = view.findViewById(R.id.tv_mystery_seq);
        topSubTitleText = view.findViewById(R.id.tv_top_title_desc);
        mysteryIconLeft = view.findViewById(R.id.iv_icon_left);
        mysteryIconRight = view.findViewById(R.id.iv_icon_right);
        probabilityLayout = view.findViewById(R.id.ll_probability);
        probabilityText = view.findViewById(R.id.tv_probability);
        probabilityText.setTypeface(ViewUtil.getBrownRegularTypeface());
        goodsImage.setOnClickListener(v -> {
            showImageBrowse(v);
        });
        setVisibility(GONE);
    }

    /**
     * 修改商品设置按钮内容和布局
     *
     * @param text 按钮文字
     */
    private void setAuctionBid(String text) {
        RelativeLayout.LayoutParams layoutParams;
        // Labels longer than four characters use a wrap-content width with 12dp side padding;
        // shorter ones use a fixed 72dp width and no padding. "购买" has 2 characters and gets the
        // fixed width, while "加一手\n+10" has 7 and wraps. The button is aligned right and to the
        // bottom of the goods image, with 10dp right and 6dp bottom margins.
        if (text.length() > 4) {
            layoutParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    CommonUtil.dp2px(30));
            bidButton.setPadding(CommonUtil.dp2px(12), CommonUtil.dp2px(0),
                    CommonUtil.dp2px(12), CommonUtil.dp2px(0));
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    CommonUtil.dp2px(72),
                    CommonUtil.dp2px(30));
            bidButton.setPadding(CommonUtil.dp2px(0), CommonUtil.dp2px(0), CommonUtil.dp2px(0), CommonUtil.dp2px(0));
        }
        bidButton.setText(text);
        bidButton.setGravity(Gravity.CENTER);
        layoutParams.setMargins(CommonUtil.dp2px(0), CommonUtil.dp2px(0),
                CommonUtil.dp2px(10), CommonUtil.dp2px(6));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_goods_image);
        bidButton.setLayoutParams(layoutParams);
    }

    /**
     * 展示保证金弹框，支付成功后重新出价
     */
    private void showBondDialog(DoLiveOffer doLiveOffer) {
        // The price is captured when the dialog opens, not when payment succeeds. The re-bid goes
        // through submitOffer, which adds the markup or uses the start price again.
        int price = currentPrice;
        // The context is cast to Activity, so the null check only covers a null context.
        Activity activity = (Activity) getContext();
        if (activity == null) {
            return;
        }
        LiveBondDialog dialog = LiveBondDialog.newInstance(doLiveOffer);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(dialog, "LiveBondDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
        dialog.setPaySuccessListener(() -> {
            offerWithPrice(price);
        });
    }

    /**
     * 出价
     *
     * @param price 价格
     */
    private void offerWithPrice(int price) {
        submitOffer(price);
    }

    /**
     * 发送是否正在发价的消息
     *
     * @param doOffer 是否发价
     */
    private void postPriceEvent(boolean doOffer) {
        // Code 2009 carries true while a bid request is in flight and false once it is settled.
        EventMessage<Boolean> eventMessage = new EventMessage<>(2009, doOffer);
        EventBusUtils.postEvent(eventMessage);
    }

    /**
     * 图片放大
     */
    private void showImageBrowse(View v) {
        Activity activity = (Activity) getContext();
        // Opens only for a bound item that has a non-empty image URL.
        if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getImageUrl()) && activity != null) {
            ImageBrowseDialog.newInstanceForUrl(goodsBean.getImageUrl(), 0)
                    .show(activity.getFragmentManager(), "ImageBrowseDialog");
        }
    }

    /**
     * 秒杀下单弹框
     */
    private void showConfirmOrder(String currentItemId) {
        Activity activity = (Activity) getContext();
        if (activity == null) {
            return;
        }
        // invitationCode and roomId are null if setInvitationCode or setRoomInfo were never
        // called.
        ConfirmTheOrderDialog dialog = ConfirmTheOrderDialog.newInstanceByItem(currentItemId, invitationCode, roomId);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(dialog, "ConfirmTheOrderDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置直播邀请码
     *
     * @param invitationCode 直播邀请码
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void stopTimer() {
        if (countDownView != null) {
            // Calls restart on the countdown view; resetCountDown calls cancelTask instead.
            countDownView.restart();
        }
    }

    /**
     * 判断是否同一商品且处于空闲状态
     *
     * @param bodyBean 商品
     * @return 是否为同一商品且空闲
     */
    public boolean isCurrentGoods(BodyBean bodyBean) {
        try {
            // True only when the bean is the item last set by setGoodsData and the card has since
            // been cleared or reset. Any exception, such as a null bean, is reported and yields
            // false.
            if ((TextUtils.equals(bodyBean.getItemId(), currentItemId) && idle)) {
                return true;
            }
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新是否第一口价
     *
     * @param firstOffer 是否第一口价
     */
    public void setFirstOffer(boolean firstOffer) {
        this.firstOffer = firstOffer;
    }

    /**
     * 判断是否同一商品去重复
     *
     * @param bodyBean 商品
     */
    public boolean resetIfSameItem(BodyBean bodyBean) {
        // Same reset as clearGoodsIfMatched but the card stays visible; the return value tells the
        // caller whether the item matched.
        if (!TextUtils.isEmpty(itemId) && TextUtils.equals(itemId, bodyBean.getItemId())) {
            idle = true;
            lastPrice = 0;
            stopTimer();
            setShootingVisible(false);
            return true;
        }
        return false;
    }

    /**
     * 消息乱序判断
     *
     * @param bodyBean 商品
     * @return 消息是否有效
     */
    public boolean checkPriceValid(BodyBean bodyBean) {
        try {
            // Out-of-order guard for the bound item. With lastPrice 500, a message at 450 is
            // rejected, and one at 600 passes and raises lastPrice to 600; an equal price passes.
            // Messages for other items always pass.
            if (!TextUtils.isEmpty(itemId) && itemId.equals(bodyBean.getItemId())) {
                long price = ValueUtils.parseLongSafe(bodyBean.getPrice());
                if (price < lastPrice) {
                    Log.e("pricecheck", "消息无效");
                    return false;
                }
                lastPrice = price;
            }
            // Recorded only for the bound item. An exception is reported, and the
            // message is treated as valid.
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }
        return true;
    }

    public void setHighExplain(HighExplainEx highExplainEx) {
        // A null value hides the card. View flag 1 shows it in explain mode without countdown,
        // stock or button. Any other flag hides it only when the id matches the last explained
        // item. idle and itemId are never changed here.
        if (highExplainEx != null) {
            if (highExplainEx.getViewFlag() == 1) {
                highExplainItemId = highExplainEx.getItemId();
                setVisibility(VISIBLE);
                countDownIcon.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                stockText.setVisibility(View.GONE);
                bidButton.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();
                // The title prefix comes from one of two string resources, chosen by whether
                // delayTime is zero, with the item name wrapped in a span.
                if (highExplainEx.getDelayTime() == 0) {
                    sb.append(LiveUtil.getStringRes(2131624445));
                    sb.append("<span>").append(highExplainEx.getItemName()).append("</span>");
                } else {
                    sb.append(LiveUtil.getStringRes(2131624299));
                    sb.append("<span>").append(highExplainEx.getItemName()).append("</span>");
                }
                TextFormatUtils.setHtmlText(titleText, sb.toString());
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), highExplainEx.getImageUrl()).build(), goodsImage);
                statusText.setText("讲解中");
                // The start price is shown with the "起" suffix directly, without going through
                // updatePrice, so currentPrice is left unchanged.
                priceText.setText(highExplainEx.getStartPrice() + "起");
            } else if (!TextUtils.isEmpty(highExplainItemId) && TextUtils.equals(highExplainItemId, highExplainEx.getItemId())) {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }
}
