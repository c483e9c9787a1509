/*
 * Same binding as the older SMS verification dialog, applied to SmsVerifyDialogNew: the web view
 * and close icon are filled in, and taps on the close icon are debounced and sent to
 * onViewClicked.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.webview.X5WebView;

public class SmsVerifyDialogNewBinder<T extends SmsVerifyDialogNew> implements Unbinder {
    private View closeButton;

    public SmsVerifyDialogNewBinder(final T target, Finder finder, Object source) {
        // The ids come from the common module's R and are required, so a layout without them
        // throws during binding.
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
        // Unbinding clears the only listener and the binder's reference to it.
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
    }
}
