/*
 * Binds the SMS verification dialog's web view and close icon to the target's fields. Debounced
 * taps on the close icon go to onViewClicked, and unbind detaches that listener.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.webview.X5WebView;

public class SmsVerifyDialogBinder<T extends SmsVerifyDialog> implements Unbinder {
    private View closeButton;

    public SmsVerifyDialogBinder(final T target, Finder finder, Object source) {
        // Both ids come from the common module's R, and both lookups are required, so a missing
        // view throws.
        target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
        target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        View view = target.ivClose;
        this.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Removing the listener releases its captured reference to the target dialog.
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
    }
}
