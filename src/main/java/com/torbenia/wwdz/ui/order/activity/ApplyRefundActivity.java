/*
 * Runs the refund form for an order, with name and phone prefilled from the launch extras. The
 * user picks one of five reasons in a radio group, tracked as reasonIndex 0..4. Submit checks
 * name, phone and reason, drops quick repeat taps, and posts. When loadType is 1, the "other"
 * reason shows a free-text box and the post goes to APPLY_REFUND_WITH_DESCRIPTION with an added
 * description; otherwise it goes to APPLY_REFUND. A progress dialog stays up until either callback
 * runs. Only response code 1001 sets RESULT_OK and closes the screen.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/apply/refund")
public class ApplyRefundActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These four keys are written by goApplyRefund and read back in initView.
     */
    public static final String ORDER_ID = "order_id_key";
    public static final String ORDER_NAME = "order_name";
    public static final String ORDER_PHONE = "order_phone";
    public static final String LOAD_TYPE = "load_type";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderId;
    public String name;
    public String phone;
    private Button applyButton;
    private EditText nameEdit;
    private EditText reasonEdit;
    private EditText phoneEdit;
    private RadioGroup reasonGroup;
    /**
     * 1 switches to the description endpoint and the free-text box; any other value, including the
     * default 0, uses the plain refund endpoint.
     */
    private int loadType;
    int reasonIndex = -1;// 原因索引 -1 未选择  其他 选择原因

    public static void goApplyRefund(String orderId, String name, String phone, int loadType) {

        if (PatchProxy.proxy(new Object[]{orderId, name, phone, loadType}, null, changeQuickRedirect, true, 9315, new Class[]{String.class, String.class, String.class, Integer.TYPE},
                void.class).isSupported) {
            return;
        }

        ARouter.getInstance().build("/app/apply/refund").withString(ORDER_ID, orderId).withString(ORDER_NAME, name).withString(ORDER_PHONE, phone)
                .withInt(LOAD_TYPE, loadType).navigation();


    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9316, new Class[0], void.class).isSupported) {
            return;
        }

        setWhiteTitleBar(getString(R.string.back_money));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9317, new Class[0], void.class).isSupported) {
            return;
        }

        orderId = getIntent().getStringExtra(ORDER_ID);
        name = getIntent().getStringExtra(ORDER_NAME);
        phone = getIntent().getStringExtra(ORDER_PHONE);
        // A missing extra gives 0, the plain refund mode.
        loadType = getIntent().getIntExtra(LOAD_TYPE, 0);
        applyButton = findViewById(R.id.bt_apply);
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        reasonGroup = findViewById(R.id.rg_apply);
        reasonEdit = findViewById(R.id.refund_reson);
        reasonGroup.setOnCheckedChangeListener(this);

        // The click only forwards to submit, which does the checking and the debounce.
        applyButton.setOnClickListener(v -> {
            submit(v);
        });
        // Prefill only non-empty values, so an empty extra leaves the field for the user to type.
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    private void submit(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9320, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        String trueName = EditTextUtil.getText(nameEdit);
        String applyPhone = EditTextUtil.getText(phoneEdit);

        // Checks run in order (name, phone, reason), and only the first failure is shown.
        if (TextUtils.isEmpty(trueName)) {
            ToastUtils.show(getString(R.string.input_name_hint));
        } else if (TextUtils.isEmpty(applyPhone)) {
            ToastUtils.show(getString(R.string.input_phone_hint));
        } else if (reasonIndex == -1) {
            ToastUtils.show(getString(R.string.please_choose_hint));
        } else {
            // A tap that ClickFilter reports as fast is dropped silently, so a double tap posts
            // only once.
            if (!ClickFilter.isFastClick()) {
                //具体的提交操作
                submitRefund(trueName,
                        orderId,
                        applyPhone, String.valueOf(reasonIndex), reasonEdit.getText().toString());

            }

        }
    }

    private void submitRefund(String name, String orderId, String phone, String returnType, String refundReason) {

        if (PatchProxy.proxy(new Object[]{name, orderId, phone, returnType, refundReason}, this, changeQuickRedirect, false, 9318, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Shown before the request; both callbacks hide it.
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("orderId", orderId);
        params.put("phone", phone);
        // The "returnType" value sent is the constant 0.
        params.put("returnType", 0);
        // Indexes 0..3 replace the reason with fixed text, e.g. 2 sends "不想买了"; index 4 keeps the
        // text typed into reasonEdit, and any other index sends "".
        switch (reasonIndex) {
            case 0:
                refundReason = "商品无货";
                break;
            case 1:
                refundReason = "订单信息错误";
                break;
            case 2:
                refundReason = "不想买了";
                break;
            case 3:
                refundReason = "重复购买";
                break;
            case 4:
                break;
            default:
                refundReason = "";
        }
        params.put("refundReason", refundReason);
        String url = ApiUrls.APPLY_REFUND;
        // In mode 1 the same reason text is sent twice, as refundReason and as description.
        if (loadType == 1) {
            url = ApiUrls.APPLY_REFUND_WITH_DESCRIPTION;
            params.put("description", refundReason);
        }
        HttpClient.getInstance().post(url, params, new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(Response<ResponseData<Object>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9321, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                hideProgressDialog();
                // Only code 1001 counts as success; any other code just closes the dialog and
                // leaves the form open.
                if (response.body().getCode() == 1001) {
                    ToastUtils.show(getString(R.string.back_money_success));
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // refund went through.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseData<Object>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9322, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onError(response);
                // Hide the dialog here too, so a failed request does not leave it spinning.
                hideProgressDialog();
                ToastUtils.show(response.getException().getMessage());
            }
        });


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 9319, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Hidden on every change, so the free-text box is visible only while "other" is checked in
        // mode 1.
        reasonEdit.setVisibility(View.GONE);
        switch (i) {
            case R.id.rb_no_good:
                reasonIndex = 0;
                break;
            case R.id.rb_order_mistake:
                reasonIndex = 1;
                break;
            case R.id.rb_do_not_want:
                reasonIndex = 2;
                break;
            case R.id.re_buy:
                reasonIndex = 3;
                break;
            case R.id.other_reson:
                reasonIndex = 4;
                // In mode 0 "other" still sets index 4 but shows no box, so refundReason is
                // whatever reasonEdit already holds, usually empty.
                if (loadType == 1) {
                    reasonEdit.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
