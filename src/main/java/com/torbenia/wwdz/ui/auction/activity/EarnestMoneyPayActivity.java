/*
 * Runs a deposit payment page for three deposit kinds chosen by the "type" extra: a bidder's
 * deposit before an auction offer, a seller's deposit before publishing, and a deposit for a
 * trade-in sale. initView reads the intent extras, loads item details and the offered pay
 * channels. Tapping the pay button creates a deposit order through OrderServiceImpl.addEarnest,
 * then pays it either with a password keyboard and PayService.getPayParam or through
 * PayForActivity, whose outcome comes back as an EventBus event. Both routes end in onPaySuccess,
 * which branches on earnestType: trade-in posts an event and opens jumpUrl, seller waits a second
 * and opens the auction detail, and bidder submits the stored offer price. The fields earnestType,
 * payMethod and keyboardEnabled are shared state read across these callbacks, and every exit
 * through finishWithResult returns RESULT_OK with the caller's serialNumber.
 */
package com.torbenia.wwdz.ui.auction.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PayForActivity;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.auction.model.AuctionAddPriceBean;
import com.torbenia.wwdz.ui.auction.model.AuctionSaveModel;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.pay.dialog.PayKeyboardDialog;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.model.PreRechargeModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.pay.view.PayWayView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.crypto.RequestSigner;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three toEarnestMoneyPay helpers at the end of this class navigate to this same route path
 * through RouteUtils.
 */
@Route(path = "/app/auction/earnest_money_pay")
public class EarnestMoneyPayActivity extends BaseActivity {

    /**
     * 竞拍保证金
     */
    public static final int TYPE_USER = 1;
    /**
     * 商家保证金
     */
    public static final int TYPE_BUSINESS = 0;

    /**
     * 以旧换新保证金
     */
    public static final int TYPE_EXCHANGE = 2;

    /**
     * Request code passed by the Activity-taking toEarnestMoneyPay overload, so the launching
     * activity can match the result that finishWithResult sets.
     */
    public static final int REQUEST_CODE = 666;

    // 布局相关控件
    @BindView(R.id.ll_user_earnest_money)
    LinearLayout llUserEarnestMoney;
    @BindView(R.id.ll_business_earnest_money)
    LinearLayout llBusinessEarnestMoney;
    
    // 商家保证金支付相关控件及数据
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Heading with the deposit amount; initView sets it from the intent, and loadDepositInfo may
     * overwrite it once the item loads.
     */
    @BindView(R.id.tv_payment_of_deposit)
    TextView tvPaymentOfDeposit;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.bottom_price)
    TextView bottomPrice;
    @BindView(R.id.add_price)
    TextView addPrice;
    @BindView(R.id.tv_safe_payment)
    TextView tvSafePayment;
    @BindView(R.id.tv_warning_title)
    TextView tvWarningTitle;
    @BindView(R.id.tv_warning)
    TextView tvWarning;

    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;

    /**
     * Filled by showPayChannels; its selection callback is the only place payMethod changes after
     * the field's initial value.
     */
    @BindView(R.id.payWayView)
    PayWayView payWayView;
    
    // 公共参数
    private String itemId;
    /**
     * Sent with itemId to addEarnest; both are replaced by an empty string when missing, so that
     * request never carries null for them.
     */
    private String orderId;
    /**
     * Deposit amount as a decimal string, either passed directly under "order_price_key" or
     * derived in initView from "guaranteePrice".
     */
    private String orderPrice;
    /**
     * Offer price forwarded to submitOffer after a bidder deposit is paid; it stays 0 for the
     * trade-in type because initView skips parsing it.
     */
    private int addPriceValue;   //出价金额
    /**
     * Parsed from the "type" extra, with TYPE_USER used when the extra is missing or not a number;
     * any other integer is kept as parsed, so each later branch handles it by its own else case.
     */
    private int earnestType;  //保证金类型
    /**
     * Selected pay channel id; it starts at 4, which is also passed to PayWayView as the initial
     * selection. Value 1 routes to the password-keyboard flow, and any other value goes to
     * PayForActivity.toPay.
     */
    private int payMethod = 4;
    
    // 支付相关变量
    private PayKeyboardDialog payKeyboardDialog;
    /**
     * Set true by event 6103; once true, password payment opens the keyboard directly instead of
     * first asking the server whether a pay password exists.
     */
    private boolean keyboardEnabled = false;
    /**
     * Optional tracking bean from the "trace_key" extra; when present, its fields are copied into
     * the offer request in submitOffer.
     */
    private TraceQRQMBean traceBean;
    /**
     * Opened through SchemeUtil after a trade-in deposit succeeds, only when non-empty.
     */
    private String jumpUrl;
    /**
     * Holds the one-second delayed navigation posted by onPaySuccess for seller deposits;
     * onDestroy clears it so the runnable does not run after the page is gone.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler();

    /**
     * Creates the deposit order and starts paying it. The params fix platformType 3 and a source
     * of "android_mall_" plus the app version name; the order number returned by addEarnest is
     * then paid by the route that payMethod selects.
     */
    private void requestOrderPayment() {
        showProgressDialog();
        try {
            Map params = new HashMap<>();
            params.put("itemId", TextUtils.isEmpty(itemId) ? "" : itemId);
            params.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
            params.put("platformType", 3);
            params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(this).getVersionName());
            params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
            OrderServiceImpl.addEarnest(this, params, new OrderCallback() {
                @Override
                public void onSuccess(Object... args) {
                    // Every callback argument is treated as a WwdzNetResponse whose data is the
                    // new order number; each one starts its own payment and hides the progress
                    // dialog.
                    for (int i = 0; i < args.length; i++) {
                        WwdzNetResponse<String> response = (WwdzNetResponse<String>) args[i];
                        String orderNo = response.getData();
                        // Channel 1 needs the in-app password keyboard; other channels are handed
                        // to PayForActivity, whose outcome returns later through receiveEvent.
                        if (payMethod == 1) {
                            startPasswordPayment(orderNo);
                        } else {
                            PayForActivity.toPay(orderNo, payMethod, false);
                        }
                        hideProgressDialog();
                    }
                }

                @Override
                public void onError(Object errorData) {
                    // A null error payload shows a fixed retry message instead of the server's
                    // message.
                    WwdzNetResponse<String> response = (WwdzNetResponse<String>) errorData;
                    ToastUtils.showLongToast(App.getInstance(), response == null ? "服务器开小差,请稍后重试!" : response.getMessage());
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building params or issuing the call only hide the progress
            // dialog and log; no toast is shown.
            hideProgressDialog();
            LogConfig.logInfo("EarnestMoneyPayActivity" + e.getMessage());
        }
    }

    /**
     * The server check for an existing pay password is skipped once event 6103 has set
     * keyboardEnabled.
     */
    private void startPasswordPayment(String orderNo) {
        if (keyboardEnabled) {
            showPasswordKeyboard(orderNo);
        } else {
            checkPayPasswordSetting(orderNo);
        }
    }

    /**
     * Enabled because receiveEvent below depends on event codes 1108 and 6103.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        try {
            int code = event.getCode();
            switch (code) {
                case 1108:
                    PaymentBean paymentBean = (PaymentBean) event.getData();
                    // payType 2 carries an integer result code and payType 4 carries a map parsed
                    // as an AliPayResult; other pay types are ignored.
                    switch (paymentBean.getPayType()) {
                        case 2:
                            int errCode = (int) paymentBean.getPayMsgBean().getData();
                            // Codes other than 0, -1 and -2 fall through with no toast and no
                            // success handling.
                            if (errCode == 0) {
                                // 微信支付成功
                                onPaySuccess();
                            } else if (errCode == -2 || errCode == -1) {
                                // 微信支付失败或取消
                                ToastUtil.showToastMessage(getString(2131821267));
                            }
                            break;
                        case 4:
                            Map<String, String> data = (Map<String, String>) paymentBean.getPayMsgBean().getData();
                            AliPayResult aliPayResult = new AliPayResult(data);
                            String resultInfo = aliPayResult.getResult();
                            String resultStatus = aliPayResult.getResultStatus();
                            // 判断resultStatus 为“9000”则代表支付成功
                            String resultMemo = aliPayResult.getMemo();
                            if (TextUtils.equals(resultStatus, "9000")) {
                                // 支付宝支付成功
                                onPaySuccess();
                            } else {
                                // 判断resultStatus 为非"9000"则代表可能支付失败
                                ToastUtil.showToastMessage(getString(2131821267));
                            }
                            break;
                    }
                    break;
                case 6103:
                    keyboardEnabled = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending jumpDetailAndRefresh if the user leaves before the one second passes,
        // so no navigation or refresh events fire from a destroyed page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492955;
    }

    @Override
    public String getPageTitle() {
        return "支付保证金";
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131821266));
        // The back arrow goes through the same confirmation dialog as the hardware back key
        // instead of closing directly.
        ivBack.setOnClickListener(this::onBackIconClick);
    }

    @Override
    public void initView() {
        // Extras arrive as strings, and Integer.parseInt throws on null or non-numeric text, so
        // each parse is wrapped and given a default. All extras are read before
        // updateEarnestLayout and loadPreRechargeInfo, because both branch on earnestType.
        try {
            earnestType = Integer.parseInt(getIntent().getStringExtra("type"));
        } catch (Throwable e) {
            earnestType = TYPE_USER;
        }
        // The trade-in type has no offer, so addPriceValue keeps its default of 0.
        if (earnestType != TYPE_EXCHANGE) {
            try {
                addPriceValue = Integer.parseInt(getIntent().getStringExtra("addPrice"));
            } catch (Throwable e) {
                addPriceValue = 0;
            }
        }
        try {
            getIntent().getStringExtra("isPublicFlow");
        } catch (Throwable e) {
        }

        orderPrice = getIntent().getStringExtra("order_price_key");
        // Fallback when no preformatted price was passed: "guaranteePrice" is divided by 100.0, so
        // "12345" becomes "123.45" and "1000" becomes "10.0". A missing or non-numeric value
        // leaves orderPrice empty.
        if (TextUtils.isEmpty(orderPrice)) {
            try {
                int orderBail = Integer.parseInt(getIntent().getStringExtra("guaranteePrice"));
                orderPrice = orderBail / 100.0 + "";
            } catch (Throwable e) {
            }
        }
        itemId = getIntent().getStringExtra("itemId");
        orderId = getIntent().getStringExtra("orderId");
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        // Read only when present, so traceBean otherwise stays null, which submitOffer checks.
        if (getIntent().getSerializableExtra("trace_key") != null) {
            traceBean = (TraceQRQMBean) getIntent().getSerializableExtra("trace_key");
        }

        // Bidder and trade-in both use the user layout; the seller type, or any other value, gets
        // the business layout. This call may also start loadDepositInfo, whose later result can
        // overwrite the heading set just below.
        updateEarnestLayout(earnestType == TYPE_USER || earnestType == TYPE_EXCHANGE);

        // Initial heading; for every type except TYPE_USER, loadDepositInfo replaces it with the
        // server price when that call succeeds.
        if (!TextUtils.isEmpty(orderPrice)) {
            tvPaymentOfDeposit.setText("支付保证金：¥" + orderPrice);
        } else {
            tvPaymentOfDeposit.setText("支付保证金");
        }

        // The warning text differs by type: trade-in describes deduction on default, while the
        // others describe bid protection for the auction.
        if (earnestType == TYPE_EXCHANGE) {
            tvWarningTitle.setText("取消出售后，保证金将原路返回");
            tvWarning.setText("根据出价不同收取不同金额的保证金。若违约，保证金将扣除赔偿给买家。成交后保证金会全额原路退回。");
        } else {
            tvWarningTitle.setText("商家/平台已设置出价保护，您需缴纳平台保证金！");
            tvWarning.setText("竞拍不成功，保证金将原路退回；竞拍成功，保证金将在支付货款后原路退回，若违规未支付货款，保证金将扣除并赔偿给商家。");
        }
        // Pay channels are requested last, after earnestType is known, because both the request
        // type and the fallback channel list depend on it.
        loadPreRechargeInfo();
    }

    /**
     * isUser picks which of the two layouts is visible, and the seller layout also relabels the
     * pay button as pay-and-publish. Item details are fetched for every type except TYPE_USER, so
     * a trade-in deposit uses the user layout but still loads them.
     */
    private void updateEarnestLayout(boolean isUser) {
        if (isUser) {
            llUserEarnestMoney.setVisibility(View.VISIBLE);
            llBusinessEarnestMoney.setVisibility(View.GONE);
        } else {
            llBusinessEarnestMoney.setVisibility(View.VISIBLE);
            llUserEarnestMoney.setVisibility(View.GONE);
            tvSafePayment.setText("支付并发布");
        }
        if (earnestType != TYPE_USER) {
            loadDepositInfo(itemId);
        }
    }

    private void onBackIconClick(View view) {
        showCancelConfirmDialog();
    }

    private void showCancelConfirmDialog() {
        // The seller message warns that the item must be republished; every other type warns that
        // the bid fails.
        String tips = earnestType == TYPE_BUSINESS ? "是否确认取消本次保证金支付，取消需重新发布！" : "是否确认取消本次保证金支付，取消后出价失败！";
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText(tips);
        commonDialog.setRightButtonText("确认");
        commonDialog.setLeftButtonText("取消");
        // Only the confirm button gets a listener here. Confirming calls finish without setResult,
        // so a caller waiting on REQUEST_CODE receives Android's default RESULT_CANCELED.
        commonDialog.setRightClickListener(v -> {
            onCancelPayClick(v);
        });
        commonDialog.showDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes back presses so the back key never closes the page without the confirmation;
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showCancelConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_safe_payment)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_safe_payment:
                requestOrderPayment();
                break;
        }
    }

    private void startPayment(String orderNo, int payMethod, String password) {
        requestPayParam(orderNo, payMethod, password);
    }

    /**
     * Asks PayService for payment parameters, with the keyboard token in the password field. The
     * result counts as paid only when the returned data's payMethod is 1; any other value becomes
     * a failure carrying the response message. Business errors are turned into the same failed
     * BalancePayBean so the keyboard dialog can show the server's text. Other failure types do not
     * reach handlePayResult.
     */
    private void requestPayParam(String orderNo, int payMethod, String password) {
        try {
            showProgressDialog();
            PayParamRequest request = new PayParamRequest();
            request.setOrderNo(orderNo);
            request.setPayMethod(payMethod);
            request.setPlatform(1);
            request.setPassword(password);
            WwdzNet.getInstance()
                    .createService(PayService.class)
                    .getPayParam(request)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(EarnestMoneyPayActivity.this, NetNotifyStyle.TOAST) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<WxPayModel> response) {
                            if (WwdzNetErrorType.ERROR_BUSINESS == type) {
                                try {
                                    PaymentBean.BalancePayBean balancePayBean = new PaymentBean.BalancePayBean();
                                    balancePayBean.setSuccess(false);
                                    balancePayBean.setResult(response.getMessage());
                                    handlePayResult(balancePayBean);
                                } catch (Throwable exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<WxPayModel> wxPayModelWwdzNetResponse) {
                            try {
                                // Null data throws here and is caught below, so neither success
                                // nor failure handling runs.
                                int payTypeResult = wxPayModelWwdzNetResponse.getData().getPayMethod();
                                PaymentBean.BalancePayBean balancePayBean = new PaymentBean.BalancePayBean();
                                if (payTypeResult == 1) {
                                    balancePayBean.setSuccess(true);
                                } else {
                                    balancePayBean.setSuccess(false);
                                    balancePayBean.setResult(wxPayModelWwdzNetResponse.getMessage());
                                }
                                handlePayResult(balancePayBean);
                            } catch (Throwable exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure, the message is shown inside the keyboard dialog when one was created, and a
     * fixed toast from a string resource appears as well.
     */
    private void handlePayResult(PaymentBean.BalancePayBean balancePayBean) {
        if (balancePayBean.isSuccess()) {
            onPaySuccess();
        } else {
            String message = balancePayBean.getResult();
            showErrorView(message);
            ToastUtil.showToastMessage(getString(2131821267));
        }
    }

    public void showErrorView(String msg) {
        if (payKeyboardDialog != null) {
            payKeyboardDialog.showPwdError(msg);
        }
    }

    /**
     * Seller success path: it opens the auction detail for itemId, posts event 1001 and event 6102
     * with itemId, and then finishes with RESULT_OK. Navigation starts before this page finishes.
     */
    private void jumpDetailAndRefresh() {
        // 跳转竞拍详情页
        WWDZRouterJump.toAuctionDetail(this, itemId, false, true, 0, null);
        EventMessage refreshMessage = new EventMessage<>(1001);
        EventBusUtils.postEvent(refreshMessage);
        EventMessage eventMessage = new EventMessage<>(6102, itemId);
        EventBusUtils.postEvent(eventMessage);
        finishWithoutData();
    }

    /**
     * Asks the server whether the current user has a pay password. True opens the keyboard for
     * this order; false sends the user to set one up and leaves the new order unpaid on this page;
     * a null data field shows the response message instead.
     */
    private void checkPayPasswordSetting(String orderNo) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", AccountUtil.getInstance().getUserId2());
            WwdzNet.getInstance()
                    .createService(PayService.class)
                    .queryPaymentPasswordByUserId(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(EarnestMoneyPayActivity.this) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                            if (booleanWwdzNetResponse.getData() != null) {
                                boolean pwdExist = booleanWwdzNetResponse.getData();
                                if (pwdExist) {
                                    showPasswordKeyboard(orderNo);
                                } else {
                                    SettingPayCodeActivity.goSettingPayCode();
                                }
                            } else {
                                ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the keyboard password and the order number with "&", so password "123456" and order
     * "E1" give "123456&E1". RequestSigner turns that string into the token sent as the password
     * field.
     */
    private void payWithKeyboardPassword(String orderNo, String password) {
        String token = RequestSigner.buildSignedToken(password + "&" + orderNo);
        startPayment(orderNo, payMethod, token);
    }

    /**
     * Creates a new dialog on each call and stores it in payKeyboardDialog, which showErrorView
     * reads later. The listener captures orderNo, so the entered password pays that order.
     * commitAllowingStateLoss lets the transaction go through even after the activity's state has
     * been saved.
     */
    private void showPasswordKeyboard(String orderNo) {
        payKeyboardDialog = PayKeyboardDialog.newInstance();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        payKeyboardDialog.setPasswordListener(password -> payWithKeyboardPassword(orderNo, password));
        ft.add(payKeyboardDialog, "PayKeyboardDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Branches on earnestType. Trade-in posts event 4002, opens jumpUrl when given, and finishes
     * without setResult. Seller shows a toast and waits 1000 ms before jumpDetailAndRefresh. Any
     * other value, including TYPE_USER, shows a toast and places the offer with addPriceValue.
     */
    private void onPaySuccess() {
        if (earnestType == TYPE_EXCHANGE) {
            EventMessage postEvent = new EventMessage<>(4002);
            EventBusUtils.postEvent(postEvent);

            if (!TextUtils.isEmpty(jumpUrl)) {
                SchemeUtil.openUrl(mContext, jumpUrl);
            }
            finish();
        } else if (earnestType == TYPE_BUSINESS) {
            ToastUtil.showToastMessage("支付成功,正在发布...");
            // 延迟1秒执行刷新和跳转
            handler.postDelayed(() -> jumpDetailAndRefresh(), 1000L);
        } else {
            ToastUtil.showToastMessage(getString(2131821272));
            submitOffer(addPriceValue);
        }
    }

    /**
     * Places the auction offer after a bidder deposit is paid. The params fix platformType 3 and
     * isFollowShop "1". Trace fields are merged last, so a trace field with the same name as a
     * fixed key replaces that value. A remote switch, off by default, picks between two endpoints
     * that differ in which offer states count as success.
     */
    private void submitOffer(int offerPriceValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        params.put("itemId", itemId);
        params.put("platformType", 3);
        params.put("price", offerPriceValue);
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(this).getVersionName());
        params.put("isFollowShop", "1");

        if (traceBean != null) {
            CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                @Override
                public void onMessage(String fieldName) {
                    Object value = CommonUtil.getPropertyValue(fieldName, traceBean);
                    params.put(fieldName, value);
                }
            });
        }
        // With the switch on, states 1, 4 and 5 count as success, while the older endpoint below
        // accepts only state 1. In both paths the doOnNext step runs before the observer and
        // reports the ingot task only for state 1.
        if (WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            // 走新接口
            WwdzNet.getInstance()
                    .createService(ReportTypeService.class).auctionDoOfferV2(params)
                    .doOnNext(this::uploadOfferIngotTaskV2)
                    .subscribe(new WwdzObserver<WwdzNetResponse<AuctionAddPriceBean>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse response) {
                            EventBusUtils.postEvent(new EventMessage<>(1003));
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                            finishWithoutData();
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<AuctionAddPriceBean> response) {
                            AuctionAddPriceBean data = response.getData();
                            Intent intent = new Intent();
                            // Only code 1001 with data is inspected; any other response still
                            // posts 1003 and finishes with an empty result intent.
                            if (response.getCode() == 1001 && data != null) {
                                if (data.getState() == 1 || data.getState() == 4
                                        || data.getState() == 5) {
                                    if (TextUtils.isEmpty(response.getMessage())) {
                                        ToastUtil.showToastMessage("出价成功");
                                    } else {
                                        ToastUtil.showToastMessage(response.getMessage());
                                    }
                                    // Event 1004 carries itemId to tell other listeners that this
                                    // item received an offer.
                                    EventMessage eventMessage = new EventMessage(1004);
                                    eventMessage.setData(itemId);
                                    EventBusUtils.postEvent(eventMessage);
                                    try {
                                        HashMap<String, Object> objectHashMap = new HashMap<>();
                                        // Any error while attaching the Flutter parameters is
                                        // swallowed, so the page still finishes with a result.
                                        FlutterPluginManager.attachParams(intent, objectHashMap);
                                    } catch (Throwable throwable) {

                                    }
                                } else if (data.getState() == 2) {
                                    // For state 2 this page launches a new instance of itself as
                                    // TYPE_USER, with the returned order id and guarantee price
                                    // string and the caller's serialNumber; this instance still
                                    // finishes below.
                                    toEarnestMoneyPay(EarnestMoneyPayActivity.this, TYPE_USER, itemId, addPriceValue, data.getOrderId(), data.getUaranteePriceStr(), 1, getIntent().getIntExtra("serialNumber", -1));
                                }
                            }
                            EventBusUtils.postEvent(new EventMessage<>(1003));
                            finishWithResult(intent);
                        }
                    });
            // Returning here keeps the older endpoint from also being called.
            return;
        }
        // 走旧接口
        WwdzNet.getInstance()
                .createService(ReportTypeService.class)
                .auctionDoOffer(params)
                .doOnNext(this::uploadOfferIngotTask)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionAddPriceBean>>(EarnestMoneyPayActivity.this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse response) {
                        EventBusUtils.postEvent(new EventMessage<>(1003));
                        if (response != null) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                        finishWithoutData();
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<AuctionAddPriceBean> response) {
                        AuctionAddPriceBean data = response.getData();
                        Intent intent = new Intent();
                        if (response.getCode() == 1001 && data != null) {
                            // Older endpoint: only state 1 shows the success toast and events;
                            // states 4 and 5 fall through to the same finish as unknown states.
                            if (data.getState() == 1) {
                                if (TextUtils.isEmpty(response.getMessage())) {
                                    ToastUtil.showToastMessage("出价成功");
                                } else {
                                    ToastUtil.showToastMessage(response.getMessage());
                                }
                                EventMessage eventMessage = new EventMessage(1004);
                                eventMessage.setData(itemId);
                                EventBusUtils.postEvent(eventMessage);
                                try {
                                    HashMap<String, Object> objectHashMap = new HashMap<>();
                                    FlutterPluginManager.attachParams(intent, objectHashMap);
                                } catch (Throwable throwable) {

                                }
                            } else if (data.getState() == 2) {
                                toEarnestMoneyPay(EarnestMoneyPayActivity.this, TYPE_USER, itemId, addPriceValue, data.getOrderId(), data.getUaranteePriceStr(), 1, getIntent().getIntExtra("serialNumber", -1));
                            }
                        }
                        EventBusUtils.postEvent(new EventMessage<>(1003));
                        finishWithResult(intent);
                    }
                });
    }

    private void onCancelPayClick(View view) {
        finish();
    }

    /**
     * 设置支付方式
     */
    private void setPayMethod(int payTypeId, String payTypeName) {
        // Stores the chosen channel id, which requestOrderPayment and payWithKeyboardPassword read
        // later.
        payMethod = payTypeId;
    }

    /**
     * 加载支付保证金信息
     */
    private void loadDepositInfo(String itemId) {
        // Prevents starting a request for a destroyed page; the observer below is built with the
        // application instance rather than this activity.
        if (isDestroyed()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        WwdzNet.getInstance()
                .createService(IGoodsService.class)
                .queryAuctionItem(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionSaveModel>>(App.getInstance()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionSaveModel> response) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionSaveModel> auctionSaveModelWwdzNetResponse) {
                        if (auctionSaveModelWwdzNetResponse != null && auctionSaveModelWwdzNetResponse.getData() != null) {
                            AuctionSaveModel responseModel = auctionSaveModelWwdzNetResponse.getData();
                            // Non-bidder types show the item's guarantee price. The bidder branch
                            // reads the nested item's formatted price string and falls back to the
                            // plain heading.
                            if (earnestType != TYPE_USER) {
                                tvPaymentOfDeposit.setText("支付保证金：¥" + responseModel.getUaranteePrice());
                            } else {
                                if (responseModel.getItemVO() != null && !TextUtils.isEmpty(responseModel.getItemVO().getUaranteePriceStr())) {
                                    tvPaymentOfDeposit.setText("支付保证金：¥" + responseModel.getItemVO().getUaranteePriceStr());
                                } else {
                                    tvPaymentOfDeposit.setText("支付保证金");
                                }
                            }
                            //商家保证金
                            if (earnestType == 0) {
                                tvPayTitle.setText(responseModel.getTitle());
                                String priceTag = getString(2131821497);
                                startPrice.setText(priceTag + responseModel.getStartPrice());
                                bottomPrice.setText(priceTag + responseModel.getUaranteePrice());
                                addPrice.setText(priceTag + responseModel.getMarkupRange() + "/次");

                                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(EarnestMoneyPayActivity.this, responseModel.getImage());
                                builder.setPlaceholderRes(2131232203);
                                builder.setErrorRes(2131624474);
                                builder.setSkipMemoryCache(true);
                                ImageLoader.load(builder.build(), ivPayImage);

                                if (!TextUtils.isEmpty(responseModel.getLast())) {
                                    // getLast is parsed as a long timestamp and shown as month,
                                    // day, hour and minute; an empty value leaves the closing-time
                                    // text untouched.
                                    tvLast.setText("截拍时间：" + WwdzDateUtils.formatTimestamp(ValueUtils.parseLongSafe(responseModel.getLast()), "MM月dd日 HH:mm"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 显示支付方式
     */
    private void showPayChannels(List<PayWayModel> payChannelList) {
        // A missing or empty server list falls back to channels 4, 2 and 9, with channel 1 added
        // only for trade-in. In the fallback list, bidder and seller deposits therefore cannot
        // pick the password-keyboard route.
        if (payChannelList == null || payChannelList.isEmpty()) {
            payChannelList = new ArrayList<>();
            payChannelList.add(new PayWayModel(4));
            payChannelList.add(new PayWayModel(2));
            payChannelList.add(new PayWayModel(9));
            if (earnestType == TYPE_EXCHANGE) {
                payChannelList.add(new PayWayModel(1));
            }
        }
        PayWayView paymentChannels = payWayView;
        // The current payMethod is passed as the initial selection, and the listener is set before
        // refreshWays redraws the list.
        paymentChannels.setWaysWithSpace(payChannelList, payMethod, false);
        paymentChannels.setOnPayWaySelectedListener((payTypeId, payTypeName) -> {
            setPayMethod(payTypeId, payTypeName); // 设置支付方式
        });
        paymentChannels.refreshWays();
    }

    /**
     * 加载预充值信息，获取支付方式
     */
    private void loadPreRechargeInfo() {
        // Maps each deposit type to a request type: trade-in 7, bidder 10, seller 9; an unknown
        // earnestType sends an empty map. A failed call, null data or a thrown exception all lead
        // to the default channels, so a failed lookup still leaves the chooser filled.
        try {
            Map<String, Object> param = new HashMap<>();
            if (earnestType == TYPE_EXCHANGE) {
                param.put("type", 7);
            } else if (earnestType == TYPE_USER) {
                param.put("type", 10);
            } else if (earnestType == TYPE_BUSINESS) {
                param.put("type", 9);
            }
            WwdzNet.getInstance()
                    .createService(PayService.class)
                    .getPreRechargeInfo(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<PreRechargeModel>>(EarnestMoneyPayActivity.this) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PreRechargeModel> response) {
                            showPayChannels(null);  // 使用默认支付方式
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PreRechargeModel> preRechargeModelWwdzNetResponse) {
                            if (preRechargeModelWwdzNetResponse.getData() == null) {
                                showPayChannels(null);  // 使用默认支付方式
                            } else {
                                showPayChannels(preRechargeModelWwdzNetResponse.getData().getPayChannelList());
                            }
                        }
                    });
        } catch (Throwable throwable) {
            showPayChannels(null);  // 异常情况下使用默认支付方式
        }
    }

    /**
     * Runs through doOnNext on the older endpoint, before the observer's onSuccess. It reports an
     * ingot task of type 2 for this item, passing the page lifecycle, only when the offer state is
     * 1.
     */
    private void uploadOfferIngotTask(WwdzNetResponse<AuctionAddPriceBean> response) throws Exception {
        AuctionAddPriceBean data = response.getData();
        if (response.getCode() == 1001 && null != data) {
            if (data.getState() == 1) {
                // 出价成功，上报元宝任务
                IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("EarnestMoneyPayActivity", this, getLifecycle());
                taskRequest.setItemId(itemId);
                taskRequest.setType(2);
                taskRequest.execute();
            }
        }
    }

    /**
     * Reports in the same way for the new endpoint; states 4 and 5, which that endpoint otherwise
     * treats as success, are not reported.
     */
    private void uploadOfferIngotTaskV2(WwdzNetResponse<AuctionAddPriceBean> response) throws Exception {
        AuctionAddPriceBean data = response.getData();
        if (response.getCode() == 1001 && null != data) {
            if (data.getState() == 1) {
                // 出价成功，上报元宝任务
                IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("EarnestMoneyPayActivity", this, getLifecycle());
                taskRequest.setItemId(itemId);
                taskRequest.setType(2);
                taskRequest.execute();
            }
        }
    }

    /**
     * 设置返回结果并关闭Activity
     *
     * @param resultIntent 返回结果
     */
    private void finishWithResult(Intent resultIntent) {
        // A null intent becomes an empty one, so finishWithoutData can reuse this method. The
        // launch's serialNumber, or -1 when absent, is echoed back, and the result code is
        // RESULT_OK even when the offer failed.
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        // 获取原始序列号
        int serialNumber = getIntent().getIntExtra("serialNumber", -1);
        resultIntent.putExtra("serialNumber", serialNumber);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 关闭Activity（无返回结果）
     */
    private void finishWithoutData() {
        // Used on offer failure and after the seller flow; it still returns RESULT_OK with
        // serialNumber.
        finishWithResult(null);
    }

    /**
     * 跳转到保证金支付页面
     *
     * @param type              保证金类型
     * @param itemId            商品ID
     * @param addPrice          出价金额
     * @param orderId           订单ID
     * @param orderPrice        订单金额
     * @param serialNumber      出价序列号
     * @param travelGoodsFollow 关注标记
     */
    public static void toEarnestMoneyPay(Activity activity, int type, String itemId, int addPrice, String orderId, String orderPrice, int travelGoodsFollow, int serialNumber) {
        // Every value except item_follow_key and serialNumber is stored as a string, because
        // initView parses them from string extras; serialNumber is read back with getIntExtra. The
        // signature lists travelGoodsFollow before serialNumber.
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        bundle.putString("addPrice", String.valueOf(addPrice));
        bundle.putInt("item_follow_key", travelGoodsFollow);
        bundle.putInt("serialNumber", serialNumber);
        bundle.putString("itemId", itemId);
        bundle.putString("orderId", orderId);
        bundle.putString("order_price_key", orderPrice);
        RouteUtils.navigation(activity, REQUEST_CODE, "/app/auction/earnest_money_pay", bundle);
    }

    /**
     * 跳转到保证金支付页面（携带追踪信息）
     */
    public static void toEarnestMoneyPay(int type, String itemId, int addPrice, String orderId, String orderPrice, TraceQRQMBean traceBean, int travelGoodsFollow) {
        // Unlike the overload above, this one passes no activity or REQUEST_CODE and sets no
        // serialNumber, so finishWithResult reports -1. It is the only overload that sets
        // "trace_key".
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        bundle.putString("addPrice", String.valueOf(addPrice));
        bundle.putInt("item_follow_key", travelGoodsFollow);
        bundle.putString("itemId", itemId);
        bundle.putString("orderId", orderId);
        bundle.putString("order_price_key", orderPrice);
        bundle.putSerializable("trace_key", traceBean);
        RouteUtils.navigation("/app/auction/earnest_money_pay", bundle);
    }

    public static void toEarnestMoneyPay(Activity activity, int type, String itemId, int serialNumber) {
        // Defaults to an offer price of 0, an empty order id and price, and a follow flag of 1.
        // With an empty price, initView tries "guaranteePrice", which none of these helpers set,
        // so the heading waits for loadDepositInfo or stays plain.
        toEarnestMoneyPay(activity, type, itemId, 0, "", "", 1, serialNumber);
    }

}
