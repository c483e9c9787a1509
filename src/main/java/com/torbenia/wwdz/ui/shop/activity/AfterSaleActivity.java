/*
 * Shows one shop order and lets the user apply for an after-sale refund on it. goAfterSale routes
 * here with the order as an extra; initView reads it back, and fillOrderInfo fills in the amounts,
 * order id and times, keeping the id for copying and sending. A reason must first be picked in the
 * chooser, and onActivityResult turns that result into returnReason. Only then will submitRefund
 * post the order id, reason and description. The screen closes when the server answers with code
 * 1001.
 */
package com.torbenia.wwdz.ui.shop.activity;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.activity.ApplyAfterSaleReasonsChooseActivity;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.util.ActivityUtil;

import java.util.HashMap;

/**
 * describe:申请售后
 */
@Route(path = "/app/shop/after_sale")
public class AfterSaleActivity extends BaseActivity {
    /**
     * Patch redirect used by each guarded method here. PatchProxy.proxy is asked first, and if it
     * reports the call as supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    @BindView(R.id.tv_order_place_time)
    TextView tvOrderPlaceTime;

    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;

    @BindView(R.id.et_recall_instr)
    EditText etRecallInstr;

    @BindView(R.id.tv_recall_instr)
    TextView tvRecallInstr;

    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.tv_orderActualPay)
    TextView tvOrderActualPay;
    /**
     * Written only by onActivityResult. It stays null until a reason is picked, and submitRefund
     * sends nothing while it is empty.
     */
    private String returnReason;

    private ShopOrderModel orderModel;

    private String orderId;

    public static void goAfterSale(ShopOrderModel orderModel) {
        if (PatchProxy.proxy(new Object[]{orderModel}, (Object) null, changeQuickRedirect, true, 11746, new Class[]{ShopOrderModel.class}, Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/shop/after_sale").withSerializable("shop_order_object_key", orderModel).navigation();
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.after_sale));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.orderModel = (ShopOrderModel) getIntent().getSerializableExtra("shop_order_object_key");
        fillOrderInfo(this.orderModel);
    }

    @SuppressLint({"SetTextI18n"})
    private void fillOrderInfo(ShopOrderModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11749, new Class[]{ShopOrderModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The price symbol sits directly before each amount with no space, so a symbol S and an
        // item price of 99 display as S99.
        String string = getString(R.string.search_price_symbol);
        this.tvOrderPrice.setText(string + model.getItemPrice());
        this.tvOrderActualPay.setText(string + model.getRealPrice());
        this.orderId = String.valueOf(model.getOrderId());
        this.tvOrderId.setText(this.orderId);
        // The created value goes through ValueUtils.toLong first, while pay time below goes to the
        // formatter as it is. Both use a four-digit year and a 24-hour clock.
        this.tvOrderPlaceTime.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(model.getCreated()), "yyyy-MM-dd HH:mm:ss"));

        // Pay time is written only when its string form is non-empty; otherwise the view keeps the
        // text it already had.
        if (!TextUtils.isEmpty(String.valueOf(model.getPayTime()))) {
            this.tvOrderPayTime.setText(WwdzDateUtils.formatTimestamp(model.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        this.tvLeaveMessage.setText(model.getBuyerMessage());
    }

    /**
     * One handler for three views, and any other view id does nothing. The copy branch also needs
     * a non-empty orderId, which is null until fillOrderInfo has run.
     */
    @OnClick({R.id.ll_recall_reason, R.id.tv_confirm_refund, R.id.tv_order_copy})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11750, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id != R.id.ll_recall_reason) {
            if (id != R.id.tv_confirm_refund) {
                if (id == R.id.tv_order_copy && !TextUtils.isEmpty(this.orderId)) {
                    InputMethodUtil.copyToClipboard(this, this.orderId);
                    ToastUtils.show(getString(R.string.copy_text));
                }
            } else {
                submitRefund();
            }
        } else {
            // The chooser starts with request code 888, but onActivityResult ignores the request
            // code and reacts only to result code 999.
            ActivityUtil.startForResult(this, ApplyAfterSaleReasonsChooseActivity.class, 888);
        }
    }

    /**
     * Only the chosen reason is required. The description is trimmed and still sent when empty.
     */
    private void submitRefund() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String description = this.etRecallInstr.getText().toString().trim();
            if (TextUtils.isEmpty(this.returnReason)) {
                ToastUtils.show(getString(R.string.input_reasons_hint));
                return;
            }
            HashMap params = new HashMap();
            params.put("orderId", this.orderId);
            params.put("returnReason", this.returnReason);
            params.put("description", description);
            HttpClient.getInstance().request(ApiUrls.APPLY_REFUND, params, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11753, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a body code of 1001 counts as success: it shows the success toast and
                    // closes the screen. Any other code leaves the screen open and shows nothing.
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show(AfterSaleActivity.this.getString(R.string.back_money_success));
                        AfterSaleActivity.this.finish();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11754, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request is only logged, prefixed with the
            // class name, so the user sees no message.
            LogUtil.error("AfterSaleActivity" + e.getMessage());
        }
    }

    /**
     * Turns the chooser's pick into reason text, stores it for submitRefund and shows it in
     * tvRecallInstr. Results with any code other than 999 are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 11752, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 999) {
            int intExtra = intent.getIntExtra("reson", -1);
            // Indexes 0 to 6 pick seven fixed texts in order. Anything else, including the -1
            // default when the "reson" extra is missing, picks the last catch-all text; e.g. 2
            // gives the third text and 9 the catch-all.
            this.returnReason = intExtra == 0 ? "7天无理由退货" : intExtra == 1 ? "商品质量问题" : intExtra == 2 ? "商品错发漏发" : intExtra == 3 ? "收到商品破损" : intExtra == 4 ? "收到商品描述不符" : intExtra == 5 ? "未按约定时间发货" : intExtra == 6 ? "没鉴定证书" : "其他";
            this.tvRecallInstr.setText(this.returnReason);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }
}
