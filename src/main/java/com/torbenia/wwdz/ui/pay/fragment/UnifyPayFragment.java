/*
 * Runs a checkout screen for one order. initView reads the order number and behaviour flags from
 * the arguments, loads the cashier data and binds the offered pay channels. The confirm button
 * then sends the selected method down one of several paths. Method 5 opens a transfer page, method
 * 7 requests friend-pay share data, and methods 1, 11 and 15 go through a shared
 * CombinationPaymentManage. All other methods first fetch pay parameters from the server; methods
 * 2, 4, 9 and 10 are then handed to the WeChat or Alipay helpers. Results arrive as EventBus
 * messages in receiveEvent and through onPayResult, and payResultHandle and operateType route them
 * to toasts, server-side status polling, jumps to other pages, further events and closing the host
 * activity.
 */
package com.torbenia.wwdz.ui.pay.fragment;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.activity.PayResultNewActivity;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.order.activity.AddOrderAddressActivity;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.pay.CombinationPaymentManage;
import com.torbenia.wwdz.ui.pay.PayState;
import com.torbenia.wwdz.ui.pay.activity.PublicTransferPayActivity;
import com.torbenia.wwdz.ui.pay.dialog.CombinationPaymentDialog;
import com.torbenia.wwdz.ui.pay.dialog.PayKeyboardDialog;
import com.torbenia.wwdz.ui.pay.model.CombinedMethods;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.model.PayWxFriendModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.pay.view.CombinedPayWayView;
import com.torbenia.wwdz.ui.player.activity.CertificationCompleteActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Becomes the result listener of its CombinationPaymentManage in initView, so that manager reports
 * finished payments through onPayResult. The fields below are shared between the click handler,
 * the pay way view callback and the result handlers.
 */
public class UnifyPayFragment extends BaseFragment implements CombinationPaymentManage.PayResultListener {
    public static final String TAG = UnifyPayFragment.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131301562)
    TextView tvGoodName;
    @BindView(2131301565)
    TextView tvGoodPrice;
    /**
     * The channel list view. The isSelected flags of its getmData items are the only source for
     * the selected method and for the entries of a combined payment.
     */
    @BindView(2131299827)
    CombinedPayWayView payWayView;
    @BindView(2131301220)
    TextView tvConfirmPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(2131301567)
    TextView tvGoodPriceSymbol;

    /**
     * Created once in initView and reused for every balance, instalment and combined payment. Both
     * the confirm click and event 1114 call every setter again before startPay, so settings left
     * from an earlier attempt are overwritten rather than carried over.
     */
    private CombinationPaymentManage paymentManage;
    private PayKeyboardDialog payKeyboardDialog;
    /**
     * Order number from the arguments. It is sent as payOrderNo when loading the cashier, as
     * orderNo in pay-parameter and status requests, and to the order result queries in
     * onPayResult.
     */
    String orderNo;
    /**
     * Optional argument that replaces the default title of the leave dialog in handleBackPress
     * when non-empty; detentionContent does the same for the body text.
     */
    @Nullable
    private String detentionTitle;
    @Nullable
    private String detentionContent;

    /**
     * Order amount from the cashier response. buildCombinedMethods subtracts the parsed balance
     * from it to get the share of the second method.
     */
    private long orderMoney;
    private List<PayWayModel> payWayModels;
    private List<CombinedMethods> combinedMethods;
    /**
     * Currently chosen method code. The initial 2 is replaced in bindPayPage. The value 15 marks
     * combined payment, and -1 from getSelectedPayMethod means no channel is selected.
     */
    private int payMethod = 2;
    /**
     * Business type from the arguments, compared as strings such as "2", "4", "5", "7", "8", "11"
     * and "12". initView forces it to "131" when the result handling is SUCCESS_POP.
     */
    String operateType;
    /**
     * Expiry from the cashier response, in seconds, since handleBackPress multiplies it by 1000
     * before comparing it with System.currentTimeMillis.
     */
    private long expiredTime;
    /**
     * Passed to paymentManage as the biz id and attached to event 1111 on success. For operateType
     * 3, 4 and 10 it must be non-empty for a result to reach handlePayResult.
     */
    private String redirectUrl;
    private String blindBoxJumpUrl;
    private String targetUrl;
    /**
     * Instalment value reported by the pay way view through onCombinationChanged. It is sent with
     * pay-parameter requests and to paymentManage, so it reflects the last change the view
     * reported.
     */
    private String numberOfInstalment;
    /**
     * Pay number from the cashier response. requestWxFriendPay sends it, so it stays null until
     * bindPayPage has run once.
     */
    private String payNo;
    //支付结果处理，默认toast
    private String payResultHandle = PayResultHandleEnum.DO_TOAST.getHandle();
    /**
     * Set to true by event 6103 and passed to paymentManage.setKeyboardMode at each start. Nothing
     * in this fragment sets it back to false.
     */
    private boolean paidNotified = false;
    /**
     * True only when the argument is_live_lucky_bag is exactly "true". It is forwarded through
     * setFlag, and for itemType 124 results it switches the page to posting event 10005 and
     * closing.
     */
    boolean isLiveLuckyBag = false;
    /**
     * When true, going back closes the page without the leave dialog, and itemType 124 results act
     * only when payment succeeded.
     */
    private boolean payResultNoOperation = false;
    //认证入口来源
    private String source;
    /**
     * Forwarded unchanged, together with source, to CertificationCompleteActivity when operateType
     * is "7" and payment succeeds.
     */
    private String isReturnUrl;
    /**
     * When it equals "true" ignoring case, onPayResult queries the merged-payment result instead
     * of the single-order result.
     */
    private String mergePay;
    //支持支付方式
    private List<Integer> payWayList;

    /**
     * 支付参数
     *
     * @param orderNo
     * @param payMethod
     */
    private void fetchPayParam(String orderNo, int payMethod) {
        // Only forwards to requestPayParam. The click handler calls it for every method not taken
        // by an earlier branch.
        requestPayParam(orderNo, payMethod);
    }

    private void requestPayParam(String orderNo, int payMethod) {
        // The platform is fixed at 1 and the instalment value is read from the field, so
        // onCombinationChanged must already have stored it. The response is routed by the
        // payMethod it carries, not by the argument.
        PayParamRequest request = new PayParamRequest();
        request.setOrderNo(orderNo);
        request.setNumberOfInstalment(numberOfInstalment);
        request.setPayMethod(payMethod);
        request.setPlatform(1);
        WwdzNet.getInstance().createService(PayService.class).getPayParam(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<WxPayModel>>(getContext(), NetNotifyStyle.TOAST) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<WxPayModel> response) {
                        // Uses the server's message when there is one; a null response or an empty
                        // message falls back to the fixed retry text.
                        ToastUtil.showToastMessage(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "请求支付信息失败，请稍后再试。");
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<WxPayModel> response) {
                        // Any exception thrown while launching the payment is printed and dropped,
                        // so a malformed response leaves the page open with no message shown.
                        try {
                            handlePayParamResponse(response);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取newInstance实例
     *
     * @return 实例
     */
    public static UnifyPayFragment newInstance(Bundle args) {
        // Null args leave the arguments unset; initView then skips all argument parsing and keeps
        // the field defaults.
        UnifyPayFragment fragment = new UnifyPayFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Shows the message as a password error only while a keyboard dialog is held; with no dialog
     * the call does nothing.
     */
    public void updateKeyboardInput(String message) {
        if (payKeyboardDialog != null) {
            payKeyboardDialog.showPwdError(message);
        }
    }


    /**
     * Decides whether going back needs confirmation, based on operateType, the time left before
     * expiry and payResultNoOperation.
     */
    public void handleBackPress() {
        //直接关闭
        if (ValueUtils.equalsSafe(operateType, "11")) {
            EventBusUtils.postEvent(new EventMessage(1055));
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Remaining time in milliseconds. For example, an expiredTime 600 seconds after now
            // gives l of about 600000, so the dialog shows; anything under 1000 ms counts as
            // already expired.
            long l = expiredTime * 1000 - System.currentTimeMillis();
            // An expired order, or payResultNoOperation set to true, closes the page without
            // asking.
            if (l < 1000 || payResultNoOperation) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                String title = "确定离开收银台？";
                if (!TextUtils.isEmpty(detentionTitle)) {
                    title = detentionTitle;
                }

                // Built from the remaining milliseconds; a non-empty detentionContent argument
                // replaces the whole sentence.
                String content = "您的订单在" + WwdzDateUtils.formatDurationSeconds(l, -1) + "内未支付将被取消，请尽快完成支付";
                if (!TextUtils.isEmpty(detentionContent)) {
                    content = detentionContent;
                }

                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle(title);
                commonDialog.setBodyText(content);
                commonDialog.setRightButtonText("确认");
                commonDialog.setLeftButtonText("取消");
                // Only the right button posts 8009 and closes the page; the left button gets text
                // but no listener here.
                commonDialog.setRightClickListener(view -> {
                    notifyAndFinish(view);
                });
                commonDialog.showDialog(getActivity());
            }
        }
    }

    /**
     * The view argument is not used. Event 8009 is posted before finishing, so listeners hear of
     * the exit before the activity closes.
     */
    private void notifyAndFinish(View view) {
        EventBusUtils.postEvent(new EventMessage(8009));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // PayState.inProgress is a static flag shared beyond this page. When it is set on resume,
        // one delayed query starts with notifyResult true. The flag is cleared in every case, so a
        // later resume does not query again.
        if (PayState.inProgress) {
            queryPayStatusDelayed(1, true);
        }
        PayState.inProgress = false;
    }

    /**
     * Routes by the method the server returned. Method 2 goes to WxShareUtil.launchPay with the
     * pay param, the isJumpToXcx flag and orderNo, and methods 4, 9 and 10 go to
     * paymentManage.payWithAliPayAsync with the ali data. Any other value, such as 3, does
     * nothing.
     */
    public void handlePayParamResponse(WwdzNetResponse<WxPayModel> payParamResponse) {
        int payMethodHandle = payParamResponse.getData().getPayMethod();
        switch (payMethodHandle) {
            case 2:
                WxShareUtil.getInstance(getContext()).launchPay(getContext(), payParamResponse.getData().getPayParam(), payParamResponse.getData().isJumpToXcx(), orderNo);
                break;
            case 4:
            case 9:
            case 10:
                if (paymentManage != null) {
                    paymentManage.payWithAliPayAsync(payParamResponse.getData().getPayParam().getAliData());
                }
                break;
        }
    }

    /**
     * 微信好友代付
     */
    public void requestWxFriendPay() {
        // The request key is orderId, but the value sent is payNo from the cashier response, not
        // orderNo.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", payNo);
        WwdzNet.getInstance().createService(PayService.class).getWxFriendPayData(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<PayWxFriendModel>>(getContext(), NetNotifyStyle.DIALOG_NOT_TOAST) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<PayWxFriendModel> response) {
                        // A null response gives an empty message, which showWxFriendError replaces
                        // with its default text.
                        showWxFriendError(response == null ? "" : response.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PayWxFriendModel> response) {
                        // With data present, the server's share link, text, item title and image
                        // are handed to shareImageAsync. With null data, the keyboard dialog, if
                        // any, receives an empty error.
                        PayWxFriendModel data = response.getData();
                        if (data != null) {
                            WxShareUtil.getInstance(getContext()).shareImageAsync(data.getShareLink(), data.getShareContent(), data.getItemTitle(), data.getItemImg(), 0);
                        } else {
                            updateKeyboardInput("");
                        }
                    }
                });
    }

    private void showWxFriendError(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        // An empty message falls back to the fixed friend-pay failure text; the single button only
        // dismisses the dialog.
        dialog.setBodyText(TextUtils.isEmpty(message) ? "微信好友代付异常，请重新尝试或者其他支付方式" : message);
        dialog.setRightButtonText("我知道了");
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog(getContext());
    }


    /**
     * 查询支付结果，如果失败则轮询
     */
    final void queryPayStatusDelayed(int retryCount, boolean notifyResult) {
        // Each attempt waits 1000 ms on the main thread before querying, and a failure retries
        // with retryCount + 1 while it is below 3. Starting from 1, that gives at most three
        // queries about a second apart: 1 fails, 2 fails, 3 fails, then the loading dialog is
        // dismissed with a failure toast. Errors while scheduling are only logged.
        try {
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("orderNo", orderNo);
                    WwdzNet.getInstance().createService(PayService.class).queryPayOrderStatus(paramMap).subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> errorData) {
                            // Returns quietly once the host activity is unavailable, which also
                            // ends the retry chain.
                            if (ActivityUtil.isActivityUnavailable(getActivity())) {
                                return;
                            }

                            if (retryCount < 3) {
                                queryPayStatusDelayed(retryCount + 1, notifyResult);
                            } else {
                                dismissLoadingDialog();

                                // On the final failure the server's message is preferred over the
                                // fixed text.
                                if (errorData != null && ValueUtils.isNotEmptyText(errorData.getMessage())) {
                                    showToast(errorData.getMessage());
                                } else {
                                    showToast("支付失败，请重新支付");
                                }
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                            if (ActivityUtil.isActivityUnavailable(getActivity())) {
                                return;
                            }

                            // A response that arrives but has isSuccess false counts as a failure
                            // and is retried under the same limit.
                            if (!response.isSuccess()) {
                                if (retryCount < 3) {
                                    queryPayStatusDelayed(retryCount + 1, notifyResult);
                                } else {
                                    dismissLoadingDialog();
                                    showToast("支付失败，请重新支付");
                                }
                            } else {
                                dismissLoadingDialog();
                                showToast("支付成功");

                                // Event 1003 is posted for operateType "11" or "12", or whenever
                                // notifyResult is true, as in the query started from onResume.
                                if (ValueUtils.equalsSafe(operateType, "11") || ValueUtils.equalsSafe(operateType, "12") || notifyResult) {
                                    EventBusUtils.postEvent(new EventMessage(1003));
                                }
                                // Only notified queries post 6105 and 1005 and set RESULT_OK with
                                // an empty orderResult. Errors while building that result are
                                // swallowed, so finishing still runs.
                                if (notifyResult) {
                                    EventBusUtils.postEvent(new EventMessage(6105));
                                    EventBusUtils.postEvent(new EventMessage(1005));

                                    try {
                                        Intent intent = new Intent();
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("orderResult", "");
                                        FlutterPluginManager.attachParams(intent, params);
                                        if (!ActivityUtil.isActivityUnavailable(getActivity())) {
                                            getActivity().setResult(Activity.RESULT_OK, intent);
                                        }
                                    } catch (Throwable t) {
                                    }
                                }
                                // Every success path closes the host activity, whether or not the
                                // result was notified.
                                finishActivitySafely();
                            }
                        }
                    });
                }
            }, 1000);
        } catch (Exception e) {
            LogConfig.logInfo(TAG + e.getMessage());
        }
    }


    /**
     * Bound to the confirm button and the back arrow. ClickFilter.isFastClick drops rapid repeats
     * before either action runs.
     */
    @OnClick({2131301220, R.id.iv_back})
    public void click(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            handleBackPress();
        } else if (id == R.id.tv_confirm_pay) {
            // In combined mode payMethod stays 15 and the entries are rebuilt from the view. Fewer
            // than two entries means only one channel is ticked, so the user is asked to add
            // another.
            if (payMethod == 15) {
                combinedMethods = buildCombinedMethods();
                if (combinedMethods == null || combinedMethods.size() < 2) {
                    ToastUtils.showToastText(getContext(), "请选择其他支付方式组合支付");
                    return;
                }
            } else {
                // For any other mode the method is read again from the view, giving -1 when no
                // channel is selected.
                payMethod = getSelectedPayMethod();
            }
            if (payMethod == -1) {
                ToastUtils.showToastText(getContext(), "请选择支付方式");
                return;
            }

            // Tracking label for the report below. Method 11 keeps this starting value, because
            // its branch only overrides it for 1 and 15.
            String payWayStr = "bzj";
            // Method 5 opens the transfer page with the order number and 1; method 7 requests
            // friend-pay share data from the server.
            if (payMethod == 5) {
                //对公转账
                PublicTransferPayActivity.launch(orderNo, 1);
                payWayStr = "dgzz";
            } else if (payMethod == 7) {
                //微信好友代付
                requestWxFriendPay();
                payWayStr = "wxFriend";
            } else if (payMethod == 1 || payMethod == 11 || payMethod == 15) {
                if (ValueUtils.equalsSafe(payMethod, 1)) {
                    payWayStr = "zhye";
                } else if (ValueUtils.equalsSafe(payMethod, 15)) {
                    payWayStr = "zhzf";
                }
                paymentManage.setFragment(UnifyPayFragment.this);
                paymentManage.setCombinedMethods(buildCombinedMethods());
                paymentManage.setKeyboardMode(paidNotified);
                paymentManage.setFlag(isLiveLuckyBag);
                paymentManage.setOrderNo(orderNo);
                paymentManage.setPayMethod(payMethod);
                paymentManage.setBizId(redirectUrl);
                paymentManage.setNumberOfInstalment(numberOfInstalment);
                paymentManage.setPayType(operateType);
                paymentManage.startPay();
            } else {
                // All other methods fetch pay parameters first. The switch only picks the tracking
                // label, and unknown methods report an empty one.
                fetchPayParam(orderNo, payMethod);
                switch (payMethod) {
                    case 2:
                        payWayStr = "wx";
                        break;
                    case 3:
                        payWayStr = "ll";
                        break;
                    case 4:
                        payWayStr = "zfb";
                        break;
                    case 9:
                        payWayStr = "hb";
                        break;
                    case 10:
                        payWayStr = "hbfq";
                        break;
                    default:
                        payWayStr = "";
                        break;
                }
            }
            // Reporting errors are swallowed so they cannot interrupt a payment already started.
            try {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setChoose(payWayStr);
                TrackUtil.get().report().uploadElementClick(tvConfirmPay, trackViewData);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unify_pay;
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            operateType = (String) arguments.get("operateType");
            redirectUrl = (String) arguments.get("redirectUrl");
            orderNo = (String) arguments.get("orderNo");
            // Only a String pay_result_handle overrides the DO_TOAST default. SUCCESS_POP also
            // forces operateType to "131", and receiveEvent then hands every result to
            // handlePaySuccessPop.
            if (arguments.get("pay_result_handle") instanceof String) {
                payResultHandle = (String) arguments.get("pay_result_handle");
                //支付结果在此页弹窗处理
                if (payResultHandle.equals(PayResultHandleEnum.SUCCESS_POP.getHandle())) {
                    operateType = "131";
                }
            }
            String liveLuckyBagStr = (String) arguments.get("is_live_lucky_bag");
            // These flags arrive as strings, and only exact "true" sets them; any other value,
            // including null, leaves them false.
            isLiveLuckyBag = "true".equals(liveLuckyBagStr);
            payResultNoOperation = TextUtils.equals("true", (String) arguments.get("payResultNoOperation"));
            blindBoxJumpUrl = arguments.getString("blindBoxJumpUrl", "");
            targetUrl = arguments.getString("targetUrl", "");
            // May be null; it is sent unchanged as payMethods in the cashier request.
            payWayList = arguments.getIntegerArrayList("payWayList");
            detentionTitle = arguments.getString("detentionTitle");
            detentionContent = arguments.getString("detentionContent");
            mergePay = arguments.getString("mergePay");
            source = arguments.getString("source");
            isReturnUrl = arguments.getString("isReturnUrl");
        }
        // Created before the cashier loads, so the click and event handlers can use it without a
        // null check once initView has run.
        CombinationPaymentManage paymentManage = new CombinationPaymentManage();
        paymentManage.setFragment(UnifyPayFragment.this);
        paymentManage.setResultListener(this);
        this.paymentManage = paymentManage;

        tvGoodPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
        tvGoodPriceSymbol.setTypeface(ViewUtil.getBrownRegularTypeface());

        applyStatusBarPadding(viewStatusHeight);
        if (ValueUtils.equalsSafe(operateType, "4")) {
            tvTitle.setText("保证金");
        } else {
            tvTitle.setText("收银台");
        }

        // Renders the HTML entity as the currency sign shown before the price.
        Spanned symbol = Html.fromHtml("&yen");
        tvGoodPriceSymbol.setText(symbol);

        // Shows loading, then requests the cashier with 4 as the preferred default method. A
        // reload from the empty view passes -100 instead.
        emptyView.showLoading();
        loadPayPage(4);
        emptyView.setReloadClickListener(this::reloadPayPage);
    }

    /**
     * 加载收银台
     *
     * @param payMethod
     */
    private void loadPayPage(int payMethod) {
        // Errors while building the request are only logged, which leaves the empty view showing
        // its loading state.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("payOrderNo", orderNo);
            map.put("payMethods", payWayList);
            WwdzNet.getInstance().createService(PayService.class)
                    .getCashier(map).subscribe(new WwdzObserver<WwdzNetResponse<PayPageModel>>(getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<PayPageModel> errorData) {
                    // A failure shows the server message, or fixed text, in the empty view, whose
                    // reload listener calls reloadPayPage.
                    if (emptyView != null) {
                        if (errorData != null && !TextUtils.isEmpty(errorData.getMessage())) {
                            emptyView.showError(errorData.getMessage());
                        } else {
                            emptyView.showError("请求出错");
                        }
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<PayPageModel> response) {
                    // Responses that arrive after the activity is gone are ignored, and null data
                    // shows the empty state instead of binding.
                    if (ActivityUtil.isActivityUnavailable(getActivity())) {
                        return;
                    }
                    if (response.getData() != null) {
                        emptyView.showContent();
                        bindPayPage(response.getData(), payMethod);
                    } else {
                        emptyView.showEmpty(R.string.no_data);
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo(TAG + e.getMessage());
        }
    }

    /**
     * Copies expiry, amount, title and price from the response, then builds the channel list;
     * without server channels it offers 4 and 2. The preferred method is kept only if some channel
     * has that code, otherwise the first channel's code is used. For example, preferred 4 with
     * channels [2, 9] selects 2.
     */
    private void bindPayPage(PayPageModel payPage, int payMethod) {
        if (payPage == null) {
            return;
        }
        expiredTime = payPage.getExpiredTime();
        orderMoney = payPage.getMoney();
        tvGoodName.setText(payPage.getTitle());
        tvGoodPrice.setText(StringNumberUtil.formatDecimal(payPage.getMoneyYuan()));
        payWayModels = new ArrayList<>();
        if (payPage.getPayChannelList() != null && !payPage.getPayChannelList().isEmpty()) {
            payWayModels.addAll(payPage.getPayChannelList());
        } else {
            payWayModels.add(new PayWayModel(4));
            payWayModels.add(new PayWayModel(2));
        }
        //默认选中的支付方式不在可用列表中时，默认选中第一个
        boolean any = false;
        int currentPayMethod = payMethod;
        for (PayWayModel payWayModel2 : payWayModels) {
            if (payWayModel2.getPayMethod() == currentPayMethod) {
                any = true;
                break;
            }
        }
        if (any) {
            this.payMethod = currentPayMethod;
        } else {
            this.payMethod = payWayModels.get(0).getPayMethod();
        }
        //处理折叠逻辑
        int foldNum = 0;
        // Folding applies only when the list is longer than a positive foldNum. Five channels with
        // foldNum 3 adds a 999 entry, making six, and passes 3 to the view; foldNum 0 or 5 adds
        // nothing. The 999 entry is added after the default is chosen, so it never becomes the
        // default.
        if (payWayModels.size() > payPage.getFoldNum() && payPage.getFoldNum() > 0) {
            foldNum = payPage.getFoldNum();
            PayWayModel moreModel = new PayWayModel(999);
            payWayModels.add(moreModel);
        }
        // The view gets the page, list, default method, fold count and tip before the change
        // listener is attached, and refreshPayWays then redraws it.
        payWayView.setPayPage(payPage);
        payWayView.setPayWays(payWayModels, this.payMethod);
        payWayView.setSelectedPayMethod(foldNum);
        payWayView.setTip(payPage.getMoneyYuan());
        payWayView.setOnPayWayChangedListener((list, dates, isCombination) -> {
            onCombinationChanged(list, dates, isCombination);
        });
        payWayView.refreshPayWays();


        // Set last, so requestWxFriendPay sends null until a page has been bound.
        payNo = payPage.getPayNo();
    }

    /**
     * 重新加载收银台
     */
    private void reloadPayPage() {
        // Passing -100 makes bindPayPage select the first offered channel, unless a channel
        // happens to have that code.
        emptyView.showLoading();
        loadPayPage(-100);
    }

    /**
     * Called by the view after each selection change. It stores the instalment value; combined
     * mode sets payMethod 15 and relabels the button, and leaving it restores the label and reads
     * the selected method again.
     */
    private void onCombinationChanged(ArrayList<PayWayModel> selectPayWays, String installment, boolean isCombination) {
        numberOfInstalment = installment;
        if (isCombination) {
            payMethod = 15;
            tvConfirmPay.setText("组合支付");
        } else {
            tvConfirmPay.setText("确认支付");
            payMethod = getSelectedPayMethod();
        }
    }


    /**
     * Builds one entry per selected channel, in list order. Only method 1 gets an amount, its
     * parsed current balance, and then the entry at the other of indexes 0 and 1 gets the rest of
     * the order. Example: order 10000 with balance 3000 at index 0 gives index 1 7000; with the
     * balance at index 1, index 0 gets 7000.
     */
    private List<CombinedMethods> buildCombinedMethods() {
        List<CombinedMethods> result = new ArrayList<>();
        int balanceIndex = 0;
        long balanceMoney = 0;
        for (PayWayModel payWay : payWayView.getmData()) {
            if (payWay.isSelected()) {
                CombinedMethods methods = new CombinedMethods();
                methods.setPayMethod(payWay.getPayMethod());
                if (payWay.getPayMethod() == 1) {
                    balanceIndex = result.size();
                    // parseLongSafe reads the balance text. The same variable is subtracted from
                    // orderMoney below, so it must be in the same unit.
                    balanceMoney = ValueUtils.parseLongSafe(payWay.getCurrentBalance());
                    methods.setMoney(balanceMoney);
                }
                result.add(methods);
            }
        }
        // Only indexes 0 and 1 are considered, so with a single entry no second amount is set and
        // a third selected channel never gets one.
        int otherIndex = 1 - balanceIndex;
        if (result.size() > 1 && otherIndex >= 0 && otherIndex < result.size()) {
            result.get(otherIndex).setMoney(orderMoney - balanceMoney);
        }
        return result;
    }

    /**
     * Returns the code of the first selected channel in list order, or -1 when the view or its
     * data is missing or nothing is selected.
     */
    private int getSelectedPayMethod() {
        if (payWayView != null && payWayView.getmData() != null) {
            ArrayList<PayWayModel> mData = payWayView.getmData();
            for (int i = 0; i < mData.size(); i++) {
                PayWayModel payWayModel = mData.get(i);
                if (payWayModel.isSelected()) {
                    return payWayModel.getPayMethod();
                }
            }
        }
        return -1;
    }

    /**
     * Called by paymentManage and by receiveEvent, where showToast carries whether payment
     * succeeded and payWay the method. It queries the order result and acts on each returned item
     * by itemType. An exception while starting the query only dismisses the loading dialog.
     */
    @Override
    public void onPayResult(int payWay, boolean showToast) {
        try {
            OrderCallback callback = new OrderCallback() {
                @Override
                public void onError(Object info) {
                    dismissLoadingDialog();
                    com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), (String) info);
                }

                @Override
                public void onSuccess(Object... data) {
                    dismissLoadingDialog();
                    PreviewOrderModel previewOrderModel;
                    // Each item is cast to a PreviewOrderModel response and posts 8009 before
                    // branching. With several items this posts several events and may try to
                    // finish more than once.
                    for (Object datum : data) {
                        previewOrderModel = ((WwdzNetResponse<PreviewOrderModel>) datum).getData();
                        EventBusUtils.postEvent(new EventMessage<>(8009));

                        // itemType 1 with success sends a logged-in user through
                        // paymentManage.queryUserInfoAndEnter, opens the blind box URL when set,
                        // and closes the page.
                        if (previewOrderModel.getItemType() == 1 && showToast) {
                            if (AccountUtil.isLogin()) {
                                paymentManage.queryUserInfoAndEnter(getActivity());
                            } else {
                                dismissLoadingDialog();
                            }
                            if (!TextUtils.isEmpty(blindBoxJumpUrl)) {
                                SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                            }
                            finishActivitySafely();
                        } else if (previewOrderModel.getItemType() == 124) {
                            dismissLoadingDialog();
                            if (isLiveLuckyBag) {
                                EventBusUtils.postEvent(new EventMessage<>(10005));
                                finishActivitySafely();
                            } else if (payResultNoOperation) {
                                if (showToast) {
                                    if (!TextUtils.isEmpty(blindBoxJumpUrl)) {
                                        SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                                    }
                                    EventBusUtils.postEvent(new EventMessage<>(1110));
                                    finishActivitySafely();
                                }
                            } else {
                                if (showToast) {
                                    WWDZRouterJump.toWebH5(getActivity(), previewOrderModel.getRedPackekUrl(), true);
                                    EventBusUtils.postEvent(new EventMessage<>(1110));
                                } else {
                                    if (payWay != 1) {
                                        ToastUtil.showToastMessage("支付失败，请重新支付");
                                    }
                                }
                                finishActivitySafely();
                            }
                        } else {
                            dismissLoadingDialog();
                            // Item types 0, 1 and 2 post 1015 whether or not the payment
                            // succeeded.
                            if (previewOrderModel.getItemType() == 0 || previewOrderModel.getItemType() == 1 || previewOrderModel.getItemType() == 2) {
                                EventBusUtils.postEvent(new EventMessage<>(1015));
                            }

                            // On success, payResultHandle picks a toast, a jump or nothing. Then
                            // 6105 and 1005 are posted, the order is returned to the caller as
                            // JSON under orderResult, and the page closes.
                            if (showToast) {
                                //组合支付且订单状态为"0"时提示支付失败
                                if (UnifyPayFragment.this.payMethod == 15 && TextUtils.equals(previewOrderModel.getStatus(), "0")) {
                                    ToastUtils.showToast(getContext(), "支付失败，请重新支付");
                                    // This return leaves onSuccess entirely, so remaining items
                                    // are skipped and the page stays open for another attempt.
                                    return;
                                }
                                //支付结果处理
                                if (payResultHandle.equals(PayResultHandleEnum.DO_TOAST.getHandle())) {
                                    ToastUtil.showToast("订单支付成功");
                                } else if (payResultHandle.equals(PayResultHandleEnum.DO_JUMP.getHandle())) {
                                    // Without isNeedAddress the address page opens for the order;
                                    // with it the result page opens with true.
                                    if (!previewOrderModel.isNeedAddress()) {
                                        AddOrderAddressActivity.jumpToPage(getContext(), previewOrderModel);
                                    } else {
                                        PayResultNewActivity.goPayResult(true, previewOrderModel);
                                    }
                                }

                                EventBusUtils.postEvent(new EventMessage<>(6105));
                                EventBusUtils.postEvent(new EventMessage<>(1005));
                                try {
                                    Intent intent = new Intent();
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("orderResult", GsonUtil.toJson2(previewOrderModel));
                                    FlutterPluginManager.attachParams(intent, params);
                                    if (!ActivityUtil.isActivityUnavailable(getActivity())) {
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                    }
                                } catch (Throwable t) {
                                }
                                finishActivitySafely();

                            } else {
                                // On failure the page stays open, and method 1 shows no toast from
                                // here.
                                if (payWay != 1) {
                                    ToastUtil.showToastMessage("支付失败，请重新支付");
                                }
                            }

                        }
                    }
                }
            };

            // Both queries share the same callback; only the flag comparison, made in lower case,
            // picks the endpoint.
            if (!TextUtils.isEmpty(mergePay) && TextUtils.equals("true", mergePay.toLowerCase())) {
                OrderServiceImpl.queryMergePayResult(getActivity(), orderNo, callback);
            } else {
                OrderServiceImpl.queryOrderResult(getActivity(), orderNo, callback);
            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Used for operateType 3, 4 and 10 with a redirect URL. Success is recomputed for pay types 2
     * (data 0), 4 (status "9000") and 5 (true flag), and other types keep the passed value.
     * Success posts 1111 with redirectUrl and closes; failure goes to handlePayFailure.
     */
    private void handlePayResult(PaymentBean paymentBean, boolean isPaySuccess) {
        if (paymentBean != null) {
            int payType = paymentBean.getPayType();
            if (payType == 2) {
                Integer data = (Integer) paymentBean.getPayMsgBean().getData();
                isPaySuccess = data == 0;
            } else if (payType == 4) {
                AliPayResult aliPayResult = new AliPayResult((Map) paymentBean.getPayMsgBean().getData());
                String resultStatus = aliPayResult.getResultStatus();
                isPaySuccess = TextUtils.equals(resultStatus, "9000");
            } else if (payType == 5) {
                PaymentBean.PayMsgBean payPage = paymentBean.getPayMsgBean();
                if (payPage != null && (Boolean) payPage.getData()) {
                    isPaySuccess = true;
                }
            }
        }
        if (isPaySuccess) {
            //用户余额支付 或者微信支付、支付宝支付结束
            EventMessage message = new EventMessage(1111);
            message.setData(redirectUrl);
            EventBusUtils.postEvent(message);
            finishActivitySafely();
        } else {
            handlePayFailure(paymentBean);
        }
    }

    /**
     * Success rule per pay type: 1 always succeeds, 2 when its data is 0, 4 when the result status
     * is "9000", and 5 when its flag is true or false if the message is null. Every other type
     * counts as failure.
     */
    private boolean isPaySuccess(PaymentBean paymentBean) {
        int payType = paymentBean.getPayType();
        switch (payType) {
            case 1:
                return true;
            case 2:
                Integer data = (Integer) paymentBean.getPayMsgBean().getData();
                return data == 0;
            case 4:
                AliPayResult aliPayResult = new AliPayResult((Map) paymentBean.getPayMsgBean().getData());
                String resultStatus = aliPayResult.getResultStatus();
                return "9000".equals(resultStatus);
            case 5:
                PaymentBean.PayMsgBean payMsgBean = paymentBean.getPayMsgBean();
                if (payMsgBean == null) {
                    return false;
                }
                return (Boolean) payMsgBean.getData();
        }
        return false;
    }

    /**
     * 提示支付结果
     *
     * @param paymentBean
     */
    private void handlePaySuccessPop(PaymentBean paymentBean) {
        // Event 1111 is posted only on success, but the toast shows either outcome and the page
        // closes in both cases.
        boolean isPaySuccess = isPaySuccess(paymentBean);
        if (isPaySuccess) {
            EventBusUtils.postEvent(new EventMessage(1111));
        }
        dismissLoadingDialog();
        ToastUtil.showToastMessage(isPaySuccess ? "支付成功" : "支付失败");
        finishActivitySafely();
    }


    /**
     * 支付成功后进行跳转处理
     */
    private void handleSuccessJump(PaymentBean paymentBean) {
        // Success shows a toast, posts 6105 with true, opens targetUrl if set and closes. Failure
        // only shows a toast and keeps the page open.
        dismissLoadingDialog();
        if (isPaySuccess(paymentBean)) {
            //支付成功事件
            ToastUtil.showToastMessage("支付成功");
            EventBusUtils.postEvent(new EventMessage<>(6105, true));
            if (!TextUtils.isEmpty(targetUrl)) {
                //跳转下一步
                SchemeUtil.openUrl(getContext(), targetUrl);
            }
            finishActivitySafely();
        } else {
            ToastUtil.showToastMessage("支付失败");
        }
    }

    /**
     * 微信或支付宝支付失败时，轮询查询订单支付结果
     *
     * @param paymentBean
     */
    private void handlePayFailure(PaymentBean paymentBean) {
        // Only pay types 2 and 4 with a known order number fall back to polling. A non-cancelable
        // wait dialog appears, and queryPayStatusDelayed dismisses it when it gives up or
        // succeeds. Other types only get a failure toast.
        int currentPayMethod = paymentBean.getPayType();
        if ((currentPayMethod == 2 || currentPayMethod == 4) && ValueUtils.isNotEmptyText(orderNo)) {
            showDialog("请稍后...", false);
            queryPayStatusDelayed(1, false);
        } else {
            showToast("支付失败，请重新支付");
        }
    }

    /**
     * 查询后通知结果并关闭页面
     *
     * @param paymentBean
     */
    private void submitOrderAndFinish(PaymentBean paymentBean) {
        // OrderServiceImpl.retryCount is a static counter that is reset to 1 before each poll.
        // Both outcomes post 1109 with the payment bean and close, so listeners hear of completion
        // either way.
        LoadingDialogManager.showDefaultCancelable(getContext(), false);
        OrderServiceImpl.retryCount = 1;
        OrderServiceImpl.pollShopFee(getContext(), new OrderCallback() {
            @Override
            public void onError(Object info) {
                LoadingDialogManager.dismissAll();
                EventMessage msg = new EventMessage(1109);
                msg.setData(paymentBean);
                EventBusUtils.postEvent(msg);
                finishActivitySafely();
            }

            @Override
            public void onSuccess(Object... data) {
                LoadingDialogManager.dismissAll();
                EventMessage msg = new EventMessage(1109);
                msg.setData(paymentBean);
                EventBusUtils.postEvent(msg);
                finishActivitySafely();
            }
        });
    }


    /**
     * 接收event 支付结果
     *
     * @param eventMessage event
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Any exception in these handlers, such as a failed cast of the event data, is printed and
        // ignored.
        try {
            switch (eventMessage.getCode()) {
                // Event 6103 turns on keyboard mode for later starts, and event 1018 closes the
                // page.
                case 6103:
                    paidNotified = true;
                    break;
                case 1018:
                    finishActivitySafely();
                    break;
                // Event 1107 carries a PaymentBean. SUCCESS_POP and SUCCESS_JUMP are checked
                // first, DO_NOTHING is routed by operateType, and every other mode, including the
                // DO_TOAST default, goes through onPayResult.
                case 1107: {
                    PaymentBean paymentBean = (PaymentBean) eventMessage.getData();
                    //看支付结果是否需要弹窗处理
                    if (payResultHandle.equals(PayResultHandleEnum.SUCCESS_POP.getHandle())) {
                        handlePaySuccessPop(paymentBean);
                        break;
                    }
                    //支付成功后进行跳转
                    if (payResultHandle.equals(PayResultHandleEnum.SUCCESS_JUMP.getHandle())) {
                        handleSuccessJump(paymentBean);
                        break;
                    }
                    //如果支付结果处理方式为自行处理 直接弹窗或进行跳转
                    if (payResultHandle.equals(PayResultHandleEnum.DO_NOTHING.getHandle())) {
                        // operateType "2" polls the shop fee, then closes through
                        // submitOrderAndFinish.
                        if (ValueUtils.equalsSafe(operateType, "2")) {
                            submitOrderAndFinish(paymentBean);
                        } else if ((ValueUtils.equalsSafe(operateType, "3")
                                || ValueUtils.equalsSafe(operateType, "4")
                                || ValueUtils.equalsSafe(operateType, "10")) && ValueUtils.isNotEmptyText(redirectUrl)) {
                            handlePayResult(paymentBean, false);
                        } else if (ValueUtils.equalsSafe(operateType, "7")) {//认证费用
                            if (isPaySuccess(paymentBean)) {
                                CertificationCompleteActivity.toCertificationComplete("1", source, isReturnUrl);
                                finishActivitySafely();
                            } else {
                                handlePayFailure(paymentBean);
                            }
                        } else if (ValueUtils.equalsSafe(operateType, "8")) {
                            if (!isPaySuccess(paymentBean)) {
                                handlePayFailure(paymentBean);
                            } else {
                                finishActivitySafely();
                            }
                        } else if (ValueUtils.equalsSafe(operateType, "5") && !TextUtils.isEmpty(blindBoxJumpUrl)) {//盲盒支付完成后跳转
                            switch (paymentBean.getPayType()) {
                                case 1:
                                    ToastUtils.showToastText(getContext(), "支付成功");
                                    SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                                    finishActivitySafely();
                                    return;
                                case 2:
                                    Integer data = (Integer) paymentBean.getPayMsgBean().getData();
                                    if (data == 0) {
                                        ToastUtils.showToastText(getContext(), "支付成功");
                                        SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                                        finishActivitySafely();
                                    } else {
                                        finishActivitySafely();
                                    }
                                    return;
                                case 4:
                                    AliPayResult aliPayResult = new AliPayResult((Map) paymentBean.getPayMsgBean().getData());
                                    String resultStatus = aliPayResult.getResultStatus();
                                    if ("9000".equals(resultStatus)) {
                                        ToastUtils.showToastText(getContext(), "支付成功");
                                        SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                                        finishActivitySafely();
                                    } else {
                                        finishActivitySafely();
                                    }
                                    return;

                                case 5:
                                    PaymentBean.PayMsgBean payMsgBean = paymentBean.getPayMsgBean();
                                    if (payMsgBean != null) {
                                        boolean isSuccessful = (Boolean) payMsgBean.getData();
                                        if (isSuccessful) {
                                            ToastUtils.showToastText(getContext(), "支付成功");
                                            SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                                            finishActivitySafely();
                                        } else {
                                            //重新加载收银台
                                            loadPayPage(1);
                                        }
                                    }
                                    return;
                            }

                            // Any other pay type is read as an integer code, where 0 counts as
                            // success; the page closes in both cases.
                            Integer data = (Integer) paymentBean.getPayMsgBean().getData();
                            if (data == 0) {
                                ToastUtils.showToastText(getContext(), "支付成功");
                                SchemeUtil.openUrl(getContext(), blindBoxJumpUrl);
                                finishActivitySafely();
                            } else {
                                finishActivitySafely();
                            }
                        } else if (ValueUtils.equalsSafe(operateType, "11") || ValueUtils.equalsSafe(operateType, "12")) {
                            // operateType "11" or "12": success posts 1003 and closes, and failure
                            // may start polling.
                            if (isPaySuccess(paymentBean)) {
                                ToastUtils.showToastText(getContext(), "支付成功");
                                EventBusUtils.postEvent(new EventMessage(1003));
                                finishActivitySafely();
                            } else {
                                handlePayFailure(paymentBean);
                            }
                        } else {
                            //其他场景统一通知页面finish
                            EventMessage message = new EventMessage(1108);
                            // Any remaining operateType posts 1108 with the bean and closes,
                            // leaving the handling to its listeners.
                            message.setData(paymentBean);
                            EventBusUtils.postEvent(message);

                            finishActivitySafely();
                            break;
                        }
                    } else {
                        // Here the pay type gives the method and success flag passed to
                        // onPayResult. Failure of type 5 reloads the cashier instead, and other
                        // types, including 1, do nothing in this branch.
                        switch (paymentBean.getPayType()) {
                            case 2:
                                Integer data = (Integer) paymentBean.getPayMsgBean().getData();
                                onPayResult(2, data == 0);
                                break;
                            case 4:
                                AliPayResult aliPayResult = new AliPayResult((Map) paymentBean.getPayMsgBean().getData());
                                String resultStatus = aliPayResult.getResultStatus();
                                onPayResult(4, TextUtils.equals(resultStatus, "9000"));
                                break;
                            case 5:
                                PaymentBean.PayMsgBean publicTransferPayMsgBean = paymentBean.getPayMsgBean();
                                if (publicTransferPayMsgBean != null) {
                                    boolean isSuccessful = (Boolean) publicTransferPayMsgBean.getData();
                                    if (isSuccessful) {
                                        onPayResult(5, true);
                                    } else {
                                        //重新加载收银台
                                        loadPayPage(1);
                                    }
                                }
                                break;
                        }
                    }
                    break;
                }
                case 1114: {
                    //combinationPaymentDialog选择组合支付后提交到服务器进行支付
                    CombinationPaymentDialog.CombinedPayBean payBean = (CombinationPaymentDialog.CombinedPayBean) eventMessage.getData();
                    // This is the same setup as a direct confirm, but the method and instalments
                    // come from the dialog's bean: getPayMethod() is the method and
                    // getDescription() the instalment value.
                    paymentManage.setFragment(UnifyPayFragment.this);
                    // Sent when the combination dialog submits. The same manager is reused, so
                    // every setter is reset here just as in the click handler.
                    paymentManage.setCombinedMethods(payBean.getCombinedMethods());
                    paymentManage.setKeyboardMode(paidNotified);
                    paymentManage.setFlag(isLiveLuckyBag);
                    paymentManage.setOrderNo(orderNo);
                    paymentManage.setPayMethod(payBean.getPayMethod());
                    paymentManage.setBizId(redirectUrl);
                    paymentManage.setNumberOfInstalment(payBean.getDescription());
                    paymentManage.setPayType(operateType);
                    paymentManage.startPay();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the activity as the toast context.
     */
    final void showToast(String message) {
        ToastUtils.showToastText(getActivity(), message);
    }

    /**
     * Every close path goes through here, and nothing happens when ActivityUtil reports the
     * activity unavailable.
     */
    final void finishActivitySafely() {
        if (!ActivityUtil.isActivityUnavailable(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "确认支付";
    }
}
