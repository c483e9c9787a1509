/*
 * Dialog that asks for the payment password with the system keyboard forced open. The optional
 * content string from newInstance is shown above the NewPasswordInputView. Each text change that
 * reaches the view's password length passes the text to PwdInputListener. The host answers a
 * failure through showErrorInfo, which shows or hides the message and empties the field. Back
 * presses and outside taps do not close the dialog; only its close or forget-password buttons do.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.NewPasswordInputView;

/**
 * Description: 支付密码输入弹窗确认弹窗
 */
public class WwdzPayPwdDialog extends WwdzBaseTipsDialog {

    @BindView(2131302204)
    TextView mTvPayContent;
    @BindView(2131299633)
    NewPasswordInputView mNewPwdInoutView;
    @BindView(2131301437)
    TextView mTvErrorInfo;

    private static final String EXTRA_CONTENT_STR = "extra_content_str";

    private PwdInputListener onPwdInputListener;

    public static WwdzPayPwdDialog newInstance(String content) {
        WwdzPayPwdDialog dialog = new WwdzPayPwdDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONTENT_STR, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wwdz_pay_pwd;
    }

    @Override
    public void initView() {
        // Back presses do not dismiss it; with setCanceledOnTouchOutside(false) below, only the
        // buttons close it.
        setCancelable(false);
        mNewPwdInoutView.requestFocus();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String content = bundle.getString(EXTRA_CONTENT_STR);
            // A missing or empty content string leaves the layout's own text in place.
            if (ValueUtils.isNotEmptyText(content)) {
                mTvPayContent.setText(content);
            }
        }

        mNewPwdInoutView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires on every change that lands exactly on the password length, so editing back
                // up to full length reports again, while shorter or cleared text reports nothing.
                if (mNewPwdInoutView.getText().length() == mNewPwdInoutView.getPasswordLength()) {
                    if (onPwdInputListener != null) {
                        onPwdInputListener.onPwdInput(mNewPwdInoutView.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        /** 获取Window 对象*/
        Window window = dialog.getWindow();
        if (window != null) {
            /** 设置弹框弹出时，键盘直接跟随（显示）弹框*/
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    @OnClick({2131301525, R.id.iv_close})
    void onViewClick(View view) {
        // Forget-password closes this dialog before opening the pay-code settings screen.
        if (view.getId() == R.id.tv_forgetPwd) {
            dismissAllowingStateLoss();
            SettingPayCodeActivity.goSettingPayCode();
        } else if (view.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }


    public interface PwdInputListener {
        void onPwdInput(String pwd);
    }

    /**
     * 设置密码输入监听
     *
     * @param onPwdInputListener
     */
    public void setOnPwdInputListener(PwdInputListener onPwdInputListener) {
        this.onPwdInputListener = onPwdInputListener;
    }

    /**
     * Does nothing until both views are bound. An empty message hides the error line, and the
     * field is cleared either way, so the next try starts empty without the listener firing.
     */
    public void showErrorInfo(String errorInfo) {
        if (mTvErrorInfo != null && mNewPwdInoutView != null) {
            if (ValueUtils.isNotEmptyText(errorInfo)) {
                mTvErrorInfo.setText(errorInfo);
                mTvErrorInfo.setVisibility(View.VISIBLE);
            } else {
                mTvErrorInfo.setVisibility(View.GONE);
            }
            mNewPwdInoutView.getText().clear();
        }
    }
}
