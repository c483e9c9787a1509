/*
 * Runs a buyer deposit top-up screen: it loads pay channels, the deposit text, the amount buttons
 * and the current deposit, then creates a recharge order and pays it. Data flows from
 * loadPreRechargeInfo into bindPayMethods and the money view. commitRecharge creates the order and
 * then branches on payMethodType: type 1 goes through the payment-password check and dialog, while
 * other types fetch channel parameters and start WeChat or Alipay. Third-party results come back
 * as EventBus messages into receiveEvent, and every success path ends in queryOrderAfterPay. That
 * method polls the order status for lastOrderNo, the order state these paths share, and closes the
 * screen with RESULT_OK once the status call succeeds.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.pay.dialog.WwdzPayPwdDialog;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.model.PreRechargeModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.pay.view.NewPayWayView;
import com.torbenia.wwdz.ui.pay.view.NewRechargeMoneyView;
import com.torbenia.wwdz.uikit.utils.KeyboardUtils2;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.crypto.RequestSigner;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 保证金充值
 *
 * <p>页面结构：
 * <ul>
 *   <li>保证金说明区</li>
 *   <li>金额输入区</li>
 *   <li>支付方式区（含 currentMethod 同步回调）</li>
 *   <li>协议 CheckBox + 协议文案</li>
 *   <li>立即充值按钮</li>
 * </ul>
 */
@Route(path = "/mine/buyerBailRecharge")
public class EarnestMoneyRechargeActivity extends BaseActivity {

    /**
     * Used as the default memo when the caller passes none. When a caller passes exactly this
     * value, initView hides the money view's header tips; a missing memo leaves them visible
     * because the check runs before the default is filled in.
     */
    public static final String BALANCE_MEMO_BUYER = "充值买家保证金";

    @BindView(R.id.new_pay_way_view)
    NewPayWayView mNewPayWayView;
    @BindView(R.id.recharge_money_view)
    NewRechargeMoneyView mRechargeMoneyView;
    @BindView(R.id.cb_license)
    CheckBox mCbLicense;
    @BindView(R.id.tv_license)
    TextView mTvLicense;
    @BindView(R.id.tv_confirm_commit)
    TextView mTvConfirmCommit;
    @BindView(R.id.tv_balance_value)
    TextView mTvBalanceValue;
    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @BindView(R.id.tv_explain_line_value)
    TextView mTvExplainLineValue;

    /**
     * Whole-yuan amount last reported by the money view; it stays 0 until the view's listener
     * fires, so commitRecharge asks for an amount until then.
     */
    private long selectedMoney;
    /**
     * Order number of the recharge in progress; it is cleared before each create request and
     * survives recreation through the saved-state bundle.
     */
    private String lastOrderNo;
    private String balanceMemo;
    private WwdzPayPwdDialog payPwdDialog;
    /**
     * Account balance in yuan, parsed in bindPayMethods and compared against selectedMoney to tell
     * the pay view whether balance payment can cover the amount.
     */
    private double balanceYuan;
    /**
     * Selected pay channel; 1 takes the password route, 2 and 4 start WeChat and Alipay, and 9 and
     * 10 also take the Alipay route in payMethodNew.
     */
    private int payMethodType;
    /**
     * Current buyer deposit from the pre-recharge response, subtracted from totalAmount to work
     * out lackAmount.
     */
    private double buyerBalance;
    private String agreementUrl;
    /**
     * Required deposit in yuan, taken from the intent's cent string; it stays 0 when absent, which
     * turns off the shortfall logic.
     */
    private double totalAmount;
    /**
     * Shortfall in yuan between totalAmount and the deposit; while positive, commitRecharge
     * rejects smaller amounts.
     */
    private double lackAmount;

    /**
     * totalAmount is a cent value as a string, because initView divides it by 100. Empty arguments
     * are left out of the bundle, so initView falls back to no required total and the default
     * memo.
     */
    public static void launch(String totalAmount, String balanceMemo) {
        Bundle bundle = new Bundle();
        if (ValueUtils.isNotEmpty(totalAmount)) {
            bundle.putString("totalAmount", totalAmount);
        }
        if (ValueUtils.isNotEmpty(balanceMemo)) {
            bundle.putString("balanceMemo", balanceMemo);
        }
        RouteUtils.navigation("/mine/buyerBailRecharge",bundle);
    }
    /**
     * Opens the screen with no required total, so lackAmount stays 0 and any amount above zero can
     * be submitted.
     */
    public static void launch(String balanceMemo) {
        Bundle bundle = new Bundle();
        if (ValueUtils.isNotEmpty(balanceMemo)) {
            bundle.putString("balanceMemo", balanceMemo);
        }
        RouteUtils.navigation("/mine/buyerBailRecharge",bundle);
    }
    /**
     * After recreation the system restores DialogFragments on its own, but such a restored
     * password dialog would have neither the listener set in showPwdDialog nor a reference in
     * payPwdDialog. Dismissing every restored dialog avoids those orphans.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面重建时关闭被恢复的对话框
        if (savedInstanceState != null && ValueUtils.isNotEmptyList(getSupportFragmentManager().getFragments())) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492956;
    }

    @Override
    public void initToolBar() {
        setTitleBarColor(2131099687, getString(2131820806));
    }

    /**
     * Restores the pending order number so that the resume check can still query it after the
     * activity was recreated while the payment app was in front.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            lastOrderNo = savedInstanceState.getString("lastOrderNo");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With type 2 selected and an order created, every resume starts a status query for
        // lastOrderNo. This covers the return from the external payment app, whose result event
        // may not arrive.
        if (this.payMethodType == 2 && lastOrderNo != null) {
            queryOrderAfterPay();
        }
    }

    /**
     * Pairs with onRestoreInstanceState; only lastOrderNo is kept, and the pay channel is chosen
     * again by bindPayMethods after reload.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("lastOrderNo", lastOrderNo);
        }
    }

    @Override
    public String getPageTitle() {
        return "保证金充值";
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Every branch runs inside one try block, so a wrong payload type or a null bean is only
     * logged and never crashes the screen.
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        try {
            switch (eventMessage.getCode()) {
                case 1107:
                    hideProgressDialog();
                    // 支付结果出来通知
                    PaymentBean paymentBean = (PaymentBean) eventMessage.getData();
                    // payType 4 is set by payAliPayOrder on this screen; for payType 2 the integer
                    // in the payload decides the branch: 0 starts the status query, -1 and -2 show
                    // the failure toast, and other codes do nothing.
                    switch (paymentBean.getPayType()) {
                        case 2:// 微信
                            Integer code = (Integer) paymentBean.getPayMsgBean().getData();
                            switch (code) {
                                case 0:
                                    queryOrderAfterPay();
                                    break;
                                case -1:
                                case -2:
                                    ToastUtil.showToast(getString(2131821434));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 4://支付宝 9000
                            // The SDK result map is wrapped so its status can be read; only status
                            // 9000 counts as paid, and every other status shows the failure toast
                            // without querying.
                            AliPayResult aliPayResult = new AliPayResult((Map<String, String>) paymentBean.getPayMsgBean().getData());
                            String resultStatus = aliPayResult.getResultStatus();
                            if (TextUtils.equals(resultStatus, "9000")) {
                                queryOrderAfterPay();
                            } else {
                                ToastUtil.showToast(getString(2131821434));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 6103:
                    // Marks the payment password as set. The next type-1 order then opens the
                    // password dialog directly in onRechargeOrderCreated instead of asking the
                    // server first.
                    payPwdSetPending = true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误提示
     */
    public void showErrorView(String msg) {
        // Does nothing when no password dialog has been shown, so failure text is only visible
        // while that dialog exists.
        if (this.payPwdDialog != null) {
            payPwdDialog.showErrorInfo(msg);
        }
    }

    /**
     * 调用支付宝支付
     */
    public void toAliPay(String aliData) {
        // A non-empty string is passed on unchanged, and an empty one stays empty.
        boolean isEmptyParams = aliData.length() > 0;
        final String mAliData = isEmptyParams ? aliData : "";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                payAliPayOrder(mAliData);
            }
        };
        // The Alipay call runs on its own thread, because PayTask.payV2 blocks until the user
        // leaves the Alipay page; its result comes back through the event bus, not through a
        // return value.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initView() {
        // Reads the caller's options: defaultMethodType is -1 when absent, which bindPayMethods
        // treats as no preference.
        if (getIntent() != null) {
            String totalAmountIntent = getIntent().getStringExtra("totalAmount");
            this.balanceMemo = getIntent().getStringExtra("balanceMemo");
            this.defaultMethodType = getIntent().getIntExtra("defaultMethodType", -1);
            mRechargeMoneyView.setHeaderTitleTipsVisible(!TextUtils.equals(balanceMemo, BALANCE_MEMO_BUYER));
            if (ValueUtils.isEmpty(this.balanceMemo)) {
                this.balanceMemo = BALANCE_MEMO_BUYER;
            }
            if (ValueUtils.isNotEmpty(totalAmountIntent)) {
                try {
                    // Converts cents to yuan, for example "12345" becomes 123.45; negative or
                    // unparsable input falls back to 0, which disables the shortfall check.
                    this.totalAmount = Double.parseDouble(totalAmountIntent) / 100;
                    if (this.totalAmount < 0) {
                        this.totalAmount = 0;
                    }
                } catch (Exception e) {
                    this.totalAmount = 0;
                    e.printStackTrace();
                }
            }
        }
        // Ticking or unticking the agreement re-evaluates the button using the amount already
        // chosen.
        mCbLicense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCommitState(selectedMoney);
            }
        });
        // Sets the button's first look from the view's initial amount, while selectedMoney itself
        // stays 0 until the listener below reports a value.
        updateCommitState(mRechargeMoneyView.getInitMoney());
        // Each amount change updates selectedMoney, the button state and the balance hint. With
        // balanceYuan 30.00 and 50 chosen the hint reads "30.00" and marks the balance as not
        // enough.
        mRechargeMoneyView.setOnMoneySelectedListener(new NewRechargeMoneyView.OnMoneySelectedListener() {
            @Override
            public void onMoneySelected(long money) {
                selectedMoney = money;
                updateCommitState(selectedMoney);
                //判断余额是否足够支付所选金额
                boolean balanceMoneyIsEnough = false;
                try {
                    balanceMoneyIsEnough = balanceYuan >= selectedMoney;
                } catch (Exception e) {
                    balanceMoneyIsEnough = false;
                    e.printStackTrace();
                    LogConfig.logInfo("类型转换错误");
                }
                // The balance is formatted with two decimals under the Chinese locale, for example
                // 12.5 becomes "12.50".
                mNewPayWayView.updateBalanceExplain(String.format(Locale.CHINA, "%1$.2f", balanceYuan), balanceMoneyIsEnough);
            }
        });
        initAgreementText();
        loadData();
    }

    /**
     * On each ACTION_DOWN the soft keyboard is hidden when KeyboardUtils2 decides the touch is
     * away from the focused view; the event is always passed on, so taps still reach their
     * targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils2.shouldHideKeyboard(v, getWindow().getDecorView(), ev)) {
                KeyboardUtils2.hideSoftInput(v.getWindowToken(),this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化协议文案
     */
    private void initAgreementText() {
        // Two string resources are joined, and the click span set right after them is what makes
        // the agreement link tappable.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(getString(2131820647));
        spanUtils.append(getString(2131821433));
        // Tapping does nothing until loadPreRechargeInfo has stored agreementUrl; after that it
        // reports the click and routes to that URL.
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ValueUtils.isNotEmpty(agreementUrl)) {
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setJumpUrl(agreementUrl);
                    trackViewData.setButtonName("保证金协议");
                    TrackUtil.get().report().uploadElementClick(mTvLicense, trackViewData);
                    RouteUtils.route(EarnestMoneyRechargeActivity.this, agreementUrl);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2792C3"));
            }
        });
        // A movement method is needed for ClickableSpan taps to fire, and the transparent
        // highlight stops the text from being tinted when pressed.
        mTvLicense.setMovementMethod(LinkClickMovement.getInstance());
        mTvLicense.setText(spanUtils.create());
        mTvLicense.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The agreement row toggles the checkbox, which fires its change listener and refreshes the
     * button state, so the row and the box behave the same.
     */
    @OnClick({R.id.tv_confirm_commit, R.id.ctl_read_agreement})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm_commit) {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("立即充值");
            TrackUtil.get().report().uploadElementClick(mTvConfirmCommit, trackViewData);
            commitRecharge(selectedMoney);
        } else if (id == R.id.ctl_read_agreement) {
            mCbLicense.setChecked(!mCbLicense.isChecked());
        }
    }

    /**
     * 加载数据（被动调用）
     */
    private void loadData() {
        loadPreRechargeInfo();
    }

    /**
     * One request fills everything the page shows. When the data is null or the request fails,
     * bindPayMethods(null) returns at once and the pay view stays as it was.
     */
    private void loadPreRechargeInfo() {
        try {
            // Sends a fixed type of 8 as the only request parameter.
            Map<String, Object> map = Collections.singletonMap("type", 8);
            WwdzNet.getInstance().createService(PayService.class).getPreRechargeInfo(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<PreRechargeModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PreRechargeModel> response) {
                            // The pay channels are bound before the deposit is parsed, so the
                            // balance comparison there uses a selectedMoney that may still be 0.
                            if (response.getData() == null) {
                                bindPayMethods(null);
                                return;
                            }
                            //绑定支付方式
                            bindPayMethods(response.getData());
                            //设置保证金说明
                            showBailDeclare(response.getData().getBailRechargeDeclare());
                            //保存协议地址
                            agreementUrl = response.getData().getBailRechargeAgreement();
                            //动态设置金额按钮
                            setRechargeMoneyList(response.getData().getBuyerBailRechargeMoneyList());
                            // A deposit that is not a number is only logged, which leaves
                            // buyerBalance and lackAmount unchanged.
                            try {
                                String buyerBail = response.getData().getBuyerBail();
                                if (ValueUtils.isNotEmpty(buyerBail)) {
                                    buyerBalance = Double.parseDouble(buyerBail);
                                    mTvBalanceValue.setText(buyerBail);
                                    if (totalAmount > 0) {
                                        // With totalAmount 123.45 and deposit 100, the difference
                                        // is 23.45, so lackAmount becomes 23.45 and the view is
                                        // preset to 24, rounded up to a whole yuan; a deposit at
                                        // or above the total clears the shortfall.
                                        double diff = totalAmount - buyerBalance;
                                        if (diff > 0) {
                                            lackAmount = diff;
                                            mRechargeMoneyView.setMoneyAmount((long) Math.ceil(lackAmount));
                                        } else {
                                            lackAmount = 0;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<PreRechargeModel> response) {
                            bindPayMethods(null);
                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogConfig.logInfo("获取支付渠道失败");
        }
    }

    /**
     * 设置保证金充值协议说明
     */
    private void showBailDeclare(String bailDeclare) {
        // Text before the first "#" becomes the title and the remaining parts become lines, for
        // example "Rules#a#b" gives title "Rules" and body "a\nb". Without "#" the whole text is
        // the title and the body is blank, and an empty declare hides both views.
        try {
            if (ValueUtils.isNotEmpty(bailDeclare)) {
                mTvExplainTitle.setVisibility(View.VISIBLE);
                mTvExplainLineValue.setVisibility(View.VISIBLE);
                if (bailDeclare.contains("#")) {
                    // String.split drops trailing empty parts, so "Rules#" yields a single part
                    // and the body text is left as it was.
                    String[] split = bailDeclare.split("#");
                    if (split.length > 0) {
                        mTvExplainTitle.setText(split[0]);
                    }
                    if (split.length > 1) {
                        StringBuilder explainValue = new StringBuilder();
                        for (int i = 1; i < split.length; i++) {
                            explainValue.append(split[i]);
                            if (i != split.length - 1) {
                                explainValue.append("\n");
                            }
                        }
                        mTvExplainLineValue.setText(explainValue);
                    }
                } else {
                    mTvExplainTitle.setText(bailDeclare);
                    mTvExplainLineValue.setText("");
                }
            } else {
                mTvExplainTitle.setVisibility(View.GONE);
                mTvExplainLineValue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogConfig.logInfo("EarnestMoneyRechargeActivity" + e.getMessage());
        }
    }

    /**
     * Copies the list into a plain array for the view, unboxing each entry; a null or empty list
     * keeps the view's existing buttons.
     */
    private void setRechargeMoneyList(List<Integer> moneyList) {
        if (ValueUtils.isNotEmptyList(moneyList)) {
            int size = moneyList.size();
            int[] moneyIntAry = new int[size];
            for (int i = 0; i < size; i++) {
                moneyIntAry[i] = moneyList.get(i);
            }
            mRechargeMoneyView.setData(moneyIntAry);
        }
    }

    /**
     * 选中支付方式回调
     *
     * @param currentMethod  支付方式
     * @param currentBalance 余额
     */
    private void onPayMethodSelected(int currentMethod, String currentBalance) {
        // Only the type is kept, and the balance text is ignored; the type decides the branch
        // after an order is created and whether onResume queries the order.
        this.payMethodType = currentMethod;
    }

    /**
     * 发起充值请求
     *
     * @param money 充值金额（元）
     */
    private void commitRecharge(long money) {
        // The checks run in order: amount, agreement, then shortfall. Each one returns before any
        // request is sent, and none of them shows the progress dialog.
        if (money == 0) {
            ToastUtils.showToast(this, "请输入金额");
            return;
        }
        if (!mCbLicense.isChecked()) {
            ToastUtils.showToast(this, "请先阅读并同意《充值保证金协议》");
            return;
        }
        try {
            // With lackAmount 23.45, an amount of 23 is rejected and the message gets 24.0, while
            // 24 passes.
            if (this.lackAmount > 0) {
                if (money < this.lackAmount) {
                    ToastUtils.showToast(this, getString(2131820823, Math.ceil(this.lackAmount)));
                    return;
                }
            }
        } catch (Exception e) {

        }

        // The server expects cents, so 50 yuan is sent as 5000.
        Map<String, Object> params = new HashMap<>();
        // 转换为分
        params.put("money", money * 100);
        params.put("balanceMemo", balanceMemo);

        showProgressDialog();
        // Clearing the previous order before the request stops onResume from querying an old order
        // while the new one is being created.
        lastOrderNo = null;
        WwdzNet.getInstance().createService(PayService.class).rechargeBuyerEarnestMoney(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> objectWwdzNetResponse) {
                        // A successful response without an order number is treated as failure, and
                        // only the progress dialog is closed.
                        if (objectWwdzNetResponse.isSuccess() && objectWwdzNetResponse.getData() != null) {
                            lastOrderNo = objectWwdzNetResponse.getData();
                            // Type 1 needs a payment password before paying; every other type asks
                            // the server for third-party pay parameters.
                            if (payMethodType == 1) {
                                onRechargeOrderCreated(objectWwdzNetResponse.getData());
                            } else {
                                payMethod(objectWwdzNetResponse.getData(), payMethodType);
                            }
                        } else {
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<String> objectWwdzNetResponse) {
                        hideProgressDialog();
                        if (objectWwdzNetResponse != null) {
                            if (!TextUtils.isEmpty(objectWwdzNetResponse.getMessage())) {
                                ToastUtil.showToastMessage(objectWwdzNetResponse.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The progress dialog is still showing here; the direct branch closes it itself, while
     * checkPayPwdSet closes it when its query returns.
     */
    private void onRechargeOrderCreated(String orderNo) {
        if (payPwdSetPending) {
            showPwdDialog(orderNo);
            hideProgressDialog();
        } else {
            checkPayPwdSet(orderNo);
        }
    }

    /**
     * Counts delayed re-queries for the current status poll; queryOrderAfterPay resets it and
     * retryQueryStatus caps it.
     */
    private int retryCount = 0;
    /**
     * Set by event 6103 in receiveEvent and never cleared; once set, the password-set query is
     * skipped for later orders.
     */
    private boolean payPwdSetPending = false;
    /**
     * Pay channel requested by the caller's intent; it is applied only when it appears in the
     * server's channel list.
     */
    private int defaultMethodType;

    /**
     * 查询充值订单状态（轮询3次）
     */
    private void queryOrderAfterPay() {
        // Reached from WeChat, Alipay, balance and resume paths alike; without an order number it
        // can only report failure.
        if (lastOrderNo == null) {
            ToastUtil.showToast(getString(2131821434));
            return;
        }
        // Each new poll starts from zero, so one first query plus up to three retries gives four
        // status calls at most.
        retryCount = 0;
        showProgressDialog();
        queryPayStatus();
    }

    /**
     * dismissAllowingStateLoss avoids a state-loss exception when this runs after the activity
     * saved its state.
     */
    private void dismissPwdDialog() {
        try {
            if (payPwdDialog != null) {
                payPwdDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用接口查询支付结果，返回成功则退出界面并返回
     */
    private void queryPayStatus() {
        // Polls the shared lastOrderNo instead of a parameter, so a later commitRecharge changes
        // which order the pending retries query.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", lastOrderNo);
        WwdzNet.getInstance().createService(PayService.class).queryPayOrderStatus(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> stringWwdzNetResponse) {
                        // Success posts event 1112, hands back RESULT_OK with the attached
                        // parameters, and closes the screen.
                        if (stringWwdzNetResponse.isSuccess()) {
                            hideProgressDialog();
                            Intent successIntent = new Intent();
                            try {
                                // Failing to attach parameters is ignored, so the result and the
                                // close still happen.
                                FlutterPluginManager.attachParams(successIntent, new HashMap<>());
                            } catch (Throwable t) {
                                // ignore
                            }
                            ToastUtil.showToast(getString(2131821436));
                            EventBusUtils.postEvent(new EventMessage(1112));
                            setResult(Activity.RESULT_OK, successIntent);
                            finish();
                        } else {
                            //稍后重试
                            retryQueryStatus();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<String> stringWwdzNetResponse) {
                        // Network errors and unsuccessful responses both count as not yet paid and
                        // use up one retry.
                        retryQueryStatus();
                    }
                });
    }

    private void retryQueryStatus() {
        // Retries run one second apart on the main thread, so a payment is given about three
        // seconds to settle before the failure toast.
        if (retryCount < 3) {
            retryCount++;
            MainThreadUtils.postDelayed(this::queryPayStatus, 1000L);
        } else {
            hideProgressDialog();
            retryCount = 0;
            ToastUtil.showToast(getString(2131821434));
        }
    }

    /**
     * 弹出支付密码弹窗
     *
     * @param orderNo 订单号
     */
    private void showPwdDialog(String orderNo) {
        // Converts the whole-yuan amount to a double for the formatted title, for example 50
        // becomes 50.0.
        double priceAmount = this.selectedMoney * 1.0;
        this.payPwdDialog = WwdzPayPwdDialog.newInstance(getString(2131821437, priceAmount));
        // The lambda captures orderNo, so the entered password is always paired with the order
        // that opened the dialog.
        payPwdDialog.setOnPwdInputListener(pwd -> onPwdInputted(orderNo, pwd));
        payPwdDialog.show(getSupportFragmentManager(), this.payPwdDialog.getTag());
    }

    /**
     * 密码输入完成后发起支付
     */
    private void onPwdInputted(String orderNo, String pwd) {
        // The signed value is built from the password and the order number joined by "&", which
        // ties the signature to this one order.
        String pwdInputedNew = pwd + "&" + orderNo;
        String sign = RequestSigner.buildSignedToken(pwdInputedNew);
        payWithPassword(orderNo, payMethodType, sign);
    }

    /**
     * 根据支付方式发起支付
     *
     * @param orderNo    订单号
     * @param payChannel 支付方式
     */
    private void payMethod(String orderNo, int payChannel) {
        // payMethod and payMethodNew form a plain pass-through; the channel is chosen again from
        // the server's reply, not from payChannel.
        payMethodNew(orderNo, payChannel);
    }

    /**
     * 根据支付方式发起支付
     *
     * @param orderNo    订单号
     * @param payChannel 支付方式
     */
    private void payMethodNew(String orderNo, int payChannel) {
        // The platform is fixed to 1, and this request carries no password, unlike
        // submitPasswordPay.
        PayParamRequest payParamRequest = new PayParamRequest();
        payParamRequest.setOrderNo(orderNo);
        payParamRequest.setPayMethod(payChannel);
        payParamRequest.setPlatform(1);
        // On success the progress dialog stays up; it is closed by receiveEvent when the pay
        // result arrives, or by the status poll.
        WwdzNet.getInstance().createService(PayService.class).getPayParam(payParamRequest).subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(this) {
            @Override
            public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                try {
                    // The channel comes from the response, not the request, and a null payload
                    // throws inside the try block and is only logged.
                    int payMethod = response.getData().getPayMethod();
                    switch (payMethod) {
                        case 2://微信
                            WxShareUtil.getInstance(EarnestMoneyRechargeActivity.this).launchPay(EarnestMoneyRechargeActivity.this, response.getData().getPayParam(),
                                    response.getData().isJumpToXcx(), orderNo);
                            break;
                        case 4: //支付宝
                        case 9:
                        case 10:
                            // Channels 4, 9 and 10 all go to Alipay on a background thread, which
                            // later posts event 1107 with pay type 4.
                            toAliPay(response.getData().getPayParam().getAliData());
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<WxPayModel> object) {
                // Closes the progress dialog and shows the server message, or a default text when
                // the response has none.
                hideProgressDialog();
                String msg = "请求支付信息失败，请稍后再试。";
                if (object != null) {
                    if (!TextUtils.isEmpty(object.getMessage())) {
                        msg = object.getMessage();
                    }
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param aliData 阿里支付所需的数据
     */
    private void payAliPayOrder(String aliData) {
        // Runs off the main thread, started from toAliPay; showing the Alipay loading UI is turned
        // on by the second argument.
        PayTask alipay = new PayTask(this);
        Map<String, String> pay = alipay.payV2(aliData, true);
        // Wraps the raw result map in the same PaymentBean shape that receiveEvent reads, with pay
        // type 4, and posts it as event 1107.
        EventMessage eventMessage = new EventMessage(1107);
        PaymentBean paymentBean = new PaymentBean();
        PaymentBean.PayMsgBean payMsgBean = new PaymentBean.PayMsgBean();
        paymentBean.setPayType(4);
        payMsgBean.setData(pay);
        paymentBean.setPayMsgBean(payMsgBean);
        eventMessage.setData(paymentBean);
        EventBusUtils.postEvent(eventMessage);
    }

    /**
     * 使用支付密码支付
     *
     * @param orderNo    订单号
     * @param payChannel 支付方式
     * @param password   加密后的支付密码
     */
    private void payWithPassword(String orderNo, int payChannel, String password) {
        submitPasswordPay(orderNo, payChannel, password);
    }

    /**
     * 使用支付密码支付
     *
     * @param orderNo    订单号
     * @param payChannel 支付方式
     * @param password   加密后的支付密码
     */
    private void submitPasswordPay(String orderNo, int payChannel, String password) {
        // Sends the signed password with the order; the server's reply decides success, and this
        // method does not call the status poll itself.
        try {
            showProgressDialog();
            //调用支付接口
            PayParamRequest payParamRequest = new PayParamRequest();
            payParamRequest.setOrderNo(orderNo);
            payParamRequest.setPayMethod(payChannel);
            payParamRequest.setPlatform(1);
            payParamRequest.setPassword(password);
            WwdzNet.getInstance().createService(PayService.class).getPayParam(payParamRequest).subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(this) {
                @Override
                public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                    try {
                        hideProgressDialog();
                        // Reply channel 1 counts as paid by balance, and any other channel is a
                        // failure whose message goes to the password dialog.
                        int payMethod = response.getData().getPayMethod();
                        PaymentBean.BalancePayBean payBean = new PaymentBean.BalancePayBean();
                        if (payMethod == 1) {
                            payBean.setSuccess(true);
                        } else {
                            payBean.setSuccess(false);
                            payBean.setResult(response.getMessage());
                        }
                        handleBalancePayResult(payBean);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<WxPayModel> object) {
                    hideProgressDialog();
                    //订单不目标状态
                    if (WwdzNetErrorType.ERROR_BUSINESS == netErrorType) {
                        // Business code 60066 with a message closes the password dialog and shows
                        // a tips dialog; other business errors keep the dialog open with the
                        // message, and non-business errors only close the progress dialog.
                        try {
                            if (object != null && object.getCode() == 60066 && !TextUtils.isEmpty(object.getMessage())) {
                                dismissPwdDialog();
                                showTipsDialog(object.getMessage());
                            } else {
                                PaymentBean.BalancePayBean payBean = new PaymentBean.BalancePayBean();
                                payBean.setSuccess(false);
                                payBean.setResult(object.getMessage());
                                handleBalancePayResult(payBean);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paid results close the password dialog and start the status poll; failed results keep the
     * dialog open so the user can retry.
     */
    private void handleBalancePayResult(PaymentBean.BalancePayBean payBean) {
        if (payBean.isSuccess()) {
            dismissPwdDialog();
            queryOrderAfterPay();
        } else {
            showErrorView(payBean.getResult());
        }
    }

    /**
     * Only the selected look changes and the button stays clickable, so commitRecharge still
     * repeats both checks.
     */
    private void updateCommitState(long money) {
        boolean enabled = mCbLicense.isChecked() && money != 0;
        mTvConfirmCommit.setSelected(enabled);
    }

    /**
     * The order already exists when this runs. A true result opens the password dialog, false
     * opens the password setup page, and a null result shows the server message.
     */
    private void checkPayPwdSet(String orderNo) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", AccountUtil.getInstance().getUserId2());
            WwdzNet.getInstance().createService(PayService.class).queryPaymentPasswordByUserId(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                            hideProgressDialog();
                            if (booleanWwdzNetResponse.getData() != null) {
                                if (booleanWwdzNetResponse.getData()) {
                                    showPwdDialog(orderNo);
                                } else {
                                    SettingPayCodeActivity.goSettingPayCode();
                                }
                            } else {
                                ToastUtil.showToast(booleanWwdzNetResponse.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                            hideProgressDialog();
                            if (booleanWwdzNetResponse != null) {
                                if (!TextUtils.isEmpty(booleanWwdzNetResponse.getMessage())) {
                                    ToastUtil.showToast(booleanWwdzNetResponse.getMessage());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty messages show no dialog; the only button just acknowledges it.
     */
    private void showTipsDialog(String msg) {
        if (ValueUtils.isNotEmpty(msg)) {
            WwdzBaseDialog tipsDialog = (WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                    .setContent(msg)
                    .setCommonAction("我知道了");
            tipsDialog.show(mContext);
        }
    }

    /**
     * Returns early on a null model, which loadPreRechargeInfo passes on failure, so balanceYuan
     * and payMethodType keep their earlier values.
     */
    private void bindPayMethods(PreRechargeModel model) {
        if (mNewPayWayView == null || model == null) {
            return;
        }
        // An empty channel list from the server falls back to WeChat then Alipay, [2, 4].
        List<Integer> payWayList = model.getPayMethodOrder();
        if (payWayList == null || payWayList.size() == 0) {
            payWayList = new ArrayList<>();
            payWayList.add(2);
            payWayList.add(4);
        }
        // An unparsable balance leaves balanceYuan as it was and reports the balance as not
        // enough.
        boolean balanceMoneyIsEnough = false;
        try {
            balanceYuan = Double.parseDouble(model.getBalanceYuan());
            balanceMoneyIsEnough = balanceYuan >= selectedMoney;
        } catch (Exception e) {
            e.printStackTrace();
            LogConfig.logInfo("类型转换错误");
        }
        // The first listed channel is preselected, unless defaultMethodType is positive and
        // present in the list, for example a default of 4 in [2, 4] selects 4.
        payMethodType = payWayList.get(0);
        if (defaultMethodType > 0) {
            int count = payWayList.size();
            for (int i = 0; i < count; i++) {
                if (defaultMethodType == payWayList.get(i)) {
                    payMethodType = defaultMethodType;
                    break;
                }
            }
        }
        mNewPayWayView.setPayMethods(payWayList, payMethodType);
        mNewPayWayView.setBalanceEnable(model.getBalanceYuan(), balanceMoneyIsEnough);
        // The listener is attached after the initial selection is set, and the view refreshes last
        // so it draws the final channel and balance state.
        mNewPayWayView.setOnPayWaySelectedListener((selectType, balanceExplain) -> onPayMethodSelected(selectType, balanceExplain));
        mNewPayWayView.refresh();
    }
}
