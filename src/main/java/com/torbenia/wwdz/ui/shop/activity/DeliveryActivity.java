/*
 * Runs the seller's shipping screen for one order. It reads an order id and a delivery type, loads
 * the order from the server, and then either lets the seller enter an express company and tracking
 * number or, for orders that allow it, send the goods in person to a warehouse with a product
 * trace code. Server checks are chained through asynchronous callbacks: company auto-match and
 * number checks when the keyboard closes, trace-code verification cached in the trace-code field's
 * tag, an optional guide pop-up, and finally the send request. Each successful send posts three
 * events through EventBusUtils and closes the screen. Most submit state lives in fields filled by
 * bindOrderDetail, so the submit paths rely on the detail load having finished.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.order.dialog.DeliveryNoticeDialogs;
import com.torbenia.wwdz.ui.order.model.OrderSendOuRequest;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.shop.dialog.DeliveryQuestionDialog;
import com.torbenia.wwdz.ui.shop.dialog.SelectSourceWarehouseDialog;
import com.torbenia.wwdz.ui.shop.model.ApplyPopWindowModel;
import com.torbenia.wwdz.ui.shop.model.ExpressAutoCompanyNameModel;
import com.torbenia.wwdz.ui.shop.model.ExpressCheckResultModel;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;
import com.torbenia.wwdz.ui.shop.service.DeliveryService;
import com.torbenia.wwdz.ui.shop.service.OrderSendSelfRequest;
import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;
import com.torbenia.wwdz.ui.shop.view.DeliveryDescAndCertificateView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.view.tracecodeGuideDialog.TraceCodeGuideDialog;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快递物流提交
 */
@Route(path = "/order/delivery")
public class DeliveryActivity extends BaseActivity {
    /**
     * Key for the order id in both router parameters and intent extras; goDelivery writes it and
     * initView reads it back from either source.
     */
    public final static String ORDER_ID_KEY = "orderId";
    /**
     * Key for the delivery type; the switch in initView handles the values 0, 1, 2, 3 and 7.
     */
    public final static String ORDER_TYPE_KEY = "type";
    /**
     * ButterKnife.bind in onCreate fills every BindView field from the layout returned by
     * getLayoutId; binding fails if a required view is missing from that layout.
     */
    @BindView(2131300714)
    TextView textTips;
    @BindView(2131298813)
    View layoutTips;
    @BindView(2131302142)
    TextView tvOrderCopyAddress;
    @BindView(2131301467)
    TextView tvExpressCompany;
    @BindView(2131302135)
    TextView tvOrderAddressee;
    @BindView(2131301961)
    EditText etLogisticsNumber;
    @BindView(2131301189)
    TextView tvCommit;
    @BindView(2131301191)
    TextView tvCommitDelivery;
    @BindView(2131301192)
    TextView tvCommitSource;
    @BindView(2131302145)
    TextView tvDeliveryFree;
    @BindView(2131302942)
    TextView tvUnMatchTip;
    @BindView(2131302130)
    TextView tvOrderAddress;
    @BindView(2131301962)
    TextView tvLogisticsErrorTip;

    @BindView(2131297290)
    EditText etSourceCode;
    @BindView(2131302734)
    TextView tvSourceCodeWarning;
    @BindView(2131302931)
    TextView tvTraceCodeExplain;
    @BindView(2131296910)
    ConstraintLayout clSourceCode;

    @BindView(2131297794)
    View itemView;
    @BindView(2131301789)
    TextView tvItemOrderGoDelivery;
    @BindView(2131298245)
    ImageView tvItemOrderImage;
    @BindView(2131301792)
    TextView tvItemOrderPrice;
    @BindView(2131301794)
    TextView tvItemOrderStock;
    @BindView(2131301795)
    TextView tvItemOrderSumPrice;
    @BindView(2131301796)
    TextView tvItemOrderTime;
    @BindView(2131301797)
    TextView tvItemOrderTitle;

    @BindView(2131299013)
    LinearLayout llAuthenticateNote;
    @BindView(2131299132)
    LinearLayout llExpressCompany;
    @BindView(2131299133)
    LinearLayout llExpressOrderNo;
    @BindView(2131299259)
    LinearLayout llOrderRemake;
    @BindView(2131299255)
    LinearLayout llLeaveMessage;
    @BindView(2131296850)
    ConstraintLayout clReturnAddress;
    @BindView(2131303277)
    View llOrderAddress;
    @BindView(2131299253)
    RelativeLayout llOrderAddressContent;
    @BindView(2131299254)
    LinearLayout llDeliveryFree;
    @BindView(2131302171)
    TextView tvOrderRemake;
    @BindView(2131302157)
    TextView tvLeaveMessage;
    @BindView(2131301470)
    TextView tvReturnReceiverName;
    @BindView(2131301466)
    TextView tvReturnReceiverPhone;
    @BindView(2131298164)
    ImageView ivIconMore;
    @BindView(2131297878)
    ImageView ivBarCode;
    @BindView(2131302720)
    TextView tvSkuInfo;
    @BindView(2131301791)
    TextView tvItemOrderPayState;
    @BindView(2131302569)
    TextView tvSelectWareHouse;

    @BindView(2131297182)
    View mEmptyView;
    @BindView(2131298451)
    ImageView ivQrCodeSourceCode;
    @BindView(2131298629)
    ImageView ivSourceCodeTip;
    @BindView(2131299348)
    LinearLayout llSendSourceWarehouse;
    @BindView(2131302738)
    TextView tvSourceWarehouseAddress;
    @BindView(2131302739)
    TextView tvSourceWarehousePoint;
    @BindView(2131299112)
    LinearLayout llCertificate;
    /**
     * Evidence description and picture editor; both send requests read its description and picture
     * list even when llCertificate is hidden.
     */
    @BindView(2131299057)
    DeliveryDescAndCertificateView llCertificateContent;
    /**
     * Shown in self-delivery mode only when the order carries bubble text; hideBubbleView hides it
     * together with mEmptyView.
     */
    @BindView(2131303317)
    WwdzBubbleView viewBubble;


    /**
     * Title and body for the trace-code explanation dialog and the trace-code scanner screen;
     * bindOrderDetail substitutes built-in Chinese defaults when the server sends empty values.
     */
    private String traceCodeTitle;
    private String traceCodeExplain;
    /**
     * URL prefix opened by the return-address edit link; click appends the return address id
     * through a format string resource.
     */
    private String returnAddressUpdateUrl;
    /**
     * Target warehouse for self-delivery, taken first from the order detail and later from the
     * warehouse picker; it is sent as warehouseId and passed to the picker as the preselected
     * entry.
     */
    private String warehouseId;
    /**
     * Argument inserted into the dialog templates and the warehouse tip through String.format;
     * empty until bindOrderDetail or the warehouse picker sets it.
     */
    private String warehouseName = "";
    private String contactName;
    private String warehouseAddress;
    /**
     * Dialog body templates from the server; when non-empty they are used as format strings with
     * warehouseName as the only argument.
     */
    private String sendSelfDialogContent = "";
    private String sendLogisticsDialogContent = "";
    /**
     * Only the exact string "1" counts as requiring a return address; any other value, including
     * null, hides the section and skips the address checks.
     */
    private String isNeedReturnAddress; // 是否需要显示退货地址
    /**
     * Filled from the order's return address or from event 8042; every submit is blocked while
     * this is empty and an address is required, except for delivery type 1.
     */
    private String returnAddressId; // 退货地址id
    /**
     * Last verdict from verifyTraceCode; the express button reads it for warehouse orders. Unlike
     * the trace-code field's tag, editing the text does not reset it.
     */
    private boolean isSourceCodeValid;
    /**
     * Company code sent with the tracking number; set from the order detail, the company picker
     * result or the first auto-matched company. An empty code stops every express submit.
     */
    private String expressCompanyCode;
    /**
     * Trimmed copy of the tracking-number field, refreshed at the start of each check or submit
     * method before it is sent.
     */
    private String logisticsNumber;
    private String contactTelephone;
    /**
     * Must be 0 for trace-code verification in submitDelivery, for the trace code to be added to
     * express requests and for the pre-submit pop-up.
     */
    private int updateFlag;
    /**
     * Value 1 triggers the authentication note on new shipments; value 2 shows the evidence
     * section and enables trace-code verification in submitDelivery and the pre-submit guide
     * pop-up.
     */
    private int platformIdent;
    /**
     * isOrderType80 and orderType mirror the same server value; order types 80 and 81 skip the
     * pre-submit pop-up.
     */
    private boolean isOrderType80;
    private int orderType;
    /**
     * 1 means self-delivery mode (set only for delivery types 0 and 1), -1 after
     * switchToExpressDelivery, 0 by default; checkSourceCode and checkPopBeforeCommit branch on
     * whether it equals 1.
     */
    private int sendSelf;
    /**
     * Mode read in initView: 0 and 7 ship a new order, 1 ships with only the address loaded, 2
     * edits the logistics info, 3 edits only the company with the number locked; 7 also makes
     * commit skip the pop-up check.
     */
    private int deliveryType;
    private String orderId;
    /**
     * Receiver name, phone, area and address joined by single spaces; stays null until an address
     * loads, and the copy-address button copies it.
     */
    private String receiverAddressText;
    /**
     * When 1, the self-delivery button is hidden and the express button first requires a verified
     * trace code and any required return address.
     */
    private int appraisalWarehouseOrder; //是否是商品入仓
    /**
     * Template for the warehouse tip line, filled with warehouseName in bindOrderDetail and again
     * after a warehouse is picked.
     */
    private String sendSelfTips;
    private String batchSendSelfDialogTitle;
    private String batchSendLogisticsDialogTitle;

    /**
     * Opens this screen through the route path in the Route annotation, passing the order id as a
     * string and the type as an int; initView reads the int form with getIntExtra when router
     * parameters lack the type.
     */
    public static void goDelivery(String orderId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        bundle.putInt(ORDER_TYPE_KEY, type);
        RouteUtils.navigation("/order/delivery", bundle);
    }

    /**
     * Reads the order id and delivery type, then sets the title, commit label and which load
     * request to fire, and wires the trace-code and tracking-number listeners. Values in mParams
     * take priority over intent extras; the type in mParams arrives as text and is parsed with
     * ValueUtils.parseIntSafe.
     */
    @Override
    public void initView() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get(ORDER_ID_KEY))) {
            orderId = (String) mParams.get(ORDER_ID_KEY);
        } else {
            orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        }
        if (mParams != null && !TextUtils.isEmpty(mParams.get(ORDER_TYPE_KEY))) {
            deliveryType = ValueUtils.parseIntSafe((String) mParams.get(ORDER_TYPE_KEY));
        } else {
            deliveryType = getIntent().getIntExtra(ORDER_TYPE_KEY, 0);
        }
        // The copy-address link is always shown on this screen, and the order time is always
        // hidden.
        tvOrderCopyAddress.setVisibility(View.VISIBLE);
        tvItemOrderTime.setVisibility(View.GONE);
        // The length watcher also runs when setLogisticsNumberText fills a number for types 2 and
        // 3 or from a scan result.
        addLogisticsNumberWatcher();
        String title = "";
        String buttonName = "";
        // Types 0, 2, 3 and 7 load the full waiting-to-ship detail and show the product card; type
        // 1 loads only the receiver address. Any other value leaves the title and button text
        // empty and loads nothing.
        switch (deliveryType) {
            case 0:
                title = "发货";
                buttonName = "提交";
                itemView.setVisibility(View.VISIBLE);
                loadWaitSendDetail(orderId);
                break;
            case 1:
                title = "发货";
                buttonName = "提交";
                itemView.setVisibility(View.GONE);
                loadOrderAddressDetail(orderId);
                break;
            case 2:
                title = "修改物流信息";
                buttonName = "确认修改";
                itemView.setVisibility(View.VISIBLE);
                loadWaitSendDetail(orderId);
                break;
            case 3:
                title = "修改快递公司";
                buttonName = "确认修改";
                itemView.setVisibility(View.VISIBLE);
                loadWaitSendDetail(orderId);
                // Type 3 changes only the company: the number field is greyed out, disabled and
                // loses its scan icon, while the detail load still fills in the current number.
                ivBarCode.setVisibility(View.GONE);
                etLogisticsNumber.setTextColor(getResources().getColor(R.color.color_B4_B4_B4));
                // The 15 dp right padding is converted to pixels for the screen density; left, top
                // and bottom padding are set to 0.
                etLogisticsNumber.setPadding(0, 0, ScreenUtils.dip2px(this, 15), 0);
                etLogisticsNumber.setEnabled(false);
                break;
            case 7:
                title = "发货";
                buttonName = "提交";
                itemView.setVisibility(View.VISIBLE);
                loadWaitSendDetail(orderId);
                break;
            default:
                break;
        }
        tvCommit.setText(buttonName);
        setWhiteTitleBar(title);

        // The trace-code field's tag caches the verification result: null means unchecked,
        // Boolean.TRUE valid and Boolean.FALSE invalid. submitDelivery and the self-send confirm
        // handlers read it to decide whether to verify again.
        etSourceCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A code shorter than 12 characters shows the warning at once, with no server
                // call; for example, 11 characters shows it and 12 hides it.
                if (editable.length() < 12) {
                    tvSourceCodeWarning.setText("请输入正确的商品溯源码");
                    tvSourceCodeWarning.setVisibility(View.VISIBLE);
                    etSourceCode.setTag(null);
                } else {
                    tvSourceCodeWarning.setVisibility(View.GONE);
                    // Clearing the tag marks a code of 12 or more characters as unchecked again,
                    // so the next submit re-verifies it. Shorter input also shows the warning and
                    // clears any earlier result from the tag.
                    etSourceCode.setTag(null);
                }
            }
        });

        // Pressing the keyboard action on the trace-code field checks the code without submitting;
        // see onSourceCodeEditorAction.
        etSourceCode.setOnEditorActionListener(this::onSourceCodeEditorAction);

        // Runs on every keyboard height change, but only a height of 0, reported when the keyboard
        // closes, does any work. It then checks a non-empty trace code silently and auto-matches
        // the company when the trimmed number is longer than 5 characters. onDestroy removes this
        // listener.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (!TextUtils.isEmpty(etSourceCode.getText().toString())) {
                    if (height == 0) {
                        checkSourceCode(etSourceCode.getText().toString(), false);
                    }
                }
                final String startInputCode = etLogisticsNumber.getText().toString().trim();
                // The length test matches the 6-character minimum in autoMatchExpressCompany: 5
                // characters do nothing and 6 start a match.
                if (ValueUtils.isNotEmptyObject(etLogisticsNumber) && startInputCode.length() > 5) {
                    if (height == 0) {
                        autoMatchExpressCompany();
                    }
                }
            }
        });
    }

    /**
     * Reacts only to action id 6. Fewer than 12 characters shows the warning; otherwise the code
     * is verified without continuing into a submit. Returning false in every case leaves the event
     * unconsumed, so the default editor action still runs.
     */
    private boolean onSourceCodeEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 6) {
            if (etSourceCode.getText().toString().length() < 12) {
                tvSourceCodeWarning.setText("请输入正确溯源码");
                tvSourceCodeWarning.setVisibility(View.VISIBLE);
                return false;
            }
            checkSourceCode(etSourceCode.getText().toString(), false);
        }
        return false;
    }

    /**
     * Confirm handler of the self-send dialog. A non-empty unchecked code is verified with showMsg
     * true, so a valid result goes straight on to the self-send. A code already known to be
     * invalid toasts the warning text, or a default when that is empty. A code already known to be
     * valid is submitted at once.
     */
    private void onSourceCodeDialogConfirm(String traceCode, WwdzCommonDialog dialog) {
        if (!TextUtils.isEmpty(traceCode) && etSourceCode.getTag() == null) {
            checkSourceCode(traceCode, true);
        } else if (etSourceCode.getTag() != null && !(boolean) etSourceCode.getTag()) {
            String message = tvSourceCodeWarning.getText().toString();
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? "溯源码错误" : message);
        } else {
            submitSelfSendWithTraceCode(etSourceCode.getText().toString());
        }
    }

    /**
     * Makes the same three-way decision as onSourceCodeDialogConfirm; it is attached to the dialog
     * built when formatting the template fails.
     */
    private void onSourceCodeFallbackConfirm(String traceCode, WwdzCommonDialog dialog) {
        if (!TextUtils.isEmpty(traceCode) && etSourceCode.getTag() == null) {
            checkSourceCode(traceCode, true);
        } else if (etSourceCode.getTag() != null && !(boolean) etSourceCode.getTag()) {
            String message = tvSourceCodeWarning.getText().toString();
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? "溯源码错误" : message);
        } else {
            submitSelfSendWithTraceCode(etSourceCode.getText().toString());
        }
    }

    /**
     * Clear-click listener of the bubble; it hides the bubble together with the mEmptyView shown
     * alongside it and ignores its view argument.
     */
    private void hideBubbleView(View view) {
        mEmptyView.setVisibility(View.GONE);
        viewBubble.setVisibility(View.GONE);
    }

    /**
     * Requires a non-empty trace code, then asks for confirmation using the self-send title and
     * the content template filled with warehouseName; for example, "Ship to %s" with name "A"
     * shows "Ship to A". An empty template is shown as it is. If String.format throws, the catch
     * shows the raw template with the fallback confirm handler.
     */
    private void showSendSelfConfirmDialog() {
        final String traceCode = etSourceCode.getText().toString();
        if (TextUtils.isEmpty(traceCode)) {
            ToastUtil.showToastMessage("请输入溯源码");
            return;
        }
        try {
            WwdzCommonDialog.newInstance()
                    .setTitle(batchSendSelfDialogTitle)
                    .setContent(TextUtils.isEmpty(sendSelfDialogContent) ? "" + sendSelfDialogContent : String.format(sendSelfDialogContent, warehouseName))
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(d -> onSourceCodeDialogConfirm(traceCode, d))
                    .show(this);
        } catch (Exception ignored) {
            WwdzCommonDialog.newInstance()
                    .setTitle(batchSendSelfDialogTitle)
                    .setContent("" + sendSelfDialogContent)
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(d -> onSourceCodeFallbackConfirm(traceCode, d))
                    .show(this);
        }
    }


    /**
     * Sends the self-delivery request with the order id, trace code, warehouse id and the evidence
     * description and pictures. The return address id is added only when one is required and the
     * type is not 1. A true result toasts success, posts events 1005, 8039 and 4002 and closes the
     * screen; false or failure leaves the screen open without a message.
     */
    private void sendSelfForAppraisal(String traceCode) {
        OrderSendSelfRequest orderSendSelfRequest = new OrderSendSelfRequest();
        orderSendSelfRequest.setOrderId(orderId);
        orderSendSelfRequest.setTraceCode(traceCode);
        orderSendSelfRequest.setWarehouseId(warehouseId);
        if (deliveryType != 1 && TextUtils.equals("1", isNeedReturnAddress)) {
            orderSendSelfRequest.setAddressId(returnAddressId);
        }
        orderSendSelfRequest.setEvidenceDescription(llCertificateContent.getDescContent());
        orderSendSelfRequest.setEvidenceImages(llCertificateContent.getPictureList());
        WwdzNet.getInstance().createService(DeliveryService.class).sendSelfForApprisalOrder(orderSendSelfRequest)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> wwdzNetResponse) {
                        if (wwdzNetResponse.getData().booleanValue()) {
                            ToastUtils.showToastText(DeliveryActivity.this, getString(R.string.send_message_was_successful));
                            EventBusUtils.postEvent(new EventMessage(1005));
                            EventBusUtils.postEvent(new EventMessage(8039));
                            EventBusUtils.postEvent(new EventMessage(4002));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> wwdzNetResponse) {

                    }
                });
    }

    /**
     * Only the label changes here; each caller sets expressCompanyCode separately.
     */
    private void setExpressCompanyText(String name) {
        tvExpressCompany.setText(name);
    }

    /**
     * 订单详情绑定
     */
    private void bindOrderDetail(ShopOrderModel info) {
        // The detail arrives asynchronously, so binding stops before touching any view if the
        // activity is destroyed or the model is null.
        if (isDestroyed() || info == null) {
            return;
        }
        // The warehouse-change link is shown only when the order allows changing the warehouse.
        ViewUtils.setVisible(tvSelectWareHouse, info.getIsCanChangeWarehouse());
        // The clipboard form uses single spaces, while the on-screen lines separate fields with
        // two carriage returns.
        receiverAddressText = info.getUserName() + " " + info.getUserPhone() + " " + info.getArea() + " " + info.getAddress();
        tvOrderAddressee.setText(info.getUserName() + "\r" + "\r" + info.getUserPhone());
        tvOrderAddress.setText(info.getArea() + "\r" + "\r" + info.getAddress());

        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(tvItemOrderImage.getContext(), info.getItemTopImage());
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), tvItemOrderImage);
        String currencySymbol = getString(R.string.yuan);
        int number = info.getNumber();
        tvItemOrderTitle.setText(info.getItemTitle());
        tvItemOrderPrice.setText(currencySymbol + info.getItemPrice());
        tvItemOrderStock.setText("数量 x " + number);
        tvItemOrderPayState.setText("买家已付款");
        tvItemOrderPayState.setTextColor(Color.parseColor("#FFFF8426"));
        // Example: 2 items with order price 99 give "共 2 件商品", then five carriage returns, then
        // "合计：", the yuan string resource and 99.
        String totalPrice = "共 " + number + " 件商品" + "\r" + "\r" + "\r" + "\r" + "\r" + "" + "合计：" + currencySymbol + info.getOrderPrice();
        tvItemOrderSumPrice.setText(totalPrice);
        // Only platform 1 orders on a new shipment (type 0) show the note row; the dialog form
        // appears only once, as recorded in preferences by showAuthenticateNoteOnce.
        if (info.getPlatformIdent() == 1) {
            if (deliveryType == 0) {
                showAuthenticateNoteOnce();
                llAuthenticateNote.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(info.getSkuProperties())) {
            tvSkuInfo.setVisibility(View.GONE);
        } else {
            tvSkuInfo.setVisibility(View.VISIBLE);
            tvSkuInfo.setText(info.getSkuProperties());
        }
        // The company comes from the order; edit types 2 and 3 also prefill the existing tracking
        // number, which runs the length watcher.
        expressCompanyCode = info.getCode();
        setExpressCompanyText(info.getName());
        if (deliveryType == 2 || deliveryType == 3) {
            setLogisticsNumberText(info.getLogisticsNum());
        }
        orderType = info.getOrderType();
        isOrderType80 = info.getOrderType() == 80;
        // updateTile 1 greys the company text. Any non-zero value disables the company row and
        // hides its arrow, so only 0 lets the seller open the company picker.
        if (info.getUpdateTile() == 1) {
            tvExpressCompany.setTextColor(Color.parseColor("#B4B4B4"));
        } else {
            tvExpressCompany.setTextColor(Color.parseColor("#1E1E1E"));
        }
        llExpressCompany.setEnabled(info.getUpdateTile() == 0);
        if (info.getUpdateTile() != 0) {
            ivIconMore.setVisibility(View.GONE);
        } else {
            ivIconMore.setVisibility(View.VISIBLE);
        }
        // updateFlag and platformIdent are cached here because the submit paths read them later.
        updateFlag = info.getUpdateFlag();
        platformIdent = info.getPlatformIdent();
        //溯源说明
        if (info.getIsNeedTraceCode() == 1) {
            // When the order needs a trace code, the input section is shown and the server is
            // asked whether to show the guide pop-up.
            clSourceCode.setVisibility(View.VISIBLE);
            showTraceCodeGuide();
        } else {
            clSourceCode.setVisibility(View.GONE);
        }

        // Empty server texts fall back to the built-in title and explanation, which the explain
        // dialog and the scanner screen use.
        traceCodeTitle = TextUtils.isEmpty(info.getTraceCodeTitle()) ? "商品朔源码说明" : info.getTraceCodeTitle();
        traceCodeExplain = TextUtils.isEmpty(info.getTraceCodeExplain()) ? "商品溯源码是用于货品入仓后的商品识别，保障入仓货品安全，将其贴于商品包装上方，扫描后即可发货" : info.getTraceCodeExplain();
        if (!TextUtils.isEmpty(info.getTraceCodeGuide())) {
            // The appended suffix "查看教程>>" has 6 characters, so both spans cover exactly that
            // suffix. For example, a 10-character guide gives a 16-character string with spans
            // from 10 to 16. Tapping the suffix opens the tutorial URL, or shows a toast when the
            // URL is empty.
            String guideText = info.getTraceCodeGuide() + "查看教程>>";
            SpannableStringBuilder span = new SpannableStringBuilder(guideText);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (TextUtils.isEmpty(info.getTutorialLinkUrl())) {
                        ToastUtil.showToastMessage("功能还没做");
                    } else {
                        WWDZRouterJump.toWebH5(DeliveryActivity.this, info.getTutorialLinkUrl());
                    }
                }
            }, guideText.length() - 6, guideText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), guideText.length() - 6, guideText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTraceCodeExplain.setText(span);
            tvTraceCodeExplain.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps in this TextView.
            tvTraceCodeExplain.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvTraceCodeExplain.setVisibility(View.GONE);
        }
        //备注
        if (!TextUtils.isEmpty(info.getSellerRemark())) {
            llOrderRemake.setVisibility(View.VISIBLE);
            tvOrderRemake.setText(info.getSellerRemark());
        } else {
            llOrderRemake.setVisibility(View.GONE);
        }
        //留言
        if (!TextUtils.isEmpty(info.getBuyerMessage())) {
            llLeaveMessage.setVisibility(View.VISIBLE);
            tvLeaveMessage.setText(info.getBuyerMessage());
        } else {
            llLeaveMessage.setVisibility(View.GONE);
        }

        // Self-delivery mode applies only to new shipments (type 0 or 1) whose order allows
        // sending in person. The warehouse, contact, dialog texts and button labels are cached.
        // The company row, number row and single commit button are hidden, and the two choice
        // buttons and the warehouse section are shown.
        if ((deliveryType == 0 || deliveryType == 1) && info.getSendSelf() == 1) {
            sendSelf = info.getSendSelf();
            sendSelfDialogContent = info.getSendSelfDialogContext();
            warehouseId = info.getWarehouseId();
            warehouseAddress = info.getWarehouseAddressStr();
            warehouseName = info.getWarehouseName();
            sendLogisticsDialogContent = info.getSendLogisticsDialogContext();
            contactName = info.getContactName();
            contactTelephone = info.getTelephone();
            sendSelfTips = info.getSendSelfTips();
            batchSendSelfDialogTitle = info.getBatchSendSelfDialogTitle();
            batchSendLogisticsDialogTitle = info.getBatchSendLogisticsDialogTitle();
            tvCommitDelivery.setText(info.getExpressSendGoodsButton());
            tvCommitSource.setText(info.getPersonalSendSelfButton());

            // The bubble and its backdrop appear only when the server supplies bubble text.
            ViewUtils.setVisible(viewBubble, !(TextUtils.isEmpty(info.getSendSelfDescribeBubbles())));
            ViewUtils.setVisible(mEmptyView, !(TextUtils.isEmpty(info.getSendSelfDescribeBubbles())));
            viewBubble.setBubbleContent(info.getSendSelfDescribeBubbles());
            viewBubble.setClearClickListener(this::hideBubbleView);

            llSendSourceWarehouse.setVisibility(View.VISIBLE);
            tvCommitSource.setVisibility(View.VISIBLE);
            tvCommitDelivery.setVisibility(View.VISIBLE);
            llExpressCompany.setVisibility(View.GONE);
            llExpressOrderNo.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(info.getWarehouseAddressStr())) {
                tvSourceWarehouseAddress.setVisibility(View.VISIBLE);
                tvSourceWarehouseAddress.setText("仓库地址：" + info.getWarehouseAddressStr() + "\n" + info.getContactName() + " " + info.getTelephone());
            } else {
                tvSourceWarehouseAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(sendSelfTips)) {
                tvSourceWarehousePoint.setVisibility(View.VISIBLE);
                // The warehouse name replaces the placeholder in the sendSelfTips template; an
                // empty template hides the line.
                tvSourceWarehousePoint.setText(String.format(sendSelfTips, warehouseName));
            } else {
                tvSourceWarehousePoint.setVisibility(View.GONE);
            }

            // The receiver address is hidden in this mode, and the whole address card is hidden
            // too when neither the remark nor the buyer message is shown.
            llOrderAddressContent.setVisibility(View.GONE);

            if (llOrderRemake.getVisibility() == View.GONE && llLeaveMessage.getVisibility() == View.GONE) {
                ViewUtils.setVisible(llOrderAddress,false);
            }
        } else {
            // Express mode: the prefilled company and number are checked silently so the mismatch
            // tip can show without a submit; the check returns early if either value is empty.
            checkLogisticsNumber(false);
            mEmptyView.setVisibility(View.GONE);
            tvCommitSource.setVisibility(View.GONE);
            tvCommitDelivery.setVisibility(View.GONE);
            tvSourceWarehouseAddress.setVisibility(View.GONE);
            llSendSourceWarehouse.setVisibility(View.GONE);
            llExpressCompany.setVisibility(View.VISIBLE);
            llExpressOrderNo.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(llOrderAddress, true);
            llOrderAddressContent.setVisibility(View.VISIBLE);
        }

        //如果是商品入仓
        appraisalWarehouseOrder = info.getIsAppraisalWarehouseOrder();
        // Warehouse orders hide the self-delivery button even in self-delivery mode, leaving only
        // the express choice.
        if (appraisalWarehouseOrder == 1) {
            ViewUtils.setVisible(tvCommitSource, false);
        }

        // 获取退货地址
        returnAddressUpdateUrl = info.getReturnAddressUpdateUrl();
        // The return address section shows only when the flag is "1" and the type is not 1; the
        // edit URL is kept whatever the flag is.
        isNeedReturnAddress = info.getIsNeedReturnAddress();
        if (TextUtils.equals("1", isNeedReturnAddress) && deliveryType != 1) {
            ViewUtils.setVisible(clReturnAddress, true);
            bindReturnAddress(info.getReturnAddressVO());
        } else {
            ViewUtils.setVisible(clReturnAddress, false);
        }

        // The tip banner is shown only when the server sends tip text.
        ViewUtils.setVisible(layoutTips, !TextUtils.isEmpty(info.getAppraisalOrderSendTips()));
        textTips.setText(info.getAppraisalOrderSendTips());

        // A non-empty confirmation text opens a dialog as soon as the detail is bound.
        showWarehouseAddressConfirmDialog(info.getWarehouseAddressConfirmText());

        // The evidence section is visible only for platform 2, but its description and pictures
        // are prefilled from the order in every case.
        bindEvidence(info.getPlatformIdent() == 2, info.getEvidenceDescription(), info.getEvidenceImages());
    }

    private void bindEvidence(boolean isVisible, String evidenceDescription, List<String> evidenceImages) {
        ViewUtils.setVisible(llCertificate, isVisible);
        llCertificateContent.setDescContent(evidenceDescription);
        llCertificateContent.setServiceList(evidenceImages);
    }

    /**
     * Moves the cursor to the end of the new text; the setText also runs the watcher from
     * addLogisticsNumberWatcher.
     */
    private void setLogisticsNumberText(String name) {
        etLogisticsNumber.setText(name);
        etLogisticsNumber.setSelection(etLogisticsNumber.getText().length());
    }

    /**
     * Shows the error tip only when the trimmed number is longer than 40 characters: 40 hides it
     * and 41 shows it. Every edit resets the tip's visibility, so a tip raised by
     * autoMatchExpressCompany disappears after the next short edit, while its text remains.
     */
    private void addLogisticsNumberWatcher() {
        etLogisticsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = etLogisticsNumber.getText().toString().trim();
                ViewUtils.setVisible(tvLogisticsErrorTip, ValueUtils.isNotEmptyText(content) && content.length() > 40);
            }
        });
    }

    /**
     * A null address only shows the select prompt and leaves returnAddressId as it was, so the
     * submit checks still see any earlier id.
     */
    private void bindReturnAddress(ShopOrderModel.ReturnAddressVOBean returnAddressVOBean) {
        if (returnAddressVOBean != null) {
            returnAddressId = returnAddressVOBean.getAddressId();
            tvReturnReceiverName.setText("收货人：" + returnAddressVOBean.getUserName());
            tvReturnReceiverPhone.setText(returnAddressVOBean.getUserPhone());
        } else {
            tvReturnReceiverName.setText("请选择退货地址");
        }
    }

    /**
     * Shown only for non-empty text, with a single acknowledge button.
     */
    private void showWarehouseAddressConfirmDialog(String text) {
        if (!TextUtils.isEmpty(text)) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContent(text);
            dialog.setRightButtonText("我知道了");
            dialog.showDialog(this);
        }
    }

    /**
     * 只显示一次鉴别说明
     */
    private void showAuthenticateNoteOnce() {
        // The preference key "authenticate_note" stays true after the first display, so later
        // orders skip the dialog.
        if (PreferenceUtil.getInstance().getBooleanOrDefault("authenticate_note", false)) {
            return;
        }
        DeliveryNoticeDialogs.showNoticeDialog(this);
        PreferenceUtil.getInstance().putBoolean("authenticate_note", Boolean.TRUE);
    }

    /**
     * 切换为快递发货
     */
    private void switchToExpressDelivery() {
        // Reached from the express-delivery dialog. It shows the company and number rows and the
        // commit button, and hides the trace-code, return-address, warehouse and self-send views.
        // Setting sendSelf to -1 makes a later trace-code verification continue into
        // submitDelivery instead of the self-send.
        ViewUtils.setVisible(llOrderAddress, true);
        ViewUtils.setVisible(clSourceCode, false);
        ViewUtils.setVisible(llExpressCompany, true);
        ViewUtils.setVisible(llExpressOrderNo, true);
        ViewUtils.setVisible(clReturnAddress, false);
        ViewUtils.setVisible(llSendSourceWarehouse, false);
        ViewUtils.setVisible(tvSourceWarehouseAddress, false);
        ViewUtils.setVisible(tvCommitSource, false);
        ViewUtils.setVisible(tvCommitDelivery, false);
        ViewUtils.setVisible(tvCommit, true);
        ViewUtils.setVisible(viewBubble, false);
        ViewUtils.setVisible(mEmptyView, false);
        sendSelf = -1;
    }

    /**
     * One handler serves all the listed views; it picks a branch by comparing the tapped view's id
     * with R.id constants.
     */
    @OnClick({
            R2.id.tv_select_warehouse,
            R2.id.ll_express_company,
            R2.id.iv_scan_code,
            R2.id.tv_order_copy_address,
            R2.id.tv_commit,
            R2.id.tv_commit_source,
            R2.id.tv_commit_delivery,
            R2.id.tv_trace_code_explain,
            R2.id.tv_item_goods_detail,
            R2.id.tv_item_order_go_delivery,
    })
    public void click(View view) {
        if (R.id.tv_select_ware_house == view.getId()) {
            showSourceWarehouseDialog();
        } else if (R.id.ll_express_company == view.getId()) {
            // The company picker receives 1 or 7 for those delivery types and 0 for every other
            // type, along with the order type and id.
            int expressType = 0;
            switch (deliveryType) {
                case 1:
                    expressType = 1;
                    break;
                case 7:
                    expressType = 7;
                    break;
                default:
                    break;
            }
            ExpressSelectionActivity.goExpressSelection(this, expressType, orderType, orderId);
        } else if (R.id.iv_bar_code == view.getId()) {
            //核图识别
            PermissionUtil.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean isAllGranted, List<PermissionResult> deniedList) {
                            // Camera and storage permissions must all be granted before the
                            // scanner starts with request code 200, which onActivityResult reads
                            // back; otherwise the denied list is shown.
                            if (isAllGranted) {
                                ScanUtil.startScan(DeliveryActivity.this, 200, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.ALL_SCAN_TYPE).create());
                            } else {
                                PermissionUtil.showDeniedDialog(DeliveryActivity.this, deniedList);
                            }
                        }
                    });
        } else if (R.id.tv_commit == view.getId()) {
            // Commit path for express delivery. The company, the number and, except for type 1, a
            // required return address are checked here; then checkPopBeforeCommit decides about
            // the guide pop-up. Type 7 goes straight to the number check.
            logisticsNumber = etLogisticsNumber.getText().toString().trim();
            if (TextUtils.isEmpty(expressCompanyCode)) {
                ToastUtil.showToastMessage(getString(R.string.please_select_a_url));
                return;
            }
            if (TextUtils.isEmpty(logisticsNumber)) {
                ToastUtil.showToastMessage(getString(R.string.input_order_url));
                return;
            }
            if (deliveryType != 1 && TextUtils.equals("1", isNeedReturnAddress) && TextUtils.isEmpty(returnAddressId)) {
                ToastUtils.showToastText(this, "请选择退货地址");
                return;
            }
            boolean isNoItemStock = false;
            if (deliveryType == 7) {
                isNoItemStock = true;
            }
            checkPopBeforeCommit(isNoItemStock);
        } else if (R.id.tv_commit_delivery == view.getId()) {
            // Express choice from self-delivery mode. Warehouse orders first need a non-empty,
            // server-verified trace code and any required return address. The confirmation dialog
            // then only switches the screen to express mode and sends nothing. A failed format
            // falls back to the raw template, as in showSendSelfConfirmDialog.
            try {
                String traceCode = etSourceCode.getText().toString();
                if (TextUtils.isEmpty(traceCode) && appraisalWarehouseOrder == 1) {
                    ToastUtil.showToastMessage("请输入溯源码");
                    return;
                }

                if (!isSourceCodeValid && appraisalWarehouseOrder == 1) {
                    ToastUtil.showToastMessage("请输入正确的溯源码");
                    return;
                }

                if (deliveryType != 1 && TextUtils.equals("1", isNeedReturnAddress) && TextUtils.isEmpty(returnAddressId) && appraisalWarehouseOrder == 1) {
                    ToastUtils.showToastText(this, "请选择退货地址");
                    return;
                }

                WwdzCommonDialog.newInstance()
                        .setTitle(batchSendLogisticsDialogTitle)
                        .setContent(TextUtils.isEmpty(sendLogisticsDialogContent) ? "" + sendLogisticsDialogContent : String.format(sendLogisticsDialogContent, warehouseName))
                        .setLeftAction("取消")
                        .setCommonAction("确认")
                        .setCommonActionListener(this::onBatchSendDialogConfirm)
                        .show(this);
            } catch (Exception ignored) {
                WwdzCommonDialog.newInstance()
                        .setTitle(batchSendLogisticsDialogTitle)
                        .setContent("" + sendLogisticsDialogContent)
                        .setLeftAction("取消")
                        .setCommonAction("确认")
                        .setCommonActionListener(this::onBatchSendFallbackConfirm)
                        .show(this);
            }
        } else if (R.id.tv_commit_source == view.getId()) {
            // Self-delivery choice: only the return address is checked here;
            // showSendSelfConfirmDialog and its confirm handler check the trace code.
            if (deliveryType != 1 && TextUtils.equals("1", isNeedReturnAddress) && TextUtils.isEmpty(returnAddressId)) {
                ToastUtils.showToastText(this, "请选择退货地址");
                return;
            }
            showSendSelfConfirmDialog();
        } else if (R.id.tv_trace_code_explain == view.getId()) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitle(traceCodeTitle);
            dialog.setContent(traceCodeExplain);
            dialog.setRightButtonText("我知道了");
            dialog.showDialog(this);
        } else if (R.id.tv_item_goods_detail == view.getId()) {
            WWDZRouterJump.toWebH5(this, WebUrls.getActivity98Url());
        } else if (R.id.tv_order_copy_address == view.getId()) {
            // Nothing is copied before an address has loaded, because the text is still null.
            if (!TextUtils.isEmpty(receiverAddressText)) {
                InputMethodUtil.copyToClipboard(this, receiverAddressText);
                ToastUtil.showToastMessage(getString(R.string.copy_address));
            }
        } else if (R.id.tv_item_order_go_delivery == view.getId()) {
            // ClickFilter.isFastClick drops rapid repeat taps. The return address id is inserted
            // into a format string resource and appended to the edit URL; exceptions from
            // formatting or opening the URL are ignored.
            if (!TextUtils.isEmpty(returnAddressUpdateUrl) && !ClickFilter.isFastClick()) {
                try {
                    SchemeUtil.openUrl(DeliveryActivity.this, returnAddressUpdateUrl + String.format(getResources().getString(R.string.order_detail_order_update_text), returnAddressId));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Both express-dialog confirm handlers only switch the layout; no request is sent.
     */
    private void onBatchSendDialogConfirm(WwdzCommonDialog dialog) {
        switchToExpressDelivery();
    }

    private void onBatchSendFallbackConfirm(WwdzCommonDialog dialog) {
        switchToExpressDelivery();
    }

    /**
     * When the evidence section is visible, its upload starts first and the send runs from the
     * upload listener; otherwise the send runs at once. The listener is attached on every call,
     * after submit has started the upload.
     */
    private void submitSelfSendWithTraceCode(String traceCode) {
        if (llCertificate.getVisibility() == View.VISIBLE) {
            llCertificateContent.submit();
            llCertificateContent.setImageUploadListener(() -> sendSelfForAppraisal(traceCode));
        } else {
            sendSelfForAppraisal(traceCode);
        }
    }

    /**
     * Results that are not RESULT_OK, or that carry no data, are ignored. Code 200 brings a
     * barcode scan: its raw value becomes the tracking number and starts company matching. Code
     * 334 brings a trace code, which is verified silently. Code 222 brings the chosen ExpressModel
     * inside a nested bundle and rechecks the number. Code 333 brings a tracking number string and
     * starts matching.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(DeliveryActivity.class.getSimpleName(), "requestCode = " + requestCode
                + " resultCode = " + resultCode);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            HmsScan hmsScan = data.getParcelableExtra(ScanUtil.RESULT);
            if (ValueUtils.isNotEmptyObject(hmsScan) && ValueUtils.isNotEmptyText(hmsScan.originalValue)) {
                setLogisticsNumberText(hmsScan.originalValue);
                autoMatchExpressCompany();
            }
        } else if (requestCode == 334 && resultCode == RESULT_OK) {
            String traceCode = data.getStringExtra("result_key");
            etSourceCode.setText(traceCode);
            checkSourceCode(traceCode, false);
        } else if (resultCode == RESULT_OK && requestCode == 222) {
            Bundle bundle = data.getBundleExtra("bundle_result_key");
            // Neither the bundle nor the bean is null-checked, so this result must contain both.
            ExpressModel bean = bundle.getParcelable("result_key");
            setExpressCompanyText(bean.getName());
            expressCompanyCode = bean.getCode();
            checkLogisticsNumber(false);
        } else if (resultCode == RESULT_OK && requestCode == 333) {
            String result = data.getStringExtra("result_key");
            setLogisticsNumberText(result);
            autoMatchExpressCompany();
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Event 8042 carries a ReturnAddressVOBean; a null payload is ignored, otherwise the
        // address section and returnAddressId are refreshed.
        if (event.getCode() == 8042) {
            ShopOrderModel.ReturnAddressVOBean returnAddressVOBean = (ShopOrderModel.ReturnAddressVOBean) event.getData();
            if (returnAddressVOBean == null) {
                return;
            }
            bindReturnAddress(returnAddressVOBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Removes the keyboard listener registered in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    /**
     * Final express submit, re-entered from checkSourceCode and from the recheck dialog. For
     * platform 2 with updateFlag 0, an unchecked trace code is verified first and this call
     * returns; a successful verification calls it again with the tag now TRUE. A code known to be
     * invalid stops with its warning. Then the company and number must be present: type 1 sends
     * through submitExpressDelivery, while other types need any required return address and send
     * through submitOrderSendOut after any evidence upload. Exceptions are only logged.
     */
    private void submitDelivery() {
        try {
            logisticsNumber = etLogisticsNumber.getText().toString().trim();
            if (updateFlag == 0 && platformIdent == 2) {
                String traceCode = etSourceCode.getText().toString();
                // An empty code with no cached verdict skips verification, and the order ships
                // without a trace code.
                if (!TextUtils.isEmpty(traceCode) && etSourceCode.getTag() == null) {
                    checkSourceCode(traceCode, true);
                    return;
                } else if (etSourceCode.getTag() != null && !(boolean) etSourceCode.getTag()) {
                    String message = tvSourceCodeWarning.getText().toString();
                    ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? "溯源码错误" : message);
                    return;
                }
            }
            if (TextUtils.isEmpty(expressCompanyCode)) {
                ToastUtil.showToastMessage(getString(R.string.please_select_a_url));
            } else if (TextUtils.isEmpty(logisticsNumber)) {
                ToastUtil.showToastMessage(getString(R.string.input_order_url));
            } else if (deliveryType == 1) {
                submitExpressDelivery();
            } else if (TextUtils.equals("1", isNeedReturnAddress) && TextUtils.isEmpty(returnAddressId)) {
                ToastUtils.showToastText(this, "请选择退货地址");
            } else {
                if (llCertificate.getVisibility() == View.VISIBLE) {
                    llCertificateContent.submit();
                    llCertificateContent.setImageUploadListener(() -> submitOrderSendOut());
                } else {
                    submitOrderSendOut();
                }
            }
        } catch (Exception e) {
            LogConfig.logInfo("DeliveryActivity" + e.getMessage());
        }
    }

    /**
     * 校验溯源码
     *
     * @param traceCode 溯源码
     * @param showMsg   校验通过后是否继续提交，失败时是否弹出提示
     */
    private void checkSourceCode(String traceCode, boolean showMsg) {
        // Verifies the code on the server and stores the Boolean verdict in the field's tag and in
        // isSourceCodeValid. With showMsg true, a valid code continues the pending submit: the
        // self-send when sendSelf is 1, otherwise submitDelivery. An invalid verdict shows the
        // server message under the field, and also as a toast when showMsg is true. An empty
        // message or a failed request changes nothing visible.
        Map<String, Object> params = new HashMap<>();
        params.put("traceCode", traceCode);
        WwdzNet.getInstance().createService(AppraisalService.class)
                .verifyTraceCode(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(App.getInstance()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A null data value leaves both the tag and isSourceCodeValid unchanged.
                        if (response != null && response.getData() != null) {
                            etSourceCode.setTag(response.getData());
                            isSourceCodeValid = response.getData();
                            if (response.getData()) {
                                if (showMsg) {
                                    if (sendSelf == 1) {
                                        submitSelfSendWithTraceCode(traceCode);
                                    } else {
                                        submitDelivery();
                                    }
                                }
                                tvSourceCodeWarning.setVisibility(View.GONE);
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    tvSourceCodeWarning.setText(response.getMessage());
                                    tvSourceCodeWarning.setVisibility(View.VISIBLE);
                                    if (showMsg) {
                                        ToastUtil.showToastMessage(response.getMessage());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Used for delivery type 1. It sends the company, number and order id as a map, adds the
     * return address id when the flag is "1", and adds the trace code when updateFlag is 0 and one
     * was entered. Evidence is not sent on this path.
     */
    private void submitExpressDelivery() {
        Map<String, Object> params = new HashMap<>();
        params.put("company", expressCompanyCode);
        params.put("logisticsNum", logisticsNumber);
        params.put("orderId", orderId);
        if (TextUtils.equals("1", isNeedReturnAddress)) {
            params.put("addressId", returnAddressId);
        }
        if (updateFlag == 0 && !TextUtils.isEmpty(etSourceCode.getText().toString())) {
            params.put("traceCode", etSourceCode.getText().toString());
        }
        OrderServiceImpl.orderSendOut(this, params, new OrderCallback() {
            @Override
            public void onError(Object error) {
                // The error object is cast to String and shown as the toast text.
                onDeliverySubmitResult(false, (String) error);

            }

            @Override
            public void onSuccess(Object... t) {
                onDeliverySubmitResult(true, "发货成功");
            }
        });
    }

    /**
     * On success it toasts the success resource, posts events 1005, 8039 and 4002 and finishes.
     * The message argument is toasted in both cases, so a success shows it as well.
     */
    private void onDeliverySubmitResult(boolean success, String message) {
        if (success) {
            ToastUtil.showToastMessage(getString(R.string.send_message_was_successful));
            EventBusUtils.postEvent(new EventMessage(1005));
            EventBusUtils.postEvent(new EventMessage(8039));
            EventBusUtils.postEvent(new EventMessage(4002));
            finish();
        }
        ToastUtil.showToastMessage(message);
    }

    /**
     * Main send for every type except 1. It builds the request like submitExpressDelivery and adds
     * the evidence description and pictures from the certificate view. Failure toasts the server
     * message, or the upload_failed resource when there is none; a true result finishes like the
     * other send paths.
     */
    private void submitOrderSendOut() {
        OrderSendOuRequest orderSendOuRequest = new OrderSendOuRequest();
        orderSendOuRequest.setCompany(expressCompanyCode);
        orderSendOuRequest.setLogisticsNum(logisticsNumber);
        orderSendOuRequest.setOrderId(orderId);

        if (TextUtils.equals("1", isNeedReturnAddress)) {
            orderSendOuRequest.setAddressId(returnAddressId);
        }
        if (updateFlag == 0 && !TextUtils.isEmpty(etSourceCode.getText().toString())) {
            orderSendOuRequest.setTraceCode(etSourceCode.getText().toString());
        }
        orderSendOuRequest.setEvidenceDescription(llCertificateContent.getDescContent());
        orderSendOuRequest.setEvidenceImages(llCertificateContent.getPictureList());
        WwdzNet.getInstance().createService(OrderService.class)
                .setDoOrderSendOut(orderSendOuRequest)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
                        String message;
                        if (wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                            message = wwdzNetResponse.getMessage();
                        } else {
                            message = getString(R.string.upload_failed);
                        }
                        ToastUtils.showToastText(DeliveryActivity.this, message);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> wwdzNetResponse) {
                        if (wwdzNetResponse.getData().booleanValue()) {
                            ToastUtils.showToastText(DeliveryActivity.this, getString(R.string.send_message_was_successful));
                            EventBusUtils.postEvent(new EventMessage(1005));
                            EventBusUtils.postEvent(new EventMessage(8039));
                            EventBusUtils.postEvent(new EventMessage(4002));
                            finish();
                        }
                    }
                });
    }

    /**
     * Flashes the view's background from white to #FBE5D8 between 500 and 1000 ms, holds it, then
     * returns to white between 2500 and 3500 ms. backAnim waits for both colorAnim and the 2500 ms
     * delay, and both are counted from the start of the set. ArgbEvaluator interpolates each
     * colour channel instead of the raw int.
     */
    private AnimatorSet createBackgroundFlashAnimator(View view) {
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor",
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FBE5D8")
        );
        colorAnim.setDuration(500);
        colorAnim.setEvaluator(new ArgbEvaluator());

        ObjectAnimator backAnim = ObjectAnimator.ofInt(view, "backgroundColor",
                Color.parseColor("#FBE5D8"),
                Color.parseColor("#FFFFFF")
        );
        backAnim.setDuration(1000);
        backAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(colorAnim).after(500); //延迟0.5S
        animatorSet.play(backAnim).after(colorAnim).after(2500); //延迟2.5S

        return animatorSet;
    }

    /**
     * Tap handler for the view bound to ivQrCodeSourceCode: once camera and storage permissions
     * are all granted, it opens the trace-code scanner with the explanation title and text.
     */
    @OnClick(2131298451)
    public void onViewClicked() {
        PermissionUtil.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllGranted, List<PermissionResult> deniedList) {
                        if (isAllGranted) {
                            SourceCodeScannerActivity.goCustomCapture(DeliveryActivity.this, 0, traceCodeExplain, traceCodeTitle);
                        } else {
                            PermissionUtil.showDeniedDialog(DeliveryActivity.this, deniedList);
                        }
                    }
                });
    }

    /**
     * Type 7 goes straight to the number check with auto-submit. Otherwise, platform 2 orders with
     * updateFlag 0 and an order type other than 80 or 81 first ask the server about a guide
     * pop-up, using the offline topic code in self-delivery mode. A pop-up with allowPop 1, at
     * least one picture and a link is shown with its first picture, and the flow stops there.
     * Every other outcome continues with the self-send dialog or the number check.
     */
    private void checkPopBeforeCommit(boolean isNoItemStock) {
        if (isNoItemStock) {
            checkLogisticsNumber(true);
        } else {
            if (platformIdent == 2 && updateFlag == 0 && !isOrderType80 && orderType != 81) {
                Map<String, Object> params = new HashMap<>();
                if (sendSelf == 1) {
                    params.put("popTypeCode", "APPRAISAL_SEND_GOODS_OFFLINE_TOPIC_GUIDE");
                } else {
                    params.put("popTypeCode", "APPRAISAL_SEND_GOODS_TOPIC_GUIDE");
                }
                WwdzNet.getInstance().createService(AppraisalService.class)
                        .applyPopWindow(params)
                        .subscribe(new WwdzObserver<WwdzNetResponse<ApplyPopWindowModel>>(App.getInstance()) {
                            @Override
                            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ApplyPopWindowModel> wwdzNetResponse) {
                                // A failed request takes the same fallback as a refused pop-up, so
                                // the submit never depends on this call succeeding.
                                if (sendSelf == 1) {
                                    showSendSelfConfirmDialog();
                                } else {
                                    //兜底走普通逻辑
                                    checkLogisticsNumber(true);
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<ApplyPopWindowModel> applyPopWindowModelWwdzNetResponse) {
                                if (applyPopWindowModelWwdzNetResponse != null && applyPopWindowModelWwdzNetResponse.getData() != null && applyPopWindowModelWwdzNetResponse.getData().getAllowPop() == 1
                                        && ValueUtils.isNotEmptyCollection(applyPopWindowModelWwdzNetResponse.getData().getPics())
                                        && ValueUtils.isNotEmptyText(applyPopWindowModelWwdzNetResponse.getData().getLink())) {
                                    DeliveryQuestionDialog.newInstance(applyPopWindowModelWwdzNetResponse.getData().getPics().get(0), applyPopWindowModelWwdzNetResponse.getData().getLink()).show(DeliveryActivity.this);
                                } else {
                                    if (sendSelf == 1) {
                                        showSendSelfConfirmDialog();
                                    } else {
                                        //兜底走普通逻辑
                                        checkLogisticsNumber(true);
                                    }
                                }
                            }
                        });
            } else {
                if (sendSelf == 1) {
                    showSendSelfConfirmDialog();
                } else {
                    //兜底走普通逻辑
                    checkLogisticsNumber(true);
                }
            }
        }
    }

    /**
     * 订单收货地址信息
     */
    private void loadOrderAddressDetail(String orderId) {
        // Type 1 loads only the receiver address. Each response in the callback arguments fills
        // the address lines, the clipboard text and the free-shipping label, which is hidden when
        // empty. Errors are ignored.
        OrderServiceImpl.getOrderAddressDetail(this, orderId, new OrderCallback() {
            @Override
            public void onError(Object error) {

            }

            @Override
            public void onSuccess(Object... t) {
                for (Object o : t) {
                    WwdzNetResponse<ShopOrderModel> response = (WwdzNetResponse<ShopOrderModel>) o;
                    if (response.getData() != null) {
                        ShopOrderModel info = response.getData();
                        receiverAddressText = info.getUserName() + " " + info.getUserPhone() + " " + info.getArea() + " " + info.getAddress();
                        tvOrderAddressee.setText(info.getUserName() + "\r" + "\r" + info.getUserPhone());
                        tvOrderAddress.setText(info.getArea() + "\r" + "\r" + info.getAddress());
                        if (!TextUtils.isEmpty(info.getFreeShipping())) {
                            ViewUtils.setVisible(llDeliveryFree, true);
                            tvDeliveryFree.setText(info.getFreeShipping());
                        } else {
                            ViewUtils.setVisible(llDeliveryFree, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 自动匹配快递公司
     */
    private void autoMatchExpressCompany() {
        // Needs at least 6 trimmed characters and is throttled by ClickFilter, so keyboard closes
        // and scans that repeat within its window are dropped. Match flag "-1" shows the server's
        // error notice, or a default text; any other flag hides the tip. The first matched company
        // replaces the current one, and unless the flag is "-1" the number is then checked
        // silently against whichever company is set.
        logisticsNumber = etLogisticsNumber.getText().toString().trim();
        if (ValueUtils.isEmptyText(logisticsNumber) || logisticsNumber.length() < 6) {
            return;
        }

        if (ClickFilter.isFastClick()) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("logisticsNum", logisticsNumber);
            OrderServiceImpl.matchExpressCompany(this, params, new OrderCallback() {
                @Override
                public void onError(Object error) {
                    ToastUtil.showToastMessage((String) error);
                }

                @Override
                public void onSuccess(Object... t) {
                    for (Object o : t) {
                        WwdzNetResponse<ExpressAutoCompanyNameModel> response = (WwdzNetResponse<ExpressAutoCompanyNameModel>) o;
                        ExpressAutoCompanyNameModel data = response.getData();
                        if (data != null) {
                            //匹配标识为-1时单号有误，显示错误描述
                            if (ValueUtils.equalsSafe("-1", data.getMatchFlag())) {
                                ViewUtils.setVisible(tvLogisticsErrorTip, true);
                                if (ValueUtils.isNotEmptyText(data.getErrorNotice())) {
                                    tvLogisticsErrorTip.setText(data.getErrorNotice());
                                } else {
                                    tvLogisticsErrorTip.setText("单号有误，请核查");
                                }
                            } else {
                                ViewUtils.setVisible(tvLogisticsErrorTip, false);
                            }
                            //有匹配到的快递公司
                            List<ExpressAutoCompanyNameModel.CompanysBean> companyList = data.getCompanys();
                            // An empty or missing company list keeps the company that was already
                            // set.
                            if (companyList != null && companyList.size() > 0) {
                                //取公司数组第一个数据
                                ExpressAutoCompanyNameModel.CompanysBean autoBean = companyList.get(0);
                                expressCompanyCode = autoBean.getCompanyCode();
                                setExpressCompanyText(autoBean.getCompanyName());
                            }
                            //匹配成功后,检测单号是否匹配
                            if (!ValueUtils.equalsSafe("-1", data.getMatchFlag())) {
                                checkLogisticsNumber(false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 溯源码引导
     */
    private void showTraceCodeGuide() {
        // Asks the server whether the trace-code guide may appear, and adds the guide dialog when
        // allowPop is 1 and there is at least one picture. commitAllowingStateLoss lets the
        // transaction commit even if the activity state was already saved by the time the response
        // arrives. Closing the guide starts the flash animation on the trace-code section.
        Map<String, Object> params = new HashMap<>();
        params.put("popTypeCode", "TRACE_CODE_GUIDE_FOREVER");
        WwdzNet.getInstance().createService(AppraisalService.class)
                .applyPopWindow(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ApplyPopWindowModel>>(App.getInstance()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ApplyPopWindowModel> wwdzNetResponse) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ApplyPopWindowModel> response) {
                        if (response != null && response.getData() != null) {
                            ApplyPopWindowModel data = response.getData();
                            int allowPop = data.getAllowPop();
                            List<String> pics = data.getPics();
                            if (allowPop == 1 && (pics != null && !pics.isEmpty())) {
                                TraceCodeGuideDialog traceCodeGuideDialog = new TraceCodeGuideDialog();
                                traceCodeGuideDialog.setGuideImages(pics);
                                //弹窗消失-执行背后蒙层闪烁动画
                                traceCodeGuideDialog.setDismissListener(di -> {
                                    AnimatorSet animatorSet = createBackgroundFlashAnimator(clSourceCode);
                                    animatorSet.start();
                                });
                                getSupportFragmentManager().beginTransaction()
                                        .add(traceCodeGuideDialog, "traceCodeGuide")
                                        .commitAllowingStateLoss();
                            }
                        }
                    }
                });
    }

    /**
     * 检测单号是否匹配快递公司
     */
    private void checkLogisticsNumber(boolean isAutoCommit) {
        // Needs both a company code and a trimmed number; otherwise it returns silently. A true
        // result hides the mismatch tip and, with isAutoCommit, submits. A false or missing result
        // shows the tip and, with isAutoCommit, opens the recheck dialog with the server's text.
        // Errors are toasted only when isAutoCommit is true.
        logisticsNumber = etLogisticsNumber.getText().toString().trim();
        if (TextUtils.isEmpty(expressCompanyCode) || TextUtils.isEmpty(logisticsNumber)) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("companyCode", expressCompanyCode);
            params.put("logisticsNum", logisticsNumber);
            OrderServiceImpl.checkSmartExpress(this, params, new OrderCallback() {
                @Override
                public void onError(Object error) {
                    if (isAutoCommit) {
                        ToastUtil.showToastMessage((String) error);
                    }
                }

                @Override
                public void onSuccess(Object... t) {
                    for (Object o : t) {
                        WwdzNetResponse<ExpressCheckResultModel> response = (WwdzNetResponse<ExpressCheckResultModel>) o;
                        ExpressCheckResultModel result = response.getData();
                        if ((result != null) && result.getCheckResult()) {
                            tvUnMatchTip.setVisibility(View.GONE);
                            if (isAutoCommit) {
                                submitDelivery();
                            }
                        } else {
                            tvUnMatchTip.setVisibility(View.VISIBLE);
                            if (isAutoCommit) {
                                showRecheckTipsDialog(result != null ? result.getButtonText() : null);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户提交不匹配的单号提示弹窗
     *
     * @param buttonText 提示内容
     */
    private void showRecheckTipsDialog(String buttonText) {
        // With empty text no dialog appears, so a mismatched number without server text is neither
        // submitted nor warned about beyond the tip. Confirming submits anyway through
        // submitDelivery, and the dialog is shown on the top activity from ActivityStack.
        if (ValueUtils.isNotEmptyText(buttonText)) {
            WwdzNewTipsDialog.newInstance()
                    .setTitle("重要提醒")
                    .setContent(buttonText)
                    .setLeftAction("再检查一下")
                    .setCommonAction("确认并提交")
                    .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                        @Override
                        public void onClick(WwdzNewTipsDialog dialog) {
                            submitDelivery();
                        }
                    })
                    .setFixHeight(false)
                    .setGravity(Gravity.START)
                    .show(ActivityStack.getInstance().getTopActivity());

        }
    }

    /**
     * 获取仓库信息
     */
    private void showSourceWarehouseDialog() {
        // Loads the warehouse list and hands it to the picker as JSON, with the current
        // warehouseId preselected. Choosing a warehouse updates the cached warehouse fields, the
        // address line and the tip, then dismisses the picker; any exception is printed and
        // swallowed. A null list or a failed request shows nothing.
        WwdzNet.getInstance().createService(DeliveryService.class)
                .getSourceWarehouse()
                .subscribe(new WwdzObserver<WwdzNetResponse<SourceWarehouseResponse>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<SourceWarehouseResponse> wwdzNetResponse) {
                        if (wwdzNetResponse.getData() != null) {
                            SelectSourceWarehouseDialog selectSourceWarehouseDialog = new SelectSourceWarehouseDialog();
                            selectSourceWarehouseDialog.setConfirmListener(bean -> {
                                try {
                                    warehouseId = bean.getId();
                                    contactName = bean.getContactName();
                                    warehouseName = bean.getName();
                                    warehouseAddress = bean.getAddress();
                                    contactTelephone = bean.getTelephone();
                                    if (!TextUtils.isEmpty(warehouseAddress)) {
                                        tvSourceWarehouseAddress.setVisibility(View.VISIBLE);
                                        tvSourceWarehouseAddress.setText("仓库地址：" + warehouseAddress + "\n" + contactName + " " + contactTelephone);
                                    } else {
                                        tvSourceWarehouseAddress.setVisibility(View.GONE);
                                    }
                                    tvSourceWarehousePoint.setText(String.format(sendSelfTips, warehouseName));
                                    selectSourceWarehouseDialog.dismissAllowingStateLoss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            Bundle bundle = new Bundle();
                            bundle.putString("warehouse_key", new Gson().toJson(wwdzNetResponse.getData()));
                            bundle.putString("select_warehouse", warehouseId);
                            selectSourceWarehouseDialog.setArguments(bundle);
                            selectSourceWarehouseDialog.show(getSupportFragmentManager(), "SelectSourceWarehouseDialog");
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SourceWarehouseResponse> wwdzNetResponse) {

                    }
                });
    }

    /**
     * 待发货订单详情
     */
    private void loadWaitSendDetail(String orderId) {
        // Loads the order for types 0, 2, 3 and 7 and binds it. On failure with a server message,
        // the message is toasted and the screen closes 500 ms later; without a message, a default
        // toast is shown and the screen closes at once. Null data on success leaves the screen as
        // initView set it up.
        try {
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("orderId", orderId);
            WwdzNet.getInstance().createService(OrderService.class)
                    .waitSendDetail(requestParams)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ShopOrderModel>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ShopOrderModel> wwdzNetResponse) {
                            if (wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else {
                                ToastUtil.showToastMessage("获取订单失败");
                                finish();
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ShopOrderModel> response) {
                            if (response.getData() != null) {
                                bindOrderDetail(response.getData());
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("DeliveryActivity" + e.getMessage());
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

}
