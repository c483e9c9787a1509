/*
 * Runs the ad account top-up screen: the user picks a fixed amount in yuan, a payment way and the
 * agreement checkbox, then confirms. On open it loads the allowed payment channels, falling back
 * to Alipay then WeChat, and fetches a title and tip text. Confirming first creates a recharge
 * order with the amount sent in fen. It then requests payment parameters for that order number and
 * hands them to the WeChat or Alipay launcher of UnifyPayManager, chosen by the pay method in the
 * reply. Payment results are read in receiveEvent from events with code 1107; each one shows a
 * toast, and on success it calls the pay manager's finishActivity.
 */
package com.torbenia.wwdz.ui.pay.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.pay.UnifyPayManager;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.model.PreRechargeModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.pay.view.PayWayView;
import com.torbenia.wwdz.ui.pay.view.RechargeMoneyView;
import com.torbenia.wwdz.ui.player.activity.IncomeUtils;
import com.torbenia.wwdz.ui.player.model.AdDescModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告账户充值
 */
@Route(path = "/advert/recharge")
public class AdAccountRechargeActivity extends BaseActivity {

    /** 充值说明 */
    @BindView(R.id.tv_recharge_tip)
    TextView tvRechargeTip;

    /**
     * Title above the tip text; both are filled from the fetched ad description in initView.
     */
    @BindView(R.id.text_recharge_title)
    TextView mTextRechargeTitle;

    /** 充值金额 */
    @BindView(R.id.view_recharge_money)
    RechargeMoneyView rechargeMoneyView;

    /** 充值支付方式选择 */
    @BindView(R.id.view_pay_way)
    PayWayView payWayView;

    /**
     * Agreement checkbox. refreshConfirmButton and onConfirmPayClick check its selected state, not
     * the image it shows.
     */
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.rl_protocol)
    View rlProtocol;

    /** 充值支付协议 */
    @BindView(R.id.tv_recharge_protocol)
    TextView tvRechargeProtocol;

    /** 立即充值 */
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    /**
     * Shown when confirm is tapped and hidden by the order request's callbacks.
     */
    @BindView(R.id.lv_load)
    LoadView loadView;

    /** 充值支付类型 */
    private int payMethod = 2;
    /** 充值金额 */
    private long rechargeAmount = -1;

    /**
     * Optional type from the launch bundle. It is sent as the type parameter of the pre-recharge
     * query only when non-empty.
     */
    private String specialType;

    /**
     * Created lazily by getPayManager on first use, so it stays null until a payment is launched
     * or a result event arrives.
     */
    @Nullable
    private UnifyPayManager payManager;

    /**
     * Enables event delivery for this screen, so receiveEvent gets the payment result messages.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Opens the screen with no special type, so the pre-recharge query goes out without a type.
     */
    public static void launch() {
        RouteUtils.navigation("/advert/recharge");
    }

    /**
     * Puts specialType into the route bundle under the key that initView reads.
     */
    public static void launch(String specialType) {
        Bundle bundle = new Bundle();
        bundle.putString("specialType",specialType);
        RouteUtils.navigation("/advert/recharge",bundle);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131820606));
    }

    @Override
    public void initView() {
        // Must be read before loadPreRechargeInfo, which puts it into the query.
        specialType = getIntent().getStringExtra("specialType");
        loadPreRechargeInfo();

        // 充值金额
        rechargeMoneyView.setData(new int[]{500, 1000, 5000, 10000, 20000, 50000});
        // The preset amounts are in yuan. Each selection stores the value and refreshes the
        // confirm button.
        rechargeMoneyView.setOnMoneySelectedListener(this::setRechargeAmount);

        // 充值支付协议
        imgCheck.setSelected(true);
        // The agreement starts accepted, but the button stays disabled until an amount is chosen,
        // because rechargeAmount is still -1.
        imgCheck.setImageResource(R.mipmap.icon_checked_true);
        imgCheck.setOnClickListener(this::onCheckToggle);
        tvConfirmPay.setOnClickListener(this::onConfirmPayClick);
        tvRechargeProtocol.setOnClickListener(this::openRechargeProtocol);
        // Fills the title and tip from the ad description once fetchAdDesc delivers it.
        IncomeUtils.fetchAdDesc(new Consumer<AdDescModel>() {
            @Override
            public void accept(AdDescModel adDescModel) throws Exception {
                if (tvRechargeTip != null) {
                    mTextRechargeTitle.setText(adDescModel.getRechargeTitle());
                    tvRechargeTip.setText(adDescModel.getRechargeDetail());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492896;
    }

    /**
     * Stores the picked amount in yuan; requestAdvertRecharge later multiplies it by 100.
     */
    private void setRechargeAmount(long amount) {
        rechargeAmount = amount;
        refreshConfirmButton();
    }

    /**
     * Called by PayWayView on each user choice. Only the method code is kept; the name is unused.
     */
    private void onPayWaySelected(int payMethod, String payMethodName) {
        this.payMethod = payMethod;
    }

    /**
     * Flips the agreement state, swaps the checkmark image to match and re-evaluates the confirm
     * button.
     */
    private void onCheckToggle(View view) {
        imgCheck.setSelected(!imgCheck.isSelected());
        imgCheck.setImageResource(imgCheck.isSelected() ? R.mipmap.icon_checked_true : R.mipmap.icon_checked_false);
        refreshConfirmButton();
    }

    private void onConfirmPayClick(View view) {
        // Without an accepted agreement, only the reminder toast is shown and no request is made.
        if (!imgCheck.isSelected()) {
            // 用户协议
            ToastUtil.showToastMessage(getString(2131820608));
            return;
        }
        // The loader is hidden by the order request's success or failure callback, not by the
        // later payment step.
        loadView.showLoading();
        requestAdvertRecharge();
    }

    private void openRechargeProtocol(View view) {
        // Opens the recharge agreement page in the in-app web view.
        WWDZRouterJump.toWebH5(this, "https://h5.shop.example/mall-web/activity/index?activityId=1203", true);
    }

    /**
     * 请求支付参数
     * @param order_no 充值订单号
     * @param payType 支付方式
     */
    private void requestPayParam(final String order_no, int payType) {
        // The platform is fixed to 1 and payType is the way the user chose, but the switch below
        // follows the pay method echoed in the response.
        PayParamRequest param = new PayParamRequest();
        param.setOrderNo(order_no);
        param.setPlatform(1);
        param.setPayMethod(payType);
        WwdzNet.getInstance().createService(PayService.class).getPayParam(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                        // Any pay method other than 2 or 4 falls through, and no payment is
                        // launched.
                        switch (response.getData().getPayMethod()) {
                            case 2:
                                // 微信支付
                                getPayManager().launchWxPay(response, order_no);
                                break;
                            case 4:
                                // 支付宝
                                getPayManager().payWithAliPayAsync(response.getData().getPayParam().getAliData());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<WxPayModel> response) {
                        // Default text used when the failure carries no usable message.
                        String message = "请求支付信息失败，请稍后再试。";
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            message = response.getMessage();
                        }
                        ToastUtil.showToastMessage(message);
                    }
                });
    }

    @NonNull
    private UnifyPayManager getPayManager() {
        // Lazy creation keeps one manager per activity instance, shared by both payment launches
        // and the result handler.
        if (payManager == null) {
            payManager = new UnifyPayManager(this);
        }
        return payManager;
    }

    /**
     * 发起广告账户充值请求
     */
    private void requestAdvertRecharge() {
        try {
            // The amount is converted from yuan to fen; for example, a 500 selection is sent as
            // money 50000. The platform type and source are fixed values for this screen.
            Map<String, Object> paramMap = new HashMap<>();
            // 后端需要的充值金额单位为分，前端显示金额单位为元
            paramMap.put("money", rechargeAmount * 100);
            paramMap.put("platformType", 3);
            paramMap.put("source", "android_mall");

            WwdzNet.getInstance().createService(PayService.class).getAdvertRecharge(paramMap)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> stringWwdzNetResponse) {
                            // A non-empty data string is used as the order number. If it is empty,
                            // no payment step follows and only the server message is shown.
                            if (!TextUtils.isEmpty(stringWwdzNetResponse.getData())) {
                                try {
                                    // payMethod is read when the order comes back, not when
                                    // confirm was tapped.
                                    requestPayParam(stringWwdzNetResponse.getData(), payMethod);
                                } catch (Throwable e) {
                                    ToastUtil.showToast(stringWwdzNetResponse.getMessage());
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(stringWwdzNetResponse.getMessage());
                            }
                            // Hides the loader as soon as the order step ends; the payment
                            // parameter request runs without it.
                            loadView.hide();
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> t) {
                            // A failure without a message only hides the loader.
                            if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                                ToastUtil.showToast(t.getMessage());
                            }
                            loadView.hide();
                        }
                    });

        } catch (Exception e) {
            // Catches synchronous errors from building or subscribing to the request.
            ToastUtil.showToast(e.getMessage());
            LogConfig.logInfo(e.getMessage());
        }
    }

    /**
     * 根据用户选择更新“立即充值”按钮状态和文案
     */
    private void refreshConfirmButton() {
        // The button is enabled only with a positive amount and an accepted agreement; -1 (no
        // selection) or an unchecked box disables it. For 500, the label ends with 500 after the
        // sign parsed from the HTML entity.
        if (rechargeAmount > 0 && imgCheck.isSelected()) {
            tvConfirmPay.setEnabled(true);
            Spanned spanded = Html.fromHtml("&yen");
            tvConfirmPay.setText("立即充值 " + spanded + rechargeAmount);
            tvConfirmPay.setBackgroundResource(2131231200);
        } else {
            tvConfirmPay.setEnabled(false);
            tvConfirmPay.setText("立即充值");
            tvConfirmPay.setBackgroundResource(2131231199);
        }
    }

    /**
     * 显示支付方式。
     * 未获取到支付方式时，使用默认支付方式
     *
     * @param supportWays 需要显示的支付方式
     */
    private void showPayWays(List<PayWayModel> supportWays) {
        // Nothing is shown when the pay way view is absent.
        if (payWayView == null) {
            return;
        }

        // A null or empty list, which is what every failure path of loadPreRechargeInfo passes,
        // falls back to this two-item list.
        if (supportWays == null || supportWays.size() == 0) {
            // 默认支付方式：支付宝、微信
            supportWays = new ArrayList<>();
            supportWays.add(new PayWayModel(4));
            supportWays.add(new PayWayModel(2));
        }

        // The first way becomes both the preselected and the current method. With the default
        // list, payMethod becomes 4, replacing the field's initial 2.
        payMethod = supportWays.get(0).getPayMethod();
        payWayView.setWays(supportWays, payMethod);
        // Registered after setWays, so later user choices update payMethod through
        // onPayWaySelected.
        payWayView.setOnPayWaySelectedListener((method, methodName) -> onPayWaySelected(method, methodName));
        payWayView.refreshWays();
    }

    private void loadPreRechargeInfo() {
        try {
            Map<String, Object> paramMap = new HashMap<>();
            // The type filter is sent only when a special type came in through launch.
            if(!TextUtils.isEmpty(specialType)){
                paramMap.put("type",specialType);
            }
            WwdzNet.getInstance().createService(PayService.class).getPreRechargeInfo(paramMap)
                    .subscribe(new WwdzObserver<WwdzNetResponse<PreRechargeModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PreRechargeModel> t) {
                            // A successful response with no data is treated like a failure and
                            // shows the default ways.
                            if (t.getData() == null) {
                                showPayWays(null);
                                return;
                            }
                            showPayWays(t.getData().getPayChannelList());

                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PreRechargeModel> t) {
                            showPayWays(null);
                        }
                    });
        } catch (Throwable e) {
            // Synchronous errors while creating the request also fall back to the default ways.
            showPayWays(null);
        }
    }

    @Override
    @Subscribe
    protected void receiveEvent(EventMessage event) {
        // Only code 1107 is handled, and within it only pay types 2 and 4, so other types, such as
        // the 5 posted by PublicTransferPayActivity, are ignored here.
        switch (event.getCode()) {
            case 1107:
                PaymentBean paymentBean = (PaymentBean) event.getData();
                switch (paymentBean.getPayType()) {
                    case 2:
                        // For this type the data is an integer result code. 0 means success, and
                        // any non-zero value shows the retry toast.
                        int resultCode = ((int) paymentBean.getPayMsgBean().getData());
                        if (resultCode != 0) {
                            //交易失败
                            ToastUtil.showToastMessage("未成功充值，请重试");
                        } else {
                            //交易成功
                            ToastUtil.showToastMessage("余额充值成功");
                            // Only success calls the pay manager's finishActivity; a failure just
                            // shows a toast.
                            getPayManager().finishActivity();
                        }
                        break;
                    case 4:
                        // For this type the data is a string map wrapped in AliPayResult. Only
                        // status 9000 counts as success; any other status, including null, shows
                        // the retry toast.
                        AliPayResult aliPayResult = new AliPayResult(((Map<String, String>) paymentBean.getPayMsgBean().getData()));
                        String resultStatus = aliPayResult.getResultStatus();
                        // resultStatus 为“9000”代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //交易成功
                            ToastUtil.showToastMessage("余额充值成功");
                            getPayManager().finishActivity();
                        } else {
                            //交易失败
                            ToastUtil.showToastMessage("未成功充值，请重试");
                        }
                        break;
                }
                break;
        }
    }
}
