/*
 * Shows the screen where the user types the SMS code sent to a phone number and logs in with it.
 * The number arrives as a route extra from jump, is shown grouped 3-4-4, and
 * loginByPhoneAndAuthCode runs once the code field's length equals the view's code length. The
 * resend button calls sendSmsCode, which may open a slider verification dialog whose result
 * returns as an EventBus event; receiveEvent then retries sendSmsCode with the token, sig and
 * session id. A one-second CountDownTimer keeps the resend button disabled between sends, and
 * onDestroy cancels it and closes the dialog.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mobile.auth.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.dialog.SmsVerifyDialog;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputView;
import com.torbenia.wwdz.ui.login.LoginFlowState;
import com.torbenia.wwdz.ui.login.helper.LoginHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/loginInputSmsCode")
public class LoginInputSmsCodeActivity extends BaseActivity {
    /**
     * Key that jump writes into the route bundle and initView reads back from the intent extras.
     */
    public static final String PARAM_PHONE_NUMBER = "param_phone_number";
    /**
     * Kept so onDestroy can cancel it; each startCountDown call replaces the reference.
     */
    private CountDownTimer countDownTimer;
    private String phoneNumber;
    /**
     * When true, finish() plays a fade transition; set by the skip button and by a guide login
     * whose response has no jump URL.
     */
    private boolean exitWithAnim = false;
    /**
     * Set when sendSmsCode gets a type 2 response and cleared by dismissVerifyDialog.
     */
    private SmsVerifyDialog smsVerifyDialog;
    @BindView(2131301712)
    TextView tv_input_detail_label;
    @BindView(2131302592)
    TextView tv_send_sms_code;
    @BindView(2131303582)
    SmsCodeInputView view_sms_code_edit;
    @BindView(2131303603)
    WwdzTitleBar view_title_bar;

    private void dismissVerifyDialog() {
        WwdzBaseTipsDialog wwdzBaseTipsDialog = this.smsVerifyDialog;
        // The dialog is closed and the field nulled only while it is showing; a dialog that is no
        // longer showing keeps its reference.
        if (wwdzBaseTipsDialog != null && wwdzBaseTipsDialog.isShowing()) {
            this.smsVerifyDialog.close();
            this.smsVerifyDialog = null;
        }
    }

    /**
     * Uses only the first 11 characters, split 3-4-4, e.g. "12345678901" becomes "123 4567 8901";
     * a null, empty or shorter number yields an empty string.
     */
    private String getFormattedPhone() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.phoneNumber) && this.phoneNumber.length() >= 11) {
            sb.append(this.phoneNumber.substring(0, 3));
            sb.append(" ");
            sb.append(this.phoneNumber.substring(3, 7));
            sb.append(" ");
            sb.append(this.phoneNumber.substring(7, 11));
        }
        return sb.toString();
    }

    /**
     * Null or empty token, sig and sessionId are left out, so the resend button sends only the
     * phone while the post-slider retry sends all three.
     */
    private void sendSmsCode(String token, String sig, String sessionId) {
        HashMap params = new HashMap();
        params.put("phone", this.phoneNumber);
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(sig)) {
            params.put("sig", sig);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // Both callbacks dismiss this loading dialog before handling the result.
        LoadingDialogManager.showDefault(this.mContext);
        WwdzNet.getInstance().createService(AccountServiceApi.class).sendSmsAuthCode(params).subscribe(new WwdzObserver<WwdzNetResponse<SmsCodeModel>>(this.mContext) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<SmsCodeModel> wwdzNetResponse) {
                LoadingDialogManager.dismissAll();
                ToastUtil.showErrorToast(wwdzNetErrorType, wwdzNetResponse);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SmsCodeModel> wwdzNetResponse) {
                LoadingDialogManager.dismissAll();
                if (wwdzNetResponse.getData() != null) {
                    // Type 2 opens the slider dialog without starting the countdown, type 3 shows
                    // the server's message, and any other type counts as sent and starts a
                    // 60-second countdown; a null data object shows the response message instead.
                    int type = wwdzNetResponse.getData().getType();
                    if (type == 2) {
                        LoginInputSmsCodeActivity loginInputSmsCodeActivity = LoginInputSmsCodeActivity.this;
                        // The callType=4 added to the slider URL matches the "4" that receiveEvent
                        // checks, so the slider result is routed back here.
                        loginInputSmsCodeActivity.smsVerifyDialog = SmsVerifyDialog.newInstance();
                        ((WwdzBaseDialog) loginInputSmsCodeActivity.smsVerifyDialog.setUrl(WebUrls.getNchSliderV2Url() + "&callType=4")).show(loginInputSmsCodeActivity.mContext);
                    } else if (type == 3) {
                        ToastUtil.showToastMessage(wwdzNetResponse.getData().getMsg());
                    } else {
                        ToastUtil.showToastMessage(LoginInputSmsCodeActivity.this.getString(com.torbenia.wwdz.R.string.send_message_success));
                        LoginInputSmsCodeActivity.this.startCountDown(60000);
                    }
                } else {
                    ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                }
            }
        });
    }

    /**
     * Ticks every 1000 ms; each tick shows the remaining whole seconds, e.g. 59999 ms left shows
     * 59, and makes the button unclickable, while onFinish restores the label and makes it
     * clickable again.
     */
    private void startCountDown(long millisInFuture) {
        this.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            @RequiresApi(api = 16)
            public void onFinish() {
                LoginInputSmsCodeActivity.this.tv_send_sms_code.setText("重发验证码");
                LoginInputSmsCodeActivity.this.tv_send_sms_code.setTextColor(Color.parseColor("#CF142B"));
                LoginInputSmsCodeActivity.this.tv_send_sms_code.setClickable(true);
            }

            @Override
            @SuppressLint({"SetTextI18n"})
            public void onTick(long millisUntilFinished) {
                LoginInputSmsCodeActivity.this.tv_send_sms_code.setText("重发验证码(" + (millisUntilFinished / 1000) + "s)");
                LoginInputSmsCodeActivity.this.tv_send_sms_code.setTextColor(Color.parseColor("#FF989CA8"));
                LoginInputSmsCodeActivity.this.tv_send_sms_code.setClickable(false);
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Static entry point; the route carries the number under PARAM_PHONE_NUMBER for initView to
     * read.
     */
    public static void jump(String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_PHONE_NUMBER, phoneNumber);
        RouteUtils.navigation("/app/loginInputSmsCode", bundle);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the fade replaces the default exit transition, only when
        // exitWithAnim was set.
        if (this.exitWithAnim) {
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    public int getLayoutId() {
        return com.torbenia.wwdz.R.layout.activity_login_input_sms_code;
    }

    @Override
    public String getPageTitle() {
        return "获取验证码页";
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // Null when launched without the extra; getFormattedPhone then gives an empty string.
        this.phoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
        // If building the styled text throws, the catch sets the same wording as plain text so the
        // label still shows the number.
        try {
            SpanUtils label = SpanUtils.with(this.tv_input_detail_label);
            label.append("我们已向 ");
            label.setForegroundColor(Color.parseColor("#FF989CA8"));
            label.append(getFormattedPhone());
            label.setForegroundColor(Color.parseColor("#FF373C43"));
            label.setTypeface(ViewUtil.getBrownRegularTypeface());
            label.append(" 发送验证码短信，\n请查看短信并输入验证码");
            label.create();
        } catch (Exception e) {
            e.printStackTrace();
            this.tv_input_detail_label.setText("我们已向 " + getFormattedPhone() + " 发送验证码短信，\n请查看短信并输入验证码");
        }
        // The skip action exists only in the guide-login flow; it clears any pending H5 login jump
        // and opens the main page without logging in.
        if (LoginFlowState.isGuideLogin) {
            this.view_title_bar.setRightText("跳过");
            this.view_title_bar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickFilter.isFastClick()) {
                        LoginInputSmsCodeActivity.this.exitWithAnim = true;
                        TrackUtil.get().report().uploadElement(view, "跳过", true);
                        KeyboardUtils.hideSoftInput(LoginInputSmsCodeActivity.this);
                        SchemeUtil.clearH5LoginJump();
                        LoginHelper.goMainPage(LoginInputSmsCodeActivity.this, false);
                    }
                }
            });
        }
        this.view_sms_code_edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every text change but submits only when the entered length equals the
                // view's code length, so typing the last digit or pasting a full code logs in
                // without a button.
                if (EditTextUtil.getTextLength(LoginInputSmsCodeActivity.this.view_sms_code_edit) == LoginInputSmsCodeActivity.this.view_sms_code_edit.getCodeLength()) {
                    TrackUtil.get().report().uploadElement(LoginInputSmsCodeActivity.this.view_sms_code_edit, "检验验证码", true);
                    LoginInputSmsCodeActivity.this.loginByPhoneAndAuthCode();
                }
            }
        });
        // The keyboard request is posted on the code view with a 100 ms delay rather than made
        // immediately.
        this.view_sms_code_edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(LoginInputSmsCodeActivity.this.view_sms_code_edit);
            }
        }, 100);
        // Elapsed time since the stored send time; e.g. 15000 ms ago gives a 45000 ms countdown,
        // while anything over 60000, including a stored 0 as written after login, gives a full
        // 60000.
        long currentTimeMillis = System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("key_last_sms_code_time");
        startCountDown(currentTimeMillis <= 60000 ? 60000 - currentTimeMillis : 60000);
    }

    public void loginByPhoneAndAuthCode() {
        HashMap params = new HashMap();
        // loginScene is 1 during guide login and 0 otherwise.
        params.put("loginScene", Integer.valueOf(LoginFlowState.isGuideLogin ? 1 : 0));
        params.put("phone", this.phoneNumber);
        params.put("authCode", EditTextUtil.getText(this.view_sms_code_edit));
        // source is "Android-" followed by the channel from CommonUtil.
        params.put("source", "Android-" + CommonUtil.getChannel());
        LoadingDialogManager.showDefault(this.mContext);
        WwdzNet.getInstance().createService(AccountServiceApi.class).loginByPhoneAndAuthCode(params).subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(this.mContext) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<UserLoginModel> wwdzNetResponse) {
                LoadingDialogManager.dismissAll();
                ToastUtil.showErrorToastOrDefault(wwdzNetErrorType, wwdzNetResponse, "登录失败，请稍后再试");
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> wwdzNetResponse) {
                LoadingDialogManager.dismissAll();
                // Written before the data null check, so any successful response sets it, even one
                // without data.
                PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                if (wwdzNetResponse.getData() != null) {
                    AccountUtil.getInstance().saveToken(wwdzNetResponse.getData().getToken());
                    // A loginStatus of 2 means no WeChat is bound yet; that is stored as the bind flag.
                    AccountUtil.getInstance().saveBindWxStatus(wwdzNetResponse.getData().getLoginStatus() != 2);
                    AccountUtil.getInstance().saveLoginStatus(0);
                    AccountUtil.getInstance().refreshUserInfo();
                    // Saves the phone together with the code text still in the field.
                    LoginHelper.saveLoginRecord(LoginInputSmsCodeActivity.this.phoneNumber, EditTextUtil.getText(LoginInputSmsCodeActivity.this.view_sms_code_edit));
                    ArrayList parentIds = new ArrayList();
                    parentIds.add(1);
                    parentIds.add(2);
                    AccountUtil.getInstance().addAgreementLog2(parentIds, 1, "");
                    // Resetting to 0 makes the next initView see a large elapsed time and start a
                    // full 60-second countdown.
                    PreferenceUtil.getInstance().putLong("key_last_sms_code_time", 0L);
                    KeyboardUtils.hideSoftInput(LoginInputSmsCodeActivity.this);
                    EventBus.getDefault().post(new EventMessage<>(5001));
                    // Guide-login flags are cleared before navigating; with no jump URL the page
                    // fades out to the main page, otherwise pendingJump is set, the URL opened and
                    // the activity finished.
                    if (LoginFlowState.isGuideLogin) {
                        LoginFlowState.isGuideLogin = false;
                        LoginFlowState.guideLoginDone = true;
                        if (TextUtils.isEmpty(wwdzNetResponse.getData().getJumpUrl())) {
                            LoginInputSmsCodeActivity.this.exitWithAnim = true;
                            LoginHelper.goMainPage(LoginInputSmsCodeActivity.this, false);
                            return;
                        }
                        LoginFlowState.pendingJump = true;
                        LoginHelper.jumpByUrl(wwdzNetResponse.getData().getJumpUrl());
                        LoginInputSmsCodeActivity.this.finish();
                        return;
                    }
                    // Outside guide login the activity finishes first and then
                    // LoginFlowState.notifyLoginSuccess is called.
                    LoginInputSmsCodeActivity.this.finish();
                    LoginFlowState.notifyLoginSuccess();
                    return;
                }
                // A success response without data only shows its message; no token or login state
                // is saved.
                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        dismissVerifyDialog();
        super.onDestroy();
    }

    @OnClick(2131302592)
    public void onViewClicked(View view) {
        // ClickFilter drops rapid repeat taps so one tap sends one request.
        if (!ClickFilter.isFastClick()) {
            int id = view.getId();
            // send code button
            if (id == 2131302592) {
                sendSmsCode(null, null, null);
            }
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Only code 1020 events whose JsWebModel has callType "4" are handled, matching the slider
        // URL built in sendSmsCode.
        if (eventMessage.getCode() == 1020) {
            JsWebModel jsWebModel = (JsWebModel) eventMessage.getData();
            if (jsWebModel != null && "4".equals(jsWebModel.getCallType())) {
                String ncData = jsWebModel.getNcData();
                String ncToken = jsWebModel.getNcToken();
                // ncData is parsed as a JSON string map; code is used only in the failure toast.
                Map<String, String> ncResult = GsonUtil.fromJsonStringMap(ncData);
                String code = ncResult.get("code");
                String sig = ncResult.get("sig");
                String sessionId = ncResult.get("csessionid");
                // A missing sig or session id keeps the slider dialog open and shows the code;
                // otherwise the dialog is closed and the send retried with the verification
                // values.
                if (TextUtils.isEmpty(sig) || TextUtils.isEmpty(sessionId)) {
                    ToastUtil.showToastMessage("安全验证失败，请重试【" + code + "】");
                    return;
                }
                dismissVerifyDialog();
                sendSmsCode(ncToken, sig, sessionId);
            }
        }
    }
}
