/*
 * Drives one order payment from a host fragment. startPay either opens the password keyboard at
 * once or first asks the server whether a payment password exists, sending the user to set one
 * when it does not. The entered password is signed together with the order number and sent with
 * the order, the method and, for method 15, the combined methods and instalment count, to fetch
 * pay parameters. The response either starts an external payment (launchWxPay, or Alipay on a
 * background thread) or becomes a balance result that handleBalancePayResult routes by payType to
 * event-bus messages, the listener or finishing the activity. Setters return this so configuration
 * can be chained before startPay, and fragment must be set because the activity, context and
 * dialogs are all reached through it.
 */
package com.torbenia.wwdz.ui.pay;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.pay.dialog.PayKeyboardDialog;
import com.torbenia.wwdz.ui.pay.model.CombinedMethods;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.crypto.RequestSigner;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CombinationPaymentManage {
    //支付业务类型
    String payType;
    //订单号
    String orderNo;
    //分期数
    private String numberOfInstalment;
    /**
     * Defaults to 2 and is sent unchanged as the requested method; 15 also adds combinedMethods
     * and numberOfInstalment to the request and changes how a successful response is read.
     */
    private int payMethod = 2;
    //是否显示自定义键盘
    private boolean keyboardMode = false;
    /**
     * Source of the activity, the context and the wait and loading dialogs; while it is null,
     * getActivity and getContext return null.
     */
    private BaseFragment fragment;
    /**
     * Called only by the last branch of handleBalancePayResult, for payTypes that no earlier
     * branch takes.
     */
    private PayResultListener resultListener;
    //交易Id
    private String bizId;
    /**
     * Sent to the server only when the pay method is 15.
     */
    private List<CombinedMethods> combinedMethods;

    /**
     * Set by showPayKeyboard and replaced on each call; it stays null if the keyboard was never
     * shown, and then error display and dismissal are skipped.
     */
    private PayKeyboardDialog keyboardDialog;

    /**
     * Copied into the request only for method 15, next to combinedMethods.
     */
    public CombinationPaymentManage setNumberOfInstalment(String numberOfInstalment) {
        this.numberOfInstalment = numberOfInstalment;
        return this;
    }

    public CombinationPaymentManage setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public CombinationPaymentManage setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public CombinationPaymentManage setPayMethod(int payMethod) {
        this.payMethod = payMethod;
        return this;
    }

    public CombinationPaymentManage setResultListener(PayResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public CombinationPaymentManage setBizId(String bizId) {
        this.bizId = bizId;
        return this;
    }

    /**
     * 提交订单
     * @param bean
     */
    private void submitOrderPayment(PaymentBean bean){
      // Shows a non-cancelable loading dialog that both callbacks below close.
      LoadingDialogManager.showDefaultCancelable(getContext(), false);
      //1次
      OrderServiceImpl.retryCount = 1;
      // Success and error are handled identically: the dialog closes, event 1109 carrying the
      // balance PaymentBean is posted and the activity finishes; the poll result is never
      // inspected.
      OrderServiceImpl.pollShopFee(getContext(), new OrderCallback() {
        @Override
        public void onSuccess(Object... objects) {
          LoadingDialogManager.dismissAll();
          EventMessage eventMessage = new EventMessage(1109);
          eventMessage.setData(bean);
          EventBusUtils.postEvent(eventMessage);
          finishActivity();
        }

        @Override
        public void onError(Object msg) {
          LoadingDialogManager.dismissAll();
          EventMessage eventMessage = new EventMessage(1109);
          eventMessage.setData(bean);
          EventBusUtils.postEvent(eventMessage);
          finishActivity();
        }
      });
    }

    /**
     * 处理微信/支付宝支付结果
     */
    private void handlePayResult(PaymentBean bean, boolean res) {
        // With a null bean the passed res decides. Otherwise pay types 2 and 4 replace res
        // outright, type 5 can only turn it true, and any other type keeps it as passed.
        if (bean != null) {
            switch (bean.getPayType()) {
                //微信
                case 2:
                    // Type 2 data must be an Integer: 0 counts as success, any other code as
                    // failure.
                    int code = (int) (bean.getPayMsgBean().getData());
                    if (0 == code) {
                        res = true;
                    } else {
                        res = false;
                    }
                    break;
                //支付宝
                case 4:
                    // Type 4 data is the map returned by PayTask.payV2; res becomes true only when
                    // its resultStatus is exactly "9000".
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) bean.getPayMsgBean().getData());
                    res = TextUtils.equals(aliPayResult.getResultStatus(), "9000");
                    break;
                case 5:
                    PaymentBean.PayMsgBean payMsgBean = bean.getPayMsgBean();
                    // The cast unboxes the data, so it must be a Boolean.
                    if(payMsgBean != null && (Boolean) payMsgBean.getData()){
                        res = true;
                    }
                    break;
                default:
                    break;
            }
        }
        //微信/支付宝支付 支付成功
        if (res) {
            // Success posts event 1111 carrying bizId and then closes the host activity.
            EventMessage message = new EventMessage(1111);
            message.setData(bizId);
            EventBusUtils.postEvent(message);
            finishActivity();
        } else {
            //微信/支付宝支付 支付失败
            handlePayFailure(bean);
        }
    }

    /**
     * 显示自定义键盘
     */
    private void showPayKeyboard() {
        // Uses the platform fragment manager of the host activity, and commitAllowingStateLoss
        // lets the dialog be added even after the activity has saved its state.
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        keyboardDialog = PayKeyboardDialog.newInstance();
        // Each completed password entry starts a new pay-parameter request through
        // onKeyboardInput.
        keyboardDialog.setPasswordListener(s -> onKeyboardInput(s));
        ft.add(keyboardDialog, "PayKeyboardDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * 根据返回的支付方式调起微信或支付宝支付
     */
    private void handleWxPayResponse(WwdzNetResponse<WxPayModel> response) {
        // Dispatches on the method the server returned rather than the one requested: 2 goes to
        // launchWxPay, 4, 9 and 10 all start Alipay with the aliData of the pay params, and any
        // other value does nothing.
        int payMethod = response.getData().getPayMethod();
        switch (payMethod) {
            //微信
            case 2:
                launchWxPay(response);
                break;
            //支付宝
            case 4:
                payWithAliPayAsync(response.getData().getPayParam().getAliData());
                break;
            case 9:
            case 10:
                payWithAliPayAsync(response.getData().getPayParam().getAliData());
                break;
            default:
                break;
        }
    }


    /**
     * 处理余额支付结果
     */
    private void handleBalancePayResult(PaymentBean.BalancePayBean data) {
        // Wraps the result as a PaymentBean of pay type 1 inside event 1107; only the payType 5
        // and 13 branches below post that message.
        EventMessage message = new EventMessage(1107);
        PaymentBean payment = new PaymentBean();
        PaymentBean.PayMsgBean payMsgBean = new PaymentBean.PayMsgBean();
        payment.setPayType(1);
        payMsgBean.setData(data);
        payment.setPayMsgBean(payMsgBean);
        message.setData(payment);
        // A failure is shown on the keyboard first and still goes through the payType branches
        // below.
        if (!data.isSuccess()) {
            showKeyboardError(data.getResult());
        }
        // Branches are tried in order and the first three require success. For example, payType
        // "3" with success but an empty bizId skips them and the later ones, and reaches the
        // listener as (1, true).
        if (data.isSuccess() && ValueUtils.isNumericEqual(payType, "2")) {
          submitOrderPayment(payment);
        } else if (data.isSuccess() && (ValueUtils.equalsSafe(payType, "3") || ValueUtils.equalsSafe(payType, "4") || ValueUtils.equalsSafe(payType, "10"))
                && ValueUtils.isNotEmptyText(bizId)) {
            handlePayResult(null, true);
        } else if (data.isSuccess() && ValueUtils.equalsSafe(payType, "5")) {
            EventBusUtils.postEvent(message);
        } else if (ValueUtils.equalsSafe(payType, "11") || ValueUtils.equalsSafe(payType, "12")) {
            hideLoading();
            if (data.isSuccess()) {
                ToastUtils.showToastText(getContext(), "支付成功");
                EventBusUtils.postEvent(new EventMessage(1003));
                finishActivity();
            }
        } else if (ValueUtils.equalsSafe(payType, "13")) {
            // Type 13 posts event 1107 whether the payment succeeded or not.
            EventBusUtils.postEvent(message);
        } else if (ValueUtils.equalsSafe(payType, "131")) {
            // Handled like 11 and 12, except that a success posts event 1111 without bizId.
            hideLoading();
            if (data.isSuccess()) {
                ToastUtils.showToastText(getContext(), "支付成功");
                EventBusUtils.postEvent(new EventMessage(1111));
                finishActivity();
            }
        } else {
            // Failures of payTypes 2, 3, 4, 5 and 10 also arrive here, so the listener sees (1,
            // false).
            if (resultListener != null) {
                resultListener.onPayResult(1, data.isSuccess());
            }
        }
    }


    /**
     * 处理支付失败
     */
    private void handlePayFailure(PaymentBean bean) {
        // Only pay types 2 and 4 with a non-empty order number start the status poll, behind a
        // wait dialog; every other case just shows the failure toast.
        if (bean.getPayType() == 2 || bean.getPayType() == 4) {
            if (ValueUtils.isNotEmptyText(orderNo)) {
                if (fragment != null)
                    fragment.showDialog("请稍后...", false);
                // Starting at 1 gives at most three status queries, each made one second after the
                // previous answer.
                queryPayStatus(1);
                return;
            }
        }
        ToastUtil.showToastMessage("支付失败，请重新支付");
    }

    /**
     * 键盘输入密码后发起支付请求
     *
     * @param password 输入的密码
     */
    private void onKeyboardInput(String password) {
        //进行支付请求
        payByOrder(orderNo, payMethod, RequestSigner.buildSignedToken(password + "&" + orderNo));
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so this runs on the thread that
     * payWithAliPayAsync starts. The result map is posted as event 1107 with pay type 4 rather
     * than handled here. With no host activity, nothing is launched or posted.
     */
    private void payWithAliPay(String aliData) {
        if (getActivity() != null) {
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(aliData, true);
            EventMessage message = new EventMessage(1107);
            PaymentBean payment = new PaymentBean();
            PaymentBean.PayMsgBean payMsgBean = new PaymentBean.PayMsgBean();
            payment.setPayType(4);
            payMsgBean.setData(result);
            payment.setPayMsgBean(payMsgBean);
            message.setData(payment);
            EventBusUtils.postEvent(message);
        }
    }

    private void payByOrder(String orderNo, int payMethod, String password) {
        requestPayParam(orderNo, payMethod, password);
    }


    /**
     * 向服务器请求支付参数
     */
    private void requestPayParam(String orderNo, int payMethod, String password) {
        try {
            if (fragment != null) {
                // Shown before the request and only when a fragment is set.
                fragment.showWaitDialog();
            }
            PayParamRequest model = new PayParamRequest();
            model.setOrderNo(orderNo);
            model.setPayMethod(payMethod);
            // Platform is always 1 for this request.
            model.setPlatform(1);
            model.setPassword(password);
            // Combined methods and the instalment count go out only for method 15.
            if (payMethod == 15) {
                model.setCombinedPayMethods(combinedMethods);
                model.setNumberOfInstalment(numberOfInstalment);
            }
            WwdzNet.getInstance().createService(PayService.class)
                    .getPayParam(model)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(getContext(), NetNotifyStyle.TOAST) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<WxPayModel> response) {
                            // Only business errors become a failed balance result carrying the
                            // server message, so the keyboard shows it and the payType routing
                            // runs; other error types get no handling here.
                            if (WwdzNetErrorType.ERROR_BUSINESS == wwdzNetErrorType) {
                                try {
                                    PaymentBean.BalancePayBean payBean = new PaymentBean.BalancePayBean();
                                    payBean.setSuccess(false);
                                    payBean.setResult(response.getMessage());
                                    handleBalancePayResult(payBean);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                            try {
                                // For method 15 with pay params, the keyboard closes and an
                                // external payment starts. Otherwise returned methods 1, 11 or 15
                                // count as a successful balance payment, and any other method as a
                                // failure with the server message; a method-15 request whose
                                // response has no pay params and returns 15 is therefore reported
                                // as success.
                                int returnedMethod = response.getData().getPayMethod();
                                if (payMethod == 15 && response.getData().getPayParam() != null) {
                                    if (keyboardDialog != null)
                                        keyboardDialog.dismissAllowingStateLoss();
                                    handleWxPayResponse(response);
                                } else {
                                    PaymentBean.BalancePayBean payBean = new PaymentBean.BalancePayBean();
                                    if (returnedMethod == 1 || returnedMethod == 11 || returnedMethod == 15) {
                                        payBean.setSuccess(true);
                                    } else {
                                        payBean.setSuccess(false);
                                        payBean.setResult(response.getMessage());
                                    }
                                    handleBalancePayResult(payBean);
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询是否已设置支付密码
     */
    private void checkPayPasswordSet() {
        try {
            Map<String, Object> params = new HashMap<>();
            // The query is keyed by the user id from the current account.
            params.put("userId", AccountUtil.getInstance().getUserId2());
            WwdzNet.getInstance().createService(PayService.class).queryPaymentPasswordByUserId(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> baseResponse) {
                    if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMessage())) {
                        ToastUtil.showToastMessage(baseResponse.getMessage());
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                    if (response.getData() != null) {
                        // true opens the keyboard, false sends the user to set a payment password,
                        // and null data only toasts the server message.
                        if (response.getData()) {
                            //弹窗提示用户键盘输入密码
                            showPayKeyboard();
                        } else {
                            SettingPayCodeActivity.goSettingPayCode();
                        }
                    } else {
                        ToastUtil.showToastMessage(response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询订单支付状态
     */
    final void queryPayStatus(final int retryCount) {
        // Each attempt waits one second on the main thread, then asks the server for the status of
        // orderNo. retryCount counts attempts from 1, and a failed call or unsuccessful response
        // retries until it reaches 3.
        try {
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderNo", orderNo);
                    WwdzNet.getInstance().createService(PayService.class).queryPayOrderStatus(params).subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> baseResponse) {
                            // Once the host activity is gone, the chain stops without retrying or
                            // hiding the loading dialog.
                            if (ActivityUtil.isActivityInvalid(getActivity()))
                                return;
                            if (retryCount < 3) {
                                queryPayStatus(retryCount + 1);
                            } else {
                                hideLoading();
                                // After the last attempt, a server message takes precedence over
                                // the generic failure text.
                                if (baseResponse != null && ValueUtils.isNotEmptyText(baseResponse.getMessage())) {
                                    ToastUtil.showToastMessage(baseResponse.getMessage());
                                    return;
                                }
                                ToastUtil.showToastMessage("支付失败，请重新支付");
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                            if (ActivityUtil.isActivityInvalid(getActivity()))
                                return;
                            if (!response.isSuccess()) {
                                if (retryCount < 3) {
                                    queryPayStatus(retryCount + 1);
                                } else {
                                    hideLoading();
                                    ToastUtil.showToastMessage("支付失败，请重新支付");
                                }
                                return;
                            }
                            hideLoading();
                            ToastUtil.showToastMessage("支付成功");
                            // Success toasts and finishes the activity for every payType; only 11
                            // and 12 also post event 1003.
                            if (ValueUtils.equalsSafe(payType, "11") || ValueUtils.equalsSafe(payType, "12")) {
                                EventBusUtils.postEvent(new EventMessage(1003));
                            }
                            finishActivity();
                        }
                    });
                }
            }, 1000);
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when no keyboard has been shown.
     */
    public void showKeyboardError(String message) {
        if (keyboardDialog != null) {
            keyboardDialog.showPwdError(message);
        }
    }

    /**
     * Starts a new plain thread for every call so that the blocking Alipay call stays off the
     * caller's thread.
     */
    public void payWithAliPayAsync(String
                                           aliData) {
        String mAliData = aliData;
        if (aliData.length() <= 0) {
            mAliData = "";
        }
        String finalAliData = mAliData;
        Runnable payRunnable = () -> payWithAliPay(finalAliData);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Passes the pay params, the isJumpToXcx flag and orderNo to WxShareUtil; a null response or
     * null data is ignored.
     */
    public void launchWxPay(WwdzNetResponse<WxPayModel> response) {
        if (response != null && response.getData() != null) {
            WxShareUtil.getInstance(getContext()).
                    launchPay(getContext(), response.getData().getPayParam(), response.getData().isJumpToXcx(), orderNo);
        }
    }


    /**
     * Finishes only when a host activity exists and is still valid, so calling it after the screen
     * has closed is harmless.
     */
    public void finishActivity() {
        if (getActivity() != null && !ActivityUtil.isActivityInvalid(getActivity())) {
            getActivity().finish();
        }
    }


    /**
     * Only handleBalancePayResult calls this, always with type 1 and the balance success flag.
     */
    public interface PayResultListener {
        void onPayResult(int type, boolean result);
    }

    /**
     * Also null while the fragment is not attached to an activity.
     */
    public Activity getActivity() {
        if (fragment != null)
            return fragment.getActivity();
        return null;
    }

    /**
     * Both sources go through fragment, so without one this returns null.
     */
    public Context getContext() {
        if (fragment != null)
            return fragment.getContext();
        if (getActivity() != null)
            return getActivity();
        return null;
    }

    /**
     * Fetches the user's profile with no observer context. On either outcome it hides loading,
     * enters PlayerActivity, posts sticky event 1016 and opens the player privilege page with the
     * given context; only a success that has data also stores the profile and posts event 1014.
     */
    public void queryUserInfoAndEnter(Context context) {
        WwdzNet.getInstance().createService(AccountServiceApi.class).queryMyInfo().subscribe(new WwdzObserver<WwdzNetResponse<UserInfoModel>>(null) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<UserInfoModel> userInfoModelWwdzNetResponse) {
                hideLoading();
                PlayerActivity.enterActivity();
                // postSticky keeps event 1016 available to subscribers that register after it is
                // posted.
                EventBus.getDefault().postSticky(new EventMessage(1016));
                WWDZRouterJump.toWebH5(context, WebUrls.getPlayerPrivilegeUrl(), true);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<UserInfoModel> response) {
                hideLoading();
                if (response.getData() != null) {
                    UserInfoModel userInfoModel = response.getData();
                    AccountUtil.getInstance().setUserInfo(userInfoModel);
                    EventBusUtils.postEvent(new EventMessage(1014));
                }
                PlayerActivity.enterActivity();
                EventBus.getDefault().postSticky(new EventMessage(1016));
                WWDZRouterJump.toWebH5(context, WebUrls.getPlayerPrivilegeUrl(), true);
            }
        });
    }

    public void hideLoading() {
        if (fragment != null)
            fragment.dismissLoadingDialog();
    }

    /**
     * 启动支付,是否显示自定义键盘
     */
    public void startPay() {
        // The password keyboard is the only entry to a payment here; both paths end in
        // showPayKeyboard once a password is known to exist.
        if (keyboardMode) {
            showPayKeyboard();
        } else {
            //先查询是否已设置支付密码
            checkPayPasswordSet();
        }
    }


    public CombinationPaymentManage setFragment(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public CombinationPaymentManage setCombinedMethods(List<CombinedMethods> combinedMethods) {
        this.combinedMethods = combinedMethods;
        return this;
    }


    public CombinationPaymentManage setKeyboardMode(boolean keyboardMode) {
        this.keyboardMode = keyboardMode;
        return this;
    }

    public CombinationPaymentManage setFlag(boolean b) {
        return this;
    }
}
