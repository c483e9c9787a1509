package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.webview.X5WebView;

/**
 * Binds the views and click handlers of CommunityWebViewFragment (the worker CommunityWebViewFragment_ViewBinder creates).
 */
public class CommunityWebViewFragmentUnbinder<T extends CommunityWebViewFragment> implements Unbinder {
  private T target;

  public CommunityWebViewFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyRl = finder.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", RelativeLayout.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.ivRefresh = finder.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWebView = null;
    target.progressBar = null;
    target.emptyRl = null;
    target.tvLogin = null;
    target.ivRefresh = null;

    this.target = null;
  }
}
