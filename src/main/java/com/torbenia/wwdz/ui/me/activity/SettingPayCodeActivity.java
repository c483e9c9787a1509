/*
 * Sets the payment password. The user first requests an SMS code for the account phone. The send
 * button is then disabled and counts down 60 seconds in a CountDownTimer that codeClick replaces
 * and onDestroy cancels. Submitting checks that the code and both passwords are filled in and that
 * the passwords match, then posts them to PayService. On success it shows a toast, broadcasts
 * event 6103 and closes the page.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.imsdk.utils.IMFunc;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码的界面
 */
@Route(path = "/app/setting_pay_code")
public class SettingPayCodeActivity extends BaseActivity {
    @BindView(2131302213)
    TextView tvPayPwdCode;

    @BindView(2131297260)
    EditText etPayPwdCode;

    @BindView(2131297258)
    EditText etPayPwd1;

    @BindView(2131297259)
    EditText etPayPwd2;

    @BindView(2131302215)
    TextView tvPayPwdPhone;

    /**
     * Only one timer is kept. codeClick cancels the old one before making a new one, and onDestroy
     * cancels the last one.
     */
    private CountDownTimer countDownTimer;

    /**
     * The checks run in order and stop at the first problem, moving focus to the field that needs
     * fixing. Values are trimmed, so input that is only spaces counts as empty, and " 1234"
     * matches "1234".
     */
    private void submitNewPayPassword() {
        if (TextUtils.isEmpty(getCodeText())) {
            ToastUtil.showToastMessage(getString(R.string.please_input_right_code));
            etPayPwdCode.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(getPassword1Text())) {
            ToastUtil.showToastMessage(getString(R.string.please_input_right_password));
            etPayPwd1.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(getPassword2Text())) {
            ToastUtil.showToastMessage(getString(R.string.please_input_right_password));
            etPayPwd2.requestFocus();
            return;
        }

        if (!TextUtils.equals(getPassword1Text(), getPassword2Text())) {
            ToastUtil.showToastMessage(getString(R.string.please_input_right_password_same));
            etPayPwd2.requestFocus();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The phone and userId come from AccountUtil, not from the screen. The visible phone text
        // is only used for the empty check in sendVerificationCode.
        map.put("phone", AccountUtil.getInstance().getPhone2());
        map.put("code", getCodeText());
        map.put("userId", AccountUtil.getInstance().getUserId2());
        map.put("password", getPassword1Text());
        map.put("confirmPassword", getPassword2Text());
        WwdzNet.getInstance().createService(PayService.class)
                .setPaymentPasswordNew(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> baseResult) {
                        ToastUtil.showToastMessage(SettingPayCodeActivity.this.getString(R.string.set_password_success));
                        EventBusUtils.postEvent(new EventMessage<Object>(6103));
                        SettingPayCodeActivity.this.finish();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                        // Shows the server message when a response exists; otherwise it shows a
                        // generic network message.
                        ToastUtil.showToastMessage(response!=null?response.getMessage(): "网络开小差了，请稍后再试~");
                    }
                });
    }

    private void sendVerificationCode() {
        // The phone text is filled from AccountUtil.getPhone2 in initView, so an empty value here
        // means the account had no phone when the page opened.
        if (TextUtils.isEmpty(getPhoneText())) {
            ToastUtil.showToastMessage("未获取到手机号码，请返回重试");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", AccountUtil.getInstance().getPhone2());
        map.put("userId", AccountUtil.getInstance().getUserId2());
        WwdzNet.getInstance().createService(PayService.class)
                .sendSmsCode(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(SettingPayCodeActivity.this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> baseResult) {
                        ToastUtil.showToastMessage(SettingPayCodeActivity.this.getString(R.string.msg_code_send_success));
                        // The button is greyed out and disabled before the countdown starts, and
                        // only the timer's onFinish enables it again.
                        tvPayPwdCode.setTextColor(Color.parseColor("#D2D2D2"));
                        tvPayPwdCode.setBackgroundResource(R.drawable.shape_send_code_no_click);
                        tvPayPwdCode.setEnabled(false);
                        codeClick();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                        ToastUtil.showToastMessage(response!=null?response.getMessage(): "网络开小差了，请稍后再试~");
                    }
                });
    }

    private String getCodeText() {
        return etPayPwdCode.getText().toString().trim();
    }

    private String getPassword1Text() {
        return etPayPwd1.getText().toString().trim();
    }

    private String getPassword2Text() {
        return etPayPwd2.getText().toString().trim();
    }

    private String getPhoneText() {
        return tvPayPwdPhone.getText().toString().trim();
    }

    public static void goSettingPayCode() {
        RouteUtils.navigation("/app/setting_pay_code");
    }

    /**
     * Handles both the send-code and the complete taps. Any other id does nothing.
     */
    @OnClick({2131302213, 2131302214})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_pwd_code:
                sendVerificationCode();
                break;

            case R.id.tv_complete:
                submitNewPayPassword();
                break;
            default:
        }
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.set_zfmm));
    }

    @Override
    public String getPageTitle() {
        return "设置支付密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_paycode;
    }

    @Override
    public void initView() {
        tvPayPwdPhone.setText(AccountUtil.getInstance().getPhone2());
        //若为华为手机,且android版本>=8.1.0,则打开数字键盘
        if (IMFunc.isBrandHuawei() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)) {
            // A number input type has no password variation, so masking is set separately with
            // PasswordTransformationMethod.
            etPayPwd1.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPayPwd2.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPayPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPayPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Ticks every 1000 ms for 60000 ms. Integer division shows whole seconds, so 59,998 ms left
     * shows "(59)后重发". onFinish restores the text, the red colour and the background, and enables
     * the button again.
     */
    public void codeClick() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tvPayPwdCode.setText("(" + millisUntilFinished / 1000 + ")后重发");
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                tvPayPwdCode.setText(R.string.forget_send_code);
                tvPayPwdCode.setTextColor(Color.parseColor("#CF142B"));
                tvPayPwdCode.setBackgroundResource(R.drawable.shape_send_code);
                tvPayPwdCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tvPayPwdCode after the page is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        //退出键盘
        InputMethodUtil.hideKeyboard(this);
    }
}
