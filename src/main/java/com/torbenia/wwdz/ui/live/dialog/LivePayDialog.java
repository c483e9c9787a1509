/*
 * Bottom sheet that pays an existing order by WeChat or Alipay. setData stores the room id, order
 * id and PayPageModel as arguments, and initView checks them, shows the amount and title,
 * registers with EventBus and preselects WeChat. Tapping pay fetches pay parameters from
 * PayService and passes the reply to the WeChat helper or to the Alipay SDK on a worker thread.
 * Payment results arrive as events with code 1107; the Alipay path posts its own. receiveEvent
 * turns each result into a toast and closes the sheet on success. isWxSelected is the shared state
 * behind the request's method code and the tracking payload.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LivePayDialog extends WwdzBaseBottomDialog {
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_PAY_PAGE_INFO = "payPageModel";

    public static final String KEY_ROOM_ID = "roomId";
    public static final String TAG = "LivePayDialog";

    /**
     * Copied from the arguments in initView and sent to PayService as the order number.
     */
    String orderId;

    PayPageModel payPageModel;

    @BindView(2131299923)
    RelativeLayout rlAliPay;

    @BindView(2131300200)
    RelativeLayout rlWxPay;

    /**
     * Used only in the click-tracking payload and may be null.
     */
    String roomId;
    @BindView(2131301165)
    TextView tvCoins;

    @BindView(2131302201)
    TextView tvPay;

    @BindView(2131302202)
    TextView tvPayAmount;

    @BindView(2131302203)
    TextView tvPayAmountSymbol;
    /**
     * Filled in initView, WeChat row first and Alipay row second; paySelect marks only the row
     * whose id matches.
     */
    private final List<View> payViews = new ArrayList<>();
    /**
     * True means WeChat and false means Alipay; it starts true, and paySelect sets it again on
     * each call.
     */
    private boolean isWxSelected = true;

    /**
     * Runs on the worker thread started by toAliPay because payV2 blocks until the Alipay flow
     * returns. The raw result map is wrapped in a PaymentBean with pay type 4 and posted as event
     * 1107, which receiveEvent handles on the main thread. Nothing is posted if the fragment has
     * no activity.
     */
    private void doAliPay(String orderInfo) {
        if (getActivity() == null)
            return;

        PayTask alipay = new PayTask(getActivity());
        Map<String, String> data = alipay.payV2(orderInfo, true);

        EventMessage<PaymentBean> message = new EventMessage(1107);
        PaymentBean paymentBean = new PaymentBean();
        PaymentBean.PayMsgBean payMsgBean = new PaymentBean.PayMsgBean();
        paymentBean.setPayType(4);
        payMsgBean.setData(data);
        paymentBean.setPayMsgBean(payMsgBean);
        message.setData(paymentBean);
        EventBusUtils.postEvent(message);
    }

    /**
     * Both values come from the model that initView has already checked is present; the amount
     * uses the same typeface as its symbol.
     */
    private void initData() {
        if (payPageModel != null) {
            tvPayAmount.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvPayAmount.setText(payPageModel.getMoneyYuan());
            tvCoins.setText(payPageModel.getTitle());
        }
    }

    /**
     * When the WeChat API reports the app missing, it shows an install toast and returns false.
     */
    private boolean isInstallWxApp() {
        if (!App.getApi().isWXAppInstalled()) {
            ToastUtil.showToastMessage("亲，您还没有安装微信哦，请先下载微信应用。");
            return false;
        }
        return true;
    }

    /**
     * The click is reported as soon as the request is sent and does not wait for the reply.
     */
    private void payMethod(String orderNo) {
        payMethodNew(orderNo);
        uploadPayClickTrackData();
    }

    /**
     * Sends method code 2 when WeChat is selected and 4 otherwise, with platform 1. The code in
     * the reply, not the local choice, picks the branch: 2 launches WeChat pay with the order
     * number, 4 passes the Alipay order string to toAliPay, and any other code does nothing. On
     * failure it shows the server message, or a generic retry text when there is none.
     */
    private void payMethodNew(final String orderNo) {
        PayParamRequest request = new PayParamRequest();
        request.setOrderNo(orderNo);
        if (isWxSelected) {
            request.setPayMethod(2);
        } else {
            request.setPayMethod(4);
        }
        request.setPlatform(1);
        WwdzNet.getInstance().createService(PayService.class)
                .getPayParam(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(getContext(), NetNotifyStyle.TOAST) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<WxPayModel> response) {
                        ToastUtil.showToastMessage((response == null || TextUtils.isEmpty(response.getMessage())) ? "请求支付信息失败，请稍后再试。" : response.getMessage());
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                        // An exception from missing reply data is caught and printed, so the user
                        // sees no change.
                        try {
                            switch (response.getData().getPayMethod()) {
                                case 2:
                                    WxShareUtil.getInstance(LivePayDialog.this.getContext()).launchPay(LivePayDialog.this.getContext(), response.getData().getPayParam(), response.getData().isJumpToXcx(), orderNo);
                                    return;
                                case 4:
                                    toAliPay(response.getData().getPayParam().getAliData());
                                    return;
                                default:
                                    return;
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Example: paySelect(R.id.rl_ali_pay) sets isWxSelected to false, selects the Alipay row and
     * deselects the WeChat row; if payViews is still empty, only the flag changes.
     */
    private void paySelect(int id) {
        isWxSelected = id == R.id.rl_wx_pay;
        for (View payView : payViews) {
            payView.setSelected(id == payView.getId());
        }
    }

    /**
     * The choose field is JSON holding roomId and payType "wx" or "zfb"; if building it throws,
     * the click is still reported without it.
     */
    private void uploadPayClickTrackData() {
        TrackViewData trackViewData = new TrackViewData();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomId", roomId);
            jsonObject.put("payType", isWxSelected ? "wx" : "zfb");
            trackViewData.setChoose(jsonObject.toString());
        } catch (Exception e) {
        }
        TrackUtil.get().report().uploadElementClick(tvPay, trackViewData);
    }

    /**
     * Unregisters after the base close, so later results are not handled; this also runs on the
     * argument-error path in initView, before register has been called.
     */
    @Override
    public void close() {
        super.close();
        EventBusUtils.unregister(this);
    }

    /**
     * Back and outside taps both dismiss the sheet, and the background is not dimmed.
     */
    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected boolean canDismissOutSide() {
        return true;
    }


    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_pay;
    }

    /**
     * Needs a non-empty order id and a PayPageModel; otherwise it shows a parameter-error toast
     * and closes before any view is filled. The room id is optional. WeChat is preselected only
     * after both rows have been added.
     */
    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args == null || TextUtils.isEmpty(args.getString(KEY_ORDER_ID)) || args.getSerializable(KEY_PAY_PAGE_INFO) == null) {
            ToastUtils.showToast(getContext(), "参数错误，请关闭重新尝试");
            close();
            return;
        } else {
            roomId = args.getString(KEY_ROOM_ID);
            orderId = args.getString(KEY_ORDER_ID);
            payPageModel = (PayPageModel) getArguments().getSerializable(KEY_PAY_PAGE_INFO);
        }

        tvPayAmountSymbol.setTypeface(ViewUtil.getBrownRegularTypeface());
        initData();
        EventBusUtils.register(this);

        payViews.add(rlWxPay);
        payViews.add(rlAliPay);
        paySelect(R.id.rl_wx_pay);
    }

    /**
     * ClickFilter drops rapid repeat taps on the pay button; row taps only change the selection,
     * and the click area closes the sheet.
     */
    @OnClick({2131302201, 2131301100, 2131300200, 2131299923})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.click_area_view) {
            close();
        } else if (i == R.id.rl_wx_pay) {
            paySelect(R.id.rl_wx_pay);
        } else if (i == R.id.rl_ali_pay) {
            paySelect(R.id.rl_ali_pay);
        } else if (i == R.id.tv_pay) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            payMethod(orderId);
        }
    }

    /**
     * Handles only code 1107. Pay type 2 carries an Integer, where 0 counts as success; pay type 4
     * carries the Alipay result map, where a resultStatus of "9000" counts as success. Success
     * shows a toast and closes the sheet; any other value shows a retry toast and keeps it open.
     * Other pay types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventMessage event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == 1107) {
            PaymentBean result = (PaymentBean) event.getData();
            switch (result.getPayType()) {
                case 2:
                    if (((Integer) result.getPayMsgBean().getData()).intValue() == 0) {
                        ToastUtil.showToastMessage("支付成功");
                        LogConfig.logInfo("toru--LivePayDialog微信支付成功");
                        close();
                        return;
                    } else {
                        ToastUtil.showToastMessage("支付失败，请重试");
                        return;
                    }

                case 4:
                    if (TextUtils.equals(new AliPayResult((Map) result.getPayMsgBean().getData()).getResultStatus(), "9000")) {
                        ToastUtil.showToastMessage("支付成功");
                        LogConfig.logInfo("toru--LivePayDialog支付宝支付成功");
                        close();
                        return;
                    }

                    ToastUtil.showToastMessage("支付失败，请重试");
                    return;
            }
        }
    }

    /**
     * Call this before showing the sheet, because initView reads these keys and setArguments
     * replaces any earlier bundle.
     */
    public void setData(String roomId, String orderId, PayPageModel payPageModel) {
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, roomId);
        args.putString(KEY_ORDER_ID, orderId);
        args.putSerializable(KEY_PAY_PAGE_INFO, payPageModel);
        setArguments(args);
    }

    /**
     * Starts a new thread on each call because doAliPay blocks; the order string is passed on
     * unchanged.
     */
    public void toAliPay(String aliProdCode) {
        String orderInfo = "";
        if (aliProdCode.length() > 0) {
            orderInfo = aliProdCode;
        }
        String finalOrderInfo = orderInfo;

        new Thread(() -> doAliPay(finalOrderInfo)).start();
    }

    /**
     * Copies the server parameters field by field into a PayReq and sends it through the app's
     * WeChat API; it returns without sending when the API is null or WeChat is not installed.
     */
    public void toWxPay(WxPayModel.PayParamModel payParam) {
        if (App.getApi() == null || !isInstallWxApp()) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = payParam.getAppid();
        req.partnerId = payParam.getPartnerid();
        req.prepayId = payParam.getPrepayid();
        req.packageValue = payParam.getPackageValue();
        req.nonceStr = payParam.getNoncestr();
        req.timeStamp = payParam.getTimestamp();
        req.sign = payParam.getPaysign();
        App.getApi().sendReq(req);
    }
}
