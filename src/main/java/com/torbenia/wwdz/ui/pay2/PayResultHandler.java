/*
 * Listens on the event bus for payment events and turns them into a toast and a success callback
 * to the single listener it holds. setListener registers this object with the bus and stores the
 * listener. clearListener unregisters it and drops the listener; until it runs, the bus keeps
 * delivering events here and keeps a reference to this object. Events arrive on the main thread
 * through onEvent and go to handlePayEvent, which decides the outcome by event code and then by
 * pay type.
 */
package com.torbenia.wwdz.ui.pay2;

import android.text.TextUtils;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理支付结果
 * 支付宝状态为 9000 视为支付成功
 */
public class PayResultHandler {
    /**
     * Null before setListener and after clearListener, and each success path checks it before
     * calling.
     */
    private PaySuccessListener listener;

    /**
     * 处理支付成功的业务判断
     */
    private void handlePayEvent(EventMessage event) {
        // Code 6105 is posted after a confirmed payment and carries no PaymentBean, so it only
        // notifies the listener. 1107 carries the result to check.
        switch (event.getCode()) {
            case 6105:
                if (listener != null) {
                    listener.onPaySucess();
                }
                break;
            case 1107:
                // 1107 carries a PaymentBean. Type 2, logged as WeChat, has an int status
                // where 0 means paid. Type 4 carries the Alipay result map.
                PaymentBean payResult = (PaymentBean) event.getData();
                // Pay types other than 2 and 4 are ignored without a toast or a callback.
                switch (payResult.getPayType()) {
                    case 2:
                        // The data is cast to int, so a type-2 event must carry an Integer. Any
                        // nonzero value shows the failure toast; for example, 1 fails and 0
                        // succeeds.
                        if ((int) payResult.getPayMsgBean().getData() != 0) {
                            ToastUtil.showToastMessage("支付失败，请重试");
                        } else {
                            ToastUtil.showToastMessage("支付成功");
                            if (listener != null) {
                                listener.onPaySucess();
                            }
                            LogConfig.logInfo("jdoe--微信支付成功");
                        }
                        break;
                    case 4:
                        AliPayResult aliRet = new AliPayResult((Map<String, String>) payResult.getPayMsgBean().getData());
                        String aliStatus = aliRet.getResultStatus();
                        // TextUtils.equals is null-safe, so a missing status counts as a failure
                        // instead of throwing.
                        if (TextUtils.equals(aliStatus, "9000")) {
                            ToastUtil.showToastMessage("支付成功");
                            LogConfig.logInfo("jdoe--支付宝支付成功");
                            if (listener != null) {
                                listener.onPaySucess();
                            }
                        } else {
                            ToastUtil.showToastMessage("支付失败，请重试");
                        }
                        break;
                    default:
                        break;
                }

                break;
        }
    }

    public void setListener(PaySuccessListener listener) {
        EventBusUtils.register(this);

        this.listener = listener;
    }

    public void clearListener() {
        EventBusUtils.unregister(this);
        listener = null;
    }

    /**
     * MAIN mode makes the bus run this on the Android main thread, which the toasts require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event != null) {
            handlePayEvent(event);
        }
    }

    public interface PaySuccessListener {
        void onPaySucess();
    }
}
