/*
 * Shows a bottom-anchored, full-width hint about real-name verification, whose text is the title
 * passed to newInstance. newInstance stores the title under "title_key" in the arguments, and
 * initDialog later copies it into the bound TextView, so the dialog is meant to be created through
 * newInstance. Confirm calls the registered ConfirmListener and then closes the dialog. Cancel
 * closes it too, and so does any pause. createDialog, initDialog, click and onPause first let
 * PatchProxy answer the call and return early when a patch applies.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

/**
 * 实名认证提示弹窗
 */
public class RealNameIdentifyHintDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect redirect;

    @BindView(R.id.tv_real_name_identify_hint)
    TextView tvRealNameIdentifyHint;

    private int hintState = -1;

    private ConfirmListener confirmListener;

    /**
     * Static factory, so PatchProxy receives null in place of an instance.
     */
    public static RealNameIdentifyHintDialog newInstance(String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, null, redirect, true, 10488, new Class[]{String.class}, RealNameIdentifyHintDialog.class);
        if (proxy.isSupported) {
            return (RealNameIdentifyHintDialog) proxy.result;
        }
        RealNameIdentifyHintDialog dialog = new RealNameIdentifyHintDialog();
        Bundle args = new Bundle();
        args.putString("title_key", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 10489, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_real_name_identify_hint);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 10490, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Precondition: the arguments were set by newInstance, because getArguments() is
        // dereferenced here without a check.
        tvRealNameIdentifyHint.setText(getArguments().getString("title_key"));
    }

    @OnClick({R.id.tv_real_name_identify_determine, R.id.tv_real_name_identify_cancel})
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 10491, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_real_name_identify_determine:
                // dismiss runs only after determine() returns, so the listener runs while the hint
                // is still on screen.
                if(confirmListener != null) {
                    confirmListener.determine();
                    dismiss();
                }
                break;
            case R.id.tv_real_name_identify_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Dismisses on any pause a patch does not handle, so leaving the screen or moving the app to
     * the background closes the hint instead of keeping it for the return.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 10492, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        dismiss();
    }

    /**
     * The listener may be set at any time after newInstance, before the confirm button is tapped.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void determine();
    }
}
