/*
 * Receives WeChat payment callbacks and forwards the result code in two EventBus messages: 1105
 * wraps it for a web page, naming the JavaScript success and error functions taken from
 * PayActivity, and 1107 wraps it in a PaymentBean for native listeners. Responses of type pay or
 * mini program launch are both treated as payment results, and the activity finishes after
 * posting. Incoming requests are ignored.
 */
package com.torbenia.wwdz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.PayActivity;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;

import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, IPageDataTrack {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance makes its own API object rather than using the one shared through App, and
        // passes it the launching intent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Handles the callback of a reused instance with the same API object created in onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both payment and mini program launch responses go through the same path, so either one
        // reaches the web page and native listeners with its error code.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX || resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //微信支付回调H5
            EventMessage<JavaCallJSBean<PaymentBean.PaymentCallJS>> eventMessage = new EventMessage<>(1105);
            JavaCallJSBean<PaymentBean.PaymentCallJS> callJSBean = new JavaCallJSBean<>();
            PaymentBean.PaymentCallJS paymentCallJS = new PaymentBean.PaymentCallJS();
            PaymentBean.PayResult payResult = new PaymentBean.PayResult();
            payResult.setErrCode(resp.errCode);
            paymentCallJS.setPayResult(payResult);
            paymentCallJS.setPayMethod(2);
            callJSBean.setData(paymentCallJS);
            callJSBean.setCode(1001);
            // The web page learns which of its JavaScript functions to call for success or failure
            // from the names PayActivity supplies.
            callJSBean.setSuccessMethod(PayActivity.getSuccessName());
            callJSBean.setErrorMethod(PayActivity.getErrorName());
            eventMessage.setData(callJSBean);
            EventBusUtils.postEvent(eventMessage);

            //微信支付回调原生
            EventMessage<PaymentBean> callNativeEventMessage = new EventMessage<>(1107);
            PaymentBean reqPayBean = new PaymentBean();
            // The same error code is sent again here, wrapped for native code instead of the web
            // page.
            PaymentBean.PayMsgBean payMsgBean = new PaymentBean.PayMsgBean<>();
            reqPayBean.setPayType(2);
            payMsgBean.setData(resp.errCode);
            reqPayBean.setPayMsgBean(payMsgBean);
            callNativeEventMessage.setData(reqPayBean);
            EventBusUtils.postEvent(callNativeEventMessage);
            // The activity closes only after both events have been posted.
            finish();
        }
    }

    @Override
    public String getPageTitle() {
        return "微信支付中间页";
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        return null;
    }
}
