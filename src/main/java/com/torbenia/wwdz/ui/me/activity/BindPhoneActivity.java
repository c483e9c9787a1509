/*
 * Lets the user replace an old bound phone number with a new one in two server steps. Tapping the
 * get-code view validates both numbers, asks for an SMS code to the new number, greys out and
 * disables that view, and starts a 60-second countdown that turns it back on. Tapping the update
 * view repeats the validation, requires a non-empty code, then asks the server whether the new
 * number is already registered. That boolean decides the confirmation text, and whether confirming
 * hands off to ChangePhoneNumActivity or calls updatePhone2 here. countDownTimer is the only
 * mutable state, and onDestroy cancels it.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.account.activity.ChangePhoneNumActivity;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

    @BindView(2131297155)
    EditText oldPhoneEdit;
    @BindView(2131297154)
    EditText newPhoneEdit;
    @BindView(2131297153)
    EditText msgCodeEdit;
    @BindView(2131301534)
    TextView getMsdCodeTv;
    @BindView(2131296684)
    TextView updateBindPhoneTv;

    /**
     * Holds the running resend countdown so onDestroy can cancel it; each performCount call
     * replaces it.
     */
    private CountDownTimer countDownTimer;

    /**
     * 校验绑定手机号
     */
    private void checkPhoneBind() {
        // Sends the code and both numbers exactly as typed; the update click handler has already
        // validated them and checked that the code is not empty.
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", msgCodeEdit.getText().toString());
        params.put("newPhone", newPhoneEdit.getText().toString());
        params.put("oldPhone", oldPhoneEdit.getText().toString());
        WwdzNet.getInstance().createService(AddressService.class).checkBind(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
                        // Shows the server message only when there is one; a failure with no
                        // message leaves the user without feedback.
                        if(wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())){
                            ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A data value of true means the new number already belongs to a
                        // registered user, which changes both the dialog text and what confirming
                        // does.
                        showBindConfirmDialog(response.getData().booleanValue());
                    }
                });
    }

    /**
     * Checks run in a fixed order: the old number's format, the new number's format, then the
     * exact-string inequality. The first failure shows its toast and returns false. Format
     * failures also move the caret to the end of the bad field.
     */
    private boolean validatePhones() {
        String oldPhone = oldPhoneEdit.getText().toString();
        if(!isValidPhone(oldPhone)){
            focusEditTextEnd(oldPhoneEdit);
            ToastUtil.showToastMessage(getString(R.string.phone_error));
            return false;
        }
        String newPhone = newPhoneEdit.getText().toString();
        if(!isValidPhone(newPhone)){
            focusEditTextEnd(newPhoneEdit);
            ToastUtil.showToastMessage(getString(R.string.new_phone_err));
            return false;
        }
        if(oldPhone.equals(newPhone)){
            ToastUtil.showToastMessage(getString(R.string.the_old_mobile_phone_number_is_the_same_as_the_new_mobile_phone_number));
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        Map<String, Object> params = new HashMap<>();
        // The code goes to the new number, the one being bound.
        params.put("phone", newPhoneEdit.getText().toString());
        WwdzNet.getInstance().createService(AddressService.class).sendSmsAuthCode(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> wwdzNetResponse) {
                        ToastUtil.showToastMessage("验证码获取失败");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        ToastUtil.showToastMessage("验证码发送成功");
                    }
                });
        // The countdown starts as soon as the request is subscribed, not in onSuccess, so the view
        // stays locked for the full 60 s whatever the send result.
        performCount();
    }


    private boolean isValidPhone(String phone) {
        // Empty or null input returns false before StringNumberUtil is called.
        if(TextUtils.isEmpty(phone)){
            return false;
        }

        return StringNumberUtil.isPhoneNumber(phone);

    }

    private void onGetCodeClick(View view) {
        if(!validatePhones()){
            return;
        }
        sendAuthCode();
        // The view is disabled only after validation passes, so invalid input leaves it clickable;
        // onFinish restores the background and clickability.
        getMsdCodeTv.setBackgroundResource(R.drawable.corners_cfcfcf_button_20dp);
        getMsdCodeTv.setClickable(false);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.binding_mobile_phone_number));
    }

    @Override
    public void initView() {
        getMsdCodeTv.setOnClickListener(v -> onGetCodeClick(v));
        updateBindPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!validatePhones()){
                    return;
                }

                // Only emptiness is checked here; the length filter below caps the code at 6
                // characters.
                if(TextUtils.isEmpty(msgCodeEdit.getText().toString())){
                    focusEditTextEnd(msgCodeEdit);
                    ToastUtil.showToastMessage(getString(R.string.verify_info));
                    return;
                }

                checkPhoneBind();
            }
        });

        msgCodeEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)}); //限制最多输入6个字符

        // Starts with the caret at the end of the old-number field.
        focusEditTextEnd(oldPhoneEdit);
    }

    private void focusEditTextEnd(EditText editText) {
        editText.requestFocus();
        // Puts the caret after the last character so the user can keep typing or delete from the
        // end.
        editText.setSelection(editText.getText().length());
    }

    private void showBindConfirmDialog(boolean userExist) {
       // The new number fills the %s. A registered number gets a warning that the existing account
       // and its orders will be deleted; otherwise the user is only asked to confirm.
       String bodyHintTxt = String.format(userExist ? "该手机号码已注册，若确定换绑，该账号及订单信息，将被删除，是否确认换绑：%s" : "是否确认换绑手机号码：%s", newPhoneEdit.getText().toString());
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setBodyText(bodyHintTxt);
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确定");
        commonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an existing user, passes the new number and a source tag to
                // ChangePhoneNumActivity and closes this screen; otherwise updates the binding
                // directly.
                if(userExist){
                    ChangePhoneNumActivity.toChangePhone(newPhoneEdit.getText().toString(), "BIND_PHONE_ACTIVITY");
                    finish();
                }else{
                    updatePhone2();
                }
            }
        });
        commonDialog.showDialog(this);
    }

    /**
     * 在用户不存在的情况下调用更新接口
     */
    private void updatePhone2() {
        // Unlike checkPhoneBind, this request carries only the two numbers and no code.
        Map<String, Object> params = new HashMap<>();
        params.put("newPhone", newPhoneEdit.getText().toString());
        params.put("oldPhone", oldPhoneEdit.getText().toString());
        WwdzNet.getInstance().createService(AddressService.class).updatePhone(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> wwdzNetResponse) {
                        // A null response shows nothing; a response without a message falls back
                        // to a generic failure toast.
                        if(wwdzNetResponse != null){
                            if(!TextUtils.isEmpty(wwdzNetResponse.getMessage())){
                                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                            }else{
                                ToastUtil.showToastMessage("手机换绑失败");
                            }

                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        ToastUtil.showToastMessage("绑定手机号码换绑成功");
                        // Closes the screen only after the server confirms the change.
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public String getPageTitle() {
        return "绑定手机号";
    }

    public void performCount() {
       // Runs 60 000 ms with 1 000 ms ticks; each tick shows the whole seconds left, so 42 300 ms
       // remaining displays "(42)后重发".
       countDownTimer =  new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                getMsdCodeTv.setText("(" + millisUntilFinished / 1000 + ")" + "后重发");
                getMsdCodeTv.setTextColor(getResources().getColor(R.color.color999999));
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                getMsdCodeTv.setText(R.string.re_get);
                getMsdCodeTv.setTextColor(getResources().getColor(R.color.color262626));
                // Restores the background and clickability that onGetCodeClick changed, so a new
                // code can be requested.
                getMsdCodeTv.setBackground(getResources().getDrawable(R.drawable.selector_default_button_20dp));
                getMsdCodeTv.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelled before super.onDestroy so no later tick or finish callback touches the
            // views of a destroyed activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // Passes the caller's number under the "phone" extra key.
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
}
