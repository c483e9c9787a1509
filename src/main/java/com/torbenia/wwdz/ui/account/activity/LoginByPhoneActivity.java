/*
 * Runs login by phone number: the user types an 11-digit number, passes the protocol check, and
 * sendSmsCode requests an SMS code before opening LoginInputSmsCodeActivity. If the server answers
 * with type 2, a slider verification dialog opens, and its result returns through the event bus
 * (code 1020, callType "4"), which calls sendSmsCode again with token, sig and session id. WeChat
 * login goes through a lazily built WXLoginHelper whose callback routes by PendingManager flags.
 * The last successful phone number and send time live in preferences, used both to prefill the
 * field and to throttle repeated sends.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.mobile.auth.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.dialog.SmsVerifyDialog;
import com.torbenia.wwdz.ui.account.direct.WXLoginHelper;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.ui.me.dialog.PermissionTipCommonDialog;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/loginByPhone")
public class LoginByPhoneActivity extends BaseActivity {

    /**
     * Intent extra read in initView with a default of true; passing false skips the opening
     * transition in jump and skips prefilling the last phone number.
     */
    public static final String PARAM_WITH_ANIM = "param_with_anim";

    @BindView(2131297872)
    ImageView iv_back_icon;

    @BindView(2131301807)
    TextView tv_jump_login;

    @BindView(2131298428)
    ImageView iv_phone_clear_icon;

    @BindView(2131297263)
    EditText et_phone_number;

    @BindView(2131296645)
    Button btn_login;

    @BindView(2131299498)
    LoginProtocolCheckView login_protocol_view;

    @BindView(2131298336)
    ImageView iv_login_by_wechat;

    /**
     * Kept so dismissSmsVerifyDialog can close the slider dialog once verification succeeds or the
     * activity is destroyed.
     */
    private SmsVerifyDialog smsVerifyDialog;

    private WXLoginHelper wxLoginHelper;

    private boolean withAnim;

    /**
     * Set after a WeChat login is started and checked by event 5001 in receiveEvent, so that event
     * does not close this page while WeChat login is under way.
     */
    private boolean wxLoginStarted;


    /**
     * Any exception, including from the Activity cast when no animation is wanted, is caught and
     * printed, so a failed start leaves the caller running.
     */
    public static void jump(Context context, boolean withAnim) {
        try {
            Intent intent = new Intent(context, LoginByPhoneActivity.class);
            intent.putExtra(PARAM_WITH_ANIM, withAnim);
            context.startActivity(intent);
            // Passing 0, 0 right after startActivity cancels the open animation, making the page
            // appear instantly.
            if (!withAnim) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default close transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void initToolBar() {
        // Both top-corner views are pushed below the status bar; only one of them is made visible
        // in initView.
        ViewUtil.addStatusBarTopMargin(iv_back_icon);
        ViewUtil.addStatusBarTopMargin(tv_jump_login);
    }

    @Override
    public void initView() {
        NavigationHelper.logoutAndNotify();
        // Defaults to true when the extra is absent, e.g. when opened through the route path
        // without jump.
        withAnim = getIntent().getBooleanExtra(PARAM_WITH_ANIM, true);
        // With PendingManager.isReady a skip link that returns home is shown; otherwise a back
        // icon that posts a refresh event and closes the page.
        if (PendingManager.isReady) {
            tv_jump_login.setVisibility(View.VISIBLE);
            tv_jump_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElement(v, "跳过", true);
                    KeyboardUtils.hideSoftInput(LoginByPhoneActivity.this);
                    SchemeUtil.clearH5LoginJump();
                    NavigationHelper.returnHomeAndFinish(LoginByPhoneActivity.this, false);
                }
            });
        } else {
            iv_back_icon.setVisibility(View.VISIBLE);
            iv_back_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    NavigationHelper.postRefreshEvent();
                    KeyboardUtils.hideSoftInput(LoginByPhoneActivity.this);
                    finish();
                }
            });
        }

        // 之前登录过的手机号，填充到输入框
        String lastPhoneNumber = PreferenceUtil.getInstance().getString("key_last_sms_code_phone");
        et_phone_number.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text size grows from 16 to 20 dip once any character is typed, and the clear
                // icon shows only while the field is non-empty.
                if (EditTextUtil.getTextLength(et_phone_number) > 0) {
                    ViewUtils.setVisible(iv_phone_clear_icon, true);
                    et_phone_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                } else {
                    ViewUtils.setVisible(iv_phone_clear_icon, false);
                    et_phone_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                // The button enables only at exactly 11 characters, so 10 or 12 keep it disabled;
                // isPhoneNumber checks the format again on click.
                btn_login.setEnabled(EditTextUtil.getTextLength(et_phone_number) == 11);
            }
        });
        // Set after the watcher is attached so the prefilled text also updates the clear icon,
        // size and button state; the cursor is moved to the end.
        if (withAnim && !TextUtils.isEmpty(lastPhoneNumber)) {
            et_phone_number.setText(lastPhoneNumber);
            et_phone_number.setSelection(lastPhoneNumber.length());
        }
        // The keyboard is requested 100 ms later through the field's message queue instead of
        // directly during initView.
        et_phone_number.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(et_phone_number);
            }
        }, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @OnClick({2131296645, 2131298428, 2131298336})
    public void onViewClicked(View v) {
        // One quick-click filter guards all three bound views, so a rapid second tap on any of
        // them is dropped.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_phone_clear_icon:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // login button.
                et_phone_number.setText(null);
                break;
            case R.id.iv_login_by_wechat:
                TrackViewData data = new TrackViewData();
                data.setButtonName("微信登录");
                data.setContent("微信登录-手机号");
                TrackUtil.get().report().uploadElementClick(iv_login_by_wechat, data);
                // The click is tracked before this check, so it is reported even when the protocol
                // is not agreed.
                if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                    return;
                }
                // Helper and callback are built once and reused on later taps; onDestroy releases
                // the helper.
                if (wxLoginHelper == null) {
                    wxLoginHelper = new WXLoginHelper();
                    wxLoginHelper.setLoginCallback(new WXLoginHelper.WxLoginCallback() {
                        @Override
                        public void onResult(boolean success, String url) {
                            KeyboardUtils.hideSoftInput(LoginByPhoneActivity.this);
                            if (success) {
                                // When isReady is set, the flags switch to isReady false and
                                // isShowing true, then an empty url goes home and a non-empty one
                                // opens that page with isAllowed set; otherwise the page closes
                                // and the pending callback runs.
                                if (PendingManager.isReady) {
                                    PendingManager.isReady = false;
                                    PendingManager.isShowing = true;
                                    if (TextUtils.isEmpty(url)) {
                                        // The started flag is cleared only on this branch; the
                                        // others finish the page.
                                        wxLoginStarted = false;
                                        NavigationHelper.returnHomeAndFinish(LoginByPhoneActivity.this, false);
                                    } else {
                                        PendingManager.isAllowed = true;
                                        NavigationHelper.openWebH5(url);
                                        finish();
                                    }
                                } else {
                                    finish();
                                    PendingManager.runPendingCallback();
                                }
                            } else {
                                // A failed WeChat login also closes this page.
                                finish();
                            }
                        }
                    });
                }
                wxLoginHelper.bindWechat(this);
                // Set after bindWechat so a later event 5001 leaves the page open.
                wxLoginStarted = true;
                break;
            case R.id.btn_login:
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("一键登录");
                trackViewData.setContent("一键登录-手机号");
                TrackUtil.get().report().uploadElementClick(btn_login, trackViewData);

                String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                boolean hasPermission = PermissionUtil.hasAllPermissions(this, permissions);

                // Compared ignoring case, so "Xiaomi" and "XIAOMI" both match.
                boolean isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
                // Only a Xiaomi device without READ_PHONE_STATE detours through the permission
                // request; every other case checks protocol and number at once.
                if (!hasPermission && isXiaomi) {
                    requestPhonePermissions(permissions);
                } else {
                    if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                        return;
                    }
                    if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(et_phone_number))) {
                        ToastUtil.showToastMessage("请输入正确的手机号码");
                        return;
                    }
                    // Nulls send the first request without slider verification parameters.
                    sendSmsCode(null, null, null);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key while isReady is set, leaving the skip link as the way out;
            // otherwise a refresh event is posted before default handling.
            if (PendingManager.isReady) {
                return true;
            }
            NavigationHelper.postRefreshEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends with the number currently in the field; code is stored as "token", and each of the
     * three values is added only when non-empty.
     */
    private void sendSmsCode(String code, String sig, String csessionId) {
        String lastSmsCodePhone = PreferenceUtil.getInstance().getString("key_last_sms_code_phone");
        // Holds elapsed milliseconds since the last successful send, not a timestamp.
        long lastSmsCodeTime = System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("key_last_sms_code_time");
        // Same number within 60000 ms reuses the earlier code: sent at t and retried at t+45 s
        // gives 45000 < 60000, so no request is made; at t+61 s, or with another number, a new
        // request goes out.
        if (EditTextUtil.getText(et_phone_number).equals(lastSmsCodePhone)
                && lastSmsCodeTime < 60 * 1000L) {
            ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.has_send_sms_code));
            LoginInputSmsCodeActivity.jump(EditTextUtil.getText(et_phone_number));
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phone", EditTextUtil.getText(et_phone_number));
        if (!TextUtils.isEmpty(code)) {
            paramMap.put("token", code);
        }
        if (!TextUtils.isEmpty(sig)) {
            paramMap.put("sig", sig);
        }
        if (!TextUtils.isEmpty(csessionId)) {
            paramMap.put("sessionId", csessionId);
        }
        // The loading dialog is dismissed in both onSuccess and onFailure.
        LoadingDialogManager.showDefault(mContext);

        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .sendSmsAuthCode(paramMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<SmsCodeModel>>(mContext) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SmsCodeModel> response) {
                        LoadingDialogManager.dismissAll();
                        // Type 2 opens the slider, type 3 shows the server message, and any other
                        // type counts as sent; null data shows the response message instead.
                        if (response.getData() != null) {
                            int type = response.getData().getType();
                            if (type == 2) {
                                smsVerifyDialog = SmsVerifyDialog.newInstance();
                                ((WwdzBaseDialog) smsVerifyDialog.setUrl(WebUrls.getNchSliderV2Url() + "&callType=4"))
                                        .show(LoginByPhoneActivity.this.mContext);
                            } else if (type == 3) {
                                ToastUtil.showToastMessage(response.getData().getMsg());
                            } else {
                                KeyboardUtils.hideSoftInput(LoginByPhoneActivity.this);
                                ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.send_sms_code_success));
                                // Time and phone are saved only on this branch, feeding the
                                // 60-second throttle and the prefill in initView.
                                LoginInputSmsCodeActivity.jump(EditTextUtil.getText(et_phone_number));
                                // 保存发送短信时间
                                PreferenceUtil.getInstance().putLong("key_last_sms_code_time", System.currentTimeMillis());
                                // 保存发送成功短信的手机号
                                PreferenceUtil.getInstance().putString("key_last_sms_code_phone", EditTextUtil.getText(et_phone_number));
                            }
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SmsCodeModel> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }
                });
    }

    @Override
    public String getPageTitle() {
        return "一键登录页";
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        switch (eventMessage.getCode()) {
            // Carries the slider result as a JsWebModel; a null payload is ignored.
            case 1020:
                JsWebModel jsWebModel = (JsWebModel) eventMessage.getData();
                if (jsWebModel == null) {
                    return;
                }
                if ("4".equals(jsWebModel.getCallType())) {
                    String ncData = jsWebModel.getNcData();
                    String nctoken = jsWebModel.getNcToken();
                    // ncData is a JSON object of strings; code appears only in the failure toast,
                    // while sig and csessionid are both required to resend.
                    Map<String, String> map = GsonUtil.fromJsonStringMap(ncData);
                    String code = map.get("code");
                    String sig = map.get("sig");
                    String csessionid = map.get("csessionid");
                    if (TextUtils.isEmpty(sig) || TextUtils.isEmpty(csessionid)) {
                        ToastUtil.showToastMessage("安全验证失败，请重试【" + code + "】");
                    } else {
                        dismissSmsVerifyDialog();
                        // The dialog closes before resending, and the top-level nctoken, not the
                        // map's code, becomes the token parameter.
                        sendSmsCode(nctoken, sig, csessionid);
                    }
                }
                break;
            case 5001:
                // 未登录退出微信登录返回登录页无需关闭页面
                if (!wxLoginStarted) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Helper release and dialog close run before super.onDestroy; the permission tip is
        // dismissed afterwards with any exception ignored.
        cancelWxLogin();
        dismissSmsVerifyDialog();
        super.onDestroy();
        try {
            if (permissionTipDialog != null) permissionTipDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void cancelWxLogin() {
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }

    private void dismissSmsVerifyDialog() {
        // The field is cleared only when the dialog was showing; otherwise the reference is kept.
        if (smsVerifyDialog != null && smsVerifyDialog.isShowing()) {
            smsVerifyDialog.close();
            smsVerifyDialog = null;
        }
    }

    /**
     * At most one tip dialog is tracked; requestPhonePermissions dismisses any previous one first.
     */
    private PermissionTipCommonDialog permissionTipDialog;

    private void requestPhonePermissions(String[] strings) {
        // Dismissed before replacing it so an older tip dialog is not left on screen.
        if (permissionTipDialog != null)
            permissionTipDialog.dismiss();
        permissionTipDialog = PermissionTipCommonDialog.newInstance(ValueUtils.joinStrings(strings));
        // Without a tip dialog the permission is not requested, and the same protocol and number
        // checks lead straight to sendSmsCode.
        if (permissionTipDialog == null) {
            if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                return;
            }
            if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(et_phone_number))) {
                ToastUtil.showToastMessage("请输入正确的手机号码");
                return;
            }
            sendSmsCode(null, null, null);
        } else {
            // The result arrives in onRequestPermissionsResult under request code 1004 while the
            // tip dialog is on screen.
            ActivityCompat.requestPermissions(this, strings, 1004);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                String permission = PermissionUtil.getPermissionDescription(strings[i]);
                // Empty descriptions are skipped and repeats are joined only once.
                if (!TextUtils.isEmpty(permission) && !stringBuilder.toString().contains(permission)) {
                    stringBuilder.append(permission);
                }
            }
            String content = stringBuilder.substring(0, stringBuilder.length() - 1);
            permissionTipDialog.setContent(content);
            ((WwdzBaseDialog) permissionTipDialog).show(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read, so a refusal still proceeds to the protocol and number
        // checks and the send.
        switch (requestCode) {
            case 1004: // 读取手机状态权限
                if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                    return;
                }
                if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(et_phone_number))) {
                    ToastUtil.showToastMessage("请输入正确的手机号码");
                } else {
                    sendSmsCode(null, null, null);
                }
                // Dismissal is reached only when the protocol check passes; failures while
                // dismissing are ignored.
                try {
                    if (permissionTipDialog != null) permissionTipDialog.dismiss();
                } catch (Exception e) {
                }
                break;
        }
    }
}
