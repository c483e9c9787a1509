/*
 * A horizontally scrolling strip of order action buttons built from a ShopOrderModel's button
 * list. setOptionButtons clears the strip, and addOptionButton maps each entry's numeric type to a
 * label, a highlight style and an action; entries with unrecognised types are not shown. Each
 * click goes through handleButtonClick, which applies a quick-click filter, an optional confirm or
 * notice dialog from the button message, and a tracking report. Most actions forward to the
 * OrderButtonListener from setClickListener, while some open the button URL directly or show a
 * delivery dialog for the stored order.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.order.adapter.OrderButtonListener;
import com.torbenia.wwdz.ui.order.dialog.DeliveryDialog;
import com.torbenia.wwdz.ui.order.model.ActionCallBack;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

/**
 * 订单详情按钮布局
 */
public class ShopOrderDetailOptionButtonsLayout extends HorizontalScrollView {

    /**
     * Horizontal row inside the scroll view that holds the generated buttons. It is created once
     * in initView and cleared on every setOptionButtons.
     */
    private LinearLayout buttonContainer;
    /**
     * Read when a button is clicked, so every forwarding action does nothing while this is null.
     */
    private OrderButtonListener actionListener;
    /**
     * Last model passed to setOptionButtons; showDeliveryDialog needs it for the order id.
     */
    private ShopOrderModel orderModel;

    /**
     * Both constructors build the container through initView, so it exists before any buttons are
     * added.
     */
    public ShopOrderDetailOptionButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void dispatchDeleteOrder() {
        if (actionListener != null) {
            actionListener.deleteOrder();
        }
    }

    /**
     * Unlike the scheme helpers below, this goes through the router's web page jump; an empty URL
     * makes the click do nothing.
     */
    private void openH5Url(@NonNull ButtonInfo buttonInfo) {
        if (ValueUtils.isNotEmptyText(buttonInfo.getUrl())) {
            WWDZRouterJump.toWebH5(getContext(), buttonInfo.getUrl());
        }
    }

    /**
     * Opens the URL through SchemeUtil; an empty URL is ignored, as in the logistics, freight and
     * price-change helpers below.
     */
    private void openPaymentScheme(@NonNull ButtonInfo buttonInfo) {
        if (ValueUtils.isNotEmptyText(buttonInfo.getUrl())) {
            SchemeUtil.openUrl(getContext(), buttonInfo.getUrl());
        }
    }

    /**
     * Does nothing until setOptionButtons has stored a model; the dialog is built for that model's
     * order id.
     */
    private void showDeliveryDialog() {
        if (orderModel != null) {
            WwdzBaseDialog deliveryDialog = (WwdzBaseDialog) DeliveryDialog.newInstance(orderModel.getOrderId());
            deliveryDialog.show(getContext());
        }
    }

    private void openLogisticsScheme(@NonNull ButtonInfo buttonInfo) {
        if (ValueUtils.isNotEmptyText(buttonInfo.getUrl())) {
            SchemeUtil.openUrl(getContext(), buttonInfo.getUrl());
        }
    }

    private void openFreightPaymentScheme(@NonNull ButtonInfo buttonInfo) {
        if (ValueUtils.isNotEmptyText(buttonInfo.getUrl())) {
            SchemeUtil.openUrl(getContext(), buttonInfo.getUrl());
        }
    }

    private void openPriceChangeScheme(@NonNull ButtonInfo buttonInfo) {
        if (ValueUtils.isNotEmptyText(buttonInfo.getUrl())) {
            SchemeUtil.openUrl(getContext(), buttonInfo.getUrl());
        }
    }

    private void faceToFaceTrade() {
        if (actionListener != null) {
            actionListener.faceToFaceTransaction();
        }
    }

    private void contactSeller() {
        if (actionListener != null) {
            actionListener.contactOwner();
        }
    }

    private void changeLogistics() {
        if (actionListener != null) {
            actionListener.changeDelivery();
        }
    }

    /**
     * The audit button passes 2 to refundProgress; the after-sale record button passes 1 to the
     * same listener method.
     */
    private void showRefundAuditProgress() {
        if (actionListener != null) {
            actionListener.refundProgress(2);
        }
    }

    private void showRefundLogistics() {
        if (actionListener != null) {
            actionListener.refundLogistics();
        }
    }

    private void confirmRefund() {
        if (actionListener != null) {
            actionListener.agreeReturn();
        }
    }

    /**
     * Builds one button for a ButtonInfo and adds it only when its type matches a case below. The
     * listener's updateView is called first for every entry, including entries with unknown types
     * that end up hidden.
     */
    private void addOptionButton(@NonNull ButtonInfo buttonInfo) {
        boolean needAdd = false;
        CustomFontSizeTextView textView = new CustomFontSizeTextView(getContext());
        textView.setFontStyle(Typeface.NORMAL);
        if (actionListener != null) {
            actionListener.updateView(buttonInfo);
        }
        // Some types share a label but differ in action. 201 and 231 both read "立即发货": 201 calls
        // the listener's deliver and 231 shows the delivery dialog. 202 and 232 both read "查看物流":
        // 202 calls the listener's logistics and 232 opens the URL scheme. 410, 503 and 504 all
        // pass the URL to afterSaleDetails.
        switch (buttonInfo.getButtonType()) {
            case 410:
                needAdd = true;
                textView.setText("售后详情");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openAfterSaleDetails(buttonInfo));
                break;
            case 503:
                needAdd = true;
                textView.setText("回复评价");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openReplyReview(buttonInfo));
                break;
            case 504:
                needAdd = true;
                textView.setText("查看评价");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openReviewDetail(buttonInfo));
                break;
            case 508:
                needAdd = true;
                textView.setText(R.string.check_pay_order);
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openH5Url(buttonInfo));
                break;
            case 509:
                needAdd = true;
                textView.setText("查看货款");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openPaymentScheme(buttonInfo));
                break;
            case 602:
                needAdd = true;
                textView.setText("联系货主");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> contactSeller());
                break;
            case 603:
                needAdd = true;
                textView.setText("修改物流");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> changeLogistics());
                break;
            case 204:
                needAdd = true;
                textView.setText("售后审核");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> showRefundAuditProgress());
                break;
            case 205:
                needAdd = true;
                textView.setText("查看退货物流");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> showRefundLogistics());
                break;
            case 206:
                needAdd = true;
                textView.setText("确认退货退款");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> confirmRefund());
                break;
            case 201:
                needAdd = true;
                textView.setText("立即发货");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> deliverOrder());
                break;
            case 207:
                needAdd = true;
                textView.setText("售后记录");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> showAfterSaleRecord());
                break;
            case 208:
                needAdd = true;
                textView.setText("补充材料");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> supplementMaterials());
                break;
            case 209:
                needAdd = true;
                textView.setText("提醒发货");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> remindDelivery());
                break;
            case 210:
                needAdd = true;
                textView.setText("补差价");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> makeUpPriceDifference());
                break;
            case 211:
                needAdd = true;
                textView.setText("申请返现");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> applyCashBack());
                break;
            case 220:
                needAdd = true;
                textView.setText("延期发货");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> applyDelayDelivery());
                break;
            case 221:
                needAdd = true;
                textView.setText("修改退货地址");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> modifyReturnAddress());
                break;
            case 222:
                needAdd = true;
                textView.setText("催付款");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> callPayment());
                break;
            case 223:
                needAdd = true;
                textView.setText("已催付");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> markAlreadyPaid());
                break;
            case 224:
                needAdd = true;
                textView.setText("添加证明");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> addProof(buttonInfo));
                break;
            case 230:
                needAdd = true;
                textView.setText("取消订单");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> cancelOrder());
                break;
            case 202:
                needAdd = true;
                textView.setText("查看物流");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> viewLogistics());
                break;
            case 203:
                needAdd = true;
                textView.setText("删除订单");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> dispatchDeleteOrder());
                break;
            case 231:
                needAdd = true;
                textView.setText("立即发货");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> showDeliveryDialog());
                break;
            case 232:
                needAdd = true;
                textView.setText("查看物流");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openLogisticsScheme(buttonInfo));
                break;
            case 233:
                needAdd = true;
                textView.setText("支付运费");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openFreightPaymentScheme(buttonInfo));
                break;
            case 234:
                needAdd = true;
                textView.setText("改价");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> openPriceChangeScheme(buttonInfo));
                break;
            case 235:
                needAdd = true;
                textView.setText("当面交易");
                applyHighlightStyle(textView, buttonInfo.getButtonHighLight());
                bindClickAction(textView, buttonInfo, () -> faceToFaceTrade());
                break;
        }
        textView.setGravity(Gravity.CENTER);
        // Labels over four characters get 12dip text so they fit the fixed width; "确认退货退款" (6
        // characters) gets 12, while "立即发货" (4) gets 14.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, EditTextUtil.getTextString(textView).length() > 4 ? 12f : 14f);

        // Every button is 80×32 dp with 10 dp margins left, top and bottom and none on the right,
        // so the container's right padding alone sets the gap after the last button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.dpToPx(80), ViewUtil.dpToPx(32));
        params.setMargins(ViewUtil.dpToPx(10), ViewUtil.dpToPx(10), 0, ViewUtil.dpToPx(10));
        if (needAdd) {
            // The cancel button is matched by its label and inserted before the current last
            // button: with [A, B] it goes to index 1, giving [A, 取消订单, B]. In an empty container
            // the index is −1, which ViewGroup treats as appending.
            if (ValueUtils.equalsSafe(textView.getText(), "取消订单")) {
                buttonContainer.addView(textView, buttonContainer.getChildCount() - 1, params);
            } else {
                buttonContainer.addView(textView, params);
            }
        }
    }

    /**
     * Same listener call as the audit button, but with 1 as the argument.
     */
    private void showAfterSaleRecord() {
        if (actionListener != null) {
            actionListener.refundProgress(1);
        }
    }

    /**
     * A wrap-content container aligned centre-right with 14 dp side padding, so a short row of
     * buttons sits at the right edge and a long row scrolls.
     */
    private void initView() {
        buttonContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        buttonContainer.setPadding(ViewUtil.dpToPx(14), 0, ViewUtil.dpToPx(14), 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(buttonContainer, layoutParams);
    }

    private void deliverOrder() {
        if (actionListener != null) {
            actionListener.deliver();
        }
    }

    private void supplementMaterials() {
        if (actionListener != null) {
            actionListener.submitDocument();
        }
    }

    private void viewLogistics() {
        if (actionListener != null) {
            actionListener.logistics();
        }
    }

    private void remindDelivery() {
        if (actionListener != null) {
            actionListener.remindDeliver();
        }
    }

    private void applyCashBack() {
        if (actionListener != null) {
            actionListener.applyCashBack();
        }
    }

    private void makeUpPriceDifference() {
        if (actionListener != null) {
            actionListener.makeUpDifference();
        }
    }

    private void applyDelayDelivery() {
        if (actionListener != null) {
            actionListener.applyDelayDeliver();
        }
    }

    private void modifyReturnAddress() {
        if (actionListener != null) {
            actionListener.modifyReturnAddress();
        }
    }

    /**
     * A quick repeat click is dropped, and no tracking is sent. With an empty message the action
     * runs whether or not usable is 1. With a message, a usable button shows a cancel/confirm
     * dialog and runs the action only on confirm. An unusable button with a message shows a notice
     * whose single button just dismisses it, and the action does not run.
     */
    private void handleButtonClick(ButtonInfo buttonInfo, ActionCallBack action, TextView clickButton, View v) {
        if (ClickFilter.isQuickClick()) return;
        if (buttonInfo.getButtonUsable() == 1) {
            if (TextUtils.isEmpty(buttonInfo.getButtonMessage())) {
                action.action();
            } else {
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle("提示");
                commonDialog.setBodyText(buttonInfo.getButtonMessage());
                commonDialog.setGravity(Gravity.CENTER);
                commonDialog.setLeftButtonText("取消");
                commonDialog.setRightButtonText("确认");
                commonDialog.setRightClickListener(view -> {
                    action.action();
                });
                commonDialog.showDialog(getContext());
            }
        } else {
            if (TextUtils.isEmpty(buttonInfo.getButtonMessage())) {
                action.action();
            } else {
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle("提示");
                commonDialog.setBodyText(buttonInfo.getButtonMessage());
                commonDialog.setGravity(Gravity.CENTER);
                commonDialog.setRightButtonText("知道了");
                commonDialog.setRightClickListener(view -> {
                    commonDialog.dismiss();
                });
                commonDialog.showDialog(getContext());
            }
        }
        // The click is reported with the button label as its name before any dialog choice is
        // made, so it is tracked even when the user then cancels.
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(clickButton.getText().toString());
        TrackUtil.get().report().uploadElementClick(clickButton, trackViewData);
    }

    private void callPayment() {
        if (actionListener != null) {
            actionListener.callPayment();
        }
    }

    /**
     * The lambda captures this button's own ButtonInfo and action, so each button keeps its own
     * pair after the loop moves on.
     */
    private void bindClickAction(TextView clickButton, ButtonInfo buttonInfo, ActionCallBack action) {
        clickButton.setOnClickListener(v -> {
            handleButtonClick(buttonInfo, action, clickButton, v);
        });
    }

    /**
     * Highlighted buttons get the red rounded background with white text; the others get the gray
     * background with dark text.
     */
    private void applyHighlightStyle(TextView button, boolean isHighlight) {
        if (isHighlight) {
            button.setBackgroundResource(R.drawable.btn_common_bg_red_circle_75);
            button.setTextColor(ViewUtil.getColorById(R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.btn_common_bg_gray_circle);
            button.setTextColor(ViewUtil.getColorById(R.color.font_black_01));
        }
    }

    private void markAlreadyPaid() {
        if (actionListener != null) {
            actionListener.alreadyCallPayment();
        }
    }

    /**
     * Passes the button URL, which may be empty, to the listener.
     */
    private void addProof(@NonNull ButtonInfo buttonInfo) {
        if (actionListener != null) {
            actionListener.addProof(buttonInfo.getUrl());
        }
    }

    private void cancelOrder() {
        if (actionListener != null) {
            actionListener.cancelOrder();
        }
    }

    /**
     * Shared by the after-sale, reply-review and view-review buttons; all three pass the URL to
     * afterSaleDetails.
     */
    private void openAfterSaleDetails(@NonNull ButtonInfo buttonInfo) {
        if (actionListener != null) {
            actionListener.afterSaleDetails(buttonInfo.getUrl());
        }
    }

    private void openReplyReview(@NonNull ButtonInfo buttonInfo) {
        if (actionListener != null) {
            actionListener.afterSaleDetails(buttonInfo.getUrl());
        }
    }

    private void openReviewDetail(@NonNull ButtonInfo buttonInfo) {
        if (actionListener != null) {
            actionListener.afterSaleDetails(buttonInfo.getUrl());
        }
    }

    /**
     * Set this before setOptionButtons if updateView should see each entry. Click actions read the
     * field later, so they still pick up a listener that is set afterwards.
     */
    public void setClickListener(@NonNull OrderButtonListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOptionButtons(ShopOrderModel orderModel) {
        // A null model is ignored, and the current buttons and stored model stay as they were.
        if (orderModel == null) return;
        this.orderModel = orderModel;
        try {
            buttonContainer.removeAllViews();
            // Entries are added in list order and null ones are skipped; the size is read once,
            // before the loop.
            for (int i = 0, length = orderModel.getButton().size(); i < length; i++) {
                if (orderModel.getButton().get(i) != null) {
                    addOptionButton((ButtonInfo) orderModel.getButton().get(i));
                }
            }
        } catch (Exception e) {
            // Any exception while building stops the loop and is only printed, so the buttons
            // added before it stay in place.
            e.printStackTrace();
        }
    }

    public ShopOrderDetailOptionButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
