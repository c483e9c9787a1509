/*
 * Hosts an X5 web view that loads the player page, with a progress bar and a title callback, and
 * exposes pause, resume, release and JavaScript calls to the host. The page loads once, during
 * construction, and only when the context leads to a live Activity; otherwise the whole view is
 * hidden. The host drives the web view's lifecycle through pauseWebView, resumeWebView and
 * releaseWebView, and setOnScrollChangeListener ties a SwipeRefreshLayout's enabled state to the
 * page's scroll position.
 */
package com.torbenia.wwdz.ui.player.view;

import com.torbenia.wwdz.util.CommonUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DensityUtil;

public class VipWebView extends FrameLayout {

    private X5WebView webView;

    private ProgressBar progressBar;

    /**
     * Receives page titles; it stays null until setWebviewListener is called.
     */
    WebviewListener webviewListener;

    public VipWebView(Context context) {
        super(context);
        initView();
    }

    public VipWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VipWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        View view = inflate(getContext(), R.layout.module_view_vip_wb, this);
        progressBar = view.findViewById(R.id.progressBar);
        webView = view.findViewById(R.id.webview);
        // The page loads only when the context is or wraps a live Activity. Otherwise the view
        // hides itself and loads nothing.
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isDestroyed()) {
            setVisibility(GONE);
        } else {
            webView.loadUrl(getPlayerLink());
            webView.setWebChromeClient(webChromeClient);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it finds an Activity. For
     * example, a ContextThemeWrapper around an Activity yields that Activity, while an application
     * context ends the loop and gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 获取player页面Url
     * @return url
     */
    private String getPlayerLink() {
        String url = AppConfig.getPlayerUrl();
        // Dev builds pass the URL through CommonUtil.buildH5Url; other builds use it as
        // configured.
        return Builder.isDevBuild() ? CommonUtil.buildH5Url(url) : url;
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Releases the X5 view's own resources, then destroys it; the field keeps its reference
     * afterwards.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.releaseSelf();
            webView.destroy();
        }
    }

    @SuppressLint("NewApi")
    public void setOnScrollChangeListener(SwipeRefreshLayout srl) {
        if (webView != null) {
            // The cast selects the platform View.OnScrollChangeListener overload, which needs API
            // 23 or later; the NewApi lint check is suppressed here.
            webView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                handleScrollChange(srl, v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
    }

    private void handleScrollChange(SwipeRefreshLayout srl, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Pull-to-refresh is enabled only while the web view's own scrollY is 0, that is, when the
        // page is at its top; the passed scroll values are not used.
        srl.setEnabled(webView.getScrollY() == 0);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the bar becomes INVISIBLE, which keeps its layout space; any lower value
            // shows it with that progress.
            if (i == 100) {
                progressBar.setVisibility(INVISIBLE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(i);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // Titles that arrive before a listener is set are dropped.
            if (webviewListener != null) {
                webviewListener.onTitleReceived(s);
            }
        }
    };

    public void setWebviewListener(WebviewListener webviewListener) {
        this.webviewListener = webviewListener;
    }

    public void callJs(String js) {
        if (webView != null) {
            // Runs the script through the X5 view's JavaScript access entry; does nothing when
            // there is no web view.
            webView.getJsAccessEntrace().quickCallJs(js);
        }
    }

    public JSPluginDefault getJsPluginDefault() {
        return webView.getJsPluginDefault();
    }

    public interface WebviewListener {
        void onTitleReceived(String title);
    }
}
