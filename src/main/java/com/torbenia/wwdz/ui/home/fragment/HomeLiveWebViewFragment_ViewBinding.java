package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import butterknife.BindView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.util.BannerRouter;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.UserManager;
import com.torbenia.wwdz.util.ViewUtils;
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
