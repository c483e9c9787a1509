/*
 * Shows the refund progress of one order. A static entry point routes here through ARouter with
 * the order id as a String extra and an int type. initView reads those extras, looks up the header
 * views, creates the list adapter and starts one HTTP request. On success, the callback fills the
 * order number, the progress text and the formatted refund price, and binds the refund steps into
 * the list through BackMoneyAdapter. Before its own body runs, each method offers the call to
 * Robust's PatchProxy and returns at once when a loaded patch reports that it handled it.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.ValueUtils;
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
import com.torbenia.wwdz.ui.order.adapter.BackMoneyAdapter;
import com.torbenia.wwdz.ui.order.model.BackMoneyProgressModel;
import com.torbenia.wwdz.view.CustomRecyclerView;

import java.util.List;

/**
 * This route path and the one built in goBackMoneyProgress must stay identical, or navigation
 * finds no target.
 */
@Route(path = "/app/apply/refund_money/progress")
public class BackMoneyProgressActivity extends BaseActivity {
    /**
     * Extra keys shared by the launcher and initView; ORDER_ID carries the id as a String, not a
     * number.
     */
    public static final String TYPE_KEY = "type_key";
    public static final String ORDER_ID = "order_id_key";
    /**
     * Robust fills this when a patch for the class is loaded; while it is null, every PatchProxy
     * check reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView orderNoText;
    private TextView productText;
    private TextView priceText;
    private CustomRecyclerView progressList;
    private int type;
    private BackMoneyAdapter adapter;

    /**
     * Opens the screen with type 0, the same value initView falls back to when the extra is
     * absent.
     */
    public static void goBackMoneyProgress(String orderId){
        if (PatchProxy.proxy(new Object[]{orderId}, null, changeQuickRedirect, true, 9329, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        goBackMoneyProgress(orderId, 0);
    }

    public static void goBackMoneyProgress(String orderId, int type){
        if (PatchProxy.proxy(new Object[]{orderId, new Integer(type)}, null, changeQuickRedirect, true, 9330,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // The order id travels unchanged as a string; initView converts it to a number with
        // ValueUtils.toLong.
        ARouter.getInstance().build("/app/apply/refund_money/progress")
                .withString(ORDER_ID, orderId)
                .withInt(TYPE_KEY, type)
                .navigation();
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9331, new Class[0], void.class).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.back_money_progress));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9332, new Class[0], void.class).isSupported) {
            return;
        }
        // Falls back to 0 when the launcher left TYPE_KEY out.
        type = getIntent().getIntExtra(TYPE_KEY,0);
        orderNoText = findViewById(R.id.tv_order_no);
        productText = findViewById(R.id.tv_order_pro);
        priceText = findViewById(R.id.tv_price);
        progressList = findViewById(R.id.crv_progress);
        // The adapter exists before the request starts, so the success callback can bind it.
        adapter = new BackMoneyAdapter(this);
        // The id is turned into a Long here before it fills the URL template.
        loadRefundProgress(ValueUtils.toLong(getIntent().getStringExtra(ORDER_ID)));
        progressList.configureLayoutManager(2,1,1);
    }

    private void loadRefundProgress(Long orderId){
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 9333, new Class[]{Long.class},
                void.class).isSupported) {
            return;
        }
        // String.format drops the id into the ApiUrls template, so an id of 42 fills the
        // template's placeholder with 42.
        String url = String.format(ApiUrls.BACK_MONEY_PROGRESS, orderId);
        HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<BackMoneyProgressModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<BackMoneyProgressModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9334, new Class[]{Response.class},
                        void.class).isSupported) {
                    return;
                }
                // With no body or no data, the callback returns quietly and leaves the header
                // texts and the list as laid out.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                orderNoText.setText(response.body().getData().getOrderId());
                productText.setText(response.body().getData().getRefundProgress());
                // The refund price is passed as the format argument of the wx_pay_refund string
                // resource.
                priceText.setText(getString(R.string.wx_pay_refund,
                        response.body().getData().getRefundPrice()));
                // The raw List cast lets the refund steps reach bindData; each element then
                // arrives in BackMoneyAdapter.bindViewHolder, which casts it to RefundInfos.
                progressList.bindData(adapter,(List) response.body().getData().getRefundInfos());
            }

            @Override
            public void onError(Response<ResponseData<BackMoneyProgressModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9335, new Class[]{Response.class},
                        void.class).isSupported) {
                    return;
                }
                // The base callback handles the failure first, and then the exception's message is
                // shown as a toast.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_money_progress;
    }
}
