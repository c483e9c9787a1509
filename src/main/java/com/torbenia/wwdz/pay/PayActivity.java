/*
 * Routed activity that takes an order id from its intent, asks the pay service for payment
 * parameters and hands them to WxShareUtil.launchPay. On success it finishes right after starting
 * the payment. On a business error with a response it toasts the message, posts an event carrying
 * a JavaCallJSBean and finishes. Success and error names are kept in static fields through plain
 * getters and setters.
 */
package com.torbenia.wwdz.pay;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 支付页
 */
@Route(path = "/app/pay/pay_activity")
public class PayActivity extends AppCompatActivity {

    /**
     * Extra key written by toPay and read back in onCreate, so both must use this same key.
     */
    private static final String PAY_ID_KEY = "pay_id";

    private String payId;

    /**
     * Static, so the values are shared by every instance and outlive any single activity.
     */
    private static String successName;
    private static String errorName;

    public static String getErrorName() {
        return errorName;
    }

    public static String getSuccessName() {
        return successName;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payId = getIntent().getStringExtra(PAY_ID_KEY);
        // With an empty or missing id, no request is sent.
        if (TextUtils.isEmpty(payId)) {
            return;
        }
        pay(payId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void pay(String payId) {
        newPay(payId);
    }

    private void newPay(String payId) {
        try {
            // Unlike PayForActivity, this request carries no pay method.
            PayParamRequest request = new PayParamRequest();
            request.setOrderNo(payId);
            request.setPlatform(1);
            WwdzNet.getInstance().createService(PayService.class)
                    .getPayParam(request)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<WxPayModel> payParamModelWwdzNetResponse) {
                            String message = "请求支付信息失败，请稍后再试。";
                            // The server message replaces the default text only when the response
                            // exists and its message is non-empty.
                            if (payParamModelWwdzNetResponse != null &&
                                    !TextUtils.isEmpty(payParamModelWwdzNetResponse.getMessage())) {
                                message = payParamModelWwdzNetResponse.getMessage();
                            }
                            ToastUtil.showToastMessage(message);
                            // Only a business error that has a response notifies listeners and
                            // closes the page; other failures just show the toast.
                            if (type == WwdzNetErrorType.ERROR_BUSINESS && payParamModelWwdzNetResponse != null) {
                                PaymentBean.PaymentCallJS paymentCallJS = new PaymentBean.PaymentCallJS();
                                // Pay method 2 is the same value as PaymentBean.PAY_METHOD_WX.
                                paymentCallJS.setPayMethod(2);
                                // The event is wrapped twice: code 1105 goes on the EventMessage,
                                // and code 5005 with the server message goes on the
                                // JavaCallJSBean, which carries the PaymentCallJS as its data.
                                EventMessage<JavaCallJSBean<PaymentBean.PaymentCallJS>> eventMessage =
                                        new EventMessage<>(1105);
                                JavaCallJSBean<PaymentBean.PaymentCallJS> eventPaySuccess = new JavaCallJSBean<>();
                                eventPaySuccess.setCode(5005);
                                eventPaySuccess.setMessage(payParamModelWwdzNetResponse.getMessage());
                                eventPaySuccess.setData(paymentCallJS);
                                eventMessage.setData(eventPaySuccess);
                                EventBusUtils.postEvent(eventMessage);
                                PayActivity.this.finish();
                            }
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<WxPayModel> payParamModelWwdzNetResponse) {

                            // Passes the pay parameters, the isJumpToXcx flag and the order id to
                            // WxShareUtil, then finishes right after launching.
                            WxShareUtil.getInstance(PayActivity.this).launchPay(PayActivity.this, payParamModelWwdzNetResponse.getData().getPayParam(),payParamModelWwdzNetResponse.getData().isJumpToXcx(),payId);

                            PayActivity.this.finish();
                        }
                    });
        } catch (Exception ignored) {
            // An exception while building or subscribing the request closes the page without a
            // message.
            finish();
        }
    }

    public static void setErrorName(String errorName) {
        PayActivity.errorName = errorName;
    }

    public static void setSuccessName(String successName) {
        PayActivity.successName = successName;
    }

    public static void toPay(String payId) {
        Bundle bundle = new Bundle();
        bundle.putString(PAY_ID_KEY, payId);
        RouteUtils.navigation("/app/pay/pay_activity", bundle);
    }
}
