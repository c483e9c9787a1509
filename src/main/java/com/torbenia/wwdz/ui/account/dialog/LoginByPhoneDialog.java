/*
 * Drives phone-number login from a dialog. The user types an 11-digit number, accepts the protocol
 * and taps login, and sendSmsAuthCode then asks the account service for an SMS code. The reply
 * type decides the next step: a slider check opens SmsVerifyDialogNew, whose result returns as
 * event 1020 and triggers a second request carrying token, sig and session id. A plain success
 * opens LoginInputSmsCodeDialog and records phone and time for a 60-second reuse window. WeChat
 * login is the other path, through WXLoginHelper, and once it starts isWxLogging stops event 5001
 * from closing the dialog.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.direct.WXLoginHelper;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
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
import java.util.List;
import java.util.Map;

public class LoginByPhoneDialog extends WwdzBaseTipsDialog {

    @BindView(2131297240)
    EditText et_phone_number;

    @BindView(2131296645)
    Button btn_login;

    @BindView(2131298022)
    ImageView iv_dialog_close;

    @BindView(2131298428)
    ImageView iv_phone_clear_icon;

    @BindView(2131298336)
    ImageView iv_login_by_wechat;

    @BindView(2131299498)
    LoginProtocolCheckView login_protocol_view;

    /**
     * Holds the slider dialog opened for a type 2 reply.
     */
    private SmsVerifyDialogNew smsVerifyDialog;
    private WXLoginHelper wxLoginHelper;
    private boolean isWxLogging;
    /**
     * Read in initView, so setWithAnim must be called before the view is initialized for the last
     * phone to be prefilled.
     */
    private boolean withAnim;

    /**
     * 判断是否已经存在输入短信验证码弹窗
     */
    private boolean checkHasInputSmsCodeDialog() {
        // Scans the parent manager's fragments from the most recently added and matches them by
        // simple class name. getParentFragmentManager throws when the dialog is not attached; that
        // exception and any other are caught and reported as false.
        try {
            if (getParentFragmentManager() != null) {
                if (ValueUtils.isNotEmptyCollection(getParentFragmentManager().getFragments())) {
                    List<Fragment> list = getParentFragmentManager().getFragments();
                    for (int j = list.size() - 1; j >= 0; j--) {
                        Fragment fragment = list.get(j);
                        if (fragment != null && LoginInputSmsCodeDialog.class.getSimpleName().equals(fragment.getClass().getSimpleName())) {
                            return true;
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void clearWxLoginHelper() {
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }

    private void closeSmsVerifyDialog() {
        // Only a dialog that is showing is closed and forgotten; otherwise the reference is kept.
        if (smsVerifyDialog != null && smsVerifyDialog.isShowing()) {
            smsVerifyDialog.close();
            smsVerifyDialog = null;
        }
    }
    public static LoginByPhoneDialog newInstance() {
        return new LoginByPhoneDialog();
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.dpToPx(344);
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.dpToPx(300);
    }

    @Override
    public void initView() {
        NavigationHelper.logoutAndNotify();
        final String lastPhone = PreferenceUtil.getInstance().getString("key_last_sms_code_phone");
        et_phone_number.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While text is present, the clear icon shows and the font is 20dip; when the
                // field is empty, the font is 16dip. Login is enabled only when the length is
                // exactly 11, so a 10- or 12-digit entry leaves the button disabled.
                if (EditTextUtil.getTextLength(et_phone_number) > 0) {
                    ViewUtils.setVisible(iv_phone_clear_icon, true);
                    et_phone_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                } else {
                    ViewUtils.setVisible(iv_phone_clear_icon, false);
                    et_phone_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                btn_login.setEnabled(EditTextUtil.getTextLength(et_phone_number) == 11);
            }
        });

        // The watcher is added before this prefill, so setText fires it and a stored 11-digit
        // number enables login at once. The cursor goes to the end.
        if (withAnim && !TextUtils.isEmpty(lastPhone)) {
            et_phone_number.setText(lastPhone);
            et_phone_number.setSelection(lastPhone.length());
        }
        // The keyboard request is posted to run 100 ms later instead of being made during
        // initView.
        et_phone_number.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(et_phone_number);
            }
        }, 100);
    }

    @Override
    public TrackDialogData makeTrackData(View rootView, boolean isShow) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("一键登录弹窗");
        // Ties the close, login and WeChat button IDs to the labels the tracker reports for them.
        trackDialogData.bindButtonName(2131298022, "关闭")
                .bindButtonName(2131296645, "一键登录")
                .bindButtonName(2131298336, "微信登录")
                .toBind(rootView);
        return trackDialogData;
    }

    @Override
    public void onDestroyView() {
        // The WeChat helper is released and any showing slider dialog is closed before the base
        // class tears down the view.
        clearWxLoginHelper();
        closeSmsVerifyDialog();
        super.onDestroyView();
    }

    @OnClick({2131298022, 2131296645, 2131298428, 2131298336})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case 2131298022:
                KeyboardUtils.hideSoftInput(et_phone_number);
                NavigationHelper.postRefreshEvent();
                close();
                break;
            case 2131296645:
                // The click is reported before the protocol and number checks, so it is counted
                // even when those checks stop the request.
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("一键登录");
                trackViewData.setContent("一键登录-手机号");
                TrackUtil.get().report().uploadElementClick(btn_login, trackViewData);

                if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                    return;
                }

                if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(et_phone_number))) {
                    ToastUtil.showToastMessage("请输入正确的手机号码");
                    return;
                }
                // With null verification values, the first request carries only the phone number.
                sendSmsAuthCode(null, null, null);
                break;
            case 2131298428:
                // Clearing the text fires the watcher, which hides this icon and disables login.
                et_phone_number.setText(null);
                break;
            case 2131298336:
                TrackViewData trackViewData2 = new TrackViewData();
                trackViewData2.setButtonName("微信登录");
                trackViewData2.setContent("微信登录-手机号");
                TrackUtil.get().report().uploadElementClick(iv_login_by_wechat, trackViewData2);
                if (!NavigationHelper.checkProtocolAgreed(login_protocol_view)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(et_phone_number);
                // The helper is created once and then reused. Its callback closes the dialog
                // whatever the result, and runs pending work first only on success.
                if (wxLoginHelper == null) {
                    wxLoginHelper = new WXLoginHelper();
                    wxLoginHelper.setLoginCallback(new WXLoginHelper.WxLoginCallback() {
                        @Override
                        public void onResult(boolean result, String msg) {
                            KeyboardUtils.hideSoftInput(et_phone_number);
                            if (result) {
                                PendingManager.runPendingCallback();
                            }
                            close();
                        }
                    });

                }
                wxLoginHelper.bindWechat(getContext());
                // Set after bindWechat and never reset here, so from then on event 5001 no longer
                // closes the dialog.
                isWxLogging = true;
                break;
        }
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        switch (message.getCode()) {
            case 8077:
                close();
                break;
            case 5001:
                if (!isWxLogging) {
                    close();
                }
                break;
            // Event 1020 carries the slider result. Ignoring it while a code-entry dialog already
            // exists keeps a second SMS request from being sent.
            case 1020:
                /**
                 * 输入短信验证码弹窗已经存在了，这里不再处理
                 */
                if (checkHasInputSmsCodeDialog()) {
                    return;
                }

                JsWebModel jsWebModel = (JsWebModel) message.getData();
                // Only callType "4" is handled, matching the parameter appended to the slider URL
                // in sendSmsAuthCode; other call types are left alone.
                if (jsWebModel != null && "4".equals(jsWebModel.getCallType())) {
                    String ncData = jsWebModel.getNcData();
                    String ncToken = jsWebModel.getNcToken();
                    Map<String, String> dataMap = GsonUtil.fromJsonStringMap(ncData);
                    String code = dataMap.get("code");
                    String sig = dataMap.get("sig");
                    String sessionId = dataMap.get("csessionid");
                    // Both sig and csessionid are required. code is used only in the failure
                    // toast, and the dialog stays open for another try.
                    if (TextUtils.isEmpty(sig) || TextUtils.isEmpty(sessionId)) {
                        ToastUtil.showToastMessage("安全验证失败，请重试【" + code + "】");
                        return;
                    }
                    // 发送验证码
                    closeSmsVerifyDialog();
                    sendSmsAuthCode(ncToken, sig, sessionId);
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsAuthCode(String ncToken, String sig, String sessionId) {
        final String lastPhone = PreferenceUtil.getInstance().getString("key_last_sms_code_phone");
        // This is the time elapsed since the last successful send. If the number equals the one
        // stored then and less than 60000 ms have passed, no request is made and the code-entry
        // dialog reopens. A retry 45000 ms after the last send reopens the dialog; one after 61000
        // ms calls the service.
        final long lastTime = System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("key_last_sms_code_time");
        if (EditTextUtil.getText(et_phone_number).equals(lastPhone) && lastTime < 60000) {
            ToastUtil.showToastMessage(ViewUtil.getStringById(2131821552));
            LoginInputSmsCodeDialog.newInstance()
                    .setPhoneNumber(EditTextUtil.getText(et_phone_number))
                    .show(getContext());
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", EditTextUtil.getText(et_phone_number));
        // Verification values are added only when non-empty, so the first request and the
        // post-slider request share this path.
        if (!TextUtils.isEmpty(ncToken)) {
            params.put("token", ncToken);
        }
        if (!TextUtils.isEmpty(sig)) {
            params.put("sig", sig);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // Both callbacks dismiss all loading dialogs before they act on the result.
        LoadingDialogManager.showDefault(mContext);
        WwdzNet.getInstance().createService(AccountServiceApi.class).sendSmsAuthCode(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<SmsCodeModel>>(mContext) {
                    @Override
                    public void onFailure(@NonNull WwdzNetErrorType errorType, WwdzNetResponse<SmsCodeModel> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SmsCodeModel> response) {
                        LoadingDialogManager.dismissAll();
                        if (response.getData() != null) {
                            int type = response.getData().getType();
                            if (type == 2) { //需要滑动验证
                                // The keyboard is hidden and a fresh slider dialog replaces the
                                // stored reference. Its URL carries callType=4 so that
                                // receiveEvent recognizes the reply.
                                KeyboardUtils.hideSoftInput(et_phone_number);
                                smsVerifyDialog = SmsVerifyDialogNew.newInstance();
                                smsVerifyDialog.setUrl(WebUrls.getNchSliderV3Url()+"&callType=4").show(mContext);
                            } else if(type == 3) {
                                // Type 3 shows the server's message and opens nothing.
                                ToastUtil.showToastMessage(response.getData().getMsg());
                            } else {
                                KeyboardUtils.hideSoftInput(et_phone_number);
                                ToastUtil.showToastMessage(ViewUtil.getStringById(2131821553));
                                LoginInputSmsCodeDialog.newInstance()
                                        .setPhoneNumber(EditTextUtil.getText(et_phone_number))
                                        .show(getContext());
                                // Phone and time are saved only in this branch, so the 60-second
                                // window starts at a successful send, not at a slider request or a
                                // failure.
                                PreferenceUtil.getInstance().putLong("key_last_sms_code_time", System.currentTimeMillis());
                                PreferenceUtil.getInstance().putString("key_last_sms_code_phone", EditTextUtil.getText(et_phone_number));
                            }
                        } else {
                            // With no data, the response message is shown and nothing else
                            // happens.
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131493301;
    }


    public LoginByPhoneDialog setWithAnim(boolean isAnim) {
        this.withAnim = isAnim;
        return this;
    }

    /**
     * Opts in to the event bus that delivers the codes handled in receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Touches outside do not dismiss the dialog; it closes through the close button, events or the
     * WeChat callback.
     */
    @Override
    protected boolean canDismissOutSide() {
        return false;
    }
}
