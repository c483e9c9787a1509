/*
 * Lets the user pick an express company for an order and returns the choice to the caller as an
 * activity result. initView reads the order type and id from the intent, hides the more-companies
 * list and calls onRefresh. onRefresh stops the pull-to-refresh spinner and requests the company
 * lists for that order. The response fills up to three ExpressSelectionView sections. Picking an
 * entry in any section puts the ExpressModel in a Bundle under RESULT_KEY, wraps that Bundle in
 * the result intent under BUNDLE_RESULT_KEY, sets RESULT_OK and finishes.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;
import com.torbenia.wwdz.ui.shop.model.ExpressResultModel;
import com.torbenia.wwdz.ui.shop.view.ExpressSelectionView;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/shop/express_selection")
public class ExpressSelectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for the type and order-type extras; TYPE0 is the default used when either extra is
     * missing.
     */
    public static final int TYPE0 = 0;
    public static final int TYPE1 = 1;
    public static final int TYPE7 = 7;
    public static final String TYPE_KEY = "type_key"; //传递界面类型的key
    public static final String RESULT_KEY = "result_key"; //返回数据的key
    /**
     * The result is nested: a caller first reads the Bundle under this key, then reads the
     * Parcelable under RESULT_KEY inside it.
     */
    public static final String BUNDLE_RESULT_KEY = "bundle_result_key"; //返回数据的key

    public static final String ORDER_TYPE = "OrderType";
    public static final String ORDER_ID_KEY = "orderId";
    /**
     * Sent to the server together with orderId to choose which company lists come back.
     */
    private int orderType;


    @BindView(2131301199)
    TextView tvCommonlyExpress;//常用快递
    @BindView(2131301467)
    TextView tvExpressCompany;//合同快递公司
    @BindView(2131302040)
    TextView tvMoreExpress;//更多快递公司
    @BindView(2131302041)
    TextView tvMoreExpressDefault; //更多快递公司-默认显示
    @BindView(2131303336)
    ExpressSelectionView viewCommonlyExpress;//常用快递view
    @BindView(2131303407)
    ExpressSelectionView viewExpressCompany;//合同快递公司view
    @BindView(2131303511)
    ExpressSelectionView viewMoreExpress;//更多快递公司view
    @BindView(2131303539)
    SwipeRefreshLayout viewRefresh;//下拉view
    @BindView(2131299667)
    NestedScrollView nsvExpress;

    private String orderId;

    @Override
    public int getLayoutId() {
        return 2131493062;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("快递公司");
    }

    /**
     * Request code that goExpressSelection passes to the router, so the caller's result handling
     * should match on this value.
     */
    public static final int REQUEST_CODE = 222;

    @Override
    public void initView() {
        viewRefresh.setOnRefreshListener(this);
        getIntent().getIntExtra(TYPE_KEY, TYPE0);
        orderType = getIntent().getIntExtra(ORDER_TYPE, TYPE0);
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        // The more-companies list starts hidden. It is shown only by the click handler, even after
        // its data has loaded.
        setMoreExpressVisible(false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (viewRefresh != null) {
            // The spinner is cleared right away rather than when the request ends, so a pull only
            // triggers a reload.
            viewRefresh.setRefreshing(false);
        }
        loadExpressCompanies();
    }

    /**
     * 获取快递公司信息
     */
    private void loadExpressCompanies() {
        // Exceptions thrown while building or subscribing to the request are only logged; the
        // response handler has its own catch.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("orderType", orderType);
            WwdzNet.getInstance().createService(OrderService.class)
                    .getExpressCompanyListByOrder(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ExpressResultModel>>(this) {

                        // A failed request leaves every section exactly as it was.
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ExpressResultModel> wwdzNetResponse) {

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ExpressResultModel> objectWwdzNetResponse) {
                            try {
                                // Only responses whose code equals 1001 are handled; any other
                                // code leaves the sections unchanged and shows no message.
                                if (objectWwdzNetResponse.getCode() == 1001) {
                                    ExpressResultModel resultModel = objectWwdzNetResponse.getData();
                                    // Missing data hides every header and list except the default
                                    // more-companies label, and shows a data-error toast.
                                    if (resultModel == null) {
                                        ToastUtils.showToastText(ExpressSelectionActivity.this, "数据错误");
                                        tvCommonlyExpress.setVisibility(View.GONE);
                                        tvExpressCompany.setVisibility(View.GONE);
                                        tvMoreExpress.setVisibility(View.GONE);
                                        viewCommonlyExpress.setVisibility(View.GONE);
                                        viewExpressCompany.setVisibility(View.GONE);
                                        viewMoreExpress.setVisibility(View.GONE);
                                        return;
                                    }
                                    //常用快递
                                    if (resultModel.getDailyCompanyList() != null && resultModel.getDailyCompanyList().size() > 0) {
                                        if (viewCommonlyExpress != null) {
                                            viewCommonlyExpress.setVisibility(View.VISIBLE);
                                            viewCommonlyExpress.setExpressList(resultModel.getDailyCompanyList());
                                            viewCommonlyExpress.setOnExpressSelectionListener(model -> {
                                                onCommonlySelected(model);
                                            });
                                        }
                                        if (tvCommonlyExpress != null) {
                                            tvCommonlyExpress.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        if (tvCommonlyExpress != null) {
                                            tvCommonlyExpress.setVisibility(View.GONE);
                                        }

                                        if (viewCommonlyExpress != null) {
                                            viewCommonlyExpress.setVisibility(View.GONE);
                                        }

                                    }
                                    // This section and its header are shown again when the list
                                    // has entries.
                                    if (resultModel.getCommonlyCompanyList() != null && resultModel.getCommonlyCompanyList().size() > 0) {
                                        // Selection here goes to onCompanySelected. A null or
                                        // empty list changes nothing, so the section keeps its
                                        // earlier visibility.
                                        if (tvExpressCompany != null) {
                                            tvExpressCompany.setVisibility(View.VISIBLE);
                                        }
                                        if (viewExpressCompany != null) {
                                            viewExpressCompany.setVisibility(View.VISIBLE);
                                            viewExpressCompany.setExpressList(resultModel.getCommonlyCompanyList());
                                            viewExpressCompany.setOnExpressSelectionListener(model -> {
                                                onCompanySelected(model);
                                            });
                                        }

                                    }
                                    // This list is only filled and bound here; whether it is
                                    // visible stays under setMoreExpressVisible.
                                    if (resultModel.getUnCommonlyCompanyList() != null && resultModel.getUnCommonlyCompanyList().size() > 0) {
                                        if (viewMoreExpress != null) {
                                            viewMoreExpress.setExpressList(resultModel.getUnCommonlyCompanyList());
                                            viewMoreExpress.setOnExpressSelectionListener(model -> {
                                                onMoreSelected(model);
                                            });
                                        }
                                        // When the list has entries, the header keeps its current
                                        // visibility; when the list is empty or null, the header
                                        // is hidden.
                                        if (tvMoreExpress != null) {
                                            if (tvMoreExpress.getVisibility() == View.GONE) {
                                                tvMoreExpress.setVisibility(View.GONE);
                                            } else {
                                                tvMoreExpress.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {
                                        if (tvMoreExpress != null) {
                                            tvMoreExpress.setVisibility(View.GONE);
                                        }

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("ExpressSelectionActivity" + e.getMessage());
        }

    }

    /**
     * All three selection handlers build the same result, so the caller cannot tell from the
     * result which section the company came from.
     */
    private void onCommonlySelected(ExpressModel expressCompanyModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(RESULT_KEY, expressCompanyModel);
        intent.putExtra(BUNDLE_RESULT_KEY, bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onCompanySelected(ExpressModel expressCompanyModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(RESULT_KEY, expressCompanyModel);
        intent.putExtra(BUNDLE_RESULT_KEY, bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onMoreSelected(ExpressModel expressCompanyModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(RESULT_KEY, expressCompanyModel);
        intent.putExtra(BUNDLE_RESULT_KEY, bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void goExpressSelection(Activity activity, int type, int orderType, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(ORDER_TYPE, orderType);
        bundle.putString(ORDER_ID_KEY, orderId);
        RouteUtils.navigation(activity, REQUEST_CODE, "/app/shop/express_selection", bundle);
    }

    @OnClick(2131299232)
    public void click(View v) {
        int vId = v.getId();
        // tv_more_express_default
        if (vId == 2131299232) {
            // The list is made visible first, and the scroll is posted so it runs after the
            // current event, once the visibility change can reach layout.
            setMoreExpressVisible(true);
            nsvExpress.post(this::scrollToMoreExpress);
        }
    }

    private void setMoreExpressVisible(boolean visible) {
        if (visible) {
            viewMoreExpress.setVisibility(View.VISIBLE);
        } else {
            viewMoreExpress.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls to the bottom, then shows the default more-companies label and hides the regular
     * header, so the two labels swap.
     */
    private void scrollToMoreExpress() {
        nsvExpress.fullScroll(View.FOCUS_DOWN);
        tvMoreExpressDefault.setVisibility(View.VISIBLE);
        tvMoreExpress.setVisibility(View.GONE);
    }
}
