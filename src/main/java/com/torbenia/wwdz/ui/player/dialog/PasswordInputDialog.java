/*
 * Shows a centered, full-width password prompt around a PasswordInputView, with confirm and cancel
 * buttons wired through ButterKnife. createDialog builds the window, and click handles both
 * buttons: a non-empty entry goes to a PasswordInputListener while the dialog stays open. Cancel
 * goes through dismiss, which first hides the soft keyboard if the password view has focus.
 * createDialog, click and dismiss each ask PatchProxy first, and they return at once when a patch
 * handles the call.
 */
package com.torbenia.wwdz.ui.player.dialog;

import com.torbenia.wwdz.util.InputMethodUtil;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.view.PasswordInputView;

/**
 * 支付密码输入框
 */
public class PasswordInputDialog extends BaseDialogFragment {
    /**
     * Handed to each PatchProxy.proxy call in this class; the isSupported flag of that call
     * decides whether the method body runs at all.
     */
    public static ChangeQuickRedirect redirect;

    @BindView(R.id.piv_password)
    PasswordInputView pivPassword;

    private PasswordInputListener inputListener;

    @Override
    public void initDialog(Bundle savedInstanceState) {
        // 本页空着，为重写框架功能
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 10481, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_password_input);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置软件盘弹起后所占的高度
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick({R.id.tv_password_determine, R.id.tv_password_cancel})
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 10482, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_password_determine:
                // An empty entry only shows a toast and returns, so the listener never receives an
                // empty string and the dialog stays open for another try.
                if (TextUtils.isEmpty(pivPassword.getText().toString())) {
                    ToastUtils.show(getString(R.string.player_input_pay_password));
                    return;
                }

                // Confirm does not call dismiss, so the dialog stays shown after the password is
                // passed on.
                if (inputListener != null) {
                    inputListener.onPasswordInput(pivPassword.getText().toString());
                }
                break;
            case R.id.tv_password_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 10483, new Class[0], void.class).isSupported) {
            return;
        }
        // Returns without dismissing when the fragment has no manager or no dialog, since
        // getDialog() is dereferenced just below.
        if (getFragmentManager() == null || getDialog() == null) {
            return;
        }

        // 隐藏软键盘
        View focusView = getDialog().getCurrentFocus();
        // The keyboard is hidden only when the focused view is the password input; focus
        // elsewhere, or no focus at all, skips this step.
        if (focusView instanceof PasswordInputView) {
            InputMethodUtil.hideKeyboardForView(getActivity(), focusView);
        }

        super.dismiss();
    }

    public interface PasswordInputListener {
        void onPasswordInput(String password);
    }
}
