/*
 * Renders a chat message card for a price negotiation on one item. Each draw inflates a fresh
 * layout, parses the message body JSON into an AgreedPriceBody, and fills in the goods image,
 * title, price and an optional share-point hint. Which buttons and status text appear depends on
 * the card type, the body's status, and whether the signed-in user is the seller. States 1, 2, 3,
 * 5 and 6 are remembered per message id in ImCacheUtils so later draws render straight from that
 * cache; otherwise, when the body has a server URL, the latest status is fetched and applied
 * through updateMsgStatus. The view fields are shared by onDraw, the status setters and the
 * asynchronous callbacks, and the setters only switch views on, relying on hideAllViews to reset
 * them first.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.IMSaleBargainDialog;
import com.torbenia.wwdz.dialog.IMSaleBuyDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.cusmsg.bean.AgreedPriceBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.dialog.AgreedPriceRefuseDialog;
import com.torbenia.wwdz.ui.im.dialog.AgreedPriceSuccessDialog;
import com.torbenia.wwdz.ui.im.dialog.AgreedPriceTellDialog;
import com.torbenia.wwdz.ui.im.model.AgreedPriceStatusModel;
import com.torbenia.wwdz.ui.im.model.AgreedUnifiedModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance draws one message: onDraw binds all view fields, and the private setters later read
 * and change them, including from network callbacks that run after onDraw has returned.
 */
public class AgreedPriceView extends CusMsgBaseView implements ICusMsgView {
    /**
     * Log tag used only when the status query fails.
     */
    private static final String TAG = "AgreedPriceView";

    /**
     * Root of the card body; it is hidden when the app is too old for the message, and its click
     * target changes from the jump URL to the order detail in the wait-pay state.
     */
    private ViewGroup itemContainer;
    private TextView tvMsgContent;

    private ImageView ivGoodsImage;
    private TextView tvGoodsTitle;
    private TextView_ tvGoodsPrice;
    private TextView tvPriceRange;
    /**
     * Holds either a status label or, in the buyer's order states and the seller's wait-pay state,
     * the quantity as "x" plus the item count.
     */
    private TextView tvStatusTips;
    private TextView tvOrderId;

    // 底部操作
    private View divideLine;
    // 卖家
    private LinearLayout llBottomBtnSeller;
    /**
     * The seller's refuse and accept buttons get listeners only in the initial (status 0) state.
     */
    private TextView tvSellerRefuse;
    private TextView tvSellerAgree;
    // 买家
    private LinearLayout llBottomBtnBuyer;

    /**
     * The buy button is shown only in the buyer's greeting-only card.
     */
    private TextView tvBuyerBuy;
    private View vBuyerDivide;
    /**
     * Shared label for the buyer's second action; its text and handler are set per state (bargain,
     * bargain again, buy at this price), so hideAllViews clears the text.
     */
    private TextView tvBuyerAgreed;

    /**
     * Shows pay, paid or closed in the buyer's order states; only the wait-pay state leaves it
     * enabled with a click handler.
     */
    private Button_ btnBuyerPay;

    /**
     * Container for the seller's report-lowest-price action, tvTellLowest.
     */
    private LinearLayout llSellerTip;
    private TextView tvTellLowest;
    /**
     * Shown instead of the card when the installed version code is below the version the message
     * asks for.
     */
    private TextView tvVersionTips;
    /**
     * Optional share-point line; it is shown only when the body carries a non-empty share-point
     * title.
     */
    private TextView tvDeductPoint;

    /**
     * Kept from onDraw so click handlers, dialogs and network observers created later can use it.
     */
    private Context context;

    @Override
    public void onDraw(Context context, HolderActionListener listener, MessageInfo msg, final IMCusMsg cusMsg, int position) {
        try {
            this.context = context;
            // Inflated without a parent, so the caller is responsible for attaching the returned
            // view (handed out through the listener calls).
            int resId = R.layout.item_custom_sales_talks_new;
            View view = LayoutInflater.from(context).inflate(resId, null, false);
            itemContainer = view.findViewById(R.id.item_container);
            tvMsgContent = view.findViewById(R.id.tv_msg_content);
            ivGoodsImage = view.findViewById(R.id.iv_goods_image);
            tvGoodsTitle = view.findViewById(R.id.tv_goods_title);
            tvPriceRange = view.findViewById(R.id.tv_price_range);
            tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            tvStatusTips = view.findViewById(R.id.tv_status_tips);
            tvOrderId = view.findViewById(R.id.tv_order_id);

            divideLine = view.findViewById(R.id.divide_line);
            llBottomBtnSeller = view.findViewById(R.id.ll_bottom_seller);
            tvSellerRefuse = view.findViewById(R.id.tv_seller_refuse);
            tvSellerAgree = view.findViewById(R.id.tv_seller_agree);
            llBottomBtnBuyer = view.findViewById(R.id.ll_bottom_buyer);
            tvBuyerBuy = view.findViewById(R.id.tv_buyer_buy);
            vBuyerDivide = view.findViewById(R.id.v_buyer_divide);
            tvBuyerAgreed = view.findViewById(R.id.tv_buyer_agreed);
            btnBuyerPay = view.findViewById(R.id.btn_buyer_pay);
            llSellerTip = view.findViewById(R.id.ll_seller_tip);
            tvTellLowest = view.findViewById(R.id.tv_tell_lowest);
            tvVersionTips = view.findViewById(R.id.tv_version_tips);
            tvDeductPoint = view.findViewById(R.id.tv_deduct_point);

            // 解析json
            final AgreedPriceBody cusBody = GsonUtil.fromJson2(cusMsg.getBody(), AgreedPriceBody.class);
            // An unparseable or empty body leaves the freshly inflated views unfilled, and neither
            // listener callback is made.
            if (cusBody == null) {
                return;
            }
            // Compares the installed version code with the body's minimum. For example, an
            // installed code of 540 against a required 550 hides the card and shows the version
            // tip; 550 against 550 renders normally.
            if (com.blankj.utilcode.util.AppUtils.getAppVersionCode() < cusBody.getAndroidVersion()) {
                itemContainer.setVisibility(View.GONE);
                tvVersionTips.setVisibility(View.VISIBLE);
                // In the too-old case the view is handed to the long-click callback and drawing
                // stops, so onItemClick at the end is never reached.
                listener.onItemLongClick(view);
                return;
            } else {
                itemContainer.setVisibility(View.VISIBLE);
                tvVersionTips.setVisibility(View.GONE);
            }

            tvMsgContent.setText(cusBody.getTitle());

            // The goods image is loaded blurred with a 4dp radius, skips the memory cache, and
            // shows the placeholder until it is loaded.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, cusBody.getItemImage());
            builder.setPlaceholderRes(R.mipmap.img_no_disturb);
            builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivGoodsImage);

            tvGoodsTitle.setText(cusBody.getItemName());
            // The price is shown as the yen sign followed by priceShow exactly as sent; order
            // states write the same text again and recolor it.
            tvGoodsPrice.setText("¥" + cusBody.getPriceShow());
            // Default tap on the card opens the body's jump URL; setMsgStatusOrderWaitPay replaces
            // this listener.
            itemContainer.setOnClickListener(view1 -> {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                SchemeUtil.openUrl(context, cusBody.getJumpUrl());
            });

            // Both the share point object and its title must be present; otherwise the hint is
            // hidden.
            if (cusBody.getSharePoint() != null && ValueUtils.isNotEmptyText(cusBody.getSharePoint().getSharePointTitle())) {
                ViewUtils.setVisible(tvDeductPoint, true);
                tvDeductPoint.setText(cusBody.getSharePoint().getSharePointTitle());
                tvDeductPoint.setOnClickListener(view1 -> {
                    // The description is read at tap time, and an empty one makes the tap do
                    // nothing instead of showing an empty dialog.
                    if (ValueUtils.isEmptyText(cusBody.getSharePoint().getSharePointDesc())) {
                        return;
                    }
                    WwdzNewTipsDialog.newInstance()
                            .setContent(cusBody.getSharePoint().getSharePointDesc())
                            .setCommonAction("我知道了")
                            .show(context);
                });
            } else {
                ViewUtils.setVisible(tvDeductPoint, false);
            }

            // 先隐藏所有动态View
            hideAllViews();
            // 根据状态和身份填充页面
            if (cusBody.getCardType() == 1) { // 仅问好
                // Card type 1 is greeting only; it skips the cache and the server query entirely,
                // so no status request is ever made for it.
                setMsgTypeGreet(cusBody);
            } else {
                // 已缓存的最终状态直接展示
                if (ImCacheUtils.isHiddenSession(msg.getUniqueId())) {
                    // The cache checks run in a fixed order, and the first match decides the
                    // state. Each one mirrors a write in updateMsgStatus: for example, a message
                    // earlier resolved to status 2 was added with addSilentSession, so it now
                    // draws as refused without a request.
                    setMsgStatusSuccess(cusBody);
                } else if (ImCacheUtils.isSilentSession(msg.getUniqueId())) {
                    setMsgStatusRefuse(cusBody);
                } else if (ImCacheUtils.isPinned(msg.getUniqueId())) {
                    setMsgStatusInvalid(cusBody);
                } else if (ImCacheUtils.isSessionGroup(msg.getUniqueId())) {
                    setMsgStatusOrderHasPay(cusBody);
                } else if (ImCacheUtils.isMuted(msg.getUniqueId())) {
                    setMsgStatusOrderInvalid(cusBody);
                } else if (!TextUtils.isEmpty(cusBody.getServerUrl())){
                    // The id is marked before the request. updateMsgStatus removes the mark only
                    // for statuses 1, 2, 3, 5 and 6, so for 0, 4 and 7 it stays.
                    ImCacheUtils.addIgnoredId(msg.getUniqueId());
                    // 查询消息最新状态
                    Map<String, Object> param = new HashMap<>();
                    // The query is keyed by the message id, and the agreed id is sent as a
                    // one-element collection.
                    param.put("msgKey", msg.getUniqueId());
                    param.put("agreedIdList", Collections.singleton(cusBody.getAgreedId()));
                    // The request is asynchronous; onDraw continues to onItemClick at once, and
                    // the card is updated later through the shared fields.
                    WwdzNet.getInstance()
                            .createService(IMApiService.class)
                            .checkMsgStatus(cusBody.getServerUrl(), param)
                            .subscribe(new WwdzObserver<WwdzNetResponse<JsonElement>>(context) {
                                @Override
                                public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<JsonElement> obj) {
                                    // A failed query is only logged, so the card keeps its reset
                                    // look.
                                    Log.e(TAG, ToastUtil.getErrorMessage(errorType, obj));
                                }

                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<JsonElement> obj) {
                                    // A response without data leaves the card unchanged.
                                    if (obj.getData() == null) {
                                        return;
                                    }
                                    // The data element is turned back into JSON text and parsed
                                    // again as AgreedPriceStatusModel.
                                    AgreedPriceStatusModel model = GsonUtil.fromJson2(obj.getData().toString(), AgreedPriceStatusModel.class);
                                    // The reply is applied only if it names this message and
                                    // carries exactly one status entry, which guards against a
                                    // reply meant for another card.
                                    if (model != null &&
                                            msg.getUniqueId().equals(model.getMsgKey()) &&
                                            model.getAgreedPriceStatusVOList().size() == 1) {
                                        // The server status is mapped onto the body before
                                        // drawing. For example, server 5 with an empty orderId
                                        // becomes 1 and draws as a successful bargain. Server 0
                                        // while the body already says 7 keeps 7. Anything else is
                                        // copied as is.
                                        int agreedStatus = model.getAgreedPriceStatusVOList().get(0).getAgreedStatus();
                                        if ((agreedStatus == 4 || agreedStatus == 5 || agreedStatus == 6) && // 订单状态但没有订单号时按议价成功展示
                                                TextUtils.isEmpty(cusBody.getOrderId())) {
                                            // An order status without an order number would leave
                                            // "订单编号：" followed by an empty or null value, so the
                                            // card falls back to the success view.
                                            cusBody.setStatus(1);
                                        } else if (agreedStatus == 0 &&
                                                cusBody.getStatus() == 7) { // 谈价心跳状态保持不变
                                            // Keeps the heartbeat view and its buy-at-this-price
                                            // button when the server still reports the pending
                                            // state 0.
                                            cusBody.setStatus(7);
                                        } else {
                                            cusBody.setStatus(agreedStatus);
                                        }
                                        // The model's msgKey equals this message's id by the check
                                        // above, so the cache entries land on the same key the
                                        // cache lookups use.
                                        updateMsgStatus(model.getMsgKey(), cusBody);
                                    }
                                }
                            });
                }
            }
            // Reached for every card that passed the version check, including those still waiting
            // on the status query.
            listener.onItemClick(view);
        } catch (Exception e) {
            // Any failure while drawing is printed and swallowed; the card remains as far as it
            // got, and onItemClick is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Draws the state for the body's status and, for the terminal statuses, records it in
     * ImCacheUtils so the next onDraw skips the server. Unknown statuses draw nothing beyond the
     * reset.
     */
    private void updateMsgStatus(String msgKey, AgreedPriceBody cusBody) {
        // status 表示：0 默认状态/待处理； 1 成功；2 拒绝；3 超时；4 待支付；5 已支付；6 关闭；7 谈价心跳
        if (cusBody.getStatus() == 0) {
            setMsgStatusInit(cusBody);
        } else if (cusBody.getStatus() == 1) {
            setMsgStatusSuccess(cusBody);
            // Status 1 is cached with addHiddenSession, which onDraw later reads back through
            // isHiddenSession.
            ImCacheUtils.addHiddenSession(msgKey);
            ImCacheUtils.removeIgnoredId(msgKey); // 移除忽略
        } else if (cusBody.getStatus() == 2) {
            setMsgStatusRefuse(cusBody);
            ImCacheUtils.addSilentSession(msgKey);
            ImCacheUtils.removeIgnoredId(msgKey); // 移除忽略
        } else if (cusBody.getStatus() == 3) {
            setMsgStatusInvalid(cusBody);
            ImCacheUtils.addPinnedId(msgKey);
            ImCacheUtils.removeIgnoredId(msgKey); // 移除忽略
        } else if (cusBody.getStatus() == 4) {
            // Wait-pay is not cached, so every later draw queries the server again until the order
            // moves on.
            setMsgStatusOrderWaitPay(cusBody);
        } else if (cusBody.getStatus() == 5) {
            setMsgStatusOrderHasPay(cusBody);
            ImCacheUtils.addSessionGroupId(msgKey);
            ImCacheUtils.removeIgnoredId(msgKey); // 移除忽略
        } else if (cusBody.getStatus() == 6) {
            setMsgStatusOrderInvalid(cusBody);
            ImCacheUtils.addMutedId(msgKey);
            ImCacheUtils.removeIgnoredId(msgKey); // 移除忽略
        } else if (cusBody.getStatus() == 7) { // 谈价心跳
            // The heartbeat state is not cached either and is re-queried on each draw.
            setMsgStatusAgreedPrice(cusBody);
        }
    }


    // 先隐藏所有动态View
    private void hideAllViews() {
        // The state setters only make views visible or set text. Without this reset, the initial
        // greet/state decision would start from whatever visibility the layout XML declares.
        tvPriceRange.setVisibility(View.GONE);
        tvOrderId.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);
        llBottomBtnSeller.setVisibility(View.GONE);
        llBottomBtnBuyer.setVisibility(View.GONE);
        tvBuyerBuy.setVisibility(View.GONE);
        vBuyerDivide.setVisibility(View.GONE);
        tvBuyerAgreed.setVisibility(View.GONE);
        btnBuyerPay.setVisibility(View.GONE);
        llSellerTip.setVisibility(View.GONE);

        // Restores the default price color; the three order states recolor it afterwards.
        tvGoodsPrice.setTextColor(ViewUtil.getColorById(R.color.color_ff2b2b2b));
        tvStatusTips.setText("");
        tvBuyerAgreed.setText("");
    }

    // 仅问好状态
    private void setMsgTypeGreet(final AgreedPriceBody cusBody) {
        // The current user counts as the seller when their id equals the body's sellerId; every
        // other viewer gets the buyer layout.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家 - 仅问好
            llSellerTip.setVisibility(View.VISIBLE);
            tvTellLowest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // Each action click reports a tracking event with the body's trace info before
                    // acting.
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-报底价", cusBody.getAgentTraceInfo_());
                    // Unlike the tell-lowest dialogs in other states, this one also passes item,
                    // SKU and buyer ids and the tell-price flag.
                    AgreedPriceTellDialog.newInstance()
                            .setAgreedId(cusBody.getAgreedId())
                            .setIsTellPrice(true)
                            .setItemId(cusBody.getItemId())
                            .setSkuId(cusBody.getSkuId())
                            .setBuyerId(cusBody.getBuyerId())
                            .showDialog(context);
                }
            });
        } else { // 买家收到消息 - 仅问好
            // Buyer greeting: the divider and buyer bar are shown, with the buy button always and
            // the bargain button only when the item supports bargaining.
            divideLine.setVisibility(View.VISIBLE);
            llBottomBtnBuyer.setVisibility(View.VISIBLE);

            tvBuyerBuy.setVisibility(View.VISIBLE);
            tvBuyerBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-立即购买", cusBody.getAgentTraceInfo_());
                    // Standard products ("1") open the buy dialog with item details; anything else
                    // goes straight to order confirmation with the item id and the count 1.
                    if ("1".equals(cusBody.getStandardProduct())) {
                        IMSaleBuyDialog.newInstance()
                                .setItemId(cusBody.getItemId())
                                .setItemImage(cusBody.getItemImage())
                                .setItemTitle(cusBody.getItemName())
                                .setItemPrice(cusBody.getItemPrice())
                                .showBuyDialog(context);
                    } else {
                        OrderAccountActivity.goOrderAccount(cusBody.getItemId(), 1);
                    }
                }
            });
            // Bargaining is offered only when isSupportBargain is exactly "1"; otherwise the
            // divider and the second button stay hidden.
            if ("1".equals(cusBody.getIsSupportBargain())) {
                vBuyerDivide.setVisibility(View.VISIBLE);
                // 标品多件议价
                tvBuyerAgreed.setText("1".equals(cusBody.getStandardProduct()) ? "多件议价" : "议个价");
                tvBuyerAgreed.setVisibility(View.VISIBLE);
                tvBuyerAgreed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        TrackUtil.get().report().uploadElementClick(v, "议价交易状态-出个价", cusBody.getAgentTraceInfo_());
                        // The remote switch chooses the native bargain dialog; when it is off, the
                        // jump URL is opened instead.
                        if (callUpNativeBargainAlert()) {
                            IMSaleBargainDialog.newInstance()
                                    .setItemId(cusBody.getItemId())
                                    .setSkuId(cusBody.getSkuId())
                                    .setTraceId(cusBody.getTraceId())
                                    .setPrice(cusBody.getItemPrice())
                                    .setStandardProduct(cusBody.getStandardProduct())
                                    .show(context);
                        } else {
                            SchemeUtil.openUrl(context, cusBody.getJumpUrl());
                        }
                    }
                });
            }
        }
    }

    // 是否呼起native的议价弹窗
    private boolean callUpNativeBargainAlert() {
        // True only when the config value is exactly "1"; a missing value falls back to "0", which
        // selects the URL path.
        return "1".equals(WwdzConfigHelper.getConfig("CallUpNativeBargainAlertView_5.4.4", "0"));
    }

    // 初始状态
    private void setMsgStatusInit(final AgreedPriceBody cusBody) {
        // Only the seller gets actions in the pending state; the buyer sees just the status tip
        // set below.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图 - 初始
            // The range line appears only when the body has a non-empty priceRange; the same check
            // repeats in each seller branch below.
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
            divideLine.setVisibility(View.VISIBLE);
            llBottomBtnSeller.setVisibility(View.VISIBLE);
            // Refuse opens a dialog carrying just the agreed id.
            tvSellerRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-拒绝", cusBody.getAgentTraceInfo_());
                    // 拒绝按钮
                    AgreedPriceRefuseDialog.newInstance()
                            .setAgreedId(cusBody.getAgreedId())
                            .show(context);
                }
            });
            // Accept opens a confirmation with the offered unit price, quantity, total and confirm
            // tips from the body.
            tvSellerAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-接受", cusBody.getAgentTraceInfo_());
                    // 接受按钮
                    AgreedPriceSuccessDialog.newInstance()
                            .setAgreedId(cusBody.getAgreedId())
                            .setGoodsPrice(cusBody.getAgreeingPrice())
                            .setGoodsNum(cusBody.getItemNum())
                            .setPriceTotal(cusBody.getAgreeingTotal())
                            .setConfirmTips(cusBody.getConfirmTips())
                            .show(context);
                }
            });
            // In this state the tell-lowest dialog gets only the agreed id.
            llSellerTip.setVisibility(View.VISIBLE);
            tvTellLowest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-报底价", cusBody.getAgentTraceInfo_());
                    AgreedPriceTellDialog.newInstance()
                            .setAgreedId(cusBody.getAgreedId())
                            .showDialog(context);
                }
            });
        }
        // Set for both roles after the role-specific views.
        tvStatusTips.setText("待处理");
        tvStatusTips.setTextColor(Color.parseColor("#FF9E7052"));
    }

    // 议价-接受成功状态
    private void setMsgStatusSuccess(AgreedPriceBody cusBody) {
        // Success adds only the price range for the seller; neither role gets buttons.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图 - 议价成功
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
        }
        // Same label and color as the pending state but different text.
        tvStatusTips.setText("议价成功");
        tvStatusTips.setTextColor(Color.parseColor("#FF9E7052"));
    }

    // 议价-拒绝状态
    private void setMsgStatusRefuse(final AgreedPriceBody cusBody) {
        // A refused seller can still report a lowest price; a refused buyer is offered to bargain
        // again.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图 - 拒绝
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
            llSellerTip.setVisibility(View.VISIBLE);
            tvTellLowest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-报底价", cusBody.getAgentTraceInfo_());
                    AgreedPriceTellDialog.newInstance()
                            .setAgreedId(cusBody.getAgreedId())
                            .showDialog(context);
                }
            });
        } else { // 买家视图 - 拒绝
            // The buyer bar shows only the second button; the buy button stays hidden from the
            // reset.
            divideLine.setVisibility(View.VISIBLE);
            llBottomBtnBuyer.setVisibility(View.VISIBLE);

            // Bargaining again uses the same native-dialog-or-URL choice as the first bargain.
            tvBuyerAgreed.setText("再次发起议价");
            tvBuyerAgreed.setVisibility(View.VISIBLE);
            tvBuyerAgreed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-再次发起议价", cusBody.getAgentTraceInfo_());
                    if (callUpNativeBargainAlert()) {
                        IMSaleBargainDialog.newInstance()
                                .setItemId(cusBody.getItemId())
                                .setSkuId(cusBody.getSkuId())
                                .setTraceId(cusBody.getTraceId())
                                .setPrice(cusBody.getItemPrice())
                                .setStandardProduct(cusBody.getStandardProduct())
                                .show(context);
                    } else {
                        SchemeUtil.openUrl(context, cusBody.getJumpUrl());
                    }
                }
            });
        }
        // Refusal is the only state with the red status color.
        tvStatusTips.setText("已拒绝");
        tvStatusTips.setTextColor(Color.parseColor("#FFCF142B"));
    }

    // 议价-失效状态
    private void setMsgStatusInvalid(AgreedPriceBody cusBody) {
        // Status 3 draws only the grey updated label, plus the range for the seller.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图 - 失效
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
        }
        tvStatusTips.setText("已更新");
        tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));
    }

    // 下单 - 待支付
    private void setMsgStatusOrderWaitPay(final AgreedPriceBody cusBody) {
        // Both roles see the quantity; only the buyer also gets the pay button.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
            // With itemNum 2 the tip reads "x2".
            tvStatusTips.setText("x" + cusBody.getItemNum());
            tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));
        } else {
            tvStatusTips.setText("x" + cusBody.getItemNum());
            tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));

            // Enabled again here because the paid and closed states disable the same button.
            btnBuyerPay.setVisibility(View.VISIBLE);
            btnBuyerPay.setEnabled(true);
            btnBuyerPay.setText("立即支付");
            btnBuyerPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-立即支付", cusBody.getAgentTraceInfo_());
                    // Payment goes to order confirmation by order id, unlike the greet buy path
                    // that passes an item id.
                    OrderAccountActivity.goOrderAccount(cusBody.getOrderId());
                }
            });
        }
        // Order states reuse priceShow but switch to the highlight color.
        tvGoodsPrice.setText("¥" + cusBody.getPriceShow());
        tvGoodsPrice.setTextColor(ViewUtil.getColorById(R.color.color_FF8911));

        // The order number is shown for both roles in all three order states.
        tvOrderId.setVisibility(View.VISIBLE);
        tvOrderId.setText("订单编号：" + cusBody.getOrderId());

        // Replaces the jump-URL click from onDraw so that tapping the card opens the order detail.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                OrderJumpUtils.openOrderDetail(context, cusBody.getOrderId());
            }
        });
    }

    // 下单 - 已支付
    private void setMsgStatusOrderHasPay(AgreedPriceBody cusBody) {
        // The seller sees a paid label; the buyer sees the quantity and a disabled paid button.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图
            tvStatusTips.setText("已支付");
            tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
        } else {
            tvStatusTips.setText("x" + cusBody.getItemNum());
            tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));

            btnBuyerPay.setVisibility(View.VISIBLE);
            btnBuyerPay.setText("已支付");
            // Disabled with the listener cleared, so taps do nothing.
            btnBuyerPay.setEnabled(false);
            btnBuyerPay.setOnClickListener(null);
        }
        tvGoodsPrice.setText("¥" + cusBody.getPriceShow());
        tvGoodsPrice.setTextColor(ViewUtil.getColorById(R.color.color_FF8911));

        tvOrderId.setVisibility(View.VISIBLE);
        tvOrderId.setText("订单编号：" + cusBody.getOrderId());
    }

    // 下单 - 已关闭
    private void setMsgStatusOrderInvalid(AgreedPriceBody cusBody) {
        // Mirrors the paid state, with closed labels instead.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图
            tvStatusTips.setText("已关闭");
            tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
        } else {
            tvStatusTips.setText("x" + cusBody.getItemNum());
            tvStatusTips.setTextColor(Color.parseColor("#FF989CA8"));

            btnBuyerPay.setVisibility(View.VISIBLE);
            btnBuyerPay.setText("已关闭");
            btnBuyerPay.setEnabled(false);
            btnBuyerPay.setOnClickListener(null);
        }
        tvGoodsPrice.setText("¥" + cusBody.getPriceShow());
        tvGoodsPrice.setTextColor(ViewUtil.getColorById(R.color.color_FF8911));

        tvOrderId.setVisibility(View.VISIBLE);
        tvOrderId.setText("订单编号：" + cusBody.getOrderId());
    }

    // 谈价心跳状态
    private void setMsgStatusAgreedPrice(final AgreedPriceBody cusBody) {
        // The seller's heartbeat view matches the pending look but has no buttons.
        if (AccountUtil.getInstance().getUserId2().equals(cusBody.getSellerId())) { // 卖家视图 - 谈价心跳
            if (!TextUtils.isEmpty(cusBody.getPriceRange())) {
                tvPriceRange.setVisibility(View.VISIBLE);
                tvPriceRange.setText("议价区间：" + cusBody.getPriceRange());
            }
            tvStatusTips.setText("待处理");
            tvStatusTips.setTextColor(Color.parseColor("#FF9E7052"));
        } else { // 买家收到消息 - 谈价心跳
            divideLine.setVisibility(View.VISIBLE);
            llBottomBtnBuyer.setVisibility(View.VISIBLE);

            // The buyer can accept the current price directly, which calls
            // buyerAgreedPriceSuccess.
            tvBuyerAgreed.setText("以此价格购买");
            tvBuyerAgreed.setVisibility(View.VISIBLE);
            tvBuyerAgreed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "议价交易状态-以此价格购买", cusBody.getAgentTraceInfo_());
                    // Runs the accept request with the body as it stands when tapped.
                    buyerAgreedPriceSuccess(cusBody);
                }
            });
        }
    }

    // 买家点击‘以此价格购买’
    private void buyerAgreedPriceSuccess(AgreedPriceBody cusBody) {
        // Accepts the agreed price on the server. On success with an order id, it posts event 1035
        // and opens that order. Success without an order id shows a failure toast.
        Map<String, Object> params = new HashMap<>();
        params.put("agreedId", cusBody.getAgreedId());
        // The heartbeat button is shown only at status 7, so the extra fromType flag is sent on
        // that path.
        if (cusBody.getStatus() == 7) {
            params.put("fromType", "1");
        }
        // The result comes asynchronously; the observer is built with the saved context.
        WwdzNet.getInstance()
                .createService(IMApiService.class)
                .agreedUnifiedSuccess(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AgreedUnifiedModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<AgreedUnifiedModel> obj) {
                        ToastUtil.showErrorToast(errorType, obj);
                        // Besides the error toast, code 2007 also posts event 1035, the same event
                        // sent on success.
                        if (obj.getCode() == 2007) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AgreedUnifiedModel> obj) {
                        AgreedUnifiedModel data = obj.getData();
                        // Both a missing data object and an empty order id count as failure.
                        if (data != null && !TextUtils.isEmpty(data.getOrderId())) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                            // 跳转订单详情页
                            OrderJumpUtils.openOrderDetail(context, data.getOrderId());
                        } else {
                            // Shown instead of navigating when no order id came back.
                            ToastUtil.showToastMessage("操作失败，请稍后再试");
                        }
                    }
                });
    }
}
