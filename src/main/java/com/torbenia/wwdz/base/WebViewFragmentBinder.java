/*
 * ButterKnife Unbinder for BaseWebViewFragment that looks up six views from the source through the
 * Finder when constructed. Each is assigned straight to a field on the target.
 * findRequiredViewAsType fails if an id is absent or has the wrong type, so the layout must
 * contain all six views. unbind does nothing, so the fields keep their views after unbinding.
 */
package com.torbenia.wwdz.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.uikit.wwdz.CommonFloatWindow;
import com.torbenia.wwdz.view.smoothprogress.SmoothProgressBar;

public class WebViewFragmentBinder<T extends BaseWebViewFragment> implements Unbinder {


    public WebViewFragmentBinder(T target, Finder finder, Object source) {
        // The quoted field names are used by ButterKnife only in its error message when a lookup
        // fails.
        target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
        target.emptyRl = finder.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", RelativeLayout.class);
        target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.ivRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.commonFloatWindow = finder.findRequiredViewAsType(source, R.id.cfw_product, "field 'commonFloatWindow'", CommonFloatWindow.class);
    }

    @Override
    public void unbind() {
    }
}
