/*
 * Builds a sideways-scrollable row of fixed-size action buttons for an order entry, from the
 * ButtonInfo list of a ShopOrderModel (setButtonInfos) or a SaleOrderModel (setSaleButtonInfos).
 * Each button type that has a case in the switch gets a label and a click handler. Every handler
 * first drops rapid repeat taps through ClickFilter, and most then pass through showConfirmDialog,
 * which reads the ButtonInfo fields to decide whether the action runs at once, after a dialog, or
 * not at all. Most actions forward the order model or id to the listener given through
 * setOnShopOrderItemClick or setOnSaleOrderItemClick, and they do nothing while that listener is
 * unset. After each rebuild, the view's visibility is set from whether any button was added.
 */
package com.torbenia.wwdz.ui.order.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.ui.order.adapter.OrderStatusCallback;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.dialog.DeliveryDialog;
import com.torbenia.wwdz.ui.order.dialog.ModifyAddressCommonDialog;
import com.torbenia.wwdz.ui.order.dialog.SalesReasonTipDialog;
import com.torbenia.wwdz.ui.order.model.ActionCallBack;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.ContactTypeEnum;
import com.torbenia.wwdz.ui.order.model.OrderSendCheckModel;
import com.torbenia.wwdz.ui.order.model.SaleOrderModel;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.present.CheckServicePresenter;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.status.ShopOrderButtonType;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends HorizontalScrollView so that a row wider than the item scrolls sideways instead of being
 * clipped; the buttons themselves live in buttonContainer.
 */
public final class ShopOrderButtonLayout extends HorizontalScrollView {
    /**
     * Sole child of the scroll view, since HorizontalScrollView takes only one direct child; both
     * setters clear and refill it, and its child count decides this view's visibility.
     */
    private final LinearLayout buttonContainer;
    /**
     * Receiver for shop-order button actions; null until setOnShopOrderItemClick is called, and
     * while null the actions that check it do nothing, even after the user confirms a dialog.
     */
    @Nullable
    private ShopOrderItemListener shopOrderClickListener;
    /**
     * Receiver for the bid buttons built by setSaleButtonInfos; while null, modifyBid and
     * cancelBid do nothing.
     */
    private OrderStatusCallback saleOrderClickListener;

    /**
     * Used by XML inflation; delegates with a default style attribute of 0.
     */
    public ShopOrderButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopOrderButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.buttonContainer = new LinearLayout(context);
        // HorizontalScrollView is a FrameLayout, so FrameLayout params let the gravity below push
        // a row narrower than the view to the right edge and centre it vertically; WRAP_CONTENT
        // width lets a long row grow past the view and scroll.
        LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonContainer.setGravity(Gravity.CENTER_VERTICAL);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(buttonContainer, params);
    }

    /**
     * Creates one styled but unlabelled button; the caller adds text, size params, padding and the
     * click listener. Highlighted buttons get white text on the blue-style background and the rest
     * get dark text on the black-style one, both at size 12 on a single line ellipsized at the
     * end.
     */
    @NonNull
    private TextView createButtonView(ButtonInfo buttonInfo) {
        CustomFontSizeTextView tvBtn = new CustomFontSizeTextView(getContext());
        tvBtn.setEllipsize(TextUtils.TruncateAt.END);
        tvBtn.setFontStyle(Typeface.NORMAL);
        tvBtn.setMaxLines(1);
        tvBtn.setGravity(Gravity.CENTER);
        if (buttonInfo.getButtonHighLight()) {
            tvBtn.setTextColor(getResources().getColor(R.color.white));
            tvBtn.setBackgroundResource(R.drawable.bg_shop_order_btn_bg_blue_bg_style);
        } else {
            tvBtn.setTextColor(Color.parseColor("#2E333B"));
            tvBtn.setBackgroundResource(R.drawable.bg_shop_order_btn_bg_black_bg_style);
        }
        tvBtn.setTextSize(12);
        return tvBtn;
    }

    /**
     * Rebuilds the row from the shop order's button list, removing earlier buttons first so a
     * reused view keeps none from a previous order. A null model leaves the row empty. Anything
     * thrown while building, including a NullPointerException from a null button list, is reported
     * through Bugly and swallowed, and buttons added before the failure stay in the row.
     */
    public void setButtonInfos(@Nullable ShopOrderModel shopOrderModel) {
        try {
            buttonContainer.removeAllViews();
            if (shopOrderModel == null) {
                return;
            }
            List<ButtonInfo> buttons = shopOrderModel.getButtons();
            // The index is used only to find the last button, which gets no right margin; three
            // buttons make a row 3 × 76 + 2 × 10 = 248 dp wide.
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInfo buttonInfo = buttons.get(i);
                TextView scButton = createButtonView(buttonInfo);
                // Every button is a fixed 76 × 24 dp; longer labels are cut with an ellipsis
                // because createButtonView sets one line with END truncation.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dp2px(76), CommonUtil.dp2px(24));
                if (i != buttons.size() - 1) {
                    params.rightMargin = CommonUtil.dp2px(10);
                }
                // Adds bottom padding of half the font's bottom metric, which lifts the centred
                // text slightly; a bottom of 9.0 px gives (int) 4.5 = 4 px.
                if (scButton.getPaint() != null) {
                    Paint.FontMetrics fontMetrics = scButton.getPaint().getFontMetrics();
                    if (fontMetrics != null) {
                        scButton.setPadding(0,
                                0,
                                0,
                                (int) (fontMetrics.bottom / 2));
                    }
                }
                scButton.setLayoutParams(params);
                // Button types with no case below are built but never added, so they do not count
                // toward visibility.
                switch (ShopOrderButtonType.to(buttonInfo.getButtonType())) {
                    case PAY_FREIGHT:
                        scButton.setText("支付运费");
                        scButton.setOnClickListener(v -> onPayFreightClick(buttonInfo, v));
                        buttonContainer.addView(scButton);
                        break;
                    case DIFFERENCE:
                        scButton.setText(R.string.shop_order_button_supplement);
                        scButton.setOnClickListener(v -> onDifferenceClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case GO_DELIVERY:
                        // When the order cannot be sent, the button is still shown but disabled,
                        // so its click listener does not fire, and it switches to the grey-style
                        // background with white text.
                        if (!shopOrderModel.isCanSend()) {
                            scButton.setEnabled(false);
                            scButton.setBackgroundResource(R.drawable.ww_11dp_btn_bg_38727987);
                            scButton.setTextColor(Color.WHITE);
                        }
                        scButton.setText(R.string.shop_order_button_go_delivery);
                        scButton.setOnClickListener(v -> onGoDeliveryClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    // Same label and disabling rule as GO_DELIVERY, but a click leads through
                    // onDeliveryDialogClick to DeliveryDialog instead of the send check in
                    // confirmDelivery.
                    case NEW_GO_DELIVERY:
                        if (!shopOrderModel.isCanSend()) {
                            scButton.setEnabled(false);
                            scButton.setBackgroundResource(R.drawable.ww_11dp_btn_bg_38727987);
                            scButton.setTextColor(Color.WHITE);
                        }
                        scButton.setText(R.string.shop_order_button_go_delivery);
                        scButton.setOnClickListener(v -> onDeliveryDialogClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    // REMIND_DELIVERY and REMIND_DELIVERY_RETAIL use separate handlers that end in
                    // the same listener call, onCallPaymentClick with the whole model.
                    case REMIND_DELIVERY:
                        scButton.setText(R.string.shop_order_button_remind_delivery);
                        scButton.setOnClickListener(v -> onRemindDeliveryClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    // CHECK_WAREHOUSE, CHECK_REMARK and CONTACT_BUYER are the cases whose handlers
                    // do not pass through showConfirmDialog.
                    case CHECK_WAREHOUSE:
                        scButton.setText(R.string.shop_order_button_check_warehouse);
                        scButton.setOnClickListener(v -> onCheckWarehouseClick(buttonInfo, v));
                        buttonContainer.addView(scButton);
                        break;
                    case CHECK_REMARK:
                        scButton.setText("查看备注");
                        scButton.setOnClickListener(v -> onCheckRemarkClick(buttonInfo, v));
                        buttonContainer.addView(scButton);
                        break;
                    case APPLY_CASH_BACK:
                        scButton.setText(R.string.seller_order_apply_cashback);
                        scButton.setOnClickListener(v -> onApplyCashBackClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case RESELLER_VIEW_CASH_BACK:
                        scButton.setText(R.string.shop_order_button_cashback);
                        scButton.setOnClickListener(v -> onViewCashBackClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case CONFIRM_RETURN_REFUND:
                        scButton.setText("确认退货退款");
                        scButton.setOnClickListener(v -> onConfirmReturnRefundClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case AFTER_SALES_REVIEW:
                        scButton.setText("售后审核");
                        scButton.setOnClickListener(v -> onAfterSalesReviewClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case CHECK_RETURN_FLOW:
                        scButton.setText("查看退货物流");
                        scButton.setOnClickListener(v -> onCheckReturnFlowClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case AFTER_SALES_RECORDS:
                        scButton.setText("售后记录");
                        scButton.setOnClickListener(v -> onAfterSalesRecordsClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case CANCEL_ORDER:
                        scButton.setText("取消订单");
                        scButton.setOnClickListener(v -> onCancelOrderClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case DELETE_ORDER:
                        scButton.setText("删除订单");
                        scButton.setOnClickListener(v -> onDeleteOrderClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case CONTACT_OWNER:
                        scButton.setText("联系货主");
                        scButton.setOnClickListener(v -> onContactOwnerClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case CONTACT_BUYER:
                        scButton.setText("联系买家");
                        scButton.setOnClickListener(v -> onContactBuyerClick(shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    case REMIND_DELIVERY_RETAIL:
                        scButton.setText("提醒发货");
                        scButton.setOnClickListener(v -> onRemindRetailDeliveryClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                    // Its handler passes an empty action, so whatever dialog showConfirmDialog
                    // shows, confirming only closes it.
                    case DISTRIBUTOR_DUNNED:
                        scButton.setText("已催付");
                        scButton.setOnClickListener(v -> onDistributorDunnedClick(buttonInfo, v));
                        buttonContainer.addView(scButton);
                        break;
                    case DISTRIBUTOR_URGE_PAYMENT:
                        scButton.setText("催付款");
                        scButton.setOnClickListener(v -> onUrgePaymentClick(buttonInfo, shopOrderModel, v));
                        buttonContainer.addView(scButton);
                        break;
                }
            }
        } catch (Throwable e) {
            // Reports the caught error to Bugly instead of crashing, and prints its stack trace.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        } finally {
            // Runs after the early return for a null model as well, so visibility is set from
            // whether any button was added in every case.
            ViewUtils.setVisible(this, buttonContainer.getChildCount() > 0);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the listener-guarded actions into no-ops.
     */
    public void setOnShopOrderItemClick(@Nullable ShopOrderItemListener listener) {
        this.shopOrderClickListener = listener;
    }

    /**
     * 确定发货
     *
     * @param shopOrderModel
     */
    private void confirmDelivery(ShopOrderModel shopOrderModel) {
        // Action of the GO_DELIVERY button after confirmation, skipped entirely while no listener
        // is set. When the address-modification progress has a non-empty url, the order first goes
        // through the server send check; otherwise the order id goes straight to the listener's
        // onDeleteOrderClick.
        if (shopOrderClickListener != null) {
            if (shopOrderModel.getAddressModifyProgressBean() != null && ValueUtils.isNotEmptyText(shopOrderModel.getAddressModifyProgressBean().getUrl())) {
                // This loading dialog is closed by either callback in checkOrderSend.
                LoadingDialogManager.showDefault(getContext());
                checkOrderSend(shopOrderModel.getOrderId());
            } else {
                shopOrderClickListener.onDeleteOrderClick(shopOrderModel.getOrderId());
            }
        }
    }

    /**
     * 催付款
     *
     * @param shopOrderModel
     */
    private void urgePayment(ShopOrderModel shopOrderModel) {
        // Action of DISTRIBUTOR_URGE_PAYMENT after confirmation; the order id goes to the
        // listener's onLogisticsClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onLogisticsClick(shopOrderModel.getOrderId());
        }
    }

    /**
     * 联系货主
     *
     * @param shopOrderModel
     */
    private void contactOwner(ShopOrderModel shopOrderModel) {
        // Action of CONTACT_OWNER after confirmation; the order id and buyer user id go to the
        // listener's onAfterSaleDetailsClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onAfterSaleDetailsClick(shopOrderModel.getOrderId(), shopOrderModel.getBuyerUserId());
        }
    }

    /**
     * 取消订单
     *
     * @param shopOrderModel
     */
    private void cancelOrder(ShopOrderModel shopOrderModel) {
        // Action of CANCEL_ORDER after confirmation; the order id goes to the listener's
        // onRefundClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onRefundClick(shopOrderModel.getOrderId());
        }
    }

    /**
     * 零售订单提醒发货
     *
     * @param shopOrderModel
     */
    private void remindRetailDelivery(ShopOrderModel shopOrderModel) {
        // Action of REMIND_DELIVERY_RETAIL after confirmation; the whole model goes to
        // onCallPaymentClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onCallPaymentClick(shopOrderModel);
        }
    }

    /**
     * 提醒发货
     *
     * @param shopOrderModel
     */
    private void remindDelivery(ShopOrderModel shopOrderModel) {
        // Action of REMIND_DELIVERY; it makes the same onCallPaymentClick call as
        // remindRetailDelivery.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onCallPaymentClick(shopOrderModel);
        }
    }

    /**
     * 补差价
     *
     * @param shopOrderModel
     */
    private void handleDifference(ShopOrderModel shopOrderModel) {
        // Action of DIFFERENCE after confirmation; the whole model goes to the listener's
        // onNoticeClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onNoticeClick(shopOrderModel);
        }
    }

    /**
     * 支付运费
     */
    private void openScheme(ButtonInfo buttonInfo) {
        // Action of PAY_FREIGHT. The listener is only checked and never called; with a non-empty
        // url, the button's own url is opened through SchemeUtil.
        if (shopOrderClickListener != null && !TextUtils.isEmpty(buttonInfo.getUrl())) {
            SchemeUtil.openUrl(getContext(), buttonInfo.getUrl());
        }
    }

    private void afterSalesReview(ShopOrderModel shopOrderModel) {
        // Action of AFTER_SALES_REVIEW after confirmation; the model goes to the listener's
        // onPayClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onPayClick(shopOrderModel);
        }
    }

    /**
     * 删除订单
     *
     * @param shopOrderModel
     */
    private void deleteOrder(ShopOrderModel shopOrderModel) {
        // Action of DELETE_ORDER after confirmation; the model goes to the listener's
        // onCancelOrderClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onCancelOrderClick(shopOrderModel);
        }
    }

    /**
     * 确认退货退款
     *
     * @param shopOrderModel
     */
    private void confirmReturnRefund(ShopOrderModel shopOrderModel) {
        // Action of CONFIRM_RETURN_REFUND after confirmation; the order id goes to the listener's
        // onAgreeReturnClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onAgreeReturnClick(shopOrderModel.getOrderId());
        }
    }

    /**
     * 售后记录
     *
     * @param shopOrderModel
     */
    private void afterSalesRecords(ShopOrderModel shopOrderModel) {
        // Action of AFTER_SALES_RECORDS after confirmation; the model goes to the listener's
        // onRemindDeliverClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onRemindDeliverClick(shopOrderModel);
        }
    }

    /**
     * 申请返现 按钮
     *
     * @param shopOrderModel
     */
    private void applyCashBack(ShopOrderModel shopOrderModel) {
        // Action of APPLY_CASH_BACK after confirmation; the model goes to the listener's
        // onDeliverClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onDeliverClick(shopOrderModel);
        }
    }

    /**
     * 查看返现 按钮
     */
    private void viewCashBack(ShopOrderModel shopOrderModel) {
        // Action of RESELLER_VIEW_CASH_BACK after confirmation; the order id goes to the
        // listener's onItemClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onItemClick(shopOrderModel.getOrderId());
        }
    }

    /**
     * 查看退货物流
     *
     * @param shopOrderModel
     */
    private void checkReturnFlow(ShopOrderModel shopOrderModel) {
        // Action of CHECK_RETURN_FLOW after confirmation; the order id goes to the listener's
        // onContactOwnerClick.
        if (shopOrderClickListener != null) {
            shopOrderClickListener.onContactOwnerClick(shopOrderModel.getOrderId());
        }
    }

    /**
     * 发货前校验订单，不通过时弹出处理提示
     *
     * @param orderId
     */
    public void checkOrderSend(final String orderId) {
        // Asks the server whether the order may be sent. A passing result with a listener set
        // sends the order id to onDeleteOrderClick, the same call confirmDelivery makes without
        // the check. Any other result that carries data, including a pass while no listener is
        // set, shows a dialog built from the server's text and button titles.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class).orderSendCheck(params).subscribe(new WwdzObserver<WwdzNetResponse<OrderSendCheckModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<OrderSendCheckModel> response) {
                // Only the loading dialog shown by confirmDelivery is closed here; this callback
                // shows nothing else.
                LoadingDialogManager.dismissAll();
            }

            @Override
            public void onSuccess(WwdzNetResponse<OrderSendCheckModel> response) {
                LoadingDialogManager.dismissAll();
                // A null response or null data ends with just the loading dialog closed.
                if (response != null && response.getData() != null) {
                    if (response.getData().isPass() && shopOrderClickListener != null) {
                        shopOrderClickListener.onDeleteOrderClick(orderId);
                    } else {
                        // Only the right button gets a listener, and it opens the server-supplied
                        // handle url, read from the captured response at click time.
                        ModifyAddressCommonDialog.newInstance()
                                .setTitleContent(response.getData().getText())
                                .setLeftContent(response.getData().getCancelButtonTitle())
                                .setRightContent(response.getData().getHandleButtonTitle())
                                .setRightClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SchemeUtil.openUrl(ShopOrderButtonLayout.this.getContext(), response.getData().getHandleButtonUrl());
                                    }
                                })
                                .show(ShopOrderButtonLayout.this.getContext());
                    }
                }
            }
        });
    }

    /**
     * 待发货按钮点击之后的操作
     *
     * @param buttonInfo
     */
    private void onDeliveryDialogClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        // Returns early when ClickFilter reports a fast click, the guard that every click handler
        // in this class begins with, then confirms before opening DeliveryDialog.
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> showDeliveryDialog(shopOrderModel));
    }

    private void showDeliveryDialog(ShopOrderModel shopOrderModel) {
        // The listener is not used here, but the dialog opens only when one is set; the dialog is
        // shown through WwdzBaseDialog's show(Context) after a cast.
        if (shopOrderClickListener != null) {
            ((WwdzBaseDialog) DeliveryDialog.newInstance(shopOrderModel.getOrderId())).show(getContext());
        }
    }

    /**
     * 待发货按钮点击之后的操作
     *
     * @param buttonInfo
     */
    private void onGoDeliveryClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // After confirmation, the flow continues in confirmDelivery, which may call the server
        // send check first.
        showConfirmDialog(buttonInfo, () -> confirmDelivery(shopOrderModel));
    }

    /**
     * 联系买家
     *
     * @param shopOrderModel
     */
    public void contactBuyer(ShopOrderModel shopOrderModel) {
        // Public and independent of the listener. A null model or an empty order id shows a toast
        // instead; otherwise CheckServicePresenter checks contact for this order with the SELLER
        // contact type.
        if (shopOrderModel == null || TextUtils.isEmpty(shopOrderModel.getOrderId())) {
            ToastUtil.showToastMessage("未获取到买家信息，请稍后再试");
            return;
        }
        CheckServicePresenter.checkContact(getContext(), shopOrderModel.getOrderId(), ContactTypeEnum.SELLER.getContactType());
    }

    /**
     * 催付款
     *
     * @param buttonInfo
     */
    private void onUrgePaymentClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> urgePayment(shopOrderModel));
    }

    /**
     * 提醒发货
     *
     * @param buttonInfo
     */
    private void onRemindDeliveryClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> remindDelivery(shopOrderModel));
    }

    /**
     * 零售订单提醒发货
     *
     * @param buttonInfo
     */
    private void onRemindRetailDeliveryClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> remindRetailDelivery(shopOrderModel));
    }

    /**
     * 已催付
     *
     * @param buttonInfo
     */
    private void onDistributorDunnedClick(ButtonInfo buttonInfo, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Empty action: whichever dialog showConfirmDialog picks, confirming only dismisses it.
        showConfirmDialog(buttonInfo, () -> {
        });
    }

    /**
     * 补差价
     *
     * @param buttonInfo
     */
    private void onDifferenceClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> handleDifference(shopOrderModel));
    }

    /**
     * 申请返现
     *
     * @param buttonInfo
     */
    private void onApplyCashBackClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> applyCashBack(shopOrderModel));
    }

    /**
     * 查看返现
     *
     * @param buttonInfo
     */
    private void onViewCashBackClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> viewCashBack(shopOrderModel));
    }

    /**
     * 联系买家
     *
     * @param buyerModel
     */
    private void onContactBuyerClick(ShopOrderModel buyerModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Skips showConfirmDialog, so this button's content, message and usable flag play no part.
        contactBuyer(buyerModel);
    }

    /**
     * 联系货主
     *
     * @param buttonInfo
     */
    private void onContactOwnerClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> contactOwner(shopOrderModel));
    }

    /**
     * 取消订单
     *
     * @param buttonInfo
     */
    private void onCancelOrderClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> cancelOrder(shopOrderModel));
    }

    /**
     * 支付运费
     *
     * @param buttonInfo
     */
    private void onPayFreightClick(ButtonInfo buttonInfo, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The button's own url, not the order model, drives this action.
        showConfirmDialog(buttonInfo, () -> openScheme(buttonInfo));
    }

    /**
     * 删除订单
     *
     * @param buttonInfo
     */
    private void onDeleteOrderClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> deleteOrder(shopOrderModel));
    }

    private void onAfterSalesReviewClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> afterSalesReview(shopOrderModel));
    }

    /**
     * 确认退货退款
     *
     * @param buttonInfo
     */
    private void onConfirmReturnRefundClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> confirmReturnRefund(shopOrderModel));
    }

    /**
     * 售后记录
     *
     * @param buttonInfo
     */
    private void onAfterSalesRecordsClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> afterSalesRecords(shopOrderModel));
    }

    /**
     * 查看退货物流
     *
     * @param buttonInfo
     */
    private void onCheckReturnFlowClick(ButtonInfo buttonInfo, ShopOrderModel shopOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> checkReturnFlow(shopOrderModel));
    }

    /**
     * 查看商品仓库
     *
     * @param buttonInfo
     */
    private void onCheckWarehouseClick(ButtonInfo buttonInfo, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Opens the url as an H5 page, with no confirm dialog and no listener needed; an empty url
        // makes the click do nothing.
        if (ValueUtils.isNotEmptyText(buttonInfo.getUrl())) {
            WWDZRouterJump.toWebH5(getContext(), buttonInfo.getUrl());
        }
    }

    /**
     * 查看备注
     *
     * @param buttonInfo
     */
    private void onCheckRemarkClick(ButtonInfo buttonInfo, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showRemarkDialog(buttonInfo);
    }

    /**
     * Needs an Activity because the dialog is added through the framework FragmentManager. A
     * usable flag of 0 suppresses the dialog; any other value shows the button message, as HTML,
     * under a fixed title.
     */
    private void showRemarkDialog(ButtonInfo buttonInfo) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (buttonInfo.getButtonUsable() == 0) {
            return;
        }
        SalesReasonTipDialog salesReasonTipDialog = SalesReasonTipDialog.newInstanceWithHtml("备注", buttonInfo.getButtonMessage(), true);
        FragmentTransaction ft = ((Activity) getContext()).getFragmentManager().beginTransaction();
        ft.add(salesReasonTipDialog, "SalesReasonTipDialog");
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after the Activity has saved its state; in that case the dialog may be lost if the
        // Activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Decides from the button's fields whether and when the action runs; with a non-Activity
     * context nothing is shown and the action never runs. With empty content and usable 1, the
     * action runs at once when the message is empty, or after the confirm button of a message
     * dialog. With empty content and any other usable value, only the message is shown.
     */
    private void showConfirmDialog(ButtonInfo buttonInfo, ActionCallBack actionCallBack) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (TextUtils.isEmpty(buttonInfo.getButtonContent())) {
            if (buttonInfo.getButtonUsable() == 1) {
                if (TextUtils.isEmpty(buttonInfo.getButtonMessage())) {
                    actionCallBack.action();
                } else {
                    CommonDialog commonDialog = CommonDialog.newInstance();
                    commonDialog.setBodyText(buttonInfo.getButtonMessage());
                    commonDialog.setGravity(Gravity.CENTER);
                    commonDialog.setLeftButtonText("取消");
                    commonDialog.setRightButtonText("确认");
                    // The action runs before the dialog is dismissed; no left click listener is
                    // set in this branch.
                    commonDialog.setRightClickListener(v -> {
                        actionCallBack.action();
                        commonDialog.dismiss();
                    });
                    commonDialog.showDialog(getContext());
                }
            } else {
                // Usable values other than 1, such as 0, never reach the action: this dialog has
                // one right button that only closes it.
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setBodyText(buttonInfo.getButtonMessage());
                commonDialog.setGravity(Gravity.CENTER);
                commonDialog.setRightButtonText("知道了");
                commonDialog.setRightClickListener(view -> commonDialog.dismiss());
                commonDialog.showDialog(getContext());
            }
        } else {
            // Non-empty content builds a titled two-button dialog. The labels start as fixed
            // cancel and confirm texts and are replaced by the server's left and right msg values
            // when those are non-empty.
            String title = buttonInfo.getTitle();
            String bodyText = buttonInfo.getButtonContent();
            String leftText = "取消";
            String rightText = "确认";
            int status = 0;
            int rightStatus = 0;
            if (buttonInfo.getLeftButton() != null && !TextUtils.isEmpty(buttonInfo.getLeftButton().getMsg())) {
                leftText = buttonInfo.getLeftButton().getMsg();
            }
            if (buttonInfo.getRightButton() != null && !TextUtils.isEmpty(buttonInfo.getRightButton().getMsg())) {
                rightText = buttonInfo.getRightButton().getMsg();
            }
            // Each side's operation string is parsed to an int, and only a value of 1 makes that
            // side run the action. For example, left "0" and right "1" means the left button just
            // closes while the right one runs the action and then closes; with no operations set,
            // neither button runs it.
            if (buttonInfo.getLeftButton() != null && !TextUtils.isEmpty(buttonInfo.getLeftButton().getOperation())) {
                status = ValueUtils.parseIntSafe(buttonInfo.getLeftButton().getOperation());
            }
            if (buttonInfo.getRightButton() != null && !TextUtils.isEmpty(buttonInfo.getRightButton().getOperation())) {
                rightStatus = ValueUtils.parseIntSafe(buttonInfo.getRightButton().getOperation());
            }

            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setTitle(title);
            commonDialog.setBodyText(bodyText);
            commonDialog.setGravity(Gravity.CENTER);
            commonDialog.setLeftButtonText(leftText);
            commonDialog.setRightButtonText(rightText);

            // Copies to finals because status and rightStatus are reassigned above, and a lambda
            // may capture only effectively final locals.
            final int finalStatus = status;
            commonDialog.setLeftClickListener(v -> {
                if (finalStatus == 1) {
                    actionCallBack.action();
                    commonDialog.dismiss();
                } else {
                    commonDialog.dismiss();
                }
            });
            final int finalRightStatus = rightStatus;
            commonDialog.setRightClickListener(v -> {
                if (finalRightStatus == 1) {
                    actionCallBack.action();
                    commonDialog.dismiss();
                } else {
                    commonDialog.dismiss();
                }
            });
            commonDialog.showDialog(getContext());
        }
    }

    /**
     * 设置销售订单按钮
     *
     * @param saleOrderModel
     */
    public void setSaleButtonInfos(SaleOrderModel saleOrderModel) {
        // Same rebuild, sizing, padding, error reporting and visibility rules as setButtonInfos,
        // but for a sale order's getButtonResDTOs list, with each label taken from the button's
        // server-provided name.
        try {
            buttonContainer.removeAllViews();
            if (saleOrderModel == null) {
                return;
            }
            List<ButtonInfo> buttons = saleOrderModel.getButtonResDTOs();
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInfo buttonInfo = buttons.get(i);
                TextView scButton = createButtonView(buttonInfo);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dp2px(76), CommonUtil.dp2px(24));
                if (i != buttons.size() - 1) {
                    params.rightMargin = CommonUtil.dp2px(10);
                }
                if (scButton.getPaint() != null) {
                    Paint.FontMetrics fontMetrics = scButton.getPaint().getFontMetrics();
                    if (fontMetrics != null) {
                        scButton.setPadding(0,
                                0,
                                0,
                                (int) (fontMetrics.bottom / 2));
                    }
                }
                scButton.setLayoutParams(params);
                // Only MODIFYBID and CANCELBID are shown; other types are built and dropped.
                // Adding the view before setting its listener makes no difference here.
                switch (ShopOrderButtonType.to(buttonInfo.getButtonType())) {
                    case MODIFYBID:
                        scButton.setText(buttonInfo.getButtonName());
                        buttonContainer.addView(scButton);
                        scButton.setOnClickListener(v -> onModifyBidClick(buttonInfo, v));
                        break;
                    case CANCELBID:
                        scButton.setText(buttonInfo.getButtonName());
                        buttonContainer.addView(scButton);
                        scButton.setOnClickListener(v -> onCancelBidClick(buttonInfo, saleOrderModel, v));
                        break;
                }
            }
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        } finally {
            ViewUtils.setVisible(this, buttonContainer.getChildCount() > 0);
        }
    }


    /**
     * After the fast-click guard and confirmation, modifyBid hands the button's url to the sale
     * listener's onPayResult.
     */
    private void onModifyBidClick(ButtonInfo buttonInfo, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> modifyBid(buttonInfo));
    }

    private void modifyBid(ButtonInfo buttonInfo) {
        if (saleOrderClickListener != null) {
            saleOrderClickListener.onPayResult(buttonInfo.getUrl());
        }
    }

    private void onCancelBidClick(ButtonInfo buttonInfo, SaleOrderModel saleOrderModel, View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        showConfirmDialog(buttonInfo, () -> cancelBid(saleOrderModel));
    }

    private void cancelBid(SaleOrderModel saleOrderModel) {
        // Reads the item id and in-warehouse value from the sale order's item detail and passes
        // both to onStatusChange.
        if (saleOrderClickListener != null) {
            saleOrderClickListener.onStatusChange(saleOrderModel.getItemDetailResDTO().getItemId(), saleOrderModel.getItemDetailResDTO().getInWarehouse());
        }
    }

    /**
     * Replaces any earlier sale listener; null disables the bid actions.
     */
    public void setOnSaleOrderItemClick(@Nullable OrderStatusCallback callback) {
        this.saleOrderClickListener = callback;
    }

}
