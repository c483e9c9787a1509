package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ProgressBar;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds the views and click handlers of HomeLiveWebViewFragment (the worker HomeLiveWebViewFragment_ViewBinder creates).
 */
public class HomeLiveWebViewFragment_ViewBinding<T extends HomeLiveWebViewFragment> implements Unbinder {
  private T target;

  public HomeLiveWebViewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWebView = null;
    target.emptyView = null;
    target.progressBar = null;

    this.target = null;
  }
}
