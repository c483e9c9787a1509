/*
 * Runs a sign-in screen that uses a phone number and an SMS code. When a WeChat info JSON extra is
 * passed in, it serves as a bind-phone screen instead. That extra, stored in wechatInfoJson, sets
 * the title, button text and protocol visibility, and decides whether the login request carries
 * it. A code request may answer with a slider check; its result comes back as event 1020, whose
 * values feed sendSmsAuthCode3 again. A sent code starts a 60-second countdown that locks the send
 * button; a successful login saves the token and then either opens WeChat binding or posts event
 * 5001 and finishes.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.dialog.SmsVerifyDialog;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the same path that toPhoneLogin navigates to, so the bundle extra it sets is
 * what getIntent returns here.
 */
@Route(path = "/app/phone_login")
public class PhoneLoginActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields; the ids of the four clickable ones are the same ids listed
     * on onViewClicked.
     */
    @BindView(2131299498)
    LoginProtocolCheckView loginProtocolView;
    @BindView(2131297240)
    EditText etInputPhone;
    @BindView(2131298428)
    ImageView ivPhoneClearIcon;
    @BindView(2131297238)
    EditText etInputMsgCode;
    @BindView(2131297956)
    ImageView ivCodeClearIcon;
    @BindView(2131301535)
    TextView tvGetMsgCode;
    @BindView(2131302229)
    TextView tvPhoneLogin;
    /**
     * At most one running timer: startCountDown cancels the old one first, and onDestroy cancels
     * and clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the slider check opens; dismissSmsVerifyDialog clears it only after closing a
     * dialog that is showing.
     */
    private SmsVerifyDialog smsVerifyDialog;
    /**
     * Null or empty means the plain login flow; any other value selects the bind-phone flow and is
     * sent as wechatInfo on login.
     */
    private String wechatInfoJson;

    @Override
    public int getLayoutId() {
        return 2131493032;
    }

    @Override
    public String getPageTitle() {
        // Reads the extra straight from the intent rather than the field, so this does not depend
        // on initView having run; a null intent or empty extra gives the login page title.
        return (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("param_wechat_info_json"))) ? "手机号登录页" : "绑定手机号页";
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(NavigationHelper.isEmptyOrNull(wechatInfoJson) ? "手机号登录" : "绑定手机号");
        // Back hides the soft keyboard before finishing so it does not stay open after this screen
        // closes.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(PhoneLoginActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Must be stored before the lines below that pick the button text and protocol visibility
        // from it.
        wechatInfoJson = getIntent().getStringExtra("param_wechat_info_json");
        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                ViewUtils.setViewVisible(ivPhoneClearIcon, text.length() > 0);
                // Each edit re-checks the button: an 11-character phone with a 5-character code
                // keeps it disabled, and typing the sixth code character enables it.
                tvPhoneLogin.setEnabled(isInputValid());
            }
        });
        etInputMsgCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                ViewUtils.setViewVisible(ivCodeClearIcon, text.length() > 0);
                tvPhoneLogin.setEnabled(isInputValid());
            }
        });

        // 根据场景更新页面布局，主要有登录流程和绑定流程
        tvPhoneLogin.setText(NavigationHelper.isEmptyOrNull(wechatInfoJson) ? "立即登录" : "立即绑定");
        // The protocol check view shows only in the login flow, and onViewClicked checks agreement
        // only in that flow.
        ViewUtils.setViewVisible(loginProtocolView, NavigationHelper.isEmptyOrNull(wechatInfoJson));

        // The keyboard request is queued on the field to run 100 ms later, after initView has
        // returned, instead of running now.
        etInputPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etInputPhone);
            }
        }, 100);
    }

    /**
     * 手机号和验证码输入是否合法
     */
    private boolean isInputValid() {
        // Checks lengths only; the phone format is checked separately with StringNumberUtil when a
        // button is pressed.
        return EditTextUtil.getLength(etInputPhone) == 11 && EditTextUtil.getLength(etInputMsgCode) == 6;
    }

    private void dismissSmsVerifyDialog() {
        try {
            // A dialog that is not showing keeps its reference. Any exception from closing is
            // printed and swallowed, so callers such as onDestroy carry on.
            if (smsVerifyDialog != null && smsVerifyDialog.isShowing()) {
                smsVerifyDialog.close();
                smsVerifyDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an SMS code for the typed phone. The button passes three nulls, so only the phone
     * is sent. After a slider check, receiveEvent calls this again with the token, sig and session
     * id, and each is added only when non-empty.
     */
    private void sendSmsAuthCode3(String ncToken, String ncSig, String ncSessionId) {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", EditTextUtil.getText(etInputPhone));
        if (!TextUtils.isEmpty(ncToken))
            param.put("token", ncToken);
        if (!TextUtils.isEmpty(ncSig))
            param.put("sig", ncSig);
        if (!TextUtils.isEmpty(ncSessionId))
            param.put("sessionId", ncSessionId);
        WwdzNet.getInstance().createService(AccountServiceApi.class).sendSmsAuthCode(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<SmsCodeModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SmsCodeModel> responseObject) {
                        ToastUtil.showErrorToast(type, responseObject);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SmsCodeModel> responseObject) {
                        if (responseObject.getData() != null) {
                            int type = responseObject.getData().getType();
                            // Type 2 asks for the slider check; the callType=4 value appended here
                            // is what receiveEvent matches to route the result back.
                            if (type == 2) {
                                smsVerifyDialog = SmsVerifyDialog.newInstance();
                                smsVerifyDialog.setUrl(WebUrls.getNchSliderV2Url() + "&callType=4")
                                    .show(mContext);
                            } else if (type == 3) {
                                ToastUtil.showToastMessage(responseObject.getData().getMsg());
                            } else {
                                ToastUtil.showToastMessage(getString(2131821553));
                                startCountDown();
                            }
                        } else {
                            // With no data, only the response message is shown and the send button
                            // stays usable.
                            ToastUtil.showToastMessage(responseObject.getMessage());
                        }
                    }
                });
    }

    private void startCountDown() {
        // Cancelling first keeps two timers from writing to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                // Restores the label, colour, background and clickability that onTick changed.
                tvGetMsgCode.setText("获取验证码");
                tvGetMsgCode.setTextColor(Color.parseColor("#CF142B"));
                tvGetMsgCode.setBackgroundResource(2131231005);
                tvGetMsgCode.setClickable(true);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left: 42,500 ms gives (42s)后重发.
                tvGetMsgCode.setText("(" + millisUntilFinished / 1000 + "s)" + "后重发");
                tvGetMsgCode.setTextColor(Color.parseColor("#96999D"));
                tvGetMsgCode.setBackgroundResource(2131230995);
                // The button is not clickable while counting, so a code cannot be requested again
                // until onFinish restores it.
                tvGetMsgCode.setClickable(false);
            }
        };
        countDownTimer.start();
    }

    /**
     * 用户手机号 + 验证码登录接口
     */
    public void loginByPhoneAndAuthCode() {
        // Sends the typed phone and code with a source tag built from the channel; wechatInfo is
        // added only in the bind-phone flow.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", EditTextUtil.getText(etInputPhone));
        map.put("authCode", EditTextUtil.getText(etInputMsgCode));
        map.put("source", "Android-" + CommonUtil.getChannel());
        if (!NavigationHelper.isEmptyOrNull(wechatInfoJson)) {
            map.put("wechatInfo", wechatInfoJson);
        }
        // The progress dialog is hidden on both the failure path and the success path.
        showProgressDialog();
        WwdzNet.getInstance().createService(AccountServiceApi.class).loginByPhoneAndAuthCode(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<UserLoginModel> responseObject) {
                        hideProgressDialog();
                        ToastUtil.showErrorToastOrDefault(type, responseObject, "登录失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> responseObject) {
                        hideProgressDialog();
                        // Stored on every successful response before the data check, so it is
                        // saved even when data is null.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
                        if (responseObject.getData() != null) {
                            AccountUtil.getInstance().saveToken(responseObject.getData().getToken());
                            AccountUtil.getInstance().saveLoginStatus(responseObject.getData().getLoginStatus());
                            // Status 2 with WeChat installed opens WeChat binding and leaves this
                            // screen open. Otherwise the status is reset to 0 and login completes
                            // here.
                            if (responseObject.getData().getLoginStatus() == 2 && CommonUtil.isWxAppInstalled()) { // 未绑定微信时跳转至绑定微信页面
                                BindWXActivity.toBindWX();
                            } else {
                                AccountUtil.getInstance().saveLoginStatus(0);
                                AccountUtil.getInstance().onUserLogin();
                                // Saves the phone and code for account switching, logs agreement
                                // types 1 and 2 with source 1, then hides the keyboard, posts 5001
                                // and finishes.
                                NavigationHelper.saveSwitchAccount(EditTextUtil.getText(etInputPhone),
                                        EditTextUtil.getText(etInputMsgCode));
                                List<Integer> typeList = new ArrayList<>();
                                typeList.add(1);
                                typeList.add(2);
                                AccountUtil.getInstance().addAgreementLog2(typeList, 1, "");
                                KeyboardUtils.hideSoftInput(PhoneLoginActivity.this);
                                EventBus.getDefault().post(new EventMessage<>(5001));
                                finish();
                            }
                        } else {
                            ToastUtil.showToastMessage(responseObject.getMessage());
                        }
                    }
                });
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Needed for receiveEvent to get events 5001 and 1020.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        switch (eventMessage.getCode()) {
            case 5001:
                // On 5001 an instance finishes only when the top activity is not a
                // PhoneLoginActivity; the instance that posted the event finishes itself right
                // after posting.
                if (!(ActivityStack.getInstance().getTopActivity() instanceof PhoneLoginActivity))
                    finish();
                break;
            case 1020:
                // call_type为4时为获取验证码时出现的验证弹框的回调
                JsWebModel jsWebModel = (JsWebModel) eventMessage.getData();
                // Only slider results tagged callType 4, as opened in sendSmsAuthCode3, are
                // handled here.
                if (jsWebModel != null && "4".equals(jsWebModel.getCallType())) {
                    String data = jsWebModel.getNcData();
                    String token = jsWebModel.getNcToken();
                    Map<String, String> ncDataMap = GsonUtil.fromJsonStringMap(data);
                    String code = ncDataMap.get("code");
                    String sig = ncDataMap.get("sig");
                    String sessionId = ncDataMap.get("csessionid");
                    // The retry needs both sig and csessionid. If either is empty, the toast shows
                    // the returned code and the dialog stays open.
                    if (TextUtils.isEmpty(sig) || TextUtils.isEmpty(sessionId)) {
                        ToastUtil.showToastMessage("安全验证失败，请重试【" + code + "】");
                    } else {
                        // The dialog closes before the code request is resent with the
                        // verification values.
                        dismissSmsVerifyDialog();
                        sendSmsAuthCode3(token, sig, sessionId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passing null or empty opens the login flow; a JSON string opens the bind-phone flow.
     */
    public static void toPhoneLogin(String wechatInfoJson) {
        Bundle bundle = new Bundle();
        bundle.putString("param_wechat_info_json", wechatInfoJson);
        RouteUtils.navigation("/app/phone_login", bundle);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that no later tick or finish writes to the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismissSmsVerifyDialog();
        super.onDestroy();
    }

    @OnClick({2131298428, 2131297956, 2131301535, 2131302229})
    public void onViewClicked(View view) {
        // Quick repeat clicks are dropped before any branch runs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_phone_clear_icon:
                etInputPhone.setText(null);
                break;
            case R.id.tv_get_msg_code:
                TrackUtil.get().report().uploadElement(tvGetMsgCode, "获取验证码", true);
                // A code request needs a valid phone number but not protocol agreement.
                if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(etInputPhone))) {
                    ToastUtil.showToastMessage("请输入正确的手机号码");
                } else {
                    sendSmsAuthCode3(null, null, null);
                }
                break;
            case R.id.iv_code_clear_icon:
                etInputMsgCode.setText(null);
                break;
            case R.id.tv_phone_login:
                TrackUtil.get().report().uploadElement(tvPhoneLogin, NavigationHelper.isEmptyOrNull(wechatInfoJson) ? "登录" : "绑定", true);
                // In the login flow agreement is checked first; if it is not given, only the
                // keyboard is hidden. The bind-phone flow skips that check, and its protocol view
                // is hidden.
                if (NavigationHelper.isEmptyOrNull(wechatInfoJson)) {
                    if (NavigationHelper.checkProtocolAgreed(loginProtocolView)) { // 根据协议同意与否判断是否执行登录功能
                        if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(etInputPhone))) {
                            ToastUtil.showToastMessage("请输入正确的手机号码");
                        } else {
                            loginByPhoneAndAuthCode();
                        }
                    } else {
                        KeyboardUtils.hideSoftInput(this);
                    }
                } else {
                    if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(etInputPhone))) {
                        ToastUtil.showToastMessage("请输入正确的手机号码");
                    } else {
                        loginByPhoneAndAuthCode();
                    }
                }
                break;
            default:
                break;
        }
    }
}
