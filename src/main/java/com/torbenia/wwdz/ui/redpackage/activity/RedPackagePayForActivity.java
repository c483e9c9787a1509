/*
 * Payment screen for a red packet that was just created. goPayForRedPackage puts the order id and
 * amount into a route bundle, and initView reads them back, shows the amount and loads pay
 * channels through getPreRechargeInfo. The channels fill a PayWayView; if the server returns none
 * or the request fails, two default ways, 4 and 2, are shown instead. Choosing a way updates
 * payType, which goes to PayForActivity.toPay with the order id. An event with code 1110 closes
 * the screen.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.PayForActivity;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.model.PreRechargeModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.pay.view.PayWayView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Route(path = "/app/pay_for_red_package")
public class RedPackagePayForActivity extends BaseActivity {

    @BindView(R.id.mTvPayForRedPackage)
    TextView mTvPayForRedPackage;
    @BindView(R.id.mTvRedPackagePayFor)
    TextView mTvRedPackagePayFor;
    @BindView(R.id.payWayView)
    PayWayView payWayView;

    String                          orderId;
    String                          payAmount;
    /**
     * Starts at 4, the first fallback way, and is given to setWaysWithSpace as the preselected
     * way.
     */
    private int payType = 4;

    /**
     * Every path, including success, server failure and an exception thrown while building the
     * request, ends in showPayWays. That call hides the progress dialog shown here.
     */
    private void loadPayChannels() {
        try {
            showProgressDialog();
            WwdzNet.getInstance().createService(PayService.class)
                    .getPreRechargeInfo(Collections.singletonMap("type", 12))
                    .subscribe(new WwdzObserver<WwdzNetResponse<PreRechargeModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PreRechargeModel> response) {
                            if (response.getData() == null) {
                                showPayWays(null);
                                return;
                            }
                            showPayWays(response.getData().getPayChannelList());
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<PreRechargeModel> response) {
                            showPayWays(null);
                        }
                    });
        } catch (Throwable throwable) {
            showPayWays(null);
        }
    }

    /**
     * Target of the PayWayView selection listener. It records the chosen type for the pay click.
     */
    private void setPayType(int payType, String payChannelId) {
        this.payType = payType;
    }

    private void showPayWays(final List<PayWayModel> waysFromServer) {
        this.hideProgressDialog();
        // A null or empty server list is replaced with a mutable list of ways 4 and 2.
        final List<PayWayModel> ways = waysFromServer != null && !waysFromServer.isEmpty()
                ? waysFromServer
                : new ArrayList<PayWayModel>(Arrays.asList(
                new PayWayModel(4),
                new PayWayModel(2)
        ));
        payWayView.setWaysWithSpace(ways, payType, false);
        // The listener is attached before refreshWays redraws, so selections in the new list
        // update payType.
        payWayView.setOnPayWaySelectedListener(this::setPayType);
        payWayView.refreshWays();
    }

    /**
     * Payment starts only when the clicked view's id is tv_red_package_pay_for. It then sends
     * orderId and the current payType to PayForActivity.toPay.
     */
    @OnClick({R.id.mTvPayForRypObtain})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_red_package_pay_for:
                PayForActivity.toPay(orderId, payType);
                break;
            default:
                break;
        }
    }

    /**
     * The two bundle keys here must match the extras read in initView.
     */
    public static void goPayForRedPackage(String orderId, String payAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_for_how_much_object_key", payAmount);
        bundle.putString("pay_for_order_object_key", orderId);
        RouteUtils.navigation("/app/pay_for_red_package", bundle);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.app_pay_for_verifiedsource_text1));
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("pay_for_order_object_key");
        payAmount = getIntent().getStringExtra("pay_for_how_much_object_key");
        // Shows the amount string as the caller passed it, so "12.5" displays as "需支付：¥12.5".
        mTvPayForRedPackage.setText("需支付：¥" + payAmount);
        loadPayChannels();
    }

    /**
     * Returning true makes the base class deliver events to receiveEvent.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Only event code 1110 closes this screen; all other codes are ignored.
        if (message.getCode() == 1110
        ) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_package_pay_for;
    }
}
