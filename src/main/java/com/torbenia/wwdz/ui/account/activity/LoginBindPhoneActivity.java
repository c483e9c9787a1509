/*
 * Lets a user sign in with a phone number and an SMS code, optionally carrying WeChat info passed
 * in through jump. initView wires text watchers that toggle clear icons and enable the login
 * button only while isInputValid holds. Tapping the code link calls sendSmsAuthCode2, which may
 * open a slider verification dialog; its result comes back through receiveEvent and triggers a
 * second send with token, sig and sessionId. A send that needs no verification starts the
 * 60-second countDownTimer. loginByPhoneAndAuthCode posts the credentials, stores the returned
 * token and login status and broadcasts event 5001. It then returns home, opens the returned H5
 * page, or finishes and runs the pending callback, depending on PendingManager.isReady.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.mobile.auth.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.dialog.SmsVerifyDialog;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定手机号码页面，用于获取手机号码、短信验证码，实现手机号码+短信验证码的登录。
 */
@Route(path = "/app/loginBindPhone")
public class LoginBindPhoneActivity extends BaseActivity {
    @BindView(2131296645)
    Button btn_login;
    @BindView(2131297263)
    EditText et_phone_number;
    @BindView(2131297289)
    EditText et_sms_code;
    @BindView(2131298428)
    ImageView iv_phone_clear_icon;
    @BindView(2131297956)
    ImageView iv_code_clear_icon;
    @BindView(2131301537)
    TextView tv_get_sms_code;
    @BindView(2131303603)
    WwdzTitleBar view_title_bar;
    @BindView(2131299498)
    LoginProtocolCheckView login_protocol_view;
    /**
     * Created by startCountDown and cancelled in onDestroy; each send that neither needs
     * verification nor returns type 3 assigns a new timer here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the slider verification dialog opened when the send response has type 2;
     * dismissSmsVerifyDialog closes and clears it.
     */
    private SmsVerifyDialog smsVerifyDialog;
    /**
     * Read from the intent in initView and placed unchanged into the login request as wechatInfo.
     */
    private String wechatInfoJson; // 微信回传信息
    /**
     * Set only just before returning home after a successful login with no jumpUrl, so finish
     * applies the fade transition only on that path.
     */
    private boolean exitAnimEnabled = false;

    /**
     * Stores the JSON under the same extra key that initView reads back, then routes to this
     * page's path.
     */
    public static void jump(String wechatInfoJson) {
        Bundle bundle = new Bundle();
        bundle.putString("param_wechat_info_json", wechatInfoJson);
        RouteUtils.navigation("/app/loginBindPhone", bundle);
    }

    @Override
    public void finish() {
        // The transition override follows super.finish so that it replaces the exit animation for
        // this finish.
        super.finish();
        if (exitAnimEnabled) {
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493009;
    }

    @Override
    public String getPageTitle() {
        return "手机号绑定页";
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        wechatInfoJson = getIntent().getStringExtra("param_wechat_info_json");
        view_title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps, as judged by ClickFilter, are ignored before the keyboard
                // is hidden.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(LoginBindPhoneActivity.this);
                SchemeUtil.clearH5LoginJump();
                // When PendingManager.isReady, back goes home instead of just closing this page;
                // the same flag makes onKeyDown swallow the hardware back key.
                if (PendingManager.isReady) {
                    NavigationHelper.returnHome(LoginBindPhoneActivity.this);
                } else {
                    finish();
                }
            }
        });
        et_phone_number.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty input shows the clear icon and uses 20dp text; empty input hides the
                // icon and uses 16dp.
                if (EditTextUtil.getTextLength(et_phone_number) > 0) {
                    ViewUtils.setVisible(iv_phone_clear_icon, true);
                    et_phone_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                } else {
                    ViewUtils.setVisible(iv_phone_clear_icon, false);
                    et_phone_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                }
                // Re-evaluated on every edit of either field, so the button always reflects both
                // current lengths.
                btn_login.setEnabled(isInputValid());
            }
        });
        et_sms_code.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EditTextUtil.getTextLength(et_sms_code) > 0) {
                    ViewUtils.setVisible(iv_code_clear_icon, true);
                    et_sms_code.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                } else {
                    ViewUtils.setVisible(iv_code_clear_icon, false);
                    et_sms_code.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                }
                btn_login.setEnabled(isInputValid());
            }
        });
        // Posted with a 100 ms delay rather than called directly, so the keyboard request runs
        // after initView has returned.
        et_phone_number.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(et_phone_number);
            }
        }, 100);
    }

    /**
     * One handler for both clear icons, the code link and the login button; quick repeat taps are
     * dropped before the switch.
     */
    @OnClick({2131298428, 2131297956, 2131301537, 2131296645})
    public void onViewClicked(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_phone_clear_icon:
                et_phone_number.setText(null);
                break;
            case R.id.iv_code_clear_icon:
                et_sms_code.setText(null);
                break;
            case R.id.tv_get_sms_code:
                // The phone format is checked before any request; a first send passes no
                // verification values, so the request map carries only phone.
                if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(et_phone_number))) {
                    ToastUtil.showToastMessage("请输入正确的手机号码");
                    return;
                }
                sendSmsAuthCode2(null, null, null);
                break;
            case R.id.btn_login:
                // Reported on every tap that passes the click filter, before protocol or phone
                // validation.
                TrackUtil.get().report().uploadElement(btn_login, "提交验证码按钮", true);
                // Protocol agreement is checked before the phone format, so an unchecked box stops
                // login even with a valid number.
                if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                    return;
                }
                if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(et_phone_number))) {
                    ToastUtil.showToastMessage("请输入正确的手机号码");
                    return;
                }
                loginByPhoneAndAuthCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Only code 1020 with callType "4" is handled; "4" matches the callType appended to the
        // slider URL in sendSmsAuthCode2.
        if (event.getCode() != 1020) { // H5安全验证结果事件
            return;
        }
        JsWebModel jsWebModel = (JsWebModel) event.getData();
        if (jsWebModel == null || !"4".equals(jsWebModel.getCallType())) {
            return;
        }
        String ncValue = jsWebModel.getNcData();
        String ncToken = jsWebModel.getNcToken();
        // ncData is a JSON object parsed into a string map; code is used only in the error toast,
        // while sig and csessionid must both be non-empty for the send to be retried.
        Map<String, String> ncValueMap = GsonUtil.fromJsonStringMap(ncValue);
        String verifyCode = ncValueMap.get("code"); // 验证返回的code
        String sign = ncValueMap.get("sig"); // 验证串
        String deviceId = ncValueMap.get("csessionid"); // 验证会话ID
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(deviceId)) {
            ToastUtil.showToastMessage("安全验证失败，请重试【" + verifyCode + "】");
            return;
        }
        // The dialog is closed before the retry, which resends the same phone together with the
        // token, sig and session ID.
        dismissSmsVerifyDialog();
        sendSmsAuthCode2(ncToken, sign, deviceId);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls that would otherwise update
        // tv_get_sms_code after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismissSmsVerifyDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because && binds tighter than ||, the back key returns true without calling super
        // whenever PendingManager.isReady; any other key, or back without the flag, goes to the
        // base class.
        return keyCode == KeyEvent.KEYCODE_BACK && PendingManager.isReady || super.onKeyDown(keyCode, event);
    }

    /**
     * A length-only check, 11 characters for the phone and 6 for the code; the phone format itself
     * is checked on click.
     */
    private boolean isInputValid() {
        return EditTextUtil.getTextLength(et_phone_number) == 11
                && EditTextUtil.getTextLength(et_sms_code) == 6;
    }

    private void dismissSmsVerifyDialog() {
        // Only a dialog that is still showing is closed and its reference cleared.
        if (smsVerifyDialog != null && smsVerifyDialog.isShowing()) {
            smsVerifyDialog.close();
            smsVerifyDialog = null;
        }
    }

    /**
     * token, sig and sessionId are each added only when non-empty, so the first call with three
     * nulls sends phone alone.
     */
    private void sendSmsAuthCode2(String token, String sig, String sessionId) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", EditTextUtil.getText(et_phone_number));
        if (!TextUtils.isEmpty(token)) {
            reqParams.put("token", token);
        }
        if (!TextUtils.isEmpty(sig)) {
            reqParams.put("sig", sig);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            reqParams.put("sessionId", sessionId);
        }
        // The loading dialog shown here is dismissed at the start of both the failure and success
        // callbacks.
        LoadingDialogManager.showDefault(mContext);
        WwdzNet.getInstance().createService(AccountServiceApi.class).sendSmsAuthCode(reqParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<SmsCodeModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SmsCodeModel> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SmsCodeModel> response) {
                        LoadingDialogManager.dismissAll();
                        if (response.getData() != null) {
                            // Type 2 opens the slider page with callType=4 so its result returns
                            // through receiveEvent; type 3 shows the server message; any other
                            // type counts as sent and starts the countdown. Null data shows the
                            // response message instead.
                            int type = response.getData().getType();
                            if (type == 2) { // 2：需安全验证
                                smsVerifyDialog = SmsVerifyDialog.newInstance();
                                ((WwdzBaseDialog) smsVerifyDialog.setUrl(WebUrls.getNchSliderV2Url() + "&callType=4"))
                                        .show(mContext);
                            } else if (type == 3) {
                                ToastUtil.showToastMessage(response.getData().getMsg());
                            } else {
                                ToastUtil.showToastMessage(getString(2131821553));
                                startCountDown();
                            }
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    private void startCountDown() {
        // Runs 60 000 ms in 1 000 ms steps; integer division turns, for example, 42 300 ms left
        // into a label of 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                tv_get_sms_code.setText("获取验证码");
                tv_get_sms_code.setTextColor(Color.parseColor("#CF142B"));
                tv_get_sms_code.setClickable(true);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_sms_code.setText(millisUntilFinished / 1000 + "s后重发");
                tv_get_sms_code.setTextColor(Color.parseColor("#FF989CA8"));
                // The link stays unclickable while ticking and becomes clickable again, with the
                // red color, in onFinish.
                tv_get_sms_code.setClickable(false);
            }
        };
        countDownTimer.start();
    }

    public void loginByPhoneAndAuthCode() {
        Map<String, Object> reqParams = new HashMap<>();
        // loginScene is 1 when PendingManager.isReady and 0 otherwise.
        reqParams.put("loginScene", PendingManager.isReady ? 1 : 0);
        reqParams.put("phone", EditTextUtil.getText(et_phone_number));
        reqParams.put("authCode", EditTextUtil.getText(et_sms_code));
        reqParams.put("source", "Android-" + CommonUtil.getChannel()); // 登录来源
        reqParams.put("wechatInfo", wechatInfoJson);
        LoadingDialogManager.showDefault(mContext);
        WwdzNet.getInstance().createService(AccountServiceApi.class).loginByPhoneAndAuthCode(reqParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<UserLoginModel> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToastOrDefault(errorType, response, "登录失败，请稍后再试");
                    }
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> response) {
                        LoadingDialogManager.dismissAll();
                        // Privacy agreement is recorded on every successful response, even when
                        // data is null.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                        if (response.getData() != null) {
                            // Token and login status are saved and onUserLogin runs before
                            // agreement types 1 and 2 are logged and event 5001 is posted.
                            AccountUtil.getInstance().saveToken(response.getData().getToken());
                            AccountUtil.getInstance().saveLoginStatus(response.getData().getLoginStatus());
                            AccountUtil.getInstance().onUserLogin();
                            List<Integer> agreementTypes = new ArrayList<>();
                            agreementTypes.add(1);
                            agreementTypes.add(2);
                            AccountUtil.getInstance().addAgreementLog2(agreementTypes, 1, "");
                            KeyboardUtils.hideSoftInput(LoginBindPhoneActivity.this);
                            EventBus.getDefault().post(new EventMessage<>(5001));
                            if (PendingManager.isReady) {
                                // isReady is cleared and isShowing set before navigating; an empty
                                // jumpUrl returns home with the fade exit, otherwise isAllowed is
                                // set and the H5 page opens before this page finishes.
                                PendingManager.isReady = false;
                                PendingManager.isShowing = true;
                                if (TextUtils.isEmpty(response.getData().getJumpUrl())) {
                                    exitAnimEnabled = true;
                                    NavigationHelper.returnHomeAndFinish(LoginBindPhoneActivity.this, false);
                                } else {
                                    PendingManager.isAllowed = true;
                                    NavigationHelper.openWebH5(response.getData().getJumpUrl());
                                    finish();
                                }
                            } else {
                                // Without isReady the page finishes first and the pending callback
                                // runs afterwards.
                                finish();
                                PendingManager.runPendingCallback();
                            }
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }
}
