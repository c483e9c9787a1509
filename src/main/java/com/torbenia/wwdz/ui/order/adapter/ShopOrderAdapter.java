/*
 * Binds ShopOrderModel rows into an order list built on CountdownAdapter. Each OrderViewHolder
 * fills the image, title, price, status and optional banners in setData, then picks one of three
 * footers: an after-sale status block, a countdown for supplying extra material, or the normal
 * action buttons. Two countdowns can run per row. The material deadline uses WwdzCountdownTimer
 * keyed by the status view, and the after-sale deadline uses the holder's timer task, which is
 * matched by the bound item's hashCode. Both countdowns, and the async title-tag image, compare
 * against the holder's dataItem so a recycled row ignores callbacks meant for its previous order.
 */
package com.torbenia.wwdz.ui.order.adapter;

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

import com.bumptech.glide.request.target.CustomViewTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.view.OrderTopView;
import com.torbenia.wwdz.ui.order.view.ShopOrderButtonLayout;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

/**
 * 文件描述：订单列表适配器
 */

public class ShopOrderAdapter extends CountdownAdapter<ShopOrderModel> implements LifecycleObserver {
    /**
     * Null until setItemClickListener is called; while null, row taps and the add-material link do
     * nothing. It is handed to the button layout on every bindButtons call, so a replaced listener
     * reaches the buttons only when rows are rebound.
     */
    private ShopOrderItemListener itemClickListener;
    private final Context context;
    /**
     * Copied into each holder when it is created, so changing it affects only holders created
     * afterwards, not rows already on screen.
     */
    private boolean compactMode = false;

    /**
     * The OnMoreListener goes to the base adapter. The adapter also registers itself as an
     * observer of the given lifecycle.
     */
    public ShopOrderAdapter(Context context, Lifecycle lifecycle, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        lifecycle.addObserver(this);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same holder and the item_shop_order layout.
        return new OrderViewHolder(parent, compactMode);
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setItemClickListener(ShopOrderItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class OrderViewHolder extends CountdownHolder<ShopOrderModel> {
        /**
         * Java runs these field initializers after the super constructor has inflated the item
         * layout, so $ can already find the views here; the remaining views are looked up in the
         * constructor body.
         */
        private final RelativeLayout itemLayout = $(2131300027);
        private final TextView createTimeText = $(2131301796);
        private final TextView statusText = $(2131301791);
        private final TextView titleText = $(2131301797);
        private final TextView priceText = $(2131301792);
        private final TextView quantityText = $(2131301794);
        private final TextView summaryText = $(2131301795);
        private final ImageView itemImage = $(2131298245);
        private final TextView cloudStatusText = $(2131302147);
        private final TextView addMaterialText = $(2131301790);
        private final TextView serviceFeeText = $(2131301793);
        private final RelativeLayout actionLayout = $(2131300156);
        private final LinearLayout afterSaleInfoLayout = $(2131299256);
        private final TextView afterSaleStateText = $(2131302144);
        private final TextView afterSaleDescText = $(2131302143);
        private final LinearLayout footerLayout = $(2131299105);
        private final View divider = $(2131297649);
        private final ShopOrderButtonLayout buttonLayout = $(2131298773);
        private final TextView sevenDayTipText = $(2131303585);
        private final TextView skuText = $(2131302720);
        private final MultiLineLabelView tagView = $(2131298812);
        private final OrderTopView topView = $(2131299713);
        private final LinearLayout rateStatusLayout;
        private final TextView rateStatusText;
        private final ImageView storageImage;
        private final ImageView orderTypeTagOnItemImage;
        private final LinearLayout afterSaleLayout;
        private final LinearLayout addressModifyLayout;
        private final ImageView addressModifyIcon;
        private final TextView addressModifyText;
        private final TextView addressModifyLink;
        private final ImageView noticeIcon;
        private final TextView privateDomainText;

        /**
         * Passed to the top view on each bind to choose its compact layout.
         */
        boolean compact = false;

        OrderViewHolder(ViewGroup parent, boolean compactMode) {
            super(ShopOrderAdapter.this,parent, R.layout.item_shop_order);
            this.compact = compactMode;
            rateStatusLayout = $(R.id.ll_after_sale_header);
            rateStatusText = $(R.id.tv_after_sale_header);
            storageImage = $(R.id.iv_storage);
            orderTypeTagOnItemImage = $(R.id.iv_sub_order_type_tag);
            addressModifyLayout = $(R.id.ll_address_modify);
            addressModifyIcon = $(R.id.iv_address_modify);
            addressModifyText = $(R.id.tv_address_modify_desc);
            addressModifyLink = $(R.id.tv_address_modify_link);
            afterSaleLayout = $(R.id.ll_after_sale_layout);
            noticeIcon = $(R.id.iv_notice_icon);
            privateDomainText = $(R.id.tv_private_domain);
        }

        /**
         * Material-needed footer: hides the creation time, the summary and the buttons, shows the
         * add-material link, and writes a live deadline into the cloud status text.
         */
        private void bindAddMaterial(ShopOrderModel orderModel) {
            actionLayout.setVisibility(View.VISIBLE);
            createTimeText.setVisibility(View.GONE);
            summaryText.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            addMaterialText.setVisibility(View.VISIBLE);
            addMaterialText.setOnClickListener(view -> onDetailClick(orderModel,view));
            if(orderModel.getLastTime()==-1){
                // shift the server deadline onto the local clock
                long expireTime = orderModel.getExpireTime();
                long nowTime = orderModel.getNowTime();
                // lastTime is computed once and cached on the model, with -1 meaning not yet
                // computed, so rebinding the row keeps the same deadline. expireTime and nowTime
                // are in seconds. Example: expireTime 1000, nowTime 900, device clock 905000 ms
                // gives lastTime 1000000 + (905000 - 900000) = 1005000, which leaves 100 s from
                // that moment.
                orderModel.setLastTime(expireTime * 1000L + (System.currentTimeMillis() - nowTime * 1000L));
            }
            // count is negative once the deadline has passed. An empty formatted string is treated
            // as timed out, and in that case no countdown is started.
            long count = orderModel.getLastTime() -System.currentTimeMillis();
            String remainingTime = WwdzDateUtils.formatSecondsChinese(count/1000);
            if (TextUtils.isEmpty(remainingTime)) {
                setCloudStatusHtml("补充材料已超时");
                return;
            }
            // The server text carries an XXX placeholder, which is replaced by the remaining time
            // wrapped in a red font tag before Html.fromHtml renders it.
            setCloudStatusHtml(orderModel.getCloudStatusStr().replace("XXX", "<font color=#EA3131>" + remainingTime + "</font>"));
            // The key comes from the status TextView's hash, so it follows the recycled view
            // rather than the order.
            WwdzCountdownTimer.getInstance().startKeyedCountdown(
                    ShopOrderAdapter.this,
                    cloudStatusText.hashCode()+"",
                    new CountdownTask(count) {
                        @Override
                        public void onFinish() {
                            // The holder may have been rebound to another order since the task
                            // started; the identity check keeps an old countdown from writing into
                            // the new row.
                            if (dataItem != orderModel) {
                                return;
                            }
                            setCloudStatusHtml("补充材料已超时");
                        }

                        @Override
                        public void onTicks(long millisUntilFinished) {
                            if (dataItem != orderModel) {
                                return;
                            }
                            String remainingTime = WwdzDateUtils.formatSecondsChinese(millisUntilFinished/1000);
                            setCloudStatusHtml(orderModel.getCloudStatusStr().replace("XXX", "<font color=#EA3131>" + remainingTime+"</font>"));
                        }
                    }
            );
        }

        /**
         * Normal footer: shows the creation time, the summary and the buttons. The button set
         * comes from the model and clicks go to the adapter's current listener.
         */
        private void bindButtons(ShopOrderModel orderModel) {
            buttonLayout.setVisibility(View.VISIBLE);
            addMaterialText.setVisibility(View.GONE);
            createTimeText.setVisibility(View.VISIBLE);
            summaryText.setVisibility(View.VISIBLE);
            buttonLayout.setButtonInfos(orderModel);
            buttonLayout.setOnShopOrderItemClick(itemClickListener);
        }

        /**
         * The statusText parameter shadows the TextView field, which is why the field is reached
         * through this. The label is always drawn in orange here, replacing the color chosen in
         * setData, and afterSaleType 1 replaces the label itself.
         */
        private void bindStatusButtons(ShopOrderModel orderModel, String statusText) {
            actionLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            if(orderModel.getAfterSaleType() == 1){
                statusText = "退货退款";
            }
            this.statusText.setText(statusText);
            this.statusText.setTextColor(Color.parseColor("#FFFF8426"));
            if(orderModel.getButtons() != null && orderModel.getButtons().size() > 0){
                ViewUtils.setVisible(afterSaleInfoLayout,true);
                buttonLayout.setButtonInfos(orderModel);
            }else {
                afterSaleInfoLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                ViewUtils.setVisible(afterSaleInfoLayout,false);
            }
        }

        /**
         * An empty after-sale state hides the block and returns early. Otherwise the description
         * must be non-null, because contains is called on it. Color.parseColor throws
         * IllegalArgumentException on a malformed color, so the server color strings must be valid
         * hex colors.
         */
        private void bindAfterSale(ShopOrderModel shopOrderModel) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6.0F));
            if (TextUtils.isEmpty(shopOrderModel.getAfterSaleState())) {
                afterSaleLayout.setVisibility(View.GONE);
                afterSaleInfoLayout.setVisibility(View.GONE);
                return;
            } else {
                afterSaleLayout.setVisibility(View.VISIBLE);
                afterSaleInfoLayout.setVisibility(View.VISIBLE);
                afterSaleStateText.setText(shopOrderModel.getAfterSaleState());
                // Any earlier countdown is cancelled first. A new one starts only when the
                // description has an XXX placeholder and the deadline is positive; otherwise the
                // description is shown as plain text.
                cancelTimerTask(shopOrderModel);
                if (shopOrderModel.getAfterSaleStateDesc().contains("XXX")
                        && shopOrderModel.getAfterSaleDeadline() > 0) {
                    startTimerTask(shopOrderModel);
                } else {
                    afterSaleDescText.setText(shopOrderModel.getAfterSaleStateDesc());
                }
                // Abnormal rows take the icon, background and text colors from the server. Other
                // rows use fixed grey colors and hide the notice icon.
                if (shopOrderModel.getIsAbnormal() == 1) {
                    afterSaleStateText.setTypeface(ViewUtil.getDinProRegularTypeface());
                    if (ValueUtils.isNotEmptyText(shopOrderModel.getNoticeIconUrl())) {
                        ViewUtils.setVisible(noticeIcon,true);
                        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopOrderModel.getNoticeIconUrl());
                        builder.setSkipMemoryCache(true);
                        ImageLoader.load(builder.build(), noticeIcon);
                    }
                    if (ValueUtils.isNotEmptyText(shopOrderModel.getNoticeBackgroundColor())) {
                        gradientDrawable.setColor(Color.parseColor(shopOrderModel.getNoticeBackgroundColor()));
                    }
                    if (ValueUtils.isNotEmptyText(shopOrderModel.getNoticeTextColor())) {
                        afterSaleStateText.setTextColor(Color.parseColor(shopOrderModel.getNoticeTextColor()));
                        afterSaleDescText.setTextColor(Color.parseColor(shopOrderModel.getNoticeTextColor()));
                    }
                } else {
                    afterSaleStateText.setTypeface(ViewUtil.getBrownBoldTypeface());
                    ViewUtils.setVisible(noticeIcon,false);
                    gradientDrawable.setColor(Color.parseColor("#F6F6F7"));
                    afterSaleStateText.setTextColor(Color.parseColor("#777777"));
                    afterSaleDescText.setTextColor(Color.parseColor("#777777"));
                }
                afterSaleLayout.setBackground(gradientDrawable);
            }
        }

        private void onDetailClick(final ShopOrderModel data,View view){
            // ClickFilter throttles repeated taps. A row without an item id is ignored even when a
            // listener is set.
            if (!ClickFilter.isFastClick() && null != itemClickListener) {
                if (TextUtils.isEmpty(data.getItemId())) {
                    return;
                }
                itemClickListener.onItemDetailClick(data);
            }
        }

        private void onAddressModifyClick(ShopOrderModel shopOrderModel, View view) {
            // Reached only from the link inside the address banner, which is bound only when the
            // progress bean is present.
            SchemeUtil.openUrl(context,shopOrderModel.getAddressModifyProgressBean().getUrl());
        }

        private void onPrivateDomainClick(ShopOrderModel shopOrderModel, View view) {
            if (ValueUtils.isEmptyText(shopOrderModel.getPrivateDomainShardWarn())) {
                return;
            }
            ((WwdzBaseDialog) WwdzNewTipsDialog
                    .newInstance()
                    .setContent(shopOrderModel.getPrivateDomainShardWarn())
                    .setCommonAction("我知道了"))
                    .show(context);
        }

        private void onOrderClick(ShopOrderModel item, View view) {
            // Only the order id is passed; it is throttled the same way as onDetailClick.
            if (!ClickFilter.isFastClick() && null != itemClickListener) {
                itemClickListener.onItemClick(item.getOrderId());
            }
        }

        private void bindAddressModify(ShopOrderModel orderModel){
            // A null model or an empty progress bean hides the banner. Otherwise the background
            // uses the bean's color, falling back to light grey, with 6 dp corners. The link is
            // shown only when a URL exists.
            if (orderModel == null || ValueUtils.isEmptyObject(orderModel.getAddressModifyProgressBean())) {
                ViewUtils.setVisible(addressModifyLayout,false);
            }else {
                ViewUtils.setVisible(addressModifyLayout,true);
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (ValueUtils.isNotEmptyText(orderModel.getAddressModifyProgressBean().getBgColor())) {
                    gradientDrawable.setColor(Color.parseColor(orderModel.getAddressModifyProgressBean().getBgColor()));
                } else {
                    gradientDrawable.setColor(Color.parseColor("#F6F6F7"));
                }
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6.0F));
                addressModifyLayout.setBackground(gradientDrawable);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), orderModel.getAddressModifyProgressBean().getIcon());
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), addressModifyIcon);
                addressModifyText.setText(orderModel.getAddressModifyProgressBean().getText());
                if (ValueUtils.isNotEmptyText(orderModel.getAddressModifyProgressBean().getFontColor())) {
                    addressModifyText.setTextColor(Color.parseColor(orderModel.getAddressModifyProgressBean().getFontColor()));
                }
                ViewUtils.setVisible(addressModifyLink,ValueUtils.isNotEmptyText(orderModel.getAddressModifyProgressBean().getUrl()));
                addressModifyLink.setOnClickListener(view -> {
                    onAddressModifyClick(orderModel,view);
                });
            }
        }


        private void setCloudStatusHtml(String html) {
            // Besides rendering the HTML, this resets the add-material link's background on every
            // call, including every countdown tick.
            if(addMaterialText != null && cloudStatusText != null) {
                cloudStatusText.setText(Html.fromHtml(html));
                addMaterialText.setBackground(context.getResources().getDrawable(R.drawable.shape_white_14));
            }
        }
        private void setAfterSaleDescHtml(String html){
            if(afterSaleDescText==null){
                return;
            }
            afterSaleDescText.setText(Html.fromHtml(html));
        }

        /**
         * The model bound most recently. setData assigns it first, and the timer callbacks and the
         * title-image target read it to tell whether the row still shows the same order.
         */
        private ShopOrderModel dataItem;

        @Override
        public void onTimerFinish(String taskId) {
            // Task ids are the bound item's hashCode as a string, so a finish event for another
            // order leaves this row alone.
            if (dataItem != null && TextUtils.equals(taskId, dataItem.hashCode() + "")) {
                setAfterSaleDescHtml("已超时");
            }
        }

        @Override
        public void onTimerTicks(String taskId, long millisUntilFinished) {
            if (dataItem != null && TextUtils.equals(taskId, dataItem.hashCode() + "")) {
                // The remaining milliseconds are converted to whole seconds, and the placeholder
                // in the after-sale description is replaced on every tick; an empty formatted
                // string is shown as timed out.
                String remainingTime = WwdzDateUtils.formatDurationPadded(millisUntilFinished / 1000);
                if (TextUtils.isEmpty(remainingTime) || dataItem == null) {
                    setAfterSaleDescHtml("已超时");
                } else {
                    setAfterSaleDescHtml(dataItem.getAfterSaleStateDesc().replace("XXX", remainingTime));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ShopOrderModel item) {
            // Assigned before anything else so that callbacks firing during or after this bind
            // compare against the new item.
            dataItem = item;
            // The divider is shown only for product orders.
            ViewUtils.setVisible(divider,item.isProductOrder());
            topView.bindData(item, compact);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getItemTopImage());
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), itemImage);


            if (TextUtils.isEmpty(item.getSkuProperties())) {
                skuText.setText("");
                skuText.setVisibility(View.GONE);
            } else {
                this.skuText.setVisibility(View.VISIBLE);
                this.skuText.setText(item.getSkuProperties());
            }

            // getViewTagList must not be null; an empty list hides the tag row.
            ViewUtils.setVisible(tagView, !item.getViewTagList().isEmpty());
            tagView.setShowCommonTagListData(item.getViewTagList());


            // A creation time of zero or less shows a blank field instead of a formatted date.
            if (item.getCreated() > 0) {
                createTimeText.setText(WwdzDateUtils.formatTimestamp(item.getCreated(), "yyyy-MM-dd HH:mm"));
            } else {
                createTimeText.setText("");
            }

            if (!TextUtils.isEmpty(item.getNoServiceFeeDescription())) {
                serviceFeeText.setText(item.getNoServiceFeeDescription());
                serviceFeeText.setVisibility(View.VISIBLE);
            } else {
                serviceFeeText.setVisibility(View.GONE);
            }

            titleText.setText(item.getItemTitle());
            // The order-type tag image is loaded into a custom target on the title view rather
            // than into an ImageView, and it is not cached on disk.
            if (!TextUtils.isEmpty(item.getOrderTypeTagImage())) {
                ImageLoader.RequestBuilder builder1 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getOrderTypeTagImage());
                builder1.clearPlaceholderAndError();
                builder1.setOverrideSize(Integer.MIN_VALUE, ScreenUtils2.dpToPx(getContext(), 16.0F));
                builder1.setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                builder1.setDontTransform(true);
                ImageLoader.loadTarget(builder1.build(), new CustomViewTarget<View, Drawable>(titleText) {

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When the request is cleared, the plain title of the currently bound item
                        // is restored.
                        titleText.setText(dataItem.getItemTitle());
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // The image is scaled to the title's line height while keeping its aspect
                        // ratio. Example: a 48x16 image with a 40 px line height gives a ratio of
                        // 3.0, so its bounds become 120x40; the span adds 6 dp of padding.
                        int height = (titleText.getLineHeight());
                        double aspectRatio = (double) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        int width = (int) (aspectRatio * height);
                        resource.setBounds(0, 0, width, height);
                        PaddedImageSpan paddedImageSpan = new PaddedImageSpan(resource, 0, ScreenUtils2.dpToPx(getContext(), 6.0F));
                        // the leading "$" is replaced by the tag image span
                        SpannableString spannableString = new SpannableString("$" + dataItem.getItemTitle());
                        spannableString.setSpan(paddedImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleText.setText(spannableString);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
            }else {
                // Clearing Glide's request on titleText stops a tag image requested for an earlier
                // item from landing on this row.
                com.bumptech.glide.Glide.with(getContext()).clear(titleText);
            }
            priceText.setText("¥" + item.getItemPrice());
            quantityText.setText("数量 x " + item.getNumber());
            // Five carriage returns act as the gap between the item count and the total. Example:
            // 2 items at an order price of 100 give 共 2 件商品, the gap, then 合计：¥100.
            String countStr = "共 " + item.getNumber() + " 件商品"
                    +  "\r\r\r\r\r"
                    + "合计：¥" + item.getOrderPrice();
            summaryText.setText(countStr);

            // A non-empty private-domain text is shown, and tapping it opens the warning dialog.
            if (ValueUtils.isNotEmptyText(item.getPrivateDomainShard())) {
                ViewUtils.setVisible(privateDomainText,true);
                privateDomainText.setText(item.getPrivateDomainShard());
                privateDomainText.setOnClickListener(view -> {
                    onPrivateDomainClick(item,view);
                });
            }else{
                ViewUtils.setVisible(privateDomainText,false);
            }

            if (item.getRateStatusInfo() != null && ValueUtils.isNotEmptyText(item.getRateStatusInfo().getText())) {
                ViewUtils.setVisible(rateStatusLayout,true);
                rateStatusText.setText(item.getRateStatusInfo().getText());
                // The rate status color is parsed as given, so it must be a valid color string
                // whenever the text is present.
                rateStatusText.setTextColor(Color.parseColor(item.getRateStatusInfo().getTextColor()));
            } else {
                ViewUtils.setVisible(rateStatusLayout,false);
            }

            // The switch maps the status code to a label and a color. isAfterSale marks codes 6 to
            // 11 except 7 and 8, plus 7, 8, 18, 25 and 26, which send the row to the after-sale
            // footer. Status codes not listed leave the label empty.
            boolean isAfterSale = false;
            String statusStr = "";
            switch (item.getStatus()) {
                case 60:
                    statusStr = context.getString(R.string.order_state_into_storage_unconfirmed);
                    statusText.setTextColor(Color.parseColor("#FF9026"));
                    break;
                case 0:
                    statusStr = context.getString(R.string.dyn_waiting_payment);
                    statusText.setTextColor(Color.parseColor("#FFEC4237"));
                    break;
                case 1:
                case 13:
                    // Codes 1 and 13 mean freight pending for product orders and waiting for the
                    // seller to ship for the rest.
                    if(item.isProductOrder()){
                        statusStr = context.getString(R.string.freight_to_be_paid);
                        statusText.setTextColor(Color.parseColor("#FF9026"));
                    }else {
                        statusStr = context.getString(R.string.wait_seller_delivery);
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    }
                    break;
                case 2:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    // platformIdent 1 takes priority over the product-order check for code 2.
                    if (item.getPlatformIdent() == 1) {
                        statusStr = "平台已发货";
                    } else if(item.isProductOrder()){
                        statusStr = context.getString(R.string.delivery_fee_has_been_paid);
                        statusText.setTextColor(Color.parseColor("#FF9026"));
                    } else{
                        statusStr = context.getString(R.string.waiting_buyer_agreement);
                    }
                    break;

                case 3:
                    statusStr = context.getString(R.string.deal_completed);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    break;
                case 4:
                    statusStr = context.getString(R.string.order_state_shipping_completed);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    break;
                case 5:
                case 12:
                case 16:
                case 17:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    statusStr = "交易关闭";
                    break;
                case 6:
                case 9:
                case 10:
                case 11:
                case 18:
                    isAfterSale = true;
                    statusStr = "售后中";
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    break;
                case 7:
                    isAfterSale = true;
                    statusStr = context.getString(R.string.refund_success);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    break;
                case 8:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    statusStr = "交易关闭";
                    isAfterSale = true;
                    break;
                case 14:
                case 15:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    // Codes 14 and 15 show a sold label when itemType is 15 and the generic
                    // completed label otherwise.
                    statusStr = item.getItemType()==15 ? "出售成功" :  context.getString(R.string.dyn_deal_completed);
                    break;
                case 24:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusStr = "平台鉴定中";
                    break;
                case 25:
                    statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                    isAfterSale = true;
                    statusStr = "鉴定不通过";
                    break;
                case 26:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    isAfterSale = true;
                    statusStr = "鉴定不通过";
                    break;
                case 27:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusStr = "等待平台收货";
                    break;
                case 28:
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                    statusStr = "鉴定通过";
                    break;
            }
            bindAddressModify(item);
            // Abnormal-express text overrides whatever label and color the switch picked.
            if(ValueUtils.isNotEmptyText(item.getAbNormalExpressDetailStr())){
                statusStr = item.getAbNormalExpressDetailStr();
                statusText.setTextColor(Color.parseColor("#FF852A"));
            }
            statusText.setText(statusStr);
            // In the add-material path, bindAddMaterial later overwrites this text with the
            // countdown HTML.
            ViewUtils.setVisible(cloudStatusText, !TextUtils.isEmpty(item.getCloudStatusStr()));
            cloudStatusText.setText(item.getCloudStatusStr());
            ViewUtils.setVisible(sevenDayTipText, !TextUtils.isEmpty(item.getNoSevenDayReturnServiceTip()));
            sevenDayTipText.setText(item.getNoSevenDayReturnServiceTip());


            // Reset on every bind because bindStatusButtons can hide the footer.
            footerLayout.setVisibility(View.VISIBLE);
            if (isAfterSale) {
                bindStatusButtons(item, statusStr);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
                afterSaleInfoLayout.setVisibility(View.GONE);
                // Outside after-sale, the footer shows either the add-material countdown or the
                // buttons, never both.
                if (item.getNeedAddMaterial()) {
                    bindAddMaterial(item);
                } else {
                    bindButtons(item);
                }
            }
            // The after-sale block is bound for every row that does not need extra material,
            // including after-sale rows.
            if(!item.getNeedAddMaterial()){
                bindAfterSale(item);
            }

            // A tap anywhere on the row opens the order by its id.
            itemLayout.setOnClickListener(view -> onOrderClick(item,view));

            if (ValueUtils.isNotEmptyText(item.getStorageItemImageUrl())) {
                storageImage.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder builder1 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getStorageItemImageUrl());
                builder1.clearPlaceholderAndError();
                ImageLoader.load(builder1.build(), storageImage);
            }else{
                storageImage.setVisibility(View.GONE);
            }
            // The tag image over the item picture is shown and loaded only when its URL is
            // non-empty.
            ViewUtils.setVisible(orderTypeTagOnItemImage,ValueUtils.isNotEmptyText(item.getOrderTypeTagImageOnItemImage()));
            if (ValueUtils.isNotEmptyText(item.getOrderTypeTagImageOnItemImage())) {
                ImageLoader.RequestBuilder builder1 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getOrderTypeTagImageOnItemImage());
                builder1.clearPlaceholderAndError();
                ImageLoader.load(builder1.build(), orderTypeTagOnItemImage);
            }
        }
    }
}
