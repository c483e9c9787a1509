/*
 * Starts a payment for one order from a given activity. launchPay sends methods 5 and 6 to
 * PublicTransferPayActivity and every other method to the server for pay parameters. The method in
 * the response then picks launchWxPay (2) or Alipay on a background thread (4), and any other
 * value does nothing. The Alipay result is not interpreted here but posted as event 1107 with pay
 * type 4. Request failures and exceptions are toasted or logged, and then the activity is closed.
 */
package com.torbenia.wwdz.ui.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.pay.activity.PublicTransferPayActivity;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.Map;

/**
 * 支付管理类
 *
 */

public class UnifyPayManager {

    /**
     * Used for PayTask, the request observer, the WeChat launcher and finishing, and payWithAliPay
     * uses it without a null check.
     */
    private final Activity activity;

    public UnifyPayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * PayTask.payV2 blocks, so this runs only on the thread that payWithAliPayAsync starts; the
     * result map is posted rather than handled.
     */
    private void payWithAliPay(String aliData) {
        PayTask alipay = new PayTask(activity);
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

    /**
     * 向服务器请求支付参数
     */
    private void requestPayParam(String orderNo, int payMethod) {
        // Unlike the combined flow, no password, wait dialog or combined methods are sent, and
        // platform is always 1.
        try {
            PayParamRequest model = new PayParamRequest();
            model.setOrderNo(orderNo);
            model.setPayMethod(payMethod);
            model.setPlatform(1);
            WwdzNet.getInstance().createService(PayService.class)
                    .getPayParam(model)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(activity, NetNotifyStyle.TOAST) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<WxPayModel> response) {
                            // A failure toasts the server message when there is one, otherwise a
                            // default text, and then closes the activity.
                            String message = "请求支付信息失败，请稍后再试。";
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                message = response.getMessage();
                            }
                            ToastUtil.showToastMessage(message);
                            finishActivity();
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                            try {
                                int payMethod = response.getData().getPayMethod();
                                // Switches on the returned method, not the requested one; methods
                                // 9 and 10 fall to the default and start nothing.
                                switch (payMethod) {
                                    case 2:
                                        launchWxPay(response, orderNo);
                                        break;
                                    case 4:
                                        payWithAliPayAsync(response.getData().getPayParam().getAliData());
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Throwable throwable) {
                                // Errors from a malformed response, such as null data, are logged
                                // and the activity closes.
                                throwable.printStackTrace();
                                finishActivity();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            finishActivity();
        }
    }


    public void finishActivity() {
        if (!ActivityUtil.isActivityInvalid(activity)) {
            activity.finish();
        }
    }

    /**
     * payType reaches only the transfer screen: launchPay(order, 5, 3) opens it with type 3, while
     * launchPay(order, 4, 3) requests parameters and ignores the 3.
     */
    public void launchPay(String orderNo, int payMethod, int payType) {
        if (payMethod == 5 || payMethod == 6) {
            PublicTransferPayActivity.launch(orderNo, payType);
        } else {
            requestPayParam(orderNo, payMethod);
        }
    }

    /**
     * Each call starts its own thread so that the blocking Alipay call never runs on the caller's
     * thread.
     */
    public void payWithAliPayAsync(String aliData) {
        String mAliData = aliData;
        if (aliData.length() <= 0) {
            mAliData = "";
        }
        String finalAliData = mAliData;
        Runnable payRunnable = () -> payWithAliPay(finalAliData);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void launchWxPay(WwdzNetResponse<WxPayModel> response, String orderNo) {
        // Also requires non-null pay params before handing them, the isJumpToXcx flag and orderNo
        // to WxShareUtil.
        if (response != null && response.getData() != null && response.getData().getPayParam() != null) {
            WxShareUtil.getInstance(activity).
                    launchPay(activity, response.getData().getPayParam(), response.getData().isJumpToXcx(), orderNo);
        }
    }

}
