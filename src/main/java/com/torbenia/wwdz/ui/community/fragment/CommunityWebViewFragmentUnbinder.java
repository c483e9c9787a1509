package com.torbenia.wwdz.ui.community.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.util.BannerRouter;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.UserManager;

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
