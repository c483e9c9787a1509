/*
 * Dialog in which the user types the SMS code sent to a phone number, and which logs the user in
 * once the code is complete. The caller sets the number with setPhoneNumber before the dialog
 * shows. initView renders the number, starts the resend countdown and auto-submits through
 * loginByPhoneAndAuthCode when the input reaches full length. A resend goes through
 * sendSmsAuthCode, and when the server asks for a slider check it opens SmsVerifyDialogNew. The
 * slider's result comes back as event 1020 in receiveEvent, which calls sendSmsAuthCode again with
 * the returned token, signature and session id. The countdown timer and the slider dialog are held
 * in fields so onDestroyView can cancel and close them.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputViewNew;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;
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
 * 输入验证码弹窗
 **/
public class LoginInputSmsCodeDialog extends WwdzBaseTipsDialog {

    public static final String PARAM_PHONE_NUMBER = "param_phone_number";

    @BindView(R.id.tv_input_detail_label)
    TextView tv_input_detail_label;
    @BindView(R.id.view_sms_code_edit)
    SmsCodeInputViewNew view_sms_code_edit;
    @BindView(R.id.tv_send_sms_code)
    TextView tv_send_sms_code;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;

    @BindView(R.id.iv_dialog_close)
    ImageView iv_dialog_close;
    /**
     * Read by initView and by both requests, so it must be set before the dialog is shown; a null
     * value or one shorter than 11 characters shows an empty number in the label.
     */
    private String phoneNumber;

    /**
     * Held so receiveEvent and onDestroyView can close the slider dialog opened by
     * sendSmsAuthCode.
     */
    private SmsVerifyDialogNew smsVerifyDialog;
    /**
     * Replaced by each startTimeCountDown call; onDestroyView cancels whichever timer is current.
     */
    private CountDownTimer countDownTimer;

    public static LoginInputSmsCodeDialog newInstance() {
        return new LoginInputSmsCodeDialog();
    }

    @Override
    public void initView() {
        // 富文本
        try {
            // The number is drawn in a darker colour and the Brown typeface between two grey
            // segments; if building the spans throws, the catch writes the same sentence as plain
            // text.
            SpanUtils spanUtils = SpanUtils.with(tv_input_detail_label);
            spanUtils.append("我们已向 ");
            spanUtils.setForegroundColor(Color.parseColor("#FF989CA8"));
            spanUtils.append(getFormatPhoneNumber());
            spanUtils.setForegroundColor(Color.parseColor("#FF373C43"));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.append(" 发送验证码短信，\n请查看短信并输入验证码");
            spanUtils.create();
        } catch (Exception e) {
            e.printStackTrace();
            tv_input_detail_label.setText("我们已向 " + getFormatPhoneNumber() + " 发送验证码短信，\n请查看短信并输入验证码");
        }

        view_sms_code_edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit that leaves the input at exactly getCodeLength() characters,
                // so changing the last digit submits the code again.
                if (EditTextUtil.getTextLength(view_sms_code_edit) == view_sms_code_edit.getCodeLength()) {
                    TrackUtil.get().report().uploadElement(view_sms_code_edit, "检验验证码", true);
                    loginByPhoneAndAuthCode();
                }
            }
        });

        // The keyboard request goes through the view's queue 100 ms later instead of running
        // inside initView itself.
        view_sms_code_edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(view_sms_code_edit);
            }
        }, 100);

        // Remaining lock time comes from the last send time stored in preferences. A code sent
        // 15000 ms ago gives 60000 - 15000 = 45000 ms. Anything older than 60 s, including the 0
        // written after a login, restarts a full 60000 ms. A stored time ahead of the clock, such
        // as diff -5000, gives 65000 ms.
        long diffTime = System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("key_last_sms_code_time");
        long countTime = diffTime <= 60000 ? (60000 - diffTime) : 60000;
        startTimeCountDown(countTime);
    }

    private String getFormatPhoneNumber() {
        // Splits the first 11 characters into 3-4-4 groups, so "12345678901" becomes "123 4567
        // 8901"; extra characters are dropped, and shorter or empty input yields an empty string.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            return phoneNumber.substring(0, 3) + " " +
                    phoneNumber.substring(3, 7) + " " +
                    phoneNumber.substring(7, 11);
        } else {
            return "";
        }
    }

    /**
     * Logs in with the number and the current contents of the code input; a loading dialog covers
     * the request and is dismissed on both outcomes.
     */
    public void loginByPhoneAndAuthCode() {
        Map<String, Object> loginRequestParam = new HashMap<>();
        // loginScene is 1 while PendingManager.isReady is set and 0 otherwise.
        loginRequestParam.put("loginScene", PendingManager.isReady ? 1 : 0);
        loginRequestParam.put("phone", phoneNumber);
        loginRequestParam.put("authCode", EditTextUtil.getText(view_sms_code_edit));
        loginRequestParam.put("source", "Android-" + CommonUtil.getChannel());
        LoadingDialogManager.showDefault(mContext);
        WwdzNet.getInstance()
                .createService(AccountServiceApi.class)
                .loginByPhoneAndAuthCode(loginRequestParam)
                .subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<UserLoginModel> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToastOrDefault(errorType, response, "登录失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> response) {
                        LoadingDialogManager.dismissAll();
                        // Written before the data check, so it is stored even when the response
                        // carries no data.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
                        if (response.getData() != null) {
                            AccountUtil.getInstance().saveToken(response.getData().getToken());
                            // WeChat binding counts as done for every loginStatus other than 2.
                            AccountUtil.getInstance().saveBindWxStatus(response.getData().getLoginStatus() != 2);
                            AccountUtil.getInstance().saveLoginStatus(0);
                            AccountUtil.getInstance().onUserLogin();
                            NavigationHelper.saveSwitchAccount(phoneNumber, EditTextUtil.getText(view_sms_code_edit));
                            List<Integer> sceneIds = new ArrayList<>();
                            sceneIds.add(1);
                            sceneIds.add(2);
                            AccountUtil.getInstance().addAgreementLog2(sceneIds, 1, "");
                            // Resetting the stored send time to 0 makes the next code dialog start
                            // a full 60 s countdown, as computed in initView.
                            PreferenceUtil.getInstance().putLong("key_last_sms_code_time", 0L);
                            KeyboardUtils.hideSoftInput(view_sms_code_edit);
                            // Event 5001 is posted and the dialog closed before the pending
                            // callback runs.
                            EventBus.getDefault().post(new EventMessage<>(5001));
                            close();
                            PendingManager.runPendingCallback();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests a new code. The three arguments are empty on a plain resend and carry the slider
     * result when called from receiveEvent. Each is sent only if non-empty, under the keys token,
     * sig and sessionId.
     */
    private void sendSmsAuthCode(String ncToken, String key, String scene) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("phone", phoneNumber);
        if (!TextUtils.isEmpty(ncToken)) {
            requestParam.put("token", ncToken);
        }
        if (!TextUtils.isEmpty(key)) {
            requestParam.put("sig", key);
        }
        if (!TextUtils.isEmpty(scene)) {
            requestParam.put("sessionId", scene);
        }
        LoadingDialogManager.showDefault(mContext);
        WwdzNet.getInstance()
                .createService(AccountServiceApi.class)
                .sendSmsAuthCode(requestParam)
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
                            int type = response.getData().getType();
                            // Type 2 means a slider check is required: the keyboard is hidden and
                            // the web check opens with callType=4, the value receiveEvent accepts
                            // back. Type 3 shows the server's message. Any other type counts as
                            // sent and restarts the 60 s lock.
                            if (type == 2) {
                                KeyboardUtils.hideSoftInput(view_sms_code_edit);
                                smsVerifyDialog = SmsVerifyDialogNew.newInstance();
                                String url = WebUrls.getNchSliderV3Url() + "&callType=4";
                                smsVerifyDialog.setUrl(url).show(mContext);
                            } else if (type == 3) {
                                ToastUtil.showToastMessage(response.getData().getMsg());
                            } else {
                                String message = getString(R.string.send_sms_code_success_tips);
                                ToastUtil.showToastMessage(message);
                                startTimeCountDown(60 * 1000);
                            }
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Each one-second tick shows whole seconds left by integer division, so 45999 ms shows 45s,
     * and keeps the resend label grey and unclickable; onFinish turns it back into a red,
     * clickable label.
     */
    private void startTimeCountDown(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                tv_send_sms_code.setText("重发验证码");
                tv_send_sms_code.setTextColor(Color.parseColor("#CF142B"));
                tv_send_sms_code.setClickable(true);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_sms_code.setText("重发验证码(" + millisUntilFinished / 1000 + "s)");
                tv_send_sms_code.setTextColor(Color.parseColor("#FF989CA8"));
                tv_send_sms_code.setClickable(false);
            }
        }.start();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Event 1020 carries the slider page result; only callType "4", the value appended to the
        // URL in sendSmsAuthCode, belongs to this dialog.
        if (event.getCode() == 1020) {
            JsWebModel body = (JsWebModel) event.getData();
            if (body == null || !"4".equals(body.getCallType())) {
                return;
            }
            String ncData = body.getNcData();
            String ncToken = body.getNcToken();
            // ncData is parsed as a JSON map of strings. sig and csessionid are required, while
            // code only appears in the failure toast.
            Map<String, String> map = GsonUtil.fromJsonStringMap(ncData);
            String code = map.get("code");
            String key = map.get("sig");
            String scene = map.get("csessionid");
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(scene)) {
                ToastUtil.showToastMessage("安全验证失败，请重试【" + code + "】");
                return;
            }
            // On a complete result the slider dialog closes and the send is retried with the
            // token, signature and session id.
            closeSmsVerifyDialog();
            sendSmsAuthCode(ncToken, key, scene);
        }
    }

    @Override
    public TrackDialogData makeTrackData(View rootView, boolean isShowing) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("获取验证码弹窗");
        // Names the back and resend buttons so clicks under rootView are tracked with these
        // labels.
        trackDialogData.bindButtonName(R.id.iv_back_icon, "返回").
                bindButtonName(R.id.tv_send_sms_code, "重发验证码").
                toBind(rootView);
        return trackDialogData;
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.dpToPx(300);
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.dpToPx(344);
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_input_sms_code_layout_new;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from writing to tv_send_sms_code after the views
        // are torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        closeSmsVerifyDialog();
        super.onDestroyView();
    }

    private void closeSmsVerifyDialog() {
        // If the slider dialog is not showing, nothing is closed and the reference is kept.
        if (smsVerifyDialog != null && smsVerifyDialog.isShowing()) {
            smsVerifyDialog.close();
            smsVerifyDialog = null;
        }
    }

    public LoginInputSmsCodeDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @OnClick({R.id.iv_back_icon, R.id.iv_dialog_close, R.id.tv_send_sms_code})
    public void onViewClicked(View view) {
        // Clicks that ClickFilter marks as too quick are ignored.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_sms_code: // 发送验证码
                // A resend carries no slider data; the server may answer with type 2 and start the
                // slider flow.
                sendSmsAuthCode(null, null, null);
                break;
            case R.id.iv_dialog_close: // 关闭
                // The close icon hides the keyboard and posts event 8077 before closing, while the
                // back icon below only closes.
                KeyboardUtils.hideSoftInput(view_sms_code_edit);
                EventBusUtils.postEvent(new EventMessage<>(8077));
                close();
                break;
            case R.id.iv_back_icon: // 返回
                close();
                break;
        }
    }

}
