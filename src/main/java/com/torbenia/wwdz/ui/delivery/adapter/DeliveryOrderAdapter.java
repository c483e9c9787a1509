/*
 * Binds one seller delivery-order row per ShopOrderModel inside a countdown-aware recycler
 * adapter. The adapter builds OrderViewHolder instances and passes a shared click listener to
 * them. Each holder's setData works out the status label and colour from the numeric status. It
 * then chooses one of three layouts for the operation area: after-sale buttons, an add-material
 * countdown or the normal order buttons. After that it lays the after-sale notice, the
 * address-modify banner and several remote images over the row. Two timers can drive a holder: a
 * keyed countdown for the material deadline, and the adapter's tag-based ticks for the after-sale
 * deadline text.
 */
package com.torbenia.wwdz.ui.delivery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.delivery.view.OrderDeliveryManagerTopView;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.view.ShopOrderButtonLayout;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

/**
 * Adapter whose holders receive timer ticks through the CountdownAdapter base and report clicks to
 * one ShopOrderItemListener set from outside.
 */
public class DeliveryOrderAdapter extends CountdownAdapter<ShopOrderModel> implements LifecycleObserver  {
    private final Context context;
    /**
     * May stay null, and each click path checks it before use, so rows still bind and clicks do
     * nothing until a listener is set.
     */
    private ShopOrderItemListener clickListener;
    /**
     * Read only when a holder is created, so changing it affects only holders inflated afterwards,
     * not rows already on screen.
     */
    private boolean compactMode = false;

    /**
     * Registers this adapter with the given lifecycle so it is observed for as long as that
     * lifecycle lasts; the more-listener goes straight to the base adapter.
     */
    public DeliveryOrderAdapter(Context context, Lifecycle lifecycle, RecyclerArrayAdapter.OnMoreListener itemView) {
        super(context, itemView);
        lifecycle.addObserver(this);
        this.context = context;
    }

    /**
     * Every view type gets the same holder class, which captures the compact flag as it is at this
     * moment.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent,compactMode);
    }

    public void setCompactMode(boolean compact){
        this.compactMode = compact;
    }

    /**
     * Also passed to the order button layout on each normal bind, so replace it before binding if
     * the buttons should use the new listener.
     */
    public void setOnItemClickListener(ShopOrderItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holder for the item_delivery_order layout; all view lookups happen once in the constructor
     * and setData rebinds every field for each order, because holders are recycled.
     */
    public class OrderViewHolder extends CountdownHolder<ShopOrderModel> {
        private final RelativeLayout rootLayout;
        private final TextView createdTimeText;
        private final TextView statusText;
        private final TextView itemTitleText;
        private final TextView priceText;
        private final TextView quantityText;
        private final TextView totalPriceText;
        private final ImageView itemImage;
        private final TextView cloudStatusText;
        private final TextView countdownText;
        /**
         * The order last passed to setData; the timer callbacks compare incoming tags against its
         * hash to reject ticks meant for an earlier order.
         */
        private ShopOrderModel shopOrder;
        private final TextView serviceFeeText;
        private final RelativeLayout operationLayout;
        private final LinearLayout buttonLayout;
        private final TextView afterSaleStateText;
        private final TextView afterSaleStateDescText;
        private final LinearLayout buttonsWrapper;
        private final View productOrderDivider;
        private final ShopOrderButtonLayout orderButtons;
        private final TextView noSevenDayTipText;
        private final TextView skuText;
        private final MultiLineLabelView tagView;
        private final OrderDeliveryManagerTopView topView;
        private final LinearLayout rateStatusLayout;
        private final TextView rateStatusText;
        private final ImageView storageImage;
        private final ImageView orderTypeTagImage;
        private final LinearLayout addressModifyLayout;
        private final ImageView addressModifyIcon;
        private final TextView addressModifyText;
        private final TextView addressModifyUrlText;
        /**
         * Forwarded to the top view on every bind to pick its compact or full form.
         */
        boolean compact = false;
        private final LinearLayout afterSaleLayout;
        private final ImageView noticeIcon;

        OrderViewHolder(ViewGroup parent, boolean compact) {
            super(DeliveryOrderAdapter.this,parent, R.layout.item_delivery_order);
            this.compact = compact;
            this.rootLayout = $(R.id.relative_layout_root);
            this.createdTimeText = $(R.id.tv_created_time);
            this.statusText = $(R.id.tv_status);
            this.itemTitleText = $(R.id.tv_item_title);
            this.priceText = $(R.id.tv_price);
            this.quantityText = $(R.id.tv_quantity);
            this.totalPriceText = $(R.id.tv_total_price);
            this.itemImage = $(R.id.iv_item_image);
            this.cloudStatusText = $(R.id.tv_cloud_status);
            this.countdownText = $(R.id.tv_countdown);
            this.serviceFeeText = $(R.id.tv_service_fee);
            this.operationLayout = $(R.id.layout_operation);
            this.buttonLayout = $(R.id.layout_buttons);
            this.afterSaleStateText = $(R.id.tv_after_sale_state);
            this.afterSaleStateDescText = $(R.id.tv_after_sale_state_desc);
            this.buttonsWrapper = $(R.id.layout_buttons_wrapper);
            this.productOrderDivider = $(R.id.v_product_order_divider);
            this.orderButtons = $(R.id.shop_order_button_layout);
            this.noSevenDayTipText = $(R.id.tv_no_seven_day_return_service_tip);
            this.skuText = $(R.id.tv_sku);
            this.tagView = $(R.id.tv_tag);
            this.topView = $(R.id.order_top_layout);
            this.rateStatusLayout = $(R.id.rate_status_layout);
            this.rateStatusText = $(R.id.rate_status);
            this.storageImage = $(R.id.iv_orderStorage);
            this.orderTypeTagImage = $(R.id.iv_orderTypeTag);
            this.addressModifyLayout = $(R.id.address_modify_layout);
            this.addressModifyIcon = $(R.id.address_modify_icon);
            this.addressModifyText = $(R.id.address_modify_text);
            this.addressModifyUrlText = $(R.id.address_modify_url_text);
            this.afterSaleLayout = $(R.id.after_sale_info_layout);
            this.noticeIcon = $(R.id.notice_icon);
        }

        /**
         * Shows the add-material countdown in place of the price totals and buttons; the countdown
         * view opens the item detail, subject to the same fast-click and empty-item-id guards as
         * any item click.
         */
        private void bindAddMaterialState(ShopOrderModel model) {
            operationLayout.setVisibility(View.VISIBLE);
            serviceFeeText.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.GONE);
            orderButtons.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            countdownText.setOnClickListener(v -> {
                handleItemClick(model, v);
            });

            // A last time of -1 marks a deadline not yet converted; it is worked out once and
            // stored on the model, so later rebinds of the same order keep the same deadline.
            if(model.getLastTime() == -1) {
                // Shifts the server deadline onto the device clock: expire 1000 s, server now 900
                // s and device now 905,000 ms give a stored deadline of 1,005,000 ms, so 100 s
                // remain whatever the device clock's offset.
                long endTime = model.getExpireTime() * 1000L;
                long nowTime = model.getNowTime() * 1000L;
                model.setLastTime(endTime + (System.currentTimeMillis() - nowTime));
            }

            // Remaining milliseconds; a past deadline gives a negative value, and an empty
            // formatted string is treated as expired.
            long remainTime = model.getLastTime() - System.currentTimeMillis();
            String time = WwdzDateUtils.formatSecondsChinese(remainTime / 1000);
            if (TextUtils.isEmpty(time)) {
                setCountdownText("补充材料已超时");
            } else {
                // The cloud status template holds the placeholder XXX, which is swapped for the
                // remaining time wrapped in a red font tag and then rendered as HTML.
                setCountdownText(model.getCloudStatusStr().replace("XXX", "<font color=#EA3131>" + time + "</font>"));
                // Keyed by this holder's cloud status view, so setData can remove the same
                // countdown before the next order is bound into this holder.
                WwdzCountdownTimer.getInstance().startKeyedCountdown(DeliveryOrderAdapter.this, cloudStatusText.hashCode() + "", new CountdownTask(remainTime) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                        String time = WwdzDateUtils.formatSecondsChinese(millisUntilFinished / 1000);
                        setCountdownText(model.getCloudStatusStr().replace("XXX", "<font color=#EA3131>" + time + "</font>"));
                    }

                    @Override
                    public void onFinish() {
                        setCountdownText("补充材料已超时");
                    }
                });
            }
        }

        /**
         * Normal layout: order buttons and price totals are shown, the material countdown is
         * hidden, and the buttons get the adapter's current listener.
         */
        private void bindNormalButtons(ShopOrderModel model) {
            orderButtons.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);
            serviceFeeText.setVisibility(View.VISIBLE);
            totalPriceText.setVisibility(View.VISIBLE);
            orderButtons.setButtonInfos(model);
            orderButtons.setOnShopOrderItemClick(DeliveryOrderAdapter.this.clickListener);
        }

        /**
         * After-sale layout: the passed label, or the return-and-refund label when after-sale type
         * is 1, replaces the status text, and its colour is set to the same orange for every
         * after-sale status, including those the switch coloured grey.
         */
        private void bindStatusButtons(ShopOrderModel model, String statusTextNormal) {
            operationLayout.setVisibility(View.VISIBLE);
            orderButtons.setVisibility(View.GONE);
            if(model.getAfterSaleType() == 1) {
                statusTextNormal = "退货退款";
            }
            statusText.setText(statusTextNormal);
            statusText.setTextColor(Color.parseColor("#FFFF8426"));
            // A null or empty button list hides both the row and its wrapper; otherwise the button
            // layout is filled from the model.
            if(model.getButtons() != null && model.getButtons().size() > 0) {
                ViewUtils.setViewVisible(buttonLayout, true);
                buttonsWrapper.setVisibility(View.VISIBLE);
                orderButtons.setButtonInfos(model);
            } else {
                buttonLayout.setVisibility(View.GONE);
                buttonsWrapper.setVisibility(View.GONE);
                ViewUtils.setViewVisible(buttonLayout, false);
            }
        }

        /**
         * Shows the after-sale notice box only when the model has an after-sale state; this also
         * decides buttonLayout visibility, and because it runs last it wins over what the status
         * branch set.
         */
        private void bindAfterSaleState(ShopOrderModel model) {
            // A fresh rounded background is built on each bind, so a colour from an earlier order
            // on this holder cannot carry over.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(ViewUtil.dpToPx(6.0F));
            if(TextUtils.isEmpty(model.getAfterSaleState())) {
                afterSaleLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                afterSaleLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                afterSaleStateText.setText(model.getAfterSaleState());

                // Stops any after-sale timer still running for this holder before deciding whether
                // to start one, so at most one drives the description text.
                cancelTimerTask(model);
                // Only a description holding the XXX placeholder with a positive deadline is
                // animated; in that case the text is filled in by the timer ticks, not here.
                if(model.getAfterSaleStateDesc().contains("XXX") && model.getAfterSaleDeadline() > 0) {
                    startTimerTask(model);
                 } else {
                    afterSaleStateDescText.setText(model.getAfterSaleStateDesc());
                }

                // Abnormal notices take their icon, background and text colours from the model;
                // each is optional, and a colour that is absent leaves the default or the previous
                // value in place.
                if(model.getIsAbnormal() == 1) {
                    afterSaleStateText.setTypeface(ViewUtil.getDinProRegularTypeface());

                    // The notice icon is shown here when the URL is set and hidden otherwise.
                    // The non-abnormal branch hides it.
                    if(ValueUtils.isNotEmptyText(model.getNoticeIconUrl())) {
                        ViewUtils.setViewVisible(noticeIcon, true);
                        ImageLoader.RequestBuilder noticeIconRequest = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getNoticeIconUrl());
                        noticeIconRequest.setSkipMemoryCache(true);
                        ImageLoader.load(noticeIconRequest.build(), noticeIcon);
                    } else {
                        ViewUtils.setViewVisible(noticeIcon, false);
                    }

                    // Any colour string given here must be parseable by Color.parseColor, which
                    // throws on an unknown format.
                    if(ValueUtils.isNotEmptyText(model.getNoticeBackgroundColor())) {
                        drawable.setColor(Color.parseColor(model.getNoticeBackgroundColor()));
                    }

                    if(ValueUtils.isNotEmptyText(model.getNoticeTextColor())) {
                        afterSaleStateText.setTextColor(Color.parseColor(model.getNoticeTextColor()));
                        afterSaleStateDescText.setTextColor(Color.parseColor(model.getNoticeTextColor()));
                    }
                } else {
                    afterSaleStateText.setTypeface(ViewUtil.getBrownBoldTypeface());
                    ViewUtils.setViewVisible(noticeIcon, false);

                    // Normal notices use a fixed light grey box with grey text, which also resets
                    // colours left by an abnormal order bound earlier.
                    drawable.setColor(Color.parseColor("#F6F6F7"));
                    afterSaleStateText.setTextColor(Color.parseColor("#777777"));
                    afterSaleStateDescText.setTextColor(Color.parseColor("#777777"));
                }
                afterSaleLayout.setBackground(drawable);
            }
        }

        /**
         * Opens the item detail; fast repeat taps are dropped, and orders without an item id are
         * ignored so the listener never gets one.
         */
        private void handleItemClick(ShopOrderModel model, View v) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (clickListener != null) {
                if (TextUtils.isEmpty(model.getItemId())) {
                    return;
                }
                clickListener.onItemDetailClick(model);
            }
        }
        /**
         * Opens the progress URL through the scheme utility; the link view that calls this is
         * shown only when the URL is not empty.
         */
        private void openAddressModify(ShopOrderModel model, View v) {
            SchemeUtil.openUrl(context,model.getAddressModifyProgressBean().getUrl());
        }

        /**
         * Tapping the row reports only the order id, not the model, after the same fast-click
         * filter.
         */
        private void handleOrderClick(ShopOrderModel model, View v) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (clickListener != null) {
                clickListener.onItemClick(model.getOrderId());
            }
        }

        /**
         * Hides the banner when there is no order or no progress bean; otherwise it builds a
         * rounded background, falling back to light grey when the bean has no colour.
         */
        private void bindAddressModify(ShopOrderModel orderBean){
            if(orderBean == null || ValueUtils.isEmptyObject(orderBean.getAddressModifyProgressBean())){
                ViewUtils.setViewVisible(addressModifyLayout,false);
            }else {
                ViewUtils.setViewVisible(addressModifyLayout,true);
                GradientDrawable gd = new GradientDrawable();
                if(ValueUtils.isNotEmptyText(orderBean.getAddressModifyProgressBean().getBgColor())){
                    gd.setColor(Color.parseColor(orderBean.getAddressModifyProgressBean().getBgColor()));
                }else {
                    gd.setColor(Color.parseColor("#F6F6F7"));
                }
                gd.setCornerRadius(ViewUtil.dpToPx(6.0F));
                addressModifyLayout.setBackground(gd);

                // The icon is loaded with no empty check, so an empty icon URL is passed to the
                // loader as it is.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), orderBean.getAddressModifyProgressBean().getIcon());
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), addressModifyIcon);

                addressModifyText.setText(orderBean.getAddressModifyProgressBean().getText());
                // Without a font colour the text keeps whatever colour it last had, which on a
                // recycled holder may come from an earlier order.
                if(ValueUtils.isNotEmptyText(orderBean.getAddressModifyProgressBean().getFontColor())) {
                    addressModifyText.setTextColor(Color.parseColor(orderBean.getAddressModifyProgressBean().getFontColor()));
                }

                ViewUtils.setViewVisible(addressModifyUrlText,ValueUtils.isNotEmptyText(orderBean.getAddressModifyProgressBean().getUrl()));
                addressModifyUrlText.setOnClickListener((v) -> openAddressModify(orderBean,v));
            }
        }

        /**
         * Writes the material countdown as HTML into the cloud status view, not into the countdown
         * view, and only refreshes the countdown view's background; it returns early if either
         * view is missing.
         */
        private void setCountdownText(String text){
            if(countdownText == null || cloudStatusText == null){
                return ;
            }
            cloudStatusText.setText(Html.fromHtml(text));
            countdownText.setBackground(context.getResources().getDrawable(R.drawable.shop_order_countdown_time_bg));
        }

        /**
         * The after-sale description is also parsed as HTML, so markup in the template or in the
         * formatted time is rendered.
         */
        private void setAfterSaleDescText(String time){
            if(afterSaleStateDescText == null){
                return ;
            }
            afterSaleStateDescText.setText(Html.fromHtml(time));
        }

        /**
         * When the timer tagged with the current order's hash ends, the description is replaced by
         * the fixed timed-out text.
         */
        @Override
        public void onTimerFinish(String tag) {
            if (shopOrder != null && TextUtils.equals(tag, shopOrder.hashCode() + "")) {
                setAfterSaleDescText("已超时");
            }
        }

        /**
         * Each tick with a matching tag formats the remaining seconds as a padded duration and
         * puts it in place of XXX in the after-sale description; an empty result shows the
         * timed-out text instead.
         */
        @Override
        public void onTimerTicks(String tag, long millisUntilFinished) {
            if (shopOrder != null && TextUtils.equals(tag, shopOrder.hashCode() + "")) {
                String strTime = WwdzDateUtils.formatDurationPadded(millisUntilFinished / 1000);
                if (TextUtils.isEmpty(strTime)||shopOrder==null) {
                    setAfterSaleDescText("已超时");
                } else {
                    setAfterSaleDescText(shopOrder.getAfterSaleStateDesc().replace("XXX", strTime));
                }
            }
        }

        /**
         * Fully rebinds the row for one order; steps run in order because later ones overwrite
         * views set by earlier ones.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ShopOrderModel data) {
            // Stored before anything else so the timer callbacks and image callbacks below read
            // this order rather than the one previously bound.
            this.shopOrder = data;
            ViewUtils.setViewVisible(productOrderDivider, data.isProductOrder());
            topView.bindOrder(data, compact);
            ImageLoader.RequestBuilder imageRequest = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getItemTopImage());
            imageRequest.setSkipMemoryCache(true);
            ImageLoader.load(imageRequest.build(), itemImage);
            if(TextUtils.isEmpty(data.getSkuProperties())){
                skuText.setText("");
                skuText.setVisibility(View.GONE);
            }else{
                skuText.setVisibility(View.VISIBLE);
                skuText.setText(data.getSkuProperties());
            }
            // The tag list is assumed non-null; an empty list hides the label view but still
            // passes the list on.
            ViewUtils.setViewVisible(tagView,data.getViewTagList().isEmpty() ? false : true);
            tagView.setShowCommonTagListData(data.getViewTagList());
            // A created time of zero or less leaves the time blank instead of formatting the
            // epoch.
            if (data.getCreated() > 0) {
                createdTimeText.setText(WwdzDateUtils.formatTimestamp(data.getCreated(), "yyyy-MM-dd HH:mm"));
            } else {
                createdTimeText.setText("");
            }
            if(TextUtils.isEmpty(data.getNoServiceFeeDescription())){
                serviceFeeText.setVisibility(View.GONE);
            }else {
                serviceFeeText.setText(data.getNoServiceFeeDescription());
                serviceFeeText.setVisibility(View.VISIBLE);
            }

            // The plain title is always set first, so it stays if the tag image is missing, fails
            // or has not loaded yet.
            itemTitleText.setText(data.getItemTitle());
            // With an order-type tag image, the title is redrawn with the image in front once it
            // loads; without one, any pending load on the title view is cleared so a recycled
            // holder does not apply an old order's tag.
            if(!TextUtils.isEmpty(data.getOrderTypeTagImage())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getOrderTypeTagImage());
                requestBuilder.clearPlaceholderAndError();
                // Keeps the original width but fixes the height at 16 dp, without disk caching or
                // transforms, so the image reaches the span at its loaded shape.
                requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, ScreenUtils2.dpToPx(getContext(), 16.0F));
                requestBuilder.setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                requestBuilder.setDontTransform(true);
                // The target is attached to the title view, so loading again or clearing that view
                // cancels this request.
                ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<View, Drawable>(itemTitleText) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // On clear the title goes back to plain text for the order currently
                        // bound.
                        itemTitleText.setText(shopOrder.getItemTitle());
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int lineHeight = itemTitleText.getLineHeight();
                        // Scales the image to one text line while keeping its aspect ratio: a 48
                        // by 16 image with a 40 px line height gets bounds 120 by 40.
                        resource.setBounds(0, 0, (int) ((double) resource.getIntrinsicWidth() / (double) resource.getIntrinsicHeight() * (double) lineHeight), lineHeight);
                        // Six dp of padding on the right keeps the image from touching the first
                        // title character.
                        PaddedImageSpan imageSpan = new PaddedImageSpan(resource, 0, ScreenUtils2.dpToPx(getContext(), 6.0F));
                        // The leading "$" is only a slot for the image span. It covers index 0
                        // to 1.
                        SpannableString spannableString = new SpannableString("$" + shopOrder.getItemTitle());
                        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        itemTitleText.setText(spannableString);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The plain title set above stays.
                    }
                });
            } else {
                Glide.with(getContext()).clear(itemTitleText);
            }

            priceText.setText("¥" + data.getItemPrice());
            quantityText.setText("数量 x " + data.getNumber());
            // Five carriage-return characters act as a gap between the item count and the order
            // total in one text view.
            String totalPrice = "共 " + data.getNumber() + " 件商品\r\r\r\r\r合计：¥" + data.getOrderPrice();
            totalPriceText.setText(totalPrice);
            boolean isAfterSale = false;
            // The rate status row needs both an info object and non-empty text; its text colour
            // must then be a parseable colour string.
            if(data.getRateStatusInfo() != null && ValueUtils.isNotEmptyText(data.getRateStatusInfo().getText())){
                ViewUtils.setViewVisible(rateStatusLayout,true);
                rateStatusText.setText(data.getRateStatusInfo().getText());
                rateStatusText.setTextColor(Color.parseColor(data.getRateStatusInfo().getTextColor()));
            }else{
                ViewUtils.setViewVisible(rateStatusLayout,false);
            }
            // Statuses not in the switch leave the label empty and the colour as the previous
            // order left it, unless the abnormal express text below replaces both.
            String statusTextNormal = "";
            // Each case sets a label and colour; the after-sale flag is set for statuses 6 through
            // 11 and 18, and for 25 and 26, which sends those orders through the after-sale button
            // layout below.
            switch (data.getStatus()) {
                case 0:
                    statusTextNormal = context.getString(R.string.status_default);
                    statusText.setTextColor(Color.parseColor("#FFEC4237"));
                    break;
                case 1:
                // Statuses 1 and 13 share a label that depends on whether this is a product order,
                // each with its own orange tone.
                case 13:
                    if (data.isProductOrder()) {
                        statusTextNormal = context.getString(2131821683);
                        statusText.setTextColor(Color.parseColor("#FF9026"));
                    } else {
                        statusTextNormal = context.getString(2131820646);
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    }
                    break;
                case 2:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    // Platform ident 1 takes priority over the product-order check and uses a
                    // fixed platform-shipped label.
                    if (data.getPlatformIdent()==1){
                        statusTextNormal = "平台已发货";
                    }else {
                        if (data.isProductOrder()) {
                            statusTextNormal = context.getString(R.string.status_for_receipt);
                            statusText.setTextColor(Color.parseColor("#FF9026"));
                        } else {
                            statusTextNormal = context.getString(R.string.status_send);
                        }
                    }
                    break;
                case 3:
                    statusTextNormal = context.getString(2131821549);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    break;
                case 4:
                    statusTextNormal = context.getString(2131820662);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    break;
                case 5:
                case 12:
                case 16:
                case 17:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    statusTextNormal = "交易关闭";
                    break;
                case 6:
                case 9:
                case 10:
                case 11:
                case 18:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    isAfterSale = true;
                    statusTextNormal = "售后中";
                    break;
                case 7:
                    statusTextNormal = context.getString(2131821627);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    isAfterSale = true;
                    break;
                case 8:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    statusTextNormal = "交易关闭";
                    isAfterSale = true;
                    break;
                case 14:
                case 15:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    // Within the finished statuses 14 and 15, item type 15 gets a
                    // sold-successfully label instead of the finished string.
                    if (data.getItemType()==15) {
                        statusTextNormal = "出售成功";
                    } else {
                        statusTextNormal = context.getString(R.string.status_finished);
                    }
                    break;
                case 24:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusTextNormal = "平台鉴定中";
                    break;
                case 25:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    statusTextNormal = "鉴定不通过";
                    isAfterSale = true;
                    break;
                case 26:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusTextNormal = "鉴定不通过";
                    isAfterSale = true;
                    break;
                case 27:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusTextNormal = "等待平台收货";
                    break;
                case 28:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusTextNormal = "鉴定通过";
                    break;
                case 60:
                    statusTextNormal = context.getString(2131821153);
                    statusText.setTextColor(Color.parseColor("#FF9026"));
                    break;
            }
            // The address banner is bound here, independent of status, so every order either shows
            // or hides it.
            bindAddressModify(data);

            // A non-empty abnormal express description replaces the status label and colour chosen
            // above for any status.
            if (ValueUtils.isNotEmptyText(data.getAbNormalExpressDetailStr())) {
                statusTextNormal = data.getAbNormalExpressDetailStr();
                statusText.setTextColor(Color.parseColor("#FF852A"));
            }
            statusText.setText(statusTextNormal);

            // Sets the plain cloud status text; for add-material orders the countdown below writes
            // over it.
            ViewUtils.setViewVisible(cloudStatusText, !TextUtils.isEmpty(data.getCloudStatusStr()));
            cloudStatusText.setText(data.getCloudStatusStr());
            ViewUtils.setViewVisible(noSevenDayTipText, !TextUtils.isEmpty(data.getNoSevenDayReturnServiceTip()));
            noSevenDayTipText.setText(data.getNoSevenDayReturnServiceTip());

            // The material countdown an earlier order started on this holder stops here, so it no
            // longer writes into this order's status; bindAddMaterialState starts this order's own.
            WwdzCountdownTimer.getInstance().removeSecondCountdown(DeliveryOrderAdapter.this, cloudStatusText.hashCode() + "");
            // After-sale orders use the status button layout; all others show the operation area
            // with the button row hidden, then pick the countdown or the normal buttons.
            if (isAfterSale) {
                bindStatusButtons(data, statusTextNormal);
            } else {
                operationLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                // The add-material check runs only for orders that are not after-sale, so an
                // after-sale order needing material gets no countdown but still has its after-sale
                // box hidden below.
                if(data.getNeedAddMaterial()) {
                    bindAddMaterialState(data);
                } else {
                    bindNormalButtons(data);
                }
            }
            if(!data.getNeedAddMaterial()) {
                // This runs after the status branch, so its buttonLayout visibility overrides
                // whatever bindStatusButtons or the else branch set. Orders that need extra
                // material skip it, and their after-sale layout is hidden instead.
                bindAfterSaleState(data);
            } else {
                afterSaleLayout.setVisibility(View.GONE);
            }
            // Row taps go to the order id even when the material countdown view has its own
            // item-detail click.
            rootLayout.setOnClickListener(v -> handleOrderClick(data, v));

            // The storage badge is shown only for a non-empty URL and is loaded without
            // placeholder or error images, so nothing is drawn while it loads.
            if(ValueUtils.isNotEmptyText(data.getStorageItemImageUrl())) {
                storageImage.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getStorageItemImageUrl());
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), storageImage);
            } else {
                storageImage.setVisibility(View.GONE);
            }
            // Visibility and loading share one emptiness test, so the overlay tag is hidden
            // exactly when no image is requested.
            ViewUtils.setViewVisible(orderTypeTagImage, ValueUtils.isNotEmptyText(data.getOrderTypeTagImageOnItemImage()));
            if(ValueUtils.isNotEmptyText(data.getOrderTypeTagImageOnItemImage())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getOrderTypeTagImageOnItemImage());
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), orderTypeTagImage);
            }
        }
    }
}
