/*
 * Shows a bottom tip dialog with a title, a confirm button and a cancel button. The constructor
 * sets the layout and window and then wires both buttons. Confirm calls the optional listener and
 * then dismisses; cancel only dismisses. The text setters can be used right after construction
 * because the views are found then.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.modelcommon.R;

public class TipDialog extends Dialog{
    /**
     * Optional; with none set, confirm just closes the dialog.
     */
    private OnConfirmListener confirmListener;
    private TextView titleView;
    private TextView confirmView;

    public TipDialog(@NonNull Context context) {
        super(context, R.style.bottomTipDialog);
        initWindow();
    }
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131493412);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        // Listeners are wired after setContentView so the button lookups find their views.
        initListeners();
    }
    private void initListeners() {
        titleView = findViewById(2131301650);
        confirmView = findViewById(2131301649);
        TextView cancelView = findViewById(2131301648);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                TipDialog.this.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialog.this.dismiss();
            }
        });
    }
    /**
     * Sets the confirm button's label.
     */
    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
