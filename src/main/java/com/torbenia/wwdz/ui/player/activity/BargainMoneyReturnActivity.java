/*
 * Confirms returning the guarantee deposit to the account on file. initView reads the reason,
 * source and return URL passed by toBargainMoneyReturn, then loads the guarantee account to show
 * the amount and the refund card number. Tapping the confirm button sends the reason as a
 * cancel-certification request. A true result opens the completion page with the saved source and
 * return URL; otherwise the server message is toasted. The page listens on the event bus and
 * closes itself on either of two event codes.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ICommonService;
import com.torbenia.wwdz.ui.player.model.CancelCertificationModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/WwUser/bargainMoneyReturn")
public class BargainMoneyReturnActivity extends BaseActivity {

    @BindView(R.id.tv_return)
    TrackTextView tvReturn;
    @BindView(R.id.tv_return_price)
    TextView tvReturnPrice;
    @BindView(R.id.tv_card)
    TextView tvCard;
    /**
     * These are filled in initView from the launch extras. All three stay null when the activity
     * starts without extras, and the cancel request then sends a null reason.
     */
    String reason;
    private String source;
    private String returnUrl;

    /**
     * 保证金退回界面
     *
     */
    public static void toBargainMoneyReturn(String reason,String source,String isReturnUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("source", source);
        // The return URL travels under the key isReturnUrl, which initView reads back into
        // returnUrl.
        bundle.putString("isReturnUrl", isReturnUrl);
        RouteUtils.navigation("/WwUser/bargainMoneyReturn", bundle);
    }

    @OnClick(R.id.tv_return)
    public void click(View view) {
        // Rapid repeat taps are dropped before any tracking or request happens.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_return) {
            // Tags the tracked button with its name before the request is sent.
            TrackListExtData.bindButtonName(tvReturn, "确认退回该账户");
            applyCancelCertification();
        }
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("保证金退回");
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reason = bundle.getString("reason");
            source = bundle.getString("source");
            returnUrl = bundle.getString("isReturnUrl");
        }
        // The account is requested on every initView, whether or not extras were present.
        loadGuaranteeAccount();
    }

    /**
     * 申请取消认证
     */
    private void applyCancelCertification() {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        WwdzNet
                .getInstance()
                .createService(ICommonService.class)
                .cancelCertificationApply(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CancelCertificationModel>>(this) {
                    @Override
                    public void onFailure(
                        WwdzNetErrorType errorType,
                        @Nullable WwdzNetResponse<CancelCertificationModel> response
                    ) {
                        // Failures with no response or an empty message produce no feedback.
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showToastText(App.getInstance(), response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CancelCertificationModel> response) {
                        // Null data ends here silently; only a false result shows the server
                        // message.
                        if (response.getData() != null) {
                            if (response.getData().isResult()) {
                                // The literal 2 is the completion page's first argument, followed
                                // by the values captured from the launch extras.
                                CertificationCompleteActivity.toCertificationComplete("2",source,returnUrl);
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastUtils.showToastText(App.getInstance(), response.getMessage());
                                }
                            }
                        }
                    }

                });
    }

    /**
     * 获取保证金账户信息
     */
    private void loadGuaranteeAccount() {
        WwdzNet
                .getInstance()
                .createService(ICommonService.class)
                .getGuaranteeAccount()
                .subscribe(new WwdzObserver<WwdzNetResponse<CancelCertificationModel>>(this) {
                    @Override
                    public void onFailure(
                        WwdzNetErrorType errorType,
                        @Nullable WwdzNetResponse<CancelCertificationModel> response
                    ) {
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showToastText(App.getInstance(), response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CancelCertificationModel> response) {
                        // Null data leaves the amount and card views with whatever the layout gave
                        // them.
                        if (response.getData() != null) {
                            showGuaranteeAccount(response.getData());
                        }
                    }

                });
    }

    private void showGuaranteeAccount(CancelCertificationModel model) {
        // Both values are shown as the server formatted them; nothing is parsed here.
        tvReturnPrice.setText(model.getGuaranteeAmt());
        tvCard.setText(model.getRefundBankCardNo());
    }

    @Override
    public String getPageTitle() {
        return "交易所-退回保证金确认";
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on event bus delivery so that receiveEvent gets called.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Either event code closes this page; every other event is ignored.
        if (event.getCode() == 8060 ||
                event.getCode() == 8061) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_return;
    }
}
