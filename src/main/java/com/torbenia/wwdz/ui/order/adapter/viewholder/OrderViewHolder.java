/*
 * Binds one order to a row of the user's order list: product image, shop, tags, prices, a status
 * label and either the regular action buttons or an after-sale section. setData fills every view
 * on each bind and stores the order in a field that the countdown callbacks read. For after-sale
 * orders, buttons are built from the order's ButtonInfo list; a click goes through
 * showConfirmDialog, which may run the action at once or show a dialog first. The action then
 * reaches the OrderActionListener. A countdown replaces the XXX placeholder in the after-sale
 * description on each tick, and the holder detaches from the shared timer when the lifecycle is
 * destroyed.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.ActivityCashBackTip;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.order.model.ActionCallBack;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.MineOrderListModel;
import com.torbenia.wwdz.ui.order.view.MineOrderButtonLayout;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

import java.util.List;

/**
 * Holder that is also a LifecycleObserver, so the lifecycle passed to the constructor can trigger
 * setOnDestroy.
 */
public class OrderViewHolder extends CountdownHolder<MineOrderListModel.Order> implements LifecycleObserver {
    private final Context context;
    private final RelativeLayout itemLayout;
    private final View shopJumpView;
    private final TextView shopNameText;
    private final ImageView shopIcon;
    private final TextView statusText;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView quantityText;
    private final TextView totalText;
    private final ImageView itemImage;
    private final TextView skuText;

    private final RelativeLayout afterSaleLayout;
    private final LinearLayout afterSaleContainer;
    private final TextView afterSaleStateText;
    private final TextView afterSaleDescText;
    private final LinearLayout buttonContainer;
    private final MineOrderButtonLayout buttonLayout;
    private final TextView noSevenDayTipText;
    private final TextView scoreText;
    private final ActivityCashBackTip cashBackTip;
    private final LiveTagView liveTag;
    private final LinearLayout bottomLayout;
    private final ImageView typeIcon;
    private final TextView treasureText;
    private final MultiLineLabelView tagLabelView;

    /**
     * May be null; every call through it below is guarded, so a missing listener makes clicks do
     * nothing.
     */
    private final OrderActionListener listener;
    /**
     * Set at the start of setData and read by onTimerTicks and onTimerFinish to match the timer
     * key against the order currently bound.
     */
    private MineOrderListModel.Order order;

    public OrderViewHolder(CountdownAdapter adapter, Lifecycle lifecycle, ViewGroup parent, String pageTag, OrderActionListener listener) {
        super(adapter, parent, 2131494198);
        // Registers this holder so the ON_DESTROY handler runs and it is removed from the
        // countdown timer when the owning lifecycle ends.
        lifecycle.addObserver(this);

        this.context = parent.getContext();
        itemLayout = $(R.id.rl_content);
        shopJumpView = $(R.id.tv_goto_shop);
        shopNameText = $(R.id.tv_name);
        shopIcon = $(R.id.iv_shop_arrow);
        statusText = $(R.id.tv_status);
        titleText = $(R.id.tv_title);
        priceText = $(R.id.tv_per_price);
        quantityText = $(R.id.tv_per_price_number);
        totalText = $(R.id.tv_total_price);
        itemImage = $(R.id.iv_order_image);
        skuText = $(R.id.tv_type);
        afterSaleLayout = $(R.id.rl_after_sale);
        afterSaleContainer = $(R.id.ll_after_sale);
        afterSaleStateText = $(R.id.tv_after_sale_status);
        afterSaleDescText = $(R.id.tv_after_sale_desc);
        buttonContainer = $(R.id.ll_after_sale_btn);
        buttonLayout = $(R.id.order_common_button_layout);
        noSevenDayTipText = $(R.id.tv_no_sevenday_return_service);
        scoreText = $(R.id.tv_score_value);
        cashBackTip = $(R.id.activity_cash_back_tip);
        liveTag = $(R.id.tv_tag);
        bottomLayout = $(R.id.ll_bottom_layout);
        typeIcon = $(R.id.iv_type_icon);
        treasureText = $(R.id.tv_treasure);
        tagLabelView = $(R.id.label_view);

        // Full-width params with full span make the row cover every column of a staggered grid
        // instead of one cell.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);

        this.listener = listener;
    }

    /**
     * Builds one after-sale button and appends it to buttonContainer; a null ButtonInfo adds
     * nothing.
     */
    private void addButton(ButtonInfo buttonInfo, MineOrderListModel.Order order) {
        if (buttonInfo == null) {
            return;
        }
        // One line with an ellipsis at the end, so a long label cannot wrap and change the row
        // height.
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);

        // The button type code picks both the label and the listener method; 111 and 115 both call
        // cancelAfterSale. A type not listed still adds a TextView, but with no text, no styling
        // and no click handler.
        switch (buttonInfo.getButtonType()) {
            case 107:
                textView.setText("查看物流");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        // A button marked unusable (usable == 0) never runs its action, even if a
                        // dialog's confirm button is pressed.
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.viewLogistics(order.getOrderId());
                        }
                    }
                });
                break;
            case 110:
                textView.setText("删除订单");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.deleteOrder2(order);
                        }
                    }
                });
                break;
            case 111:
                textView.setText("撤销退款");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.cancelAfterSale(order);
                        }
                    }
                });
                break;
            case 113:
                textView.setText("退货发货");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.confirmReturnShipment(order.getOrderId());
                        }
                    }
                });
                break;
            case 114:
                textView.setText("查看退货物流");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.viewReturnLogistics(order.getOrderId());
                        }
                    }
                });
                break;
            case 115:
                textView.setText("撤销售后");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.cancelAfterSale(order);
                        }
                    }
                });
                break;
            case 117:
                textView.setText("客服介入");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.contactCustomerService(buttonInfo);
                        }
                    }
                });
                break;
            case 118:
                textView.setText("联系卖家");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.contactSeller(order);
                        }
                    }
                });
                break;
            case 119:
                textView.setText("联系客服");
                styleButton(textView, buttonInfo.getButtonHighLight());
                bindButtonClick(textView, buttonInfo, new ActionCallBack() {
                    @Override
                    public void action() {
                        if (buttonInfo.getButtonUsable() == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.contactService(order);
                        }
                    }
                });
                break;
            default:
                break;
        }

        // Each button is full height in the container with a 10dp left gap from the previous one.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(ViewUtil.dpToPx(10), 0, 0, 0);
        buttonContainer.addView(textView, layoutParams);
    }

    /**
     * Shows the after-sale type in the status label (type 1 is return-and-refund, anything else
     * refund only) and rebuilds the button row from the order's buttons.
     */
    private void bindAfterSaleInfo(MineOrderListModel.Order order) {
        String type = order.getAfterSaleType() == 1 ? "退货退款" : "仅退款";
        statusText.setText(type);
        statusText.setTextColor(Color.parseColor("#FFFF8426"));
        afterSaleStateText.setText(order.getAfterSaleState());

        if (order.getButtons() != null && order.getButtons().size() > 0) {
            // Old buttons are removed first, because a recycled holder still has those of the
            // previous order; with no buttons the row is hidden instead and its old children stay.
            buttonContainer.removeAllViews();
            buttonContainer.setVisibility(View.VISIBLE);
            List<ButtonInfo> buttons = order.getButtons();
            for (int i = 0; i < buttons.size(); i++) {
                addButton(order.getButtons().get(i), order);
            }
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Chooses between a live countdown and the plain after-sale description.
     */
    private void bindAfterSaleCountdown(MineOrderListModel.Order order) {
        // Any earlier countdown for this order is cancelled first. A new one starts only when the
        // description contains the XXX placeholder and the deadline is positive; the tick
        // callbacks then fill in the text.
        cancelTimerTask(order);
        String deadlineText = "XXX";
        boolean hasDeadlineText = order.getAfterSaleStateDesc().contains(deadlineText);
        if (hasDeadlineText && order.getAfterSaleDeadline() > 0) {
            startTimerTask(order);
        } else {
            afterSaleDescText.setText(order.getAfterSaleStateDesc());
            // The bottom section is hidden only when the description and the state are both empty;
            // setData made it visible earlier in the same bind, so a recycled row is reset each
            // time.
            if (ValueUtils.isEmptyText(order.getAfterSaleStateDesc()) && ValueUtils.isEmptyText(order.getAfterSaleState())){
                ViewUtils.setVisible(bottomLayout,false);
            }
        }
    }


    private void onItemClick(MineOrderListModel.Order order, View v) {
        if (listener != null) {
            listener.openOrderDetail(order);
        }
    }

    /**
     * Opens the shop page in a web view. H5_SHOP_URL uses the order's own jump URL and
     * SHOP_NORMAL_URL builds one from the shop id; each needs its value non-empty, and any other
     * type does nothing.
     */
    private void onShopClick(MineOrderListModel.Order order, View v) {
        switch (order.getShopJumpUrlType()) {
            case H5_SHOP_URL:
                if (!TextUtils.isEmpty(order.getShopJumpUrl())) {
                    WWDZRouterJump.toWebH5(getContext(), order.getShopJumpUrl());
                }
                break;
            case SHOP_NORMAL_URL:
                if (!TextUtils.isEmpty(order.getShopId())) {
                    WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(order.getShopId(), 0));
                }
                break;
        }
    }

    /**
     * Decides what a button click does. With no button content: a usable button with no message
     * runs the action at once; a usable button with a message shows a cancel/confirm dialog whose
     * confirm runs it; an unusable button shows a message with one dismiss button. With button
     * content, a titled dialog is built from the server's left and right button settings.
     */
    private void showConfirmDialog(ButtonInfo buttonInfo, ActionCallBack c, View view) {
        String confirmText = "确认";
        String cancelText = "取消";
        if (TextUtils.isEmpty(buttonInfo.getButtonContent())) {
            if (buttonInfo.getButtonUsable() == 1) {
                if (TextUtils.isEmpty(buttonInfo.getButtonMessage())) {
                    c.action();
                } else {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText(buttonInfo.getButtonMessage());
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setLeftButtonText(cancelText);
                    dialog.setRightButtonText(confirmText);
                    dialog.setRightClickListener(view1 -> {
                        c.action();
                        dialog.dismiss();
                    });
                    dialog.showDialog(getContext());
                }
            } else {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setBodyText(buttonInfo.getButtonMessage());
                dialog.setGravity(Gravity.CENTER);
                dialog.setRightButtonText("知道了");
                dialog.setRightClickListener(view12 -> {
                    dialog.dismiss();
                });
                dialog.showDialog(getContext());
            }
        } else {
            String title = buttonInfo.getTitle();
            String content = buttonInfo.getButtonContent();
            // The left text falls back to the cancel label and the right text to the confirm label
            // when the server gives no message.
            String left_text = buttonInfo.getLeftButton() != null && !TextUtils.isEmpty(buttonInfo.getLeftButton().getMsg())
                    ? buttonInfo.getLeftButton().getMsg() : cancelText;
            String right_text = confirmText;

            if (buttonInfo.getRightButton() != null && !TextUtils.isEmpty(buttonInfo.getRightButton().getMsg())) {
                right_text = buttonInfo.getRightButton().getMsg();
            }

            // An operation defaults to 0 and is parsed with parseIntSafe when present. Only 1 runs
            // the action: a right operation of "1" confirms, any other value only closes the
            // dialog.
            int left_operation = 0;
            if (buttonInfo.getLeftButton() != null && !TextUtils.isEmpty(buttonInfo.getLeftButton().getOperation())) {
                left_operation = ValueUtils.parseIntSafe(buttonInfo.getLeftButton().getOperation());
            }

            int right_operation = 0;
            if (buttonInfo.getRightButton() != null && !TextUtils.isEmpty(buttonInfo.getRightButton().getOperation())) {
                right_operation = ValueUtils.parseIntSafe(buttonInfo.getRightButton().getOperation());
            }

            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitle(title);
            dialog.setBodyText(content);
            dialog.setGravity(Gravity.CENTER);
            dialog.setLeftButtonText(left_text);
            dialog.setRightButtonText(right_text);
            
            // Java lambdas and inner classes need effectively final locals, and left_operation is
            // reassigned above, so it is copied here.
            int finalLeft_operation = left_operation;

            dialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalLeft_operation == 1) {
                        c.action();
                        dialog.dismiss();
                    } else dialog.dismiss();

                    // The listener hears about every press with the chosen text and operation,
                    // including presses that only dismiss.
                    if (listener != null) {
                        listener.onDialogResult(title, content, left_text, finalLeft_operation);
                    }
                }
            });

            int finalRight_operation = right_operation;
            String finalRight_text = right_text;
            dialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalRight_operation == 1) {
                        c.action();
                        dialog.dismiss();
                    } else dialog.dismiss();

                    if (listener != null) {
                        listener.onDialogResult(title, content, finalRight_text, finalRight_operation);
                    }
                }
            });

            dialog.showDialog(getContext());
        }
    }

    /**
     * Renders the text as HTML so the font tag added in onTimerTicks shows in colour; an empty
     * string clears the line.
     */
    private void setAfterSaleDesc(String remark) {
        if (afterSaleDescText == null) {
            return;
        } else {
            afterSaleDescText.setText(Html.fromHtml(remark));
        }
    }

    /**
     * Every button click goes through showConfirmDialog, which decides whether the callback runs.
     */
    private void bindButtonClick(TextView textView, ButtonInfo buttonInfo, ActionCallBack callback) {
        textView.setOnClickListener(view -> {
            showConfirmDialog(buttonInfo, callback, view);
        });
    }

    /**
     * Primary buttons get one text colour and background and others a second pair; both use 12dp
     * text, 14dp horizontal padding and centred text.
     */
    private void styleButton(TextView btn, boolean isPrimary) {
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        if (isPrimary) {
            btn.setTextColor(context.getResources().getColor(2131099854));
            btn.setBackgroundResource(2131232618);
        } else {
            btn.setTextColor(context.getResources().getColor(2131099784));
            btn.setBackgroundResource(2131232619);
        }
        btn.setPadding(ViewUtil.dpToPx(14), 0, ViewUtil.dpToPx(14), 0);
        btn.setGravity(Gravity.CENTER);
    }

    /**
     * Called by the countdown when a timer ends; it clears the description only if the key matches
     * the bound order.
     */
    @Override
    public void onTimerFinish(String timerKey) {
        if (order == null) {
            return;
        } else {
            // The timer key for an order is its hashCode as a decimal string, so a tick for a
            // different order is ignored.
            long orderId = order.hashCode();
            if (TextUtils.equals(timerKey, orderId + "")) {
                setAfterSaleDesc("");
            }
        }
    }

    /**
     * Fills in the remaining time on each tick for the bound order.
     */
    @Override
    public void onTimerTicks(String timerKey, long timeLeft) {
        if (order == null) {
            return;
        } else {
            long orderId = order.hashCode();
            if (TextUtils.equals(timerKey, orderId + "")) {
                // timeLeft is in milliseconds and is divided down to whole seconds: 90500 ms gives
                // 90 before formatting.
                String timerDesc = WwdzDateUtils.formatDurationPadded(timeLeft / 1000);
                if (!TextUtils.isEmpty(timerDesc) && order != null) {
                    // Each tick starts again from the raw description and swaps XXX for the
                    // formatted time wrapped in a red font tag. An empty formatted time clears the
                    // line.
                    setAfterSaleDesc(order.getAfterSaleStateDesc().replace("XXX", "<font color=#EA3131>" + timerDesc + "</font>"));
                } else {
                    setAfterSaleDesc("");
                }
            }
        }
    }

    /**
     * Fills every view from the order on each bind, so values from a recycled row are overwritten.
     * Any exception is printed, and the views after the failing step keep what they held before.
     */
    @Override
    public void setData(MineOrderListModel.Order mem) {
        try {
            this.order = mem;
            mem.getOrderId();
            ImageLoader.RequestBuilder requestBuilder =
                    ImageLoader.RequestBuilder.fromContextUrl(itemImage.getContext(),
                            mem.getItemTopImage());
            // The product image is loaded without the memory cache.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), itemImage);

            // The shop arrow appears only when the order has a shop id.
            ViewUtils.setVisible(shopIcon, !TextUtils.isEmpty(mem.getShopId()));

            if (mem.getOrderType() == 70) {
                typeIcon.setImageResource(2131232178);
            } else typeIcon.setImageResource(2131624465);

            // Only live status 1 shows the live tag, with fixed style values; any other status
            // hides it.
            if (mem.getLiveStatus() == 1) {
                LiveTagBean liveTagBean = new LiveTagBean();
                liveTagBean.setLiveStatus(1);
                liveTagBean.setFansNumber(-1);
                liveTagBean.setTagStyle(1001);
                liveTagBean.setWatchNumber(-1);
                liveTagBean.setPaddingVertical(-1);
                liveTagBean.setDrawWhiteStroke(false);
                liveTag.setData(liveTagBean);
                liveTag.setVisibility(View.VISIBLE);
            } else liveTag.setVisibility(View.GONE);

            ViewUtils.setVisible(tagLabelView, !mem.getViewTagList().isEmpty());
            tagLabelView.setShowCommonTagListData(mem.getViewTagList());


            ViewUtils.setVisible(noSevenDayTipText, !TextUtils.isEmpty(mem.getNoSevenDayReturnServiceTip()));
            noSevenDayTipText.setText(!TextUtils.isEmpty(mem.getNoSevenDayReturnServiceTip()) ? mem.getNoSevenDayReturnServiceTip() : "");

            shopNameText.setText(mem.getShopName());

            // Shown on every bind; bindAfterSaleCountdown may hide it again for after-sale orders.
            ViewUtils.setVisible(bottomLayout, true);

            // After-sale orders hide the regular section and show the after-sale one. Others show
            // the regular section, hand their buttons to MineOrderButtonLayout and set the status
            // label below.
            if (mem.isAfterSaleFlag()) {
                afterSaleLayout.setVisibility(View.GONE);
                afterSaleContainer.setVisibility(View.VISIBLE);
                bindAfterSaleInfo(mem);
                bindAfterSaleCountdown(mem);
            } else {
                afterSaleLayout.setVisibility(View.VISIBLE);
                afterSaleContainer.setVisibility(View.GONE);

                // The whole listener goes to the button layout, so regular buttons report to the
                // same OrderActionListener.
                buttonLayout.setOnGoBuyInterface(listener);
                buttonLayout.setButtonInfos(mem);

                // Maps the order status code to a label and colour, with several codes sharing one
                // label. An unlisted status leaves the label from the previous bind.
                switch (mem.getStatus()) {
                    case 0:
                        statusText.setText(context.getString(2131821685));
                        statusText.setTextColor(Color.parseColor("#FFEC4237"));
                        break;
                    case 7:
                        statusText.setText(context.getString(2131821627));
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 1:
                    case 13:
                        statusText.setText(context.getString(2131820646));
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 2:
                        String sentText = "";
                        // For status 2, platform identity 1 says the platform shipped, otherwise
                        // the seller shipped.
                        if (mem.getPlatformIdent() == 1) {
                            sentText = "平台已发货";
                        } else {
                            sentText = "卖家已发货";
                        }
                        statusText.setText(sentText);
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 3:
                        statusText.setText(context.getString(2131821549));
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 4:
                        statusText.setText(context.getString(2131820662));
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 6:
                    case 9:
                    case 10:
                    case 11:
                    case 18:
                        statusText.setText(context.getString(2131821440));
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 5:
                    case 8:
                    case 12:
                    case 16:
                    case 17:
                        statusText.setText(context.getString(2131820750));
                        statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                        break;
                    case 14:
                    case 15:
                        statusText.setText(context.getString(2131820942));
                        statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                        break;
                    case 24:
                        statusText.setText("平台鉴定中");
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 25:
                    case 26:
                        statusText.setText(context.getString(2131820750));
                        statusText.setTextColor(Color.parseColor("#FFB4B4B4"));
                        break;
                    case 27:
                        statusText.setText("等待平台收货");
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 28:
                        statusText.setText("鉴定通过");
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    case 31:
                        statusText.setText(context.getString(2131820646));
                        statusText.setTextColor(Color.parseColor("#FFFF8426"));
                        break;
                    default:
                        break;
                }
            }

            titleText.setText(mem.getItemTitle());

            priceText.setText("¥" + mem.getItemPrice());
            quantityText.setText("数量 x " + mem.getNumber());

            // The total line repeats the item count and adds the real price, e.g. 2 items at real
            // price 98 give "共 2 件商品 合计：¥98".
            String result = "共 " + mem.getNumber() + " 件商品 合计：" + "¥" + mem.getRealPrice();
            totalText.setText(result);

            cashBackTip.showTip(mem.getActivityCashBackTips(), mem.getActivityCashBackJumpUrl(), "order");

            // A score string takes the place of the price. With an extra price, score 200 and
            // extra 9.9 show "200 + ¥9.9".
            if (!TextUtils.isEmpty(mem.getItemScoreStr())) {
                String score = mem.getItemScoreStr();
                String finalText = score;
                if (!TextUtils.isEmpty(mem.getExtraPriceStr())) {
                    finalText = score + " + " + "¥" + mem.getExtraPriceStr();
                }
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText(finalText);
                priceText.setVisibility(View.GONE);
            } else {
                scoreText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
            }

            // Runs after the score block and can change the price visibility again. With treasure
            // "50" and extra "5", the price shows "¥5" and the treasure "50 + "; an empty or "0"
            // extra hides the price.
            if (!TextUtils.isEmpty(mem.getItemTreasureStr())) {
                String treasureStr = mem.getItemTreasureStr();
                if (!TextUtils.isEmpty(mem.getExtraPriceStr()) && !"0".equals(mem.getExtraPriceStr())) {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText("¥" + mem.getExtraPriceStr());
                    treasureStr += " + ";
                } else {
                    priceText.setVisibility(View.GONE);
                }
                treasureText.setVisibility(View.VISIBLE);
                treasureText.setText(treasureStr);
            } else {
                treasureText.setVisibility(View.GONE);
            }

            // Click handlers are set again on each bind, so they capture the order now bound and
            // not a previous one.
            itemLayout.setOnClickListener(v -> onItemClick(mem, v));
            if (TextUtils.isEmpty(mem.getSkuProperties())) {
                skuText.setVisibility(View.GONE);
            } else {
                skuText.setVisibility(View.VISIBLE);
                skuText.setText(mem.getSkuProperties());
            }

            shopJumpView.setOnClickListener(v -> onShopClick(mem, v));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs when the observed lifecycle reaches ON_DESTROY and removes this holder from the shared
     * countdown timer, so ticks stop reaching it; failures are only printed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void setOnDestroy() {
        try {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(OrderViewHolder.this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for order actions. This holder calls the after-sale actions, contactSeller,
     * contactService, openOrderDetail and onDialogResult itself, and passes the whole listener on
     * to MineOrderButtonLayout.
     */
    public interface OrderActionListener {
        void deleteOrder2(MineOrderListModel.Order order);

        void cancelAfterSale(MineOrderListModel.Order order);

        void viewReturnLogistics(String orderId);

        void contactService(MineOrderListModel.Order order);

        void openOrderDetail(MineOrderListModel.Order order);

        void confirmReturnShipment(String orderId);

        void copyText(String text);

        void remindShipment(MineOrderListModel.Order model);

        void viewLogistics(String orderId);

        void handleButtonAction(ButtonInfo button, MineOrderListModel.Order order);

        void confirmReceipt(MineOrderListModel.Order order);

        void contactCustomerService(ButtonInfo button);

        void onDialogResult(String title, String content, String left_text, int operation);

        void handleOrderButton(MineOrderListModel.Order order, ButtonInfo button);

        void payOrder(MineOrderListModel.Order model);

        void openUrlWithTitle(String jumpUrl, String adTitle);

        void cancelOrder(MineOrderListModel.Order model);

        void contactSeller(MineOrderListModel.Order order);
    }

}
