/*
 * Runs the return-goods form: the user picks a return reason, a courier and a tracking number, and
 * can add notes and photos; the form is then posted to APPLY_REFUND_GOODS. The reason comes back
 * from ApplyAfterSaleReasonsChooseActivity as an index carried by result code 999. The courier
 * comes back as an ExpressModel under request code 222. The two choices are kept in reasonIndex
 * and expressCode until submit. Most methods first ask PatchProxy.proxy whether a patch handles
 * the call, and return at once if it does. When photos are pending, submit starts an upload
 * instead of posting; ApplyRefundeWithImg posts the same fields with an image url.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.torbenia.wwdz.ui.shop.activity.ExpressSelectionActivity;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.view.PicUpToServiceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/apply/refund/goods")
public class ApplyAfterSaleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key shared by goApplyAfterSale, which writes it, and initView, which reads it back.
     */
    public static final String ORDER_ID = "order_id_key";
    /**
     * Static hook passed to each PatchProxy.proxy call; when the call reports isSupported, the
     * method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty, but initView overwrites it with the intent extra, which is null if the caller
     * did not set it.
     */
    public String orderId = "";
    private Button applyButton;
    private RelativeLayout personalNameLayout;
    private RelativeLayout postCompanyLayout;
    private EditText tipEdit;
    private EditText logisticsNoEdit;
    private TextView companyView;
    private TextView personalNameView;
    /**
     * Empty until a courier result arrives under request code 222; the apply button refuses to
     * submit while it is empty.
     */
    private String expressCode = "";
    List<String> reasonList = new ArrayList<String>();
    /**
     * Holds 0..7 once the chooser returns; it is sent as a string, so 3 becomes "3".
     */
    int reasonIndex = -1;// 原因索引 -1 未选择  其他 选择原因


    public static void goApplyAfterSale(String orderId) {

        if (PatchProxy.proxy(new Object[]{orderId}, null, changeQuickRedirect, true, 9303, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // The order id travels under ORDER_ID and is read back in initView.
        ARouter.getInstance().build("/app/apply/refund/goods").withString(ORDER_ID, orderId)
                .navigation();


    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9304, new Class[0], void.class).isSupported) {
            return;
        }

        setWhiteTitleBar(getString(R.string.apply_refund));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9305, new Class[0], void.class).isSupported) {
            return;
        }

        // Must run before submit, since every post sends this value as "orderId".
        orderId = getIntent().getStringExtra(ORDER_ID);
        personalNameLayout = findViewById(R.id.rl_personal_name);
        postCompanyLayout = findViewById(R.id.rl_post_company);
        personalNameLayout.setOnClickListener(this);
        postCompanyLayout.setOnClickListener(this);
        applyButton = findViewById(R.id.bt_apply);
        applyButton.setOnClickListener(this);
        tipEdit = findViewById(R.id.tv_tip);
        logisticsNoEdit = findViewById(R.id.et_log_no);
        companyView = findViewById(R.id.tv_ems_company);
        personalNameView = findViewById(R.id.tv_personal_name);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9306, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // The reason row, the courier row and the apply button all route through this one
        // listener, which initView registers.
        switch (view.getId()) {
            case R.id.rl_personal_name:
                // The chooser's answer is matched in onActivityResult by its result code 999, not
                // by this request code 888.
                ActivityUtil.startActivityForResult(this, ApplyAfterSaleReasonsChooseActivity.class, 888);
                break;
            case R.id.rl_post_company:

                // The chosen courier is read back in onActivityResult under request code 222.
                ExpressSelectionActivity.goExpressSelection(this, 1, 0, null);
                break;
            case R.id.bt_apply:
                // Checks run in order (reason, then courier, then tracking number), and only the
                // first failure is shown; nothing is posted until all three pass.
                if (reasonIndex == -1) {
                    ToastUtils.show("请选择退货原因");
                } else if (TextUtils.isEmpty(expressCode)) {
                    ToastUtils.show("请选择快递公司");
                } else if (TextUtils.isEmpty(logisticsNoEdit.getText().toString())) {
                    ToastUtils.show("请填写物流单号");
                } else if (PicUpToServiceView.getPicCount() > 0) {
                    //上传图片
                    PicUpToServiceView.uploadSelectedPics();
                } else {
                    // Without photos the image url is sent as null, and the notes may be an empty
                    // string.
                    applyRefundGood(expressCode, tipEdit.getText().toString(), null, logisticsNoEdit.getText().toString(), orderId, String.valueOf(reasonIndex));
                }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9307, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Courier and photo results only count when the child reports RESULT_OK; other result
        // codes skip this switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 222:
                    // Assumes data and its bundle are non-null; the model's name is shown and its
                    // code kept for the request.
                    ExpressModel model = data.getBundleExtra("bundle_result_key").getParcelable("result_key");
                    companyView.setText(model.getName());
                    expressCode = model.getCode();
                    break;
                case 7:
                    PicUpToServiceView.onCameraResult();
                    break;
                case 8:
                    //选择照片
                    PicUpToServiceView.setChoosePhoto(data);
                    break;
            }
        }

        // Checked separately from RESULT_OK because the reason chooser finishes with the custom
        // code 999.
        if (resultCode == 999) {
            // The key "reson" must match the chooser's putExtra spelling; a missing extra yields
            // -1, which shows the last label but still blocks submit.
            reasonIndex = data.getIntExtra("reson", -1);
            // Labels follow the chooser's index order, e.g. index 3 (re_goods_brake) shows
            // "收到商品破损"; index 7 falls to the final branch.
            if (reasonIndex == 0) {
                personalNameView.setText("七天无理由退货");
            } else if (reasonIndex == 1) {
                personalNameView.setText("商品质量问题");
            } else if (reasonIndex == 2) {
                personalNameView.setText("商品错发漏发");
            } else if (reasonIndex == 3) {
                personalNameView.setText("收到商品破损");
            } else if (reasonIndex == 4) {
                personalNameView.setText("收到商品描述不符");
            } else if (reasonIndex == 5) {
                personalNameView.setText("未按约定时间发货");
            } else if (reasonIndex == 6) {
                personalNameView.setText("没鉴定证书");
            } else {
                personalNameView.setText("其他");
            }
        }
    }

    /**
     * Builds the form map from the arguments as given, so imgUrl may be null and reason is the
     * index as a string.
     */
    public void applyRefundGood(String company, String des, String imgUrl, String logNo, String orderId, String reason) {
        if (PatchProxy.proxy(new Object[]{company, des, imgUrl, logNo, orderId, reason}, this, changeQuickRedirect, false, 9308, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("company", company);
        params.put("description", des);
        params.put("imgUrl", imgUrl);
        params.put("logisticsNum", logNo);
        params.put("orderId", orderId);
        params.put("returnReason", reason);
        // One POST per call; success toasts and closes the screen, and failure shows the exception
        // message while the form stays open.
        HttpClient.getInstance().post(ApiUrls.APPLY_REFUND_GOODS, params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9310, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                ToastUtils.show("提交成功");
                // Closing here returns the user to the previous screen with no result set.
                finish();
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9311, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onError(response);
                // Uses the message of the exception carried by the failed response.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Reads the same live field values as the plain submit, adding only the image url, so the form
     * must still be filled when this runs.
     */
    public void ApplyRefundeWithImg(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9309, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        applyRefundGood(expressCode, tipEdit.getText().toString(), url, logisticsNoEdit.getText().toString(), orderId, String.valueOf(reasonIndex));

    }
}
