/*
 * Renders a horizontally scrolling row of order action buttons from an order's button list, and
 * routes each tap through a shared confirmation step before forwarding it to an
 * OrderActionListener. setButtonInfos rebuilds the row: it cancels earlier countdowns, clears the
 * container, then creates one styled TextView per recognized button type and wires its click
 * handler. Every click handler except resell goes through confirmAndRun, which uses the ButtonInfo
 * fields to decide whether to run the action at once, after a dialog, or not at all. The two
 * payment types also start a CountDownTimer kept in countdownTimers. Detaching from the window
 * cancels those timers, and attaching again rebuilds the row so the remaining time is recomputed
 * from the clock.
 */
package com.torbenia.wwdz.ui.order.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.order.adapter.viewholder.OrderViewHolder;
import com.torbenia.wwdz.ui.order.model.ActionCallBack;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.MineOrderListModel;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineOrderButtonLayout extends HorizontalScrollView {

    /**
     * Receives the remaining milliseconds from startCountdown on each tick, and 0 when the
     * deadline has already passed or the timer finishes.
     */
    interface CountdownListener {
        void onUpdate(long millisUntilFinished);
    }

    /** 用于承载所有按钮的线性布局 */
    private final LinearLayout llButtonInfo;

    /** 订单相关回调监听器 */
    @Nullable
    private OrderViewHolder.OrderActionListener listener;

    /** 当前绑定的订单模型 */
    @Nullable
    private MineOrderListModel.Order order;

    /** 当前所有倒计时任务，用于统一取消 */
    private final List<CountDownTimer> countdownTimers = new ArrayList<>();

    /** 标记倒计时是否因为 View 被分离而暂停 */
    private boolean timersPaused = false;

    /**
     * Passes a default style attribute of 0; there is no Context-only constructor.
     */
    public MineOrderButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineOrderButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 按钮容器初始化
        llButtonInfo = new LinearLayout(context);
        // The scroll view holds this single horizontal row as its child; wrap_content width lets
        // the row grow past the screen, so extra buttons scroll.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llButtonInfo.setOrientation(LinearLayout.HORIZONTAL);
        llButtonInfo.setGravity(Gravity.CENTER_VERTICAL);
        addView(llButtonInfo, params);
    }

    /**
     * @function 立即支付：将订单号转发给外部监听器。
     * @param order 订单对象
     */
    private void notifyOrderId(MineOrderListModel.Order order) {
        // Sends only the order id, to listener.copyText; like the other forwarders here it does
        // nothing while no listener is set.
        if (listener != null) {
            listener.copyText(order.getOrderId());
        }
    }

    /**
     * @function 提醒发货。
     * @param order 订单对象
     */
    private void onRemindShip(MineOrderListModel.Order order) {
        if (listener != null) {
            // The implementer (OrderSearchFragment) runs the remind-shipment check from confirmReceipt.
            listener.confirmReceipt(order);
        }
    }

    /**
     * @function 查看物流事件转发。
     * @param order 订单对象
     */
    private void onViewLogistics(MineOrderListModel.Order order) {
        if (listener != null) {
            listener.viewLogistics(order.getOrderId());
        }
    }

    /**
     * @function 刷新“重新支付”按钮显示和启用状态。
     * @param btn 按钮
     * @param remainMillis 剩余时间（毫秒）
     */
    private void updateRepayCountdown(TextView btn, long remainMillis) {
        // Disabled once the remaining time reaches 0, so a disabled view no longer delivers
        // clicks, while the label shows 00:00:00.
        btn.setEnabled(remainMillis > 0);
        btn.setText(String.format("重新支付 剩余%s", formatDuration(remainMillis)));
    }

    /* -------------------------- 各类按钮点击事件处理 -------------------------- */

    /**
     * @function 点击“确认收货”按钮。
     */
    private void onConfirmReceiptClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        // Each click wrapper has this shape: the real action is wrapped in a lambda that runs only
        // if confirmAndRun allows it, and the View argument is unused.
        confirmAndRun(b, () -> confirmReceipt(order));
    }

    /**
     * @function 点击“再次购买”按钮。
     */
    private void onRebuyClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> rebuy(b, order));
    }

    /**
     * @function 点击“评价有礼”按钮。
     */
    private void onReviewClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> review(order));
    }

    /**
     * @function 点击“联系卖家”按钮。
     */
    private void onContactSellerClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> contactSeller(order));
    }

    /**
     * @function 点击“联系客服”按钮。
     */
    private void onContactServiceClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> contactService(order));
    }

    /**
     * @function 点击“重新支付”按钮。
     */
    private void onPayClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> onPay(order));
    }

    /**
     * @function 点击“晒宝炫耀”按钮。
     */
    private void onShowOffClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> showOff(order, b));
    }

    /**
     * @function 点击“进店逛逛”按钮。
     */
    private void onVisitShopClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> visitShop(order));
    }

    /**
     * @function 点击“补充收货地址”按钮。
     */
    private void onEditAddressClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> editAddress(order));
    }

    /**
     * @function 通用确认执行逻辑，统一弹窗确认流程。
     * @description 根据 buttonUsable、buttonMessage、buttonContent 等字段弹出对话框，用户确认后执行回调。
     * @param b 按钮信息
     * @param ac 确认执行的回调行为
     */
    private void confirmAndRun(ButtonInfo b, ActionCallBack ac) {
        // Without an Activity context the click is dropped silently, before any dialog or action.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // buttonUsable 0 blocks the button entirely; with empty content, 1 means usable and any
        // other value only shows the message in an information dialog.
        if (b.getButtonUsable() == 0) {
            return;
        }
        // Empty buttonContent selects the simple path driven by buttonMessage; non-empty content
        // selects the titled dialog configured by leftButton and rightButton.
        if (TextUtils.isEmpty(b.getButtonContent())) {
            // 无详细内容文本处理
            if (b.getButtonUsable() == 1) {
                // Usable with no message, so the action runs immediately with no dialog.
                if (TextUtils.isEmpty(b.getButtonMessage())) {
                    ac.action();
                } else {
                    CommonDialog cd = CommonDialog.newInstance();
                    cd.setBodyText(b.getButtonMessage());
                    cd.setGravity(Gravity.CENTER);
                    cd.setLeftButtonText("取消");
                    cd.setRightButtonText("确认");
                    // Only the right (确认) button gets a listener here; it runs the action and then
                    // dismisses.
                    cd.setRightClickListener(v -> {
                        ac.action();
                        cd.dismiss();
                    });
                    cd.showDialog(getContext());
                }
            } else {
                // Reached for any buttonUsable other than 0 and 1; its single acknowledge button
                // only dismisses, so the action never runs.
                CommonDialog cd = CommonDialog.newInstance();
                cd.setBodyText(b.getButtonMessage());
                cd.setGravity(Gravity.CENTER);
                cd.setRightButtonText("知道了");
                cd.setRightClickListener(v -> cd.dismiss());
                cd.showDialog(getContext());
            }
        } else {
            // 有详细描述和自定义标题按钮
            String title = b.getTitle();
            String content = b.getButtonContent();
            String leftBtnMsg = "取消";
            String rightBtnMsg = "确认";
            int leftOp = 0;
            int rightOp = 0;

            // Labels default to 取消 and 确认 and are replaced only by a non-empty msg from the
            // matching side.
            if (b.getLeftButton() != null && !TextUtils.isEmpty(b.getLeftButton().getMsg())) {
                leftBtnMsg = b.getLeftButton().getMsg();
            }
            if (b.getRightButton() != null && !TextUtils.isEmpty(b.getRightButton().getMsg())) {
                rightBtnMsg = b.getRightButton().getMsg();
            }
            // A side whose operation is missing or empty keeps 0; only an operation of 1 makes
            // that side run the action. For example, left "0" and right "1" give a left button
            // that just dismisses and a right button that acts and then dismisses.
            if (b.getLeftButton() != null && !TextUtils.isEmpty(b.getLeftButton().getOperation())) {
                leftOp = ValueUtils.parseIntSafe(b.getLeftButton().getOperation());
            }
            if (b.getRightButton() != null && !TextUtils.isEmpty(b.getRightButton().getOperation())) {
                rightOp = ValueUtils.parseIntSafe(b.getRightButton().getOperation());
            }

            // Copies into effectively final locals so the click lambdas can capture them.
            int finalLeftOp = leftOp;
            int finalRightOp = rightOp;
            CommonDialog cd = CommonDialog.newInstance();
            cd.setTitle(title);
            cd.setBodyText(content);
            cd.setGravity(Gravity.CENTER);
            cd.setLeftButtonText(leftBtnMsg);
            cd.setRightButtonText(rightBtnMsg);
            // Both sides behave alike: they run the action when their operation is 1 and dismiss
            // in every case. With neither leftButton nor rightButton both ops stay 0, so nothing
            // runs. buttonUsable is not checked again, so any non-zero value reaches this dialog.
            cd.setLeftClickListener(v -> {
                if (finalLeftOp == 1) {
                    ac.action();
                    cd.dismiss();
                } else {
                    cd.dismiss();
                }
            });
            cd.setRightClickListener(v -> {
                if (finalRightOp == 1) {
                    ac.action();
                    cd.dismiss();
                } else {
                    cd.dismiss();
                }
            });
            cd.showDialog(getContext());
        }
    }

    /**
     * @function 点击“一键转卖”按钮，直接转发给监听器。
     */
    private void onResellClick(MineOrderListModel.Order order, View v) {
        // Resell skips confirmAndRun, so it has no Activity check, usable gate or dialog, and it
        // forwards straight to listener.remindShipment.
        if (listener != null) {
            listener.remindShipment(order);
        }
    }

    /**
     * @function 取消当前列表内所有倒计时任务。
     * @return 是否有倒计时任务被取消
     */
    private boolean cancelCountdowns() {
        // Records whether any timer existed before clearing. onDetachedFromWindow stores this in
        // timersPaused, so a row without countdowns is not rebuilt on reattach.
        boolean hadTimers = !countdownTimers.isEmpty();
        for (CountDownTimer timer : countdownTimers) {
            timer.cancel();
        }
        countdownTimers.clear();
        return hadTimers;
    }

    /**
     * @function 创建按钮 TextView 基本样式，根据 buttonHighLight 字段设定颜色和背景。
     * @param b 按钮信息
     * @return 按钮 TextView 实例
     */
    @NonNull
    private TextView createButton(ButtonInfo b) {
        TextView btn = new TextView(getContext());
        btn.setEllipsize(TextUtils.TruncateAt.END);
        btn.setMaxLines(1);
        btn.setGravity(Gravity.CENTER);
        // Highlighted buttons get white text on shape_show_off_card, the others #2E333B text on
        // bg_ffffff_r2; the payment types override both afterwards in setButtonInfos.
        if (b.getButtonHighLight()) {
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.shape_show_off_card);
        } else {
            btn.setTextColor(Color.parseColor("#2E333B"));
            btn.setBackgroundResource(R.drawable.bg_ffffff_r2);
        }
        // setTextSize(float) is in sp, so the label follows the user's font scale.
        btn.setTextSize(12f);
        return btn;
    }

    /**
     * @function 刷新“立即支付”按钮显示和启用状态。
     * @param tv 按钮
     * @param remainMillis 剩余倒计时毫秒
     */
    private void updatePayCountdown(TextView tv, long remainMillis) {
        tv.setEnabled(remainMillis > 0);
        tv.setText(String.format("立即支付 剩余%s", formatDuration(remainMillis)));
    }

    /**
     * @function 格式化倒计时为 “时:分:秒”
     * @param millis 毫秒
     * @return 格式化后的字符串
     */
    private String formatDuration(long millis) {
        // Integer division splits the value into whole hours, minutes and seconds and drops
        // sub-second remainders; for example 3,725,400 ms gives h=1, m=2, s=5 and "01:02:05".
        long h = millis / (1000 * 60 * 60);
        long m = (millis - h * 1000 * 60 * 60) / (1000 * 60);
        long s = (millis - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000;
        // %02d is only a minimum width, so 100 or more hours prints three digits; the fixed
        // Locale.CHINA keeps the digit format independent of the device locale.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * @function 点击“立即支付”对应按钮。
     */
    private void onPayNowClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> notifyOrderId(order));
    }

    /**
     * @function 点击“提醒发货”对应按钮。
     */
    private void onRemindShipClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> onRemindShip(order));
    }

    /**
     * @function 实际触发支付逻辑，转发到监听器。
     */
    private void onPay(MineOrderListModel.Order order) {
        // Reached from the 重新支付 button and also from confirmReceipt; both hand the whole order to
        // listener.payOrder.
        if (listener != null) {
            listener.payOrder(order);
        }
    }

    /**
     * @function 点击“查看物流”按钮。
     */
    private void onLogisticsClick(ButtonInfo b, MineOrderListModel.Order order, View v) {
        confirmAndRun(b, () -> onViewLogistics(order));
    }

    /**
     * @function 实际确认收货动作。
     */
    private void confirmReceipt(MineOrderListModel.Order order) {
        if (listener != null) {
            // The implementer (OrderSearchFragment) confirms receipt (receiveOrder) from payOrder.
            listener.payOrder(order);
        }
    }

    /**
     * @function 启动倒计时逻辑，更新按钮文字。
     * @param final_tvButton 待刷新按钮
     * @param order 订单对象
     * @param countdownListener 回调监听器
     */
    private void startCountdown(TextView final_tvButton, MineOrderListModel.Order order, CountdownListener countdownListener) {
        // getExprireTime is treated as epoch seconds and compared with the wall clock in
        // milliseconds. An expiry 90 s ahead gives 90000 ms, and the label counts down from about
        // 00:01:30.
        long diffTimeStamp = order.getExprireTime() * 1000L - System.currentTimeMillis();
        // Already expired: report 0 once so the button is labeled and disabled, and start no
        // timer.
        if (diffTimeStamp <= 0) {
            if (countdownListener != null) {
                countdownListener.onUpdate(0L);
            }
            return;
        }
        // Visibility is forced only when a live countdown starts; the expired path leaves it
        // unchanged.
        ViewUtils.setVisible(final_tvButton, true);
        // Ticks once per second; each tick and the finish feed the listener, which rewrites the
        // label and the enabled state.
        CountDownTimer timer = new CountDownTimer(diffTimeStamp, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownListener != null) {
                    countdownListener.onUpdate(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (countdownListener != null) {
                    countdownListener.onUpdate(0);
                }
            }
        };
        timer.start();
        // Registered so cancelCountdowns can stop it on rebind or detach; otherwise it would keep
        // writing into a button that is no longer in the row.
        countdownTimers.add(timer);
    }

    /* -------------------------- 其它按钮交互动作 -------------------------- */

    /**
     * @function 点击“再次购买”按钮动作。
     */
    private void rebuy(ButtonInfo b, MineOrderListModel.Order order) {
        // Re-buy passes both the ButtonInfo and the order to listener.handleButtonAction; review
        // below hands the order to listener.openOrderDetail.
        if (listener != null) {
            listener.handleButtonAction(b, order);
        }
    }

    /**
     * @function 点击“评价有礼”按钮实际事件。
     */
    private void review(MineOrderListModel.Order order) {
        if (listener != null) {
            listener.openOrderDetail(order);
        }
    }

    /**
     * @function 点击“联系卖家”按钮实际事件。
     */
    private void contactSeller(MineOrderListModel.Order order) {
        if (listener != null) {
            listener.contactSeller(order);
        }
    }

    /**
     * @function 点击“联系客服”按钮实际事件。
     */
    private void contactService(MineOrderListModel.Order order) {
        if (listener != null) {
            listener.contactService(order);
        }
    }

    /**
     * @function 点击“晒宝炫耀”按钮实际事件。
     */
    private void showOff(MineOrderListModel.Order order, ButtonInfo b) {
        if (listener != null) {
            listener.handleOrderButton(order, b);
        }
    }

    /**
     * @function 点击“进店逛逛”按钮实际事件。
     */
    private void visitShop(MineOrderListModel.Order order) {
        // Needs no listener, unlike the other actions: it opens a web page itself, chosen by the
        // order's jump type.
        switch (order.getShopJumpUrlType()) {
            case H5_SHOP_URL:
                // H5_SHOP_URL opens the order's own URL as given; an empty URL does nothing.
                if (!TextUtils.isEmpty(order.getShopJumpUrl())) {
                    WWDZRouterJump.toWebH5(getContext(), order.getShopJumpUrl());
                }
                break;
            case SHOP_NORMAL_URL:
                // SHOP_NORMAL_URL builds the page from the shop id through WebUrls.getShopUrl; an
                // empty id, and any other jump type, does nothing.
                if (!TextUtils.isEmpty(order.getShopId())) {
                    WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(order.getShopId(), 0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * @function 点击“补充收货地址”按钮实际事件。
     */
    private void editAddress(MineOrderListModel.Order order) {
        if (listener != null) {
            // OrderActionListener has no separate address method: its implementer
            // (OrderSearchFragment) opens the add-address page from remindShipment.
            listener.remindShipment(order);
        }
    }

    /* -------------------------- 生命周期处理 -------------------------- */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds only when the last detach cancelled at least one timer; rebinding recomputes
        // remaining time from the current clock, so the label reflects time that passed while
        // detached.
        if (timersPaused && order != null) {
            LogConfig.logDebug("恢复倒计时");
            timersPaused = false;
            // This recreates every button, not only the countdown ones, and also clears
            // timersPaused.
            setButtonInfos(order);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timers from updating a detached view; the returned flag tells
        // onAttachedToWindow whether a rebuild is needed.
        timersPaused = cancelCountdowns();
        LogConfig.logDebug("暂停倒计时：" + timersPaused);
    }

    /* -------------------------- 对外接口 -------------------------- */

    /**
     * @function 设置所有按钮（订单底部按钮）的展示及交互逻辑。
     * @description
     *   1. 按按钮类型动态创建不同功能按钮并设置点击事件。
     *   2. 支持倒计时按钮（如支付），到时间后按钮置为不可用。
     * @param order 当前待渲染的订单实体
     */
    public void setButtonInfos(MineOrderListModel.Order order) {
        try {
            // Stored first so onAttachedToWindow can rebuild from it even if building below
            // throws.
            this.order = order;
            // An explicit rebind supersedes any pending resume from an earlier detach.
            this.timersPaused = false;
            if (llButtonInfo == null) {
                return;
            }
            // Timers from the previous order must stop before its buttons are removed, or their
            // callbacks keep writing into discarded TextViews.
            cancelCountdowns();
            llButtonInfo.removeAllViews();
            // A null order or null button list throws here and is caught below, leaving an empty
            // row.
            List<ButtonInfo> buttonInfos = order.getButtons();
            LinearLayout.LayoutParams params;
            for (int i = 0; i < buttonInfos.size(); i++) {
                ButtonInfo b = buttonInfos.get(i);
                TextView tvButton = createButton(b);
                // Regular buttons are a fixed 76x24 dp; every list position but the last gets a 10
                // dp gap on its right.
                params = new LinearLayout.LayoutParams(CommonUtil.dp2px(76f), CommonUtil.dp2px(24f));
                if (i != buttonInfos.size() - 1) {
                    params.rightMargin = CommonUtil.dp2px(10f);
                }
                // 根据字体度量微调底部 padding
                if (tvButton.getPaint() != null) {
                    Paint.FontMetrics fontMetrics = tvButton.getPaint().getFontMetrics();
                    if (fontMetrics != null) {
                        // Bottom padding of half the font's bottom metric shifts the text up
                        // inside the fixed-height button; the payment cases add their own 6 dp on
                        // top of it.
                        tvButton.setPadding(0, 0, 0, (int) (fontMetrics.bottom / 2));
                    }
                }
                // Params are attached before the switch because the payment cases edit
                // getLayoutParams() in place.
                tvButton.setLayoutParams(params);

                // 按type分发不同按钮UI+逻辑
                switch (b.getButtonType()) {
                    // Types not listed fall to default: the TextView is built but never added, so
                    // that button is not shown.
                    case 107://物流
                        tvButton.setText("查看物流");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onLogisticsClick(b, order, v));
                        break;
                    case 108://确认收货
                        tvButton.setText("确认收货");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onConfirmReceiptClick(b, order, v));
                        break;
                    case 109://再次购买
                        tvButton.setText("再次购买");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onRebuyClick(b, order, v));
                        break;
                    case 105://提醒发货
                        tvButton.setText("提醒发货");
                        tvButton.setOnClickListener(v -> onRemindShipClick(b, order, v));
                        llButtonInfo.addView(tvButton);
                        break;
                    case 118://联系卖家
                        tvButton.setText("联系卖家");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onContactSellerClick(b, order, v));
                        break;
                    case 119://联系客服
                        tvButton.setText("联系客服");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onContactServiceClick(b, order, v));
                        break;
                    case 116://评价
                        tvButton.setText("评价有礼");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onReviewClick(b, order, v));
                        break;
                    case 102://重新支付
                        // Payment buttons switch to wrap_content so the longer countdown label
                        // fits, and they replace createButton's colors with white text on
                        // bg_ff5959_r2.
                        tvButton.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                        tvButton.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                        tvButton.setTextColor(Color.WHITE);
                        tvButton.setBackgroundResource(R.drawable.bg_ff5959_r2);
                        tvButton.setPadding(CommonUtil.dp2px(10f), CommonUtil.dp2px(6f), CommonUtil.dp2px(10f), CommonUtil.dp2px(6f) + tvButton.getPaddingBottom());
                        // The label comes only from the countdown callback, so the button has no
                        // text until the first update; an already expired order labels and
                        // disables it immediately.
                        startCountdown(tvButton, order, remain -> updateRepayCountdown(tvButton, remain));
                        tvButton.setOnClickListener(v -> onPayClick(b, order, v));
                        llButtonInfo.addView(tvButton);
                        break;
                    // Same layout and countdown as 重新支付, but labeled 立即支付, and its click goes
                    // through onPayNowClick.
                    case 103://立即支付
                        tvButton.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                        tvButton.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                        tvButton.setTextColor(Color.WHITE);
                        tvButton.setBackgroundResource(R.drawable.bg_ff5959_r2);
                        tvButton.setPadding(CommonUtil.dp2px(10f), CommonUtil.dp2px(6f), CommonUtil.dp2px(10f), CommonUtil.dp2px(6f) + tvButton.getPaddingBottom());
                        startCountdown(tvButton, order, remain -> updatePayCountdown(tvButton, remain));
                        tvButton.setOnClickListener(v -> onPayNowClick(b, order, v));
                        llButtonInfo.addView(tvButton);
                        break;
                    case 124: {//补充收货地址
                        tvButton.setText("补充收货地址");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onEditAddressClick(b, order, v));
                    }
                    break;
                    case 125: {//一键转卖
                        tvButton.setText("一键转卖");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onResellClick(order, v));
                    }
                    break;
                    case 123: {//进店逛逛
                        tvButton.setText("进店逛逛");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onVisitShopClick(b, order, v));
                    }
                    break;
                    case 122: {//晒宝炫耀
                        tvButton.setText("晒宝炫耀");
                        llButtonInfo.addView(tvButton);
                        tvButton.setOnClickListener(v -> onShowOffClick(b, order, v));
                    }
                    break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // Any failure while building is reported through CrashReport and swallowed, so a bad
            // order leaves a partial or empty row instead of crashing.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * 设置订单按钮相关交互监听器
     * @param listener 订单相关监听回调
     */
    public void setOnGoBuyInterface(@Nullable OrderViewHolder.OrderActionListener listener) {
        // May be null; confirmed actions then do nothing, except 进店逛逛, which opens pages itself.
        this.listener = listener;
    }
}
