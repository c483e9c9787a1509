/*
 * Confirmation dialog built directly as a Dialog with a fixed style and content, centred and full
 * width, that closes on an outside touch. Depending on the tapped view's id, the click handler
 * either calls the optional ConfirmListener and dismisses, or only dismisses. dismiss does nothing
 * when the fragment has no fragment manager.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class SecurityDialog extends BaseDialogFragment {

    private ConfirmListener confirmListener;

    public static SecurityDialog newInstance(){
        return new SecurityDialog();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The title feature must be requested before setContentView, or the platform rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493328);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT makes the window span the screen width, while the centre gravity keeps it
        // in the middle vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;;
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void click(View view){
        switch (view.getId()){
            case 2131299680:
                // The listener runs before dismiss. With no listener set, this case only
                // dismisses.
                if (confirmListener != null)
                    confirmListener.onConfirm();
                dismiss();
                break;
            case 2131298828:
                dismiss();
                // An id that matches neither case does nothing.
                break;
        }
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {

    }

    @Override
    public void dismiss() {
        // Skips the base dismissal when the fragment has no fragment manager, such as before it is
        // added or after it is removed.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    @FunctionalInterface
    public interface ConfirmListener{
        void onConfirm();
    }
}
