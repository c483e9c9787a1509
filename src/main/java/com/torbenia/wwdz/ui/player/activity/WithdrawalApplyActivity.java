/*
 * Lets the user enter an amount to withdraw for one of several withdrawal types, chosen by the
 * integer extra "withdrawal_type_key", which defaults to 1000. initView picks the title and the
 * description texts, and for types 1000, 7000 and 1001 it also requests a fee hint from the
 * server. onResume then calls loadWithdrawDetail, which fills maxMoney, cardNo, hasPassword and
 * the rejection reason. The amount field's watcher clamps input to maxMoney and drives
 * updateApplyButton; click checks the password flag and the amount again before opening the
 * confirmation screen. These fields are written by network callbacks and read by the watcher and
 * click, so they hold the last successful detail response.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.pay.model.rep.C2CFeeDescRep;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.model.AdDescModel;
import com.torbenia.wwdz.ui.player.model.WithdrawDetailModel;
import com.torbenia.wwdz.ui.player.view.CustomWithdrawalView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered under the same path that both goWithdrawalApplication overloads navigate to, so
 * changing one requires changing the others.
 */
@Route(path = "/app/player/withdrawal_apply")
public class WithdrawalApplyActivity extends BaseActivity {

    /**
     * Second line of the fee hint; its text and click action are set only when the fee rate is not
     * "0".
     */
    @BindView(R.id.tv_to_open_shop)
    TextView tvToOpenShop;

    /**
     * Hidden when the server reports a rate of "0". It keeps its layout state when the request
     * fails or is never made, as for types other than 1000, 7000 and 1001.
     */
    @BindView(R.id.ly_c2c_hint)
    LinearLayout lyC2CHint;

    @BindView(R.id.tv_c2c_fee_rate)
    TextView tvC2CFeeRate;

    /**
     * Its enabled state and background are changed only by updateApplyButton.
     */
    @BindView(R.id.tv_apply_withdrawal)
    TextView tvApplyWithdrawal;
    @BindView(R.id.et_withdrawal_price)
    EditText etWithdrawalPrice;
    /**
     * Shows maxMoney as formatted by string concatenation, e.g. 88.5 becomes "88.5" and 100
     * becomes "100.0".
     */
    @BindView(R.id.tv_withdrawal_price)
    TextView tvWithdrawalPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.cwv_withdrawal_card)
    CustomWithdrawalView cwvWithdrawalCard;
    @BindView(R.id.tv_withdrawal_desc)
    TextView tvWithdrawalDesc;
    @BindView(R.id.tv_query_reason)
    TextView tvQueryReason;
    /**
     * Visible only while the detail response carries a non-empty rejection description.
     */
    @BindView(R.id.rl_withdrawal_reason)
    RelativeLayout rlWithdrawalReason;
    @BindView(R.id.tv_reason_content)
    TextView tvReasonContent;

    /**
     * Type read from the intent; it selects the title, the description getters, the fee source,
     * the request type code and the minimum-amount rule.
     */
    private int withdrawalType;
    /**
     * Largest amount that may be withdrawn, parsed from the detail response. It stays 0 until that
     * arrives, which keeps the apply button disabled and clamps any positive input to "0.0".
     */
    private double maxMoney;
    /**
     * Card number from the detail response, shown in cwvWithdrawalCard and passed to the
     * confirmation screen.
     */
    private String cardNo = "";
    /**
     * False until a detail response reports a payment password. While it is false, the apply click
     * opens the set-password dialog instead of checking the amount.
     */
    private boolean hasPassword;
    /**
     * Full rejection text shown in the tv_query_reason dialog; only the shorter description goes
     * on the card.
     */
    private String forbidReason;

    /**
     * 设置标题并加载通道手续费提示语
     *
     * @param source 提现来源
     */
    private void loadC2CFeeDetail(int source) {
        // Source 7 gets one title and every other source another. The title is set synchronously
        // before the request starts, so type 1001 can overwrite it right after this call.
        if (source == 7) {
            setWhiteTitleBar(getString(2131820697));
        } else {
            setWhiteTitleBar(getString(2131821278));
        }
        // The source is sent as an integer, unlike the string type codes used in
        // loadWithdrawDetail.
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        WwdzNet.getInstance().createService(PayService.class).c2cFeeDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<C2CFeeDescRep>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<C2CFeeDescRep> response) {
                        C2CFeeDescRep feeDescData = response.getData();
                        // Only the exact string "0" hides the hint; any other rate, including
                        // null, shows it.
                        if ("0".equals(feeDescData.getFeeRate())) {
                            // 通道手续费为0，不需要提示
                            lyC2CHint.setVisibility(View.GONE);
                        } else {
                            lyC2CHint.setVisibility(View.VISIBLE);
                            // 替换文本中的$符号
                            String feeRate = feeDescData.getFeeRate() == null ? "" : feeDescData.getFeeRate();
                            // Every $ is replaced by the rate, so a rate of 0.6 turns "$%" into
                            // "0.6%".
                            String descTemplate = "3、提现会收取 $% 通道手续费，想要获取无手续费提现权限，".replace("$", feeRate);
                            tvC2CFeeRate.setText(descTemplate);
                            String openShopText = "可以开通正式店铺>";
                            SpannableString ss = new SpannableString(openShopText);
                            // The text is 9 characters long, so tipsStart = 9 - 7 = 2 and the
                            // characters from index 2 to 9 are coloured. Changing the text means
                            // revisiting this offset.
                            int tipsStart = ss.length() - 7;
                            int tipsEnd = ss.length();
                            // 设置文本颜色
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2792C3")), tipsStart, tipsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvToOpenShop.setText(ss);
                            // 点击跳转到配置的开店页面
                            tvToOpenShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The jump target is read from remote config under this key,
                                    // with the second argument as the fallback.
                                    String c2cFeeDetailJump = WwdzConfigHelper.getConfig("c2cFeeDetailJump",
                                            "https://h5.appmall.example/mall-web/shop/applyShop");
                                    SchemeUtil.openUrl(WithdrawalApplyActivity.this, c2cFeeDetailJump);
                                }
                            });
                        }
                    }

                    // A failure leaves the hint container as laid out and shows no message.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<C2CFeeDescRep> response) {

                    }
                });
    }

    /**
     * Each bind method fills the same two views, tvDesc and tvWithdrawalDesc, from a pair of model
     * getters. The wechat, payment and other variants all use the payment withdrawal pair.
     */
    private void bindWechatPaymentDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getPaymentWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getPaymentWithdrawalDetail());
    }

    private void bindPaymentDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getPaymentWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getPaymentWithdrawalDetail());
    }

    private void bindResellWithdrawalDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getResellWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getResellWithdrawalDetail());
    }

    private void bindCommissionWithdrawalDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getCommissionWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getCommissionWithdrawalDetail());
    }

    private void bindBalanceWithdrawalDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getBalanceWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getBalanceWithdrawalDetail());
    }

    private void bindWithdrawalDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getWithdrawalDetail());
    }

    private void bindOtherPaymentDesc(AdDescModel adDescModel) throws Exception {
        tvDesc.setText(adDescModel.getPaymentWithdrawalTitle());
        tvWithdrawalDesc.setText(adDescModel.getPaymentWithdrawalDetail());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Without the extra, as with the no-argument goWithdrawalApplication, the type defaults to
        // 1000.
        withdrawalType = getIntent().getIntExtra("withdrawal_type_key", 1000);
        // Types 1000, 7000 and 1001 set their title inside loadC2CFeeDetail and also request the
        // fee hint; the other types only set a title. Each case then asks IncomeUtils.fetchAdDesc
        // for the description model and binds it with its own method.
        switch (withdrawalType) {
            case 1000:
                loadC2CFeeDetail(2);
                IncomeUtils.fetchAdDesc((adDescModel -> bindPaymentDesc(adDescModel)));
                break;
            case 2000:
                setWhiteTitleBar(getString(2131820751));
                IncomeUtils.fetchAdDesc((adDescModel -> bindCommissionWithdrawalDesc(adDescModel)));
                break;
            case 3000:
                setWhiteTitleBar(getString(2131820697));
                IncomeUtils.fetchAdDesc((adDescModel -> bindBalanceWithdrawalDesc(adDescModel)));
                break;
            case 5000:
                setWhiteTitleBar(getString(2131820609));
                IncomeUtils.fetchAdDesc((adDescModel -> bindWithdrawalDesc(adDescModel)));
                break;
            case 6000:
                setWhiteTitleBar(getString(2131821278));
                IncomeUtils.fetchAdDesc((adDescModel -> bindResellWithdrawalDesc(adDescModel)));
                break;
            case 7000:
                loadC2CFeeDetail(7);
                IncomeUtils.fetchAdDesc((adDescModel -> bindOtherPaymentDesc(adDescModel)));
                break;
            case 1001:
                loadC2CFeeDetail(12);
                // Must follow loadC2CFeeDetail, which sets a title of its own for source 12.
                setWhiteTitleBar("微信货款提现");
                IncomeUtils.fetchAdDesc((adDescModel -> bindWechatPaymentDesc(adDescModel)));
                break;

            // An unknown type closes the screen, but the statements after the switch still run.
            default:
                finish();
        }
        cwvWithdrawalCard.setCustomTitle(getString(2131821373));

        // Runs on every edit, including the setText it performs itself.
        etWithdrawalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Input above maxMoney is replaced with maxMoney's text. That setText fires
                    // this method again, where the value now equals maxMoney and falls to the else
                    // branch. Example: with maxMoney 50, typing 60 writes "50.0" and the button is
                    // updated for 50.
                    if (!TextUtils.isEmpty(editable.toString().trim()) && Double.parseDouble(editable.toString().trim()) > maxMoney) {
                        etWithdrawalPrice.setText("" + maxMoney);
                        updateApplyButton(maxMoney);
                    } else {
                        // Empty input counts as 0, which leaves the button disabled for every type
                        // except 3000.
                        double amount = TextUtils.isEmpty(editable) ? 0.00 : Double.parseDouble(editable.toString().trim());
                        updateApplyButton(amount);
                    }
                    // Keeps the caret at the end after a programmatic setText.
                    moveCursorToEnd();
                } catch (Exception e) {
                    ToastUtil.showToastMessage("请正确输入提现金额");
                }
            }
        });
        // Places the caret after any prefilled text.
        moveCursorToEnd();
    }

    /**
     * 更新申请按钮状态和背景
     */
    private void updateApplyButton(double amount) {
        // The button is enabled only when maxMoney is positive and the type's rule passes. Type
        // 3000 accepts any amount, types 1000, 1001, 2000, 5000, 6000 and 7000 need at least 10,
        // and any other type stays disabled. Example: with maxMoney 200 and type 2000, an amount
        // of 9.99 gives disabled and 10 gives enabled. The state is recomputed only from the text
        // watcher.
        boolean isEnabled = false;  // 默认禁用，只在满足条件时才启用
        if (maxMoney > 0) {
            boolean isButtonActive = false;
            if (withdrawalType == 1000 && amount >= 10) {
                isButtonActive = true;
            }
            if (withdrawalType == 1001 && amount >= 10) {
                isButtonActive = true;
            }
            if (withdrawalType == 2000 && amount >= 10) {
                isButtonActive = true;
            }
            if (withdrawalType == 3000) {
                isButtonActive = true;
            }
            if (withdrawalType == 5000 && amount >= 10) {
                isButtonActive = true;
            }
            if (withdrawalType == 6000 && amount >= 10) {
                isButtonActive = true;
            }
            if (withdrawalType == 7000 && amount >= 10) {
                isButtonActive = true;
            }
            // 更新isEnabled的值
            isEnabled = isButtonActive;
        }
        tvApplyWithdrawal.setEnabled(isEnabled);
        // Picks one of two background resources by the same flag, so the look follows whether the
        // button is enabled.
        tvApplyWithdrawal.setBackgroundResource(isEnabled ? 2131231200 : 2131231199);
    }

    /**
     * 将光标移动到输入框末尾
     */
    private void moveCursorToEnd() {
        Editable editable = etWithdrawalPrice.getText();
        if (editable != null) {
            // An empty selection at the text's length puts the caret after the last character.
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * 更新原因卡片显示状态
     *
     * @param forbidWithdrawDesc    提现被拒原因描述
     * @param forbidWithdrawReasons 提现被拒原因
     */
    private void updateForbidReason(String forbidWithdrawDesc, String forbidWithdrawReasons) {
        // 存储完整的被拒原因
        this.forbidReason = forbidWithdrawReasons;

        // The full reasons are stored even when the description is empty. In that case the card is
        // hidden while forbidReason can still hold text.
        if (!TextUtils.isEmpty(forbidWithdrawDesc)) {
            ViewUtils.setVisible(rlWithdrawalReason, true);
            tvReasonContent.setText(forbidWithdrawDesc);
        } else {
            ViewUtils.setVisible(rlWithdrawalReason, false);
        }
    }

    /**
     * 显示设置密码对话框
     */
    private void showPasswordSetDialog() {
        // The header is built in code: full width, 50 dp tall, with centred 12 sp text.
        TextView headerView = new TextView(this);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("为了确保资金账户安全，提现需先设置支付密码！");
        headerView.setTextColor(Color.parseColor("#FFED4E44"));
        headerView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        headerView.setTextSize(12);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(50.0F)));
        ((WwdzBaseDialog) WwdzBottomListDialog.newInstance()
                .setHeaderView(headerView)
                .setRvMaxHeight(ViewUtil.dpToPx(250.0F))
                .setDataString("确定")
                .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                    // The list holds the single item "确定" and the position is not checked.
                    // Returning from the pay-code screen resumes this activity, and the reload in
                    // onResume refreshes hasPassword.
                    @Override
                    public void onItemClick(WwdzBottomListDialog mBottomListDialog, int position) {
                        // 跳转到设置密码页面
                        SettingPayCodeActivity.goSettingPayCode();
                    }
                }))
                .show(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_apply_withdrawal, R.id.tv_query_reason})
    public void click(View view) {
        // Both views in @OnClick share this handler and are told apart by id.
        int id = view.getId();
        if (id == R.id.tv_apply_withdrawal) {
            // hasPassword comes from the last detail response; without a password, no amount
            // checks are made.
            if (hasPassword) {
                String price = etWithdrawalPrice.getText().toString().trim();
                try {
                    // The amount is checked again here, whatever the button state: empty text and
                    // amounts above maxMoney each show their own toast and stop.
                    if (TextUtils.isEmpty(price)) {
                        ToastUtil.showToastMessage(getString(2131821699));
                        return;
                    }
                    // The trimmed string, not the parsed number, is passed on, so "10.50" reaches
                    // the confirmation screen exactly as typed.
                    double withdrawalAmount = Double.parseDouble(price);
                    if (withdrawalAmount > maxMoney) {
                        ToastUtil.showToastMessage(getString(2131821698));
                        return;
                    }
                    // 跳转确认提现页面
                    ConfirmWithdrawalActivity.goConfirmWithdrawal(withdrawalType, cardNo, price);
                } catch (Exception e) {
                    ToastUtil.showToastMessage("请正确输入提现金额");
                }
            } else {
                // 未设密码弹窗提示
                showPasswordSetDialog();
            }

        } else if (id == R.id.tv_query_reason) {
            // 点击查询原因
            if (!TextUtils.isEmpty(forbidReason)) {
                ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                        .setContent(forbidReason)
                        .setCommonAction("我知道了"))
                        .show(this);
            }
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return 2131493093;
    }

    @Override
    public void finish() {
        // Hides the soft keyboard on every finish, including the one initView calls for an unknown
        // type.
        super.finish();
        InputMethodUtil.hideKeyboard(WithdrawalApplyActivity.this);
    }

    /**
     * Opens the screen with no type extra, which initView reads as 1000.
     */
    public static void goWithdrawalApplication() {
        RouteUtils.navigation("/app/player/withdrawal_apply");
    }

    /**
     * Puts the type under the key that initView reads.
     */
    public static void goWithdrawalApplication(int withdrawalType) {
        Bundle bundle = new Bundle();
        bundle.putInt("withdrawal_type_key", withdrawalType);
        RouteUtils.navigation("/app/player/withdrawal_apply", bundle);
    }

    private void loadWithdrawDetail() {
        try {
            Map<String, Object> params = new HashMap<>();
            // Maps each type to the string code sent as "type"; a type not listed sends no type
            // parameter. Types 1000, 7000 and 1001 use the same codes (2, 7, 12) as their fee-hint
            // source.
            switch (withdrawalType) {
                case 1000:
                    params.put("type", "2");
                    break;
                case 3000:
                    params.put("type", "3");
                    break;
                case 2000:
                    params.put("type", "1");
                    break;
                case 5000:
                    params.put("type", "5");
                    break;
                case 6000:
                    params.put("type", "6");
                    break;
                case 7000:
                    params.put("type", "7");
                    break;
                case 1001:
                    params.put("type", "12");
                    break;
            }
            WwdzNet.getInstance().createService(PayService.class).getWithdrawDetail(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WithdrawDetailModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<WithdrawDetailModel> response) {
                            // A response without data changes nothing, so earlier values stay in
                            // place.
                            if (response.getData() != null) {
                                WithdrawDetailModel model = response.getData();
                                // The money string is parsed as a double, which then feeds the
                                // clamp, the button rule and the click check.
                                maxMoney = Double.parseDouble(model.getMoney());
                                cardNo = model.getCardNo();
                                tvWithdrawalPrice.setText("" + maxMoney);
                                cwvWithdrawalCard.setCustomContent(cardNo);

                                // 保存密码设置状态
                                hasPassword = model.getHasPassword();

                                // The description decides whether the card shows; the reasons are
                                // kept for the query dialog.
                                updateForbidReason(model.getForbidWithdrawDesc(), model.getForbidWithdrawReasons());
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<WithdrawDetailModel> response) {
                            // Only failures that carry a response show its message; others are
                            // silent.
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is built and subscribed, and only logs
            // them.
            LogConfig.logInfo("WithdrawalApplyActivity" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the limit, the card and the password state, e.g.
        // after returning from the pay-code screen opened by the password dialog.
        loadWithdrawDetail();
    }
}
