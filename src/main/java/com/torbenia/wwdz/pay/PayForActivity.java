/*
 * Routed activity that requests payment parameters for an order and a chosen pay method, then
 * starts WeChat or Alipay payment according to the pay method in the reply. The Alipay call runs
 * on a worker thread, and its raw result is posted as event 1107, the code receiveEvent handles.
 * Unless the jump flag is false, the result is then checked by querying the order. The page shows
 * a progress dialog, routes to a result screen, a web page or a user-info refresh, and finishes.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.torbenia.wwdz.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.goods.activity.PayResultNewActivity;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页
 */
@Route(path = "/app/pay/pay_for_activity")
public class PayForActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by toPay, which writes them, and onCreate, which reads them.
     */
    private static final String PAY_FOR_ID_KEY = "pay_for_id";
    private static final String PAY_FOR_METHOD_KEY = "pay_for_method";
    private static final String PAY_FOR_JUMP_KEY = "pay_for_jump";
    /**
     * Pay method codes sent in the request. WX_PAY (2) and ALI_PAY (4) have the same values as
     * PaymentBean.PAY_METHOD_WX and PAY_METHOD_ZFB, which the reply's pay method is switched on.
     */
    public static final int BALANCE_PAY = 1; // 余额支付
    public static final int LIAN_PAY = 3;
    public static final int WX_PAY = 2; // 微信支付
    public static final int ALI_PAY = 4; // 支付宝支付

    public static final int BAIL_PAY = 11;

    public static final int PUBLIC_TRANSFER_PAY_FOR_PAY = 5; // 对公转账
    public static final int PUBLIC_TRANSFER_PAY_FOR_RECHARGE = 6; // 对公转账
    public static final int WX_FRIEND_PAY = 7; // 微信好友代付
    public static final int ALI_PAY_HB = 9; // 支付宝花呗
    public static final int ALI_PAY_HB_INSTALMENT = 10; // 支付宝花呗分期
    public static final int BAIL_COMBINATIO_PAY = 15; // 保证金组合支付
    public static final int PAY_WAY_FOLD = 999; // 折叠支付方式

    private String payId;
    private int payMethod;
    /**
     * Read from the intent with a default of true; when false, receiveEvent forwards the payment
     * result as event 1108 instead of querying the order.
     */
    private boolean isToDoResult; // 跳到支付结果页


    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so each
     * show after a hide builds a new dialog.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the empty-id return, so a page that sends no request still
        // receives events until it is destroyed.
        EventBus.getDefault().register(this);
        payId = getIntent().getStringExtra(PAY_FOR_ID_KEY);
        // A missing method extra defaults to WX_PAY.
        payMethod = getIntent().getIntExtra(PAY_FOR_METHOD_KEY, WX_PAY);
        isToDoResult = getIntent().getBooleanExtra(PAY_FOR_JUMP_KEY, true);
        if (TextUtils.isEmpty(payId)) {
            return;
        }

        payMethod(payId, payMethod);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * When an event is posted from a worker thread, as postAlipayResult does, ThreadMode.MAIN
     * still runs this handler on the main thread, where dialogs and navigation can run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        if (msg != null) {
            receiveEvent(msg);
        }
    }

    /**
     * Only event code 1107 is acted on and any other code is ignored; a failed cast or a null
     * field throws, is caught here and finishes the page.
     */
    protected void receiveEvent(EventMessage message) {
        try {
            switch (message.getCode()) {
                case 1107: {
                    PaymentBean paymentBean = (PaymentBean) message.getData();
                    // With the jump flag off, the same PaymentBean is re-posted as event 1108 and
                    // the page closes without checking the order.
                    if (!isToDoResult) {
                        EventMessage<PaymentBean> msg = new EventMessage<>(1108);
                        msg.setData(paymentBean);
                        EventBusUtils.postEvent(msg);
                        finish();
                        return;
                    }
                    // Pay types other than PAY_METHOD_ZFB and PAY_METHOD_WX match no case, so
                    // nothing further happens for them.
                    switch (paymentBean.getPayType()) {
                        case PaymentBean.PAY_METHOD_ZFB: { // 支付宝支付
                            // The Alipay data is the map from payV2; any status other than
                            // ALI_CODE_OK, for example 6001 for a cancelled payment, gives
                            // orderResult(false).
                            AliPayResult payResult = new AliPayResult((Map<String, String>) paymentBean.getPayMsgBean().getData());
                            String resultStatus = payResult.getResultStatus();
                            orderResult(TextUtils.equals(resultStatus, AliPayResult.ALI_CODE_OK));
                            break;
                        }
                        case PaymentBean.PAY_METHOD_WX: { // 微信支付
                            // The WeChat data is read as an Integer code where 0 means success; a
                            // null value throws on unboxing and is caught below.
                            orderResult((Integer) paymentBean.getPayMsgBean().getData() == 0);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void payMethod(String payId, int payMethod) {
        payMethodNew(payId, payMethod);
    }

    private void payMethodNew(String payId, int payMethod) {
        try {
            PayParamRequest request = new PayParamRequest();
            request.setOrderNo(payId);
            request.setPlatform(1);
            // Unlike PayActivity, the chosen pay method is sent with the request.
            request.setPayMethod(payMethod);
            WwdzNet.getInstance().createService(PayService.class)
                    .getPayParam(request)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<WxPayModel> payParamModelWwdzNetResponse) {
                            // Any failure shows the server message when there is one, otherwise
                            // the default text, and closes the page.
                            String message = "请求支付信息失败，请稍后再试。";
                            if (payParamModelWwdzNetResponse != null &&
                                    !TextUtils.isEmpty(payParamModelWwdzNetResponse.getMessage())) {
                                message = payParamModelWwdzNetResponse.getMessage();
                            }
                            ToastUtil.showToastMessage(message);
                            finish();
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<WxPayModel> payParamModelWwdzNetResponse) {
                            try {
                                // Switches on the pay method in the reply, not on the one
                                // requested; a value other than 2, 4 or 9 launches nothing.
                                switch (payParamModelWwdzNetResponse.getData().getPayMethod()) {
                                    case PaymentBean.PAY_METHOD_WX: {
                                        // 微信支付
                                        WxShareUtil.getInstance(PayForActivity.this).launchPay(PayForActivity.this, payParamModelWwdzNetResponse.getData().getPayParam(),payParamModelWwdzNetResponse.getData().isJumpToXcx(),payId);
                                        break;
                                    }
                                    case PaymentBean.PAY_METHOD_ZFB:
                                    // ALI_PAY_HB (9) falls through to the same Alipay path as
                                    // PAY_METHOD_ZFB (4).
                                    case ALI_PAY_HB: {
                                        // 支付宝支付
                                        toAliPay(payParamModelWwdzNetResponse.getData().getPayParam().getAliData());
                                        break;
                                    }
                                }
                            } catch (Throwable throwable) {
                                // Errors here, including a null data body, are logged, a message
                                // is shown and the activity is finished.
                                throwable.printStackTrace();
                                ToastUtil.showToastMessage("请求支付信息失败，请稍后再试。");
                                finish();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
    /**
     * 支付宝支付业务
     */
    public void toAliPay(String aliData) {
        // Non-empty data is used as it is; a null aliData throws at length(), which the Throwable
        // handler in onSuccess catches.
        String orderInfo = aliData;
        boolean rsa2 = (orderInfo.length() > 0);
        final String payInfo = (rsa2 ? orderInfo : "");

        final Runnable payRunnable = () -> {
            postAlipayResult(payInfo);
        };

        // payV2 is a blocking call, so it runs on a new thread instead of the main thread, and the
        // page learns the result only through the posted event.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝结果处理
     */
    private void postAlipayResult(String payInfo) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(PayForActivity.this);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);
        // Wraps the raw result map as PayMsgBean data with pay type PAY_METHOD_ZFB under event
        // 1107, the shape receiveEvent casts back.
        EventMessage<PaymentBean> msg = new EventMessage<>(1107);
        PaymentBean paymentBean = new PaymentBean();
        PaymentBean.PayMsgBean payMsgBean = new PaymentBean.PayMsgBean();
        paymentBean.setPayType(PaymentBean.PAY_METHOD_ZFB);
        payMsgBean.setData(result);
        paymentBean.setPayMsgBean(payMsgBean);
        msg.setData(paymentBean);
        EventBusUtils.postEvent(msg);
    }

    /**
     * 支付结果
     */
    private void orderResult(boolean paySuccess) {
        try {
            // The dialog stays up until one of the callbacks below hides it.
            showProgressDialog(this, "请稍后...");
            OrderServiceImpl.queryOrderResult(this, payId, new OrderCallback() {
                @Override
                public void onError(Object o) {
                    hideProgressDialog();
                    // The error object is cast to String for the toast, then the page closes.
                    ToastUtils.showLongToast(App.getInstance(), (String) o);
                    finish();
                }

                @Override
                public void onSuccess(Object... args) {
                    hideProgressDialog();
                    // Each argument is cast to a response holding a PreviewOrderModel, and finish
                    // is called at the end of each pass.
                    for (Object object : args) {
                        WwdzNetResponse<PreviewOrderModel> data = (WwdzNetResponse<PreviewOrderModel>) object;
                        PreviewOrderModel previewOrderModel = data.getData();
                        // Item type 1 with a successful payment only refreshes user info, and only
                        // when logged in. Item type 1 with a failed payment lands in the final
                        // else instead, which posts event 1015 and opens the result page with
                        // false.
                        if (previewOrderModel.getItemType() == 1 && paySuccess) {
                            if (AccountUtil.isLogin()) {
                                getUserInfo(PayForActivity.this);
                            }
                        } else if(previewOrderModel.getItemType() == 124){
                            if(paySuccess){
                                WWDZRouterJump.toWebH5(PayForActivity.this, previewOrderModel.getRedPackekUrl(), true);
                                EventBusUtils.postEvent(new EventMessage<>(1110));
                            }else{
                                ToastUtil.showToastMessage("支付失败，请重新支付");
                            }
                        }else {
                            int itemType = previewOrderModel.getItemType();
                            // Event 1015 is posted only for item types 0, 1 and 2; every other
                            // type still opens the result page.
                            if (itemType == 0 ||
                                    itemType == 1 ||
                                    itemType == 2) {
                                EventBusUtils.postEvent(new EventMessage<>(1015));
                            }
                            PayResultNewActivity.goPayResult(paySuccess, previewOrderModel);
                        }
                        // The page closes in every branch; in the user-info case, getUserInfo
                        // carries on with its network call after this.
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the query hides the dialog and closes the page.
            hideProgressDialog();
            finish();
        }
    }

    public void showProgressDialog(Context context, String message) {
        // Does nothing when the context is an activity that is already finishing.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        if (progressDialog == null) {
            // Built on PayForActivity.this rather than the passed context, with theme argument 5.
            progressDialog = new ProgressDialog(PayForActivity.this, 5);
        }
        progressDialog.setMessage(message);
        progressDialog.show();

    }
    public void hideProgressDialog() {
        // Skipped while the activity is finishing, so in that case the field keeps its dialog.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Both outcomes open PlayerActivity, post event 1016 and open the player privilege web page. A
     * success with data first stores the user info in AccountUtil and posts event 1014.
     */
    public static void getUserInfo(Context mContext) {

        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .queryMyInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<UserInfoModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<UserInfoModel> response) {
                        PlayerActivity.enterActivity();
                        EventBus.getDefault().post(new EventMessage<>(1016));
                        WWDZRouterJump.toWebH5(mContext, WebUrls.getPlayerPrivilegeUrl(), true);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserInfoModel> response) {
                        if (response.getData() != null) {
                            AccountUtil.getInstance().setUserInfo(response.getData());
                            EventBusUtils.postEvent(new EventMessage<>(1014));
                        }
                        PlayerActivity.enterActivity();
                        EventBus.getDefault().post(new EventMessage<>(1016));
                        WWDZRouterJump.toWebH5(mContext, WebUrls.getPlayerPrivilegeUrl(), true);
                    }
                });
    }

    /**
     * Keeps the result jump on by default.
     */
    public static void toPay(String payId, int payMethod) {
        toPay(payId, payMethod, true);
    }

    public static void toPay(String payId, int payMethod, boolean jump) {
        Bundle bundle = new Bundle();
        bundle.putString(PAY_FOR_ID_KEY, payId);
        bundle.putInt(PAY_FOR_METHOD_KEY, payMethod);
        bundle.putBoolean(PAY_FOR_JUMP_KEY, jump);
        RouteUtils.navigation("/app/pay/pay_for_activity", bundle);
    }
}
