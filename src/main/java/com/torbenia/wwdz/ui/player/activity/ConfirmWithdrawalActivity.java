/*
 * Confirms a withdrawal that a caller starts through goConfirmWithdrawal with a type code, card
 * text and amount string. initView shows or hides the service-charge row by type and, for type
 * 5000, fetches the fee. The confirm button opens a pay keyboard dialog. The entered password is
 * sent by submitWithdrawal with the amount in cents and a server type code. Whatever the response,
 * the dialog is dismissed and the page finishes; a success also posts event 6015.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.pay.dialog.PayKeyboardDialog;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.view.CustomWithdrawalView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.example.modelcommon.R;

@Route(path = "/app/player/confirm_withdrawal")
public class ConfirmWithdrawalActivity extends BaseActivity {

    @BindView(R.id.cwv_withdrawal_card)
    CustomWithdrawalView cwvWithdrawalCard;

    @BindView(R.id.cwv_withdrawal_price)
    CustomWithdrawalView cwvWithdrawalPrice;
    @BindView(R.id.cwv_withdrawal_service_charge)
    CustomWithdrawalView cwvWithdrawalServiceCharge;

    @BindView(R.id.cwv_withdrawal_payment_date)
    CustomWithdrawalView cwvWithdrawalPaymentDate;

    @BindView(R.id.v_withdrawal_service_charge)
    View vWithdrawalServiceCharge;

    /**
     * Extra keys shared by goConfirmWithdrawal and initView.
     */
    private static final String WITHDRAWAL_TYPE_KEY = "withdrawalType_key";
    private static final String CARD_KEY = "card_key";
    private static final String MONEY_KEY = "money_key";

    /**
     * The caller's type code. It decides the service-charge row in initView and the server type in
     * submitWithdrawal.
     */
    private int withdrawalType;
    /**
     * Amount as the caller gave it, in whole units; initView overwrites this default with the
     * extra, which is null when absent.
     */
    private String money = "0";
    /**
     * Kept so dismissAndFinish can close the keyboard after the request returns.
     */
    private PayKeyboardDialog payKeyboardDialog;

    @Override
    public int getLayoutId() {
        return 2131492946;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131821352));
    }

    @Override
    public void initView() {
        bindTitles();
        String card = getIntent().getStringExtra(CARD_KEY);
        // A missing type extra defaults to 1000.
        withdrawalType = getIntent().getIntExtra(WITHDRAWAL_TYPE_KEY, 1000);
        money = getIntent().getStringExtra(MONEY_KEY);

        // Only 2000 and 5000 show the service-charge row and its divider, and only 5000 fetches a
        // fee. Any unlisted code finishes the page, though setContents below still runs.
        switch (withdrawalType) {
            case 1000:
            case 1001:
                cwvWithdrawalServiceCharge.setVisibility(View.GONE);
                vWithdrawalServiceCharge.setVisibility(View.GONE);
                break;


            case 2000:
                cwvWithdrawalServiceCharge.setVisibility(View.VISIBLE);
                vWithdrawalServiceCharge.setVisibility(View.VISIBLE);
                break;

            case 3000:
                cwvWithdrawalServiceCharge.setVisibility(View.GONE);
                vWithdrawalServiceCharge.setVisibility(View.GONE);
                break;

            case 5000:
                cwvWithdrawalServiceCharge.setVisibility(View.VISIBLE);
                vWithdrawalServiceCharge.setVisibility(View.VISIBLE);
                loadServiceCharge();
                break;

            case 6000:
            case 7000:
                cwvWithdrawalServiceCharge.setVisibility(View.GONE);
                vWithdrawalServiceCharge.setVisibility(View.GONE);
                break;

            default:
                finish();
                break;
        }
        setContents(card, money);
    }


    /**
     * Rounds to the nearest whole number of cents, e.g. "12.5" gives 1250. Null or non-numeric money
     * throws; both callers catch it and only log.
     */
    private long getMoneyInCents() {
        return Math.round(Double.parseDouble(money) * 100);
    }

    @OnClick(R.id.tv_confirm)
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            showPayKeyboard();
        }
    }


    /**
     * 显示密码框
     */
    private void showPayKeyboard() {
        // A new dialog is built on each tap and replaces the stored reference; the entered
        // password goes straight to submitWithdrawal.
        payKeyboardDialog = PayKeyboardDialog.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        payKeyboardDialog.setPasswordListener(entered -> {
            submitWithdrawal(entered);
        });
        fragmentTransaction.add(payKeyboardDialog, "PayKeyboardDialog");
        // Committing while allowing state loss means adding the dialog does not throw if the
        // activity state was already saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 绑定标题
     */
    private void bindTitles() {
        cwvWithdrawalCard.setCustomTitle(getString(2131821373));
        cwvWithdrawalPrice.setCustomTitle(getString(2131821374));
        cwvWithdrawalServiceCharge.setCustomTitle(getString(2131821371));
        // Placeholder that stays in the service-charge row unless loadServiceCharge receives a
        // non-empty fee.
        cwvWithdrawalServiceCharge.setCustomContent("以实际到账金额为准");
        cwvWithdrawalPaymentDate.setCustomTitle(getString(2131821367));
        cwvWithdrawalPaymentDate.setCustomContent("以提现页面说明为准");

    }


    /**
     * 设置内容
     */
    private void setContents(String card, String price) {
        cwvWithdrawalCard.setCustomContent(card);
        cwvWithdrawalPrice.setCustomContent(price);
    }

    /**
     * 提交提现
     *
     * @param entered 密码
     */
    private void submitWithdrawal(String entered) {
        try {
            Map<String, Object> params = new HashMap<>();
            // Sent as a long count of cents here, while loadServiceCharge sends the same value as
            // a string.
            params.put("money", getMoneyInCents());
            params.put("password", entered);
            // Maps the local type to the server type: 1000 to 2, 1001 to 12, 2000 to 1, 3000 to 3,
            // 5000 to 5, 6000 to 6 and 7000 to 7. An unknown type sends no type field.
            switch (withdrawalType) {
                case 1000:
                    params.put("type", 2);
                    break;

                case 1001:
                    params.put("type", 12);
                    break;

                case 2000:
                    params.put("type", 1);
                    break;

                case 3000:
                    params.put("type", 3);
                    break;

                case 5000:
                    params.put("type", 5);
                    break;

                case 6000:
                    params.put("type", 6);
                    break;

                case 7000:
                    params.put("type", 7);
                    break;

                default:
                    break;
            }
            WwdzNet.getInstance().createService(PayService.class)
                    .applyWithdraw(params).subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<String> result) {
                    // The success toast shows the response data string, then the page closes and
                    // event 6015 is posted for listeners elsewhere.
                    ToastUtil.showToastMessage(result.getData());
                    dismissAndFinish();
                    EventBus.getDefault().post(new EventMessage<>(6015));
                }

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> result) {
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showToastMessage(result.getMessage());
                    }
                    // A failure also closes the keyboard and the page, so any failed attempt means
                    // starting again from the caller.
                    dismissAndFinish();
                }
            });
        }catch (Exception e){
            LogConfig.logInfo("ConfirmWithdrawalActivity" + e.getMessage());
        }
    }

    /**
     * 获取手续费
     */
    private void loadServiceCharge() {
        try {
            Map<String, Object> params = new HashMap<>();
            // The fee query sends the cents as a string with a fixed source of 5; for example,
            // money "100" sends "10000".
            params.put("money", String.valueOf(getMoneyInCents()));
            params.put("source", String.valueOf(5));
            WwdzNet.getInstance().createService(PayService.class)
                    .getWithdrawFee(params).subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<String> result) {
                    // An empty fee leaves the placeholder set in bindTitles.
                    if (!TextUtils.isEmpty(result.getData())) {
                        cwvWithdrawalServiceCharge.setCustomContent(result.getData());
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> result) {
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showToastMessage(result.getMessage());
                    }
                }
            });
        }catch (Exception e){
            LogConfig.logInfo("ConfirmWithdrawalActivity" + e.getMessage());
        }
    }


    /**
     * money is passed as a string and parsed only later. A non-numeric value still shows on
     * screen, but the fee and submit requests are then skipped after the parse error is logged.
     */
    public static void goConfirmWithdrawal(int withdrawalType, String card, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt(WITHDRAWAL_TYPE_KEY, withdrawalType);
        bundle.putString(CARD_KEY, card);
        bundle.putString(MONEY_KEY, money);
        RouteUtils.navigation("/app/player/confirm_withdrawal", bundle);
    }

    private void dismissAndFinish() {
        // Dismisses the keyboard dialog only if one was shown.
        if (payKeyboardDialog != null) {
            payKeyboardDialog.dismiss();
        }
        // 通知权限已开启时直接finish
        if (ToastUtils.notificationsEnabled) {
            // With notifications enabled, the page closes at once; otherwise finishIfActive runs
            // on the main thread 1000 ms later.
            finish();
        } else {
            // 否则延迟1秒finish
            MainThreadUtils.postDelayed(this::finishIfActive, 1000);
        }

    }

    /**
     * 安全的finish方法，避免Activity已销毁时崩溃
     */
    private void finishIfActive() {
        if (isActivityEnable()) {
            finish();
        }
    }
}
