/*
 * Binds the login SMS-code dialog's views to the target's fields and sends taps on the back icon,
 * the close icon and the send-code text to the target's single onViewClicked handler. The
 * constructor does all the lookups and wiring, and unbind later detaches the three listeners.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputViewNew;

public class LoginInputSmsCodeDialogBinder<T extends LoginInputSmsCodeDialog> implements Unbinder {
    private View backIconView;
    private View closeView;
    private View sendCodeView;

    /**
     * Each lookup is required, so a layout missing any of the five ids throws here instead of
     * leaving a null field. The detail label and the code-entry view are only bound and get no
     * listener.
     */
    public LoginInputSmsCodeDialogBinder(final T target, Finder finder, Object source) {
        target.iv_back_icon = finder.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
        target.iv_dialog_close = finder.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'iv_dialog_close'", ImageView.class);
        target.tv_input_detail_label = finder.findRequiredViewAsType(source, R.id.tv_input_detail_label, "field 'tv_input_detail_label'", TextView.class);
        target.view_sms_code_edit = finder.findRequiredViewAsType(source, R.id.view_sms_code_edit, "field 'view_sms_code_edit'", SmsCodeInputViewNew.class);
        target.tv_send_sms_code = finder.findRequiredViewAsType(source, R.id.tv_send_sms_code, "field 'tv_send_sms_code'", TextView.class);
        // The three clickable views are also held by the binder, so unbind can clear their
        // listeners without reading the target's fields again.
        this.backIconView = target.iv_back_icon;
        // DebouncingOnClickListener drops rapid repeat taps. All three listeners call the same
        // handler, so onViewClicked must tell the views apart by the view passed in.
        this.backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.closeView = target.iv_dialog_close;
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.sendCodeView = target.tv_send_sms_code;
        this.sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing each listener drops that anonymous listener's captured reference to the target
        // dialog, and then the binder's own reference is nulled.
        this.backIconView.setOnClickListener(null);
        this.backIconView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.sendCodeView.setOnClickListener(null);
        this.sendCodeView = null;
    }
}
