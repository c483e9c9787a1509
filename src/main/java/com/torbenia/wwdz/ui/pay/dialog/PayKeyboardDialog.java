/*
 * Bottom dialog that collects a six-digit payment password from an on-screen number keyboard
 * instead of the system keyboard. Key presses edit the disabled PasswordInputView, and once six
 * characters are present the PasswordListener gets the text. The host can then call showPwdError
 * to show a message and clear the entry for another try. The close and forget-password taps both
 * dismiss the dialog, and forget-password also opens the pay-code settings screen.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.PasswordInputView;
import com.torbenia.wwdz.view.xnumberkeyboard.NumberKeyboardListener;
import com.torbenia.wwdz.view.xnumberkeyboard.XNumberKeyboardView;

public class PayKeyboardDialog extends BaseDialogFragment {

    @BindView(2131302321)
    TextView tvPwdErrorTip;
    @BindView(2131299770)
    PasswordInputView passwordInputView;
    @BindView(2131303457)
    XNumberKeyboardView keyboardView;

    private PasswordListener passwordListener;

    public static PayKeyboardDialog newInstance() {
        return new PayKeyboardDialog();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Normal);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_keyboard);
        // Anchored to the bottom at full screen width; a touch outside cancels it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle bundle) {
        passwordInputView.setSplitLineWidth(0.5f);
        passwordInputView.setContMargin(0.5f);
        // The field is unfocused and disabled, so text reaches it only through the keyboard
        // listener below.
        passwordInputView.clearFocus();
        passwordInputView.setEnabled(false);

        keyboardView.setOnNumberKeyboardListener(new NumberKeyboardListener() {
            @Override
            public void onKeyClick(int keyCode, String keyLabel) {
                if (keyCode == -12) {
                    // keyCode == -12, is delete key
                    int start = passwordInputView.length() - 1;
                    // With an empty field there is nothing to delete.
                    if (start >= 0) {
                        passwordInputView.getText().delete(start, start + 1);
                    }
                } else {
                    // Digits beyond six are ignored, but a key press at six characters still
                    // reaches the check below, so the same password is reported again.
                    if (passwordInputView.getText().length() < 6) {
                        passwordInputView.append(keyLabel);
                    }
                    if (passwordInputView.getText().length() == 6) {
                        if (passwordListener != null) {
                            passwordListener.onPasswordComplete(passwordInputView.getText().toString());
                        }
                    }
                }
            }
        });
    }

    @OnClick({2131301525, 2131297626})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Dismissal that tolerates state loss, so closing also works after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_forgetPwd:
                dismissAllowingStateLoss();
                SettingPayCodeActivity.goSettingPayCode();
                break;
            default:
        }
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * Clearing the text lets the user start over without the listener firing, because it fires
     * only from key presses.
     */
    public void showPwdError(String errorInfo) {
        tvPwdErrorTip.setText(errorInfo);
        ViewUtils.setVisible(tvPwdErrorTip, true);
        if (passwordInputView != null) {
            passwordInputView.getText().clear();
        }
    }

    /**
     * Called each time a key press leaves exactly six characters in the field.
     */
    public interface PasswordListener {
        /**
         * 输入完成
         *
         * @param password
         */
        void onPasswordComplete(String password);
    }
}
