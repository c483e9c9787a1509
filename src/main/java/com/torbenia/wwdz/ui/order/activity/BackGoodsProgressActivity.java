/*
 * Shows the progress of a goods return as a list. The order id arrives as an intent extra, is
 * converted to a long and formatted into the BACK_GOODS_PROGRESS url for a GET request. On
 * response code 1001 the dataList of the returned AfterSaleProgressModel is bound to the recycler
 * view through AfterSaleCheckAdapter. A failed request shows the exception message.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.ValueUtils;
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
import com.torbenia.wwdz.ui.order.adapter.AfterSaleCheckAdapter;
import com.torbenia.wwdz.ui.order.model.AfterSaleProgressModel;
import com.torbenia.wwdz.view.CustomRecyclerView;

import java.util.List;

/**
 * 退货进度
 */
@Route(path = "/app/apply/refund/goods/progress")
public class BackGoodsProgressActivity extends BaseActivity {
    /**
     * Extra key written by goBackGoodsProgress and read in initView.
     */
    public static final String ORDER_ID = "order_id_key";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are used by the response callback, so they must be set before it runs.
     */
    public CustomRecyclerView crv_after_sale;
    public AfterSaleCheckAdapter afterSaleCheckAdapter;


    public static void goBackGoodsProgress(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, null, changeQuickRedirect, true, 9323, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        ARouter.getInstance().build("/app/apply/refund/goods/progress").withString(ORDER_ID, orderId).navigation();

    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9324, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setWhiteTitleBar(getString(R.string.back_goods_progress));

    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9325, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String orderId = getIntent().getStringExtra(ORDER_ID);
        // The request starts before crv_after_sale and afterSaleCheckAdapter are assigned just
        // below, so the callback must not run before initView returns.
        loadProgress(ValueUtils.toLong(orderId));
        crv_after_sale = findViewById(R.id.crv_after_sale);
        afterSaleCheckAdapter = new AfterSaleCheckAdapter(this);
        crv_after_sale.configureLayoutManager(2, 1, 1);

    }

    private void loadProgress(Long orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 9326, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        }

        // The order id is inserted into the endpoint template with String.format.
        HttpClient.getInstance().get(String.format(ApiUrls.BACK_GOODS_PROGRESS, orderId), new ResponseCallback<ResponseData<AfterSaleProgressModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<AfterSaleProgressModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9327, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Any code other than 1001 leaves the list unbound and shows nothing.
                if (response.body().getCode() == 1001) {
                    // The data list is cast to a raw List to fit bindData's parameter.
                    crv_after_sale.bindData(afterSaleCheckAdapter, (List) response.body().getData().getDataList());
                }

            }

            @Override
            public void onError(Response<ResponseData<AfterSaleProgressModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9328, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onError(response);
                // Only the exception message is shown; the list stays empty.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_goods_progress;
    }
}
