/*
 * Ships several orders in one step, using intent extras that hold either a plain list of order ids
 * or a JSON list of orders bound for appraisal. On start it loads the first order's detail, which
 * sets the buyer address, the preset express company, the return-address rule and the dialog texts
 * kept in fields. Courier shipping runs from the commit button through an optional guide popup and
 * a server check of company and tracking number before one of two batch requests is sent. A failed
 * check can still be overridden from a warning dialog. Orders flagged for self sending first offer
 * a choice: send to the warehouse, which posts its own batch request, or use a courier, which
 * reveals the courier form.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.order.model.OrderSendOuRequest;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.shop.dialog.DeliveryQuestionDialog;
import com.torbenia.wwdz.ui.shop.model.ApplyPopWindowModel;
import com.torbenia.wwdz.ui.shop.model.AppraisalOrderListModel;
import com.torbenia.wwdz.ui.shop.model.AppraisalOrderSendModel;
import com.torbenia.wwdz.ui.shop.model.ExpressAutoCompanyNameModel;
import com.torbenia.wwdz.ui.shop.model.ExpressCheckResultModel;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;
import com.torbenia.wwdz.ui.shop.service.BatchSendSelfForApprisalOrderRequest;
import com.torbenia.wwdz.ui.shop.service.DeliveryService;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.ui.order.dialog.DeliveryNoticeDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this router path, so callers open the screen by route and pass the order data
 * as extras.
 */
@Route(
        path = "/app/delivery_batch"
)
public class DeliveryBatchActivity extends BaseActivity {

    /**
     * Bound by ButterKnife to numeric resource ids. fillOrderInfo shows it when needReturnAddress
     * is "1", and showDefaultLayout shows it unconditionally.
     */
    @BindView(2131296850)
    ConstraintLayout clReturnAddress;
    @BindView(2131296910)
    ConstraintLayout clSourceCode;
    /**
     * Source of the tracking number. Every reader trims the text before storing it in
     * logisticsNumber.
     */
    @BindView(2131301961)
    EditText etLogisticsNumber;
    @BindView(2131297415)
    FrameLayout flShopBottom;
    /**
     * Hidden whenever the order locks the express company (updateTile not 0), so the company row
     * no longer looks selectable.
     */
    @BindView(2131298164)
    ImageView ivIconMore;
    /**
     * Shown once the loaded order has platformIdent 1.
     */
    @BindView(2131299013)
    LinearLayout llAuthenticateNote;
    /**
     * Tapping it opens the express selection screen. fillOrderInfo disables it when updateTile is
     * not 0, and a disabled view gets no clicks.
     */
    @BindView(2131299132)
    LinearLayout llExpressCompany;
    @BindView(2131299133)
    LinearLayout llExpressOrderNo;
    @BindView(2131298813)
    View layoutTips;
    @BindView(2131300714)
    TextView textTips;
    @BindView(2131301189)
    TextView tvCommit;
    @BindView(2131301191)
    TextView tvCommitDelivery;
    @BindView(2131301192)
    TextView tvCommitSource;
    @BindView(2131301467)
    TextView tvExpressCompany;
    /**
     * Written from two places: autoDetectCompany shows it with a server notice when matchFlag is
     * "-1", and the text watcher sets it on every edit, showing it only for numbers longer than 40
     * characters.
     */
    @BindView(2131301962)
    TextView tvLogisticsErrorTip;
    @BindView(2131302130)
    TextView tvOrderAddress;
    @BindView(2131302135)
    TextView tvOrderAddressee;
    @BindView(2131302142)
    TextView tvOrderCopyAddress;
    @BindView(2131301470)
    TextView tvReturnReceiverName;
    @BindView(2131301466)
    TextView tvReturnReceiverPhone;
    @BindView(2131302738)
    TextView tvSourceWarehouseAddress;

    /**
     * Comes from the extras. The value "2" adds send code 3 to the order-list batch request.
     */
    private String batchOrderFrom;
    /**
     * Set by the loaded order detail, by the selection screen result and by the first
     * auto-detected company, so the last writer wins. Must be non-empty before any check or
     * submit.
     */
    private String companyCode;
    /**
     * Built by fillOrderInfo for the copy button. It stays null until the detail loads, so copying
     * does nothing before then.
     */
    private String fullAddressText;
    /**
     * Refreshed from the input by submitLogisticsSend, autoDetectCompany, checkLogisticsNumber and
     * the commit click. The two request builders use the value left by submitLogisticsSend.
     */
    private String logisticsNumber;
    /**
     * Filled only on the order-list path. It is null when the extras carry a JSON order list.
     */
    private ArrayList<String> orderIds;
    /**
     * Together with updateFlag, copied from the order detail. Both start at 0, so no guide popup
     * is requested before the detail arrives.
     */
    private int platformIdent ;
    private int updateFlag;
    private String returnAddressUpdateUrl;
    /**
     * Set by fillReturnAddress. It is sent as addressId only when needReturnAddress is "1".
     */
    private String returnAddressId;
    /**
     * The string "1" marks a required return address. Both the commit checks and the request
     * builders compare against it.
     */
    private String needReturnAddress;

    /**
     * Reflects the outcome of the most recent checkLogisticsNumber response: gone on a pass,
     * visible otherwise.
     */
    @BindView(2131302942)
    TextView tvUnMatchTip;
    /**
     * Non-null selects the appraisal request in submitLogisticsSend. It is taken from the parsed
     * JSON extra.
     */
    private List<AppraisalOrderSendModel> appraisalOrderSendModels;

    /**
     * Stays null unless the JSON extra parsed. showSendConfirmDialog does nothing while it is
     * null.
     */
    AppraisalOrderListModel appraisalOrderListModel = null;
    @BindView(2131303140)
    View vExpressCompany;
    @BindView(2131303368)
    View viewDeliveryChildInspection;
    @BindView(2131303317)
    WwdzBubbleView viewBubble;

    /**
     * Second argument when the dialog templates are formatted, after the order count.
     */
    private String warehouseName = "";

    private String sendSelfDialogTitle;
    /**
     * Format template expecting the order count, then the warehouse name. Empty until the order
     * detail supplies it.
     */
    private String sendSelfDialogContext = "";

    private String logisticsDialogTitle;
    /**
     * Same format convention as sendSelfDialogContext, used by the courier choice dialog.
     */
    private String logisticsDialogContext = "";

    /**
     * Sends every appraisal order in one request, using the warehouse id of the first model, so
     * the list must hold at least one entry. Success closes the screen without looking at the
     * returned Boolean.
     */
    private void submitBatchSendSelf() {
        BatchSendSelfForApprisalOrderRequest request = new BatchSendSelfForApprisalOrderRequest();
        request.setCodeParamList(appraisalOrderSendModels);
        request.setWarehouseId(appraisalOrderSendModels.get(0).getWarehouseId());
        WwdzNet.getInstance().createService(DeliveryService.class).batchSendSelfForAppraisalOrder(request).subscribe(
                new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> response) {
                        ToastUtil.showToastMessage(getString(R.string.submitSuccess));
                        EventMessage eventMessage = new EventMessage<>(1012);
                        EventBusUtils.postEvent(eventMessage);
                        finish();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType code, WwdzNetResponse<Boolean> response) {
                        // Prefers the server message and falls back to a fixed network-error text.
                        String errorMsg = (response != null && !TextUtils.isEmpty(response.getMessage())) ?
                                response.getMessage() : "网络异常，请重试";
                        ToastUtils.showToastText(DeliveryBatchActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Repeats the commit-click checks because it is also reached from the check callback and from
     * the mismatch dialog, where the input may have changed in the meantime. Any exception is
     * swallowed, so such a failure shows no message.
     */
    private void submitLogisticsSend() {
        try {
            logisticsNumber = etLogisticsNumber.getText().toString().trim();
            if (TextUtils.isEmpty(companyCode)) {
                ToastUtil.showToastMessage(getString(R.string.find_appraisal_all_select_express_company));
                return;
            }
            if (TextUtils.isEmpty(logisticsNumber)) {
                ToastUtil.showToastMessage(getString(R.string.find_appraisal_all_input_express_no));
                return;
            }
            if (TextUtils.equals("1",needReturnAddress) && TextUtils.isEmpty(returnAddressId)) {
                ToastUtils.showToastText(this, "请选择退货地址");
                return;
            }
            // A null list means the screen was opened with plain order ids, so the id-based
            // request is used.
            if (appraisalOrderSendModels == null){
                // 订单列表批量发货
                sendBatchOrder();
            } else {
                submitLogisticsSendInternal();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Order-list path: sends company, number and all order ids in a single request.
     */
    private void sendBatchOrder(){
        OrderSendOuRequest orderSendOuRequest = new OrderSendOuRequest();
        orderSendOuRequest.setCompany(companyCode);
        orderSendOuRequest.setLogisticsNum(logisticsNumber);
        orderSendOuRequest.setOrderIds(orderIds);
        // The address id goes out only when the order requires a return address, even if one was
        // selected.
        if(TextUtils.equals("1",needReturnAddress)){
            orderSendOuRequest.setAddressId(returnAddressId);
        }
        if (TextUtils.equals("2", batchOrderFrom)){
            orderSendOuRequest.setSendCode(3);
        }

        WwdzNet.getInstance().createService(OrderService.class).setBatchSendOrder(orderSendOuRequest).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType code, @Nullable WwdzNetResponse<Boolean> response) {
                String message = response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(R.string.ou_submit_send_fail);
                ToastUtils.showToastText(DeliveryBatchActivity.this, message);
            }

            @Override
            public void onSuccess(WwdzNetResponse<Boolean> response) {
                // Only a true payload counts as success. False leaves the screen open with no
                // message.
                if (response.getData()) {
                    ToastUtils.showToastText(DeliveryBatchActivity.this, getString(R.string.submitSuccess));
                    EventMessage eventMessage = new EventMessage<>(1012);
                    EventBusUtils.postEvent(eventMessage);
                    finish();
                }
            }
        });
    }

    /**
     * Formats the template with the order count and the warehouse name. For example, three orders
     * and warehouse W fill %d with 3 and %s with W. If formatting throws (null template,
     * mismatched specifiers, null list), the raw template is shown instead, and either dialog's
     * confirm submits the self-send batch.
     */
    private void showSendConfirmDialog() {
        if (appraisalOrderListModel == null) {
            return;
        }
        try {
            WwdzCommonDialog.newInstance().setTitle(sendSelfDialogTitle).setContent(String.format(sendSelfDialogContext, appraisalOrderSendModels.size(), warehouseName)).setLeftAction("取消").setCommonAction("确认").setCommonActionListener(dialog -> onSelfSendDialogConfirm(dialog)).show(this);
        } catch (Exception ignored) {
            WwdzCommonDialog.newInstance().setTitle(sendSelfDialogTitle).setContent(sendSelfDialogContext).setLeftAction("取消").setCommonAction("确认").setCommonActionListener(dialog -> onSelfSendDialogConfirmFallback(dialog)).show(this);
        }
    }

    /**
     * Skipped once the activity is destroyed. isDestroyed exists only from API 17, hence the
     * version guard.
     */
    private void submitLogisticsSendInternal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        OrderSendOuRequest orderSendOuRequest = new OrderSendOuRequest();
        orderSendOuRequest.setCompany(companyCode);
        orderSendOuRequest.setLogisticsNum(logisticsNumber);
        // Carries the full appraisal models instead of order ids, which is what separates this
        // request from sendBatchOrder.
        orderSendOuRequest.setCodeParamList(appraisalOrderSendModels);
        if(TextUtils.equals("1",needReturnAddress)){
            orderSendOuRequest.setAddressId(returnAddressId);
        }
        WwdzNet.getInstance().createService(OrderService.class).setBatchSendApprisalOrder(orderSendOuRequest).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType code, @Nullable WwdzNetResponse<Boolean> response) {
                String message = response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(R.string.ou_submit_send_fail);
                ToastUtils.showToastText(DeliveryBatchActivity.this, message);
            }

            @Override
            public void onSuccess(WwdzNetResponse<Boolean> response) {
                if (response.getData()) {
                    ToastUtils.showToastText(DeliveryBatchActivity.this, getString(R.string.submitSuccess));
                    EventMessage eventMessage = new EventMessage<>(1012);
                    EventBusUtils.postEvent(eventMessage);
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server for a guide popup only for platformIdent 2 with updateFlag 0. Any other case
     * goes straight to a check that submits on a pass. On failure, a refused pop (allowPop not 1),
     * no pictures or no link, it also falls through to that check. When the guide dialog is shown,
     * this method does not start the check itself.
     */
    private void showGuideThenCheck() {
        if (platformIdent == 2 && updateFlag == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("popTypeCode", "APPRAISAL_SEND_GOODS_TOPIC_GUIDE");
            // The observer is built on the application instance rather than on this activity.
            WwdzNet.getInstance().createService(AppraisalService.class).applyPopWindow(params).subscribe(new WwdzObserver<WwdzNetResponse<ApplyPopWindowModel>>(App.getInstance()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<ApplyPopWindowModel> result) {
                    if (result == null || result.getData() == null || result.getData().getAllowPop() != 1 || !ValueUtils.isNotEmptyCollection(result.getData().getPics()) || !ValueUtils.isNotEmptyText(result.getData().getLink())) {
                        checkLogisticsNumber(true);
                        return;
                    }
                    // Only the first picture is used, together with the link.
                    DeliveryQuestionDialog.newInstance(result.getData().getPics().get(0), result.getData().getLink()).show(DeliveryBatchActivity.this);
                }

                @Override
                public void onFailure(WwdzNetErrorType code, @Nullable WwdzNetResponse<ApplyPopWindowModel> response) {
                    checkLogisticsNumber(true);
                }
            });
        } else {
            checkLogisticsNumber(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_batch;
    }

    @Override
    public String getPageTitle() {
        return "批量发货信息填写";
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("批量发货");
    }

    /**
     * Both reads use the key "orderIds": the order list stores a string list there, the appraisal
     * flow a JSON string. A Bundle getter returns null when the stored type differs, so only the
     * matching field fills.
     */
    @Override
    public void initView() {
        // finish only schedules closing, so the code below still runs. The null check on extras
        // keeps the reads from failing.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderIds = extras.getStringArrayList("orderIds");
            batchOrderFrom = extras.getString("batchOrderFrom");

            try {
                if (!TextUtils.isEmpty(extras.getString("orderIds"))) {
                    // A parse failure is swallowed and leaves both fields null, so the screen then
                    // behaves like the order-list path.
                    appraisalOrderListModel = new Gson().fromJson(extras.getString("orderIds"), AppraisalOrderListModel.class);
                    appraisalOrderSendModels = appraisalOrderListModel.getAppraisalOrderSendModels();
                }
            } catch (Exception ignored) {
            }
        }

        clSourceCode.setVisibility(View.GONE);

        initInputListeners();

        // Self-send orders start with the express form hidden and the two choice buttons shown.
        // showDefaultLayout reverses this when courier shipping is picked.
        if (appraisalOrderListModel != null && appraisalOrderListModel.getSendSelf() == 1) {
            ViewUtils.setVisible(llExpressCompany, false);
            ViewUtils.setVisible(llExpressOrderNo,false);
            ViewUtils.setVisible(flShopBottom,false);
            ViewUtils.setVisible(vExpressCompany,false);
            ViewUtils.setVisible(viewDeliveryChildInspection,true);
            ViewUtils.setVisible(tvCommitSource,true);
            ViewUtils.setVisible(tvCommitDelivery,true);

        }

        tvOrderCopyAddress.setVisibility(View.VISIBLE);

        // Only the first order's detail is fetched. Its address, company and dialog texts stand
        // for the whole batch.
        if (!ValueUtils.isEmptyCollection(orderIds)){
            loadOrderDetail(orderIds.get(0));
        }

        if (appraisalOrderSendModels != null && !appraisalOrderSendModels.isEmpty()) {
            loadOrderDetail(appraisalOrderSendModels.get(0).getOrderId());
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 200 is the request code passed to ScanUtil.startScan. A scanned value replaces the
        // number and triggers company detection.
        if (resultCode == RESULT_OK) {
            // Request code 222 carries an ExpressModel under the bundle keys read below.
            if (requestCode == 200) {
                HmsScan scan = intent.getParcelableExtra("SCAN_RESULT");
                if (ValueUtils.isNotEmptyObject(scan) && ValueUtils.isNotEmptyText(scan.originalValue)) {
                    setLogisticsNumberText(scan.originalValue);
                    autoDetectCompany();
                }
            } else if (requestCode == 222) {
                Bundle bundle = intent.getBundleExtra("bundle_result_key");
                ExpressModel expressModel = bundle.getParcelable("result_key");
                setExpressCompanyName(expressModel.getName());
                companyCode = expressModel.getCode();
                // Passes false, so a mismatch only shows tvUnMatchTip and nothing is submitted.
                checkLogisticsNumber(false);
            }
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        if (event.getCode() == 8042){
            ShopOrderModel.ReturnAddressVOBean addressVO = (ShopOrderModel.ReturnAddressVOBean) event.getData();
            if (addressVO == null) {
                return;
            }
            fillReturnAddress(addressVO);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Needs at least 6 characters, the same threshold as the keyboard listener (>5). ClickFilter
     * drops calls that arrive too close together, such as a scan followed by the keyboard closing.
     */
    private void autoDetectCompany() {
        logisticsNumber = etLogisticsNumber.getText().toString().trim();
        if (!ValueUtils.isEmptyText(logisticsNumber) && logisticsNumber.length() >= 6) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            try {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("logisticsNum", logisticsNumber);
                OrderServiceImpl.matchExpressCompany(this, queryMap, new OrderCallback() {
                    @Override
                    public void onSuccess(Object... values) {
                        for (Object object : values) {
                            WwdzNetResponse<ExpressAutoCompanyNameModel> result = (WwdzNetResponse<ExpressAutoCompanyNameModel>) object;
                            ExpressAutoCompanyNameModel data = result.getData();
                            if (data != null) {
                                // A matchFlag of "-1" shows the tip with the server notice or a
                                // default text. Any other flag hides it.
                                if (ValueUtils.equalsSafe("-1", data.getMatchFlag())) {
                                    ViewUtils.setVisible(tvLogisticsErrorTip,true);
                                    if (ValueUtils.isNotEmptyText(data.getErrorNotice())) {
                                        tvLogisticsErrorTip.setText(data.getErrorNotice());
                                    } else {
                                        tvLogisticsErrorTip.setText("单号有误，请核查");
                                    }
                                } else {
                                    ViewUtils.setVisible(tvLogisticsErrorTip, false);
                                }
                                // The first listed company is taken even when matchFlag is "-1",
                                // but the follow-up check below runs only for other flags.
                                List<ExpressAutoCompanyNameModel.CompanysBean> companyList = data.getCompanys();
                                if (companyList != null && companyList.size() > 0) {
                                    ExpressAutoCompanyNameModel.CompanysBean companysBean = companyList.get(0);
                                    companyCode = companysBean.getCompanyCode();
                                    setExpressCompanyName(companysBean.getCompanyName());
                                }
                                if (!ValueUtils.equalsSafe("-1", data.getMatchFlag())) {
                                    checkLogisticsNumber(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object returnJson) {
                        // The error payload is cast to String and shown as a toast.
                        ToastUtil.showToastMessage((String) returnJson);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are ignored, leaving fields at their defaults: empty dialog texts, no return
     * address rule, and no guide popup.
     */
    private void loadOrderDetail(String orderId){
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            WwdzNet.getInstance().createService(OrderService.class).waitSendDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<ShopOrderModel>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<ShopOrderModel> result) {
                    if (result.getData() != null) {
                        fillOrderInfo(result.getData());
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType code, @Nullable WwdzNetResponse<ShopOrderModel> response) {
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns silently if company or number is empty. With submitWhenSuccess true, a pass submits,
     * a failure opens the warning dialog and an error shows a toast. With false, only tvUnMatchTip
     * changes. Null data counts as a failure.
     */
    private void checkLogisticsNumber(boolean submitWhenSuccess) {
        logisticsNumber = etLogisticsNumber.getText().toString().trim();
        if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(logisticsNumber)) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("companyCode",companyCode);
            params.put("logisticsNum",logisticsNumber);
            OrderServiceImpl.checkSmartExpress(this, params, new OrderCallback() {
                @Override
                public void onSuccess(Object... values) {
                    for (Object object : values) {
                        WwdzNetResponse<ExpressCheckResultModel> result = (WwdzNetResponse<ExpressCheckResultModel>) object;
                        ExpressCheckResultModel data = result.getData();
                        if (data != null && data.getCheckResult()) {
                            tvUnMatchTip.setVisibility(View.GONE);
                            if (submitWhenSuccess) {
                                submitLogisticsSend();
                            }
                        } else {
                            tvUnMatchTip.setVisibility(View.VISIBLE);
                            if (submitWhenSuccess) {
                                // The button text becomes the dialog body. It is null when data is
                                // missing, and then no dialog appears.
                                showLogisticsMismatchDialog(data != null ? data.getButtonText() : null);
                            }
                        }
                    }
                }

                @Override
                public void onError(Object returnJson) {
                    if (submitWhenSuccess) {
                        ToastUtil.showToastMessage((String) returnJson);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming the courier dialog only reveals the express form. No request is sent until
     * commit.
     */
    private void onLogisticsDialogConfirm(WwdzCommonDialog dialog) {
        showDefaultLayout();
    }

    private void onLogisticsDialogConfirmFallback(WwdzCommonDialog dialog) {
        showDefaultLayout();
    }

    /**
     * Both the formatted and the fallback self-send dialogs end in the same batch request.
     */
    private void onSelfSendDialogConfirm(WwdzCommonDialog dialog) {
        submitBatchSendSelf();
    }

    private void onSelfSendDialogConfirmFallback(WwdzCommonDialog dialog) {
        submitBatchSendSelf();
    }

    private void setExpressCompanyName(String name) {
        tvExpressCompany.setText(name);
    }

    /**
     * Guards against an async response arriving after the screen is gone. Example: name A, phone
     * 1, area B, address C give the copy text "A 1 B C".
     */
    private void fillOrderInfo(ShopOrderModel data) {
        if (isDestroyed()) {
            return;
        }
        fullAddressText = data.getUserName() + " " + data.getUserPhone() + " " + data.getArea() + " " + data.getAddress();
        // Adding a char to the String keeps concatenating, so two carriage returns separate name
        // and phone.
        tvOrderAddressee.setText(data.getUserName() + '\r' + '\r' + data.getUserPhone());
        tvOrderAddress.setText(data.getArea() + '\r' + '\r' + data.getAddress());
        if (data.getPlatformIdent() == 1){
            showAuthenticateNoteOnce();
            llAuthenticateNote.setVisibility(View.VISIBLE);
        }

        if (data.getIsAppraisalWarehouseOrder() == 1){
            ViewUtils.setVisible(tvCommitSource,false);
        }

        companyCode = data.getCode();
        setExpressCompanyName(data.getName());
        // With updateTile 1 the order's number is prefilled and the company greyed. Any non-zero
        // value disables the row and hides the arrow, but only 1 prefills.
        if (data.getUpdateTile() == 1) {
            setLogisticsNumberText(data.getLogisticsNum());
            tvExpressCompany.setTextColor(Color.parseColor("#B4B4B4"));
        } else {
            tvExpressCompany.setTextColor(Color.parseColor("#1E1E1E"));
        }
        llExpressCompany.setEnabled(data.getUpdateTile() == 0);
        if (data.getUpdateTile() != 0) {
            ivIconMore.setVisibility(View.GONE);
        } else {
            ivIconMore.setVisibility(View.VISIBLE);
        }
        // Checks quietly with the company just loaded and whatever number the input holds. Nothing
        // in the check depends on the fields assigned below.
        checkLogisticsNumber(false);

        updateFlag = data.getUpdateFlag();
        platformIdent = data.getPlatformIdent();
        returnAddressUpdateUrl = data.getReturnAddressUpdateUrl();
        needReturnAddress = data.getIsNeedReturnAddress();
        warehouseName = data.getWarehouseName();
        logisticsDialogContext = data.getBatchSendLogisticsDialogContext();
        sendSelfDialogContext = data.getBatchSendSelfDialogContext();
        sendSelfDialogTitle = data.getBatchSendSelfDialogTitle();
        logisticsDialogTitle = data.getBatchSendLogisticsDialogTitle();
        tvCommitDelivery.setText(data.getExpressSendGoodsButton());
        tvCommitSource.setText(data.getPersonalSendSelfButton());
        // The bubble is shown only when there is text for it, and its content is set either way.
        ViewUtils.setVisible(viewBubble,!TextUtils.isEmpty(data.getSendSelfDescribeBubbles()));
        viewBubble.setBubbleContent(data.getSendSelfDescribeBubbles());
        if (TextUtils.equals("1",needReturnAddress)) {
            ViewUtils.setVisible(clReturnAddress,true);
            // A null bean shows the placeholder text, so commit stays blocked until an address
            // arrives through the event.
            fillReturnAddress(data.getReturnAddressVO());
        } else {
            ViewUtils.setVisible(clReturnAddress,false);
        }


        if(!TextUtils.isEmpty(data.getWarehouseAddressStr())){
            tvSourceWarehouseAddress.setVisibility(View.VISIBLE);
            // The address line is followed by a newline and then the contact name and phone.
            tvSourceWarehouseAddress.setText("仓库地址："+data.getWarehouseAddressStr()+"\n"+data.getContactName()+" "+data.getTelephone());
        }else {
            tvSourceWarehouseAddress.setVisibility(View.GONE);
        }

        boolean isShowTip = !TextUtils.isEmpty(data.getAppraisalOrderSendTips());
        ViewUtils.setVisible(layoutTips, isShowTip);
        textTips.setText(data.getAppraisalOrderSendTips());
        // Runs on every detail load, so any non-empty confirm text opens a dialog each time.
        showWarehouseAddressConfirm(data.getWarehouseAddressConfirmText());
    }

    private void setLogisticsNumberText(String transportNo) {
        etLogisticsNumber.setText(transportNo);
        // Moves the cursor to the end so further typing appends to the set number.
        etLogisticsNumber.setSelection(etLogisticsNumber.getText().length());
    }

    private void initInputListeners() {
        // 软键盘收起时按单号自动识别快递公司
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int i) {
                String number = etLogisticsNumber.getText().toString().trim();
                // A height of 0 from the keyboard listener means the keyboard closed. Numbers of 6
                // or more characters then trigger detection.
                if (ValueUtils.isNotEmptyObject(etLogisticsNumber) && number.length() > 5 && i == 0) {
                    autoDetectCompany();
                }
            }
        });
        etLogisticsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = etLogisticsNumber.getText().toString().trim();
                // Any edit of 40 characters or fewer also hides a tip that autoDetectCompany
                // showed.
                ViewUtils.setVisible(tvLogisticsErrorTip,ValueUtils.isNotEmptyText(number)&&number.length()>40);
            }
        });
    }

    private void fillReturnAddress(ShopOrderModel.ReturnAddressVOBean returnAddressVO) {
        if (returnAddressVO != null) {
            // The id is replaced only by a non-null bean. A null bean leaves an earlier id in
            // place for submission.
            returnAddressId = returnAddressVO.getAddressId();
            tvReturnReceiverName.setText("收货人：" + returnAddressVO.getUserName());
            tvReturnReceiverPhone.setText(returnAddressVO.getUserPhone());
        }else {
            tvReturnReceiverName.setText("请选择退货地址");
        }
    }

    private void showWarehouseAddressConfirm(String text) {
        if (!TextUtils.isEmpty(text)) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setBodyText(text);
            dialog.setRightButtonText("我知道了");
            dialog.showDialog(this);
        }
    }

    private void showAuthenticateNoteOnce() {
        // The preference flag is set right after showing, so the notice appears once until
        // preferences are cleared.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("authenticate_note", false)) {
            DeliveryNoticeDialogs.showNoticeDialog(this);
            PreferenceUtil.getInstance().putBoolean("authenticate_note", true);
        }
    }

    /**
     * Shows nothing when there is no text. Confirming submits directly without another check, and
     * the dialog is attached to the top activity from ActivityStack.
     */
    private void showLogisticsMismatchDialog(String buttonTitle) {
        if (ValueUtils.isNotEmptyText(buttonTitle)) {
            WwdzNewTipsDialog.newInstance().setTitle("重要提醒").setContent(buttonTitle).setLeftAction("再检查一下").setCommonAction("确认并提交").setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                @Override
                public void onClick(WwdzNewTipsDialog dialog) {
                    submitLogisticsSend();
                }
            }).setFixHeight(false).setGravity(Gravity.START).show(ActivityStack.getInstance().getTopActivity());
        }
    }

    /**
     * 物流发货：展示物流公司单号、退货地址、底部按钮等
     */
    private void showDefaultLayout() {
        ViewUtils.setVisible(llExpressCompany,true);
        ViewUtils.setVisible(llExpressOrderNo,true);
        // Shown here regardless of needReturnAddress.
        ViewUtils.setVisible(clReturnAddress,true);
        ViewUtils.setVisible(flShopBottom,true);

        ViewUtils.setVisible(viewDeliveryChildInspection,false);

        ViewUtils.setVisible(vExpressCompany,true);
        ViewUtils.setVisible(tvSourceWarehouseAddress,false);
        ViewUtils.setVisible(viewBubble,false);
    }

    @OnClick({R.id.iv_scan, R.id.ll_express_company, R.id.tv_commit, R.id.tvCopyAddress,R.id.tv_commit_delivery,R.id.tv_commit_source,R.id.flUpdateReturnAddress,R.id.tvSourceWarehouseAddress})
    public void click(View view) {
        // One ButterKnife handler for all listed ids, told apart by view id.
        switch (view.getId()) {
            case R.id.flUpdateReturnAddress:
                if (TextUtils.isEmpty(returnAddressUpdateUrl) || ClickFilter.isFastClick()) {
                    return;
                }
                // The target is the update URL followed by a formatted resource string that
                // includes the current returnAddressId.
                SchemeUtil.openUrl(this,returnAddressUpdateUrl + String.format(getResources().getString(R.string.shop_server_popup_return_address), returnAddressId));
                break;
            case R.id.tvSourceWarehouseAddress:
                WWDZRouterJump.toWebH5(this,WebUrls.getActivity98Url());
                break;
            case R.id.tv_commit_source:
                // 寄送仓库
                showSendConfirmDialog();
                break;
            case R.id.tv_commit_delivery:
                // 物流发货
                try {
                    // Uses the same formatting and fallback scheme as showSendConfirmDialog, with
                    // the courier texts.
                    WwdzCommonDialog.newInstance().setTitle(logisticsDialogTitle).setContent(String.format(logisticsDialogContext, appraisalOrderSendModels.size(), warehouseName)).setLeftAction("取消").setCommonAction("确认").setCommonActionListener(dialog -> onLogisticsDialogConfirm(dialog)).show(this);
                } catch (Exception ignored) {
                    WwdzCommonDialog.newInstance().setTitle(logisticsDialogTitle).setContent(logisticsDialogContext).setLeftAction("取消").setCommonAction("确认").setCommonActionListener(dialog -> onLogisticsDialogConfirmFallback(dialog)).show(this);
                }
                break;
            case R.id.iv_scan:
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<PermissionResult> shortedPermissions) {
                        if (allGranted) {
                            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create();
                            // Request code 200 is the one onActivityResult checks for scan
                            // results.
                            ScanUtil.startScan(DeliveryBatchActivity.this,200,options);
                        } else {
                            PermissionUtil.showDeniedDialog(DeliveryBatchActivity.this, shortedPermissions);
                        }
                    }
                });
                break;
            case R.id.ll_express_company:
                // Prefers the first appraisal order id, then the first plain order id. It shows a
                // toast when neither exists.
                if (appraisalOrderSendModels == null || appraisalOrderSendModels.get(0) == null || TextUtils.isEmpty(appraisalOrderSendModels.get(0).getOrderId())) {
                    if (orderIds == null || TextUtils.isEmpty(orderIds.get(0))){
                        ToastUtils.showToastText(this,"订单号为空");
                        return;
                    }
                    ExpressSelectionActivity.goExpressSelection(this,0,0,orderIds.get(0));
                } else {
                    ExpressSelectionActivity.goExpressSelection(this,0,0,appraisalOrderSendModels.get(0).getOrderId());
                }
                break;
            case R.id.tv_commit:
                // Validates before tracking, so the click event is reported only for complete
                // input. submitLogisticsSend checks again later.
                logisticsNumber = etLogisticsNumber.getText().toString().trim();
                if (TextUtils.isEmpty(companyCode)) {
                    ToastUtil.showToastMessage(getString(R.string.find_appraisal_all_select_express_company));
                    return;
                }
                if (TextUtils.isEmpty(logisticsNumber)) {
                    ToastUtil.showToastMessage(getString(R.string.find_appraisal_all_input_express_no));
                    return;
                }
                if (TextUtils.equals("1",needReturnAddress) && TextUtils.isEmpty(returnAddressId)) {
                    ToastUtils.showToastText(this, "请选择退货地址");
                    return;
                }

                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName(getString(R.string.ou_button_sendok));
                TrackUtil.get().report().uploadElementClick(tvCommit,trackViewData);

                // Submission continues asynchronously through the guide popup and the number
                // check.
                showGuideThenCheck();
                break;
            case R.id.tvCopyAddress:
                // Does nothing until the order detail has filled fullAddressText.
                if (!TextUtils.isEmpty(fullAddressText)) {
                    InputMethodUtil.copyToClipboard(this, fullAddressText);
                    ToastUtil.showToastMessage(getString(R.string.tip_copy_success));
                }
                break;
            default:
        }
    }


}
