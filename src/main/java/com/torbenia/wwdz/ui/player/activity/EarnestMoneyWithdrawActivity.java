/*
 * Runs the buyer deposit withdrawal screen. On start it loads the withdrawable amount, bank
 * account, password flag and tip texts into fields and views, and enables the amount input only
 * after that load succeeds. Each edit re-checks the apply button against a 10-yuan minimum. A tap
 * on apply checks the amount, then either asks the user to set a payment password or opens the
 * password dialog. Entering a password submits the amount in cents, and on success the screen
 * closes. The `payPwdDialog` field ties submission results back to the dialog that is open.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.pay.dialog.WwdzPayPwdDialog;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.model.WithdrawDetailModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.NumberTextUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The route path here is the same string that `launch()` navigates to, so both must change
 * together.
 */
@Route(path = "/mine/buyerBailWithdraw")
public class EarnestMoneyWithdrawActivity extends BaseActivity {

    /**
     * Sent as the "type" parameter in both the detail request and the withdrawal request.
     */
    public static final int WITHDRAW_TYPE_BUYER = 11;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_withdraw_bank_card)
    TextView mTvWithdrawBankCard;
    @BindView(R.id.et_withdraw_money)
    EditText mEtWithdrawMoney;
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips_line_value)
    TextView mTvTipsLineValue;
    @BindView(R.id.tv_apply_withdraw)
    TextView mTvApplyWithdraw;
    @BindView(R.id.tv_withdraw_money_title_tips)
    TextView mTvWithdrawMoneyTitleTips;

    /**
     * Holds the most recently created password dialog, so that dismissal and error display act on
     * the one currently shown.
     */
    private WwdzPayPwdDialog payPwdDialog;
    /**
     * Stays false until the detail load succeeds, so a tap on apply before then opens the
     * set-password prompt.
     */
    private boolean hasPassword;
    /**
     * Parsed from the detail money string, and 0 until loaded; the apply tap rejects any amount
     * above it.
     */
    private double maxWithdrawMoney;
    /**
     * Text for the contract tips dialog; while it is null or empty, tapping the contract link
     * shows nothing.
     */
    private String withdrawDesc;

    /**
     * Opens this screen through the router path declared on the class.
     */
    public static void launch() {
        RouteUtils.navigation("/mine/buyerBailWithdraw");
    }


    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.withdraw2));
    }

    @Override
    public void initView() {
        // The empty view's reload button repeats the same detail request that starts the screen.
        mEmptyView.setReloadClickListener(() -> reloadWithdrawDetail());
        // 初始化状态：未获取到账户数据前禁用输入框
        mEtWithdrawMoney.setEnabled(false);
        // The input starts empty, so this disables the apply button until a valid amount is typed.
        updateApplyButton();
        mEtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit first goes through the decimal-input limiter, then the button state
                // is worked out again from the current text.
                NumberTextUtil.limitDecimalInput(mEtWithdrawMoney, s);
                updateApplyButton();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        reloadWithdrawDetail();
    }

    /**
     * Shared entry point for the first load and for retries from the empty view.
     */
    private void reloadWithdrawDetail() {
        loadWithdrawDetail();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, dialog fragments that were restored are
        // dismissed. The password listener and `payPwdDialog` are set only in `showPayPwdDialog`,
        // so a restored dialog would not be connected to this screen.
        if (savedInstanceState != null && ValueUtils.isNotEmptyCollection(getSupportFragmentManager().getFragments())) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 加载保证金提现详情
     */
    private void loadWithdrawDetail() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("type", WITHDRAW_TYPE_BUYER);

            // The loading state covers the content until the request finishes: `onSuccess`
            // switches to content and `onFailure` to the error view.
            mEmptyView.showLoading();
            WwdzNet.getInstance().createService(PayService.class)
                    .getWithdrawDetail(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<WithdrawDetailModel>>(this) {

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<WithdrawDetailModel> response) {
                            // Content is shown even when the data is null; in that case the input
                            // stays disabled and the other views are not filled in.
                            mEmptyView.showContent();
                            try {
                                if (response.getData() != null) {
                                    // 接口成功，启用输入框，可以进行输入操作
                                    mEtWithdrawMoney.setEnabled(true);

                                    WithdrawDetailModel detailModel = response.getData();
                                    // If the money string cannot be parsed, the catch below skips
                                    // the rest of the display, although the input has already been
                                    // enabled.
                                    maxWithdrawMoney = Double.parseDouble(detailModel.getMoney());
                                    // 可提现金额
                                    SpanUtils spanUtils = new SpanUtils();
                                    spanUtils.append(getString(R.string.withdraw_max_money));
                                    // In SpanUtils a style applies to the text appended just
                                    // before it, so the label gets 32dp here and the amount gets
                                    // 42dp below.
                                    spanUtils.setFontSize(32, true);
                                    spanUtils.append(detailModel.getMoney());

                                    spanUtils.setFontSize(42, true);
                                    mTvTotalMoney.setText(spanUtils.create());
                                    // 提现账户
                                    mTvWithdrawBankCard.setText(detailModel.getBankNameAndCardNo());
                                    // 设置状态
                                    hasPassword = detailModel.getHasPassword();
                                    withdrawDesc = detailModel.getWithdrawDesc();
                                    showWithdrawTips(detailModel.getWithdrawState());
                                    // The daily-limit note is shown only when the server sends
                                    // non-empty text for it.
                                    if (TextUtils.isEmpty(detailModel.getDailyLimitState())){
                                        mTvWithdrawMoneyTitleTips.setVisibility(View.GONE);
                                    }else {
                                        mTvWithdrawMoneyTitleTips.setVisibility(View.VISIBLE);
                                        mTvWithdrawMoneyTitleTips.setText(detailModel.getDailyLimitState());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<WithdrawDetailModel> response) {
                            // A response carrying a message also shows it as a toast; the error
                            // view text is built from both the error type and the response.
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                            mEmptyView.showError(ToastUtil.getErrorMessage(type, response));
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            LogConfig.logInfo("EarnestMoneyWithdrawActivity" + e.getMessage());
        }
    }


    @OnClick({R.id.tv_apply_withdraw, R.id.tv_contract})
    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_apply_withdraw) {
            // Quick repeated taps are ignored so that several password dialogs or toasts cannot
            // stack up.
            if (ClickFilter.isQuickClick()) {
                return;
            }
            if (hasPassword) {
                // The text is trimmed here, while `updateApplyButton` parses it untrimmed. The
                // checks run in order: empty, above the maximum, then below 10. For example, with
                // a maximum of 50, "60" shows the maximum tip, "5" shows the minimum tip and "20"
                // opens the dialog for 20.0. Text that does not parse falls into the catch and its
                // toast.
                String string = mEtWithdrawMoney.getText().toString().trim();
                try {
                    if (TextUtils.isEmpty(string)) {
                        ToastUtil.showToastMessage(getString(R.string.withdraw_money_tips));
                    } else if (Double.parseDouble(string) > maxWithdrawMoney) {
                        ToastUtil.showToastMessage(getString(R.string.withdraw_money_max_tips));
                    } else if (Double.parseDouble(string) < 10) {
                        ToastUtil.showToastMessage("最少提现10元哦");
                    } else {
                        showPayPwdDialog(Double.parseDouble(string));
                    }
                } catch (Exception e) {
                    ToastUtil.showToastMessage("请正确输入提现金额");
                }
            } else {
                // Without a payment password no amount is checked; the user is sent to set one
                // first.
                showSetPayPwdTips();
            }
        } else if (id == R.id.tv_contract) {
            if (ClickFilter.isQuickClick()) {
                return;
            }
            showTipsDialog(withdrawDesc);
        }


    }

    /**
     * Builds a bottom sheet with a 50dp red-on-grey header and a single "确定" item. Tapping that
     * item opens the payment password settings screen.
     */
    private void showSetPayPwdTips() {
        TextView headerTextView = new TextView(this);
        headerTextView.setGravity(Gravity.CENTER);
        headerTextView.setText("为了确保资金账户安全，提现需先设置支付密码！");
        headerTextView.setTextColor(Color.parseColor("#FFED4E44"));
        headerTextView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        headerTextView.setTextSize(12);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(50));
        headerTextView.setLayoutParams(layoutParams);
        WwdzBottomListDialog.newInstance()
                .setHeaderView(headerTextView)
                .setRvMaxHeight(ViewUtil.dpToPx(250))
                .setDataString("确定")
                .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(WwdzBottomListDialog bottomListDialog, int position) {
                        SettingPayCodeActivity.goSettingPayCode();
                    }
                })
                .show(this);
    }

    private void showPayPwdDialog(double money) {
        // A new dialog replaces the field on every call, and its title is formatted with the
        // amount as a double.
        payPwdDialog = WwdzPayPwdDialog.newInstance(getString(R.string.withdraw_confirm, money));
        payPwdDialog.setOnPwdInputListener(new WwdzPayPwdDialog.PwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                // The amount captured when the dialog was opened is submitted, so later edits to
                // the input do not change it.
                submitWithdraw(pwd, money);
            }
        });
        payPwdDialog.show(getSupportFragmentManager(), payPwdDialog.getTag());
    }

    /**
     * Errors during dismissal are swallowed, and a null field is skipped.
     */
    private void dismissPayPwdDialog() {
        try {
            if (payPwdDialog != null) {
                payPwdDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitWithdraw(String pwd, double money) {
        try {
            Map<String, Object> params = new HashMap<>();
            // The amount is multiplied by 100 and rounded to a whole number, e.g. 12.5 becomes 1250.
            params.put("money", Math.round(money * 100));
            params.put("password", pwd);
            params.put("type", WITHDRAW_TYPE_BUYER);
            showProgressDialog();
            WwdzNet.getInstance().createService(PayService.class)
                    .applyWithdraw(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                            hideProgressDialog();
                            dismissPayPwdDialog();
                            // Event 1113 is posted so that other subscribers can react to the
                            // completed withdrawal.
                            EventBusUtils.postEvent(new EventMessage<>(1113));
                            // The success toast shows the response data string, not the response
                            // message.
                            ToastUtil.showToastMessage(response.getData());
                            finishAfterDelay();
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                            hideProgressDialog();
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                // Code 60066 closes the password dialog and shows the message in a
                                // tips dialog. Any other error keeps the dialog open with the
                                // message shown inside it. A failure with no message only hides
                                // the progress.
                                if (response.getCode() == 60066) {
                                    dismissPayPwdDialog();
                                    showTipsDialog(response.getMessage());
                                } else {
                                    ToastUtil.showToastMessage(response.getMessage());
                                    showErrorView(response.getMessage());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("EarnestMoneyWithdrawActivity" + e.getMessage());
        }
    }

    /**
     * Does nothing if no password dialog has been created yet.
     */
    public void showErrorView(String message) {
        if (payPwdDialog != null) {
            payPwdDialog.showErrorInfo(message);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    private void finishAfterDelay() {
        // When `ToastUtils.isRealAndroidO` is true the screen finishes at once. Otherwise it
        // finishes 1000 ms later on the main thread, which leaves the success toast visible before
        // the screen closes.
        if (ToastUtils.isRealAndroidO) {
            finish();
        } else {
            MainThreadUtils.postDelayed(this::finishIfActive, 1000);
        }
    }

    private void finishIfActive() {
        // The delayed finish checks that the activity is still enabled, since it may already be
        // gone when the post runs.
        if (isActivityEnable()) {
            finish();
        }
    }

    /**
     * Enables apply only for a parsed amount of at least 10, so "9.5" disables it and "10" enables
     * it. Text that does not parse throws into the catch and leaves the button in its previous
     * state.
     */
    private void updateApplyButton() {
        try {
            String string = mEtWithdrawMoney.getText().toString();
            if (TextUtils.isEmpty(string)) {
                mTvApplyWithdraw.setEnabled(false);
            } else {
                double money = Double.parseDouble(string);
                mTvApplyWithdraw.setEnabled(money >= 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the state on "#" into a title and detail lines. "A#b#c" sets the title to "A" and the
     * lines to "b\nc". "A#" has no second part after split, so the lines keep their previous text.
     * Text with no "#" becomes the title and clears the lines. Empty input hides both views.
     */
    private void showWithdrawTips(String withdrawState) {
        try {
            if (ValueUtils.isNotEmptyText(withdrawState)) {
                mTvTipsTitle.setVisibility(View.VISIBLE);
                mTvTipsLineValue.setVisibility(View.VISIBLE);
                if (withdrawState.contains("#")) {
                    String[] tipsArray = withdrawState.split("#");
                    if (tipsArray.length > 0) {
                        mTvTipsTitle.setText(tipsArray[0]);
                    }
                    if (tipsArray.length > 1) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 1; i < tipsArray.length; i++) {
                            stringBuilder.append(tipsArray[i]);
                            if (i != tipsArray.length - 1) {
                                stringBuilder.append("\n");
                            }
                        }
                        mTvTipsLineValue.setText(stringBuilder);
                    }
                } else {
                    mTvTipsTitle.setText(withdrawState);
                    mTvTipsLineValue.setText("");
                }
            } else {
                mTvTipsTitle.setVisibility(View.GONE);
                mTvTipsLineValue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogConfig.logInfo("EarnestMoneyWithdrawActivity" + e.getMessage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earnest_money_withdraw;
    }

    @Override
    public String getPageTitle() {
        return "保证金提现";
    }

    /**
     * Shows nothing for empty content. It is used both for the withdrawal description and for the
     * 60066 error message.
     */
    private void showTipsDialog(String content) {
        if (ValueUtils.isNotEmptyText(content)) {
            WwdzNewTipsDialog wwdzNewTipsDialog = WwdzNewTipsDialog.newInstance();
            wwdzNewTipsDialog.setContent(content)
                    .setCommonAction("我知道了")
                    .show(mContext);
        }
    }

}
