/*
 * Binds WebViewDialog's four view fields by looking up each required view in source by id and
 * casting it to the field type; Butterknife's finder fails with an error naming the field if a
 * view is missing or of another type.
 */
package com.torbenia.wwdz.view.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.webview.X5WebView;

public class WebViewDialogBinder<T extends WebViewDialog> implements Unbinder {
  public WebViewDialogBinder(final T target, Finder finder, Object source) {
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // initWeb skips loading while this field is still null.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview_x5wv, "field 'mWebView'", X5WebView.class);
    target.rlWbLayout = finder.findRequiredViewAsType(source, R.id.rl_wb_layout, "field 'rlWbLayout'", RelativeLayout.class);
    target.parentView = finder.findRequiredViewAsType(source, R.id.rl_wb, "field 'parentView'", View.class);
  }

  @Override
  public void unbind() {
  }
}
