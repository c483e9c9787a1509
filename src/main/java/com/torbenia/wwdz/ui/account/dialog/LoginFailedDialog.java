/*
 * Shows a centered, full-width login-failure dialog with an optional message and a tappable phone
 * text. Callers build it with newInstance, may attach an ActionListener with setListener, and then
 * show it. initDialog writes into the Butter Knife-bound views, so binding must be done before it
 * runs. Each of the three clickable views closes the dialog; the phone text and the ok button
 * first notify the listener if one is set.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.ValueUtils;

public class LoginFailedDialog extends BaseDialogFragment {
    @BindView(R.id.tv_go_phone)
    TextView tv_go_phone;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Set only through newInstance; when it is null or empty, initDialog leaves tv_msg with
     * whatever text the layout gives it.
     */
    public String message;
    private ActionListener listener;
    public static LoginFailedDialog newInstance(String message) {
        LoginFailedDialog dialog = new LoginFailedDialog();
        dialog.message = message;
        return dialog;
    }

    @Override
    public Dialog createDialog() {
        Dialog mDialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_login_failed);
        // Touching outside the dialog cancels it, with no listener callback.
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        // Width MATCH_PARENT makes the window span the screen width, and gravity CENTER places it
        // vertically in the middle.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return mDialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        // The phone text is fixed here on every creation, not taken from newInstance.
        tv_go_phone.setText("4000-000-000");
        if(!ValueUtils.isEmpty(message))
            tv_msg.setText(message);
    }

    @Override
    public void dismiss() {
        // Skips dismissing when the fragment has no manager, so a late click or a second dismiss
        // does not reach super.dismiss while detached.
        if (getFragmentManager() == null) return;
        super.dismiss();
    }

    @OnClick({R.id.left_button, R.id.tv_go_phone, R.id.ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button: //关闭
                dismiss();
                break;
            case R.id.tv_go_phone: //拨打电话
                // The listener runs before dismiss, so its callback sees the dialog still open;
                // with no listener the tap only closes the dialog.
                if(listener != null) listener.onCallPhone();
                dismiss();
                break;
            case R.id.ok: //确定
                if(listener != null) listener.onConfirm();
                dismiss();
                break;
        }
    }

    /**
     * 设置响应
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onConfirm();
        void onCallPhone();
    }

}
